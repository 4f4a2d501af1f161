/*
 * Holds the name of the column that an expression refers to, fixed at construction.
 */
package JalraRa;

/**
 * A column reference.
 */
public class ColumnReference implements Expression {
   private String name;

   public ColumnReference(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }
}
