/*
 * Executes an editing-domain command for the element selected in the schema tree. run returns
 * early when there is no working copy or nothing is selected. Otherwise it reads the root
 * SblBizRepo and the first selected SblBizBase, then runs a RecordingCommand through the working
 * copy's transactional command stack. The command's doExecute makes no model changes.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.action;

import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class RefreshProcessAction extends Action {
	
	private SiebelSchemaWorkingCopy workingCopy;
	private TreeViewer treeViewer;

	public RefreshProcessAction(SiebelSchemaWorkingCopy workingCopy,String text, TreeViewer treeViewer) {
		this.setText(text);
		this.treeViewer = treeViewer;
		this.workingCopy = workingCopy;
	}

	public void run() {
		if(this.workingCopy == null){
			return;
		}
		SblBizRepo rootElement = (SblBizRepo) this.workingCopy.getRootElement();
		IStructuredSelection selection = (IStructuredSelection) treeViewer
				.getSelection();
		// An empty selection, or one whose first element is null, ends the action before any
		// command is created.
		if (selection == null || selection.isEmpty()
				|| ((StructuredSelection) selection).getFirstElement() == null) {
			return;
		}
		SblBizBase bizBase = (SblBizBase) selection.iterator().next();
		TransactionalEditingDomain ed = (TransactionalEditingDomain) this.workingCopy.getEditingDomain();
		// The command still goes through the command stack of the working copy's transactional
		// domain, so it follows the same path as the other schema edits.
		RecordingCommand cmd  = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				
			}
		};
		ed.getCommandStack().execute(cmd);
	}

}
