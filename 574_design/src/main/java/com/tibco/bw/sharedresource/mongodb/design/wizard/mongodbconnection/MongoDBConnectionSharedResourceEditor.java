/*
 * Editor for MongoDB connection shared resources that shows exactly one page, the connection page.
 */
package com.tibco.bw.sharedresource.mongodb.design.wizard.mongodbconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.mongodb.design.MongoDBUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class MongoDBConnectionSharedResourceEditor extends AbstractSREditor {

	protected void addPages() {
		// If page creation fails, the error is logged to the plugin's log under the design plugin
		// id, then rethrown as an IllegalStateException, which ends addPages.
		try {
			IFormPage mainPage = new MongoDBConnectionPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			MongoDBUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.mongodb.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}
}
