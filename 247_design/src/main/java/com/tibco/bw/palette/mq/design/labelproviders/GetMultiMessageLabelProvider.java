/*
 * Labels GetMultiMessageSupport values in JFace viewers with their model literals. It covers NONE,
 * BATCHGROUP, CUSTOMGROUP and CUSTOMSEGMENTED; any other value falls to the default case and shows
 * an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;

import org.eclipse.jface.viewers.LabelProvider;

public final class GetMultiMessageLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
    	// A non-GetMultiMessageSupport element fails this cast, and a null element makes the
    	// switch throw NullPointerException.
    	final GetMultiMessageSupport support = (GetMultiMessageSupport) element;
        
        switch(support){
            case NONE : return GetMultiMessageSupport.NONE.getLiteral();
            case BATCHGROUP : return GetMultiMessageSupport.BATCHGROUP.getLiteral();
            case CUSTOMGROUP : return GetMultiMessageSupport.CUSTOMGROUP.getLiteral();
            case CUSTOMSEGMENTED : return GetMultiMessageSupport.CUSTOMSEGMENTED.getLiteral();
            default : return "";
        }
    }
}
