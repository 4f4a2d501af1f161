package JalraRa;

/**
 * The select that a Drive request serves: its table and filter, and its ORDER BY (null for none).
 */
public class RequestSpec {
   public final db select;
   public final mpb orderBy;

   public RequestSpec(db select, mpb orderBy) {
      this.select = select;
      this.orderBy = orderBy;
   }
}
