package com.tibco.bw.palette.ldap.cloud.runtime.crud.helper;

import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUDOperations;
import com.tibco.bw.palette.ldap.cloud.runtime.CloudIdentityPluginMessageBundle;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.AzureADException;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.LDAPCloudPluginException;
import com.tibco.bw.palette.ldap.cloud.runtime.output.ResourceCreateUpdateOutput;
import com.tibco.bw.palette.ldap.cloud.runtime.output.ResourceDeleteOutput;
import com.tibco.bw.palette.ldap.cloud.runtime.resources.user.UserInputToResource;
import com.tibco.bw.palette.ldap.cloud.runtime.util.AzureADResourceConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.ldap.cloud.runtime.CloudIdentityConnectionResource;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.json.JSONObject;

/**
 * Helper for user resources under the "users" path. It builds the request from the activity input,
 * checks required fields, and sets the create or delete output.
 */
public class UserOperationHelper<N> extends ResourceOperationHelper<N> {

	private N output = null;

	//Constant
	private static final String GRAPH_API_PATH = "users";
	
	/**
	 * Constructor to initiate the member variables of the class
	 * @param operation
	 * @param input
	 * @param cloudIdentityResource
	 * @param processContext
	 * @param activityContext
	 * @param activityLogger
	 */
	public UserOperationHelper(int operation, N input, CloudIdentityConnectionResource cloudIdentityResource,
			ProcessContext<N> processContext, ActivityContext<N> activityContext, ActivityLogger activityLogger) {
		super(operation, input, cloudIdentityResource, processContext, activityContext, activityLogger);	
	}

	/**
	 * Method to handle create user operation 
	 * @throws AzureADException 
	 */
	@Override
	public void create() throws AzureADException {
		
		getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_RESOURCE_OPERATION, "User", CRUDOperations.get(1));

		String id = null;
		
		//Instantiate a new object of the Resource Input class
		UserInputToResource<N> inputToResource = new UserInputToResource<N>(getInput(), getProcessContext(), getActivityLogger(), getActivityContext());

		//Read the input xml and retrieve input data into JSONObject format.
		JSONObject createUserJsonObject = inputToResource.readXml();
				
		//Password unobfuscation handled, if required.
		String encryptedPassword = null, decryptedPassword = null;
		// A "password" value inside passwordProfile is passed to decryption only when it is longer
		// than 25 characters and starts with "#". Any other value is sent exactly as given.
		JSONObject passwordProfileObject = (JSONObject)createUserJsonObject.opt("passwordProfile");
		
		if(passwordProfileObject != null)
		{
			encryptedPassword = (String)passwordProfileObject.get("password");
			if((encryptedPassword.length() > 25) && (encryptedPassword.startsWith("#")))
			{
				getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_PASSWORD_UNOBFUSCATION_APPLIED);
				try {
					decryptedPassword = unobfuscate(encryptedPassword);
				} catch (AXSecurityException e) {}
				
				// A thrown AXSecurityException also leaves decryptedPassword null. In that case
				// the original value is put back and sent, and only an info message is logged.
				if(decryptedPassword == null)
				{
					getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_PASSWORD_UNOBFUSCATION_FAILED);
					passwordProfileObject.put("password", encryptedPassword);
				}
				else
				{
					passwordProfileObject.put("password", decryptedPassword);
				}
				
