/*
 * Adds a child component under the element currently selected in the schema tree. run takes the
 * first selected element as the parent. It lets the user pick a child in
 * SblChildCompSelectionDialog, which is set up with the list title, header title and MVL flag
 * given at construction. On OK it appends the child to the parent's contents inside a
 * RecordingCommand on the working copy's editing domain and then selects it in the tree.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.action;

import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.sharedresource.siebel.design.schema.dlgs.SblChildCompSelectionDialog;
import com.tibco.bw.sharedresource.siebel.design.util.NameGenAdapter;
import com.tibco.bw.sharedresource.siebel.design.util.SimpleNameGenerator;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Shell;

public class AddChildCompRecordAction extends Action {
	
	private SiebelSchemaWorkingCopy workingCopy;
	private TreeViewer treeViewer;
	private Shell shell;
	private String listTitle ;
	private String headerTitle;
	private boolean isMvl;
	
	public AddChildCompRecordAction(SiebelSchemaWorkingCopy workingCopy, String text, TreeViewer treeViewer, Shell shell, String listTitle, String headerTitle, boolean isMvl) {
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
		IStructuredSelection selection = (IStructuredSelection) treeViewer.getSelection();
    	// Without a selection nothing happens. With several elements selected, only the first
    	// becomes the parent.
    	if (selection == null || selection.isEmpty() || ((StructuredSelection) selection).getFirstElement() == null) {
    		return;
    	}
    	final SblBizBase parentBO = (SblBizBase) selection.iterator().next();
		
		// The dialog gets the parent and the three construction values, so the choices it offers
		// can depend on the selected parent.
		final SblChildCompSelectionDialog childDlg = new SblChildCompSelectionDialog(shell, workingCopy, parentBO, this.listTitle,this.headerTitle,this.isMvl);
		childDlg.setInitialPattern("");
		childDlg.setHelpAvailable(false);
		childDlg.setDialogHelpAvailable(false);
		childDlg.setStatusLineAboveButtons(false);
		int resultCode = childDlg.open();
		// 0 is the JFace OK code, and any other result leaves the model unchanged.
		if(resultCode != 0){
			return;
		} else{
			final SblBizBase currentSelected = (SblBizBase)childDlg.getResult()[0];
			if(currentSelected == null){
				return;
			}
			TransactionalEditingDomain ed = (TransactionalEditingDomain)workingCopy.getEditingDomain();
			RecordingCommand cmd  = new RecordingCommand(ed) {
				@Override
				protected void doExecute() {
					// If the parent's contents list is null, nothing is inserted and the selection
					// step still runs.
					EList<SblBizBase> contents = parentBO.getContents();
					if (contents != null) {
						// Names already present come from the parent's contents. Both SblBusComp
						// and SblIntComp entries count and other objects report null.
						SimpleNameGenerator nameGenerator = new SimpleNameGenerator(new NameGenAdapter(currentSelected.getName()) {
							@Override
							public List<?> getExistingObjects() {
								return parentBO.getContents();
							}
							@Override
							public String getName(Object obj) {
								if (obj instanceof SblBusComp) {
									return ((SblBusComp) obj).getName();
								} else if (obj instanceof SblIntComp){
									return ((SblIntComp) obj).getName();
								}
								return null;
							}

						});
						// The generated name becomes the display value. Unlike the
						// repository-level add actions, this one does not mark the child primary.
						currentSelected.setDisplay(nameGenerator.generateNewName());
						contents.add(currentSelected);
					}
				}
			};
			ed.getCommandStack().execute(cmd);
			
			treeViewer.setSelection(new StructuredSelection(currentSelected));			
		}
	}

}
