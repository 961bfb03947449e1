package com.tibco.bw.sharedresource.saphanadb.odata.design.page;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The base of the connection editor's details pages: the managed form that the page belongs to and
 * its toolkit, which the page builds its controls with. The page only shows the selected object, so
 * it has nothing to commit.
 */
public abstract class BaseDetailPage implements IDetailsPage {

	protected IManagedForm managedForm;
	protected FormToolkit toolkit;

	public void initialize(IManagedForm form) {
		this.managedForm = form;
		this.toolkit = form.getToolkit();
	}

	public abstract void selectionChanged(IFormPart part, ISelection selection);

	public void dispose() {
	}

	public boolean isDirty() {
		return false;
	}

	public void commit(boolean onSave) {
	}

	public boolean setFormInput(Object input) {
		return false;
	}

	public void setFocus() {
	}

	public boolean isStale() {
		return false;
	}

	public void refresh() {
	}
}
