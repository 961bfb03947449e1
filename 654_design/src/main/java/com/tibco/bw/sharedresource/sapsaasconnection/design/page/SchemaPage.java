/*
 * Builds the Schema page around a single SchemaSection and passes loadServices and isDataLoaded
 * through to it, which is how the editor triggers the lazy service load. createFormContent sets
 * the header, lays out the body and adds the section. It then binds the section input to the
 * working copy root's configuration, the same model object ConfigurationPage edits.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.page;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.sapsaasconnection.design.SapSaasConnectionConstants;
import com.tibco.bw.sharedresource.sapsaasconnection.design.section.SchemaSection;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SchemaPage extends AbstractBWSharedResourceFormPage implements SapSaasConnectionConstants{
	
	/**
	 * Null until addSections runs inside createFormContent.
	 */
	private SchemaSection schemaSection;
	
	public SchemaPage(FormEditor editor) {
		super(editor, "sapsaasconnectionschema.main", "Schema");
	}
	
	@Override
	protected void addSections(Composite body) {
		ScrolledForm form = getManagedForm().getForm();
		
        schemaSection = new SchemaSection(form);
		addSectionControl(body, schemaSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		
		return HEADER_SCHEMA;
	}
	
	/**
	 * loadServices and isDataLoaded dereference schemaSection, so they need createFormContent to
	 * have run first.
	 */
	public void loadServices() {
		schemaSection.loadServices();
	}
	
	public boolean isDataLoaded() {
		return schemaSection.isDataLoaded();
	}
	
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm form = getManagedForm().getForm();
        form.setText(getSharedResourcePageHeader());
        Composite body = form.getBody();
        setBodylayout(body);
        addSections(body);
        
        // The input comes from the working copy's root element; the value returned by
        // getNamedResource is replaced by it before use.
        final WorkingCopy wc = getWorkingCopy();
    	NamedResource namedResource =getNamedResource();
        namedResource = (NamedResource) wc.getRootElement();
        
        updateInput(null, namedResource.getConfiguration());
        // Reflow runs after updateInput so the layout matches the content once the section is
        // filled.
        form.reflow(true);
	}

	public SchemaSection getSchemaSection() {
		return schemaSection;
	}

	public void setSchemaSection(SchemaSection schemaSection) {
		this.schemaSection = schemaSection;
	}
}
