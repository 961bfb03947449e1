/*
 * Labels MultiMessageSupport values in JFace viewers with their model literals. It covers NONE,
 * BATCH, BATCHGROUP, CUSTOMGROUP and CUSTOMSEGMENTED; any other value falls to the default case
 * and shows an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;

import org.eclipse.jface.viewers.LabelProvider;

public final class MultiMessageLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
    	// A non-MultiMessageSupport element fails this cast, and a null element makes the switch
    	// throw NullPointerException.
    	final MultiMessageSupport support = (MultiMessageSupport) element;
        
        switch(support){
            case NONE : return MultiMessageSupport.NONE.getLiteral();
            case BATCH : return MultiMessageSupport.BATCH.getLiteral();
            case BATCHGROUP : return MultiMessageSupport.BATCHGROUP.getLiteral();
            case CUSTOMGROUP : return MultiMessageSupport.CUSTOMGROUP.getLiteral();
            case CUSTOMSEGMENTED : return MultiMessageSupport.CUSTOMSEGMENTED.getLiteral();
            default : return "";
        }
    }
}
