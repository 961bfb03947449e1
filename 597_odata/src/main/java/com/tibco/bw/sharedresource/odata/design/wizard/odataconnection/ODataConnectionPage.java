/*
 * Builds the main form page of the connection editor by adding three sections to the page body in
 * this order: general connection settings, security, then SSL.
 */
package com.tibco.bw.sharedresource.odata.design.wizard.odataconnection;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.odata.design.sections.ODataConnectionSSLSection;
import com.tibco.bw.sharedresource.odata.design.sections.ODataConnectionSection;
import com.tibco.bw.sharedresource.odata.design.sections.ODataConnectionSecuritySection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class ODataConnectionPage extends AbstractBWSharedResourceFormPage {

    public ODataConnectionPage(final FormEditor editor) {
        super(editor, "odataconnection.main", "OData Connection");
    }

    @Override
    protected void addSections(final Composite body) {

        final ODataConnectionSection odataconnectionSection = new ODataConnectionSection();
        addSectionControl(body, odataconnectionSection);

        final ODataConnectionSecuritySection odataConnectorSecuritySection = new ODataConnectionSecuritySection(getManagedForm()
                .getForm());
        addSectionControl(body, odataConnectorSecuritySection);

        // The SSL section gets the connection section in its constructor, and setSsl then hands
        // the SSL section back to it. This wiring requires the connection section to be created
        // first.
        final ODataConnectionSSLSection odataConnectorSSLSection = new ODataConnectionSSLSection(getManagedForm().getForm(),
                odataconnectionSection);
        odataconnectionSection.setSsl(odataConnectorSSLSection);
        addSectionControl(body, odataConnectorSSLSection);
    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "OData Connection Editor";
    }


}
