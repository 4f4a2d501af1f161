package JalraRa;

/**
 * Stands in for the event interface of the outside Google Drive HTTP component: DriveClient calls
 * these for what it sends and receives.
 */
public interface DriveEventListener {

   void onChildList(String id, String link, boolean folder, String name, int index);

   void onError(int code, String description);

   void onLog(int level, String message);

   void onFragment(int number, int count, boolean[] interrupt);

   void onRevisionList(String id, int number, int size, String modifiedTime, String mimeType, boolean published);

   void onResourceList(String id, String name, String description, String mimeType, int type, String createdTime, String modifiedTime, String parentIds, long size, boolean starred);

   void onPermissionList(String id, String type, String role, String email, String domain, boolean allowDiscovery);

   void onStatus(String httpVersion, int statusCode, String description);

   void onTeamDriveList(String id, String name, String createdTime, int capabilities);

   void onTransfer(int direction, long bytesTransferred, int percentDone, byte[] text);
}
