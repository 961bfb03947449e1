/*
 * Labels MsgContentType values in JFace viewers with their model literals; any value other than
 * BINARY, TEXT or SCHEMA gets an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.MsgContentType;

import org.eclipse.jface.viewers.LabelProvider;

public final class ContentTypeLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
    	// A non-MsgContentType element fails this cast, and a null element makes the switch throw
    	// NullPointerException.
    	final MsgContentType type = (MsgContentType) element;
        
        switch(type){
            case BINARY : return MsgContentType.BINARY.getLiteral();
            case TEXT : return MsgContentType.TEXT.getLiteral();
            case SCHEMA : return MsgContentType.SCHEMA.getLiteral();
            default : return "";
        }
    }
}
