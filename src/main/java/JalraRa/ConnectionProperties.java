/*
 * Describes the connection properties in one list of pipe-separated entries and serves that list
 * as a table and as case-fixed property names. It also gives the SQL operators and capabilities a
 * connection takes, and product details read at run time. getPropertyTable and canonicalName both
 * read the same entries, so a property added there shows up in both.
 */
package JalraRa;

/**
 * The connection properties that the code reads, the SQL that a connection takes, and product
 * information.
 */
public final class ConnectionProperties {
   /**
    * Name|description|type|values|default|category|required|sensitive.
    */
   private static final String[] PROPERTIES = {
      "OAuthAccessToken|The OAuth access token sent with every Drive request.|string|||Authentication|true|true",
      "timeout|Seconds a Drive request may take; 0 means no limit.|int||60|Connection|false|false",
      "UseHTTPKeepAlive|Whether HTTP connections are kept open between requests.|bool|TRUE,FALSE||Connection|false|false",
      "MaximumRequestRetries|How many times a failed request is retried.|int||5|Connection|false|false",
      "RetryWaitTime|Seconds to wait before retrying a request.|int||2|Connection|false|false",
      "TeamDriveSupport|Whether Team Drive items are included.|bool|TRUE,FALSE|FALSE|Connection|false|false",
      "DomainSharedFilesOnly|Whether only the files shared with the domain are listed.|bool|TRUE,FALSE|FALSE|Connection|false|false",
      "internalconfig|A setting of the Drive client, as Name=Value.|string|||Connection|false|false",
      "proxy_server|The host name or IP address of the proxy.|string|||Proxy|false|false",
      "proxy_auto|Whether the proxy is taken from the system settings.|bool|TRUE,FALSE|FALSE|Proxy|false|false",
      "proxy_port|The port of the proxy.|int|||Proxy|false|false",
      "proxy_user|The user name for the proxy.|string|||Proxy|false|false",
      "proxy_password|The password for the proxy.|string|||Proxy|false|true",
      "proxy_authscheme|The authentication scheme of the proxy.|string|BASIC,DIGEST,PROPRIETARY,NONE,NTLM|BASIC|Proxy|false|false",
      "proxy_authtoken|The authentication token for the proxy.|string|||Proxy|false|true",
      "proxy_ssltype|The SSL type of the proxy.|string|AUTO,ALWAYS,NEVER,TUNNEL|AUTO|Proxy|false|false",
      "firewall_server|The host name or IP address of the firewall.|string|||Firewall|false|false",
      "firewall_port|The port of the firewall.|int|||Firewall|false|false",
      "firewall_user|The user name for the firewall.|string|||Firewall|false|false",
      "firewall_password|The password for the firewall.|string|||Firewall|false|true",
      "firewall_type|The type of the firewall.|string|NONE,TUNNEL,SOCKS4,SOCKS5|NONE|Firewall|false|false",
      "logfile|The file that requests, responses and errors are written to.|string|||Logging|false|false",
      "verbosity|How much is written to the logfile.|int|||Logging|false|false",
      "PseudoColumns|Pseudo columns listed as ordinary columns: Table=Column pairs, comma-separated, * for any.|string|||Metadata|false|false",
      "ShowAPICallColumn|Whether table columns include the API call columns, such as NextPageToken.|bool|TRUE,FALSE|FALSE|Metadata|false|false",
      "OfflineTestsTcl|Whether Drive requests go to a local server on RandomTclServerPort.|bool|TRUE,FALSE|FALSE|Testing|false|false",
      "RandomTclServerPort|The port of that local server.|int|||Testing|false|false"};

   /**
    * What the SQL of a connection takes: one SELECT with a WHERE of these.
    */
   private static final String[] OPERATORS = {"=", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "IN", "IS NULL", "IS NOT NULL", "AND", "OR", "NOT"};
   /**
    * The same operators grouped as capability names, with SELECT and WHERE added; getSqlCap hands
    * out this string.
    */
   private static final String SQL_CAP = "SELECT,WHERE,COMPARISON,LIKE,IN,ISNULL,AND,OR,NOT";

   private ConnectionProperties() {
   }

   /**
    * A new table of the properties, without values.
    */
   public static ConnectionPropertyTable getPropertyTable() {
      // Each call builds a new table, so a caller may change its table without touching another
      // caller's.
      ConnectionPropertyTable table = new ConnectionPropertyTable();
      for (String property : PROPERTIES) {
         String[] p = Strings.split(property, '|');
         // Fields are taken by position, so each entry must keep all eight fields, empty ones
         // included. The row holds the first seven fields, then null and False, then sensitive as
         // True or False, and ends with the name again. For example, the timeout entry gives
         // default 60, category Connection, required false and False for sensitive.
         table.addRow(new String[] {p[0], p[1], p[2], p[3], p[4], p[5], p[6], null, "False", p[7].equals("true") ? "True" : "False", p[0]}, ConnectionPropertyTable.ADD_AS_NEW);
      }
      return table;
   }

   /**
    * The name of the property as listed, when name is one in another case; else name.
    */
   static String canonicalName(String name) {
      for (String property : PROPERTIES) {
         // The listed name is the text before the first pipe; for example, TIMEOUT or Timeout
         // comes back as timeout, and a name that is not listed comes back unchanged.
         String listed = property.substring(0, property.indexOf('|'));
         if (listed.equalsIgnoreCase(name)) {
            return listed;
         }
      }
      return name;
   }

   public static String[] getOperators() {
      // A clone, so a caller changing the returned array leaves the shared list intact.
      return OPERATORS.clone();
   }

   /**
    * The capabilities, comma-separated; SqlSettings.supports answers from them.
    */
   public static String getSqlCap() {
      return SQL_CAP;
   }

   /**
    * Product information known at run time: Product and Version from the jar's manifest,
    * Datasource, Location (of the classes) and Environment (Java and OS); null for the others
    * (NodeId, HelpURL, License, DataSyncVersion, DataSyncCategory), which nothing here gives.
    */
   public static String getProperty(String name) {
      Package code = ConnectionProperties.class.getPackage();
      // Names are matched exactly, case included, so product falls to the default and gives null.
      switch (name) {
         case "Product":
            // Title and version come from the manifest of the jar holding this package, and they
            // are null when it declares none.
            return code.getImplementationTitle();
         case "Version":
            return code.getImplementationVersion();
         case "Datasource":
            return SchemaScript.CATALOG;
         case "Location":
            // The path of the jar or class directory that this class was loaded from.
            return ConnectionProperties.class.getProtectionDomain().getCodeSource().getLocation().getPath();
         case "Environment":
            // Java version and OS name joined in one line, read from the running JVM's system
            // properties.
            return "Java " + System.getProperty("java.version") + "; " + System.getProperty("os.name");
         default:
            return null;
      }
   }
}
