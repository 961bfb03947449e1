// Stand-in for the designer's working copy of a resource file (the model that an editor changes
// before it is saved): the EMF resource that holds the model, edited in the shared editing domain.
package com.tibco.xpd.resources;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

public class WorkingCopy {

	private Resource resource;
	private java.util.function.Supplier<Resource> source;

	public WorkingCopy(Resource resource) {
		this.resource = resource;
	}

	/** A working copy whose resource is read when it is first asked for. */
	protected WorkingCopy(java.util.function.Supplier<Resource> source) {
		this.source = source;
	}

	private Resource resource() {
		if (resource == null) {
			resource = loadResource();
		}
		return resource;
	}

	/** Reads the resource of the working copy, when it is first asked for. */
	protected Resource loadResource() {
		return source.get();
	}

	/**
	 * The model object at the root of the resource (for a shared resource file, the NamedResource
	 * that its document holds), or null when the resource is empty.
	 */
	public EObject getRootElement() {
		EObject root = resource().getContents().isEmpty() ? null : resource().getContents().get(0);
		if (root instanceof com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument) {
			return ((com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument) root).getNamedResource();
		}
		return root;
	}

	public EditingDomain getEditingDomain() {
		return XpdResourcesPlugin.getDefault().getEditingDomain();
	}

	/** Whether the model changed since it was loaded or last saved. */
	public boolean isWorkingCopyDirty() {
		return resource().isModified();
	}

	/** Writes the model to its resource's URI. */
	public void save() throws IOException {
		resource().save(Collections.emptyMap());
		resource().setModified(false);
	}

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	/** Told of the working copy's changes: "DIRTY", "RELOADED", "REMOVED". */
	public void addListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	/** The workspace files that the working copy's resource is read from (none for a resource in memory). */
	public List<org.eclipse.core.resources.IResource> getEclipseResources() {
		List<org.eclipse.core.resources.IResource> files = new ArrayList<>();
		if (resource().getURI().isPlatformResource()) {
			files.add(org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot()
					.getFile(new org.eclipse.core.runtime.Path(resource().getURI().toPlatformString(true))));
		}
		return files;
	}

	/** Whether the model is read from its file. */
	public boolean isLoaded() {
		return resource().isLoaded();
	}

	/** Reads the model again from its file, dropping what was not saved. */
	public void reLoad() {
		resource().unload();
		try {
			resource().load(Collections.emptyMap());
		} catch (IOException e) {
			throw new org.eclipse.emf.common.util.WrappedException(e);
		}
	}

	/** The name of the working copy's file. */
	public String getName() {
		return resource().getURI().lastSegment();
	}

	/** The package of the working copy's model: its root object's (none for an empty model). */
	public org.eclipse.emf.ecore.EPackage getWorkingCopyEPackage() {
		EObject root = getRootElement();
		return root == null ? null : root.eClass().getEPackage();
	}

	/** Whether the working copy's model is the one read in that resource. */
	public boolean holds(Resource model) {
		return resource == model;
	}
}
