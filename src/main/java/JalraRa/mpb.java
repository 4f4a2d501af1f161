package JalraRa;

import java.util.List;

/**
 * An ORDER BY: its sort orders in order.
 */
public class mpb {
   private List<meg> orders;

   public mpb(meg... orders) {
      this.orders = List.of(orders);
   }

   public List<meg> l() {
      return this.orders;
   }
}
