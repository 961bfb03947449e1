/*
 * Builds the design-time input, output and fault schemas for the Salesforce create operation.
 * getInputType and getOutputType each run the base init first. They then build a schema named
 * after the service namespace plus a root suffix, fill it from the parsed operation and compile it
 * before resolving the root. Input is createAllInput with connectionInfo, a create element and the
 * create_Optional block. The create element holds batchSize, externalIdFieldName and a
 * createSObjects group. Output is createAllOutput wrapping an optional createAllResponse built
 * from the operation output.
 */
package com.tibco.bw.palette.salesforce.design.activity.create;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.activity.SalesforceActivitySignature;
import com.tibco.bw.palette.salesforce.design.schema.SalesforceExceptionsSchema;
import com.tibco.bw.palette.salesforce.design.util.DesigntimeFactory;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;
import com.tibco.zion.common.internal.XSDValidation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTypeDefinition;

public class SalesforceCreateSignature extends SalesforceActivitySignature {

	private static final String CREATE_INPUT_TYPE_ELEMENT_NAME = "create";
	private static final String SCHEMA_INPUT_ROOT_NAME = "createAllInput";
	private static final String SCHEMA_OUTPUT_ROOT_NAME = "createAllOutput";

	/**
	 * Called when get the input of the activity.
	 * @param config
	 * @return the input root element, or null if the service could not be initialized
	 */
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		
		super.getInputType(config);
		
		if (!initServiceSuccess) return null;
		

		//Schema
		XSDSchema createInputSchema = XSDUtility.createSchema(serviceResource.getServiceNamespace().concat(
		        "_" + SCHEMA_INPUT_ROOT_NAME));
		
