/*
 * Shared base for the Google Drive operations. init builds a fresh DriveClient from the
 * operation's parameters, applying the access token, timeout, proxy, firewall and raw config
 * settings, and keeps the parameter set. Subclasses call init first, then send drive requests
 * wrapped by logRequest and logResponse, and copy results into the parameters with loadResource or
 * loadTeamDrive. The class registers itself as the client's event listener, but every handler body
 * is empty, so results are read through the client's getters by index. commonInputs holds the
 * input descriptions shared by every operation's info text.
 */
package JalraRa;

public class GoogleDriveBase extends OperationBase implements DriveEventListener {
   /**
    * Namespace element that starts commonInputs.
    */
   public static String namespaceInfo = "<ns name='http://www.vendor.example/ns?GoogleDriveOps/v1/' />";
   /**
    * Null until init runs; every helper below dereferences it, so init must be called first.
    */
   protected DriveClient drive = null;
   protected String accessToken = "";
   protected String extraInfo = null;
   /**
    * Reset to 0 by init; subclasses pass it to the client's per-resource setters, addressing the
    * first resource slot.
    */
   protected int resourceIndex;
   protected boolean teamDriveSupport = false;
   protected boolean domainSharedFilesOnly = false;
   /**
    * Set by init from MaximumRequestRetries with a default of 5; retryWaitTime likewise defaults
    * to 2 from RetryWaitTime.
    */
   protected int maxRetries;
   protected int retryWaitTime;
   /**
    * Taken from ResourceId, else from Id; if neither is given, init leaves the earlier value in
    * place.
    */
   protected String resourceId;
   /**
    * Input descriptions shared by all operations; a subclass's getInfo appends this text inside
    * its own info element.
    */
   protected String commonInputs = new StringBuilder().append(GoogleDriveBase.namespaceInfo)
         .append("<input name=OAuthAccessToken desc='The OAuth access token obtained by completing the GetOAuthAccessToken stored procedure.' />")
         .append("<input name='timeout'           desc='The timeout, in seconds, for the operation to complete. Zero (0) means no timeout.' default='60' />")
         .append("<input name='proxy_server'      desc='The IP address or host name of the proxy server used for the request.' source='proxy_server' /><input name='proxy_auto'        desc='Whether or not the proxy should be detected from Windows system settings. This takes precedence over other proxy settings and is not available in Java.' source='proxy_auto' value='TRUE,FALSE' default='FALSE' /><input name='proxy_port'        desc='The port number of the proxy server.' source='proxy_port' /><input name='proxy_user'        desc='The user Id used to authenticate with the proxy server.' source='proxy_user' /><input name='proxy_password'    desc='The password used to authenticate with the proxy server.' source='proxy_password' /><input name='proxy_authscheme'  desc='The authentication scheme of the proxy server.'  values='BASIC,DIGEST,PROPRIETARY,NONE,NTLM,NEGOTIATE' def='BASIC' /><input name='proxy_authtoken'   desc='The proxy authentication token.' /><input name='proxy_ssltype'     desc='The SSL type of the proxy server.'  values='AUTO, ALWAYS, NEVER, TUNNEL' def='AUTO'/>")
         .append("<input name='firewall_server'   desc='The IP address or host name of the firewall.' source='firewall_host' /><input name='firewall_port'     desc='The port number of the firewall.' source='firewall_port' /><input name='firewall_user'     desc='The user Id used to authenticate with the firewall.' source='firewall_user' /><input name='firewall_password' desc='The password used to authenticate with the firewall.' source='firewall_password' /><input name='firewall_type'     desc='The type of the firewall.' values='NONE,TUNNEL,SOCKS4,SOCKS5' source='firewall_type' default='NONE'/>")
         .append("<input name=sslcert             desc='The SSL certificate to be accepted from the server. Any other certificate will be rejected. This can take the form of a full PEM certificate, the path to a file containing the certificate, the public key, the MD5 thumbprint, or the SHA-1 thumbprint. If not specified any valid certificate will be accepted.' def='TRUSTED'/>")
         .append("<input name=internalconfig#     desc='Sets an internal configuration setting.'/>")
         .append("<input name='logfile'           desc='The file where exchanged/transferred data is logged.'/>")
         .append("<input name='verbosity'         desc='The detail level to use when logging the exchanged/transferred data to the file specified by the logfile input.'/>")
         .toString();

