/*
 * Removes the elements selected in the schema tree from their parent components. All removals run
 * in one RecordingCommand on the working copy's editing domain, so a multi-selection is removed
 * and undone as a single step.
 */
package com.tibco.bw.sharedresource.siebel.design.schema.action;

import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.sharedresource.siebel.design.wc.SiebelSchemaWorkingCopy;

import java.util.Iterator;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public class RemoveRecordAction extends Action {
	
	private SiebelSchemaWorkingCopy workingCopy;
	private TreeViewer treeViewer;

	public RemoveRecordAction(SiebelSchemaWorkingCopy workingCopy,String text, TreeViewer treeViewer) {
		this.setText(text);
		this.treeViewer = treeViewer;
		this.workingCopy = workingCopy;
	}

	public void run() {
		if(this.workingCopy == null){
			return;
		}
		SblBizRepo rootElement = (SblBizRepo) this.workingCopy.getRootElement();
		final IStructuredSelection selection = (IStructuredSelection) treeViewer
				.getSelection();
		// Nothing is removed when the selection is empty or its first element is null.
		if (selection == null || selection.isEmpty()
				|| ((StructuredSelection) selection).getFirstElement() == null) {
			return;
		}
		SblBizBase bizBase = (SblBizBase) selection.iterator().next();
		TransactionalEditingDomain ed = (TransactionalEditingDomain) this.workingCopy.getEditingDomain();
		RecordingCommand cmd  = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {
				   // The whole selection is processed here, not only the first element read above.
				   Iterator<?> it  = selection.iterator();
					while(it.hasNext()){
						Object obj  = (Object)it.next();
						if (obj instanceof SblBizBase) {
							SblBizBase bizObj = (SblBizBase) obj;
							// An element is removed only when its container is an SblBizBase.
							// Elements with no container, or whose container is of another type,
							// stay in the model.
							Object parentBO = bizObj.eContainer();
							if (parentBO != null) {
								if (parentBO instanceof SblBizBase) {
									((SblBizBase) parentBO).getContents().remove(bizObj);
								}
							}
						}
					}
				}
			};
		ed.getCommandStack().execute(cmd);
	}

}
