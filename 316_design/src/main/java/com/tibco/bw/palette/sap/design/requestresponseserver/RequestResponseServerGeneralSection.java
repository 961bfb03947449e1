/*
 * Builds the general property section of a RequestResponseServer activity, with an SAP connection
 * property field, a read-only RFC/BAPI name and a Fetch button. initBindings binds the connection
 * reference and the operation name to the model and restricts the connection chooser to enabled
 * SAP connections. On Fetch, the configured connection property is resolved to its shared resource
 * and a selection dialog is opened. The chosen function name is stored on the section, and then
 * one recording command writes the request, response and error element names and the connection
 * name into the internal configuration, sets the operation and marks the configuration as last for
 * output.
 */
package com.tibco.bw.palette.sap.design.requestresponseserver;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class RequestResponseServerGeneralSection extends AbstractBWTransactionalSection implements SAPConstants{

    // QName of SAP Shared Resource.
    public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection",
            "SAPConnection");
    /**
     * Bound to the activity's connection reference, and its default property prefix is
     * sapConnection.
     */
    private PropertyField connectionProperty;
    protected Button oneWay;
    //Selection of RFC or Bapi's
    private Text operationText;
    //Attribute binding field for Text
    private AttributeBindingField attributeField;
    //RequestResponseServer model object
    private RequestResponseServer server;
    //RFC name with / replaced by __SLASH__
    private String abapName;
    
    
    @Override
    protected Class<?> getModelClass() {
        return RequestResponseServer.class;
    }

    @Override
    protected void initBindings() {
        final RequestResponseServer requestResponseServer = (RequestResponseServer) getInput();
        // Only the target-to-model direction gets a strategy here; the model-to-target strategy is
        // passed as null.
        getBindingManager().bind(this.connectionProperty,
                SapPackage.Literals.REQUEST_RESPONSE_SERVER__CONNECTION_REFERENCE, getInput(),
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        getBindingManager().bind(this.operationText, requestResponseServer,
                SapPackage.Literals.REQUEST_RESPONSE_SERVER__OPERATION);

        // Filters the shared-resource chooser so that only SAPConnection resources accepted by
        // DataFormatSharedResourceViewerFilter are offered.
        DataFormatSharedResourceViewerFilter viewerFilter = new DataFormatSharedResourceViewerFilter(requestResponseServer);
        this.connectionProperty.addSharedResourceViewerFilter(viewerFilter);
    }

    
    @Override
    protected Composite doCreateControl(Composite mainComposite) {
                
        final Composite generalComposite = BWFieldFactory.getInstance().createComposite(mainComposite, 3);
        //Label for Connection
        BWFieldFactory.getInstance().createLabel(generalComposite, Messages.REQUESTRESPONSESERVER_SAPCONNECTION, true);
        //Property field for Connection
        this.connectionProperty = BWFieldFactory.getInstance().createPropertyField(generalComposite, "Property",
                SHAREDRESOURCE_QNAME);
        connectionProperty.setDefaultPropertyPrefix("sapConnection");
        
        // Empty label that fills the third column of the three-column grid, so the RFC/BAPI label
        // starts on a new row.
        new Label(generalComposite, SWT.NONE);
        //Label for Input parameter type
        BWFieldFactory.getInstance().createLabel(generalComposite, "RFC/BAPI :", true);
        this.operationText = BWFieldFactory.getInstance().createTextBox(generalComposite);
        // Disabled, so the operation name can only change through the Fetch button.
        this.operationText.setEnabled(false);
        //Fetch Button
        final Button fetchButton = BWFieldFactory.getInstance().createButton(generalComposite, Messages.SAP_RR_Fetch_Function_Label, Messages.SAP_RR_Fetch_Function_Label, null);
        fetchButton.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent event) {
                
                // The input is read at click time, so the fetch uses whatever activity the section
                // currently shows.
                RequestResponseServerGeneralSection.this.server = (RequestResponseServer) getInput();
                final String connectionReference = RequestResponseServerGeneralSection.this.server.getConnectionReference();
                ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(RequestResponseServerGeneralSection.this.server, connectionReference);
                // A missing property or a null or empty default value means no connection is
                // chosen, and an error dialog is shown without opening the fetch dialog.
                if (processProperty == null || processProperty.getDefaultValue() == null || processProperty.getDefaultValue().isEmpty()) {
                    MessageDialog.openError(fetchButton.getShell(),
                            "SAP Connection not Configured",
                            "Please configure the activity with a SAP Connection Shared Resource");
                    return;
                }
                
                // The property's default value names the shared resource, and it is resolved here
                // to the NamedResource that holds the SAPConnection configuration.
                NamedResource namedResource = (NamedResource) (ModelHelper.INSTANCE.getNamedResource(RequestResponseServerGeneralSection.this.server, processProperty.getDefaultValue()));
                if (namedResource == null) {
                    MessageDialog.openError(fetchButton.getShell(),
                            "SAP Connection not Configured",
                            "Please configure the activity with a SAP Connection Shared Resource");
                    return;
                }
                String name = namedResource.getName();
                // Keeps the text after the last dot; for example, a name like a.b.SAPConn gives
                // SAPConn, and a name with no dot is kept whole because lastIndexOf returns -1 and
                // the substring starts at 0.
                final String shortName = name.substring(name.lastIndexOf(".") + 1);
                SAPConnection srConfig = (SAPConnection) namedResource.getConfiguration();
                //Invoke the new RFC/BAPI fetch function selection wizard.
                final SAPRfcDialog dialog = new SAPRfcDialog(generalComposite.getShell(), new LabelProvider(),
                		shortName, RequestResponseServerGeneralSection.this.server);
                // When initialize returns false, the fetch stops without opening the dialog.
                if (!(dialog.initialize(srConfig))) {
                    return;
                }
                dialog.setModel(RequestResponseServerGeneralSection.this.server);
                Object[] results = null;
                // Zero is the OK return code of a JFace window, so a cancelled dialog changes
                // nothing.
                if (dialog.open() == 0) {
                    results = dialog.getResult();
                    String abapName;
                    // Only the first selected result is used, and any result that is not a
                    // BapiObject is treated as an RFC.
                    Object sapElement = results[0];
                    if (sapElement instanceof BapiObject) {
                        abapName = ((BapiObject) sapElement).getAbapName();
                    } else {
                        abapName = ((RFC) sapElement).getRfcName();
                    }
                    StringBuffer abapVal = new StringBuffer();
                    // Every slash is replaced, so a name like /ABC/FUNC becomes
                    // __SLASH__ABC__SLASH__FUNC before it is stored.
                    if (abapName.indexOf("/") != -1) {
                        abapName = abapName.replace("/", "__SLASH__");
                        abapVal.append(abapName);
                        RequestResponseServerGeneralSection.this.abapName = abapVal.toString();
                    } else {
                        RequestResponseServerGeneralSection.this.abapName = abapName;
                    }
                    
                    //Setting the fetched RFC/BAPI name to Operation attribute.
                    TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(RequestResponseServerGeneralSection.this.server);
                    // Falls back to the shared editing domain when the working copy has none.
                    if (editingDomain == null) {
                        editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
                    }
                    SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
                        @Override
                        protected void doExecute() {
                            // This works only because this.abapName was set just above, since
                            // updateInternalConfig builds its element names from that field and
                            // not from a parameter.
                            updateInternalConfig(RequestResponseServerGeneralSection.this.server, shortName);
                            EAttribute serverOperation = (EAttribute) SapPackage.eINSTANCE
                                    .getRequestResponseServer_Operation();
                            
                            RequestResponseServerGeneralSection.this.server.eSet(serverOperation, RequestResponseServerGeneralSection.this.abapName);
                            // Runs after the operation is set, and it flags the internal
                            // configuration as last for output.
                            markLastForOutput(RequestResponseServerGeneralSection.this.server);
                        }
                    });
                    
                }
            }
        });
        return generalComposite;
    }
    
    // Shared Resource viewerFilter for sap SAPConnection
    public class DataFormatSharedResourceViewerFilter extends SharedResourceViewerFilter {

        /**
         * The constructor passes the activity to the base filter.
         */
        public DataFormatSharedResourceViewerFilter(EObject object) {
            super(object);
        }

        @Override
        protected boolean accept(NamedResource sharedResource) {
            // Shared resources with no configuration, or with one whose isS_enabled is false, are
            // rejected.
            SAPConnection resource = (SAPConnection) sharedResource.getConfiguration();
            if (resource != null && resource.isS_enabled()) {
                return true;
            }
            return false;
        }
    }
    
    //Updating Request, Response and Error Elements in Internal configuration tab.
    
    private void updateInternalConfig(SAPActivity activity, final String connectionName) {
        // Nothing happens when the activity has no internal configuration, so none of the element
        // names are written.
        final InternalConfiguration internalConfig = activity.getInternalConfig();
        
        if (internalConfig != null) {
            TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
                    .getEditingDomain(internalConfig);
            if (editingDomain == null) {
                editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
            }
            SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

                @Override
                protected void doExecute() {

                    // Set the in/out schema elements....
                    EAttribute input = (EAttribute) InternalizationPackage.eINSTANCE
                            .getInternalConfiguration_InputXsdElement();
                    EAttribute output = (EAttribute) InternalizationPackage.eINSTANCE
                            .getInternalConfiguration_OutputXsdElement();
                    EAttribute error = (EAttribute) InternalizationPackage.eINSTANCE
                            .getInternalConfiguration_ErrorXsdElement();
                    
                    // Each element name is built as the fixed SAP namespace, then the connection
                    // short name, a slash, the stored abapName, ## and a fixed local name; for
                    // example, SAPConn with __SLASH__ABC__SLASH__FUNC ends in
                    // SAPConn/__SLASH__ABC__SLASH__FUNC##RfcResponse.
                    String responseElement="http://www.tibco.com/xmlns/sap/" 
                    		+ connectionName + "/"
							+ abapName + "##" + "RfcResponse";
                    String requestElement="http://www.tibco.com/xmlns/sap/" 
                    		+ connectionName + "/"
							+ abapName + "##" + "RfcRequest";
                    String errorElement="http://www.tibco.com/xmlns/sap/" 
                    		+ connectionName + "/"
							+ abapName + "##" + "SAPSystemException";
                    
                    // The input attribute receives the RfcResponse element and the output
                    // attribute receives the RfcRequest element.
                    internalConfig.eSet(input,responseElement);
                    internalConfig.eSet(output,requestElement);
                    internalConfig.eSet(error,errorElement);

                    // The cast to RFCListener relies on the internal configuration being the
                    // RFCListener that the advanced section creates.
                    EAttribute connRefName = (EAttribute) InternalizationPackage.eINSTANCE
                            .getRFCListener_ConnRefName();
                    ((RFCListener) internalConfig).eSet(connRefName, connectionName);
                }
            });
        }
    }
    
    
    //Marks LastOutput field of InternalConfig to true.
    
    private void markLastForOutput(SAPActivity activity) {
        // Nothing is done when there is no internal configuration.
        final InternalConfiguration internalConfig = activity.getInternalConfig();

        if (internalConfig != null) {
            TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil
                    .getEditingDomain(internalConfig);
            if (editingDomain == null) {
                editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
            }
            SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

                @Override
                protected void doExecute() {

                    EAttribute connRefName = (EAttribute) InternalizationPackage.eINSTANCE
                            .getRFCListener_BLastForOutput();
                    // Sets the BLastForOutput attribute of the listener to true.
                    internalConfig.eSet(connRefName, true);
                }
            });
        }
    }

}
