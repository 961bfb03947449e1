/*
 * Lets the user edit a working copy of a list of interface table names in a modal dialog, then
 * hands back either the edited copy or the list passed in. The constructor keeps the caller's
 * list, and createInterfaceTableList copies it into interfaceTableList. buttonPressed changes that
 * copy through Add (a nested selector dialog), Remove (the indices saved by the list widget's
 * selection listener) and Reset, and each of these ends in updateList to redraw the widget.
 * showDialog opens the dialog and chooses which list to return from its return code.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;

import java.util.LinkedList;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class CCPInterfaceTableConfigurationDialog  extends Dialog {
	private List interfaceTabelList_UI;
	/**
	 * Negative ids keep clear of the OK and Cancel ids, the only ones the base buttonPressed acts
	 * on.
	 */
	private final static int ADD_ID = -1;
	private final static int REMOVE_ID = -2;
	private final static int RESET_ID = -3;
	
	private java.util.List<String> interfaceTableList;
	private OEBSConnection oebsConnection;
	private ACTIVITY_TYPE activity_type;
	/**
	 * Indices last chosen in the list widget, set by the selection listener and cleared after a
	 * removal; null means nothing has been picked yet.
	 */
	private int[] selectIndex;
	private java.util.List<String> originalInterfacetableList;
	
	public CCPInterfaceTableConfigurationDialog(OEBSConnection oebcConnection, java.util.List<String> originalInterfacetableList, ACTIVITY_TYPE activity_type ,Shell parentShell){
		super(parentShell);
		this.oebsConnection = oebcConnection;
		this.activity_type = activity_type;
		this.interfaceTableList = new LinkedList<String>();
		this.originalInterfacetableList = originalInterfacetableList;
			
	}
	 protected Control createDialogArea(Composite parent) {
	     
	        Composite composite = (Composite)super.createDialogArea(parent);
	        composite.getShell().setText("Interface Table Configuration");
	        Composite topComposite = new Composite(composite, SWT.NONE);
	        topComposite.setBounds(0, 0, 200, 580);
	
	        createInterfaceTableList(topComposite);
	        return composite;
	    }
	 
	 
	 private void createInterfaceTableList(Composite composite){
			interfaceTabelList_UI = new List(composite,SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
			interfaceTabelList_UI.setBounds(0, 0, 570, 180);
			interfaceTabelList_UI.addSelectionListener(new SelectionListener() {
				
				@Override
				public void widgetSelected(SelectionEvent event) {
					selectIndex = interfaceTabelList_UI.getSelectionIndices();
					
				}
				
				@Override
				public void widgetDefaultSelected(SelectionEvent event) {
					selectIndex = interfaceTabelList_UI.getSelectionIndices();					
				}
			});
			 // Starts the working copy from the caller's list, so edits touch only
			 // interfaceTableList and Reset can restore from the untouched original.
			 interfaceTableList.clear();
			 interfaceTableList.addAll(originalInterfacetableList);
			updateList();
		}
	
	 protected Point getInitialSize() {
	        return new Point(600, 280);
	 }

	@Override
	protected Button createButton(Composite parent, int id, String label,
			boolean defaultButton) {
		// Returning null keeps the base class from adding its own buttons; initializeBounds adds
		// all five buttons by calling super.createButton directly.
		return null;
	}
	
	@Override
	protected void initializeBounds() {
		
		// Buttons are added before super.initializeBounds sizes and places the shell. Apply uses
		// OK_ID, so pressing it makes open() return OK.
		super.createButton((Composite) getButtonBar(), ADD_ID,"Add", false);
		super.createButton((Composite) getButtonBar(), REMOVE_ID,"Remove", false);
		super.createButton((Composite) getButtonBar(), RESET_ID,"Reset", false);
		super.createButton(
				(Composite) getButtonBar(), IDialogConstants.OK_ID,"Apply", false);
		
		super.createButton(
				(Composite) getButtonBar(), IDialogConstants.CANCEL_ID,"Cancel", false);
		
		super.initializeBounds();
		
	}
	
	@Override
	protected void buttonPressed(int buttonId) {
		if (buttonId == ADD_ID) {
			InterfaceTableSelectorDialog dialog = new InterfaceTableSelectorDialog(
					oebsConnection, activity_type ,Display.getCurrent()
							.getActiveShell());
			
	    	java.util.List<String> interfaceTables = dialog.showInterfaceTableDialog();
			if (interfaceTables != null) {
				// Drops names that are already in the working list; the i-- makes the loop
				// re-check the slot the next name has just shifted into. Example: picked [A, B]
				// with A present: A is removed at i=0, i goes to -1 and then 0, and B is checked
				// there.
				for(int i = 0 ; i<interfaceTables.size() ; i++){
					if(interfaceTableList.contains(interfaceTables.get(i))){
						interfaceTables.remove(i);
						i--;
					}
				}
				interfaceTableList.addAll(interfaceTables);
				updateList();
			} 
		}else if (buttonId ==REMOVE_ID) {
			// Rejects an empty or stale selection: the last saved index must still fall inside the
			// list, so index 3 in a list of three names shows the error.
			if(selectIndex==null || selectIndex.length == 0 || interfaceTableList.size() <= selectIndex[selectIndex.length - 1] ){
				MessageDialog.openError(Display.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE, "Please select Interface Table first ");
				
			}else{
				int length = selectIndex.length;
				// selectIndex[i] is an int, so List.remove(int) removes by position. Removing from
				// the end of the array first keeps lower positions from shifting when the indices
				// are in ascending order.
				for(int i = length-1 ; i >=0 ; i--  ){
					interfaceTableList.remove(selectIndex[i]);
				}
				selectIndex = null;
				updateList();
			}		
        }else if(buttonId ==RESET_ID){
        	interfaceTableList.clear();
        	interfaceTableList.addAll(originalInterfacetableList);
        	updateList();
        }
		
		 // Passing every id on lets the base class close the dialog for Apply (OK) and Cancel; the
		 // custom ids pass through it with no effect.
		 super.buttonPressed(buttonId);
	}

	private void updateList(){
			
		// setItems replaces every item, so the widget mirrors interfaceTableList in the same
		// order.
		interfaceTabelList_UI.setItems(interfaceTableList.toArray(new String[interfaceTableList.size()]));
	}
	 /**
	  * Returns the working list itself, not a copy.
	  */
	 public java.util.List<String> getResult() {

	       return interfaceTableList;
	   }
	 
	 public java.util.List<String> showDialog() {
	        // On Apply the edited working list is returned; on Cancel or when the window is
	        // closed, the caller's own list object comes back unchanged.
	        if (this.open () == OK) { 
	        	 return getResult();
	        }
	        return originalInterfacetableList;
	    }
}
