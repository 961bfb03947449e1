/*
 * Moves a row down inside a RecordingCommand on the editing domain's command stack, so the move is
 * recorded there as one command named "Move procedure".
 */
package com.tibco.bw.palette.oebs.design.prerequisiteTable;

import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowDownAction;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Moves the selected prerequisite procedure down, one place towards the bottom, in one command.
 */
public class MoveRowDownActionForPrerequisiteTable extends TableWithButtonsMoveRowDownAction {

	public MoveRowDownActionForPrerequisiteTable(StructuredViewer viewer, String text) {
		super(viewer, text);
	}

	@Override
	protected void moveRowDown(final Object row) {
		SelectionModelObjectProvider.INSTANCE.getEditingDomain().getCommandStack().execute(
				new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain(), "Move procedure") {
					@Override
					protected void doExecute() {
						// The list is read when the command executes, from whatever model object
						// the provider holds then.
						EList<BasePrerequisiteProcedure> list = SelectionModelObjectProvider.INSTANCE.getModelObject().getPrerequisiteRef();
						// If the row is not in the list, indexOf gives -1 and the guard below
						// skips the move.
						int index = list.indexOf(row);
						// The last row has nowhere to go: in a list of 3, index 2 fails the test,
						// while index 1 moves to 2.
						if (index >= 0 && index < list.size() - 1) {
							list.move(index + 1, index);
						}
					}
				});
	}
}
