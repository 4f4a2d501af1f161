/*
 * The constructor splits the whole text into tokens at once; next, accept and expect then share
 * one read position to hand them out in order, so a parser calls them in sequence. Whitespace only
 * separates tokens and is dropped. Bad input throws HttpErrors with status 400.
 */
package JalraRa;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits SQL or a configuration entry such as Owner=ownerName into tokens: words, quoted names
 * ([name] or "name"), 'text' ('' is a quote), numbers, @parameters and symbols.
 */
public class ConfigTokenizer {
   /**
    * A token; value is the text without quotes or brackets.
    */
   public static class Token {
      public final char kind;
      public final String value;

      Token(char kind, String value) {
         this.kind = kind;
         this.value = value;
      }
   }

   public static final char WORD = 'w';
   public static final char NAME = 'q';
   public static final char TEXT = 't';
   public static final char NUMBER = 'n';
   public static final char PARAMETER = 'p';
   public static final char SYMBOL = 's';

   private final List<Token> tokens = new ArrayList<Token>();
   /**
    * Index of the next token; only next and accept move it forward.
    */
   private int position;

   public ConfigTokenizer(String text) throws HttpErrors {
      int index = 0;
      while (index < text.length()) {
         char c = text.charAt(index);
         // start marks the token's first character, while index is already past it, where each
         // branch scans on.
         int start = index++;
         if (Character.isWhitespace(c)) {
            continue;
         }
         if (c == '\'') {
            StringBuilder value = new StringBuilder();
            while (true) {
               if (index >= text.length()) {
                  throw error("Unterminated string in {0}", text);
               }
               char d = text.charAt(index++);
               // A quote ends the text unless another quote follows it: 'it''s' gives it's, with
               // the doubled quote kept once and skipped once.
               if (d == '\'' && (index >= text.length() || text.charAt(index) != '\'')) {
                  break;
               }
               index += d == '\'' ? 1 : 0;
               value.append(d);
            }
            add(TEXT, value.toString());
         } else if (c == '[' || c == '"') {
            // The name ends at the first matching closer, with no escape: [a]b] gives the name a,
            // then the word b and the symbol ].
            int end = text.indexOf(c == '[' ? ']' : '"', index);
            if (end < 0) {
               throw error("Unterminated name in {0}", text);
            }
            add(NAME, text.substring(index, end));
            index = end + 1;
         } else if (Character.isDigit(c) || (c == '-' || c == '.') && index < text.length() && Character.isDigit(text.charAt(index))) {
            while (index < text.length() && (Character.isDigit(text.charAt(index)) || text.charAt(index) == '.')) {
               index++;
            }
            add(NUMBER, text.substring(start, index));
         } else if (Character.isLetter(c) || c == '_' || c == '@') {
            while (index < text.length() && (Character.isLetterOrDigit(text.charAt(index)) || text.charAt(index) == '_')) {
               index++;
            }
            // A leading @ makes a parameter and stays in its value, as in @id; the rest of a word
            // is letters, digits and underscores.
            add(c == '@' ? PARAMETER : WORD, text.substring(start, index));
         } else {
            String pair = text.substring(start, Math.min(start + 2, text.length()));
            // Only these four pairs form one symbol; any other character, such as = or (, is a
            // symbol on its own, and for a pair index skips the second character.
            boolean two = pair.equals("<=") || pair.equals(">=") || pair.equals("<>") || pair.equals("!=");
            index += two ? 1 : 0;
            add(SYMBOL, two ? pair : String.valueOf(c));
         }
      }
   }

   private void add(char kind, String value) {
      this.tokens.add(new Token(kind, value));
   }

   static HttpErrors error(String message, Object... args) {
      return HttpErrors.create(400, Messages.format(message, args));
   }

   public boolean isAtEnd() {
      return this.position >= this.tokens.size();
   }

   public Token next() throws HttpErrors {
      if (isAtEnd()) {
         throw error("Unexpected end of the statement.");
      }
      return this.tokens.get(this.position++);
   }

   /**
    * Takes the next token when it is the given word or symbol (case ignored); quoted names and
    * texts never match.
    */
   public boolean accept(String word) {
      Token token = isAtEnd() ? null : this.tokens.get(this.position);
      if (token != null && (token.kind == WORD || token.kind == SYMBOL) && token.value.equalsIgnoreCase(word)) {
         this.position++;
         return true;
      }
      return false;
   }

   public void expect(String word) throws HttpErrors {
      if (!accept(word)) {
         throw error("Expected {0} but found {1}.", word, isAtEnd() ? "the end" : this.tokens.get(this.position).value);
      }
   }
}
