/*
 * Builds and binds the advanced property section of the FTL subscriber activity. doCreateControl
 * lays out label and widget pairs in a two-column composite, and initBindings ties each widget to
 * its FTLSubscriber attribute, reading the widget fields that doCreateControl sets. Queue size
 * drives the queue overflow discard policy combo: at -1 the combo is greyed and disabled,
 * otherwise it is enabled and offered a list chosen by whether the size is above zero. Combo
 * values are converted between stored and display forms through FTLDesignConstants. Both colors
 * are disposed along with the section composite.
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
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class FTLSubscriberAdvancedSection extends AbstractBWTransactionalSection {

	private Text subscriberNameText;
	private AttributeBindingField subscriberNameField;
	private Text durableNameText;
	private AttributeBindingField durableNameField;
	private CustomComboViewer acknowledgementModeViewer;
	private Spinner queueDispatcherThreadsSpinner;
	private AttributeBindingField queueDispatcherThreadsField;
	private Label queueOverflowDiscardPolicyLabel;
	private CustomComboViewer queueOverflowDiscardPolicyViewer;
	private Spinner queueSizeSpinner;
	private AttributeBindingField queueSizeField;
	private CustomComboViewer threadPoolMinSizeViewer;
	private AttributeBindingField threadPoolMinSizeField;
	/**
	 * Foreground for an enabled discard policy label and combo; created with no device and
	 * disposed by the listener added in doCreateControl.
	 */
	private Color defaultColor = new Color(null, 0, 0, 0);
	/**
	 * Foreground used when queue size is -1 and the discard policy does not apply.
	 */
	private Color greyColor = new Color(null, 150, 150, 150);

	@Override
	protected void initBindings() {
		getBindingManager().bind(subscriberNameField, getInput(),
				FtlPackage.Literals.FTL_SUBSCRIBER__SUBSCRIBER_NAME);
		getBindingManager().bind(durableNameField, getInput(),
				FtlPackage.Literals.FTL_SUBSCRIBER__DURABLE_NAME);
		// Bound without conversion strategies; the shown text comes only from the label provider
		// set on the combo in doCreateControl.
		getBindingManager().bindCustomViewer(acknowledgementModeViewer,
				getInput(),
				FtlPackage.Literals.FTL_SUBSCRIBER__ACKNOWLEDGEMENT_MODE);
		getBindingManager().bind(
				queueDispatcherThreadsField,
				getInput(),
				FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS);
		
		// Updates the discard policy combo each time a queue size value is set. For example, -1
		// greys and disables the combo and shows the none text; 10 enables it with the list for
		// sizes above zero; 0 enables it with the general list.
		UpdateValueStrategy queueSizeStrategy = new UpdateValueStrategy(){
			
			protected IStatus doSet(IObservableValue observableValue, Object value){
				if (value instanceof Integer) {
					int queueSize = (Integer) value;
					if(queueSize == -1){
						queueOverflowDiscardPolicyLabel.setForeground(greyColor);
						queueOverflowDiscardPolicyViewer.getControl().setForeground(greyColor);						
						queueOverflowDiscardPolicyViewer.getControl().setText(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY);
						queueOverflowDiscardPolicyViewer.getControl().setEnabled(false);
					}else{
						queueOverflowDiscardPolicyLabel.setForeground(defaultColor);
						queueOverflowDiscardPolicyViewer.getControl().setForeground(defaultColor);
						// Read before the list is replaced, so that a none or blank text left from
						// the -1 state can be swapped below.
						String overFlowDiscardPolicy = queueOverflowDiscardPolicyViewer.getControl().getText();
						if(queueSize > 0){
							queueOverflowDiscardPolicyViewer.setInput(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICIES_QUEUE_SIZE_GREATER_THAN_0);
						}else{
							queueOverflowDiscardPolicyViewer.setInput(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICIES);
						}
						// Example: returning from -1, the combo still shows the none text, which
						// becomes the new-policy display text; an existing real choice is kept.
						if((overFlowDiscardPolicy != null) && 
								(overFlowDiscardPolicy.equals(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NONE_DISPLAY)
										 || overFlowDiscardPolicy.trim().equals(""))){
							queueOverflowDiscardPolicyViewer.getControl().setText(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICY_NEW_DISPLAY);
						}						
						queueOverflowDiscardPolicyViewer.getControl().setEnabled(true);
						refresh();
					}
				}
				// The value itself passes on unchanged; the combo changes are side effects only.
				return super.doSet(observableValue, value);
			}
		};
		

		// Maps the display text chosen in the combo to its stored value before it reaches the
		// model; non-string values pass through as they are.
		UpdateValueStrategy queueOverflowDiscardPolicyValueStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observable, Object value) {
				Object newValue = value;
				if (value instanceof String) {
					String displayValue = (String) value;
					newValue = FTLDesignConstants.INSTANCE
							.getValue(displayValue);
				}
				return super.doSet(observable, newValue);
			}
		};
		// Opposite direction: maps a stored model value to the display text shown in the combo.
		UpdateValueStrategy queueOverflowDiscardPolicyDisplayStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observable, Object value) {
				Object newValue = value;
				if (value instanceof String) {
					String returnValue = (String) value;
					newValue = FTLDesignConstants.INSTANCE
							.getDisplayValue(returnValue);
				}
				return super.doSet(observable, newValue);
			}
		};

		// Binding with queueSizeStrategy is what makes spinner changes reshape the discard policy
		// combo.
		getBindingManager().bind(
				queueSizeField,
				FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_SIZE,
				getInput(), queueSizeStrategy,
				null);
		
		getBindingManager().bindCustomViewer(queueOverflowDiscardPolicyViewer,
				getInput(),
				FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY ,queueOverflowDiscardPolicyValueStrategy,
				queueOverflowDiscardPolicyDisplayStrategy);

		// Same display-to-stored mapping as for the discard policy, here for the thread pool
		// minimum size combo.
		UpdateValueStrategy threadPoolMinSizeValueStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observable, Object value) {
				Object newValue = value;
				if (value instanceof String) {
					String displayValue = (String) value;
					newValue = FTLDesignConstants.INSTANCE
							.getValue(displayValue);
				}
				return super.doSet(observable, newValue);
			}
		};
		// Maps the stored thread pool size back to its display text.
		UpdateValueStrategy threadPoolMinValueDisplayStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observable, Object value) {
				Object newValue = value;
				if (value instanceof String) {
					String returnValue = (String) value;
					newValue = FTLDesignConstants.INSTANCE
							.getDisplayValue(returnValue);
				}
				return super.doSet(observable, newValue);
			}
		};

		getBindingManager().bind(threadPoolMinSizeField,
				FtlPackage.Literals.FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE,
				getInput(), threadPoolMinSizeValueStrategy,
				threadPoolMinValueDisplayStrategy);
		
		//disable the queue overflow discard policy when queue size is -1
		EObject obj = getInput();
		// Sets the initial look from the model; unlike queueSizeStrategy this path changes only
		// color and enabled state, never the combo list or text.
		if(obj != null && obj instanceof FTLSubscriber){
			FTLSubscriber ftlSubscriber = (FTLSubscriber)obj;
			if(ftlSubscriber.getQueueSize() == -1){
				queueOverflowDiscardPolicyLabel.setForeground(greyColor);
				queueOverflowDiscardPolicyViewer.getControl().setForeground(greyColor);
				queueOverflowDiscardPolicyViewer.getControl().setEnabled(false);
			}else{
				queueOverflowDiscardPolicyLabel.setForeground(defaultColor);
				queueOverflowDiscardPolicyViewer.getControl().setForeground(defaultColor);
				queueOverflowDiscardPolicyViewer.getControl().setEnabled(true);
			}
			
			//set default disp value
			String threadPoolMinSize = ftlSubscriber.getThreadPoolMinSize();
			// A null display value leaves the combo text as it is.
			String disValue = FTLDesignConstants.INSTANCE.getDisplayValue(threadPoolMinSize);
			if(disValue != null)
			{
				threadPoolMinSizeViewer.getControl().setText(disValue);
			}
			
		}
		
	}

	@Override
	protected Composite doCreateControl(Composite control) {
		Composite section = BWFieldFactory.getInstance().createComposite(
				control, 2);
		// SWT colors created with new hold system resources until disposed, so both are freed when
		// the section goes away.
		section.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				defaultColor.dispose();
				greyColor.dispose();
			}
		});
		final ILabelProvider labelProvider = FTLSubscriberModelHelper.INSTANCE
				.getLabelProvider();
		BWFieldFactory.getInstance()
				.createLabel(
						section,
						labelProvider
								.getText(FtlPackage.Literals.FTL_SUBSCRIBER__SUBSCRIBER_NAME),
						false);
		subscriberNameText = BWFieldFactory.getInstance().createTextBox(section);

		subscriberNameField = BWFieldFactory.getInstance()
				.createAttributeBindingField(section, subscriberNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		BWFieldFactory.getInstance()
				.createLabel(
						section,
						labelProvider
								.getText(FtlPackage.Literals.FTL_SUBSCRIBER__DURABLE_NAME),
						false);
		durableNameText = BWFieldFactory.getInstance().createTextBox(section);
		durableNameField = BWFieldFactory.getInstance()
				.createAttributeBindingField(section, durableNameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		BWFieldFactory.getInstance()
				.createLabel(
						section,
						labelProvider
								.getText(FtlPackage.Literals.FTL_SUBSCRIBER__ACKNOWLEDGEMENT_MODE),
						false);
		acknowledgementModeViewer = BWFieldFactory.getInstance()
				.createComboViewer(section);
		acknowledgementModeViewer.setContentProvider(new ArrayContentProvider());
		acknowledgementModeViewer
				.setInput(FTLDesignConstants.SUBSCRIBER_ACKNOWLEDGEMENT_MODES);
		acknowledgementModeViewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				return FTLDesignConstants.INSTANCE.getDisplayValue((String) element);
			}
		});
		BWFieldFactory
				.getInstance()
				.createLabel(
						section,
						labelProvider
								.getText(FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_DISPATCHER_THREADS),
						false);
		queueDispatcherThreadsSpinner = BWFieldFactory.getInstance()
				.createSpinner(section, 2, 2048);
		queueDispatcherThreadsSpinner.setMinimum(1);
		queueDispatcherThreadsField = BWFieldFactory.getInstance()
				.createAttributeBindingField(section,
						queueDispatcherThreadsSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		BWFieldFactory
				.getInstance()
				.createLabel(
						section,
						labelProvider
								.getText(FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_SIZE),
						false);
		queueSizeSpinner = BWFieldFactory
				.getInstance().createSpinner(section, 2, 2048);
		// Allows -1, the value that disables the discard policy combo both here and in
		// initBindings.
		queueSizeSpinner.setMinimum(-1);
		queueSizeField = BWFieldFactory
				.getInstance().createAttributeBindingField(section, queueSizeSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		// Kept in a field so the queue size logic can grey the label together with its combo.
		queueOverflowDiscardPolicyLabel = 
		BWFieldFactory
				.getInstance()
				.createLabel(
						section,
						labelProvider
								.getText(FtlPackage.Literals.FTL_SUBSCRIBER__QUEUE_OVERFLOW_DISCARD_POLICY),
						false);
		queueOverflowDiscardPolicyViewer = BWFieldFactory
				.getInstance().createComboViewer(section);
		queueOverflowDiscardPolicyViewer.setContentProvider(new ArrayContentProvider());
		// Starts with the general policy list; queueSizeStrategy switches to the list for sizes
		// above zero when needed.
		queueOverflowDiscardPolicyViewer
				.setInput(FTLDesignConstants.QUEUE_OVERFLOW_DISCARD_POLICIES);
		queueOverflowDiscardPolicyViewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// Items hold stored values and are cast to String, so the list must contain only
				// strings.
				return FTLDesignConstants.INSTANCE.getDisplayValue((String) element);
			}
		});
		
		BWFieldFactory
				.getInstance()
				.createLabel(
						section,
						labelProvider
								.getText(FtlPackage.Literals.FTL_SUBSCRIBER__THREAD_POOL_MIN_SIZE),
						false);
		threadPoolMinSizeViewer = BWFieldFactory
				.getInstance().createComboViewer(section,	2048);

		threadPoolMinSizeViewer.setContentProvider(new ArrayContentProvider());
		// A plain LabelProvider shows each item by toString, unlike the other combos; conversion
		// to and from display form is left to the binding strategies.
		threadPoolMinSizeViewer.setLabelProvider(new LabelProvider());
		threadPoolMinSizeViewer
				.setInput(FTLDesignConstants.THREAD_POOL_SIZES);
		// Wraps the combo control, which initBindings binds with the thread pool strategies.
		threadPoolMinSizeField = BWFieldFactory
				.getInstance().createAttributeBindingField(
						section,
						threadPoolMinSizeViewer.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		
		// Returns the parent passed in rather than the new section composite.
		return control;
	}

	@Override
	protected Class<?> getModelClass() {
		// Model type this section edits; initBindings checks its input against the same type
		// before reading queue size and thread pool size.
		return FTLSubscriber.class;
	}

}
