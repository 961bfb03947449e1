// Stand-in for the designer's registry of process diagram node kinds (the designer is not here): the visual id of a
// model object in a view is its model class's id in its package, offset past the diagram's own ids.
package com.tibco.bw.core.design.process.editor.diagram.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

public class BWVisualIDRegistry {

	private static final int FIRST_NODE_ID = 2000;

	public static int getNodeVisualID(View container, EObject element) {
		return FIRST_NODE_ID + element.eClass().getClassifierID();
	}
}
