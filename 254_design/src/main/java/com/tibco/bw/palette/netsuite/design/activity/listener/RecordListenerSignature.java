/*
 * Builds the design-time XML Schema for a NetSuite record-listener event source. getOutputType
 * reads the record category, subcategory and record name from the activity model. It gets a schema
 * service through getService, based on the shared connection's endpoint, and fetches record type
 * definitions through getRecordXsdTypeDefinitions. Each usable record type is cloned into a new
 * per-configuration schema, given a custom-children list by
 * createSpecifiedCustomChildrenRecordSchemaNode, and placed under recordData/record next to fixed
 * event-context elements. Fault types come from a shared exception schema and are not generated.
 */
package com.tibco.bw.palette.netsuite.design.activity.listener;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.netsuite.design.helper.ResolveGV;
import com.tibco.bw.palette.netsuite.design.helper.SharedResModelHelper;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.AbstractElementResolver;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteExceptionsSchema;
import com.tibco.bw.palette.netsuite.design.schema.NetSuiteSchemaServiceFactory;
import com.tibco.bw.palette.netsuite.design.schema.NotificationRecordMappingParser;
import com.tibco.bw.palette.netsuite.design.schema.xsd.CustomFieldType;
import com.tibco.bw.palette.netsuite.design.schema.xsd.XSDCopier;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.bw.palette.netsuite.model.common.XSDGenUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.AbstractObject;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Design-time signature that keeps no instance state. Every getOutputType call builds its schema
 * from scratch inside a local XSDSchema.
 */
public class RecordListenerSignature extends BWEventSourceSignature {

	/**
	 * Base namespace. getOutputType combines it with the configuration and "Output" through
	 * createNamespace, so each configuration gets its own output namespace.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/netsuite/recordlistener";

	// root node
	protected static final String OUTPT_ROOT_RECORD_LISTENER_NODE = "NetSuiteRecordUserEvent";

	// context data
	protected static final String OUTPT_EVENT_TYPE = "eventType";
	protected static final String OUTPT_RECORD_NAME = "recordName";
	protected static final String OUTPT_RECORD_INTERAL_ID = "recordInternalID";

	protected static final String OUTPT_TRIGGER_DATETIME = "triggerDateTime";
	protected static final String OUTPT_USER_NAME = "userName";
	protected static final String OUTPT_USER_ROLE_ID = "userRoleID";

	protected static final String OUTPT_USER_COMPANY_ID = "userCompanyID";
	protected static final String OUTPT_USER_EMAIL_ADDRESS = "userEmailAdress";

	protected static final String OUTPT_USER_DEPARTMENT = "userDepartmentID";
	protected static final String OUTPT_USER_LOCATION = "userLocationID";

	protected static final String TIME_ZONE = "timezone";

	/**
	 * The order of this array is the order of the context elements in the generated output type.
	 * Each becomes a required element typed string, except triggerDateTime, which is typed
	 * dateTime.
	 */
	protected static final String[] OUTPT_CONTEXT_DATA_ARRAY = { OUTPT_EVENT_TYPE, OUTPT_RECORD_NAME, OUTPT_RECORD_INTERAL_ID, OUTPT_TRIGGER_DATETIME,
			OUTPT_USER_NAME, OUTPT_USER_ROLE_ID, OUTPT_USER_COMPANY_ID, OUTPT_USER_EMAIL_ADDRESS, OUTPT_USER_DEPARTMENT, OUTPT_USER_LOCATION, TIME_ZONE };

	// record data
	protected static final String OUTPT_RECORD_DATA = "recordData";
	/**
	 * recordData holds one required record element. Its type, selectRecordType, gets one repeating
	 * element per usable record type.
	 */
	protected static final String OUTPT_RECORD = "record";

	// attributes of record
	public static final String OUTPUT_ATTRIBUTE_INTERNALID = "internalId";
	public static final String OUTPUT_ATTRIBUTE_EXTERNALID = "externalId";
	public static final String OUTPUT_ATTRIBUTE_TYPE = "type";
	public static final String OUTPUT_ATTRIBUTE_SCRIPTID = "scriptId";
	public static final String[] OUTPUT_ATTRIBUTES_NAME_ARRAY = { OUTPUT_ATTRIBUTE_INTERNALID, OUTPUT_ATTRIBUTE_EXTERNALID, OUTPUT_ATTRIBUTE_TYPE, OUTPUT_ATTRIBUTE_SCRIPTID };

