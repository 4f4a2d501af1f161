package JalraRa;

/**
 * The select being served: its table and its filter (null when it has none).
 */
public class db {
   private String table;
   private kpb filter;

   public db(String table, kpb filter) {
      this.table = table;
      this.filter = filter;
   }

   public kpb f() {
      return this.filter;
   }

   public String j() {
      return this.table;
   }
}
