package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.sharedresource.smartmapper.design.block.ApplicationsDetailBlock;
import com.tibco.bw.sharedresource.smartmapper.design.sections.KeyPartSection;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;

/**
 * The entity detail's editor of the key part chosen in its key part tree (of an entity of the block's
 * applications): the key part's section (name, type, length, key and required), bound to that key
 * part; the tree shows the key part's name and length as they change.
 */
public class KeyPartEditorDetailPage implements IDetailsPage {

	private final KeyPartSection section = new KeyPartSection();
	private IManagedForm managedForm;
	private TreeViewer treeViewer;
	private Composite parent;

	private final Adapter treeLabel = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			if (!treeViewer.getControl().isDisposed()) {
				treeViewer.update(notification.getNotifier(), null);
			}
		}
	};

	public KeyPartEditorDetailPage(ApplicationsDetailBlock applicationsDetailBlock) {
	}

	@Override
	public void initialize(IManagedForm managedForm) {
		this.managedForm = managedForm;
	}

	/** The entity detail's tree of key parts, whose choice the editor shows. */
	public void setTreeViewer(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}

	@Override
	public void createContents(Composite parent) {
		this.parent = parent;
		section.createControl(parent, managedForm.getToolkit()).setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	/** The composite that holds the editor, which the entity detail hides for a TIBCO-managed entity. */
	public Composite getParent() {
		return parent;
	}

	/** Binds the section to the key part chosen in the tree. */
	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
		Object chosen = ((IStructuredSelection) selection).getFirstElement();
		if (chosen instanceof KeyPart && chosen != section.getInput()) {
			if (section.getInput() != null) {
				section.getInput().eAdapters().remove(treeLabel);
			}
			section.setInput((KeyPart) chosen);
			((KeyPart) chosen).eAdapters().add(treeLabel);
		}
	}

	@Override
	public void dispose() {
		if (section.getInput() != null) {
			section.getInput().eAdapters().remove(treeLabel);
		}
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public void commit(boolean onSave) {
	}

	@Override
	public boolean setFormInput(Object input) {
		return false;
	}

	@Override
	public void setFocus() {
		parent.setFocus();
	}

	@Override
	public boolean isStale() {
		return false;
	}

	@Override
	public void refresh() {
	}
}
