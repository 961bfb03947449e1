/*
 * Builds and binds the general property page for the MQ get activity on a GetConfig model.
 * createActivyControls adds label/control rows in creation order: first the trio and body-schema
 * rows from the base class, then close option, access mode, quiesce, conversion, wait, application
 * properties, bridge headers and property control. bindActivityControls dereferences those fields,
 * so it must run after the controls exist; it ties each control to an InteractionConfig feature of
 * getInput(), using custom update strategies that change widget enablement as values change. The
 * two inner strategies convert the application-properties field between an XSD type in the UI and
 * a QName in the model, and write the model through a recorded command.
 */
package com.tibco.bw.palette.mq.design.get;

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
import com.tibco.bw.palette.mq.design.labelproviders.AccessModeLabelProvider;
import com.tibco.bw.palette.mq.design.labelproviders.CloseOptionsLabelProvider;
import com.tibco.bw.palette.mq.design.labelproviders.PropertyControlLabelProvider;
import com.tibco.bw.palette.mq.mqmodel.AccessMode;
import com.tibco.bw.palette.mq.mqmodel.CloseOptions;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;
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

/**
 * Property section for base interaction controls
 *
 */
public class GetInteractionGeneralPropertySection extends BaseGeneralPropertySection{

    /**
     * Binds the control for application properties schema
     */
    private SchemaResourceField propertiesField;

    /**
     * RadioGroup viewer for closing option of queue
     */
    protected RadioGroupViewer closeOptions;

    /**
     * RadioGroup viewer for accessing the queue
     */
    protected RadioGroupViewer accessMode;

    /**
     * RadioGroup viewer for propertyControl
     */
    protected RadioGroupViewer propCtl;

    /**
     * Check box to wait forever until a message arrives
     */
    protected Button waitForever;

    /**
     * Check box to activate Gmo data conversion
     */
    protected Button gmoConvert;

    /**
     * Check box to fail if in quiesce mode
     */
    protected Button failIfQuiesce;

    /**
     * Check box to set cics bridge header properties
     */
    protected Button cicsBridge;

    /**
     * Check box to set ims bridge header properties
     */
    protected Button imsBridge;

    /**
     * Attribute to set timeout value if waitForever is not selected
     */
    protected AttributeBindingField waitTimeout;

    /**
     * gets the model class
     * @return Class<?>
     */
    @Override
    protected Class<?> getModelClass() {
        // Tells the base section which model type this page edits; it matches what DataModelHelper
        // creates.
        return GetConfig.class;
    }

    /**
     * gets the model helper
     * @return - BaseInteractionModelHelper
     */
    @Override
    protected BaseInteractionModelHelper getModelHelper() {
        // Shared helper whose createInstance returns a GetConfig with the get defaults.
        return DataModelHelper.INSTANCE;
    }


