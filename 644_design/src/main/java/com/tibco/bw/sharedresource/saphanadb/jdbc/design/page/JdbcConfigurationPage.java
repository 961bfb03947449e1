/*
 * Builds the Configuration tab of the SAP HANA JDBC shared resource editor. The constructor keeps
 * the owning editor, and addSections stacks three sections on the page body in a fixed order:
 * connection details, then pool sizes, then advanced settings. Only the connection section
 * receives the editor; the other two get just the scrolled form.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.section.JdbcAdvancedSection;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.section.JdbcConnectionPoolSection;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.section.JdbcConnectionSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class JdbcConfigurationPage extends AbstractBWSharedResourceFormPage {

	private JdbcConnectionEditor jdbcConnectionEditor;

	public JdbcConfigurationPage(FormEditor editor) {
		super(editor, "saphanadbjdbc.configuration.main",
				"Configuration");
		// The cast throws ClassCastException for any other editor type, so only a
		// JdbcConnectionEditor can host this page.
		jdbcConnectionEditor = (JdbcConnectionEditor) editor;
	}

	@Override
	protected void addSections(Composite body) {
		ScrolledForm form = getManagedForm().getForm();
		
		JdbcConnectionSection connSection = new JdbcConnectionSection(form, jdbcConnectionEditor);
		addSectionControl(body, connSection);
		
		JdbcConnectionPoolSection connPoolSection = new JdbcConnectionPoolSection(form);
		addSectionControl(body, connPoolSection);
		
		JdbcAdvancedSection advancedSection = new JdbcAdvancedSection(form);
		addSectionControl(body, advancedSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "SAP HANA Database JDBC Connection";
	}
	
	
}
