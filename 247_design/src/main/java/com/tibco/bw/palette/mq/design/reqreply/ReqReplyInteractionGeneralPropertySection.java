/*
 * Builds and binds the general tab of the request-reply MQ activity, placing each control after
 * its label in creation order. createActivyControls creates the widgets and stores them in fields;
 * bindActivityControls then binds each one to a feature of the InteractionConfig input through the
 * binding manager, so it must run second. Destination, reply destination and reply model queue
 * each wrap a DestPickerField in an attribute binding field, and each picker is pointed at the
 * input. Update strategies that serve both binding directions keep the reply model field enabled
 * only while the dynamic reply checkbox is ticked, and stop the CICS and IMS bridge headers from
 * both being ticked. Two inner strategies convert application properties between an XSD type in
 * the UI and a QName in the model.
 */
package com.tibco.bw.palette.mq.design.reqreply;

import com.tibco.bw.core.design.common.field.AttributeBindingFieldImpl;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SchemaResourceField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.BaseGeneralPropertySection;
import com.tibco.bw.palette.mq.design.BaseInteractionModelHelper;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.design.fields.DestPickerField;
import com.tibco.bw.palette.mq.design.labelproviders.ContentTypeLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;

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
 *
 * This class handles all the UI oriented tasks that include
 * <li>Creating, placing UI fields
 * <li>Binding UI fields with config
 * 
 */
public class ReqReplyInteractionGeneralPropertySection extends BaseGeneralPropertySection {
    // #################################################[attribute field]#################################################
    protected AttributeBindingField replyDestination;
    /**
     * Bound to the reply-to model queue name; the dynamic reply checkbox strategy in
     * bindActivityControls turns it on and off.
     */
    protected AttributeBindingField replyDynamicDestModel;
    // #################################################[button]#################################################
    protected Button replyDynamicDestCb;
    /**
     * Each of these checkboxes is bound straight to a boolean feature; cicsBridge and imsBridge
     * also switch each other's enabled state through their strategies.
     */
    protected Button failIfQuiesce;
    protected Button batchMode;
    protected Button cicsBridge;
    protected Button imsBridge;

    // #################################################[others]#################################################
    protected DestPickerField replyPickerField = null;
    /**
     * Picker behind replyDynamicDestModel; it gets its connection from the input only when
     * bindActivityControls runs.
     */
    protected DestPickerField replyModelPickerField = null;

    /**
     * Holds the application properties schema type, which is an XSD type in the UI and a QName in
     * the model.
     */
    private SchemaResourceField applicationProperties;

    protected Class<?> getModelClass() {
        return ReqReplyConfig.class;
    }

    @Override
    protected BaseInteractionModelHelper getModelHelper() {
        // Resolves to the DataModelHelper of this package, because no other DataModelHelper is
        // imported.
        return DataModelHelper.INSTANCE;
    }

