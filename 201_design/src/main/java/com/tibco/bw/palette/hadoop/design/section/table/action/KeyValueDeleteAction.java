/*
 * Abstract delete action for key/value tables that wraps the removal of all selected rows in one
 * recorded EMF command. Each single removal is left to a subclass through deleteAction.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class KeyValueDeleteAction extends BaseDeleteAction
{

    public KeyValueDeleteAction(StructuredViewer view, String name, ImageDescriptor image,
            String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    @Override
    public void execute(final IStructuredSelection selection)
    {
        // The selection is copied into a final array so the anonymous command can read the rows
        // later, when the stack runs doExecute.
        final Object[] toDel = selection.toArray();
        Command cmd = new RecordingCommand(getEditingDomain(), "Delete property") {

            @Override
            protected void doExecute()
            {
                for (Object property : toDel)
                {
                    deleteAction((KeyValueProperty) property);
                }
            }
        };
        // Running the command on the command stack makes a multi-row delete one undoable step.
        getEditingDomain().getCommandStack().execute(cmd);
    }

    public abstract void deleteAction(KeyValueProperty property);
}
