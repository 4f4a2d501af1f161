/*
 * Serves the virtual sys_* metadata tables of a driver connection: it declares the columns of each
 * table and answers SELECT queries on them by calling the connection's metadata methods and
 * turning the results into MetadataRow lists. getSystemTableColumns maps a table name to a column
 * definition list that is built lazily, held in static fields and guarded by one shared lock.
 * executeRequest checks and rewrites the query, pulls catalog, schema, table, column and other
 * values out of the WHERE clause, and then dispatches on the table name to a build*Rows method.
 * Column pairs read from configuration extend several tables, in both their headers and their
 * rows. executeRequest stores the raw schema, table, column and procedure filters in instance
 * fields, and the builders read them afterwards.
 */
package JalraRa;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Implements MetadataTable for the sys_* tables. All row data comes from the DriverConnection
 * captured from the provider. Scans run through a ScanExecutor built from the request, and updates
 * get an UpdateExecutor with ExecutionMode.None.
 */
public class SystemTableMetadata extends BaseMetadataTable implements MetadataTable {

  /**
   * One monitor for every lazy header build in the class. It is static because the lists it guards
   * are static and are shared by all instances.
   */
  static private Object lock = new Object();
  
  /**
   * Cached column definitions, one list per sys_* table. Each stays null until its get*Table
   * method first runs under lock and is never rebuilt afterwards, so custom columns read from
   * configuration at that moment stay fixed for the life of the class.
   */
  static private List<ColumnInfo> catalogsColumns;
  static private List<ColumnInfo> schemasColumns;

  /**
   * Header of sys_tablesviews. Its order has to match the positional values that
   * buildTableViewRows appends for each row.
   */
  static private List<ColumnInfo> tablesViewsColumns;
  static private List<ColumnInfo> tablesColumns;

  static private List<ColumnInfo> viewsColumns;
  static private List<ColumnInfo> tableColumnsColumns;
  static private List<ColumnInfo> viewColumnsColumns;
  static private List<ColumnInfo> proceduresColumns;
  static private List<ColumnInfo> procedureParametersColumns;
  static private List<ColumnInfo> keyColumnsColumns;
  static private List<ColumnInfo> foreignKeyColumns;
  static private List<ColumnInfo> connectionPropsColumns;
  static private List<ColumnInfo> sqlInfoColumns;
  static private List<ColumnInfo> queryStatsColumns;
  static private List<ColumnInfo> syncStatusColumns;
  static private List<ColumnInfo> identityColumns;
  static private List<ColumnInfo> indexesColumns;
  static private List<ColumnInfo> optionsColumns;
  static private List<ColumnInfo> informationColumns;
  
  /**
   * Maps each sys_tablesviews column name, in lower case, to its position in tablesViewsColumns.
   * Only getTablesViewsTable sets it, and buildTableViewRows uses it as the key map of every
   * FieldSet it builds.
   */
  static private HashMap tablesViewsColumnIndex;

  /**
   * Column pairs read from configuration, each holding an output column name and the property name
   * it is read from. readCustomColumns returns an empty list when its setting is missing, so each
   * list is non-null once its load* method has run, and null only before that.
   */
  static private List<CustomColumn> customTableColumns;
  static private List<CustomColumn> customViewColumns;
  static private List<CustomColumn> customTables;
  static private List<CustomColumn> customViews;
  /**
   * Merged pairs for sys_tablesviews: every custom table column first, then each custom view
   * column whose output name is not already present. Only getTablesViewsTable assigns it.
   */
  static private List<CustomColumn> customTablesViews;
  static private List<CustomColumn> customCatalogs;
  
  /**
   * Kind codes that select behaviour by comparison. In buildColumnRows, any kind of KIND_VIEW or
   * above reads key columns, and KIND_COLUMN also drops columns that are not keys.
   * buildKeyColumnRows treats KIND_KEY as foreign keys only, KIND_COLUMN as primary keys only, and
   * any other kind as both.
   */
  private static final int KIND_TABLE = 1;
  private static final int KIND_VIEW = 2;
  private static final int KIND_COLUMN = 3;
  private static final int KIND_KEY = 4;
  
  /**
   * buildForeignKeyRows fetches exported keys when the kind is KIND_OPTION and imported keys for
   * any other kind, KIND_PROCEDURE included.
   */
  private static final int KIND_PROCEDURE = 5;  
  private static final int KIND_OPTION = 6;

  private static String foreignKeyNameFormat = "FK_{0}_{1}_REF_{2}_{3}";
  
  /**
   * Raw filter strings taken from the WHERE clause of the current request, or null when the clause
   * has no such condition. executeRequest sets them before any builder runs, and the builders
   * apply them as a second filter pass over the fetched metadata.
   */
  private String schemaFilter;
  private String tableFilter;
  private String columnFilter;
  private String procedureFilter;
  
  /**
   * The character set passed, together with a backslash, to Strings.escapeWildcards when
   * executeRequest turns a filter into a plain name.
   */
  private char[] escapeChars = new char[] { '%', '_', '^', '[', ']', '\\' };

  /**
   * Null when the provider is not a DriverConnection. Every row builder dereferences it without a
   * check, so a scan needs a DriverConnection provider.
   */
  private DriverConnection connection;
  /**
   * Taken from the connection only in the constructor; setDataProvider does not refresh it.
   */
  private SqlSettings dataSourceSettings;
  
  /**
   * Creates a new SystemTableMetadata object.
   * 
   * @param provider
   *          the current {@link DataProvider} object
   */
  public SystemTableMetadata(DataProvider provider) {
    // The base class receives the provider and a null second argument. Only DriverConnection
    // providers fill the two fields below; any other provider leaves both of them null.
    super(provider, null);
    if (provider instanceof DriverConnection) {
      connection = (DriverConnection)provider;
      dataSourceSettings = connection.getSqlSettings();
    }
  }

  @Override
  public void setDataProvider(DataProvider provider) {    
    // Replaces the connection only for DriverConnection providers; any other provider is ignored
    // and the previous connection stays. dataSourceSettings keeps the value read in the
    // constructor.
    if (provider instanceof DriverConnection) {
      connection = (DriverConnection)provider;      
    }
  }

  @Override
  public Executor createScanExecutor(Request request) throws Exception {
    return new ScanExecutor(request);
  }

  @Override
  public Executor createUpdateExecutor(Request request) throws Exception {    
    // Update requests always get an executor in ExecutionMode.None, whatever the request contains.
    return new UpdateExecutor(ExecutionMode.None);
  }
  
  @Override
  public DataProvider getDataProvider() {
    // Returns the captured DriverConnection, which is null if no DriverConnection was ever
    // supplied.
    return connection;
  }

  /**
   * Returns the DriverCapabilities of the current connection.
   * 
   * @return the DriverCapabilities
   */
  @Override
  public DriverCapabilities getDriverCapabilities() {
    // Dereferences the connection, so a provider that is not a DriverConnection makes this fail.
    return connection.getCapabilities();
  }

  /**
   * Returns an array containing the ColumnInfo objects for a system table
   * 
   * @param catalogName
   *          the catalog name
   * @param schemaName
   *          the schema name
   * @param tableName
   *          The name of the table to retrieve the column information for.
   **/
  @Override
  public ColumnInfo[] getSystemTableColumns(String catalogName, String schemaName, String tableName) throws Exception {
    // The catalog and schema arguments are ignored; only the table name picks the header, matched
    // through Strings.isEqual. Two names lead to the connection properties header. Each header is
    // built once under lock, and any other name throws a DataProviderException.
    ColumnSet columns;
    if (Strings.isEqual("sys_catalogs", tableName)) {
      columns = getCatalogsTable();
    } else if (Strings.isEqual("sys_schemas", tableName)) {
      columns = getSchemasTable();
    } else if (Strings.isEqual("sys_tables", tableName)) {
      columns = getTablesTable();
    } else if (Strings.isEqual("sys_views", tableName)) {
      columns = getViewsTable();
    } else if (Strings.isEqual("sys_tablesviews", tableName)) {
      columns = getTablesViewsTable();
    } else if (Strings.isEqual("sys_tablecolumns", tableName)) {
      columns = getTableColumnsTable();
    } else if (Strings.isEqual("sys_viewcolumns", tableName)) {
      columns = getViewColumnsTable();
    } else if (Strings.isEqual("sys_procedures", tableName)) {
      columns = getProceduresTable();
    } else if (Strings.isEqual("sys_procedureparameters", tableName)) {
      columns = getProcedureParametersTable();
    } else if (Strings.isEqual("sys_keycolumns", tableName)) {
      columns = getKeyColumnsTable();
    } else if (Strings.isEqual("sys_foreignkeys", tableName)) {
      columns = getForeignKeysTable();
    } else if (Strings.isEqual("sys_connection_props", tableName) || Strings.isEqual("sys_connection_properties", tableName)) {
      columns = getConnectionPropsTable();
    } else if (Strings.isEqual("sys_sqlinfo", tableName)) {
      columns = getSqlInfoTable();
    } else if (Strings.isEqual("sys_querystats", tableName)) {
      columns = getQueryStatsTable();
    } else if (Strings.isEqual("sys_syncstatus", tableName)) {
      columns = getSyncStatusTable();
    } else if (Strings.isEqual("sys_identity", tableName)) {
      columns = getIdentityTable();
    } else if (Strings.isEqual("sys_indexes", tableName)) {
      columns = getIndexesTable();
    } else if (Strings.isEqual("sys_options", tableName)) {
        columns = getOptionsTable();
    } else if (Strings.isEqual("sys_information", tableName)) {
      columns = getInformationTable();
    } else {
      throw new DataProviderException("", Messages.format("The table [{0}] does not exist.", tableName));
    }
    // Each call returns the ColumnInfo array of a new ColumnSet built from a copied array, so
    // callers cannot change the cached list by editing the array, although the ColumnInfo objects
    // inside are shared.
    return columns.getColumns();
  }