    /**
     * Creates the controls
     * @param parent
     * @param fieldFactory
     */
    @Override
    protected void createActivyControls(Composite parent,
                                        BWFieldFactory fieldFactory) {
        // create the controls for triggering messages
        createTrioControls(parent, fieldFactory);

        // creates new controls for body schema resource
        createMsgBodySchemaControls(parent, fieldFactory);

        // creates the controls
        fieldFactory.createLabel(parent, Messages.CloseOptionsLabel, false);
        // The enum class is the viewer input, and EnumeratorContentProvider supplies its entries
        // as radio choices.
        closeOptions = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
        closeOptions.setContentProvider(new EnumeratorContentProvider());
        closeOptions.setLabelProvider(new CloseOptionsLabelProvider());
        closeOptions.setInput(CloseOptions.class);
        closeOptions.getControl().setToolTipText(Messages.CloseOptionsTooltip);

        fieldFactory.createLabel(parent, Messages.AccessModeLabel, false);
        // Same enum-driven radio pattern as the close options, over AccessMode.
        accessMode = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
        accessMode.setContentProvider(new EnumeratorContentProvider());
        accessMode.setLabelProvider(new AccessModeLabelProvider());
        accessMode.setInput(AccessMode.class);
        accessMode.getControl().setToolTipText(Messages.AccessModeTooltip);

        fieldFactory.createLabel(parent, Messages.FailIfQuiescingLabel, false);
        failIfQuiesce = fieldFactory.createCheckBox(parent);
        failIfQuiesce.setToolTipText(Messages.FailIfQuiescingTooltip);

        fieldFactory.createLabel(parent, Messages.GmoConvertLabel, false);
        gmoConvert = fieldFactory.createCheckBox(parent);
        gmoConvert.setToolTipText(Messages.GmoConvertTooltip);

        fieldFactory.createLabel(parent, Messages.GetWaitForeverLabel, false);
        waitForever = fieldFactory.createCheckBox(parent);
        waitForever.setToolTipText(Messages.GetWaitForeverTooltip);

        fieldFactory.createLabel(parent, Messages.GetWaitTimeoutLabel, false);
        // The timeout spinner is wrapped as an integer attribute field so it can be bound like
        // other attributes; its enablement is later driven by the wait-forever checkbox.
        Spinner waitSpinner = fieldFactory.createSpinner(parent,SWT.SINGLE,SWT.BORDER);
        waitSpinner.setToolTipText(Messages.GetWaitTimeoutTooltip);
        waitTimeout = fieldFactory.createAttributeBindingField(parent, waitSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);


        BWFieldFactory.getInstance().createLabel(parent, Messages.ApplicationPropertiesLabel, false);
        // Schema resource field for INTERACTION_CONFIG__PROPERTIES; its value is converted to and
        // from a QName by the inner strategies.
        propertiesField = BWFieldFactory.getInstance().createSchemaResourceField(parent, 1, MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES);

        fieldFactory.createLabel(parent, Messages.CicsBridgeLabel, false);
        // The CICS and IMS bridge checkboxes are mutually exclusive in the UI; the strategies in
        // bindActivityControls disable one while the other is checked.
        cicsBridge = fieldFactory.createCheckBox(parent);
        cicsBridge.setToolTipText(Messages.CicsBridgeTooltip);

        fieldFactory.createLabel(parent, Messages.ImsBridgeLabel, false);
        imsBridge = fieldFactory.createCheckBox(parent);
        imsBridge.setToolTipText(Messages.ImsBridgeTooltip);

        fieldFactory.createLabel(parent, Messages.PropertyControlLabel, false);
        // Same enum-driven radio pattern over PropertyControl.
        propCtl = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
        propCtl.setContentProvider(new EnumeratorContentProvider());
        propCtl.setLabelProvider(new PropertyControlLabelProvider());
        propCtl.setInput(PropertyControl.class);
        propCtl.getControl().setToolTipText(Messages.PropertyControlLabel);

    }
    
    /**
     * bind all the UI controls
     * @param bindingMgr - BWBindingManager
     */
    @Override
    protected void bindActivityControls(BWBindingManager bindingMgr) {
        // Used in both directions for wait forever, so the timeout enablement follows the model
        // when it loads and the checkbox when the user edits it. A value of true disables the
        // timeout and false enables it.
        final UpdateValueStrategy checkStrategy = new UpdateValueStrategy(){
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // disable/enable wait Time out attribute based on the waitforever
                waitTimeout.getControl().setEnabled(!((Boolean)value).booleanValue());
                waitTimeout.setEnabled(!((Boolean)value).booleanValue());
                // Delegates after the enablement change so that the value itself is still written.
                return super.doSet(observableValue, value);
            }
        };

