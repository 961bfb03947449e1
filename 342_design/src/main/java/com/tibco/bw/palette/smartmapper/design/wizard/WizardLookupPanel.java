/*
 * Builds the editor panel for a lookup call. The base class creates two participant pickers,
 * srpViewer1 labelled input and srpViewer2 labelled output. The panel adds an
 * error-on-empty-result checkbox. setCallInfo binds all three to the XRefCall.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class WizardLookupPanel extends WizardCallPanel {
	
	public static final QName PARTICIPANT_QNAME = SmartmapperConstants.PARTICIPANT_QNAME;
	private Button emptyResultCheckBox;

	public WizardLookupPanel(Composite parent, int style, WizardCallsSection callSection) {
		super(parent, style,callSection);
		createControls();
		

	}
	
	private void createControls() {
		// This creates srpViewer1 and srpViewer2, which setCallInfo uses; it must run before any
		// binding.
		super.initPartsComponments(this, Messages.WIZARDACTIVITY_INPUT_PARTICIPANT, Messages.WIZARDACTIVITY_OUTPUT_PARTICIPANT);
		BWFieldFactory.getInstance().createLabel(this, Messages.WIZARDACTIVITY_ERROR_ON_EMPTY_RESULT,false);
		emptyResultCheckBox =BWFieldFactory.getInstance().createCheckBox(this);
	}
	
	protected void setCallInfo(XRefCall call) {
		super.setCallInfo(call);

		// srpViewer1 feeds the input participant and srpViewer2 the output participant; this
		// pairing matches the label order passed above.
		callSection.getBindingManager().bind(srpViewer1.getSharedResourceText(), SmartmapperPackage.Literals.XREF_CALL__INPUT_PARTICIPANT, call,
				new CallsUpdateValueStrategy(), null);
		callSection.getBindingManager().bind(srpViewer2.getSharedResourceText(), SmartmapperPackage.Literals.XREF_CALL__OUTPUT_PARTICIPANT, call,
				new CallsUpdateValueStrategy(), null);
		// This is the plain lookup's error-on-empty feature, separate from the entity-lookup
		// variant.
		callSection.getBindingManager().bind(emptyResultCheckBox, call, SmartmapperPackage.Literals.XREF_CALL__ERROR_ON_EMPTY_RESULT_OPTION);
	}

	protected String getType() {
		return Messages.WIZARDACTIVITY_CALL_TYPE_LOOKUP;
	}

}
