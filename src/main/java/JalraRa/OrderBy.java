package JalraRa;

import java.util.List;

/**
 * An ORDER BY: its sort orders in order.
 */
public class OrderBy {
   private List<SortOrder> orders;

   public OrderBy(SortOrder... orders) {
      this.orders = List.of(orders);
   }

   public List<SortOrder> getOrders() {
      return this.orders;
   }
}
