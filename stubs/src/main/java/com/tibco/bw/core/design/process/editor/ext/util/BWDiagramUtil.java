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
		for (Object child : view.getChildren()) {
			if (child instanceof Node && ((Node) child).getElement() == element) {
				// the element is shown already: its node and the nodes below it are recorded
				record((Node) child, visualId2Nodes);
				for (java.util.Iterator<EObject> i = ((Node) child).eAllContents(); i.hasNext();) {
					EObject below = i.next();
					if (below instanceof Node && ((Node) below).getType().matches("\\d+")) {
						record((Node) below, visualId2Nodes);
					}
				}
				return (Node) child;
			}
		}
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setType(String.valueOf(visualId));
		node.setElement(element);
		if (index < 0 || index > view.getPersistedChildren().size()) {
			view.getPersistedChildren().add(node);
		} else {
			view.getPersistedChildren().add(index, node);
		}
		record(node, visualId2Nodes);
		return node;
	}

	private static void record(Node node, java.util.Map<Integer, java.util.List<Node>> visualId2Nodes) {
		visualId2Nodes.computeIfAbsent(Integer.valueOf(node.getType()), id -> new java.util.ArrayList<Node>()).add(node);
	}

	/** The viewer of the diagram of the activity's process; null for an activity in no process. */
	public static com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDiagramGraphicalViewer getBWDiagramGraphicalViewer(
			org.eclipse.bpel.model.Activity activity) {
		org.eclipse.bpel.model.Process process = com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(activity);
		return process == null ? null : new com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDiagramGraphicalViewer(
				com.tibco.bw.core.design.resource.builder.BWProcessHelper.INSTANCE.getDiagram(process));
	}

	/** The class of the edit parts that show activities. */
	public static Class<?> getEditPartClass(org.eclipse.bpel.model.Activity activity) {
		return org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart.class;
	}

	/** The edit part of that class that shows the element in the viewer's diagram, or null. */
	public static org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart findEditPart(
			com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDiagramGraphicalViewer viewer, Class<?> editPartClass, EObject element) {
		Node node = viewer == null ? null : node(viewer.getDiagram(), element);
		org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart part = node == null ? null : viewer.getEditPart(node);
		return editPartClass.isInstance(part) ? part : null;
	}

	/** The node of the diagram that shows the element, or null. */
	private static Node node(org.eclipse.gmf.runtime.notation.Diagram diagram, EObject element) {
		for (java.util.Iterator<EObject> i = diagram.eAllContents(); i.hasNext();) {
			EObject view = i.next();
			if (view instanceof Node && ((Node) view).getElement() == element) {
				return (Node) view;
			}
		}
		return null;
	}

	/** A link of the source's flow from the source to the target, and its edge between their nodes in the viewer's diagram. */
	public static org.eclipse.gmf.runtime.notation.Edge createLinkAndEdge(
			com.tibco.bw.core.design.process.editor.ext.diagram.dnd.BWDiagramGraphicalViewer viewer, org.eclipse.bpel.model.Activity source,
			org.eclipse.bpel.model.Activity target, org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint hint) {
		org.eclipse.bpel.model.Link link = com.tibco.bw.core.design.resource.builder.BWProcessBuilder.INSTANCE
				.createLink((org.eclipse.bpel.model.Flow) source.eContainer(), source, target);
		org.eclipse.gmf.runtime.notation.Edge edge = NotationFactory.eINSTANCE.createEdge();
		edge.setType(String.valueOf(LINK_VISUAL_ID));
		edge.setElement(link);
		edge.setSource(node(viewer.getDiagram(), source));
		edge.setTarget(node(viewer.getDiagram(), target));
		viewer.getDiagram().insertEdge(edge);
		org.w3c.dom.Element flow = ((org.eclipse.bpel.model.Flow) source.eContainer()).getElement();
		if (flow != null) {
			// the link, and its source and target, in the process file
			link.setElement(append(flow, "links", "link", "name", link.getName()));
			link.getSources().get(0).setElement(append(own(source), "sources", "source", "linkName", link.getName()));
			for (java.util.Iterator<EObject> i = target.eAllContents(); i.hasNext();) {
				EObject end = i.next();
				if (end instanceof org.eclipse.bpel.model.Target && link.getName().equals(((org.eclipse.bpel.model.Target) end).getLinkName())) {
					((org.eclipse.bpel.model.Target) end).setElement(append(own(target), "targets", "target", "linkName", link.getName()));
				}
			}
		}
		return edge;
	}

	/** The element that holds an activity's sources and targets: an extension activity's inner element, else its own. */
	private static org.w3c.dom.Element own(org.eclipse.bpel.model.Activity activity) {
		org.w3c.dom.Element element = activity.getElement();
		for (org.w3c.dom.Node n = element.getFirstChild(); n != null
				&& "extensionActivity".equals(element.getLocalName()); n = n.getNextSibling()) {
			if (n instanceof org.w3c.dom.Element) {
				return (org.w3c.dom.Element) n;
			}
		}
		return element;
	}

	/** A new BPEL element named so, in the parent's list element of that name (made first in the parent when it has none). */
	private static org.w3c.dom.Element append(org.w3c.dom.Element parent, String list, String name, String attribute, String value) {
		String bpel = org.eclipse.bpel.model.BPELPackage.eNS_URI;
		org.w3c.dom.NodeList lists = parent.getElementsByTagNameNS(bpel, list);
		org.w3c.dom.Element holder = lists.getLength() > 0 && lists.item(0).getParentNode() == parent ? (org.w3c.dom.Element) lists.item(0) : null;
		String prefix = parent.getOwnerDocument().getDocumentElement().lookupPrefix(bpel);
		prefix = prefix == null ? "" : prefix + ":";
		if (holder == null) {
			holder = parent.getOwnerDocument().createElementNS(bpel, prefix + list);
			parent.insertBefore(holder, parent.getFirstChild());
		}
		org.w3c.dom.Element element = parent.getOwnerDocument().createElementNS(bpel, prefix + name);
		element.setAttribute(attribute, value);
		holder.appendChild(element);
		return element;
	}

	/** The visual ID of a link's edge. */
	public static final int LINK_VISUAL_ID = 6001;
}
