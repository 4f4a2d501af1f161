package JalraRa;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The inputs of one operation call by name (any case; a name may repeat), the outputs it sets, and
 * the rows it commits. Made for an operation, an input the caller leaves out reads as the default
 * that the operation's getInfo() declares with default= or def=.
 */
public class ParameterSet {
   private final Inputs inputs = new Inputs();
   private final Map<String, String> defaults = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
   private Map<String, String> outputs = new LinkedHashMap<String, String>();
   private final List<Map<String, String>> rows = new ArrayList<Map<String, String>>();

   public ParameterSet(Operation operation) {
      this(operation.getInfo());
   }

   /**
    * With the defaults that the <input> tags of the info text declare.
    */
   public ParameterSet(String info) {
      for (Map<String, String> input : SchemaScript.read(info).inputs) {
         String value = input.containsKey("default") ? input.get("default") : input.get("def");
         if (input.get("name") != null && value != null) {
            // name# marks a repeated input.
            this.defaults.put(input.get("name").replace("#", ""), value);
         }
      }
   }

   /**
    * Adds one value of an input; adding a name again makes a repeated input.
    */
   public ParameterSet add(String name, String value) {
      this.inputs.values.computeIfAbsent(name, key -> new ArrayList<String>()).add(value);
      return this;
   }

   /**
    * The first value of the input, else its declared default, else null.
    */
   public String get(String name) {
      return this.inputs.count(name) > 0 ? this.get(name, 0) : this.defaults.get(name);
   }

   public String get(String name, int index) {
      return this.inputs.values.get(name).get(index);
   }

   public int countOf(String name) {
      return this.inputs.count(name);
   }

   public Inputs getInputs() {
      return this.inputs;
   }

   public void set(String name, String value) {
      this.outputs.put(name, value);
   }

   /**
    * Appends the outputs set so far as one row; the next row starts empty.
    */
   public void commitOutput() {
      this.rows.add(this.outputs);
      this.outputs = new LinkedHashMap<String, String>();
   }

   public List<Map<String, String>> getRows() {
      return this.rows;
   }

   /**
    * The values given for each input name.
    */
   public static class Inputs {
      private final Map<String, List<String>> values = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);

      public int count(String name) {
         List<String> list = this.values.get(name);
         return list == null ? 0 : list.size();
      }
   }
}
