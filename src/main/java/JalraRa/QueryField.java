package JalraRa;

/**
 * One column of a table's query schema: its name, java.sql type and column properties.
 */
public class QueryField {
   private ColumnInfo column;

   public QueryField(ColumnInfo column) {
      this.column = column;
   }

   public String h() {
      return this.column.getColumnName();
   }

   public int i() {
      return this.column.getDataType();
   }

   public String a(String property) {
      return this.column.getProperty(property);
   }

   /**
    * The property for key; the internal name falls back to the column name, first letter in lower
    * case as the API names its fields, when absent or empty.
    */
   public String a(QueryKey key) {
      String value = this.a(key.text);
      return key == QueryKey.c && StringHelpers.P(value) ? Character.toLowerCase(this.h().charAt(0)) + this.h().substring(1) : value;
   }
}
