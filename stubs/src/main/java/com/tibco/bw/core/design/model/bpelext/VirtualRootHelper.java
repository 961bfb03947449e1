// Stand-in for the designer's virtual process model (the designer is not here): the root object that a process diagram shows.
package com.tibco.bw.core.design.model.bpelext;

import com.tibco.bw.core.design.model.virtual.VirtualRoot;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class VirtualRootHelper {

	/** The virtual root of the process. */
	public static VirtualRoot createVirtualRoot(Process process) {
		return new Root(process);
	}

	private static class Root extends MinimalEObjectImpl.Container implements VirtualRoot {

		private final Process process;

		Root(Process process) {
			this.process = process;
		}

		@Override
		public Process getProcess() {
			return process;
		}
	}
}
