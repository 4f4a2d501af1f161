package JalraRa;

import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A provider connection, made from connection properties (name to value, names in any case). Its
 * settings are a ConfigStore over ConfigStore.instance, set by the properties named like a
 * ConnectionSetting. Its catalog (one catalog and one schema, both GoogleDrive) comes from the
 * scripts of RsdSchemaRegistry; the catalog, schema, table and procedure names given to the
 * catalog calls are LIKE patterns, null for any.
 */
public class DriverConnection implements DataProvider {
   private final Map<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
   private final ConfigStore settings = new ConfigStore(ConfigStore.instance);
   private final ProviderNode node = new ProviderNode(null);
   private final ResultInfoTable resultInfo = new ResultInfoTable();
   private final List<ReplicateReader.Run> replications = new ArrayList<ReplicateReader.Run>();
   private LastSync lastSync;

   public DriverConnection(Map<String, String> properties) {
      properties.forEach((name, value) -> {
         this.properties.put(ConnectionProperties.canonicalName(name), value);
         for (ConnectionSetting setting : ConnectionSetting.values()) {
            if (setting.name().equalsIgnoreCase(name)) {
               this.settings.set(setting, value);
            }
         }
      });
   }

   @Override
   public String getVersion() {
      return ConnectionProperties.getProperty("Version");
   }

   @Override
   public String getName() {
      return SchemaScript.CATALOG;
   }

   @Override
   public List<String> getNames() {
      return new ArrayList<String>(this.properties.keySet());
   }

   @Override
   public String getValue(String name) {
      return this.properties.get(name);
   }

   public boolean getBooleanProperty(String name, boolean fallback) {
      return Strings.toBoolean(this.getValue(name), fallback);
   }

   public boolean getBoolean(ConnectionSetting setting, boolean fallback) {
      return this.settings.getBoolean(setting, fallback);
   }

   public String getString(ConnectionSetting setting, String fallback) {
      return this.settings.getString(setting, fallback);
   }

   public String getSettingString(ConnectionSetting setting) {
      return this.settings.getString(setting);
   }

   /**
    * The value set on the connection or process-wide, without the default.
    */
   public Object getRawSetting(ConnectionSetting setting) {
      return this.settings.getSetValue(setting);
   }

   public Object getSetting(ConnectionSetting setting) {
      return this.settings.getValue(setting);
   }

   public SqlSettings getSqlSettings() {
      return new SqlSettings(this.getString(ConnectionSetting.IdentifierOpenQuote, "["), this.getString(ConnectionSetting.IdentifierCloseQuote, "]"));
   }

   public boolean supports(String token) {
      return this.getSqlSettings().supports(token);
   }

   public DriverCapabilities getCapabilities() {
      return new DriverCapabilities(this.settings);
   }

   /**
    * Writes to the file of the logfile property, if set.
    */
   public void log(String text, int level) throws DataProviderException {
      String path = this.getValue("logfile");
      if (!Strings.isNullOrEmpty(path)) {
         try {
            LogFiles.get(path).write(level, text);
         } catch (ProviderException e) {
            throw new DataProviderException("Log", e.getMessage(), e);
         }
      }
   }

   /**
    * The catalogs: GoogleDrive.
    */
   public SchemaInfo[] getSchemas() {
      return new SchemaInfo[] {SchemaScript.item(new SchemaInfo(), Collections.emptyMap())};
   }

   /**
    * The schemas of the catalog: GoogleDrive.
    */
   public CatalogInfo[] getCatalogs(String catalog) {
      return like(catalog, SchemaScript.CATALOG) ? new CatalogInfo[] {SchemaScript.item(new CatalogInfo(), Collections.emptyMap())} : new CatalogInfo[0];
   }

   /**
    * types: TABLE, VIEW (null for any).
    */
   public TableList getTables(String catalog, String schema, String table, String[] types, RequestOptions options) throws DataProviderException {
      return this.listTables(catalog, schema, table, types, options.includeSystem, options.sortTables, null);
   }

   /**
    * As getTables, with the type that each script gives in its info attribute that the setting
    * CustomizedTableTypeExtension names (TABLE or VIEW when it gives none).
    */
   public TableList getCustomTables(String catalog, String schema, String table, String[] types, RequestOptions options) throws DataProviderException {
      return this.listTables(catalog, schema, table, types, options.includeSystem, options.sortTables, this.getString(ConnectionSetting.CustomizedTableTypeExtension, null));
   }

