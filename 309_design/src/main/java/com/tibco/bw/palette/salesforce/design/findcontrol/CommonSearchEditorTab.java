/*
 * Base for the tabs of the SOSL search dialog. It holds the project, the shared query model, the
 * dialog and the tab's composite in package-visible fields that subclasses use directly. Each
 * subclass fills loadModelData to copy model values into its own widgets.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

public abstract class CommonSearchEditorTab {


	IProject project;
	SOSLQueryModel soslQueryModel;
	Composite tabComposite;
	SearchQueryDialog searchDialog;
	
	public IProject getProject() {
		return project;
	}
	public SearchQueryDialog getQeDialog() {
		return searchDialog;
	}
	public void setQeDialog(SearchQueryDialog qeDialog) {
		this.searchDialog = qeDialog;
	}
	public CommonSearchEditorTab(IProject project, SOSLQueryModel soqlQueryModel, SearchQueryDialog qeDialog ) {
		super();
		this.project = project;
		this.soslQueryModel = soqlQueryModel;
		this.searchDialog = qeDialog;
	}
	public void setProject(IProject project) {
		this.project = project;
	}
	public SOSLQueryModel getSoqlQueryModel() {
		return soslQueryModel;
	}
	public void setSoqlQueryModel(SOSLQueryModel soqlQueryModel) {
		this.soslQueryModel = soqlQueryModel;
	}
	public Composite getTabComposite() {
		return tabComposite;
	}
	public void setTabComposite(Composite tabComposite) {
		this.tabComposite = tabComposite;
	}
	/**
	 * Copies model values into this tab's widgets, so it must run only after the subclass has
	 * built them.
	 */
	abstract public void loadModelData();


}
