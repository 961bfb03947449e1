/*
 * Delete action for the Pig UDF list table; deleteAction removes one KeyProperty from the Pig
 * input's UDFLists.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class PigUDFLISTDeleteAction extends ArgumentDeleteAction
{

    public PigUDFLISTDeleteAction(StructuredViewer view, String name, ImageDescriptor image,
            String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    /**
     * A property not in UDFLists leaves the list unchanged; the activity input must be a Pig or
     * the cast throws.
     */
    @Override
    public void deleteAction(KeyProperty property)
    {
        ((Pig) activity.getInput()).getUDFLists().remove(property);
    }

}
