/*
 * An immutable name and text value; NodeUtils.findParameter ignores a leading '@' in the name.
 */
package JalraRa;

public class Parameter {
   private final String name;
   private final String value;

   public Parameter(String name, String value) {
      this.name = name;
      this.value = value;
   }

   public String getName() {
      return this.name;
   }

   public String getValue() {
      return this.value;
   }
}
