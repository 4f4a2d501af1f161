package JalraRa;

/**
 * The statistics of one query, a row of sys_querystats.
 */
public class QueryStat {
   public String id;
   public String connectionId;
   public String sql;
   public boolean running;
   public DateTime startTime;
   public long affectedRows;
}
