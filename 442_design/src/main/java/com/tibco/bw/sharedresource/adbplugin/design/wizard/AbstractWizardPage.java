package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.design.actions.AppInfo;

import org.eclipse.jface.wizard.WizardPage;

/** 
 * Base class for wizard pages that carry an AppInfo object.
 */

public abstract class AbstractWizardPage extends WizardPage {
	
	/** Info object held by this page. */
	private AppInfo info;

	/**
	 * Constructor require the pageName for this Wizard Page.
	 * The page starts as not complete.
	 * 
	 * @param pageName the page name
	 */
	protected AbstractWizardPage(String pageName) {
		super(pageName);
		// JFace disables Next and Finish while a page is incomplete. Subclasses must call
		// setPageComplete(true), typically from verifyComplete.
		this.setPageComplete(false);
		
	}

	/**
	 * Goal is to provide a validation method to perform validation after a change has been made.
	 */
	protected abstract void verifyComplete();

	/**
	 * Get the info object of this page.
	 * 
	 * @return AppInfo 
	 */
	public AppInfo getInfo() {
		return info;
	}

	/**
	 * Set the info object of this page.
	 * 
	 * @param info
	 */
	public void setInfo(AppInfo info) {
		this.info = info;
	}

}
