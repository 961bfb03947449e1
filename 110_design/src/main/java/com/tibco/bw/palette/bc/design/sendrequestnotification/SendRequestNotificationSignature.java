/*
 * Describes the send request/notification activity's signature to the designer. The activity
 * reports itself as asynchronous and confirmable, and its single fault is the root element of the
 * shared BC fault schema. Input and output types are generated per configuration in the same
 * steps. Each reads the activity config and finds the shared connection through its server details
 * property. It asks BCSchemas for a request or response schema for the operation, generates it
 * under a namespace built from the configuration, imports its dependencies, compiles it and
 * resolves the named root element.
 */
package com.tibco.bw.palette.bc.design.sendrequestnotification;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bc.model.bc.BcPackage;
import com.tibco.bw.palette.bc.model.bc.SendRequestNotification;
import com.tibco.bw.sharedresource.bc.design.schemas.BCFaultSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCIOSchema;
import com.tibco.bw.sharedresource.bc.design.schemas.BCSchemas;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class SendRequestNotificationSignature extends BWActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/SendRequest";

	/**
	 * The type names pick the request or response side in getBcioSchema; the element names are the
	 * roots resolved after compiling.
	 */
	private final String initiatorRequestTypeName = "BCInitiatorRequest";
	private final String inputElementName = "SendRequestInput";

	/**
	 * Passed with the configuration and an "input" or "output" label to createNamespace;
	 * getInputType passes the same URI as a literal.
	 */
	private final String schemaNamespaceUri = "http://tns.tibco.com/bw/bc/sendrequest/xsd/";

	private final String initiatorResponseTypeName = "BCInitiatorResponse";
	private final String outputElementName = "ReceiveResponseOutput";

	@Override
	public boolean isSynchronous() {
		return false;
	}

	@Override
	public boolean isConfirmable() {
		return true;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		List<XSDElementDeclaration> faultList = new ArrayList<XSDElementDeclaration>();
		BCFaultSchema faultSchema = BCSchemas.getBcFaultSchema();
		// The fault schema is compiled on every call, and the returned list holds exactly one
		// entry.
		XSDSchema xsdSchema = compileSchema(faultSchema.getSchema());
		faultList.add(xsdSchema.resolveElementDeclaration(faultSchema
				.getRootElementName()));
		return faultList;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDElementDeclaration inputDeclaration = null;
		SendRequestNotification defaultEMFConfigObject = (SendRequestNotification) getDefaultEMFConfigObject(configuration);
		// The server details value names a process property. Its default value identifies the
		// shared connection for BCSchemas, or null is passed when no such property exists.
		ProcessProperty sharedResourceProp = ModelHelper.INSTANCE.getProperty(
				defaultEMFConfigObject, defaultEMFConfigObject.getServerDetails());

		BCSchemas schemas = BCSchemas.create(BWResourceUtil.getProject(defaultEMFConfigObject),
				sharedResourceProp == null ? null : sharedResourceProp
						.getDefaultValue());

		String operationNamePropPath = ModelHelper.INSTANCE.getPropertyNameForEStructuralFeature(
				defaultEMFConfigObject,BcPackage.Literals.SEND_REQUEST_NOTIFICATION__OPERATION_NAME);
		ProcessProperty operationNameEnum = ModelHelper.INSTANCE.getProperty(
				defaultEMFConfigObject, operationNamePropPath);

		// If the operation name is bound to a process property, that property's default value is
		// used instead of the literal operation name. Of the trailing flags, the request side
		// passes only parseXmlPayload from the model; the rest are fixed.
		BCIOSchema inputSchema = schemas.getBcioSchema(
				initiatorRequestTypeName,
				operationNameEnum == null ? defaultEMFConfigObject.getOperationName() : operationNameEnum.getDefaultValue(),
				defaultEMFConfigObject.isParseXmlPayload(), false,false,true,false);

		XSDSchema inputXsdSchema = inputSchema.generate(createNamespace(
				"http://tns.tibco.com/bw/bc/sendrequest/xsd/", configuration,
				"input"), inputElementName);

		// An empty request schema leaves inputDeclaration null, so no input element is reported.
		if (!inputSchema.isEmpty()) {

			// Each dependency's schema is imported into the generated schema before compiling, so
			// references to it resolve; the raw cast treats getDependences as a list of element
			// declarations.
			for (XSDElementDeclaration dependeces : (List<XSDElementDeclaration>) (List) inputSchema.getDependences()) {
				createImport(configuration, inputXsdSchema,
						dependeces.getSchema());
			}
			XSDSchema compiledSchema = compileSchema(inputXsdSchema);

			inputDeclaration = compiledSchema
					.resolveElementDeclaration(inputElementName);

			// The compiled schema and root name are handed back to the BCIOSchema after the
			// declaration is resolved.
			inputSchema.resolve(compiledSchema, inputElementName);
		}

		return inputDeclaration;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDElementDeclaration outputDeclaration = null;
		SendRequestNotification cfgModelObject = (SendRequestNotification) getDefaultEMFConfigObject(configuration);
		ProcessProperty sharedResourceProp = ModelHelper.INSTANCE.getProperty(cfgModelObject, cfgModelObject.getServerDetails());
		BCSchemas schemas = BCSchemas.create(BWResourceUtil.getProject(cfgModelObject), sharedResourceProp == null ? null : sharedResourceProp.getDefaultValue());
		
		String operationNamePropPath = ModelHelper.INSTANCE.getPropertyNameForEStructuralFeature(
				cfgModelObject,BcPackage.Literals.SEND_REQUEST_NOTIFICATION__OPERATION_NAME);
		ProcessProperty operationNameEnum = ModelHelper.INSTANCE.getProperty(
				cfgModelObject, operationNamePropPath);	
		
		// Unlike the request, the response schema also takes the "don't wait for response" and
		// "generate unique transaction id" settings, so changing either changes the output
		// element.
		BCIOSchema outputSchema = schemas.getBcioSchema(
				initiatorResponseTypeName,
				operationNameEnum == null ? cfgModelObject.getOperationName() : operationNameEnum.getDefaultValue()
						, cfgModelObject.isParseXmlPayload(), cfgModelObject.isNotWaitForResponse(),
						cfgModelObject.isGenerateUniqueTransactionID(), false, false);
		// There is no emptiness check on this side: the output schema is always generated,
		// compiled and resolved.
		XSDSchema outputXsdSchema = outputSchema.generate(createNamespace(schemaNamespaceUri, configuration, "output"), outputElementName);

			for (XSDElementDeclaration dependeces : (List<XSDElementDeclaration>) (List) outputSchema.getDependences()) {
				createImport(configuration, outputXsdSchema,
						dependeces.getSchema());
			}
			
			XSDSchema compiledSchema = compileSchema(outputXsdSchema);
			outputDeclaration = compiledSchema.resolveElementDeclaration(outputElementName);
			
			outputSchema.resolve(compiledSchema, outputElementName);

		return outputDeclaration;
	}

}
