/*
 * Builds the shared part of the Advanced property tab for MQ subscriber activities and binds its
 * controls to the activity's InteractionConfig. doCreateControl lays out label and control pairs
 * in a two-column composite. It calls the subclass hooks for activity-specific rows after the
 * reconnection interval and again after the property control. initBindings then binds those same
 * fields, so it depends on doCreateControl having run first. Polling decides which interval
 * controls are enabled, and the application properties schema is kept in the model as a QName,
 * converted to and from an XSD type by the two inner strategies.
 */
package com.tibco.bw.palette.mq.design;

import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SchemaResourceField;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.labelproviders.PropertyControlLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.PropertyControl;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class SubscriberBaseAdvancedPropertySection extends AbstractBWTransactionalSection   {
	
	
	/**
	 * Assigned in doCreateControl and returned as the section's root control; the subclass hooks
	 * add their rows to it.
	 */
	protected DynamicComposite parent;
	
	/**
	 * Stays null unless a subclass creates it. The polling strategy checks it before touching
	 * batch controls, and a subclass that sets it must also set batchSize, which is dereferenced
	 * without a check.
	 */
	protected Button batchMode = null;
	protected AttributeBindingField batchSize = null;
	
	/**
	 * Created in doCreateControl and bound in initBindings; their enabled state follows the
	 * polling checkbox.
	 */
	protected Button enablePolling;
	protected AttributeBindingField pollingInterval;
	protected AttributeBindingField pollingTimeout;
	protected AttributeBindingField reconnectionInterval;
	protected AttributeBindingField instanceStartupDelay;
	
	/**
	 * Schema picker for application properties, bound through the QName strategies rather than
	 * directly.
	 */
	protected SchemaResourceField appProp;
	protected RadioGroupViewer propCtl;
	
	@Override
	protected Composite doCreateControl(Composite parentComposite) {
		
		BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
		
		// Two columns, so each row must add exactly one label and then one control, or later rows
		// shift out of alignment.
		parent = fieldFactory.createDynamicComposite(parentComposite, 2);

		
		// Enable Polling? checkbox
		fieldFactory.createLabel(parent, Messages.EnablePollingLabel, false);
		enablePolling = fieldFactory.createCheckBox(parent);
		enablePolling.setToolTipText(Messages.EnablePollingTooltip);
		
		// Polling interval
		fieldFactory.createLabel(parent, Messages.PollingIntervalLabel, false);
		Spinner pollingIntervalSpinner = fieldFactory.createSpinner(parent, 4, SWT.BORDER);
		pollingIntervalSpinner.setToolTipText(Messages.PollingIntervalTooltip);
		// The binding field wraps the spinner so initBindings can bind it to a model feature. The
		// same pattern repeats for the timeout and reconnection interval spinners.
		pollingInterval = fieldFactory.createAttributeBindingField(parent, pollingIntervalSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);		
		
		// Polling timeout
		fieldFactory.createLabel(parent, Messages.PollingTimeoutLabel, false);
		Spinner pollingTimeoutSpinner = fieldFactory.createSpinner(parent, 4, SWT.BORDER);
		pollingTimeoutSpinner.setToolTipText(Messages.PollingTimeoutTooltip);
		pollingTimeout = fieldFactory.createAttributeBindingField(parent, pollingTimeoutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);		



		// Reconnection interval
		fieldFactory.createLabel(parent, Messages.ReconectionIntervalLabel,
				false);

		Spinner reconnectionIntervalSpinner = fieldFactory
				.createSpinner(parent, 4, SWT.BORDER);
		reconnectionIntervalSpinner
				.setToolTipText(Messages.ReconectionIntervalTooltip);
		reconnectionInterval = fieldFactory
				.createAttributeBindingField(
						parent,
						reconnectionIntervalSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

		// Attributes specific to a activity
		createAdvancedActivyControls(parent, fieldFactory);
		
		// Application properties schema
		BWFieldFactory.getInstance().createLabel(parent, Messages.ApplicationPropertiesLabel, false);
		// Takes one column and targets the PROPERTIES feature; the label above fills the other
		// column.
		appProp = BWFieldFactory.getInstance().createSchemaResourceField(
				parent, 1, MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES);

		// Property Control
		fieldFactory.createLabel(parent, Messages.PropertyControlLabel, false);
        propCtl = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
        // The enumerator content provider and PropertyControlLabelProvider turn each
        // PropertyControl value into one radio button with its text.
        propCtl.setContentProvider(new EnumeratorContentProvider());
        propCtl.setLabelProvider(new PropertyControlLabelProvider());
        propCtl.setInput(PropertyControl.class);
        propCtl.getControl().setToolTipText(Messages.PropertyControlTooltip);
        // Attributes specific to a activity
 		createAdvancedConnectiondelayControls(parent, fieldFactory);
		
		// Returned after both subclass hooks have run, so their rows are part of this same
		// composite.
		return parent;
	}

	
	
	@Override
	protected void initBindings() {
		BWBindingManager bindingManager = getBindingManager();
		
		// Turning polling on enables the interval and timeout and disables the reconnection
		// interval; turning it off does the reverse. Batch mode exists only in some subclasses,
		// which is why it is null-checked. Batch size is enabled only when polling is on and the
		// model already has batch mode set, and disabled otherwise.
		UpdateValueStrategy enablePollingStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				pollingInterval.getControl().setEnabled((Boolean) value);
				pollingInterval.setEnabled((Boolean) value);
				pollingTimeout.getControl().setEnabled((Boolean) value);
				pollingTimeout.setEnabled((Boolean) value);
				reconnectionInterval.getControl().setEnabled(!(Boolean) value);
				reconnectionInterval.setEnabled(!(Boolean) value);
				if ( batchMode != null ) {
					batchMode.setEnabled((Boolean) value);
					InteractionConfig config = (InteractionConfig)getInput();
					// Reads batch mode from the model rather than from the checkbox. For example,
					// with polling on and batch mode false in the model, the checkbox is enabled
					// but batch size stays disabled.
					batchSize.getControl().setEnabled((Boolean) value && config.isBatchMode());
				}
				// Passing the value on lets the default strategy perform the normal update,
				// alongside the enable changes above.
				return super.doSet(observableValue, value);
			}
			
		};
		// The same strategy serves both directions, so the enable logic also runs when the model
		// value is first pushed into the checkbox. This gives the dependent controls the right
		// state as soon as the section opens.
		bindingManager.bind(enablePolling, MqmodelPackage.Literals.INTERACTION_CONFIG__ENABLE_POLLING, getInput(), enablePollingStrategy, enablePollingStrategy);
		bindingManager.bind(pollingInterval, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__POLLING_INTERVAL);
		bindingManager.bind(pollingTimeout, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__POLLING_TIMEOUT);
		bindingManager.bind(reconnectionInterval, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__RECONNECTION_INTERVAL);
		// Attributes specific to an activity
		bindAdvancedActivityControls(bindingManager);
		
		// The model stores application properties as a QName but the field shows an XSD type, so a
		// pair of converting strategies is needed.
		QNameUIToModelUpdateStrategy qNameUIToModelUpdateStrategy = new QNameUIToModelUpdateStrategy();
        QNameModelToUIUpdateStrategy qNameModelToUIUpdateStrategy = new QNameModelToUIUpdateStrategy();

        getBindingManager().bind(appProp,
        		MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES,
                getInput(), qNameUIToModelUpdateStrategy, qNameModelToUIUpdateStrategy);
        
		// Binds the radio group's selection to the model's property control feature.
		bindingManager.bindCustomViewer(propCtl, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTRY_CONTROL);
		
		// Attributes specific to an activity
		bindAdvancedConnectiondelayControls(bindingManager);
		
	}
	
	
	
	/**
	 * Stores the QName of the selected schema type in the model.
	 */
	protected class QNameUIToModelUpdateStrategy extends UpdateValueStrategy {

		@Override
		protected IStatus doSet(
				final IObservableValue observableValue, final Object newValue) {

			// With no input, or with no editing domain or command stack, nothing is written, yet
			// OK is still returned.
			final  InteractionConfig input = (InteractionConfig)getInput();

			if (input != null) {
				if (getEditingDomain() != null
						&& getEditingDomain().getCommandStack() != null) {

					// The write is wrapped in a RecordingCommand on the editing domain's command
					// stack, so it runs inside a transaction and can be undone.
					RecordingCommand command = new RecordingCommand(
							getEditingDomain()) {

						@Override
						protected void doExecute() {
							QName qname = null;
							// Any value that is not an XSD type, null included, clears the stored
							// QName. For example, a type named Props in namespace urn:x is stored
							// as {urn:x}Props.
							if (newValue instanceof XSDTypeDefinition) {
								XSDTypeDefinition xsdTypeDefn = (XSDTypeDefinition) newValue;
								qname = new QName(xsdTypeDefn
										.getTargetNamespace(), xsdTypeDefn
										.getName());
							}
							input.setProperties(qname);

						}
					};

					getEditingDomain().getCommandStack().execute(command);

				}
			}

			// super.doSet is not called, so this strategy never writes the observable itself; the
			// command is the only write.
			return Status.OK_STATUS;
		}
	}

	/**
	 * Resolves the QName stored in the model to its schema type for the UI.
	 */
	protected class QNameModelToUIUpdateStrategy extends UpdateValueStrategy {

		@Override
		protected IStatus doSet(final IObservableValue observableValue,
				final Object value) {
			XSDTypeDefinition qName = null;
			final InteractionConfig input = (InteractionConfig)getInput();
			// A value that is not a QName, or a null input, reaches the UI as null and clears the
			// field.
			if (input != null && value instanceof QName) {
				QName qnameValue = (QName) value;
				// Looks the stored QName up as an XSD type, in the context of the input.
				qName = ModelHelper.INSTANCE.getXSDTypeByQName(input,
						qnameValue);
			}
			return super.doSet(observableValue, qName);
		}
	}
	
	/**
	 * Returns the model helper of the activity.
	 * 
	 * @return the model helper
	 */
	protected abstract BaseInteractionModelHelper getModelHelper();
	
	/**
	 * Creates the controls specific to an activity
	 * 
	 * @param parentComposite Composite in to which Controls to be added
	 * @param fieldFactory BWFieldFactory instance 
	 */
	protected abstract void createAdvancedActivyControls(Composite parentComposite, BWFieldFactory fieldFactory);
	

	/**
	 * Called last in doCreateControl, after the property control row.
	 */
	protected abstract void createAdvancedConnectiondelayControls(Composite parentComposite, BWFieldFactory fieldFactory);
	
	/**
	 * Called from initBindings after the reconnection interval binding, to bind the controls made
	 * by createAdvancedActivyControls.
	 */
	protected abstract void bindAdvancedActivityControls(BWBindingManager bindingManager);
	
	/**
	 * Called last in initBindings, for the controls made by createAdvancedConnectiondelayControls.
	 */
	protected abstract void bindAdvancedConnectiondelayControls(BWBindingManager bindingManager);
	
	
	
	
}
