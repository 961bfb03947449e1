// Stand-in for the designer's process diagram helper: adds the diagram node of a new activity to
// the view of the flow that holds it (a refactoring run without an open diagram has no view).
package com.tibco.bw.core.design.process.editor.ext.util;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

public class BWDiagramUtil {

	/** A node of that visual type for the element, at the location, in the view; null without a view. */
	@SuppressWarnings("unchecked")
	public static Node createVisualNotation(View view, EObject element, int visualId, Point location) {
		if (view == null) {
			return null;
		}
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setType(String.valueOf(visualId));
		node.setElement(element);
		Bounds bounds = NotationFactory.eINSTANCE.createBounds();
		bounds.setX(location.x);
		bounds.setY(location.y);
		node.setLayoutConstraint(bounds);
		view.getPersistedChildren().add(node);
		return node;
	}
}
