// Stand-in for the process editor's base of drop listeners (the process editor is not here): the drop that the
// editor hands on (its event, target edit part and place), and the image and option of each command offered.
package com.tibco.bw.core.design.process.editor.ext.diagram.dnd;

import com.tibco.bw.core.design.process.editor.diagram.edit.parts.FlowCompartmentEditPart;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.ReferencesCompartmentEditPart;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.ServicesCompartmentEditPart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Process;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.services.dnd.drop.IDropTargetEvent;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.graphics.Image;

public abstract class BWDropTargetListener {

	private IDropTargetEvent currentEvent;

	private EditPart targetEditPart;

	private Point currentLocation;

	/** The image and option of each command offered, which the editor's drop menu shows. */
	protected final Map<ICommand, Image> commandImages = new HashMap<>();

	protected final Map<ICommand, Integer> commandOptions = new HashMap<>();

	/** The editor hands on a drag over its diagram; the answer is whether this listener takes the drop. */
	public boolean isEnabled(IDropTargetEvent event, EditPart target, Point location) {
		this.currentEvent = event;
		this.targetEditPart = target;
		this.currentLocation = location;
		return canSupport();
	}

	public abstract boolean canSupport();

	/** A drop lands in the process's services, references or flow. */
	protected boolean canSupport(EditPart editPart) {
		return editPart instanceof ServicesCompartmentEditPart || editPart instanceof ReferencesCompartmentEditPart
				|| editPart instanceof FlowCompartmentEditPart;
	}

	public abstract List<ICommand> getExecutableCommands(DropTargetEvent event, TransactionalEditingDomain domain,
			EditPart targetEditPart, Process process);

	protected IDropTargetEvent getCurrentEvent() {
		return currentEvent;
	}

	protected EditPart getTargetEditPart() {
		return targetEditPart;
	}

	protected Point getCurrentLocation() {
		return currentLocation;
	}

	protected void setCommandImage(ICommand command, Image image) {
		commandImages.put(command, image);
	}

	protected void setCommandOption(ICommand command, int option) {
		commandOptions.put(command, option);
	}
}
