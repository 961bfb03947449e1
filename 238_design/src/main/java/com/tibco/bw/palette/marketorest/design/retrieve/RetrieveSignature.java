/*
 * Picks the XSD input and output element declarations for a Retrieve activity at design time,
 * based on the object and operation stored in its EMF configuration. getInputType and
 * getOutputType both go through selectEndPoint. It reads the Retrieve model, derives a namespace
 * and hands off to one per-object method. Those methods either resolve a fixed request or response
 * element from RetrieveSchema, or first rebuild a named complex type inside that schema. The
 * rebuilding methods clear the type's model group and refill it from default field lists plus
 * checked table records or loader-supplied field descriptions, so the schema object passed in is
 * changed before the element is resolved from it.
 */
package com.tibco.bw.palette.marketorest.design.retrieve;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.marketorest.design.RetrieveActivityConstants;
import com.tibco.bw.palette.marketorest.design.activity.AbstractPluginSignature;
import com.tibco.bw.palette.marketorest.design.exception.MarketoActivitiesExceptionsSchema;
import com.tibco.bw.palette.marketorest.design.util.AbstractLoadBehavior;
import com.tibco.bw.palette.marketorest.design.util.LoadFromEMFModelBehavior;
import com.tibco.bw.palette.marketorest.model.marketorest.Retrieve;
import com.tibco.bw.palette.marketorest.model.marketorest.TableRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDElementDeclarationImpl;

public class RetrieveSignature extends AbstractPluginSignature implements RetrieveActivityConstants {
	
	/**
	 * Values of the type argument passed through selectEndPoint and the per-object methods; each
	 * branch tests for INPUT and then OUTPUT, so any other value leaves the result null.
	 */
	public static final String INPUT = "input";

	public static final String OUTPUT = "output";
	
	/**
	 * Object names compared with model.getObjects() in selectEndPoint; String.equals makes the
	 * match exact and case-sensitive.
	 */
	public static final String LEADS = "Leads";
	
	/**
	 * Name of the complex type that buildFieldsEndpoint rebuilds for the lead responses carrying
	 * user-selected fields.
	 */
	public static final String RESULTFIELDS = "ResultFields";
	
	public static final String LIST = "List";
	
	public static final String CAMPAIGNS = "Campaigns";
	
	public static final String IMPORTSTATUS = "Import Status";
	
	public static final String CUSTOMOBJECTS = "Custom Objects";
	
	/**
	 * Shares its text with OPPTY; OPPTYROLEOBJECTS differs by the added word, and since equals
	 * compares whole strings the two object branches never both match.
	 */
	public static final String OPPTYOBJECTS = "Opportunity"; 

	public static final String OPPTYROLEOBJECTS = "Opportunity Role"; 	
	
	public static final String COMPANYOBJECTS = "Company"; 
	
	/**
	 * Operation names compared with model.getOperations(), each followed by the request and
	 * response element names resolved from the retrieve schema.
	 */
	public static final String LEADBYID = "Lead by Id";
	
	public static final String GETLEADBYID_REQUEST = "GetLeadByIdRequest";
	
	public static final String GETLEADBYID_RESPONSE = "GetLeadByIdResponse";
	
	public static final String MULTIPLELEADS = "Multiple Leads";
	
	public static final String GETMULTIPLELEADBYFILTERTYPE_REQUEST = "GetMultipleLeadsbyFilterTypeRequest";
	
	public static final String GETMULTIPLELEADBYFILTERTYPE_RESPONSE = "GetMultipleLeadsbyFilterTypeResponse";
	
	public static final String MULTIPLELEADSBYLIST = "Multiple Leads by List";
	
	public static final String GETMULTIPLELEADBYLIST_REQUEST = "GetMultipleLeadsbyListIdRequest";
	
	public static final String GETMULTIPLELEADBYLIST_RESPONSE = "GetMultipleLeadsbyListIdResponse";
	
	public static final String LEADACTIVITY = "Lead Activity";
	
	public static final String GETLEADACTIVITY_REQUEST = "GetLeadActivitiesRequest";
	
