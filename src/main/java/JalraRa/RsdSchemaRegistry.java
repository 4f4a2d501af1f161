/*
 * Holds a fixed, in-memory catalog of XML script definitions, keyed first by an upper-cased
 * provider name and then by upper-cased file-style names such as DOCS.RSD or UPLOADFILE.RSB. It
 * hands out registries over one provider's catalog, and the class has no method that changes the
 * catalog. The static initializer fills the catalog once, at class initialization, for the single
 * provider key "GoogleDrive". forProvider, and getDefault which just passes that key, wrap the
 * matching inner table in a new registry instance that shares the table rather than copying it.
 * getSchema and hasSchema upper-case the requested name, so callers may use any case but must
 * include the extension.
 */
package JalraRa;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Schema registry for this driver. Use this class to retrieve metadata (RSD)
 * definitions.
 * 
 */
public class RsdSchemaRegistry {
    /**
     * Two-level catalog: the outer key is an upper-cased provider name, and the inner table maps
     * an upper-cased schema file name to its XML text. It must be declared, and so initialized,
     * before the static block further down, because Java runs static initializers in textual
     * order. If the block ran first, this initializer would then replace the filled table with an
     * empty one. Hashtable rejects null keys and values; the shown code inserts only non-null
     * literals.
     */
    private static Hashtable<String, Hashtable<String, String>> schemasByProvider = new Hashtable<String, Hashtable<String, String>>();

    /**
     * Table this instance answers from. The initializer gives every new instance its own empty
     * table, which stays in place when forProvider finds no matching provider. For a known
     * provider, forProvider replaces it with the shared inner table from schemasByProvider, so all
     * registries for the same provider read one and the same Hashtable.
     */
    private Hashtable<String, String> schemas = new Hashtable<String, String>();

    /**
     * Private, so instances come only from forProvider or getDefault. The constructor leaves the
     * empty table from the field initializer in place, which is exactly what a registry for an
     * unknown provider ends up holding.
     */
    private RsdSchemaRegistry() {
    }

    /**
     * Gets the XML schema of the given name, or null if not found.
     * 
     * @param name
     *            Name of the schema.
     * @return Schema XML.
     */
    public String getSchema(String name) {
        // Stays null for a null name, an empty name, or a name without a matching key; callers,
        // hasSchema included, treat null as not found.
        String result = null;
        // The null check must come before length() and toUpperCase(), otherwise a null name would
        // throw instead of returning null.
        if (name != null && name.length() > 0) {
            // Stored keys are upper case and include the extension, so "docs.rsd" becomes
            // "DOCS.RSD" and matches, while "docs" becomes "DOCS" and does not. The no-argument
            // toUpperCase follows the JVM default locale.
            name = name.toUpperCase();
            // containsKey followed by get makes two separate synchronized Hashtable calls. The
            // shown code adds entries only during class initialization, so an entry seen by the
            // first call is still there for the second.
            if (this.schemas.containsKey(name)) {
                result = this.schemas.get(name);
            }
        }
        // Returns the XML text exactly as stored in the static block, with no parsing or
        // validation.
        return result;
    }

    /**
     * Indicates if the specified schema exists.
     * 
     * @param name
     *            Name of the schema.
     * @return True if it exists, otherwise false.
     */
    public boolean hasSchema(String name) {
        // Delegates to getSchema, so the same null, empty and case rules apply: hasSchema(null)
        // and hasSchema("") are false, and hasSchema("files.rsd") is true for the default
        // registry. Calling hasSchema and then getSchema looks the name up twice.
        return (this.getSchema(name) != null);
    }

    /**
     * Gets a list of all known schema names.
     * 
     * @return The schema names.
     */
    public String[] getSchemaNames() {
        // Enumerates the keys as stored, that is upper case with the .RSD or .RSB suffix, so each
        // returned name can be passed straight back to getSchema. Hashtable defines no key order,
        // so callers must not rely on the array being alphabetical or in insertion order.
        Enumeration<?> en = this.schemas.keys();
        // The array is sized from size() before the enumeration runs; the two agree because the
        // table is not altered after class initialization. For the default registry this gives 21
        // names, 10 ending in .RSD and 11 ending in .RSB. For an unknown provider the size is 0,
        // and an empty array, not null, is returned.
        String[] result = new String[this.schemas.size()];
        // Write index into result; after the loop it equals the number of keys copied.
        int i = 0;
        while (en.hasMoreElements()) {
            // The cast holds because the table is declared with String keys; it is needed only
            // because the enumeration is held under a wildcard type.
            result[i++] = (String) en.nextElement();
        }
        // A new array is built on every call, so a caller that changes its elements does not
        // affect the registry.
        return result;
    }

    /**
     * Gets the default schema registry for this driver.
     * 
     * @return RsdSchemaRegistry
     */
    public static RsdSchemaRegistry getDefault() throws ProviderException {
        // Equivalent to forProvider("GoogleDrive"). Because forProvider upper-cases the name, this
        // reaches the catalog the static block stored under "GOOGLEDRIVE". Each call returns a new
        // registry object, but all of them share the same inner table.
        return RsdSchemaRegistry.forProvider("GoogleDrive");
    }

    /**
     * Gets the schema registry for the specified provider or subprovider.
     * 
     * @param providerName
     *            Name of the provider or subprovider.
     * @return RsdSchemaRegistry
     * @throws ProviderException
     */
    public static RsdSchemaRegistry forProvider(String providerName)
            throws ProviderException {
        // Upper-casing matches how the static block stored the key, so "googledrive",
        // "GoogleDrive" and "GOOGLEDRIVE" all select the same catalog. A null providerName is not
        // screened and throws NullPointerException here, whereas getSchema treats a null name as a
        // miss.
        providerName = providerName.toUpperCase();
        // A fresh instance is made even when the provider is unknown. Its field initializer has
        // already given it an empty table, so the returned registry is never null.
        RsdSchemaRegistry reg = new RsdSchemaRegistry();
        // The containsKey guard keeps the instance's own empty table when the provider is absent.
        // A bare get would return null and leave schemas null, and getSchema and getSchemaNames
        // would then throw when they dereference it.
        if (RsdSchemaRegistry.schemasByProvider.containsKey(providerName)) {
            // The instance takes the shared inner table by reference, not as a copy, so no
            // per-call copying is done. Nothing in the class writes to that table after class
            // initialization.
            reg.schemas = RsdSchemaRegistry.schemasByProvider
                    .get(providerName);
        }
        // For an unknown provider such as "Other", the returned registry has no schemas: getSchema
        // returns null, hasSchema returns false and getSchemaNames returns an empty array.
        return reg;
    } // forProvider

