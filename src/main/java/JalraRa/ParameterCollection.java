package JalraRa;

import java.util.ArrayList;

/**
 * The parameters of a query; a name may be given with or without its leading '@'.
 */
public class ParameterCollection extends ArrayList<Parameter> {

   public ParameterCollection add(String name, String value) {
      add(new Parameter(name, value));
      return this;
   }
}
