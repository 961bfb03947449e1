/*
 * Supplies the design-time input, output and fault schema elements for an upsert activity, chosen
 * by the object and operation stored in the activity's EMF configuration. getInputType and
 * getOutputType both take the schema from UpsertSchema and pass it to selectEndPoint with "input"
 * or "output". selectEndPoint reads the selected object, dispatches to a helper for that object,
 * then calls updateNamespace with a namespace built from the target namespace, the configuration
 * and the direction. Most helpers resolve a fixed request or response element by name. Input for
 * multiple leads, custom objects, opportunities, opportunity roles and companies is instead built
 * by buildFieldsEndpoint, which rewrites a complex type with default fields plus the table rows
 * marked as checked.
 */
package com.tibco.bw.palette.marketorest.design.upsert;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.marketorest.design.UpsertActivityConstants;
import com.tibco.bw.palette.marketorest.design.exception.MarketoActivitiesExceptionsSchema;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;
import com.tibco.bw.palette.marketorest.model.marketorest.Upsert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class UpsertSignature extends BWActivitySignature{
	/**
	 * INPUT and OUTPUT are the direction keys that every helper compares against; they are also
	 * passed to createNamespace, together with the target namespace and the configuration.
	 */
	public static final String INPUT = "input";
	public static final String OUTPUT = "output";
	/**
	 * The object and operation constants are matched exactly, including case and spaces, against
	 * the strings stored in the Upsert model. The _REQUEST and _RESPONSE constants are element
	 * names looked up in the schema.
	 */
	public static final String LEAD="Leads";
	public static final String LIST="List";
	public static final String CAMPAIGN="Campaigns";
	public static final String INPUTFIELDS="InputFields";
	public static final String CUSTOMOBJECTS="Custom Objects";
	public static final String MULTIPLELEADS="Multiple Leads";
	public static final String CREATEMULTIPLELEADS_REQUEST="CreateMultipleLeadsRequest";
	public static final String CREATEMULTIPLELEADS_RESPONSE="CreateMultipleLeadsResponse";
	public static final String ASSOCIATELEAD="Associate";
	public static final String ASSOCIATELEAD_REQUEST="AssociateLeadRequest";
	public static final String ASSOCIATELEAD_RESPONSE="AssociateLeadResponse";
	public static final String MERGELEAD="Merge";
	public static final String MERGELEAD_REQUEST="MergeLeadRequest";
	public static final String MERGELEAD_RESPONSE="MergeLeadResponse";
	public static final String ADDLEADS="Add Leads";
	public static final String ADDLEADS_REQUEST="AddLeadToListRequest";
	public static final String ADDLEADS_RESPONSE="AddLeadToListResponse";
	public static final String REMOVELEADS="Remove Leads";
	public static final String REMOVELEADS_REQUEST="RemoveLeadFromListRequest";
	public static final String REMOVELEADS_RESPONSE="RemoveLeadFromListResponse";
	public static final String SCHEDULECAMPAIGN="Schedule Campaign";
	public static final String SCHEDULECAMPAIGN_REQUEST="ScheduleCampaignRequest";
	public static final String SCHEDULECAMPAIGN_RESPONSE="ScheduleCampaignResponse";
	public static final String REQUESTCAMPAIGN="Request Campaign";
	public static final String REQUESTCAMPAIGN_REQUEST="RequestCampaignRequest";
	public static final String REQUESTCAMPAIGN_RESPONSE="RequestCampaignResponse";
	/**
	 * Base value that createNamespace combines with the configuration and the direction.
	 */
	protected static final String TARGET_NS="http://tns.tibco.com/bw/activity/plugin/upsert";

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The same fault list is returned for every configuration; the argument is not consulted.
		return MarketoActivitiesExceptionsSchema.getMarketoActivityFaultTypes();
	}


	@Override
	public XSDElementDeclaration getInputType(final Configuration config) {
		// The schema is handed on as is, and buildFieldsEndpoint may rewrite one of its complex
		// types in place before resolving the element.
		XSDSchema schema = UpsertSchema.getSchema();
		return this.selectEndPoint(schema, INPUT, config);
	}


	@Override
	public XSDElementDeclaration getOutputType(final Configuration config) {
		XSDSchema schema = UpsertSchema.getSchema();
		XSDElementDeclaration output = this.selectEndPoint(schema, OUTPUT, config);
		return output;
	}


	/**
	 * Resolves the input or output element for the object and operation selected in the configuration.
	 */
	protected XSDElementDeclaration selectEndPoint(XSDSchema schema, String type,
	        Configuration config) {
		XSDElementDeclaration dynamicComplexType=null;
		// The cast requires the configuration's default EMF object to be an Upsert model.
		Upsert upsertModel = (Upsert) this.getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] { TARGET_NS,
		        config, type });
		// The operation is read once here; the list and campaign helpers get only this string,
		// while the other helpers take the whole model.
		String operation = upsertModel.getOperations();
		// These are separate ifs rather than else-ifs, but the seven object values are all
		// distinct, so at most one branch runs for a given object.
		if(LEAD.equals(upsertModel.getObjects())){
			dynamicComplexType=doWhenLeadSelected(upsertModel, schema, type,namespace);
			updateNamespace(dynamicComplexType, namespace);
		}
		if(LIST.equals(upsertModel.getObjects())){
			dynamicComplexType=doWhenListSelected(operation, schema, type);
			updateNamespace(dynamicComplexType, namespace);
		}
		if(CAMPAIGN.equals(upsertModel.getObjects())){
			dynamicComplexType= doWhenCampaignSelected(operation, schema, type);
			updateNamespace(dynamicComplexType, namespace);
		}
		if(CUSTOMOBJECTS.equals(upsertModel.getObjects())){
			dynamicComplexType=doWhenCustomObjectsSelected(upsertModel, schema, type);
			updateNamespace(dynamicComplexType, namespace);
		}
		if("Opportunity".equals(upsertModel.getObjects())){
			dynamicComplexType=doWhenOpportunityObjectsSelected(upsertModel, schema, type);
			updateNamespace(dynamicComplexType, namespace);
		}
		if("Opportunity Role".equals(upsertModel.getObjects())){
			dynamicComplexType=doWhenOpportunityRoleObjectsSelected(upsertModel, schema, type);
			updateNamespace(dynamicComplexType, namespace);
		}
		if("Company".equals(upsertModel.getObjects())){
			dynamicComplexType=doWhenCompanyObjectsSelected(upsertModel, schema, type);
			updateNamespace(dynamicComplexType, namespace);
		}
		// Stays null when the object matches none of the seven values, or when the chosen helper
		// finds no matching operation or direction.
		return dynamicComplexType;
	}


	/**
	 * Maps "Schedule Campaign" and "Request Campaign" to their request or response element. For
	 * example, operation "Request Campaign" with type "output" resolves RequestCampaignResponse,
	 * and any other operation gives null.
	 */
	private XSDElementDeclaration doWhenCampaignSelected(String operation,
	        XSDSchema schema, String type) {
		XSDElementDeclaration dynamicComplexType=null;
		if(SCHEDULECAMPAIGN.equals(operation)){
			if(INPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.SCHEDULECAMPAIGN_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.SCHEDULECAMPAIGN_RESPONSE);
			}
		}
		if(REQUESTCAMPAIGN.equals(operation)){
			if(INPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.REQUESTCAMPAIGN_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.REQUESTCAMPAIGN_RESPONSE);
			}
		}
		return dynamicComplexType;
	}


	/**
	 * Works like the campaign helper: "Add Leads" input resolves AddLeadToListRequest and "Remove
	 * Leads" output resolves RemoveLeadFromListResponse.
	 */
	private XSDElementDeclaration doWhenListSelected(String operation,
	        XSDSchema schema, String type) {
		XSDElementDeclaration dynamicComplexType=null;
		if(ADDLEADS.equals(operation)){
			if(INPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.ADDLEADS_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.ADDLEADS_RESPONSE);
			}
		}
		if(REMOVELEADS.equals(operation)){
			if(INPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.REMOVELEADS_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.REMOVELEADS_RESPONSE);
			}
		}
		return dynamicComplexType;
	}


	/**
	 * Only "Multiple Leads" input is generated, by rewriting the InputFields type with
	 * MULTIPLE_LEADS_DEFAULT_LIST followed by the checked table fields. Its output and both
	 * directions of Associate and Merge resolve fixed elements.
	 */
	private XSDElementDeclaration doWhenLeadSelected(Upsert upsertModel,
	        XSDSchema schema, String type, String namespace) {
		XSDElementDeclaration dynamicComplexType=null;
		if(MULTIPLELEADS.equals(upsertModel.getOperations())){
			if(INPUT.equals(type)){
				dynamicComplexType = buildFieldsEndpoint(upsertModel,INPUTFIELDS, CREATEMULTIPLELEADS_REQUEST,UpsertActivityConstants.MULTIPLE_LEADS_DEFAULT_LIST,schema);
			}
			else if(OUTPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.CREATEMULTIPLELEADS_RESPONSE);
			}
		} 
		if(ASSOCIATELEAD.equals(upsertModel.getOperations())){
			if(INPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.ASSOCIATELEAD_REQUEST);
			}
			else if(OUTPUT.equals(type)) {
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.ASSOCIATELEAD_RESPONSE);
			}
		}
		if(MERGELEAD.equals(upsertModel.getOperations())){
			if(INPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.MERGELEAD_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				dynamicComplexType=schema.resolveElementDeclaration(UpsertSignature.MERGELEAD_RESPONSE);
			}
		}
		return dynamicComplexType;
	}


	private XSDElementDeclaration doWhenCustomObjectsSelected(Upsert model, XSDSchema schema, String type) {
		XSDElementDeclaration dynamicComplexType=null;
		// Any non-null operation is accepted, since its value is never compared. An empty default
		// list means only checked fields appear in the CustomObject type.
		if(model.getOperations()!=null){
			if (INPUT.equals(type)){
				dynamicComplexType =buildFieldsEndpoint(model, "CustomObject", "CreateCustomObjectsRequest",new String[]{},schema);
			}else if (OUTPUT.equals(type)){
				dynamicComplexType =schema.resolveElementDeclaration("CreateCustomObjectsResponse");
			}
		}
		return dynamicComplexType;
	}

	/**
	 * Unlike custom objects, there is no operation check here, so input is always rebuilt from the
	 * checked fields.
	 */
	private XSDElementDeclaration doWhenOpportunityObjectsSelected(Upsert model, XSDSchema schema, String type) {
		XSDElementDeclaration dynamicComplexType=null;
		if (INPUT.equals(type)){
			dynamicComplexType =buildFieldsEndpoint(model, "OpportunityObject", "CreateOpportunityObjectsRequest",new String[]{},schema);
		}else if (OUTPUT.equals(type)){
			dynamicComplexType =schema.resolveElementDeclaration("CreateOpportunityObjectsResponse");
		}
		return dynamicComplexType;
	}

	/**
	 * Same pattern as the opportunity helper, applied to the OpportunityRoleObject type and its
	 * request and response elements.
	 */
	private XSDElementDeclaration doWhenOpportunityRoleObjectsSelected(Upsert model, XSDSchema schema, String type) {
		XSDElementDeclaration dynamicComplexType=null;
		if (INPUT.equals(type)){
			dynamicComplexType =buildFieldsEndpoint(model, "OpportunityRoleObject", "CreateOpportunityRoleObjectsRequest",new String[]{},schema);
		}else if (OUTPUT.equals(type)){
			dynamicComplexType =schema.resolveElementDeclaration("CreateOpportunityRoleObjectsResponse");
		}
		return dynamicComplexType;
	}

	/**
	 * Same pattern again, applied to the CompanyObject type and its request and response elements.
	 */
	private XSDElementDeclaration doWhenCompanyObjectsSelected(Upsert model, XSDSchema schema, String type) {
		XSDElementDeclaration dynamicComplexType=null;
		if (INPUT.equals(type)){
			dynamicComplexType =buildFieldsEndpoint(model, "CompanyObject", "CreateCompanyObjectsRequest",new String[]{},schema);
		}else if (OUTPUT.equals(type)){
			dynamicComplexType =schema.resolveElementDeclaration("CreateCompanyObjectsResponse");
		}
		return dynamicComplexType;
	}

	/**
	 * Builds a new schema in its own namespace instead of editing the shared one. Its root element
	 * CreateMultipleLeadsRequest holds a sequence of action, lookupField, a repeating input
	 * element, asyncProcessing and partitionName.
	 */
	private XSDElementDeclaration buildFieldsEndpoint(Configuration config,String[] object) {
		XSDElementDeclaration inputType = null;
		Upsert model = (Upsert) this.getDefaultEMFConfigObject(config);
		EList<TableRecord> mlist=model.getTableField();
		List<Map<String,String>> mapList=new ArrayList<>();
		for(TableRecord t:mlist){
			// Only rows whose checked flag equals the exact string "true" are kept, so a value of
			// "True" is skipped.
			if(t.getIsChecked().equals("true")){
				Map<String,String> map=new HashMap<>();
				map.put("name", t.getObjectName());
				map.put("dataType", t.getDataType());
				if(t.getDataLength()!=null){
					map.put("dataLength", t.getDataLength());
				}
				mapList.add(map);
			}
		}
		String namespace = createNamespace(new Object[] { TARGET_NS,
		        config, "Input" });
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootModelGroup = XSDUtility.addComplexTypeElement(inputSchema, "CreateMultipleLeadsRequest", "CreateMultipleLeadsRequest", XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(rootModelGroup, "action", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootModelGroup, "lookupField", "string", 0, 1);
		// The input element may occur from 1 to Integer.MAX_VALUE times, once per record; the
		// default and checked fields are added inside it.
		XSDModelGroup inputFieldsNode=XSDUtility.addAnonymousComplexTypeElement(rootModelGroup, "input", 1, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(rootModelGroup, "asyncProcessing", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(rootModelGroup, "partitionName", "string", 0, 1);
		for (String fieldName:object) {
			XSDUtility.addSimpleTypeElement(inputFieldsNode, fieldName.trim(), "string", 0, 1);
		}
		if(mapList.size()!=0){
			for(Map<String,String> map : mapList){
				// Checked fields whose names duplicate a default name are skipped, and rows with
				// no data type are dropped.
				if(!isPresent(map.get("name").trim(), object)){
					if(map.get("dataType")!=null){
						String dataType=getValidDataType(map.get("dataType"));
						XSDUtility.addSimpleTypeElement(inputFieldsNode, map.get("name").trim(), dataType, 0, 1);
					}
				}
			}
		}
		inputSchema = compileSchema(inputSchema);
		inputType = inputSchema.resolveElementDeclaration(UpsertSignature.CREATEMULTIPLELEADS_REQUEST);

		return inputType;
	}
	
	/**
	 * Edits compiledSchema in place. It resolves the complex type named resultNode, replaces its
	 * fields, then resolves endpointName, which references that type.
	 */
	private XSDElementDeclaration buildFieldsEndpoint(Upsert upsertModel,
		        String resultNode, String endpointName,String[] object,XSDSchema compiledSchema) {
		EList<TableRecord> mlist=upsertModel.getTableField();
		List<Map<String,String>> mapList=new ArrayList<>();
		for(TableRecord t:mlist){
			if(t.getIsChecked().equals("true")){
				Map<String,String> map=new HashMap<>();
				map.put("name", t.getObjectName());
				map.put("dataType", t.getDataType());
				if(t.getDataLength()!=null){
					map.put("dataLength", t.getDataLength());
				}
				mapList.add(map);
			}
		}
		// Replace the contents of the result node with the default and selected fields
		XSDComplexTypeDefinition complexType = compiledSchema.resolveComplexTypeDefinition(
		        resultNode);
		// The casts assume resultNode names a complex type whose content is a particle wrapping a
		// model group.
		XSDParticle newRecordParticle = (XSDParticle) complexType.getContent();
		XSDModelGroup modelGroup = (XSDModelGroup) newRecordParticle.getContent();
		EList<XSDParticle> contents = modelGroup.getContents();
		// Clearing first means repeated calls do not keep fields from an earlier selection,
		// because each call rebuilds the list from the current table rows.
		contents.clear();
		// Adding default field
		for (String fieldName:object) {
			// Default fields are always added as optional strings, whatever type a matching table
			// row might declare.
			XSDUtility.addSimpleTypeElement(modelGroup, fieldName.trim(), "string", 0, 1);
		}
		if(mapList.size()!=0){
			for(Map<String,String> map : mapList){
				if(!isPresent(map.get("name").trim(), object)){
					if(map.get("dataType")!=null){
						String dataType=getValidDataType(map.get("dataType"));
						// getValidDataType keeps the lowercase "datetime", but the XSD built-in
						// type is named "dateTime". For example, a row typed "datetime" becomes an
						// optional dateTime element, and a row typed "text" becomes string.
						if("datetime".equals(dataType)){
							dataType="dateTime";
						}
						XSDUtility.addSimpleTypeElement(modelGroup, map.get("name").trim(), dataType, 0, 1);
					}
				}
			}
		}
		// update() lets the schema pick up the changed model group before it is compiled and the
		// endpoint element is resolved.
		compiledSchema.update();
		compileSchema(compiledSchema);
		return compiledSchema.resolveElementDeclaration(endpointName);
	}
	
	/**
	 * Compares both sides trimmed and case-insensitively. For example, " email " matches "Email".
	 * An empty default array always gives false, so every checked field is added.
	 */
	private boolean isPresent(String fieldName,String object[]){
		boolean flag=false;
		for(String defaultfieldName:object){
			if(fieldName.trim().equalsIgnoreCase(defaultfieldName.trim())){
				flag=true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Allows six type names in exact lowercase; anything else, such as "Integer" or "text", falls
	 * back to "string". Callers pass only non-null values.
	 */
	private String getValidDataType(String dataType){
		if(dataType.equals("string")){
			return dataType;
		}else if(dataType.equals("boolean")){
			return dataType;
		}else if(dataType.equals("integer")){
			return dataType;
		}else if(dataType.equals("float")){
			return dataType;
		}else if(dataType.equals("date")){
			return dataType;
		}else if(dataType.equals("datetime")){
			return dataType;
		}else{
			return "string";
		}
	}
}
