/*
 * Lays out and binds the multi-message support radio group and the explicit commit and syncpoint
 * check boxes of an InteractionConfig property section. Subclasses create the widgets with
 * baseDoCreateControl and baseDoCreateSyncflag, then call baseInitBindings to bind the radio group
 * to the model's multi-message support attribute. Each value that passes the binding goes through
 * a strategy that sets the batch size field's enablement and recomputes the syncpoint box. The
 * syncpoint box is a read-only result of explicit commit, multi-message support and segmentation,
 * so baseDoCreateSyncflag must run before any value reaches setSyncpointFlag.
 */
package com.tibco.bw.palette.mq.design;

import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.mq.design.labelproviders.MultiMessageLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.Segmentation;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Subclasses assign the fields this class does not create; batchSize may stay null, so the
 * strategy checks it before each use.
 */
public abstract class AbstractMultimessagePropertySection extends AbstractBWTransactionalSection {

	protected DynamicComposite parent;
	protected RadioGroupViewer multiMessageSupport;
	protected AttributeBindingField batchSize;
	protected RadioGroupViewer segmentation;
	protected AttributeBindingField segmentMax;
	protected Button syncpointEnabled;
	protected Button explicitCommitEnabled;
	protected Button completeMessage;
	protected Button ordered;
	protected Label mmsLabel;

	protected void baseInitBindings(final BWBindingManager bindingManager) {
		// One strategy object serves both binding directions, so widget states follow a user's
		// radio choice and also a value loaded from the model.
		final UpdateValueStrategy  decorationSupportStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(final IObservableValue observableValue, final Object value) {
				MultiMessageSupport multiMessageSupport = (MultiMessageSupport) value;
				// BATCH enables the batch size control, NONE disables the control but leaves the
				// field enabled, and any other literal disables both.
				switch (multiMessageSupport) {
				case NONE:
					if(batchSize!=null)
					{
						batchSize.getControl().setEnabled(false);
						batchSize.setEnabled(true);
					}
					break;
				case BATCH:  
					if(batchSize!=null)
					{
						batchSize.getControl().setEnabled(true);
						batchSize.setEnabled(true);
					}
					break;  
				default:
					if(batchSize!=null)
					{
						batchSize.getControl().setEnabled(false);
						batchSize.setEnabled(false);
					}
					break;
				}
				// The new value is passed on so the syncpoint state uses the chosen multi-message
				// support, not the one still stored in the model.
				setSyncpointFlag(value);
				return super.doSet(observableValue, value);
			}
		};
		
		bindingManager.bindCustomViewer(multiMessageSupport, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__MULTI_MESSAGE_SUPPORT, decorationSupportStrategy, decorationSupportStrategy);
	}


	protected Composite baseDoCreateControl(Composite parentComposite, BWFieldFactory bwFieldFactory) {

		mmsLabel = bwFieldFactory.createLabel(parentComposite, Messages.MultiMessageSupportLabel, false);
		multiMessageSupport = BWFieldFactory.getInstance().createRadioGroupViewer(parentComposite);	
		multiMessageSupport.setContentProvider(new EnumeratorContentProvider());
		multiMessageSupport.setLabelProvider(new MultiMessageLabelProvider());
		multiMessageSupport.setInput(MultiMessageSupport.class);
		multiMessageSupport.getControl().setToolTipText(Messages.MultiMessageSupportTooltip);
		return parentComposite;
	}
	
	/**
	 * Explicit commit forces syncpoint on; otherwise it is off only when multi-message support is
	 * NONE and segmentation is NONE or QUEUE_MANAGER. For example, BATCH with segmentation NONE
	 * gives on, and NONE with QUEUE_MANAGER gives off. The argument's type decides which of the
	 * two inputs it replaces; null or any other type reads both from the model.
	 */
	protected void setSyncpointFlag(Object value) {
		InteractionConfig input = (InteractionConfig) getInput();
		if (input == null) {
			return;
		}
		MultiMessageSupport mms = null;
		Segmentation segmentation = null;

		if (value instanceof MultiMessageSupport) {
			mms = (MultiMessageSupport) value;
			segmentation = input.getSegmentation();
		} else if (value instanceof Segmentation) {
			segmentation = (Segmentation) value;
			mms = input.getMultiMessageSupport();
		} else if (value instanceof Boolean) {
			syncpointEnabled.setEnabled(true);
			syncpointEnabled.setSelection((Boolean)value);
			syncpointEnabled.setEnabled(false);
			return;
		} else {
			mms = input.getMultiMessageSupport();
			segmentation = input.getSegmentation();
		}
		if (input.isExplicitCommit()) {
			setSyncpointEnabled(true);
		} else {
		if (MultiMessageSupport.NONE.equals(mms)
				&& (Segmentation.NONE.equals(segmentation) || Segmentation.QUEUE_MANAGER
						.equals(segmentation))) {
			setSyncpointEnabled(false);
		} else {
			setSyncpointEnabled(true);
		}
		}
	}
	
	/**
	 * The box is enabled only around the selection change and disabled again, so it always ends
	 * read-only.
	 */
	protected void setSyncpointEnabled(boolean enabled){
		syncpointEnabled.setEnabled(true);
		syncpointEnabled.setSelection(enabled);		
		syncpointEnabled.setEnabled(false);
	}

	
	protected void baseDoCreateSyncflag(Composite parentComposite, BWFieldFactory bwFieldFactory) {
		bwFieldFactory.createLabel(parentComposite, Messages.ExplicitCommitLabel, false);
		explicitCommitEnabled = bwFieldFactory.createCheckBox(parentComposite);
		explicitCommitEnabled.setToolTipText(Messages.ExplicitCommitTooltip);
		bwFieldFactory.createLabel(parentComposite, Messages.SyncFlagLabel, false);
		syncpointEnabled = bwFieldFactory.createCheckBox(parentComposite);
		syncpointEnabled.setToolTipText(Messages.SyncFlagTooltip);
		syncpointEnabled.setEnabled(false);
		// A null value makes the initial state come entirely from the model.
		setSyncpointFlag(null);
	}
}