   /**
    * Builds a new client on every call, so client settings from an earlier call don't carry over;
    * params are stored because the logging and load helpers read and write them.
    */
   public void init(ParameterSet params) throws ProviderException {
      this.drive = new DriveClient();
      // Registers this object for client events; the handlers below do nothing with them.
      this.drive.addEventListener(this);
      this.params = params;
      this.drive.config("UserAgent=Sample Provider Engine - www.vendor.example - Accepts: gzip");
      this.resourceIndex = 0;
      // ResourceId takes precedence over Id when both are present.
      if (!TextUtil.isNullOrEmpty(params.get("ResourceId"))) {
         this.resourceId = params.get("ResourceId");
      } else if (!TextUtil.isNullOrEmpty(params.get("Id"))) {
         this.resourceId = params.get("Id");
      }

      this.teamDriveSupport = TextUtil.parseBoolean(this.params.get("TeamDriveSupport"), false);
      this.domainSharedFilesOnly = TextUtil.parseBoolean(this.params.get("DomainSharedFilesOnly"), false);
      this.maxRetries = TextUtil.parseInt(params.get("MaximumRequestRetries"), 5);
      this.retryWaitTime = TextUtil.parseInt(params.get("RetryWaitTime"), 2);
      // The token comes from OAuthAccessToken, then from authtoken; with neither, init throws
      // before any proxy or firewall setup.
      if (!TextUtil.isNullOrEmpty(params.get("OAuthAccessToken"))) {
         this.accessToken = params.get("OAuthAccessToken");
      } else {
         if (TextUtil.isNullOrEmpty(params.get("authtoken"))) {
            throw ErrorFactory.create("Google Drive Exception", "You must supply the OAuthAccessToken.", new Object[0]);
         }

         this.accessToken = params.get("authtoken");
      }

      // Uses the Bearer scheme, e.g. token abc becomes "Bearer abc".
      this.drive.setAuthorization("Bearer " + this.accessToken);
      if (TextUtil.textEquals(params.get("OfflineTestsTcl"), "true")) {
         this.drive.config("HostName=http://127.0.0.1:" + params.get("RandomTclServerPort"));
      }

      int timeout = Numbers.toInt(this.params.get("timeout"));
      // Only a positive timeout is applied; 0 or a negative value makes no call and leaves the
      // client as it is.
      if (timeout > 0) {
         this.drive.setTimeout(timeout);
      }

      // Proxy settings apply only when proxy_server is set and proxy_auto is not "true"; otherwise
      // every proxy input is skipped.
      if (!TextUtil.isNullOrEmpty(this.params.get("proxy_server")) && !this.params.get("proxy_auto").equals("true")) {
         this.drive.setProxyServer(this.params.get("proxy_server"));
         if (!TextUtil.isNullOrEmpty(this.params.get("proxy_port"))) {
            // A port that doesn't parse falls back to 0.
            this.drive.setProxyPort(TextUtil.parseInt(this.params.get("proxy_port"), 0));
         }

         String authScheme = this.params.get("proxy_authscheme");
         if (!TextUtil.isNullOrEmpty(authScheme)) {
            // Scheme names map case-insensitively to codes 0 to 4; any other name, NEGOTIATE
            // included, makes no call.
            if (authScheme.equalsIgnoreCase("basic")) {
               this.drive.setProxyAuthScheme(0);
            } else if (authScheme.equalsIgnoreCase("digest")) {
               this.drive.setProxyAuthScheme(1);
            } else if (authScheme.equalsIgnoreCase("proprietary")) {
               this.drive.setProxyAuthScheme(2);
            } else if (authScheme.equalsIgnoreCase("none")) {
               this.drive.setProxyAuthScheme(3);
            } else if (authScheme.equalsIgnoreCase("ntlm")) {
               this.drive.setProxyAuthScheme(4);
            }
         }

         if (!TextUtil.isNullOrEmpty(this.params.get("proxy_user"))) {
            this.drive.setProxyUser(this.params.get("proxy_user"));
         }

         if (!TextUtil.isNullOrEmpty(this.params.get("proxy_password"))) {
            this.drive.setProxyPassword(this.params.get("proxy_password"));
         }

         String authToken = this.params.get("proxy_authtoken");
         if (!TextUtil.isNullOrEmpty(authToken)) {
            // A proxy token is passed through as a raw ProxyAuthorization config value.
            this.drive.config("ProxyAuthorization=" + authToken);
         }

         String sslType = this.params.get("proxy_ssltype");
         // SSL type names map case-insensitively to codes 0 to 3; other names make no call.
         if (sslType.equalsIgnoreCase("auto")) {
            this.drive.setProxySslType(0);
         } else if (sslType.equalsIgnoreCase("always")) {
            this.drive.setProxySslType(1);
         } else if (sslType.equalsIgnoreCase("never")) {
            this.drive.setProxySslType(2);
         } else if (sslType.equalsIgnoreCase("tunnel")) {
            this.drive.setProxySslType(3);
         }
      }

      String firewallServer = this.params.get("firewall_server");
      // Firewall settings are independent of the proxy block and apply only when firewall_server
      // is given.
      if (!TextUtil.isNullOrEmpty(firewallServer)) {
         this.drive.resetFirewall();
         this.drive.setFirewallHost(firewallServer);
         this.drive.setFirewallPort(Numbers.toInt(this.params.get("firewall_port")));
         String firewallUser = this.params.get("firewall_user");
         // The password is applied only together with a user name.
         if (!TextUtil.isNullOrEmpty(firewallUser)) {
            this.drive.setFirewallUser(firewallUser);
            this.drive.setFirewallPassword(this.params.get("firewall_password"));
         }

         String firewallType = this.params.get("firewall_type");
         // Firewall types map case-insensitively to codes 0 to 3; other names make no call.
         if (firewallType.equalsIgnoreCase("none")) {
            this.drive.setFirewallType(0);
         } else if (firewallType.equalsIgnoreCase("tunnel")) {
            this.drive.setFirewallType(1);
         } else if (firewallType.equalsIgnoreCase("socks4")) {
            this.drive.setFirewallType(2);
         } else if (firewallType.equalsIgnoreCase("socks5")) {
            this.drive.setFirewallType(3);
         }
      }

      // Each internalconfig value is passed to config as it stands, in index order; two inputs
      // give two calls, index 0 first.
      if (this.params.countOf("internalconfig") > 0) {
         int count = this.params.getInputs().count("internalconfig");

         for(int index = 0; index < count; ++index) {
            this.drive.config(this.params.get("internalconfig", index));
         }
      }

      this.drive.config("KeepAlive=" + this.params.get("UseHTTPKeepAlive"));
   }

