/*
 * Schema tab of the Redshift connection editor. It builds the schema configuration section and
 * passes on that section's entity loading, so the editor can load entities lazily when the tab is
 * first shown.
 */
package com.tibco.bw.sharedresource.amazonredshift.design.wizard.redshiftconnection;

import com.tibco.bw.sharedresource.amazonredshift.design.sections.RedshiftConnectionSchemaConfigurationSection;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * The Class RedshiftConnectionSchemaPage.
 */
public class RedshiftConnectionSchemaPage extends AbstractBWSharedResourceFormPage {

    /**
     * Null until addSections runs from createFormContent; loadEntities and isDataLoaded both
     * dereference it, so the form content must be created first.
     */
    private RedshiftConnectionSchemaConfigurationSection schemaSection;

    private RedshiftConnectionSharedResourceEditor sharedResourceEditor;

    public RedshiftConnectionSchemaPage(FormEditor editor)
    {
        super(editor, "redshiftconnection.schema.main", "Schema");
        this.sharedResourceEditor = (RedshiftConnectionSharedResourceEditor) editor;
    }

    @Override
    protected void addSections(Composite body)  {

        ScrolledForm form = getManagedForm().getForm();
    	schemaSection = new RedshiftConnectionSchemaConfigurationSection(form, sharedResourceEditor);
        addSectionControl(body, schemaSection);    
      
    }

    @Override
    protected String getSharedResourcePageHeader()  {
        return Messages.SCHEMA_TITLE;
    }

    /**
     * Builds the form in order: header text, body layout and sections, then binds the connection
     * model as input, then reflows so the section lays out with its data in place.
     */
    protected void createFormContent(IManagedForm managedForm) {
        ScrolledForm form = getManagedForm().getForm();
        form.setText(getSharedResourcePageHeader());
        Composite body = form.getBody();
        setBodylayout(body);
        addSections(body);
        updateInput(null, sharedResourceEditor.getRedshiftConnectionModel());
        form.reflow(true);
    }

    public void loadEntities(){
    	schemaSection.loadEntities();
    }
    
    public boolean isDataLoaded(){
    	return schemaSection.isEntityDataLoaded();
    }
    
}
