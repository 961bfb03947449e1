/*
 * Adds an integration component chosen by the user to every integration object repository in the
 * schema model held by the working copy. A non-empty Siebel server name on the root SblBizRepo is
 * required before the selection dialog opens. On OK a RecordingCommand on the working copy's
 * transactional editing domain places one record per SblIntObjRepo, and the chosen component is
 * then selected in the tree viewer.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.action;

import com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo;
import com.tibco.bw.sharedresource.siebel.design.schema.dlgs.SblIntCompSelectionDialog;
import com.tibco.bw.sharedresource.siebel.design.util.NameGenAdapter;
import com.tibco.bw.sharedresource.siebel.design.util.SimpleNameGenerator;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class AddIntCompRecordAction extends Action {
	
	private SiebelSchemaWorkingCopy workingCopy;
	private Shell shell;
	private TreeViewer treeViewer;
	
	public static final String CONNECTION_EMPTY_DIALOG_TITLE = "Error";
	public static final String CONNECTION_EMPTY_DIALOG_MESSAGE = "Please configure connection details";
	
	public AddIntCompRecordAction(SiebelSchemaWorkingCopy workingCopy, String text, TreeViewer treeViewer, Shell shell) {
		this.setText(text);
		this.treeViewer = treeViewer;
		this.workingCopy = workingCopy;
		this.shell = shell;
	}

	public void run() {
		final SblBizRepo repo = (SblBizRepo) workingCopy.getRootElement();
		// With no server name the error dialog is queued on the UI thread through asyncExec and
		// the action ends without opening the selector.
		if(repo.getSblSRName() == null || "".equals(repo.getSblSRName())){			
			Display.getDefault().asyncExec(new Runnable(){
				@Override
				public void run(){
					MessageDialog.openError(shell, CONNECTION_EMPTY_DIALOG_TITLE, CONNECTION_EMPTY_DIALOG_MESSAGE);
				}				
			});
			return;
		}
		final SblIntCompSelectionDialog bcSelect = new SblIntCompSelectionDialog(shell, workingCopy);
		bcSelect.setInitialPattern("");
		bcSelect.setHelpAvailable(false);
		bcSelect.setDialogHelpAvailable(false);
		bcSelect.setStatusLineAboveButtons(false);
		int resultCode = bcSelect.open();
		if(resultCode != 0){
			// Any result other than 0, the JFace OK code, leaves the model unchanged.
			return;
		} else{
			final SblIntComp currentSelected = (SblIntComp)bcSelect.getResult()[0];
			if(currentSelected == null){
				return;
			}
			TransactionalEditingDomain ed = (TransactionalEditingDomain)workingCopy.getEditingDomain();
			RecordingCommand cmd  = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					EList<SblAbstractRepo> repos = repo.getRepos();
					if (repos != null) {
						// placed records whether the selected component itself has already gone
						// into a repo.
						boolean placed = false;
						for(SblAbstractRepo repo : repos) {
							if (repo instanceof SblIntObjRepo) {
								// The first SblIntObjRepo gets the selected component and each
								// later one gets an EcoreUtil copy, so every repo holds its own
								// instance. With two such repos, the second receives a copy.
								SblIntComp record = placed ? EcoreUtil.copy(currentSelected) : currentSelected;
								placed = true;
								// A generator is built for each repo, so the display name is
								// derived from that repo's existing SblIntComp names. Other
								// objects report null.
								SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter(currentSelected.getName()) {
									@Override
									public List<?> getExistingObjects() {
										return repo.getContents();
									}
									@Override
									public String getName(Object obj) {
										if (obj instanceof SblIntComp) {
											return ((SblIntComp) obj).getName();
										}
										return null;
									}

								});
								// Each record gets its own generated display name and is marked
								// primary before it is added.
								record.setDisplay(nameGenerator.generateNewName());
								record.setPrimary(true);
								repo.getContents().add(record);
							}
						}
					}
				}
			};
			ed.getCommandStack().execute(cmd);
			
			// The selection points at the original component, which sits in the first integration
			// object repo.
			treeViewer.setSelection(new StructuredSelection(currentSelected));
		}
	}

}
