/*
 * Hands out one shared LogWriter for each path, created on its first request.
 */
package JalraRa;

import java.util.Hashtable;

/**
 * One LogWriter per log file path.
 */
public final class LogFiles {
   private static Hashtable<String, LogWriter> writers = new Hashtable<String, LogWriter>();

   private LogFiles() {
   }

   /**
    * Synchronized so two threads asking for a new path get the same writer.
    */
   public static synchronized LogWriter get(String path) {
      LogWriter writer = writers.get(path);
      if (writer == null) {
         writer = new LogWriter(path);
         writers.put(path, writer);
      }
      return writer;
   }
}
