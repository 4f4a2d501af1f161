package JalraRa;

/**
 * Runs a request on a metadata table, with its OperationFlags, once the request's parameters are
 * bound.
 */
public class Executor {
   private final int flags;

   protected Executor(int flags) {
      this.flags = flags;
   }

   public ResultCursor execute(MetadataTable table, Request request, ParameterCollection params) throws Exception {
      request.getStatement().bind(params);
      return table.executeRequest(request, params, this.flags);
   }
}
