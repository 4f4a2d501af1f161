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

   public String getSource() {
      return this.source;
   }

   public String getTarget() {
      return this.target;
   }
}
