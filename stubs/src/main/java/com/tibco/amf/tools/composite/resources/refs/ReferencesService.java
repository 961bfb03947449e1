// Stand-in for the designer's index of references between the workspace's models (the designer is not rebuilt): it
// finds, in the models loaded beside a shared resource, the process properties whose value names that resource.
package com.tibco.amf.tools.composite.resources.refs;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class ReferencesService {

	/** The references to the shared resource: one for each process property, in its resource set, set to its name. */
	public Set<ElementReference> findReferences(EObject target) {
		Set<ElementReference> references = new LinkedHashSet<>();
		if (!(target instanceof NamedResource) || ((NamedResource) target).getName() == null || target.eResource() == null
				|| target.eResource().getResourceSet() == null) {
			return references;
		}
		String name = ((NamedResource) target).getName();
		for (Resource resource : target.eResource().getResourceSet().getResources()) {
			for (EObject root : resource.getContents()) {
				if (root instanceof Process) {
					for (Variable property : BWProcessHelper.INSTANCE.getProcessProperties((Process) root)) {
						if (name.equals(BWProcessHelper.INSTANCE.getProcessPropertyValue(null, property))) {
							references.add(new ElementReference(BWResourceUtil.getIFile(resource), property));
						}
					}
				}
			}
		}
		return references;
	}
}
