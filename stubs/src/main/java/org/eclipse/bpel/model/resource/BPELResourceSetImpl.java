// Stand-in for the Eclipse BPEL model's resource set (not on Maven Central): a resource set for processes and the
// documents that they import.
package org.eclipse.bpel.model.resource;

import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class BPELResourceSetImpl extends ResourceSetImpl {
}
