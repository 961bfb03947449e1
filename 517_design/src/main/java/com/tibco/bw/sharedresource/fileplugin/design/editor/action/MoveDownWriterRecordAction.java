/*
 * Moves one given write record one place later among its siblings inside an undoable EMF recording
 * command, then selects it again in the tree.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * This action class moves down record from sub child of files configuration
 * 
 *
 */
public class MoveDownWriterRecordAction extends Action {

    private WorkingCopy  filesWorkingCopy;

    private TreeViewer   treeViewer;

    /**
     * The record to move is fixed at construction; its container must be a WriteSchema for the
     * cast in run to succeed.
     */
    private WriteSchema  writeSchema;

    private Object       object;

    public MoveDownWriterRecordAction(final WorkingCopy filesWorkingCopy, final WriteSchema writeSchema,
            final TreeViewer treeViewer) {
        super();
        this.filesWorkingCopy = filesWorkingCopy;
        this.treeViewer = treeViewer;
        this.writeSchema = writeSchema;
    }

    /**
     * Moves the write schema down one index within its parent
     */
    @Override
	public void run() {

        final TransactionalEditingDomain ed = (TransactionalEditingDomain) this.filesWorkingCopy.getEditingDomain();
        final RecordingCommand cmd = new RecordingCommand(ed) {
			@Override
			protected void doExecute() {

                final WriteSchema parentWriteSchema = (WriteSchema) MoveDownWriterRecordAction.this.writeSchema.eContainer();
                final List<WriteSchema> childList = parentWriteSchema.getChildList();
                // Removing first shifts later siblings left, so inserting at position + 1 puts the
                // record just after its old next neighbour. For example, moving A at 0 in [A, B,
                // C]: remove gives [B, C], and adding at 1 gives [B, A, C].
                final int position = childList.indexOf(MoveDownWriterRecordAction.this.writeSchema);
                childList.remove(position);
                childList.add(position + 1, MoveDownWriterRecordAction.this.writeSchema);
                MoveDownWriterRecordAction.this.object = MoveDownWriterRecordAction.this.writeSchema;
                // Refresh lets the tree show the new order before the record is selected again.
                MoveDownWriterRecordAction.this.treeViewer.refresh();
            }

        };
        ed.getCommandStack().execute(cmd);

        // object is set only once doExecute has run, so the selection follows a completed move.
        if (this.object != null) {
            this.treeViewer.setSelection(new StructuredSelection(this.object));
        }
    }
}
