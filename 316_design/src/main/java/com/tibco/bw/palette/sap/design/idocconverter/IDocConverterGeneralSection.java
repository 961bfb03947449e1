/*
 * Provides the property-sheet form for an IDoc converter activity: a connection property field, a
 * read-only IDoc name box with a Fetch button, and an output-mode combo. doCreateControl builds
 * the widgets, initBindings binds them to the IDocConverter model, and preInitBindings first makes
 * sure the project has Schemas/.SAP/SAPSchema.xsd by copying the bundled copy if it is absent. A
 * Fetch click resolves the connection property to a shared resource and opens IDocSearchDialog. It
 * then stores the chosen schema name and path in one recorded command. Two more commands mark the
 * activity's first incoming link as conditional and write an XPath condition on the previous
 * activity's output.
 */
package com.tibco.bw.palette.sap.design.idocconverter;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.IDocSearchDialog;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.IDocConverter;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.InputStream;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Target;
import org.eclipse.bpel.model.Targets;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class IDocConverterGeneralSection extends AbstractBWTransactionalSection implements SAPConstants{
	/**
	 * Shared-resource type accepted by the connection property field.
	 */
	public static final QName SHAREDRESOURCE_QNAME_SAP = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection", "SAPConnection");
	private PropertyField sapConnectionField;
	/**
	 * Hold the dialog's results so the anonymous RecordingCommand can read them when the command
	 * stack runs it.
	 */
	private String idocSchemaName;
	private String schemaPath;
	private Text idocNameText;
	/**
	 * Reassigned in preInitBindings and on every Fetch click; the recorded commands below act on
	 * whatever object it holds when they run.
	 */
	private IDocConverter converter;
	private CustomComboViewer outputModeViewer;
	
	@Override
	protected Class<?> getModelClass() {
		return IDocConverter.class;
	}
	
	private Button fetchButton = null;
	
	private static final String SLASH = "/";
	private static final String DOLLAR = "$";
	private static final String COLON = ":";
	private static final String QUOTE = "\"";
	
	@Override
	protected void preInitBindings() {
		converter = (IDocConverter)getInput();
		
		URI uri = EcoreUtil.getURI(converter);
		// For a platform resource URI such as platform:/resource/MyProj/Processes/a.bwp the
		// segments are resource, MyProj, Processes, a.bwp, so segment 1 is the project name.
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			String projectName = uri.segment(1);
			
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		
			if (project != null) {
	
				IFolder schemaFolder = project.getFolder("Schemas");
				IFolder sapFolder = null;
				IFile sapFile = null;

				// Nothing is created when the project has no Schemas folder.
				if (schemaFolder.exists()) { // Check for Schemas folder
					sapFolder = schemaFolder.getFolder(".SAP");
					if (!sapFolder.exists()) {
						try {
							// force=false, local=true; a failure is only printed and the file step
							// below still runs.
							sapFolder.create(false, true, null); // Create .SAP
																	// folder
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}
					sapFile = sapFolder.getFile("SAPSchema.xsd");

					// Copy only when absent, so an existing SAPSchema.xsd is never overwritten.
					if (!sapFile.exists()) { // Check if SAPSchema.xsd exists
												// under .SAP folder
						InputStream sapSchemaFileInputStream = this
								.getClass().getResourceAsStream(
										"/schema/SAPSchema.xsd");
						try {
							sapFile.create(sapSchemaFileInputStream, false,
									null); // Copy file content from
											// input stream to file
						} catch (CoreException e) {
							e.printStackTrace();
						}
					}

				}
			}
		}

	}
	@Override
	protected void initBindings() {
		// Binding for SAP Connection property specifier
		getBindingManager().bind(sapConnectionField,
				SapPackage.Literals.IDOC_CONVERTER__SAP_CONNECTION, getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
				null);
		
		// The text box is disabled, so this binding only shows the name written by the Fetch
		// command.
		getBindingManager().bind(idocNameText, getInput(), SapPackage.Literals.IDOC_CONVERTER__IDOC_SCHEMA_NAME);
		getBindingManager().bindCustomViewer(outputModeViewer, getInput(), SapPackage.Literals.IDOC_CONVERTER__IDOC_OUTPUT_MODE);

	}
	@Override
	protected Composite doCreateControl(Composite parent) {
		// Three columns per row: label, field, and a third cell that holds the Fetch button or, as
		// on the first row, an empty Label to keep rows aligned.
		Composite mainComp = BWFieldFactory.getInstance().createComposite(parent,3);
		BWFieldFactory.getInstance().createLabel(mainComp, Messages.IDOC_CONVERTER_SAPCONNECTION, true);
		sapConnectionField = BWFieldFactory.getInstance().createPropertyField(mainComp, "Property", SHAREDRESOURCE_QNAME_SAP);
		sapConnectionField.setDefaultPropertyPrefix("sapConnection");
		new Label(mainComp,SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(mainComp, Messages.IDOC_CONVERTER_IDOC_NAME, true);
		idocNameText = BWFieldFactory.getInstance().createTextBox(mainComp);
		idocNameText.setEnabled(false);
		
		fetchButton = BWFieldFactory.getInstance().createButton(mainComp, Messages.IDOC_CONVERTER_FETCH, Messages.IDOC_CONVERTER_FETCH, null);
		fetchButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				// Re-read the input on each click so the handler uses the object currently shown
				// in the section.
				converter = (IDocConverter)getInput();
				 
				String propertyName	 = converter.getSapConnection();
				ProcessProperty property = ModelHelper.INSTANCE.getProperty(converter, propertyName);
				// The connection property must exist and have a non-empty default value, which
				// names the shared resource; otherwise the error at the else branch is shown.
				if((property!=null)&&(property.getDefaultValue()!= null &&  !property.getDefaultValue().isEmpty())){
					 NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(converter, property.getDefaultValue());
					if (namedResource == null) {
						MessageDialog.openError(fetchButton.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
						return;
					}
					String sharedresource = namedResource.getName();
					// Keeps the text after the last dot, e.g. "Resources.MyConn" gives "MyConn";
					// with no dot, lastIndexOf returns -1 and the whole name is kept.
					String shortName = sharedresource.substring(sharedresource.lastIndexOf(".")+1); 
					
					SAPConnection connection = (SAPConnection)namedResource.getConfiguration();
					IDocSearchDialog dialog = new IDocSearchDialog(mainComp.getShell(), new LabelProvider(),shortName,false,converter);
					// If the dialog cannot be initialized against the connection, the click ends
					// with no model change.
					if(!dialog.initialize(connection)){
						return;
					}
					if (dialog.open() == Window.OK) {
						idocSchemaName = dialog.getIdocSchemaName();
						schemaPath = dialog.getSchemaPath();
						
						// An extension type is appended with a dash, e.g. ORDERS05 and ZEXT give
						// ORDERS05-ZEXT.
						if(dialog.getIdocSchemaExtType()!= null && !dialog.getIdocSchemaExtType().isEmpty()){
							String extType = dialog.getIdocSchemaExtType();
							idocSchemaName = idocSchemaName + "-" + extType;
						}
						// Falls back to the shared editing domain when the converter has no
						// working-copy domain.
						TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(converter);
						if (editingDomain == null) {
							editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						}
						RecordingCommand task = new RecordingCommand(editingDomain) {
							@Override
							protected void doExecute() {
								EAttribute idoc_schemaName = SapPackage.eINSTANCE.getIDocConverter_IDocSchemaName();
								EAttribute sapActivity_schemaPath = SapPackage.eINSTANCE.getSAPActivity_SchemaPath();
								converter.eSet(idoc_schemaName, idocSchemaName); 
								converter.eSet(sapActivity_schemaPath, schemaPath);
							}
						};
						// Runs first, so name and path are committed even if the link updates
						// below fail; each of the three updates is its own command on the stack.
						editingDomain.getCommandStack().execute(task);
						try {
							updateTransistionLink(editingDomain);
							// Uses the dialog's raw type and extension, not the dashed name, so
							// the condition tests IDOCTYP and CIMTYP separately.
							updateTransistionCondition(editingDomain,restoreSlashes(dialog.getIdocSchemaName()),restoreSlashes(dialog.getIdocSchemaExtType()));
						
						} catch (Exception ex){
							ex.printStackTrace();
						}
					}
					
				}
				else{
					MessageDialog.openError(fetchButton.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
				}
			}							
				
			
		});
		
		BWFieldFactory.getInstance().createLabel(mainComp,Messages.IDOC_CONVERTER_OUTPUT_MODE, false);
		outputModeViewer = BWFieldFactory.getInstance().createComboViewer(mainComp);
		outputModeViewer.setContentProvider(new ArrayContentProvider());
		// Combo choices come from the IDOC_OUTPUT_MODE_VALUE constant of SAPConstants.
		outputModeViewer.setInput(IDOC_OUTPUT_MODE_VALUE);
		return mainComp;
		
		
	}
	
	/**
	 * Builds, e.g. for variable Fetch, prefix ns, idocName ORDERS05 and an empty extType:
	 * $Fetch/ns:item/ns:SAPIDOC/ns:IDOCTYP="ORDERS05" and $Fetch/ns:item/ns:SAPIDOC/ns:CIMTYP="".
	 */
	public void updateTransistionCondition(TransactionalEditingDomain editingDomain , final String idocName , final String extType){
		RecordingCommand task;
		task = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				Activity currentActivity = BWProcessHelper.INSTANCE.getActivity(converter);
				// Each early return ends the command with no change: activity not in a process, no
				// targets, or no link.
				if (currentActivity == null)	{
					//If not connected yet.
					return;
				}
				Targets targets = currentActivity.getTargets();
				if (targets == null)	{
					return;
				}
				EList<Target> activityTargets = targets.getChildren();
				if (activityTargets == null || activityTargets.isEmpty())	{
					return;
				}
								
				// Only the first incoming link is considered.
				Link link = activityTargets.get(0).getLink();
				if (link == null)	{
					return;
				}
				
				EList<Source> linkSources = link.getSources();
				// The link's first source is the preceding activity; its output variable is the
				// root of the condition path.
				Source source = linkSources.get(0);
				Activity sourceActivity = source.getActivity();
				org.eclipse.bpel.model.Process currentProcess = BWProcessHelper.INSTANCE.getProcess(sourceActivity);
				String variableName = BWProcessHelper.INSTANCE.getOutputVariableName(sourceActivity); 
				Variable variable = BWProcessHelper.INSTANCE.getVariable(sourceActivity, variableName);
				// The namespace of the IDOCTYP attribute in the output variable's schema decides
				// which prefix the path uses.
				XSDAttributeDeclaration attr =  variable.getXSDElement().getSchema().resolveAttributeDeclaration("IDOCTYP");
				String namespace = attr.getTargetNamespace();
				String prefix = currentProcess.getElement().lookupPrefix(namespace);
				// lookupPrefix can return null, so the process element's attributes are scanned
				// for a declaration of that namespace.
				if(prefix == null){
					prefix =  findAttributePrefix(currentProcess.getElement(),namespace);
				}
				
				// The condition is written only when the link source has a DOM element.
				if(source.getElement()!= null){
					
					String attributeName = prefix + COLON + attr.getName();
					StringBuffer sb = new StringBuffer();
					
					sb.append(DOLLAR).append(variableName).append(SLASH);
					sb.append(prefix).append(COLON).append("item").append(SLASH);
					sb.append(prefix).append(COLON).append("SAPIDOC").append(SLASH);
					sb.append(attributeName).append("=").append(QUOTE).append(idocName).append(QUOTE).append(" and ");
					
					sb.append(DOLLAR).append(variableName).append(SLASH);
					sb.append(prefix).append(COLON).append("item").append(SLASH);
					sb.append(prefix).append(COLON).append("SAPIDOC").append(SLASH);
					// An empty extType, including null mapped to "" by restoreSlashes, yields
					// CIMTYP="" so only IDocs without an extension match.
					if(!extType.isEmpty()){
						sb.append(prefix).append(COLON).append("CIMTYP=").append(QUOTE).append(extType).append(QUOTE);
					}
					else {
						sb.append(prefix).append(COLON).append("CIMTYP=").append(QUOTE).append(QUOTE);
					}
					
					String condition = sb.toString(); 
					BWProcessBuilder.INSTANCE.setLinkCondition(source, sb.toString(), condition);
				
				}
			}
		};
		editingDomain.getCommandStack().execute(task);
		
	}
	
	/**
	 * Sets the first incoming link's type to SUCCESSWITHCONDITION, both as the model link type and
	 * as the tibex:linkType attribute, using the same early returns as the condition update.
	 */
	public void updateTransistionLink(TransactionalEditingDomain editingDomain ){
		RecordingCommand task;
		task = new RecordingCommand(editingDomain) {
			@Override
			protected void doExecute() {
				Activity currentActivity = BWProcessHelper.INSTANCE.getActivity(converter);
				if (currentActivity == null)	{
					//If not connected yet.
					return;
				}
				Targets targets = currentActivity.getTargets();
				if (targets == null)	{
					return;
				}
				EList<Target> activityTargets = targets.getChildren();
				if (activityTargets == null || activityTargets.isEmpty())	{
					return;
				}
								
				Link link = activityTargets.get(0).getLink();
				if (link == null)	{
					return;
				}
				
				BWProcessBuilder.INSTANCE.setLinkType(link, "SUCCESSWITHCONDITION");
				BWProcessBuilder.INSTANCE.setTibexAttribute(link, "tibex:linkType", "SUCCESSWITHCONDITION");
			}
		};
		editingDomain.getCommandStack().execute(task);
		
	}
	/**
	 * Null or blank input gives ""; otherwise each "__SLASH__" becomes "/", e.g. "A__SLASH__B"
	 * gives "A/B".
	 */
	private String restoreSlashes(String name) {
		if (name == null || name.trim().equals("")) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		String specialStr = "__SLASH__";
		int index = name.indexOf(specialStr);
		if (index != -1) {
			sb.append(name.replace(specialStr, "/"));
		} else {
			sb.append(name);
		}
		return sb.toString();
	}
	
	/**
	 * Scans attributes such as xmlns:tns="urn:x" for one whose value equals the namespace and
	 * returns the text after the first colon ("tns"); returns null if none matches.
	 */
	private String findAttributePrefix(Element ele,String namespace){
		
		String prefix = null;
		NamedNodeMap att = ele.getAttributes();
        for (int i=0; i<att.getLength(); i++) {
		    Node n = att.item(i);
		    String attrNS = n.getNodeValue();
		    if(attrNS.equals(namespace)){
		    	 String attrName = n.getNodeName();
		    	 if(attrName.contains(":")){
		    		 String[] attarray = attrName.split(":");
		    		 prefix = attarray[1];
		    		 break;
		    	 }
		    }
        }
       return prefix;
	}
	

		

}
