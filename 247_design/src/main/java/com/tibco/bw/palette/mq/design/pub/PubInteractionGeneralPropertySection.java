/*
 * Builds and binds the General tab of the publisher activity's property section.
 * createActivyControls lays out labelled widgets in a fixed order: destination picker, dynamic
 * topic text, content type radios with message-body schema controls, message type radios, reply
 * destination picker, two checkboxes and an application-properties schema field.
 * bindActivityControls then ties each widget to an InteractionConfig feature of the section input.
 * It must run after creation, because it reads the fields that creation fills. The message-type
 * binding also switches the reply destination on or off, and two inner strategies convert between
 * the schema type shown in the UI and the QName stored in the model.
 */
package com.tibco.bw.palette.mq.design.pub;

import com.tibco.bw.core.design.common.field.AttributeBindingFieldImpl;
import com.tibco.bw.design.field.AttributeBindingField;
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
import com.tibco.bw.palette.mq.design.labelproviders.MessageTypeLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDTypeDefinition;

public class PubInteractionGeneralPropertySection extends BaseGeneralPropertySection {

    protected AttributeBindingField topicDynamic;
    protected AttributeBindingField topic;
    private SchemaResourceField applicationProperties;

    protected RadioGroupViewer msgType;

    protected AttributeBindingField replyDestination;

    protected Button retainMessageCb;
    protected Button failIfQuiesce;

	/**
	 * Kept as fields so that bindActivityControls can give each picker its title and the model
	 * input after creation.
	 */
	protected DestPickerField topicPickerField = null;
	protected DestPickerField replyPickerField = null;

    @Override
    protected Class<?> getModelClass() {

        return PublisherConfig.class;
    }

    @Override
    protected BaseInteractionModelHelper getModelHelper() {

        return DataModelHelper.INSTANCE;
    }

    @Override
    protected void createActivyControls(Composite parent, BWFieldFactory widgetFactory) {

        // TOPIC/DEST
    	widgetFactory.createLabel( parent, Messages.DestinationLabel, true );

    	topicPickerField = new DestPickerField(parent);
    	topicPickerField.setBackground(parent.getBackground());
    	topicPickerField.setToolTipText(Messages.DestinationTooltip);
    	// The picker is wrapped in a string binding field. The cast through Object reaches the
    	// implementation class so that its clear button can notify the picker as a selection
    	// listener. It throws ClassCastException if the factory returns a different
    	// implementation.
    	topic = BWFieldFactory.getInstance().createAttributeBindingField( parent, topicPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true );
        ((AttributeBindingFieldImpl) (Object) topic).getClearButton().addSelectionListener(topicPickerField);
    	
        // TOPIC DYNAMIC
        widgetFactory.createLabel( parent, Messages.TopicDynamicLabel, false );
        Text text = widgetFactory.createTextBox(parent);
        text.setToolTipText(Messages.TopicDynamicTooltip);
        topicDynamic = BWFieldFactory.getInstance().createAttributeBindingField( parent, text, PropertyTypeQnameConstants.STRING_PRIMITIVE, true );

        // CONTENT TYPE
        widgetFactory.createLabel( parent, Messages.ContentTypeLabel, false );
        // contentType is inherited from the base section. Its options come from the MsgContentType
        // enum class, which the enumerator content provider turns into radio choices.
        contentType = BWFieldFactory.getInstance().createRadioGroupViewer( parent );
        contentType.setContentProvider( new EnumeratorContentProvider() );
        contentType.setLabelProvider( new ContentTypeLabelProvider() );
        contentType.setInput( MsgContentType.class );
        contentType.getControl().setToolTipText( Messages.ContentTypeTooltip );
        // The message-body schema controls are created directly after the content type radios,
        // which keeps them together in the layout.
        createMsgBodySchemaControls( parent, widgetFactory );
        
        // MESSAGE TYPE
        widgetFactory.createLabel( parent, Messages.MsgType, true );
        msgType = BWFieldFactory.getInstance().createRadioGroupViewer( parent );
        msgType.getControl().setToolTipText( Messages.MsgTypeTooltip );
        msgType.setContentProvider( new EnumeratorContentProvider() );
        msgType.setLabelProvider( new MessageTypeLabelProvider() );
        msgType.setInput( MessageType.class );

        // REPLY TO DESTINATION
        widgetFactory.createLabel( parent, Messages.ReplyDestinationLabel, false );
        
    	replyPickerField = new DestPickerField(parent);
    	replyPickerField.setBackground(parent.getBackground());
    	replyPickerField.setToolTipText(Messages.ReplyDestinationTooltip);
    	// Built the same way as the destination picker, including the clear-button listener on the
    	// next line.
    	replyDestination = BWFieldFactory.getInstance().createAttributeBindingField( parent, replyPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true );
        ((AttributeBindingFieldImpl) (Object) replyDestination).getClearButton().addSelectionListener(replyPickerField);
        
        // RETAIN MESSAGES
        widgetFactory.createLabel( parent, Messages.RetainMessageLabel, false);
        retainMessageCb = widgetFactory.createCheckBox(parent);
        retainMessageCb.setToolTipText( Messages.RetainMessageTooltip );
        
        // FAIL IF QUIESCING
        widgetFactory.createLabel( parent, Messages.FailIfQuiescingLabel, false);
        failIfQuiesce = widgetFactory.createCheckBox(parent);
        failIfQuiesce.setToolTipText( Messages.FailIfQuiescingTooltip);

        // APPLICATION PROPERTIES
        BWFieldFactory.getInstance().createLabel(parent, Messages.ApplicationPropertiesLabel, false);
        // The value this field shows and returns is converted by the two QName strategies during
        // binding.
        applicationProperties = BWFieldFactory.getInstance().createSchemaResourceField(parent, 1,
        		MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES);
        
    }

