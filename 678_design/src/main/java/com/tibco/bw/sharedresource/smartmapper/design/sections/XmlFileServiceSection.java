/*
 * Builds the form for an XML file service, with a text box for the active setting and a combo for
 * the data file, each wrapped in an SRAttributeBindingField. initBindings ties the active wrapper
 * to its attribute on the input object. It binds the data file both as a viewer and through its
 * wrapper, so the combo control takes part in two bindings. The bindings read fields set in
 * createChildControl, so the controls must be created first.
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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class XmlFileServiceSection extends AbstractBWSharedResourceSection {

    /**
     * The active setting is edited as free text under the string primitive type, not through a
     * check box.
     */
    private SRAttributeBindingField activeField;
    private Text activeText;

    private SRAttributeBindingField dataFileField;
    private CustomComboViewer dataFileViewer;

    private SRAttributeBindingField unboundField;
    private Text unboundText;
    private Spinner unboundSpinner;

    private SRAttributeBindingField unboundBindingField;
    private CustomComboViewer unboundViewer;

    @Override
    protected void initBindings() {
        getBindingManager().bind(activeField, getInput(), SmartmapperPackage.Literals.XML_FILE_SERVICE__ACTIVE);
        // The viewer binding passes the factory's target-to-model strategy, so a chosen entry is
        // written into the data file attribute. It passes null for the other direction.
        getBindingManager().bindCustomViewer(dataFileViewer,getInput(),SmartmapperPackage.Literals.XML_FILE_SERVICE__DATA_FILE,
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
        getBindingManager().bind(dataFileField, getInput(), SmartmapperPackage.Literals.XML_FILE_SERVICE__DATA_FILE);
    }
    
    @Override
    protected void createChildControl(FormToolkit toolkit, Composite composite) {

        // The text box is created before its label and its wrapper, the same order the data file
        // row uses.
        this.activeText = BWFieldFactory.getInstance().createTextBox(composite);
        toolkit.createLabel(composite, Messages.XMLFILESERVICE_ACTIVE );
        activeField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,activeText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        this.dataFileViewer = BWFieldFactory.getInstance().createComboViewer(composite);
        dataFileViewer.setContentProvider(new ArrayContentProvider());
        // The combo offers only these two literal entries, because ArrayContentProvider turns each
        // array element into one entry.
        this.dataFileViewer.setInput(new String[]{"value1","value2"});
        toolkit.createLabel(composite, Messages.XMLFILESERVICE_DATAFILE);
        // The wrapper takes the combo's underlying control rather than the viewer, with the string
        // primitive type.
        dataFileField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,dataFileViewer.getControl(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

    }

    @Override
    protected String getSectionHeaderLabel() {
        // The header text is a fixed literal, while the field labels come from Messages.
        return "xmlfileservice Configuration";
    }

}
