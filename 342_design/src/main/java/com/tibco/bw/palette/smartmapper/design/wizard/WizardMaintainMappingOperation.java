/*
 * Models a one-to-one mapping maintenance call between two participants. The constructor resolves
 * participant1 and takes the ER model from it. It then resolves both participants' entities by
 * name in that model. addXRefNode writes a single-occurrence entity node with key parts for each
 * side. isNullOperation accepts the call only when everything resolved and both participants share
 * one identity relationship.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.palette.smartmapper.design.ERModelUtils;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class WizardMaintainMappingOperation extends WizardOperation {

	private Entity entity1;
	private Entity entity2;
	private Participant participant2;
	private Participant participant1;

	public WizardMaintainMappingOperation(XRefCall call,boolean nullVersion) {
		super(call, nullVersion);
		participant1 = SMActivityHelper.INSTANCE.getParticipantFromParticipantPath(call.getParticipant1(),call );
		
		if(participant1 != null){
			// entity2 is also looked up in participant1's model, not participant2's.
			this.ermodel = participant1.getERModel();
			if(this.ermodel != null && participant1.getEntity() != null)
				entity1 = this.ermodel.getEntityByName(participant1.getEntity());
		}

		participant2 = SMActivityHelper.INSTANCE.getParticipantFromParticipantPath(call.getParticipant2(),call);
		if(participant2 != null){
			if(this.ermodel != null && participant2.getEntity() != null)
				entity2 = this.ermodel.getEntityByName(participant2.getEntity());
		}

		setComplete();
	}

	@Override
	public String getType() {
		return "MAINTAIN";
	}

	@Override
	public String getXRefNodeName(String prefix) {
		return "xref_map_" + prefix;
	}

	@Override
	public XSDTypeDefinition getXRefNodeType(XSDSchema incoming) {
		return null;
	}

	@Override
	protected void addXRefNode(XSDModelGroup group) {
		// minOccurs starts at 1 and drops to 0 when the entity's managed flag is set; maxOccurs
		// stays 1. For example, a managed entity1 gives 0..1 and an unmanaged one gives 1..1.
		int entity1Min = 1;
		if(entity1.isTIBCO_Managed_Entity())
			entity1Min = 0;
		XSDModelGroup node = ERModelUtils.createEntityNode(group, entity1, entity1Min, 1);
		ERModelUtils.createKeyPartFromEntity(node, entity1,false);
		
		// The second side follows the same rule, independently of the first.
		int entity2Min = 1;
		if(entity2.isTIBCO_Managed_Entity())
			entity2Min = 0;
		node = ERModelUtils.createEntityNode(group, entity2, entity2Min, 1);
		ERModelUtils.createKeyPartFromEntity(node, entity2,false);
	}

	@Override
	protected boolean isNullOperation() {
		if(super.isNullOperation() || participant1 == null || entity1 == null || 
				participant2 == null || entity2 == null)
			return true;
		
		// Participants in different containers make the call null.
		if(participant1.eContainer() != participant2.eContainer())//same relatinship only
			return true;
		
		// The common container must be an identity Relationship, or the call is null.
		if(!((Relationship)participant1.eContainer()).isIdentity())//not allow none identity relationship for this operation
			return true;
		
		return false;
	}

}
