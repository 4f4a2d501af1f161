/*
 * Pairs a sort expression with its direction; the constructor sets both once and the getters only
 * read them back.
 */
package JalraRa;

/**
 * One sort order: an expression and its direction.
 */
public class SortOrder {
   private Expression expression;
   private SortDirection direction;

   public SortOrder(Expression expression, SortDirection direction) {
      this.expression = expression;
      this.direction = direction;
   }

   public Expression getExpression() {
      return this.expression;
   }

   public SortDirection getDirection() {
      return this.direction;
   }
}
