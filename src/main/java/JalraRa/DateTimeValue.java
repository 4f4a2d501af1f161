package JalraRa;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;

/**
 * A datetime value read from text and written in a {@link QueryKey} form.
 */
public class DateTimeValue {
   private LocalDateTime value;

   private DateTimeValue(LocalDateTime value) {
      this.value = value;
   }

   /**
    * Reads ISO text such as 2024-01-02T03:04:05 (fraction and offset optional; an offset is moved
    * to UTC). lenient also takes a space for the T and a bare date (midnight); dateOnly keeps only
    * the day.
    */
   public static DateTimeValue parse(String text, boolean dateOnly, boolean lenient) {
      String iso = text.trim();
      if (lenient) {
         iso = iso.length() == 10 ? iso + "T00:00:00" : iso.replace(' ', 'T');
      }
      TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(iso, OffsetDateTime::from,
            LocalDateTime::from);
      LocalDateTime value = parsed instanceof OffsetDateTime
            ? ((OffsetDateTime) parsed).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()
            : (LocalDateTime) parsed;
      return new DateTimeValue(dateOnly ? value.truncatedTo(ChronoUnit.DAYS) : value);
   }

   public String format(QueryKey form) {
      return DateTimeFormatter.ofPattern(form.text).format(this.value);
   }
}
