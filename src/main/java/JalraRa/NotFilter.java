/*
 * Negates one QueryFilter, which may be any filter node, such as a LogicalFilter.
 */
package JalraRa;

/**
 * NOT of a filter.
 */
public class NotFilter implements QueryFilter {
   private QueryFilter operand;

   public NotFilter(QueryFilter operand) {
      this.operand = operand;
   }

   public QueryFilter getOperand() {
      return this.operand;
   }
}
