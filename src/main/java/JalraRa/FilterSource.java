package JalraRa;

import java.util.function.Function;

/**
 * A comparison of a WHERE clause. Its parts are the left operand (the condition, a FilterType
 * when it names a column) and then the right operand, the IN list, or nothing for IS [NOT] NULL.
 */
public class FilterSource extends MetadataSource {

   public FilterSource(String operator, QueryNode... parts) {
      super(operator, parts);
   }

   public QueryNode getCondition() {
      return getParts()[0];
   }

   public String getColumnName() {
      return getCondition() instanceof FilterType ? ((FilterType)getCondition()).getColumnName() : null;
   }

   /**
    * The right operand of a plain comparison or LIKE; null for IN and IS [NOT] NULL.
    */
   public QueryNode getRight() {
      return getOperator().equals("IN") || getParts().length < 2 ? null : getParts()[1];
   }

   /**
    * IN holds when an item equals the left operand; it is NULL or UNKNOWN as MetadataSource
    * describes when no item does and one cannot be compared.
    */
   @Override
   public Value evaluate(Function<String, String> row) throws Exception {
      Value left = getCondition().evaluate(row);
      if (getOperator().startsWith("IS ")) {
         boolean isNull = left.getType() == ValueType.NULL;
         return left.getType() == ValueType.UNKNOWN ? left : Value.of(isNull == getOperator().equals("IS NULL"));
      }
      Value result = Value.of(false);
      for (int index = 1; index < getParts().length; index++) {
         Value value = left.compare(getOperator().equals("IN") ? "=" : getOperator(), getParts()[index].evaluate(row));
         if (value.isTrue()) {
            return value;
         }
         result = merge(result, value);
      }
      return result;
   }

   @Override
   public Object clone() {
      FilterSource copy = new FilterSource(null);
      copy.copyFrom(this);
      return copy;
   }
}
