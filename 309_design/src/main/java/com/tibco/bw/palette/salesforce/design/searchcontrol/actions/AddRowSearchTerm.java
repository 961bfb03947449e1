package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.xpd.ui.properties.table.TableWithButtonsNewRowAction;

import org.eclipse.jface.viewers.StructuredViewer;

public class AddRowSearchTerm extends TableWithButtonsNewRowAction{
	
	private StructuredViewer viewer;

    
  
	SOSLQueryModel soslModel;

   /**
    * Create action to add a new row to a viewer.
    * 
    * @param viewer - the viewer
    * @param text - the button text.
    * @param soslModel - the SOSL query model.
    */
   public AddRowSearchTerm(StructuredViewer viewer, String text, SOSLQueryModel soslModel ) {
      
	   super(viewer, text);
       this.viewer = viewer;

      this.soslModel = soslModel ;
   }


   /**
    * The rowName argument is not used. The new row starts with placeholder text for both the
    * preceding condition and the search term.
    */
   @Override
   protected Object createNewRow(String rowName) {

	   SearchTerm searchTerm = new SearchTerm();
	   searchTerm.setPreCond("Select Preceding Condition");
	   searchTerm.setSearchTerm("Select Search Term");
	   soslModel.getSearchTerms().add(searchTerm);
	   // The model's own list becomes the input, so table rows keep the same order as the model's
	   // search term list.
	   viewer.setInput(soslModel.getSearchTerms());
	   viewer.refresh();
	
      return searchTerm;
   }

	@Override
	protected String getNewRowFirstCellVal() {
		return "";
	}

}
