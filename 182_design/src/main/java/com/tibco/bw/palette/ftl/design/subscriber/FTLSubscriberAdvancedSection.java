/*
 * Builds the advanced property page for an FTL subscriber and binds each of its widgets to an
 * attribute of the FTLSubscriber input. doCreateControl lays the widgets out as label and field
 * pairs, and initBindings then links them to the model, so initBindings needs doCreateControl to
 * have run first. The queue size value drives the overflow policy combo: -1 grays it out and
 * disables it, while 0 and positive sizes each load their own policy list. The overflow policy and
 * thread pool combos convert between stored values and display strings through FTLDesignConstants.
 * Two colors are shared by all of this and are freed when the composite is disposed.
 */
package com.tibco.bw.palette.ftl.design.subscriber;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Edits FTLSubscriber objects, as getModelClass reports, and draws its controls and bindings from
 * two base class hooks.
 */
public class FTLSubscriberAdvancedSection extends AbstractBWTransactionalSection {
	
	/**
	 * Each Text or Spinner has a matching AttributeBindingField that wraps it, and the binding
	 * manager binds that field rather than the raw widget.
	 */
	private Text subscriberNameText;
	private AttributeBindingField subscriberNameField;
	
	private Text durableNameText;
	private AttributeBindingField durableNameField;
	
	/**
	 * Has no binding field; it is bound directly with bindCustomViewer.
	 */
	private CustomComboViewer acknowledgementModeViewer;
	
	
	private Spinner dispatcherThreadsSpinner;
	private AttributeBindingField dispatcherThreadsField;
	
	/**
	 * Kept as a field so that the queue size strategy and the initial state code can recolor it.
	 */
	private Label queueOverflowLabel;
	private CustomComboViewer queueOverflowPolicyViewer;
	private Spinner queueSizeSpinner;
	private AttributeBindingField queueSizeField;
	/**
	 * Its control is wrapped by threadPoolMinSizeField, and the value is bound through that field
	 * with string conversion in both directions.
	 */
	private CustomComboViewer  threadPoolMinSizeViewer;
	private AttributeBindingField threadPoolMinSizeField;
	
	private Text retryDurationText;
	private AttributeBindingField retryDurationField;
	
	/**
	 * Created once in the constructor and disposed by the listener set up in doCreateControl, so
	 * they stay valid only while that composite lives.
	 */
	private Color blackColor;
    private Color grayColor;
	
	public FTLSubscriberAdvancedSection() {
		super();
		blackColor = new Color(null, 0, 0, 0);
		grayColor = new Color(null, 150, 150, 150);
	}

