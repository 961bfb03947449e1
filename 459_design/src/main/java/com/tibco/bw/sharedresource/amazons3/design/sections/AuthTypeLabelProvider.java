/*
 * Turns an AuthTypeEnum value into its literal, so a JFace viewer, such as a combo listing the
 * authentication types, can show it as a label.
 */
package com.tibco.bw.sharedresource.amazons3.design.sections;

import com.tibco.bw.sharedresource.amazons3.model.amazons3.AuthTypeEnum;

import org.eclipse.jface.viewers.LabelProvider;

public class AuthTypeLabelProvider extends LabelProvider {

	public String getText(Object element) {
		AuthTypeEnum authType = (AuthTypeEnum) element;
		switch (authType) {
		case AWS_CREDENTIALS:
			return AuthTypeEnum.AWS_CREDENTIALS.getLiteral();
		case SAML_AUTH:
			return AuthTypeEnum.SAML_AUTH.getLiteral();
		case CONTAINER_CREDENTIALS:
			return AuthTypeEnum.CONTAINER_CREDENTIALS.getLiteral();
		case DEFAULT_CREDENTIALS_PROVIDER_CHAIN:
			return AuthTypeEnum.DEFAULT_CREDENTIALS_PROVIDER_CHAIN.getLiteral();
		}
		// Reached only for a constant that has no case above; a null element fails earlier, in the
		// switch, with a NullPointerException.
		throw new IllegalArgumentException(element.toString());
	}
}
