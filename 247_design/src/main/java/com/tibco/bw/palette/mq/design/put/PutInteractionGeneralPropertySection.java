/*
 * Builds the general-properties panel of a put-style MQ activity and binds each control to an
 * InteractionConfig feature of the section input. createActivyControls must run before
 * bindActivityControls, because binding reads the widget fields that creation fills in. Update
 * strategies on the message type, dynamic reply-to and the two bridge checkboxes run for both
 * binding directions, so they also change which other controls are enabled when a model is loaded.
 * The model stores application properties as a QName while the field shows an XSD type definition,
 * so two nested strategies convert between them. The UI-to-model strategy writes through a
 * RecordingCommand on the editing domain's command stack.
 */
package com.tibco.bw.palette.mq.design.put;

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
import com.tibco.bw.palette.mq.design.labelproviders.MessageTypeLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The base section supplies the trio and message-body schema controls and their bindings. This
 * subclass adds the put-specific controls and the enablement rules between them.
 */
public class PutInteractionGeneralPropertySection extends BaseGeneralPropertySection {
    
    protected RadioGroupViewer msgType;
    protected AttributeBindingField replyDestination;
    protected AttributeBindingField replyDynamicDestModel;
    protected Button replyDynamicDestCb;
    protected Button failIfQuiesce;
    private SchemaResourceField applicationProperties;
	/**
	 * The pickers are kept as fields because bindActivityControls gives them the section input
	 * after the binding fields exist.
	 */
	protected DestPickerField replyPickerField = null;
	protected DestPickerField replyModelPickerField = null;
    protected Button cicsBridge;
    protected Button imsBridge;

    protected Class<?> getModelClass() {
        return  PutConfig.class;
    }
    /**
     * With no import for it, DataModelHelper resolves to the class in this same put package, not
     * to the reqreply helper.
     */
    protected BaseInteractionModelHelper getModelHelper() {
    	return DataModelHelper.INSTANCE;
    }

