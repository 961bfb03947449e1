/*
 * Labels PmoContext values in JFace viewers with their model literals; any value other than
 * DEFAULT, IDENTITY or ALL gets an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.PmoContext;

import org.eclipse.jface.viewers.LabelProvider;

public final class ContextLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
    	// A non-PmoContext element fails this cast, and a null element makes the switch throw
    	// NullPointerException.
    	final PmoContext context = (PmoContext) element;
        
        switch(context){
            case DEFAULT : return PmoContext.DEFAULT.getLiteral();
            case IDENTITY : return PmoContext.IDENTITY.getLiteral();
            case ALL : return PmoContext.ALL.getLiteral();
            default : return "";
        }
    }

}
