/*
 * Builds the input, output and fault schemas for the search record activity, using the NetSuite
 * schema service chosen by the shared connection's endpoint version. getInputType wraps the search
 * record's basic search type in an optional searchRecord element. getOutputType wraps the record
 * type the search returns in a paged SearchResult. Both first store the configuration's model in a
 * field that getRecordXSDType reads, so that lookup must follow one of them. Lookup failures are
 * logged and give null.
 */
package com.tibco.bw.palette.netsuite.design.activity.search;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.netsuite.design.activity.AbstractActivitySignature;
import com.tibco.bw.palette.netsuite.design.helper.RecordConstants;
import com.tibco.bw.palette.netsuite.design.helper.ResolveGV;
import com.tibco.bw.palette.netsuite.design.helper.SearchActivityProperties;
import com.tibco.bw.palette.netsuite.design.helper.SharedResModelHelper;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.AbstractElementResolver;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteExceptionsSchema;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteSchemaServiceFactory;
import com.tibco.bw.palette.netsuite.design.schema.SearchRecordFieldMappingParser;
import com.tibco.bw.palette.netsuite.design.schema.xsd.CustomFieldType;
import com.tibco.bw.palette.netsuite.design.schema.xsd.XSDCopier;
import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class SearchRecordSignature extends AbstractActivitySignature implements SearchActivityProperties {
	
	/**
	 * Base namespace; createNamespace combines it with the configuration and an input or output
	 * suffix for each schema.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/netsuite/searchrecord";

	/**
	 * Names of the input wrapper element and of the output list and item elements.
	 */
	private String INPUT_NODE_SearchRecord    	= "searchRecord";
	private String OUTPUT_RecordList 			= "RecordList";
    private String OUTPUT_Record				= "record";


    /**
     * getInputType and getOutputType assign this field, and getRecordXSDType reads its record type from it.
     */
    private SearchRecord model;

	/**
	 * Passed to the schema service factory and to the field mapping parser.
	 */
	private ILogger logger = Logger.getInstance();
	
	@Override
	public String getTargetNamespace()
	{
		return TARGET_NS;
	}
	
	public XSDElementDeclaration getInputType(Configuration config) 
	{
		XSDElementDeclaration inputElement = null;
		model = (SearchRecord) getDefaultEMFConfigObject(config);
		
		String namespace = createNamespace(getTargetNamespace(), config, "input");
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		
		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, "ActivityInput", "ActivityInputType", XSDCompositor.SEQUENCE_LITERAL);
		
		String recordCategory = model.getRecordCategory();
		String recordSubCategory = model.getRecordSubCategory();
		String searchRecord = model.getSearchRecord();


		// All three values are needed to locate the search type; if any is empty, the root keeps
		// its empty sequence and is compiled as is.
		if(!NSStringUtils.IsNullOrEmpty(recordCategory) && !NSStringUtils.IsNullOrEmpty(recordSubCategory) && !NSStringUtils.IsNullOrEmpty(searchRecord))
		{
			XSDModelGroup searchRecordField    = XSDUtility.addComplexTypeElement(rootInput,INPUT_NODE_SearchRecord, INPUT_NODE_SearchRecord + "Type", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

			// Only the child of the search record type whose alias is basic is exposed as input.
			String subSearchType = "basic";

			INetSuiteSchemaService schemaService = getService(config);
			XSDTypeDefinition subSearchXSDType = null;
			// If getService returned null, the lookup throws, the error is logged and the null
			// check below ends the method with null.
			try {
				subSearchXSDType = getSubSearchXSDType(schemaService, recordCategory, recordSubCategory, searchRecord, subSearchType);
			} catch (Exception e1) {
				Logger.getInstance().error(e1.getMessage());
			}
			if (subSearchXSDType == null)
			{
				return null;
			}
			subSearchXSDType = XSDCopier.cloneTypeWithoutNS(inputSchema, subSearchXSDType);		

			try 
			{
				CustomFieldType.redefineCustomFieldListForSearch(inputSchema, schemaService,true);	
				if (subSearchXSDType != null) 
				{
					// Abstract record children are resolved with the SavedSearch setting before
					// the children are counted below.
					subSearchXSDType = AbstractElementResolver.resolveAbstractRecordChildren(subSearchXSDType, "SavedSearch"); 				
					XSDElementDeclaration recordElement =null;
					
					List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(subSearchXSDType);
					
					XSDComplexTypeDefinition clonedParentType = (XSDComplexTypeDefinition) subSearchXSDType;
					// A type with neither child elements nor attributes would give an empty
					// element, so the searchRecord wrapper is removed from the schema's first type
					// definition; otherwise an element named basic is declared with this type and
					// referenced inside searchRecord with bounds 0 to 1.
					if(NewchildElementsList.size() == 0 && (clonedParentType.getAttributeContents() == null ||clonedParentType.getAttributeContents().isEmpty()))
					{
						XSDSchemaUtils.removeChildByName(inputSchema.getTypeDefinitions().get(0), INPUT_NODE_SearchRecord);
					}
					else
					{
						recordElement =  XSDGenUtils.createXSDElementDeclaration(inputSchema, subSearchType, subSearchXSDType);
						XSDUtility.addReferenceElement(searchRecordField,recordElement,  0, 1, 0);
					}
				}
				
				// With a record type chosen, every field that the field mapping lists for it is
				// removed by name from the basic search type. A missing fieldsMap entry throws
				// inside this try, which logs the error and returns null.
				String record = model.getRecordType();
				if (record != null && !record.trim().equals("")) 
				{
					Map<String, Object> map = SearchRecordFieldMappingParser.newInstance(logger).getRefRecordFields(schemaService.getSchemaVersion(), searchRecord, record);
					Map<String,String> fieldsMap = (Map<String, String>) map.get("fieldsMap");
					
					for (Iterator iterator = fieldsMap.keySet().iterator(); iterator.hasNext();) {
						String field = (String) iterator.next();
						XSDSchemaUtils.removeChildByName(subSearchXSDType, field);
					}
				}
			} catch (Exception e) {
				Logger.getInstance().error(e.getMessage()); 
				return null;
			}

			inputSchema = compileSchema(inputSchema);
			inputElement = inputSchema.resolveElementDeclaration("ActivityInput");
			return inputElement;
		}
		else
		{
						
			// There is nothing to look up, so the root is compiled with its empty sequence.
			inputSchema = compileSchema(inputSchema);
			inputElement = inputSchema.resolveElementDeclaration("ActivityInput");
			return inputElement;
		}
	}

	
	/**
	 * Returns the type of the first child element of the search record type whose alias equals
	 * subSearchType, or null when the search record type or such a child is missing.
	 */
	private XSDTypeDefinition getSubSearchXSDType(INetSuiteSchemaService schemaService, String recordCategory, String recordSubCategory, String searchRecord, String subSearchType) throws Exception 
	{
		XSDTypeDefinition searchRecordXSDType = getSearchRecordXSDType(schemaService, recordCategory, recordSubCategory, searchRecord);
			
		if (searchRecordXSDType == null)
		{
			return null;
		}
			
		List<XSDElementDeclaration> childElementsList = new ArrayList<XSDElementDeclaration>();		
		childElementsList = XSDSchemaUtils.getChildElements(searchRecordXSDType);
		for (XSDElementDeclaration l : childElementsList) 
		{
			if (l.getAliasName().equals(subSearchType))
			{
				return l.getType();
			}
		}
		return null;
	}


	private XSDTypeDefinition getSearchRecordXSDType(INetSuiteSchemaService schemaService, String recordCategory, String recordSubCategory, String searchRecord) throws Exception 
	{
		return schemaService.getXSDTypeDefinition(recordCategory, recordSubCategory, searchRecord);
	}

	public XSDElementDeclaration getOutputType(Configuration config) 
	{
		XSDElementDeclaration outPutElement = null;
		model = (SearchRecord) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(getTargetNamespace(), config, "output");
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		
		String recordCategory  = model.getRecordCategory();
		String recordSubCategory = model.getRecordSubCategory();
		String searchRecord = model.getSearchRecord();

		
		// This is the same precondition as for input: without all three names no record type can
		// be resolved.
		if(!NSStringUtils.IsNullOrEmpty(recordCategory) && !NSStringUtils.IsNullOrEmpty(recordSubCategory) && !NSStringUtils.IsNullOrEmpty(searchRecord)) 
		{
			
			
			INetSuiteSchemaService schemaService = getService(config);
			XSDTypeDefinition recordXSDType = null;
			try 
			{
				recordXSDType = getRecordXSDType(schemaService, recordCategory, recordSubCategory, searchRecord);
			} catch (Exception e1) {
				Logger.getInstance().error(e1.getMessage());  
			}
			
			// A failed or null lookup, including one made with a null schema service, ends the
			// method with null.
			if (recordXSDType == null)
			{
				return null;
			}
			recordXSDType = XSDCopier.cloneTypeWithoutNS(outPutSchema, recordXSDType);

			// define custom Type for the Output Schema which is there in searchRecord Input Schema
			try 
			{
				CustomFieldType.redefineCustomFieldListForRecord(outPutSchema, schemaService,false);

				// ActivityOutputType carries a required Success flag, an optional Message and
				// exactly one SearchResult holding five required paging strings.
				XSDComplexTypeDefinition rootOutPut = XSDGenUtils.addComplexTypeDefinition(outPutSchema, "ActivityOutputType");
				XSDGenUtils.addRequiredLocalElement(rootOutPut, "Success", "boolean");
				XSDGenUtils.addOptionalLocalElement(rootOutPut, "Message", "string");

				
				// Adding RecordList Output element
				XSDComplexTypeDefinition searchResult = XSDGenUtils.addComplexTypeDefinition(outPutSchema, "SearchResultType");
				XSDGenUtils.addLocalElement(rootOutPut, "SearchResult",searchResult, 1,1);
				XSDGenUtils.addRequiredLocalElement(searchResult, "totalRecords", "string");
				XSDGenUtils.addRequiredLocalElement(searchResult, "pageSize", "string");
				XSDGenUtils.addRequiredLocalElement(searchResult, "totalPages", "string");
				XSDGenUtils.addRequiredLocalElement(searchResult, "pageIndex", "string");
				XSDGenUtils.addRequiredLocalElement(searchResult, "searchId", "string");
				
				// RecordList is optional within SearchResult and holds the record elements, typed
				// by the record the search returns.
				XSDComplexTypeDefinition resultList = XSDGenUtils.addComplexTypeDefinition(outPutSchema, OUTPUT_RecordList+"Type");
				XSDGenUtils.addLocalElement(searchResult, OUTPUT_RecordList, resultList,0,1);
				XSDGenUtils.addLocalElement(resultList, OUTPUT_Record, recordXSDType,0,-1);
				
				// Add the Record info to Output Schema
				recordXSDType = AbstractElementResolver.resolveAbstractRecordChildren(recordXSDType, "RecordActivity");
				
				List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(recordXSDType);
				
				XSDComplexTypeDefinition clonedParentType = (XSDComplexTypeDefinition) recordXSDType;
				
				// When the resolved record type has no children and no attributes, ActivityOutput
				// is declared without a type instead of with ActivityOutputType.
				if(NewchildElementsList.size() == 0 && (clonedParentType.getAttributeContents() == null ||clonedParentType.getAttributeContents().isEmpty()))
				{
					XSDGenUtils.createXSDElementDeclaration(outPutSchema, "ActivityOutput", null);
				}
				else
				{
					XSDGenUtils.createXSDElementDeclaration(outPutSchema, "ActivityOutput", rootOutPut);
				}
				outPutSchema = compileSchema(outPutSchema);
				outPutElement = outPutSchema.resolveElementDeclaration("ActivityOutput");
			
			} catch (Exception e) {
				// Any error here is logged and outPutElement stays null, which is what gets
				// returned.
				Logger.getInstance().error(e.getMessage());     
			}
	
			
			return outPutElement;
		}
		else
		{
			
			outPutSchema = compileSchema(outPutSchema);
			outPutElement = outPutSchema.resolveElementDeclaration("ActivityOutput");
			return outPutElement;
		}
	}
	
	/**
	 * Maps a search record name to the record it returns. For the item and transaction search
	 * records, the model's record type is looked up in the field mapping: its fileName replaces
	 * the subcategory and its name is the record, and a missing key throws to the caller. The lead
	 * search record returns Customer. Any other name drops every occurrence of Search, so
	 * EmployeeSearch gives Employee.
	 */
	private XSDTypeDefinition getRecordXSDType(INetSuiteSchemaService schemaService, String recordCategory, String recordSubCategory, String searchRecord) throws Exception 
	{
		String record = null;
		String version = schemaService.getSchemaVersion();
		
		// For ItemSearchRecord, TransactionSearchRecord get the recordType from the previous value 
		// and fetch the filename and record
		if(searchRecord.equals(RecordConstants.ITEMSEARCHRECORD)|| searchRecord.equals(RecordConstants.TRANSACTIONSEARCHRECORD))
		{
			String recordName = model.getRecordType();
			
			Map<String, Object> map = SearchRecordFieldMappingParser.newInstance(logger).getRefRecordFields(version, searchRecord, recordName);
			recordSubCategory = map.get("fileName").toString();
			record = map.get("name").toString();
		}
		else if(searchRecord.equals(RecordConstants.LEADSEARCHRECORD)) 
		{	
			record = "Customer";
		}
		else
		{
			record = searchRecord.replace("Search", "");
		}
		// Fetch XSDTypDefinition for the record to which the searchRecord is referring to.
		return schemaService.getXSDTypeDefinition(recordCategory, recordSubCategory, record);
	}

	/**
	 * Returns the fault types held in the inherited field when set, otherwise the common NetSuite
	 * fault list; config is not used and the field is not assigned here.
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) 
	{
		if(this.faultTypes != null)
		{
			return faultTypes;
		}
		else
		{
			return NetSuiteExceptionsSchema.getCommonFaultTypes();
		}	
	}
	
	/**
	 * Resolves the schema service from the shared connection named in the model: the connection's
	 * endpoint URL yields the WSDL version that selects the service. Returns null when the
	 * connection is not found or no version is read from the endpoint. The local model here leaves
	 * the model field unchanged.
	 */
	@Override
	protected INetSuiteSchemaService getService(Configuration config)
	{
		SearchAbstractObject model = (SearchAbstractObject) getDefaultEMFConfigObject(config); 
		String connectionProperty = model.getSharedConnection();
		NetSuiteConnection connection=SharedResModelHelper.getInstance().getConnectionFromSharedResource(model, connectionProperty);  
		if(connection!= null)
		{
			ResolveGV helper = new ResolveGV(connection);
			String endpoint = helper.getEndpointURL();
			NSVersion version = new NSVersion(endpoint);
			if(version.getWsdlVersion() != null)
			{
				INetSuiteSchemaService  service = NetSuiteSchemaServiceFactory.getNSSchemaService(version.getWsdlVersion(), this.logger);
				return service;
			}
		}
		return null;
		
	}

}