  @Override
  public ResultCursor executeRequest(Request request, ParameterCollection params, int flags) throws Exception {
    // Answers one SELECT on a sys_* table. It first resolves and rewrites the query source, then
    // reads filter values from the WHERE clause, and then builds the rows for the table the query
    // names. Any statement without a SELECT part is refused with HTTP 400 before anything else
    // happens.
    Statement statement = request.getStatement();
    if (statement.getSelect() == null) {
      throw HttpErrors.create(400, Messages.format("Only SELECT queries can be executed on metadata tables."));
    }
    SelectStatement select = statement.getSelect();
    TableReference tref = select.getTableReference();
    Hashtable tableNames = new Hashtable();
    // Only runs when the FROM clause names a table. The header lookup throws for unknown names,
    // and the header is registered under the lowercased SELECT table name so that the resolver and
    // the ReferenceRewriter can bind column references to it.
    if (tref != null && !Strings.isNullOrEmpty(tref.getTable())) {
      ColumnInfo[] cols = getSystemTableColumns(tref.getCatalog(), tref.getSchema(), tref.getTable());
      if (!Strings.isNullOrEmpty(select.getTableName())) {
        tableNames.put(select.getTableName().toLowerCase(), new ColumnSet(cols));        
      }
      MetadataResolver resolver = new MetadataResolver(connection);
      resolver.resolve(statement, tableNames);
      select.replaceSource(new ReferenceRewriter(connection, resolver, tref.getCatalog(), tref.getSchema(), tref.getTable(), tableNames));
    }

    // For an empty-result request, the rewritten SELECT is returned over an empty row list, and no
    // connection metadata method is called.
    if (OperationFlags.isEmptyResult(flags)) {
      return new QueryResult(new ArrayList(), select, connection, null);  
    }
    
    List<MetadataRow> rowList = null;

    String catalogName = null;
    String schemaName = null;
    String tableName = null;
    String columnName = null;
    String[] tableType = null;
    boolean isKey = false;
    
    // IsPseudoColumn defaults to false when it is absent or cannot be parsed, so pseudo columns
    // are left out unless the query asks for them.
    boolean includePseudoColumns = Strings.toBoolean(getParameterValue(select, "IsPseudoColumn", params), false);
    catalogName = getParameterValue(select, "CatalogName", params);
    // These three reads pass checkAlias as true and keep the raw text in the filter fields. The
    // builders later apply that raw text, while the derived names below go to the connection
    // calls.
    schemaFilter = getValue(select, "SchemaName", params, true);
    
    tableFilter = getValue(select, "TableName", params, true);
    columnFilter = getValue(select, "ColumnName", params, true);
    // One builder is shared by all the conversions that follow, including the procedure branches.
    StringBuilder escapeBuilder = new StringBuilder();
                    
    // When no alias-aware filter is found, the plain parameter lookup is used. Otherwise the
    // filter is escaped, then unescaped into the builder, and the boolean result chooses between
    // null and the builder text. For example, with no SchemaName condition both lookups find
    // nothing and schemaName stays null, so the connection is asked for every schema.
    if (schemaFilter == null) {
      schemaName = getParameterValue(select, "SchemaName", params);
    } else {
      boolean emptyEscaped = Strings.unescapeInto(Strings.escapeWildcards(schemaFilter, escapeChars, '\\'), escapeBuilder);
      schemaName = emptyEscaped ? null : escapeBuilder.toString();
    }
    if (tableFilter == null) {
      tableName = getParameterValue(select, "TableName", params);
    } else {
      boolean emptyEscaped = Strings.unescapeInto(Strings.escapeWildcards(tableFilter, escapeChars, '\\'), escapeBuilder);
      tableName = emptyEscaped ? null : escapeBuilder.toString();
    }
    if (columnFilter == null) {
      columnName = getParameterValue(select, "ColumnName", params);
    } else {
      boolean emptyEscaped = Strings.unescapeInto(Strings.escapeWildcards(columnFilter, escapeChars, '\\'), escapeBuilder);
      columnName = emptyEscaped ? null : escapeBuilder.toString();
    }
        
    // Rows are built only when there is no WHERE clause, or when the value of the WHERE clause is
    // non-null and not equal to false. In every other case rowList stays null and an empty result
    // is returned at the end.
    Value hasRows = select.getWhere() == null ? null : select.getWhere().getValue();
    if (select.getWhere() == null || hasRows != null && !hasRows.equals(false)) {
      // sys_catalogs rows come from connection.getSchemas, and the custom catalog pairs fill the
      // extra columns.
      if (Strings.isEqual("sys_catalogs", select.getTableName())) {
        rowList = buildSchemaRows(customCatalogs);
      } else if (Strings.isEqual("sys_schemas", select.getTableName())) {
        // sys_schemas rows come from connection.getCatalogs, narrowed by the catalog name.
        rowList = buildCatalogRows(catalogName);
      } else if (Strings.isEqual("sys_tables", select.getTableName())) {
        // TableType may appear several times in the WHERE clause, so every occurrence is collected
        // and passed on as an array.
        tableType = getParameterValues(select, "TableType", params);
        rowList = buildTableRows(catalogName, schemaName, tableName, tableType, customTables);
      } else if (Strings.isEqual("sys_views", select.getTableName())) {
        rowList = buildViewRows(catalogName, schemaName, tableName, customViews);
      } else if (Strings.isEqual("sys_tablesviews", select.getTableName())) {
        rowList = buildTableViewRows(catalogName, schemaName, tableName);
      } else if (Strings.isEqual("sys_tablecolumns", select.getTableName())) {
        // When IsKey is true, KIND_COLUMN limits the listing to key columns and marks them as
        // keys; otherwise KIND_TABLE lists every column of the table.
        isKey =
            Strings.toBoolean(getParameterValue(select, "IsKey", params), false);
        rowList =
            buildColumnRows(catalogName, schemaName, tableName, columnName, isKey ? KIND_COLUMN : KIND_TABLE,
                includePseudoColumns, customTableColumns);
      } else if (Strings.isEqual("sys_viewcolumns", select.getTableName())) {
        // Same choice as for table columns, but the extra columns come from the custom view column
        // pairs.
        isKey = Strings.toBoolean(getParameterValue(select, "IsKey", params), false);
        rowList = buildColumnRows(catalogName, schemaName, tableName, columnName, isKey ? KIND_COLUMN : KIND_TABLE,
            includePseudoColumns, customViewColumns);
      } else if (Strings.isEqual("sys_indexes", select.getTableName())) {
        rowList = buildIndexRows(catalogName, schemaName, tableName);
      } else if (Strings.isEqual("sys_procedures", select.getTableName())) {
        // The catalog and schema are read again without the alias check, replacing the values read
        // earlier. ProcedureName is kept raw as procedureFilter and unescaped directly, without
        // the escapeWildcards step that the other filters go through.
        String procType = null;
        catalogName = getParameterValue(select, "CatalogName", params);
        schemaName = getParameterValue(select, "SchemaName", params);
        String proc = getParameterValue(select, "ProcedureName", params);
        procType = getParameterValue(select, "ProcedureType", params);
        procedureFilter = proc;
        boolean emptyEscaped = Strings.unescapeInto(procedureFilter, escapeBuilder);       
        proc = emptyEscaped ? null : escapeBuilder.toString();
        rowList = buildProcedureRows(catalogName, schemaName, proc, procType);
      } else if (Strings.isEqual("sys_procedureparameters", select.getTableName())) {
        // The ColumnName read here replaces the escaped column name, so the parameter filter in
        // buildProcedureParameterRows receives the raw value.
        catalogName = getParameterValue(select, "CatalogName", params);
        schemaName = getParameterValue(select, "SchemaName", params);
        String proc = getParameterValue(select, "ProcedureName", params);
        columnName = getParameterValue(select, "ColumnName", params);
        procedureFilter = proc;
        boolean emptyEscaped = Strings.unescapeInto(procedureFilter, escapeBuilder);       
        proc = emptyEscaped ? null : escapeBuilder.toString();
        rowList = buildProcedureParameterRows(catalogName, schemaName, proc, columnName);
      } else if (Strings.isEqual("sys_keycolumns", select.getTableName())) {
        // IsForeignKey takes precedence. When it is true the kind is KIND_KEY (foreign keys only).
        // Otherwise a true IsKey gives KIND_COLUMN (primary keys only), and when neither is set
        // the kind stays KIND_VIEW, which buildKeyColumnRows answers with both.
        int type = KIND_VIEW;
        boolean fkey = Strings.toBoolean(getParameterValue(select, "IsForeignKey", params), false);
        if (fkey) {
          type = KIND_KEY;
        } else {
          isKey = Strings.toBoolean(getParameterValue(select, "IsKey", params), false);
          if (isKey) {
            type = KIND_COLUMN;
          }
        }
        rowList = buildKeyColumnRows(catalogName, schemaName, tableName, columnName, type, includePseudoColumns, null);
      } else if (Strings.isEqual("sys_foreignkeys", select.getTableName())) {
        // Only the exact text FOREIGNKEY_TYPE_EXPORT selects exported keys. Any other value, or no
        // value at all, keeps KIND_PROCEDURE, which buildForeignKeyRows treats as imported keys.
        int type = KIND_PROCEDURE;
        String fkeyType = getParameterValue(select, "ForeignKeyType", params);
        if (Strings.isEqual("FOREIGNKEY_TYPE_EXPORT", fkeyType)) {
          type = KIND_OPTION;
        }
        rowList = buildForeignKeyRows(catalogName, schemaName, tableName, columnName, type, includePseudoColumns, null);
      } else if (Strings.isEqual("sys_connection_props", select.getTableName()) || Strings.isEqual("sys_connection_properties", select.getTableName())) {
        // Fills the Value of each property-table row whose name the connection holds. RTK,
        // OAuthClientId and OAuthClientSecret are skipped, compared without regard to case, so
        // their Value cells are never filled here. The membership test itself uses the exact name.
        ConnectionPropertyTable table = ConnectionProperties.getPropertyTable();
        List names = connection.getNames();
        for (int i = 0; i < table.size(); i++) {
          String name = Strings.nullToEmpty(table.getRow(i).get("PropertyName"));
          if (!name.equalsIgnoreCase("RTK") && !name.equalsIgnoreCase("OAuthClientId") && !name.equalsIgnoreCase("OAuthClientSecret") && names.contains(name)) {
            table.getRow(i).put("Value", connection.getValue(name));
          }
        }

        // add the persisted session properties
        for (int i = 0; i < names.size(); i++) {
          // Session properties are matched on the lowercased name, and the value is also read
          // under that lowercased name. Names containing the three excluded words are left out,
          // and each remaining one is appended as a new row whose values follow the property
          // table's field order.
          String name = ((String)names.get(i)).toLowerCase();
          if (name.startsWith("_persist_") &&!name.contains("rtk") && !name.contains("oauthclientid") && !name.contains("oauthclientsecret")) {
            ArrayList props = new ArrayList();
            props.add(name);
            props.add("This is a session property, used to save information about this connection.");
            props.add("String");
            props.add("");
            props.add("");
            props.add("Session");
            props.add("false");
            props.add(connection.getValue(name));
            props.add("True");
            props.add("True");
            props.add(name);
            table.addRow((String[])props.toArray(new String[props.size()]), ConnectionPropertyTable.ADD_AS_NEW);
          }
        }

        // build() runs after all rows have been added, and only then is the table turned into a
        // row list.
        table.build();
        rowList = table.toList();
      } else if (Strings.isEqual("sys_sqlinfo", select.getTableName())) {
        // The whole WHERE clause is passed on, so a single comparison on a sys_sqlinfo column can
        // narrow the fixed capability rows.
        rowList = buildRowsWithConnection(select.getWhere(), connection);
      } else if (Strings.isEqual("sys_querystats", select.getTableName())) {
        String id = getParameterValue(select, "Id", params);
        // Both Id and ConnectionId may be null; the selection itself happens inside
        // QueryStatHelper.getStats.
        rowList = buildQueryStatRows(getParameterValue(select, "ConnectionId", params), id);
      } else if (Strings.isEqual("sys_syncstatus", select.getTableName())) {
        String query = getParameterValue(select, "Query", params);
        // When the Query value is non-empty it is parsed into a replication scope; without it the
        // reader runs with a null scope.
        rowList = buildReplicateRows(query);
      } else if (Strings.isEqual("sys_identity", select.getTableName())) {
        // sys_identity reports the rows of the connection's last sync operation rather than static
        // metadata.
        rowList = buildSyncOperationRows();
      } else if (Strings.isEqual("sys_options", select.getTableName())) {
        // sys_options lists the ConfigStore settings, narrowed by the WHERE clause in the same way
        // as sys_sqlinfo.
        rowList = buildConnectionPropertyRowsFor(select.getWhere());
      } else if (Strings.isEqual("sys_information", select.getTableName())) {        
        rowList = buildInformationRows();        
      }
    }
    // rowList is still null when the WHERE check skipped every builder, and the null is replaced
    // with an empty list here.
    return new QueryResult(rowList == null ? new ArrayList<MetadataRow>() : rowList, select, connection, null);  
  }

  /**
   * Produces one row per SchemaInfo from connection.getSchemas, with CatalogName and then one
   * value per custom pair. Each custom value is read from the schema's properties by its source
   * name and stored under its output name. A connection failure is rethrown with the code
   * GetSchemas, and a null array gives an empty list.
   */
  private List<MetadataRow> buildSchemaRows(List<CustomColumn> customCatalogs) throws DataProviderException {
    SchemaInfo[] schemas = null;

    try {
      schemas = connection.getSchemas();
    } catch (Exception e) {
      throw new DataProviderException("GetSchemas", Strings.errorMessage(e), e);
    }

    List<MetadataRow> result = new ArrayList<MetadataRow>();
    if (schemas != null) {
      for (SchemaInfo schema : schemas) {
        MetadataRow row = RowFactory.create();
        row.put("CatalogName", schema.getCatalogName());
        // The parameter hides the static field of the same name. It is null when getCatalogsTable
        // has not run, and then only CatalogName is filled.
        if (customCatalogs != null) {
          for (CustomColumn column : customCatalogs) {
            row.put(column.outputName, schema.getProperty(column.sourceName));
          }
        }
        result.add(row);
      }
    }
    return result;
  }

  /**
   * Passes the catalog name to connection.getCatalogs and emits CatalogName and SchemaName for
   * each result. A null array gives an empty list, and failures are rethrown with the code
   * GetCatalogs.
   */
  private List<MetadataRow> buildCatalogRows(String catalogName) throws DataProviderException {
    CatalogInfo[] catalogs = null;

    try {
      catalogs = connection.getCatalogs(catalogName);
    } catch (Exception e) {
      throw new DataProviderException("GetCatalogs", Strings.errorMessage(e), e);
    }

    List<MetadataRow> result = new ArrayList<MetadataRow>();
    if (catalogs != null) {
      for (CatalogInfo catalog : catalogs) {
        MetadataRow row = RowFactory.create();
        row.put("CatalogName", catalog.getCatalogName());
        row.put("SchemaName", catalog.getSchemaName());
        result.add(row);
      }
    }
    return result;
  }

