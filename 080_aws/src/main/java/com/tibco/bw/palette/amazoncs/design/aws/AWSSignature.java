/*
 * Describes the XML schemas for an activity's input, output and faults. The input is a fixed
 * GetConnectionInput element with optional credential strings, a boolean flag and an optional
 * nested cross-account group. The output root element's content is generated from the
 * configuration by JavaObjectSchema under the name "AWSClientAccessor". The faults come from the
 * shared Amazoncs exceptions schema.
 */
package com.tibco.bw.palette.amazoncs.design.aws;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.amazoncs.design.AmazoncsExceptionsSchema;
import com.tibco.bw.palette.amazoncs.design.JavaObjectSchema;
import com.tibco.bw.palette.amazoncs.model.amazoncs.AWSConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class AWSSignature extends BWActivitySignature implements AWSConstants {
	
	@Override
	public boolean hasInput() {
		return true;
	}
	
	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {		
		XSDElementDeclaration inputType = null;
		// The namespace is built only from constant parts and does not include config, so the
		// input shape is the same for every configuration.
		String namespace = createNamespace( new Object[]{"http://www.tibco.com/namespaces/tnt/plugins/awscs", "Input" } );
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);		
		
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, "GetConnectionInput", "GetConnectionInput", XSDCompositor.SEQUENCE_LITERAL);
		// Each field is added with min 0 and max 1, so a caller may omit any credential.
		XSDUtility.addSimpleTypeElement(rootInput, "key",    "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "secret", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "token",    "string", 0, 1);
		
		XSDUtility.addSimpleTypeElement(rootInput, "useCrossAccountCredentials",    "boolean", 0, 1);

		// The whole cross-account group is optional (0..1), and each of its children is also
		// optional.
		XSDModelGroup crossAccount = XSDUtility.addComplexTypeElement(rootInput, "CrossAccountCredentials", "CrossAccountCredentials",
				0, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(crossAccount, "roleARN", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(crossAccount, "roleSessionName", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(crossAccount, "externalID", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(crossAccount, "expirationDuration", "integer", 0, 1);
		// The schema is compiled before lookup, and the name resolved here must match the root
		// element name added above.
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration("GetConnectionInput");
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		// Unlike the input namespace, this one includes config, so each configuration gets its own
		// output namespace.
		String namespace = createNamespace( new Object[]{"http://www.tibco.com/namespaces/tnt/plugins/awscs", config,"Output" } );
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema,
				getOutputTypeRootName(), getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		XSDSchema newSchema = JavaObjectSchema.generateSchemaForJavaObject(config, xsdFactory, outPutSchema, rootOutPut,
				"AWSClientAccessor", 1, 1);
		// The lookup runs on the schema returned by the generator rather than on outPutSchema,
		// using the same root name the element was created with.
		outPutType = newSchema.resolveElementDeclaration(getOutputTypeRootName());
		return outPutType;
	}
	
	@Override
	public String getOutputTypeRootName() {
		return "AWSConnectionActivityResult";
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;
		// The result ignores config, so every configuration reports the same fault types.
		faultType = AmazoncsExceptionsSchema.getAmazoncsPluginFaultTypes();
		return faultType;
	}



}
