package JalraRa;

import java.util.List;

/**
 * Reads the replication runs that a connection keeps (getReplicationSource), for sys_syncstatus;
 * with a scope, only the runs whose query has the scope's table. The source of every run is the
 * connection.
 */
public class ReplicateReader {
   /**
    * One run of a replication, as the replication reports it.
    */
   public record Run(String replicateId, String query, String destination, String other, DateTime lastModTime, DateTime lastRunTime, long affectedRows, String info, String status) {
   }

   private final DriverConnection connection;
   private final List<Run> runs;
   private ReplicationScope scope;
   private int position = -1;

   private ReplicateReader(DriverConnection connection, List<Run> runs) {
      this.connection = connection;
      this.runs = runs;
   }

   public static ReplicateReader create(DriverConnection connection, List<Run> runs) {
      return new ReplicateReader(connection, runs);
   }

   public void setScope(ReplicationScope scope) {
      this.scope = scope;
   }

   public boolean next() throws HttpErrors {
      while (++this.position < this.runs.size()) {
         if (this.scope == null || this.scope.covers(Statement.parse(run().query()).getReplicationScope())) {
            return true;
         }
      }
      return false;
   }

   private Run run() {
      return this.runs.get(this.position);
   }

   public String getReplicateId() {
      return run().replicateId();
   }

   public String getQuery() {
      return run().query();
   }

   public String getSource() {
      return this.connection.getName();
   }

   public String getDestination() {
      return run().destination();
   }

   public String getOther() {
      return run().other();
   }

   public DateTime getLastModTime() {
      return run().lastModTime();
   }

   public DateTime getLastRunTime() {
      return run().lastRunTime();
   }

   public long getAffectedRows() {
      return run().affectedRows();
   }

   public String getInfo() {
      return run().info();
   }

   public String getStatus() {
      return run().status();
   }
}
