// Stand-in for the Eclipse BPEL model's resource (not on Maven Central): a resource that holds one process.
package org.eclipse.bpel.model.resource;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.resource.Resource;

public interface BPELResource extends Resource {

	Process getProcess();
}
