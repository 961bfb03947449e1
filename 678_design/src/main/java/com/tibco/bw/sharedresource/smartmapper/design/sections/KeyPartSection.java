/*
 * Builds the editing form for one key part of the smart mapper model. It has a name text box, a
 * type combo, a length text box, and check boxes for the key and required flags. Each widget is
 * wrapped in an SRAttributeBindingField that carries a primitive property type, and initBindings
 * ties each wrapper to its attribute of the input object. The bindings read the fields that
 * createChildControl assigns, so the controls must be created before initBindings runs, or the
 * binding calls get null fields.
 */
package com.tibco.bw.sharedresource.smartmapper.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class KeyPartSection extends AbstractBWSharedResourceSection {

    private SRAttributeBindingField nameField;
    private Text nameText;

    private SRAttributeBindingField typeField;
    private CustomComboViewer typeViewer;

    private SRAttributeBindingField lengthField;
    private Text lengthText;

    private SRAttributeBindingField keyField;
    private Button keyCheckBox;

    private SRAttributeBindingField isRequiredField;
    private Button isRequiredCheckBox;

    @Override
    protected void initBindings() {
        getBindingManager().bind(nameField, getInput(), SmartmapperPackage.Literals.KEY_PART__NAME);
        // The type attribute is bound twice. It is bound here straight to the combo viewer with
        // the factory's target-to-model strategy, so a picked entry is written into the model. It
        // is bound again on the next line through the wrapper around the same combo control.
        getBindingManager().bindCustomViewer(typeViewer,getInput(),SmartmapperPackage.Literals.KEY_PART__TYPE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
        getBindingManager().bind(typeField, getInput(), SmartmapperPackage.Literals.KEY_PART__TYPE);
        getBindingManager().bind(lengthField, getInput(), SmartmapperPackage.Literals.KEY_PART__LENGTH);
        getBindingManager().bind(keyField, getInput(), SmartmapperPackage.Literals.KEY_PART__KEY);
        getBindingManager().bind(isRequiredField, getInput(), SmartmapperPackage.Literals.KEY_PART__IS_REQUIRED);
    }
    
    @Override
    protected void createChildControl(FormToolkit toolkit, Composite composite) {

        // Every row follows the same three steps. First it creates the input widget, then it adds
        // its label from Messages, then it wraps the widget in a binding field whose property type
        // says what kind of value it holds.
        this.nameText = BWFieldFactory.getInstance().createTextBox(composite);
        toolkit.createLabel(composite, Messages.KEYPART_NAME );
        nameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,nameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        this.typeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
        typeViewer.setContentProvider(new ArrayContentProvider());
        // Only "String" and "Integer" can be picked, because ArrayContentProvider turns each
        // element of this array into one combo entry.
        this.typeViewer.setInput(new String[]{"String","Integer"});
        toolkit.createLabel(composite, Messages.KEYPART_TYPE);
        typeField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,typeViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

        this.lengthText = BWFieldFactory.getInstance().createTextBox(composite);
        toolkit.createLabel(composite, Messages.KEYPART_LENGTH );
        // Length is declared with the string primitive type, so the text box value is handled as
        // text, like the name.
        lengthField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,lengthText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        this.keyCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
        toolkit.createLabel(composite, Messages.KEYPART_KEY);
        // Both check boxes are wrapped with BOOLEAN_PRIMITIVE, while every other row uses
        // STRING_PRIMITIVE.
        keyField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,keyCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

        this.isRequiredCheckBox = BWFieldFactory.getInstance().createCheckBox(composite);
        toolkit.createLabel(composite, Messages.KEYPART_IS_REQUIRED);
        isRequiredField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,isRequiredCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

    }

    @Override
    protected String getSectionHeaderLabel() {
        // The header is a fixed literal, unlike the field labels, which come from Messages.
        return "keypart Configuration";
    }

}
