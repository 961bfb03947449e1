/*
 * Builds the design-time XSD input and output schemas for a saved-search activity from the
 * configured record category, subcategory and search record. Both getInputType and getOutputType
 * load the activity configuration into the shared model field, obtain a schema service through
 * getService, copy the record's types into a fresh schema, and adjust the custom field lists and
 * abstract children. They then compile that schema and resolve the ActivityInput or ActivityOutput
 * element. getService picks the service from the WSDL version derived from the shared connection's
 * endpoint URL. Errors while building are logged and not rethrown, so a partly built schema can
 * still be returned.
 */
package com.tibco.bw.palette.netsuite.design.activity.savedsearch;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.netsuite.design.activity.AbstractActivitySignature;
import com.tibco.bw.palette.netsuite.design.helper.ResolveGV;
import com.tibco.bw.palette.netsuite.design.helper.SearchActivityProperties;
import com.tibco.bw.palette.netsuite.design.helper.SharedResModelHelper;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.AbstractElementResolver;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteExceptionsSchema;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteSchemaServiceFactory;
import com.tibco.bw.palette.netsuite.design.schema.xsd.CustomFieldType;
import com.tibco.bw.palette.netsuite.design.schema.xsd.XSDCopier;
import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.InvokeSavedSearchRecord;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchAbstractObject;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class InvokeSavedSearchRecordSignature extends AbstractActivitySignature implements SearchActivityProperties {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/netsuite/invokesavedsearchrecord";

	/**
	 * Holds the configuration read by the latest getInputType or getOutputType call; each call
	 * overwrites it before use.
	 */
	private InvokeSavedSearchRecord model;

	/**
	 * Used as the element name, and with the suffix "Type" as its complex type name.
	 */
	private String INPUT_NODE_SearchRecord = "searchRecord";

	private String OUTPUT_SearchRowList = "searchRowList";
	private String OUTPUT_SearchRow = "searchRow";

	public String getTargetNamespace() {
		return TARGET_NS;
	}

	/**
	 * Passed to the schema service factory in getService; the other methods log through
	 * Logger.getInstance() directly.
	 */
	protected ILogger logger = Logger.getInstance();

	public XSDElementDeclaration getInputType(Configuration config) {

		XSDElementDeclaration inputElement = null;
		model = (InvokeSavedSearchRecord) getDefaultEMFConfigObject(config);

		// Input and output pass different last parts ("input" and "output") to createNamespace, so
		// the two schemas are built in separate namespaces.
		String namespace = createNamespace(new Object[] { getTargetNamespace(), config, "input" });

		XSDSchema inputSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, "ActivityInput", "ActivityInputType",
				XSDCompositor.SEQUENCE_LITERAL);

		String recordCategory = model.getRecordCategory();
		String recordSubCategory = model.getRecordSubCategory();
		String searchRecord = model.getSearchRecord();

		// All three settings must be non-empty. Until then the input is only an ActivityInput with
		// an empty sequence.
		if (NSStringUtils.IsNullOrEmpty(recordCategory) || NSStringUtils.IsNullOrEmpty(recordSubCategory) || NSStringUtils.IsNullOrEmpty(searchRecord)) {
			// user has not finished to set the category&subcategory&record,so we just return;
			return compileSchema(inputSchema).resolveElementDeclaration("ActivityInput");
		}

		// searchRecord is an optional (0..1) child of ActivityInput, and every search field found
		// below is added under it.
		XSDModelGroup searchRecordField = XSDUtility.addComplexTypeElement(rootInput, INPUT_NODE_SearchRecord,
				INPUT_NODE_SearchRecord + "Type", 0, 1, XSDCompositor.SEQUENCE_LITERAL);

		// Can be null when no connection or WSDL version is found. The call below then throws a
		// NullPointerException, which the catch block logs, so searchRecord is left empty.
		INetSuiteSchemaService schemaService = getService(config);

		try {
			XSDTypeDefinition searchRecordXSDType = schemaService.getXSDTypeDefinition(recordCategory,
					recordSubCategory, searchRecord);
			if (searchRecordXSDType == null) {
				Logger.getInstance().error("Can't found schema file for record:" + searchRecord);
				throw new Exception("Can't found schema file for record:" + searchRecord);
			}

			// The record type is copied into inputSchema so that the types built from it belong to
			// the schema that gets compiled.
			searchRecordXSDType = XSDCopier.cloneTypeWithoutNS(inputSchema, searchRecordXSDType);
			// adjust resolveType of the customFieldList of many record complexType from string to the exact CustomFieldData types.
			CustomFieldType.redefineCustomFieldListForSearch(inputSchema, schemaService, true);
			// Both redefinitions scan the whole input schema, so they must run after the clone has
			// added the record's types.
			CustomFieldType.redefineCustomFieldListForSearchRow(inputSchema, schemaService, true);

			List<XSDElementDeclaration> elementsList = XSDSchemaUtils.getChildElements(searchRecordXSDType);
			for (XSDElementDeclaration ele : elementsList) {
				String searchRecordXSDTypeName = ele.getName().trim();
				XSDTypeDefinition subSearchSmType = ele.getTypeDefinition();
				if (subSearchSmType == null) {
					// A child without a type ends the whole loop. Children added before it stay in
					// the schema.
					throw new Exception("Can't found schema file for record:" + searchRecord);
				}
				//2-1 resolve the abstract
				subSearchSmType = AbstractElementResolver.resolveAbstractRecordChildren(subSearchSmType, "SavedSearch");

				XSDElementDeclaration recordElement = null;
				List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(subSearchSmType);
				// The cast expects a complex type. A simple type here throws ClassCastException,
				// which is caught and logged like the other failures.
				XSDComplexTypeDefinition clonedParentType = ((XSDComplexTypeDefinition) subSearchSmType);
				if (
					NewchildElementsList.size() == 0 && 
				    (clonedParentType.getAttributeContents()==null || 
				     clonedParentType.getAttributeContents().isEmpty() )
				   ) {
					// no child elements and no attributes: drop the searchRecord node
					XSDSchemaUtils.removeChildByName(inputSchema.getTypeDefinitions().get(0),INPUT_NODE_SearchRecord);
					continue;
				}
				recordElement = XSDGenUtils.createXSDElementDeclaration(inputSchema, searchRecordXSDTypeName, subSearchSmType);
				// Each field is referenced as optional (min 0, max 1) inside searchRecord.
				XSDUtility.addReferenceElement(searchRecordField, recordElement, 0, 1, 0);
			}
		} catch (Exception e) {
			Logger.getInstance().error(e.getMessage());
		}

		// Runs even after a caught failure, so callers get whatever was built up to that point.
		inputSchema = compileSchema(inputSchema);
		inputElement = inputSchema.resolveElementDeclaration("ActivityInput");
		return inputElement;
	}

	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;

		model = (InvokeSavedSearchRecord) getDefaultEMFConfigObject(config);

		String namespace = createNamespace(new Object[] { getTargetNamespace(), config, "output" });

		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

		String recordCategory = model.getRecordCategory();
		String recordSubCategory = model.getRecordSubCategory();
		String searchRecord = model.getSearchRecord();
		if (NSStringUtils.IsNullOrEmpty(recordCategory) || NSStringUtils.IsNullOrEmpty(recordSubCategory) || NSStringUtils.IsNullOrEmpty(searchRecord)) {
			return compileSchema(outPutSchema).resolveElementDeclaration("ActivityOutput");
		}

		INetSuiteSchemaService schemaService = getService(config);
		XSDTypeDefinition searchRowXSDType = null;
		try {
			// Output rows use the type of the search record's "columns" child, not the search
			// record type itself.
			searchRowXSDType = getSearchAdvancedColumnsXSDType(schemaService, recordCategory, recordSubCategory, searchRecord);
		} catch (Exception e1) {
			Logger.getInstance().error(e1, e1.getMessage());
		}
		// Unlike the input side, a missing columns type makes this method return null, not an
		// empty element.
		if (searchRowXSDType == null) {
			return null;
		}
		// Structure built here: Success (required boolean), Message (optional string) and
		// SearchResult (exactly once).
		XSDComplexTypeDefinition rootOutPut = XSDGenUtils.addComplexTypeDefinition(outPutSchema, "ActivityOutputType");

		// 1 success
		XSDGenUtils.addRequiredLocalElement(rootOutPut, "Success", "boolean");

		// 2 Message
		XSDGenUtils.addOptionalLocalElement(rootOutPut, "Message", "string");

		// 3 SearchResult
		XSDComplexTypeDefinition searchResult = XSDGenUtils.addComplexTypeDefinition(outPutSchema, "SearchResultType");
		XSDGenUtils.addLocalElement(rootOutPut, "SearchResult", searchResult, 1, 1);

		// All paging values are declared as strings, not numbers.
		XSDGenUtils.addRequiredLocalElement(searchResult, "totalRecords", "string");
		XSDGenUtils.addRequiredLocalElement(searchResult, "pageSize", "string");
		XSDGenUtils.addRequiredLocalElement(searchResult, "totalPages", "string");
		XSDGenUtils.addRequiredLocalElement(searchResult, "pageIndex", "string");
		XSDGenUtils.addRequiredLocalElement(searchResult, "searchId", "string");

		XSDComplexTypeDefinition searchRowList = XSDGenUtils.addComplexTypeDefinition(outPutSchema, OUTPUT_SearchRowList + "Type");
		// searchRowList is optional (0..1) inside SearchResult.
		XSDGenUtils.addLocalElement(searchResult, OUTPUT_SearchRowList, searchRowList, 0, 1);

		searchRowXSDType = XSDCopier.cloneTypeWithoutNS(outPutSchema, searchRowXSDType);

		// adjust resolveType of the customFieldList of many record complexType from string to the exact CustomFieldData types.
		try {
			// This overload works on the single cloned row type together with the schema service;
			// the input side uses the overload that scans the whole schema.
			CustomFieldType.redefineCustomFieldListForSearchRow(outPutSchema, searchRowXSDType, schemaService);

			searchRowXSDType = AbstractElementResolver.resolveAbstractRecordChildren(searchRowXSDType, "SavedSearchOutput");
			// 3-1 add searchRow
			List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(searchRowXSDType);
			XSDComplexTypeDefinition clonedParentType = ((XSDComplexTypeDefinition) searchRowXSDType);

			// If the row type has no child elements and no attributes, ActivityOutput is declared
			// with no type. The ActivityOutputType built above is then never attached.
			if ((NewchildElementsList.size() == 0 && (clonedParentType.getAttributeContents() == null || clonedParentType
					.getAttributeContents().isEmpty()))) {
				// If searchRow has no subelement
				XSDGenUtils.createXSDElementDeclaration(outPutSchema, "ActivityOutput", null);
			} else {
				// searchRow may repeat without limit (max -1) inside searchRowList.
				XSDGenUtils.addLocalElement(searchRowList, OUTPUT_SearchRow, searchRowXSDType, 0, -1);
				XSDGenUtils.createXSDElementDeclaration(outPutSchema, "ActivityOutput", rootOutPut);
			}
		} catch (Exception e) {
			// If the failure comes before either declaration above, ActivityOutput is never
			// declared in this schema.
			Logger.getInstance().error(e, e.getMessage());
			e.printStackTrace();
		}

		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration("ActivityOutput");

		return outPutType;
	}

	/**
	 * Returns the type of the first child whose trimmed alias name is "columns". It returns null
	 * when the search type is missing or has no such child.
	 */
	private XSDTypeDefinition getSearchAdvancedColumnsXSDType(INetSuiteSchemaService schemaService,
			String recordCategory, String recordSubCategory, String searchRecord) throws Exception {

		XSDTypeDefinition searchAdvancedXSDType = getSearchAdvancedXSDType(schemaService, recordCategory,
				recordSubCategory, searchRecord);

		if (searchAdvancedXSDType != null) {
			List<XSDElementDeclaration> childElementsList = new ArrayList<XSDElementDeclaration>();
			childElementsList = XSDSchemaUtils.getChildElements(searchAdvancedXSDType);

			for (XSDElementDeclaration element : childElementsList) {
				if (element.getAliasName().trim().equals("columns")) {
					return element.getType();
				}
			}
		}
		return null;

	}

	private XSDTypeDefinition getSearchAdvancedXSDType(INetSuiteSchemaService schemaService, String recordCategory,
			String recordSubCategory, String searchRecord) throws Exception {
		return schemaService.getXSDTypeDefinition(recordCategory, recordSubCategory, searchRecord);

	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) {
		// faultTypes is inherited. When it is unset, the common fault types from
		// NetSuiteExceptionsSchema are returned.
		if (faultTypes != null) {
			return faultTypes;
		}
		return NetSuiteExceptionsSchema.getCommonFaultTypes();
	}

	@Override
	protected INetSuiteSchemaService getService(Configuration config) {
		// The configuration is read again here as a SearchAbstractObject, because only its shared
		// connection property is needed.
		SearchAbstractObject model = (SearchAbstractObject) getDefaultEMFConfigObject(config);

		String connectionProperty = model.getSharedConnection();
		NetSuiteConnection connection = SharedResModelHelper.getInstance().getConnectionFromSharedResource(model, connectionProperty);

		if (connection != null) {
			// The endpoint URL is taken through ResolveGV, not read directly from the connection.
			ResolveGV helper = new ResolveGV(connection);
			String endpoint = helper.getEndpointURL();
			// The fully qualified name is needed because this package has its own NSVersion class,
			// which the simple name would resolve to.
			com.tibco.bw.palette.netsuite.model.common.NSVersion version = new com.tibco.bw.palette.netsuite.model.common.NSVersion(endpoint);

			if (version.getWsdlVersion() != null) {
				INetSuiteSchemaService service = NetSuiteSchemaServiceFactory.getNSSchemaService(
						version.getWsdlVersion(), logger);
				return service;
			}
		}
		// Returned when the connection cannot be resolved or no WSDL version can be derived from
		// its endpoint.
		return null;
	}

}
