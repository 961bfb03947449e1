package com.tibco.bw.sharedresource.hadoop.design.details;

import com.tibco.bw.design.internal.base.BWBindingManagerImpl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base of the detail pages of the database and table block: a tab folder whose first tab, "Basic", holds a
 * two-column composite for the subclass's fields; later tabs come from createTabItem. The object
 * selected in the master tree becomes the model object.
 */
public abstract class BasePageDetail implements IDetailsPage {

	protected IManagedForm managedForm;
	protected FormToolkit toolkit;
	protected CTabFolder ctabFolder;
	protected Composite composite;
	protected EObject modelObject;
	protected BWBindingManagerImpl bindingManager;
	protected TableViewer viewer;

	public void initialize(IManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	public void createContents(Composite parent) {
		toolkit = managedForm.getToolkit();
		parent.setLayout(new GridLayout(1, false));
		ctabFolder = new CTabFolder(parent, SWT.BORDER);
		ctabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		toolkit.adapt(ctabFolder);
		composite = createTabItem(ctabFolder, "Basic");
		ctabFolder.setSelection(0);
	}

	/** A tab of the folder; its composite lays out controls in label and field pairs. */
	protected Composite createTabItem(CTabFolder folder, String title) {
		CTabItem item = new CTabItem(folder, SWT.NONE);
		item.setText(title);
		Composite tab = toolkit.createComposite(folder, SWT.NONE);
		tab.setLayout(new GridLayout(2, false));
		item.setControl(tab);
		return tab;
	}

	public void selectionChanged(IFormPart part, ISelection selection) {
		Object selected = ((IStructuredSelection) selection).getFirstElement();
		modelObject = selected instanceof EObject ? (EObject) selected : null;
	}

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
		if (ctabFolder != null && !ctabFolder.isDisposed()) {
			ctabFolder.setFocus();
		}
	}

	public boolean isStale() {
		return false;
	}

	public void refresh() {
	}
}
