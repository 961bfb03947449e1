/*
 * Builds the shared-resource editor with a single page, a PIAPIPage bound to this editor.
 */
package com.tibco.bw.sharedresource.pijdbc.design.wizard.piapi;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.pijdbc.design.PijdbcUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class PIAPISharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			IFormPage mainPage = new PIAPIPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			// A PartInitException from adding the page is written to the plugin log with ERROR
			// status, then rethrown unchecked so addPages fails instead of swallowing it.
			PijdbcUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.pijdbc.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}

}
