/*
 * Builds the form section that edits an application's name and description. createChildControl
 * first creates a text box, a label and a wrapping binding field for each attribute. initBindings
 * then binds those two fields to the APPLICATION NAME and DESCRIPTION features of getInput().
 * Because the fields are assigned only in createChildControl, initBindings relies on that call
 * having run beforehand.
 */
package com.tibco.bw.sharedresource.smartmapper.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ApplicationSection extends AbstractBWSharedResourceSection {

    /**
     * Holds the binding wrapper around nameText; it is null before createChildControl runs.
     */
    private SRAttributeBindingField nameField;

    private Text nameText;

    private SRAttributeBindingField descriptionField;

    private Text descriptionText;

    @Override
    protected void initBindings() {
        // Each bind call pairs one wrapper field with one feature of the section input.
        getBindingManager().bind(nameField, getInput(), SmartmapperPackage.Literals.APPLICATION__NAME);
        getBindingManager().bind(descriptionField, getInput(), SmartmapperPackage.Literals.APPLICATION__DESCRIPTION);
    }

    @Override
    protected void createChildControl(FormToolkit formToolkit, Composite container) {

        // field: application
        nameText = BWFieldFactory.getInstance().createTextBox(container);
        // The label text is looked up in Messages, and the text box made just before it is wrapped
        // by the factory call that follows.
        formToolkit.createLabel(container, Messages.APPLICATION_NAME);
        nameField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(container, nameText,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE);

        descriptionText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.APPLICATION_DESCRIPTION);
        descriptionField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, descriptionText,
                PropertyTypeQnameConstants.STRING_PRIMITIVE);
    }

    /**
     * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection#getSectionHeaderLabel()
     */
    protected String getSectionHeaderLabel() {
        // A hard-coded header string, not read from Messages.
        return "application Configuration";
    }

}
