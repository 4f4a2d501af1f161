package JalraRa;

/**
 * An item of a folder as a Drive listing gives it; link is its web view link.
 */
public class ChildInfo {
   public final String id;
   public final String link;
   public final boolean folder;
   public final String name;

   public ChildInfo(String id, String link, boolean folder, String name) {
      this.id = id;
      this.link = link;
      this.folder = folder;
      this.name = name;
   }
}
