/*
 * Form editor for the Zendesk resource, which adds the single Zendesk page. If creating the page
 * throws PartInitException, the error is logged to the design plugin's log and rethrown as
 * IllegalStateException, so editor setup stops.
 */
package com.tibco.bw.sharedresource.zendeskconnection.design;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

/**
 * Provides the form editor for the Zendesk shared resource.
 */
public class ZendeskConnectionSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			IFormPage mainPage = new ZendeskConnectionPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			ZendeskConnectionDesignPlugin.getDefault().getLog()
					.log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.zendeskconnection.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}
}
