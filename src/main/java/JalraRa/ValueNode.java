package JalraRa;

import java.util.function.Function;

/**
 * What every node of the query model answers: its value.
 */
public interface ValueNode extends Expression {
   /**
    * The node's value for a row, which gives a column's text by name. With row null the value is
    * folded from the constants: a column, or a parameter not bound, is ValueType.UNKNOWN.
    */
   Value evaluate(Function<String, String> row) throws Exception;

   default Value getValue() throws Exception {
      return evaluate(null);
   }
}
