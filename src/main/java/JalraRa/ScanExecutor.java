package JalraRa;

/**
 * Runs a SELECT; one whose WHERE is false whatever the row asks for an empty result.
 */
public class ScanExecutor extends Executor {

   public ScanExecutor(Request request) throws Exception {
      super(isFalse(request.getStatement().getSelect().getWhere()) ? OperationFlags.EMPTY_RESULT : 0);
   }

   private static boolean isFalse(MetadataSource where) throws Exception {
      return where != null && where.getValue().equals(false);
   }
}
