package com.tibco.bw.sharedresource.s4hanaconnection.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4OAuthSection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4RepositorySection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4SecuritySection;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4TenantSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Configuration page of the SAP S/4HANA Cloud shared resource editor.
 */
public class S4ConfigurationPage extends AbstractBWSharedResourceFormPage implements S4Constants {

    /**
     * Constructor for S4ConfigurationPage.
     * 
     * @param editor
     *        the {@link FormEditor} instance.
     */
    public S4ConfigurationPage(FormEditor editor) {
        super(editor, "s4cofiguration.main", "Configuration"); //$NON-NLS-1$ //$NON-NLS-2$
    }

  

	/**
     * Method to add/initialise the sections to the page.
     * 
     * @param parent
     *        A parent body {@link Composite} instance.
     */
    @Override
    protected void addSections(Composite parent) {
        ScrolledForm form = getManagedForm().getForm();
        // All four sections are built on the same managed form before any of them is added.
        S4RepositorySection repSection = new S4RepositorySection(form);
        S4TenantSection sandBoxSection = new S4TenantSection(form);
        S4SecuritySection securitySection = new S4SecuritySection(form);
        S4OAuthSection oatu2Section = new S4OAuthSection(form);

        // These calls run in the order repository, tenant, security, OAuth, which is the order the
        // sections are added to parent.
        addSectionControl(parent, repSection);
        addSectionControl(parent, sandBoxSection);
        addSectionControl(parent, securitySection);
        addSectionControl(parent, oatu2Section);
        
        // The tenant section gets references to the security and OAuth sections. This can only
        // happen here, after all three exist, because the tenant section is created before the
        // other two.
        sandBoxSection.setSecuritySection(securitySection);
        sandBoxSection.setOauthSection(oatu2Section);
    }

    /**
     * This method returns the header of the page.
     * 
     * @return A {@link String} representing the page header text.
     */
    @Override
    protected String getSharedResourcePageHeader() {
        // The page header is the shared constant, so it always matches the title string in
        // S4Constants.
        return TITLE_CONFIGURATION;
    }
    

}
