/*
 * Delete action for the MapReduce CmdEnv table; KeyValueDeleteAction calls deleteAction once per
 * selected row inside its recorded command.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class MapreduceCmdEnvDeleteAction extends KeyValueDeleteAction
{

    public MapreduceCmdEnvDeleteAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    /**
     * Removes the property from CmdEnv; a property not in the list leaves it unchanged, and the
     * input must be a MapReduce.
     */
    @Override
    public void deleteAction(KeyValueProperty property)
    {
        ((MapReduce) activity.getInput()).getCmdEnv().remove(property);
    }

}
