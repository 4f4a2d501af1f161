package JalraRa;

import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of a SELECT on a metadata table: the rows that its WHERE holds for, with the columns
 * of its source (see SelectStatement.replaceSource) in SELECT order. A column is read from a row
 * under its BaseColumnName, else its name.
 */
public class QueryResult implements ResultCursor {
   private final List<MetadataRow> rows = new ArrayList<MetadataRow>();
   private final ColumnInfo[] columns;
   private int position = -1;

   /**
    * columns: the columns to give, null for those of the source.
    */
   public QueryResult(List<? extends MetadataRow> rows, SelectStatement select, DriverConnection connection, ColumnInfo[] columns) throws Exception {
      this.columns = columns != null ? columns : select.getSource().getColumns();
      for (MetadataRow row : rows) {
         if (select.getWhere() == null || select.getWhere().evaluate(row::get).equals(true)) {
            this.rows.add(row);
         }
      }
   }

   @Override
   public ColumnInfo[] getColumns() {
      return this.columns;
   }

   @Override
   public boolean next() {
      this.position = Math.min(this.position + 1, this.rows.size());
      return this.position < this.rows.size();
   }

   /**
    * Text as String; BOOLEAN, INTEGER, BIGINT and TIMESTAMP (written yyyy-MM-dd HH:mm:ss or
    * yyyy-MM-dd'T'HH:mm:ssZ) as Boolean, Integer, Long and Timestamp. An absent value is null.
    */
   @Override
   public Object getValue(int index, int type) throws ParseException {
      String base = this.columns[index].getProperty("BaseColumnName");
      String text = this.rows.get(this.position).get(base != null ? base : this.columns[index].getColumnName());
      if (text == null) {
         return null;
      }
      switch (type) {
         case Types.BOOLEAN:
            return Strings.toBoolean(text, false);
         case Types.INTEGER:
            return Integer.valueOf(text);
         case Types.BIGINT:
            return Long.valueOf(text);
         case Types.TIMESTAMP:
            return new Timestamp(new SimpleDateFormat(text.contains("T") ? "yyyy-MM-dd'T'HH:mm:ssZ" : "yyyy-MM-dd HH:mm:ss").parse(text).getTime());
         default:
            return text;
      }
   }

   @Override
   public void close() {
      this.rows.clear();
   }
}
