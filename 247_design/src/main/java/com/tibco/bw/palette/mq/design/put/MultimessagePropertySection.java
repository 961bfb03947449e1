/*
 * Builds and binds the multi-message panel of the put activity properties. Besides the controls
 * the shared base section creates, the panel has a segmentation radio group and a maximum segment
 * size spinner. Three update strategies react when multi-message support, segmentation or explicit
 * commit changes. Each one enables or disables the dependent controls and recomputes the syncpoint
 * state before the new value is written. doCreateControl must run before initBindings, because the
 * bindings use the segmentation and segmentMax fields that it assigns.
 */
package com.tibco.bw.palette.mq.design.put;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.AbstractMultimessagePropertySection;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.labelproviders.SegmentationLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.Segmentation;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public class MultimessagePropertySection extends AbstractMultimessagePropertySection{

	protected Class<?> getModelClass() {
		return PutConfig.class;
	}
	
	
	protected void initBindings() {
		final BWBindingManager bindingManager = getBindingManager();
		
		// When multi-message support changes, batch size is enabled only for BATCH, and
		// segmentation is disabled only for CUSTOMSEGMENTED. In every other case the max segment
		// size follows the currently stored segmentation. batchSize is checked for null on every
		// path, but segmentation and segmentMax are not.
		final UpdateValueStrategy multiMessageStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				
				MultiMessageSupport multiMessage = (MultiMessageSupport) value;
				switch (multiMessage) {
				case NONE:
					if (batchSize != null) {
						batchSize.getControl().setEnabled(false);
					}

					segmentation.getControl().setEnabled(true);
					setEnabledMaxSegmentSize(((InteractionConfig) getInput()).getSegmentation());
					break;
				case BATCH:
					if (batchSize != null) {
						batchSize.getControl().setEnabled(true);
					}
					segmentation.getControl().setEnabled(true);
					setEnabledMaxSegmentSize(((InteractionConfig) getInput()).getSegmentation());
					break;
				// Custom segmentation turns off both the max-size control and its binding field,
				// whatever the stored segmentation is.
				case CUSTOMSEGMENTED:
					segmentation.getControl().setEnabled(false);
					segmentMax.getControl().setEnabled(false);
					segmentMax.setEnabled(false);
					if (batchSize != null) {
						batchSize.getControl().setEnabled(false);
					}

					break;
				// BATCHGROUP has no case of its own and arrives here, so it gets the same control
				// states as NONE.
				default:
					if (batchSize != null) {
						batchSize.getControl().setEnabled(false);
					}
					
					segmentation.getControl().setEnabled(true);
					setEnabledMaxSegmentSize(((InteractionConfig) getInput()).getSegmentation());
					break;
				}

				// syncpoint is only offered for batching or explicit commit
				InteractionConfig input = (InteractionConfig) getInput();
				// Unlike the other two strategies, this calls setSyncpointEnabled rather than
				// setSyncpointFlag and ignores segmentation. For example, choosing BATCH enables
				// syncpoint even with explicit commit off, while choosing NONE with explicit
				// commit off disables it.
				setSyncpointEnabled((MultiMessageSupport.BATCH.equals(multiMessage)) || (MultiMessageSupport.BATCHGROUP.equals(multiMessage)) || (input.isExplicitCommit()));
				// Control states are updated before super.doSet stores the value. That is why the
				// new mode comes from the parameter, while getInput() is used only for the other
				// attributes.
				return super.doSet(observableValue, value);
			}
		};
		
		// When segmentation changes, the syncpoint flag is set if the new value is segmented, the
		// stored mode is BATCH or BATCHGROUP, or explicit commit is on. For example, BOTH with
		// mode NONE and no explicit commit still gives true.
		UpdateValueStrategy segmentationStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				InteractionConfig moduleModel = (InteractionConfig) getInput();
				boolean isSegmented = (setEnabledMaxSegmentSize((Segmentation) value));
				setSyncpointFlag((isSegmented) || (moduleModel.getMultiMessageSupport().equals(MultiMessageSupport.BATCH)) || (moduleModel.getMultiMessageSupport().equals(MultiMessageSupport.BATCHGROUP)) || (moduleModel.isExplicitCommit()));
				return super.doSet(observableValue, value);
			}
		};

		// When the explicit commit box changes, the flag is recomputed from the new box value plus
		// the stored mode and segmentation, using the same conditions as the segmentation
		// strategy. Unchecking the box while segmentation is EXPLICIT keeps the flag true.
		UpdateValueStrategy explicitCommitStrategy = new UpdateValueStrategy(){
			protected IStatus doSet(IObservableValue observableValue, Object value){
				InteractionConfig moduleModel = (InteractionConfig)getInput();
				setSyncpointFlag(((Boolean)value) || (moduleModel.getMultiMessageSupport().equals(MultiMessageSupport.BATCH)) || (moduleModel.getMultiMessageSupport().equals(MultiMessageSupport.BATCHGROUP)) || (moduleModel.getSegmentation().equals(Segmentation.EXPLICIT)) || (moduleModel.getSegmentation().equals(Segmentation.BOTH)) );
				return super.doSet(observableValue, value);
			}
		};

		// segmentMax uses default strategies. The other three bindings pass one strategy for both
		// directions, so a value coming from the model also runs doSet and refreshes the dependent
		// controls.
		bindingManager.bind(segmentMax, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__SEGMENT_SIZE_MAX);
		bindingManager.bindCustomViewer(segmentation, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__SEGMENTATION, segmentationStrategy, segmentationStrategy);
		bindingManager.bind(explicitCommitEnabled,MqmodelPackage.Literals.INTERACTION_CONFIG__EXPLICIT_COMMIT,getInput(),explicitCommitStrategy,explicitCommitStrategy);
		bindingManager.bindCustomViewer(multiMessageSupport, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__MULTI_MESSAGE_SUPPORT, multiMessageStrategy, multiMessageStrategy);

	}

	
	/**
	 * Lays out a two-column grid: first the base controls, then the segmentation and max-size
	 * label/field pairs, then the base syncpoint controls. The composite is stored in parent as
	 * well as returned.
	 */
	protected Composite doCreateControl(Composite composite) {
		BWFieldFactory fieldHelper = BWFieldFactory.getInstance();
		parent = fieldHelper.createDynamicComposite(composite, 2);
		baseDoCreateControl(parent, fieldHelper);
		
		fieldHelper.createLabel(parent, Messages.SegmentationLabel, false);
		segmentation = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		segmentation.setContentProvider(new EnumeratorContentProvider());
		segmentation.setLabelProvider(new SegmentationLabelProvider());
		segmentation.setInput(Segmentation.class);
		segmentation.getControl().setToolTipText(Messages.SegmentationMaxTooltip);
		
		fieldHelper.createLabel(parent, Messages.SegmentationMaxLabel, false);
		Spinner maxMessageSizeField = fieldHelper.createSpinner(parent, 4, SWT.BORDER);
		maxMessageSizeField.setToolTipText(Messages.SegmentationMaxTooltip);
		// segmentMax wraps the spinner as an integer attribute field, which is why enabling it
		// touches both getControl() and the field itself.
		this.segmentMax = fieldHelper.createAttributeBindingField(parent,maxMessageSizeField,PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		baseDoCreateSyncflag(parent, fieldHelper);
				
		return parent;
	}
	
	/**
	 * Enables the max segment size only for EXPLICIT or BOTH and returns that decision so callers
	 * can fold it into the syncpoint flag. A null value counts as not segmented, because equals is
	 * called on the constants.
	 */
	protected boolean setEnabledMaxSegmentSize(Segmentation value) {
		boolean isSegmented = (Segmentation.EXPLICIT.equals(value)) || (Segmentation.BOTH.equals(value));
		segmentMax.getControl().setEnabled(isSegmented);
		segmentMax.setEnabled(isSegmented);
		return isSegmented;
	}
}
