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

	/** A node of that visual type for the element in the view, with no place of its own; null without a view. */
	@SuppressWarnings("unchecked")
	public static Node createVisualNotation(View view, EObject element, int visualId) {
		if (view == null) {
			return null;
		}
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setType(String.valueOf(visualId));
		node.setElement(element);
		view.getPersistedChildren().add(node);
		return node;
	}

	/** The views of a process diagram belong to the diagram editor, which is not here: none are found or made. */
	public static Node getProcessView(org.eclipse.gmf.runtime.notation.Diagram diagram) {
		return null;
	}

	public static View getProcessFlowContainerView(org.eclipse.gmf.runtime.notation.Diagram diagram) {
		return null;
	}

	public static View getProcessConstructorContainerView(org.eclipse.gmf.runtime.notation.Diagram diagram, org.eclipse.bpel.model.Pick pick) {
		return null;
	}

	public static Node createConstructorVisualNotation(View view, org.eclipse.bpel.model.Pick pick) {
		return null;
	}

	public static Node createOnMessageVisualNotation(View view, org.eclipse.bpel.model.OnMessage onMessage) {
		return null;
	}

	/**
	 * The node of that visual type for the element in the view (at the index, -1 at the end), recorded under its
	 * visual type among the nodes made; the preferences of new views are the diagram editor's, which is not here.
	 */
	@SuppressWarnings("unchecked")
	public static Node createVisualNotation(View view, EObject element, int visualId, int index, boolean persisted,
			org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint hint, java.util.Map<Integer, java.util.List<Node>> visualId2Nodes) {
		if (view == null) {
			return null;
		}
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setType(String.valueOf(visualId));
		node.setElement(element);
		if (index < 0 || index > view.getPersistedChildren().size()) {
			view.getPersistedChildren().add(node);
		} else {
			view.getPersistedChildren().add(index, node);
		}
		visualId2Nodes.computeIfAbsent(visualId, id -> new java.util.ArrayList<Node>()).add(node);
		return node;
	}
}
