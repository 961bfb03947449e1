/*
 * Editor for a Dynamics CRM REST shared resource, with DynamicscrmRestPage as its only page. If
 * adding the page fails, the error is logged under the design plug-in id and rethrown as
 * IllegalStateException, so the editor cannot open without the page.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.design.wizard;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.dynamicscrmrest.design.Activator;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class DynamicscrmRestSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			IFormPage mainPage = new DynamicscrmRestPage(this);
			this.addPage(mainPage);			
		} catch (PartInitException e) {
			Activator.getDefault()
					.getLog()
					.log(new Status(Status.ERROR,
							"com.tibco.bw.sharedresource.dynamicscrmrest.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}

}
