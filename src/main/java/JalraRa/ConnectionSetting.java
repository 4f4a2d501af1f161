package JalraRa;

/**
 * The settings that a ConfigStore holds, each with its default (null: unset). A connection
 * property of the same name (any case) sets one on that connection.
 */
public enum ConnectionSetting {
   CustomizedSysCatalogs(null),
   CustomizedSysTableColumns(null),
   CustomizedSysTables(null),
   CustomizedSysViewColumns(null),
   CustomizedSysViews(null),
   CustomizedTableTypeExtension(null),
   Dialect(null),
   EnableEFAdvancedQuery(false),
   ExpandCatalogSchemas(true),
   HasDynamicProperty(false),
   IdentifierCloseQuote("]"),
   IdentifierOpenQuote("["),
   IdentifierPattern(null),
   KeyProperties(null),
   NumericFunctions(null),
   PreferredCacheOptions(null),
   PreferredDateFormats(null),
   ReplicationSkipTables(null),
   ReplicationTimeCheckColumns(null),
   ResultsIncludeSchema(null),
   ServerSideFunctions(null),
   SortTables(true),
   SourceResolvesAliases(false),
   SourceResolvesConstantColumns(false),
   StringFunctions(null),
   SupportTransaction(false),
   SupportsAccessMultipleIdSelect(false),
   SupportsMultipleCatalogs(false),
   SupportsMultipleSchemas(false),
   TimeDateFunctions(null);

   public final Object defaultValue;

   ConnectionSetting(Object defaultValue) {
      this.defaultValue = defaultValue;
   }
}
