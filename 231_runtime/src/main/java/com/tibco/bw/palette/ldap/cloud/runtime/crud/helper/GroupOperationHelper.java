/*
 * Handles group requests against the Graph API groups path for the CRUD activity. Create and
 * delete send requests, while read and update have empty bodies. Each of the two working
 * operations builds a GroupInputToResource from the activity input and checks the values it needs.
 * It then calls the inherited createResource or deleteResource and stores an output builder in the
 * inherited activityOutput field. output() returns the XML of whichever builder was stored there.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.crud.helper;

import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations;
import com.tibco.bw.palette.ldap.cloud.runtime.CloudIdentityPluginMessageBundle;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.AzureADException;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.LDAPCloudPluginException;
import com.tibco.bw.palette.ldap.cloud.runtime.output.ResourceCreateUpdateOutput;
import com.tibco.bw.palette.ldap.cloud.runtime.output.ResourceDeleteOutput;
import com.tibco.bw.palette.ldap.cloud.runtime.resources.group.GroupInputToResource;
import com.tibco.bw.palette.ldap.cloud.runtime.util.AzureADResourceConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.ldap.cloud.runtime.CloudIdentityConnectionResource;

import org.json.JSONObject;

/**
 * Operation Helper class for Group CRUD
 *
 *
 *
 * @param <N>
 */
public class GroupOperationHelper<N> extends ResourceOperationHelper<N> {

  /**
   * Last value returned by output(); it is written only there.
   */
  private N output = null;
  /**
   * Relative Graph API path passed to the inherited create and delete calls for every group
   * request.
   */
  private static final String GRAPH_API_PATH = "groups";

  public GroupOperationHelper(int operation, N input, CloudIdentityConnectionResource cloudIdentityResource,
						ProcessContext<N> processContext, ActivityContext<N> activityContext, ActivityLogger activityLogger) {
    // The operation value and all context objects are kept by the base class and read back here
    // through its getters.
    super(operation, input, cloudIdentityResource, processContext, activityContext, activityLogger);

  }

  /**
   * Method to handle the create Group request
   * 
   * @throws AzureADException
   */
@Override
public void create() throws AzureADException {
  getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_RESOURCE_OPERATION, "Group", CRUDOperations.get(1));
  String id = null;
  inputToResource = new GroupInputToResource<N>(getInput(), getProcessContext(), getActivityLogger(), getActivityContext());
  JSONObject createGroupJsonObject = inputToResource.readXml();
  // Debug-logs the request body, indented four spaces per level, before validation, so a rejected
  // request is still visible in the log.
  getActivityLogger().debug(CloudIdentityPluginMessageBundle.LDAP_CLOUD_REQUEST_DATA, createGroupJsonObject.toString(4));
    //Validation for mandatory Parameters
    for (int i = 0; i < AzureADResourceConstants.GROUP_MANDATORY_FIELDS.length; i++) {
        // A mandatory field fails when its key is absent, because opt then returns null, or when
        // its value prints as an empty string. The first failing field ends the loop by throwing,
        // so no request is sent.
        if (createGroupJsonObject.opt(AzureADResourceConstants.GROUP_MANDATORY_FIELDS[i]) == null || createGroupJsonObject.opt(AzureADResourceConstants.GROUP_MANDATORY_FIELDS[i]).toString().isEmpty()) {
            getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION, CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.format());
            throw new LDAPCloudPluginException(
                    CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.getErrorCode(),
                    CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.format());
        }
    }
    // Returns the identifier of the new group, which becomes the only content of the create
    // output.
    id = createResource(createGroupJsonObject, getInput(), getCloudIdentityResource(), getProcessContext(), GRAPH_API_PATH, "Group");
    activityOutput = new ResourceCreateUpdateOutput<N>(getActivityContext(), id);
    activityOutput.createXmlOutput();
  }

  /**
   * Method to handle the Read Group request
   */
@Override
public void read() {

  }

  /**
   * Method to handle the Update Group request
   */
@Override
public void update() {

  }

  /**
   * Method to handle the Delete Group request
   * 
   * @throws AzureADException
   */
@Override
public void delete() throws AzureADException {
    getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_RESOURCE_OPERATION, "Group", CRUDOperations.get(2));
    boolean status = false;
    String inputData = null;
    inputToResource = new GroupInputToResource<N>(getInput(), getProcessContext(), getActivityLogger(), getActivityContext());
    // Delete needs only the group identifier, read through the concrete helper type; readXml is
    // not called on this path.
    inputData = ((GroupInputToResource) inputToResource).getId();
    if (inputData == null || inputData.isEmpty()) {
        getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION, CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.format());
        throw new LDAPCloudPluginException(
                CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.getErrorCode(),
                CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.format());
    }
    // The boolean result of the remote delete is passed on as the delete output's status.
    status = deleteResource(inputData, getInput(), getCloudIdentityResource(), getProcessContext(), GRAPH_API_PATH, "Group");
    activityOutput = new ResourceDeleteOutput<N>(getActivityContext(), status);
    activityOutput.createXmlOutput();
  }

  @Override
  public N output() {
    // Builds nothing itself; it reads the XML that createXmlOutput already produced in create or
    // delete.
    output = activityOutput.getOutput();
    return output;
  }
}
