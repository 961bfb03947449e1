/*
 * Sync action for the Pig UDF list table; each KeyProperty passed to addAction is appended
 * unchanged to the Pig input's UDFLists.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class PigUDFLISTAddAction extends ArgumentSyncAction
{

    public PigUDFLISTAddAction(StructuredViewer view, String name, ImageDescriptor image,
            String toolTipsText, AbstractBWTransactionalSection model)
    {
        // The label is fixed to Sync whatever name is passed in, while the image and tooltip are
        // set again from the same arguments.
        super(view, name, image, toolTipsText, model);
        setImageDescriptor(image);
        setToolTipText(toolTipsText);
        setText("Sync");
    }

    @Override
    public void addAction(KeyProperty property)
    {
        ((Pig) activity.getInput()).getUDFLists().add(property);
    }

}
