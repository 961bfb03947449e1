/*
 * Builds the schema page from a functional-area section above a schema section, and loads services
 * only when loadServices is called. createFormContent sets the header and layout, adds the
 * sections, passes the configuration of the working copy's root resource to updateInput, and then
 * reflows. loadServices and isDataLoaded both go through the schema section, which exists only
 * after addSections has run.
 */
package com.tibco.bw.sharedresource.oerpconnection.design.page;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.design.section.FunctionalAreaSection;
import com.tibco.bw.sharedresource.oerpconnection.design.section.SchemaSection;
import com.tibco.bw.sharedresource.oerpconnection.design.util.OERPAPIUtil;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class SchemaPage extends AbstractBWSharedResourceFormPage implements
	 IOERPConnectionConstants {
	private SchemaSection schemaSection;

	public SchemaPage(FormEditor editor) {
		super(editor, "oerpconnectionschema.main", "Schema");

	}

	/**
	 * Sub classes may implement and override this method to add there own
	 * sections
	 */
	@Override
	protected void addSections(Composite body) {
		ScrolledForm form = getManagedForm().getForm();
		FunctionalAreaSection functionalAreaSection = new FunctionalAreaSection(
				form);
		addSectionControl(body, functionalAreaSection);

		// Kept in a field because loadServices and isDataLoaded reach it after the page is built.
		schemaSection = new SchemaSection(form);
		addSectionControl(body, schemaSection);

	}

	protected String getSharedResourcePageHeader() {

		return "Oracle Fusion Cloud Apps Schema";

	}

	public void loadServices() {
		// Share the schema section with the API utility, then load the services.
		OERPAPIUtil.schemaSection = schemaSection;
		schemaSection.loadServices();
	}
	
	public boolean isDataLoaded(){
		return schemaSection.isDataLoaded();
	}
	@Override
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm form = getManagedForm().getForm();
		form.setText(getSharedResourcePageHeader());
		Composite body = form.getBody();
		setBodylayout(body);

		addSections(body);
	
		WorkingCopy wc = getWorkingCopy();
		NamedResource namedResource = getNamedResource();
		// The value from getNamedResource is replaced at once, so the input always comes from the
		// working copy's root element, cast to NamedResource.
		namedResource = (NamedResource) wc.getRootElement();
		// The configuration object is passed to updateInput as its second argument, with null as
		// the first.
		updateInput(null, namedResource.getConfiguration());
		form.reflow(true);
	
	}

	/**
	 * @return the schemaSection
	 */
	public SchemaSection getSchemaSection() {
		return schemaSection;
	}

	/**
	 * @param schemaSection
	 *            the schemaSection to set
	 */
	public void setSchemaSection(SchemaSection schemaSection) {
		this.schemaSection = schemaSection;
	}
	

}
