/*
 * Builds the form editor for an SAP connection shared resource with two pages, client connection
 * first and server connection second. If either page fails to initialize, the error is written to
 * the plug-in log and rethrown as an IllegalStateException, so the failure is not dropped
 * silently.
 */
package com.tibco.bw.sharedresource.sapconnection.design.wizard.sapconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class SAPConnectionSharedResourceEditor extends AbstractSREditor {
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.forms.editor.FormEditor#addPages()
	 */
	@Override
	protected void addPages() {
		try {
			addPage(new SAPClientConnectionPage(this));
			addPage(new SAPServerConnectionPage(this));			
		} catch (PartInitException e) {
			SAPConnectionUIPlugin
					.getDefault()
					.getLog()
					.log(new Status(IStatus.ERROR,
							"com.tibco.bw.sharedresource.sapconnection.design", e
									.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}
}
