/*
 * Moves one given write record one place earlier among its parent's children, inside an undoable
 * EMF recording command, and then reselects it in the tree.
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
 * This action class moves up record from sub child of files configuration
 * 
 * 
 *
 */
public class MoveUpWriterRecordAction extends Action {

    private WorkingCopy  filesWorkingCopy;

    private TreeViewer   treeViewer;

    /**
     * The record to move is fixed at construction; its container must be a WriteSchema, since run
     * casts eContainer to that type.
     */
    private WriteSchema  writeSchema;

    private Object       object;

    /**
     * @param filesWorkingCopy
     * @param writeSchema
     * @param treeViewer
     */
    public MoveUpWriterRecordAction(final WorkingCopy filesWorkingCopy, final WriteSchema writeSchema,
            final TreeViewer treeViewer) {
        super();
        this.filesWorkingCopy = filesWorkingCopy;
        this.treeViewer = treeViewer;
        this.writeSchema = writeSchema;
    }

    /**
     * Moves the write schema up one index within its parent
     */
    @Override
	public void run() {

        final TransactionalEditingDomain ed = (TransactionalEditingDomain) this.filesWorkingCopy.getEditingDomain();
        final RecordingCommand cmd = new RecordingCommand(ed) {

			@Override
			protected void doExecute() {

                final WriteSchema parentWriteSchema = (WriteSchema) MoveUpWriterRecordAction.this.writeSchema.eContainer();
                final List<WriteSchema> childList = parentWriteSchema.getChildList();
                // After the removal, position - 1 is the slot of the former previous sibling, so
                // the record lands just before it. For example, moving C at 2 in [A, B, C]: remove
                // gives [A, B], and adding at 1 gives [A, C, B].
                final int position = childList.indexOf(MoveUpWriterRecordAction.this.writeSchema);
                childList.remove(position);
                childList.add(position - 1, MoveUpWriterRecordAction.this.writeSchema);
                MoveUpWriterRecordAction.this.object = MoveUpWriterRecordAction.this.writeSchema;
                // Refresh shows the new sibling order before the selection is restored.
                MoveUpWriterRecordAction.this.treeViewer.refresh();
            }

        };
        ed.getCommandStack().execute(cmd);

        // object is assigned inside doExecute, so it is non-null only after the move has run
        // through the command stack.
        if (this.object != null) {
            this.treeViewer.setSelection(new StructuredSelection(this.object));
        }
    }
}
