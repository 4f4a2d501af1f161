package JalraRa;

/**
 * Child node of a PropertyKey, built from its value and its name.
 */
public class ChildPropertyKey extends PropertyKey {

   public ChildPropertyKey(String value, String name) {
      super("", name, value);
   }

   public String getName() {
      return this.name;
   }
}
