/*
 * Builds the SFTP connection shared-resource editor by adding its main form page. If the page
 * cannot be initialised, the error is written to the design plugin's log and rethrown as an
 * unchecked exception.
 */
package com.tibco.bw.sharedresource.sftpconnection.design;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class SFTPConnectionSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			IFormPage mainPage = new SFTPConnectionPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			SFTPConnectionDesignPlugin.getDefault().getLog().log(
					new Status(Status.ERROR, "com.tibco.bw.sharedresource.sftpconnection.design", e
							.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}

}
