/*
 * Abstract move-up action for key/value tables; execute passes the row straight to upAction, where
 * a subclass finds it in its own list and moves it.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class KeyValueUpAction extends BaseUpAction
{

    public KeyValueUpAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText,model);
    }

    @Override
    public void execute(Object rowData)
    {
      upAction(rowData);
      
    }

    public abstract void upAction(Object rowData);
}
