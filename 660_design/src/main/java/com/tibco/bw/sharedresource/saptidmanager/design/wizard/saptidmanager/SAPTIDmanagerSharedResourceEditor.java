/*
 * Builds the shared resource editor with one form page. If adding that page fails, the error is
 * written to the plugin log with its cause and then rethrown.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.wizard.saptidmanager;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.saptidmanager.design.SAPTIDmanagerUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class SAPTIDmanagerSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			this.addPage(new SAPTIDmanagerPage(this));
		} catch (final PartInitException e) {

			SAPTIDmanagerUIPlugin
					.getDefault()
					.getLog()
					.log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.saptidmanager.design", e.getMessage(), e));
			// Rethrowing as an unchecked exception ends editor setup instead of leaving the editor
			// open without its page.
			throw new IllegalStateException(e);
		}
	}
}