    @Override
    protected void createActivyControls(Composite parent, BWFieldFactory factory) {
        // create Destination Control
        factory.createLabel(parent, Messages.DestinationLabel, false);
        // The picker is created first so the binding field below can wrap it; the wrapper, not the
        // picker, is what gets bound.
        destPickerField = new DestPickerField(parent);
        destPickerField.setBackground(parent.getBackground());
        destPickerField.setToolTipText(Messages.DestinationTooltip);
        // The cast on the next line expects the factory to return AttributeBindingFieldImpl.
        // Adding the picker as a listener on its clear button notifies the picker when the bound
        // value is cleared.
        destination = BWFieldFactory.getInstance().createAttributeBindingField(parent, destPickerField,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        ((AttributeBindingFieldImpl) destination).getClearButton().addSelectionListener(destPickerField);

        // create Content Type Control
        factory.createLabel(parent, Messages.ContentTypeLabel, false);
        // The MsgContentType enum class is the input: the enumerator provider lists its literals
        // as radio buttons and the label provider names them.
        contentType = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
        contentType.setContentProvider(new EnumeratorContentProvider());
        contentType.setLabelProvider(new ContentTypeLabelProvider());
        contentType.setInput(MsgContentType.class);
        contentType.getControl().setToolTipText(Messages.ContentTypeTooltip);

        // create Body Schema/QName Control
        createMsgBodySchemaControls(parent, factory);

        // create Reply Destination Control
        factory.createLabel(parent, Messages.ReplyDestinationLabel, false);
        replyPickerField = new DestPickerField(parent);
        replyPickerField.setBackground(parent.getBackground());
        replyPickerField.setToolTipText(Messages.ReplyDestinationTooltip);
        // Same picker-plus-wrapper pattern as the destination; it is bound later to the reply-to
        // destination feature.
        replyDestination = BWFieldFactory.getInstance().createAttributeBindingField(parent, replyPickerField,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        ((AttributeBindingFieldImpl) replyDestination).getClearButton().addSelectionListener(replyPickerField);

        // create Reply Dynamic Destination Control
        factory.createLabel(parent, Messages.ReplyDynamicDestCb, false);
        // Plain checkbox, not wrapped; its binding strategy sets the enabled state of the model
        // queue field created next.
        replyDynamicDestCb = factory.createCheckBox(parent);
        replyDynamicDestCb.setToolTipText(Messages.ReplyDynamicDestCbTooltip);

        // create Reply Dynamic Destination Model Control
        factory.createLabel(parent, Messages.ReplyDynamicDestModel, false);
        replyModelPickerField = new DestPickerField(parent);
        replyModelPickerField.setBackground(parent.getBackground());
        replyModelPickerField.setToolTipText(Messages.ReplyDynamicDestModelTooltip);
        // Third picker-plus-wrapper pair; its picker gets the model picker title when it is
        // connected in bindActivityControls.
        replyDynamicDestModel = BWFieldFactory.getInstance().createAttributeBindingField(parent,
                replyModelPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        ((AttributeBindingFieldImpl) replyDynamicDestModel).getClearButton().addSelectionListener(
                replyModelPickerField);

        // create Fail If Quiesce Control
        factory.createLabel(parent, Messages.FailIfQuiescingLabel, false);
        failIfQuiesce = factory.createCheckBox(parent);
        failIfQuiesce.setToolTipText(Messages.FailIfQuiescingTooltip);

        // create Application Properties Control
        factory.createLabel(parent, Messages.ApplicationPropertiesLabel, false);
        // Schema resource field for the properties feature; QNameUIToModelUpdateStrategy converts
        // what is picked here before it reaches the model.
        applicationProperties = BWFieldFactory.getInstance().createSchemaResourceField(parent, 1,
                MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES);
        applicationProperties.setToolTipText(Messages.ApplicationPropertiesTooltip);

        // create CICS Bridge Header Control
        factory.createLabel(parent, Messages.CicsBridgeLabel, false);
        // The CICS and IMS checkboxes are created with no link between them; they exclude each
        // other only through the strategies set up in bindActivityControls.
        cicsBridge = factory.createCheckBox(parent);
        cicsBridge.setToolTipText(Messages.CicsBridgeTooltip);

        // create IMS Bridge Header Control
        factory.createLabel(parent, Messages.ImsBridgeLabel, false);
        imsBridge = factory.createCheckBox(parent);
        imsBridge.setToolTipText(Messages.ImsBridgeTooltip);

    }

    /**
     * Must run after createActivyControls, because every field used here is null until then. The
     * strategies are built before the bind calls that take them.
     */
    @Override
    protected void bindActivityControls(BWBindingManager bindingManager) {
        // bind Reply Destination Control
        bindingManager.bind(replyDestination, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__REPLY_TO_DESTINATION);
        // The connection is set right after binding, from the same input, so the picker works
        // against the object the field is bound to.
        replyPickerField.setConnection(Messages.QueuePickerTitle, getInput());

        // Passed for both UI-to-model and model-to-target, so the model field's enabled state
        // follows the checkbox whether the user clicks it or the model value is pushed to the UI.
        // Example: true enables both the control and its binding field, false disables both.
        // newValue must be a non-null Boolean to unbox.
        UpdateValueStrategy replyDynamicDestStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object newValue) {
                replyDynamicDestModel.getControl().setEnabled((Boolean) newValue);
                replyDynamicDestModel.setEnabled((Boolean) newValue);
                // The enabled state is changed first; the base strategy still writes the value
                // itself.
                return super.doSet(observableValue, newValue);
            }
        };

        // Keeps the CICS and IMS bridge headers exclusive. Example: ticking CICS sends true and
        // greys out the IMS box; unticking it sends false and makes both boxes clickable again.
        UpdateValueStrategy cicsBridgeStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object newValue) {
                if ((Boolean) newValue) {
                    imsBridge.setEnabled(false);
                }
                else {
                    // Both boxes are re-enabled because either strategy may have disabled the
                    // other box earlier.
                    imsBridge.setEnabled(true);
                    cicsBridge.setEnabled(true);
                }

                return super.doSet(observableValue, newValue);
            }
        };

