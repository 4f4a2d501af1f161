package JalraRa;

/**
 * A table of metadata that a provider answers SQL on.
 */
public interface MetadataTable {
   void setDataProvider(DataProvider provider);

   DataProvider getDataProvider();

   DriverCapabilities getDriverCapabilities();

   Executor createScanExecutor(Request request) throws Exception;

   Executor createUpdateExecutor(Request request) throws Exception;

   ColumnInfo[] getSystemTableColumns(String catalogName, String schemaName, String tableName) throws Exception;

   /**
    * flags: OperationFlags.
    */
   ResultCursor executeRequest(Request request, ParameterCollection params, int flags) throws Exception;
}
