/*
 * Builds the Schema tab, which holds one schema section tied to the owning editor.
 * createFormContent sets the header, lays out the body, adds the section and then passes the
 * editor's model to updateInput before reflowing. loadEntities and isDataLoaded only delegate to
 * that section.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.section.JdbcSchemaSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class JdbcSchemaPage extends AbstractBWSharedResourceFormPage {

	/**
	 * Assigned only in addSections, so loadEntities and isDataLoaded throw NullPointerException if
	 * they are called before the form content has been created.
	 */
	private JdbcSchemaSection schemaSection;

	private JdbcConnectionEditor jdbcConnectionEditor;

	public JdbcSchemaPage(FormEditor editor) {
		super(editor, "saphanadbjdbc.schema.main", "Schema");
		jdbcConnectionEditor = (JdbcConnectionEditor) editor;
	}

	@Override
	protected void addSections(Composite body) {
		ScrolledForm form = getManagedForm().getForm();
		schemaSection = new JdbcSchemaSection(form, jdbcConnectionEditor);
		addSectionControl(body, schemaSection);
		
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "SAP HANA Database Schema";
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm form = getManagedForm().getForm();
		form.setText(getSharedResourcePageHeader());
		Composite body = form.getBody();
		setBodylayout(body);
		addSections(body);
		updateInput(null, jdbcConnectionEditor.getSapHanaDbJdbcModel());
		// Reflow runs last so the scrolled form recomputes its layout after the section's controls
		// were added.
		form.reflow(true);
	}
	
	public void loadEntities() {
		schemaSection.loadEntities();
	}
	
	public boolean isDataLoaded() {
		return schemaSection.isDataLoaded();
	}


}
