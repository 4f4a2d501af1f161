package JalraRa;

/**
 * A literal value, as its text.
 */
public class dkb implements yqb {
   private String text;

   public dkb(String text) {
      this.text = text;
   }

   public String a() {
      return this.text;
   }
}
