package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.jface.viewers.StructuredViewer;

public class AddRowDataCategory extends TableWithButtonsNewRowAction{
	
	private StructuredViewer viewer;

    
  
	SOSLQueryModel soslModel;

   /**
    * Create action to add a new row to a viewer.
    * 
    * @param viewer - the viewer
    * @param text - the button text.
    * @param soslModel - the SOSL query model.
    */
   public AddRowDataCategory(StructuredViewer viewer, String text, SOSLQueryModel soslModel ) {
      
	   super(viewer, text);
       this.viewer = viewer;

      this.soslModel = soslModel ;
   }


   /**
    * The rowName argument is not used. Every field starts as placeholder text, which the data
    * category editors treat as unset, so these strings must stay in step with their checks.
    */
   @Override
   protected Object createNewRow(String rowName) {

	   DataCategory searchTerm = new DataCategory();
	   searchTerm.setDataCatGroup("Select Data Category Group");
	   searchTerm.setCondition("Select Condition");
	   searchTerm.setDataCat("Select Data Category");
	   soslModel.getDataCats().add(searchTerm);
	   // The model's own list becomes the input, so table rows keep the model order that the
	   // editors rely on.
	   viewer.setInput(soslModel.getDataCats());
	   viewer.refresh();
	
      return searchTerm;
   }

	@Override
	protected String getNewRowFirstCellVal() {
		return "";
	}

}
