package JalraRa;

import java.util.List;

/**
 * A function call, e.g. Contains(Name, 'x').
 */
public class xi implements yqb {
   private String name;
   private List<yqb> arguments;

   public xi(String name, yqb... arguments) {
      this.name = name;
      this.arguments = List.of(arguments);
   }

   public String j() {
      return this.name;
   }

   public List<yqb> m_() {
      return this.arguments;
   }
}
