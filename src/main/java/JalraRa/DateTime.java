package JalraRa;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A point in time that formats itself with a SimpleDateFormat pattern.
 */
public class DateTime extends Date {

   public DateTime(long time) {
      super(time);
   }

   public String format(String pattern) {
      return new SimpleDateFormat(pattern).format(this);
   }
}
