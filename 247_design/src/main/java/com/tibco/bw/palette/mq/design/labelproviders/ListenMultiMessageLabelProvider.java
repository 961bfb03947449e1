/*
 * Labels ListenMultiMessageSupport values in JFace viewers with their model literals; only NONE
 * and BATCHGROUP get text, and any other value shows an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.ListenMultiMessageSupport;

import org.eclipse.jface.viewers.LabelProvider;

public final class ListenMultiMessageLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
    	// A non-ListenMultiMessageSupport element fails this cast, and a null element makes the
    	// switch throw NullPointerException.
    	final ListenMultiMessageSupport support = (ListenMultiMessageSupport) element;
        
        switch(support){
            case NONE : return ListenMultiMessageSupport.NONE.getLiteral();
            case BATCHGROUP : return ListenMultiMessageSupport.BATCHGROUP.getLiteral();
            default : return "";
        }
    }
}
