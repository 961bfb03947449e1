// Stand-in for the process diagram's flow compartment edit part (the process editor is not here): the edit part of a flow's compartment view.
package com.tibco.bw.core.design.process.editor.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;

public abstract class FlowCompartmentEditPart extends GraphicalEditPart {
}
