package JalraRa;

/**
 * One sort order: an expression and its direction.
 */
public class meg {
   private yqb expression;
   private iwa direction;

   public meg(yqb expression, iwa direction) {
      this.expression = expression;
      this.direction = direction;
   }

   public yqb c() {
      return this.expression;
   }

   public iwa b() {
      return this.direction;
   }
}
