/*
 * Opens the data format shared resource editor with its one form page, logging and rethrowing any
 * failure to create that page.
 */
package com.tibco.bw.sharedresource.dataformat.design.wizard;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.dataformat.design.DataFormatUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class DataFormatSharedResourceEditor extends AbstractSREditor {



	@Override
	protected void addPages() {
		try {

			IFormPage page = new DataFormatPage(this);
			addPage(page);

		} catch (PartInitException pie) {

			DataFormatUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.dataformat.design", pie.getMessage(), pie));
			// Wrapping the checked exception makes editor setup fail outright rather than leave an
			// editor without its page.
			throw new IllegalStateException(pie);
		}
	}


}
