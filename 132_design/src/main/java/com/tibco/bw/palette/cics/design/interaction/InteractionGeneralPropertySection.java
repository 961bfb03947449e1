/*
 * General tab for the interaction activity, which adds no controls or bindings of its own. It
 * relies on the base section and supplies only the Interaction model class, the shared interaction
 * model helper and a security-visibility hook that does nothing.
 */
package com.tibco.bw.palette.cics.design.interaction;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.cics.cicsmodel.Interaction;
import com.tibco.bw.palette.cics.design.BaseGeneralPropertySection;
import com.tibco.bw.palette.cics.design.BaseInteractionModelHelper;

import org.eclipse.swt.widgets.Composite;

public class InteractionGeneralPropertySection extends BaseGeneralPropertySection {

	protected Class<Interaction> getModelClass() {
		return Interaction.class;
	}

	@Override
	protected void createGeneralControls(Composite parent, BWFieldFactory bwFieldFactory) {
	}

	@Override
	protected void bindGeneralControls(BWBindingManager bm) {	
	}

	/**
	 * Intentionally empty: the pooled flag never changes field visibility on this tab.
	 */
	@Override
	protected void updateSecurityVisibility(boolean isPooled) {
		
	}

	@Override
	public boolean select(Object toTest) {
		
		return super.select(toTest);
	}

	@Override
	protected BaseInteractionModelHelper getModelHelper() {
		// New interaction activities therefore get their defaults from
		// InteractionDataModelHelper.createInstance, including COMMAREA communication.
		return InteractionDataModelHelper.INSTANCE;
	}

}
