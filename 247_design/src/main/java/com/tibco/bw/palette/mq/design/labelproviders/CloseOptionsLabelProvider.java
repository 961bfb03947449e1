/*
 * Labels CloseOptions values in JFace viewers with their model literals; any value other than
 * NONE, DELETE or PURGE gets an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.CloseOptions;

import org.eclipse.jface.viewers.LabelProvider;

public final class CloseOptionsLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
    	// A non-CloseOptions element fails this cast, and a null element makes the switch throw
    	// NullPointerException.
    	final CloseOptions options = (CloseOptions) element;
        
        switch(options){
            case NONE : return CloseOptions.NONE.getLiteral();
            case DELETE : return CloseOptions.DELETE.getLiteral();
            case PURGE : return CloseOptions.PURGE.getLiteral();
            default : return "";
        }
    }

   
}
