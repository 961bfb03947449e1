/*
 * Labels MatchOptions values in JFace viewers with their model literals. It covers NONE, the two
 * single-ID matches, the combined message and correlation ID match, and correlation ID taken from
 * message ID; any other value shows an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.MatchOptions;

import org.eclipse.jface.viewers.LabelProvider;

public final class MatchOptionsLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
    	// A non-MatchOptions element fails this cast, and a null element makes the switch throw
    	// NullPointerException.
    	final MatchOptions options = (MatchOptions) element;
        
        switch(options){
            case NONE : return MatchOptions.NONE.getLiteral();
            case MESSAGE_ID : return MatchOptions.MESSAGE_ID.getLiteral();
            case CORRELATION_ID : return MatchOptions.CORRELATION_ID.getLiteral();
            case MESSAGE_ID_AND_CORRELATION_ID : return MatchOptions.MESSAGE_ID_AND_CORRELATION_ID.getLiteral();
            case CORRELATION_ID_FROM_MESSAGE_ID : return MatchOptions.CORRELATION_ID_FROM_MESSAGE_ID.getLiteral();
            default : return "";
        }
    }
}
