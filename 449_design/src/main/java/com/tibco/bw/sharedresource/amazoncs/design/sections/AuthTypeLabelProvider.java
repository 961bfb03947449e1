/*
 * Maps each authentication type shown in a JFace viewer to the enum's own literal string, so the
 * label always matches the stored model value. An element that is not an AuthTypeEnum fails the
 * cast with ClassCastException, a null element fails at the switch with NullPointerException, and
 * any constant outside the five listed cases throws IllegalArgumentException.
 */
package com.tibco.bw.sharedresource.amazoncs.design.sections;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AuthTypeEnum;

import org.eclipse.jface.viewers.LabelProvider;

public class AuthTypeLabelProvider extends LabelProvider {
    public String getText(Object element) {
	 AuthTypeEnum authType = (AuthTypeEnum)element;
	 
	       switch(authType) {
	           case AWS_CREDENTIALS:
	               return AuthTypeEnum.AWS_CREDENTIALS.getLiteral();
	           case SAML_AUTH:
	                return AuthTypeEnum.SAML_AUTH.getLiteral();
	           case CONTAINER_CREDENTIALS:
                return AuthTypeEnum.CONTAINER_CREDENTIALS.getLiteral();
	           case EXTERNAL_TEMP_CREDENTIALS:
                return AuthTypeEnum.EXTERNAL_TEMP_CREDENTIALS.getLiteral();
	           case DEFAULT_CREDENTIALS_PROVIDER_CHAIN:
                return AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral();
	           default:
	               throw new IllegalArgumentException(element.toString());
	       }
        
    }

}
