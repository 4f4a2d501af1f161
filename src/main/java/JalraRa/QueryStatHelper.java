package JalraRa;

import java.util.ArrayList;
import java.util.List;

/**
 * The statistics of the queries run in this process, for sys_querystats.
 */
public final class QueryStatHelper {
   private static final List<QueryStat> stats = new ArrayList<QueryStat>();

   private QueryStatHelper() {
   }

   /**
    * Records a query that starts running now; the caller clears running when it ends (a SELECT
    * affects no rows, so affectedRows stays 0).
    */
   static synchronized QueryStat start(String connectionId, String sql) {
      QueryStat stat = new QueryStat();
      stat.id = String.valueOf(stats.size() + 1);
      stat.connectionId = connectionId;
      stat.sql = sql;
      stat.running = true;
      stat.startTime = new DateTime(System.currentTimeMillis());
      stats.add(stat);
      return stat;
   }

   /**
    * The statistics of the connection and with the id given; null matches any.
    */
   public static synchronized QueryStat[] getStats(String connectionId, String id) {
      List<QueryStat> result = new ArrayList<QueryStat>();
      for (QueryStat stat : stats) {
         if ((connectionId == null || connectionId.equals(stat.connectionId)) && (id == null || id.equals(stat.id))) {
            result.add(stat);
         }
      }
      return result.toArray(new QueryStat[0]);
   }
}
