/*
 * Holds one statement, set once at construction, which executors such as ScanExecutor read.
 */
package JalraRa;

public class Request {
   private final Statement statement;

   public Request(Statement statement) {
      this.statement = statement;
   }

   public Statement getStatement() {
      return this.statement;
   }
}
