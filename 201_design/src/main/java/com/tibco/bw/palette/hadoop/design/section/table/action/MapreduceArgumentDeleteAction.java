/*
 * Delete action for the MapReduce arguments table; deleteAction drops one KeyProperty from the
 * arguments of the activity's MapReduce input.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.MapReduce;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class MapreduceArgumentDeleteAction extends ArgumentDeleteAction
{

    public MapreduceArgumentDeleteAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    /**
     * List remove drops the first equal element and leaves the list unchanged when the property is
     * not in it; the input must be a MapReduce.
     */
    @Override
    public void deleteAction(KeyProperty property)
    {
        // delete the argument from the model base on the keyProperty. 
        ((MapReduce) activity.getInput()).getArguments().remove(property);
    }

    
}
