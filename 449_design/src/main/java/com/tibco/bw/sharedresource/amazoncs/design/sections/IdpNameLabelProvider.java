/*
 * Gives each identity provider choice in a JFace viewer the enum's literal string as its label.
 * Only PING_FEDERATE and ADFS are handled; any other IdpEnum constant throws
 * IllegalArgumentException, and a non-IdpEnum element fails the cast.
 */
package com.tibco.bw.sharedresource.amazoncs.design.sections;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum;

import org.eclipse.jface.viewers.LabelProvider;

public class IdpNameLabelProvider extends LabelProvider {
    public String getText(Object element) {
	 IdpEnum idp = (IdpEnum)element;
	 
	       switch(idp) {
	           case PING_FEDERATE:
	               return IdpEnum.PING_FEDERATE.getLiteral();
	           case ADFS:
	                return IdpEnum.ADFS.getLiteral();
	           default:
	               throw new IllegalArgumentException(element.toString());
	       }
        
    }

}
