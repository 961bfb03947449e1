/*
 * Provides the single form page of the connection shared-resource editor. It registers with the
 * page id and tab title given to the base class, supplies the page header text, and fills its body
 * with one configuration section.
 */
package com.tibco.bw.sharedresource.ldap.cloud.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.ldap.cloud.design.section.CloudIdentityConfigurationSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class CloudIdentityConfigurationPage extends AbstractBWSharedResourceFormPage {
    
    public CloudIdentityConfigurationPage(FormEditor editor) {
        super(editor, "cloudidentityconfiguration.main", "General");
    }
    
    /**
     * Called by the base page to fill the page body; only one section is added here.
     */
    @Override
    protected void addSections(Composite composite) {
        CloudIdentityConfigurationSection fhirConfigurationSection = new CloudIdentityConfigurationSection();
        addSectionControl(composite, fhirConfigurationSection);
    }
    
    @Override
    protected String getSharedResourcePageHeader() {
        return "LDAP Cloud Connection";
    }
}