    /** Fills the collection of schemas by provider. */
    static {
        // Inner table for the provider being filled. The shown code fills a single provider, so
        // this is assigned once.
        Hashtable<String, String> schemas;
        // One builder is reused for every entry from FOLDERS.RSD onward. Each entry is appended,
        // copied out with toString() into its own String, and then cleared with setLength(0).
        // Without the clearing step, the next entry would be stored with the previous text in
        // front of it.
        StringBuilder xml = new StringBuilder();

        // Provider key before upper-casing. It becomes "GOOGLEDRIVE" when stored, which matches
        // what forProvider computes from the same literal passed by getDefault.
        String provider = "GoogleDrive";

        // DOCS.rsd
        schemas = new Hashtable<String, String>();
        // The inner table is registered before it is filled. This works because the outer table
        // holds a reference to the same Hashtable object, so each entry put afterwards is visible
        // through schemasByProvider. Keys must stay distinct, because putting an existing key
        // again would replace the earlier XML. All of this runs once, during class initialization,
        // which the JVM completes before any other thread can use the class.
        RsdSchemaRegistry.schemasByProvider.put(provider.toUpperCase(),
                schemas);
        // Docs table. It has read-only columns, writable Name, Description, ModifiedTime, Starred,
        // Trashed and Viewed columns, and a Query input. It fixes StaticMIMEType to the Docs
        // document type and defines only a GET script calling googledriveadoSelect. Attributes
        // list their server-side operators; for example, ModifiedTime allows <=, <, =, !=, > and
        // >=, while Name allows contains, = and !=. This entry and FILES.RSD after it are put as
        // string literals rather than through the builder, so the builder is still empty when
        // FOLDERS.RSD is appended.
        schemas.put("DOCS.RSD",
                ""
                        + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"Docs\" description=\"Query the Google Docs contained in a user's Google Drive.\">"
                        + "        <attr name=\"Id\"           xs:type=\"string\"   readonly=\"true\"  key=\"true\"       other:queryable=\"false\" other:internalname=\"id\"                                                           desc=\"The ID of the file.\" />"
                        + "    <attr name=\"Name\"         xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"name\"          other:serverSideOperators=\"contains,=,!=\"      desc=\"The name of the file. This is not necessarily unique within a folder. Note that for immutable items such as the top level folders of Team Drives, My Drive root folder, and Application Data folder the name is constant.\" />"
                        + "    <attr name=\"TeamDriveId\"  xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\"                                                                                   desc=\"The Id of the teamDrive.\" />"
                        + "    <attr name=\"Description\"  xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"fullText\"      other:serverSideOperators=\"contains\"           desc=\"A short description of the file or folder.\" />"
                        + "    <attr name=\"Extension\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"fileExtension\"                                                desc=\"The extension of the file.\" />"
                        + "    <attr name=\"CreatedTime\"  xs:type=\"datetime\" readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"createdTime\"                                                  desc=\"The creation date of the file or folder.\" />"
                        + "    <attr name=\"ModifiedTime\" xs:type=\"datetime\" readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"modifiedTime\"  other:serverSideOperators=\"<=,<,=,!=,>,>=\"     desc=\"The last modified date of the file or folder.\" />"
                        + "    <attr name=\"Size\"         xs:type=\"long\"     readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"size\"                                                         desc=\"The size of the file in bytes.\" />"
                        + "    <attr name=\"OwnerName\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"The name of the resource's owner.\" />"
                        + "    <attr name=\"OwnerEmail\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"owners\"        other:serverSideOperators=\"in\"                 desc=\"The email of the resource's owner.\" />"
                        + "    <attr name=\"Starred\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"starred\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource is starred.\" />"
                        + "    <attr name=\"Trashed\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"trashed\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource has been moved to the trash.\" />"
                        + "    <attr name=\"Viewed\"       xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"false\" other:internalname=\"viewedByMe\"                                                   desc=\"This field sets whether or not the resource has been viewed by the current user.\" />"
                        + "    <attr name=\"ParentIds\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"parents\"       other:serverSideOperators=\"in\"                 desc=\"A comma-separated list of parent folder Ids.\" />"
                        + "    <attr name=\"ChildIds\"     xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource Ids.\" />"
                        + "    <attr name=\"ChildLinks\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource links.\" />"
                        + "    <input name=\"Query\"          description=\"This field accepts a valid Google Drive SDK query, which overrides conditionals in the WHERE clause.\" />  "
                        + "    </rsb:info>"
                        + "    <rsb:set attr=\"StaticMIMEType\"    value=\"application/vnd.google-apps.document\" />"
                        + "    <rsb:script method=\"GET\">"
                        + "    <rsb:set attr=\"action\" value=\"Get\" />"
                        + "    <rsb:call op=\"googledriveadoSelect\" out=\"toout\">"
                        + "      <rsb:push item=\"toout\"/>"
                        + "    </rsb:call>"
                        + "  </rsb:script>"
                        + "</rsb:script>");

        // FILES.rsd
        schemas.put(
                "FILES.RSD",
                ""
                        + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"Files\" description=\"Create, update, delete, and query the files and folders contained in a user's Google Drive.\">"
                        + "    <attr name=\"Id\"           xs:type=\"string\"   readonly=\"true\"  key=\"true\"       other:queryable=\"false\" other:internalname=\"id\"                                                           desc=\"The ID of the file.\" />"
                        + "    <attr name=\"Name\"         xs:type=\"string\"   readonly=\"false\" required=\"true\"  other:queryable=\"true\"  other:internalname=\"name\"          other:serverSideOperators=\"contains,=,!=\"      desc=\"The name of the file. This is not necessarily unique within a folder. Note that for immutable items such as the top level folders of Team Drives, My Drive root folder, and Application Data folder the name is constant.\" />"
                        + "    <attr name=\"TeamDriveId\"  xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\"                                                                                   desc=\"The Id of the teamDrive.\" />"
                        + "    <attr name=\"Description\"  xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"fullText\"      other:serverSideOperators=\"contains\"           desc=\"A short description of the file or folder.\" />"
                        + "    <attr name=\"Extension\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"fileExtension\"                                                desc=\"The extension of the file.\" />"
                        + "    <attr name=\"MIMEType\"     xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"mimeType\"      other:serverSideOperators=\"contains,=,!=\"      desc=\"The MIME type of the file.\" />"
                        + "    <attr name=\"CreatedTime\"  xs:type=\"datetime\" readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"createdTime\"                                                  desc=\"The creation date of the file or folder.\" />"
                        + "    <attr name=\"ModifiedTime\" xs:type=\"datetime\" readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"modifiedTime\"  other:serverSideOperators=\"<=,<,=,!=,>,>=\"     desc=\"The last modified date of the file or folder.\" />"
                        + "    <attr name=\"Size\"         xs:type=\"long\"     readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"size\"                                                         desc=\"The size of the file in bytes.\" />"
                        + "    <attr name=\"OwnerName\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"The name of the resource's owner.\" />"
                        + "    <attr name=\"OwnerEmail\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"owners\"        other:serverSideOperators=\"in\"                 desc=\"The email of the resource's owner.\" />"
                        + "    <attr name=\"Folder\"       xs:type=\"boolean\"  readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"This field shows whether or not the resource is a folder.\" />"
                        + "    <attr name=\"Starred\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"starred\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource is starred.\" />"
                        + "    <attr name=\"Trashed\"      xs:type=\"boolean\"  readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"trashed\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource has been moved to the trash.\" />"
                        + "    <attr name=\"Viewed\"       xs:type=\"boolean\"  readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"viewedByMe\"                                                   desc=\"This field sets whether or not the resource has been viewed by the current user.\" />"
                        + "    <attr name=\"ParentIds\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"parents\"       other:serverSideOperators=\"in\"                 desc=\"A comma-separated list of parent folder Ids.\" />"
                        + "    <attr name=\"ChildIds\"     xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource Ids.\" />"
                        + "    <attr name=\"ChildLinks\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource links.\" />"
                        + "    <input name=\"Query\"          description=\"This field accepts a valid Google Drive SDK query, which overrides conditionals in the WHERE clause.\" />"
                        + "    <input name=\"LocalFile\"      description='The local file path, including file name, of the file to be uploaded. Required when FileData is not specified. Used only for inserting and updating a file.' />"
                        + "    <input name=\"FileData\"       description='If the LocalFile input is empty, file data will be output in the format specified by the Encoding input. Used only for inserting and updating a file.' />"
                        + "    <input name=\"Encoding\"       description='The FileData input encoding type. Used only for inserting and updating a file.' values='NONE, BASE64' default='BASE64' />"
                        + "  </rsb:info>"
                        + "  <rsb:script method=\"GET\">"
                        + "    <rsb:set attr=\"action\" value=\"Get\" />"
                        + "    <rsb:call op=\"googledriveadoSelect\" out=\"toout\">"
                        + "      <rsb:push item=\"toout\"/>"
                        + "    </rsb:call>" + "  </rsb:script>"
                        + "  <rsb:script method=\"POST\">"
                        + "    <rsb:set attr=\"action\" value=\"Post\" />"
                        + "    <rsb:call op=\"googledriveadoInsert\" out=\"toout\">"
                        + "      <rsb:push item=\"toout\"/>"
                        + "    </rsb:call>"
                        + "  </rsb:script>"
                        + "  <rsb:script method=\"MERGE\">"
                        + "    <rsb:set attr=\"action\" value=\"Merge\" />"
                        + "    <rsb:call op=\"googledriveadoUpdate\" out=\"toout\">"
                        + "      <rsb:push item=\"toout\"/>"
                        + "    </rsb:call>"
                        + "  </rsb:script>"
                        + "  <rsb:script method=\"DELETE\">"
                        + "    <rsb:set attr=\"action\" value=\"Delete\" />"
                        + "    <rsb:call op=\"googledriveadoDelete\" out=\"toout\">"
                        + "      <rsb:push item=\"toout\"/>"
                        + "    </rsb:call>"
                        + "  </rsb:script>"
                        + "</rsb:script>");

        // FOLDERS.rsd
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"Folders\" description=\"Query the folders contained in a user's Google Drive.\">"
                + "        <attr name=\"Id\"           xs:type=\"string\"   readonly=\"true\"  key=\"true\"       other:queryable=\"false\" other:internalname=\"id\"                                                          desc=\"The ID of the file.\" />"
                + "    <attr name=\"Name\"         xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"name\"         other:serverSideOperators=\"contains,=,!=\"      desc=\"The name of the file. This is not necessarily unique within a folder. Note that for immutable items such as the top level folders of Team Drives, My Drive root folder, and Application Data folder the name is constant.\" />"
                + "    <attr name=\"TeamDriveId\"  xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\"                                                                                  desc=\"The Id of the teamDrive.\" />"
                + "    <attr name=\"Description\"  xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"fullText\"     other:serverSideOperators=\"contains\"           desc=\"A short description of the file or folder.\" />"
                + "    <attr name=\"CreatedTime\"  xs:type=\"datetime\" readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"createdTime\"                                                 desc=\"The creation date of the file or folder.\" />"
                + "    <attr name=\"ModifiedTime\" xs:type=\"datetime\" readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"modifiedTime\" other:serverSideOperators=\"<=,<,=,!=,>,>=\"     desc=\"The last modified date of the file or folder.\" />"
                + "    <attr name=\"Size\"         xs:type=\"long\"     readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"size\"                                                        desc=\"The size of the file in bytes.\" />"
                + "    <attr name=\"OwnerName\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                            desc=\"The name of the resource's owner.\" />"
                + "    <attr name=\"OwnerEmail\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"owners\"       other:serverSideOperators=\"in\"                 desc=\"The email of the resource's owner.\" />"
                + "    <attr name=\"Starred\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"starred\"      other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource is starred.\" />"
                + "    <attr name=\"Trashed\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"trashed\"      other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource has been moved to the trash.\" />"
                + "    <attr name=\"Viewed\"       xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"false\" other:internalname=\"viewedByMe\"                                                  desc=\"This field sets whether or not the resource has been viewed by the current user.\" />"
                + "    <attr name=\"ParentIds\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"parents\"      other:serverSideOperators=\"in\"                 desc=\"A comma-separated list of parent folder Ids.\" />"
                + "    <attr name=\"ChildIds\"     xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                            desc=\"A semicolon-separated list of child resource Ids.\" />"
                + "    <attr name=\"ChildLinks\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                            desc=\"A semicolon-separated list of child resource links.\" />"
                + "    <input name=\"Query\"          description=\"This field accepts a valid Google Drive SDK query, which overrides conditionals in the WHERE clause.\" />  "
                + "    </rsb:info>" + "    <rsb:set attr=\"StaticMIMEType\"    value=\"application/vnd.google-apps.folder\" />"
                + "    <rsb:script method=\"GET\">"
                + "    <rsb:set attr=\"action\" value=\"Get\" />"
                + "    <rsb:call op=\"googledriveadoSelect\" out=\"toout\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "</rsb:script>");
        // Folders table, copied out of the builder as a String so that clearing the builder next
        // does not alter the stored text. It has GET only and fixes StaticMIMEType to the folder
        // type. Its columns omit the Extension column that the Docs, Photos, Sheets and Videos
        // tables carry. By contrast, FILES.RSD above defines GET, POST, MERGE and DELETE scripts
        // calling the Select, Insert, Update and Delete ops, requires Name, adds MIMEType and
        // Folder columns, and declares LocalFile, FileData and Encoding inputs.
        schemas.put("FOLDERS.RSD", xml.toString());
        // Clearing resets the length but keeps the builder's grown capacity for the next append.
        // Skipping it would make the Permissions entry start with the Folders XML.
        xml.setLength(0);

        // PERMISSIONS.rsd
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"Permissions\" description=\"Create, update, delete, and query permissions for resources in a user's Google Drive.\">"
                + "    <attr name=\"PermissionId\"         xs:type=\"string\"  readonly=\"true\"  key=\"true\"                  desc=\"The Id of the permission for the resource.\" />"
                + "    <attr name=\"ResourceId\"           xs:type=\"string\"  readonly=\"true\"  key=\"true\" required=\"true\"  desc=\"The Id of the resource (a file or folder).\" />"
                + "    <attr name=\"Role\"                 xs:type=\"string\"  readonly=\"false\"            required=\"true\"  desc=\"The role specified for the permission.\" />"
                + "    <attr name=\"Type\"                 xs:type=\"string\"  readonly=\"false\"            required=\"true\"  desc=\"The type entity to which the permission applies. It can take only these values: 'USER', 'GROUP', 'DOMAIN', 'ANYONE'.\" />"
                + "    <attr name=\"EmailAddress\"         xs:type=\"string\"  readonly=\"false\"            required=\"false\" desc=\"The email address of the user or group to which this permission refers.\" />"
                + "    <attr name=\"Domain\"               xs:type=\"string\"  readonly=\"false\"            required=\"false\" desc=\"The domain to which this permission refers.\" />"
                + "    <attr name=\"AllowFileDiscovery\"   xs:type=\"boolean\" readonly=\"false\"            required=\"false\" desc=\"Whether the permission allows the file or folder to be discovered through search. This is only applicable for permissions of type 'DOMAIN' or 'ANYONE'. The default value for this field is 'false'\" />"
                + "  </rsb:info>"
                + "  <rsb:script method=\"GET\">"
                + "    <rsb:set attr=\"action\" value=\"Get\" />"
                + "    <rsb:call op=\"googledriveadoSelect\" out=\"toout\" ignoreprefix=\"ggd\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "  <rsb:script method=\"POST\">"
                + "    <rsb:set attr=\"action\" value=\"Post\" />"
                + "    <rsb:call op=\"googledriveadoInsert\" out=\"toout\" ignoreprefix=\"ggd\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "  <rsb:script method=\"MERGE\">"
                + "    <rsb:set attr=\"action\" value=\"Merge\" />"
                + "    <rsb:call op=\"googledriveadoUpdate\" out=\"toout\" ignoreprefix=\"ggd\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "  <rsb:script method=\"DELETE\">"
                + "    <rsb:set attr=\"action\" value=\"Delete\" />"
                + "    <rsb:call op=\"googledriveadoDelete\" out=\"toout\" ignoreprefix=\"ggd\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "</rsb:script>");
        // Permissions table. PermissionId and ResourceId are both marked key, and ResourceId, Role
        // and Type are required. Unlike the file tables, its attributes carry no other:queryable
        // or other:internalname settings. It defines GET, POST, MERGE and DELETE scripts, and each
        // passes ignoreprefix="ggd" to its call.
        schemas.put("PERMISSIONS.RSD", xml.toString());
        xml.setLength(0);

        // PHOTOS.rsd
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"Photos\" description=\"Query the photos contained in a user's Google Drive.\">"
                + "        <attr name=\"Id\"           xs:type=\"string\"   readonly=\"true\"  key=\"true\"       other:queryable=\"false\" other:internalname=\"id\"                                                           desc=\"The ID of the file.\" />"
                + "    <attr name=\"Name\"         xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"name\"          other:serverSideOperators=\"contains,=,!=\"      desc=\"The name of the file. This is not necessarily unique within a folder. Note that for immutable items such as the top level folders of Team Drives, My Drive root folder, and Application Data folder the name is constant.\" />"
                + "    <attr name=\"TeamDriveId\"  xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\"                                                                                   desc=\"The Id of the teamDrive.\" />"
                + "    <attr name=\"Description\"  xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"fullText\"      other:serverSideOperators=\"contains\"           desc=\"A short description of the file or folder.\" />"
                + "    <attr name=\"Extension\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"fileExtension\"                                                desc=\"The extension of the file.\" />"
                + "    <attr name=\"CreatedTime\"  xs:type=\"datetime\" readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"createdTime\"                                                  desc=\"The creation date of the file or folder.\" />"
                + "    <attr name=\"ModifiedTime\" xs:type=\"datetime\" readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"modifiedTime\"  other:serverSideOperators=\"<=,<,=,!=,>,>=\"     desc=\"The last modified date of the file or folder.\" />"
                + "    <attr name=\"Size\"         xs:type=\"long\"     readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"size\"                                                         desc=\"The size of the file in bytes.\" />"
                + "    <attr name=\"OwnerName\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"The name of the resource's owner.\" />"
                + "    <attr name=\"OwnerEmail\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"owners\"        other:serverSideOperators=\"in\"                 desc=\"The email of the resource's owner.\" />"
                + "    <attr name=\"Starred\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"starred\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource is starred.\" />"
                + "    <attr name=\"Trashed\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"trashed\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource has been moved to the trash.\" />"
                + "    <attr name=\"Viewed\"       xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"false\" other:internalname=\"viewedByMe\"                                                   desc=\"This field sets whether or not the resource has been viewed by the current user.\" />"
                + "    <attr name=\"ParentIds\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"parents\"       other:serverSideOperators=\"in\"                 desc=\"A comma-separated list of parent folder Ids.\" />"
                + "    <attr name=\"ChildIds\"     xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource Ids.\" />"
                + "    <attr name=\"ChildLinks\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource links.\" />"
                + "        <input name=\"Query\"          description=\"This field accepts a valid Google Drive SDK query, which overrides conditionals in the WHERE clause.\" />"
                + "    </rsb:info>"
                + "    <rsb:script method=\"GET\">"
                + "    <rsb:set attr=\"action\" value=\"Get\" />"
                + "    <rsb:call op=\"googledriveadoSelect\" out=\"toout\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "  </rsb:script>");
        // Photos table with the same column set as Docs and a GET script calling
        // googledriveadoSelect. Unlike the Docs, Sheets, Folders and Videos tables, it sets no
        // StaticMIMEType.
        schemas.put("PHOTOS.RSD", xml.toString());
        xml.setLength(0);

        // SHEETS.rsd
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"Sheets\" description=\"Query the Google Sheets contained in a user's Google Drive.\">"
                + "        <attr name=\"Id\"           xs:type=\"string\"   readonly=\"true\"  key=\"true\"       other:queryable=\"false\" other:internalname=\"id\"                                                           desc=\"The ID of the file.\" />"
                + "    <attr name=\"Name\"         xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"name\"          other:serverSideOperators=\"contains,=,!=\"      desc=\"The name of the file. This is not necessarily unique within a folder. Note that for immutable items such as the top level folders of Team Drives, My Drive root folder, and Application Data folder the name is constant.\" />"
                + "    <attr name=\"TeamDriveId\"  xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\"                                                                                   desc=\"The Id of the teamDrive.\" />"
                + "    <attr name=\"Description\"  xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"fullText\"      other:serverSideOperators=\"contains\"           desc=\"A short description of the file or folder.\" />"
                + "    <attr name=\"Extension\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"fileExtension\"                                                desc=\"The extension of the file.\" />"
                + "    <attr name=\"CreatedTime\"  xs:type=\"datetime\" readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"createdTime\"                                                  desc=\"The creation date of the file or folder.\" />"
                + "    <attr name=\"ModifiedTime\" xs:type=\"datetime\" readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"modifiedTime\"  other:serverSideOperators=\"<=,<,=,!=,>,>=\"     desc=\"The last modified date of the file or folder.\" />"
                + "    <attr name=\"Size\"         xs:type=\"long\"     readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"size\"                                                         desc=\"The size of the file in bytes.\" />"
                + "    <attr name=\"OwnerName\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"The name of the resource's owner.\" />"
                + "    <attr name=\"OwnerEmail\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"owners\"        other:serverSideOperators=\"in\"                 desc=\"The email of the resource's owner.\" />"
                + "    <attr name=\"Starred\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"starred\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource is starred.\" />"
                + "    <attr name=\"Trashed\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"trashed\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource has been moved to the trash.\" />"
                + "    <attr name=\"Viewed\"       xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"false\" other:internalname=\"viewedByMe\"                                                   desc=\"This field sets whether or not the resource has been viewed by the current user.\" />"
                + "    <attr name=\"ParentIds\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"parents\"       other:serverSideOperators=\"in\"                 desc=\"A comma-separated list of parent folder Ids.\" />"
                + "    <attr name=\"ChildIds\"     xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource Ids.\" />"
                + "    <attr name=\"ChildLinks\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource links.\" />"
                + "    <input name=\"Query\"          description=\"This field accepts a valid Google Drive SDK query, which overrides conditionals in the WHERE clause.\" />"
                + "    </rsb:info>"
                + "    <rsb:set attr=\"StaticMIMEType\"    value=\"application/vnd.google-apps.spreadsheet\" />"
                + "    <rsb:script method=\"GET\">"
                + "    <rsb:set attr=\"action\" value=\"Get\" />"
                + "    <rsb:call op=\"googledriveadoSelect\" out=\"toout\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "</rsb:script>");
        // Sheets table. It has the same columns and GET-only script as Docs, with StaticMIMEType
        // fixed to the spreadsheet type. Apart from title and descriptions, the MIME type is what
        // separates the two entries.
        schemas.put("SHEETS.RSD", xml.toString());
        xml.setLength(0);

        // SYS_CONNECT.rsd
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"Sys_Connect\" description=\"This is a system table that you can use to test a connection.\">"
                + "  </rsb:info>" + "    <rsb:call op=\"googledriveadoTestConnection\"/>"
                + "  </rsb:script>");
        // System table for testing a connection. It declares no attributes and no per-method
        // scripts, only a single call to googledriveadoTestConnection with no out item and no
        // push.
        schemas.put("SYS_CONNECT.RSD", xml.toString());
        xml.setLength(0);

