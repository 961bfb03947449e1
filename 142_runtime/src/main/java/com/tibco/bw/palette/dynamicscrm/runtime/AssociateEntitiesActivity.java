/*
 * Associates or disassociates one CRM record with a set of related records, depending on the
 * configuration's disassociate flag. The input is read by position: the first child element holds
 * the target entity name and id, the next holds the relationship name and an optional role, and
 * the third lists entity references, each with a name and an id. These values become a
 * Relationship and an EntityReferenceCollection, which are passed to the shared resource's bulk
 * service. A node named "result" is returned.
 */
package com.tibco.bw.palette.dynamicscrm.runtime;

import com.microsoft.schemas._2003._10.serialization.Guid;
import com.microsoft.schemas.xrm._2011.contracts.EntityReference;
import com.microsoft.schemas.xrm._2011.contracts.EntityReferenceCollection;
import com.microsoft.schemas.xrm._2011.contracts.EntityRole;
import com.microsoft.schemas.xrm._2011.contracts.Relationship;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AssociateEntities;
import com.tibco.bw.palette.dynamicscrm.runtime.message.DynamicsCRMPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.dynamicscrm.runtime.DynamicscrmResource;
import com.tibco.bw.sharedresource.xrm.XRMOrganizationBulkService;

import java.util.Iterator;

import org.genxdm.mutable.MutableModel;

public class AssociateEntitiesActivity<N> extends AbstractActivity<N> {
	
	@Property
	public AssociateEntities activityConfig;

	@Property(name = "dynamicscrmConnection")
	public DynamicscrmResource sharedResource;

	@Override
	protected N execute(N input, ProcessContext<N> processContext) throws Exception {
		
		boolean isDisassociate = activityConfig.isDisassociate();
		
		// Used only in the two log messages; the service call is chosen from isDisassociate.
		String actionName = isDisassociate ? "associate(disassociate)" : "associate";
		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTING_REQUEST, new String[] {actionName});
		
		MutableModel<N> model = processContext.getXMLProcessingContext().getMutableContext().getModel();
		
		// Elements are read by order, not name, so the input must list entity, relationship and
		// references in that order.
		N nEntityNode = model.getFirstChildElement(input);
		N nRelationNode = model.getNextSiblingElement(nEntityNode);
		N nEntityReferences = model.getNextSiblingElement(nRelationNode);
		
		N nEntityName = model.getFirstChildElement(nEntityNode);
		String entityLogicalName = model.getStringValue(nEntityName);
		
		// The entity id is the element right after the entity name.
		String entityId = model.getStringValue(model.getNextSiblingElement(nEntityName));
		
		N nRelationshipName = model.getFirstChildElement(nRelationNode);
		N nRoleName = model.getNextSiblingElement(nRelationshipName);
		
		String relationshipName = model.getStringValue(nRelationshipName);
		// The role element may be absent; the empty string then leaves the primary entity role
		// unset below.
		String roleName = nRoleName == null ? "" :  model.getStringValue(nRoleName);
		
		Relationship relationship = new Relationship();
		relationship.setSchemaName(relationshipName);
		// A non-blank role equal to REFERENCING's value, ignoring case, gives REFERENCING; any
		// other value gives REFERENCED. For example, a different casing of REFERENCING's value
		// gives REFERENCING, while "Foo" gives REFERENCED.
		if(roleName != null && roleName.trim().length() > 0){
			EntityRole role = EntityRole.REFERENCED;
			if(roleName.equalsIgnoreCase(EntityRole.REFERENCING.value())){
				role = EntityRole.REFERENCING;
			}
			relationship.setPrimaryEntityRole(role);
		}
		
		EntityReferenceCollection relatedEntities = new EntityReferenceCollection();
		// Each reference child must have its name first and its id second; a references element
		// with no children sends an empty collection.
		Iterator<N> it = model.getChildElements(nEntityReferences).iterator();
		
		while(it.hasNext()){
			N nEntityReference = it.next();
			
			N nErName= model.getFirstChildElement(nEntityReference);
			String erName = model.getStringValue(nErName);
			
			String erId = model.getStringValue(model.getNextSiblingElement(nErName));
			
			EntityReference er = new EntityReference();
			er.setLogicalName(erName);
			Guid guid = new Guid();
			// The id string goes into the Guid unchanged.
			guid.setValue(erId);
			er.setId(guid);
			
			relatedEntities.getEntityReference().add(er);
		}
		
		XRMOrganizationBulkService service = sharedResource.getOrganizationBulkService();
		if(isDisassociate){
			service.disassociate(entityLogicalName, entityId, relationship, relatedEntities);
		}else{
			service.associate(entityLogicalName, entityId, relationship, relatedEntities);
		}		
		logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EXECUTED_REQUEST_SUCCESSFULLY, new String[] {actionName});
		
		// The returned node is built from the name "result" and carries nothing from the service
		// call.
		N result = processContext.getXMLProcessingContext().node("result");
		return result;
	}

}
