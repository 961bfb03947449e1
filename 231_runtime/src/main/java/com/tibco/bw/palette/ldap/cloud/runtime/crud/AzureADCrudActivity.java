/*
 * Runs one Azure directory CRUD request as an asynchronous activity. execute validates the shared
 * connection, refreshes its token and logs the input. It then passes the input to a user or group
 * operation helper chosen by the configured resource, and hands the helper's XML output to the
 * completion notifier wrapped in a SerializableXMLDocument. postExecute later unwraps that
 * document in the process context, logs it and returns it as the activity output. Exceptions
 * raised in execute become activity faults that carry an error code and a message.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.crud;

import com.tibco.bw.palette.ldap.cloud.model.Azure.CRUD;
import com.tibco.bw.palette.ldap.cloud.runtime.CloudIdentityPluginMessageBundle;
import com.tibco.bw.palette.ldap.cloud.runtime.crud.helper.GroupOperationHelper;
import com.tibco.bw.palette.ldap.cloud.runtime.crud.helper.ResourceOperationHelper;
import com.tibco.bw.palette.ldap.cloud.runtime.crud.helper.UserOperationHelper;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.AzureADException;
import com.tibco.bw.palette.ldap.cloud.runtime.exception.LDAPCloudPluginException;
import com.tibco.bw.palette.ldap.cloud.runtime.fault.AzureADExceptionFault;
import com.tibco.bw.palette.ldap.cloud.runtime.fault.LDAPCloudPluginExceptionFault;
import com.tibco.bw.palette.fhir.runtime.util.XmlUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.ldap.cloud.runtime.CloudIdentityConnectionResource;

import java.io.IOException;
import java.io.Serializable;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;

/**
 * Activity class for Azure CRUD
 *
 *
 *
 * @param <N>
 */
public class AzureADCrudActivity<N> extends AsyncActivity<N> {

	/**
	 * Design-time configuration; its selected resource and operation values decide which helper
	 * runs and which operation it performs.
	 */
	@Property
	public CRUD activityConfig;
	
