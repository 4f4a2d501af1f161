/*
 * Creates one folder through the shared Drive client and reports the outcome. getInfo describes
 * the inputs and outputs. execute configures the client from the parameters and sets the folder's
 * description and starred flag. It then sends the request with its parent ids, logging around it,
 * and writes Success and Id back.
 */
package JalraRa;

public class CreateFolderOperation extends GoogleDriveBase implements Operation {
   @Override
   public String getInfo() {
      StringBuffer info = new StringBuffer();
      info.append("<rsb:info desc='Creates a folder on a user&apos;s Google Drive.' >");
      // The shared connection inputs are listed before this operation's own inputs.
      info.append(this.commonInputs);
      info.append("<input  name=Name         desc='The name of the folder to be created.' required='true' />");
      info.append("<input  name=Description   desc='A short description of the file or folder.' />");
      info.append("<input  name=Starred       desc='Whether or not the resource is starred.' default='FALSE' values='TRUE,FALSE' />");
      info.append("<input  name=Restricted    desc='Whether or not the resource is restricted.' default='FALSE' values='TRUE,FALSE' />");
      info.append("<input  name=Hidden        desc='Whether or not the resource is hidden.' default='FALSE' values='TRUE,FALSE' />");
      info.append("<input  name=ParentIds     desc='A list of the parent Ids for the newly created folder.' />");
      info.append("<output name=Success       desc='Whether the operation was successful or not.' />");
      info.append("<output name=Id            desc='The Id of the newly created folder.' />");
      return info.toString();
   }

   @Override
   public void execute(ParameterSet params) throws ProviderException {
      super.init(params);
      // Resources are cleared before this folder's properties are set at resourceIndex.
      super.drive.resetResources();
      super.drive.config("IncludeFolderProperties=true");
      if (!TextUtil.isNullOrEmpty(params.get("Description"))) {
         super.drive.setResourceDescription(super.resourceIndex, params.get("Description"));
      }

      // Starred falls back to false when the input is absent.
      super.drive.setResourceStarred(super.resourceIndex, TextUtil.parseBoolean(params.get("Starred"), false));
      String parentIds = "";
      // Without ParentIds, an empty string is passed as the parent list.
      if (!TextUtil.isNullOrEmpty(params.get("ParentIds"))) {
         parentIds = params.get("ParentIds");
      }

      String message = "";

      String folderId;
      // The finally block makes logResponse run even when createFolder throws, so a failed request
      // is still logged while the exception propagates.
      try {
         super.logRequest("CreateFolder");
         folderId = super.drive.createFolder(params.get("Name"), parentIds);
      } finally {
         super.logResponse();
      }

      // A null or empty id is reported as Success FALSE with no Id output.
      if (!TextUtil.isNullOrEmpty(folderId)) {
         params.set("Success", "TRUE");
         params.set("Id", folderId);
      } else {
         params.set("Success", "FALSE");
      }

      // Outputs are committed once, after Success and any Id are set.
      params.commitOutput();
   }
}
