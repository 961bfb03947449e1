/*
 * Builds the input and output XSD element declarations of the get-record activity from the record
 * category, subcategory and record name in its configuration. The input is a list of base
 * references under Records, while the output is an ActivityOutput tree with three required strings
 * and a Results element holding repeating Result entries typed by the read response. Each method
 * creates a new schema in a namespace built from the target namespace, the configuration and an
 * input or output tag, compiles it and resolves the root element. Empty names give a placeholder
 * shape, and a missing schema service gives null.
 */
package com.tibco.bw.palette.netsuite.design.activity.get;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.netsuite.design.activity.AbstractActivitySignature;
import com.tibco.bw.palette.netsuite.design.helper.NSBaseRefSchameHelper;
import com.tibco.bw.palette.netsuite.design.schema.AbstractElementResolver;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRef;
import com.tibco.bw.palette.netsuite.design.schema.record.BaseRefType;
import com.tibco.bw.palette.netsuite.design.schema.xsd.CustomFieldType;
import com.tibco.bw.palette.netsuite.design.schema.xsd.XSDCopier;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;

import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class GetRecordSignature extends AbstractActivitySignature {
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/netsuite/getrecord";
	protected static final String INPUT_RECORDS = "Records";
	/**
	 * Names used to build the output tree: ActivityOutputType holds RecordCategory,
	 * RecordSubCategory, Record and Results, and ResultsType holds the repeating Result elements.
	 */
	protected static final String OUTPUT_RecordCategory = "RecordCategory";
	protected static final String OUTPUT_RecordSubCategory = "RecordSubCategory";
	protected static final String OUTPUT_RecordType = "Record";
	protected static final String OUTPUT_Results = "Results";
	protected static final String OUTPUT_Results_Type = "ResultsType";

	protected static final String OUTPUT_Result = "Result";

	/**
	 * Follows the same steps as the delete-record input: a placeholder Records element when any
	 * name is empty, otherwise a base-ref list type from the schema service, with failures printed
	 * and rethrown unchecked.
	 */
	public XSDElementDeclaration getInputType(Configuration config) {
		XSDElementDeclaration inputElement = null;

		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] { TARGET_NS, config,
				"input" });
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		String category = model.getRecordCategory();
		String subCategory = model.getRecordSubCategory();
		String recordName = model.getRecord();
		if (NSStringUtils.IsNullOrEmpty(category)
				|| NSStringUtils.IsNullOrEmpty(subCategory)
				|| NSStringUtils.IsNullOrEmpty(recordName)) {

			XSDUtility.addComplexTypeElement(inputSchema, INPUT_RECORDS,
					"ActivityInputType", XSDCompositor.SEQUENCE_LITERAL);
			inputSchema = compileSchema(inputSchema);
			// get ActivityInput
			inputElement = inputSchema.resolveElementDeclaration(INPUT_RECORDS);

		} else {
			INetSuiteSchemaService svc = getService(config);
			if (svc == null) {
				return null;
			}
			try {
				// here insure category, subcategory not null
				BaseRefType baseRefType = BaseRef.parseBaseRefType(
						subCategory, recordName);
				// generate base ref list type under "Records" ele
				XSDTypeDefinition recordRefListType = NSBaseRefSchameHelper
						.generateBaseRefListType(inputSchema, baseRefType, svc);
				XSDGenUtils.createXSDElementDeclaration(inputSchema,
						INPUT_RECORDS, recordRefListType);
				inputSchema = compileSchema(inputSchema);
				// get ActivityInput
				inputElement = inputSchema.resolveElementDeclaration(INPUT_RECORDS);
			} catch (Exception e) {

				e.printStackTrace();
				throw new RuntimeException(e);
			}

		}

		return inputElement;
	}

	/**
	 * Unchecked failures while building the output are logged and yield null, unlike the input
	 * side, which rethrows them.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outputRootElement = null;

		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] { TARGET_NS, config,
				"output" });
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		String category = model.getRecordCategory();
		String subCategory = model.getRecordSubCategory();
		String recordName = model.getRecord();
		XSDComplexTypeDefinition outputType = null;

		if (NSStringUtils.IsNullOrEmpty(category)
				|| NSStringUtils.IsNullOrEmpty(subCategory)
				|| NSStringUtils.IsNullOrEmpty(recordName)) {

			// No record chosen: nothing is declared, so ActivityOutput is resolved from a schema
			// to which no element was added.
			outPutSchema = compileSchema(outPutSchema);
			outputRootElement = outPutSchema.resolveElementDeclaration("ActivityOutput");
		} else {
			outputType = XSDGenUtils.addComplexTypeDefinition(outPutSchema, "ActivityOutputType");
			// The three string elements are added before Results, and each is required.
			XSDGenUtils.addRequiredLocalElement(outputType, OUTPUT_RecordCategory, "string");
			XSDGenUtils.addRequiredLocalElement(outputType, OUTPUT_RecordSubCategory, "string");
			XSDGenUtils.addRequiredLocalElement( outputType, OUTPUT_RecordType, "string");
			// Results Element
			XSDComplexTypeDefinition resultsType = XSDGenUtils.addComplexTypeDefinition(outPutSchema, OUTPUT_Results_Type);
			// Results is declared here with ResultsType still empty; its Result child is added
			// further down only when the response type has content.
			XSDGenUtils.addRequiredLocalElement(outputType, OUTPUT_Results ,resultsType);

			// The service check comes after the output type is built, so on a null service those
			// elements stay in a schema that is never compiled or returned.
			INetSuiteSchemaService svc = getService(config);
			if (svc == null) {
				return null;
			}		
			
			try {
					//1. use category/subcategory/recordName
					XSDTypeDefinition resultBodyType = svc.getXSDTypeDefinition(category,subCategory,recordName);
					// Unlike the delete-record output, all three names are passed to the service
					// to fetch the concrete record type, which is then cloned into outPutSchema.
					XSDTypeDefinition copied_RecordType = XSDCopier.cloneTypeWithoutNS(outPutSchema, resultBodyType);
					// redefine customFieldType
					CustomFieldType.redefineCustomFieldListForRecord(outPutSchema,
							svc,false);
					
					
					//1.1 clone platform::messages::ReadResponse and redefine "record" type
					XSDTypeDefinition readResponseType = svc.getXSDTypeDefinition("platform","messages","ReadResponse");				
					// The record element is retyped on this copy in outPutSchema rather than on
					// readResponseType.
					XSDTypeDefinition copied_readResponseType = XSDCopier.cloneTypeWithoutNS(outPutSchema, readResponseType);	
					//covert to specific type
					XSDElementDeclaration recordElement = XSDSchemaUtils.getChildElementByName(copied_readResponseType,"record");
					// Retyping the record child to the cloned concrete type makes each Result
					// carry the chosen record's fields instead of the generic record type.
					recordElement.setTypeDefinition(copied_RecordType);
					
					// Abstract record children are resolved for the RecordActivity context, and
					// the returned type replaces the clone.
					copied_readResponseType = AbstractElementResolver.resolveAbstractRecordChildren(copied_readResponseType, "RecordActivity");
					List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(copied_readResponseType);
					// The cast assumes the resolved response type is complex; a simple type would
					// throw ClassCastException here.
					XSDComplexTypeDefinition clonedParentType=(XSDComplexTypeDefinition)copied_readResponseType;
					// Example: a resolved response with zero child elements and no attributes gets
					// ActivityOutput with a null type and outputType is left unused; any child or
					// attribute instead adds a repeating Result of the response type to Results.
					if( NewchildElementsList.size()==0 && (clonedParentType.getAttributeContents()==null|| clonedParentType.getAttributeContents().isEmpty())){
						XSDGenUtils.createXSDElementDeclaration(outPutSchema,"ActivityOutput" ,null);
					}else{
						//3. use ActivityOutput->Results->Result (Result type is ReadResponse)
						XSDGenUtils.addRepeatingLocalElement(resultsType, OUTPUT_Result , copied_readResponseType);					
						
						// ActivityOutput is declared only after Results has its Result child, with
						// outputType as its type.
						XSDGenUtils.createXSDElementDeclaration(outPutSchema,"ActivityOutput" ,outputType);
					}
					// The root element is looked up in the schema returned by compileSchema, so
					// the reassignment must come first.
					outPutSchema = compileSchema(outPutSchema);
					outputRootElement = outPutSchema.resolveElementDeclaration("ActivityOutput");
			}catch (RuntimeException re){
				logger.error(re, "Unable to build the output schema: " + re);
				return null;
				
			}catch (Exception e) {					
				// Any other exception is wrapped in a RuntimeException and propagates to the
				// caller.
				throw new RuntimeException(e);
			}
		}

		return outputRootElement;
	}

}
