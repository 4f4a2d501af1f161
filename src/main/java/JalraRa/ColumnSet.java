/*
 * An ordered list of columns, added one at a time or from an array, and read by position or found
 * by name with an optional table.
 */
package JalraRa;

import java.util.Arrays;

public class ColumnSet extends ItemList<ColumnInfo> {

   public ColumnSet() {
   }

   public ColumnSet(ColumnInfo[] columns) {
      this.items.addAll(Arrays.asList(columns));
   }

   public void add(ColumnInfo column) {
      this.items.add(column);
   }

   public ColumnInfo getColumn(int index) {
      return this.get(index);
   }

   public String getColumnName(int index) {
      return this.get(index).getColumnName();
   }

   public ColumnInfo[] getColumns() {
      return this.items.toArray(new ColumnInfo[0]);
   }

   /**
    * The position of the column of that name (any case), in tableName when not null; -1 if none.
    */
   public int indexOf(String name, String tableName) {
      for (int index = 0; index < this.items.size(); index++) {
         // The first match in order wins: with Id in two tables, a null tableName gives the first
         // one's index, while naming a table picks that table's column.
         if (Strings.isEqual(name, this.getColumnName(index)) && (tableName == null || Strings.isEqual(tableName, this.get(index).getTableName()))) {
            return index;
         }
      }
      return -1;
   }
}
