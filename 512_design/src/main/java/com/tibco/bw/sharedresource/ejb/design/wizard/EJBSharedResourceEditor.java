/*
 * Editor for EJB shared resources that holds only an EJBPage. If creating that page fails, the
 * error is logged to the plug-in log and rethrown as an unchecked exception.
 */
package com.tibco.bw.sharedresource.ejb.design.wizard;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.ejb.design.EJBUIPlugin;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

public class EJBSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
			addPage(new EJBPage(this));
		} catch (PartInitException e) {
			EJBUIPlugin.getDefault().getLog().log(new Status(Status.ERROR, "com.tibco.bw.sharedresource.ejb.design", e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}

}
