/*
 * Builds the form section for an entity: a check box for the tibcoManagedEntity flag, then text
 * boxes for name and description. createChildControl creates each widget, its label and a binding
 * field that wraps the widget. initBindings binds the three fields to ENTITY features of
 * getInput(). The binding fields exist only after createChildControl, so it has to run before
 * initBindings.
 */
package com.tibco.bw.sharedresource.smartmapper.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class EntitySection extends AbstractBWSharedResourceSection {
    /**
     * Text box for the entity name; it is wrapped by nameField with the string property type.
     */
    private Text nameText;
    private SRAttributeBindingField nameField;

    private Text descriptionText;
    private SRAttributeBindingField descriptionField;

    /**
     * The only non-text widget in this section; its wrapper uses the boolean property type.
     */
    private Button tibcoManagedEntityCheckBox;
    private SRAttributeBindingField tibcoManagedEntityField;

    @Override
    protected void initBindings() {
        // Bind order here differs from the creation order below; each call only needs its field to
        // be assigned already.
        getBindingManager().bind(tibcoManagedEntityField, getInput(), SmartmapperPackage.Literals.ENTITY__TIBCO_MANAGED_ENTITY);
        getBindingManager().bind(nameField, getInput(), SmartmapperPackage.Literals.ENTITY__NAME);
        getBindingManager().bind(descriptionField, getInput(), SmartmapperPackage.Literals.ENTITY__DESCRIPTION);
    }

    @Override
    protected void createChildControl(FormToolkit formToolkit, Composite container) {

        // Created first, so the check box row comes ahead of the name and description rows in the
        // container.
        tibcoManagedEntityCheckBox = BWFieldFactory.getInstance().createCheckBox(container);
        // field: tibcoManagedEntity
        formToolkit.createLabel(container, Messages.ENTITY_TIBCO_MANAGED_ENTITY);
        // Boolean property type matches the check box, while the name and description wrappers use
        // the string type.
        tibcoManagedEntityField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(container, tibcoManagedEntityCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

        // The text box has to exist before the factory call two statements down, which takes it as
        // the control to wrap.
        nameText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.ENTITY_NAME);
        nameField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(container, nameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        descriptionText = BWFieldFactory.getInstance().createTextBox(container);
        formToolkit.createLabel(container, Messages.ENTITY_DESCRIPTION);
        descriptionField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(container, descriptionText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
    }

    /**
     * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection#getSectionHeaderLabel()
     */
    protected String getSectionHeaderLabel() {
        // A fixed header literal, not taken from Messages.
        return "entity Configuration";
    }

}
