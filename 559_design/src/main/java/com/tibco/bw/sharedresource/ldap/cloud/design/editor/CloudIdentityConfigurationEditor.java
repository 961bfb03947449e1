/*
 * Shared-resource editor with a single form page, CloudIdentityConfigurationPage; input checks,
 * saving and dirty state all come from AbstractSREditor.
 */
package com.tibco.bw.sharedresource.ldap.cloud.design.editor;

import com.tibco.bw.sharedresource.ldap.cloud.design.page.CloudIdentityConfigurationPage;

import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class CloudIdentityConfigurationEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		final IFormPage formPage = new CloudIdentityConfigurationPage(this);
		try {
			addPage(formPage);
		} catch (final PartInitException e) {
			// A failed page add is only printed, so the editor can open with no page.
			e.printStackTrace();
		}
	}
}