   public TableList getViews(String catalog, String schema, String table) throws DataProviderException {
      return this.listTables(catalog, schema, table, new String[] {"VIEW"}, false, false, null);
   }

   public TableList getTablesAndViews(String catalog, String schema, String table, boolean includeSystem) throws DataProviderException {
      return this.listTables(catalog, schema, table, null, includeSystem, false, null);
   }

   private TableList listTables(String catalog, String schema, String table, String[] types, boolean includeSystem, boolean sort, String typeProperty) throws DataProviderException {
      TableList tables = new TableList();
      for (SchemaScript script : this.scripts(catalog, schema, table, true, includeSystem)) {
         String custom = typeProperty == null ? null : script.info.get(typeProperty);
         String type = custom != null ? custom : script.tableType();
         if (types == null || Arrays.stream(types).anyMatch(listed -> Strings.isEqual(listed, type))) {
            tables.items.add(script.table(type));
         }
      }
      if (sort) {
         tables.sort();
      }
      return tables;
   }

   /**
    * The columns of the tables and views; a table's inputs are its pseudo columns.
    */
   public ColumnInfo[] getColumns(String catalog, String schema, String table, ColumnRequest request) throws DataProviderException {
      if (request.refresh) {
         SchemaScript.clear();
      }
      List<Map<String, String>> extra = new ArrayList<Map<String, String>>();
      if (request.includeApiCallColumn) {
         for (SchemaScript script : SchemaScript.all()) {
            if (script.fileName.equals("SYS_EXTENSIONCOLUMNS.RSD")) {
               script.attrs.stream().filter(column -> Strings.isEqual("api_call", column.get("other:extension"))).forEach(extra::add);
            }
         }
      }
      List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
      for (SchemaScript script : this.scripts(catalog, schema, table, true, false)) {
         for (ColumnInfo column : script.columns(extra)) {
            if (!request.includeKeys) {
               column.properties.keySet().removeAll(Arrays.asList("key", "PrimaryKeyName"));
            }
            if (!request.includeDescriptions) {
               column.properties.keySet().removeAll(Arrays.asList("desc", "description"));
            }
            columns.add(column);
         }
      }
      return columns.toArray(new ColumnInfo[0]);
   }

   @Override
   public ColumnInfo[] getTableColumns(String catalog, String schema, String table) throws DataProviderException {
      ColumnRequest request = new ColumnRequest();
      request.includeKeys = true;
      request.includeDescriptions = true;
      return this.getColumns(catalog, schema, table, request);
   }

   public KeyColumnSet getKeyColumns(String catalog, String schema, String table) throws DataProviderException {
      KeyColumnSet keys = new KeyColumnSet();
      for (ColumnInfo column : this.getTableColumns(catalog, schema, table)) {
         if (column.isKey()) {
            keys.add(column);
         }
      }
      return keys;
   }

   /**
    * Each table's key columns as its primary index, named like its primary key.
    */
   public IndexList getIndexes(String catalog, String schema, String table) throws DataProviderException {
      IndexList indexes = new IndexList();
      KeyColumnSet keys = this.getKeyColumns(catalog, schema, table);
      for (int index = 0; index < keys.getCount(); index++) {
         ColumnInfo key = keys.getColumn(index);
         int position = 1;
         for (int before = 0; before < index; before++) {
            position += key.getTableName().equals(keys.getColumn(before).getTableName()) ? 1 : 0;
         }
         indexes.items.add(SchemaScript.item(new IndexInfo(), Collections.emptyMap(), "TableName", key.getTableName(), "IndexName", key.getProperty("PrimaryKeyName"), "ColumnName", key.getColumnName(), "Ordinal_Position", Integer.toString(position),
               "Type", Integer.toString(DatabaseMetaData.tableIndexOther), "SortOrder", "A", "IsUnique", "true", "IsPrimary", "true"));
      }
      return indexes;
   }

