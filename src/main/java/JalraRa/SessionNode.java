/*
 * A ProviderNode subtype that marks a session in the node tree.
 */
package JalraRa;

public class SessionNode extends ProviderNode {

   public SessionNode(ProviderNode parent) {
      super(parent);
   }
}
