package JalraRa;

import java.util.List;

/**
 * A comparison: an expression, an operator and the value (or, for IN, the values) on the right.
 */
public class krd implements kpb {
   private yqb left;
   private up operator;
   private List<dkb> values;

   public krd(yqb left, up operator, dkb... values) {
      this.left = left;
      this.operator = operator;
      this.values = List.of(values);
   }

   public yqb g() {
      return this.left;
   }

   public up n() {
      return this.operator;
   }

   public List<dkb> values() {
      return this.values;
   }
}
