// Stand-in for the designer's virtual root helper (the designer is not here): the root object that a process
// diagram's resource holds for its process.
package com.tibco.bw.core.design.model.bpelext;

import org.eclipse.bpel.model.Process;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.tibco.bw.core.design.model.virtual.VirtualRoot;

public class VirtualRootHelper {

	private static final class Root extends EObjectImpl implements VirtualRoot {

		private Process process;

		@Override
		public Process getProcess() {
			return process;
		}

		@Override
		public void setProcess(Process process) {
			this.process = process;
		}
	}

	public static VirtualRoot createVirtualRoot(Process process) {
		VirtualRoot root = new Root();
		root.setProcess(process);
		return root;
	}
}
