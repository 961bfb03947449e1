/*
 * Builds and binds the advanced settings panel shared by MQ interaction activities. The panel
 * holds a priority spinner, a put-message-options context, four report option groups, a report
 * reply queue, an optional pass-correlation-id check box and an async put check box, all bound to
 * an InteractionConfig model. doCreateControl lays the widgets out in a two-column composite and
 * calls the createAdvancedActivyControls hook after the priority row. initBindings then binds each
 * widget, calls the bindAdvancedActivityControls hook and finishes with updateEnablement. The four
 * report bindings share one rule: the reply queue and pass-correlation-id controls stay enabled
 * while any report option is not NONE.
 */
package com.tibco.bw.palette.mq.design;

import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.core.design.common.field.AttributeBindingFieldImpl;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.utils.DynamicComposite;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.mq.design.fields.DestPickerField;
import com.tibco.bw.palette.mq.design.labelproviders.ContextLabelProvider;
import com.tibco.bw.palette.mq.design.labelproviders.ReportLabelProvider;
import com.tibco.bw.palette.mq.design.put.PutInteractionAdvancedPropertySection;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.MessageType;
import com.tibco.bw.palette.mq.mqmodel.MqmodelPackage;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.mqmodel.ReportType;
import com.tibco.bw.palette.mq.mqmodel.impl.PutConfigImpl;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;

public abstract class BaseAdvancedPropertySection extends AbstractBWTransactionalSection {

    /**
     * Two-column composite created in doCreateControl and returned as the section's control; the
     * method parameter of the same name is the outer container, hence the this. prefix where the
     * field is meant.
     */
    protected DynamicComposite parent;

    protected AttributeBindingField bindingPriority;
    protected RadioGroupViewer reportCOA;
    protected RadioGroupViewer reportCOD;
    protected RadioGroupViewer reportException;
    protected RadioGroupViewer reportExpiry;
    protected Button reportPan;
    protected Button reportNan;
    protected Button asyncPut;
    protected AttributeBindingField reportQueue;
    protected RadioGroupViewer context;
    /**
     * Picker placed inside the reportQueue binding field; it also listens to that field's clear
     * button, and initBindings hands it the model input through setConnection.
     */
    protected DestPickerField reportDestPickerField = null;
    /**
     * Created only for PutInteractionAdvancedPropertySection and null in every other subclass,
     * which is why the report strategies null-check it before use.
     */
    protected Button reportPassCorrId;

