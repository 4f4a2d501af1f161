package JalraRa;

import java.util.regex.Pattern;

/**
 * LIKE matching, case-insensitive, on the expression that Strings.likePattern makes of a pattern.
 */
public final class LikePatterns {

   private LikePatterns() {
   }

   /**
    * A null value matches nothing.
    */
   public static boolean matches(String value, String regex) {
      return value != null && Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
   }
}
