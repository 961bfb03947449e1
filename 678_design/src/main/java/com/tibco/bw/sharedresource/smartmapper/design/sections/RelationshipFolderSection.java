/*
 * Lays out a relationship folder form with two labelled text boxes, one for the name and one for
 * the description. It binds each box, through its SRAttributeBindingField wrapper, to the matching
 * attribute of the input object. initBindings reads the wrappers that createChildControl assigns,
 * so the controls have to exist before the bindings are made.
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

public class RelationshipFolderSection extends AbstractBWSharedResourceSection {

    private SRAttributeBindingField nameField;
    private Text nameText;

    private SRAttributeBindingField descriptionField;
    private Text descriptionText;

    @Override
    protected void initBindings() {
        // Each wrapper is bound through the binding manager to one attribute literal of
        // SmartmapperPackage on the section input.
        getBindingManager().bind(nameField, getInput(), SmartmapperPackage.Literals.RELATIONSHIP_FOLDER__NAME);
        getBindingManager().bind(descriptionField, getInput(), SmartmapperPackage.Literals.RELATIONSHIP_FOLDER__DESCRIPTION);
    }
    
    @Override
    protected void createChildControl(FormToolkit toolkit, Composite composite) {

        // Both rows create the text box first, then its label from Messages, then the string-typed
        // wrapper around that box.
        this.nameText = BWFieldFactory.getInstance().createTextBox(composite);
        toolkit.createLabel(composite, Messages.RELATIONSHIPFOLDER_NAME );
        nameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,nameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        this.descriptionText = BWFieldFactory.getInstance().createTextBox(composite);
        toolkit.createLabel(composite, Messages.RELATIONSHIPFOLDER_DESCRIPTION );
        descriptionField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,descriptionText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

    }

    @Override
    protected String getSectionHeaderLabel() {
        // The header is a fixed literal rather than a Messages entry.
        return "relationshipfolder Configuration";
    }

}