    /**
     * Must run before initBindings, because every field bound there is created here; rows are
     * added label first, widget second, filling the two columns in the order written.
     */
    protected Composite doCreateControl(Composite parent) {
        BWFieldFactory wbFactory = BWFieldFactory.getInstance();

        this.parent = wbFactory.createDynamicComposite(parent, 2);

        wbFactory.createLabel(this.parent, Messages.PriorityLabel, false);
        final Spinner priorityText = wbFactory.createSpinner(this.parent, 4, SWT.BORDER);
        priorityText.setToolTipText(Messages.PriorityTooltip);
        // Spinner.setValues takes selection, minimum, maximum, digits, increment and page
        // increment, so the spinner starts at 1, ranges from -1 to 9, shows no decimals, steps by
        // 1 and pages by 5.
        priorityText.setValues(1, -1, 9, 0, 1, 5);

        bindingPriority = wbFactory.createAttributeBindingField(this.parent, priorityText, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

        // Subclass widgets are inserted at this point, so they appear between the priority row and
        // the context row.
        createAdvancedActivyControls(this.parent, wbFactory);

        wbFactory.createLabel(this.parent, Messages.PutContextLabel, false);
        this.context = BWFieldFactory.getInstance().createRadioGroupViewer(this.parent);
        // The enum class given to setInput is the viewer input that EnumeratorContentProvider
        // turns into radio choices; context uses PmoContext, and the four report groups below all
        // use ReportType.
        context.setContentProvider(new EnumeratorContentProvider());
        context.setLabelProvider(new ContextLabelProvider());
        context.setInput(PmoContext.class);
        context.getControl().setToolTipText(Messages.PutContextTooltip);

        wbFactory.createLabel(this.parent, Messages.ReportCOALabel, false);
        this.reportCOA = BWFieldFactory.getInstance().createRadioGroupViewer(this.parent);
        this.reportCOA.setContentProvider(new EnumeratorContentProvider());
        this.reportCOA.setLabelProvider(new ReportLabelProvider());
        this.reportCOA.setInput(ReportType.class);
        this.reportCOA.getControl().setToolTipText(Messages.ReportCOATooltip);

        wbFactory.createLabel(this.parent, Messages.ReportCODLabel, false);
        this.reportCOD = BWFieldFactory.getInstance().createRadioGroupViewer(this.parent);
        this.reportCOD.setContentProvider(new EnumeratorContentProvider());
        this.reportCOD.setLabelProvider(new ReportLabelProvider());
        this.reportCOD.setInput(ReportType.class);
        this.reportCOD.getControl().setToolTipText(Messages.ReportCODTooltip);

        wbFactory.createLabel(this.parent, Messages.ReportExceptionLabel, false);
        this.reportException = BWFieldFactory.getInstance().createRadioGroupViewer(this.parent);
        this.reportException.setContentProvider(new EnumeratorContentProvider());
        this.reportException.setLabelProvider(new ReportLabelProvider());
        this.reportException.setInput(ReportType.class);
        this.reportException.getControl().setToolTipText(Messages.ReportExceptionTooltip);

        wbFactory.createLabel(this.parent, Messages.ReportExpiryLabel, false);
        this.reportExpiry = BWFieldFactory.getInstance().createRadioGroupViewer(this.parent);
        this.reportExpiry.setContentProvider(new EnumeratorContentProvider());
        this.reportExpiry.setLabelProvider(new ReportLabelProvider());
        this.reportExpiry.setInput(ReportType.class);
        this.reportExpiry.getControl().setToolTipText(Messages.ReportExpiryTooltip);

        wbFactory.createLabel(this.parent, Messages.ReportReplyQueueLabel, false);
        reportDestPickerField = new DestPickerField(this.parent);
        reportDestPickerField.setBackground(this.parent.getBackground());
        reportDestPickerField.setToolTipText(Messages.ReportReplyQueueTooltip);
        // Wraps the picker as a string-typed binding field; the cast below reaches the
        // implementation's clear button so the picker receives its selection events.
        this.reportQueue = BWFieldFactory.getInstance().createAttributeBindingField(this.parent, reportDestPickerField,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
        ((AttributeBindingFieldImpl)this.reportQueue).getClearButton().addSelectionListener(reportDestPickerField);

        // The double negative means this row is added only for the put subclass; initBindings
        // binds the box under the same test, so creation and binding stay in step.
        if (!isNotPutInteraction()) {
            wbFactory.createLabel(this.parent, Messages.ReportPassCorrIdLabel, false);
            this.reportPassCorrId = wbFactory.createCheckBox(this.parent);
            this.reportPassCorrId.setToolTipText(Messages.ReportPassCorrIdTooltip);
        }

        // Unlike pass-correlation-id, the async put row is added and bound for every subclass.
        wbFactory.createLabel(this.parent, Messages.AsyncPutLabel, false);
        this.asyncPut = wbFactory.createCheckBox(this.parent);
        this.asyncPut.setToolTipText(Messages.AsyncPutTooltip);

        return this.parent;
    }
    
    /**
     * Returns false for PutInteractionAdvancedPropertySection and any subclass of it, true for
     * every other section.
     */
    private boolean isNotPutInteraction() {
        if(this instanceof PutInteractionAdvancedPropertySection) {
            return false;
        }
        return true;
    }


    /**
     * Relies on doCreateControl having run, since all fields used here are created there.
     */
    protected void initBindings() {
        // The four strategies below differ only in the report attribute they hand to
        // isOnlyReportAttribute; each is passed for both directions, so it runs when the user
        // picks a value and when the model value is pushed to the viewer.
        UpdateValueStrategy updateStrategyCOA = new UpdateValueStrategy() {
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // Disables the reply queue only when this option becomes NONE and the other three
                // already are NONE; for example, setting COA to NONE while COD is still a non-NONE
                // value keeps it enabled. The attribute being set is left out of that check
                // because the model can still hold its previous value while doSet runs.
                if (ReportType.NONE.equals((ReportType) value)
                        && isOnlyReportAttribute(MqmodelPackage.Literals.INTERACTION_CONFIG__CONFIRM_ON_ARRIVAL)) {
                    reportQueue.getControl().setEnabled(false);
                    reportQueue.setEnabled(false);
                    if (reportPassCorrId != null) {
                        reportPassCorrId.setEnabled(false);
                    }
                } else {
                    reportQueue.getControl().setEnabled(true);
                    reportQueue.setEnabled(true);
                    if (reportPassCorrId != null) {
                        reportPassCorrId.setEnabled(true);
                    }
                }
                // Enablement is adjusted first; the value itself is written only here.
                return super.doSet(observableValue, value);
            }
        };
        UpdateValueStrategy updateStrategyCOD = new UpdateValueStrategy() {
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // Same rule as for COA, keyed on confirm-on-delivery.
                if (ReportType.NONE.equals((ReportType) value)
                        && isOnlyReportAttribute(MqmodelPackage.Literals.INTERACTION_CONFIG__CONFIRM_ON_DELIVERY)) {
                    reportQueue.getControl().setEnabled(false);
                    reportQueue.setEnabled(false);
                    if (reportPassCorrId != null) {
                        reportPassCorrId.setEnabled(false);
                    }
                } else {
                    reportQueue.getControl().setEnabled(true);
                    reportQueue.setEnabled(true);
                    if (reportPassCorrId != null) {
                        reportPassCorrId.setEnabled(true);
                    }
                }
                return super.doSet(observableValue, value);
            }
        };
        UpdateValueStrategy updateStrategyExpiry = new UpdateValueStrategy() {
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // Same rule, keyed on expiry.
                if (ReportType.NONE.equals((ReportType) value)
                        && isOnlyReportAttribute(MqmodelPackage.Literals.INTERACTION_CONFIG__EXPIRY)) {
                    reportQueue.getControl().setEnabled(false);
                    reportQueue.setEnabled(false);
                    if (reportPassCorrId != null) {
                        reportPassCorrId.setEnabled(false);
                    }
                } else {
                    reportQueue.getControl().setEnabled(true);
                    reportQueue.setEnabled(true);
                    if (reportPassCorrId != null) {
                        reportPassCorrId.setEnabled(true);
                    }
                }
                return super.doSet(observableValue, value);
            }
        };
        UpdateValueStrategy updateStrategyException = new UpdateValueStrategy() {
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // Same rule, keyed on exception.
                if (ReportType.NONE.equals((ReportType) value)
                        && isOnlyReportAttribute(MqmodelPackage.Literals.INTERACTION_CONFIG__EXCEPTION)) {
                    reportQueue.getControl().setEnabled(false);
                    reportQueue.setEnabled(false);
                    if (reportPassCorrId != null) {
                        reportPassCorrId.setEnabled(false);
                    }
                } else {
                    reportQueue.getControl().setEnabled(true);
                    reportQueue.setEnabled(true);
                    if (reportPassCorrId != null) {
                        reportPassCorrId.setEnabled(true);
                    }
                }
                return super.doSet(observableValue, value);
            }
        };

        BWBindingManager bindingManager = getBindingManager();
        // Priority uses the plain bind without custom strategies, unlike the report viewers below.
        bindingManager.bind(bindingPriority, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__PRIORITY);
        bindingManager.bindCustomViewer(reportCOA, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__CONFIRM_ON_ARRIVAL,
                updateStrategyCOA, updateStrategyCOA);
        bindingManager.bindCustomViewer(reportCOD, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__CONFIRM_ON_DELIVERY,
                updateStrategyCOD, updateStrategyCOD);
        bindingManager.bindCustomViewer(reportException, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__EXCEPTION,
                updateStrategyException, updateStrategyException);
        bindingManager.bindCustomViewer(reportExpiry, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__EXPIRY,
                updateStrategyExpiry, updateStrategyExpiry);

        bindingManager.bind(this.reportQueue, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__REPORT_QUEUE);
        // Gives the picker the model input along with its dialog title.
        reportDestPickerField.setConnection(Messages.QueuePickerTitle, getInput());
        bindingManager.bindCustomViewer(this.context, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__PMO_CONTEXT);
        
        // Skipped outside the put subclass because reportPassCorrId was never created there.
        if (!isNotPutInteraction()) {
            bindingManager.bind(reportPassCorrId, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__PASS_CORR_ID);
        }
        bindingManager.bind(asyncPut, getInput(), MqmodelPackage.Literals.INTERACTION_CONFIG__ASYNC_PUT);
        // Subclass bindings are added before enablement is computed, so they are in place when
        // updateEnablement runs.
        bindAdvancedActivityControls(bindingManager);

        // Called last so the message-type rule is applied after all bindings, on top of any
        // enablement the report strategies set while binding.
        updateEnablement();
    }

    /**
     * Derives enablement of the report controls from the current model state.
     */
    private void updateEnablement() {
        InteractionConfig config = (InteractionConfig) getInput();
        // Holds true when the message type is anything other than REQUEST; with REQUEST every
        // report control below is disabled.
        boolean isRequestMessageType = !MessageType.REQUEST.equals(config.getMessageType());

        this.reportCOA.getControl().setEnabled(isRequestMessageType);
        this.reportCOD.getControl().setEnabled(isRequestMessageType);
        this.reportException.getControl().setEnabled(isRequestMessageType);
        this.reportExpiry.getControl().setEnabled(isRequestMessageType);

        // True only when all four report options are NONE; for example, COA, COD and Expiry at
        // NONE with Exception non-NONE gives false, so the reply queue stays enabled.
        boolean emptyConfiramAndReportactions = ReportType.NONE.equals(config.getConfirmOnArrival())
                && ReportType.NONE.equals(config.getConfirmOnDelivery()) && ReportType.NONE.equals(config.getException())
                && ReportType.NONE.equals(config.getExpiry());

        if (isRequestMessageType) {
            this.reportQueue.getControl().setEnabled(isRequestMessageType && !emptyConfiramAndReportactions);
            this.reportQueue.setEnabled(isRequestMessageType && !emptyConfiramAndReportactions);

            // reportPassCorrId is touched only when the input is a PutConfigImpl.
            if (config instanceof PutConfigImpl) {
                this.reportPassCorrId.setEnabled(isRequestMessageType && !emptyConfiramAndReportactions);
            }

        } else {
            // In this branch isRequestMessageType is false, so the queue and pass-correlation-id
            // are disabled whatever the report options hold.
            this.reportQueue.getControl().setEnabled(isRequestMessageType);
            this.reportQueue.setEnabled(isRequestMessageType);
            if (config instanceof PutConfigImpl) {
                this.reportPassCorrId.setEnabled(isRequestMessageType);
            }
        }
    }

    // True when every report option other than the given one is set to NONE.
    private boolean isOnlyReportAttribute(EAttribute attribute) {
        // Checks the other three options in turn and returns false at the first one that is not
        // NONE; for example, for EXPIRY with COA, COD and Exception all NONE it returns true
        // whatever expiry value is stored.
        InteractionConfig config = (InteractionConfig) getInput();
        if (attribute != MqmodelPackage.Literals.INTERACTION_CONFIG__CONFIRM_ON_ARRIVAL) {
            if (!ReportType.NONE.equals(config.getConfirmOnArrival()))
                return false;
        }

        if (attribute != MqmodelPackage.Literals.INTERACTION_CONFIG__CONFIRM_ON_DELIVERY) {
            if (!ReportType.NONE.equals(config.getConfirmOnDelivery()))
                return false;
        }
        if (attribute != MqmodelPackage.Literals.INTERACTION_CONFIG__EXCEPTION) {
            if (!ReportType.NONE.equals(config.getException()))
                return false;
        }
        if (attribute != MqmodelPackage.Literals.INTERACTION_CONFIG__EXPIRY) {
            if (!ReportType.NONE.equals(config.getExpiry()))
                return false;
        }
        return true;
    }

    /**
     * Hook called from doCreateControl right after the priority row, with the two-column composite
     * to add rows to.
     */
    protected abstract void createAdvancedActivyControls(Composite parent, BWFieldFactory wbFactory);

    /**
     * Hook called near the end of initBindings, before updateEnablement.
     */
    protected abstract void bindAdvancedActivityControls(BWBindingManager bindingManager);

    /**
     * Each subclass supplies the model helper for its interaction type.
     */
    protected abstract BaseInteractionModelHelper getModelHelper();

}
