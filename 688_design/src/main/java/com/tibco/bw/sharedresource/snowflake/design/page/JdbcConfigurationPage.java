/*
 * First tab of the connection editor, holding the connection, connection-pool and advanced
 * sections on one form body. The constructor casts the FormEditor to JdbcConnectionEditor and
 * passes it to the connection and pool sections. The advanced section gets only the form.
 */
package com.tibco.bw.sharedresource.snowflake.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.snowflake.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.snowflake.design.section.JdbcAdvancedSection;
import com.tibco.bw.sharedresource.snowflake.design.section.JdbcConnectionPoolSection;
import com.tibco.bw.sharedresource.snowflake.design.section.JdbcConnectionSection;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * JDBC Configuration page
 * 
 */
public class JdbcConfigurationPage extends AbstractBWSharedResourceFormPage {

	private JdbcConnectionEditor jdbcConnectionEditor;

	/**
	 * Parametrized constructor
	 * 
	 * @param formEditor FormEditor
	 */
	public JdbcConfigurationPage(FormEditor formEditor) {
		// The first string is the page id and the second is the tab label.
		super(formEditor, "snowflakejdbc.configuration.main", "Configuration"); //$NON-NLS-1$

		// Throws ClassCastException if the page is created with any other FormEditor.
		jdbcConnectionEditor = (JdbcConnectionEditor) formEditor;
	}

	/**
	 * Add all {@link Section}s to the page
	 */
	protected void addSections(Composite body) {
		ScrolledForm form = getManagedForm().getForm();

		JdbcConnectionSection connSection = new JdbcConnectionSection(form, jdbcConnectionEditor);
		addSectionControl(body, connSection);

		JdbcConnectionPoolSection connPoolSection = new JdbcConnectionPoolSection(form, jdbcConnectionEditor);
		addSectionControl(body, connPoolSection);

		// Unlike the two sections above, this one is built from the form alone, without the
		// editor.
		JdbcAdvancedSection jdbcAdvancedSection = new JdbcAdvancedSection(form);
		addSectionControl(body, jdbcAdvancedSection);

	}

	/**
	 * Returns the page header
	 * 
	 * @return String
	 */
	protected String getSharedResourcePageHeader() {
		return Messages.CONFIGURATION_TITLE;
	}

}
