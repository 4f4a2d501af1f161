package JalraRa;

/**
 * A table named as [catalog.][schema.]table; the parts not written are null.
 */
public class TableReference {
   private final String catalog;
   private final String schema;
   private final String table;

   public TableReference(String catalog, String schema, String table) {
      this.catalog = catalog;
      this.schema = schema;
      this.table = table;
   }

   public String getCatalog() {
      return this.catalog;
   }

   public String getSchema() {
      return this.schema;
   }

   public String getTable() {
      return this.table;
   }
}
