/*
 * Builds the GetAllRecord activity's output schema; the activity takes no input. getOutputType
 * reads the selected category, sub-category and record from the model. It fetches the platform
 * core RecordList type and the chosen record type from the NetSuite schema service and copies both
 * into a fresh output schema. It then nests the record type inside the RecordList's record
 * element, compiles the schema and returns its ActivityOutput element.
 */
package com.tibco.bw.palette.netsuite.design.activity.getall;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.netsuite.design.activity.AbstractActivitySignature;
import com.tibco.bw.palette.netsuite.design.schema.AbstractElementResolver;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.xsd.XSDCopier;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;

import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**************************************************************************************
 * Class Description - This class defines the activity input and output schema.
 **************************************************************************************/
public class GetAllRecordSignature extends AbstractActivitySignature
{

	/**
	 * Base namespace that createNamespace combines with the configuration and the "output" tag to
	 * name the generated schema.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/netsuite/getallrecord";

	// Exposing the root elements of any used types in the schema
	protected static final String INPUT_RECORDS = "Records";

	// Exposing the root elements of any output types in the schema
	protected static final String OUTPUT_RecordCategory = "RecordCategory";
	protected static final String OUTPUT_RecordSubCategory = "RecordSubCategory";
	protected static final String OUTPUT_RecordType = "Record";
	protected static final String OUTPUT_Results = "Results";
	protected static final String OUTPUT_Success = "Success";

	protected static final String OUTPUT_Results_Type = "ResultsType";
	protected static final String OUTPUT_Result = "Result";

	@Override
	public boolean hasInput() {
		return false;
	}  
	/**
	 * The activity has no input schema, so this returns null.
	 * 
	 */
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		return null;
	}

	/**
	 * Constructs the output schema for the bw activity instance.
	 * 
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outputRootElement = null;
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(TARGET_NS, config, "output");
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		String category = model.getRecordCategory();
		String subCategory = model.getRecordSubCategory();
		String recordName = model.getRecord();
		// Until all three selections are set, the schema is compiled with no types added here, and
		// ActivityOutput is resolved from it as is.
		if(NSStringUtils.IsNullOrEmpty(category) || 
				NSStringUtils.IsNullOrEmpty(subCategory) || 
				NSStringUtils.IsNullOrEmpty(recordName)){
			outPutSchema = compileSchema(outPutSchema);
			outputRootElement = outPutSchema.resolveElementDeclaration("ActivityOutput");
			return outputRootElement;
		}
		INetSuiteSchemaService svc = getService(config);
		// No schema service means no output type at all.
		if(svc == null){
			return null;	
		} try {
			// ActivityOutputType has required RecordCategory, RecordSubCategory, Record and
			// Success elements, plus optional total, Message and Results elements.
			XSDComplexTypeDefinition outputType = XSDGenUtils.addComplexTypeDefinition(outPutSchema, "ActivityOutputType");
			XSDGenUtils.addRequiredLocalElement(outputType, OUTPUT_RecordCategory, "string");
			XSDGenUtils.addRequiredLocalElement(outputType, OUTPUT_RecordSubCategory, "string");
			XSDGenUtils.addRequiredLocalElement(outputType, OUTPUT_RecordType, "string");
			XSDGenUtils.addRequiredLocalElement(outputType, OUTPUT_Success, "boolean");
			XSDGenUtils.addOptionalLocalElement(outputType, "total", "integer");
			XSDGenUtils.addOptionalLocalElement(outputType, "Message", "string");
			XSDTypeDefinition recordListType = svc.getXSDTypeDefinition("platform","core", "RecordList");
			// The RecordList is copied into the output schema, and it is this copy whose record
			// element is retyped further down.
			recordListType = XSDCopier.cloneTypeWithoutNS(outPutSchema, recordListType);
			XSDGenUtils.addOptionalLocalElement(outputType, OUTPUT_Results, recordListType);
			XSDTypeDefinition recordType = svc.getXSDTypeDefinition(category, subCategory, recordName);
			recordType = XSDCopier.cloneTypeWithoutNS(outPutSchema, recordType);
			// The copied record type is passed through resolveAbstractRecordChildren with the
			// "RecordActivity" tag before its child elements and attributes are counted.
			recordType = AbstractElementResolver.resolveAbstractRecordChildren(recordType,"RecordActivity");
			List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(recordType);
			XSDComplexTypeDefinition clonedParentType = (XSDComplexTypeDefinition)recordType;
			// A record type with neither child elements nor attributes gets an ActivityOutput with
			// a null type. Otherwise the copied RecordList's record element is given the record
			// type, and ActivityOutput uses ActivityOutputType.
			if (NewchildElementsList.size() == 0 && (clonedParentType.getAttributeContents() == null || clonedParentType.getAttributeContents().isEmpty())) {
				XSDGenUtils.createXSDElementDeclaration(outPutSchema, "ActivityOutput", null);
			} else {
				XSDElementDeclaration recordElement= XSDSchemaUtils.getChildElementByName(recordListType, "record");
				recordElement.setTypeDefinition(recordType);
				XSDGenUtils.createXSDElementDeclaration(outPutSchema, "ActivityOutput", outputType);	
			}
			outPutSchema = compileSchema(outPutSchema);
			outputRootElement = outPutSchema.resolveElementDeclaration("ActivityOutput");
		} catch (RuntimeException ex){	
			logger.error(ex, "Unable to build the output schema: " + ex);
			return null;
		} catch (Exception x){
			throw  new RuntimeException(x);
		}
		return outputRootElement;
	}
}
