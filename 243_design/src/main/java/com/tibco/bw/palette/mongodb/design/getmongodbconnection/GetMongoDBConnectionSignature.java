/*
 * Declares the shape of the get-connection activity: no input, an output, and the fault list named
 * by ACTIVITY_GET_CONNECTION_EXCEPTIONS. The output schema has a root element named by
 * getOutputTypeRootName. JavaObjectSchema adds one MongoDBConnectionAccessor element into that
 * root.
 */
package com.tibco.bw.palette.mongodb.design.getmongodbconnection;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mongodb.design.JavaObjectSchema;
import com.tibco.bw.palette.mongodb.design.MongoDBExceptionsSchema;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class GetMongoDBConnectionSignature extends BWActivitySignature implements MongoDBConstants {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/getmongodbconnection";

	@Override
	public boolean hasInput() {
		return false;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {

		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;

		String namespace = createNamespace(TARGET_NS, config, "Output");
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, this.getOutputTypeRootName(),
				this.getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);
		// Minimum and maximum occurrence are both 1. The root is resolved from the schema this
		// call returns rather than from outPutSchema, and no compileSchema step runs here, unlike
		// in the other signatures.
		XSDSchema newSchema = JavaObjectSchema.generateSchemaForJavaObject(config, xsdFactory, outPutSchema, rootOutPut, "MongoDBConnectionAccessor", 1, 1);
		outPutType = newSchema.resolveElementDeclaration(this.getOutputTypeRootName());

		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The constant comes from the implemented MongoDBConstants interface.
		return MongoDBExceptionsSchema.getFaultElements(ACTIVITY_GET_CONNECTION_EXCEPTIONS);
	}

	public String getOutputTypeRootName() {
		return "DalriRelResult";
	}

}
