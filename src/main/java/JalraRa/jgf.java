package JalraRa;

/**
 * Two filters joined by AND or OR.
 */
public class jgf implements kpb {
   private kpb left;
   private hae operator;
   private kpb right;

   public jgf(kpb left, hae operator, kpb right) {
      this.left = left;
      this.operator = operator;
      this.right = right;
   }

   public kpb e() {
      return this.left;
   }

   public kpb f() {
      return this.right;
   }

   public hae g() {
      return this.operator;
   }
}
