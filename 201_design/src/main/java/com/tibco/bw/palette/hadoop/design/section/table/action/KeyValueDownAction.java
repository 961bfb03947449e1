/*
 * Abstract move-down action for key/value tables that only hands the row on to downAction, so each
 * subclass picks which model list and feature it reorders.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class KeyValueDownAction extends BaseDownAction
{

    public KeyValueDownAction(StructuredViewer view, String name, ImageDescriptor image,
            String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
    }

    @Override
    public void execute(Object rowData)
    {
        downAction(rowData);
    }

    public abstract void downAction(Object rowData);
}
