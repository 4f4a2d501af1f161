package JalraRa;

import java.util.ArrayList;
import java.util.List;

/**
 * What {@link ComparisonResolver} resolves: for a column its API name (text) and its field
 * (field); for a value its text or, for IN, the list of texts (getValues).
 */
public class ResolvedPart {
   public String text;
   public QueryField field;
   private List<String> values = new ArrayList<String>();

   public String getText() {
      return this.text;
   }

   public void setText(String text) {
      this.text = text;
   }

   public List<String> getValues() {
      return this.values;
   }
}
