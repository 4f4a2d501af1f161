package JalraRa;

public final class DriverCapabilities {
    public boolean sourceResolvesAliases = false;
    public boolean supportsAccessMultipleIdSelect = false;
    public String[] preferredDateFormats = null;
    public String[] serverSideFunctions = null;
    public boolean hasDynamicProperty = false;
    public String resultsIncludeSchema = null;
    public boolean sourceResolvesConstantColumns = false;
    public boolean defaultsEnabled = false;
    public String[] extraFunctions = null;
    public boolean supportTransaction = false;

    /**
     * Boolean options default to false when absent and date formats to an empty array;
     * serverSideFunctions and resultsIncludeSchema are read with no default.
     */
    public DriverCapabilities(pb prop) {
        sourceResolvesAliases = prop.a(bn.SourceResolvesAliases, false);
        supportsAccessMultipleIdSelect = prop.a(bn.SupportsAccessMultipleIdSelect, false);
        preferredDateFormats = prop.a(bn.PreferredDateFormats, new String[0]);
        serverSideFunctions = prop.b(bn.ServerSideFunctions);
        hasDynamicProperty = prop.a(bn.HasDynamicProperty, false);
        resultsIncludeSchema = prop.a(bn.ResultsIncludeSchema);
        sourceResolvesConstantColumns = prop.a(bn.SourceResolvesConstantColumns, false);
        supportTransaction = prop.a(bn.SupportTransaction, false);
        // These two ignore prop: defaultsEnabled is always true and extraFunctions always null
        // after construction.
        defaultsEnabled = true;
        extraFunctions = null;
    }

    public boolean isSourceResolvesAliases() {
        return sourceResolvesAliases;
    }

    public boolean isSupportsAccessMultipleIdSelect() {
        return supportsAccessMultipleIdSelect;
    }

    public String[] getPreferredDateFormats() {
        return preferredDateFormats;
    }

    public String[] getServerSideFunctions() {
        return serverSideFunctions;
    }

    public boolean isHasDynamicProperty() {
        return hasDynamicProperty;
    }

    public String getResultsIncludeSchema() {
        return resultsIncludeSchema;
    }

    public boolean isSourceResolvesConstantColumns() {
        return sourceResolvesConstantColumns;
    }
}