        // TeamDrives.rsd
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"TeamDrives\" description=\"Create, delete, and query the available TeamDrives for a specific user.\">"
                + "    <attr name=\"Id\"           xs:type=\"string\"   readonly=\"true\"  key=\"true\"       other:queryable=\"false\" other:internalname=\"id\"                                                          desc=\"The Id of the team drive.\" />"
                + "    <attr name=\"Name\"         xs:type=\"string\"   readonly=\"false\" required=\"true\"  other:queryable=\"true\"  other:internalname=\"name\"         other:serverSideOperators=\"contains,=,!=\"      desc=\"The name of the team drive.\" />"
                + "    <attr name=\"Capabilities\" xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"capabilities\"                                                desc=\"This field describes the effective capabilities that the current user has for the team drive.\" />"
                + "    <attr name=\"CreatedTime\"  xs:type=\"datetime\" readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"createdTime\"  other:serverSideOperators=\"<=,<,=,!=,>,>=\"     desc=\"The creation date of the team drive.\" />"
                + "    <input name=\"DomainAdminAccess\"                    xs:type=\"boolean\"                                                                            description=\"If this field is set to true, then all Team Drives of the domain in which you are an administrator are returned.\"/>"
                + "  </rsb:info>"
                + "  <rsb:script method=\"GET\">"
                + "    <rsb:set attr=\"action\" value=\"Get\" />"
                + "    <rsb:call op=\"googledriveadoSelect\" out=\"toout\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "  <rsb:script method=\"POST\">"
                + "    <rsb:set attr=\"action\" value=\"Post\" />"
                + "    <rsb:call op=\"googledriveadoInsert\" out=\"toout\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "  <rsb:script method=\"DELETE\">"
                + "    <rsb:set attr=\"action\" value=\"Delete\" />"
                + "    <rsb:call op=\"googledriveadoDelete\" out=\"toout\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "</rsb:script>");
        // TeamDrives table, stored under the upper-cased key TEAMDRIVES.RSD. Name is required,
        // CreatedTime is queryable with the full comparison operator list, and a DomainAdminAccess
        // boolean input is declared. It has GET, POST and DELETE scripts but no MERGE script, so
        // only select, insert and delete are defined for it.
        schemas.put("TEAMDRIVES.RSD", xml.toString());
        xml.setLength(0);

