/*
 * Add action for the Pig arguments table: the KeyProperty given to addAction gets an empty key and
 * is appended to the Pig input's arguments.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class PigArgumentAddAction extends ArgumentAddAction
{

    public PigArgumentAddAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    @Override
    public void addAction(KeyProperty property)
    {
        // The activity input must be a Pig or the cast throws; new rows always go last.
        property.setKey("");
        ((Pig) activity.getInput()).getArguments().add(property);
    }

}
