/*
 * Form page of the OAuth editor. Its only content is one OAuthSection, and its header reads "OAuth
 * 1.0 Resource Editor".
 */
package com.tibco.bw.sharedresource.twitter.design.wizard.oauth;

import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;
import com.tibco.bw.sharedresource.twitter.design.sections.OAuthSection;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class OAuthPage extends AbstractBWSharedResourceFormPage {

	public OAuthPage(FormEditor editor) {
		// Passes the page's identifying strings to the base form page.
		super(editor, "oauth.main", "oauth"); //$NON-NLS-1$
	}
	@Override
	protected void addSections(Composite parent) {
		addSectionControl(parent, new OAuthSection());
	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "OAuth 1.0 Resource Editor";
	}



}
