/*
 * Moves a row up inside a RecordingCommand on the editing domain's command stack, so the move is
 * recorded there as one command named "Move procedure".
 */
package com.tibco.bw.palette.oebs.design.prerequisiteTable;

import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.xpd.ui.properties.table.TableWithButtonsMoveRowUpAction;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Moves the selected prerequisite procedure up, one place towards the top, in one command.
 */
public class MoveRowUpActionForPrerequisiteTable extends TableWithButtonsMoveRowUpAction {

	public MoveRowUpActionForPrerequisiteTable(StructuredViewer viewer, String text) {
		super(viewer, text);
	}

	@Override
	protected void moveRowUp(final Object row) {
		SelectionModelObjectProvider.INSTANCE.getEditingDomain().getCommandStack().execute(
				new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain(), "Move procedure") {
					@Override
					protected void doExecute() {
						// The list is looked up at execution time, from the model object the
						// provider holds then.
						EList<BasePrerequisiteProcedure> list = SelectionModelObjectProvider.INSTANCE.getModelObject().getPrerequisiteRef();
						int index = list.indexOf(row);
						// This test turns away both the first row (index 0) and a row that is
						// missing (-1). In a list of 3, index 2 moves to 1.
						if (index > 0) {
							list.move(index - 1, index);
						}
					}
				});
	}
}
