/*
 * Shows the editing panel for a maintain-mapping call. The base panel is built with two
 * participant pickers, and when a call is set, each picker's text is bound to the call's first or
 * second participant. getType reports the maintain-mapping call type.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public class WizardMaintainMappingPanel extends WizardCallPanel {
	
	public static final QName PARTICIPANT_QNAME = SmartmapperConstants.PARTICIPANT_QNAME;


	public WizardMaintainMappingPanel(Composite parent, int style, WizardCallsSection section){
		super(parent, style, section);
		// Builds the participant parts right after the base constructor, so the pickers exist
		// before setCallInfo binds them.
		initComponents();
	}
	
	private void initComponents(){
		// The participant message is passed for both text arguments.
		super.initPartsComponments(this, Messages.WIZARDACTIVITY_PARTICIPANT, Messages.WIZARDACTIVITY_PARTICIPANT);
	}
	
	/* (non-Javadoc)
	 * @see com.tibco.bw.palette.smartmapper.design.wizard.WizardCallPanel#setCallInfo(com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall)
	 */
	@Override
	protected void setCallInfo(XRefCall call) {
		super.setCallInfo(call);
		// The first picker feeds participant1 and the second feeds participant2, both through
		// CallsUpdateValueStrategy, after the base call handling has run.
		callSection.getBindingManager().bind(srpViewer1.getSharedResourceText(), SmartmapperPackage.Literals.XREF_CALL__PARTICIPANT1, call, new CallsUpdateValueStrategy(), null);
		callSection.getBindingManager().bind(srpViewer2.getSharedResourceText(), SmartmapperPackage.Literals.XREF_CALL__PARTICIPANT2, call, new CallsUpdateValueStrategy(), null);
	}

	@Override
	protected String getType() {
		return Messages.WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING;
	}

}
