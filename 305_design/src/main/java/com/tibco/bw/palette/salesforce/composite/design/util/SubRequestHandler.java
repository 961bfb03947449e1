/*
 * Eclipse command handler that, for the three Salesforce composite activities, logs into
 * Salesforce with the activity's configured connection, lets the user build a subrequest in a
 * dialog, and writes the result into the activity's input-mapping XSLT. Connection, login and
 * resource fetching run in a cancellable progress dialog on a worker thread, and their results
 * come back through a ProgressbarResult holder. Once the dialog closes with OK, the XSLT is read
 * from the mapper adapter, changed by XSLTProcessor, written back, and the property section
 * refreshed. Failures show an error dialog and end the command.
 */
package com.tibco.bw.palette.salesforce.composite.design.util;

import com.tibco.bw.core.design.common.propertysection.ActivityInputPropertySection;
import com.tibco.bw.core.model.bwext.impl.BWActivityImpl;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.model.activityconfig.impl.ConfigurationImpl;
import com.tibco.bw.palette.salesforce.composite.design.schema.GraphModel;
import com.tibco.bw.palette.salesforce.composite.design.schema.SubRequestModel;
import com.tibco.bw.palette.salesforce.composite.model.salesforcecomposite.CompositeAbstract;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;
import com.tibco.bx.bpelExtension.extensions.impl.ActivityExtensionImpl;
import com.tibco.xml.mapperui.emfapi.EMapperInputOutputAdapter;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.TabContents;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SubRequestHandler extends AbstractHandler {
	public Object execute(ExecutionEvent event) throws ExecutionException {

		IFile processFile = HandlerUtil.getActiveEditor(event).getEditorInput().getAdapter(IFile.class);
		TabbedPropertySheetPage tpPage = HandlerUtil.getActivePart(event)
				.getAdapter(TabbedPropertySheetPage.class);

		final Shell activeShell = HandlerUtil.getActiveShell(event);
		String activityName = tpPage.getTitleText(null);

		// Takes the activity type from inside the parentheses of the property page title, e.g.
		// "Invoke (SalesforceCompositeGraph)" gives "SalesforceCompositeGraph"; the title must
		// contain both parentheses.
		activityName = activityName.substring(activityName.indexOf("(") + 1, activityName.indexOf(")")).trim();
		System.out.println("Activity Name : " + activityName);
		if (!activityName.equals("SalesforceCompositeDependent") && !activityName.equals("SalesforceCompositeBatch")
				&& !activityName.equals("SalesforceCompositeGraph")) {
			MessageDialog.openInformation(activeShell, "Salesforce Composite Request Builder", "This menu is only applicable for Salesforce Composite Dependent, Batch and Graph Activities.");
			return null;
		}

		TabContents tcontent = tpPage.getCurrentTab();
		// The first section is assumed to be the activity's input property section.
		ISection section = tcontent.getSectionAtIndex(0);
		final ActivityInputPropertySection inputPropSec = (ActivityInputPropertySection)section;
		if (inputPropSec == null) {
			return null;
		}

		// Needed because the anonymous runnable can only capture final locals; the worker thread
		// fills this holder and the UI thread reads it after run returns.
		final ProgressbarResult progressbarResult = new ProgressbarResult();

		// Everything else happens only on the input tab; on any other tab the command returns
		// without a message.
		if(tpPage.getSelectedTab().getId().equals("tibco.bw.activity.property.tab.input")) {
			ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(activeShell);

			try {
				// fork=true runs the work off the UI thread; the second true lets the user cancel.
				progressDialog.run(true, true, new IRunnableWithProgress() {

					@Override
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						monitor.beginTask("Establishing Salesforce connection ...", 10);

						ActivityExtensionImpl activityInput = (ActivityExtensionImpl) inputPropSec.getInput();
						BWActivityImpl activityImpl = (BWActivityImpl) activityInput.getConfig().get(0);
						ConfigurationImpl config = (ConfigurationImpl) activityImpl.getActivityConfig();
						CompositeAbstract modelObject = (CompositeAbstract) BWResourceUtil
								.getDefaultEMFConfigObject(config);

						// The config object is fetched again here so the holder keeps a reference
						// for the dialog later.
						progressbarResult.setModelObject((CompositeAbstract) BWResourceUtil
								.getDefaultEMFConfigObject(config));

						IProject project = DtResourcesHelper.getCurrentProject(config);
						String salesforceConnection = modelObject.getSalesforceConnection();
						monitor.worked(3);
						DesignUiUtil util = new DesignUiUtil();
						try {
							progressbarResult.setConnection(util.getSalesforceConnection(salesforceConnection,
									modelObject, project));
							monitor.worked(5);

							monitor.setTaskName("Creating salesforce session...");
							DesignRequests requests = new DesignRequests();

							DesignRequests.SalesforceSession session = null;
							// Username/password login unless the connection has OAuth enabled.
							if (!progressbarResult.getConnection().isOauthEnabled()) {
								session = requests.getLogin(progressbarResult.getConnection());
							} else {
								session = requests.performOAuthLogin(progressbarResult.getConnection());

							}
							progressbarResult.setSession(session);
							monitor.worked(7);

							monitor.setTaskName("Fetching resources...");
							String[] resources = requests.getResources(progressbarResult.getConnection(), session);
							progressbarResult.setResources(resources);
						} catch (Exception e1) {
							monitor.setCanceled(true);
							throw new InterruptedException(e1.getMessage());
						}
						monitor.done();
					}

				});
			} catch (InvocationTargetException e) {
				// Exceptions raised outside the inner try, such as a failed cast of the activity
				// config, reach here wrapped by the progress dialog.
				MessageDialog.openError(activeShell, "Error adding Subrequest", String.valueOf(e.getTargetException()));
				e.printStackTrace();
				return null;
			} catch (InterruptedException e) {
				MessageDialog.openError(HandlerUtil.getActiveShell(event), "Error adding Subrequest", e.getMessage());
				e.printStackTrace();
				return null;
			}

			// Let the user build the subrequest, then merge it into the input mapping
			RequestBuilderDialog dialog = new RequestBuilderDialog(progressbarResult.getModelObject(), activeShell, progressbarResult.getSession(), progressbarResult.getConnection(), progressbarResult.getResources(), activityName);
			dialog.create();
			// open() returns 0 when the user confirms with OK; any other result leaves the mapping
			// unchanged.
			if(dialog.open()==0){
				try
				{
					EMapperInputOutputAdapter mapperIOAdapter = inputPropSec.getXsltMapperAdapter();
					SubRequestModel subRequest = dialog.getSubRequestList();
					GraphModel graphModel = dialog.getGraphList();
					System.out.println("Original XSLT - \n" + mapperIOAdapter.getXSLT());

					String xslt = mapperIOAdapter.getXSLT();
					XSLTProcessor xsltProc = new XSLTProcessor(activityName).parseXSLT(xslt);

					// The XSLT fragment that sets a graph's id to a literal, e.g. for graph id g1:
					// <graphId><xsl:value-of select="&quot;g1&quot;"/></graphId>. If the mapping
					// already holds it, the subrequest joins that graph instead of adding a new
					// one.
					String gid = "<graphId><xsl:value-of select=\"&quot;" +dialog.getGraphList().getGraphId()+ "&quot;\"/></graphId>";
					if(activityName.equals("SalesforceCompositeGraph") && xslt.contains(gid))
					{ 
						Document doc = xsltProc.convertStringToDoc(xslt);

						// Finds the prefix bound to the CompositeGraph namespace: the last
						// space-separated token before the URI, e.g. xmlns:tns1=" , cut between
						// ':' and '=' gives tns1.
						String tmp = xslt.split("http://www.tibco.com/SalesforceComposite/CompositeGraph")[0];
						String[] tmp1 = tmp.split(" ");
						String ls = tmp1[tmp1.length-1];
						ls = ls.substring(ls.indexOf(":")+1, ls.indexOf("="));
						NodeList n = doc.getElementsByTagName(ls + ":SalesforceCompositeGraphInput" );
						// The children of the first child of the first graph input element are the
						// individual graph entries.
						NodeList graphInputs = n.item(0).getChildNodes().item(0).getChildNodes();

						for(int i=0; i<graphInputs.getLength();i++)
						{
							Node graphInput = graphInputs.item(i);
							if(graphInput.getNodeType() == Node.ELEMENT_NODE)
							{
								Node graphId = graphInput.getFirstChild();
								// Reads the select attribute of the graphId value-of; after
								// parsing, &quot; is a real quote, so "g1" becomes g1 once quotes
								// are stripped.
								String id = graphId.getFirstChild().getAttributes().item(0).getNodeValue();

								if(id.replace("\"", "").equals(dialog.getGraphList().getGraphId()))
								{
									Element subreq = xsltProc.addSubRequestinExistingGraph(progressbarResult.getModelObject(), subRequest, processFile, doc);
									graphInput.appendChild(subreq);
									// Only the first graph with a matching id receives the
									// subrequest.
									break;
								}
							}

						}

						xslt= xsltProc.convertDocToString(doc);
					}
					else {

						// Otherwise XSLTProcessor adds the subrequest, together with graphModel,
						// as new content.
						xslt = xsltProc.addSubRequest(progressbarResult.getModelObject(), subRequest, graphModel, processFile).convertDocToString();
					}

					System.out.println("Modified XSLT - \n" + xslt);

					// setXSLT is the last step before refresh, so an exception anywhere earlier
					// leaves the stored mapping unchanged.
					mapperIOAdapter.setXSLT(xslt);

					inputPropSec.refresh();
				}
				catch (Exception e){
					MessageDialog.openError(activeShell, "Error adding Subrequest", String.valueOf(e));
					e.printStackTrace();
				} 

			}
		}
		return null;
	}
}
