/*
 * Schema tab holding a single schema section, to which it forwards service loading and the
 * loaded-state query used by the editor's page listener.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.page;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.design.section.S4SchemaSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class S4SchemaPage extends AbstractBWSharedResourceFormPage implements S4Constants {
	/**
	 * Null until addSections runs, so loadServices and isDataLoaded need the page content to be
	 * created first.
	 */
	private S4SchemaSection schemaSection=null;

	public S4SchemaPage(FormEditor editor) {
		super(editor, "s4schema.main", "Schema");
	}

	@Override
	protected void addSections(Composite body) {
		ScrolledForm form = getManagedForm().getForm();
		
		schemaSection = new S4SchemaSection(form);
		addSectionControl(body,schemaSection);
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return HEADER_SCHEMA;
	}
	
	public void loadServices() {
		schemaSection.loadServices();
	}
	
	public boolean isDataLoaded() {
		return schemaSection.isDataLoaded();
	}
}
