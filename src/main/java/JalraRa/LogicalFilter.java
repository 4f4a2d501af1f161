/*
 * Joins two QueryFilters with And or Or; operands may be further LogicalFilter or NotFilter nodes,
 * forming a tree.
 */
package JalraRa;

/**
 * Two filters joined by AND or OR.
 */
public class LogicalFilter implements QueryFilter {
   private QueryFilter left;
   private LogicalOperator operator;
   private QueryFilter right;

   /**
    * Keeps the operands as given, with no copy or null check.
    */
   public LogicalFilter(QueryFilter left, LogicalOperator operator, QueryFilter right) {
      this.left = left;
      this.operator = operator;
      this.right = right;
   }

   public QueryFilter getLeft() {
      return this.left;
   }

   public QueryFilter getRight() {
      return this.right;
   }

   public LogicalOperator getOperator() {
      return this.operator;
   }
}
