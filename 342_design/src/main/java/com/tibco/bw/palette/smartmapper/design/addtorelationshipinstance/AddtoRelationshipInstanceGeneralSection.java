/*
 * Builds the general property panel for the add-to-relationship-instance activity and binds its
 * two controls to the activity's EMF model. doCreateControl lays out a two-column composite
 * holding a participant property field and a show-non-keys check box, and keeps both in fields.
 * initBindings depends on those fields already existing, so it must run after doCreateControl, and
 * it links them to the participant and showNonKeys attributes of the input object.
 */
package com.tibco.bw.palette.smartmapper.design.addtorelationshipinstance;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.smartmapper.design.Messages;
import com.tibco.bw.palette.smartmapper.model.smartmapper.AddtoRelationshipInstance;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.sharedresource.smartmapper.model.helper.SmartmapperConstants;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class AddtoRelationshipInstanceGeneralSection extends AbstractBWTransactionalSection {

	private PropertyField participantField;
	private Button showNonKeysCheckBox;
	
	@Override
	protected Class<?> getModelClass() {
		return AddtoRelationshipInstance.class;
	}
	
	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(composite, Messages.ADDENTRIESTOMAPPINGACTIVITY_PARTICIPANT, true);
		participantField = BWFieldFactory.getInstance().createPropertyField(composite,
                "Property", SmartmapperConstants.PARTICIPANT_QNAME);
		participantField.setDefaultPropertyPrefix("participant");
		BWFieldFactory.getInstance().createLabel(composite, Messages.ADDENTRIESTOMAPPINGACTIVITY_SHOWNONKEYS, false);
		showNonKeysCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
		return composite;
	}

	@Override
	protected void initBindings() {
		// Writes the participant back to the model through the factory's property target-to-model
		// strategy. No model-to-target strategy is passed.
		getBindingManager().bind(participantField,
				SmartmapperPackage.eINSTANCE.getAddtoRelationshipInstance_Participant(), getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// Binds the check box straight to the boolean showNonKeys feature. The model helper sets
		// that feature to true when it creates the instance, so the box starts ticked.
		getBindingManager().bind(showNonKeysCheckBox, getInput(),
				SmartmapperPackage.eINSTANCE.getAddtoRelationshipInstance_ShowNonKeys());
	}

}