	@Override
	protected void initBindings() {
		// Each bind links a field to the named feature of the current input.
		getBindingManager().bind(subscriberNameField, getInput(),FtlPackage.Literals.FTL_SUBSCRIBER__SUBSCRIBER_NAME);
		getBindingManager().bind(durableNameField, getInput(),FtlPackage.Literals.FTL_SUBSCRIBER__DURABLE_NAME);
		getBindingManager().bindCustomViewer(acknowledgementModeViewer, getInput(),FtlPackage.Literals.FTL_SUBSCRIBER__ACKNOWLEDGEMENT_MODE);
		
		
		getBindingManager().bind(dispatcherThreadsField, getInput(),FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS);
		
		
		
		// Runs when a queue size value is set and updates the overflow policy combo before passing
		// the value on. For example, 10 loads the list meant for sizes above 0, 0 loads the full
		// list, and -1 shows the none text and disables the combo.
		UpdateValueStrategy queueSizeStrategy = new UpdateValueStrategy() {
			
			/* (non-Javadoc)
			 * @see org.eclipse.core.databinding.UpdateValueStrategy#doSet(org.eclipse.core.databinding.observable.value.IObservableValue, java.lang.Object)
			 */
			@Override
			protected IStatus doSet(IObservableValue value, Object newValue) {
				if (newValue instanceof Integer) {
					int intValue = ((Integer)newValue).intValue();
					
					// -1 marks a queue with no overflow policy, so the combo is shown as none and
					// cannot be changed.
					if (intValue == -1) {
						queueOverflowLabel.setForeground(grayColor);
						queueOverflowPolicyViewer.getControl().setForeground(grayColor);
						queueOverflowPolicyViewer.getControl().setText(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY);
						queueOverflowPolicyViewer.getControl().setEnabled(false);
					} else {
						queueOverflowLabel.setForeground(blackColor);
						queueOverflowPolicyViewer.getControl().setForeground(blackColor);
						
						// check if current selection is valid
						String text = queueOverflowPolicyViewer.getControl().getText();
						if (intValue > 0) {
							queueOverflowPolicyViewer.setInput(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICIES_QUEUE_SIZE_GREATER_THAN_0);
						} else {
							queueOverflowPolicyViewer.setInput(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICIES);
						}
						
						// When the combo held the none text or was blank, which happens for
						// example when the size moves from -1 to 5, it defaults to the new-discard
						// display text. Any other text is left as it is.
						if (text != null && ( text.equals(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY ) || (text.trim().equals("")))) {
							queueOverflowPolicyViewer.getControl().setText(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NEW_DISPLAY);
						}
						queueOverflowPolicyViewer.getControl().setEnabled(true);
						
						// Called only on this non -1 path.
						refresh();
						
						
					}
					
				}
				// Values that are not Integer skip all of the UI changes and pass through
				// unchanged.
				return super.doSet(value, newValue);
			}
			
		};
		
		// Maps a display string from the combo to its stored value with getValue. Non-string
		// values are passed on unchanged.
		UpdateValueStrategy overflowPolicyValueStrategy = new UpdateValueStrategy() {
			
			/* (non-Javadoc)
			 * @see org.eclipse.core.databinding.UpdateValueStrategy#doSet(org.eclipse.core.databinding.observable.value.IObservableValue, java.lang.Object)
			 */
			@Override
			protected IStatus doSet(IObservableValue value, Object newValue) {
				if (newValue instanceof String) {
					String stringValue = (String)newValue;
					newValue = FTLDesignConstants.INSTANCE.getValue(stringValue);
				}
				return super.doSet(value, newValue);
			}
			
		};
		// The reverse of the strategy above: it turns a stored value into its display string with
		// getDisplayValue.
		UpdateValueStrategy overflowPolicyDisplayStrategy = new UpdateValueStrategy() {
			
			/* (non-Javadoc)
			 * @see org.eclipse.core.databinding.UpdateValueStrategy#doSet(org.eclipse.core.databinding.observable.value.IObservableValue, java.lang.Object)
			 */
			@Override
			protected IStatus doSet(IObservableValue value, Object newValue) {
				if (newValue instanceof String) {
					String stringValue = (String)newValue;
					newValue = FTLDesignConstants.INSTANCE.getDisplayValue(stringValue);
				}
				return super.doSet(value, newValue);
			}
			
		};
		// Only one custom strategy is given here; the other direction is null.
		getBindingManager().bind(queueSizeField,FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_SIZE,getInput(),queueSizeStrategy,null);
		getBindingManager().bindCustomViewer(queueOverflowPolicyViewer, getInput(),FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY,overflowPolicyValueStrategy,overflowPolicyDisplayStrategy);
		
		
		// Uses the same pair of display and value conversions as the overflow policy, applied here
		// to the thread pool minimum size.
		UpdateValueStrategy threadPoolMinSizeValueStrategy = new UpdateValueStrategy() {
			
			/* (non-Javadoc)
			 * @see org.eclipse.core.databinding.UpdateValueStrategy#doSet(org.eclipse.core.databinding.observable.value.IObservableValue, java.lang.Object)
			 */
			@Override
			protected IStatus doSet(IObservableValue value, Object newValue) {
				if (newValue instanceof String) {
					String stringValue = (String)newValue;
					newValue = FTLDesignConstants.INSTANCE.getValue(stringValue);
				}
				return super.doSet(value, newValue);
			}
			
		};
		UpdateValueStrategy threadPoolMinSizeDisplayStrategy = new UpdateValueStrategy() {
			
			/* (non-Javadoc)
			 * @see org.eclipse.core.databinding.UpdateValueStrategy#doSet(org.eclipse.core.databinding.observable.value.IObservableValue, java.lang.Object)
			 */
			@Override
			protected IStatus doSet(IObservableValue value, Object newValue) {
				if (newValue instanceof String) {
					String stringValue = (String)newValue;
					newValue = FTLDesignConstants.INSTANCE.getDisplayValue(stringValue);
				}
				return super.doSet(value, newValue);
			}
			
		};
		// This bind puts the feature before the input, unlike the simpler bind calls.
		getBindingManager().bind(threadPoolMinSizeField,FtlPackage.Literals.FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE,getInput(),threadPoolMinSizeValueStrategy,threadPoolMinSizeDisplayStrategy);
		
		
		// determine the label and enable/disable state
		EObject input = getInput();
		// The strategy above runs only when a value is set, so the starting enabled state and
		// colors are applied here from the model. This path does not change the combo's list or
		// text.
		if ((input != null) && (input instanceof FTLSubscriber)) {
			FTLSubscriber subscriber = (FTLSubscriber)input;
			if (subscriber.getQueueSize() == -1) {
				queueOverflowLabel.setForeground(grayColor);
		        queueOverflowPolicyViewer.getControl().setForeground(grayColor);
		        queueOverflowPolicyViewer.getControl().setEnabled(false);
			} else {
				queueOverflowLabel.setForeground(blackColor);
		        queueOverflowPolicyViewer.getControl().setForeground(blackColor);
		        queueOverflowPolicyViewer.getControl().setEnabled(true);
			}
			
			// -- fix the thread pool size value on display
			String threadPoolMinSize = subscriber.getThreadPoolMinSize();
			String displayValue = FTLDesignConstants.INSTANCE.getDisplayValue(threadPoolMinSize);
			if (displayValue != null) {
				threadPoolMinSizeViewer.getControl().setText(displayValue);
			}
		}
		
		// Bound after the initial state block, with no conversion.
		getBindingManager().bind(retryDurationField, getInput(),FtlPackage.Literals.FTL_SUBSCRIBER__RETRY_DURATION);
		
		
	}
	

