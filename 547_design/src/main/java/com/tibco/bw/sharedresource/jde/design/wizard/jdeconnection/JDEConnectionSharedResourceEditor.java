/*
 * Opens the JDE connection shared resource in a form editor with one page.
 */
package com.tibco.bw.sharedresource.jde.design.wizard.jdeconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.jde.design.JDEUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class JDEConnectionSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		// A page that cannot be created is logged to the plugin log and rethrown as an unchecked
		// IllegalStateException, so the editor fails to open instead of showing without its page.
		try {
			IFormPage mainPage = new JDEConnectionPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			JDEUIPlugin
					.getDefault()
					.getLog()
					.log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.jde.design", e.getMessage(), //$NON-NLS-1$
							e));
			throw new IllegalStateException(e);
		}
	}
}
