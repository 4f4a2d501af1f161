package JalraRa;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Drive client of a connection: open sets it up with init from the connection's properties,
 * as an operation's inputs with the defaults of the common inputs; the list callbacks then collect
 * what the client's list calls give.
 */
class DriveListing extends GoogleDriveBase {
   final List<Object> found = new ArrayList<Object>();

   DriveClient open(Map<String, String> properties) throws ProviderException {
      ParameterSet params = new ParameterSet(this.commonInputs);
      properties.forEach(params::add);
      this.init(params);
      this.found.clear();
      return this.drive;
   }

   @Override
   public void onResourceList(String id, String name, String description, String mimeType, int type, String createdTime, String modifiedTime, String parentIds, long size, boolean starred) {
      this.found.add(new ResourceInfo(id, name, description, mimeType, type, createdTime, modifiedTime, parentIds, size, starred));
   }

   @Override
   public void onChildList(String id, String link, boolean folder, String name, int index) {
      this.found.add(new ChildInfo(id, link, folder, name));
   }

   @Override
   public void onRevisionList(String id, int number, int size, String modifiedTime, String mimeType, boolean published) {
      this.found.add(new RevisionInfo(id, number, size, modifiedTime, mimeType, published));
   }

   @Override
   public void onPermissionList(String id, String type, String role, String email, String domain, boolean allowDiscovery) {
      this.found.add(new PermissionInfo(id, type, role, email, domain, allowDiscovery));
   }
}
