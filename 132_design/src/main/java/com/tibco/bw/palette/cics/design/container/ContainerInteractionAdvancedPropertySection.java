/*
 * Advanced tab for the container activity, which creates no controls and binds nothing. Building
 * it only posts a status-line note that the advanced options do not apply to CTG operations, and
 * the base section supplies the rest.
 */
package com.tibco.bw.palette.cics.design.container;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.cics.cicsmodel.ContainerInteraction;
import com.tibco.bw.palette.cics.design.BaseAdvancedPropertySection;

import org.eclipse.swt.widgets.Composite;

public class ContainerInteractionAdvancedPropertySection extends BaseAdvancedPropertySection {

	protected Class<ContainerInteraction> getModelClass() {
		return ContainerInteraction.class;
	}
	
	@Override
	protected void createGeneralControls(Composite parent, BWFieldFactory bwFieldFactory) {
		
		BWResourceUtil.showMessageAtStatusLine("Note that the advanced options are not applicable to CTG type operations");
	}

	@Override
	protected void bindGeneralControls(BWBindingManager bm) {
	}	
}
