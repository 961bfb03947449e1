/*
 * Adds a prerequisite-procedure row to the table. createNewRow builds an Oracle or a custom
 * procedure according to the activity type fixed at construction. Inside one recorded command on
 * the shared editing domain it gives the procedure the owner "APPS" and overload 0, then appends
 * it to the prerequisite list of the API currently held by SelectionModelObjectProvider. The new
 * procedure is returned as the row object.
 */
package com.tibco.bw.palette.oebs.design.prerequisiteTable;

import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.model.oebs.OebsFactory;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.StructuredViewer;

public class AddRowActionForPrerequisiteTable extends TableWithButtonsNewRowAction{
	
	
	/**
	 * Picks the procedure kind: ORACLE_API gives an Oracle prerequisite procedure, and any other
	 * value gives a custom one.
	 */
	private ACTIVITY_TYPE type;

	public AddRowActionForPrerequisiteTable(StructuredViewer viewer, String text,ACTIVITY_TYPE type) {
		super(viewer, text);
		this.type=type;
	}

	@Override
	protected Object createNewRow(String firstCellValue) {
		// The procedure is created outside the command, so it still exists and is returned when
		// the command appends nothing.
		final BasePrerequisiteProcedure prerequisiteProcedure = getPrerequisiteProcedure();     
		
		Command cmd = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain(), "Add field") {
			@Override
			protected void doExecute(){
				prerequisiteProcedure.setOwner("APPS");
				prerequisiteProcedure.setOverload(0);
				// With no selected API, the owner and overload are set but the procedure is never
				// added to any list.
				if( SelectionModelObjectProvider.INSTANCE.getModelObject()!=null ){
					BaseAPI oracleAPI = SelectionModelObjectProvider.INSTANCE.getModelObject();
					oracleAPI.getPrerequisiteRef().add(prerequisiteProcedure);
				}
				
			}
		};
		
		// Running through the command stack makes the addition a single undoable step.
		SelectionModelObjectProvider.INSTANCE.getEditingDomain().getCommandStack().execute(cmd);
		return prerequisiteProcedure;
	}

	/**
	 * Creates a new prerequisite procedure matching the activity type.
	 * @return an Oracle prerequisite procedure for ORACLE_API, otherwise a custom one
	 */
	private BasePrerequisiteProcedure getPrerequisiteProcedure() {
		BasePrerequisiteProcedure prerequisiteProcedure=null;
		if(type==ACTIVITY_TYPE.ORACLE_API) {
			prerequisiteProcedure = OebsFactory.eINSTANCE.createOraclePrerequisiteProcedure();
		}
		else
		{
			prerequisiteProcedure = OebsFactory.eINSTANCE.createCustomPrerequisiteProcedure();
		}
		return prerequisiteProcedure;
	}
	
	@Override
	protected String getNewRowFirstCellVal() {
		// New rows start with an empty first cell.
		return "";
	}

}
