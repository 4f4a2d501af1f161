package JalraRa;

/**
 * A selected column and the name it is output under (its own name when no AS is given).
 */
public class ColumnAlias {
   private final String columnName;
   private final String alias;

   public ColumnAlias(String columnName, String alias) {
      this.columnName = columnName;
      this.alias = alias;
   }

   public String getColumnName() {
      return this.columnName;
   }

   public String getAlias() {
      return this.alias;
   }
}
