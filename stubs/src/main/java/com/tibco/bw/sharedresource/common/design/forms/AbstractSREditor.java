// Stand-in for the designer's shared-resource editor: holds the model object of the resource
// file and builds the pages that a subclass adds, without the workbench's editor site.
package com.tibco.bw.sharedresource.common.design.forms;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.xpd.resources.WorkingCopy;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.IFormPage;

public abstract class AbstractSREditor extends FormEditor {

	private EObject model;

	/** Adds the subclass's pages and builds each in the parent, bound to the model object. */
	public void open(Composite parent, EObject model) {
		this.model = model;
		addPages();
		for (Object page : pages) {
			((IFormPage) page).createPartControl(parent);
		}
	}

	private org.eclipse.ui.forms.widgets.FormToolkit editorToolkit;

	/** The editor's form toolkit, made on the display the first time it is asked for (there is no editor site). */
	@Override
	public org.eclipse.ui.forms.widgets.FormToolkit getToolkit() {
		if (editorToolkit == null) {
			editorToolkit = new org.eclipse.ui.forms.widgets.FormToolkit(org.eclipse.swt.widgets.Display.getCurrent());
		}
		return editorToolkit;
	}

	public EObject getModel() {
		return model;
	}

	private WorkingCopy workingCopy;

	/**
	 * The working copy of the resource file: its root element is the named resource that holds the
	 * model object (made for an object that a wizard created alone; a resource in memory when the
	 * object is in no file).
	 */
	public WorkingCopy getWorkingCopy() {
		if (workingCopy == null) {
			EObject root = model.eContainer();
			if (root == null) {
				NamedResource named = JndiFactory.eINSTANCE.createNamedResource();
				named.setConfiguration(model);
				root = named;
			}
			Resource resource = root.eResource();
			if (resource == null) {
				resource = new ResourceImpl(URI.createURI("memory:/" + getClass().getSimpleName()));
				resource.getContents().add(root);
			}
			workingCopy = new WorkingCopy(resource);
		}
		return workingCopy;
	}

	/** The editor adapts to the working copy of its resource file, as the designer's does, and to nothing else (no workbench). */
	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return adapter == WorkingCopy.class ? adapter.cast(getWorkingCopy()) : null;
	}

	/** The workbench's preferences (tab placement of the pages): defaults, as there is no workbench. */
	@Override
	protected IPreferenceStore getAPIPreferenceStore() {
		return new PreferenceStore();
	}

	@Override
	public int addPage(IFormPage page) throws PartInitException {
		page.initialize(this);
		pages.add(page);
		return pages.size() - 1;
	}

	/** The designer hands the editor what is selected in its navigator; the editor shows it (a subclass's pages). */
	public void handleSelectionChanged(org.eclipse.jface.viewers.ISelection selection) {
	}

	/** The designer saves the working copy of the resource file; the stand-in keeps the object. */
	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}
}
