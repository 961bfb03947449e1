/*
 * Adds a user-property row to the AMQP sender's table. The new OtherProperties entry gets a
 * placeholder name, type and value, and is appended to the selected AmqpSender's property list
 * inside a recording command run on the shared editing domain's command stack.
 */
package com.tibco.bw.palette.amqp.design.action;

import com.tibco.bw.palette.amqp.design.common.SelectionModelObjectProvider;
import com.tibco.bw.palette.amqp.model.amqp.AmqpFactory;
import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.model.amqp.OtherProperties;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.StructuredViewer;

public class AddAction extends TableWithButtonsNewRowAction {

	StructuredViewer viewer;

	public AddAction(StructuredViewer viewer, String text) {
		super(viewer, text);
		this.viewer=viewer;
	}

	protected Object createNewRow(String firstCellValue) {
	
			     
	
			// Built before the command so it can be returned even when no model object is selected
			// and nothing gets appended.
			final OtherProperties opt =AmqpFactory.eINSTANCE.createOtherProperties();
			 RecordingCommand cmd = new RecordingCommand(SelectionModelObjectProvider.INSTANCE.getEditingDomain(),
	           	  "Add field") {
	         @Override
	         protected void doExecute() {  
	        	 opt.setName("propertyName");
	        	 opt.setType("String");
	        	 opt.setValue("defaultValue");
	              // The selected model object must be an AmqpSender for the cast below to hold.
	              if(SelectionModelObjectProvider.INSTANCE.getModelObject()!=null)
	              { 
	            	   AmqpSender sender =  (AmqpSender) SelectionModelObjectProvider.INSTANCE.getModelObject(); 
	            	   sender.getProperty().add(opt);
	                  
	              }
	              
		  }
	         
	         };
		       
		    
	    SelectionModelObjectProvider.INSTANCE.getEditingDomain().getCommandStack().execute(cmd);
		return opt;
	}

	protected String getNewRowFirstCellVal() {
		return null;
	}

}
