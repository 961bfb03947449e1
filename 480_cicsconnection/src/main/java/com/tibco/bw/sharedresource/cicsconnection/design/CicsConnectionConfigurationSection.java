/*
 * Builds the editor section for a CICS connection shared resource, binds it to the model and runs
 * a connectivity test from it. createChildControl lays out several parts: a connection-type radio
 * group, a shared connection group, a group for direct CICS settings, a group for gateway (CTG)
 * settings, then a test button and its read-only output box. initBindings then ties each widget to
 * one attribute of the CicsConnection input. Each time the connection-type value passes through
 * its binding, updateLabels retexts the shared labels, shows one type-specific group, and the
 * owning page is told whether to show its pooling and TLS groups. The test button reads the
 * current model and either pings the region through the miniclient Connection, optionally over
 * TLS, or flows a list-systems request and an echo ECI request through a JavaGateway, writing the
 * outcome to the output box. initBindings uses widget fields that only createChildControl assigns,
 * so createChildControl must run first.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import com.ibm.ctg.client.ECIRequest;
import com.ibm.ctg.client.JavaGateway;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.cicsconnection.miniclient.Connection;
import com.tibco.bw.sharedresource.cicsconnection.miniclient.RQINMsg;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;
import com.tibco.bw.sharedresource.cicsconnection.model.region.ConnectionType;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class CicsConnectionConfigurationSection 
    extends AbstractBWSharedResourceSection
{
    /**
     * Form hosting the section; it is reflowed after layout and after every group show or hide so
     * the scrolled area resizes to fit.
     */
    private ScrolledForm scrolledForm;
    
    /**
     * Each binding field wraps one widget so initBindings can attach it to one model attribute;
     * all stay null until createChildControl runs.
     */
    private SRAttributeBindingField hostField;
    private SRAttributeBindingField portField;
    private SRAttributeBindingField altHostsField;
    private SRAttributeBindingField userIdField;
    private SRAttributeBindingField passwordField;
    private SRAttributeBindingField soLingerField;
    private SRAttributeBindingField clearCredField;
    private SRAttributeBindingField tranNameField;
    private SRAttributeBindingField ctgServerField;
    private SRAttributeBindingField ctgTimeoutField;
    
    /**
     * Charset picker filled from getCharsets; it has no binding field and is bound through its
     * control.
     */
    private CustomComboViewer charSetViewer;
    
    /**
     * Radio group over the ConnectionType values; its binding strategy drives updateLabels and the
     * page's pooling and TLS groups.
     */
    private RadioGroupViewer connTypeViewer;
    
    private Button testButton;
    /**
     * Read-only result box; the test listener clears it at the start of each run and then writes
     * one result or error message.
     */
    private Text outputText;
    
    /**
     * The direct-CICS and gateway groups are shown one at a time by updateLabels, while
     * connectionGroup stays visible for both types.
     */
    private Group cicspiGroup;
    private Group ctgGroup;
    private Group connectionGroup;

    /**
     * Kept as fields because updateLabels changes their text and tooltips when the connection type
     * changes.
     */
    private Label hostLabel;
    private Label portLabel;
    private Label tranNameLabel;
    
    private Text hostText;
    private Spinner portSpinner;
    private Text tranNameText;
    
    /**
     * Owning page, which receives setPoolingGroup and setTlsGroup calls whenever the connection
     * type value is set.
     */
    private CicsConnectionPage page;
    
    /**
     * Only stores the page and form; no widget exists until createChildControl is called.
     */
    public CicsConnectionConfigurationSection(final CicsConnectionPage page, final ScrolledForm scrolledForm)
    {
        super();
        this.scrolledForm = scrolledForm;
        this.page = page;
    }
   
    /**
     * {@inheritDoc}
     */
    @Override
    public String getSectionHeaderLabel()
    {
        return "Connection Configuration";
    }
   
    /**
     * {@inheritDoc}
     */
    @Override
    protected void createChildControl(final FormToolkit toolkit, final Composite parent)
    {
        // Each row follows the pattern of a label created first and its widget second, and the
        // widget is then wrapped in a binding field of the matching primitive type.
        BWFieldFactory factory = BWFieldFactory.getInstance();
                
        toolkit.createLabel(parent, Messages.pluginCicspiCicsOrCtg);
        connTypeViewer = factory.createRadioGroupViewer(parent);
        connTypeViewer.setContentProvider(new EnumeratorContentProvider());
        connTypeViewer.setLabelProvider(new ConnTypeLabelProvider());
        connTypeViewer.getControl().setToolTipText(Messages.pluginCicspiCicsOrCtgTooltip);
        // The enum class itself is the viewer input handed to EnumeratorContentProvider; the
        // chosen value is bound later in initBindings.
        connTypeViewer.setInput(ConnectionType.class);
            
        // Shared group for host, port, user id, password and transaction name; its host, port and
        // transaction labels are the ones updateLabels retexts per type.
        connectionGroup = createGroup(null, parent);

        hostLabel = toolkit.createLabel(connectionGroup, Messages.pluginCicspiConnectionHost);
        hostText = factory.createTextBox(connectionGroup);
        hostText.setToolTipText(Messages.pluginCicspiConnectionHostTooltip);
        hostField = BWFieldFactory.getInstance().createSRAttributeBindingField(connectionGroup, hostText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        portLabel = toolkit.createLabel(connectionGroup, Messages.pluginCicspiConnectionPort);
        portSpinner = factory.createSpinner(connectionGroup, 1, SWT.BORDER);
        portSpinner.setMinimum(0);
        portSpinner.setMaximum(65535);  // 16 bit max
        portSpinner.setToolTipText(Messages.pluginCicspiConnectionPortTooltip);
        // Bound as an integer attribute, so the spinner value, limited to 0 through 65535 above,
        // is stored directly as the model's port.
        portField = BWFieldFactory.getInstance().createSRAttributeBindingField(connectionGroup, portSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        toolkit.createLabel(connectionGroup, Messages.pluginCicspiConnectionUserid);
        Text userIdText = factory.createTextBox(connectionGroup);
        userIdText.setToolTipText(Messages.pluginCicspiConnectionUseridTooltip);
        userIdField = BWFieldFactory.getInstance().createSRAttributeBindingField(connectionGroup, userIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        toolkit.createLabel(connectionGroup, Messages.pluginCicspiConnectionPassword);
        PasswordField passwordText = factory.createPasswordField(connectionGroup);
        passwordText.setToolTipText(Messages.pluginCicspiConnectionPasswordTooltip);
        passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(connectionGroup, passwordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        
        tranNameLabel = toolkit.createLabel(connectionGroup, Messages.pluginCicspiConnectionTranName);
        tranNameText = factory.createTextBox(connectionGroup);
        tranNameText.setToolTipText(Messages.pluginCicspiConnectionTranNameTooltip);
        tranNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(connectionGroup, tranNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        // Settings used only by direct CICS connections; updateLabels hides this group when the
        // type is not CICS.
        cicspiGroup = createGroup(null, parent);
        
        toolkit.createLabel(cicspiGroup, Messages.pluginCicspiConnectionAltHosts);
        Text altHostsText = factory.createTextBox(cicspiGroup);
        altHostsText.setToolTipText(Messages.pluginCicspiConnectionAltHostsTooltip);
        altHostsField = BWFieldFactory.getInstance().createSRAttributeBindingField(cicspiGroup, altHostsText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        toolkit.createLabel(cicspiGroup, Messages.pluginCicspiConnectionCharSet);
        charSetViewer = factory.createComboViewer(cicspiGroup);
        charSetViewer.setContentProvider(new ArrayContentProvider());
        // Choices are limited to JVM charset names starting with IBM; see getCharsets.
        charSetViewer.setInput(getCharsets());
        
        toolkit.createLabel(cicspiGroup, Messages.pluginCicspiConnectionSoLinger);
        Spinner soLingerSpinner = factory.createSpinner(cicspiGroup, 1, SWT.BORDER);
        soLingerSpinner.setMinimum(0);
        soLingerSpinner.setMaximum(255);  // 8 bit max
        soLingerSpinner.setToolTipText(Messages.pluginCicspiConnectionSoLingerTooltip);
        soLingerField = BWFieldFactory.getInstance().createSRAttributeBindingField(cicspiGroup, soLingerSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

        toolkit.createLabel(cicspiGroup, Messages.pluginCicspiConnectionClearTextCredentials);
        Button clearCredButton = factory.createCheckBox(cicspiGroup);
        clearCredButton.setToolTipText(Messages.pluginCicspiConnectionClearTextCredentialsTooltip);
        clearCredField = BWFieldFactory.getInstance().createSRAttributeBindingField(cicspiGroup, clearCredButton, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        
        // Settings used only by gateway connections; updateLabels shows this group only when the
        // type is not CICS.
        ctgGroup = createGroup(null, parent);

        toolkit.createLabel(ctgGroup, Messages.pluginCtgServer);
        Text ctgServerText = factory.createTextBox(ctgGroup);
        ctgServerText.setToolTipText(Messages.pluginCtgServerTooltip);
        ctgServerField = BWFieldFactory.getInstance().createSRAttributeBindingField(ctgGroup, ctgServerText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        toolkit.createLabel(ctgGroup, Messages.pluginCtgSocketTimeout);
        Spinner ctgTimeoutSpinner = factory.createSpinner(ctgGroup, 1, SWT.BORDER);
        ctgTimeoutSpinner.setMinimum(0);
        ctgTimeoutSpinner.setToolTipText(Messages.pluginCtgSocketTimeoutTooltip);
        ctgTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(ctgGroup, ctgTimeoutSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        
        createTestButton(parent, factory);
        
        // Recompute the scrolled form's size once all groups, the button and the output box have
        // been added.
        scrolledForm.reflow(true);
    }
    
    /**
     * {@inheritDoc}
     * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection#initBindings()
     */
    @Override
    protected void initBindings()
    {
        // One strategy object serves both directions of the connection-type binding, so its doSet
        // hook runs whenever the value is set on either side.
        UpdateValueStrategy updateTarget = new UpdateValueStrategy()
        {
            @Override
            protected IStatus doSet(IObservableValue observableValue, Object value)
            {
                // A CICS value gives the direct-CICS labels and group; any other value, including
                // null, gives the CTG labels and group. The pooling and TLS groups are shown only
                // for CTG, so a null value hides them.
                updateLabels(ConnectionType.CICS.equals(value));
                page.setPoolingGroup(ConnectionType.CTG.equals((ConnectionType) value));
                page.setTlsGroup(ConnectionType.CTG.equals((ConnectionType) value));
                // The visual changes happen before the value is stored, and they follow the
                // incoming value rather than the previous one.
                return super.doSet(observableValue, value);
            }
        };

        // The input is cast to CicsConnection, and each bind below pairs one widget with one EMF
        // attribute literal.
        CicsConnection config = (CicsConnection) getInput();
        getBindingManager().bind(hostField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__HOST);
        getBindingManager().bind(portField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__PORT);
        getBindingManager().bind(altHostsField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS);
        getBindingManager().bind(userIdField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__USERID);
        getBindingManager().bind(passwordField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__PASSWORD);
        // The combo viewer has no binding field, so its underlying control is bound directly.
        getBindingManager().bind(charSetViewer.getControl(), config, CicsconnectionPackage.Literals.CICS_CONNECTION__CHAR_SET);
        getBindingManager().bind(soLingerField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__SO_LINGER);
        getBindingManager().bind(clearCredField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__CLEAR_CRED);
        getBindingManager().bind(tranNameField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__TRAN_NAME);
        // Passing updateTarget as both strategies routes every connection-type change, from the
        // model or from the user, through the doSet hook above.
        getBindingManager().bindCustomViewer(connTypeViewer, config, CicsconnectionPackage.Literals.CICS_CONNECTION__CON_TYPE, updateTarget, updateTarget);
        getBindingManager().bind(ctgServerField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_SERVER);
        getBindingManager().bind(ctgTimeoutField, config, CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_TIMEOUT);
    }

    /**
     * Creates a group that spans two columns of the parent, fills both directions and reuses the
     * parent's layout object so its label and widget rows line up with the parent's. A null or
     * empty title leaves the group untitled; all three callers here pass null.
     */
    private Group createGroup(final String title, final Composite parent)
    {
        Group group = new Group(parent, SWT.NONE);
        if (title != null && !title.equals(""))
        {
            group.setText(title);
        }
        // GridData is required here because setGroupVisible later casts this layout data to
        // GridData to set exclude.
        GridData layout = new GridData(GridData.FILL_BOTH);
        layout.horizontalSpan = 2;
        group.setLayoutData(layout);
        group.setLayout(parent.getLayout());
        return group;
    }
    
    /**
     * Creates the test button, attaches its listener and only then creates outputText; the
     * listener reaches outputText only when clicked, after the box exists.
     */
    private void createTestButton(final Composite parent, final BWFieldFactory factory)
    {
        testButton = BWFieldFactory.getInstance().createButton( parent, Messages.pluginCicspiConnectionTestButton, Messages.pluginCicspiConnectionTestButtonTooltip, null);
        testButton.addSelectionListener(new SelectionAdapter()
        {
            @Override
            public void widgetSelected(SelectionEvent e)
            {
                // Earlier results are cleared before either test branch writes its message.
                outputText.setText("");
                
                String tribcTlsConfiguration = null;
                SSLSocketFactory socketFactory = null;
                CicsConnection config = (CicsConnection) getInput();
                // A CICS value runs the direct miniclient ping, and every other value, including
                // null, runs the gateway test.
                if (ConnectionType.CICS.equals(config.getConType()))
                {
                    // perform cics connectivity test
                    Connection cics = null;
                    // With TLS on, the TLS configuration URI is read from the resource's identity
                    // set and resolved to an IdentityTrust. Its SSLContext socket factory then
                    // goes to Connection, and any missing step writes a message and ends the test.
                    if (config.isTLS())
                    {
                        try
                        {
                            // Walks the first identity set, its first group entry as an IntentMap,
                            // that map's first qualifier and the qualifier's group; an empty list
                            // or a wrong type throws and is caught below.
                            List identityRefs = (((IntentMap)getNamedResource().getIdentitySet().get(0)
                                    .getGroup()
                                    .get(0)
                                    .getValue()).getQualifier()
                                    .get(0))
                                    .getGroup();
                            // The URI of the first identity reference names the TLS configuration;
                            // when it is null no socket factory is built and the ping proceeds
                            // with a null factory.
                            tribcTlsConfiguration = ((IdentityReferenceType)((FeatureMap.Entry)identityRefs.get(0)).getValue()).getURI();
                            if (tribcTlsConfiguration != null)
                            {
                                final IdentityTrust trust = SSLUtils.createIdentityTrust(getNamedResource(), tribcTlsConfiguration);
                                if (trust == null)
                                {
                                    outputText.setText("TLS Configuration " + tribcTlsConfiguration + " not found");
                                    return;
                                }

                                final SSLContext context = trust.getSSLContext();
                                if (context == null)
                                {
                                    outputText.setText("Failed to acquire a security context for " + tribcTlsConfiguration);
                                    return;
                                }
     
                                socketFactory = context.getSocketFactory();
                                if (socketFactory == null)
                                {
                                    outputText.setText("Failed to acquire an SSLContextFactory context for " + tribcTlsConfiguration);
                                    return;
                                }
                            }
                        }    
                        catch (Exception ex)
                        {
                            // Any failure while resolving TLS, such as an index or cast error on
                            // the identity structure, shows its message and skips the ping.
                            outputText.setText(ex.getLocalizedMessage());
                            return;
                        }
                    }
                    
                    try
                    {
                        // Connection takes the model and the socket factory, which is null without
                        // TLS, and the text returned by cicsPingTib is shown as-is.
                        cics = new Connection((CicsConnection) getInput(), socketFactory);
                        outputText.setText(cics.cicsPingTib());
                    } 
                    catch (IOException ex)
                    {
                        outputText.setText(ex.getLocalizedMessage());
                    }
                    finally
                    {
                        // Closed in finally so that a failed ping still releases a connection once
                        // it has been created.
                        if (cics != null)
                        {
                            cics.close();
                            cics = null;
                        }
                    }
                } 
                else // ConnectionType.CTG.equals(config.getConType())
                {
                    // perform CICS (CTG) connectivity test
                    JavaGateway gateway = null;
                    outputText.setText("");
                    String session = "";
                    Connection ctg = null;
                    try
                    {
                        // On the gateway path, Connection is given no socket factory and supplies
                        // host, port, server, user, password, transaction and keystore values from
                        // the model, while JavaGateway carries the calls.
                        ctg = new Connection(config, null);
                        
                        if (config.isTLS())
                        {
                            String url = "ssl://" + ctg.getHost() + ":" + ctg.getPort();
                            Properties properties = new Properties();
                            properties.setProperty("JavaGateway.SSL_PROP_KEYRING_CLASS", ctg.getKeystore());
                            properties.setProperty("JavaGateway.SSL_PROP_KEYRING_PW", ctg.getCtgKeystorePwd());
                            if (ctg.getCiphers() != null)
                            {
                                properties.setProperty("JavaGateway.SSL_PROP_CIPHER_SUITES", ctg.getCiphers());
                            }
                            
                            gateway = new JavaGateway(url, ctg.getPort(), properties);
                            // The list of systems defined on the gateway is placed first in the
                            // output, with the configured server marked.
                            session += getSystemList(gateway, ctg.getCtgServer());
                    
                            /* create an ECI Server Ping end-point request */
                            RQINMsg requestMsg = Connection.getEchoRqpr(ctg.getUserid());
                            ctg = new Connection((CicsConnection) getInput(), null);
                            
                            // The echo message built for the configured user id becomes the
                            // COMMAREA of a synchronous ECI call to program SXNCECHO under the
                            // configured transaction, in a new unit of work.
                            ECIRequest request = new ECIRequest(ECIRequest.ECI_SYNC, ctg.getCtgServer(), ctg.getUserid(), ctg.getPassword(), "SXNCECHO", ctg.getTran(), requestMsg.getBytes(), requestMsg.getLength(),  ECIRequest.ECI_NO_EXTEND, ECIRequest.ECI_LUW_NEW);
                            gateway.flow(request);
 
                            // RC 0 means the program returned, and its COMMAREA bytes are decoded
                            // with the IBM037 EBCDIC charset and appended after the system list.
                            if (request.getRc() == 0)
                            {
                                String tcicssoft = new String(request.Commarea, "IBM037");
                                outputText.setText(session + tcicssoft);
                            }
                            else if ("AEI0".equals(request.Abend_Code))
                            {
                                // An AEI0 abend is reported as a reached gateway whose echo
                                // program is not installed, rather than as a failure.
                                outputText.setText(session + "CTG gateway call succeeded but the requested program: " 
                                        + "SXNCECHO"
                                        + " was not installed.  This is normal if the Tibco host components have not been installed.");
                            }
                            else
                            {
                                // Any other outcome shows the ECI, gateway and CICS return code
                                // strings together with the abend code.
                                outputText.setText(session + "CTG gateway call failed with RC: " + request.getRcString()
                                        + " and gateway RC: " + request.getGatewayRcString()
                                        + " and CICS RC: " + request.getCicsRcString()
                                        + " with abend code: " + request.Abend_Code);
                            }
                        } 
                        else                            
                        {
                            String url = "tcp://" + ctg.getHost() + ":" + ctg.getPort();
                            gateway = new JavaGateway(url, ctg.getPort());
                            session += getSystemList(gateway, ctg.getCtgServer());
                        
                            /* create an ECI Server Ping end-point request */
                            RQINMsg requestMsg = Connection.getEchoRqpr(ctg.getUserid());
                            ctg = new Connection((CicsConnection) getInput(), null);
                            
                            ECIRequest request = new ECIRequest(ECIRequest.ECI_SYNC, ctg.getCtgServer(), ctg.getUserid(), ctg.getPassword(), "SXNCECHO", ctg.getTran(), requestMsg.getBytes(), requestMsg.getLength(),  ECIRequest.ECI_NO_EXTEND, ECIRequest.ECI_LUW_NEW);
                            gateway.flow(request);

                            if (request.getRc() == 0)
                            {
                                String tcicssoft = new String(request.Commarea, "IBM037");
                                
                                outputText.setText(session + tcicssoft);
                            }
                            else if ("AEI0".equals(request.Abend_Code))
                            {
                                outputText.setText(session + "CTG gateway call succeeded but the requested program: " 
                                        + "SXNCECHO"
                                        + " was not installed.  This is normal if the Tibco host components have not been installed.");
                            }
                            else
                            {
                                outputText.setText(session + "CTG gateway call failed with RC: " + request.getRcString()
                                        + " and gateway RC: " + request.getGatewayRcString()
                                        + " and CICS RC: " + request.getCicsRcString()
                                        + " with abend code: " + request.Abend_Code);
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        // Exceptions from building the Connection, opening the gateway or flowing
                        // either request all end here with one message.
                        outputText.setText("CTG gateway call failed for reason: " + ex.getLocalizedMessage());
                    }
                    catch (Throwable t)
                    {
                        // Throwables that are not exceptions, such as Errors, are shown the same
                        // way instead of escaping the listener.
                        outputText.setText("CTG gateway call failed for reason: " + t.getLocalizedMessage());
                    }
                    finally
                    {
                        // The gateway is closed only if it exists and is open; an exception from
                        // close is swallowed, so the message already shown stays in place.
                        if (gateway != null && gateway.isOpen())
                        {
                            try
                            {
                                gateway.close();
                            }
                            catch (Exception ex)
                            {}
                        }
                    }
                }                
            }
            
            // Flows a list-systems request through the open gateway and formats the names as one
            // comma-separated line ending in a newline, with the configured server marked by an
            // asterisk. For example, systems A and B with ctgServer B give "A,B*,\n". A nonzero RC
            // returns an empty string so the echo result still shows, and an empty list returns a
            // fixed notice.
            private String getSystemList(JavaGateway gateway, String ctgServer) throws Exception
            {
                ECIRequest request = ECIRequest.listSystems(20);
                gateway.flow(request);

                if (request.getRc() != 0)
                {
                    return "";
                }
                else if (request.SystemList.isEmpty())
                {
                    return "No CICS servers have been defined on this gateway\n";
                }
                
                String systems = "";                
                for (Object system : request.SystemList)
                {
                    String systemStr = system.toString();
                    // This is an exact, case-sensitive match, and a null server marks nothing.
                    if (ctgServer != null && ctgServer.equals(systemStr))
                    {
                        systems += systemStr + "*,"; // mark the server
                    }
                    else
                    {
                        systems += systemStr + ",";
                    }
                }
                systems += "\n";
                
                return systems;
            }
        });
        
        // Created after the button and its listener; outputText is first dereferenced only inside
        // widgetSelected.
        outputText = factory.createDescriptionTextBox( parent, false );
        outputText.setToolTipText("");
        outputText.setEditable(false );
    }

    
    /**
     * Retexts the shared host, port and transaction labels and tooltips for the chosen type, then
     * shows exactly one of the two type-specific groups. It is called from the connection-type
     * binding strategy, so it needs createChildControl to have created these widgets.
     */
    private void updateLabels(final boolean isCics)
    {
        if (isCics)
        {
            hostLabel.setText(Messages.pluginCicspiConnectionHost);
            portLabel.setText(Messages.pluginCicspiConnectionPort);
            tranNameLabel.setText(Messages.pluginCicspiConnectionTranName);

            hostText.setToolTipText(Messages.pluginCicspiConnectionHostTooltip);
            portSpinner.setToolTipText(Messages.pluginCicspiConnectionPortTooltip);
            tranNameText.setToolTipText(Messages.pluginCicspiConnectionTranNameTooltip);
        }
        else
        {
            hostLabel.setText(Messages.pluginCtgHost);
            portLabel.setText(Messages.pluginCtgPort);
            tranNameLabel.setText(Messages.pluginCtgTranName);

            hostText.setToolTipText(Messages.pluginCtgHostTooltip);
            portSpinner.setToolTipText(Messages.pluginCtgPortTooltip);
            tranNameText.setToolTipText(Messages.pluginCtgTranNameTooltip);
        }
        // Each setGroupVisible call reflows the form, so a type change reflows it twice.
        setGroupVisible(cicspiGroup, isCics);
        setGroupVisible(ctgGroup, !isCics);
    }
    
    /**
     * Hides or shows the group and also sets GridData.exclude, so that a hidden group takes no
     * space in the layout. The reflow then resizes the scrolled form to match.
     */
    private void setGroupVisible(final Group group, final boolean visible)
    {
        group.setVisible(visible);
        ((GridData)group.getLayoutData()).exclude = !visible;
        scrolledForm.reflow(true);
    }

    /**
     * Returns every JVM charset name that starts with IBM (case-sensitive), in the sorted key
     * order of Charset.availableCharsets. For example, IBM037 is kept and UTF-8 is dropped, and
     * the array is empty if the JVM has no such charsets.
     */
    private String[] getCharsets()
    {
        SortedMap scm = Charset.availableCharsets();
        List valid = new LinkedList();
        Set keys = scm.keySet();
        for (Object o : keys)
        {
            String s = (String)o;
            if (s.startsWith("IBM"))
            {
                valid.add(s);
            }
        }
        
        // Copies the filtered names into an array sized to their count, the form
        // ArrayContentProvider takes as the combo's input.
        String[] strings = new String[valid.size()];
        int i = 0;
        Iterator si = valid.iterator();
        while (si.hasNext())
        {
            strings[i] = (String)si.next();
            i++;
        }
        
        return strings;
    }
}
