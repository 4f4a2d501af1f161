package JalraRa;

/**
 * A column reference.
 */
public class igc implements yqb {
   private String name;

   public igc(String name) {
      this.name = name;
   }

   public String j() {
      return this.name;
   }
}
