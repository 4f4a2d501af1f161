package JalraRa;

import java.util.regex.Pattern;

/**
 * String helpers of the metadata tables. Names compare case-insensitively.
 */
public final class Strings {

   private Strings() {
   }

   /**
    * Case-insensitive; null equals only null.
    */
   public static boolean isEqual(String text, String other) {
      return text == null ? other == null : text.equalsIgnoreCase(other);
   }

   public static boolean isNullOrEmpty(String text) {
      return TextUtil.isNullOrEmpty(text);
   }

   public static String nullToEmpty(String text) {
      return TextUtil.orDefault(text, "");
   }

   public static boolean toBoolean(String text, boolean fallback) {
      return TextUtil.parseBoolean(text, fallback);
   }

   /**
    * Splits at every separator, keeping empty parts.
    */
   public static String[] split(String text, char separator) {
      return text.split(Pattern.quote(String.valueOf(separator)), -1);
   }

   public static String errorMessage(Exception error) {
      return error.getMessage() != null ? error.getMessage() : error.toString();
   }

   /**
    * Puts escape before each of the given characters; null stays null.
    */
   public static String escapeWildcards(String text, char[] wildcards, char escape) {
      if (text == null) {
         return null;
      }
      StringBuilder result = new StringBuilder();
      for (char c : text.toCharArray()) {
         if (new String(wildcards).indexOf(c) >= 0) {
            result.append(escape);
         }
         result.append(c);
      }
      return result.toString();
   }

   /**
    * Empties out, then writes text into it with each '\' escape resolved (out may be null).
    * Returns true when text is a LIKE pattern, with a % or _ not escaped, so that it names no
    * single item (the caller filters with it as a pattern), or when it is null or empty.
    */
   public static boolean unescapeInto(String text, StringBuilder out) {
      boolean pattern = false;
      if (out != null) {
         out.setLength(0);
      }
      for (int index = 0; text != null && index < text.length(); index++) {
         boolean escaped = text.charAt(index) == '\\' && index + 1 < text.length();
         char c = text.charAt(escaped ? ++index : index);
         pattern |= !escaped && (c == '%' || c == '_');
         if (out != null) {
            out.append(c);
         }
      }
      return pattern || text == null || text.isEmpty();
   }

   /**
    * The regular expression of a LIKE pattern: % any text, _ any one character, '\' makes the next
    * character literal. LikePatterns.matches takes it.
    */
   public static String likePattern(String pattern) {
      StringBuilder regex = new StringBuilder();
      for (int index = 0; index < pattern.length(); index++) {
         char c = pattern.charAt(index);
         if (c == '\\' && index + 1 < pattern.length()) {
            regex.append(Pattern.quote(String.valueOf(pattern.charAt(++index))));
         } else if (c == '%') {
            regex.append(".*");
         } else if (c == '_') {
            regex.append('.');
         } else {
            regex.append(Pattern.quote(String.valueOf(c)));
         }
      }
      return regex.toString();
   }
}