  private List<MetadataRow> buildTableRows(String catalogName, String schemaName, String tableName, String[] tableType, List<CustomColumn> customTables) throws DataProviderException {
    TableList tables = null;

    RequestOptions options = new RequestOptions();
    // Catalog schemas are expanded unless the connection turns this off, system tables are always
    // excluded, and sorting follows the SortTables value in ConfigStore, which defaults to true.
    options.expandCatalogSchemas = connection.getBoolean(ConnectionSetting.ExpandCatalogSchemas, true);
    options.includeSystem = false;
    options.sortTables = ConfigStore.instance.getBoolean(ConnectionSetting.SortTables, true);
        
    try {
      // When ConfigStore has any value for CustomizedTableTypeExtension, table listing goes
      // through getCustomTables instead of getTables. Either failure is wrapped with an empty
      // code.
      if (ConfigStore.instance.getString(ConnectionSetting.CustomizedTableTypeExtension, null) != null) {
        tables = connection.getCustomTables(catalogName, schemaName, tableName, tableType, options);
      } else {
        tables = connection.getTables(catalogName, schemaName, tableName, tableType, options);
      }
    } catch (Exception e) {
      throw new DataProviderException("", Strings.errorMessage(e), e);
    }

    // The filter pass runs only when unescapeInto, called with a null builder, returns true for a
    // non-null filter. It then keeps the entries whose SchemaName or TableName passes filter mode
    // 5. The same two-step check repeats in every builder below.
    if (Strings.unescapeInto(schemaFilter, null) && schemaFilter != null) {
      tables.filter(5, schemaFilter, "SchemaName");
    }
    if (Strings.unescapeInto(tableFilter, null) && tableFilter != null) {
      tables.filter(5, tableFilter, "TableName");
    }

    List<MetadataRow> result = new ArrayList<MetadataRow>();
    // Rows follow the order of the TableList. Custom columns are read from each table's properties
    // by their source names and stored under their output names.
    for (int i = 0; i < tables.getCount(); i++) {
      MetadataRow row = RowFactory.create();
      TableInfo table = tables.get(i);
      row.put("CatalogName", table.getCatalogName());
      row.put("SchemaName", table.getSchemaName());
      row.put("TableName", table.getTableName());
      row.put("TableType", table.getTableType());
      row.put("Description", table.getDescription());

      if (customTables != null) {        
        for (CustomColumn column : customTables) {          
          row.put(column.outputName, table.getProperty(column.sourceName));
        }
      }
      result.add(row);
    }
    return result;
  }
  
  /**
   * Reports the outcome of the last sync operation on the connection, one row per affected record.
   * A null sync record gives an empty list. The Operation label comes from the statement type:
   * INSERT, UPDATE, DELETE and UPSERT map to past-tense labels, and a missing statement or any
   * other type gives UNKNOWN.
   */
  private List<MetadataRow> buildSyncOperationRows() throws Exception {
    LastSync   syncInfo = connection.getLastSync();
    List<MetadataRow> list = new ArrayList<MetadataRow>();
    
    if (syncInfo != null) {
      // findPrimaryKeyName gives the first key column of the synced table, or an empty string when
      // it has none or the lookup fails.
      String idColumn = findPrimaryKeyName(syncInfo.getTableReference(), connection);
      List rows = syncInfo.getRows();
      String batch = syncInfo.getBatch();
      Statement stmt = syncInfo.getStatement();
      String operation = "UNKNOWN";
      if (stmt != null) {
        if (stmt.getOperationType() == OperationType.INSERT) {
          operation = "INSERTED";
        } else if (stmt.getOperationType() == OperationType.UPDATE) {
          operation = "UPDATED";
        } else if (stmt.getOperationType() == OperationType.DELETE) {
          operation = "DELETED";
        } else if (stmt.getOperationType() == OperationType.UPSERT) {
          operation = "UPSERTED";
        }
      }
      // When the sync record holds rows, Id is read from the key column, or from a field named Id
      // when there is no key. A failed row gets a Message only when ErrorMessage is non-empty:
      // status code 404 with message "Not found" gives "404:Not found", and with no code the
      // Message is just FAILED.
      if (rows != null) {
        for (Object rowObject : rows) {
          MetadataRow row = (MetadataRow)rowObject;
          MetadataRow m = RowFactory.create();
          m.put("Id", row.get(Strings.isNullOrEmpty(idColumn) ? "Id" : idColumn));
          m.put("Batch", batch);
          m.put("Operation", operation);
          // Success defaults to false, so a row without a parseable Success field is reported as a
          // failure.
          boolean success = Strings.toBoolean(row.get("Success"), false);
          if (!success) {
            String message = row.get("ErrorMessage");
            String code = row.get("ErrorStatusCode");
            if (!Strings.isNullOrEmpty(message)) {
              m.put("Message", Strings.isNullOrEmpty(code) ? "FAILED" : code + ":" + message);
            }
          }
          list.add(m);
        }
      } else {
        // Without stored rows, the LastResultInfo cursor from the result info table is read
        // instead. If opening it or reading its columns throws, the cursor is closed when it
        // exists and an empty list is returned.
        ResultCursor cursor = null;
        ColumnSet cs;
        ResultInfoTable r = connection.getResultInfoTable();
        try {
          cursor = r.get("LastResultInfo");          
          cs = new ColumnSet(cursor.getColumns());
        } catch (Exception e) {
          if (cursor != null) {
            cursor.close();
          }
          return list;
        }
        try {
          int successIndex = cs.indexOf("Success", null);
          int codeIndex = cs.indexOf("ErrorStatusCode", null);
          int messageIndex = cs.indexOf("ErrorMessage", null);
          // idIndex stays -1 when the synced table has no key column, and then the Id cell is left
          // unset for every row.
          int idIndex = Strings.isNullOrEmpty(idColumn) ? -1 : cs.indexOf(idColumn, null);        

          while (cursor.next()) {              
            MetadataRow m = RowFactory.create();
            if (idIndex > -1) {
              m.put("Id", (String)cursor.getValue(idIndex, Types.VARCHAR));
            }
            m.put("Batch", batch);
            m.put("Operation", operation);
            boolean success = (Boolean)cursor.getValue(successIndex, Types.BOOLEAN);
            // Failure messages use the same "code:message" or FAILED rule as the row-based branch
            // above.
            if (!success) {
               String message = (String)cursor.getValue(messageIndex, Types.VARCHAR);
               String code = (String)cursor.getValue(codeIndex, Types.VARCHAR);
               if (!Strings.isNullOrEmpty(message)) {
                 m.put("Message", Strings.isNullOrEmpty(code) ? "FAILED" : code + ":" + message);
               }
            }
            list.add(m);      
          }      
        } finally {
          // The cursor is always closed, even when a row read throws, and any error from close
          // itself is ignored.
          try {
            cursor.close();
          } catch (Exception e) {
            // eat exception on close            
          }
        }
      }
    }    
    return list;
  }
  
  /**
   * Lists index entries from connection.getIndexes. Boolean and numeric fields become strings
   * through concatenation, so IsUnique is the text "true" or "false". Connection errors are not
   * caught here.
   */
  private List<MetadataRow> buildIndexRows(String catalogName, String schemaName, String tableName) throws DataProviderException {
    IndexList indexes = connection.getIndexes(catalogName, schemaName, tableName);

    if (Strings.unescapeInto(schemaFilter, null) && schemaFilter != null) {
      indexes.filter(5, schemaFilter, "SchemaName");
    }
    if (Strings.unescapeInto(tableFilter, null) && tableFilter != null) {
      indexes.filter(5, tableFilter, "TableName");
    }

    List<MetadataRow> result = new ArrayList<MetadataRow>();
    for (int i = 0; i < indexes.getCount(); i++) {
      IndexInfo index = indexes.get(i);
      MetadataRow row = RowFactory.create();
      row.put("CatalogName", index.getCatalogName());
      row.put("SchemaName", index.getSchemaName());
      row.put("TableName", index.getTableName());
      row.put("IndexName", index.getIndexName());
      row.put("ColumnName", index.getColumnName());
      row.put("IsUnique", index.isUnique() + "");
      row.put("IsPrimary", index.isPrimary() + "");
      row.put("Type", index.getType() + "");
      row.put("SortOrder", index.getSortOrder());
      row.put("Ordinal_Position", index.getOrdinalPosition() + "");
      result.add(row);
    }
    return result;
  }

  /**
   * Lists views from connection.getViews with the same filter pass as tables. IsUpdateable is
   * computed with the type forced to VIEW, so it defaults to false unless the view's IsUpdateable
   * property says true.
   */
  private List<MetadataRow> buildViewRows(String catalogName, String schemaName, String tableName, List<CustomColumn> customViews) throws DataProviderException {
    TableList views = null;

    views = connection.getViews(catalogName, schemaName, tableName);

    if (Strings.unescapeInto(schemaFilter, null) && schemaFilter != null) {
      views.filter(5, schemaFilter, "SchemaName");
    }
    if (Strings.unescapeInto(tableFilter, null) && tableFilter != null) {
      views.filter(5, tableFilter, "TableName");
    }

    String v = "VIEW";

    List<MetadataRow> result = new ArrayList<MetadataRow>();

    for (int i = 0; i < views.getCount(); i++) {
      MetadataRow row = RowFactory.create();
      TableInfo view = views.get(i);
      row.put("CatalogName", view.getCatalogName());
      row.put("SchemaName", view.getSchemaName());
      row.put("TableName", view.getTableName());
      row.put("TableType", view.getTableType());
      row.put("Description", view.getDescription());
      row.put("IsUpdateable", isUpdatable(view, v));

      if (customViews != null) {
        for (CustomColumn column : customViews) {
          row.put(column.outputName, view.getProperty(column.sourceName));
        }
      }
      result.add(row);
    }
    return result;
  }

  /**
   * Lists tables and views together from one getTablesAndViews call, with the fourth argument
   * false. After filtering, the combined list is sorted only when the connection's SortTables
   * setting is true, which is the default.
   */
  private List<MetadataRow> buildTableViewRows(String catalogName, String schemaName, String tableName) throws DataProviderException {
    TableList tableViews = null;

    tableViews = connection.getTablesAndViews(catalogName, schemaName, tableName, false);

    if (Strings.unescapeInto(schemaFilter, null) && schemaFilter != null) {
      tableViews.filter(5, schemaFilter, "SchemaName");
    }
    if (Strings.unescapeInto(tableFilter, null) && tableFilter != null) {
      tableViews.filter(5, tableFilter, "TableName");
    }

    // sort the combined list of tables and views
    if (connection.getBoolean(ConnectionSetting.SortTables, true)) {
      tableViews.sort();
    }

    List result = new ArrayList();

    for (int i = 0; i < tableViews.getCount(); i++) {
      // Values are added by position, so the appends below must follow the order of
      // tablesViewsColumns: six fixed columns, then one per custom column of the header.
      // tablesViewsColumnIndex is only set by getTablesViewsTable, which must have run before this
      // method.
      Vector<String> vec = new Vector<String>(tablesViewsColumnIndex.size());
      TableInfo tableView = tableViews.get(i);
      vec.add(tableView.getCatalogName());
      vec.add(tableView.getSchemaName());
      vec.add(tableView.getTableName());
      vec.add(tableView.getTableType());
      vec.add(tableView.getDescription());
      // A null type filter makes isUpdatable use the row's own type, so rows typed VIEW default to
      // false and every other type defaults to true.
      vec.add(isUpdatable(tableView, null));

      // Only rows whose type is exactly "TABLE" take a custom column's value from its table source.
      // Every other type, views included, takes it from its view source; a column without that
      // source gets null.
      boolean tableType = Strings.isEqual("TABLE", tableView.getTableType());

      // customTablesViews is null until getTablesViewsTable has run, and then no custom values are
      // appended.
      if (customTablesViews != null) {
        for (CustomColumn column : customTablesViews) {
          String source = null;
          // The source is the first entry with the same output name in the chosen list;
          // customTables and customViews were both loaded by getAllCustomTableColumns.
          for (CustomColumn custom : tableType ? customTables : customViews) {
            if (source == null && custom.matches(column)) {
              source = custom.sourceName;
            }
          }
          vec.add(source == null ? null : tableView.getProperty(source));
        }
      }

      // The positional vector and the name-to-position map form one FieldSet, wrapped first as a
      // JoinedRow and then as a KeyedRow.
      result.add(new KeyedRow(new JoinedRow("", new FieldSet(false, tablesViewsColumnIndex, vec, null)), true));
    }
    return result;
  }

