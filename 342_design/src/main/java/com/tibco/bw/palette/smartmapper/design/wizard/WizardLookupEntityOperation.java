/*
 * Models a lookup-entity cross-reference call. The constructor resolves both the ER model and the
 * entity from the call's entity path. addXRefNode then writes schema for that entity. With output
 * set, it writes a repeating entity node with key parts. Otherwise it writes a required entity
 * node whose key parts are all optional. A missing entity marks the operation as null.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.palette.smartmapper.design.ERModelUtils;
import com.tibco.bw.palette.smartmapper.design.SMActivityHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class WizardLookupEntityOperation extends WizardOperation {

	private Entity entity;

	public WizardLookupEntityOperation(XRefCall call, boolean nullVersion) {
		super(call, nullVersion);
		ermodel = SMActivityHelper.INSTANCE.getERModelFromERModelPath(call.getEntity(),call);
		entity = SMActivityHelper.INSTANCE.getEntityFromEntityPath(call.getEntity(),call );
		
		// This runs last, after ermodel and entity are assigned from the same path.
		setComplete();
	}

	@Override
	public String getType() {
		return "LOOKUP_ENTITY";
	}

	@Override
	public String getXRefNodeName(String prefix) {
		return "xref_lookup_entity_" + prefix;
	}

	@Override
	public XSDTypeDefinition getXRefNodeType(XSDSchema incoming) {
		return null;
	}

	@Override
	protected void addXRefNode(XSDModelGroup group) {
		if(output){
			XSDModelGroup sequence = ERModelUtils.createRepeatingEntityNode(group, entity);
			ERModelUtils.createKeyPartFromEntity(sequence, entity);
		}else{
			ERModelUtils.createKeyPartWithAllOptionalFromEntity(ERModelUtils.createRequiredEntityNode(group, entity), entity);
		}
	}
	
	@Override
	protected boolean isNullOperation() {
		// Even when the base check passes, an entity path that resolves to no entity makes this a
		// null operation.
		return super.isNullOperation() || entity == null;
	}

}
