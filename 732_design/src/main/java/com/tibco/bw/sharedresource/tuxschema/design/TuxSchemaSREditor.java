/*
 * Gives the Tuxedo schema shared resource editor its single page; if that page cannot be created,
 * the error is logged to the plug-in log and rethrown.
 */
package com.tibco.bw.sharedresource.tuxschema.design;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class TuxSchemaSREditor extends AbstractSREditor {

	protected void addPages() {
		try {
			addPage(new TuxSchemaPage(this));
		} catch (PartInitException e) {
			TuxSchemaUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,"com.tibco.bw.sharedresource.tuxschema.design", e.getMessage(), e));
			// addPages declares no checked exceptions, so the PartInitException is wrapped, and
			// the editor does not go on without its page.
			throw new IllegalStateException(e);
		}
	}
	
}