  /**
   * Builds the rows of column information for a table or view.
   */
  private List<MetadataRow> buildColumnRows(String catalogName, String schemaName, String tableName, String columnName,
      int kind, boolean includePseudoColumn, List<CustomColumn> customTableColumns) throws DataProviderException {
    // Lists column metadata for one table. It starts from an empty ColumnSet, so when the
    // connection lookup fails, the error is logged at level 1 and the method returns no rows
    // instead of throwing.
    ColumnSet columns = new ColumnSet();
    // Any kind of KIND_VIEW or above reads key columns through getKeyColumns. The other kinds
    // request full column info with keys and descriptions, without forcing a refresh.
    if (kind >= KIND_VIEW) {
      try {
        columns = connection.getKeyColumns(catalogName, schemaName, tableName);
      } catch (Exception e) {
        connection.log(ErrorText.describe(e), 1);
      }
    } else {    
      ColumnRequest columnRequest = new ColumnRequest();
      columnRequest.includeKeys = true;
      columnRequest.refresh = false;
      columnRequest.includeDescriptions = true;

      // The connection property ShowAPICallColumn, default false, adds the API call column to the
      // request.
      if (connection.getBooleanProperty("ShowAPICallColumn", false)) {
        columnRequest.includeApiCallColumn = true;
      }

      try {
        ColumnInfo[] list = connection.getColumns(catalogName, schemaName, tableName, columnRequest);
        columns = new ColumnSet(list);      
      } catch (Exception e) {
        connection.log(ErrorText.describe(e), 1);
      }
    }
    if (Strings.unescapeInto(schemaFilter, null) && schemaFilter != null) {
      columns.filter(5, schemaFilter, "SchemaName");
    }
    if (Strings.unescapeInto(tableFilter, null) && tableFilter != null) {
      columns.filter(5, tableFilter, "TableName");
    }
    if (Strings.unescapeInto(columnFilter, null) && columnFilter != null) {
      columns.filter(5, columnFilter, "ColumnName");
    }
    
    // The PseudoColumns connection value lists pseudo columns per table; here it is narrowed to
    // this table name.
    List pseudo = ColumnFactory.getPseudoColumns(connection.getValue("PseudoColumns"), tableName);    
    List<MetadataRow> result = new ArrayList<MetadataRow>();
    for (int i = 0; i < columns.getCount(); i++) {
      MetadataRow row = RowFactory.create();
      ColumnInfo column = columns.getColumn(i);
      boolean isPseudo =  Strings.toBoolean(column.getProperty("IsPseudoColumn"), false);
      // The conditional operator binds last, so this reads as includePseudoColumn ? isPseudo :
      // (!isPseudo || listed). With the flag true only pseudo columns pass. With it false,
      // ordinary columns pass, and so do pseudo columns that PseudoColumns lists for this table.
      if (includePseudoColumn ? isPseudo : !isPseudo || ColumnFactory.containsColumn(pseudo, column.getColumnName())) {
        // The cast only holds because KIND_COLUMN filled columns from getKeyColumns. If that
        // lookup failed, the plain empty ColumnSet means the loop body never runs.
        if (kind == KIND_COLUMN && !((KeyColumnSet)columns).isKeyColumn(i)) {
          continue;
        }
        // When a column name is given, Strings.isEqual must match it against each column; a null
        // name keeps every column.
        if (columnName == null || Strings.isEqual(columnName, columns.getColumnName(i))) {
          row.put("CatalogName", column.getCatalogName());
          row.put("SchemaName", column.getSchemaName());
          row.put("TableName", column.getTableName());
          row.put("ColumnName", column.getColumnName());
          int type = column.getDataType();
          row.put("DataType", type + "");
          row.put("DataTypeName", TypeNames.getName(column, connection.getSqlSettings()));
          // Length, NumericScale and NumericPrecision are written only when they are zero or more,
          // so a negative value leaves the cell unset rather than writing -1.
          if (column.getLength() > -1) {
            row.put("Length", column.getLength() + "");
          }
          if (column.getScale() > -1) {
            row.put("NumericScale", column.getScale() + "");
          }
          row.put("IsNullable", column.isNullable() + "");
          row.put("Description", column.getDescription());
          row.put("Ordinal", column.getOrdinal() + "");
          row.put("IsAutoIncrement", column.isAutoIncrement() + "");
          row.put("IsGeneratedColumn", column.isGenerated() + "");
          row.put("IsOwnedByDb", column.isOwnedByDb() + "");
          row.put("IsReadOnly", column.isReadOnly() + "");
          row.put("IsKey", column.isKey() + "");
          // PrimaryKeyName is copied only for key columns and comes from the column's properties.
          if (column.isKey()) {
            row.put("PrimaryKeyName", column.getProperty("PrimaryKeyName"));
          }
          row.put("IsArray", Strings.toBoolean(column.getProperty("IsArray"), false) ? "true" : "false");
          row.put("IsPseudoColumn", isPseudo ? "true" : "false");
          if (column.getPrecision() > -1) {
            row.put("NumericPrecision", column.getPrecision() + "");
          }
          // Each custom pair reads a column property by its source name and stores it under its
          // output name.
          if (customTableColumns != null) {
            for (CustomColumn custom : customTableColumns) {
              row.put(custom.outputName, column.getProperty(custom.sourceName));
            }
          }
          row.put("IsHidden", column.isHidden() + "");
          // In key-only mode every row is forced to IsKey true and gains IsForeignKey false,
          // overriding the value written above.
          if (kind == KIND_COLUMN) {
            row.put("IsKey", "true");
            row.put("IsForeignKey", "false");
          }
          result.add(row);
        }
      }
    }
    return result;
  }

  /**
   * Creates a list of key columns serialized into "metadata row" format.
   */
  private List<MetadataRow> buildKeyColumnRows(String catalogName, String schemaName, String tableName, String columnName, int kind, boolean includePseudoColumns, List<CustomColumn> customTableColumns)
      throws Exception {
    // KIND_KEY and KIND_COLUMN return early. Any other kind falls through and returns primary key
    // rows followed by imported foreign key rows. KIND_PROCEDURE is passed so that
    // buildForeignKeyRows takes its import branch.
    if (kind == KIND_KEY) {
      return buildForeignKeyRows(catalogName, schemaName, tableName, columnName, KIND_PROCEDURE, includePseudoColumns, customTableColumns);
    }
    if (kind == KIND_COLUMN) {
      return buildPrimaryKeyRows(catalogName, schemaName, tableName);
    }
    // buildPrimaryKeyRows returns a new ArrayList, so appending the foreign key rows to it changes
    // no shared state.
    List<MetadataRow> rows = buildPrimaryKeyRows(catalogName, schemaName, tableName);
    rows.addAll(buildForeignKeyRows(catalogName, schemaName, tableName, columnName, KIND_PROCEDURE, includePseudoColumns, customTableColumns));
    return rows;
  }

  /**
   * Keeps only the columns that getKeyColumns marks as keys. Unlike buildColumnRows, a failure
   * here propagates to the caller instead of being logged.
   */
  private List<MetadataRow> buildPrimaryKeyRows(String catalogName, String schemaName, String tableName) throws DataProviderException {
    ColumnSet keys = connection.getKeyColumns(catalogName, schemaName, tableName);
    ColumnSet list = new ColumnSet();
    for (ColumnInfo col : keys.getColumns()) {
      if (col.isKey() == true) {
        list.add(col);
      }
    }

    return buildPrimaryKeyRowsFromColumns(list.getColumns());
  }

  /**
   * Direction argument 2 asks for exported keys and 1 for imported ones. A failed lookup is logged
   * at level 1 and leaves the empty array, so the result has no rows.
   */
  private List<MetadataRow> buildForeignKeyRows(String catalogName, String schemaName, String tableName, String columnName, int kind, boolean includePseudoColumn, List<CustomColumn> customTableColumns)
      throws DataProviderException {

    ForeignKeyInfo[] keys = new ForeignKeyInfo[0];

    if (kind == KIND_OPTION) {
      try {
        keys = connection.getForeignKeys(catalogName, schemaName, tableName, 2);
      } catch (Exception e) {
        connection.log(ErrorText.describe(e), 1);
      }
      return buildForeignKeyRowsFromKeys(keys, "FOREIGNKEY_TYPE_EXPORT");
    } else {
      try {
        keys = connection.getForeignKeys(catalogName, schemaName, tableName, 1);
      } catch (Exception e) {
        connection.log(ErrorText.describe(e), 1);
      }
      return buildForeignKeyRowsFromKeys(keys, "FOREIGNKEY_TYPE_IMPORT");
    }
  }

  /**
   * Builds the collection of procedure list.
   */
  private List<MetadataRow> buildProcedureRows(String catalogName, String schemaName, String procedureName, String procedureType) throws DataProviderException {
    // Fetches procedures with the fourth argument false, then filters by schema and procedure
    // name. It filters by ProcedureType only when a non-empty type was given.
    ProcedureList procedures = null;
    procedures = connection.getProcedures(catalogName, schemaName, procedureName, false);
    if (Strings.unescapeInto(schemaFilter, null) && schemaFilter != null) {
      procedures.filter(5, schemaFilter, "SchemaName");
    }
    if (Strings.unescapeInto(procedureFilter, null) && procedureFilter != null) {
      procedures.filter(5, procedureFilter, "ProcedureName");
    }
    if (!Strings.isNullOrEmpty(procedureType)) {
      procedures.filter(5, procedureType, "ProcedureType");
    }

    List<MetadataRow> procedureList = new ArrayList<MetadataRow>();
    for (int i = 0; i < procedures.getCount(); i++) {
      MetadataRow row = RowFactory.create();
      ProcedureInfo procedure = procedures.get(i);
      row.put("CatalogName", procedure.getCatalogName());
      row.put("SchemaName", procedure.getSchemaName());
      row.put("ProcedureName", procedure.getProcedureName());
      row.put("Description", procedure.getDescription());
      row.put("ProcedureType", procedure.getProcedureType());
      procedureList.add(row);
    }
    return procedureList;
  }

  private List<MetadataRow> buildProcedureParameterRows(String catalogName, String schemaName, String procedureName,
      String columnName) throws DataProviderException {
    
    // Applies the raw column filter and then the ColumnName parameter, so a parameter has to pass
    // both filters to be kept.
    ProcedureParameterList parameters = null;
    parameters = connection.getProcedureParameters(catalogName, schemaName, procedureName);
    if (Strings.unescapeInto(schemaFilter, null) && schemaFilter != null) {
      parameters.filter(5, schemaFilter, "SchemaName");
    }
    if (Strings.unescapeInto(procedureFilter, null) && procedureFilter != null) {
      parameters.filter(5, procedureFilter, "ProcedureName");
    }
    if (Strings.unescapeInto(columnFilter, null) && columnFilter != null) {
      parameters.filter(5, columnFilter, "ColumnName");
    }
    if (!Strings.isNullOrEmpty(columnName)) {
      parameters.filter(5, columnName, "ColumnName");
    }

    List<MetadataRow> procedureParameterList = new ArrayList<MetadataRow>();

    for (int i = 0; i < parameters.getCount(); i++) {
      MetadataRow row = RowFactory.create();
      ProcedureParameterInfo parameter = parameters.get(i);
      row.put("CatalogName", parameter.getCatalogName());
      row.put("SchemaName", parameter.getSchemaName());
      row.put("ProcedureName", parameter.getProcedureName());
      row.put("ColumnName", parameter.getColumnName());
      // Unlike buildColumnRows, every numeric field is written, even when negative.
      row.put("Direction", parameter.getDirection() + "");
      row.put("DataType", parameter.getDataType() + "");
      row.put("DataTypeName", parameter.getDataTypeName());
      row.put("NumericPrecision", parameter.getPrecision() + "");
      row.put("Length", parameter.getLength() + "");
      // The key is spelled exactly like the header column declared in getProcedureParametersTable,
      // so the two must change together.
      row.put("NumbericScale", parameter.getScale() + "");
      row.put("IsNullable", parameter.isNullable() + "");
      row.put("IsRequired", parameter.isRequired() + "");
      row.put("IsArray", Strings.toBoolean(parameter.getProperty("IsArray"), false) ? "true" : "false");
      row.put("Description", parameter.getDescription());
      row.put("Ordinal", parameter.getOrdinal() + "");

      procedureParameterList.add(row);
    }
    return procedureParameterList;
  }

  /**
   * One row per QueryStat returned for the connection and id arguments, in the order the helper
   * returns them.
   */
  private List<MetadataRow> buildQueryStatRows(String connectionId, String id) throws DataProviderException {
    List<MetadataRow> stats = new ArrayList<MetadataRow>();

    QueryStat[] queryStats = QueryStatHelper.getStats(connectionId, id);
    for (QueryStat queryStat : queryStats) {
      stats.add(toQueryStatRow(queryStat));
    }

    return stats;
  }

  /**
   * Walks a ReplicateReader over the connection's replication source, optionally limited by a
   * scope parsed from the query. Times are written as yyyy-MM-dd'T'HH:mm:ssZ, including the
   * offset. Times, Info and Status are left unset when they are null.
   */
  private List<MetadataRow> buildReplicateRows(String query) throws Exception {    
    MetadataRow row = null;

    List<MetadataRow> stats = new ArrayList<MetadataRow>();

    ReplicationScope scope = null;
    if (!Strings.isNullOrEmpty(query)) {
      scope = Statement.parse(query).getReplicationScope();
    }
    ReplicateReader sysTable = ReplicateReader.create(connection, connection.getReplicationSource());
    sysTable.setScope(scope);

    while (sysTable.next()) {
      row = RowFactory.create();
      row.put("ReplicateId", sysTable.getReplicateId());
      row.put("Query", sysTable.getQuery());
      row.put("Source", sysTable.getSource());
      row.put("Destination", sysTable.getDestination());
      row.put("Other", sysTable.getOther());

      if (sysTable.getLastModTime() != null) {
        row.put("LastModTime", sysTable.getLastModTime().format("yyyy-MM-dd'T'HH:mm:ssZ"));
      }

      if (sysTable.getLastRunTime() != null) {
        row.put("LastRunTime", sysTable.getLastRunTime().format("yyyy-MM-dd'T'HH:mm:ssZ"));
      }

      row.put("AffectedRows", sysTable.getAffectedRows() + "");

      if (sysTable.getInfo() != null) {
        row.put("Info", sysTable.getInfo());
      }

      if (sysTable.getStatus() != null) {
        row.put("Status", sysTable.getStatus());
      }

      stats.add(row);
    }

    return stats;
  }

