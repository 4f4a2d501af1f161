package JalraRa;

/**
 * The query schema of one table, from its columns.
 */
public class hpe {
   private ColumnSet columns;

   public hpe(ColumnInfo[] columns) {
      this.columns = new ColumnSet(columns);
   }

   /**
    * The field of the column of that name in any case; kcg when the table has none.
    */
   public ffg b(String name) throws kcg {
      int index = this.columns.indexOf(name, null);
      if (index < 0) {
         throw new kcg(name);
      }
      return new ffg(this.columns.getColumn(index));
   }
}
