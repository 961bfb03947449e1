/*
 * Adds a child component under the business object that is selected in the tree. run opens
 * SblChildCompSelectionDialog with that parent, the two titles and the isMvl flag, then works with
 * the first chosen entry. Inside a RecordingCommand, the entry is appended to the parent's
 * contents with a generated display name. If an entry with the same name is already present, an
 * error dialog is shown and nothing is added. The tree selection is then set to the chosen entry.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.action;

import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.sharedresource.siebel.design.schema.dlgs.SblChildCompSelectionDialog;
import com.tibco.bw.sharedresource.siebel.design.util.NameGenAdapter;
import com.tibco.bw.sharedresource.siebel.design.util.SimpleNameGenerator;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Shell;

public class AddChildCompRecordAction extends Action {
	
	private SiebelSchemaWorkingCopy workingCopy;
	
	private TreeViewer treeViewer;
	
	private Shell shell;
	
	/**
	 * The list title and header title are passed unchanged to the selection dialog.
	 */
	private String listTitle;
	
	private String headerTitle;
	
	/**
	 * Forwarded to the dialog constructor without being read here.
	 */
	private boolean isMvl;
	

	public AddChildCompRecordAction(SiebelSchemaWorkingCopy workingCopy, String text, TreeViewer treeViewer, Shell shell,
			String listTitle, String headerTitle, boolean isMvl) {
		this.setText(text);
		this.treeViewer = treeViewer;
		this.workingCopy = workingCopy;
		this.shell = shell;
		this.listTitle = listTitle;
		this.headerTitle = headerTitle;
		this.isMvl = isMvl;
	}
	
	@Override
	public void run() {
		IStructuredSelection selection =  (IStructuredSelection)treeViewer.getSelection();
		// With an empty selection, or a null first element, the action does nothing.
		if( selection != null && !selection.isEmpty() && selection.getFirstElement() != null ) {
			// The first selected tree element becomes the parent and must be an SblBizBase.
			final SblBizBase parentBO  = (SblBizBase) selection.iterator().next();
			
			SblChildCompSelectionDialog childDlg = new SblChildCompSelectionDialog(shell, workingCopy, parentBO, listTitle, headerTitle, isMvl);
	    	
			childDlg.setInitialPattern("");  //$NON-NLS-1$

			childDlg.setHelpAvailable(false);
			SblChildCompSelectionDialog.setDialogHelpAvailable(false);
			childDlg.setStatusLineAboveButtons(false);

			// Any result other than OK ends the action.
			int resultCode = childDlg.open();
			if (resultCode != IDialogConstants.OK_ID)
				return;

			SblBizBase currentSelected = (SblBizBase) childDlg.getResult()[0];

			if (currentSelected == null) {
				return;
			}
			final SblBizBase currentSelected1 = currentSelected;

			
			TransactionalEditingDomain ed =  (TransactionalEditingDomain)workingCopy.getEditingDomain() ;
			RecordingCommand cmd = new RecordingCommand(ed) {

				@Override
				protected void doExecute() {
					
					EList<SblBizBase> contents = parentBO.getContents();
					if( contents != null ) {
						// Duplicates are detected by name equality, not object identity. For
						// example, if a child named "Contact" is already present, selecting
						// another "Contact" is refused.
						boolean found = false;
						Iterator<SblBizBase> i = contents.iterator();
						String namePrefix = currentSelected1.getName();
						while(i.hasNext()) {
							SblBizBase elem = i.next();
							if( elem.getName().equals( currentSelected1.getName()) ) {
								found = true;
								break;
							}
						}
						if(!found) {
							// The display name is generated from the component name as a prefix
							// and kept distinct from the names of the parent's existing contents;
							// this covers business, integration and MVL children.
							SimpleNameGenerator nameGenerator = new SimpleNameGenerator( 
									new NameGenAdapter(namePrefix) {
								
									@Override
									public List<?> getExistingObjects() {
										return parentBO.getContents();
									}
	
									@Override
									public String getName(Object obj) {
										if( obj instanceof SblBusComp )
											return ((SblBusComp)obj).getName();
										else if( obj instanceof SblIntComp )
											return ((SblIntComp)obj).getName();
										else if( obj instanceof SblMvl )
											return ((SblMvl)obj).getName();
										else return null;
									}
								});
							currentSelected1.setDisplay(nameGenerator.generateNewName());
							contents.add(currentSelected1);
						} else {
							 // The error dialog opens during the transaction, and the command
							 // records no model change in this case.
							 MessageDialog.openError(
										shell,
										"Component already exist", 
										"The selected component is already exist"
										);
								
						}
					}	
				}
			};

			// Executing through the command stack runs doExecute in a write transaction and makes
			// the addition undoable.
			ed.getCommandStack().execute(cmd);

			treeViewer.setSelection(new StructuredSelection(currentSelected));
			
		}
	}

}
