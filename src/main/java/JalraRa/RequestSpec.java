package JalraRa;

/**
 * The select that a Drive request serves: its table and filter, and its ORDER BY (null for none).
 */
public class RequestSpec {
   public final TableSelect select;
   public final OrderBy orderBy;

   public RequestSpec(TableSelect select, OrderBy orderBy) {
      this.select = select;
      this.orderBy = orderBy;
   }
}
