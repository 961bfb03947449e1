/*
 * Delete action for the Pig arguments table; deleteAction drops one KeyProperty from the Pig
 * input's arguments list.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class PigArgumentDeleteAction extends ArgumentDeleteAction
{

    public PigArgumentDeleteAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    /**
     * A property not in the list leaves it unchanged; the activity input must be a Pig or the cast
     * throws.
     */
    @Override
    public void deleteAction(KeyProperty property)
    {
        ((Pig) activity.getInput()).getArguments().remove(property);
       
    }

}
