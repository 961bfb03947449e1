package com.tibco.bw.sharedresource.netsuite.design.sections;

/**
 * Listener notified when the selected authentication type changes.
 */
public interface IAuthenticationTypeChangedListener {
	/**
	 * Receives the text of the newly selected authentication type.
	 */
	public void authenticationTypeChanged(String changedText);
}
