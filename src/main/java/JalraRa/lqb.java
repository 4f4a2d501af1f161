package JalraRa;

/**
 * NOT of a filter.
 */
public class lqb implements kpb {
   private kpb operand;

   public lqb(kpb operand) {
      this.operand = operand;
   }

   public kpb e() {
      return this.operand;
   }
}
