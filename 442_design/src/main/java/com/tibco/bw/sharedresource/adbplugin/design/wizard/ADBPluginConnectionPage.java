/*
 * Builds the "Connection" tab of the ADB configuration editor. addSections puts one
 * ADBPluginConnectionSection into the page body, and getSharedResourcePageHeader supplies the
 * heading shown above it.
 */
package com.tibco.bw.sharedresource.adbplugin.design.wizard;

import com.tibco.bw.sharedresource.adbplugin.design.block.EventPollerMainPage;
import com.tibco.bw.sharedresource.adbplugin.design.sections.ADBPluginConnectionSection;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceFormPage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.editor.FormEditor;

public class ADBPluginConnectionPage extends
		AbstractBWSharedResourceFormPage {

	EventPollerMainPage eventPollerMainPage;
	
	public ADBPluginConnectionPage(FormEditor editor) {
		// The page id "adbpluginconnection.main" and tab label "Connection" are fixed here, and
		// the editor adds this page as its first tab.
		super(editor, "adbpluginconnection.main", "Connection");
		
	}
	
	/**
	 * Only one section is added, so every connection field shown on this tab comes from
	 * ADBPluginConnectionSection.
	 */
	protected void addSections(Composite body){
		
		ADBPluginConnectionSection adbpluginconnectionSection = new ADBPluginConnectionSection();
		
		addSectionControl(body, adbpluginconnectionSection);

	}

	@Override
	protected String getSharedResourcePageHeader() {
		return "ADB Configuration";
	}

}
