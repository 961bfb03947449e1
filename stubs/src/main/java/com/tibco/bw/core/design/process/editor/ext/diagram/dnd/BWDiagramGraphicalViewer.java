// Stand-in for the process diagram editor's graphical viewer (the designer is not here): the edit parts of a process
// diagram's views, made when they are first asked for; it draws nothing, and its figures only keep their views' bounds.
package com.tibco.bw.core.design.process.editor.ext.diagram.dnd;

import com.tibco.bw.core.design.process.editor.diagram.edit.parts.FlowCompartmentEditPart;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

public class BWDiagramGraphicalViewer {

	private final Diagram diagram;

	private final Map<View, GraphicalEditPart> editParts = new HashMap<>();

	public BWDiagramGraphicalViewer(Diagram diagram) {
		this.diagram = diagram;
	}

	public Diagram getDiagram() {
		return diagram;
	}

	/** The edit part of the view (a flow's compartment's is a FlowCompartmentEditPart), its parent the edit part of the view's container. */
	public GraphicalEditPart getEditPart(View view) {
		GraphicalEditPart part = editParts.get(view);
		if (part == null) {
			part = view.getElement() instanceof org.eclipse.bpel.model.Flow ? new FlowCompartmentEditPart() {
				@Override
				protected IFigure createFigure() {
					return figure(getNotationView());
				}

				@Override
				protected void createEditPolicies() {
				}
			} : new GraphicalEditPart() {
				@Override
				protected IFigure createFigure() {
					return figure(getNotationView());
				}

				@Override
				protected void createEditPolicies() {
				}
			};
			part.setModel(view);
			editParts.put(view, part);
			if (view.eContainer() instanceof View && !(view.eContainer() instanceof Diagram)) {
				part.setParent(getEditPart((View) view.eContainer()));
			}
		}
		return part;
	}

	/** A figure that only keeps the bounds of the node's layout. */
	private static IFigure figure(View view) {
		Figure figure = new Figure();
		if (view instanceof Node && ((Node) view).getLayoutConstraint() instanceof Bounds) {
			Bounds bounds = (Bounds) ((Node) view).getLayoutConstraint();
			figure.setBounds(new Rectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()));
		}
		return figure;
	}

	private final java.util.List<Object> selectedEditParts = new java.util.ArrayList<>();

	/** The edit parts selected in the diagram, first the primary one (the list itself: the designer changes it as the user selects). */
	public java.util.List<Object> getSelectedEditParts() {
		return selectedEditParts;
	}
}
