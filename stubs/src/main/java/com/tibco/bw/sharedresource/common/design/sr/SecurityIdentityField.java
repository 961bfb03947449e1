// Stand-in for the designer's security identity field: only what the project calls.
package com.tibco.bw.sharedresource.common.design.sr;

import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Button;

/**
 * A check button that enables a viewer of the section's identity reference of one type (an SSL
 * client, say); initBindings shows the named resource's reference of that type in the viewer.
 */
public class SecurityIdentityField {

	private final AbstractBWSharedResourceSection section;
	private final Button enableButton;
	private final IdentityReferenceViewer viewer;
	private final QName identityType;

	public SecurityIdentityField(AbstractBWSharedResourceSection section, Button enableButton,
			IdentityReferenceViewer viewer, QName identityType) {
		this.section = section;
		this.enableButton = enableButton;
		this.viewer = viewer;
		this.identityType = identityType;
	}

	public Button getEnableButton() {
		return enableButton;
	}

	public void initBindings() {
		section.bindIndentityReference(viewer, identityType);
	}
}
