/*
 * Builds the advanced property page of the send short message activity and keeps it in step with
 * the SendShortMessage model. doCreateControl lays out seven attributes. Each one gets a combo
 * viewer filled from a fixed list, a label, and an attribute binding field built around that
 * combo's control. initBindings then binds each combo and its field to the same model feature, so
 * it relies on doCreateControl having assigned every field first. Only the message content holder
 * binding uses a custom strategy, and that strategy calls refreshState after each set.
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
import com.tibco.bw.tools.smpp.common.util.ConfigurationHelper;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * The section which provides the advanced options for sending a short message.
 */
public class SendShortMessageAdvancedSection extends AbstractBWTransactionalSection {

	// combo + attribute
	private AttributeBindingField sourceTypeOfNumberField;
	/**
	 * Each attribute has a combo for picking one of the listed values and a binding field wrapping
	 * that combo. Both are bound to the same model feature in initBindings.
	 */
	private AttributeBindingField destTypeOfNumberField;
	private CustomComboViewer sourceTypeOfNumberCombo;
	private CustomComboViewer destTypeOfNumberCombo;

	// combo + attribute
	private AttributeBindingField sourceNumericPlanField;
	private AttributeBindingField destNumericPlanField;
	private CustomComboViewer sourceNumericPlanCombo;
	private CustomComboViewer destNumericPlanCombo;

	private AttributeBindingField deliveryReceiptField;
	private CustomComboViewer deliveryReceiptCombo;

	private AttributeBindingField messageContentHolderField;
	private CustomComboViewer messageContentHolderCombo;

	private AttributeBindingField messageSegmentReferenceField;
	private CustomComboViewer messageSegmentReferenceCombo;

	@Override
	protected Class<?> getModelClass() {
		// Ties the section to SendShortMessage, the type whose SEND_SHORT_MESSAGE__ features are
		// bound below.
		return SendShortMessage.class;
	}
	
	private void refreshState(){
		
	}

