// Stand-in for the designer's transactional working copy of a model file: the file's model, read in
// the designer's editing domain when it is first asked for (with the resource factories that the
// subclass registers there on creation).
package com.tibco.bw.core.design.resource.wc;

import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;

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
}
