/*
 * General tab for the container activity, which adds no controls or bindings of its own. It relies
 * on the base section and supplies only the ContainerInteraction model class, the shared container
 * model helper and a security-visibility hook that does nothing.
 */
package com.tibco.bw.palette.cics.design.container;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.palette.cics.design.BaseGeneralPropertySection;
import com.tibco.bw.palette.cics.design.BaseInteractionModelHelper;

import org.eclipse.swt.widgets.Composite;

public class ContainerGeneralPropertySection extends BaseGeneralPropertySection {

	protected Class<ContainerInteraction> getModelClass() {
		return ContainerInteraction.class;
	}

	@Override
	protected void createGeneralControls(Composite parent, BWFieldFactory bwFieldFactory) {
	}

	@Override
	protected void bindGeneralControls(BWBindingManager bm) {
	}

	@Override
	public boolean select(Object toTest) {

		return super.select(toTest);
	}

	@Override
	protected BaseInteractionModelHelper getModelHelper() {
		// Returns the same shared helper for every section instance, so defaults for new container
		// activities come from ContainerDataModelHelper.createInstance.
		return ContainerDataModelHelper.INSTANCE;
	}

	/**
	 * Intentionally empty: whatever the pooled flag, this activity's security fields are left as
	 * the base section shows them.
	 */
	@Override
	protected void updateSecurityVisibility(boolean isPooled) {
		
	}
}
