package JalraRa;

/**
 * A metadata table over a provider. execute runs a statement with the executor that its kind asks
 * for: a scan for a SELECT, an update for anything else. The subclass keeps its provider and gives
 * the columns of each table.
 */
public abstract class BaseMetadataTable implements MetadataTable {
   protected BaseMetadataTable(DataProvider provider, ColumnInfo[] columns) {
   }

   public ResultCursor execute(Statement statement, ParameterCollection params) throws Exception {
      Request request = new Request(statement);
      Executor executor = statement.getSelect() != null ? createScanExecutor(request) : createUpdateExecutor(request);
      return executor.execute(this, request, params);
   }
}
