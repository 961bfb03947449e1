/*
 * Builds the single form page of the Amazon S3 connection shared-resource editor. The superclass
 * calls addSections to fill the page body, which gets the basic connection section and then the
 * advanced section, in that order. The basic section is given the page's managed form, while the
 * advanced one takes no arguments. getSharedResourcePageHeader supplies the header text shown
 * above both.
 */
package com.tibco.bw.sharedresource.amazons3.design.wizard.amazons3clientconfiguration;

import com.tibco.bw.sharedresource.amazons3.design.sections.Amazons3ClientAdvancedConfigurationSection;
import com.tibco.bw.sharedresource.amazons3.design.sections.Amazons3ClientConfigurationSection;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class Amazons3ClientConfigurationPage extends AbstractBWSharedResourceFormPage {

    public Amazons3ClientConfigurationPage(FormEditor editor) {
        // The first argument is the page id, the second its tab title.
        super(editor, "amazons3clientconfiguration.main",
                "Amazons3 Connection");
    }

    @Override
    protected void addSections(Composite body) {
        Amazons3ClientConfigurationSection amazons3clientconfigurationSection = new Amazons3ClientConfigurationSection(getManagedForm().getForm());
        addSectionControl(body, amazons3clientconfigurationSection);
        
        Amazons3ClientAdvancedConfigurationSection amazons3clientAdvancedConfigurationSection = new Amazons3ClientAdvancedConfigurationSection();
        addSectionControl(body, amazons3clientAdvancedConfigurationSection);

    }

    @Override
    protected String getSharedResourcePageHeader() {
        return "Amazon Connection Editor";
    }

}