				createUserJsonObject.put("passwordProfile", passwordProfileObject);
			}
		}
		
		//Create a printable JSONObject so that the log does not carry any password.
		JSONObject printableCreateUserJsonObject = new JSONObject(createUserJsonObject.toString());
		// The printable copy is reparsed from text, so masking its password with "****" leaves the
		// request body that is sent unchanged.
		JSONObject printablePasswordProfileObject = (JSONObject)printableCreateUserJsonObject.opt("passwordProfile");
		if(printablePasswordProfileObject != null)
		{
			printablePasswordProfileObject.put("password", "****");
			printableCreateUserJsonObject.put("passwordProfile", printablePasswordProfileObject);
		}
		
		getActivityLogger().debug(CloudIdentityPluginMessageBundle.LDAP_CLOUD_REQUEST_DATA, printableCreateUserJsonObject.toString(4));
				
		// Each mandatory field must be present with a non-empty string form. Otherwise the
		// activity fails before any REST call is made.
		for(int i=0;i<AzureADResourceConstants.USER_MANDATORY_FIELDS.length;i++)
		{
			if((createUserJsonObject.opt(AzureADResourceConstants.USER_MANDATORY_FIELDS[i]) == null) || (createUserJsonObject.opt(AzureADResourceConstants.USER_MANDATORY_FIELDS[i]).toString().isEmpty()))
			{
				getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION, CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.format());
				throw new LDAPCloudPluginException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.format());
			}
		}
		
		//Call API to create user in AD
		id = createResource(createUserJsonObject, getInput(), getCloudIdentityResource(), getProcessContext(), GRAPH_API_PATH, "User");
		
		// The output is built only after createResource returns, that is, after a 201 response.
		activityOutput = new ResourceCreateUpdateOutput<N>(getActivityContext(), id);
		activityOutput.createXmlOutput();
		
	}

	@Override
	public void read() {
		
	}

	@Override
	public void update() {
		
	}

	/**
	 * Method to handle delete user operation 
	 * @throws AzureADException 
	 */
	@Override
	public void delete() throws AzureADException {
		
		getActivityLogger().info(CloudIdentityPluginMessageBundle.LDAP_CLOUD_RESOURCE_OPERATION, "User", CRUDOperations.get(2));
		
		boolean status = false;
		String inputData = null;
		
		//Instantiate a new object of the UserInputToResource class
		inputToResource = new UserInputToResource<N>(getInput(), getProcessContext(), getActivityLogger(), getActivityContext());
		// A non-empty id takes priority. The userPrincipalName is used only when the id is null or
		// empty, and only that value is percent-encoded below.
		inputData = ((UserInputToResource<N>) inputToResource).getId();
		
		if((inputData == null) || (inputData.isEmpty()))
		{
			inputData = ((UserInputToResource<N>) inputToResource).getUserPrincipalName();
			if((inputData == null) || (inputData.isEmpty()))
			{
				getActivityLogger().error(CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION, CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.format());
				throw new LDAPCloudPluginException(CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.getErrorCode(), CloudIdentityPluginMessageBundle.LDAP_CLOUD_INPUT_REQUIRED_EXCEPTION.format());
			}
			
			//If username is carrying some special characters then please encode them
			inputData = inputData.replaceAll("\\%", "%25");
			// The "%" replacement just above must run first, or the "%" added by these escapes
			// would be encoded again. For example, "a#b%c" becomes "a%23b%25c"; with "#" replaced
			// first it would become "a%2523b%25c".
			inputData = 
					inputData
					.replaceAll("\\^", "%5E")
					.replaceAll("\\`", "%60")
					.replaceAll("\\#", "%23")
					.replaceAll("\\{", "%7B")
					.replaceAll("\\}", "%7D")
					.replaceAll("\\[", "%5B")
					.replaceAll("\\]", "%5D")
					.replaceAll("\\<", "%3C")
					.replaceAll("\\>", "%3E");
			}
		
		//Call API to delete user from AD 
		status = deleteResource(inputData, getInput(), getCloudIdentityResource(), getProcessContext(), GRAPH_API_PATH, "User");
		
		// Because deleteResource throws on every failure, status is true whenever this line is
		// reached.
		activityOutput = new ResourceDeleteOutput<N>(getActivityContext(), status);
		activityOutput.createXmlOutput();
	}

	@Override
	public N output() {
		
		// This must be called after create() or delete(), the only places here that set
		// activityOutput.
		output = activityOutput.getOutput();
		
		return output;
	}
	
	/***
	 * This method will decrypt the obfuscated password 
	 * @param password the possibly obfuscated password
	 * @return the decrypted password, or the given value if it carries no encryption prefix
	 * @throws AXSecurityException 
	 */
	private String unobfuscate(String password) throws AXSecurityException
	{
		// A value without the encryption prefix is returned unchanged.
		if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
}
