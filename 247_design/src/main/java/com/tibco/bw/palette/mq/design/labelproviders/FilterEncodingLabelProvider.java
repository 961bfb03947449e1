/*
 * Labels FilterEncoding values in JFace viewers with their model literals; any value other than
 * TEXT, BASE64 or HEXBIN falls to the default case and shows an empty label.
 */
package com.tibco.bw.palette.mq.design.labelproviders;

import com.tibco.bw.palette.mq.mqmodel.FilterEncoding;

import org.eclipse.jface.viewers.LabelProvider;

public final class FilterEncodingLabelProvider extends LabelProvider
{
    
    
    @Override
    public String getText(Object element){
    	// A non-FilterEncoding element fails this cast, and a null element makes the switch throw
    	// NullPointerException.
    	final FilterEncoding encoding = (FilterEncoding) element;
        
        switch(encoding){
            case TEXT : return FilterEncoding.TEXT.getLiteral();
            case BASE64 : return FilterEncoding.BASE64.getLiteral();
            case HEXBIN : return FilterEncoding.HEXBIN.getLiteral();
            default : return "";
        }
    }

   
}
