package JalraRa;

import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One script of RsdSchemaRegistry: an RSD table or an RSB procedure. The text is not well-formed
 * XML (a '<' inside attribute values, undeclared prefixes), so a lenient scanner reads the tags
 * one by one, attribute by attribute, and keeps rsb:info, attr, input, output and the method of
 * each rsb:script. Each script is read once.
 */
final class SchemaScript {
   static final String CATALOG = "GoogleDrive";
   private static final Map<String, SchemaScript> cache = new ConcurrentHashMap<String, SchemaScript>();

   final String fileName;
   final Map<String, String> info = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
   final List<Map<String, String>> attrs = new ArrayList<Map<String, String>>();
   final List<Map<String, String>> inputs = new ArrayList<Map<String, String>>();
   final List<Map<String, String>> outputs = new ArrayList<Map<String, String>>();
   private final Set<String> methods = new HashSet<String>();
   /**
    * The StaticMIMEType that the script sets, if any.
    */
   String mimeType;
   private int position;

   private SchemaScript(String fileName, String text) {
      this.fileName = fileName;
      for (int start = text.indexOf('<'); start >= 0; start = text.indexOf('<', this.position)) {
         this.position = start + 1;
         Map<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
         String tag = this.readTag(text, attributes);
         if (tag.equals("rsb:info")) {
            this.info.putAll(attributes);
         } else if (tag.equals("attr")) {
            this.attrs.add(attributes);
         } else if (tag.equals("input")) {
            this.inputs.add(attributes);
         } else if (tag.equals("output")) {
            this.outputs.add(attributes);
         } else if (tag.equals("rsb:script") && attributes.containsKey("method")) {
            this.methods.add(attributes.get("method").toUpperCase());
         } else if (tag.equals("rsb:set") && "StaticMIMEType".equals(attributes.get("attr"))) {
            this.mimeType = attributes.get("value");
         }
      }
   }

   /**
    * The tags of an info text that is no registry script, such as an operation's getInfo().
    */
   static SchemaScript read(String text) {
      return new SchemaScript("", text);
   }

   /**
    * The scripts of the registry in name order.
    */
   static List<SchemaScript> all() throws DataProviderException {
      try {
         RsdSchemaRegistry registry = RsdSchemaRegistry.getDefault();
         String[] names = registry.getSchemaNames();
         Arrays.sort(names);
         List<SchemaScript> scripts = new ArrayList<SchemaScript>();
         for (String name : names) {
            scripts.add(cache.computeIfAbsent(name, key -> new SchemaScript(key, registry.getSchema(key))));
         }
         return scripts;
      } catch (ProviderException e) {
         throw new DataProviderException("GetSchemas", e.getMessage(), e);
      }
   }

   /**
    * Makes the next all() read the scripts again.
    */
   static void clear() {
      cache.clear();
   }

   /**
    * The title without spaces ("Upload File Storage" is UploadFileStorage), else the file name.
    */
   String name() {
      String title = TextUtil.orDefault(this.info.get("title"), "").replaceAll("\\s", "");
      return title.isEmpty() ? this.fileName.substring(0, this.fileName.lastIndexOf('.')) : title;
   }

   boolean isTable() {
      return this.fileName.endsWith(".RSD");
   }

   /**
    * SYS_ scripts and those marked other:ishidden or other:isinternal are not listed.
    */
   boolean isSystem() {
      return this.fileName.startsWith("SYS_") || TextUtil.parseBoolean(this.info.get("other:ishidden"), false) || TextUtil.parseBoolean(this.info.get("other:isinternal"), false);
   }

   /**
    * TABLE when the script has a POST, MERGE or DELETE method, else VIEW.
    */
   String tableType() {
      return this.methods.contains("POST") || this.methods.contains("MERGE") || this.methods.contains("DELETE") ? "TABLE" : "VIEW";
   }

   TableInfo table(String type) {
      return item(new TableInfo(), this.info, "TableName", this.name(), "TableType", type);
   }

   ProcedureInfo procedure() {
      return item(new ProcedureInfo(), this.info, "ProcedureName", this.name(), "ProcedureType", "PROCEDURE");
   }

   /**
    * The attrs, then the extra columns, then the inputs as pseudo columns. Key columns get the
    * primary key name PK_table.
    */
   List<ColumnInfo> columns(List<Map<String, String>> extra) {
      List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
      for (List<Map<String, String>> group : Arrays.asList(this.attrs, extra, this.inputs)) {
         for (Map<String, String> attributes : group) {
            ColumnInfo column = item(new ColumnInfo(), attributes, "TableName", this.name(), "ColumnName", attributes.get("name"), "Ordinal", Integer.toString(columns.size()));
            if (group == this.inputs) {
               column.properties.put("IsPseudoColumn", "true");
            }
            if (column.isKey()) {
               column.properties.put("PrimaryKeyName", "PK_" + this.name());
            }
            columns.add(column);
         }
      }
      return columns;
   }

   List<ProcedureParameterInfo> parameters() {
      List<ProcedureParameterInfo> parameters = new ArrayList<ProcedureParameterInfo>();
      for (List<Map<String, String>> group : Arrays.asList(this.inputs, this.outputs)) {
         int direction = group == this.inputs ? DatabaseMetaData.procedureColumnIn : DatabaseMetaData.procedureColumnOut;
         for (Map<String, String> attributes : group) {
            parameters.add(item(new ProcedureParameterInfo(), attributes, "ProcedureName", this.name(), "ColumnName", attributes.get("name"), "Ordinal", Integer.toString(parameters.size()), "Direction", Integer.toString(direction)));
         }
      }
      return parameters;
   }

   /**
    * item with the attributes, catalog and schema GoogleDrive, and the given name/value pairs.
    */
   static <T extends CatalogItem> T item(T item, Map<String, String> attributes, String... pairs) {
      item.properties.putAll(attributes);
      item.properties.put("CatalogName", CATALOG);
      item.properties.put("SchemaName", CATALOG);
      for (int index = 0; index < pairs.length; index += 2) {
         item.properties.put(pairs[index], pairs[index + 1]);
      }
      return item;
   }

   /**
    * Reads the tag that starts at position (just after its '<') up to its closing '>', the first
    * one outside a quoted value. Values may be quoted with " or ' or not at all.
    */
   private String readTag(String text, Map<String, String> attributes) {
      String tag = this.readUntil(text, " \t\r\n/>");
      while (this.skip(text, " \t\r\n/") && text.charAt(this.position) != '>') {
         String name = this.readUntil(text, "= \t\r\n/>");
         String value = "";
         if (this.skip(text, " \t\r\n") && text.charAt(this.position) == '=') {
            this.position++;
            char quote = this.skip(text, " \t\r\n") ? text.charAt(this.position) : ' ';
            if (quote == '"' || quote == '\'') {
               int close = text.indexOf(quote, this.position + 1);
               close = close < 0 ? text.length() : close;
               value = text.substring(this.position + 1, close);
               this.position = close + 1;
            } else {
               value = this.readUntil(text, " \t\r\n>");
            }
         }
         attributes.put(name, value.replace("&apos;", "'").replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
      }
      this.position++;
      return tag;
   }

   private String readUntil(String text, String stops) {
      int start = this.position;
      while (this.position < text.length() && stops.indexOf(text.charAt(this.position)) < 0) {
         this.position++;
      }
      return text.substring(start, this.position);
   }

   /**
    * Moves past the given characters; false at the end of the text.
    */
   private boolean skip(String text, String characters) {
      while (this.position < text.length() && characters.indexOf(text.charAt(this.position)) >= 0) {
         this.position++;
      }
      return this.position < text.length();
   }
}
