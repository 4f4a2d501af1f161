package JalraRa;

/**
 * A column the table's schema does not have.
 */
public class kcg extends Exception {
   public kcg(String field) {
      super("Unknown field: " + field);
   }
}
