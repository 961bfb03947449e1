/*
 * Defines the listener's advanced property section, which adds listener-specific controls to those
 * of the subscriber base section. These are a filter-encoding radio group, correlation, message
 * and group ID text fields, and an instance startup delay spinner. The create hooks assign the
 * fields that the matching bind hooks later connect to InteractionConfig features of the input, so
 * creation must come before binding. Batch mode and batch size come from the base section and are
 * bound only when they exist.
 */
package com.tibco.bw.palette.mq.design.listen;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.SubscriberBaseAdvancedPropertySection;
import com.tibco.bw.palette.mq.design.labelproviders.FilterEncodingLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.FilterEncoding;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class ListenerPropertyAdvancedSection extends SubscriberBaseAdvancedPropertySection  {
	protected AttributeBindingField correlationId;
	protected AttributeBindingField messageId;
	protected AttributeBindingField groupId;
	/**
	 * Radio group listing the FilterEncoding enum values, bound without a custom strategy.
	 */
	protected RadioGroupViewer filterEncoding;
	
	@Override
	protected Class<?> getModelClass() {
		return ListenerConfig.class;
	}
	
	@Override
	protected BaseInteractionModelHelper getModelHelper() {
		// Supplies the listener's shared model helper instance rather than creating a new one.
		return DataModelHelper.INSTANCE;
	}

	@Override
	protected void createAdvancedActivyControls(Composite parent, BWFieldFactory fieldFactory) {
		fieldFactory.createLabel(parent, Messages.FilterEncodingLabel, false);
	    filterEncoding = BWFieldFactory.getInstance().createRadioGroupViewer(parent);  
	    filterEncoding.setContentProvider(new EnumeratorContentProvider());
	    filterEncoding.setLabelProvider(new FilterEncodingLabelProvider());
	    filterEncoding.setInput(FilterEncoding.class);
	    filterEncoding.getControl().setToolTipText(Messages.FilterEncodingTooltip);
		
		fieldFactory.createLabel(parent, Messages.CorrelationIdLabel, false);
		// One Text variable is reused for three widgets; each is wrapped in its own string binding
		// field before the variable is reassigned.
		Text text = fieldFactory.createTextBox(parent); 
		text.setToolTipText(Messages.CorrelationIdTooltip);
		correlationId = BWFieldFactory.getInstance().createAttributeBindingField(parent, text, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		fieldFactory.createLabel(parent, Messages.MessageIdLabel, false);
		text = fieldFactory.createTextBox(parent); 
		text.setToolTipText(Messages.MessageIdTooltip);
		messageId = BWFieldFactory.getInstance().createAttributeBindingField(parent, text, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		fieldFactory.createLabel(parent, Messages.GroupIdLabel, false);
		text = fieldFactory.createTextBox(parent); 
		text.setToolTipText(Messages.GroupIdTooltip);
		groupId = BWFieldFactory.getInstance().createAttributeBindingField(parent, text, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
	}
	
	@Override
	protected void bindAdvancedActivityControls(BWBindingManager manager) {
		
		// Used in both directions, so batch size is enabled exactly when batch mode is true, both
		// on load and on user change.
		UpdateValueStrategy batchModeStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				batchSize.getControl().setEnabled((Boolean)value);
				return super.doSet(observableValue, value);
			}
		};
		
		// The base class may not have created batchMode or batchSize, so each is bound only if
		// present.
		if(batchMode != null) {
			manager.bind(batchMode, MqmodelPackage.Literals.INTERACTION_CONFIG__BATCH_MODE, this.getInput(), batchModeStrategy, batchModeStrategy);
		}
		
		if(batchSize != null) {
			manager.bind(batchSize, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__BATCH_SIZE);
		}
		
		manager.bind(correlationId, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__CORR_ID);
		manager.bind(messageId, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__MSG_ID);
		manager.bind(groupId, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GROUP_ID);
		// Filter encoding uses the default strategies, with no enablement side effects.
		manager.bindCustomViewer(filterEncoding, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__FILTER_ENCODING);
	}
	
	@Override
	protected void createAdvancedConnectiondelayControls(Composite parent,
			BWFieldFactory fieldFactory) {
		fieldFactory.createLabel(parent, Messages.InstanceStartupDelayLabel, false);
		// No minimum or maximum is set on this spinner, so SWT's default range applies.
		Spinner spinner = fieldFactory.createSpinner(parent, SWT.SINGLE, SWT.BORDER);
		spinner.setToolTipText(Messages.InstanceStartupDelayTooltip);
		instanceStartupDelay = fieldFactory.createAttributeBindingField(parent, spinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
	}
	
	@Override
	protected void bindAdvancedConnectiondelayControls(
			BWBindingManager manager) {
		// The startup delay spinner is stored in the inherited instanceStartupDelay field and
		// bound to CONNECTION_STARTUP_DELAY.
		manager.bind(instanceStartupDelay, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__CONNECTION_STARTUP_DELAY);
	}
}