  /**
   * StartTime uses yyyy-MM-dd HH:mm:ss with no offset, unlike the sync status times. A null start
   * time gives a null cell.
   */
  static private MetadataRow toQueryStatRow(QueryStat obj) throws DataProviderException {
    MetadataRow stat = RowFactory.create();
    stat.put("Id", obj.id);
    stat.put("ConnectionId", obj.connectionId);
    stat.put("Sql", obj.sql);
    stat.put("IsRunning", obj.running ? "true" : "false");
    stat.put("StartTime", obj.startTime == null ? null : obj.startTime.format("yyyy-MM-dd HH:mm:ss"));
    stat.put("AffectedRows", obj.affectedRows + "");
    return stat;
  }

  /**
   * Returns the table definition for the Catalogs System Table
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getCatalogsTable() throws DataProviderException {
    // The header starts with CatalogName, and one 255-character string column is added per custom
    // catalog pair, with each position taken from the running index.
    synchronized (lock) {
      if (catalogsColumns == null) {
        catalogsColumns = new ArrayList<ColumnInfo>();

        int index = 0;

        catalogsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_catalogs", "CatalogName", "255", index++, "string", false, true, null, "", "", "", false,
            null, false));

        //Lookup custom extensions
        loadCustomCatalogs();
       
        if (customCatalogs != null) {
          for (CustomColumn column : customCatalogs) {
            catalogsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
                "sys_catalogs", column.outputName, "255", index++,
                "string", false, true, null, "", "", "", false, null, false));
          }
        }

      }
    }

    return new ColumnSet(catalogsColumns.toArray(new ColumnInfo[catalogsColumns.size()]));
  }

  /**
   * Two fixed string columns, matching the two fields that buildCatalogRows writes.
   */
  private ColumnSet getSchemasTable() throws DataProviderException {
    synchronized (lock) {
      if (schemasColumns == null) {
        schemasColumns = new ArrayList<ColumnInfo>();

        int index = 0;

        schemasColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_schemas",
            "CatalogName", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        schemasColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_schemas",
            "SchemaName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
      }
    }

    return new ColumnSet(schemasColumns.toArray(new ColumnInfo[schemasColumns.size()]));
  }

