package JalraRa;

/**
 * Direction of a sort order.
 */
public enum SortDirection {
   Asc, Desc
}
