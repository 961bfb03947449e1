/*
 * Abstract base for the query-editor tabs that holds the project, the SOQL query model and the
 * owning QueryEditorDialog. Subclasses use these when they build their widgets and editors, then
 * fill those widgets from the model in loadModelData.
 */
package com.tibco.bw.palette.salesforce.design.querycontrol;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

abstract public class CommonQueryEditorTab{
	IProject project;
	SOQLQueryModel soqlQueryModel;
	Composite tabComposite;
	QueryEditorDialog qeDialog;
	
	public IProject getProject() {
		return project;
	}
	public QueryEditorDialog getQeDialog() {
		return qeDialog;
	}
	public void setQeDialog(QueryEditorDialog qeDialog) {
		this.qeDialog = qeDialog;
	}
	public CommonQueryEditorTab(IProject project,SOQLQueryModel gqlQueryModel,QueryEditorDialog qeDialog)
	{
		this.project = project;
		this.soqlQueryModel = gqlQueryModel;
		this.qeDialog = qeDialog;
	}
	public void setProject(IProject project) {
		this.project = project;
	}
	public SOQLQueryModel getSoqlQueryModel() {
		return soqlQueryModel;
	}
	public void setSoqlQueryModel(SOQLQueryModel gqlQueryModel) {
		this.soqlQueryModel = gqlQueryModel;
	}
	
	public Composite getTabComposite() {
		return tabComposite;
	}
	public void setTabComposite(Composite tabComposite) {
		
	}
	/**
	 * Subclasses copy the model's current state into their widgets here, so it is only meaningful
	 * once their controls have been created.
	 */
	public abstract void loadModelData();
}
