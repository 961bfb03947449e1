/*
 * Labels MessageType values with localized Messages strings chosen by numeric value, not by model
 * literal: 0 gives Datagram, 1 Request, 2 Reply and 3 Report, and any other value an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.design.Messages;
import com.tibco.bw.palette.mq.mqmodel.MessageType;

import org.eclipse.jface.viewers.LabelProvider;

public final class MessageTypeLabelProvider extends LabelProvider
{
    @Override
    public String getText(Object element){
    	final MessageType type = (MessageType) element;
        
        // The mapping follows getValue() codes, so renaming enum constants leaves the labels
        // unchanged, but renumbering them does not.
        switch(type.getValue()){
        	case 0: return Messages.Datagram;
        	case 1: return Messages.Request;
        	case 2: return Messages.Reply;
        	case 3: return Messages.Report;
            default : return "";
        }
    }
}
