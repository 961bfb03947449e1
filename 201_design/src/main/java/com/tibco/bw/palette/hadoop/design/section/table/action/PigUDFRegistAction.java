/*
 * Prepends a REGISTER statement for a chosen UDF to the Pig script text on the activity input. The
 * path is built from the UDF directory and the property's key, and getUDFFilePath picks that
 * directory.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.design.UIUtils;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;
import com.tibco.plugin.hadoop.Utils;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public class PigUDFRegistAction extends ArgumentRegisteAction
{
    /**
     * Holds the section passed to the constructor; its input is read as a Pig.
     */
    AbstractBWTransactionalSection activity;
    
    public PigUDFRegistAction(StructuredViewer view, String name, ImageDescriptor image,
            String toolTipsText, AbstractBWTransactionalSection model)
    {
        super(view, name, image, toolTipsText, model);
        this.activity = model;
        setImageDescriptor(image);
        setToolTipText(toolTipsText);
        setText("Register");
    }

    @Override
    public void registeAction(KeyProperty property)
    {
        // A missing script is treated as empty, so the new statement becomes the whole text.
        String pigEditor = ((Pig) activity.getInput()).getPigEditor();
        if( pigEditor == null )
            pigEditor = "";
        
        // With directory /udf/ or /udf and key a.jar, both branches give REGISTER '/udf/a.jar';
        // followed by a newline, placed before the existing script so newer registrations come
        // first.
        if( getUDFFilePath().endsWith("/") )
        {
            pigEditor =  "REGISTER '" + getUDFFilePath() + property.getKey() + "';\n"  + pigEditor;
        }
        else
        {
            pigEditor =  "REGISTER '" + getUDFFilePath() + "/" + property.getKey() + "';\n"  + pigEditor;
        }
        
        ((Pig) activity.getInput()).setPigEditor(pigEditor);
    }
    
    /**
     * Falls back to the UDFDirectory attribute when getFieldMPValue yields nothing that
     * Utils.isNotEmpty accepts.
     */
    public String getUDFFilePath()
    {
        String value = ((Pig) activity.getInput()).getUDFDirectory();
        String gvValue = UIUtils.getFieldMPValue(
                activity.getInput(), HadoopPackage.Literals.PIG__UDF_DIRECTORY.getName());
        if( Utils.isNotEmpty(gvValue) )
        {
            value = gvValue;
        }
        return value;
    }
}
