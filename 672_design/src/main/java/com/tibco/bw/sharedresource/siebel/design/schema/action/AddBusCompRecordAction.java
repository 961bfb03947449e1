/*
 * Lets the user pick a business component in a selection dialog and adds it to each
 * business-object repository under the schema root. run first checks that the root repository
 * names a Siebel shared resource; if it does not, it shows an error and does nothing else. The
 * change is made in a RecordingCommand on the working copy's transactional editing domain, so it
 * goes through the command stack and can be undone. The tree selection then moves to the added
 * component.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.action;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.sharedresource.siebel.design.schema.dlgs.SblBusCompSelectionDialog;
import com.tibco.bw.sharedresource.siebel.design.util.NameGenAdapter;
import com.tibco.bw.sharedresource.siebel.design.util.SimpleNameGenerator;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class AddBusCompRecordAction extends Action {

	/**
	 * Supplies both the root element, cast to SblBizRepo, and the editing domain used by the
	 * command.
	 */
	private SiebelSchemaWorkingCopy workingCopy;
	
	private Shell shell;
	
	private TreeViewer treeViewer;
	
	/**
	 * Title and message of the error shown when the root repository has no shared-resource name.
	 */
	public static final String CONNECTION_EMPTY_DIALOG_TITLE = "Error"; //$NON-NLS-1$

	public static final String CONNECTION_EMPTY_DIALOG_MESSAGE = "Please configure connection details"; //$NON-NLS-1$
	
	public AddBusCompRecordAction(SiebelSchemaWorkingCopy workingCopy, String text, TreeViewer treeViewer, Shell shell) {
		this.setText(text);
		this.treeViewer = treeViewer;
		this.workingCopy = workingCopy;
		this.shell = shell;
	}
	
	@Override
	public void run() {

		// The root is assumed to be an SblBizRepo; any other type throws ClassCastException.
		final SblBizRepo repo = (SblBizRepo) workingCopy.getRootElement();
		
		String sbl = repo.getSblSRName();
		// A null or empty name counts as unconfigured; the error dialog is queued with asyncExec
		// to run later on the UI thread, and run returns with no change made.
		if (sbl == null || "".equals(sbl)) { //$NON-NLS-1$
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(
							shell,
							CONNECTION_EMPTY_DIALOG_TITLE, 
							CONNECTION_EMPTY_DIALOG_MESSAGE
							);
				}
			});
		} else {
			SblBusCompSelectionDialog bcSelect = new SblBusCompSelectionDialog(shell, workingCopy);
	    	
			bcSelect.setInitialPattern("");  //$NON-NLS-1$

			bcSelect.setHelpAvailable(false);
			SblBusCompSelectionDialog.setDialogHelpAvailable(false);
			bcSelect.setStatusLineAboveButtons(false);

			// Any result other than OK, such as Cancel or closing the dialog, ends the action.
			int resultCode = bcSelect.open();
			if (resultCode != IDialogConstants.OK_ID)
				return;

			// Only the first selected result is used.
			SblBusComp currentSelected = (SblBusComp) bcSelect.getResult()[0];

			if (currentSelected == null) {
				return;
			}
			final SblBusComp currentSelected1 = currentSelected;

			
			TransactionalEditingDomain ed =  (TransactionalEditingDomain)workingCopy.getEditingDomain() ;
			// The RecordingCommand records the model changes made in doExecute so that the command
			// stack can undo them.
			RecordingCommand cmd = new RecordingCommand(ed) {

				@Override
				protected void doExecute() {
					
					EList<SblAbstractRepo> repos = repo.getRepos();
					if( repos != null ) {
						// The same component object is handled once for each SblBusObjRepo child,
						// and its display name is overwritten on each pass, so the value computed
						// for the last matching repository is the one that remains.
						for(final SblAbstractRepo childRepo : repos) {
							if( childRepo instanceof SblBusObjRepo ) {
								String namePrefix = currentSelected1.getName();
								// The generator uses the component name as a prefix and compares
								// it with the names of the repository's current contents; entries
								// that are neither SblBusComp nor SblMvl give a null name.
								SimpleNameGenerator nameGenerator = new SimpleNameGenerator( 
										new NameGenAdapter(namePrefix) {
									
									@Override
									public List<?> getExistingObjects() {
										return childRepo.getContents();
									}
	
									@Override
									public String getName(Object obj) {
										if( obj instanceof SblBusComp )
											return ((SblBusComp)obj).getName();
										else if( obj instanceof SblMvl )
											return ((SblMvl)obj).getName();
										else return null;
									}
								});
								
								currentSelected1.setDisplay(nameGenerator.generateNewName());
								currentSelected1.setPrimary(true);
								childRepo.getContents().add(currentSelected1);
							}
						}
					}
					
				}
			};

			// Running the command through the stack executes doExecute inside a write transaction
			// and places it on the undo history.
			ed.getCommandStack().execute(cmd);

			treeViewer.setSelection(new StructuredSelection(currentSelected));
		}
	}

}
