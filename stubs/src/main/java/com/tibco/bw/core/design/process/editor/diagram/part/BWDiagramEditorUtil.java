// Stand-in for the designer's process diagram editor: the editor (a GMF diagram) is not here, so no process resource
// with its diagram is made and no diagram opens.
package com.tibco.bw.core.design.process.editor.diagram.part;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.resource.Resource;

public class BWDiagramEditorUtil {

	/** The resource, the process and the diagram of a new process: none without the diagram editor. */
	public static Object[] createProcessResource(IPath path, String packageName, String name, String modifier) {
		return null;
	}

	public static boolean openDiagram(IFile file) throws org.eclipse.ui.PartInitException {
		return false;
	}

	public static Map<Object, Object> getSaveOptions() {
		Map<Object, Object> options = new HashMap<Object, Object>();
		options.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		return options;
	}

	/** The resource of a new process file at that URI, holding the process (its diagram is the editor's, which is not here). */
	public static Resource createDiagram(org.eclipse.emf.common.util.URI uri, org.eclipse.core.runtime.IProgressMonitor monitor,
			org.eclipse.bpel.model.Process process) {
		org.eclipse.emf.ecore.resource.ResourceSet set = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		Resource resource = new com.tibco.bw.core.model.process.resource.BWProcessResourceFactory().createResource(uri);
		set.getResources().add(resource);
		resource.getContents().add(process);
		return resource;
	}
}
