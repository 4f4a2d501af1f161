package JalraRa;

import java.util.function.Function;

/**
 * A condition of a WHERE clause: AND or OR of two parts, or NOT of one; FilterSource is a single
 * comparison. Evaluated, a condition is a boolean Value, NULL when SQL's null decides it, or
 * UNKNOWN when folded and a column decides it, so WHERE 1=0 folds to false.
 */
public class MetadataSource extends QueryNode {
   private String operator;
   private QueryNode[] parts;

   public MetadataSource(String operator, QueryNode... parts) {
      this.operator = operator;
      this.parts = parts;
   }

   public String getOperator() {
      return this.operator;
   }

   public QueryNode[] getParts() {
      return this.parts;
   }

   /**
    * AND is decided by a false part and OR by a true one; otherwise an UNKNOWN part wins over a
    * NULL one.
    */
   @Override
   public Value evaluate(Function<String, String> row) throws Exception {
      if (this.operator.equals("NOT")) {
         Value value = this.parts[0].evaluate(row);
         return value.getType() == ValueType.BOOLEAN ? Value.of(!value.isTrue()) : value;
      }
      boolean or = this.operator.equals("OR");
      Value result = Value.of(!or);
      for (QueryNode part : this.parts) {
         Value value = part.evaluate(row);
         if (value.getType() == ValueType.BOOLEAN && value.isTrue() == or) {
            return value;
         }
         result = merge(result, value);
      }
      return result;
   }

   /**
    * The result so far after a part that did not decide: an UNKNOWN part wins over a NULL one.
    */
   static Value merge(Value result, Value value) {
      return value.getType() != ValueType.BOOLEAN && result.getType() != ValueType.UNKNOWN ? value : result;
   }

   @Override
   public boolean isEmpty() {
      return this.parts.length == 0;
   }

   @Override
   public Expression getExpression() {
      return this;
   }

   @Override
   public Object clone() {
      MetadataSource copy = new MetadataSource(null);
      copy.copyFrom(this);
      return copy;
   }

   @Override
   protected void copyFrom(QueryNode node) {
      this.operator = ((MetadataSource)node).operator;
      this.parts = ((MetadataSource)node).parts.clone();
   }
}
