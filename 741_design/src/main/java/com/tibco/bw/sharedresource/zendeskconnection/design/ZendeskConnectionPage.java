/*
 * Form page with the ID "zendeskconnection.main" and the tab title "Main". It holds a single
 * configuration section, a new one for each page, beneath the "Zendesk Connection" header.
 */
package com.tibco.bw.sharedresource.zendeskconnection.design;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Provides the forms-based page for displaying the Zendesk shared resource
 * configuration.
 */
public class ZendeskConnectionPage extends AbstractBWSharedResourceFormPage {

	public ZendeskConnectionPage(FormEditor editor) {
		super(editor, "zendeskconnection.main", "Main");
	}

	@Override
	protected void addSections(Composite body) {
		addSectionControl(body, new ZendeskConnectionConfiguratonSection());
	}

	@Override
	protected String getSharedResourcePageHeader() {

		return "Zendesk Connection";
	}
}
