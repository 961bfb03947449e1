/*
 * Gives each IdpEnum value its literal as the label shown in a JFace viewer.
 */
package com.tibco.bw.sharedresource.amazons3.design.sections;

import com.tibco.bw.sharedresource.amazons3.model.amazons3.IdpEnum;

import org.eclipse.jface.viewers.LabelProvider;

public class IdpNameLabelProvider extends LabelProvider {

	public String getText(Object element) {

		IdpEnum idp = (IdpEnum) element;
		switch (idp) {
		case PING_FEDERATE:
			return IdpEnum.PING_FEDERATE.getLiteral();
		case ADFS:
			return IdpEnum.ADFS.getLiteral();
		}
		// Any identity provider constant not listed above is rejected here, with its name as the
		// message.
		throw new IllegalArgumentException(element.toString());
	}
}
