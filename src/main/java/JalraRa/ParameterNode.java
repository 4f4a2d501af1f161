package JalraRa;

import java.util.function.Function;

/**
 * An @name parameter of a query. Bound to a collection, it takes the value found there; a
 * parameter that is not found stays unbound, and a row then cannot be evaluated (HTTP 400).
 */
public class ParameterNode extends QueryNode {
   private String name;
   private Value value;

   public ParameterNode(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   void bind(ParameterCollection params) {
      Parameter parameter = NodeUtils.findParameter(params, this.name);
      this.value = parameter == null ? null : Value.text(parameter.getValue());
   }

   @Override
   public Value evaluate(Function<String, String> row) throws HttpErrors {
      if (this.value == null && row != null) {
         throw HttpErrors.create(400, Messages.format("Parameter {0} was not found in the parameter collection.", this.name));
      }
      return this.value == null ? Value.UNKNOWN : this.value;
   }

   @Override
   public boolean isEmpty() {
      return Strings.isNullOrEmpty(this.name);
   }

   @Override
   public Expression getExpression() {
      return this;
   }

   @Override
   public Object clone() {
      ParameterNode copy = new ParameterNode(null);
      copy.copyFrom(this);
      return copy;
   }

   @Override
   protected void copyFrom(QueryNode node) {
      this.name = ((ParameterNode)node).name;
      this.value = ((ParameterNode)node).value;
   }
}
