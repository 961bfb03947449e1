/*
 * Describes the XML schemas of the map-reduce activity. getInputType and getOutputType each build
 * a fresh schema in a namespace made from TARGET_NS, the configuration and an "Input" or "Output"
 * suffix. Each adds a sequence-typed root element, compiles the schema and resolves that root by
 * the same name given by the root-name methods. Fault types come from the shared MongoDB
 * exceptions schema and do not depend on the configuration.
 */
package com.tibco.bw.palette.mongodb.design.mapreduce;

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

public class MapReduceSignature extends BWActivitySignature implements MongoDBConstants {

	/**
	 * Base namespace; createNamespace combines it with the configuration and a suffix, so input
	 * and output schemas end up in distinct namespaces.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/mapreduce";

	@Override
	public boolean hasInput() {

		// Returning true here makes the activity expose the schema built by getInputType.
		return true;
	}

	@Override
	public boolean hasOutput() {

		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {

		XSDElementDeclaration inputType = null;

		String namespace = createNamespace(new Object[] { TARGET_NS, config, "Input" });
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);

		// The root name is used for both the element and its complex type, and the same name is
		// resolved after compiling, so changing getInputTypeRootName keeps all three in step. The
		// nine children below appear in this sequence order; all are optional strings except
		// Limit, which is an int, and OutputType, which is the only required element.
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, getInputTypeRootName(),
				getInputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);

		// "CollectionName", "string", 0, 1
		XSDUtility.addSimpleTypeElement(rootInput, "CollectionName", "string", 0, 1);

		// "JavaScriptMapFunction", "string", 0, 1
		XSDUtility.addSimpleTypeElement(rootInput, "JavaScriptMapFunction", "string", 0, 1);
		// "JavaScriptReduceFunction", "string", 0, 1
		XSDUtility.addSimpleTypeElement(rootInput, "JavaScriptReduceFunction", "string", 0, 1);
		// "JavaScriptFinalizeFunction", "string", 0, 1
		XSDUtility.addSimpleTypeElement(rootInput, "JavaScriptFinalizeFunction", "string", 0, 1);
		// "OutputTarget", "string", 0, 1
		XSDUtility.addSimpleTypeElement(rootInput, "OutputTarget", "string", 0, 1);
		// "OutputType", "string", 1, 1
		XSDUtility.addSimpleTypeElement(rootInput, "OutputType", "string", 1, 1);

		// "QueryDocument", "string", 0, 1
		XSDUtility.addSimpleTypeElement(rootInput, "QueryDocument", "string", 0, 1);
		// "Limit", "int", 0, 1
		XSDUtility.addSimpleTypeElement(rootInput, "Limit", "int", 0, 1);
		// "SortDocument", "string", 0, 1
		XSDUtility.addSimpleTypeElement(rootInput, "SortDocument", "string", 0, 1);

		// The schema is compiled before resolving, so the root is looked up in the compiled result
		// rather than the draft built above.
		inputSchema = compileSchema(inputSchema);

		// Resolves the root by name within the schema's own namespace; it finds the element added
		// above as long as the same root name is used in both places.
		inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());

		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		XSDElementDeclaration outPutType = null;

		String namespace = createNamespace(new Object[] { TARGET_NS, config, "Output" });
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, getOutputTypeRootName(),
				getOutputTypeRootName(), XSDCompositor.SEQUENCE_LITERAL);

		// The output has a single required string element, ResultDocument.
		XSDUtility.addSimpleTypeElement(rootOutPut, "ResultDocument", "string", 1, 1);

		outPutSchema = compileSchema(outPutSchema);

		outPutType = outPutSchema.resolveElementDeclaration(getOutputTypeRootName());

		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {

		// The configuration is ignored; the fault list is chosen only by the map-reduce exceptions
		// constant inherited from MongoDBConstants.
		return MongoDBExceptionsSchema.getFaultElements(ACTIVITY_MAPREDUCE_EXCEPTIONS);
	}

	@Override
	public String getInputTypeRootName() {

		// These root names must match the names passed to addComplexTypeElement and
		// resolveElementDeclaration in the type methods above.
		return "MapReduceActivityParameters";
	}

	@Override
	public String getOutputTypeRootName() {

		return "MapReduceActivityResult";
	}

}