   /**
    * Turns on capture of the request body so logResponse can read it back through
    * TransferredRequest, and writes one level 2 line naming the operation only when logfile is
    * set. Callers run it before the request and run logResponse in a finally block after it.
    */
   protected void logRequest(String operation) throws ProviderException {
      this.drive.config("TransferredRequest=On");
      String logFile = TextUtil.orDefault(this.params.get("logfile"), "");
      if (!TextUtil.isNullOrEmpty(logFile)) {
         LogFiles.get(logFile).write(2, "[Request] {0}", new String[]{operation});
      }

   }

   /**
    * Does nothing without a logfile. Otherwise it writes the status line at level 2, then two
    * level 3 entries: the sent headers with the captured request, and the status line with the
    * received headers and data.
    */
   protected void logResponse() throws ProviderException {
      String logFile = TextUtil.orDefault(this.params.get("logfile"), "");
      if (!TextUtil.isNullOrEmpty(logFile)) {
         LogFiles.get(logFile).write(2, "[Response] {0}", new String[]{this.drive.config("StatusLine")});
         StringBuilder entry = new StringBuilder();
         entry.append("[Request]\r\n[HTTP Headers]\r\n");
         entry.append(this.drive.config("SentHeaders"));
         entry.append(this.drive.config("TransferredRequest"));
         LogFiles.get(logFile).write(3, entry.toString());
         // Clears the builder so the response entry doesn't repeat the request text.
         entry.setLength(0);
         entry.append("[Response]\r\n[HTTP Headers]\r\n").append(this.drive.config("StatusLine")).append("\r\n");
         entry.append(this.drive.config("TransferredHeaders"));
         entry.append(this.drive.config("TransferredData"));
         LogFiles.get(logFile).write(3, entry.toString());
      }
   }

   /**
    * Copies the client's resource at index into the output parameters, overwriting earlier values.
    * A resource of type 1 is reported as a folder and, unless skipChildren is true, has its
    * children listed through further requests.
    */
   protected void loadResource(int index) throws ProviderException {
      StringBuilder childIds = new StringBuilder();
      StringBuilder childLinks = new StringBuilder();
      String id = this.drive.getResourceId(index);
      boolean isFolder = this.drive.getResourceType(index) == 1;
      this.params.set("Id", id);
      this.params.set("Name", this.drive.getResourceName(index));
      this.params.set("Description", this.drive.getResourceDescription(index));
      this.params.set("Extension", this.drive.getResourceExtension(index));
      this.params.set("MIMEType", this.drive.getResourceMimeType(index));
      this.params.set("CreatedTime", this.drive.getResourceCreatedTime(index));
      this.params.set("ModifiedTime", this.drive.getResourceModifiedTime(index));
      this.params.set("Size", TextUtil.toText(this.drive.getResourceSize(index)));
      this.params.set("OwnerName", this.drive.getResourceOwnerName(index));
      this.params.set("OwnerEmail", this.drive.getResourceOwnerEmail(index));
      this.params.set("Folder", isFolder ? "TRUE" : "FALSE");
      this.params.set("Starred", TextUtil.toText(this.drive.getResourceStarred(index)));
      this.params.set("Trashed", TextUtil.toText(this.drive.getResourceTrashed(index)));
      this.params.set("Viewed", TextUtil.toText(this.drive.getResourceViewed(index)));
      this.params.set("ParentIds", this.drive.getResourceParentIds(index));
      this.params.set("TeamDriveId", this.drive.getResourceTeamDriveId(index));
      if (isFolder && !TextUtil.parseBoolean(this.params.get("skipChildren"), false)) {
         // Collects the children page by page until no next page is reported.
         do {
            // Query parameters are reset so each page request starts without leftover query
            // settings.
            this.drive.resetQueryParams();
            this.drive.listChildren(id);

            for(int child = 0; child < this.drive.getChildCount(); ++child) {
               // Ids and links are joined with ';' across all pages in the same order, so entries
               // stay aligned by position.
               childIds.append(childIds.length() > 0 ? ";" + this.drive.getChildId(child) : this.drive.getChildId(child));
               childLinks.append(childLinks.length() > 0 ? ";" + this.drive.getChildLink(child) : this.drive.getChildLink(child));
            }
         } while(!TextUtil.isNullOrEmpty(this.drive.getNextPageMarker()));
      }

      // A folder without children, or any non-folder, yields null instead of an empty string.
      this.params.set("ChildIds", TextUtil.isNullOrEmpty(childIds.toString()) ? null : childIds.toString());
      this.params.set("ChildLinks", TextUtil.isNullOrEmpty(childLinks.toString()) ? null : childLinks.toString());
   }