	public static final String GETLEADACTIVITY_RESPONSE = "GetLeadActivitiesResponse";
	
	public static final String LEADCHANGES = "Lead Changes";
	
	public static final String GETLEADCHANGES_REQUEST = "GetLeadChangesRequest";
	
	public static final String GETLEADCHANGES_RESPONSE = "GetLeadChangesResponse";
	
	public static final String LISTBYID = "List by Id";
	
	public static final String GETLISTBYID_REQUEST = "GetListbyIdRequest";
	
	public static final String GETLISTBYID_RESPONSE = "GetListbyIdResponse";
	
	public static final String MULTIPLELIST = "Multiple Lists";
	
	public static final String GETMULTIPLELIST_REQUEST = "GetMultipleListsRequest";
	
	public static final String GETMULTIPLELIST_RESPONSE = "GetMultipleListsResponse";
	
	public static final String MEMBEROFLIST = "Member of List";
	
	public static final String GETMEMBEROFLIST_REQUEST = "GetMemberOfListRequest";
	
	public static final String GETMEMBEROFLIST_RESPONSE = "GetMemberOfListResponse";
	
	public static final String CAMPAIGNBYID = "Campaign by Id";
	
	public static final String GETCAMPAIGNBYID_REQUEST = "GetCampaignbyIDRequest";
	
	public static final String GETCAMPAIGNBYID_RESPONSE = "GetCampaignbyIDResponse";
	
	public static final String MULTIPLECAMPAIGNS = "Multiple Campaigns";
	
	public static final String GETMULTIPLECAMPAIGNS_REQUEST = "GetMultipleCampaignsRequest";
	
	public static final String GETMULTIPLECAMPAIGNS_RESPONSE = "GetMultipleCampaignsResponse";
	
	public static final String STATUS = "Status";
	
	public static final String GETSTATUS_REQUEST = "GetImportLeadStatusRequest";
	
	public static final String GETSTATUS_RESPONSE = "GetImportLeadStatusResponse";
	
	public static final String FAILURFILE = "Failure File";
	
	public static final String GETFAILURFILE_REQUEST = "GetImportFailureFileRequest";
	
	public static final String GETFAILURFILE_RESPONSE = "GetImportFailureFileResponse";
	
	public static final String WARNINGFILE = "Warning File";
	
	public static final String GETWARNINGFILE_REQUEST = "GetImportWarningFileRequest";
	
	public static final String GETWARNINGFILE_RESPONSE = "GetImportWarningFileResponse";
	
	public static final String OPPTY = "Opportunity";
	
	public static final String OPPTYROLE = "Opportunity Role";	
	
	public static final String GETOPPORTUNITY_REQUEST = "GetOpportunityRequest";
	
	public static final String GETOPPORTUNITY_RESPONSE = "GetOpportunityResponse";
	
	public static final String GETOPPORTUNITYROLE_REQUEST = "GetOpportunityRoleRequest";
	
	public static final String GETOPPORTUNITYROLE_RESPONSE = "GetOpportunityRoleResponse";	
	
	public static final String GETCOMPANY_REQUEST = "GetCompaniesRequest";
	
	public static final String GETCOMPANY_RESPONSE = "GetCompaniesResponse";	
			
