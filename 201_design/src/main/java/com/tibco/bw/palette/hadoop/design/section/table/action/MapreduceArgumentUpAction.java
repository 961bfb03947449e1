/*
 * Moves a MapReduce argument row one slot up by issuing an EMF MoveCommand on the command stack,
 * so the move is undoable.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class MapreduceArgumentUpAction extends ArgumentUpAction
{
    public MapreduceArgumentUpAction(StructuredViewer view, String name, ImageDescriptor image,
            String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    @Override
    public void upAction(Object rowData)
    {
        Object feature = null;
        int index = -1;

        
        feature = HadoopPackage.eINSTANCE.getMapReduce_Arguments();
        
        MapReduce mapreduce = (MapReduce) activity.getInput();
        // The index comes from the live arguments list; -1 means the row is not there and no
        // command is issued.
        index = mapreduce.getArguments().indexOf(rowData);

        if( index != -1 && feature != null )
        {
            // A row at index 3 moves to 2; for the first row the target is -1, which MoveCommand
            // rejects as not executable.
            Command command = MoveCommand.create(getEditingDomain(),
                    activity.getInput(), feature, rowData, (index - 1));
            getEditingDomain().getCommandStack().execute(command);
        }
    }

   
}
