package JalraRa;

/**
 * A file or folder as a Drive listing gives it. type is 1 for a folder, 0 for a file; parentIds
 * are joined with ','.
 */
public class ResourceInfo {
   public final String id;
   public final String name;
   public final String description;
   public final String mimeType;
   public final int type;
   public final String createdTime;
   public final String modifiedTime;
   public final String parentIds;
   public final long size;
   public final boolean starred;

   public ResourceInfo(String id, String name, String description, String mimeType, int type, String createdTime, String modifiedTime, String parentIds, long size, boolean starred) {
      this.id = id;
      this.name = name;
      this.description = description;
      this.mimeType = mimeType;
      this.type = type;
      this.createdTime = createdTime;
      this.modifiedTime = modifiedTime;
      this.parentIds = parentIds;
      this.size = size;
      this.starred = starred;
   }
}
