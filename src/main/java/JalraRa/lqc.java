package JalraRa;

/**
 * Child node of a PropertyKey, built from its value and its name.
 */
public class lqc extends PropertyKey {

   public lqc(String value, String name) {
      super("", name, value);
   }

   public String b() {
      return this.name;
   }
}
