/*
 * Removes each selected schema record from whichever model object contains it, then moves the tree
 * selection to that container. run wraps the work in an EMF recording command executed on the
 * working copy's command stack, so the removals happen in one transaction and can be undone
 * together. Positional and delimited read schemas may sit in either read schema type or directly
 * in the FilesConfiguration. Write schemas may sit in a parent WriteSchema or in the
 * FilesConfiguration. Selected objects of any other type are skipped.
 */
package com.tibco.bw.sharedresource.fileplugin.design.editor.action;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.Iterator;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.impl.InternalTransactionalEditingDomain;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Removes the selected schema records from their parent and selects the parent
 * 
 *
 */
public class DeleteAttributeAction extends Action {

    private WorkingCopy       adfileBOModelWorkingCopy;

    private TreeViewer        treeViewer;

    private Object          object;

    public DeleteAttributeAction(final WorkingCopy workingCopy, final TreeViewer treeViewer) {
        super();
        this.adfileBOModelWorkingCopy = workingCopy;
        this.treeViewer = treeViewer;
    }

    @Override
    public void run() {

        final InternalTransactionalEditingDomain ed = (InternalTransactionalEditingDomain) this.adfileBOModelWorkingCopy.getEditingDomain();
        final RecordingCommand cmd = new RecordingCommand(ed) {

            @Override
            protected void doExecute() {

                // The selection is read at execution time. With several items selected, each is
                // removed in turn, and the tree ends on the container of the last one.
                ISelection selection = DeleteAttributeAction.this.treeViewer.getSelection();
                if (selection instanceof IStructuredSelection) {
                    final IStructuredSelection structuredSelection = (IStructuredSelection) selection;
                    final Iterator<?> iterator = structuredSelection.iterator();
                    while (iterator.hasNext()) {
                        final Object obj = iterator.next();
                        if (obj instanceof PositionalReadSchema) {
                            final PositionalReadSchema positionalReadSchema = (PositionalReadSchema) obj;
                            // The container decides which list the record is removed from;
                            // eContainer returns the object that holds this record through a
                            // containment reference.
                            Object object = positionalReadSchema.eContainer();
                            if(object instanceof PositionalReadSchema){
                            	final PositionalReadSchema positionalReadSchemaParent= (PositionalReadSchema)positionalReadSchema.eContainer();
                            	positionalReadSchemaParent.getChildList().remove(positionalReadSchema);
                            	object=positionalReadSchemaParent;
                            	// The removed record has no node left to select, so focus moves to
                            	// the parent it was taken from.
                            	DeleteAttributeAction.this.treeViewer.setSelection(new StructuredSelection(object));
                           }else if(object instanceof DelimitedReadSchema){
                        	   DelimitedReadSchema delimitedReadSchema=(DelimitedReadSchema) positionalReadSchema.eContainer();
                        	   delimitedReadSchema.getChildList().remove(positionalReadSchema);
                        	   object=delimitedReadSchema;
                        	   DeleteAttributeAction.this.treeViewer.setSelection(new StructuredSelection(object));
                           }else{
                            	// Any container other than the two read schema types is taken to
                            	// be the FilesConfiguration; the cast fails for anything else.
                            	final FilesConfiguration filesConfiguration=(FilesConfiguration) positionalReadSchema.eContainer();
                            	filesConfiguration.getSchemaList().remove(positionalReadSchema);
                            	object=filesConfiguration;
                            	DeleteAttributeAction.this.treeViewer.setSelection(new StructuredSelection(object));
                            }
                            // Refresh makes the tree drop the node of the removed record.
                            DeleteAttributeAction.this.treeViewer.refresh();
                        }else if(obj instanceof DelimitedReadSchema){
                        	final DelimitedReadSchema delimitedReadSchema = (DelimitedReadSchema) obj;
                            Object object=delimitedReadSchema.eContainer();
                            // Delimited records follow the same three-way rule: a delimited
                            // parent, a positional parent, or the configuration at the top level.
                            if(object instanceof DelimitedReadSchema){
                            	DelimitedReadSchema delimitedReadSchemaParent = (DelimitedReadSchema) delimitedReadSchema.eContainer();
                            	delimitedReadSchemaParent.getChildList().remove(delimitedReadSchema);
                            	object=delimitedReadSchemaParent;
                            	DeleteAttributeAction.this.treeViewer.setSelection(new StructuredSelection(object));
                           }else if(object instanceof PositionalReadSchema ){
                        	   final PositionalReadSchema positionalReadSchemaParent=(PositionalReadSchema) delimitedReadSchema.eContainer();
                        	   positionalReadSchemaParent.getChildList().remove(delimitedReadSchema);
                        	   object=positionalReadSchemaParent;
                        	   DeleteAttributeAction.this.treeViewer.setSelection(new StructuredSelection(object));
                           }else{
                            	final FilesConfiguration filesConfiguration=(FilesConfiguration) delimitedReadSchema.eContainer();
                            	filesConfiguration.getSchemaList().remove(delimitedReadSchema);
                            	object=filesConfiguration;
                            	DeleteAttributeAction.this.treeViewer.setSelection(new StructuredSelection(object));
                            }
                            DeleteAttributeAction.this.treeViewer.refresh();
                        	
                        }else if (obj instanceof WriteSchema) {
                            final WriteSchema writeSchema = (WriteSchema) obj;
                            // Write records handle only two containers. A write record held by
                            // anything else stays in place, and the selection is not changed.
                            if (writeSchema.eContainer() instanceof WriteSchema) {

                                final WriteSchema writeSchemaParent = (WriteSchema) writeSchema.eContainer();
                                writeSchemaParent.getChildList().remove(writeSchema);
                                DeleteAttributeAction.this.treeViewer.setSelection(new StructuredSelection(writeSchemaParent));

                            } else if (writeSchema.eContainer() instanceof FilesConfiguration) {

                                final FilesConfiguration  filesConfiguration = (FilesConfiguration) writeSchema.eContainer();
                                filesConfiguration.getSchemaList().remove(writeSchema);
                                DeleteAttributeAction.this.treeViewer.setSelection(new StructuredSelection(filesConfiguration));
                            }
                        }
                    }
                }
            }
        };
        // Executing through the command stack runs doExecute inside a transaction and records the
        // removals for undo.
        ed.getCommandStack().execute(cmd);

        if (this.object != null) {
            this.treeViewer.setSelection(new StructuredSelection(this.object));
        }
    }
}
