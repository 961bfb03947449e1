/*
 * An Eclipse object action that imports a Salesforce WSDL into the project of the selected
 * workspace resource. selectionChanged must have recorded a project before run is called, because
 * run passes projectname to the import job. Each run re-reads the WSDL list from the product's XML
 * config file, shows the names in a dialog, and schedules an ImportWsdlJob. A listener on that job
 * then schedules an information job reporting success or failure. The parsed list and its display
 * names are static, so every instance shares them.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import com.tibco.ae.tools.palettes.salesforce.SalesforceWSDL;
import com.tibco.bw.palette.salesforce.design.util.ProductHelper;
import com.tibco.bw.palette.salesforce.design.util.SalesforceDTResourceHelper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SelectWsdlAction implements IObjectActionDelegate {

	private Shell shell;
	/**
	 * Parsed config entries, replaced on every run; the last entry is always the OTHER_WSDL
	 * choice.
	 */
	static List<SalesforceWSDL> wsdls = null;
	/**
	 * Display names in the same order as wsdls, filled as a side effect of parseWsdlConfig and
	 * handed to the dialog.
	 */
	private static String[] wsdlItems = null;

	private String projectname;
	private IProject project;

	private SalesforceDTResourceHelper helper = new SalesforceDTResourceHelper();
	private String wsdlLocation;

	/**
	 * Caches the part's shell, which is the parent for the dialog and for both result messages.
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		shell = targetPart.getSite().getShell();
	}

	/**
	 * Takes the project of the first IResource in the selection and skips other elements; if there
	 * is none, the fields keep their earlier values.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection){
			IStructuredSelection strucselection = (IStructuredSelection) selection;
			Iterator iterator = strucselection.iterator();
			while (iterator.hasNext()) {
				final Object element = iterator.next();
				if (element instanceof IResource){
					IResource resource = (IResource) element;
					IProject project = resource.getProject();
					
					this.project = project;
					this.projectname = project.getName();
					break;
				}
			}
		}
	}
	
	/**
	 * Reparses the config on each call, so edits to the file show up on the next run; wsdlItems is
	 * reset inside parseWsdlConfig.
	 */
	private static void initWsdlItems(){		
		wsdls = parseWsdlConfig();
	}
	
	public void run(IAction action) {
		initWsdlItems();
		int returnCode = 0;
		SelectWsdlDialog dialog = new SelectWsdlDialog(shell);
		dialog.setWsdlItems(wsdlItems);
		returnCode = dialog.open();
		if (Window.CANCEL == returnCode) {
			return;
		}
		wsdlLocation = dialog.getWsdlPath();		
		// A null or empty dialog path falls back to the first configured entry, e.g. file "a.wsdl"
		// becomes getWSDLDir() + "a.wsdl".
		if(wsdlLocation == null || "".equals(wsdlLocation)){
			String filename = wsdls.get(0).getFile();
			wsdlLocation = ProductHelper.getWSDLDir() + filename;
		}			

		final ImportWsdlJob importer = new ImportWsdlJob("Import WSDL",projectname,wsdlLocation);
		// Marks the job as user-initiated in the Eclipse jobs API, so its progress is shown to the
		// user.
		importer.setUser(true);
		
		importer.addJobChangeListener(new JobChangeAdapter() {			
		    public void done(IJobChangeEvent event) {
		      // Only a result equal to Status.OK_STATUS counts as success; any other status,
		      // including cancel, gets the failure message.
		      if (event.getResult().equals(Status.OK_STATUS)){		    	  
		    	  String message = "The WSDL has been imported successfully. All the dependent salesforce connections need to be updated. Please follow below steps : \n\n"
		    			  			+ "1. Open all Salesforce Shared Resources in this and dependent bundles referring this wsdl. Click on Reload WSDL to update the wsdl path and server url and save the resource\n"
		    			  			+ "2. If the serverUrl is provided through module properties, update the module property accordingly to updated serverUrl";
		    	  		
		    	  ImformationJob informationJob = new ImformationJob(shell,"Success", message);
				  informationJob.schedule();
		      }
		      else{
		    	  ImformationJob informationJob = new ImformationJob(shell,"Failure", "Failed to import the WSDL file, check the log");
				  informationJob.schedule(); 

		      }
		    }
		  });
		
		importer.schedule();
	}

	/**
	 * Reads every "wsdl" element, takes the trimmed text of its "name" and "file" children, then
	 * appends the OTHER_WSDL entry and rebuilds wsdlItems from the names. An exception is printed
	 * and ends parsing, and whatever was already added is returned.
	 */
	private static ArrayList<SalesforceWSDL> parseWsdlConfig() {
		ArrayList<SalesforceWSDL> wsdlConfigs = new ArrayList<SalesforceWSDL>();
		try {	
			String wsdlConfFile = ProductHelper.getWSDLConfigFile();
		    InputStream in = new FileInputStream(wsdlConfFile);
		    DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		    // external entities are not resolved
		    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    docBuilderFactory.setExpandEntityReferences(false);
		    DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		    Document document;
		    // The finally block closes the stream even when parsing throws.
		    try {
		        document = docBuilder.parse(in);
		    } finally {
		        in.close();
		    }
		    NodeList elements = document.getElementsByTagName("wsdl");
		    int n = elements.getLength();
		    for (int i = 0; i < n; i ++) {
		      Node wsdlNode = elements.item(i);
		      Node nameNode = getChildNode(wsdlNode, "name");
		      String wsdlName = nameNode.getFirstChild().getNodeValue();
		      // Null text becomes an empty name rather than null.
		      wsdlName = wsdlName == null ? "" : wsdlName.trim();
		      Node fileNode = getChildNode(wsdlNode, "file");
		      String wsdlFile = fileNode.getFirstChild().getNodeValue();
		      wsdlFile = wsdlFile == null ? "" : wsdlFile.trim();
		     
		      wsdlConfigs.add(new SalesforceWSDL(wsdlName,wsdlFile));		      
			}		  

			// Added after the configured entries so it is always the final dialog option.
			wsdlConfigs.add(new SalesforceWSDL(ConstantsStore.OTHER_WSDL, ConstantsStore.OTHER_WSDL));
			wsdlItems = new String[wsdlConfigs.size()];
			int index = 0;
			String wsdlfile = null;
			for(SalesforceWSDL wsdl : wsdlConfigs){
				wsdlItems[index] = wsdl.getName();	
				if(index == 0){
					wsdlfile = wsdl.getFile();
					System.out.println(wsdlfile);
				}
				index ++;
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wsdlConfigs;
	}
	/**
	 * Parses lazily only when no names exist yet; otherwise it returns the cached array without
	 * rereading the file.
	 */
	public static String[] getWsdlItems() {
		if(wsdlItems == null)
			initWsdlItems();
		return wsdlItems;
	}

	public static void setWsdlItems(String[] wsdlItems) {
		SelectWsdlAction.wsdlItems = wsdlItems;
	}
	/**
	 * Searches only direct children and returns the first whose node name matches, or null when
	 * none does.
	 */
	private static Node getChildNode(Node node, String nodeName) {
	    NodeList elements = node.getChildNodes();
	    int n = elements.getLength();
	    for (int i = 0; i < n; i ++) {
	      Node childNode = elements.item(i);
	      if (nodeName.equals(childNode.getNodeName())) {
	        return childNode;
	      }
	    }
	    return null;
	}
	
	public static List<SalesforceWSDL> getWsdls() {
		return wsdls;
	}

}