	/**
	 * Connection shared resource bound under the property name CloudConnection; it is checked on
	 * every execution and passed to the helper.
	 */
	@Property(name ="CloudConnection")
	public CloudIdentityConnectionResource cloudIdentityResource;

	
	@Override
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault, ActivityRetryableFault {
		N outputNode = null;
		ResourceOperationHelper<N> operationHelper = null;
		// Marks the activity pending before any work starts; the notifier is completed with
		// setReady only on the success path at the end of the method.
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		try {
			// Below method will validate the shared resource inputs and refresh the access token if necessary
			String errorMessage = cloudIdentityResource.validateAndRefershToken(processContext.getJobId(),
					processContext.getProcessName(), processContext.getActivityExecutionId(),
					Thread.currentThread().getName());
			// An empty message means validation passed. Any text is wrapped into the
			// shared-resource-not-set error, which is thrown before any helper is created.
			if (!errorMessage.isEmpty()) {
				throw new LDAPCloudPluginException(
						CloudIdentityPluginMessageBundle.LDAP_CLOUD_SHARED_RESOURCE_NOT_SET.getErrorCode(),
						CloudIdentityPluginMessageBundle.LDAP_CLOUD_SHARED_RESOURCE_NOT_SET.format(errorMessage));
			}
			
			// Value 1 selects the user helper and 2 the group helper. Any other value creates no
			// helper, so the output node stays null and a wrapper around null is still delivered.
			switch (activityConfig.getSelectResource().getValue()) {
			case 1:
				// If selected option is User and operation is Create
				if (activityConfig.getSelectOperation().getValue() == 1) {
					//Snippet to Hide the password value from logs
					N printableUserInput = activityContext.getXMLProcessingContext().getMutableContext().getModel().copyNode(input, true);
					printableUserInput = createInputXMLWithoutPassword(printableUserInput);
					getActivityLogger().debug(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_INPUT,
							activityContext.getActivityName(),
							XmlUtil.serializeNodeWithPrettyFormat(printableUserInput, processContext.getXMLProcessingContext()));
				} else {
					getActivityLogger()
							.debug(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_INPUT,
									activityContext.getActivityName(),
									XmlUtil.serializeNodeWithPrettyFormat(input,
											processContext.getXMLProcessingContext()));
				}
				// Creates the object of User Operation Helper for User Resource
				operationHelper = new UserOperationHelper<N>(activityConfig.getSelectOperation().getValue(), input,
						cloudIdentityResource, processContext, activityContext, activityLogger);
				// Any failure inside the request propagates to the catch blocks below, so output
				// is never read from a failed helper.
				operationHelper.performOperation();
				break;

			case 2:
				getActivityLogger().debug(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_INPUT,
						activityContext.getActivityName(),
						XmlUtil.serializeNodeWithPrettyFormat(input, processContext.getXMLProcessingContext()));
				// Creates the object of Group Operation Helper for Group Resource
				operationHelper = new GroupOperationHelper<N>(activityConfig.getSelectOperation().getValue(), input,
						cloudIdentityResource, processContext, activityContext, activityLogger);
				operationHelper.performOperation();
				break;

			default:
				break;
			}
		} catch (AzureADException e) {
			// Azure-side errors keep their own error code and message but are raised as an
			// AzureADExceptionFault.
			throw new AzureADExceptionFault(activityContext, e.getErrorCode(), e.getMessage());
		} catch (LDAPCloudPluginException e) {
			throw new LDAPCloudPluginExceptionFault(activityContext, e.getErrorCode(), e.getMessage());
		} catch (Exception e) {
			// Any other exception, runtime ones included, becomes the unknown-error fault, with
			// the original exception message formatted into it.
			throw new LDAPCloudPluginExceptionFault(activityContext,
					String.valueOf(CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.getErrorCode()),
					CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.format(e.getMessage()));
		}
		// Reached only when no exception was thrown; the helper is still null when the resource
		// value matched no case.
		if (operationHelper != null) {
			outputNode = operationHelper.output();
		}
		SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(),
				outputNode);
		notifier.setReady(wrapper);

	}

	@Override
	public N postExecute(Serializable serializable, ProcessContext<N> processContext) throws ActivityFault {
		N output = null;
		// A fault delivered through the notifier instead of a document is rethrown unchanged.
		if (serializable instanceof ActivityFault) {
			throw (ActivityFault) serializable;
		}
		try {
			// If getXMLDocument throws an IOException, a fault is raised. If only the debug logging
			// below throws, the output already read is still returned.
			output = (N) ((SerializableXMLDocument) serializable).getXMLDocument(processContext.getXMLProcessingContext());
			
			//Snippet to log the activity output
			if(output!=null)
			{
				getActivityLogger().debug(CloudIdentityPluginMessageBundle.LDAP_CLOUD_CRUD_OUTPUT,
						activityContext.getActivityName(),
						XmlUtil.serializeNodeWithPrettyFormat(output, processContext.getXMLProcessingContext()));
				
			}
		} catch (IOException e) {
			if (output == null) {
				throw new LDAPCloudPluginExceptionFault(activityContext,
						String.valueOf(CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.getErrorCode()),
						CloudIdentityPluginMessageBundle.LDAP_CLOUD_UNKNOWN_ERROR.format(e.getMessage()));
			}
			e.printStackTrace();
		}
		
		return output;
	}

	@Override
	public void cancel(ProcessContext<N> processContext) {

	}
	
	/**
	 * Masks the password in a copied input by walking user, then passwordProfile, then password,
	 * and replacing that element's value with four asterisks. The node is changed in place and
	 * returned, and it is left unchanged when no password element is found.
	 */
	private N createInputXMLWithoutPassword(N printableInput) {
        ProcessingContext<N> processingContext = activityContext.getXMLProcessingContext();
        MutableModel<N> model = processingContext.getMutableContext().getModel();
        N UserNode = model.getFirstChildElementByName(printableInput, null, "user");
        N passwordProfileNode = model.getFirstChildElementByName(UserNode, null, "passwordProfile");
        N passwordNode = model.getFirstChildElementByName(passwordProfileNode, null, "password");
        if (passwordNode != null) {
             model.replaceValue(passwordNode, "****");
        }
        return printableInput;
    }
}
