package JalraRa;

/**
 * What a statement replicates: its table.
 */
public class ReplicationScope {
   private final TableReference table;

   public ReplicationScope(TableReference table) {
      this.table = table;
   }

   public TableReference getTable() {
      return this.table;
   }

   /**
    * Whether the other scope has the same table (case ignored).
    */
   public boolean covers(ReplicationScope other) {
      return Strings.isEqual(this.table.getTable(), other.table.getTable());
   }
}
