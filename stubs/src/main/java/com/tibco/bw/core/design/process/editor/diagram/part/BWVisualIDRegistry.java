// Stand-in for the designer's process diagram registry of visual IDs (the diagram editor is not here).
package com.tibco.bw.core.design.process.editor.diagram.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

public class BWVisualIDRegistry {

	/** The visual ID of a process's node in a process diagram. */
	public static final int PROCESS_VISUAL_ID = 2001;

	/** The visual ID of the element's node in the view: the process node, the only one that new process diagrams start with. */
	public static int getNodeVisualID(View containerView, EObject element) {
		return PROCESS_VISUAL_ID;
	}
}
