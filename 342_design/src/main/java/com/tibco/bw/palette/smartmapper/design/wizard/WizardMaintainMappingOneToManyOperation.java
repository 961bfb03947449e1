/*
 * Models a one-to-many mapping maintenance call. The constructor resolves the "one" participant
 * and takes the ER model from it. It then resolves both participants' entities in that model.
 * addXRefNode writes an entity node with key parts for each side, the many side unbounded.
 * isNullOperation accepts the call only when everything resolved, the many participant has many
 * cardinality, and both share one identity relationship.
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

public class WizardMaintainMappingOneToManyOperation extends WizardOperation {

	private Entity oneEntity;
	private Entity manyEntity;
	private Participant manyParticipant;
	private Participant oneParticipant;

	public WizardMaintainMappingOneToManyOperation(XRefCall call,boolean nullVersion) {
		super(call, nullVersion);
		oneParticipant = SMActivityHelper.INSTANCE.getParticipantFromParticipantPath(call.getOneParticipant(),call );
		
		if(oneParticipant != null){
			// The many side's entity is resolved against this model too, so both entities come
			// from the one participant's model.
			this.ermodel = oneParticipant.getERModel();
			if(this.ermodel != null && oneParticipant.getEntity() != null)
				oneEntity = this.ermodel.getEntityByName(oneParticipant.getEntity());
		}

		manyParticipant = SMActivityHelper.INSTANCE.getParticipantFromParticipantPath(call.getManyParticipant(),call);
		if(manyParticipant != null){
			if(this.ermodel != null && manyParticipant.getEntity() != null)
				manyEntity = this.ermodel.getEntityByName(manyParticipant.getEntity());
		}

		setComplete();
	}

	@Override
	public String getType() {
		return "MAINTAIN_ONE_TO_MANY";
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
		// minOccurs is 1 by default and 0 for an entity whose managed flag is set. For example, a
		// managed "one" entity gives a 0..1 node and an unmanaged one gives 1..1.
		int owner = 1;
		if(oneEntity.isTIBCO_Managed_Entity())
			owner  = 0;
		XSDModelGroup node = ERModelUtils.createEntityNode(group, oneEntity, owner , 1);
		ERModelUtils.createKeyPartFromEntity(node, oneEntity,false);
		
		int many = 1;
		if(manyEntity.isTIBCO_Managed_Entity())
			many = 0;
		// maxOccurs is Integer.MAX_VALUE, so the many side repeats without a practical bound. For
		// example, an unmanaged many entity gives 1..MAX_VALUE.
		node = ERModelUtils.createEntityNode(group, manyEntity, many, Integer.MAX_VALUE);
		ERModelUtils.createKeyPartFromEntity(node, manyEntity,false);
	}

	@Override
	protected boolean isNullOperation() {
		if(super.isNullOperation() || oneParticipant == null || oneEntity == null || 
				manyParticipant == null || manyEntity == null)
			return true;
		
		// The many participant must actually carry many cardinality, or the call is null.
		if(!manyParticipant.isCardinality_is_many() )//only one side is many..
			return true;
		
		// Both participants must share one container.
		if(oneParticipant.eContainer() != manyParticipant.eContainer())//same relatinship only
			return true;
		
		// The shared container is cast to Relationship, and it must be an identity relationship.
		if(!((Relationship)oneParticipant.eContainer()).isIdentity())//not allow none identity relationship for this operation
			return true;
		
		return false;
	}

}
