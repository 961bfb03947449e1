// Stand-in for GMF's diagram edit part (not on Maven Central): a type only, for the process diagram that is not here.
package org.eclipse.gmf.runtime.diagram.ui.editparts;

public abstract class GraphicalEditPart extends org.eclipse.gef.editparts.AbstractGraphicalEditPart {
}
