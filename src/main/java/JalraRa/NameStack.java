/*
 * Stack of names, each with its own counter, plus a state value kept apart from the stack. push
 * adds a name with a zero counter. The counter methods act on the top entry, and nameAt and
 * counterAt read any level by index from the bottom.
 */
package JalraRa;

class NameStack {
   private String[] names = new String[16];
   private int[] counters = new int[16];
   private int capacity = 16;
   private int depth = 0;
   private int state = 0;

   public void push(String name) {
      // Full arrays double, e.g. the 17th push grows 16 slots to 32, copying both arrays so names
      // and counters stay paired.
      if (this.depth == this.capacity) {
         this.capacity *= 2;
         String[] grownNames = new String[this.capacity];
         System.arraycopy(this.names, 0, grownNames, 0, this.depth);
         this.names = grownNames;
         int[] grownCounters = new int[this.capacity];
         System.arraycopy(this.counters, 0, grownCounters, 0, this.depth);
         this.counters = grownCounters;
      }

      this.names[this.depth] = name;
      this.counters[this.depth] = 0;
      ++this.depth;
   }

   public void pop() {
      --this.depth;
   }

   public void setState(int state) {
      this.state = state;
   }

   public int getState() {
      return this.state;
   }

   public String peek() {
      // Needs at least one entry, as do setCounter and incrementCounter.
      return this.names[this.depth - 1];
   }

   public String nameAt(int index) {
      return this.names[index];
   }

   public void setCounter(int value) {
      this.counters[this.depth - 1] = value;
   }

   public int counterAt(int index) {
      return this.counters[index];
   }

   public void incrementCounter() {
      ++this.counters[this.depth - 1];
   }

   public int depth() {
      return this.depth;
   }
}
