/*
 * Moves a Pig argument row one slot down by issuing an EMF MoveCommand on the command stack, so
 * the move is undoable.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class PigArgumentDownAction extends ArgumentDownAction
{
    public PigArgumentDownAction(StructuredViewer view, String name, ImageDescriptor image,
            String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    @Override
    public void downAction(Object row)
    {
        Object feature = null;
        int index = -1;

        feature = HadoopPackage.eINSTANCE.getPig_Arguments();

        Pig pig = (Pig) activity.getInput();
        // The index comes from the live arguments list; -1 means the row is not there and nothing
        // happens.
        index = pig.getArguments().indexOf(row);

        if( index != -1 && feature != null )
        {
            // A row at index 0 moves to 1; for the last row the target equals the list size, which
            // MoveCommand rejects as not executable.
            Command command = MoveCommand.create(getEditingDomain(),
                    activity.getInput(), feature, row, (index + 1));
            getEditingDomain().getCommandStack().execute(command);
        }
    }
}
