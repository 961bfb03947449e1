/*
 * Runs a two-step wizard: the first page picks a BigQuery table from the configured dataset and
 * loads its schema, and the second lets the user choose which columns to use. Both pages work on
 * the same AppInfo, owned by the first page, which the second reaches through getPreviousPage. On
 * finish that AppInfo reference is stored in tableInfo, so getTableInfo returns null until the
 * wizard finishes.
 */
package com.tibco.bw.sharedresource.bigqueryconnection.design.wizard;

import com.google.cloud.bigquery.BigQuery;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigqueryconnection.design.actions.AppInfo;
import com.tibco.bw.sharedresource.bigqueryconnection.design.details.WizardType;

import java.util.Set;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SelectTableWizard extends Wizard {

	private Set<String> fetchedTabList;
	private AppInfo tableInfo;
	private BigQueryConnection configuration;
	private FormToolkit toolkit;	
	private BigQuery bigquery;


	/**
	 * Constructor of SelectTableWizard
	 * 
	 * @param fetchedTabList
	 * @param configuration
	 */
	public SelectTableWizard(final BigQuery bigquery,final Set<String> fetchedTabList, final BigQueryConnection configuration, WizardType wizardType,FormToolkit toolkit) {
		this.fetchedTabList = fetchedTabList;
		this.configuration = configuration;
		this.toolkit = toolkit;
		this.bigquery = bigquery;
	}

	@Override
	public void addPages() {
		super.addPages();

		String pageTitle = "Select Entity";
		String description = "Select entity from list";
		String groupName = "Entity Schema Information";


		addPage(new SelectTableWizardPage(bigquery, pageTitle,
				description, groupName, fetchedTabList, configuration));
		// Page order matters: the edit page casts its previous page and the select page casts its
		// next page, so these two must stay adjacent in this order.
		addPage(new EditTableWizardPage("Edit Entity",toolkit));
	}

	public AppInfo getTableInfo() {
		return tableInfo;
	}

	@Override
	public boolean performCancel() {
		return true;
	}

	@Override
	public boolean performFinish() {
		this.tableInfo = ((SelectTableWizardPage) getPages()[0])
				.getSelAppInfo();
		return true;
	}
}
