/*
 * Runs a FHIR resource validation as an asynchronous activity. execute sets the XML stream factory
 * properties and swaps the thread's context class loader. It then builds a DSTU2 client from the
 * shared resource's server URL and hands the input, the selected resource and the validation type
 * to ResourceValidatorHelper. The helper's output node is wrapped as a SerializableXMLDocument and
 * passed to the completion notifier. postExecute receives that object, rethrows it if it is an
 * ActivityFault, and otherwise unwraps and returns the node. Errors raised during validation are
 * logged and turned into FhirExceptionFault or FhirPluginExceptionFault.
 */
package com.tibco.bw.palette.fhir.runtime.validator;

import ca.uhn.fhir.rest.client.api.IGenericClient;
import ca.uhn.fhir.rest.server.exceptions.BaseServerResponseException;

import com.tibco.bw.palette.fhir.model.fhir.Validator;
import com.tibco.bw.palette.fhir.runtime.FhirPluginMessageBundle;
import com.tibco.bw.palette.fhir.runtime.fault.FhirExceptionFault;
import com.tibco.bw.palette.fhir.runtime.fault.FhirPluginExceptionFault;
import com.tibco.bw.palette.fhir.runtime.fhircontexthelper.FhirContextHelper;
import com.tibco.bw.palette.fhir.runtime.util.XmlUtil;
import com.tibco.bw.palette.fhir.runtime.validator.helper.ResourceValidatorHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.fhir.runtime.FhirConfigurationResource;

import java.io.IOException;
import java.io.Serializable;

public class FhirValidatorActivity<N> extends AsyncActivity<N>{

	/**
	 * Supplies the selected resource and validation type passed to the helper.
	 */
	@Property
	public Validator activityConfig;

	/**
	 * Supplies the server URL used to create the client.
	 */
	@Property(name = "SharedResource")
	public FhirConfigurationResource sharedResourceObject;

	/**
	 * Reassigned on every execute call and used only to build that call's helper.
	 */
	private IGenericClient client;
	/**
	 * Empty, so cancellation takes no action here.
	 */
	@Override
	public void cancel(ProcessContext<N> context) {

	}


	@Override
	public void execute(N input, ProcessContext<N> context, AsyncActivityController controller)
		throws ActivityFault, ActivityRetryableFault {

		//Set Java XML Stream properties
		System.setProperty("javax.xml.stream.XMLInputFactory", "com.sun.xml.internal.stream.XMLInputFactoryImpl");
		// These properties are JVM-wide and are set again on every execution.
		System.setProperty("javax.xml.stream.XMLOutputFactory", "com.sun.xml.internal.stream.XMLOutputFactoryImpl");
		
		//Update the classLoader of thread. Reset it just before exit.
		ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
		// Lets code that resolves classes through the thread context loader see this bundle's
		// classes. The finally block restores the old loader even when a fault is thrown.
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
		N outputNode = null;
		ResourceValidatorHelper<N> validatorHelper = null;
		// The result is handed over only through setReady at the end. If validation fails first,
		// the fault leaves execute and setReady is not called.
		AsyncActivityCompletionNotifier notifier = controller.setPending(0);
		//Debug the input XML
		getActivityLogger().debug(FhirPluginMessageBundle.FHIR_VALIDATION_INPUT, activityContext.getActivityName(),
		XmlUtil.serializeNodeWithPrettyFormat(input, context.getXMLProcessingContext()));
		// create the client here
		client = FhirContextHelper.getDstu2Client(sharedResourceObject.getServerURL(), getActivityLogger());
		getActivityLogger().trace(FhirPluginMessageBundle.FHIR_EVENTS, "DSTU2 generic client for server : " + sharedResourceObject.getServerURL() + " created");		
		validatorHelper = new ResourceValidatorHelper<N>(activityConfig.getSelectResource().getValue(), activityConfig.getValidationType().getValue(),
		input, context, activityContext, client, getActivityLogger());
		// Only validation is wrapped here. An exception from client creation or helper
		// construction propagates without being mapped. The specific server exception must be
		// caught before Exception, or it would be reported as an unknown error.
		try {
			validatorHelper.resourceValidation();
		}
		catch (BaseServerResponseException bse) {
			getActivityLogger().error(FhirPluginMessageBundle.FHIR_SERVER_ERROR, bse.getMessage());
			throw new FhirExceptionFault(activityContext, String.valueOf(FhirPluginMessageBundle.FHIR_SERVER_ERROR.getErrorCode()), bse.getMessage());
		}
		catch (Exception e) {
			getActivityLogger().error(FhirPluginMessageBundle.FHIR_UNKNOWN_ERROR, e.getMessage());
			throw new FhirPluginExceptionFault(activityContext, String.valueOf(FhirPluginMessageBundle.FHIR_UNKNOWN_ERROR.getErrorCode()), e.getMessage());
		}
		if (validatorHelper != null) {
			outputNode = validatorHelper.output();
		}
		// outputNode may be null if the helper returns nothing. postExecute then skips its debug
		// log and returns null.
		SerializableXMLDocument<N> serializableOutputNode = new SerializableXMLDocument<N>(context.getXMLProcessingContext(), outputNode);
		notifier.setReady(serializableOutputNode);
		} finally {
		//Reset to original classLoader;
		Thread.currentThread().setContextClassLoader(oldClassLoader);
		}
	}

	/**
	 * Receives the value given to setReady. A delivered ActivityFault is rethrown as-is, and
	 * anything else is treated as a SerializableXMLDocument.
	 */
	@Override
	public N postExecute(Serializable new_outputReference, ProcessContext<N> context) throws ActivityFault {
		N outputNode = null;

		if (new_outputReference instanceof ActivityFault) {
			throw (ActivityFault) new_outputReference;
		}

		try {
			outputNode = ((SerializableXMLDocument<N>) new_outputReference)
			.getXMLDocument(context.getXMLProcessingContext());
			if (outputNode != null) {
				getActivityLogger().debug(FhirPluginMessageBundle.FHIR_VALIDATION_OUTPUT, 
				activityContext.getActivityName(), 
				XmlUtil.serializeNodeWithPrettyFormat(outputNode, context.getXMLProcessingContext()));
			}			
		} catch (IOException e) {
			// On IOException the stack trace is printed and a plugin fault is raised.
			e.printStackTrace();
			// Reported with the same unknown-error code that execute uses for non-server failures.
			getActivityLogger().error(FhirPluginMessageBundle.FHIR_UNKNOWN_ERROR, e.getMessage());
			throw new FhirPluginExceptionFault(activityContext, String.valueOf(FhirPluginMessageBundle.FHIR_UNKNOWN_ERROR.getErrorCode()), e.getMessage());
		}

		return outputNode;
	}

	
}
