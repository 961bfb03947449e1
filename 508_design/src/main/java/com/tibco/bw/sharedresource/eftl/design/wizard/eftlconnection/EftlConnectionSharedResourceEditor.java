/*
 * Adds the connection page as the editor's single page; if adding it throws PartInitException, the
 * error is logged under the design plugin id and then rethrown wrapped in an
 * IllegalStateException.
 */
package com.tibco.bw.sharedresource.eftl.design.wizard.eftlconnection;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.eftl.design.EftlUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class EftlConnectionSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages( ) {
		try {
			IFormPage mainPage = new EftlConnectionPage( this );
			addPage( mainPage );
		} catch ( PartInitException e ) {
			EftlUIPlugin.getDefault().getLog()
					.log(new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.eftl.design", e.getMessage(), e));
			throw new IllegalStateException( e );
		}

	}
}