		//Schema.root
		XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(createInputSchema, this.getInputTypeRootName(),
		        this.getInputTypeRootName().concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
		
		//Schema.root.connectionInfo
		populateConnectionInfoElement(rootGroup);
		
		//Schema.root.missionName
		populateInputMainElement(createInputSchema, rootGroup, 1, 1);

    	//Schema.root.missionName_Optional
    	populateOptionalElement(createInputSchema, rootGroup);
    	
    	// Only the schema's first top-level content is checked. When it is an import, its resolved
    	// schema is passed to ModelHelper.compileSchema along with the configuration. Otherwise
    	// the schema is compiled on its own.
    	List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
    	XSDSchemaContent content = createInputSchema.getContents().get(0);
		if (content instanceof XSDImport) {
			final XSDImport xsdImport = (XSDImport) content;
			final XSDSchema referedSchema = xsdImport.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}
    	
		XSDSchema compiledCreateSchema;
		if (referencedSchemas.size() > 0) {
			
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config,
					createInputSchema, referencedSchemas);
		} else {
			
			compiledCreateSchema = compileSchema(createInputSchema);
		}		
		// The root is looked up by name in the compiled schema and cached in inputType.
		inputType = compiledCreateSchema.resolveElementDeclaration(this.getInputTypeRootName());
		
		
		return inputType;
	}

	/**
	 * Collects, without duplicates and in first-seen order, the schemas defining the types of this
	 * schema's global elements. A type counts only if it is not an XML built-in and lives in
	 * another schema with a non-empty target namespace. That schema must also have no EMF
	 * resource, or a resource whose URI is not a platform resource URI. A resource with a null URI
	 * is skipped.
	 */
	public List<XSDSchema> getReferencedSchemas(XSDSchema createInputSchema) {
		List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		List<XSDElementDeclaration> contentXsdElements = createInputSchema
				.getElementDeclarations();

		if (contentXsdElements != null) {

			for (XSDElementDeclaration contentXsdElement : contentXsdElements) {

				XSDTypeDefinition xsdType = contentXsdElement
						.getTypeDefinition();
				
				if (xsdType != null
						&& !XSDValidation.INSTANCE.isXMLBuildInType(xsdType)) {

					// Check if the type is from a different schema
					XSDSchema containerSchema = xsdType.getSchema();
					
					if (containerSchema != null
							&& !containerSchema.equals(createInputSchema)) {
						
						String schemaNamespace = containerSchema
								.getTargetNamespace();
						
						if (schemaNamespace != null
								&& !("").equals(schemaNamespace)) {

							Resource eResource = containerSchema.eResource();
							
							boolean collect = false;
			
							if (eResource == null) {
								
								collect = true;
								
							} else {
								
								URI schemaResourceURI = eResource.getURI();
								
								if (schemaResourceURI != null
										&& !schemaResourceURI
												.isPlatformResource()) {
									
									collect = true;
								}
							}

							if (collect
									&& !referencedSchemas
											.contains(containerSchema)) {
								
								referencedSchemas.add(containerSchema);
							}
						}
					}
				}
			}
		}
		return referencedSchemas;
	}

	/**
	 * Called when get the output of the activity.
	 * @param config
	 * @return the output root element, or null if the service could not be initialized
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		
		// As on the input side, init must run before operationParse is read.
		super.getOutputType(config);
		if (!initServiceSuccess)
			return null;
		
		//Schema
		XSDSchema createOutputSchema = XSDUtility.createSchema(serviceResource.getServiceNamespace().concat(
		        "_" + SCHEMA_OUTPUT_ROOT_NAME));
		
		//Schema.root
		XSDModelGroup outRootGroup = XSDUtility.addComplexTypeElement(createOutputSchema, getOutputTypeRootName(),
		        getOutputTypeRootName().concat("Type"), XSDCompositor.SEQUENCE_LITERAL);
		
		
    	//Schema.root.createAllResponse
    	XSDModelGroup outAllRspGroup = XSDUtility.addComplexTypeElement(outRootGroup, "createAllResponse", "createAllResponse", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
    	
    	// The optional createAllResponse uses that same name for element and type; its children
    	// come from the single output parameter.
    	Parameter output = operationParse.getOutput();
	DesigntimeFactory.createParameters(output, outAllRspGroup, projectName,false);

		// Compiled directly, without the referenced-schema handling used on the input side.
		XSDSchema compliedSchema = this.compileSchema(createOutputSchema);
		
		outputType = compliedSchema.resolveElementDeclaration(getOutputTypeRootName());

		return outputType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		
		// Returns faultTypes when already set. Otherwise it calls the base, which returns null,
		// then returns the common Salesforce fault elements without storing them in faultTypes.
		if (faultTypes != null) {
			return faultTypes;
		}
		super.getFaultTypes(config);
		return SalesforceExceptionsSchema.getCommonFaultTypes();
	}

	@Override
	protected void addSimpleElements2InputMain(XSDModelGroup inputMainGroup) {
		
		// Both extra fields of the create element are optional: an integer batchSize and a string
		// externalIdFieldName.
		XSDUtility.addSimpleTypeElement(inputMainGroup, "batchSize", "integer", 0, 1);
		XSDUtility.addSimpleTypeElement(inputMainGroup, "externalIdFieldName", "string", 0, 1);
	}

	@Override
	protected void addComplexElements2InputMain(XSDSchema inputSchema,
	        XSDModelGroup inputMainGroup) {
		// createSObjects is required (1..1) and gets one child structure per operation input
		// parameter, in list order.
		XSDModelGroup createSobject = XSDUtility.addComplexTypeElement(inputMainGroup, "createSObjects",
		        "createSObjectType", 1, 1, XSDCompositor.SEQUENCE_LITERAL);
		List<Parameter> inputs = operationParse.getInputs();
		Iterator<Parameter> iter = inputs.iterator();
		
		while(iter.hasNext()) {
			Parameter para = iter.next();

			DesigntimeFactory.createParameters(para, createSobject, projectName ,false);
		}

	}

	@Override
	public String getOperationName() {
		// The base class uses this name as the operation to parse and as the prefix of the main
		// and optional input elements.
		return CREATE_INPUT_TYPE_ELEMENT_NAME;
	}

	public String getInputTypeRootName() {
		return SCHEMA_INPUT_ROOT_NAME;
	}

	public String getOutputTypeRootName() {
		return SCHEMA_OUTPUT_ROOT_NAME;
	}
}
