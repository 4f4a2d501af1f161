/*
 * Gives callers the server name, authentication, response settings, logger, user id, connection
 * state and named options.
 */
package JalraRa;

public interface ConnectionSettings {
   String getServerName();

   AuthContext getAuth();

   HttpResponseSink getSettings();

   LogWriter getLogger();

   String getUserId();

   boolean isConnected();

   boolean isEnabled(String name);

   String getOption(String name);
}
