/*
 * Builds and binds the advanced property page for an FTL subscriber: a spinner for dispatcher
 * threads, a spinner for queue size, a combo for the queue overflow discard policy and an editable
 * combo for the minimum thread pool size. doCreateControl creates the widgets and the two colors,
 * and initBindings then wires them to the FTLSubscriber input, so it relies on those fields
 * already being set. A queue size of -1 greys out and disables the overflow policy combo, both
 * when the binding sets a new size and once at bind time from the model. Policy and thread pool
 * values pass between stored and display strings through FTLDesignConstants.INSTANCE.
 */
package com.tibco.bw.cloud.palette.ftl.design.subscriber;

import com.tibco.bw.cloud.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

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

public class FTLSubscriberAdvancedSection extends AbstractBWTransactionalSection {

	private Spinner dispatcherThreadsSpinner;
	private AttributeBindingField dispatcherThreadsField;

	/**
	 * Kept as a field, unlike the other labels, because its color follows the queue size.
	 */
	private Label queueOverflowLabel;

	private CustomComboViewer queueOverflowViewer;

	private Spinner queueSizeSpinner;
	private AttributeBindingField queueSizeField;

	private CustomComboViewer threadPoolMinSizeViewer;
	private AttributeBindingField threadPoolMinSizeField;

	/**
	 * Created in doCreateControl and disposed with its composite; black marks the overflow policy
	 * as usable, gray as switched off.
	 */
	private Color blackColor;
	private Color grayColor;

