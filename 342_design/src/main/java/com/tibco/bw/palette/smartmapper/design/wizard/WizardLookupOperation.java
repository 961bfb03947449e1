/*
 * Models a lookup call between an input and an output participant. The constructor resolves the
 * input participant and takes the ER model from it. It then resolves both participants' entities
 * by name in that model. addXRefNode writes a required input-entity node and, when output is set,
 * an optional or repeating output-entity node. isNullOperation accepts the call only if everything
 * resolved and both participants sit in the same container.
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

public class WizardLookupOperation extends WizardOperation {

	private Entity inputEntity;
	private Entity outputEntity;
	private Participant outputParticipant;
	private Participant inputParticipant;

	public WizardLookupOperation(XRefCall call, boolean nullVersion) {
		super(call, nullVersion);

		inputParticipant = SMActivityHelper.INSTANCE.getParticipantFromParticipantPath(call.getInputParticipant(),call);
		if(inputParticipant != null){

			// Only the input participant supplies the model; the output entity below is looked up
			// in this same model, not in the output participant's own.
			this.ermodel = inputParticipant.getERModel();
			if(this.ermodel != null && inputParticipant.getEntity() != null)
				inputEntity = this.ermodel.getEntityByName(inputParticipant.getEntity());
		}
		
		outputParticipant = SMActivityHelper.INSTANCE.getParticipantFromParticipantPath(call.getOutputParticipant(),call);
		if(outputParticipant != null){
			if(this.ermodel != null && outputParticipant.getEntity() != null)
				outputEntity = this.ermodel.getEntityByName(outputParticipant.getEntity());
		}
		
		setComplete();
	}

	@Override
	public String getType() {
		return "LOOKUP";
	}

	@Override
	public String getXRefNodeName(String prefix) {
		return "xref_lookup_" + prefix;
	}

	@Override
	public XSDTypeDefinition getXRefNodeType(XSDSchema incoming) {
		return null;
	}

	@Override
	protected void addXRefNode(XSDModelGroup group) {
		// The input entity node is always required, whatever the output setting.
		ERModelUtils.createKeyPartFromEntity(ERModelUtils.createRequiredEntityNode(group, inputEntity), inputEntity,false,true);
		
		if(output ){
			XSDModelGroup p;
			// An output participant that is single and in a non-"association" relationship gets an
			// optional node. For example, cardinality one with any other relationship type gives
			// an optional node, while cardinality many, or an "association" relationship, gives a
			// repeating one. The cast expects the input participant's container to be a
			// Relationship.
			if(! outputParticipant.isCardinality_is_many() && ! "association".equals(((Relationship)inputParticipant.eContainer()).getRelationship_Type())){
				p = ERModelUtils.createOptionalEntityNode(group, outputEntity);
			}else{
				p = ERModelUtils.createRepeatingEntityNode(group, outputEntity);
			}
			ERModelUtils.createKeyPartFromEntity(p, outputEntity);
		}
	}

	@Override
	protected boolean isNullOperation() {
		if(super.isNullOperation() ||
			inputParticipant == null || this.inputEntity == null || 
			outputParticipant == null || this.outputEntity == null)
			return true;
		
		// Participants under the same container give a valid one-side lookup; otherwise the call
		// is null.
		if(inputParticipant.eContainer() == outputParticipant.eContainer())
			return false;/*One side lookup*/
		return true;
	}

}
