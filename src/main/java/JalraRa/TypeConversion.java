package JalraRa;

/**
 * A conversion from one type name to another.
 */
public class TypeConversion {
   private String source;
   private String target;

   public TypeConversion(String source, String target) {
      this.source = source;
      this.target = target;
   }

   public String j() {
      return this.source;
   }

   public String i() {
      return this.target;
   }
}
