/*
 * Provides the General property section of the SAP request-response activity: a three-column form
 * with an SAP connection property field, a read-only RFC/BAPI text box and a fetch button, with
 * the first two bound to the activity's connection reference and operation attributes. Pressing
 * fetch resolves the connection property to its shared resource, opens SAPRfcDialog on that
 * connection, and on OK writes the chosen function name, the internal schema element references
 * and the two BLast flags into the model through recording commands before saving the activity.
 * The abapName field carries the chosen name from the button handler into those commands.
 */
package com.tibco.bw.palette.sap.design.invokerequestresponse;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.fetchschema.BapiObject;
import com.tibco.bw.palette.sap.design.fetchschema.RFC;
import com.tibco.bw.palette.sap.design.fetchschema.SAPRfcDialog;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.InvokeRequestResponse;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings("restriction")
public class InvokeRequestResponseGeneralSection extends AbstractBWTransactionalSection implements SAPConstants {
	
	/**
	 * Type of the shared resource the connection field offers; InvokeRequestResponseModelHelper
	 * also uses it to find or create the connection property on the process.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection","SAPConnection");
	private PropertyField connectionField;
	protected Button oneWay;
	private Text operationText;
	private AttributeBindingField operationAttributeField;
	private InvokeRequestResponse currentRequest;
	/**
	 * Set by the fetch handler before the commands run, because updateInternalConfiguration and
	 * the operation update both read it rather than taking it as a parameter.
	 */
	private String abapName;

	protected Class<?> getModelClass() {
		return InvokeRequestResponse.class;
	}

	protected void initBindings() {
		
		// The property field stores the name of a process property, not the resource itself, so
		// the value the model holds is a property name that must later be resolved through
		// ModelHelper.
		this.getBindingManager().bind(
				this.connectionField,SapPackage.Literals.INVOKE_REQUEST_RESPONSE__CONNECTION_REFERENCE,
                getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),
                null);
		
