package JalraRa;

import java.util.ArrayList;
import java.util.List;

/**
 * What {@link ComparisonResolver} resolves: for a column its API name (a) and its field (c); for a value its
 * text (a) or, for IN, the list of texts (d).
 */
public class ResolvedPart {
   public String a;
   public QueryField c;
   private List<String> values = new ArrayList<String>();

   public String a() {
      return this.a;
   }

   public void a(String text) {
      this.a = text;
   }

   public List<String> d() {
      return this.values;
   }
}