        // When CICS is checked, IMS is disabled; when CICS is unchecked, no bridge is selected, so
        // both checkboxes are enabled again.
        final UpdateValueStrategy cicsCheckStrategy = new UpdateValueStrategy(){
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                if(((Boolean)value).booleanValue()){
                	// disbale Ims bridge. at a time only one bridge can be enabled
                    imsBridge.setEnabled(false);
                }else{
                    imsBridge.setEnabled(true);
                    cicsBridge.setEnabled(true);
                }
                return super.doSet(observableValue, value);
            }

        };

        // Mirror of the CICS rule: checking IMS disables CICS, and unchecking it enables both.
        final UpdateValueStrategy imsCheckStrategy = new UpdateValueStrategy(){
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                if(((Boolean)value).booleanValue()){
                	// disbale Cics bridge. at a time only one bridge can be enabled
                    cicsBridge.setEnabled(false);
                }else{
                    imsBridge.setEnabled(true);
                    cicsBridge.setEnabled(true);
                }
                return super.doSet(observableValue, value);
            }

        };

        // binds the additional properties of the interaction
        bindingMgr.bindCustomViewer(closeOptions, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__CLOSE_OPTION);
        // Radio viewers go through bindCustomViewer, while the plain checkboxes and fields below
        // use bind.
        bindingMgr.bindCustomViewer(accessMode, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__ACCESS_MODE);
        bindingMgr.bindCustomViewer(propCtl, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTRY_CONTROL);
        // The same strategy is passed for both directions, so the timeout is enabled or disabled
        // on model load as well as on user clicks.
        bindingMgr.bind(waitForever, MqmodelPackage.Literals.INTERACTION_CONFIG__WAIT_FOREVER, getInput(), checkStrategy, checkStrategy);
        bindingMgr.bind(waitTimeout, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__WAIT_TIMEOUT);
        bindingMgr.bind(gmoConvert, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__GMO_CONVERT);
        bindingMgr.bind(failIfQuiesce, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__FAIL_IF_QUIESCING);
        // application properties schema binding
        QNameUIToModelUpdateStrategy strategy = new QNameUIToModelUpdateStrategy();
        QNameModelToUIUpdateStrategy strategy1 = new QNameModelToUIUpdateStrategy();
        // The first strategy turns the chosen XSD type into a QName for the model; the second
        // resolves a stored QName back to an XSD type for display.
        getBindingManager().bind(propertiesField, MqmodelPackage.Literals.INTERACTION_CONFIG__PROPERTIES, getInput(), strategy, strategy1);
        // binds trigger controls
        bindTrioControls(bindingMgr);
        // Each bridge checkbox uses its exclusivity strategy in both directions, so a saved model
        // with one bridge set also disables the other when it loads.
        bindingMgr.bind(cicsBridge, MqmodelPackage.Literals.INTERACTION_CONFIG__CICS_BRIDGE_HEADER, getInput(), cicsCheckStrategy, cicsCheckStrategy);
        bindingMgr.bind(imsBridge, MqmodelPackage.Literals.INTERACTION_CONFIG__IMS_BRIDGE_HDR, getInput(), imsCheckStrategy, imsCheckStrategy);
    }


    /**
     * Update strategy to do to update the UI Qname to the Model
     *
     */
    protected  class QNameUIToModelUpdateStrategy extends UpdateValueStrategy {
        /**
         * Updates model value
         * @param observableValue  - IObservableValue
         * @param value - Object()
         * @return - IStatus
         *
         */
        @Override
        protected IStatus doSet(IObservableValue observableValue, Object value) {

            // Reads the current input on each call rather than capturing it when the strategy is
            // built.
            final InteractionConfig input = (InteractionConfig)getInput();

            // The write is skipped when there is no input, editing domain or command stack, yet OK
            // is still returned, so the UI shows no error.
            if ((null != input) && (null != getEditingDomain() && getEditingDomain().getCommandStack() != null)) {
                // The change runs as a RecordingCommand on the editing domain's command stack,
                // which keeps it inside an EMF transaction and makes it undoable.
                RecordingCommand setValueCommand = new RecordingCommand(
                        getEditingDomain()) {
                    @Override
                    protected void doExecute() {
                        QName qname = null;
                        // Any value that is not an XSD type, including null, leaves qname null and
                        // so clears the properties. For example, a type named Props in namespace
                        // urn:x becomes the QName {urn:x}Props.
                        if(value instanceof XSDTypeDefinition){
                            XSDTypeDefinition xsdType = (XSDTypeDefinition)value;
                            qname = new QName(xsdType.getTargetNamespace(),xsdType.getName());

                        }
                        input.setProperties(qname);
                    }
                };
                getEditingDomain().getCommandStack().execute(setValueCommand);
            }
            return Status.OK_STATUS;
        }
    }


    /**
     * Update strategy to do model to UI QName
     *
     */
    protected  class QNameModelToUIUpdateStrategy extends UpdateValueStrategy {
        /**
         * updates the value from model to UI
         * @param observableValue  - IObservableValue
         * @param value - Object()
         * @return - IStatus
         *
         */
        @Override
        protected IStatus doSet(IObservableValue observableValue, Object value) {
            XSDTypeDefinition xsdType = null;
            // With no input or a value that is not a QName, xsdType stays null and the field is
            // shown empty.
            final InteractionConfig input = (InteractionConfig)getInput();
            if(null != input) {
                if(value instanceof QName){
                    // Looks up the XSD type for the stored QName relative to the input model.
                    xsdType = ModelHelper.INSTANCE.getXSDTypeByQName(input, (QName)value);
                }
            }
            // Passes the resolved type, not the raw QName, on to the field.
            return super.doSet(observableValue, xsdType);
        }
    }

}
