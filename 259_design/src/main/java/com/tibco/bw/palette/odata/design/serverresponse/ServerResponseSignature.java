/*
 * Declares the OData server response activity's signature: it has an input, no output and no fault
 * types. getInputType builds a schema whose root sequence always holds the header part. It adds a
 * data choice only when getEdmFilePath finds the referenced ServerListener and that listener has
 * an EDM path, and the stored HTTP method is POST, PUT or GET. getEdmFilePath links the two
 * activities by matching the response's reply-for value against the names of the ServerListener
 * activities.
 */
package com.tibco.bw.palette.odata.design.serverresponse;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.odata.design.server.utils.ServerCommonUtils;
import com.tibco.bw.palette.odata.design.util.ServerUtils;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.ServerListener;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class ServerResponseSignature extends BWActivitySignature {

	/**
	 * Same base namespace as ServerListenerSignature; createNamespace still gives this input its
	 * own namespace through the configuration and element name.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/odata";

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return null;
	}

	/**
	 * Input only; getOutputType returns null to match hasOutput returning false.
	 */
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return false;
	}

	/*
	 * This method builds the input schema type corresponding to this Activity:
	 * the header part and, depending on the HTTP method replied to, the data
	 * choice from the EDM file of the referenced listener.
	 * 
	 * @see BWActivitySignature#getInputType(com.tibco.bw.model.activityconfig.
	 * Configuration)
	 * @param config
	 * @return
	 */
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		ServerResponse activityConfig = (ServerResponse) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(
				new Object[] { TARGET_NS, config, "ODataServerResponseInput" });
		XSDSchema schema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootSequence = XSDUtility.addComplexTypeElement(schema,
				"ODataServerResponseInput",
				"ODataServerResponseInputType",
				XSDCompositor.SEQUENCE_LITERAL);
		// Always added, so the input holds at least the header part even when no listener matches.
		ServerCommonUtils.createHeaderPart(rootSequence);

		// Get the edm file path from the Listener
		String edmFilePath = getEdmFilePath(activityConfig);

		// Null when no listener has the reply-for name or the matching listener has no EDM path;
		// the input then holds only the header part.
		if (edmFilePath != null) {
			IProject project = BWResourceUtil.getIFile(activityConfig.eResource()).getProject();
			String httpMethod = activityConfig.getReplyForHttpMethod();
			// A switch on a null String throws NullPointerException, hence this check; any method
			// other than the three cases adds no data choice.
			if (httpMethod != null) {
				switch (httpMethod) {
				case "POST": {
					ServerUtils.addCsdlDataChoiceElement(project, edmFilePath, rootSequence, false, true);
				}
					break;
				case "PUT": {
					ServerUtils.addCsdlDataChoiceElement(project, edmFilePath, rootSequence, false, true);
				}
					break;
				case "GET": {
					// GET differs from POST and PUT only in passing true as the first flag.
					ServerUtils.addCsdlDataChoiceElement(project, edmFilePath, rootSequence, true, true);
				}
					break;

				}
			}
		}
		// Compiles the schema before the root element is resolved by the name used when it was
		// created.
		compileSchema(schema);

		XSDElementDeclaration inputType = schema.resolveElementDeclaration("ODataServerResponseInput");
		return inputType;
	}

	/**
	 * Scans the ServerListener activities found for this configuration and returns the EDM path of
	 * the first one whose name equals getReplyFor(); it returns null when none matches, including
	 * when reply-for is null.
	 */
	private String getEdmFilePath(ServerResponse activityConfig) {
		List<Object> allActivities = ModelHelper.INSTANCE.getActivities(activityConfig,
				ODataPackage.eINSTANCE.getServerListener());
		Iterator<Object> iterator = allActivities.iterator();
		while (iterator.hasNext()) {
			Object activity = iterator.next();
			String activityName = ModelHelper.INSTANCE.getActivityName(activity);
			if (activityName.equals(activityConfig.getReplyFor())) {
				// The activities were requested by the ServerListener class, so their single
				// configuration is cast to ServerListener.
				EObject configuration = BWProcessHelper.INSTANCE.getSingleEMFConfiguration((EObject) activity);
				ServerListener listenerModel = (ServerListener) configuration;
				String edmFilePath = listenerModel.getEdmFilePath();
				return edmFilePath;

			}
		}
		return null;
	}

}