   /**
    * kind 1: the foreign keys of the tables, 2: those that refer to them. A script declares one on
    * a column with references="Table.Column".
    */
   public ForeignKeyInfo[] getForeignKeys(String catalog, String schema, String table, int kind) throws DataProviderException {
      List<ForeignKeyInfo> keys = new ArrayList<ForeignKeyInfo>();
      for (ColumnInfo column : this.getTableColumns(catalog, schema, null)) {
         String reference = column.getProperty("references");
         if (reference != null) {
            String target = reference.substring(0, reference.lastIndexOf('.'));
            String targetColumn = reference.substring(reference.lastIndexOf('.') + 1);
            if (like(table, kind == 2 ? target : column.getTableName())) {
               keys.add(SchemaScript.item(new ForeignKeyInfo(), Collections.emptyMap(), "TableName", column.getTableName(), "ColumnName", column.getColumnName(), "ForeignKeyName",
                     Messages.format("FK_{0}_{1}_REF_{2}_{3}", column.getTableName(), column.getColumnName(), target, targetColumn), "PrimaryKeyName", "PK_" + target, "ReferencedCatalogName",
                     SchemaScript.CATALOG, "ReferencedSchemaName", SchemaScript.CATALOG, "ReferencedTableName", target, "ReferencedColumnName", targetColumn));
            }
         }
      }
      return keys.toArray(new ForeignKeyInfo[0]);
   }

   /**
    * includeSystem: also the SYS_ and hidden scripts.
    */
   public ProcedureList getProcedures(String catalog, String schema, String procedure, boolean includeSystem) throws DataProviderException {
      ProcedureList procedures = new ProcedureList();
      for (SchemaScript script : this.scripts(catalog, schema, procedure, false, includeSystem)) {
         procedures.items.add(script.procedure());
      }
      return procedures;
   }

   /**
    * Inputs (IN), then outputs (OUT).
    */
   public ProcedureParameterList getProcedureParameters(String catalog, String schema, String procedure) throws DataProviderException {
      ProcedureParameterList parameters = new ProcedureParameterList();
      for (SchemaScript script : this.scripts(catalog, schema, procedure, false, false)) {
         parameters.items.addAll(script.parameters());
      }
      return parameters;
   }

   /**
    * The table (or procedure) scripts named like name, when catalog and schema match.
    */
   private List<SchemaScript> scripts(String catalog, String schema, String name, boolean tables, boolean includeSystem) throws DataProviderException {
      List<SchemaScript> scripts = new ArrayList<SchemaScript>();
      if (like(catalog, SchemaScript.CATALOG) && like(schema, SchemaScript.CATALOG)) {
         for (SchemaScript script : SchemaScript.all()) {
            if (script.isTable() == tables && (includeSystem || !script.isSystem()) && like(name, script.name())) {
               scripts.add(script);
            }
         }
      }
      return scripts;
   }

   /**
    * Runs SQL on a sys_ table through SystemTableMetadata (params gives the @parameters, may be
    * null) and records it for sys_querystats.
    */
   public ResultCursor execute(String sql, ParameterCollection params) throws Exception {
      QueryStat stat = QueryStatHelper.start(Integer.toHexString(System.identityHashCode(this)), sql);
      try {
         return new SystemTableMetadata(this).execute(Statement.parse(sql), params);
      } finally {
         stat.running = false;
      }
   }

   public ProviderNode getNode() {
      return this.node;
   }

   /**
    * Reports the last batch run on the connection, for sys_identity: its SQL, batch id and result
    * rows (see LastSync).
    */
   public void reportBatch(String sql, String batch, List<MetadataRow> rows) throws HttpErrors {
      this.lastSync = new LastSync(Statement.parse(sql), batch, rows);
   }

   public LastSync getLastSync() {
      return this.lastSync;
   }

   public ResultInfoTable getResultInfoTable() {
      return this.resultInfo;
   }

   /**
    * The replication runs of the connection, for sys_syncstatus; a replication adds its run here.
    */
   public List<ReplicateReader.Run> getReplicationSource() {
      return this.replications;
   }

   private static boolean like(String pattern, String value) {
      return pattern == null || LikePatterns.matches(value, Strings.likePattern(pattern));
   }

   // The Drive calls of the provider contract.

   private static final String FOLDER = "application/vnd.google-apps.folder";
   private final DriveListing drive = new DriveListing();
   private final Map<ResultKey, Object> results = new TreeMap<ResultKey, Object>();
   private ProviderOptions options = new ProviderOptions();
   private String user;

   /**
    * The password is the OAuth access token that the Drive calls send.
    */
   @Override
   public void setCredentials(String user, String password) {
      this.user = user;
      this.properties.put("OAuthAccessToken", password);
   }