        // Mirror of the CICS strategy: true disables the CICS checkbox, false re-enables both.
        UpdateValueStrategy imsBridgeStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object newValue) {
                if ((Boolean) newValue) {
                    cicsBridge.setEnabled(false);
                }
                else {
                    imsBridge.setEnabled(true);
                    cicsBridge.setEnabled(true);
                }
                return super.doSet(observableValue, newValue);
            }
        };
        // bind Reply Dynamic Destination Control
        bindingManager.bind(replyDynamicDestCb, MqmodelPackage.Literals.INTERACTION_CONFIG__DYNAMIC_REPLY_TO, getInput(),
                replyDynamicDestStrategy, replyDynamicDestStrategy);

        // bind Reply Dynamic Destination Model Control
        bindingManager.bind(replyDynamicDestModel, getInput(),
                MqmodelPackage.Literals.INTERACTION_CONFIG__REPLY_TO_MODEL_QUEUE_NAME);
        replyModelPickerField.setConnection(Messages.ModelPickerTitle, getInput());

        // Bind Application Properties Control
        UpdateValueStrategy uiToModelStrategy = new QNameUIToModelUpdateStrategy();
        // Properties get a separate conversion strategy for each direction, unlike the checkbox
        // bindings above, which share one strategy for both.
        UpdateValueStrategy modelToUIStrategy = new QNameModelToUIUpdateStrategy();
        bindingManager.bind(applicationProperties, MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES, getInput(),
                uiToModelStrategy, modelToUIStrategy);

        // bind Fail If Quiesce Control
        bindingManager.bind(failIfQuiesce, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__FAIL_IF_QUIESCING);

        // bind Destination Control
        bindingManager.bind(destination, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__DESTINATION);
        // The main destination picker is connected the same way as the reply picker and uses the
        // same queue picker title.
        destPickerField.setConnection(Messages.QueuePickerTitle, getInput());

        // bind Content Type Control
        bindContentTypeControls(bindingManager);

        // bind Body Schema/QName Control
        bindMsgBodySchema();

        // Bind CICS Bridge Header Control and IMS Bridge Header Control
        bindingManager.bind(cicsBridge, MqmodelPackage.Literals.INTERACTION_CONFIG__CICS_BRIDGE_HEADER, getInput(),
                cicsBridgeStrategy, cicsBridgeStrategy);
        // Bound last, with the strategy for both directions, so model-to-target updates also run
        // it. A config loaded with one bridge header already set therefore disables the other
        // checkbox.
        bindingManager.bind(imsBridge, MqmodelPackage.Literals.INTERACTION_CONFIG__IMS_BRIDGE_HDR, getInput(),
                imsBridgeStrategy, imsBridgeStrategy);

    }

    /**
     * Writes the selected XSD type into the model as a QName through a RecordingCommand on the
     * editing domain's command stack, so the change is recorded as a command rather than set
     * through the observable.
     */
    protected class QNameUIToModelUpdateStrategy extends UpdateValueStrategy {

        @Override
        protected IStatus doSet(IObservableValue observable, final Object newValue) {
            final InteractionConfig interactionConfig = (InteractionConfig) getInput();
            // With no input, editing domain or command stack, nothing is written and OK is still
            // returned.
            if (interactionConfig == null || getEditingDomain() == null || getEditingDomain().getCommandStack() == null)
                return Status.OK_STATUS;

            RecordingCommand cmd = new RecordingCommand(getEditingDomain()) {

                @Override
                protected void doExecute() {
                    // Any value that is not an XSDTypeDefinition, including null from a cleared
                    // field, leaves typeQname null and so clears the properties.
                    QName typeQname = null;
                    if (newValue instanceof XSDTypeDefinition) {
                        XSDTypeDefinition type = (XSDTypeDefinition) newValue;
                        // Example: a type named Props in namespace urn:a becomes the QName
                        // {urn:a}Props.
                        typeQname = new QName(type.getTargetNamespace(), type.getName());
                    }
                    interactionConfig.setProperties(typeQname);
                }
            };
            getEditingDomain().getCommandStack().execute(cmd);

            // super.doSet is never called, so the observable is not set here; the command is the
            // only write.
            return Status.OK_STATUS;
        }
    }

    /**
     * Turns the model's QName back into the XSD type that the schema field shows, looking it up
     * against the config.
     */
    protected class QNameModelToUIUpdateStrategy extends UpdateValueStrategy {

        @Override
        protected IStatus doSet(IObservableValue observable, Object value) {
            XSDTypeDefinition input = null;
            InteractionConfig config = (InteractionConfig) getInput();
            // With no config, or a value that is not a QName, the UI value is set to null.
            if (config != null && value instanceof QName) {
                input = ModelHelper.INSTANCE.getXSDTypeByQName(config, (QName) value);
            }

            return super.doSet(observable, input);
        }
    }

}
