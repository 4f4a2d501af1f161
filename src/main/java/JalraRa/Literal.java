package JalraRa;

/**
 * A literal value, as its text.
 */
public class Literal implements Expression {
   private String text;

   public Literal(String text) {
      this.text = text;
   }

   public String getText() {
      return this.text;
   }
}