	@Override
	protected Composite doCreateControl(Composite parent) {

		// Two columns, so each row holds one label followed by its field.
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		// Frees the shared colors together with the composite. The strategies must not run after
		// this point, since they use these colors.
		composite.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				blackColor.dispose();
				grayColor.dispose();
			}
		});
		
		// Label texts come from the model helper's provider, looked up by each feature.
		ILabelProvider labelProvider = FTLSubscriberModelHelper.INSTANCE.getLabelProvider();
		
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__SUBSCRIBER_NAME), false);
		subscriberNameText = BWFieldFactory.getInstance().createTextBox(composite);
		subscriberNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite,
				subscriberNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__DURABLE_NAME), false);
		durableNameText = BWFieldFactory.getInstance().createTextBox(composite);
		durableNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite,
				durableNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		
		
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__ACKNOWLEDGEMENT_MODE), false);
		acknowledgementModeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		// The items are cast to String in getText, so SUBSCRIBER_ACKNOWLEDGEMENT_MODES must hold
		// strings. Each one is shown by its display value.
		acknowledgementModeViewer.setContentProvider(new ArrayContentProvider());
		acknowledgementModeViewer.setInput(FTLDesignConstants.SUBSCRIBER_ACKNOWLEDGEMENT_MODES);
		acknowledgementModeViewer.setLabelProvider(new LabelProvider(){

			/* (non-Javadoc)
			 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
			 */
			@Override
			public String getText(Object element) {
				String stringValue = (String) element;
				return FTLDesignConstants.INSTANCE.getDisplayValue(stringValue);
			}
			
		});
		
		
		
		
		
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS), false);
		dispatcherThreadsSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, SWT.BORDER);
		// At least one dispatcher thread is required.
		dispatcherThreadsSpinner.setMinimum(1);
		dispatcherThreadsField = BWFieldFactory.getInstance().createAttributeBindingField(
		        composite, dispatcherThreadsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		
		
		
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_SIZE), false);
		queueSizeSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, SWT.BORDER);
		// A minimum of -1 lets the spinner reach the value that disables the overflow policy.
		queueSizeSpinner.setMinimum(-1);
		queueSizeField = BWFieldFactory.getInstance().createAttributeBindingField(
		        composite, queueSizeSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		
		
		
		
		// create queue overflow discard policy label and combo box
        queueOverflowLabel = BWFieldFactory.getInstance().createLabel(composite,
            labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY), false);
		

		queueOverflowPolicyViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		queueOverflowPolicyViewer.setContentProvider(new ArrayContentProvider());
		// Starts with the full policy list; the queue size strategy swaps it when the size
		// changes.
		queueOverflowPolicyViewer.setInput(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICIES);
		queueOverflowPolicyViewer.setLabelProvider(new LabelProvider(){

			/* (non-Javadoc)
			 * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
			 */
			@Override
			public String getText(Object element) {
				String stringValue = (String) element;
				return FTLDesignConstants.INSTANCE.getDisplayValue(stringValue);
			}
			
		});
		
		
		
		
		
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE), false);
		threadPoolMinSizeViewer = BWFieldFactory.getInstance().createComboViewer(composite, SWT.BORDER);
		threadPoolMinSizeViewer.setContentProvider(new ArrayContentProvider());
		// The plain LabelProvider shows the items as they are; the mapping between stored and
		// display values is done only by the bound strategies and by initBindings.
		threadPoolMinSizeViewer.setLabelProvider(new LabelProvider());
		threadPoolMinSizeViewer.setInput(FTLDesignConstants.THREAD_POOL_SIZES);
		
		threadPoolMinSizeField = BWFieldFactory.getInstance().createAttributeBindingField(
		        composite, threadPoolMinSizeViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		
		
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__RETRY_DURATION), false);
		retryDurationText = BWFieldFactory.getInstance().createTextBox(composite);
		retryDurationField = BWFieldFactory.getInstance().createAttributeBindingField(composite,
				retryDurationText, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		
		
		
		
		
		
		
		
		// Returns the parent, not the new composite.
		return parent;
		
	}

	@Override
	protected Class<?> getModelClass() {
		return FTLSubscriber.class;
	}

}
