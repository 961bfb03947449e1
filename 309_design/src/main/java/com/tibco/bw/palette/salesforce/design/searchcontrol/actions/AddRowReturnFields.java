package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.jface.viewers.StructuredViewer;

public class AddRowReturnFields extends TableWithButtonsNewRowAction{
	
	private StructuredViewer viewer;

    
  
	SOSLQueryModel soslModel;

   /**
    * Create action to add a new row to a viewer.
    * 
    * @param viewer - the viewer
    * @param text - the button text.
    * @param soslModel - the SOSL query model.
    */
   public AddRowReturnFields(StructuredViewer viewer, String text, SOSLQueryModel soslModel ) {
      
	   super(viewer, text);
       this.viewer = viewer;

      this.soslModel = soslModel ;
   }


   /**
    * The rowName argument is not used. The new row starts with the placeholders "Select Object"
    * and "Select Query".
    */
   @Override
   protected Object createNewRow(String rowName) {

	   ReturnFields retFields = new ReturnFields();
	   retFields.setObjectName("Select Object");
	   retFields.setObjectQuery("Select Query");
	   soslModel.getReturnFields().add(retFields);
	   // The model's own list becomes the input, so table rows keep the same order as the model's
	   // return field list.
	   viewer.setInput(soslModel.getReturnFields());
	   viewer.refresh();
	
      return retFields;
   }

	@Override
	protected String getNewRowFirstCellVal() {
		return "";
	}

}
