/*
 * Describes the Delete activity's data as XML Schema. getInputType builds an input schema whose
 * root element is named after the configured object, or "likes" when the unlike flag is set,
 * holding required graphObjectID and token strings. getOutputType builds an "Output" element with
 * one required boolean deleteResult, and fault types come from the shared Facebook exception
 * schema. Each schema is created in a namespace built from TARGET_NS, the configuration and
 * "Input" or "Output", then compiled, and its root element is resolved by name.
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

public class DeleteSignature extends BWActivitySignature
{
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/delete"; //$NON-NLS-1$
	
	@Override
	public boolean hasInput()
	{

		return true;
	}


	@Override
	public boolean hasOutput()
	{

		return true;
	}

	public XSDElementDeclaration getInputType(Configuration config)
	{

		XSDElementDeclaration inputType = null;


		Delete delete = (Delete) getDefaultEMFConfigObject(config);

		String deleteObject = delete.getObject();
		String inputRootNodeName;

		// With the unlike flag set, the root is "likes" whatever object is chosen; otherwise the
		// object names it, so object "Comment" gives root "Comment".
		if(delete.isUnlikeThisObject())
		{
			inputRootNodeName="likes";
		}
		else
		{
			inputRootNodeName=deleteObject;
		}
		String namespace = createNamespace(new Object[] { TARGET_NS, config, "Input" });

		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
				

		// root element and Type 
		XSDModelGroup  rootInput = XSDUtility.addComplexTypeElement(inputSchema, inputRootNodeName, "ActivityInputType",
				XSDCompositor.SEQUENCE_LITERAL);

		// Both fields are required exactly once (min 1, max 1).
		XSDUtility.addSimpleTypeElement(rootInput, "graphObjectID", "string", 1, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "token", "string", 1, 1);

		inputSchema = compileSchema(inputSchema);

		// Resolved by the same name used to create the root, so the two must stay in step.
		inputType = inputSchema.resolveElementDeclaration(inputRootNodeName);

		return inputType;
	}

	public XSDElementDeclaration getOutputType(Configuration config)
	{
		XSDElementDeclaration outPutType = null;
		String namespace = createNamespace(new Object[] { TARGET_NS, config, "Output" });

		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
				

		// root element and Type 
		XSDModelGroup  rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, "Output", "ActivityOutputType",
				XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(rootOutPut, "deleteResult", "boolean", 1, 1);
		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration("Output");
		return outPutType;

	}


	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
	{

		return FacebookExceptionSchema.INSTANCE.getFaultTypes();
	}

}
