/*
 * Builds the editor panel for a one-to-many mapping maintenance call. The base class creates the
 * "one" and "many" participant pickers; the panel adds a combo of three maintain modes.
 * setCallInfo binds the pickers to the one and many participant features. It binds the combo to
 * the maintain-mode feature, translating between display labels and stored codes.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.XRefCall;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;

public class WizardMaintainMappingOneToManyPanel extends WizardCallPanel {

	public static final QName PARTICIPANT_QNAME = SmartmapperConstants.PARTICIPANT_QNAME;

	private CustomComboViewer optionCombo;
	/**
	 * Each label's array index equals its stored code, and the model-to-combo direction relies on
	 * that.
	 */
	private static String[] options = new String[] {
			"Existing entries must match", 
			"Replace existing entries",
			"Add any new entries" 
		};
	/**
	 * Maps each label to its code; the static block fills it in array order, so "Replace existing
	 * entries" maps to "1".
	 */
	private static Map<String, String> optionValues = new HashMap<String, String>();
	
	static {
		optionValues.put(options[0], "0");
		optionValues.put(options[1], "1");
		optionValues.put(options[2], "2");
		
	}

	public WizardMaintainMappingOneToManyPanel(Composite parent, int style , WizardCallsSection callSection) {
		super(parent, style, callSection);
		createControls();
		
	}

	private void createControls() {

		super.initPartsComponments(this, Messages.WIZARDACTIVITY_PARTICIPANT_ONE, Messages.WIZARDACTIVITY_PARTICIPANT_MANY);
		
		BWFieldFactory.getInstance().createLabel(this,
				Messages.WIZARDACTIVITY_OPTION,false);
		optionCombo = BWFieldFactory.getInstance().createComboViewer(this);
		optionCombo.add(options);
		// The first option is selected before any binding, so a new panel shows "Existing entries
		// must match".
		optionCombo.getValueProperty().setValue(optionCombo, options[0]);
	}
	
	@Override
	protected void setCallInfo(XRefCall call) {
		super.setCallInfo(call);
		
		// srpViewer1 holds the "one" participant, matching the first label passed to
		// initPartsComponments.
		callSection.getBindingManager().bind(srpViewer1.getSharedResourceText(), SmartmapperPackage.Literals.XREF_CALL__ONE_PARTICIPANT, call,
				new CallsUpdateValueStrategy(), null);
		
		// srpViewer2 holds the "many" participant.
		callSection.getBindingManager()
		.bind(srpViewer2.getSharedResourceText(),
				SmartmapperPackage.Literals.XREF_CALL__MANY_PARTICIPANT, call,
				new CallsUpdateValueStrategy(), null);
		
		callSection.getBindingManager()
				.bind(optionCombo.getControl(), SmartmapperPackage.Literals.XREF_CALL__MAINTAIN_MODE, call,
						new UpdateValueStrategy() {
							// Combo to model: the selected label is swapped for its code. A label
							// that is not in the map stores null.
							protected IStatus doSet(IObservableValue observableValue, Object value) {	
								return super.doSet(observableValue, optionValues.get(value));
							}
						},
						new UpdateValueStrategy() {
							
							protected IStatus doSet(IObservableValue observableValue, Object value) {
								// Model to combo: a null mode shows the first option, and
								// otherwise the code is parsed as an index. For example, "2"
								// parses to 2 and shows "Add any new entries". Only "0", "1" and
								// "2" map to a label.
								int index = value == null ? 0 : Integer.valueOf(value.toString());
								return super.doSet(observableValue, options[index]);
							}
						});
		
		
	}

	@Override
	protected String getType() {
		return Messages.WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING_ONE_TO_MANY;
	}
}
