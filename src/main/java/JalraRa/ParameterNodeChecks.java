/*
 * Tells whether a query node is an @name ParameterNode; null gives false.
 */
package JalraRa;

public final class ParameterNodeChecks {

   private ParameterNodeChecks() {
   }

   public static boolean isParameter(QueryNode node) {
      return node instanceof ParameterNode;
   }
}
