/*
 * Add action for the MapReduce arguments table: the KeyProperty handed to addAction gets an empty
 * key and is appended to the arguments of the activity's MapReduce input.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class MapreduceArgumentAddAction extends ArgumentAddAction
{

    public MapreduceArgumentAddAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    /**
     * The activity input must be a MapReduce or the cast throws; new rows always go at the end of
     * the list.
     */
    @Override
    public void addAction(KeyProperty property)
    {
        // Add the argument to the model base on the keyProperty
        property.setKey("");
        ((MapReduce) activity.getInput()).getArguments().add(property);
    }

}
