package JalraRa;

/**
 * A permission on a file as a Drive listing gives it: type user, group, domain or anyone, and role
 * such as owner, writer or reader.
 */
public class PermissionInfo {
   public final String id;
   public final String type;
   public final String role;
   public final String email;
   public final String domain;
   public final boolean allowDiscovery;

   public PermissionInfo(String id, String type, String role, String email, String domain, boolean allowDiscovery) {
      this.id = id;
      this.type = type;
      this.role = role;
      this.email = email;
      this.domain = domain;
      this.allowDiscovery = allowDiscovery;
   }
}