  /**
   * Returns the table definition for the Tables and Views Table: the common table columns, IsUpdateable, and the
   * custom table and view columns.
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getTablesViewsTable() throws DataProviderException {
    // Six fixed columns come first, then one string column per merged custom pair. The positions
    // assigned here are the ones buildTableViewRows relies on when it appends values.
    synchronized (lock) {
      if (tablesViewsColumns == null) {
        tablesViewsColumns = new ArrayList<ColumnInfo>();

        int i = 0;
        tablesViewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tablesviews",
            "CatalogName", "255", i++, "string", false, true, null, "", "", "", false, null, false));

        tablesViewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tablesviews",
            "SchemaName", "255", i++, "string", false, true, null, "", "", "", false, null, false));

        tablesViewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tablesviews",
            "TableName", "512", i++, "string", false, true, null, "", "", "", false, null, false));

        tablesViewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tablesviews",
            "TableType", "255", i++, "string", false, true, null, "", "", "", false, null, false));

        tablesViewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tablesviews",
            "Description", "512", i++, "string", false, true, null, "", "", "", false, null, false));

        tablesViewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tablesviews",
            "IsUpdateable", "3", i++, "boolean", false, true, null, "", "", "", false, null, false));

        // Loads the table and view pairs and merges them; this is the only place customTablesViews
        // gets a value.
        customTablesViews = getAllCustomTableColumns();

        if (customTablesViews != null) {
          for (CustomColumn column : customTablesViews) {
            tablesViewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
                "sys_tablesviews", column.outputName,
                "255", i++, "string", false, true, null, "", "", "",
                false, null, false));
          }
        }
        // The map is built after the list is complete. For example, with one custom column Owner,
        // the entry owner maps to 6, after the six fixed columns at positions 0 to 5.
        tablesViewsColumnIndex = new HashMap();

        for (int index = 0; index < i; index++) {
          tablesViewsColumnIndex.put(tablesViewsColumns.get(index).getColumnName().toLowerCase(), index);
        }

      }
    }

    return new ColumnSet(tablesViewsColumns.toArray(new ColumnInfo[tablesViewsColumns.size()]));
  }

  /**
   * Five fixed columns, with no IsUpdateable column unlike the views header, followed by the
   * custom table columns.
   */
  private ColumnSet getTablesTable() throws DataProviderException {
    synchronized (lock) {
      if (tablesColumns == null) {
        tablesColumns = new ArrayList<ColumnInfo>();

        int index = 0;
        tablesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tables",
            "CatalogName", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        tablesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tables",
            "SchemaName", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        tablesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tables",
            "TableName", "512", index++, "string", false, true, null, "", "", "", false, null, false));

        tablesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tables",
            "TableType", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        tablesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tables",
            "Description", "512", index++, "string", false, true, "true", "", "", "",
            false, null, false));
                
        // Loading happens inside the lock, so the pairs read here are the same ones buildTableRows
        // later uses for row values.
        loadCustomTables();
        if (customTables != null) {
          for (CustomColumn column : customTables) {
            tablesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_tables",
                column.outputName, "255", index++, "string", false, true, null, "", "", "", false, null, false));
          }
        }
      }
    }

    return new ColumnSet(tablesColumns.toArray(new ColumnInfo[tablesColumns.size()]));
  }

  /**
   * Same layout as the tables header, plus IsUpdateable before the custom view columns.
   */
  private ColumnSet getViewsTable() throws DataProviderException {
    synchronized (lock) {
      if (viewsColumns == null) {
        viewsColumns = new ArrayList<ColumnInfo>();

        int index = 0;
        viewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_views",
            "CatalogName", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        viewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_views",
            "SchemaName", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        viewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_views",
            "TableName", "512", index++, "string", false, true, null, "", "", "", false, null, false));

        viewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_views",
            "TableType", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        viewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_views",
            "Description", "512", index++, "string", false, true, null, "", "", "", false, null, false));


        viewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_views",
            "IsUpdateable", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));

        loadCustomViews();
        if (customViews != null) {
          for (CustomColumn column : customViews) {
            viewsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_views",
                column.outputName, "255", index++, "string", false, true,
                null, "", "", "", false, null, false));
          }
        }
      }
    }

    return new ColumnSet(viewsColumns.toArray(new ColumnInfo[viewsColumns.size()]));
  }

  /**
   * Ten fixed string columns, filled by the single row that buildInformationRows makes.
   */
  private ColumnSet getInformationTable() throws DataProviderException {
    synchronized (lock) {
      if (informationColumns == null) {
        informationColumns = new ArrayList<ColumnInfo>();

        int index = 0;
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "Product", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "Version", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "Datasource", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "NodeId", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "HelpURL", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "License", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "Location", "4096", index++, "string", false, true, null, "", "", "", false, null, false));
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "Environment", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "DataSyncVersion", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        informationColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_information",
            "DataSyncCategory", "255", index++, "string", false, true, null, "", "", "", false, null, false));
      }
    }

    return new ColumnSet(informationColumns.toArray(new ColumnInfo[informationColumns.size()]));
  }
  
  /**
   * The custom column pairs are loaded before the shared definitions are added, so they end up as
   * the trailing columns.
   */
  private ColumnSet getTableColumnsTable() throws DataProviderException {
    synchronized (lock) {
      if (tableColumnsColumns == null) {
        tableColumnsColumns = new ArrayList<ColumnInfo>();

        loadCustomTableColumns();
       
        addColumnDefinitions(tableColumnsColumns, "ExampleVendor", "GoogleDrive",
            "sys_tablecolumns", customTableColumns);
      }
    }

    return new ColumnSet(tableColumnsColumns.toArray(new ColumnInfo[tableColumnsColumns.size()]));
  }

  /**
   * Same shared definition as table columns, but the custom pairs come from the view column
   * setting.
   */
  private ColumnSet getViewColumnsTable() throws DataProviderException {
    synchronized (lock) {
      if (viewColumnsColumns == null) {
        viewColumnsColumns = new ArrayList<ColumnInfo>();

        loadCustomViewColumns();
        
        addColumnDefinitions(viewColumnsColumns, "ExampleVendor", "GoogleDrive", "sys_viewcolumns",
            customViewColumns);
      }
    }

    return new ColumnSet(viewColumnsColumns.toArray(new ColumnInfo[viewColumnsColumns.size()]));
  }

  /**
   * Declares the 19 fixed column definitions shared by sys_tablecolumns and sys_viewcolumns, then
   * appends one 255-character string column per custom pair. Positions run from 0 in the order the
   * columns are added.
   */
  private static void addColumnDefinitions(List<ColumnInfo> list, String namespace, String product, String tableName, List<CustomColumn> customColumns)
      throws DataProviderException {
    int index = 0;
    list.add(ColumnFactory.create(namespace, product, tableName, "CatalogName", "255", index++, "string", false, true, null, "", "", "", false,
        null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "SchemaName", "255", index++, "string", false, true, null, "", "", "", false,
        null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "TableName", "512", index++, "string", false, true, null, "", "", "", false,
        null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "ColumnName", "512", index++, "string", false, true, null, "", "", "", false,
        null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "DataType", "12", index++, "int", false, true, null, "", "", "", false, null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "DataTypeName", "32", index++, "string", false, true, null, "", "", "", false, null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "Length", "12", index++, "int", false, true, null, "", "", "", false, null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "NumericScale", "5", index++, "int", false, true, null, "", "", "", false,
        null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "IsNullable", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "Description", "1024", index++, "string", false, true, null, "", "", "", false,
        null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "Ordinal", "12", index++, "int", false, true, null, "", "", "", false, null,
        false));
    list.add(ColumnFactory.create(namespace, product, tableName, "IsAutoIncrement", "255", index++, "string", false, true, null, "", "", "", false, null, false));
    list.add(ColumnFactory.create(namespace, product, tableName, "IsGeneratedColumn", "255", index++, "string", false, true, null, "", "", "", false, null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "IsReadOnly", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "IsKey", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "NumericPrecision", "12", index++, "int", false, true, null, "", "", "", false, null, false));


    list.add(ColumnFactory.create(namespace, product, tableName, "IsHidden", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));

    list.add(ColumnFactory.create(namespace, product, tableName, "IsArray", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));
    // This header column carries the property IsPseudoColumn set to true, the same property
    // buildColumnRows reads to classify columns as pseudo.
    Hashtable table = new Hashtable();
    table.put("IsPseudoColumn", "true");
    list.add(ColumnFactory.createWithProperties(namespace, product, tableName, "IsPseudoColumn", "3", index++, "boolean", false, true, null, "",
        "", "", false, null, false, false, null, table));

    if (customColumns != null) {
      for (CustomColumn column : customColumns) {
        list.add(ColumnFactory.create(namespace, product, tableName, column.outputName, "255", index++,
            "string", false, true, null, "", "", "", false, null, false));
      }
    }
  }


  /**
   * Returns the table definition for the Identity Table
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getIdentityTable() throws DataProviderException {
    // Four string columns, filled by buildSyncOperationRows: Id, Batch, Operation and Message.
    synchronized (lock) {
      if (identityColumns == null) {
        identityColumns = new ArrayList<ColumnInfo>();

        int index = 0;
        identityColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_identity",
            "Id", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        identityColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_identity",
            "Batch", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        identityColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_identity",
            "Operation", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        identityColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_identity",
            "Message", "255", index++, "string", false, true, null, "", "", "", false, null, false));

      }
    }

    return new ColumnSet(identityColumns.toArray(new ColumnInfo[identityColumns.size()]));
  }

  /**
   * Returns the table definition for the Indexes Table.
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getIndexesTable() throws DataProviderException {
    // Ten columns matching the keys buildIndexRows writes. Type and Ordinal_Position are declared
    // as short, even though the rows carry them as text.
    synchronized (lock) {
      if (indexesColumns == null) {
        indexesColumns = new ArrayList<ColumnInfo>();

        int index = 0;
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes",
            "CatalogName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes",
            "SchemaName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes",
            "TableName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes", "IndexName",
            "255", index++, "string", false, true, null, "", "", "", false, null, false));
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes",
            "ColumnName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes", "IsUnique",
            "3", index++, "boolean", false, true, null, "", "", "", false, null, false));
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes", "IsPrimary",
            "3", index++, "boolean", false, true, null, "", "", "", false, null, false));
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes", "Type", "12",
            index++, "short", false, true, null, "", "", "", false, null, false));
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes", "SortOrder",
            "255", index++, "string", false, true, null, "", "", "", false, null, false));
        indexesColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_indexes",
            "Ordinal_Position", "12", index++, "short", false, true, null, "", "", "", false, null, false));
      }
    }

    return new ColumnSet(indexesColumns.toArray(new ColumnInfo[indexesColumns.size()]));
  }

  /**
   * Returns the table definition for the Procedures System Table
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getProceduresTable() throws DataProviderException {
    // Five columns matching the fields buildProcedureRows writes for each procedure.
    synchronized (lock) {
      if (proceduresColumns == null) {
        proceduresColumns = new ArrayList<ColumnInfo>();

        int index = 0;
        proceduresColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_procedures",
            "CatalogName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        proceduresColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_procedures",
            "SchemaName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        proceduresColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_procedures",
            "ProcedureName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        proceduresColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_procedures",
            "Description", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        proceduresColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_procedures",
            "ProcedureType", "512", index++, "string", false, true, null, "", "", "", false, null, false));
      }
    }

    return new ColumnSet(proceduresColumns.toArray(new ColumnInfo[proceduresColumns.size()]));
  }

  /**
   * Returns the table definition for the Procedure Parameters System Table
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getProcedureParametersTable() throws DataProviderException {
    // Fifteen columns matching the keys written by buildProcedureParameterRows, including its
    // spelling of the scale column.
    synchronized (lock) {
      if (procedureParametersColumns == null) {
        procedureParametersColumns = new ArrayList<ColumnInfo>();

        int index = 0;
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "CatalogName", "255", index++, "string", false, true, null, "", "", "",
            false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "SchemaName", "255", index++, "string", false, true, null, "", "", "",
            false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "ProcedureName", "512", index++, "string", false, true, null, "", "", "",
            false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "ColumnName", "512", index++, "string", false, true, null, "", "", "",
            false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "Direction", "12", index++, "int", false, true, null, "", "", "", false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "DataType", "12", index++, "int", false, true, null, "", "", "", false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "DataTypeName", "32", index++, "string", false, true, null, "", "", "", false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "NumericPrecision", "12", index++,
            "int", false, true, null, "", "", "", false, null, false));

        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "Length", "12", index++, "int", false, true, null, "", "", "", false,
            null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "NumbericScale", "5", index++, "int", false, true, null, "", "", "",
            false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "IsNullable", "3", index++, "boolean", false, true, null, "", "", "",
            false, null, false));

        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "IsRequired", "3", index++, "boolean", false, true, null, "", "", "",
            false, null, false));

        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "IsArray", "3", index++, "boolean", false, true, null, "", "", "",
            false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "Description", "512", index++, "string", false, true, null, "", "", "",
            false, null, false));
        procedureParametersColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive",
            "sys_procedureparameters", "Ordinal", "12", index++, "int", false, true, null, "", "", "", false,
            null, false));
      }
    }

    return new ColumnSet(procedureParametersColumns.toArray(new ColumnInfo[procedureParametersColumns.size()]));
  }

  /**
   * Returns the table definition for the Key Columns Table.
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getKeyColumnsTable() throws DataProviderException {
    // Twelve columns shared by primary and foreign key rows. Cells a row type does not write, such
    // as ForeignKeyName for primary keys, stay unset.
    synchronized (lock) {
      if (keyColumnsColumns == null) {
        keyColumnsColumns = new ArrayList<ColumnInfo>();

        int index = 0;

        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "CatalogName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "SchemaName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "TableName", "512", index++, "string", false, true, null, "", "", "", false, null, false));

        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "ColumnName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "IsKey", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "IsForeignKey", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "PrimaryKeyName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "ForeignKeyName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "ReferencedCatalogName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "ReferencedSchemaName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "ReferencedTableName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        keyColumnsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_keycolumns",
            "ReferencedColumnName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
      }
    }

    return new ColumnSet(keyColumnsColumns.toArray(new ColumnInfo[keyColumnsColumns.size()]));
  }

  /**
   * Returns the table definition for the foreign keys.
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getForeignKeysTable() throws DataProviderException {
    // The same twelve columns as sys_keycolumns plus ForeignKeyType, which carries
    // FOREIGNKEY_TYPE_IMPORT or FOREIGNKEY_TYPE_EXPORT.
    synchronized (lock) {
      if (foreignKeyColumns == null) {
        foreignKeyColumns = new ArrayList<ColumnInfo>();

        int index = 0;

        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "CatalogName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "SchemaName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "TableName", "512", index++, "string", false, true, null, "", "", "", false, null, false));

        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "ColumnName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "IsKey", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "IsForeignKey", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "PrimaryKeyName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "ForeignKeyName", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "ReferencedCatalogName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "ReferencedSchemaName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "ReferencedTableName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "ReferencedColumnName", "512", index++, "string", false, true, null, "", "", "", false, null, false));
        foreignKeyColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_foreignkeys",
            "ForeignKeyType", "255", index++, "string", false, true, null, "", "", "", false, null, false));
      }
    }

    return new ColumnSet(foreignKeyColumns.toArray(new ColumnInfo[foreignKeyColumns.size()]));
  }

  /**
   * Returns the table definition for the Connection Properties System Table
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getConnectionPropsTable() throws DataProviderException {
    // Ten columns describing each connection property; both accepted table names share this single
    // header.
    synchronized (lock) {
      if (connectionPropsColumns == null) {
        connectionPropsColumns = new ArrayList<ColumnInfo>();

        int index = 0;

        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "Name", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "ShortDescription", "2000", index++, "string", false, true, null, "", "", "", false, null, false));
        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "Type", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "Values", "2000", index++, "string", false, true, null, "", "", "", false, null, false));
        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "Default", "2000", index++, "string", false, true, null, "", "", "", false, null, false));
        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "Category", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "Required", "3", index++, "boolean", false, true, null, "", "", "", false, null, false));
        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "Value", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "IsSessionProperty", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        connectionPropsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_connection_props",
            "IsSensitive", "255", index++, "string", false, true, null, "", "", "", false, null, false));

      }
    }

    return new ColumnSet(connectionPropsColumns.toArray(new ColumnInfo[connectionPropsColumns.size()]));
  }

  /**
   * Returns the table definition for the Connection SqlInfo System Table
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getSqlInfoTable() throws DataProviderException {
    // The column names are upper case to match the NAME and VALUE keys written by
    // createUpperNameRow.
    synchronized (lock) {
      if (sqlInfoColumns == null) {
        sqlInfoColumns = new ArrayList<ColumnInfo>();

        int index = 0;

        sqlInfoColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_sqlinfo",
            "NAME", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        sqlInfoColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_sqlinfo",
            "VALUE", "2000", index++, "string", false, true, null, "", "", "", false, null, false));

      }
    }

    return new ColumnSet(sqlInfoColumns.toArray(new ColumnInfo[sqlInfoColumns.size()]));
  }

  /**
   * Returns the table definition for the QueryStats System Table
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getQueryStatsTable() throws DataProviderException {
    // Six columns filled by toQueryStatRow. StartTime is declared as timestamp, while the row
    // carries it as formatted text.
    synchronized (lock) {
      if (queryStatsColumns == null) {
        queryStatsColumns = new ArrayList<ColumnInfo>();

        int index = 0;

        queryStatsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_querystats",
            "Id", "255", index++, "string", true, true, null, "", "", "", false, null, false));
        queryStatsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_querystats",
            "ConnectionId", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        queryStatsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_querystats",
            "Sql", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        queryStatsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_querystats",
            "StartTime", "255", index++, "timestamp", false, true, null, "", "", "", false, null, false));
        queryStatsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_querystats",
            "IsRunning", "3", index++, "boolean", false, false, null, "", "", "", false, null, false));
        queryStatsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_querystats",
            "AffectedRows", "255", index++, "long", false, false, null, "", "", "", false, null, false));
      }
    }

    return new ColumnSet(queryStatsColumns.toArray(new ColumnInfo[queryStatsColumns.size()]));
  }

  /**
   * Returns the table definition for the Connection SyncStatus System Table
   * 
   * @return The ColumnSet info for the table
   **/
  private ColumnSet getSyncStatusTable() throws DataProviderException {
    // Ten columns filled by buildReplicateRows; the Info, Status and timestamp cells may be
    // missing from a row.
    synchronized (lock) {
      if (syncStatusColumns == null) {
        syncStatusColumns = new ArrayList<ColumnInfo>();

        int index = 0;

        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "ReplicateId", "255", index++, "string", false, true, null, "", "", "", false, null, false));
        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "Source", "4000", index++, "string", false, true, null, "", "", "", false, null, false));
        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "Destination", "4000", index++, "string", false, true, null, "", "", "", false, null, false));
        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "Query", "4000", index++, "string", false, true, null, "", "", "", false, null, false));
        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "LastModTime", "255", index++, "timestamp", false, true, null, "", "", "", false, null, false));
        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "LastRunTime", "255", index++, "timestamp", false, true, null, "", "", "", false, null, false));
        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "Status", "255", index++, "string", false, false, null, "", "", "", false, null, false));
        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "Info", "255", index++, "string", false, false, null, "", "", "", false, null, false));
        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "AffectedRows", "255", index++, "long", false, false, null, "", "", "", false, null, false));
        syncStatusColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_syncstatus",
            "Other", "4000", index++, "string", true, true, null, "", "", "", false, null, false));

      }
    }

    return new ColumnSet(syncStatusColumns.toArray(new ColumnInfo[syncStatusColumns.size()]));
  }

  /**
   * Name and Value, matching the keys written by createNameRow for sys_options rows.
   */
  private ColumnSet getOptionsTable() throws DataProviderException {
    synchronized (lock) {
      if (optionsColumns == null) {
        optionsColumns = new ArrayList<ColumnInfo>();

        int index = 0;

        optionsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_options",
            "Name", "255", index++, "string", false, true, null, "", "", "", false, null, false));

        optionsColumns.add(ColumnFactory.create("ExampleVendor", "GoogleDrive", "sys_options",
            "Value", "2000", index++, "string", false, true, null, "", "", "", false, null, false));
      }
    }

    return new ColumnSet(optionsColumns.toArray(new ColumnInfo[optionsColumns.size()]));
  }

  /**
   * Returns the name of the first key column of the referenced table, or an empty string if there is none.
   * 
   * @param tref
   * @param provider
   * @return the key column name
   */
  public static String findPrimaryKeyName(TableReference tref, DataProvider provider) {
    // Returns the first column the provider marks as a key, in the provider's column order. A null
    // reference, a table without a key, or any exception during the lookup all give an empty
    // string.
    String result = "";

    try {
      if (tref != null) {
        ColumnInfo[] columns = provider.getTableColumns(tref.getCatalog(), tref.getSchema(), tref.getTable());
        for (ColumnInfo col : columns) {
          if (col.isKey()) {
            result = col.getColumnName();
            break;
          }
        }
      }
    } catch (Exception e) {
    }

    return result;
  }

  /**
   * Reads each configured string as token, '=', token. The first token becomes the output name and
   * the second the source name. Extra tokens raise an error. Entries with an empty name or value
   * are dropped. A missing setting gives an empty list, and every failure is rethrown as a
   * DataProviderException with an empty code.
   */
  private static List<CustomColumn> readCustomColumns(ConnectionSetting setting) throws DataProviderException {
    String[] rawNodes = ConfigStore.instance.getStrings(setting);
    if (rawNodes == null) {
      return new ArrayList<CustomColumn>();
    }
    List<CustomColumn> list = new ArrayList<CustomColumn>();
    for (String rawNode : rawNodes){
      ConfigTokenizer tokenizer = new ConfigTokenizer(rawNode);
      try {
        String token = tokenizer.next().value;
        tokenizer.expect("=");
        String value = tokenizer.next().value;
        if (!tokenizer.isAtEnd()) {
          throw new DataProviderException("ParseReference", Messages.format("CustomizedSysTableOrViewColumns value is invalid."));
        }
        if (!Strings.isNullOrEmpty(token) && !Strings.isNullOrEmpty(value)) {
          // CustomColumn is an inner class and needs an enclosing instance. A new
          // SystemTableMetadata with a null provider supplies one, and its connection stays null.
          list.add(new SystemTableMetadata(null).new CustomColumn(token, value));
        }
      } catch (Exception e) {
        throw new DataProviderException("", Strings.errorMessage(e), e);
      }
    }
    return list;
  }

  /**
   * Turns each ForeignKeyInfo into a key-column row with IsKey false and IsForeignKey true. The
   * given type label is written on every row. An empty key array gives an empty list.
   */
  private List<MetadataRow> buildForeignKeyRowsFromKeys(ForeignKeyInfo[] keys, String foreignKeyType) throws DataProviderException {
    List<MetadataRow> result = new ArrayList<MetadataRow>();
    for (ForeignKeyInfo key : keys) {
      MetadataRow m = RowFactory.create();
      m.put("CatalogName", key.getCatalogName());
      m.put("SchemaName", key.getSchemaName());
      m.put("TableName", key.getTableName());
      m.put("ColumnName", key.getColumnName());
      m.put("IsKey", "false");
      m.put("IsForeignKey", "true");
      m.put("PrimaryKeyName", key.getPrimaryKeyName());
      m.put("ForeignKeyName", key.getForeignKeyName());

      String catalog = key.getReferencedCatalog();
      // A null referenced catalog is replaced with connection.getVersion(), and below, a null
      // referenced schema with connection.getName().
      catalog = catalog != null ? catalog : connection.getVersion();

      String schema = key.getReferencedSchema();
      schema = schema != null ? schema : connection.getName();

      m.put("ReferencedCatalogName", catalog);
      m.put("ReferencedSchemaName", schema);

      m.put("ReferencedTableName", key.getReferencedTable());

      m.put("ReferencedColumnName", key.getReferencedColumn());
      m.put("ForeignKeyType", foreignKeyType);

      result.add(m);
    }
    return result;
  }

  /**
   * Every column passed in is emitted as a primary key row. PrimaryKeyName is written only when
   * the column's property is non-empty.
   */
  private static List<MetadataRow> buildPrimaryKeyRowsFromColumns(ColumnInfo[] columns) throws DataProviderException {
    List<MetadataRow> result = new ArrayList<MetadataRow>();
    for (ColumnInfo col : columns) {
      MetadataRow r = RowFactory.create();
      r.put("CatalogName", col.getCatalogName());
      r.put("SchemaName", col.getSchemaName());
      r.put("TableName", col.getTableName());
      r.put("ColumnName", col.getColumnName());
      r.put("IsKey", "true");
      r.put("IsForeignKey", "false");
      String pkName = col.getProperty("PrimaryKeyName");
      if (!Strings.isNullOrEmpty(pkName)) {
        r.put("PrimaryKeyName", pkName);
      }
      result.add(r);
    }
    return result;
  }

  /**
   * Keeps rows whose value in the named column matches. Rows with a null value are always dropped.
   * LIKE (any case) matches through LikePatterns with Strings.likePattern(value), and = compares
   * without regard to case. Any other operator matches nothing, so for example <> gives an empty
   * list.
   */
  private static List<MetadataRow> filterRows(String columnName, String operator, String value, List<MetadataRow> rows) throws DataProviderException {
    List<MetadataRow> result = new ArrayList<MetadataRow>();
    for (MetadataRow row : rows) {
      String rowValue = row.get(columnName);
      if (rowValue != null) {
        boolean matches = false;
        if (operator.equalsIgnoreCase("LIKE")) {
          matches = LikePatterns.matches(rowValue, Strings.likePattern(value));
        } else if (operator.equals("=")) {
          matches = rowValue.equalsIgnoreCase(value);
        }
        if (matches) {
          result.add(row);
        }
      }
    }
    return result;
  }

  /**
   * Filters the capability rows only when the WHERE node is a FilterSource whose condition is a
   * FilterType and which has both an operator and a right operand. Anything else returns every row
   * unchanged. Reading the comparison value can throw, and that error is rewrapped.
   */
  private List<MetadataRow> buildRowsWithConnection(MetadataSource includedColumn, DriverConnection provider) throws DataProviderException {
    List<MetadataRow> rows = buildSqlCapabilityRows(provider);

    if (includedColumn instanceof FilterSource) {
      FilterSource filterSource = (FilterSource)includedColumn;

      if (!(filterSource.getCondition() instanceof FilterType)) {
        return rows;
      }
      if (filterSource.getOperator() == null || filterSource.getRight() == null) {
        return rows;
      }

      try {
        String columnName = filterSource.getColumnName();
        String operator = filterSource.getOperator();
        String value = filterSource.getRight().getValue().getString((String)null);
        return filterRows(columnName, operator, value, rows);
      } catch (Exception e) {
        throw new DataProviderException("", ErrorText.describe(e), e);
      }
    }

    return rows;
  }

  private  String getPropertyValue(DriverConnection provider,String propertyName) throws DataProviderException{
    List<MetadataRow> rows = filterRows("Name", "=", propertyName, buildSqlCapabilityRows(provider));
    if(rows.size() > 0 ) {
      return rows.get(0).get("Value");
    }
    return null;
  }


  /**
   * The same single-comparison filter as buildRowsWithConnection, applied to the rows that list
   * ConfigStore settings.
   */
  private static List<MetadataRow> buildConnectionPropertyRowsFor(MetadataSource includedColumn) throws DataProviderException {
    List<MetadataRow> rows = buildConnectionPropertyRows();

    if (includedColumn instanceof FilterSource) {
      FilterSource filterSource = (FilterSource)includedColumn;

      if (!(filterSource.getCondition() instanceof FilterType)) {
        return rows;
      }
      if (filterSource.getOperator() == null || filterSource.getRight() == null) {
        return rows;
      }

      try {
        String columnName = filterSource.getColumnName();
        String operator = filterSource.getOperator();
        String value = filterSource.getRight().getValue().getString((String)null);
        return filterRows(columnName, operator, value, rows);
      } catch (Exception e) {
        throw new DataProviderException("", ErrorText.describe(e), e);
      }
    }

    return rows;
  }

  /**
   * Builds the row of product information.
   * 
   * @return the rows
   * @throws DataProviderException
   */
  private List<MetadataRow> buildInformationRows() throws DataProviderException {
    // Always exactly one row. Each cell holds ConnectionProperties.getProperty for the key with
    // the same name as its column.
    List<MetadataRow> rows = new ArrayList<MetadataRow>();
    
    MetadataRow m = RowFactory.create();
    m.put("Product", ConnectionProperties.getProperty("Product"));
        
    m.put("Version", ConnectionProperties.getProperty("Version"));
    m.put("Datasource", ConnectionProperties.getProperty("Datasource"));
    m.put("NodeId", ConnectionProperties.getProperty("NodeId"));
    m.put("HelpURL", ConnectionProperties.getProperty("HelpURL"));
    m.put("License", ConnectionProperties.getProperty("License"));
    m.put("Location", ConnectionProperties.getProperty("Location"));
    m.put("Environment", ConnectionProperties.getProperty("Environment"));
    m.put("DataSyncVersion", ConnectionProperties.getProperty("DataSyncVersion"));
    m.put("DataSyncCategory", ConnectionProperties.getProperty("DataSyncCategory"));
    rows.add(m);
    return rows;
  }

  /**
   * Builds the rows for the SQLInfo System Table
   * 
   * @return The result set
   **/
  private List<MetadataRow> buildSqlCapabilityRows(DriverConnection provider) throws DataProviderException {
   
    // Builds the sys_sqlinfo name and value rows in a fixed order, from connection capabilities,
    // connection settings and ConnectionProperties.
    List<MetadataRow> rows = new ArrayList<MetadataRow>();
   
    String aggs = "";
    // AGGREGATE_FUNCTIONS is an empty string, not NO, when the connection lacks the aggs
    // capability.
    if (hasCapability("aggs")) {
      aggs = "AVG, COUNT, MAX, MIN, SUM, DISTINCT";
    }
    rows.add(createUpperNameRow("AGGREGATE_FUNCTIONS", aggs));
    rows.add(createUpperNameRow("COUNT", hasCapability("count") ? "YES" : "NO"));
    // Quote characters come from the connection, defaulting to [ and ].
    rows.add(createUpperNameRow("IDENTIFIER_QUOTE_OPEN_CHAR", connection.getString(ConnectionSetting.IdentifierOpenQuote, "[")));
    rows.add(createUpperNameRow("IDENTIFIER_QUOTE_CLOSE_CHAR", connection.getString(ConnectionSetting.IdentifierCloseQuote, "]")));
    StringBuilder builder = new StringBuilder();
    // Operators are joined with a comma and a space; when none are returned the value is an empty
    // string.
    if (getSupportedOperators() != null) {
      for (String i: getSupportedOperators()) {          
        if (builder.length() > 0) {            
          builder.append(", ");
        }
        builder.append(i);
      }
    }
    rows.add(createUpperNameRow("SUPPORTED_OPERATORS", builder.toString()));
    // Without groupby the value is NO. Otherwise it is NO_RELATION when groupbynorelation is
    // supported, else EQUALS_SELECT, and ", SQL_GB_COLLATE" is appended when groupbycollate is
    // supported. For example, groupby plus groupbycollate gives "EQUALS_SELECT, SQL_GB_COLLATE".
    String groupBy = "NO";
    if (hasCapability("groupby")) {
      groupBy = "";
      if (hasCapability("groupbynorelation")) {
        groupBy = "NO_RELATION";  
      } else {
        groupBy = "EQUALS_SELECT";
      }
      if (hasCapability("groupbycollate")) {
        groupBy += ", SQL_GB_COLLATE";
      }
    }
    rows.add(createUpperNameRow("GROUP_BY", groupBy));
    String ojCaps = "";
    // joins is checked first, so a connection supporting both tokens reports the shorter list.
    // With neither token, the row reports NO.
    if (hasCapability("joins")) {
      ojCaps = "LEFT, RIGHT, FULL, INNER";
    } else if (hasCapability("joinsfull")) {
      ojCaps = "NESTED, LEFT, RIGHT, INNER, NOT_ORDERED, ALL_COMPARISON_OPS";
    }
    rows.add(createUpperNameRow("OJ_CAPABILITIES", (hasCapability("joins") || hasCapability("joinsfull")) ? ojCaps : "NO"));
    rows.add(createUpperNameRow("OUTER_JOINS", (hasCapability("joins") || hasCapability("joinsfull")) ? "YES" : "NO"));
    String subQ = "";
    // Same precedence as joins: subqueries wins over subqueriesfull, and the value is NO when
    // neither is supported.
    if (hasCapability("subqueries")) {
      subQ = "COMPARISON, EXISTS, IN";
    } else if (hasCapability("subqueriesfull")) {
      subQ = "COMPARISON, EXISTS, IN, CORRELATED_SUBQUERIES, QUANTIFIED";
    }
    rows.add(createUpperNameRow("SUBQUERIES", (hasCapability("subqueries") || hasCapability("subqueriesfull")) ? subQ : "NO"));

    // Each function list is upper-cased and re-joined, or replaced by a fixed default list when
    // the setting is empty.
    String sfuncs = connection.getSettingString(ConnectionSetting.StringFunctions);
    sfuncs = normalizeStringFunctions(sfuncs);

    rows.add(createUpperNameRow("STRING_FUNCTIONS", sfuncs));

    String nfuncs = connection.getSettingString(ConnectionSetting.NumericFunctions);
    nfuncs = normalizeNumericFunctions(nfuncs);
    rows.add(createUpperNameRow("NUMERIC_FUNCTIONS", nfuncs));

    String tdfuncs = connection.getSettingString(ConnectionSetting.TimeDateFunctions);
    tdfuncs = normalizeTimeDateFunctions(tdfuncs);

    rows.add(createUpperNameRow("TIMEDATE_FUNCTIONS", tdfuncs));

    rows.add(createUpperNameRow("REPLICATION_SKIP_TABLES", connection.getString(ConnectionSetting.ReplicationSkipTables, (String)null)));
    rows.add(createUpperNameRow("REPLICATION_TIMECHECK_COLUMNS", connection.getString(ConnectionSetting.ReplicationTimeCheckColumns, (String)null)));
    rows.add(createUpperNameRow("IDENTIFIER_PATTERN", connection.getString(ConnectionSetting.IdentifierPattern, (String)null)));
    rows.add(createUpperNameRow("SUPPORT_TRANSACTION", connection.getBoolean(ConnectionSetting.SupportTransaction, false) ? "YES" : "NO"));    
    
    // DIALECT is added only when the raw setting is non-null and is not a DialectMarker, so the
    // number of rows can change between connections.
    Object name = connection.getRawSetting(ConnectionSetting.Dialect);
    if (name != null && !(name instanceof DialectMarker)) {
      rows.add(createUpperNameRow("DIALECT", (String)name));
    }

    rows.add(createUpperNameRow("KEY_PROPERTIES", connection.getString(ConnectionSetting.KeyProperties,(String) null)));

    rows.add(createUpperNameRow("SUPPORTS_MULTIPLE_SCHEMAS", connection.getBoolean(ConnectionSetting.SupportsMultipleSchemas , false) ? "YES" : "NO"));
    rows.add(createUpperNameRow("SUPPORTS_MULTIPLE_CATALOGS", connection.getBoolean(ConnectionSetting.SupportsMultipleCatalogs , false) ? "YES" : "NO"));
    // These names are converted to upper case so that they follow the naming pattern of the other
    // rows.
    rows.add(createUpperNameRow("DataSyncVersion".toUpperCase(), ConnectionProperties.getProperty("DataSyncVersion")));
    rows.add(createUpperNameRow("DataSyncCategory".toUpperCase(), ConnectionProperties.getProperty("DataSyncCategory")));
    rows.add(createUpperNameRow("SUPPORTSENHANCEDSQL", supportsEnhancedSql(provider) ? "true" : "false"));
    // YES when any one of bulkinsert, bulkupdate or bulkdelete is supported.
    rows.add(createUpperNameRow("SUPPORTS_BATCH_OPERATIONS", (connection.supports("bulkinsert") || connection.supports("bulkupdate") || (connection.supports("bulkdelete")) ? "YES" : "NO")));
    rows.add(createUpperNameRow("SQL_CAP", getSqlCapabilities()));
    rows.add(createUpperNameRow("PREFERRED_CACHE_OPTIONS", (String)connection.getSetting(ConnectionSetting.PreferredCacheOptions)));
    rows.add(createUpperNameRow("ENABLE_EF_ADVANCED_QUERY", ConfigStore.instance.getBoolean(ConnectionSetting.EnableEFAdvancedQuery, false) ? "YES" : "NO"));
 
    return rows;
  }

  /**
   * Builds name/value rows for the configured connection settings
   * 
   * @return The result set
  **/
  static private List<MetadataRow> buildConnectionPropertyRows() throws DataProviderException {
    // One Name and Value row per ConnectionSetting whose ConfigStore value is a String, Boolean,
    // Integer or String array. Null values and any other type are skipped. Arrays are joined with
    // commas and no spaces, so ["a","b"] becomes a,b.
    ArrayList<MetadataRow> rows = new ArrayList<MetadataRow>();
    ConnectionSetting[] cs = ConnectionSetting.values();
    if (cs != null) {
      for (int i = 0; i < cs.length; i++) {
        ConnectionSetting setting = cs[i];
        Object value = ConfigStore.instance.getValue(setting);
        if (value != null) {
          if (value instanceof String) {
            String name = setting.name();
            rows.add(createNameRow(name, value.toString()));
          } else if (value instanceof Boolean) {
            String name = setting.name();
            rows.add(createNameRow(name, value.toString()));
          } else if (value instanceof Integer) {
            String name = setting.name();
            rows.add(createNameRow(name, value.toString()));
          } else if (value instanceof String[]) {
            String name = setting.name();
            StringBuffer valueStr = new StringBuffer();
            String[] sarr = (String[])value;
            for (int j = 0; j < sarr.length; j++) {
              if (j != 0) {
                valueStr.append(",");
              }
              valueStr.append(sarr[j]);
            }
            rows.add(createNameRow(name, valueStr.toString()));
          }
        }
      }
    }
    return rows;
  }

  /**
   * True when the connection's node, or any node reached by following getParent until it returns
   * null, is a SessionNode.
   */
  static private boolean supportsEnhancedSql(DriverConnection driverConnection) {
    boolean result = false;
    ProviderNode parent = driverConnection.getNode();
    while (parent != null) {
      if (parent instanceof SessionNode) {
        result = true;
      }
      try {
        parent = parent.getParent();
      } catch (Exception e) {
      }
    }
    return result;
  }

  /**
   * Splits on commas, trims each entry, upper-cases it and joins the results with a bare comma, so
   * " concat, left" becomes CONCAT,LEFT. A null or empty setting gives the default list.
   */
  static private String normalizeStringFunctions(String funcs) {
    if (!Strings.isNullOrEmpty(funcs)) {
      StringBuilder builder = new StringBuilder();
      String[] units = Strings.split(funcs, ',');
      for (String u: units) {
        u = u.trim();
        if (builder.length() > 0) {
          builder.append(",");
        }
        builder.append(u.toUpperCase());
      }
      funcs = builder.toString();
    } else {
      funcs = "ASCII,CHAR,CONCAT,LEFT,LTRIM,REPLACE,RIGHT,RTRIM,SOUNDEX,SPACE,SUBSTRING";
    }
    return funcs;
  }

  /**
   * Same normalization as for string functions, with the numeric default list.
   */
  static private String normalizeNumericFunctions(String funcs) {
    if (!Strings.isNullOrEmpty(funcs)) {
      StringBuilder builder = new StringBuilder();
      String[] units = Strings.split(funcs, ',');
      for (String u: units) {
        u = u.trim();
        if (builder.length() > 0) {
          builder.append(",");
        }
        builder.append(u.toUpperCase());
      }
      funcs = builder.toString();
    } else {
      funcs = "ABS,ACOS,ASIN,ATAN,CEILING,COS,COT,DEGREES,EXP,FLOOR,LOG,LOG10,PI,POWER,RADIANS,RAND,ROUND,SIGN,SIN,SQRT,TAN";
    }
    return funcs;
  }

  /**
   * Same normalization again, with the date and time default list.
   */
  static private String normalizeTimeDateFunctions(String funcs) {
    if (!Strings.isNullOrEmpty(funcs)) {
      StringBuilder builder = new StringBuilder();
      String[] units = Strings.split(funcs, ',');
      for (String u: units) {
        u = u.trim();
        if (builder.length() > 0) {
          builder.append(",");
        }
        builder.append(u.toUpperCase());
      }
      funcs = builder.toString();
    } else {
      funcs = "CURRENT_DATE,CURRENT_TIMESTAMP,MONTH,YEAR";
    }
    return funcs;
  }

  /**
   * Upper-case keys for the sys_sqlinfo header columns NAME and VALUE.
   */
  static private MetadataRow createUpperNameRow(String name, String value) throws DataProviderException {
    MetadataRow row = RowFactory.create();
    row.put("NAME", name);
    row.put("VALUE", value);
    return row;
  }

  /**
   * Mixed-case keys for the sys_options header columns Name and Value.
   */
  static private MetadataRow createNameRow(String name, String value) throws DataProviderException {
    MetadataRow row = RowFactory.create();
    row.put("Name", name);
    row.put("Value", value);
    return row;
  }
  
  private boolean hasCapability(String token) {
    return connection.supports(token);
  }

  static private String getSqlCapabilities() {
    return ConnectionProperties.getSqlCap();       
  }
  
  /**
   * Uses the given type when it is non-empty, otherwise the table's own type. VIEW defaults to
   * false and every other type to true, and the IsUpdateable property overrides the default when
   * it parses. For example, a TABLE with no property gives "true", and a VIEW whose property is
   * "true" also gives "true".
   */
  static private String isUpdatable(TableInfo info, String typeFilter) throws DataProviderException {
    boolean defaultValue = true;
    
    String type = Strings.isNullOrEmpty(typeFilter) ? info.getTableType() : typeFilter;
    
    if (Strings.isEqual("VIEW", type)) {
      defaultValue = false;
    }
    String updatable = info.getProperty("IsUpdateable");
    return Strings.toBoolean(updatable, defaultValue) ? "true" : "false"; 
  }

  static private String[] getSupportedOperators() {
    return ConnectionProperties.getOperators();    
  }

  /**
   * Table pairs come first; a view pair is added only when no pair already in the result has the
   * same output name. For example, tables [Owner] and views [Owner, Size] give [Owner (table
   * source), Size].
   */
  static private List<CustomColumn> getAllCustomTableColumns() throws DataProviderException {
    loadCustomTables();
    loadCustomViews();
    
    List<CustomColumn> result = new ArrayList<CustomColumn>();
    for(CustomColumn column : customTables) {
      result.add(column);
    }
    views:
    for(CustomColumn customColumn : customViews) {
      for(CustomColumn  column : result) {
        if(column.matches(customColumn)) {
          continue views;
        }
      }
      result.add(customColumn);
    }

    return result;
  }
  
  /**
   * Each loader reads its setting once and keeps the first list for the life of the class. Callers
   * invoke them while holding the lock.
   */
  private static void loadCustomCatalogs() throws DataProviderException {
    if (customCatalogs == null) {
      customCatalogs = readCustomColumns(ConnectionSetting.CustomizedSysCatalogs);
    }
  }
  
  private static void loadCustomTables() throws DataProviderException {
    if (customTables == null) {
      customTables = readCustomColumns(ConnectionSetting.CustomizedSysTables);      
    }
  }
  
  private static void loadCustomViews() throws DataProviderException {
    if (customViews == null) {
      customViews = readCustomColumns(ConnectionSetting.CustomizedSysViews);
    }
  }
  
  private static void loadCustomTableColumns() throws DataProviderException {
    if (customTableColumns == null) {
      customTableColumns = readCustomColumns(ConnectionSetting.CustomizedSysTableColumns);           
    }
  }
  
  private static void loadCustomViewColumns() throws DataProviderException {
    if (customViewColumns == null) {
      customViewColumns = readCustomColumns(ConnectionSetting.CustomizedSysViewColumns);
    }
  }
  
  /**
   * Collects one value per WHERE node on the column. Parameter nodes are resolved from params, and
   * a missing parameter fails with HTTP 400. Literal nodes are read as strings. It returns null
   * when the column is not referenced at all.
   */
  private String[] getParameterValues(SelectStatement s, String columnName, ParameterCollection params) throws Exception {
    String[] values = null;
    QueryNode[] nodes = NodeUtils.findAll(s.getWhere(), columnName);
    if (nodes != null && nodes.length != 0) {
      values = new String[nodes.length];      
      for (int j = 0; j < nodes.length; j++) {
        if (ParameterNodeChecks.isParameter(nodes[j])) {
          Parameter parameter = NodeUtils.findParameter(params, ((ParameterNode)nodes[j]).getName());
          if (parameter == null) {
            throw HttpErrors.create(400, Messages.format("Parameter {0} was not found in the parameter collection.",((ParameterNode)nodes[j]).getName()));
          }
          values[j] = parameter.getValue();          
        }        
        else {
          Value value = nodes[j].getValue();
          if (value.getType() == ValueType.NULL) {
            values[j] = null;            
          }
          values[j] = value.getString((String)null);          
        }
      }    
    }
    
    return values;
  }

  /**
   * A plain lookup by name that does not match aliases while searching the WHERE clause.
   */
  private String getParameterValue(SelectStatement s, String parameter, ParameterCollection params) throws Exception {    
    return getValue(s, parameter, params, false);
  }

  /**
   * When a SELECT alias entry matches the name by alias or by column, the WHERE clause is searched
   * by that entry's column name first and then by its alias; the first matching entry wins. For
   * example, with TableName AS tn, a lookup for TableName that finds nothing is retried as tn.
   */
  private String getValue(SelectStatement s, String parameter, ParameterCollection params, boolean checkAlias) throws Exception {
    String p = parameter;
    String alias = parameter;
    ColumnAlias[] aliases = s.getAliases();    
    for (int i = 0; i < aliases.length; i++) {
      if (parameter.equalsIgnoreCase(aliases[i].getAlias()) || parameter.equalsIgnoreCase(aliases[i].getColumnName())) {
        p = aliases[i].getColumnName();
        alias = aliases[i].getAlias();
        break;
      }
    }
    
    String value = getValueOrNull(s, p, params, checkAlias);
    if (value == null &&  !p.equalsIgnoreCase(alias)) {
      value = getValueOrNull(s, alias, params, checkAlias);
    }
    return value;
  }
  
  
  /**
   * Returns null when no WHERE node matches or the literal is NULL. A parameter node whose name is
   * missing from params fails with HTTP 400.
   */
  private String getValueOrNull(SelectStatement s, String parameter, ParameterCollection params, boolean checkAlias) throws Exception {
    String value = null;
    QueryNode node = NodeUtils.find(s.getWhere(), parameter, checkAlias);
    if (node == null) {
      return value;
    }
    if (ParameterNodeChecks.isParameter(node)) {
      Parameter p = NodeUtils.findParameter(params, ((ParameterNode)node).getName());
      if (p == null) {
        throw HttpErrors.create(400, Messages.format("Parameter {0} was not found in the parameter collection.",((ParameterNode)node).getName()));
      }
      value = p.getValue();
    } else {
      Value v = node.getValue();
      if (v.getType() == ValueType.NULL) {
        return null;
      }
      value = v.getString((String)null);
    }
    return value;
  }
  
  /**
   * Pairs an output column name with the property name read from a metadata object. It is an inner
   * class, which is why readCustomColumns needs an enclosing instance.
   */
  private class CustomColumn {
    public String outputName;
    public String sourceName;
    
    public CustomColumn(String name, String value){
      outputName = name;
      sourceName = value;
    }
    
    /**
     * Equality is by output name alone, through Strings.isEqual; the source names are ignored,
     * which is how duplicate view pairs are found during the merge.
     */
    public boolean matches(CustomColumn column) {
      if (Strings.isEqual(outputName, column.outputName)) {
        return true;
      }
      return false;
    }
  }
}
