/*
 * General tab for the request-reply activity: combos for the request and reply message formats,
 * each with a name text field shown only when its format is "predefined" or "custom".
 * doCreateControl builds the widgets. initBindings, which needs them, binds the combos with
 * strategies that update the name field's visibility on every set, and binds the name fields with
 * default strategies. Stored format values are shown through FTLDesignConstants display values.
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
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FTLRequestReplyGeneralSection extends AbstractBWTransactionalSection {
    /**
     * Request format combo; it is created disabled, so the request format stays at whatever the
     * model holds.
     */
    private CustomComboViewer requestFormatViewer;
    /**
     * This label and its binding field are toggled together by updateRequestFormatNameVisibility.
     */
    private Label requestFormatNameLabel;
    private Text requestFormatNameText;
    private AttributeBindingField requestFormatNameField;
    /**
     * Reply format combo, enabled, offering the FORMATS list.
     */
    private CustomComboViewer replyFormatViewer;
    /**
     * This label and its binding field are toggled together by updateReplyFormatNameVisibility.
     */
    private Label replyFormatNameLabel;
    private Text replyFormatNameText;
    private AttributeBindingField replyFormatNameField;

    @Override
    protected void initBindings() {
        // Used for both directions, so visibility follows the format whether the model loads a
        // value or the combo changes. The cast means the value must be a String or null, and null
        // hides the name field.
        UpdateValueStrategy setValueStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                updateRequestFormatNameVisibility((String) value);
                return super.doSet(observableValue, value);
            }
        };
        this.getBindingManager().bindCustomViewer(requestFormatViewer, this.getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT, setValueStrategy, setValueStrategy);
        // The name field binds with default strategies and is not unbound when hidden.
        this.getBindingManager().bind(requestFormatNameField, this.getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME);

        // Same pattern as the request strategy, but it drives the reply name field.
        UpdateValueStrategy setValueStrategy1 = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                updateReplyFormatNameVisibility((String) value);
                return super.doSet(observableValue, value);
            }
        };
        this.getBindingManager().bindCustomViewer(replyFormatViewer, this.getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT, setValueStrategy1,
                setValueStrategy1);
        this.getBindingManager().bind(replyFormatNameField, this.getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME);
    }

    @Override
    protected Composite doCreateControl(Composite parent) {
        /** General Tab Fields **/
        Composite generalArea = BWFieldFactory.getInstance().createComposite(parent, 2);
        // Each field's label comes from the model helper's label provider, keyed by the model
        // feature.
        ILabelProvider BWLabel = FTLRequestReplyModelHelper.INSTANCE.getLabelProvider();
        // Request Format
        String layLabel = BWLabel.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT);
        BWFieldFactory.getInstance().createLabel(generalArea,layLabel,
                        false);

        // Values come from REQUEST_FORMATS; the label provider maps each stored string to its
        // display text.
        requestFormatViewer = BWFieldFactory.getInstance().createComboViewer(generalArea);
        requestFormatViewer.setContentProvider(new ArrayContentProvider());
        requestFormatViewer.setInput(FTLDesignConstants.REQUEST_FORMATS);
        requestFormatViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                String text = (String) element;
                return FTLDesignConstants.INSTANCE.getDisplayValue(text);
            }
        });
        // Disabled after creation when the control exists, so the user cannot change the request
        // format here.
        if (requestFormatViewer.getControl() != null) {
            requestFormatViewer.getControl().setEnabled(false);
        }
        requestFormatNameLabel = BWFieldFactory.getInstance().createLabel(generalArea,BWLabel.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME),
                        false);
        requestFormatNameText = BWFieldFactory.getInstance().createTextBox(generalArea);
        requestFormatNameField = BWFieldFactory.getInstance()
                .createAttributeBindingField(generalArea, requestFormatNameText,
                    PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

        // Reply Format
        BWFieldFactory.getInstance()
                .createLabel(generalArea,
                        BWLabel.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT),
                                false);

        replyFormatViewer = BWFieldFactory.getInstance().createComboViewer(generalArea);
        replyFormatViewer.setContentProvider(new ArrayContentProvider());
        // Unlike the request combo, this one lists FORMATS and stays enabled.
        replyFormatViewer.setInput(FTLDesignConstants.FORMATS);
        replyFormatViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                String text = (String) element;
                return FTLDesignConstants.INSTANCE.getDisplayValue(text);
            }
        });
        replyFormatNameLabel = BWFieldFactory.getInstance().createLabel(generalArea,BWLabel.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME),
                        false);
        replyFormatNameText = BWFieldFactory.getInstance().createTextBox(generalArea);
        replyFormatNameField = BWFieldFactory.getInstance()
                .createAttributeBindingField(generalArea, replyFormatNameText,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

        return parent;
    }
    
    /**
     * Shows the request name label and field only for "predefined" or "custom"; null and any other
     * value, such as "keyed_opaque", hide both. Trace: "custom" gives false on the first test,
     * then true on the second.
     */
    protected void updateRequestFormatNameVisibility(String formatName) {
        boolean needSeetNameField = false;
        if (formatName != null) {
            needSeetNameField = formatName.equals("predefined") ? true : false;
            needSeetNameField =  formatName.equals("custom") ? true : needSeetNameField;
        }
        requestFormatNameLabel.setVisible(needSeetNameField);
        requestFormatNameField.setVisible(needSeetNameField);
    }
    
    /**
     * Same rule for the reply side. With the default reply format "keyed_opaque", both tests fail,
     * so the reply name field starts hidden.
     */
    protected void updateReplyFormatNameVisibility(String formatName) {
        boolean needSeetNameField = false;
        if (formatName != null) {
            needSeetNameField = formatName.equals("predefined") ? true : false;
            needSeetNameField =  formatName.equals("custom") ? true : needSeetNameField;
        }
        replyFormatNameLabel.setVisible(needSeetNameField);
        replyFormatNameField.setVisible(needSeetNameField);
    }

    @Override
    protected Class<?> getModelClass() {
        return FTLRequestReply.class;
    }

}
