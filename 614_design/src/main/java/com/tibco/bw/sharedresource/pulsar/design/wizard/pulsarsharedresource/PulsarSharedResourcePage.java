/*
 * Form page of the Pulsar shared resource editor that shows a connection section followed by a
 * security section. The security section receives the connection section so it can work with that
 * section's settings.
 */
package com.tibco.bw.sharedresource.pulsar.design.wizard.pulsarsharedresource;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.pulsar.design.sections.PulsarSecuritySection;
import com.tibco.bw.sharedresource.pulsar.design.sections.PulsarSharedResourceSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class PulsarSharedResourcePage extends AbstractBWSharedResourceFormPage {


    public PulsarSharedResourcePage(final FormEditor editor) {
        // Registers the page under the id "pulsarsharedresource.main" with the tab title "Pulsar
        // Shared Resource".
        super(editor, "pulsarsharedresource.main", "Pulsar Shared Resource");

    }
    
    @Override
    protected String getSharedResourcePageHeader() {
        return "pulsarsharedresource Editor";
    }

    @Override
    protected void addSections(final Composite parent) {
    	final PulsarSharedResourceSection configSection = new PulsarSharedResourceSection(getManagedForm().getForm());
    	final PulsarSecuritySection securitySection = new PulsarSecuritySection(getManagedForm().getForm(), configSection);
    	
        // Sections appear in the order they are added, so connection settings come before
        // security.
        this.addSectionControl(parent, configSection);
        this.addSectionControl(parent, securitySection);
        
    }
}
