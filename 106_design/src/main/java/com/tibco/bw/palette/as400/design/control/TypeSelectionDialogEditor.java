package com.tibco.bw.palette.as400.design.control;

import com.tibco.bw.palette.as400.design.util.TypeModel;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The cell editor of a schema field's AS400 type: its button opens the type selection dialog on the
 * field's type, length, precision, CCSID, variability and direction, and gives them back, as the
 * type model, when the dialog is confirmed (nothing when it is cancelled).
 */
public class TypeSelectionDialogEditor extends DialogCellEditor {

	private final TypeModel typeModel;

	public TypeSelectionDialogEditor(Composite parent, TypeModel typeModel) {
		super(parent);
		this.typeModel = typeModel;
	}

	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		AS400TypeSelectionDialog dialog = new AS400TypeSelectionDialog(cellEditorWindow.getShell());
		dialog.setAs400SelectType(typeModel.getAS400Type());
		dialog.setLength(typeModel.getLength());
		dialog.setPrecision(typeModel.getPrecision());
		dialog.setCcsid(typeModel.getCcsid());
		dialog.setVariability(typeModel.getVariability());
		dialog.setDirection(typeModel.getDirection());
		if (dialog.open() != Window.OK) {
			return null;
		}
		typeModel.setAS400Type(dialog.getAs400SelectType());
		typeModel.setLength(dialog.getLength());
		typeModel.setPrecision(dialog.getPrecision());
		typeModel.setCcsid(dialog.getCcsid());
		typeModel.setVariability(dialog.getVariability());
		typeModel.setDirection(dialog.getDirection());
		return typeModel;
	}
}
