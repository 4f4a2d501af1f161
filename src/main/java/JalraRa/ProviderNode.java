package JalraRa;

/**
 * A node of the tree a connection sits in; a SessionNode above it marks a session.
 */
public class ProviderNode {
   private final ProviderNode parent;

   public ProviderNode(ProviderNode parent) {
      this.parent = parent;
   }

   public ProviderNode getParent() {
      return this.parent;
   }
}