    @Override
    protected void bindActivityControls(BWBindingManager bindingManager) {

        // One strategy instance serves both directions, so the enablement logic runs whether the
        // message type is set from the model or from the radio group. For example, value 1 enables
        // the reply field and its control, while any other value, such as 2, disables both. Values
        // that are not a MessageType, such as null, leave enablement unchanged.
        UpdateValueStrategy uts = new UpdateValueStrategy(){

            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                
                if(value instanceof MessageType){
                    MessageType mType = (MessageType)value;
                    switch(mType.getValue()){
                    case 1:
                    	// request: enable
                    	replyDestination.getControl().setEnabled(true);
                    	replyDestination.setEnabled(true);
                    break;
                    default:
                    	// disable
                    	replyDestination.getControl().setEnabled(false);
                    	replyDestination.setEnabled(false);
                    break;
                    }
                }
                // The value itself passes through unchanged; the enablement is only a side effect.
                return super.doSet(observableValue, value);
            }
            
        };        
        bindingManager.bindCustomViewer( msgType, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__MESSAGE_TYPE, uts, uts );
        
        bindingManager.bind(replyDestination, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__REPLY_TO_DESTINATION );
        // The reply picker is titled with the queue text, while the destination picker below uses
        // the topic text.
        replyPickerField.setConnection(Messages.QueuePickerTitle, getInput() );
        
        bindingManager.bind( topic, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__DESTINATION );
        topicPickerField.setConnection(Messages.TopicPickerTitle, getInput());
        
        bindingManager.bind( topicDynamic, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__TOPIC_DYNAMIC );

        UpdateValueStrategy qNameTargetToModelStrategy = new QNameUIToModelUpdateStrategy();
		UpdateValueStrategy qNameModelToTargetStrategy = new QNameModelToUIUpdateStrategy();
		// This bind overload takes the feature before the input and a separate strategy for each
		// direction: UI to model, then model to UI.
		getBindingManager().bind(applicationProperties,
				MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES, getInput(),
				qNameTargetToModelStrategy, qNameModelToTargetStrategy);

        bindingManager.bind(retainMessageCb, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__RETAIN_MESSAGE );
        bindingManager.bind(failIfQuiesce, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__FAIL_IF_QUIESCING );

        // The content type and message-body schema bindings are delegated to inherited helpers,
        // after all the fields above are bound.
        bindContentTypeControls( bindingManager );

        bindMsgBodySchema();
    }
    
    /**
     * Writes the chosen schema type into the model as a QName by running a RecordingCommand on the
     * editing domain's command stack. This makes the change part of the stack's undo history.
     */
    protected class QNameUIToModelUpdateStrategy extends UpdateValueStrategy {
		@Override
		protected IStatus doSet(IObservableValue observableValue, Object value) {
			final InteractionConfig interactionConfig = (InteractionConfig) getInput();
			// Without an input, an editing domain or a command stack, nothing is written, yet OK
			// is returned so the binding reports no error.
			if (interactionConfig == null || getEditingDomain() == null || getEditingDomain().getCommandStack() == null) {
				return Status.OK_STATUS;
			}

			final Object newValue = value;
			RecordingCommand command = new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					QName qName = null;
					// Any value that is not an XSDTypeDefinition, including null, sets the
					// properties to null. For example, a type named Props in namespace urn:x is
					// stored as QName(urn:x, Props).
					if (newValue instanceof XSDTypeDefinition) {
						XSDTypeDefinition xsdTypeDefinition = (XSDTypeDefinition) newValue;
						qName = new QName(xsdTypeDefinition.getTargetNamespace(), xsdTypeDefinition.getName());
					}
					interactionConfig.setProperties(qName);
				}
			};

			getEditingDomain().getCommandStack().execute(command);

			// super.doSet is not called, because the command has already updated the model
			// directly.
			return Status.OK_STATUS;
		}

	}

	/**
	 * Resolves the stored QName back to an XSD type definition for display in the schema field.
	 */
	protected class QNameModelToUIUpdateStrategy extends UpdateValueStrategy {
		@Override
		protected IStatus doSet(IObservableValue observableValue, Object value) {

			XSDTypeDefinition type = null;
			InteractionConfig interactionConfig = (InteractionConfig) getInput();
			// With no input, or with a value that is not a QName, null is passed on and the field
			// shows no type.
			if (interactionConfig != null) {
				if (value instanceof QName) {
					QName qName = (QName) value;
					type = ModelHelper.INSTANCE.getXSDTypeByQName(interactionConfig, qName);
				}
			}
			// Unlike the UI-to-model strategy, this one delegates to super.doSet so that the field
			// receives the resolved type.
			return super.doSet(observableValue, type);
		}

    }
}
