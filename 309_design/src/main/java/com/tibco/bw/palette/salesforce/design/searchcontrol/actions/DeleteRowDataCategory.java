/*
 * Removes the selected data category row from the SOSL model's list, then shows the shortened list
 * in the table and has the dialog rebuild its query text.
 */
package com.tibco.bw.palette.salesforce.design.searchcontrol.actions;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SearchQueryDialog;
import com.tibco.xpd.ui.properties.table.TableWithButtonsDeleteRowAction;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public class DeleteRowDataCategory extends TableWithButtonsDeleteRowAction {
	
	private StructuredViewer viewer;

	   /** The sosl model */
		private SOSLQueryModel soslQueryModel;
		
		/** The search dialog */
		private SearchQueryDialog searchDialog;

	   /**
	    * Create a delete row action.
	    * 
	    * @param viewer - the viewer to delete from
	    * @param text - the text.
	    */
	   public DeleteRowDataCategory(StructuredViewer viewer, String text,  SOSLQueryModel soqlQueryModel, SearchQueryDialog searchDialog) {
	      super(viewer, text);
	      this.viewer = viewer;
	      this.soslQueryModel = soqlQueryModel;
	      this.searchDialog = searchDialog;
	   }
	   

	   /**
	    * Only the first selected row is removed, even when several rows are selected.
	    */
	   protected void deleteRows(IStructuredSelection selection) {
		   List<DataCategory> searchTerms = soslQueryModel.getDataCats();
		   // DataCategory does not override equals, so this removes the very object shown in the
		   // table, not some other row with the same values.
		   searchTerms.remove((DataCategory) selection.getFirstElement());
		   // The input is set again and refreshed so the table's rows match the model list after
		   // the removal.
		   viewer.setInput(searchTerms);
		   viewer.refresh();
		   // The query is rebuilt after every removal, unlike the cell editors, which rebuild it
		   // only when a row is fully filled in.
		   searchDialog.updateQueryText();
			
	   }
}