   /**
    * One page (from pageToken, when given) of the files, all but folders, in the folder (any when
    * folderId is null or empty) that the Drive q expression query, when given, selects. The other
    * list calls take query and pageToken alike; getResult(NextPageToken) gives the next page.
    */
   @Override
   public ResourceInfo[] listFiles(String folderId, String query, String pageToken) throws ProviderException {
      return this.list(new ResourceInfo[0], "listFiles", DriveClient::listResources, pageToken, inParents(folderId), "mimeType != '" + FOLDER + "'", query);
   }

   @Override
   public ResourceInfo[] listFolders(String folderId, String query, String pageToken) throws ProviderException {
      return this.list(new ResourceInfo[0], "listFolders", DriveClient::listResources, pageToken, inParents(folderId), "mimeType = '" + FOLDER + "'", query);
   }

   @Override
   public RevisionInfo[] listRevisions(String fileId, String query, String pageToken) throws ProviderException {
      return this.list(new RevisionInfo[0], "listRevisions", client -> client.listRevisions(fileId), pageToken, query);
   }

   @Override
   public PermissionInfo[] listPermissions(String fileId, String query, String pageToken) throws ProviderException {
      return this.list(new PermissionInfo[0], "listPermissions", client -> client.listPermissions(fileId), pageToken, query);
   }

   /**
    * The files and folders in the folder (folderId required) that query selects.
    */
   @Override
   public ChildInfo[] listChildren(String folderId, String query, String pageToken) throws ProviderException {
      return this.list(new ChildInfo[0], "listChildren", client -> client.listChildren(folderId), pageToken, query);
   }

   private static String inParents(String folderId) {
      return Strings.isNullOrEmpty(folderId) ? null : "'" + folderId + "' in parents";
   }

   /**
    * One page of a Drive list call with the given terms ANDed as its q; keeps the next page token.
    * The call's request and response go to the logfile under its name.
    */
   private <T> T[] list(T[] type, String name, DriveCall call, String pageToken, String... terms) throws ProviderException {
      DriveClient client = this.drive.open(this.properties);
      if (this.options.pageSize > 0) {
         client.config("PageSize=" + this.options.pageSize);
      }
      if (!Strings.isNullOrEmpty(pageToken)) {
         client.addQueryParam("pageToken", pageToken);
      }
      String q = String.join(" and ", Arrays.stream(terms).filter(term -> !Strings.isNullOrEmpty(term)).map(term -> "(" + term + ")").toList());
      if (!q.isEmpty()) {
         client.addQueryParam("q", q);
      }
      try {
         this.drive.logRequest(name);
         call.run(client);
      } finally {
         this.drive.logResponse();
      }
      this.results.put(ResultKey.NextPageToken, client.getNextPageMarker());
      return this.drive.found.toArray(type);
   }

   private interface DriveCall {
      void run(DriveClient client) throws ProviderException;
   }

   @Override
   public Object getResult(ResultKey key) {
      return this.results.get(key);
   }

   @Override
   public void setOptions(ProviderOptions options) {
      this.options = options;
   }

   /**
    * Builds the Drive query of a table's select with DriveQueryBuilder on the table's columns and
    * the StaticMIMEType its script sets. A filter on a column the table lacks throws
    * IllegalArgumentException.
    */
   @Override
   public ProviderRequest getRequest(RequestSpec spec) {
      try {
         String table = spec.select.getTable();
         DriveQueryBuilder builder = new DriveQueryBuilder();
         builder.setSchema(new QuerySchema(this.getColumns(null, null, table, new ColumnRequest())));
         builder.setSearchSettings(spec.select);
         for (SchemaScript script : this.scripts(null, null, table, true, false)) {
            builder.setMimeType(script.mimeType);
         }
         String q = builder.buildQuery();
         String orderBy = spec.orderBy == null ? "" : builder.buildOrderBy(spec.orderBy);
         return new ProviderRequest(q, orderBy, builder.isQueryExpressible(), builder.getTeamDriveId());
      } catch (UnknownFieldException | DataProviderException e) {
         throw new IllegalArgumentException(e.getMessage(), e);
      }
   }

   @Override
   public ProviderSession getSession() {
      return new ProviderSession(this.user, this.getValue("OAuthAccessToken"));
   }
}
