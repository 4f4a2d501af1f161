package JalraRa;

public class TableList extends ItemList<TableInfo> {
   /**
    * By table name, any case.
    */
   public void sort() {
      this.items.sort((one, other) -> one.getTableName().compareToIgnoreCase(other.getTableName()));
   }
}
