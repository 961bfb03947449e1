/*
 * Adds the one form page of the connection shared-resource editor when the base editor asks for
 * its pages.
 */
package com.tibco.bw.sharedresource.marketorest.design.wizard.marketorest;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.marketorest.design.MarketoRESTUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.IFormPage;

public class MarketoRestSharedResourceEditor extends AbstractSREditor {
	
	
	
	
	@Override
	protected void addPages() {
		try {
			IFormPage mainPage = new MarketoRestPage(this);
			addPage(mainPage);
		} catch (PartInitException e) {
			MarketoRESTUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,"com.tibco.bw.sharedresource.marketorest.design",e.getMessage(),e));
			throw new IllegalStateException(e); 
		}
	}

}
