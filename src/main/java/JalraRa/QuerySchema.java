package JalraRa;

/**
 * The query schema of one table, from its columns.
 */
public class QuerySchema {
   private ColumnSet columns;

   public QuerySchema(ColumnInfo[] columns) {
      this.columns = new ColumnSet(columns);
   }

   /**
    * The field of the column of that name in any case; UnknownFieldException when the table has none.
    */
   public QueryField getField(String name) throws UnknownFieldException {
      int index = this.columns.indexOf(name, null);
      if (index < 0) {
         throw new UnknownFieldException(name);
      }
      return new QueryField(this.columns.getColumn(index));
   }
}
