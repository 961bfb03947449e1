// Stand-in for the process diagram's reference edit part: a type only, for the process editor that is not here.
package com.tibco.bw.core.design.process.editor.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;

public abstract class ReferenceEditPart extends GraphicalEditPart {
}
