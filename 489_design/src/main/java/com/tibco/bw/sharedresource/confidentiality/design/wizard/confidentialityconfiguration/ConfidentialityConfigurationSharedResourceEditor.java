/*
 * Form editor for confidentiality configuration resources; it holds one page, the configuration
 * page, built with this editor as its owner.
 */
package com.tibco.bw.sharedresource.confidentiality.design.wizard.confidentialityconfiguration;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.confidentiality.design.ConfidentialityUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class ConfidentialityConfigurationSharedResourceEditor extends AbstractSREditor {

	protected void addPages() {
		try {
			IFormPage mainPage = new ConfidentialityConfigurationPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			ConfidentialityUIPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.confidentiality.design", e
							.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}
}
