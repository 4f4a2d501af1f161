package JalraRa;

/**
 * What a connection's last list call left, read with getResult.
 */
public enum ResultKey {
   /**
    * The page token of the next page; empty after the last page.
    */
   NextPageToken
}