	/**
	 * Base namespace handed to createNamespace along with the configuration and the INPUT or
	 * OUTPUT type.
	 */
	protected static final String TARGET_NS = "http://tns.tibco.com/bw/activity/plugin/retrieve"; 

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// Input and output share one path; only the type string differs, and it decides whether
		// the request or the response element is picked.
		return selectEndPoint (RetrieveSchema.getSchema(), INPUT, config);
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		return selectEndPoint(RetrieveSchema.getSchema(), OUTPUT, config);
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// Fault types do not depend on the configuration; the same Marketo fault list is returned
		// for every object and operation.
		return  MarketoActivitiesExceptionsSchema.getMarketoActivityFaultTypes();
	}
	
	protected XSDElementDeclaration selectEndPoint(XSDSchema rootSchema, String type,
			Configuration config) {
		XSDElementDeclaration dynamicComplexType = null;
		// The cast requires the activity's default EMF config object to be a Retrieve; any other
		// model type throws ClassCastException here.
		Retrieve model = (Retrieve) getDefaultEMFConfigObject(config);	
		// Computed before dispatch and applied to whichever element the chosen branch returns.
		String namespace = createNamespace(TARGET_NS, config, type);
		
		// Operation and object names come straight from the model; a null object name matches no
		// branch, because each test calls equals on the constant.
		String endpointName = model.getOperations();
		
		String resourceName = model.getObjects();
				
		// The checks are separate ifs, but the object constants are distinct strings, so at most
		// one branch runs; an unrecognised object leaves the result null and skips
		// updateNamespace.
		if(LEADS.equals(resourceName)){
			
			dynamicComplexType = doWhenLeadSelected(model, rootSchema, type, namespace);
			updateNamespace(dynamicComplexType, namespace);
		}
		if(LIST.equals(resourceName)){
			
			dynamicComplexType = doWhenListSelected(endpointName,rootSchema, type);
			updateNamespace(dynamicComplexType, namespace);
		}
		if(CAMPAIGNS.equals(resourceName)){
			
			dynamicComplexType = doWhenCampaignSelected(model, rootSchema, type);
			updateNamespace(dynamicComplexType, namespace);		
		}	
		if(IMPORTSTATUS.equals(resourceName)){
			
			dynamicComplexType = doWhenImportStatusSelected(model, rootSchema, type);
			updateNamespace(dynamicComplexType, namespace);		
		}
		if(CUSTOMOBJECTS.equals(resourceName)){
			
			dynamicComplexType = doWhenCustomObjectsSelected(model, rootSchema, type);
			updateNamespace(dynamicComplexType, namespace);		
		}	
		if(OPPTYOBJECTS.equals(resourceName)){  // For Opportunity objects
			
			dynamicComplexType = doWhenOpporutunityObjectsSelected(model, rootSchema, type, namespace);
			updateNamespace(dynamicComplexType, namespace);		
		}
		if(OPPTYROLEOBJECTS.equals(resourceName)){  // For Opportunity Role objects
			
			dynamicComplexType = doWhenOpporutunityRoleObjectsSelected(model, rootSchema, type, namespace);
			updateNamespace(dynamicComplexType, namespace);		
		}		
		
		if(COMPANYOBJECTS.equals(resourceName)){  // For Company objects
			
			dynamicComplexType = doWhenCompanyObjectsSelected(model, rootSchema, type);
			updateNamespace(dynamicComplexType, namespace);		
		}
				
		// Null when the object or operation is not recognised, or when type is neither INPUT nor
		// OUTPUT.
		return dynamicComplexType;
	}	

	private XSDElementDeclaration doWhenLeadSelected(Retrieve model,
			XSDSchema rootSchema, String type, String namespace) {
			
		XSDElementDeclaration dynamicComplexType = null;
		
		EList<TableRecord> mlist = model.getTableField();
		
		List<String> selectedObjList = new ArrayList<String>();
		
		for (TableRecord t : mlist) {
	           if(t.getIsChecked().equals("true"))
	           {
	        	   selectedObjList.add(t.getObjectName());	        	 
	           }
	            
	       }		
				
		// Inputs are fixed request elements; every output except Lead Activity rebuilds the
		// ResultFields type, so the response lists the default fields plus the fields checked in
		// the table.
		if(LEADBYID.equals(model.getOperations())){		

			if (INPUT.equals(type)) {				
				dynamicComplexType = rootSchema.resolveElementDeclaration(GETLEADBYID_REQUEST);
			} else if (OUTPUT.equals(type)) {
				dynamicComplexType = buildFieldsEndpoint(model,RESULTFIELDS,GETLEADBYID_RESPONSE,  LEAD_BY_ID_DEFAULT_LIST, rootSchema);
			}					
		}
		if(MULTIPLELEADS.equals(model.getOperations())){
			
			if (INPUT.equals(type)) {				
				dynamicComplexType = rootSchema.resolveElementDeclaration(GETMULTIPLELEADBYFILTERTYPE_REQUEST);
			} else if (OUTPUT.equals(type)) {
				dynamicComplexType =buildFieldsEndpoint(model,RESULTFIELDS,GETMULTIPLELEADBYFILTERTYPE_RESPONSE, MULTIPLE_LEADS_DEFAULT_LIST, rootSchema);
			}					
		}
		if(MULTIPLELEADSBYLIST.equals(model.getOperations())){
			
			if (INPUT.equals(type)) {				
				dynamicComplexType = rootSchema.resolveElementDeclaration(GETMULTIPLELEADBYLIST_REQUEST);
			} else if (OUTPUT.equals(type)) {
				dynamicComplexType = buildFieldsEndpoint(model,RESULTFIELDS,GETMULTIPLELEADBYLIST_RESPONSE, MULTIPLE_LEADS_BY_LIST_DEFAULT_LIST, rootSchema);
			}					
		}
		if(LEADACTIVITY.equals(model.getOperations())){
			
			if (INPUT.equals(type)) {				
				dynamicComplexType = rootSchema.resolveElementDeclaration(GETLEADACTIVITY_REQUEST);
			} else if (OUTPUT.equals(type)) {
				// Lead Activity output is the schema element as defined, with no field rebuilding.
				dynamicComplexType = rootSchema.resolveElementDeclaration(GETLEADACTIVITY_RESPONSE);
			}					
		}
		if(LEADCHANGES.equals(model.getOperations())){
			
			if (INPUT.equals(type)) {				
				dynamicComplexType = rootSchema.resolveElementDeclaration(GETLEADCHANGES_REQUEST);
			} else if (OUTPUT.equals(type)) {
				dynamicComplexType = buildFieldsEndpoint(model,RESULTFIELDS,GETLEADCHANGES_RESPONSE, LEAD_CHANGES_DEFAULT_LIST, rootSchema);
			}					
		}
			
		return dynamicComplexType;
	}

	private XSDElementDeclaration doWhenListSelected(String endpointName,
			XSDSchema rootSchema, String type) {
		
		XSDElementDeclaration dynamicComplexType = null;
		
		// Receives the operation name directly rather than the model; every List branch resolves a
		// fixed element and never reads selected fields.
		if(LISTBYID.equals(endpointName)){
			
			if(INPUT.equals(type)){
			
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETLISTBYID_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETLISTBYID_RESPONSE);
			}
		}
		if(MULTIPLELIST.equals(endpointName)){
			
			if(INPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETMULTIPLELIST_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETMULTIPLELIST_RESPONSE);
			}
		}
		if(MEMBEROFLIST.equals(endpointName)){
			
			if(INPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETMEMBEROFLIST_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETMEMBEROFLIST_RESPONSE);
			}
		}
		
		return dynamicComplexType;
	}

	private XSDElementDeclaration doWhenCampaignSelected(Retrieve model,
			XSDSchema rootSchema, String type) {
		
		XSDElementDeclaration dynamicComplexType = null;
		
		// Both campaign operations map to fixed request and response elements; any other operation
		// name yields null.
		if(CAMPAIGNBYID.equals(model.getOperations())){
			
			if(INPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETCAMPAIGNBYID_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETCAMPAIGNBYID_RESPONSE);
			}
		}
		
		if(MULTIPLECAMPAIGNS.equals(model.getOperations())){
			
			if(INPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETMULTIPLECAMPAIGNS_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETMULTIPLECAMPAIGNS_RESPONSE);
			}
		}
				
		return dynamicComplexType;
	}

	private XSDElementDeclaration doWhenImportStatusSelected(Retrieve model,
			XSDSchema rootSchema, String type) {
		
		XSDElementDeclaration dynamicComplexType = null;
		
		// Status, warning-file and failure-file operations each map to fixed elements; an
		// operation name outside these three yields null.
		if(STATUS.equals(model.getOperations())){
			
			if(INPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETSTATUS_REQUEST);
			}
			else if(OUTPUT.equals(type)){
			
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETSTATUS_RESPONSE);
			}
			
		}
		if(WARNINGFILE.equals(model.getOperations())){
			
			if(INPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETWARNINGFILE_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETWARNINGFILE_RESPONSE);
			}
		}
		if(FAILURFILE.equals(model.getOperations())){
			
			if(INPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETFAILURFILE_REQUEST);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType=rootSchema.resolveElementDeclaration(GETFAILURFILE_RESPONSE);
			}
		}
		
		return dynamicComplexType;
	}
	
	private XSDElementDeclaration doWhenCustomObjectsSelected(Retrieve model,
			XSDSchema rootSchema, String type) {
		
		XSDElementDeclaration dynamicComplexType = null;
		
		// Only a null operation is rejected here; the operation name is passed on as the custom
		// object name whose field descriptions are loaded.
		if(model.getOperations()!=null){
			
			if(INPUT.equals(type)){
				
				// Input rewrites the Object complex type from the custom object's fields, while
				// output rewrites ResultObject from the checked table records.
				dynamicComplexType = buildCustomObjectInput(model, "Object", "GetCustomObjectByNameRequest", CUSTOM_OBJECTS_DEFAULT_LIST, rootSchema);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType =buildFieldsEndpoint(model,"ResultObject","GetCustomObjectByNameResponse", CUSTOM_OBJECTS_DEFAULT_LIST, rootSchema);
			}
		}
		
		return dynamicComplexType;
	}	

	private XSDElementDeclaration doWhenOpporutunityObjectsSelected(Retrieve model,
			XSDSchema rootSchema, String type, String namespace) {
		
		XSDElementDeclaration dynamicComplexType = null;
		
		if(model.getOperations()!=null){
			
			if(INPUT.equals(type)){
				
				// Filters with CUSTOM_OBJECTS_DEFAULT_LIST and rewrites the same-named Object
				// complex type that the custom object input uses.
				dynamicComplexType = buildOpportunityObjectInput(model, "Object", GETOPPORTUNITY_REQUEST, CUSTOM_OBJECTS_DEFAULT_LIST, rootSchema);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType = buildFieldsEndpoint(model,"ResultObject", GETOPPORTUNITY_RESPONSE, CUSTOM_OBJECTS_DEFAULT_LIST, rootSchema);
			}
		}
		
		return dynamicComplexType;
	}
	
	private XSDElementDeclaration doWhenOpporutunityRoleObjectsSelected(Retrieve model,
			XSDSchema rootSchema, String type, String namespace) {
		
		XSDElementDeclaration dynamicComplexType = null;
		
		if(model.getOperations()!=null){
			
			if(INPUT.equals(type)){
				
				// Same shape as the opportunity branch, but the fields come from the opportunity
				// role list.
				dynamicComplexType = buildOpportunityRoleObjectInput(model, "Object", GETOPPORTUNITYROLE_REQUEST, CUSTOM_OBJECTS_DEFAULT_LIST, rootSchema);
			}
			else if(OUTPUT.equals(type)){
				
				dynamicComplexType = buildFieldsEndpoint(model,"ResultObject", GETOPPORTUNITYROLE_RESPONSE, CUSTOM_OBJECTS_DEFAULT_LIST, rootSchema);
			}
		}
		
		return dynamicComplexType;
	}	
	
	private XSDElementDeclaration doWhenCompanyObjectsSelected(Retrieve model,
			XSDSchema rootSchema, String type) {
		
		XSDElementDeclaration dynamicComplexType = null;
		
		if(model.getOperations()!=null){
			
			if(INPUT.equals(type)){
				
				dynamicComplexType = buildCompanyObjectInput(model, "Object", GETCOMPANY_REQUEST, CUSTOM_OBJECTS_DEFAULT_LIST, rootSchema);
			}
			else if(OUTPUT.equals(type)){
				
				// Company output uses its own result type and COMPANY_OBJECTS_DEFAULT_LIST, while
				// the company input still filters with the custom object defaults.
				dynamicComplexType = buildFieldsEndpoint(model,"CompaniesResultObject", GETCOMPANY_RESPONSE, COMPANY_OBJECTS_DEFAULT_LIST, rootSchema);
			}
		}
		
		return dynamicComplexType;
	}	
	
	@SuppressWarnings("unchecked")
	private XSDElementDeclaration buildCustomObjectInput(Retrieve retrieveModel,String resultNode, String endpointName, String[] defaultObjectList, XSDSchema  compiledSchema){
		
		// Walks from the named complex type to its content particle and then to its model group;
		// the type's content must be a particle wrapping a model group, otherwise the casts throw.
		XSDComplexTypeDefinition complexType = compiledSchema.resolveComplexTypeDefinition(resultNode);		
		XSDParticle newRecordParticle = (XSDParticle)complexType.getContent();
		XSDModelGroup modelGroup = (XSDModelGroup)newRecordParticle.getContent();
		EList<XSDParticle> contents =  modelGroup.getContents();
		// Clears every particle, including any reasons element, unlike deleteElement in
		// buildFieldsEndpoint; the group is then refilled only from the loader's list.
		contents.removeAll(contents);
		
		AbstractLoadBehavior loader = new LoadFromEMFModelBehavior(retrieveModel);
		// Each map describes one field by name and dataType; every map must carry a name, since it
		// is trimmed without a null check.
		List<Map<String, String>> list = loader.getCustomObjectList(retrieveModel.getOperations());
		for (Map<String, String> propertyMap : list) {			
			// Skips id, any name already in the default list (compared trimmed and
			// case-insensitively) and any field with no dataType; each added element is optional
			// and single, minOccurs 0 and maxOccurs 1.
			if(! "id".equals(propertyMap.get("name").trim()) && !(isPresent(propertyMap.get("name").trim(), defaultObjectList)))
				if(propertyMap.get("dataType")!=null){
					String dataType = this.getValidDataType(propertyMap.get("dataType"));
					// getValidDataType keeps lowercase datetime, which is turned into dateTime,
					// the XML Schema built-in name; for example a field typed datetime becomes a
					// dateTime element, and one typed currency becomes string.
					if("datetime".equals(dataType))
						dataType = "dateTime";
					XSDUtility.addSimpleTypeElement(modelGroup, propertyMap.get("name").trim(), dataType,0,1);
				}
					
			}
		
		// Resolves the element after the rewrite; the change was made on the schema object passed
		// in.
		return compiledSchema.resolveElementDeclaration(endpointName);
	}
	
	@SuppressWarnings("unchecked")
	private XSDElementDeclaration buildOpportunityObjectInput(Retrieve retrieveModel,String resultNode, String endpointName, String[] defaultObjectList, XSDSchema  compiledSchema){
		
		XSDComplexTypeDefinition complexType = compiledSchema.resolveComplexTypeDefinition(resultNode);		
		XSDParticle newRecordParticle = (XSDParticle)complexType.getContent();
		XSDModelGroup modelGroup = (XSDModelGroup)newRecordParticle.getContent();
		EList<XSDParticle> contents =  modelGroup.getContents();
		contents.removeAll(contents);
		
		AbstractLoadBehavior loader = new LoadFromEMFModelBehavior(retrieveModel);
		// Same procedure as buildCustomObjectInput, but the field descriptions come from
		// getOpportunityObjectList(true) instead of a lookup by operation name.
		List<Map<String, String>> list = loader.getOpportunityObjectList(true);
		for (Map<String, String> propertyMap : list) {			
			if(! "id".equals(propertyMap.get("name").trim()) && !(isPresent(propertyMap.get("name").trim(), defaultObjectList)))
				if(propertyMap.get("dataType")!=null){
					String dataType = this.getValidDataType(propertyMap.get("dataType"));
					if("datetime".equals(dataType))
						dataType = "dateTime";
					XSDUtility.addSimpleTypeElement(modelGroup, propertyMap.get("name").trim(), dataType,0,1);
				}
					
			}
		
		return compiledSchema.resolveElementDeclaration(endpointName);
	}
	
	@SuppressWarnings("unchecked")
	private XSDElementDeclaration buildOpportunityRoleObjectInput(Retrieve retrieveModel,String resultNode, String endpointName, String[] defaultObjectList, XSDSchema  compiledSchema){
		
		XSDComplexTypeDefinition complexType = compiledSchema.resolveComplexTypeDefinition(resultNode);		
		XSDParticle newRecordParticle = (XSDParticle)complexType.getContent();
		XSDModelGroup modelGroup = (XSDModelGroup)newRecordParticle.getContent();
		EList<XSDParticle> contents =  modelGroup.getContents();
		contents.removeAll(contents);
		
		AbstractLoadBehavior loader = new LoadFromEMFModelBehavior(retrieveModel);
		// Same procedure as the opportunity input, with field descriptions from
		// getOpportunityRoleObjectList(true).
		List<Map<String, String>> list = loader.getOpportunityRoleObjectList(true);
		for (Map<String, String> propertyMap : list) {			
			if(! "id".equals(propertyMap.get("name").trim()) && !(isPresent(propertyMap.get("name").trim(), defaultObjectList)))
				if(propertyMap.get("dataType")!=null){
					String dataType = this.getValidDataType(propertyMap.get("dataType"));
					if("datetime".equals(dataType))
						dataType = "dateTime";
					XSDUtility.addSimpleTypeElement(modelGroup, propertyMap.get("name").trim(), dataType,0,1);
				}
					
			}
		
		return compiledSchema.resolveElementDeclaration(endpointName);
	}	
	
	@SuppressWarnings("unchecked")
	private XSDElementDeclaration buildCompanyObjectInput(Retrieve retrieveModel,String resultNode, String endpointName, String[] defaultObjectList, XSDSchema  compiledSchema){
		
		XSDComplexTypeDefinition complexType = compiledSchema.resolveComplexTypeDefinition(resultNode);		
		XSDParticle newRecordParticle = (XSDParticle)complexType.getContent();
		XSDModelGroup modelGroup = (XSDModelGroup)newRecordParticle.getContent();
		EList<XSDParticle> contents =  modelGroup.getContents();
		contents.removeAll(contents);
		
		AbstractLoadBehavior loader = new LoadFromEMFModelBehavior(retrieveModel);
		// Same procedure again, with field descriptions from getCompanyObjectList(true).
		List<Map<String, String>> list = loader.getCompanyObjectList(true);
		for (Map<String, String> propertyMap : list) {			
			if(! "id".equals(propertyMap.get("name").trim()) && !(isPresent(propertyMap.get("name").trim(), defaultObjectList)))
				if(propertyMap.get("dataType")!=null){
					String dataType = this.getValidDataType(propertyMap.get("dataType"));
					if("datetime".equals(dataType))
						dataType = "dateTime";
					XSDUtility.addSimpleTypeElement(modelGroup, propertyMap.get("name").trim(), dataType,0,1);
				}
					
			}
		
		return compiledSchema.resolveElementDeclaration(endpointName);
	}	
	
	@SuppressWarnings("unchecked")
	private XSDElementDeclaration buildFieldsEndpoint(Retrieve retrieveModel,
            String resultNode, String endpointName,
            String[] defaultObjectList, XSDSchema  compiledSchema ) {
		
			// Collects the table rows whose isChecked text is exactly "true"; each row's isChecked
			// must be non-null, because equals is called on it.
			EList<TableRecord> mlist = retrieveModel.getTableField();
			
			List<Map<String, String>> selectedObjList = new ArrayList<Map<String, String>>();
			
			Map<String, String> propertyMap = null;
			
            for (TableRecord t : mlist) {
                   if(t.getIsChecked().equals("true"))
                   {
                         propertyMap = new HashMap<String, String>();
                         propertyMap.put("name", t.getObjectName());
                         propertyMap.put("dataType", t.getDataType());
                         // dataLength is stored only when present; the loop below reads only name
                         // and dataType.
                         if(t.getDataLength() != null){
                                propertyMap.put("dataLength", t.getDataLength());
                         }
                            selectedObjList.add(propertyMap);
                   }
                                
             }
                   
           XSDComplexTypeDefinition complexType = compiledSchema.resolveComplexTypeDefinition(resultNode);             
           
           XSDParticle newRecordParticle = (XSDParticle)complexType.getContent();
           XSDModelGroup modelGroup = (XSDModelGroup)newRecordParticle.getContent();
           EList<XSDParticle> contents =  modelGroup.getContents();
           
           // Unlike the input builders, this keeps any reasons element and removes the rest, so
           // the reasons entry in the default list is skipped below and not added a second time.
           deleteElement(contents);
           
           // Default fields are appended in list order: createdAt and updatedAt as dateTime, id as
           // integer, reasons not at all, and every other name as string.
           for (String fieldName : defaultObjectList) {                      
            if(!"createdAt".equals(fieldName.trim()) && !"updatedAt".equals(fieldName.trim())) {
            	if("id".equals(fieldName.trim()))
            		XSDUtility.addSimpleTypeElement(modelGroup, fieldName.trim(), "integer",0,1);
            	else if(! "reasons".equals(fieldName.trim()))
            		XSDUtility.addSimpleTypeElement(modelGroup, fieldName.trim(), "string",0,1);
            } else
            	XSDUtility.addSimpleTypeElement(modelGroup, fieldName.trim(), "dateTime",0,1); 
                   }
           
           // Example with defaults {id, email, createdAt, reasons} and checked rows
           // firstName:string, Email:string, score:currency: the group ends as reasons, id
           // integer, email string, createdAt dateTime, firstName string, score string, because
           // Email matches email case-insensitively and currency falls back to string.
           if(selectedObjList.size()!=0){
                  for (Map<String, String> propertyMap1 : selectedObjList) {             
        	  if(! "id".equals(propertyMap1.get("name").trim()) && !(isPresent(propertyMap1.get("name").trim(), defaultObjectList)))
                    if(propertyMap1.get("dataType")!=null){
                           String dataType = this.getValidDataType(propertyMap1.get("dataType"));
                           if("datetime".equals(dataType))
                                  dataType = "dateTime";
                           XSDUtility.addSimpleTypeElement(modelGroup, propertyMap1.get("name").trim(), dataType,0,1);
                    }      
           }
           }
           return compiledSchema.resolveElementDeclaration(endpointName);
    }
	
	// Removes every particle except those named "reasons".
	public void deleteElement(EList<XSDParticle> contents)
    {
           // Works on a snapshot array and removes from the live list once per call, so index i in
           // the snapshot still matches the live list at the moment of removal.
           Object[] contentObjectArray = contents.toArray();
           
           for (int i = 0; i < contentObjectArray.length; i++) 
           {
                  XSDParticle particle = (XSDParticle)contentObjectArray[i];
                  // Every particle's content must be an element declaration implementation,
                  // otherwise this cast throws.
                  String name=((XSDElementDeclarationImpl) particle.getContent()).getName();
                  if(!"reasons".equals(name)){
                         // After one removal the call recurses on the shorter list and breaks, so
                         // recursion depth grows with the number of removed particles; for example
                         // [reasons, a, b] becomes [reasons, b], then [reasons], and the last call
                         // finds nothing to remove and returns.
                         contents.remove(i);
                         if(contents.size()!=0){
                                deleteElement(contents);
                         }
                         break;
                  }                        
           }
           
    }
	
	private boolean isPresent(String fieldName, String[] defaultObjectList){
		
		// Trimmed, case-insensitive match against each default name; an empty default list returns
		// false, so nothing is filtered out.
		for (String defaultfieldName : defaultObjectList) {
		
			if(fieldName.trim().equalsIgnoreCase(defaultfieldName.trim()))
				return true;
		}
		return false;
	}
	
	private String getValidDataType(String dataType){
		// Passes the six recognised lowercase type names through unchanged and maps anything else,
		// including differently cased names such as String, to string; dataType must be non-null,
		// and every caller checks that first.
		if(dataType.equals("string"))
			return dataType;
		else if(dataType.equals("boolean"))
			return dataType;
		else if(dataType.equals("integer"))
			return dataType;
		else if(dataType.equals("float"))
			return dataType;
		else if(dataType.equals("date"))
			return dataType;
		else if(dataType.equals("datetime"))
			return dataType;
		else 
			return "string";
	}		
}
