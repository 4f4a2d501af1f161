/*
 * Holds driver feature flags read once from a ConfigStore at construction; the public fields can
 * still be reassigned afterwards, and the getters return whatever they then hold.
 */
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
     * Boolean settings default to false when absent, and preferredDateFormats defaults to an empty
     * array. serverSideFunctions and resultsIncludeSchema have no default, so what a missing
     * setting yields depends on ConfigStore. Whatever the configuration, defaultsEnabled always
     * ends up true and extraFunctions null.
     */
    public DriverCapabilities(ConfigStore prop) {
        sourceResolvesAliases = prop.getBoolean(ConnectionSetting.SourceResolvesAliases, false);
        supportsAccessMultipleIdSelect = prop.getBoolean(ConnectionSetting.SupportsAccessMultipleIdSelect, false);
        preferredDateFormats = prop.getStrings(ConnectionSetting.PreferredDateFormats, new String[0]);
        serverSideFunctions = prop.getStrings(ConnectionSetting.ServerSideFunctions);
        hasDynamicProperty = prop.getBoolean(ConnectionSetting.HasDynamicProperty, false);
        resultsIncludeSchema = prop.getString(ConnectionSetting.ResultsIncludeSchema);
        sourceResolvesConstantColumns = prop.getBoolean(ConnectionSetting.SourceResolvesConstantColumns, false);
        supportTransaction = prop.getBoolean(ConnectionSetting.SupportTransaction, false);
        defaultsEnabled = true;
        extraFunctions = null;
    }

    public boolean isSourceResolvesAliases() {
        return sourceResolvesAliases;
    }

    public boolean isSupportsAccessMultipleIdSelect() {
        return supportsAccessMultipleIdSelect;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object's
     * formats too.
     */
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
