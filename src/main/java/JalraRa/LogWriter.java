/*
 * Appends formatted log lines to one file, opening it in append mode on each write and closing it
 * afterwards.
 */
package JalraRa;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends log lines to one file, each line starting with its level.
 */
public class LogWriter {
   private String path;

   public LogWriter(String path) {
      this.path = path;
   }

   public void write(int level, String format, Object[] args) throws ProviderException {
      this.write(level, Messages.format(format, args));
   }

   /**
    * Synchronized so lines from one writer never interleave; the file is reopened on every call.
    */
   public synchronized void write(int level, String text) throws ProviderException {
      try (Writer out = new FileWriter(this.path, true)) {
         out.write(level + " " + text + System.lineSeparator());
      } catch (IOException e) {
         // An IOException becomes a ProviderException that names the path.
         throw new ProviderException("Cannot write to the log file " + this.path + ": " + e.getMessage(), e);
      }
   }
}
