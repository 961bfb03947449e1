/*
 * Main form page of the Redshift connection editor, holding the connection configuration section
 * built against the owning editor.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection;

import com.tibco.bw.sharedresource.amazonredshift.design.sections.RedshiftConnectionConfigurationSection;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class RedshiftConnectionPage extends AbstractBWSharedResourceFormPage {

    private RedshiftConnectionSharedResourceEditor sharedResourceEditor;

    public RedshiftConnectionPage(FormEditor editor)
    {
        super(editor, "redshiftclientconfiguration.main", "Redshift Connection");
        // The editor must be a RedshiftConnectionSharedResourceEditor; any other FormEditor makes
        // this cast throw ClassCastException.
        this.sharedResourceEditor = (RedshiftConnectionSharedResourceEditor) editor;
    }

    @Override
    protected void addSections(Composite body)
    {
        // The section is built on the page's scrolled form and then attached to the body by the
        // base class helper.
        ScrolledForm form = getManagedForm().getForm();
        RedshiftConnectionConfigurationSection configurationSection = new RedshiftConnectionConfigurationSection(form,
                sharedResourceEditor);
        addSectionControl(body, configurationSection);
    }
    
    @Override
    protected String getSharedResourcePageHeader()
    {
        return "Redshift Connection Editor";
    }
}
