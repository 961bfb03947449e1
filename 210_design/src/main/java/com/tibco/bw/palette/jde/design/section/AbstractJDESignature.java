/*
 * Base signature for JDE activities that builds the input and output element declarations. Each
 * getter creates a schema in a namespace made from the fixed prefix plus getSpaceName, adds a root
 * element, lets the subclass fill it through createSchemaInputType or createSchemaOutType, then
 * compiles the schema and resolves the root by name. The output root always has a required boolean
 * status and an optional Results group that holds the subclass content. generateSchema turns a
 * metadata tree into nested XSD elements for subclasses to call.
 */
package com.tibco.bw.palette.jde.design.section;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jde.design.exception.JDEExceptionsSchema;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectNode;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public abstract class AbstractJDESignature extends BWActivitySignature{
	protected static final String NAMESPACE_URL_PRE = "http://www.tibco.com/namespaces/tnt/plugins/";
 	protected static final String NAMESPACE_NAME_INPUT = "input";
 	protected static final String NAMESPACE_NAME_OUTPUT = "output";
 	protected static final String ACTIVITY_INPUT_NAME = "Activity_Input";
 	protected static final String ACTIVITY_INPUT_TYPE = "Activity_Input_Type";
 	protected static final String ACTIVITY_OUTPUT_NAME = "Activity_Output";
 	protected static final String ACTIVITY_OUTPUT_TYPE = "Activity_Output_Type";
 	
 	public abstract String getSpaceName();
 	public boolean hasInput() {
		return true;
	}
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}
	
	 /**
	  * Walks the tree recursively: each node becomes a complex element named and typed by its
	  * attribute name, with its children inside. A leaf is added only when isUse is true. For
	  * example, a non-loop node gets max 1, but in space "queryxmllist" it gets -1.
	  */
	 protected void generateSchema(List<SchemaObjectMetadata> dataList, XSDModelGroup groupInput) {
			for (SchemaObjectMetadata data : dataList) {
				// A null entry fails this test and ends the whole loop, so the entries after it
				// are skipped.
				if (data instanceof SchemaObjectMetadata) {
					if (data instanceof SchemaObjectNode) {
						SchemaObjectNode node = (SchemaObjectNode) data;
						int sequence = 1;
						// loops and list queries produce repeating elements
						if (node.isLoop() || getSpaceName().equals("queryxmllist")) {
							sequence = -1;
						}
						String attributeName = node.getAttributeName();
						XSDModelGroup results = XSDUtility.addComplexTypeElement(groupInput, attributeName, attributeName, 0, sequence,
								XSDCompositor.SEQUENCE_LITERAL);
						generateSchema(node.getChild(), results);
					} else {
						if (data.isUse()) {
							String plugintype = getPluginType(data.getAttributeType());
							XSDUtility.addSimpleTypeElement(groupInput, data.getAttributeName(), plugintype, 0, 1);
						}
					}
				} else {
					return;
				}
			} 
	 }
	 /**
	  * Only the two connector class names map to double and date; every other type name maps to
	  * string.
	  */
	 private String getPluginType(String jdeType) {
		  	String plugintype;
			if(jdeType.equals("com.jdedwards.system.connector.JDEMathNumeric")){
				 plugintype = "double";
			}else if(jdeType.equals("com.jdedwards.system.connector.JDEDate")){
				plugintype = "date";
			}else{
				plugintype = "string";
			}
			return plugintype;
	 }

	 public XSDElementDeclaration getInputType(Configuration config) {
			XSDElementDeclaration inputType = null;
			// The namespace combines the prefix plus space name, the configuration and "input", so
			// the input and output schemas of one activity get different namespaces.
			String namespace = createNamespace(new Object[] { getNameSpace(), config, NAMESPACE_NAME_INPUT });
			XSDSchema inputSchema = XSDUtility.createSchema(namespace);
			XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, ACTIVITY_INPUT_NAME, ACTIVITY_INPUT_TYPE, XSDCompositor.SEQUENCE_LITERAL);
			createSchemaInputType(config,rootInput);
			// The compiled schema replaces the built one before lookup, so the root is resolved
			// from the compiled form.
			inputSchema = compileSchema(inputSchema);
			inputType = inputSchema.resolveElementDeclaration(ACTIVITY_INPUT_NAME);
			return inputType;
	 }

	 public abstract void createSchemaInputType(
				Configuration config, XSDModelGroup resultsOutPut);
	 
	 private String getNameSpace() {
		return NAMESPACE_URL_PRE+getSpaceName();
	 }

	 public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outType = null;
		String namespace = createNamespace(new Object[] { getNameSpace(), config, NAMESPACE_NAME_OUTPUT });
		XSDSchema outputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema, ACTIVITY_OUTPUT_NAME, ACTIVITY_OUTPUT_TYPE, XSDCompositor.SEQUENCE_LITERAL);
		// status has a minimum of 1, unlike the optional Results group that follows it.
		XSDUtility.addSimpleTypeElement(rootOutput, "status", "boolean", 1, 1);
		XSDModelGroup resultsOutPut = XSDUtility.addComplexTypeElement(rootOutput, "Results", "ResultsType", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		createSchemaOutType(config, resultsOutPut);
		outputSchema = compileSchema(outputSchema);
		outType = outputSchema.resolveElementDeclaration(ACTIVITY_OUTPUT_NAME);
		return outType;
	}
	public abstract void createSchemaOutType(Configuration config, XSDModelGroup resultsOutPut);

	 public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// Every subclass shares this fault list unless it overrides the method.
		return JDEExceptionsSchema.getCRUDQueryActivitiesFaultTypes();
	 }

	
}
