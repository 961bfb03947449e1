/*
 * Builds and binds the general settings panel shared by MQ interaction activities: an MQ
 * connection property at the top, subclass widgets in the middle and a logger name at the bottom,
 * all bound to InteractionConfig attributes. doCreateControl and initBindings each call an
 * abstract hook so subclasses add their own rows and bindings. Subclasses can reuse
 * createTrioControls with bindTrioControls for destination, dynamic queue, model queue and content
 * type, plus createMsgBodySchemaControls. bindTrioControls binds the schema field and the content
 * type strategy toggles it, so a subclass using the trio must also create the schema row.
 */
package com.tibco.bw.palette.mq.design;

import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.core.design.common.field.AttributeBindingFieldImpl;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.fields.DestPickerField;
import com.tibco.bw.palette.mq.design.labelproviders.ContentTypeLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public abstract class BaseGeneralPropertySection extends AbstractBWTransactionalSection {

    protected DynamicComposite parent;
    protected AttributeBindingField loggerName;
    protected AttributeBindingField destination;
    protected AttributeBindingField dynamicDestModel;
    protected PropertyField connection;
    protected RadioGroupViewer contentType;
    protected Button dynamicDestCb;
    
    protected FilePickerField fileNamePickerField;
    
    protected PropertyField msgBodySchemaResource;

    protected DestPickerField destPickerField = null;
    
    /**
     * Picker for the model queue name; enabled only while the dynamic destination check box is
     * set.
     */
    protected DestPickerField dynamDestPickerField = null;



    protected Composite doCreateControl(Composite parent) {
        BWFieldFactory wbFactory = BWFieldFactory.getInstance();

        this.parent = wbFactory.createDynamicComposite(parent, 2);
        
        wbFactory.createLabel(this.parent, Messages.Connection, true);
        // Property field filtered by the MQ connection QName, with mqcon as its default property
        // prefix.
        connection = wbFactory.createPropertyField(this.parent, "Property", MqConstants.MQ_CONNECTION_QNAME);
        connection.setDefaultPropertyPrefix("mqcon");
        
        // Subclass rows are inserted between the connection row and the logger name row.
        createActivyControls(this.parent, wbFactory);
        
        wbFactory.createLabel(this.parent, Messages.LogerName, false);
        Text loggerNameText = wbFactory.createTextBox(this.parent);
        loggerNameText.setToolTipText(Messages.LogerNameTooltip);

        this.loggerName = BWFieldFactory.getInstance().createAttributeBindingField(this.parent, loggerNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        return this.parent;
    }

    /**
     * Must run before bindTrioControls, which binds every field created here; youBasket is the
     * composite the rows are added to.
     */
    protected void createTrioControls(Composite youBasket, BWFieldFactory wbFactory) {
        wbFactory.createLabel(youBasket, Messages.DestinationLabel, false);
        destPickerField = new DestPickerField(youBasket);
        destPickerField.setBackground(youBasket.getBackground());
        destPickerField.setToolTipText(Messages.DestinationTooltip);
        // Wraps the picker as a string-typed binding field and wires its clear button to the
        // picker as a selection listener.
        this.destination = BWFieldFactory.getInstance().createAttributeBindingField(youBasket, destPickerField,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        ((AttributeBindingFieldImpl)this.destination).getClearButton().addSelectionListener(destPickerField);
        
        wbFactory.createLabel(youBasket, Messages.DynamicDestCb, false);
        dynamicDestCb = wbFactory.createCheckBox(youBasket);
        dynamicDestCb.setToolTipText(Messages.DynamicDestCbTooltip);

        wbFactory.createLabel(youBasket, Messages.DynamicDestModel, false);
        dynamDestPickerField = new DestPickerField(youBasket);
        dynamDestPickerField.setBackground(youBasket.getBackground());
        dynamDestPickerField.setToolTipText(Messages.DynamicDestModelTooltip);
        // Built the same way as the destination field, but bound to the model queue name.
        this.dynamicDestModel = BWFieldFactory.getInstance().createAttributeBindingField(youBasket, dynamDestPickerField, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        ((AttributeBindingFieldImpl)this.dynamicDestModel).getClearButton().addSelectionListener(dynamDestPickerField);

        wbFactory.createLabel(youBasket, Messages.ContentTypeLabel, false);
        this.contentType = BWFieldFactory.getInstance().createRadioGroupViewer(youBasket);
        this.contentType.setContentProvider(new EnumeratorContentProvider());
        this.contentType.setLabelProvider(new ContentTypeLabelProvider());
        this.contentType.setInput(MsgContentType.class);
        this.contentType.getControl().setToolTipText(Messages.ContentTypeTooltip);

    }
    
    /**
     * Creates the schema property row that bindMsgBodySchema binds and the content type strategy
     * enables or disables.
     */
    protected void createMsgBodySchemaControls(Composite composite, BWFieldFactory instance) {
        instance.createLabel(composite, Messages.MsgBdySchemaLabel, false);
        msgBodySchemaResource = 
            instance.createPropertyField(composite, "Property",MqConstants.MQMSGBDYSCHEMA_QNAME);
        msgBodySchemaResource.setDefaultPropertyPrefix("mqmsgbdy");
        msgBodySchemaResource.setToolTipText(Messages.MsgBdySchemaTooltip);
    }

    protected void bindMsgBodySchema() {
        // This bind overload takes the attribute before the input; only a target-to-model strategy
        // is given, and the other direction is passed null.
        getBindingManager().bind(
                msgBodySchemaResource,
                MqmodelPackage.Literals.INTERACTION_CONFIG__MESSAGE_BODY_SCHEMA,
                getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
                null);

    }

    protected void initBindings() {
        BWBindingManager bindingManager = getBindingManager();
        // Connection uses the same property-field overload and strategy as the schema field.
        bindingManager.bind(this.connection, MqmodelPackage.Literals.INTERACTION_CONFIG__CONNECTION, getInput(), 
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        bindingManager.bind(this.loggerName, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__LOGGER_NAME);
        // Subclass bindings come after connection and logger name.
        bindActivityControls(bindingManager);
    }

    protected void bindTrioControls(BWBindingManager bindingManager) {
        // Passed for both directions, so the model queue field follows the dynamic check box when
        // the model loads and on each click: true enables it, false disables it.
        UpdateValueStrategy updateStrategy = new UpdateValueStrategy() {
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                dynamicDestModel.setEnabled(((Boolean)value).booleanValue());
                dynamicDestModel.getControl().setEnabled(((Boolean)value).booleanValue());
                return super.doSet(observableValue, value);
            }
        };

        bindingManager.bind(this.destination, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__DESTINATION);
        // Gives each picker the model input along with its dialog title.
        destPickerField.setConnection(Messages.QueuePickerTitle, getInput());
        bindingManager.bind(this.dynamicDestCb, MqmodelPackage.Literals.INTERACTION_CONFIG__DYNAMIC, getInput(), updateStrategy, updateStrategy);
        bindingManager.bind(this.dynamicDestModel, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__MODEL_QUEUE_NAME);
        dynamDestPickerField.setConnection(Messages.ModelPickerTitle, getInput());
        bindContentTypeControls(bindingManager);
        // Called from here, so the schema field must already exist when the trio is bound.
        bindMsgBodySchema();
    }

    protected void bindContentTypeControls(BWBindingManager bindingManager) {
        UpdateValueStrategy updateContentTypeStrategy = new UpdateValueStrategy() {
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                
                // SCHEMA enables the schema field and any other content type disables it; values
                // that are not MsgContentType, such as null, leave its enablement as it was.
                if (value instanceof MsgContentType) {
                    if (MsgContentType.SCHEMA.equals((MsgContentType) value)) {
                        msgBodySchemaResource.setEnabled(true);
                    } else {
                        msgBodySchemaResource.setEnabled(false);
                    }
                }
                return super.doSet(observableValue, value);
            }
        };

        // The same strategy serves both directions, so the schema field is set correctly on load
        // as well as on each change.
        bindingManager.bindCustomViewer(this.contentType, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__MSG_CONTENT_TYPE, updateContentTypeStrategy, updateContentTypeStrategy);
    }

    /**
     * Hook called from doCreateControl between the connection and logger name rows.
     */
    protected abstract void createActivyControls(Composite parent, BWFieldFactory wbFactory);

    /**
     * Hook called last in initBindings.
     */
    protected abstract void bindActivityControls(BWBindingManager bindingManager);
    
    protected abstract BaseInteractionModelHelper getModelHelper();


}