   /**
    * Copies the team drive at index into the output parameters, turning its capability bit mask
    * into newline-separated descriptions: bit 0 selects the first description, bit 1 the second,
    * and so on.
    */
   void loadTeamDrive(int index) throws ProviderException {
      String[] descriptions = new String[]{"User can add children to the team drive's folders.", "User can change the team drive's background image.", "User can comment on the team drive's files.", "User can copy files in the team drive.", "User can delete the team drive.", "User can download the team drive's files.", "User can edit the team drive's files.", "User can list the children of folders in the team drive.", "User can add, remove, and update team drive members.", "User can read revisions of the team drive's files.", "User can remove children from the team drive's folders.", "User can rename the team drive's files and folders.", "User can rename the team drive.", "User can share the team drive's files and folders."};
      String bits = this.toBinary(this.drive.getTeamDriveCapabilities(index));
      StringBuilder capabilities = new StringBuilder();
      // Example: capabilities 6 gives bits "110" and last 2; position 1 adds descriptions[1] and a
      // newline, and position 0 adds descriptions[2]. Position 0 is always the set top bit, so
      // there is no trailing newline, and a mask of 0 gives an empty string.
      int last = bits.length() - 1;

      // Each set bit, starting at the lowest one, selects one description.
      for(int position = last; position >= 0; --position) {
         if (bits.charAt(position) == '1') {
            capabilities.append(descriptions[last - position]);
            if (position != 0) {
               capabilities.append("\n");
            }
         }
      }

      this.params.set("Id", this.drive.getTeamDriveId(index));
      this.params.set("Name", this.drive.getTeamDriveName(index));
      this.params.set("Capabilities", capabilities.toString());
      this.params.set("CreatedTime", this.drive.getTeamDriveCreatedTime(index));
   }

   // Binary digits of the value, most significant first; empty for values below one.
   private String toBinary(int value) {
      StringBuilder result = new StringBuilder();
      // Forty slots exceed the 31 value bits of a positive int. Example: 6 fills 0, 1, 1 and reads
      // back reversed as "110".
      int[] digits = new int[40];
      int count = 0;

      while(value > 0) {
         digits[count++] = value % 2;
         value /= 2;
      }

      for(int position = count - 1; position >= 0; --position) {
         result.append(digits[position]);
      }

      return result.toString();
   }

   /**
    * Listener callbacks required by the interface; all bodies are empty, so client events are
    * discarded and results come from the getters.
    */
   @Override
   public void onChildList(String id, String link, boolean folder, String name, int index) {
   }

   @Override
   public void onError(int code, String description) {
   }

   @Override
   public void onLog(int level, String message) {
   }

   @Override
   public void onFragment(int number, int count, boolean[] interrupt) {
   }

   @Override
   public void onRevisionList(String id, int number, int size, String modifiedTime, String mimeType, boolean published) {
   }

   @Override
   public void onResourceList(String id, String name, String description, String mimeType, int type, String createdTime, String modifiedTime, String parentIds, long size, boolean starred) {
   }

   @Override
   public void onPermissionList(String id, String type, String role, String email, String domain, boolean allowDiscovery) {
   }

   @Override
   public void onStatus(String httpVersion, int statusCode, String description) {
   }

   @Override
   public void onTeamDriveList(String id, String name, String createdTime, int capabilities) {
   }

   @Override
   public void onTransfer(int direction, long bytesTransferred, int percentDone, byte[] text) {
   }
}
