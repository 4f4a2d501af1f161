package JalraRa;

/**
 * Rows read one at a time: next moves to the next row and is false after the last.
 */
public interface ResultCursor {
   ColumnInfo[] getColumns();

   boolean next();

   /**
    * The value of a column of the row, as the java.sql.Types type asked for.
    */
   Object getValue(int index, int type) throws Exception;

   void close();
}
