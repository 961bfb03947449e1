/*
 * Builds the listener activity's multi-message panel and binds it to the InteractionConfig input.
 * The panel holds a mode radio group, batch size and batch delay spinners, complete-message and
 * ordered check boxes, the syncpoint flag from the base class, and the poison-message controls.
 * doCreateControl must run before initBindings, because the bindings use the fields it assigns.
 * Two update strategies react to changes of the mode and of explicit commit by enabling the batch
 * fields and the syncpoint control. updatePoisonMsgEnablement then recomputes which poison
 * controls are usable from the confirm flag, the poison flag and the mode.
 */
package com.tibco.bw.palette.mq.design.listen;

import com.tibco.bw.core.design.common.field.AttributeBindingFieldImpl;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.AbstractMultimessagePropertySection;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.fields.DestPickerField;
import com.tibco.bw.palette.mq.design.labelproviders.ListenMultiMessageLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class ListenerMultimessagePropertySection extends AbstractMultimessagePropertySection {
	/**
	 * Radio group whose choices are the ListenMultiMessageSupport enum values; it is bound to
	 * LISTEN_MULTI_MESSAGE_SUPPORT through batchModeStrategy.
	 */
	protected RadioGroupViewer multiMessageSupport;
	protected AttributeBindingField poisonMsgThreshold;
	protected AttributeBindingField poisonDest;
	/**
	 * Check box whose value, through filterStrategy, enables or disables the threshold and
	 * destination fields.
	 */
	protected Button enablePoisonMsgDetection;
	/**
	 * Queue picker wrapped by poisonDest; it also listens to that field's clear button.
	 */
	DestPickerField poisonDestPickerField;
	/**
	 * Spinner limited to 0..120 that is usable only in BATCHGROUP mode.
	 */
	protected AttributeBindingField batchDelayInterval;
	
	@Override
	protected Class<?> getModelClass() {
		return ListenerConfig.class;
	}
 
	@Override
	protected void initBindings() {
		BWBindingManager manager = getBindingManager();
		 
		// This strategy is passed for both directions of the mode binding, so it runs when the
		// stored mode loads and when the user picks one.
		UpdateValueStrategy batchModeStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				ListenMultiMessageSupport mode = (ListenMultiMessageSupport) value;
				// Batch size and delay are enabled only for BATCHGROUP; every other mode greys
				// them out.
				batchSize.getControl().setEnabled(ListenMultiMessageSupport.BATCHGROUP.equals(mode));
				batchSize.setEnabled(ListenMultiMessageSupport.BATCHGROUP.equals(mode));
				batchDelayInterval.getControl().setEnabled(ListenMultiMessageSupport.BATCHGROUP.equals(mode));
				InteractionConfig mqConfig = (InteractionConfig)getInput();
				// Syncpoint is turned off only when confirm is off, the mode is not BATCHGROUP and
				// explicit commit is off. For example, confirm false, mode NONE and commit false
				// disable it, and switching to BATCHGROUP enables it again.
				if(!mqConfig.isRequireConfirm() && !ListenMultiMessageSupport.BATCHGROUP.equals(mode) && !mqConfig.isExplicitCommit())
				{
					setSyncpointEnabled(false);
				}
				else
				{	
					setSyncpointEnabled(true);
				}
				// The new mode is passed in because the model is not written until super.doSet
				// below, so reading it from the input here could give the old mode.
				updatePoisonMsgEnablement((ListenMultiMessageSupport) value);
				return super.doSet(observableValue, value);
			}
		};
		
		//Syncpoint stays enabled unless confirm, batch group and explicit commit are all off.
		UpdateValueStrategy syncmodeStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				InteractionConfig mqConfig = (InteractionConfig)getInput();
				// Explicit commit comes from the incoming value, since the model still holds the
				// old one, while the mode is read from the input.
				if(!mqConfig.isRequireConfirm() && !mqConfig.getListenMultiMessageSupport().equals(ListenMultiMessageSupport.BATCHGROUP) && !(Boolean)value)
				{
					setSyncpointEnabled(false);
				}
				else
				{	
					setSyncpointEnabled(true);
				}
				return super.doSet(observableValue, value);
			}
		};


		manager.bind(batchSize, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__BATCH_SIZE);
		manager.bind(batchDelayInterval, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__BATCH_DELAY_INTERVAL);
		// The mode binding is a custom viewer binding, so the strategy is passed explicitly for
		// both directions.
		manager.bindCustomViewer(multiMessageSupport, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__LISTEN_MULTI_MESSAGE_SUPPORT, batchModeStrategy, batchModeStrategy);
		manager.bind(completeMessage, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GROUP_COMPLETE);
		manager.bind(ordered, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GET_ORDERED);
		// This overload takes the feature before the input and uses syncmodeStrategy both ways.
		manager.bind(explicitCommitEnabled,MqmodelPackage.Literals.INTERACTION_CONFIG__EXPLICIT_COMMIT,this.getInput(),syncmodeStrategy,syncmodeStrategy);
		
		// Poison controls are bound after the mode and commit bindings.
		bindPoisenMsgControls(manager);
	}
	
	protected void bindPoisenMsgControls(BWBindingManager manager) {
		UpdateValueStrategy filterStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// Both the binding field and its inner control are toggled to follow the check
				// box. updatePoisonMsgEnablement may afterwards disable them again based on
				// confirm and mode.
				poisonMsgThreshold.getControl().setEnabled((Boolean)value);
				poisonMsgThreshold.setEnabled((Boolean)value);
				poisonDest.setEnabled((Boolean)value);
				poisonDest.getControl().setEnabled((Boolean)value);
				return super.doSet(observableValue, value);
			}
		};
		
		manager.bind(enablePoisonMsgDetection, MqmodelPackage.Literals.INTERACTION_CONFIG__LISTENER_POISON, 
				this.getInput(),filterStrategy,filterStrategy);
		manager.bind(poisonDest, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__LISTENER_POISON_ERROR_QUEUE);
		manager.bind(poisonMsgThreshold, this.getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__LISTENER_POISON_THRESHOLD);
		
		// Gives the picker a title and the activity input.
		poisonDestPickerField.setConnection(Messages.QueuePickerTitle, this.getInput());
		
		// Passing null makes the method read the mode stored in the model, so the initial
		// enablement matches the saved configuration.
		updatePoisonMsgEnablement(null);
	}

	
	@Override
	protected Composite doCreateControl(Composite parent) {
		final BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
		
		// Two-column layout: each row adds a label, then its control.
		this.parent = fieldFactory.createDynamicComposite(parent, 2);
		fieldFactory.createLabel(this.parent, Messages.MultiMessageSupportLabel, false);
		multiMessageSupport = BWFieldFactory.getInstance().createRadioGroupViewer(this.parent);
		multiMessageSupport.setContentProvider(new EnumeratorContentProvider());
		multiMessageSupport.setLabelProvider(new ListenMultiMessageLabelProvider());
		multiMessageSupport.setInput(ListenMultiMessageSupport.class);
	    multiMessageSupport.getControl().setToolTipText(Messages.MultiMessageSupportTooltip);
		
		fieldFactory.createLabel(this.parent, Messages.BatchSizeLabel, false);
		Spinner spinner = fieldFactory.createSpinner(this.parent, SWT.SINGLE, SWT.BORDER);
		spinner.setToolTipText(Messages.BatchSizeTooltip);
		// Batch size must be at least 1, with no practical upper bound.
		spinner.setMaximum(Integer.MAX_VALUE);
		spinner.setMinimum(1);
		batchSize = fieldFactory.createAttributeBindingField(this.parent, spinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		fieldFactory.createLabel(this.parent, Messages.BatchDelayIntervalLabel, false);
		spinner = fieldFactory.createSpinner(this.parent, SWT.SINGLE, SWT.BORDER);
		spinner.setToolTipText(Messages.BatchDelayIntervalTooltip);
		spinner.setMaximum(120);
		spinner.setMinimum(0);
		batchDelayInterval = fieldFactory.createAttributeBindingField(this.parent, spinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		fieldFactory.createLabel(this.parent, Messages.CompleteMessageLabel, false);
		completeMessage = fieldFactory.createCheckBox(this.parent);
		completeMessage.setToolTipText(Messages.CompleteMessageTooltip);
		
		fieldFactory.createLabel(this.parent, Messages.OrderedLabel, false);
		ordered = fieldFactory.createCheckBox(this.parent);
		ordered.setToolTipText(Messages.OrderedTooltip);
		
		// The base class adds the syncpoint/explicit-commit row here, after the ordered check box.
		baseDoCreateSyncflag(this.parent, fieldFactory);
		
		createPoisenMsgControls(this.parent, fieldFactory);
		
		return this.parent;
	}
	
	protected void createPoisenMsgControls(Composite parent, BWFieldFactory fieldFactory) {
		fieldFactory.createLabel(parent,Messages.EnablePoisonMsgsLabel,false);
		enablePoisonMsgDetection = fieldFactory.createCheckBox(parent);
		enablePoisonMsgDetection.setToolTipText(Messages.EnablePoisonMsgsTooltip);
		
		fieldFactory.createLabel(parent, Messages.PoisonMsgsThresholdLabel, false);
		Spinner spinner = fieldFactory.createSpinner(parent, SWT.SINGLE, SWT.BORDER);
		// Threshold must be at least 1; no maximum is set, so the SWT spinner default applies.
		spinner.setMinimum(1);
		spinner.setToolTipText(Messages.PoisonMsgsThresholdTooltip);
		poisonMsgThreshold = fieldFactory.createAttributeBindingField(parent, spinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		fieldFactory.createLabel(parent, Messages.PoisonMsgsDestLabel, false);

		poisonDestPickerField = new DestPickerField(parent);
		poisonDestPickerField.setBackground(parent.getBackground());
		poisonDestPickerField.setToolTipText(Messages.PoisonMsgsDestTooltip);
		// The field is cast to AttributeBindingFieldImpl to reach its clear button, which then
		// also notifies the picker.
		poisonDest = BWFieldFactory.getInstance().createAttributeBindingField(
				parent, poisonDestPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		((AttributeBindingFieldImpl) poisonDest).getClearButton().addSelectionListener(poisonDestPickerField);
	}

	/**
	 * Returns without changes when there is no input. The detection check box needs confirm on and
	 * mode NONE. The destination and threshold also need the poison flag. For example, confirm
	 * true, mode NONE and poison false leave only the check box enabled.
	 */
	private void updatePoisonMsgEnablement(ListenMultiMessageSupport supportMode)
	{
		InteractionConfig mqConfig = (InteractionConfig)getInput();
		if(mqConfig==null)
			return;
		boolean bNone = false;
		// Null means no new mode was supplied, so the mode stored in the model is used.
		if(supportMode==null)
		{
			bNone = ListenMultiMessageSupport.NONE.equals(mqConfig.getListenMultiMessageSupport());
		}
		else
		{
			bNone = ListenMultiMessageSupport.NONE.equals(supportMode);
		}
		enablePoisonMsgDetection.setEnabled(mqConfig.isRequireConfirm() && bNone);
		poisonDest.setEnabled(mqConfig.isRequireConfirm() && mqConfig.isListenerPoison() && bNone);
		poisonDest.getControl().setEnabled(mqConfig.isRequireConfirm() && mqConfig.isListenerPoison() && bNone);
		poisonMsgThreshold.setEnabled(mqConfig.isRequireConfirm() && mqConfig.isListenerPoison() && bNone);
		poisonMsgThreshold.getControl().setEnabled(mqConfig.isRequireConfirm() && mqConfig.isListenerPoison() && bNone);
	}
}
