package JalraRa;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of catalog items that a metadata table narrows by a property.
 */
public class ItemList<T extends CatalogItem> {
   /**
    * The comparison of filter: LIKE, the one the tables use.
    */
   public static final int LIKE = 5;

   protected final List<T> items = new ArrayList<T>();

   public T get(int index) {
      return this.items.get(index);
   }

   public int getCount() {
      return this.items.size();
   }

   /**
    * Keeps the items whose property matches pattern with LIKE (see Strings.likePattern).
    */
   public void filter(int comparison, String pattern, String property) {
      String regex = Strings.likePattern(pattern);
      this.items.removeIf(item -> !LikePatterns.matches(item.getProperty(property), regex));
   }
}
