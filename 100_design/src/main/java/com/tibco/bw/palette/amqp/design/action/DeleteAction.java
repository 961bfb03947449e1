/*
 * Removes the first selected user-property row from the selected AmqpSender through a recording
 * command on the shared editing domain, then refreshes the table so the removed row disappears.
 */
package com.tibco.bw.palette.amqp.design.action;

import com.tibco.bw.palette.amqp.design.common.SelectionModelObjectProvider;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class DeleteAction extends TableWithButtonsDeleteRowAction {

	StructuredViewer viewer;
	public DeleteAction(StructuredViewer viewer, String name) {
		super(viewer, name);
		this.viewer =viewer;
	}

	protected void deleteRows(IStructuredSelection row) {
		System.out.println("delete row called."+row.getClass().getName());
		 // Only the first selected element is handled; any other rows in a multi-row selection
		 // stay.
		 final Object obj = row.getFirstElement();
		 // A selection that is not an OtherProperties entry leads to no command and no refresh.
		 if (obj instanceof OtherProperties) { 
			 
			 RecordingCommand cmd = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain(),
		           	  "Delete field") {
		         @Override
		         protected void doExecute() {  
		              if(SelectionModelObjectProvider.INSTANCE.getModelObject()!=null)
		              { 
		            	   AmqpSender sender =  (AmqpSender) SelectionModelObjectProvider.INSTANCE.getModelObject(); 
		            	   sender.getProperty().remove(obj);
		              }
			          }
			         };
		     SelectionModelObjectProvider.INSTANCE.getEditingDomain().getCommandStack().execute(cmd);
		     // The refresh runs after the command has executed, so the viewer reads the
		     // already-shortened list.
		     viewer.refresh();
		}

	}
}
