/*
 * Add action for the MapReduce CmdEnv table: the KeyValueProperty given to addAction gets an empty
 * key and value and is appended to the input's CmdEnv list.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyValueProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class MapreduceCmdEnvAddAction extends KeyValueAddAction
{

    public MapreduceCmdEnvAddAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    @Override
    public void addAction(KeyValueProperty property)
    {
        // The new entry goes at the end of CmdEnv; the cast requires the activity input to be a
        // MapReduce.
        property.setKey("");
        property.setValue("");
        ((MapReduce) activity.getInput()).getCmdEnv().add(property);
    }

}
