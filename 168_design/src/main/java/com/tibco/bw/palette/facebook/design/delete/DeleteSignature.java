/*
 * Builds the Delete activity's input and output schemas at design time and supplies its fault
 * types. The input root element is named after the configured object, or "Likes" when the unlike
 * flag is set. It always holds string children graphObjectID and token. The output is a fixed
 * "Output" element carrying a boolean deleteResult. Each schema gets its own namespace, built from
 * TARGET_NS, the configuration and an "Input" or "Output" suffix.
 */
package com.tibco.bw.palette.facebook.design.delete;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.facebook.design.FacebookExceptionSchema;
import com.tibco.bw.palette.facebook.model.facebook.Delete;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class DeleteSignature extends BWActivitySignature {

	/**
	 * Base namespace passed to createNamespace for both the input and output schemas.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/delete";

	/**
	 * This method tell us, does activity has a input type or not
	 */
	public boolean hasInput() {
		return true;
	}

	/**
	 * This method tell us, does activity has a output type or not
	 */
	public boolean hasOutput() {
		return true;
	}

	/**
	 * This method creates activity's input schema
	 */
	public XSDElementDeclaration getInputType(Configuration config) {

		XSDElementDeclaration inputType = null;

		// For example, object "Post" gives root "Post", but if isUnlikeThisObject() is true the
		// root becomes "Likes" whatever the object is.
		Delete delete =  (Delete) getDefaultEMFConfigObject(config);
		String deleteObject = delete.getObject();
		String inputRootNodeName;
		if (delete.isUnlikeThisObject()) {
			inputRootNodeName = "Likes";
		} else {
			inputRootNodeName = deleteObject;
		}

		String namespace = createNamespace(TARGET_NS, config, "Input");
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, inputRootNodeName, "ActivityInputType",
				XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(rootInput, "graphObjectID", "string", 1, 1);

		XSDUtility.addSimpleTypeElement(rootInput, "token", "string", 1, 1);

		// The schema is compiled before the lookup, and the element is resolved by the same root
		// name it was created with.
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(inputRootNodeName);

		return inputType;

	}

	/**
	 * This method creates activity's output schema
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {

		XSDElementDeclaration outPutType = null;

		// The output shape does not depend on the Delete settings. Only the namespace comes from
		// the configuration.
		String namespace = createNamespace(TARGET_NS, config, "Output");
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, "Output", "ActivityOutputType",
				XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(rootOutPut, "deleteResult", "boolean", 1, 1);
		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration("Output");

		return outPutType;
	}

	/**
	 * This method returns the fault types
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)  {
		// Every Facebook activity that delegates here shares the same fault list from
		// FacebookExceptionSchema; config is not consulted.
		return FacebookExceptionSchema.INSTANCE.getFaultTypes();
	}
}
