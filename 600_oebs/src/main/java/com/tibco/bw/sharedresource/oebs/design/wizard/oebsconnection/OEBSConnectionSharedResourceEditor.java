/*
 * Builds the OEBS connection shared-resource editor, which has exactly one page, an
 * OEBSConnectionPage bound to this editor.
 */
package com.tibco.bw.sharedresource.oebs.design.wizard.oebsconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.oebs.design.OebsUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class OEBSConnectionSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			IFormPage mainPage = new OEBSConnectionPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			// If the page fails to initialise, the error is logged to the plugin log under the
			// design plugin id and then rethrown unchecked, so the editor cannot open without its
			// only page.
			OebsUIPlugin.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.oebs.design", e
							.getMessage(), e));
			throw new IllegalStateException(e);
		}
		
	}
}
