/*
 * Builds and binds the General property section of the request/response server activity as a
 * three-column form. The form holds the SAP connection property, a read-only RFC/BAPI name with a
 * fetch button, the invocation mode combo, and the TID manager and acknowledgement mode controls.
 * doCreateControl creates the widgets, and initBindings then ties them to the activity's model
 * attributes, so the controls must exist before binding. The fetch button resolves the connection
 * shared resource and lets the user pick a function in SAPRfcDialog. It then writes the encoded
 * name, the derived schema element names and the last-for-output flag into the model inside
 * recording commands, with the operationName field carrying the chosen name into
 * updateInternalConfig.
 */
package com.tibco.bw.palette.sap.design.requestresponseserver;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sap.design.fetchschema.BapiObject;
import com.tibco.bw.palette.sap.design.fetchschema.RFC;
import com.tibco.bw.palette.sap.design.fetchschema.SAPRfcDialog;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.RFCListener;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.sharedresource.common.design.viewer.SharedResourceViewerFilter;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class RequestResponseServerGeneralSection extends AbstractBWTransactionalSection implements SAPConstants {
    
    /**
     * QName of the SAP connection shared resource type offered by the connection property field;
     * the TID manager field uses TID_MANAGER_QNAME the same way.
     */
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection","SAPConnection");
    public static final QName TID_MANAGER_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/saptidmanager","SAPTIDmanager");
    
	private PropertyField connectionReferenceField;
	
	protected Button oneWay;
	
	private Text operationText;
	
	private AttributeBindingField attributeBindingField;
	

	/**
	 * Set from getInput each time the fetch button is pressed, and read by the recording command
	 * that writes the chosen operation.
	 */
	private RequestResponseServer requestResponseServer;
	
	/**
	 * Encoded function name from the last fetch. It is assigned before updateInternalConfig runs,
	 * which builds the schema element names from it, so the names match the current selection only
	 * because the assignment comes first.
	 */
	private String operationName;
	
	private Label invocationModeLabel;
	private CustomComboViewer invocationModeViewer;
	
	private Label tidManagerLabel;
	private PropertyField tidManagerField;
	
	private Label separatorLabel;
	
	private Label ackModeLabel;
	private CustomComboViewer ackModeViewer;
	/**
	 * Root of the three-column grid; it also supplies the shell for SAPRfcDialog.
	 */
	private Composite container = null;
	
	
	@Override
	protected Class<?> getModelClass() {
		return RequestResponseServer.class;
	}

	@Override
	protected void initBindings() 
	{
		RequestResponseServer activity = (RequestResponseServer) getInput();
		
		// The connection property uses the factory's target-to-model strategy with no reverse
		// strategy, while the operation text is bound directly to its attribute.
		getBindingManager().bind(connectionReferenceField, SapPackage.Literals.REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE, getInput(),
		        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(operationText, activity, SapPackage.Literals.REQUEST_RESPONSE_SERVER__OPERATION );
		
		DataFormatSharedResourceViewerFilter filter = new DataFormatSharedResourceViewerFilter(activity);
		
		// Limits the selectable connection resources to those the filter accepts, that is, ones
		// whose SAPConnection configuration reports isS_enabled as true.
		connectionReferenceField.addSharedResourceViewerFilter(filter);
		
		// One strategy instance serves both directions, so updateVisibility runs whenever the mode
		// value is set on either side. That covers both the stored mode being shown and the user
		// picking another mode, so the TID and ack rows stay in step with the model.
		UpdateValueStrategy invocationModeStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value) 
            {
                String mode = (String)value;
                updateVisibility(mode);
                return super.doSet(observableValue, value);
            }
        };
        getBindingManager().bindCustomViewer(this.invocationModeViewer, getInput(), SapPackage.Literals.REQUEST_RESPONSE_SERVER__INVOCATION_MODE, invocationModeStrategy, invocationModeStrategy);
      
        getBindingManager().bind(tidManagerField, SapPackage.Literals.REQUEST_RESPONSE_SERVER__TID_MANAGER, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bindCustomViewer(this.ackModeViewer, getInput(), SapPackage.Literals.REQUEST_RESPONSE_SERVER__ACK_MODE);
	
        
	}
	
	// TID manager and ack mode only apply to the transactional (tRFC/qRFC) modes
	private void updateVisibility(String mode) 
    {
        // Only the exact string "Request/Reply" hides the rows; "tRFC", "qRFC" or any other value
        // shows them. The separator label is the third grid cell of the TID manager row, so it is
        // toggled with that row.
        boolean visible = true;
        if(mode.equals("Request/Reply")){
            visible = false;
        }
        this.tidManagerLabel.setVisible(visible);
        this.tidManagerField.setVisible(visible);
        
        this.separatorLabel.setVisible(visible);
        
        this.ackModeLabel.setVisible(visible);
        this.ackModeViewer.getControl().setVisible(visible);
        
    }
	
	public class DataFormatSharedResourceViewerFilter extends SharedResourceViewerFilter
	{

		public DataFormatSharedResourceViewerFilter(EObject eObject) {
			super(eObject);
		}
		
		/**
		 * Accepts a resource only when its configuration is present and isS_enabled returns true;
		 * a null configuration is rejected rather than dereferenced.
		 */
		protected boolean accept(NamedResource namedResource)
		{
			SAPConnection config = (SAPConnection ) namedResource
					.getConfiguration();

			if (config != null && config.isS_enabled() ) {
				return true;
			}
			return false;
		}
		
	}

	@Override
	protected Composite doCreateControl(Composite parent) {

		// Each row fills three columns: a label, a control, and either a button or an empty Label
		// filler. Every row below therefore adds exactly three cells, which keeps the grid
		// aligned.
		container = BWFieldFactory.getInstance().createComposite(parent, 3);
		
		BWFieldFactory.getInstance().createLabel(container, Messages.REQUESTRESPONSESERVER_SAPCONNECTION, true);
		connectionReferenceField = BWFieldFactory.getInstance().createPropertyField(container, "Property", SHAREDRESOURCE_QNAME);
		connectionReferenceField.setDefaultPropertyPrefix("sapConnection");
		new Label(container, SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(container, "RFC/BAPI :", true);
		operationText = BWFieldFactory.getInstance().createTextBox(container);
		// Disabled so the operation can only be set through the fetch dialog, which also writes
		// the related schema element names.
		operationText.setEnabled(false);
		
		final Button fetchFunction = BWFieldFactory.getInstance().createButton(container, Messages.SAP_RR_Fetch_Function_Label, Messages.SAP_RR_Fetch_Function_Label, 
				null);
		fetchFunction.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent selectionevent) 
			{
				requestResponseServer = (RequestResponseServer) getInput();
				String connRefName = requestResponseServer.getConnectionReference();
				// The activity stores the name of a process property whose default value names the
				// shared resource. A missing property or an empty default therefore means no
				// connection has been chosen.
				ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(requestResponseServer, connRefName);
				if(processProperty == null || processProperty.getDefaultValue() == null || processProperty.getDefaultValue().isEmpty())
				{
					
					MessageDialog.openError(fetchFunction.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
				}
				else
				{
					NamedResource rsrc = (NamedResource) ModelHelper.INSTANCE.getNamedResource(requestResponseServer,
							processProperty.getDefaultValue());
					if(rsrc == null)
					{
						MessageDialog.openError(fetchFunction.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
						return;
					}
					String name = rsrc.getName();
					// Keeps the text after the last dot, e.g. "a.b.Conn" gives "Conn"; with no
					// dot, lastIndexOf returns -1, so the start index is 0 and the whole name is
					// kept.
					final String shortName = name.substring(name.lastIndexOf(".")+1);
					final SAPConnection connConfig = (SAPConnection) rsrc.getConfiguration();
					SAPRfcDialog dialog = new SAPRfcDialog(container.getShell(), new LabelProvider(), shortName, requestResponseServer);
					// initialize receives the connection settings before the dialog opens; a false
					// result ends the handler without showing the dialog.
					boolean testConnection = dialog.initialize(connConfig);
					if(!testConnection)
					{
						return;
					}
					dialog.setModel(requestResponseServer);
					
					if(dialog.open() == Window.OK)
					 {
						 Object[] results = dialog.getResult();
				         // Only the first selected entry is used: a BapiObject contributes its
				         // ABAP name, and any other result is read as an RFC name.
				         Object object = results[0];
				         String functionName = null;
				         if(object instanceof BapiObject)
				         {
				        	 functionName =  ((BapiObject)object).getAbapName();
				         }
				         else
				         {
				        	 functionName =  ((RFC)object).getRfcName();
				         }
				         // Encode slashes of namespaced function names
				         StringBuffer buffer = new StringBuffer();
						 // For example "/XYZ/FUNC" becomes "__SLASH__XYZ__SLASH__FUNC", while a
						 // name without a slash is stored unchanged.
						 if(functionName.indexOf("/") != -1)
						 {
							buffer.append(functionName.replace("/","__SLASH__"));
							operationName = buffer.toString();	 
								
						 }
						 else
						 {
						 	buffer.append(functionName);
							operationName = buffer.toString();
						 }
							
						 // Model changes run through the activity's transactional editing domain;
						 // when the working copy has none, the shared domain from
						 // XpdResourcesPlugin is used instead.
						 TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(requestResponseServer);
						 if (editingDomain == null) 
						 {
							 editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						 }
						 SAPEMFUtil.execute(false, editingDomain,new RecordingCommand() 
						 {
							@Override
							protected void doExecute() 
							{
								// Runs first so the schema element names are derived from the new
								// operationName, and the operation attribute is set afterwards.
								// setLastForOutput then marks the listener so that
								// RequestResponseServerSignature.getOutputType rewraps the output
								// element instead of returning its cached one.
								updateInternalConfig(requestResponseServer, shortName);
								EAttribute sf = SapPackage.eINSTANCE.getRequestResponseServer_Operation();
								requestResponseServer.eSet(sf, operationName);
								setLastForOutput(requestResponseServer);
											
							}
							
						 });
								
				     }
				}
			}
		});
		
		// The invocation mode offers three fixed values; its binding strategy in initBindings
		// shows or hides the TID and ack rows to match.
		BWFieldFactory instance = BWFieldFactory.getInstance();
		this.invocationModeLabel = instance.createLabel(container, Messages.RFCBAPI_LISTENER_INVOCATION_PROTOCOL, false);
        this.invocationModeViewer = instance.createComboViewer(container, this.invocationModeLabel);
        GridData gDataInvocationMode = new GridData();
        gDataInvocationMode.widthHint = 100;
        this.invocationModeViewer.getControl().setLayoutData(gDataInvocationMode);
        this.invocationModeViewer.setContentProvider(new ArrayContentProvider());
        this.invocationModeViewer.setInput(new String[]{"Request/Reply","tRFC","qRFC"});
        
        new Label(container, SWT.NONE);
        
        this.tidManagerLabel = instance.createLabel(container, Messages.RFCBAPI_LISTENER_TIDMANAGER, false);
        this.tidManagerField = BWFieldFactory.getInstance().createPropertyField(container, "Property", TID_MANAGER_QNAME);
        tidManagerField.setDefaultPropertyPrefix("tidManager");
        
        this.separatorLabel = new Label(container, SWT.NONE);
        
        this.ackModeLabel = instance.createLabel(container, Messages.RFCBAPI_LISTENER_ACK_MODE, false);
        this.ackModeViewer = instance.createComboViewer(container, this.ackModeLabel);
        GridData ac = new GridData();
        ac.widthHint = 100;
        this.ackModeViewer.getControl().setLayoutData(ac);
        ackModeViewer.setContentProvider(new ArrayContentProvider());
        ackModeViewer.setInput(new String[]{"Auto","Client"});
        
        new Label(container, SWT.NONE);
    
		return container;
	}
	
	/**
	 * Does nothing when the activity has no internal configuration. Otherwise it fills the input,
	 * output and error XSD element names from one pattern: base URI plus shortName, "/",
	 * operationName, "##" and a suffix. The input element gets the RfcResponse suffix, the output
	 * element RfcRequest and the error element SAPSystemException, and the listener's connection
	 * reference name is set to shortName.
	 */
	private void updateInternalConfig(final SAPActivity activity , final String shortName)
    {
    	InternalConfiguration config = activity.getInternalConfig();
    	if(config != null)
    	{
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(config);
			if (editingDomain == null) 
			{
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			SAPEMFUtil.execute(false, editingDomain,new RecordingCommand() {
				
				@Override
				protected void doExecute() {
					
					String targetNS = null;
                    String prefix = null;
					
					EAttribute ea = InternalizationPackage.eINSTANCE.getInternalConfiguration_InputXsdElement();
                    EAttribute eaOutputXsdElem = InternalizationPackage.eINSTANCE.getInternalConfiguration_OutputXsdElement();
                    EAttribute eaErrXsdElem = InternalizationPackage.eINSTANCE.getInternalConfiguration_ErrorXsdElement();
                    
                    prefix = "RfcResponse";
                    targetNS = "http://www.tibco.com/xmlns/sap/" + shortName + "/" + operationName + "##" + prefix;
                    String EISRequestValue = targetNS;
                    
                    prefix = "RfcRequest";
                    targetNS = "http://www.tibco.com/xmlns/sap/" + shortName + "/" + operationName + "##" + prefix;
                    String EISResponseValue = targetNS;
                    
                    prefix = "SAPSystemException";
                    targetNS = "http://www.tibco.com/xmlns/sap/" + shortName + "/" + operationName + "##" + prefix;
                    String ErrorMessageValue = targetNS;
                    
					config.eSet(ea, EISRequestValue);
					config.eSet(eaOutputXsdElem, EISResponseValue);
					config.eSet(eaErrXsdElem, ErrorMessageValue);
					
					EAttribute ea2 = InternalizationPackage.eINSTANCE.getRFCListener_ConnRefName();
					((RFCListener)config).eSet(ea2, shortName);
				}
				
			});
    	}
    }
	
	/**
	 * Sets the listener's bLastForOutput flag to true when an internal configuration exists.
	 * RequestResponseServerSignature reads this flag, wraps the output element afresh and then
	 * resets it to false.
	 */
	private void setLastForOutput(final SAPActivity activity )
    {
    	InternalConfiguration config = activity.getInternalConfig();
    	if(config != null)
    	{
			TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(config);
			if (editingDomain == null) 
			{
				editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			SAPEMFUtil.execute(false, editingDomain,new RecordingCommand() 
			{
				protected void doExecute() 
				{
					EAttribute ea = InternalizationPackage.eINSTANCE.getRFCListener_BLastForOutput();
					config.eSet(ea, true);
				}
				
			});
    	}
    }
	
	
}
