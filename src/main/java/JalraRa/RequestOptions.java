package JalraRa;

/**
 * How a connection lists tables. GoogleDrive has one catalog with one schema, so
 * expandCatalogSchemas changes nothing.
 */
public class RequestOptions {
   public boolean expandCatalogSchemas;
   /**
    * Also list SYS_ and hidden scripts.
    */
   public boolean includeSystem;
   public boolean sortTables;
}