	// custom children record nodes
	public static final String CUSTOM_CHILDREN_RECORD_LIST_TYPE = "CustomChildrenRecordListType";
	/**
	 * Names used by createSpecifiedCustomChildrenRecordSchemaNode for the nested list type it
	 * attaches to each record type.
	 */
	public static final String CUSTOM_CHILDREN_RECORD_LIST = "customChildrenRecordList";
	public static final String CUSTOM_CHILDREN_RECORDS = "customChildrenRecords";
	public static final String CUSTOM_CHILDREN_RECORD = "customChildrenRecord";
	public static final String CUSTOM_RECORD_FIELDS = "customRecordFields";
	public static final String CUSTOM_RECORD_FIELD = "customRecordField";
	public static final String OUTPUT_ATTRIBUTE_NAME = "name";
	public static final String OUTPUT_ATTRIBUTE_VALUE = "value";

	public boolean hasOutput() {
		return true;
	}

	/**
	 * Paired with getFaultTypes, which supplies the fault declarations.
	 */
	public boolean hasFault() {
		return true;
	}

	/**
	 * Returns the root NetSuiteRecordUserEvent declaration of a newly built schema. If the service
	 * cannot be obtained, or any of category, subcategory or record name is null or empty, the
	 * schema stays empty and is compiled and searched as it is.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] { TARGET_NS, config, "Output" });

		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

		// getService returns null when the shared connection is missing or its endpoint yields no
		// WSDL version. Either case sends control to the empty-schema path at the end.
		INetSuiteSchemaService svc = getService(model);

		String category = model.getRecordCategory();

		String subCategory = model.getRecordSubCategory();

		String recordName = model.getRecord();
		if (svc != null && !NSStringUtils.IsNullOrEmpty(category) && !NSStringUtils.IsNullOrEmpty(subCategory) && !NSStringUtils.IsNullOrEmpty(recordName)) {

			// The type name is the root name plus "Type", giving NetSuiteRecordUserEventType. The
			// global element with the root name is declared further down, and only once at least
			// one record element has been added.
			XSDComplexTypeDefinition outputType = XSDGenUtils.addComplexTypeDefinition(outPutSchema, (OUTPT_ROOT_RECORD_LISTENER_NODE + "Type"));

			for (String dataName : OUTPT_CONTEXT_DATA_ARRAY) {
				if (OUTPT_TRIGGER_DATETIME.equals(dataName))
					XSDGenUtils.addRequiredLocalElement(outputType, dataName, "dateTime");
				else
					XSDGenUtils.addRequiredLocalElement(outputType, dataName, "string");
			}

			// Nesting built here: root type, then required recordData (recordDataType), then
			// required record (selectRecordType), which the loop below fills.
			XSDComplexTypeDefinition recordDataType = XSDGenUtils.addComplexTypeDefinition(outPutSchema, (OUTPT_RECORD_DATA + "Type"));

			XSDGenUtils.addRequiredLocalElement(outputType, OUTPT_RECORD_DATA, recordDataType);

			XSDComplexTypeDefinition recordType = XSDGenUtils.addComplexTypeDefinition(outPutSchema, "selectRecordType");
			XSDGenUtils.addRequiredLocalElement(recordDataType, OUTPT_RECORD, recordType);

			// Any exception from the service or the cloning steps is printed and logged and ends
			// the loop early. The partly built schema is still compiled below, and types added
			// before the failure stay in it.
			try {
				List<XSDTypeDefinition> xsdTypeDefinitions = getRecordXsdTypeDefinitions(svc, category, subCategory, recordName);
				if (xsdTypeDefinitions == null || xsdTypeDefinitions.size() <= 0) {
					// no record type is known to the schema service, so the output only holds an any element
					XSDUtility.addAnyElement(((XSDModelGroup) ((XSDParticle) outputType.getContent()).getContent()), 0, 0);
				} else {
					for (XSDTypeDefinition xtype : xsdTypeDefinitions) {
						// The clone is made inside outPutSchema, and the later steps work on it.
						// xtype itself is still used below for its alias name.
						XSDTypeDefinition type_RecordType = XSDCopier.cloneTypeWithoutNS(outPutSchema, xtype, true);
						CustomFieldType.redefineCustomFieldListForRecord (outPutSchema, svc, false);
						// The resolver may return a different type object, so its result replaces
						// type_RecordType. The cast two lines down requires a complex type;
						// otherwise a ClassCastException ends the loop through the catch.
						type_RecordType = AbstractElementResolver.resolveAbstractRecordChildren(type_RecordType, "RecordActivity");
						List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(type_RecordType);
						XSDComplexTypeDefinition clonedParentType = (XSDComplexTypeDefinition)type_RecordType;
						
						// A record type left with no child elements and no attributes after
						// resolution is skipped. It gets neither a custom-children list nor an
						// element under record.
						if(NewchildElementsList.size()== 0 && (clonedParentType.getAttributeContents() == null || clonedParentType.getAttributeContents().isEmpty())){
							continue;
						}else{
							
							createSpecifiedCustomChildrenRecordSchemaNode(outPutSchema,type_RecordType);
							// The element is named by the source type's alias. With "all", each
							// usable record type adds its own element, so two usable types give
							// two sibling repeating elements under record.
							XSDGenUtils.addRepeatingLocalElement(recordType, xtype.getAliasName(), type_RecordType);
						}
						
					}
					
					// If every record type was skipped, record is still empty. Then only an any
					// element is added and the root element is not declared, the same as when the
					// service returned no types.
					List<XSDElementDeclaration> NewchildElementsList = XSDSchemaUtils.getChildElements(recordType);
					XSDComplexTypeDefinition clonedParentType = recordType;
					
					if(NewchildElementsList.size()== 0 && (clonedParentType.getAttributeContents() == null || clonedParentType.getAttributeContents().isEmpty())){
						XSDUtility.addAnyElement(((XSDModelGroup) ((XSDParticle) outputType.getContent()).getContent()), 0, 0);
					}else{
						// Declares the global root element with the built type. This is the
						// declaration looked up by name after compilation.
						XSDGenUtils.createXSDElementDeclaration(outPutSchema, OUTPT_ROOT_RECORD_LISTENER_NODE, outputType);
					}
				}


			} catch (Exception e) {
				e.printStackTrace();
				Logger.getInstance().error(e.toString());
			}

			// Compilation runs whether or not building failed. The root is then resolved by name
			// from the compiled schema.
			outPutSchema = compileSchema(outPutSchema);

			outPutType = outPutSchema.resolveElementDeclaration(OUTPT_ROOT_RECORD_LISTENER_NODE);
			return outPutType;
		}

		outPutSchema = compileSchema(outPutSchema);

		outPutType = outPutSchema.resolveElementDeclaration(OUTPT_ROOT_RECORD_LISTENER_NODE);

		return outPutType;
	}

	/**
	 * Adds an optional customChildrenRecordList element to the given record type. The shared list
	 * type and its nested types are created only on the first call for a schema and found by name
	 * on later calls. Several record types in one output therefore share a single definition
	 * instead of adding duplicates.
	 */
	public void createSpecifiedCustomChildrenRecordSchemaNode(XSDSchema outPutSchema, XSDTypeDefinition recordMutabletype) {
		XSDComplexTypeDefinition customChildrenRecordListType = (XSDComplexTypeDefinition) XSDSchemaUtils.getTypeDefinitionByName(
				outPutSchema, CUSTOM_CHILDREN_RECORD_LIST_TYPE);

		if (customChildrenRecordListType == null) {
			customChildrenRecordListType = XSDGenUtils.addComplexTypeDefinition(outPutSchema, CUSTOM_CHILDREN_RECORD_LIST_TYPE);

			// Structure built here: the list type holds repeating customChildrenRecords
			// (internalId attribute, optional name). That holds repeating customChildrenRecord
			// (internalId attribute, optional name), which holds repeating customRecordField of
			// type customRecordFields (internalId attribute, optional value).
			XSDComplexTypeDefinition customChildrenRecords = XSDGenUtils.addComplexTypeDefinition(outPutSchema, CUSTOM_CHILDREN_RECORDS);
			XSDGenUtils.addLocalAttribute(customChildrenRecords, OUTPUT_ATTRIBUTE_INTERNALID, "string", false);
			XSDGenUtils.addOptionalLocalElement(customChildrenRecords, OUTPUT_ATTRIBUTE_NAME, "string");
			XSDGenUtils.addRepeatingLocalElement(customChildrenRecordListType,CUSTOM_CHILDREN_RECORDS, customChildrenRecords);

			XSDComplexTypeDefinition customChildrenRecord = XSDGenUtils.addComplexTypeDefinition(outPutSchema, CUSTOM_CHILDREN_RECORD);
			XSDGenUtils.addRepeatingLocalElement(customChildrenRecords, CUSTOM_CHILDREN_RECORD, customChildrenRecord);
			XSDGenUtils.addLocalAttribute(customChildrenRecord, OUTPUT_ATTRIBUTE_INTERNALID, "string", false);
			XSDGenUtils.addOptionalLocalElement(customChildrenRecord, OUTPUT_ATTRIBUTE_NAME, "string");

			XSDComplexTypeDefinition customRecordFields = XSDGenUtils.addComplexTypeDefinition(outPutSchema, CUSTOM_RECORD_FIELDS);
			XSDGenUtils.addLocalAttribute(customRecordFields, OUTPUT_ATTRIBUTE_INTERNALID, "string", false);
			XSDGenUtils.addOptionalLocalElement(customRecordFields, OUTPUT_ATTRIBUTE_VALUE, "string");
			
			XSDGenUtils.addRepeatingLocalElement(customChildrenRecord, CUSTOM_RECORD_FIELD,customRecordFields);

		}

		XSDGenUtils.addOptionalLocalElement(recordMutabletype, CUSTOM_CHILDREN_RECORD_LIST, customChildrenRecordListType);
	}

