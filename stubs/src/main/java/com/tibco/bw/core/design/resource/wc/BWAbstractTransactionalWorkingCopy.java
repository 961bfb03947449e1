// Stand-in for the designer's transactional working copy of a model file: the file's model, read in
// the designer's editing domain when it is first asked for (with the resource factories that the
// subclass registers there on creation, or as the subclass's doLoadModel reads it).
package com.tibco.bw.core.design.resource.wc;

import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.wc.InvalidFileException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

public abstract class BWAbstractTransactionalWorkingCopy extends WorkingCopy {

	private final List<IResource> resources;

	protected BWAbstractTransactionalWorkingCopy(List<IResource> resources) {
		super(() -> XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet()
				.getResource(URI.createFileURI(resources.get(0).getLocation().toFile().getAbsolutePath()), true));
		this.resources = resources;
	}

	/** The files whose model the working copy holds. */
	@Override
	public List<IResource> getEclipseResources() {
		return new ArrayList<>(resources);
	}

	/** The adapter factory of the model's labels and contents: the designer's. */
	protected AdapterFactory createAdapterFactory() {
		return XpdResourcesPlugin.getDefault().getAdapterFactory();
	}

	/** The package of the working copy's model. */
	public abstract EPackage getWorkingCopyEPackage();

	/**
	 * The model's root object, read when the working copy is first asked for it; a file that does not
	 * exist has none (an empty model).
	 */
	@Override
	protected Resource loadResource() {
		EObject model;
		try {
			model = doLoadModel();
		} catch (InvalidFileException e) {
			throw new WrappedException(e);
		}
		return model != null ? model.eResource()
				: new ResourceImpl(URI.createFileURI(resources.get(0).getLocation().toFile().getAbsolutePath()));
	}

	/** Reads the first file's model in the editing domain; null for a file that does not exist. */
	protected EObject doLoadModel() throws InvalidFileException {
		if (!resources.get(0).getLocation().toFile().isFile()) {
			return null;
		}
		Resource resource = super.loadResource();
		return resource.getContents().isEmpty() ? null : resource.getContents().get(0);
	}

	/** Has the model's resource note its changes, which make the working copy dirty. */
	protected void installAdapters(Resource resource) {
		resource.setTrackingModification(true);
	}
}
