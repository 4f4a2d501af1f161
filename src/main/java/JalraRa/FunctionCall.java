/*
 * Holds a named function call and its argument expressions; as an Expression itself, a call can be
 * an argument of another.
 */
package JalraRa;

import java.util.List;

/**
 * A function call, e.g. Contains(Name, 'x').
 */
public class FunctionCall implements Expression {
   private String name;
   private List<Expression> arguments;

   public FunctionCall(String name, Expression... arguments) {
      this.name = name;
      // List.of fixes the arguments, and a null argument throws.
      this.arguments = List.of(arguments);
   }

   public String getName() {
      return this.name;
   }

   public List<Expression> getArguments() {
      return this.arguments;
   }
}
