/*
 * Supplies the radio-button text for each client type: BASIC and CUSTOM show their enum literal,
 * and any other constant raises IllegalArgumentException carrying the element's text.
 */
package com.tibco.bw.sharedresource.amazons3.design.provider;

import com.tibco.bw.sharedresource.amazons3.model.amazons3.CLIENT_TYPE;

import org.eclipse.jface.viewers.LabelProvider;

public class ClientTypeLabelProvider extends LabelProvider {

	public String getText(Object element) {
		CLIENT_TYPE clientType = (CLIENT_TYPE) element;
		switch (clientType) {
		case BASIC:
			return CLIENT_TYPE.BASIC.getLiteral();
		case CUSTOM:
			return CLIENT_TYPE.CUSTOM.getLiteral();
		default:
			throw new IllegalArgumentException(element.toString());
		}
	}	
}