		this.getBindingManager().bind(
				this.operationText,
				this.getInput(),
				SapPackage.Literals.INVOKE_REQUEST_RESPONSE__OPERATION);
	}

	protected Composite doCreateControl(Composite parent) {
		// Three columns per row: label, field, then either a filler label or the fetch button.
		final Composite group = BWFieldFactory.getInstance().createComposite(parent, 3);
		BWFieldFactory.getInstance().createLabel(group,
				Messages.INVOKEREQUESTRESPONSE_SAPCONNECTION, true);
		this.connectionField = BWFieldFactory.getInstance().createPropertyField(group,
                "Property", SHAREDRESOURCE_QNAME);
		this.connectionField.setDefaultPropertyPrefix("sapConnection");
		
		// empty cell filling the third column of the connection row
		new Label(group, SWT.NONE);
		BWFieldFactory.getInstance().createLabel(group,
				"RFC/BAPI :", true);
			
		this.operationText = BWFieldFactory.getInstance().createTextBox(group);
		// Disabled so the operation can only change through the fetch dialog, which also keeps the
		// internal configuration consistent with it.
		operationText.setEnabled(false);
		
		final Button browseButton = BWFieldFactory.getInstance().createButton(group,
		        Messages.SAP_RR_Fetch_Function_Label, Messages.SAP_RR_Fetch_Function_Label, null);
		
		browseButton.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(final SelectionEvent event) {
				// Re-read on every click so the handler works on the activity the section
				// currently shows.
				currentRequest = (InvokeRequestResponse) InvokeRequestResponseGeneralSection.this.getInput();
				
				String propName = currentRequest.getConnectionReference();
				ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(currentRequest, propName);
				// The connection property must exist and carry a non-empty default value, since
				// that value is the shared resource name resolved next.
				if (processProperty == null || (processProperty.getDefaultValue() == null) || (processProperty.getDefaultValue().isEmpty())) {
					MessageDialog.openError(browseButton.getShell(), "SAP Connection not Configured","Please configure the activity with a SAP Connection Shared Resource");
					return;
				}
			
				NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(currentRequest, processProperty.getDefaultValue());
				if (namedResource == null) {
					MessageDialog.openError(browseButton.getShell(), "SAP Connection not Configured","Please configure the activity with a SAP Connection Shared Resource");
					return;
				}
				String resName =namedResource.getName();
				// Keeps the text after the last dot, for example a resource named a.b.MyConn gives
				// MyConn; a name without a dot is kept whole because lastIndexOf returns -1.
				final String rfcName=resName.substring(resName.lastIndexOf(".")+1);
				SAPConnection sapConnection = (SAPConnection) namedResource.getConfiguration();
				SAPRfcDialog dialog = new SAPRfcDialog(group.getShell(),new LabelProvider(),rfcName,currentRequest);
				// A false return ends the handler without opening the dialog or touching the
				// model.
				if(!dialog.initialize(sapConnection)){
					return;
				}
				dialog.setModel(currentRequest);
				
				Object[] result=new Object[1];
				if(dialog.open() == Dialog.OK) {
					
					result = dialog.getResult();
					
					String selectedObject = null;
					// The dialog's first result is either a BapiObject, whose ABAP name is used,
					// or is cast to RFC for its RFC name.
					Object sapObject = result[0];
					if(sapObject instanceof BapiObject){
						BapiObject bapiObj = (BapiObject)sapObject;
						selectedObject = bapiObj.getAbapName();
					}else{
						RFC rfcObj = (RFC)sapObject;
						selectedObject=rfcObj.getRfcName();
					}
					
					final StringBuffer sb=new StringBuffer();
					// Slashes are replaced by a token, so a namespaced name such as /ABC/FUNC
					// becomes __SLASH__ABC__SLASH__FUNC; that form goes into both the operation
					// attribute and the schema element references.
					if(selectedObject.indexOf("/") != -1){
						sb.append((selectedObject.replace("/", "__SLASH__")));
						abapName = sb.toString();
					}else{
						abapName = selectedObject;
					}
					
					// Uses the working copy's editing domain when there is one, otherwise the
					// plugin's shared domain.
					TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(currentRequest);
					if (domain == null) {
						domain = XpdResourcesPlugin.getDefault().getEditingDomain();
					}
					URI uri = EcoreUtil.getURI(currentRequest);
					// For a platform resource URI the first segment is "resource" and the second
					// is the project name.
					String projectName = uri.segment(1);
					
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					IWorkspaceRoot workspaceRoot = workspace.getRoot();
					final IProject project = workspaceRoot.getProject(projectName);
					
					SAPEMFUtil.execute(false,domain,new RecordingCommand() {
								
								@Override
								protected void doExecute() {
									
									// Runs before the operation is set, so the schema references
									// are built from the rfcName and abapName of this same
									// selection.
									updateInternalConfiguration(currentRequest, rfcName, BWCompositeHelper.INSTANCE.isExecutableModule(project));
									
									EAttribute operation = SapPackage.eINSTANCE.getInvokeRequestResponse_Operation();
									currentRequest.eSet(operation,abapName);
									// Called inside the outer command, so the flags change in the
									// same transaction as the operation.
									setBLastFlags(currentRequest);
								}
					});
					// Saves only after the command has run, so the saved model includes the new
					// operation and internal configuration.
					SAPEMFUtil.save(currentRequest);
				}
			}
		});
		return group;
	}
	
	
	
	/**
	 * Builds the input, output and fault element references from the connection name and abapName,
	 * then stores the connection name; does nothing when the activity has no internal
	 * configuration, and the configuration is cast to InvokeRFC when setting the connection name.
	 */
	private void updateInternalConfiguration(SAPActivity sapActivity, final String rfcName, final boolean isExecutableModule){
		
		final InternalConfiguration internalConfiguration = sapActivity.getInternalConfig();
		if(internalConfiguration != null){
			TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(internalConfiguration) ;
			if (domain== null) domain=XpdResourcesPlugin.getDefault().getEditingDomain();
			
			
			SAPEMFUtil.execute(false,domain,new RecordingCommand() {
				
				@Override
				protected void doExecute() {
							EAttribute attrInput=null,attrOutput=null,attrFault=null;
							
							attrInput=InternalizationPackage.eINSTANCE.getInternalConfiguration_InputXsdElement();
							attrOutput=InternalizationPackage.eINSTANCE.getInternalConfiguration_OutputXsdElement();
							attrFault=InternalizationPackage.eINSTANCE.getInternalConfiguration_ErrorXsdElement();
							
							String input,output,fault;
							
							// The two branches differ only in a "/SM" segment before "##". With
							// rfcName MyConn and abapName Z_FUNC, the input reference ends in
							// MyConn/Z_FUNC##RfcRequest for an executable module and in
							// MyConn/Z_FUNC/SM##RfcRequest otherwise.
							if (isExecutableModule) {
								input=new StringBuilder().append("http://www.tibco.com/xmlns/sap/").append(rfcName).append("/").append(abapName).append("##").append("RfcRequest").toString();
								output=new StringBuilder().append("http://www.tibco.com/xmlns/sap/").append(rfcName).append("/").append(abapName).append("##").append("RfcResponse").toString();
								fault=new StringBuilder().append("http://www.tibco.com/xmlns/sap/").append(rfcName).append("/").append(abapName).append("##").append("SAPSystemException").toString();
							} else {
								input=new StringBuilder().append("http://www.tibco.com/xmlns/sap/").append(rfcName).append("/").append(abapName).append("/SM##").append("RfcRequest").toString();
								output=new StringBuilder().append("http://www.tibco.com/xmlns/sap/").append(rfcName).append("/").append(abapName).append("/SM##").append("RfcResponse").toString();
								fault=new StringBuilder().append("http://www.tibco.com/xmlns/sap/").append(rfcName).append("/").append(abapName).append("/SM##").append("SAPSystemException").toString();
							}
							
							internalConfiguration.eSet(attrInput, input);
							internalConfiguration.eSet(attrOutput, output);
							internalConfiguration.eSet(attrFault, fault);

							// Stores the connection resource's short name, not the process
							// property name.
							EAttribute connRef=InternalizationPackage.eINSTANCE.getInvokeRFC_ConnRefName();
							((InvokeRFC)internalConfiguration).eSet(connRef, rfcName);
				}
			});
		}
	}
	
	/**
	 * Marks both the input and the output side as last on the internal configuration; skipped when
	 * the activity has no internal configuration.
	 */
	private void setBLastFlags(SAPActivity sapActivity){
		final InternalConfiguration internalConfiguration = sapActivity.getInternalConfig();
		if(internalConfiguration != null){
			TransactionalEditingDomain domain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(internalConfiguration) ;
			if (domain== null) domain=XpdResourcesPlugin.getDefault().getEditingDomain();
			
			SAPEMFUtil.execute(false,domain,new RecordingCommand() {
				
				@Override
				protected void doExecute() {
							EAttribute attrInput,attrOutput;
							
							attrInput=InternalizationPackage.eINSTANCE.getInvokeRFC_BLastForInput();
							attrOutput=InternalizationPackage.eINSTANCE.getInvokeRFC_BLastForOutput();
							
							internalConfiguration.eSet(attrInput, true);
							internalConfiguration.eSet(attrOutput, true );
				}
			});
		}
		
	}

}
