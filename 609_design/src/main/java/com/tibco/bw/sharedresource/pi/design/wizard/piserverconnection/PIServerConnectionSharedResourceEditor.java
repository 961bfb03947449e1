/*
 * Creates the editor for the connection resource by adding one PIServerConnectionPage to it.
 */
package com.tibco.bw.sharedresource.pi.design.wizard.piserverconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.pi.design.PIUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class PIServerConnectionSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			IFormPage mainPage = new PIServerConnectionPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			PIUIPlugin.getDefault().getLog()
					.log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.pi.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}

}
