/*
 * Moves a Define row one slot down: KeyValueDownAction forwards the row here, and an EMF
 * MoveCommand on the command stack makes the move undoable.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.MoveCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class MapreduceDefineDownAction extends KeyValueDownAction
{
    public MapreduceDefineDownAction(StructuredViewer view, String name, ImageDescriptor image,
            String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    @Override
    public void downAction(Object rowData)
    {
        Object feature = null;
        int index = -1;

        feature = HadoopPackage.eINSTANCE.getMapReduce_Define();

        MapReduce mapreduce = (MapReduce) activity.getInput();
        // The position is read from the live Define list; -1 means the row is not in it and
        // nothing is issued.
        index = mapreduce.getDefine().indexOf(rowData);

        if( index != -1 && feature != null )
        {
            // A row at index 1 moves to 2; for the last row the target equals the list size, which
            // MoveCommand rejects as not executable.
            Command command = MoveCommand.create(getEditingDomain(),
                    activity.getInput(), feature, rowData, (index + 1));
            getEditingDomain().getCommandStack().execute(command);
        }
    }

}
