package com.tibco.bw.sharedresource.snowflake.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.snowflake.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.snowflake.design.section.JdbcSchemaSection;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Jdbc Schema Page
 *
 */
public class JdbcSchemaPage extends AbstractBWSharedResourceFormPage {

	/**
	 * Set only in addSections, so loadEntities() and isDataLoaded() must not be called before this
	 * page's form content has been created.
	 */
	private JdbcSchemaSection schemaSection;
	private JdbcConnectionEditor jdbcConnectionEditor;

	/**
	 * Parametrized constructor
	 * @param editor FormEditor
	 */
	public JdbcSchemaPage(FormEditor editor) {
		// The page id must differ from the configuration page id within the same editor.
		super(editor, "snowflakejdbc.schema.main", "Schema"); //$NON-NLS-1$

		jdbcConnectionEditor = (JdbcConnectionEditor) editor;
	}

	/**
	 * Add all {@link Section}s to the page
	 * @param body Composite
	 */
	protected void addSections(Composite body) {
		ScrolledForm form = getManagedForm().getForm();

		schemaSection = new JdbcSchemaSection(form, jdbcConnectionEditor);
		addSectionControl(body, schemaSection);

	}

	/**
	 * returns page header
	 */
	protected String getSharedResourcePageHeader() {
		return Messages.SCHEMA_TITLE;
	}

	/**
	 * Create content for Form
	 * @param managedForm IManagedForm
	 */
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm form = getManagedForm().getForm();
		form.setText(getSharedResourcePageHeader());
		Composite body = form.getBody();
		// The sections must exist before updateInput binds the model to them; reflow then lays out
		// the filled form.
		setBodylayout(body);
		addSections(body);
		// There is no earlier input, so null is passed as the old value.
		updateInput(null, jdbcConnectionEditor.getSnowflakeJdbcModel());
		form.reflow(true);
	}

	/**
	 * Load Entities
	 */
	public void loadEntities() {
		schemaSection.loadEntities();
	}

	/**
	 * Returns the flag which indicates if the data is loaded or not
	 * @return boolean
	 */
	public boolean isDataLoaded() {
		return schemaSection.isEntityDataLoaded();
	}

}
