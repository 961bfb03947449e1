/*
 * Editor for the shared connection that adds a single form page, DynamicscrmPage. If creating that
 * page fails, the error is logged under the design plug-in's id and rethrown unchecked, so the
 * editor fails to open.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.wizard;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.dynamicscrm.design.DynamicscrmUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class DynamicscrmSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			IFormPage mainPage = new DynamicscrmPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			DynamicscrmUIPlugin.getDefault().getLog()
					.log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.dynamicscrm.design", e.getMessage(), e));

			// Wrapping the checked exception lets addPages keep its signature while still stopping
			// the editor from opening.
			throw new IllegalStateException(e);
		}

	}
}