        // VIDEOS.rsd
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"Videos\" description=\"Query the Google Videos contained in a user's Google Drive.\">"
                + "        <attr name=\"Id\"           xs:type=\"string\"   readonly=\"true\"  key=\"true\"       other:queryable=\"false\" other:internalname=\"id\"                                                           desc=\"The ID of the file.\" />"
                + "    <attr name=\"Name\"         xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"name\"          other:serverSideOperators=\"contains,=,!=\"      desc=\"The name of the file. This is not necessarily unique within a folder. Note that for immutable items such as the top level folders of Team Drives, My Drive root folder, and Application Data folder the name is constant.\" />"
                + "    <attr name=\"TeamDriveId\"  xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\"                                                                                   desc=\"The Id of the teamDrive.\" />"
                + "    <attr name=\"Description\"  xs:type=\"string\"   readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"fullText\"      other:serverSideOperators=\"contains\"           desc=\"A short description of the file or folder.\"/>"
                + "    <attr name=\"Extension\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"fileExtension\"                                                desc=\"The extension of the file.\" />"
                + "    <attr name=\"CreatedTime\"  xs:type=\"datetime\" readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"createdTime\"                                                  desc=\"The creation date of the file or folder.\" />"
                + "    <attr name=\"ModifiedTime\" xs:type=\"datetime\" readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"modifiedTime\"  other:serverSideOperators=\"<=,<,=,!=,>,>=\"     desc=\"The last modified date of the file or folder.\" />"
                + "    <attr name=\"Size\"         xs:type=\"long\"     readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"size\"                                                         desc=\"The size of the file in bytes.\" />"
                + "    <attr name=\"OwnerName\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"The name of the resource's owner.\" />"
                + "    <attr name=\"OwnerEmail\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"owners\"        other:serverSideOperators=\"in\"                 desc=\"The email of the resource's owner.\" />"
                + "    <attr name=\"Starred\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"starred\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource is starred.\" />"
                + "    <attr name=\"Trashed\"      xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"true\"  other:internalname=\"trashed\"       other:serverSideOperators=\"=,!=\"               desc=\"This field sets whether or not the resource has been moved to the trash.\" />"
                + "    <attr name=\"Viewed\"       xs:type=\"boolean\"  readonly=\"false\" required=\"false\" other:queryable=\"false\" other:internalname=\"viewedByMe\"                                                   desc=\"This field sets whether or not the resource has been viewed by the current user.\" />"
                + "    <attr name=\"ParentIds\"    xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"true\"  other:internalname=\"parents\"       other:serverSideOperators=\"in\"                 desc=\"A comma-separated list of parent folder Ids.\" />"
                + "    <attr name=\"ChildIds\"     xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource Ids.\" />"
                + "    <attr name=\"ChildLinks\"   xs:type=\"string\"   readonly=\"true\"  required=\"false\" other:queryable=\"false\" other:internalname=\"\"                                                             desc=\"A semicolon-separated list of child resource links.\" />"
                + "    <input name=\"Query\"          description=\"This field accepts a valid Google Drive SDK query, which overrides conditionals in the WHERE clause.\" />"
                + "    </rsb:info>"
                + "    <rsb:set attr=\"StaticMIMEType\"    value=\"application/vnd.google-apps.video\" />"
                + "    <rsb:script method=\"GET\">"
                + "    <rsb:set attr=\"action\" value=\"Get\" />"
                + "    <rsb:call op=\"googledriveadoSelect\" out=\"toout\">"
                + "      <rsb:push item=\"toout\"/>" + "    </rsb:call>"
                + "  </rsb:script>" + "  </rsb:script>");
        // Videos table, with the same shape as Docs and Sheets: StaticMIMEType is fixed to the
        // video type and there is a GET script only.
        schemas.put("VIDEOS.RSD", xml.toString());
        xml.setLength(0);
        
        // CREATEFOLDER.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "\t<rsb:info title=\"CreateFolder\" description=\"Creates a folder in the user&apos;s Google Drive.\">"
                + "    <input  name=\"Name\"            desc=\"The title for the folder.\" />"
                + "    <input  name=\"Description\"     desc=\"The description for the folder.\" />"
                + "    <input  name=\"Starred\"         desc=\"This parameter sets whether or not the resource is starred.\" values=\"TRUE,FALSE\" default=\"FALSE\"/>"
                + "    <input  name=\"ParentIds\"       desc=\"The comma-separated Ids of the parent folders for the new folder.\" />"
                + "    <output name=\"Success\"         desc=\"This parameter sets whether the operation was successful or not.\" />"
                + "    <output name=\"Id\"              desc=\"The ID of the new folder.\" />"
                + "\t</rsb:info>"
                + "\t<rsb:set attr=\"Operation\" value=\"CreateFolder\" />"
                + "  <rsb:call op=\"googledriveadoStoredProcedures\" out=\"toout\">"
                + "    <rsb:push item=\"toout\"/>"
                + "\t</rsb:call>"
                + "</rsb:script>");
        // First procedure entry. Procedure keys end in .RSB while table keys end in .RSD, and
        // getSchemaNames returns both kinds mixed. CreateFolder declares Name, Description,
        // Starred (TRUE or FALSE, default FALSE) and ParentIds inputs, plus Success and Id
        // outputs. It sets Operation to CreateFolder and calls googledriveadoStoredProcedures,
        // pushing its out item.
        schemas.put("CREATEFOLDER.RSB", xml.toString());
        xml.setLength(0);

        // DOWNLOADFILE.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "\t<rsb:info title=\"DownloadFile\" description=\"Downloads a file from the user&apos;s Google Drive.\">"
                + "\t      <input  name=\"Id\"            desc=\"The Id of the resource to be downloaded.\" required=\"true\" />"
                + "    <input  name=\"LocalFile\"     desc=\"The local file path including the file name for the location where the file will be saved on disk. Leave empty to keep the file in memory.\" />"
                + "    <input  name=\"Encoding\"      desc=\"If the LocalFile input is left empty, the data will be output to FileData in the specified encoding.\" values=\"NONE, BASE64\" default=\"BASE64\" />"
                + "    <input  name=\"Overwrite\"     desc=\"What to do when downloaded file exists. Set true to overwrite.\"  values=\"true,false\"     default=\"false\"/>"
                + "    <input  name=\"FileFormat\"    desc=\"Used for converting the downloaded file to a different file type. Files may only be converted up to 10MB. Leave this blank to download the file in the same format it is stored in Google. The possible values are application/vnd.openxmlformats-officedocument.wordprocessingml.document, application/vnd.oasis.opendocument.text, application/rtf, text/html, text/plain, and application/pdf.\" />"
                + "        <output name=\"FileData\"      desc=\"If the LocalFile input is empty, file data will be output in the format specified by the Encoding input.\" />"
                + "    <output name=\"Success\"       desc=\"This value shows a boolean indication of whether the operation was successful or not.\" />"
                + "\t\t</rsb:info>"
                + "\t\t<rsb:set attr=\"Operation\" value=\"downloadFile\" />"
                + "  <rsb:call op=\"googledriveadoStoredProcedures\" out=\"toout\">"
                + "    <rsb:push item=\"toout\"/>"
                + "\t</rsb:call>"
                + "\t</rsb:script>");
        // DownloadFile requires Id. LocalFile, Encoding (NONE or BASE64, default BASE64),
        // Overwrite (default false) and FileFormat are optional, and FileData and Success are the
        // outputs. It sets Operation to downloadFile and calls the same stored-procedure op as
        // CreateFolder, without an ignoreprefix.
        schemas.put("DOWNLOADFILE.RSB", xml.toString());
        xml.setLength(0);

        // DOWNLOADFILESTORAGE.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "\t<rsb:info title=\"Download File Storage\" description=\"Downloads a file from the Google Storage.\">"
                + "\t      <input  name=\"Bucket\"        desc=\"Name of the bucket from which to get the object.\"            required=\"true\" />"
                + "    <input  name=\"ProjectId\"     desc=\"The ID of the project you want to use.\"                      required=\"true\" />"
                + "    <input  name=\"Name\"          desc=\"The name of the resource to be downloaded.\"                  required=\"true\" />"
                + "    <input  name=\"LocalFile\"     desc=\"The local file path including the file name for the location where the file will be saved on disk. Leave empty to keep the file in memory.\" />"
                + "    <input  name=\"Encoding\"      desc=\"If the LocalFile input is left empty, the data will be output to FileData in the specified encoding.\" values=\"NONE, BASE64\" default=\"BASE64\" />"
                + "    <input  name=\"Overwrite\"     desc=\"What to do when downloaded file exists. Set true to overwrite.\"  values=\"true,false\"     default=\"false\"/>"
                + "        <output name=\"FileData\"      desc=\"If the LocalFile input is empty, file data will be output in the format specified by the Encoding input.\" />"
                + "    <output name=\"Success\"       desc=\"This value shows a boolean indication of whether the operation was successful or not.\" />"
                + "\t\t</rsb:info>"
                + "\t      <rsb:set attr=\"Operation\" value=\"DownloadFileStorage\" />"
                + "  <rsb:call op=\"googledriveadoStoredProcedures\" out=\"toout\">"
                + "    <rsb:push item=\"toout\" />"
                + "  </rsb:call>"
                + "\t</rsb:script>");
        // Storage download procedure. Bucket, ProjectId and Name are required inputs, and the
        // remaining inputs and outputs mirror DownloadFile, minus FileFormat. It sets Operation to
        // DownloadFileStorage and calls the same stored-procedure op.
        schemas.put("DOWNLOADFILESTORAGE.RSB", xml.toString());
        xml.setLength(0);

        // GETOAUTHACCESSTOKEN.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"GetOAuthAccessToken\" description=\"Obtains the OAuth access token to be used for authentication with various Google services.\">"
                + "    <input name=\"AuthMode\"       desc=\"The type of authentication mode to use.\" values=\"APP, WEB\" default=\"WEB\" required=\"true\"/>"
                + "    <input name=\"Verifier\"       desc=\"The verifier code returned by Google after permission for the app to connect has been granted.  WEB AuthMode only.\" />"
                + "    <input name=\"Scope\"          desc=\"The scope of access to Google APIs.  By default, access to all APIs used by this data provider will be specified.\" default=\"https://www.googleapis.com/auth/drive https://www.googleapis.com/auth/devstorage.read_write\" required=\"true\"/>"
                + "    <input name=\"CallbackURL\"    desc=\"This field determines where the response is sent. The value of this parameter must exactly match one of the values registered in the APIs Console, including the HTTP or HTTPS schemes, capitalization, and trailing forward slash ('/').\" />"
                + "    <input name=\"ApprovalPrompt\" desc=\"This field indicates if the user should be re-prompted for consent. The default is AUTO, so a given user should only see the consent page for a given set of scopes the first time through the sequence. If set to FORCE, then the user sees a consent page even if they have previously given consent to your application for a given set of scopes.\" values=\"AUTO,FORCE\" default=\"AUTO\" required=\"true\"/>"
                + "    <input name=\"AccessType\"     desc=\"This field indicates if your application needs to access a Google API when the user is not present at the browser. This parameter defaults to OFFLINE. If your application needs to refresh access tokens when the user is not present at the browser, then use OFFLINE. This will result in your application obtaining a refresh token the first time your application exchanges an authorization code for a user.\" Values=\"ONLINE,OFFLINE\" default=\"OFFLINE\" required=\"true\" />"
                + "    <input name=\"State\"          desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to Google authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />"
                + "    <output name=\"OAuthAccessToken\"  desc='The authentication token returned from Google. This can be used in subsequent calls to other operations for this particular service.'/>"
                + "    <output name=\"OAuthRefreshToken\" desc='A token that may be used to obtain a new access token.'/>"
                + "    <output name=\"ExpiresIn\"         desc='The remaining lifetime on the access token.'/>"
                + "      </rsb:info>"
                + "  <rsb:set attr=\"grant_type\" value=\"CODE\" />"
                + "  <rsb:set attr=\"operation\" value=\"googleauthGetOAuthAccessToken\" />"
                + "  <rsb:call op=\"googledriveadoOAuth\" out=\"toout\" ignoreprefix=\"ggl\">"
                + "    <rsb:push item=\"toout\" />"
                + "  </rsb:call>"
                + "\t</rsb:script>");
        // First of three OAuth entries, all calling googledriveadoOAuth with ignoreprefix="ggl".
        // This one sets grant_type to CODE and names googleauthGetOAuthAccessToken as the
        // operation. AuthMode (APP or WEB, default WEB), Scope, ApprovalPrompt and AccessType are
        // marked required. It outputs OAuthAccessToken, OAuthRefreshToken and ExpiresIn.
        schemas.put("GETOAUTHACCESSTOKEN.RSB", xml.toString());
        xml.setLength(0);

        // GETOAUTHAUTHORIZATIONURL.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Obtains the OAuth authorization URL used for authentication with various Google services.\">"
                + "      <input name=\"Scope\"          desc=\"The scope of access to Google APIs.  By default, access to all APIs used by this data provider will be specified.\" default=\"https://www.googleapis.com/auth/drive https://www.googleapis.com/auth/devstorage.read_write\" required=\"true\"/>"
                + "    <input name=\"CallbackURL\"    desc=\"This field determines where the response is sent. The value of this parameter must exactly match one of the values registered in the APIs Console, including the HTTP or HTTPS schemes, case, and trailing forward slash ('/').\" />"
                + "    <input name=\"ApprovalPrompt\" desc=\"This field indicates if the user should be re-prompted for consent. The default is AUTO, so a given user should only see the consent page for a given set of scopes the first time through the sequence. If the value is FORCE, then the user sees a consent page even if they have previously given consent to your application for a given set of scopes.\" values=\"AUTO,FORCE\" default=\"AUTO\" required=\"true\"/>"
                + "    <input name=\"AccessType\"     desc=\"This field indicates if your application needs to access a Google API when the user is not present at the browser. This parameter defaults to OFFLINE. If your application needs to refresh access tokens when the user is not present at the browser, then use OFFLINE. This will result in your application obtaining a refresh token the first time your application exchanges an authorization code for a user.\" Values=\"ONLINE,OFFLINE\" default=\"OFFLINE\" required=\"true\" />"
                + "    <input name=\"State\"          desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to the Google authorization server and back. Possible uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\" />"
                + "    <output name=\"URL\"           desc='The URL to complete user authentication.'/>"
                + "      </rsb:info>"
                + "  <rsb:set attr=\"response_type\" value=\"CODE\" />"
                + "  <rsb:set attr=\"Operation\" value=\"googleauthGetOAuthAuthorizationURL\" />"
                + "  <rsb:call op=\"googledriveadoOAuth\" out=\"toout\" ignoreprefix=\"ggl\">"
                + "    <rsb:push item=\"toout\" />"
                + "  </rsb:call>"
                + "\t</rsb:script>");
        // Authorization URL step. It sets response_type to CODE and Operation to
        // googleauthGetOAuthAuthorizationURL. It takes the same Scope, CallbackURL,
        // ApprovalPrompt, AccessType and State inputs as the access-token entry, without AuthMode
        // and Verifier, and returns a single URL output.
        schemas.put("GETOAUTHAUTHORIZATIONURL.RSB", xml.toString());
        xml.setLength(0);

        // REFRESHOAUTHACCESSTOKEN.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "    <rsb:info title=\"RefreshOAuthAccessToken\" description=\"Obtains the OAuth access token to be used for authentication with various Google services.\">"
                + "        <input name=\"OAuthRefreshToken\"  desc=\"The refresh token returned from the original authorization code exchange.\" required='true' />"
                + "    <output name=\"OAuthAccessToken\"  desc='The authentication token returned from Google. This can be used in subsequent calls to other operations for this particular service.'/>"
                + "    <output name=\"OAuthRefreshToken\" desc='The authentication token returned from Google. This can be used in subsequent calls to other operations for this particular service.'/>"
                + "    <output name=\"ExpiresIn\"         desc='The remaining lifetime on the access token.'/>"
                + "      </rsb:info>"
                + "  <rsb:set attr=\"grant_type\" value=\"REFRESH\" />"
                + "  <rsb:set attr=\"Operation\" value=\"googleauthGetOAuthAccessToken\" />"
                + "  <rsb:call op=\"googledriveadoOAuth\" out=\"toout\" ignoreprefix=\"ggl\">"
                + "    <rsb:push item=\"toout\" />"
                + "  </rsb:call>"
                + "\t</rsb:script>");
        // Refresh step. It requires OAuthRefreshToken, sets grant_type to REFRESH and reuses the
        // googleauthGetOAuthAccessToken operation. grant_type is therefore what separates it from
        // the CODE exchange in GETOAUTHACCESSTOKEN.RSB. It outputs the same three token fields.
        schemas.put("REFRESHOAUTHACCESSTOKEN.RSB", xml.toString());
        xml.setLength(0);

        // UPLOADFILE.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "\t<rsb:info title=\"UploadFile\" description=\"Uploads a file to the user&apos;s Google Drive.\">"
                + "\t    <input  name=\"Id\"              desc=\"The id for the file. Only needs to be set when updating an existing document.\" />"
                + "    <input  name=\"Name\"            desc=\"The title for the file, including the extension.\" />"
                + "    <input  name=\"Description\"     desc=\"The description for the file.\" />"
                + "    <input  name=\"Starred\"         desc=\"This parameter sets whether or not the resource is starred.\" values=\"TRUE,FALSE\" default=\"FALSE\"/>"
                + "    <input  name=\"Trashed\"         desc=\"This field sets whether or not the resource has been moved to the trash.\" default=\"FALSE\" />"
                + "    <input  name=\"Viewed\"          desc=\"This field sets whether or not the resource has been viewed by the current user.\" default=\"FALSE\" />"
                + "    <input  name=\"MIMEType\"        desc=\"This parameter explicitly sets the MIME type for the document.  If left empty, it will be determined automatically.\" />"
                + "    <input  name=\"ParentIds\"       desc=\"The comma-separated Ids of the parent folders for the uploaded document.\" />"
                + "    <input  name=\"LocalFile\"       desc=\"The local file path including the file name of the file to be uploaded. A value for this field is required when FileData is not specified.\" />"
                + "    <input  name=\"FileData\"        desc=\"If the LocalFile input is empty, the file data will be output to a file in the format specified by the Encoding parameter.\" />"
                + "    <input  name=\"Encoding\"        desc=\"The FileData input encoding type.\" values=\"NONE, BASE64\" default=\"BASE64\" />"
                + "        <output name=\"Id\"              desc=\"The id for the file which was uploaded or updated.\" />"
                + "    <output name=\"Success\"         desc=\"This parameter sets whether the operation was successful or not.\" />"
                + "\t\t\t</rsb:info>"
                + "\t\t<rsb:set attr=\"Operation\" value=\"UploadFile\" />"
                + "  <rsb:call op=\"googledriveadoStoredProcedures\" out=\"toout\" ignoreprefix=\"ggd\">"
                + "    <rsb:push item=\"toout\"/>"
                + "\t</rsb:call>"
                + "\t</rsb:script>");
        // UploadFile. Id is set only when updating an existing file. LocalFile is needed when
        // FileData is absent, and Encoding (NONE or BASE64, default BASE64) applies to FileData.
        // Outputs are Id and Success. It sets Operation to UploadFile and calls the
        // stored-procedure op with ignoreprefix="ggd", whereas CreateFolder and the two download
        // entries pass none.
        schemas.put("UPLOADFILE.RSB", xml.toString());
        xml.setLength(0);

        // UPLOADFILESTORAGE.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "\t<rsb:info title=\"Upload File Storage\" description=\"Uploads a file to the Google Storage.\">"
                + "\t    <input  name=\"Bucket\"               desc=\"Name of the bucket in which to store the new object.\"      required=\"true\" />"
                + "    <input  name=\"ProjectId\"            desc=\"API project identifier.\"          required=\"true\" />"
                + "    <input  name=\"Name\"                 desc=\"The object's name that will be saved in Storage. If it is used with LocalFile, it will overwrite the name of the original file, if it is used with FileData then it is mandatory.\" />"
                + "    <input  name=\"Acl\"                  desc=\"Apply a predefined set of access controls to this object.\"      values=\"PRIVATE,PUBLIC_READ,PUBLIC_READ_WRITE,AUTHENTICATED_READ,BUCKET_OWNER_READ,BUCKET_OWNER_FULL_CONTROL\"  default=\"PRIVATE\"/>"
                + "    <input  name=\"MIMEType\"             desc=\"This parameter explicitly sets the MIME type for the document. If left empty, it will be determined automatically.\" />"
                + "    <input  name=\"ContentDisposition\"   desc=\"A request and response header that specifies presentational information about the data being transmitted.\" />"
                + "    <input  name=\"LocalFile\"            desc=\"The local file path including the file name of the file to be uploaded. A value for this field is required when FileData is not specified.\" />"
                + "    <input  name=\"FileData\"             desc=\"If the LocalFile input is empty, the file data will be output to a file in the format specified by the Encoding parameter.\" />"
                + "    <input  name=\"Encoding\"             desc=\"The FileData input encoding type.\" values=\"NONE, BASE64\" default=\"BASE64\" />"
                + "    <output name=\"Success\"              desc=\"This parameter sets whether the operation was successful or not.\" />"
                + "    \t\t\t</rsb:info>"
                + "\t\t<rsb:set attr=\"Operation\" value=\"UploadFileStorage\" />"
                + "    <rsb:call op=\"googledriveadoStoredProcedures\" out=\"toout\" ignoreprefix=\"ggl\">"
                + "      <rsb:push item=\"toout\" />"
                + "    </rsb:call>"
                + "\t</rsb:script>");
        // Storage upload procedure. Bucket and ProjectId are required, and Name is required when
        // FileData is used. Acl takes one of six predefined values with PRIVATE as the default,
        // and MIMEType and ContentDisposition are optional. It sets Operation to UploadFileStorage
        // and calls the stored-procedure op with ignoreprefix="ggl", the prefix the OAuth entries
        // use, rather than the "ggd" of UploadFile.
        schemas.put("UPLOADFILESTORAGE.RSB", xml.toString());
        xml.setLength(0);

        // SYS_ACTIVATELICENSE.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">"
                + "    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>"
                + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                + "  </rsb:info>"
                + "  <rsb:push op=\"coreInstallLicense\"/>"
                + "</rsb:script>");
        // Hidden system procedure (other:ishidden="true") with required ProductKey and
        // FileLocation inputs. Instead of a call block, it uses a single rsb:push with op
        // coreInstallLicense, the same op SYS_INSTALLTRIALLICENSE.RSB uses below.
        schemas.put("SYS_ACTIVATELICENSE.RSB", xml.toString());
        xml.setLength(0);

        // SYS_CLEARMETADATACACHE.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">"
                + "    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />"
                + "    <input name=\"Name\" desc=\"The table or procedure name.\"/>"
                + "  </rsb:info>"
                + "  <rsb:push op=\"coreClearMetadataCache\"/>"
                + "</rsb:script>");
        // Hidden system procedure taking optional CacheType (All, Tables, Views, TableColumns,
        // Procedures or ProcedureParameters) and Name inputs, and pushing coreClearMetadataCache.
        schemas.put("SYS_CLEARMETADATACACHE.RSB", xml.toString());
        xml.setLength(0);

        // SYS_INSTALLTRIALLICENSE.rsb
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">"
                + "    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>"
                + "    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>"
                + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                + "  </rsb:info>"
                + "  <rsb:push op=\"coreInstallLicense\"/>"
                + "</rsb:script>");
        // Hidden procedure requiring Name, Email and FileLocation. It pushes the same
        // coreInstallLicense op as SYS_ACTIVATELICENSE.RSB, so the two entries differ only in
        // title and inputs.
        schemas.put("SYS_INSTALLTRIALLICENSE.RSB", xml.toString());
        xml.setLength(0);

        // SYS_EXTENSIONCOLUMNS.rsd
        xml.append(""
                + "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                + "  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">"
                + "    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />"
                + "  </rsb:info>" + "</rsb:script>");
        // Internal entry (other:isinternal="true") that lists a single extension column,
        // NextPageToken: a string of column size 255 tagged other:extension="api_call". It has no
        // script or call. As the last entry, it is not followed by a clear, and the builder
        // becomes unreachable once the static block ends.
        schemas.put("SYS_EXTENSIONCOLUMNS.RSD", xml.toString());

    } // static

}
