package JalraRa;

/**
 * Options of a connection's list calls.
 */
public class ProviderOptions {
   /**
    * Items per page; 0 leaves it to the client's PageSize, else to Drive.
    */
   public int pageSize;
}