	protected void initBindings() {

		// refresh the section state whenever the bound value is set
		UpdateValueStrategy targetToModelUpdate = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// The value is stored by the default strategy first, so refreshState runs against
				// the updated model. The store's status is returned unchanged, so a failed set
				// still reports its error.
				IStatus status = super.doSet(observableValue, value);
				refreshState();
				return status;
			}
		};		
		
		// Type of number and numbering plan are bound through their combos and their binding
		// fields.
		getBindingManager().bindCustomViewer(sourceTypeOfNumberCombo, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__SOURCE_TYPE_OF_NUMBER);
		// Each feature is bound twice: once through the combo viewer and once through the binding
		// field built on it. The pairs below follow the same pattern.
		getBindingManager().bind(sourceTypeOfNumberField, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__SOURCE_TYPE_OF_NUMBER);
		getBindingManager().bindCustomViewer(destTypeOfNumberCombo, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__DEST_TYPE_OF_NUMBER);
		getBindingManager().bind(destTypeOfNumberField, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__DEST_TYPE_OF_NUMBER);

		getBindingManager().bindCustomViewer(sourceNumericPlanCombo, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__SOURCE_NUMERIC_PLAN_INDICATOR);
		getBindingManager().bind(sourceNumericPlanField, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__SOURCE_NUMERIC_PLAN_INDICATOR);
		getBindingManager().bindCustomViewer(destNumericPlanCombo, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__DEST_NUMERIC_PLAN_INDICATOR);
		getBindingManager().bind(destNumericPlanField, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__DEST_NUMERIC_PLAN_INDICATOR);

		getBindingManager().bindCustomViewer(deliveryReceiptCombo, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT);
		getBindingManager().bind(deliveryReceiptField, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__DELIVERY_RECEIPT);
		
	    // Only this binding gets the refreshing strategy, and the same instance is passed in both
	    // strategy arguments, so refreshState runs when this feature's value is set. The other
	    // bindings use the overloads without strategies.
	    getBindingManager().bindCustomViewer(messageContentHolderCombo, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER,targetToModelUpdate,targetToModelUpdate);

	    getBindingManager().bind(messageContentHolderField, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__MESSAGE_CONTENT_HOLDER);

	    getBindingManager().bindCustomViewer(messageSegmentReferenceCombo, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE);
	    getBindingManager().bind(messageSegmentReferenceField, getInput(), SmppPackage.Literals.SEND_SHORT_MESSAGE__MESSAGE_SEGMENT_REFERENCE);
	    
		// Runs once after all bindings exist, so the section state is set even if the content
		// holder value never changes.
		refreshState();
	}

	/**
	 * Create controls.
	 */
	@Override
	protected Composite doCreateControl(Composite parent) {

		// Two-column composite; each combo, label and binding field is added to it in turn.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);

		sourceTypeOfNumberCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		sourceTypeOfNumberCombo.setContentProvider(new ArrayContentProvider());
		// Type of number choices come from ConfigurationHelper, and the same list also feeds the
		// destination type of number combo below.
		sourceTypeOfNumberCombo.setInput(ConfigurationHelper.TypeOfNumberValues);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_SOURCETYPEOFNUMBER, false);
		// The binding field is built from the combo's control, so the combo must be created before
		// it. STRING_PRIMITIVE and true are passed the same way for every attribute in this
		// section.
		sourceTypeOfNumberField = BWFieldFactory.getInstance().createAttributeBindingField(composite, sourceTypeOfNumberCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		sourceNumericPlanCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		sourceNumericPlanCombo.setContentProvider(new ArrayContentProvider());
		// The numbering plan indicator list is shared with the destination numbering plan combo
		// below.
		sourceNumericPlanCombo.setInput(ConfigurationHelper.NumericPlanIndicatorValues);

		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_SOURCENUMBERINGPLANINDICATOR, false);
		sourceNumericPlanField = BWFieldFactory.getInstance().createAttributeBindingField(composite, sourceNumericPlanCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		destTypeOfNumberCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		destTypeOfNumberCombo.setContentProvider(new ArrayContentProvider());
		destTypeOfNumberCombo.setInput(ConfigurationHelper.TypeOfNumberValues);
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_DESTTYPEOFNUMBER, false);
		destTypeOfNumberField = BWFieldFactory.getInstance().createAttributeBindingField(composite, destTypeOfNumberCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		destNumericPlanCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		destNumericPlanCombo.setContentProvider(new ArrayContentProvider());
		destNumericPlanCombo.setInput(ConfigurationHelper.NumericPlanIndicatorValues);

		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_DESTNUMBERINGPLANINDICATOR, false);
		destNumericPlanField = BWFieldFactory.getInstance().createAttributeBindingField(composite, destNumericPlanCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		deliveryReceiptCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		deliveryReceiptCombo.setContentProvider(new ArrayContentProvider());
		// Delivery receipt choices are literal labels defined here rather than in
		// ConfigurationHelper, so editing their text changes what the combo offers.
		deliveryReceiptCombo.setInput(new String[] {"Disabled", "Failure", "Success or failure"});
		
		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_DELIVERYRECEIPT, false);
		deliveryReceiptField = BWFieldFactory.getInstance().createAttributeBindingField(composite, deliveryReceiptCombo.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		messageContentHolderCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		messageContentHolderCombo.setContentProvider(new ArrayContentProvider());
		// These three labels are the only content holder choices. This is the one feature whose
		// changes trigger refreshState.
		messageContentHolderCombo.setInput(new String[] {"Automatic", "Body", "Payload"});

		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_MESSAGECONTENTHOLDER, false);
		messageContentHolderField = BWFieldFactory.getInstance().createAttributeBindingField(composite, messageContentHolderCombo.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		messageSegmentReferenceCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		messageSegmentReferenceCombo.setContentProvider(new ArrayContentProvider());
		// Segment reference choices are likewise literal labels.
		messageSegmentReferenceCombo.setInput(new String[] {"UDH", "TLV", "Disabled"});

		BWFieldFactory.getInstance().createLabel(composite, Messages.SENDSHORTMESSAGE_MESSAGESEGMENTREFERENCE, false);
		messageSegmentReferenceField = BWFieldFactory.getInstance().createAttributeBindingField(composite, messageSegmentReferenceCombo.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		// The composite holding all seven rows is the root control handed back for the page.
		return composite;
	}
}
