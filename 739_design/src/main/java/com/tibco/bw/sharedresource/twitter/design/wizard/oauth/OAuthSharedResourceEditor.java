/*
 * Shared-resource editor whose only page is OAuthPage.
 */
package com.tibco.bw.sharedresource.twitter.design.wizard.oauth;

import com.tibco.bw.sharedresource.common.design.forms.AbstractSREditor;
import com.tibco.bw.sharedresource.twitter.design.TwitterUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PartInitException;

/**
 * 
 * Main editor to display all the property sections
 */
public class OAuthSharedResourceEditor extends AbstractSREditor {

	@Override
	protected void addPages() {
		try {
		    addPage(new OAuthPage(this));
		} catch (PartInitException e) {
			// The failure is written to this plug-in's log. It is then rethrown unchecked, because
			// addPages cannot declare PartInitException.
			TwitterUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR,TwitterUIPlugin.PLUGIN_ID, e.getMessage(), e));
			throw new IllegalStateException(e);
		}
	}

}
