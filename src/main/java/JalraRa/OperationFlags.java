package JalraRa;

/**
 * Flags of a request run on a metadata table.
 */
public final class OperationFlags {
   /**
    * Only the columns of the result are wanted, no rows.
    */
   public static final int EMPTY_RESULT = 1;

   private OperationFlags() {
   }

   public static boolean isEmptyResult(int flags) {
      return (flags & EMPTY_RESULT) != 0;
   }
}
