/*
 * Builds the property page for the reply activity and binds its widgets to the FTLReply model.
 * doCreateControl must run before initBindings, because it creates the fields that initBindings
 * binds: the reply-for reference field, the format combo and the format-name text. A format change
 * passes through a custom update strategy that shows or hides the format-name row and the
 * input-editor hint before the value is stored. Visibility therefore follows the model both when
 * the page loads and when the user edits it. The gray hint label owns an SWT Color, which is freed
 * when the label is disposed.
 */
package com.tibco.bw.cloud.palette.ftl.design.reply;

import com.tibco.bw.cloud.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.cloud.palette.ftl.design.Messages;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.design.field.ActivityReferenceField;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * propertySection of FTLReply configuration
 * 
 */
public class FTLReplyGeneralSection extends AbstractBWTransactionalSection {

    /*
     * the activity referencing field.
     */
    private ActivityReferenceField referenceField;
    /*
     * the format viewer.
     */
    private CustomComboViewer formatViewer;
    /*
     * the format name label.
     */
    private Label formatNameLabel;
    /*
     * the format name text box.
     */
    private Text formatNameText;
    /*
     * the format name binding field.
     */
    private AttributeBindingField formatNameBinding;
    /*
     * use this Input editor Tab label.
     */
    private Label useInputEditorTabLabel;

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.propertysection.AbstractBWTransactionalSection#initBindings()
     */
    @Override
    protected void initBindings() {
        // bind the reply-for field to the model, storing the activity name
        UpdateValueStrategy convertValue = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {
                // Only an activity object picked in the field is turned into its name, so
                // REPLY_FOR holds a plain string that FTLReplyUtil and FTLReplyModelHelper later
                // compare against activity names. Any other value, including null, passes through
                // unchanged.
                if (value instanceof EObject) {
                    value = ModelHelper.INSTANCE.getActivityName((EObject) value);
                }
                return super.doSet(observableValue, value);
            }
        };

        // The converting strategy is passed in one direction only; the other strategy argument is
        // null.
        getBindingManager().bind(referenceField, FtlPackage.Literals.FTL_REPLY__REPLY_FOR, this.getInput(),
                convertValue, null);

        // The same strategy object is passed as both update strategies of the combo binding, so
        // the visibility update runs whether the format comes from the user's choice or from the
        // model.
        UpdateValueStrategy formatSetValue = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) {

                // The cast relies on the combo holding only the string keys from
                // FTLDesignConstants.FORMATS. A null value hides the format-name row and the hint.
                String format = (String) value;
                updateFormatNameVisibility(format);
                return super.doSet(observableValue, value);
            }
        };
        getBindingManager().bindCustomViewer(formatViewer, this.getInput(), FtlPackage.Literals.FTL_REPLY__FORMAT,
                formatSetValue, formatSetValue);

        getBindingManager().bind(formatNameBinding, this.getInput(), FtlPackage.Literals.FTL_REPLY__FORMAT_NAME);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.propertysection.AbstractBWTransactionalSection#doCreateControl(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Composite doCreateControl(Composite parent) {
        Composite comp = BWFieldFactory.getInstance().createComposite(parent, 2);
        ILabelProvider ftlReplyLabelProvider = FTLReplyModelHelper.INSTANCE.getLabelProvider();

        BWFieldFactory.getInstance().createLabel(comp,
                ftlReplyLabelProvider.getText(FtlPackage.Literals.FTL_REPLY__REPLY_FOR), true);
        // Limits the activities the reference field offers to FTLSubscriber instances; every other
        // activity type is rejected.
        IFilter fillter = new IFilter() {
            public boolean select(Object element) {
                Class<?> clz = element.getClass();
                String clzType = clz.getName();
                if (element instanceof FTLSubscriber) {
                    return true;
                } else {
                    return false;
                }
            }
        };
        this.referenceField = BWFieldFactory.getInstance().createActivityReferenceField(comp, fillter);

        BWFieldFactory.getInstance().createLabel(comp,
                ftlReplyLabelProvider.getText(FtlPackage.Literals.FTL_REPLY__FORMAT), false);
        this.formatViewer = BWFieldFactory.getInstance().createComboViewer(comp);
        this.formatViewer.setContentProvider(new ArrayContentProvider());
        // The combo holds the raw format keys and the label provider maps each key to its display
        // text, so the model stores the key, such as "custom", rather than the shown label.
        this.formatViewer.setInput(FTLDesignConstants.FORMATS);
        this.formatViewer.setLabelProvider(new LabelProvider() {
            public String getText(Object element) {
                String value = FTLDesignConstants.INSTANCE.getDisplayValue((String) element);
                return value;
            }
        });

        this.formatNameLabel = BWFieldFactory.getInstance().createLabel(comp,
                ftlReplyLabelProvider.getText(FtlPackage.Literals.FTL_REPLY__FORMAT_NAME), false);
        this.formatNameText = BWFieldFactory.getInstance().createTextBox(comp);
        this.formatNameBinding = BWFieldFactory.getInstance().createAttributeBindingField(comp, this.formatNameText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        // This empty label fills the slot before the hint label, so the hint lines up with the
        // fields above it.
        new Label(comp, SWT.NONE);

        this.useInputEditorTabLabel = BWFieldFactory.getInstance().createLabel(comp,
                ftlReplyLabelProvider.getText(Messages.FTL_UseInputEditorTab_label), 700, false);
        this.useInputEditorTabLabel.setText(ftlReplyLabelProvider.getText(Messages.FTL_UseInputEditorTab_label));
        // An SWT Color built on the default device is an operating-system resource that garbage
        // collection does not free, hence the dispose listener below that releases it along with
        // the label.
        final Color gray = new Color(null, 80, 80, 80);
        this.useInputEditorTabLabel.setForeground(gray);
        this.useInputEditorTabLabel.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                gray.dispose();
            }
        });
        // The hint starts hidden; only updateFormatNameVisibility shows it, and only for the
        // custom format.
        this.useInputEditorTabLabel.setVisible(false);

        return parent;
    }

    /**
     * update the generalSection. control the UI display.
     * 
     * @param format
     */
    protected void updateFormatNameVisibility(String format) {
        // Maps the format key to visibility. "predefined" shows the format-name label and field;
        // "custom" shows them and also the input-editor hint; null or any other key hides all
        // three. For example, switching from custom to opaque leaves both flags false and hides
        // the hint again.
        boolean isNeedFormatName = false;
        boolean isCustom = false;
        if (format != null) {

            if (format.equals("predefined")) {
                isNeedFormatName = true;
                isCustom = false;
            }
            if (format.equals("custom")) {
                isNeedFormatName = true;
                isCustom = true;
            }
        }

        formatNameLabel.setVisible(isNeedFormatName);
        formatNameBinding.setVisible(isNeedFormatName);
        this.useInputEditorTabLabel.setVisible(isCustom);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.design.propertysection.AbstractBWTransactionalSection#getModelClass()
     */
    @Override
    protected Class<?> getModelClass() {
        return FTLReply.class;
    }
}
