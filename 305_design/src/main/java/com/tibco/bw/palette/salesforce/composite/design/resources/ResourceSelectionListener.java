/*
 * Reacts to a choice in the resource combo of the request builder: it clears the editing panel and
 * fills it with the editor for that resource. "search", "query"/"queryAll" and "sobjects" each get
 * their own listener class. Any other resource gets the generic method and body-type editor, and
 * its URL is built here from the session's instance name. Every editor writes into the one
 * subrequest model passed to the constructor, and after the rebuild the combo's help context is
 * updated and a Help event is fired.
 */
package com.tibco.bw.palette.salesforce.composite.design.resources;

import com.tibco.bw.palette.salesforce.composite.design.schema.GraphModel;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel;
import com.tibco.bw.palette.salesforce.composite.design.util.DesignRequests;
import com.tibco.bw.palette.salesforce.composite.design.util.RequestBuilderDialog;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.PlatformUI;

public class ResourceSelectionListener extends SelectionAdapter {

	private Composite mainPanel;
	private DesignRequests.SalesforceSession session;
	private SalesforceConnection connection;
	private SubRequestModel subRequest;
	private GraphModel graphModel;
	private CompositeAbstract modelObject;
	/**
	 * Not set by the constructor. It stays null unless setOkButton is called before a selection,
	 * and it is passed unchanged to the editors.
	 */
	private Button okButton;
	private RequestBuilderDialog requestBuilderDialog;
	private String activityName;
	
	public void setOkButton(Button okButton) {
		this.okButton = okButton;
	}
	
	public ResourceSelectionListener(Composite mainPanel, SalesforceConnection connection, DesignRequests.SalesforceSession session, SubRequestModel subRequest, GraphModel graphModel, CompositeAbstract modelObject, RequestBuilderDialog requestBuilderDialog, String activityName) {
		this.mainPanel = mainPanel;
		this.modelObject = modelObject;
		this.session = session;
		this.subRequest = subRequest;
		this.graphModel = graphModel;
		this.requestBuilderDialog = requestBuilderDialog;
		this.connection = connection;
		this.activityName = activityName;
	}
	
	@Override
	public void widgetSelected(SelectionEvent e) {
		super.widgetSelected(e);
		
		// Removes the previous resource's widgets. Only controls whose "id" data is listed in
		// DO_NOT_DISPOSE survive, so a control meant to persist must carry such an id.
		for (Control c : mainPanel.getChildren()) {
			if (!RequestBuilderDialog.DO_NOT_DISPOSE.contains(c.getData("id")))
				c.dispose();
		}
		
		// The combo text is both the switch key and, in the generic case, the URL suffix.
		String selection = ((Combo)e.getSource()).getText();
		
		switch (selection) {
		case "search":
			PlatformUI.getWorkbench().getHelpSystem().setHelp(((Combo)e.getSource()),
					"com.tibco.bw.palette.salesforce.composite.design.resource_search_help");
			SearchListener search = new SearchListener(mainPanel, okButton);
			search.fillPanel(selection, session, connection, subRequest, modelObject);
			break;
			
		case "queryAll" :
		// Both query resources share one editor, which receives the selection so it can put it
		// into the URL.
		case "query" :
			PlatformUI.getWorkbench().getHelpSystem().setHelp(((Combo)e.getSource()),
					"com.tibco.bw.palette.salesforce.composite.design.resource_query_help");
			QueryListener query = new QueryListener(mainPanel, okButton);
			query.fillPanel(selection, session, subRequest, modelObject);
			break;
			
		case "sobjects" :
			PlatformUI.getWorkbench().getHelpSystem().setHelp(((Combo)e.getSource()),
					"com.tibco.bw.palette.salesforce.composite.design.resource_sobject_help");
			SobjectListener sobject = new SobjectListener(mainPanel, okButton);
			sobject.fillPanel(session, connection, subRequest, modelObject, requestBuilderDialog, activityName);
			break;
		
		default :
			PlatformUI.getWorkbench().getHelpSystem().setHelp(((Combo)e.getSource()),
					"com.tibco.bw.palette.salesforce.composite.design.resource_default_help");
			DefaultListener dfault = new DefaultListener(mainPanel, okButton);
			dfault.fillPanel(subRequest);
			// Built after fillPanel, which sets only the method, so the URL set here is not
			// overwritten.
			String url = new StringBuilder(String.valueOf(session.instanceName)).append(selection).toString();
			// Dependent and graph requests keep the URL from "/services" on. Batch requests skip
			// 15 characters counted from the start of "/services", which is the 9-character
			// "/services" plus the next 6. Other model types keep the full URL. If "/services" is
			// absent, the first branch throws, while the batch branch cuts at index 14.
			if (modelObject instanceof CompositeDependent || modelObject instanceof CompositeGraph) {
				url = url.substring(url.indexOf("/services"));
			}
			else if (modelObject instanceof CompositeBatch) {
				url = url.substring(url.indexOf("/services") + 15);
			}
			subRequest.setUrl(url);
		}
		
		((Combo)e.getSource()).notifyListeners(SWT.Help, new Event());
	}
}
