/*
 * Declares a data source: its name, version and named values, table column metadata, credentials,
 * listings of Drive resources and their revisions, permissions and children, and access to
 * results, options, requests and the session.
 */
package JalraRa;

import java.util.List;

public interface DataProvider {
   String getVersion();

   String getName();

   List<String> getNames();

   String getValue(String name);

   ColumnInfo[] getTableColumns(String catalog, String schema, String table) throws Exception;

   void setCredentials(String user, String password) throws Exception;

   /**
    * Each listing method takes an id, a query and a page token and returns an array of entries.
    */
   ResourceInfo[] listFiles(String folderId, String query, String pageToken) throws Exception;

   ResourceInfo[] listFolders(String folderId, String query, String pageToken) throws Exception;

   RevisionInfo[] listRevisions(String fileId, String query, String pageToken) throws Exception;

   PermissionInfo[] listPermissions(String fileId, String query, String pageToken) throws Exception;

   ChildInfo[] listChildren(String folderId, String query, String pageToken) throws Exception;

   Object getResult(ResultKey key);

   void setOptions(ProviderOptions options);

   ProviderRequest getRequest(RequestSpec spec);

   ProviderSession getSession();
}
