package JalraRa;

/**
 * Direction of a sort order.
 */
public enum iwa {
   Asc, Desc
}
