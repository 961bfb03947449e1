/*
 * Advanced tab for the request-reply activity with one field, the activity timeout, edited through
 * a combo seeded with preset timeout values. doCreateControl builds the label, combo and binding
 * field. initBindings uses those widgets, so it must run after them; it binds the field to the
 * model's timeout with two converting strategies and then writes the model's display text into the
 * combo directly.
 */
package com.tibco.bw.cloud.palette.ftl.design.requestreply;

import com.tibco.bw.cloud.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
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
import org.eclipse.swt.widgets.Composite;

public class FTLRequestReplyAdvancedSection extends AbstractBWTransactionalSection {
    /**
     * Combo holding the preset timeouts; initBindings also writes to it directly so the current
     * value shows.
     */
    private CustomComboViewer activityTimeoutViewer;
    /**
     * Binding wrapper around the combo's control that the binding manager ties to the timeout
     * feature.
     */
    private AttributeBindingField activityTimeoutField;

    @Override
    protected void initBindings() {
        // Passed first to bind. String values go through FTLDesignConstants.getValue before being
        // set, turning a display string into the stored form; non-String values pass unchanged.
        UpdateValueStrategy setValueStratgey = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                Object realValue = value;
                if (value instanceof String) {
                    String exclusive = (String) value;
                    realValue = FTLDesignConstants.INSTANCE.getValue(exclusive);
                }
                return super.doSet(observableValue, realValue);
            }
        };
        // Passed second to bind: the reverse mapping through getDisplayValue, so the stored value
        // appears as display text.
        UpdateValueStrategy strategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                Object realValue = value;
                if (value instanceof String) {
                    String exclusive = (String) value;
                    realValue = FTLDesignConstants.INSTANCE.getDisplayValue(exclusive);
                }
                return super.doSet(observableValue, realValue);
            }
        };
        this.getBindingManager().bind(activityTimeoutField, FtlPackage.Literals.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT, this.getInput(), setValueStratgey, strategy);
        // initialize the FTL view
        EObject input = this.getInput();
        // Seeds the combo text from the stored timeout; when getDisplayValue returns null, the
        // combo text is left as it is.
        if (input != null && input instanceof FTLRequestReply) {
            FTLRequestReply endpoint = (FTLRequestReply) input;
            String timeoutString = endpoint.getActivityTimeout();
            String text = FTLDesignConstants.INSTANCE.getDisplayValue(timeoutString);
            if (text != null) {
                activityTimeoutViewer.getControl().setText(text);
            }
        }
    }

    @Override
    protected Composite doCreateControl(Composite parent) {
        // Two columns: the label on the left and the combo on the right.
        Composite parentControl = BWFieldFactory.getInstance().createComposite(parent, 2);
        ILabelProvider BWLabel = FTLRequestReplyModelHelper.INSTANCE.getLabelProvider();
        // Timeout of Activities
        BWFieldFactory.getInstance()
                .createLabel(parentControl,
                        BWLabel.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT),
                                false);
        activityTimeoutViewer = BWFieldFactory.getInstance().createComboViewer(parentControl, SWT.BORDER);
        activityTimeoutViewer.setContentProvider(new ArrayContentProvider());
        activityTimeoutViewer.setLabelProvider(new LabelProvider());
        // TIMEEOUTS is the fixed list of choices; with a plain LabelProvider, each entry shows its
        // toString.
        activityTimeoutViewer.setInput(FTLDesignConstants.TIMEEOUTS);
        activityTimeoutField = BWFieldFactory.getInstance()
                .createAttributeBindingField(parentControl, activityTimeoutViewer.getControl(),
                       PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        return parent;
    }

    @Override
    protected Class<?> getModelClass() {
        return FTLRequestReply.class;
    }

}
