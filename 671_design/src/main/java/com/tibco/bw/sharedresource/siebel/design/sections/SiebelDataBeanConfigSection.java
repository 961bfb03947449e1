/*
 * Adds a small section that edits the shared resource's data bean expiration as a spinner with a
 * lower bound of 1. createChildControl creates the label, the spinner and its binding field, and
 * initBindings then binds that field to the expiration attribute of the input.
 */
package com.tibco.bw.sharedresource.siebel.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.siebel.design.SRDesignMessages;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SiebelDataBeanConfigSection extends AbstractBWSharedResourceSection {
    private Spinner dataBeanExpiration;
    private SRAttributeBindingField dataBeanExpirationField;
    private Label dataBeanExpirationLabel;

    @Override
    protected void createChildControl(final FormToolkit formToolkit, Composite sectionComposite) {

        dataBeanExpirationLabel =
                formToolkit.createLabel(sectionComposite, SRDesignMessages.SIEBEL_ADVANCECONFIG_DATA_BEAN_EXPIRATION);

        dataBeanExpiration = BWFieldFactory.getInstance().createSpinner(sectionComposite, SWT.MULTI, SWT.BORDER);
        // The minimum of 1 keeps the spinner from producing zero or negative expiration values.
        dataBeanExpiration.setMinimum(1);
        dataBeanExpirationField =
                BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, dataBeanExpiration,
                        PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

    }

    @Override
    protected String getSectionHeaderLabel() {

        return "DataBean Configuration";
    }

    @Override
    protected void initBindings() {

        // This depends on createChildControl having run first, since that is where
        // dataBeanExpirationField is assigned.
        getBindingManager().bind(dataBeanExpirationField, getInput(),
                SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__DATA_BEAN_EXPIRATION);
    }
}
