/*
 * Deletes the selected rows of the prerequisite table. The selection is copied into an array. In
 * one recorded command, each element is then removed from the prerequisite list of the API
 * SelectionModelObjectProvider holds, so a multi-row delete undoes as one step. The viewer is
 * refreshed afterwards.
 */
package com.tibco.bw.palette.oebs.design.prerequisiteTable;

import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

	/**
	 * Deletes the selected rows from the prerequisite procedure table.
*/
	public class DeleteRowActionForPrerequisiteTable extends TableWithButtonsDeleteRowAction {

	private StructuredViewer viewer;
	
	public DeleteRowActionForPrerequisiteTable(StructuredViewer viewer, String text) {
		super(viewer, text);
		this.viewer=viewer;
		
	}

	@Override
	protected void deleteRows(IStructuredSelection sel) {

		// The selection is copied before the command runs, so the removals do not depend on the
		// live selection.
		final Object[] toDel = sel.toArray();

		Command cmd = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain(), "Delete property") {

			@Override
			protected void doExecute() {
				for (Object prerequisiteProcedure : toDel) {
					BaseAPI oracleAPI = SelectionModelObjectProvider.INSTANCE.getModelObject();
					
					oracleAPI.getPrerequisiteRef().remove(prerequisiteProcedure);
				}
			}
		};

		SelectionModelObjectProvider.INSTANCE.getEditingDomain().getCommandStack().execute(cmd);
		// Refreshing drops the deleted rows from the table right after the model change.
		viewer.refresh();
	}
}