	@Override
	protected void initBindings() {
		getBindingManager().bind(dispatcherThreadsField, getInput(), FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS);

		// Runs whenever this binding sets the queue size; an Integer of -1 disables the overflow
		// combo and forces its text to the none display, while any other Integer re-enables it.
		// Values that are not Integers go straight to the default set.
		UpdateValueStrategy queueSizeStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue value, Object newValue) {
				if (newValue instanceof Integer  ) {
					Integer intValue = (Integer) newValue;
                    if (intValue==-1) {
                        queueOverflowLabel.setForeground(grayColor);
                        queueOverflowViewer.getControl().setForeground(grayColor);
                        queueOverflowViewer.getControl().setText(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY);
 
                        queueOverflowViewer.getControl().setEnabled(false);
                        
					} else {
					    queueOverflowLabel.setForeground(blackColor);
                        queueOverflowViewer.getControl().setForeground(blackColor);
                        
                        String text = queueOverflowViewer.getControl().getText();
                        if(null!=text) {
                            // Example: the size changes from -1 to 100 while the combo still shows
                            // the none display, so the text becomes the new-message discard
                            // display; blank text is replaced the same way, while any other chosen
                            // policy is kept.
                            if(text.equals(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY) || text.trim().equals("")) {
                                queueOverflowViewer.getControl().setText(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NEW_DISPLAY);
                            }
                        }    
                        queueOverflowViewer.getControl().setEnabled(true);
                        refresh();
					}
				}
				// The widget changes above happen before the value itself is written.
				return super.doSet(value, newValue);
			}
		};
		
		// Turns a display string back into its stored value through getValue; the display strategy
		// below does the reverse with getDisplayValue, so the model keeps stored values while the
		// combo shows display text.
		UpdateValueStrategy policyValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue value, Object o) {
				Object toSet = o;
				if(o instanceof String) {
					String displayValue = (String) o;
					toSet = FTLDesignConstants.INSTANCE.getValue(displayValue);
				} 
				return super.doSet(value, toSet);
			}
		};
		
		UpdateValueStrategy policyDisplayStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue value, Object o) {
				Object toSet = o;
				if(o instanceof String) {
					String displayValue = (String) o;
					toSet = FTLDesignConstants.INSTANCE.getDisplayValue(displayValue);
				} 
				return super.doSet(value, toSet);
				
			}
		};
		
		
		// No second strategy is given here, so queueSizeStrategy is the only added behavior on
		// this binding.
		getBindingManager().bind(queueSizeField, FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_SIZE, getInput(), queueSizeStrategy, null);
		getBindingManager().bindCustomViewer(queueOverflowViewer, getInput(), FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY,
		        policyValueStrategy, policyDisplayStrategy);
		
		// Same string mapping as the overflow policy pair, applied to the thread pool min size
		// field.
		UpdateValueStrategy threadPoolMinSizeStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue value, Object o) {
				Object toSet = o;
				if(o instanceof String) {
					String displayValue = (String) o;
					toSet = FTLDesignConstants.INSTANCE.getValue(displayValue);
				} 
				return super.doSet(value, toSet);
			}
		};
		
		UpdateValueStrategy threadPoolMinSizeDisplayStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue value, Object o) {
				Object toSet = o;
				if(o instanceof String) {
					String displayValue = (String) o;
					toSet = FTLDesignConstants.INSTANCE.getDisplayValue(displayValue);
				} 
				return super.doSet(value, toSet);
				
			}
		};
		
		getBindingManager().bind(threadPoolMinSizeField, FtlPackage.Literals.FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE, getInput(), threadPoolMinSizeStrategy, threadPoolMinSizeDisplayStrategy);
	    
        // Sets the initial enabled state from the model, because queueSizeStrategy only runs when
        // the binding sets a value; unlike that strategy, this step leaves the overflow combo text
        // unchanged.
        final EObject input2 = getInput();
        if((null!=input2) && (input2 instanceof FTLSubscriber)) {
            FTLSubscriber subscriber = (FTLSubscriber)input2;
            if(subscriber.getQueueSize()== -1) {
                queueOverflowLabel.setForeground(grayColor);
                queueOverflowViewer.getControl().setForeground(grayColor);
                queueOverflowViewer.getControl().setEnabled(false);
            }else {
                queueOverflowLabel.setForeground(blackColor);
                queueOverflowViewer.getControl().setForeground(blackColor);                    
                queueOverflowViewer.getControl().setEnabled(true);                    
            }
            String values = subscriber.getThreadPoolMinSize();
            // The combo text is only overwritten when a display value is found; a null result
            // keeps the current text.
            String disptext = FTLDesignConstants.INSTANCE.getDisplayValue(values);
            if(null!=disptext) {
                threadPoolMinSizeViewer.getControl().setText(disptext);
            }
        }
	}
	
	
	@Override
	protected Composite doCreateControl(Composite parent) {
		Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		// Colors built with a null device must be freed explicitly; the final copies let the
		// dispose listener release both when the composite is disposed.
		blackColor = new Color(null, 0, 0, 0);
		grayColor = new Color(null, 150, 150, 150);
		final Color black = blackColor;
		final Color gray = grayColor;
		composite.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				black.dispose();
				gray.dispose();
			}
		});
		ILabelProvider labelProvider = FTLSubscriberModelHelper.INSTANCE.getLabelProvider();

		// Queue Dispatcher Threads
		BWFieldFactory.getInstance().createLabel(composite,
				labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS), false);
		dispatcherThreadsSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, SWT.BORDER);
		// At least one dispatcher thread is required.
		dispatcherThreadsSpinner.setMinimum(1);
		dispatcherThreadsField = BWFieldFactory.getInstance().createAttributeBindingField(composite, dispatcherThreadsSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		// Queue Size
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_SIZE), false);
		queueSizeSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, SWT.BORDER);
		// A minimum of -1 permits the value that switches off the overflow policy.
		queueSizeSpinner.setMinimum(-1);
		queueSizeField = BWFieldFactory.getInstance().createAttributeBindingField(composite, queueSizeSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		// Queue Overflow Policy
		queueOverflowLabel = BWFieldFactory.getInstance().createLabel(composite,
				labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY), false);
		queueOverflowViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		queueOverflowViewer.setContentProvider(new ArrayContentProvider());
		// The combo holds the stored policy values, and the label provider shows each one through
		// getDisplayValue.
		queueOverflowViewer.setInput(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICIES);
		queueOverflowViewer.setLabelProvider(new LabelProvider() {
		    @Override
            public String getText(Object element) {
                return FTLDesignConstants.INSTANCE.getDisplayValue((String)element);
            }

		});

		// Thread Pool Min Size
		BWFieldFactory.getInstance().createLabel(composite,
				labelProvider.getText(FtlPackage.Literals.FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE), false);
		threadPoolMinSizeViewer = BWFieldFactory.getInstance().createComboViewer(composite, SWT.BORDER);
		threadPoolMinSizeViewer.setContentProvider(new ArrayContentProvider());
		// A plain LabelProvider lists the thread pool sizes as their own strings; mapping to and
		// from display text happens only in the binding strategies.
		threadPoolMinSizeViewer.setLabelProvider(new LabelProvider() );
		threadPoolMinSizeViewer.setInput(FTLDesignConstants.THREAD_POOL_SIZES);

		// The binding field wraps the combo's control rather than the viewer, so initBindings
		// binds it through the field and not through bindCustomViewer.
		threadPoolMinSizeField = BWFieldFactory.getInstance().createAttributeBindingField(composite, threadPoolMinSizeViewer.getControl(),
				PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

		return parent;
	}

	@Override
	protected Class<?> getModelClass() {
		return FTLSubscriber.class;
	}

}
