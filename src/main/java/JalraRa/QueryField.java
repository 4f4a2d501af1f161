package JalraRa;

/**
 * One column of a table's query schema: its name, java.sql type and column properties.
 */
public class QueryField {
   private ColumnInfo column;

   public QueryField(ColumnInfo column) {
      this.column = column;
   }

   public String getName() {
      return this.column.getColumnName();
   }

   public int getDataType() {
      return this.column.getDataType();
   }

   public String getProperty(String property) {
      return this.column.getProperty(property);
   }

   /**
    * The property for key; the internal name falls back to the column name, first letter in lower
    * case as the API names its fields, when absent or empty.
    */
   public String getProperty(QueryKey key) {
      String value = this.getProperty(key.text);
      return key == QueryKey.c && StringHelpers.isNullOrEmpty(value)
            ? Character.toLowerCase(this.getName().charAt(0)) + this.getName().substring(1) : value;
   }
}
