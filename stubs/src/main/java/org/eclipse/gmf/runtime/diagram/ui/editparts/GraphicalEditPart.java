// Stand-in for GMF's diagram edit part (not on Maven Central): the edit part of a notation view, for the process
// diagram that is not here.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gmf.runtime.notation.View;

public abstract class GraphicalEditPart extends org.eclipse.gef.editparts.AbstractGraphicalEditPart {

	/** The notation view that the edit part shows: its model. */
	public View getNotationView() {
		return getModel() instanceof View ? (View) getModel() : null;
	}
}
