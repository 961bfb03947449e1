/*
 * Builds and binds the General tab of the browse activity. createActivyControls lays out label and
 * control pairs for destination, content type, message body schema, the quiescing and GMO
 * conversion flags, application properties and property control. bindActivityControls then wires
 * each of those controls to an InteractionConfig feature of the current input, so it must run
 * after the controls exist. The application properties field holds an XSD type on the UI side
 * while the model stores a QName, so two nested update strategies convert in each direction, and
 * the UI-to-model side writes through an EMF command.
 */
package com.tibco.bw.palette.mq.design.browse;

import com.tibco.bw.core.design.common.field.AttributeBindingFieldImpl;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SchemaResourceField;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.BaseGeneralPropertySection;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.fields.DestPickerField;
import com.tibco.bw.palette.mq.design.labelproviders.ContentTypeLabelProvider;
import com.tibco.bw.palette.mq.design.labelproviders.PropertyControlLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.PropertyControl;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDTypeDefinition;

public class BrowseInteractionGeneralPropertySection extends
		BaseGeneralPropertySection {
	
	
	/**
	 * Schema type picker for application properties; it is bound with the QName strategies rather
	 * than a plain binding.
	 */
	private SchemaResourceField propertiesField;
	protected RadioGroupViewer propCtl;
	protected Button gmoConvert;
	protected Button failIfQuiesce;
	protected Button poolActivity;

	@Override
	protected Class<?> getModelClass() {
		return BrowseConfig.class;
	}
	
	@Override
	protected BaseInteractionModelHelper getModelHelper() {
		return DataModelHelper.INSTANCE;
	}

	@Override
	protected void createActivyControls(Composite view, BWFieldFactory factory) {
		factory.createLabel(view, Messages.DestinationLabel, false);
		destPickerField = new DestPickerField(view);
		destPickerField.setBackground(view.getBackground());
		destPickerField.setToolTipText(Messages.DestinationTooltip);
		// The picker is wrapped in a string-typed attribute binding field, and that wrapper is
		// what gets bound to the destination feature; its clear button gets the picker as a
		// selection listener so the picker hears about clears, and the cast assumes the factory
		// returns AttributeBindingFieldImpl.
		destination = BWFieldFactory.getInstance()
				.createAttributeBindingField(view, destPickerField,
						PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		((AttributeBindingFieldImpl) destination).getClearButton()
				.addSelectionListener(destPickerField);

		factory.createLabel(view, Messages.ContentTypeLabel, false);
		contentType = BWFieldFactory.getInstance().createRadioGroupViewer(view);
		contentType.setContentProvider(new EnumeratorContentProvider());
		contentType.setLabelProvider(new ContentTypeLabelProvider());
		// The enum class itself is the viewer input, and EnumeratorContentProvider turns it into
		// the radio choices.
		contentType.setInput(MsgContentType.class);
		contentType.getControl().setToolTipText(
				Messages.ContentTypeTooltip);

		// These schema controls come from the base section and are bound later by
		// bindMsgBodySchema.
		createMsgBodySchemaControls(view, factory);

		factory.createLabel(view, Messages.FailIfQuiescingLabel, false);
		failIfQuiesce = factory.createCheckBox(view);
		failIfQuiesce.setToolTipText(Messages.FailIfQuiescingTooltip);

		factory.createLabel(view, Messages.GmoConvertLabel, false);
		gmoConvert = factory.createCheckBox(view);
		gmoConvert.setToolTipText(Messages.GmoConvertTooltip);

		BWFieldFactory
				.getInstance()
				.createLabel(view, Messages.ApplicationPropertiesLabel, false);
		// Created against the properties feature, but its value is bound separately in
		// bindActivityControls with converting strategies.
		propertiesField = BWFieldFactory.getInstance()
				.createSchemaResourceField(view, 1,
						MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES);

		factory.createLabel(view, Messages.PropertyControlLabel, false);
		propCtl = BWFieldFactory.getInstance().createRadioGroupViewer(view);
		propCtl.setContentProvider(new EnumeratorContentProvider());
		propCtl.setLabelProvider(new PropertyControlLabelProvider());
		propCtl.setInput(PropertyControl.class);
		propCtl.getControl().setToolTipText(Messages.PropertyControlLabel);
	}

	@Override
	protected void bindActivityControls(BWBindingManager manager) {
		// propCtl is a custom viewer, so it goes through bindCustomViewer instead of the plain
		// bind used for the check boxes.
		manager.bindCustomViewer(
				propCtl,
				getInput(),
				MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTRY_CONTROL);

		manager.bind(gmoConvert, getInput(),
				MqmodelPackage.Literals.INTERACTION_CONFIG__GMO_CONVERT);

		manager.bind(failIfQuiesce, getInput(),
				MqmodelPackage.Literals.INTERACTION_CONFIG__FAIL_IF_QUIESCING);

		// Both strategies read getInput() each time a value moves, so they always act on the
		// section's current config.
		UpdateValueStrategy uiToModelStrategy = new QNameUIToModelUpdateStrategy();
		UpdateValueStrategy modelToUIStrategy = new QNameModelToUIUpdateStrategy();

		// The UI side of this binding holds an XSDTypeDefinition and the model side a QName; the
		// strategies translate between them.
		getBindingManager().bind(
				propertiesField,
				MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES,
				getInput(), uiToModelStrategy, modelToUIStrategy);

		manager.bind(destination, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__DESTINATION);
		// Hands the picker the current config together with its dialog title, after the
		// destination binding is in place.
		destPickerField.setConnection(Messages.QueuePickerTitle, getInput());

		bindContentTypeControls(manager);

		bindMsgBodySchema();
	}
	
	/**
	 * Turns a type picked in the UI into a QName of its target namespace and name, e.g. type
	 * "Props" in namespace "urn:a" becomes {urn:a}Props; anything that is not an
	 * XSDTypeDefinition, including null, sets the properties to null.
	 */
	protected class QNameUIToModelUpdateStrategy extends UpdateValueStrategy {

		protected IStatus doSet(final IObservableValue observableVal,
				final Object newObj) {
			final InteractionConfig config = (InteractionConfig) getInput();

			// With no config, editing domain or command stack, the value is dropped but OK is
			// still returned, so the binding reports no error.
			if (config != null && getEditingDomain() != null
					&& getEditingDomain().getCommandStack() != null) {
				// The write runs as a RecordingCommand on the domain's command stack, so it
				// happens inside a transaction and can be undone as one step.
				final RecordingCommand command = new RecordingCommand(
						getEditingDomain()) {
					@Override
					protected void doExecute() {
						QName qn = null;
						if (newObj instanceof XSDTypeDefinition) {
							XSDTypeDefinition type = (XSDTypeDefinition) newObj;
							qn = new QName(type.getTargetNamespace(), type
									.getName());
						}
						config.setProperties(qn);
					}

				};
				getEditingDomain().getCommandStack().execute(command);
			}

			// super.doSet is not called here; the model changes only through the command above.
			return Status.OK_STATUS;
		}
	}

	/**
	 * Resolves the model's QName to the XSD type it names, looked up in the config's context; a
	 * null config or a value that is not a QName yields null, which clears the field.
	 */
	protected class QNameModelToUIUpdateStrategy extends UpdateValueStrategy {

		@Override
		protected IStatus doSet(final IObservableValue observableVal,
				final Object valueObject) {

			XSDTypeDefinition object = null;

			final InteractionConfig config = (InteractionConfig) getInput();

			if (config != null && valueObject instanceof QName) {
				object = ModelHelper.INSTANCE.getXSDTypeByQName(config,
						(QName) valueObject);
			}

			// The field receives the resolved type, not the QName.
			return super.doSet(observableVal, object);
		}
	}
}
