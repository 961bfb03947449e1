/*
 * Builds the XSD input, output and fault types for an AS400 activity from its configuration. Each
 * type lives in its own schema, whose namespace comes from the subclass's space name plus "input"
 * or "output". Subclasses fill the root sequences through createSchemaInputType and
 * createSchemaOutType, and can use generateSchema to turn their schema metadata into elements.
 * Every activity reports input, output and a fault, and all of them share the same fault list.
 */
package com.tibco.bw.palette.as400.design.section;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.schema.AS400ExceptionsSchema;
import com.tibco.bw.palette.as400.design.util.AS400SchemaDataUtils;
import com.tibco.bw.palette.as400.design.util.AS400XSDUtility;
import com.tibco.bw.palette.as400.design.util.Content;
import com.tibco.bw.palette.as400.design.util.ConvertSpecialCharacter;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;
import com.tibco.bw.palette.as400.model.helper.Constants;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public abstract class AbstractAS400Signature extends BWActivitySignature implements Content {
	protected static final String NAMESPACE_URL_PRE = "http://www.tibco.com/namespaces/tnt/plugins/"; //$NON-NLS-1$
	protected static final String NAMESPACE_NAME_INPUT = "input";
	protected static final String NAMESPACE_NAME_OUTPUT = "output";
	protected static final String ACTIVITY_INPUT_NAME = "Activity_Input";//$NON-NLS-1$
	protected static final String ACTIVITY_INPUT_TYPE = "Activity_Input_Type";//$NON-NLS-1$
	protected static final String ACTIVITY_OUTPUT_NAME = "Activity_Output";//$NON-NLS-1$
	protected static final String ACTIVITY_OUTPUT_TYPE = "Activity_Output_Type";//$NON-NLS-1$

	public abstract String getSpaceName();

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	/**
	 * Adds one element per metadata entry to the group, recursing into node children so nested
	 * nodes become nested complex elements with the same input or output flag.
	 */
	protected void generateSchema(List<SchemaObjectMetadata> dataList, XSDModelGroup groupInput, boolean inputSchema) {
		for (SchemaObjectMetadata data : dataList) {
			String direction = data.getIOType();

			// With inputSchema true this skips an entry only when it matches DIRECTIONOUT but
			// neither DIRECTIONINOUT nor DIRECTIONIN; with it false, only when it matches
			// DIRECTIONIN but neither of the others. An entry whose direction is null is kept in
			// both.
			if (!Constants.DIRECTIONINOUT.equalsIgnoreCase(direction)
					&& Constants.DIRECTIONIN.equalsIgnoreCase(direction) != inputSchema
					&& Constants.DIRECTIONOUT.equalsIgnoreCase(direction) != !inputSchema)
				continue;

			int sequence = data.getSequence();
			// A sequence of 0 is passed on as 1.
			if (sequence == 0)
				sequence = 1;
			// The converted name is used both as the element name and as the base of any type name
			// built below.
			String convertValue = ConvertSpecialCharacter.getInstance().getConvertValue(data.getName());
			if (data instanceof SchemaObjectNode) {
				SchemaObjectNode node = (SchemaObjectNode) data;

				XSDModelGroup complexGroup = AS400XSDUtility.addComplexTypeElement(groupInput, convertValue, convertValue, 0,
						sequence, XSDCompositor.SEQUENCE_LITERAL);

				generateSchema(node.getChild(), complexGroup, inputSchema);
			} else {
				String plugintype = data.getPluginType();
				// Keeps only the part before the first dot, and "char" then becomes "string"; for
				// example "char.10" becomes "char" and then "string". A type without a dot is used
				// unchanged, so a bare "char" stays "char".
				if (plugintype.contains(".")) {
					int i = plugintype.indexOf(".");
					plugintype = plugintype.substring(0, i);
					if (plugintype.equals("char"))
						plugintype = "string";
				}

				// Only input string and decimal elements get a restriction from the metadata;
				// output elements and all other types are added as plain simple-type elements.
				if (inputSchema)
					if (plugintype.equals("string") || plugintype.equals("decimal")) {
						// Appending the current time in milliseconds gives the anonymous type a
						// different name on each call made in a later millisecond.
						String typeName = convertValue + System.currentTimeMillis();

						XSDElementDeclaration addSimpleTypeElement = AS400XSDUtility.addAnonymousSimpleTypeElement(groupInput,
								convertValue, typeName, 0, sequence);
						XSDSimpleTypeDefinition type = AS400XSDUtility.createSimpleTypeDefinitionWithRestriction(groupInput,
								convertValue, plugintype, typeName);
						AS400SchemaDataUtils.addItemRestriction(type, data);
						addSimpleTypeElement.setTypeDefinition(type);
						// The element is only updated when it has no DOM element yet.
						if (addSimpleTypeElement.getElement() == null)
							addSimpleTypeElement.updateElement();
					} else {
						AS400XSDUtility.addSimpleTypeElement(groupInput, convertValue, plugintype, 0, sequence);
					}
				else {
					AS400XSDUtility.addSimpleTypeElement(groupInput, convertValue, plugintype, 0, sequence);
				}
			}
		}
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// get inputschema
		XSDElementDeclaration inputType = null;
		// create namespace
		String namespace = createNamespace(new Object[] { getNameSpace(), config, NAMESPACE_NAME_INPUT });
		// get schema
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		// add content to config
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, ACTIVITY_INPUT_NAME, ACTIVITY_INPUT_TYPE,
				XSDCompositor.SEQUENCE_LITERAL);
		// The subclass fills the Activity_Input sequence before the schema is compiled and the
		// root element is resolved by name.
		createSchemaInputType(config, rootInput);

		inputSchema = compileSchema(inputSchema);

		inputType = inputSchema.resolveElementDeclaration(ACTIVITY_INPUT_NAME);
		return inputType;
	}

	private String getNameSpace() {
		return NAMESPACE_URL_PRE + getSpaceName();
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		XSDElementDeclaration outType = null;
		String namespace = createNamespace(new Object[] { getNameSpace(), config, NAMESPACE_NAME_OUTPUT });
		XSDSchema outputSchema = XSDUtility.createSchema(namespace);
		
		// ReadMessageQueue puts its output directly under the root; other activities nest it in a Results element
		
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outputSchema, ACTIVITY_OUTPUT_NAME, ACTIVITY_OUTPUT_TYPE,XSDCompositor.SEQUENCE_LITERAL);
		// Success is always the first child of Activity_Output, ahead of any activity-specific
		// content.
		XSDUtility.addSimpleTypeElement(rootInput, "Success", "boolean", 0, 1);

		XSDModelGroup ResultsOutPut = null;
		EObject activityConfig = this.getDefaultEMFConfigObject(config);
		if (activityConfig instanceof ReadMessageQueue) {
			createSchemaOutType(config, rootInput);
		} else {
			ResultsOutPut = XSDUtility.addComplexTypeElement(rootInput, "Results", "ResultsType", 0, 1,XSDCompositor.SEQUENCE_LITERAL);
			createSchemaOutType(config, ResultsOutPut);
		}
		
		outputSchema = compileSchema(outputSchema);
		outType = outputSchema.resolveElementDeclaration(ACTIVITY_OUTPUT_NAME);
		return outType;
	}

	public abstract void createSchemaOutType(Configuration config, XSDModelGroup modelGroup);

	public abstract void createSchemaInputType(Configuration config, XSDModelGroup modelGroup);

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The same fault list is returned whatever the configuration.
		return AS400ExceptionsSchema.getCRUDQueryActivitiesFaultTypes();
	}
}
