package JalraRa;

/**
 * A revision of a file as a Drive listing gives it; number is its position in the listed page.
 */
public class RevisionInfo {
   public final String id;
   public final int number;
   public final int size;
   public final String modifiedTime;
   public final String mimeType;
   public final boolean published;

   public RevisionInfo(String id, int number, int size, String modifiedTime, String mimeType, boolean published) {
      this.id = id;
      this.number = number;
      this.size = size;
      this.modifiedTime = modifiedTime;
      this.mimeType = mimeType;
      this.published = published;
   }
}
