/*
 * Formatter that returns an attribute value's character count as text; the arguments are not used.
 */
package JalraRa;

public class StringLengthFunction extends FormatterBase implements Formatter {
   @Override
   public String getInfo() {
      return "<rsb:info title='[rss:attr | getlength()]' desc='Returns the number of characters in the attribute value.'><ns prefix=String         name=http://www.vendor.example/formatters/string /><output desc='The number of characters.'/></rsb:info>";
   }

   @Override
   public String apply(String value, String[] args) throws ProviderException {
      // Null and empty both give "0"; length counts UTF-16 units, so a surrogate pair counts as 2.
      if (TextUtil.isNullOrEmpty(value)) {
         return TextUtil.toText(0);
      } else {
         return TextUtil.toText(value.length());
      }
   }
}
