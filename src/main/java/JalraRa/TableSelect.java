package JalraRa;

/**
 * The select being served: its table and its filter (null when it has none).
 */
public class TableSelect {
   private String table;
   private QueryFilter filter;

   public TableSelect(String table, QueryFilter filter) {
      this.table = table;
      this.filter = filter;
   }

   public QueryFilter getFilter() {
      return this.filter;
   }

   public String getTable() {
      return this.table;
   }
}
