/*
 * Builds the part of a request-builder panel where a Salesforce sObject sub-request is chosen.
 * fillPanel first fetches the org's sObject names in a runnable handed to the dialog, which passes
 * them back through a ProgressbarResult. It then adds Object, Operation and Body Type combos and
 * BaseListener's JSON body text. Selection listeners on the three combos write the method, URL and
 * Body into the shared SubRequestModel and then call writeJsonBox. getMethod maps operation labels
 * to HTTP methods. getDeleteSchema and getObjectSchema supply the empty dom4j elements used as
 * body roots.
 */
package com.tibco.bw.palette.salesforce.composite.design.resources;

import com.tibco.bw.palette.salesforce.composite.design.schema.Body;
import com.tibco.bw.palette.salesforce.composite.design.schema.Body.ElementType;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel.Method;
import com.tibco.bw.palette.salesforce.composite.design.util.DesignRequests.SalesforceSession;
import com.tibco.bw.palette.salesforce.composite.design.util.ProgressbarResult;
import com.tibco.bw.palette.salesforce.composite.design.util.RequestBuilderDialog;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeBatch;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeDependent;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeGraph;
import com.tibco.bw.sharedresource.salesforce.design.jersey.DesignJerseyInvoker;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.json.JsonValue;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SobjectListener extends BaseListener
{
	/**
	 * Parent composite that receives every widget fillPanel creates and whose size is recomputed
	 * at the end.
	 */
	private Composite		mainPanel;

	public SobjectListener(Composite mainPanel, Button okButton)
	{
		super();
		this.mainPanel = mainPanel;
	}

	/**
	 * Creates SWT widgets, so it runs on the UI thread. An activityName of
	 * "SalesforceCompositeGraph" adds GET to the operations and keeps the existing body when GET
	 * is chosen.
	 */
	public void fillPanel(final SalesforceSession session, final SalesforceConnection connection, final SubRequestModel subRequest,
	        final CompositeAbstract modelObject, RequestBuilderDialog requestBuilderDialog, final String activityName)
	{
		// Holder shared between the background runnable and the widget code below: the runnable
		// stores the names, and the Object combo reads them after run returns.
		final ProgressbarResult result = new ProgressbarResult();

		try
		{
			// Any exception from the fetch is printed, and the panel is still built from whatever
			// the result holder contains.
			requestBuilderDialog.run(true, true, new IRunnableWithProgress()
			{

				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
				{

					monitor.beginTask("Fetching Salesforce Data...", 100);

					monitor.worked(10);

					// Calls the sobjects endpoint under the session's instance URL with a bearer
					// token; the same base URL is reused for the sub-request URLs built by the
					// listeners.
					String url = session.instanceName + "sobjects/";
					Map<String, String> header = new HashMap<>();
					header.put("Authorization", "Bearer " + session.sessionId);

					monitor.worked(40);
					DesignJerseyInvoker invoker = new DesignJerseyInvoker();
					String jsonResponse = invoker.invoke(url, null, "application/json", "GET", header, connection);

					monitor.worked(60);

					monitor.setTaskName("Parsing fetched data..");

					JsonReader reader = Json.createReader(new StringReader(jsonResponse));
					// Reads the top-level "sobjects" array; each entry's "name" string becomes one
					// combo item, in response order.
					JsonArray sobject = reader.readObject().getJsonArray("sobjects");

					ListIterator<JsonValue> sobjects = sobject.listIterator();

					monitor.worked(80);

					monitor.setTaskName("Populating input...");

					// Sized to the JSON array, so the index i fills each slot exactly once.
					String[] resources = new String[sobject.size()];
					int i = 0;
					while (sobjects.hasNext())
					{
						JsonObject val = (JsonObject) sobjects.next();
						resources[i++] = val.getString("name");
					}
					result.setResources(resources);
					monitor.done();
				}
			});
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		Label resourceLabel = new Label(mainPanel, SWT.NONE);
		resourceLabel.setText("Object");
		GridData resourceGD = new GridData();
		resourceGD.grabExcessHorizontalSpace = true;
		resourceGD.horizontalAlignment = GridData.FILL;

		// Read-only, so a selection can only be one of the fetched names.
		final Combo resourceCombo = new Combo(mainPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
		resourceCombo.setItems(result.getResources());
		resourceCombo.setLayoutData(resourceGD);

		Label operLabel = new Label(mainPanel, SWT.NONE);
		operLabel.setText("Operation");
		GridData operGD = new GridData();
		operGD.grabExcessHorizontalSpace = true;
		operGD.horizontalAlignment = GridData.FILL;

		final Combo operCombo = new Combo(mainPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Graph activities also offer GET; every other activity gets only the three write
		// operations.
		if (activityName.equals("SalesforceCompositeGraph"))
		{
			operCombo.setItems(new String[]
			{ "CREATE", "UPDATE", "DELETE", "GET" });
		}
		else
		{
			operCombo.setItems(new String[]
			{ "CREATE", "UPDATE", "DELETE" });
		}
		operCombo.setLayoutData(operGD);

		Label bodyTypeLabel = new Label(mainPanel, SWT.NONE);
		bodyTypeLabel.setText("Body Type");
		GridData bodyTypeGD = new GridData();
		bodyTypeGD.grabExcessHorizontalSpace = true;
		bodyTypeGD.horizontalAlignment = GridData.FILL;

		final Combo bodyTypeCombo = new Combo(mainPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Items are enum names, so ElementType.valueOf on the combo text in the listeners maps
		// back to the same constant.
		bodyTypeCombo.setItems(new String[]
		{ ElementType.BINARY.toString(), ElementType.JSON.toString(), ElementType.COMPLEX.toString() });
		bodyTypeCombo.setLayoutData(bodyTypeGD);

		super.addJsonBodyText(mainPanel);

		bodyTypeCombo.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Keeps any body already set, such as the element from an object choice, and
				// changes only its element type; when there is no body yet, a blank Body is
				// created.
				Body body = subRequest.getBody();
				if (body == null)
				{
					body = new Body();
				}
				body.setElementType(ElementType.valueOf(bodyTypeCombo.getText()));
				subRequest.setBody(body);

				writeJsonBox(subRequest);
			}

		});

		resourceCombo.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// The operation may still be empty here; getMethod then returns null, which leaves
				// the URL without an id and takes the object-schema branch below.
				Method method = getMethod(operCombo.getText());
				subRequest.setMethod(method);
				String subRequestUrl = session.instanceName + "sobjects/" + resourceCombo.getText();

				if (modelObject instanceof CompositeDependent || modelObject instanceof CompositeGraph)
				{
					// Dependent and graph requests keep the path from "/services" onward, e.g.
					// "/services/data/x/sobjects/Account".
					subRequestUrl = subRequestUrl.substring(subRequestUrl.indexOf("/services"));
				}

				else if (modelObject instanceof CompositeBatch)
				{
					// Batch requests also skip the 15 characters of "/services/data/", leaving
					// "x/sobjects/Account" in the example above.
					subRequestUrl = subRequestUrl.substring(subRequestUrl.indexOf("/services") + 15);
				}

				// DELETE, PATCH and GET get the id placeholder, as in the operation listener below.
				if (method == Method.DELETE || method == Method.PATCH || method == Method.GET)
				{
					subRequestUrl += "/<< id >>";
				}
				subRequest.setUrl(subRequestUrl);
				// Null check needed because getMethod returns null when no operation has been
				// chosen yet.
				if (method != null && "DELETE".equals(method.name()))
				{
					Body body = new Body(getDeleteSchema(), "urn:sobject.comp.sforce.sub.request");
					// Uses the chosen body type, or COMPLEX while the Body Type combo is still
					// empty.
					if (StringUtil.isNotEmpty(bodyTypeCombo.getText()))
					{
						body.setElementType(ElementType.valueOf(bodyTypeCombo.getText()));
					}
					else
					{
						body.setElementType(ElementType.COMPLEX);
					}
					subRequest.setBody(body);
				}
				else if (!(method == Method.GET && activityName.equals("SalesforceCompositeGraph")))
				{
					Body body = new Body(getObjectSchema(resourceCombo.getText()), "urn:sobject.comp.sforce.sub.request");
					if (StringUtil.isNotEmpty(bodyTypeCombo.getText()))
					{
						body.setElementType(ElementType.valueOf(bodyTypeCombo.getText()));
					}
					else
					{
						body.setElementType(ElementType.COMPLEX);
					}

					subRequest.setBody(body);
				}
				writeJsonBox(subRequest);
			}

		});

		operCombo.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				Method method = getMethod(operCombo.getText());
				subRequest.setMethod(method);

				String object = resourceCombo.getText();
				// With no object chosen yet, falls back to the first fetched name so the URL and
				// schema still name an object.
				if (object == null || object.trim().isEmpty())
				{
					object = result.getResources()[0];
				}
				String subRequestUrl = session.instanceName + "sobjects/" + object;

				if (modelObject instanceof CompositeDependent || modelObject instanceof CompositeGraph)
				{
					subRequestUrl = subRequestUrl.substring(subRequestUrl.indexOf("/services"));
				}
				else if (modelObject instanceof CompositeBatch)
				{
					subRequestUrl = subRequestUrl.substring(subRequestUrl.indexOf("/services") + 15);
				}
				// Example: UPDATE maps to PATCH, so ".../sobjects/Account" becomes
				// ".../sobjects/Account/<< id >>"; CREATE (POST) URLs get no id.
				if (method == Method.DELETE || method == Method.PATCH || method == Method.GET)
				{
					subRequestUrl += "/<< id >>";
				}
				subRequest.setUrl(subRequestUrl);

				// Unlike the object listener, this one always sets COMPLEX and ignores the Body
				// Type combo; a body type picked afterwards is applied by the body-type listener.
				if ("DELETE".equals(method.name()))
				{
					Body body = new Body(getDeleteSchema(), "urn:sobject.comp.sforce.sub.request");
					body.setElementType(ElementType.COMPLEX);

					subRequest.setBody(body);
				}
				else if (!("GET".equals(method.name()) && activityName.equals("SalesforceCompositeGraph")))
				{
					Body body = new Body(getObjectSchema(object), "urn:sobject.comp.sforce.sub.request");
					body.setElementType(ElementType.COMPLEX);
					subRequest.setBody(body);
				}

				writeJsonBox(subRequest);
			}

		});

		// Sets the size twice, from hints one pixel above and then one below the current size, so
		// the panel is resized around the widgets just added.
		mainPanel.setSize(mainPanel.computeSize(mainPanel.getSize().x + 1, mainPanel.getSize().y + 1));
		mainPanel.setSize(mainPanel.computeSize(mainPanel.getSize().x - 1, mainPanel.getSize().y - 1));
	}

	/**
	 * Maps the Operation combo labels to HTTP methods (CREATE to POST, UPDATE to PATCH); any other
	 * text, including an empty string, returns null, and a null argument makes the switch throw
	 * NullPointerException.
	 */
	public Method getMethod(String operation)
	{
		switch (operation)
		{
			case "CREATE":
				return Method.POST;
			case "UPDATE":
				return Method.PATCH;
			case "DELETE":
				return Method.DELETE;
			case "GET":
				return Method.GET;
			default:
				break;
		}
		return null;
	}

	/**
	 * XML declaration line held in a one-element array.
	 */
	public static final String[]	schemaHeader1		=
	{ "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" };

	/**
	 * Opening tag of an XML Schema with target namespace and cns prefix
	 * urn:sobject.comp.sub.request, qualified elements and unqualified attributes.
	 */
	public static final String		compositeSchemaHeader	= new String(
	        "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:sobject.comp.sub.request\" "
	                + "xmlns:cns=\"urn:sobject.comp.sub.request\" elementFormDefault=\"qualified\" attributeFormDefault=\"unqualified\">\n");

	/**
	 * Builds the describe URL for one object type, e.g. Account gives
	 * "<instance>sobjects/Account/describe", and returns the raw JSON response text unparsed.
	 */
	public String getObjectFromSalesforce(SalesforceConnection connection, SalesforceSession session, String objectType)
	{
		String url = session.instanceName + "sobjects/" + objectType + "/describe";
		Map<String, String> header = new HashMap<>();
		header.put("Authorization", "Bearer " + session.sessionId);

		DesignJerseyInvoker invoker = new DesignJerseyInvoker();
		String jsonResponse = invoker.invoke(url, null, "application/json", "GET", header, connection);

		return jsonResponse;
	}

	/**
	 * Returns a new element named sObject with no children or attributes; used as the body root
	 * for DELETE sub-requests.
	 */
	public Element getDeleteSchema()
	{

		Element returnEl;

		returnEl = DocumentHelper.createElement("sObject");

		return returnEl;
	}

	/**
	 * Returns a new childless element named after the object type, e.g. Account; used as the body
	 * root for the other methods.
	 */
	public Element getObjectSchema(String objectType)
	{
		Element returnEl;

		returnEl = DocumentHelper.createElement(objectType);

		return returnEl;
	}
}
