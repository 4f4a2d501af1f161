package JalraRa;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Values by position with a name-to-position map that many rows share; a name that the map lacks
 * is looked up in next (may be null).
 */
public class FieldSet {
   private final Map<?, ?> positions;
   private final List<String> values;
   private final FieldSet next;

   /**
    * copy: keep a copy of values rather than the list given.
    */
   public FieldSet(boolean copy, Map<?, ?> positions, List<String> values, FieldSet next) {
      this.positions = positions;
      this.values = copy ? new ArrayList<String>(values) : values;
      this.next = next;
   }

   public String get(String name) {
      Object position = this.positions.get(name);
      if (position == null) {
         return this.next == null ? null : this.next.get(name);
      }
      return (Integer)position < this.values.size() ? this.values.get((Integer)position) : null;
   }
}
