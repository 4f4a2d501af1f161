package JalraRa;

import java.util.List;

/**
 * A comparison: an expression, an operator and the value (or, for IN, the values) on the right.
 */
public class Comparison implements QueryFilter {
   private Expression left;
   private ComparisonOperator operator;
   private List<Literal> values;

   public Comparison(Expression left, ComparisonOperator operator, Literal... values) {
      this.left = left;
      this.operator = operator;
      this.values = List.of(values);
   }

   public Expression getLeft() {
      return this.left;
   }

   public ComparisonOperator getOperator() {
      return this.operator;
   }

   public List<Literal> values() {
      return this.values;
   }
}
