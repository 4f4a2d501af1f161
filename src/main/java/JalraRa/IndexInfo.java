package JalraRa;

/**
 * One column of an index; the primary index of a table is made of its key columns.
 */
public class IndexInfo extends CatalogItem {
   public String getIndexName() {
      return this.getProperty("IndexName");
   }

   /**
    * 1-based position of the column in the index.
    */
   public int getOrdinalPosition() {
      return this.number("Ordinal_Position");
   }

   /**
    * A java.sql.DatabaseMetaData tableIndex* constant.
    */
   public int getType() {
      return this.number("Type");
   }

   /**
    * A (ascending) or D (descending).
    */
   public String getSortOrder() {
      return this.getProperty("SortOrder");
   }

   public boolean isUnique() {
      return this.flag("IsUnique");
   }

   public boolean isPrimary() {
      return this.flag("IsPrimary");
   }
}
