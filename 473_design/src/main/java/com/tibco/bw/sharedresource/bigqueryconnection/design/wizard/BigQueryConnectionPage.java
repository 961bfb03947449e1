/*
 * Builds the main configuration form page of the BigQuery connection editor and switches its
 * authentication sections on and off. addSections creates the repository, authentication,
 * service-account and OAuth sections in that order and keeps the scrolled form. The hide and show
 * methods exclude or restore a section in the grid layout and reflow the form.
 * updateFieldVisibility reads the auth type from the connection model when it is given null, then
 * enables one auth section's fields and disables the other's. Section input comes from the
 * configuration of the working copy's root named resource.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigqueryconnection.design.section.AuthenticationSection;
import com.tibco.bw.sharedresource.bigqueryconnection.design.section.RepositorySection;
import com.tibco.bw.sharedresource.bigqueryconnection.design.section.auth.OAuthSection;
import com.tibco.bw.sharedresource.bigqueryconnection.design.section.auth.ServiceAccountBasedAuthSection;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * BigQuery Connection main page
 */
public class BigQueryConnectionPage extends AbstractBWSharedResourceFormPage {

    private ScrolledForm form;

    private OAuthSection oAuthSection;

    private RepositorySection repoSection;

    private ServiceAccountBasedAuthSection serviceAuthSection;

    private AuthenticationSection authenticationSection;

    public BigQueryConnectionPage(FormEditor editor) {
        // The page id and the tab title are passed to the base form page.
        super(editor, "bigqueryconnection.configuration.main", "Configuration");

    }

    @Override
    protected void addSections(Composite body) {

        // form is null until this runs, and the hide and show methods reflow through it.
        form = getManagedForm().getForm();
       
        // Sections appear in the form in the order they are added here.
        repoSection = new RepositorySection(form);
        addSectionControl(body, repoSection);

        authenticationSection = new AuthenticationSection(this);
        addSectionControl(body, authenticationSection);

        // Only the service-account section also receives the working copy.
        serviceAuthSection = new ServiceAccountBasedAuthSection(this, getWorkingCopy());
        addSectionControl(body, serviceAuthSection);

        oAuthSection = new OAuthSection(this);
        addSectionControl(body, oAuthSection);

    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "BigQuery Connection";
    }

    public ScrolledForm getForm() {
        return form;
    }

    public void setForm(ScrolledForm form) {
        this.form = form;
    }

    /**
     * Returns the configuration of the named resource held by the working copy.
     */
    public EObject getSectionInput() {
        WorkingCopy wc = getWorkingCopy();
        NamedResource namedResource = (NamedResource) wc.getRootElement();
        return namedResource.getConfiguration();
    }

    public BigQueryConnection getBigQueryConnection() {
        // Assumes the root configuration is a BigQueryConnection; the cast fails for any other
        // type.
        return (BigQueryConnection) getSectionInput();
    }
    public void hideOAuthSection() {
        if (oAuthSection != null) {
            Section section = oAuthSection.getSection();
            if (section != null) {
                // The layout data is taken to be GridData. Setting exclude stops the layout from
                // reserving space for the hidden section, and reflow recomputes the scrolled area.
                GridData gridData = (GridData) section.getLayoutData();
                gridData.exclude = true;
                section.setVisible(false);
                form.reflow(true);
            }
        }
    }
    public void showOAuthSection() {
        if (oAuthSection != null) {
            Section section = oAuthSection.getSection();
            if (section != null) {
                // Reverses hideOAuthSection: the section takes up space again and becomes visible.
                GridData gridData = (GridData) section.getLayoutData();
                gridData.exclude = false;
                section.setVisible(true);
                form.reflow(true);
            }
        }
    }
    public void hideServiceAcctBasedAuthSection() {
        if (serviceAuthSection != null) {
            Section section = serviceAuthSection.getSection();
            if (section != null) {
                // Uses the same exclude, hide and reflow steps as hideOAuthSection, for the
                // service-account section.
                GridData gridData = (GridData) section.getLayoutData();
                gridData.exclude = true;
                section.setVisible(false);
                form.reflow(true);
            }
        }
    }
    public void showServiceAcctBasedAuthSection() {
        if (serviceAuthSection != null) {
            Section section = serviceAuthSection.getSection();
            if (section != null) {
                GridData gridData = (GridData) section.getLayoutData();
                gridData.exclude = false;
                section.setVisible(true);
                form.reflow(true);
            }

        }
    }
    
    /**
     * A null type falls back to the auth type stored on the connection.
     */
    public void updateFieldVisibility(String authenticationType) {
        BigQueryConnection conn = getBigQueryConnection();
        if (authenticationType == null) {
            authenticationType = conn.getAuthType();
        }
        updateOAuthSectionVisibility(authenticationType);
    }
    /**
     * This must run after addSections, because it calls both sections without null checks.
     */
    public void updateOAuthSectionVisibility(String authenticationType) {

        if (authenticationType != null) {

            // Example: "Service Account Key" enables the service-account fields and disables
            // OAuth, and "OAuth 2.0" does the reverse. Any other non-null string leaves both
            // sections as they were.
            if (authenticationType.equals("Service Account Key")) {
                
                oAuthSection.disableFields();
                serviceAuthSection.enableFields();
            }
            else if (authenticationType.equals("OAuth 2.0")) {
                oAuthSection.enableFields();
                serviceAuthSection.disableFields();
            }
        }
        else {
              // With no auth type at all, both sections are disabled.
              oAuthSection.disableFields();
              serviceAuthSection.disableFields();
        }
    }



}
