package JalraRa;

/**
 * A metadata table over a provider. execute runs a statement with the executor that its kind asks
 * for: a scan for a SELECT, an update for anything else.
 */
public abstract class BaseMetadataTable implements MetadataTable {
   private DataProvider provider;
   private final ColumnInfo[] columns;

   /**
    * columns: those of the one table served; null when a subclass gives the columns of each table.
    */
   protected BaseMetadataTable(DataProvider provider, ColumnInfo[] columns) {
      this.provider = provider;
      this.columns = columns;
   }

   @Override
   public void setDataProvider(DataProvider provider) {
      this.provider = provider;
   }

   @Override
   public DataProvider getDataProvider() {
      return this.provider;
   }

   @Override
   public ColumnInfo[] getSystemTableColumns(String catalogName, String schemaName, String tableName) throws Exception {
      return this.columns;
   }

   public ResultCursor execute(Statement statement, ParameterCollection params) throws Exception {
      Request request = new Request(statement);
      Executor executor = statement.getSelect() != null ? createScanExecutor(request) : createUpdateExecutor(request);
      return executor.execute(this, request, params);
   }
}