    /**
     * The trio and message-body schema controls from the base come first. After them, each label
     * is created just before its control, so the call order here sets the order of the rows.
     */
    protected void createActivyControls(final Composite parent, BWFieldFactory fieldFactory) {
    	createTrioControls(parent,fieldFactory);

    	createMsgBodySchemaControls(parent,fieldFactory);

    	fieldFactory.createLabel(parent, Messages.MsgType, false);
    	// The radio choices come from the literals of the MessageType enum class, read by
    	// EnumeratorContentProvider.
    	msgType= BWFieldFactory.getInstance().createRadioGroupViewer(parent);
		msgType.getControl().setToolTipText(Messages.MsgTypeTooltip);
		msgType.setContentProvider(new EnumeratorContentProvider());
		msgType.setLabelProvider(new MessageTypeLabelProvider());
		msgType.setInput(MessageType.class);

    	fieldFactory.createLabel(parent, Messages.ReplyDestinationLabel, false);
    	replyPickerField = new DestPickerField(parent);
		replyPickerField.setBackground(parent.getBackground());
		replyPickerField.setToolTipText(Messages.ReplyDestinationTooltip);
		// The picker is wrapped in a string-typed binding field. The next statement registers the
		// picker as a listener on that field's clear button.
		replyDestination= BWFieldFactory.getInstance().createAttributeBindingField(parent, replyPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		((AttributeBindingFieldImpl)replyDestination).getClearButton().addSelectionListener(replyPickerField);
    	
    	fieldFactory.createLabel(parent, Messages.ReplyDynamicDestCb, false);
    	replyDynamicDestCb= fieldFactory.createCheckBox(parent);
    	replyDynamicDestCb.setToolTipText(Messages.ReplyDynamicDestCbTooltip);
   	
    	fieldFactory.createLabel(parent, Messages.ReplyDynamicDestModel, false);
		replyModelPickerField = new DestPickerField(parent);
		replyModelPickerField.setBackground(parent.getBackground());
		replyModelPickerField.setToolTipText(Messages.ReplyDynamicDestModelTooltip);
		// Mirrors the reply destination setup, with a separate picker for the model queue name.
		replyDynamicDestModel= BWFieldFactory.getInstance().createAttributeBindingField(parent, replyModelPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		((AttributeBindingFieldImpl)replyDynamicDestModel).getClearButton().addSelectionListener(replyModelPickerField);
    	    	
    	fieldFactory.createLabel(parent, Messages.FailIfQuiescingLabel, false);
    	failIfQuiesce= fieldFactory.createCheckBox(parent);
    	failIfQuiesce.setToolTipText(Messages.FailIfQuiescingTooltip);
        
		fieldFactory.createLabel(parent, Messages.ApplicationPropertiesLabel, false);
		// The schema field is tied to the properties feature. Its value is converted by the QName
		// strategies set up in bindActivityControls.
		applicationProperties = BWFieldFactory.getInstance().createSchemaResourceField(parent, 1, MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES);
		applicationProperties.setToolTipText(Messages.ApplicationPropertiesTooltip);
   	
    	fieldFactory.createLabel(parent, Messages.CicsBridgeLabel, false);
    	cicsBridge= fieldFactory.createCheckBox(parent);
    	cicsBridge.setToolTipText(Messages.CicsBridgeTooltip);
   	
    	fieldFactory.createLabel(parent, Messages.ImsBridgeLabel, false);
    	imsBridge= fieldFactory.createCheckBox(parent);
    	imsBridge.setToolTipText(Messages.ImsBridgeTooltip);

    }

	protected void bindActivityControls(BWBindingManager bindingManager) {
		
		// Only the message type whose value is 1 enables the reply controls, and then the
		// model-queue field follows the model's dynamicReplyTo flag. For example, value 1 with
		// dynamicReplyTo false enables the reply destination and the checkbox but leaves the
		// model-queue field disabled. Any other value disables all five controls.
		UpdateValueStrategy msgTypeStrategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object newValue) {
				if(newValue instanceof MessageType){
					MessageType type = (MessageType) newValue;
                    switch(type.getValue()) {
                    case 1:
                    	replyDestination.getControl().setEnabled(true);
                	    replyDestination.setEnabled(true);
                    	replyDynamicDestCb.setEnabled(true);
                    	// The flag is read from the model, not from the checkbox, so enablement
                    	// matches the stored state even before the checkbox binding runs.
                    	replyDynamicDestModel.getControl().setEnabled(getDynamicReplyTo());
                    	replyDynamicDestModel.setEnabled(getDynamicReplyTo());
                    	break;
                    default:
                    	replyDestination.getControl().setEnabled(false);
                	    replyDestination.setEnabled(false);
                    	replyDynamicDestCb.setEnabled(false);
                    	replyDynamicDestModel.getControl().setEnabled(false);
                    	replyDynamicDestModel.setEnabled(false);
                    	break;
                    }
				};
				// The enablement change comes first, and then super.doSet still stores the value
				// as usual.
				return super.doSet(observableValue, newValue);
			}
		};
		
		// Works with imsBridgeStrategy to make the two bridge headers exclusive in the UI.
		// Checking CICS greys out IMS. Unchecking it makes both usable again.
		UpdateValueStrategy cicsBridgeStrategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object newValue) {
				if((Boolean)newValue){
					imsBridge.setEnabled(false);
				}else{
					imsBridge.setEnabled(true);
					cicsBridge.setEnabled(true);
				}
				return super.doSet(observableValue, newValue);
			}
		};
		
		// The mirror rule: checking IMS greys out CICS, and unchecking it re-enables both.
		UpdateValueStrategy imsBridgeStrategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object newValue) {
				if((Boolean)newValue){
					cicsBridge.setEnabled(false);
				}else{
					imsBridge.setEnabled(true);
					cicsBridge.setEnabled(true);
				}
				return super.doSet(observableValue, newValue);
			}
		};

        // The same strategy is passed for both directions, so loading a model also sets the
        // reply-control enablement.
        bindingManager.bindCustomViewer(msgType, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__MESSAGE_TYPE, msgTypeStrategy, msgTypeStrategy);
    	bindingManager.bind(replyDestination, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__REPLY_TO_DESTINATION);
    	// The picker receives its dialog title and the input only after the binding exists.
    	replyPickerField.setConnection(Messages.QueuePickerTitle, getInput());
    	// Acts only when the model's message type is REQUEST. For any other type it leaves the
    	// disabled state set by msgTypeStrategy, so ticking the box cannot re-enable the
    	// model-queue field.
    	UpdateValueStrategy replyDynamicDestStrategy = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object newValue) {
				InteractionConfig input=(InteractionConfig) getInput();
				if(MessageType.REQUEST.equals(input.getMessageType())){
					replyDynamicDestModel.getControl().setEnabled((Boolean)newValue);
					replyDynamicDestModel.setEnabled((Boolean)newValue);
    			}
				return super.doSet(observableValue, newValue);
			}
    	};
    	
    	// This bind overload takes the feature before the input, unlike the plain bind calls
    	// around it.
    	bindingManager.bind(replyDynamicDestCb, MqmodelPackage.Literals.INTERACTION_CONFIG__DYNAMIC_REPLY_TO, getInput(),replyDynamicDestStrategy,replyDynamicDestStrategy);
    	
    	bindingManager.bind(replyDynamicDestModel, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__REPLY_TO_MODEL_QUEUE_NAME);
    	replyModelPickerField.setConnection(Messages.ModelPickerTitle, getInput());
    	
    	bindTrioControls(bindingManager);

		// Separate strategies are needed for each direction: the first turns the selected type
		// into a QName, and the second turns the stored QName back into a type.
		QNameUIToModelUpdateStrategy strategy = new QNameUIToModelUpdateStrategy();
		QNameModelToUIUpdateStrategy strategy1 = new QNameModelToUIUpdateStrategy();
		bindingManager.bind(applicationProperties, MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES, getInput(), strategy, strategy1);
        
        bindingManager.bind(failIfQuiesce, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__FAIL_IF_QUIESCING);
        bindingManager.bind(cicsBridge, MqmodelPackage.Literals.INTERACTION_CONFIG__CICS_BRIDGE_HEADER, getInput(), cicsBridgeStrategy, cicsBridgeStrategy);
        bindingManager.bind(imsBridge,MqmodelPackage.Literals.INTERACTION_CONFIG__IMS_BRIDGE_HDR, getInput(), imsBridgeStrategy, imsBridgeStrategy);
        
	}
	
	/**
	 * Reads the flag reflectively through eGet and casts the result to Boolean.
	 */
	private Boolean getDynamicReplyTo(){
		return (Boolean)getInput().eGet(MqmodelPackage.Literals.INTERACTION_CONFIG__DYNAMIC_REPLY_TO);
	}

	
	//This is only for UITOModel. Because we need to convert the selected XsdTypeDefinition to a type of QName  
	protected class QNameUIToModelUpdateStrategy extends UpdateValueStrategy {
		/**
		 * When the input, editing domain or command stack is missing, nothing is written, but OK
		 * is still returned so the binding reports no error. The observable is not set through
		 * super; the model is changed directly inside the command.
		 */
		protected IStatus doSet(final IObservableValue observableValue, final Object newValue) {
			final InteractionConfig interactionConfig = (InteractionConfig) getInput();
			if (interactionConfig != null && getEditingDomain() != null && getEditingDomain().getCommandStack() != null) {
				// Running the change as a RecordingCommand on the command stack records it for
				// undo.
				final RecordingCommand command = new RecordingCommand(getEditingDomain()) {
					protected void doExecute() {
						QName property = null;
						// Any value that is not an XSDTypeDefinition, such as null after clearing,
						// stores null as the properties.
						if (newValue instanceof XSDTypeDefinition) {
			                XSDTypeDefinition xsdType = (XSDTypeDefinition)newValue;
			    			property = new QName(xsdType.getTargetNamespace(), xsdType.getName());
						}
						interactionConfig.setProperties(property);
					}
				};
				getEditingDomain().getCommandStack().execute(command);
			}
			return Status.OK_STATUS;
		}
	}

	//This is only for Model to UI. Because we need the receive eObject's value to type of XsdTypeDefinition  
	protected class QNameModelToUIUpdateStrategy  extends UpdateValueStrategy {
		/**
		 * The type is looked up from the stored QName through ModelHelper. A missing input, or a
		 * value that is not a QName, passes null to the field.
		 */
		protected IStatus doSet(final IObservableValue observableValue, final Object o) {
			XSDTypeDefinition element = null;
			final InteractionConfig interactionConfig = (InteractionConfig) getInput();
			if (interactionConfig != null && (o instanceof QName)) {
				element = ModelHelper.INSTANCE.getXSDTypeByQName(interactionConfig,(QName)o);
			}
			return super.doSet(observableValue, element);
		}
	}
	
}