	/**
	 * Returns an empty list when the service is null or the record name is null or empty, and the
	 * caller treats an empty list as no known record type. A record name of "all", in any letter
	 * case, expands to every record type of the category and subcategory that the notification
	 * mapping accepts. Any other name is looked up directly as a single type.
	 */
	protected List<XSDTypeDefinition> getRecordXsdTypeDefinitions(INetSuiteSchemaService svc, String category,
			String subCategory, String recordName) throws Exception {
		List<XSDTypeDefinition> list = new ArrayList<XSDTypeDefinition>();

		if (svc != null) {
			if (recordName != null && recordName.length() > 0) {

				if ("all".equalsIgnoreCase(recordName)) {
					String[] recordNames = svc.getRecordTypes(category, subCategory);

					// Only the keys of the filtered map are used as type names. The order of
					// record elements in the output therefore follows this map's key iteration
					// order.
					Map<String, String> nRecordMap = NotificationRecordMappingParser
							.newInstance(Logger.getInstance()).filterValidRecordTypes(recordNames);
					for (String xsdTypeName : nRecordMap.keySet()) {

						XSDTypeDefinition xtype = svc.getXSDTypeDefinition(category, subCategory, xsdTypeName);
						list.add(xtype);
					}

				} else {
					// A single direct lookup, so the list holds exactly one entry.
					XSDTypeDefinition xtype = svc.getXSDTypeDefinition(category, subCategory, recordName);
					list.add(xtype);
				}
			}
		}
		return list;

	}

	
	/**
	 * Resolves the model's shared connection from its property, reads the endpoint URL through
	 * ResolveGV, and derives the WSDL version from it with NSVersion. The schema service is chosen
	 * by that version. Returns null if there is no connection or no version can be derived.
	 */
	protected INetSuiteSchemaService getService(AbstractObject model) {
		INetSuiteSchemaService svc = null;
		NetSuiteConnection connection = null;
		String connectionProperty = model.getSharedConnection();
		connection = SharedResModelHelper.getInstance().getConnectionFromSharedResource(model,
				connectionProperty);

		if (connection != null) {

			ResolveGV helper = new ResolveGV(connection);
			String endpoint = helper.getEndpointURL();
			NSVersion version = new NSVersion(endpoint);

			if (version.getWsdlVersion() != null) {
				svc = NetSuiteSchemaServiceFactory.getNSSchemaService(version.getWsdlVersion(), Logger.getInstance());

			}
		}
		return svc;
	}


	/**
	 * Fault types do not depend on the configuration, so the same event-source fault list is
	 * returned for every config.
	 */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return NetSuiteExceptionsSchema.getEventSourceFaultTypes();
	}

}
