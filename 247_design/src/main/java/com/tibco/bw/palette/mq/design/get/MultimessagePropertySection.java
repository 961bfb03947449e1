/*
 * Builds and binds the multi-message tab of the MQ get activity for a GetConfig model.
 * doCreateControl adds the multi-message radio group, the batch size spinner, the complete and
 * ordered checkboxes and the rows from baseDoCreateSyncflag. initBindings then ties these, plus
 * the inherited explicitCommitEnabled control, to InteractionConfig features. Two update
 * strategies keep the syncpoint flag and batch-size enablement in step with the multi-message
 * choice and the explicit-commit setting.
 */
package com.tibco.bw.palette.mq.design.get;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.AbstractMultimessagePropertySection;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.labelproviders.GetMultiMessageLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class MultimessagePropertySection extends AbstractMultimessagePropertySection {
	
	@Override
	protected Class<?> getModelClass() {
		return GetConfig.class;
	}
	
	protected void initBindings() {
		BWBindingManager bm = getBindingManager();
		UpdateValueStrategy listener = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				GetMultiMessageSupport gmms = (GetMultiMessageSupport)value;
				// Batch size is usable only when BATCHGROUP is chosen; any other choice disables
				// both the spinner and its binding field.
				batchSize.getControl().setEnabled(GetMultiMessageSupport.BATCHGROUP.equals(gmms));
				batchSize.setEnabled(GetMultiMessageSupport.BATCHGROUP.equals(gmms));
				final InteractionConfig input = (InteractionConfig)getInput();
				// Sync point is off only when there is neither batch grouping nor explicit commit.
				// For example, a non-BATCHGROUP choice with explicit commit false sets false,
				// while BATCHGROUP sets true whatever the commit setting.
				if(!GetMultiMessageSupport.BATCHGROUP.equals(gmms) && !input.isExplicitCommit()){
					setSyncpointFlag(new Boolean(false));
				} else {
					setSyncpointFlag(new Boolean(true));
				}
				return super.doSet(observableValue, value);
			}
			
		};
		
		UpdateValueStrategy listenerForComplete = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				final InteractionConfig input = (InteractionConfig)getInput();
				// Applies the same rule from the other side: here the new value is the
				// explicit-commit boolean and the multi-message choice is read from the model, so
				// toggling either control re-evaluates the same flag.
				if (!GetMultiMessageSupport.BATCHGROUP
						.equals(input.getGetMultiMessageSupport())
						&& !((Boolean) value).booleanValue()) {
					setSyncpointFlag(new Boolean(false));
				} else {
					setSyncpointFlag(new Boolean(true));
				}
				return super.doSet(observableValue, value);
			}

		};
		
		bm.bind(batchSize, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__BATCH_SIZE);
		// One strategy serves both directions, so loading a model also sets batch-size enablement
		// and the flag, not only user edits.
		bm.bindCustomViewer(multiMessageSupport, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GET_MULTI_MESSAGE_SUPPORT, listener, listener);
		bm.bind(completeMessage, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GROUP_COMPLETE);
		bm.bind(ordered, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GET_ORDERED);
		bm.bind(explicitCommitEnabled, MqmodelPackage.Literals.INTERACTION_CONFIG__EXPLICIT_COMMIT, getInput(), listenerForComplete, listenerForComplete);
	}
	

	protected Composite doCreateControl(Composite composite) {
		BWFieldFactory factory = BWFieldFactory.getInstance();
		// Assigns the inherited parent composite, which is also returned; the label/control pairs
		// below are added to it in order.
		parent = factory.createDynamicComposite(composite, 2);
		factory.createLabel(parent, Messages.MultiMessageSupportLabel, false);
		multiMessageSupport = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		multiMessageSupport.setContentProvider(new EnumeratorContentProvider());
		multiMessageSupport.setLabelProvider(new GetMultiMessageLabelProvider());
		multiMessageSupport.setInput(GetMultiMessageSupport.class);
		multiMessageSupport.getControl().setToolTipText(Messages.MultiMessageSupportTooltip);
		factory.createLabel(parent, Messages.BatchSizeLabel, false);
		Spinner spinner = factory.createSpinner(parent, SWT.SINGLE, SWT.BORDER);
		spinner.setToolTipText(Messages.BatchSizeTooltip);
		// The range runs from 1 to Integer.MAX_VALUE, so a batch can never be empty.
		spinner.setMaximum(Integer.MAX_VALUE);
		spinner.setMinimum(1);
		batchSize = factory.createAttributeBindingField(parent, spinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		factory.createLabel(parent, Messages.CompleteMessageLabel, false);
		completeMessage = factory.createCheckBox(parent);
		completeMessage.setToolTipText(Messages.CompleteMessageTooltip);
		factory.createLabel(parent, Messages.OrderedLabel, false);
		ordered = factory.createCheckBox(parent);
		ordered.setToolTipText(Messages.OrderedTooltip);

		// Added last so its rows follow the ordered checkbox.
		baseDoCreateSyncflag(parent, factory);
		
		return parent;
	}

}
