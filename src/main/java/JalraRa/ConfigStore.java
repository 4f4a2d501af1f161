package JalraRa;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Setting values over a parent store: a value set here wins, else the parent's, else the
 * setting's default. Values are kept as given (a connection property gives a String) and read as
 * the type asked for; a String read as a list splits at commas.
 */
public class ConfigStore {
   /**
    * The process-wide store that every connection's store falls back to.
    */
   public static final ConfigStore instance = new ConfigStore(null);

   private final ConfigStore parent;
   private final Map<ConnectionSetting, Object> values = new ConcurrentHashMap<ConnectionSetting, Object>();

   public ConfigStore(ConfigStore parent) {
      this.parent = parent;
   }

   /**
    * A null value unsets the setting here.
    */
   public void set(ConnectionSetting setting, Object value) {
      if (value == null) {
         this.values.remove(setting);
      } else {
         this.values.put(setting, value);
      }
   }

   /**
    * The value set on this store or its parents, without the default; null when none is set.
    */
   public Object getSetValue(ConnectionSetting setting) {
      Object value = this.values.get(setting);
      return value != null || this.parent == null ? value : this.parent.getSetValue(setting);
   }

   public Object getValue(ConnectionSetting setting) {
      Object value = this.getSetValue(setting);
      return value != null ? value : setting.defaultValue;
   }

   public boolean getBoolean(ConnectionSetting setting, boolean fallback) {
      Object value = this.getValue(setting);
      return value == null ? fallback : TextUtil.parseBoolean(value.toString(), fallback);
   }

   public String getString(ConnectionSetting setting) {
      return this.getString(setting, null);
   }

   public String getString(ConnectionSetting setting, String fallback) {
      Object value = this.getValue(setting);
      if (value == null) {
         return fallback;
      }
      return value instanceof String[] ? String.join(",", (String[]) value) : value.toString();
   }

   public String[] getStrings(ConnectionSetting setting) {
      return this.getStrings(setting, null);
   }

   public String[] getStrings(ConnectionSetting setting, String[] fallback) {
      Object value = this.getValue(setting);
      if (value == null) {
         return fallback;
      }
      return value instanceof String[] ? (String[]) value : Strings.split(value.toString(), ',');
   }
}
