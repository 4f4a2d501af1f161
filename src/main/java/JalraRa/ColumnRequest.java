package JalraRa;

/**
 * What a connection's getColumns gives.
 */
public class ColumnRequest {
   public boolean includeKeys;
   public boolean includeDescriptions;
   /**
    * Adds the api_call extension columns (SYS_EXTENSIONCOLUMNS), e.g. NextPageToken.
    */
   public boolean includeApiCallColumn;
   /**
    * Reads the scripts again.
    */
   public boolean refresh;
}
