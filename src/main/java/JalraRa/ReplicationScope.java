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
}
