package JalraRa;

/**
 * A column that refers to a column of another table.
 */
public class ForeignKeyInfo extends CatalogItem {
   public String getForeignKeyName() {
      return this.getProperty("ForeignKeyName");
   }

   /**
    * The name of the referenced table's primary key.
    */
   public String getPrimaryKeyName() {
      return this.getProperty("PrimaryKeyName");
   }

   public String getReferencedCatalog() {
      return this.getProperty("ReferencedCatalogName");
   }

   public String getReferencedSchema() {
      return this.getProperty("ReferencedSchemaName");
   }

   public String getReferencedTable() {
      return this.getProperty("ReferencedTableName");
   }

   public String getReferencedColumn() {
      return this.getProperty("ReferencedColumnName");
   }
}
