// Stand-in for GMF's diagram edit part (not on Maven Central): an edit part whose model is a view of the process diagram.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

public abstract class GraphicalEditPart extends org.eclipse.gef.editparts.AbstractGraphicalEditPart {

	/** The notation view that the edit part shows. */
	public org.eclipse.gmf.runtime.notation.View getNotationView() {
		return (org.eclipse.gmf.runtime.notation.View) getModel();
	}
}
