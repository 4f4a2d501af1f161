/*
 * Growable list of strings backed by a Vector, with forgiving reads: get returns an empty string
 * for a null entry or an index out of range. The add and set methods return 0 when they succeed.
 */
package JalraRa;

import java.util.Vector;

public class StringList {
   private Vector items = new Vector();

   public String get(int index) {
      if (index >= 0 && index < this.items.size()) {
         return this.items.elementAt(index) == null ? "" : this.items.elementAt(index).toString();
      } else {
         return "";
      }
   }

   public int add(int value) {
      // Stored as text, so indexOf("5") finds it later.
      this.items.addElement("" + value);
      return 0;
   }

   public int add(String value) {
      this.items.addElement(value);
      return 0;
   }

   public int add(String value, int maxLength) {
      // Truncates to maxLength characters: "abcdef" with 3 stores "abc", and a larger maxLength
      // keeps the whole value.
      if (maxLength > value.length()) {
         maxLength = value.length();
      }

      this.items.addElement(value.substring(0, maxLength));
      return 0;
   }

   /**
    * Needs at least one item. On an empty list, setElementAt(-1) throws. A null last entry reads
    * as "".
    */
   public int appendToLast(String suffix) {
      int last = this.items.size() - 1;
      String value = this.get(last);
      value = value + suffix;
      this.items.setElementAt(value, last);
      return 0;
   }

   public int setSize(int size) {
      // Growing pads with null entries, which get reads as empty; shrinking drops entries from the
      // end.
      this.items.setSize(size);
      return 0;
   }

   public int set(int index, String value) {
      this.items.setElementAt(value, index);
      return 0;
   }

   public int size() {
      return this.items.size();
   }

   public void clear() {
      this.items.setSize(0);
   }

   public int getInt(int index) {
      int value = 0;

      try {
         // Any unparseable entry, an empty one included, gives 0, e.g. "12a" returns 0.
         value = Integer.parseInt(this.get(index));
      } catch (Exception e) {
      }

      return value;
   }

   public int getLength(int index) {
      return this.get(index).length();
   }

   public int indexOf(String value) {
      // Matches stored values by equals and returns -1 when the value is absent.
      return this.items.indexOf(value);
   }

   public int remove(int index) {
      // An index out of range is ignored.
      if (index >= 0 && index < this.items.size()) {
         this.items.removeElementAt(index);
      }

      return 0;
   }

   public String[] toArray() {
      // Unlike get, null entries stay null in the array.
      return (String[])this.items.toArray(new String[0]);
   }

   @Override
   public String toString() {
      StringBuilder result = new StringBuilder("[");
      if (this.items.size() > 0) {
         // Entries go through get, so nulls show as empty, e.g. [a,,b].
         result.append(this.get(0));

         for(int index = 1; index < this.items.size(); ++index) {
            result.append(",");
            result.append(this.get(index));
         }
      }

      result.append("]");
      return result.toString();
   }
}
