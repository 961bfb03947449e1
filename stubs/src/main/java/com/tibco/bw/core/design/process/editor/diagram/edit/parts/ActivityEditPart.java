// Stand-in for the process diagram's edit part of an activity: a type only, for the process editor that is not here.
package com.tibco.bw.core.design.process.editor.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;

public abstract class ActivityEditPart extends GraphicalEditPart {
}
