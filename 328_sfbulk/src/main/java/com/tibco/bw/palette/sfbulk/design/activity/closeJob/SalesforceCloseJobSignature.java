/*
 * Builds the XML schema signatures of the close-job activity: its input element, its output
 * element and its fault elements. getInputType and getOutputType each create a fresh schema with
 * one root element whose sequence group is filled by private populate helpers. Each helper adds a
 * local element to the root group, declares a matching global element and complex type, fills that
 * type with simple child elements and then points the local element at the global one. The
 * finished schema is compiled and the root is resolved by name, then cached in the inherited
 * inputType or outputType field before being returned.
 */
package com.tibco.bw.palette.sfbulk.design.activity.closeJob;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sfbulk.design.activity.SalesforceBulkActivitySignature;
import com.tibco.bw.palette.sfbulk.design.schema.SalesforceBulkExceptionsSchema;
import com.tibco.bw.palette.sfbulk.util.SchemaUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceCloseJobSignature extends SalesforceBulkActivitySignature {
	
    /**
     * Returns the inherited faultTypes list when it is already set; this method never assigns it,
     * so otherwise the common bulk fault types are fetched on each call.
     */
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
        if (faultTypes != null) {
            return faultTypes;
        }
        return SalesforceBulkExceptionsSchema.getCommonFaultTypes();
    }

	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		// Unlike the output namespace, the input namespace is derived through the inherited
		// createNamespace from a fixed base URI together with the configuration and the "input"
		// marker.
		String namespace = createNamespace(new Object[] { "http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceCloseJobInput",
                config, "input" });

        //First create the SalesforceCloseJobInput element which wraps the connection, input and optional elements.

        XSDSchema bulkOperSchema = XSDUtility.createSchema(namespace);

        // The root uses a sequence compositor, so its children must appear in the order the
        // populate calls below add them: connection, then CloseJob, then optional.
        XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(bulkOperSchema, "SalesforceCloseJobInput", "SalesforceCloseJobInput".concat("Type"),
                XSDCompositor.SEQUENCE_LITERAL);
        
        //connectionInfo group
        populateConnectionInfoElement(rootGroup);
                        
        //Populate the CloseJob element
        populateInputElement(rootGroup);
        
        // The populate methods' return values are not needed here; each one works by adding its
        // element to rootGroup.
        populateOptionalElement(rootGroup);

        
        List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		// When the schema's first content is an import, the imported schema is collected so
		// compilation can see the types it refers to.
		XSDSchemaContent content = bulkOperSchema.getContents().get(0);

		if (content instanceof XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}

		XSDSchema compiledCreateSchema;
		// With referenced schemas the configuration-aware compiler from ModelHelper is used;
		// otherwise the inherited compileSchema handles the standalone schema.
		if (referencedSchemas.size() > 0) {
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referencedSchemas);
		} else {
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}

		// The root is looked up in the compiled schema rather than taken from the one built above,
		// so callers receive the compiled declaration.
		inputType = compiledCreateSchema.resolveElementDeclaration("SalesforceCloseJobInput");
        return inputType;
	}
	
	/**
	 * Adds an optional element (0..1) to the root group, backed by the global CloseJobOptional
	 * element whose single child timeout is an optional long.
	 */
	private XSDModelGroup populateOptionalElement(XSDModelGroup rootGroup){
		XSDSchema schema = rootGroup.getSchema();
		//add Optional
		XSDElementDeclaration localOptionalEl = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
		XSDElementDeclaration globalOptionalEl = SchemaUtil.createComplexGlobalElementAndType(schema, "CloseJobOptional", "CloseJobOptionalType", XSDCompositor.SEQUENCE_LITERAL, false);
        XSDComplexTypeDefinition optionalType = (XSDComplexTypeDefinition) globalOptionalEl.getTypeDefinition();
        XSDModelGroup optionalGroup = SchemaUtil.getModelGroupFromComplexType(optionalType);
        //add elements for optional 
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), optionalGroup, "timeout", "long", 0, 1);
        // Until this call the local element has neither type nor reference; linking it to the
        // global declaration gives it the CloseJobOptionalType content.
        localOptionalEl.setResolvedElementDeclaration(globalOptionalEl);

        return optionalGroup;
	}
	
	
	/**
	 * Adds the required CloseJob element (exactly once) holding two required strings, jobId and
	 * state, so every valid input must supply both.
	 */
	private XSDModelGroup populateInputElement(XSDModelGroup rootGroup){
		XSDSchema schema =rootGroup.getSchema();
		//add Input
		XSDElementDeclaration localInputType = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 1, 1);
        XSDElementDeclaration globalInputEl = SchemaUtil.createComplexGlobalElementAndType(schema, "CloseJob", "CloseJobType", XSDCompositor.SEQUENCE_LITERAL, false);       
        XSDComplexTypeDefinition inputType = (XSDComplexTypeDefinition) globalInputEl.getTypeDefinition();        
        XSDModelGroup inputGroup = SchemaUtil.getModelGroupFromComplexType(inputType);
        //add elements for input group
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "jobId", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "state", "string", 1, 1);
        // Linking here makes the local particle refer to the global CloseJob declaration and its
        // CloseJobType.
        localInputType.setResolvedElementDeclaration(globalInputEl);

        return inputGroup;
	}
	
	/**
	 * Adds the required CloseJobResult element describing the closed job's status; its 21 children
	 * are each required exactly once.
	 */
	private XSDModelGroup populateOutputElement(XSDModelGroup rootGroup){
		XSDSchema schema =rootGroup.getSchema();
		//add Result
		XSDElementDeclaration localInputType = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 1, 1);
        XSDElementDeclaration globalInputEl = SchemaUtil.createComplexGlobalElementAndType(schema, "CloseJobResult", "CloseJobResultType", XSDCompositor.SEQUENCE_LITERAL, false);       
        XSDComplexTypeDefinition inputType = (XSDComplexTypeDefinition) globalInputEl.getTypeDefinition();        
        XSDModelGroup inputGroup = SchemaUtil.getModelGroupFromComplexType(inputType);
        //add elements for result group
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "jobId", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "operation", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "object", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "createdById", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "createdDate", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "systemModstamp", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "state", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "concurrencyMode", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "contentType", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "numberBatchesQueued", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "numberBatchesInProgress", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "numberBatchesCompleted", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "numberBatchesFailed", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "numberBatchesTotal", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "numberRecordsProcessed", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "numberRetries", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "apiVersion", "string", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "numberRecordsFailed", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "totalProcessingTime", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "apiActiveProcessingTime", "integer", 1, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), inputGroup, "apexProcessingTime", "integer", 1, 1);
        // The link to the global CloseJobResult declaration is made only after all children exist,
        // matching the pattern of the other populate helpers.
        localInputType.setResolvedElementDeclaration(globalInputEl);
        return inputGroup;
	}
	
	
	/**
	 * Adds an optional connection element (0..1) whose three children serverUrl, sessionId and
	 * externalSessionIdUsed are each optional, so an input may omit the element entirely or supply
	 * any subset of it.
	 */
	private XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup){
		XSDSchema schema = rootGroup.getSchema();
		//connectionInfo group
        XSDElementDeclaration localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
        XSDElementDeclaration globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema, "CloseJobConnection", "CloseJobConnectionType", XSDCompositor.SEQUENCE_LITERAL, false);
        XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition) globalConnEle.getTypeDefinition();
        XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "serverUrl", "string", 0, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "sessionId", "string", 0, 1);
        SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionIdUsed", "boolean", 0, 1);
        // Without this link the optional connection element would carry no type, leaving its
        // children out of the input signature.
        localConnEle.setResolvedElementDeclaration(globalConnEle);	
        return connGroup;        
	}
	
	
	/**
	 * Uses a fixed namespace that does not depend on the configuration, then follows the same
	 * build, compile and resolve steps as getInputType.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		//First create the SalesforceCloseJobOutput element which wraps the CloseJobResult element.
        XSDSchema bulkOperSchema = XSDUtility.createSchema("http://schemas.tibco.com/bw/plugins/salesforce/2.0/salesforceCloseJobOutput");
        XSDModelGroup rootGroup = XSDUtility.addComplexTypeElement(bulkOperSchema, "SalesforceCloseJobOutput",
                "SalesforceCloseJobOutput".concat("Type"), XSDCompositor.SEQUENCE_LITERAL);

		   //Populate the CloseJobResult element
        populateOutputElement(rootGroup);
        
        List<XSDSchema> referencedSchemas = new ArrayList<XSDSchema>();
		// As in getInputType, only the first content is checked for an import before choosing
		// which compiler to use.
		XSDSchemaContent content = bulkOperSchema.getContents().get(0);

		if (content instanceof XSDImport) {
			XSDImport xi = (XSDImport) content;
			XSDSchema referedSchema = xi.getResolvedSchema();
			referencedSchemas.add(referedSchema);
		}

		XSDSchema compiledCreateSchema;
		if (referencedSchemas.size() > 0) {
			compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config, bulkOperSchema, referencedSchemas);
		} else {
			compiledCreateSchema = compileSchema(bulkOperSchema);
		}

		// Stores the resolved compiled root in the inherited outputType field as well as returning
		// it.
		outputType = compiledCreateSchema.resolveElementDeclaration("SalesforceCloseJobOutput");
        return outputType;
	}	
}
