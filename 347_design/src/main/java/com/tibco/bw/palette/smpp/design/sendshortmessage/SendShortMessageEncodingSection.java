/*
 * Builds the encoding property page of the send short message activity: an alphabet combo and a
 * message class combo, each wrapped by an attribute binding field and bound to its
 * SendShortMessage feature. doCreateControl must run before initBindings, which binds the combos
 * and fields that doCreateControl assigns.
 */
package com.tibco.bw.palette.smpp.design.sendshortmessage;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.smpp.model.resource.Messages;
import com.tibco.bw.palette.smpp.model.smpp.SendShortMessage;
import com.tibco.bw.palette.smpp.model.smpp.SmppPackage;
import com.tibco.bw.tools.smpp.common.util.DataCodingHelper;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * The encoding properties for sending a short message.
 */
public class SendShortMessageEncodingSection extends AbstractBWTransactionalSection {

	private AttributeBindingField alphabetField;
	private CustomComboViewer alphabetCombo;

	private CustomComboViewer messageClassCombo;
	private AttributeBindingField messageClassField;

	@Override
	protected Class<?> getModelClass() {
		return SendShortMessage.class;
	}

	protected void initBindings() {

		// The combos use the factory's property target-to-model strategy and pass null for the
		// other strategy, unlike the advanced section, which binds its combos through the plain
		// overload.
		getBindingManager().bindCustomViewer(alphabetCombo, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__ALPHABET,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		// The field is bound to the same feature as its combo, so both edit one alphabet value.
		getBindingManager().bind(alphabetField, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__ALPHABET);

		getBindingManager().bindCustomViewer(messageClassCombo, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__MESSAGE_CLASS,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(messageClassField, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__MESSAGE_CLASS);
	}

	/**
	 * Create controls.
	 */
	@Override
	protected Composite doCreateControl(Composite parent) {

		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		alphabetCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		alphabetCombo.setContentProvider(new ArrayContentProvider());
		// Alphabet choices come from DataCodingHelper's list of labels supported for sending, so
		// that list defines what the combo offers.
		alphabetCombo.setInput(DataCodingHelper.getSupportedSendAlphabetLabels());

		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_ALPHABET, false);
		// Built from the combo's control, so the combo has to exist first.
		alphabetField = BWFieldFactory.getInstance().createAttributeBindingField(composite, alphabetCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		messageClassCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		messageClassCombo.setContentProvider(new ArrayContentProvider());
		// Message class choices are five literal labels, from None through Class 3.
		messageClassCombo.setInput(new String[] { "None", "Class 0", "Class 1", "Class 2", "Class 3" });

		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_MESSAGECLASS, false);
		messageClassField = BWFieldFactory.getInstance().createAttributeBindingField(composite, messageClassCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		return composite;
	}
}
