package JalraRa;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.function.Function;

/**
 * A constant of a query, and what a node evaluates to. Booleans are kept as the text "true" or
 * "false", so equals(false) holds for a false condition.
 */
public class Value extends QueryNode {
   static final Value UNKNOWN = new Value(ValueType.UNKNOWN, null);
   static final Value NULL = new Value(ValueType.NULL, null);

   private ValueType type;
   private String text;

   public Value(ValueType type, String text) {
      this.type = type;
      this.text = text;
   }

   public static Value of(boolean value) {
      return new Value(ValueType.BOOLEAN, String.valueOf(value));
   }

   /**
    * A row's text: NULL when absent.
    */
   static Value text(String text) {
      return text == null ? NULL : new Value(ValueType.STRING, text);
   }

   public ValueType getType() {
      return this.type;
   }

   public String getString(String defaultValue) {
      return this.text == null ? defaultValue : this.text;
   }

   boolean isTrue() {
      return this.type == ValueType.BOOLEAN && this.text.equals("true");
   }

   /**
    * Compares with =, !=, <>, <, <=, >, >= or LIKE. An UNKNOWN side gives UNKNOWN and a NULL side
    * NULL. Numbers compare numerically when both sides read as numbers, anything else as text
    * with case ignored; LIKE takes % and _ as wildcards.
    */
   Value compare(String operator, Value other) {
      if (this.type == ValueType.UNKNOWN || other.type == ValueType.UNKNOWN) {
         return UNKNOWN;
      }
      if (this.type == ValueType.NULL || other.type == ValueType.NULL) {
         return NULL;
      }
      if (operator.equals("LIKE")) {
         return of(LikePatterns.matches(this.text, Strings.likePattern(other.text)));
      }
      int order = this.text.compareToIgnoreCase(other.text);
      if (this.type == ValueType.NUMBER || other.type == ValueType.NUMBER) {
         try {
            order = new BigDecimal(this.text).compareTo(new BigDecimal(other.text));
         } catch (NumberFormatException e) {
            // not both numbers: the text order stands
         }
      }
      switch (operator) {
         case "=":
            return of(order == 0);
         case "<":
            return of(order < 0);
         case "<=":
            return of(order <= 0);
         case ">":
            return of(order > 0);
         case ">=":
            return of(order >= 0);
         default:
            return of(order != 0);
      }
   }

   @Override
   public Value evaluate(Function<String, String> row) {
      return this;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof Boolean) {
         return this.type == ValueType.BOOLEAN && this.text.equals(other.toString());
      }
      return other instanceof Value && ((Value)other).type == this.type && Objects.equals(((Value)other).text, this.text);
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.type, this.text);
   }

   @Override
   public boolean isEmpty() {
      return this.type == ValueType.NULL;
   }

   @Override
   public Expression getExpression() {
      return this;
   }

   @Override
   public Object clone() {
      Value copy = new Value(null, null);
      copy.copyFrom(this);
      return copy;
   }

   @Override
   protected void copyFrom(QueryNode node) {
      this.type = ((Value)node).type;
      this.text = ((Value)node).text;
   }
}
