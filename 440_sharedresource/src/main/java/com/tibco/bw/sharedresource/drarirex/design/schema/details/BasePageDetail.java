package com.tibco.bw.sharedresource.drarirex.design.schema.details;

import com.tibco.bw.design.internal.base.BWBindingManagerImpl;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base of the schema page's details (a component interface's, an integration broker's): the managed form's
 * toolkit, the working copy of the connection that the edits go to, and the details' binding manager.
 */
@SuppressWarnings("restriction")
public abstract class BasePageDetail implements IDetailsPage {

	protected IManagedForm managedForm;
	protected FormToolkit toolkit;
	protected WorkingCopy workingCopy;
	protected BWBindingManagerImpl bindingManager;

	public void initialize(IManagedForm managedForm) {
		this.managedForm = managedForm;
		this.toolkit = managedForm.getToolkit();
	}

	public abstract void createContents(Composite parent);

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
