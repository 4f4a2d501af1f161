package JalraRa;

import java.util.List;

/**
 * The last batch run on a connection: its statement, its batch id and the result row of each item
 * (the table's key column, Success, ErrorStatusCode, ErrorMessage), or null rows when the result
 * is kept as LastResultInfo in the connection's ResultInfoTable.
 */
public class LastSync {
   private final Statement statement;
   private final String batch;
   private final List<MetadataRow> rows;

   public LastSync(Statement statement, String batch, List<MetadataRow> rows) {
      this.statement = statement;
      this.batch = batch;
      this.rows = rows;
   }

   public Statement getStatement() {
      return this.statement;
   }

   public String getBatch() {
      return this.batch;
   }

   public List<MetadataRow> getRows() {
      return this.rows;
   }

   public TableReference getTableReference() {
      return this.statement.getReplicationScope().getTable();
   }
}
