/*
 * Declares the database command activity's input, output and fault types for the designer. Input
 * and output each get a fresh schema in a namespace derived from this target namespace, the
 * configuration and a direction label. Each schema has one sequence root element holding a single
 * string child, `Document` for input and `ResultDocument` for output. The root is compiled and
 * then resolved by the same root name that built it. Faults come from the shared exceptions
 * schema, using the name list inherited from `MongoDBConstants`.
 */
package com.tibco.bw.palette.mongodb.design.databasecommand;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mongodb.design.MongoDBExceptionsSchema;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class DataBaseCommandSignature extends BWActivitySignature implements MongoDBConstants {
	
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/databasecommand";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		XSDElementDeclaration inputType = null;
		// The "Input" label keeps this namespace distinct from the output namespace built from the
		// same configuration.
		String namespace = createNamespace(new Object[]{TARGET_NS, configuration, "Input"});
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);//new input schema
		XSDModelGroup rootInput  = XSDUtility.addComplexTypeElement(inputSchema, getInputTypeRootName(),  getInputTypeRootName() , XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(rootInput, "Document", "string", 1, 1);//Document DataBase document, 1,1 means single occurrence.
		// The schema is compiled before lookup so that the root declaration added above can be
		// resolved by name.
		inputSchema = compileSchema(inputSchema);
		// The lookup uses the same root name as the element created at the top, so renaming the
		// root name changes both together.
		inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		XSDElementDeclaration outPutType = null;
		// The "Output" label separates this schema's namespace from the input one.
		String namespace = createNamespace(new Object[]{TARGET_NS, configuration, "Output"});
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);//new Output schema
		XSDModelGroup rootOutPut  = XSDUtility.addComplexTypeElement(outPutSchema, getOutputTypeRootName(),  getOutputTypeRootName() , XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(rootOutPut, "ResultDocument", "string", 1, 1);//ResultDocument DataBase Result document, 1,1 means single occurrence.
		// The output schema is compiled before the lookup below, just as the input schema is.
		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration(getOutputTypeRootName());
		return outPutType;
	}


	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		// Only names that resolve in the exceptions schema become faults. Unknown names drop out,
		// and the list may be empty.
		return MongoDBExceptionsSchema.getFaultElements(ACTIVITY_DATA_BASE_COMMAND_EXCEPTIONS);
	}

	/**
	 * This name is both the declared input root and the key used to resolve it after compiling.
	 */
	@Override
	public String getInputTypeRootName() {
		return "CommandActivityParameters";
	}

	@Override
	public String getOutputTypeRootName() {
		return "CommandActivityResult";
	}
}
