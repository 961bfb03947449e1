/*
 * Builds the form section that edits an MQ connection resource and lets the user test that
 * connection from the designer. createChildControl lays out the widgets in a fixed
 * label-then-field order. initBindings ties each field to an MqConnection feature and turns fields
 * on or off to match the chosen binding. The test button runs a connection attempt and writes the
 * outcome as text into statusText. Each value the test uses goes through getSubstitutedValue, so
 * module property bindings override the model's own values. When a TLS attempt fails with one of
 * two reason codes, the test retries once with each cipher suite the socket factory supports and
 * reports each result.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class MQConnectionConfigurationSection extends AbstractBWSharedResourceSection
{
    /**
     * Each SRAttributeBindingField wraps one widget below so that it can hold either a literal or
     * a property binding; initBindings binds these wrappers, not the raw widgets.
     */
    private SRAttributeBindingField userIdField;
    private SRAttributeBindingField passwordField;
    private SRAttributeBindingField hostField;
    private SRAttributeBindingField portField;
    private SRAttributeBindingField cctUrlField;
    private SRAttributeBindingField queueManagerNameField;
    private SRAttributeBindingField serverChannelField;
    private RadioGroupViewer bindingViewer;
    private RadioGroupViewer hdrCompViewer;
    private RadioGroupViewer msgCompViewer;
    /**
     * Widgets start null and are assigned only by createChildControl, so anything that reads them
     * must run after it.
     */
    private Text cctUrlText = null;
    private Text userIdText = null;
    private PasswordField passwordText = null;
    private Text hostText = null;
    private Spinner portSpinner = null;
    private Text queueManagerNameText = null;
    private Text serverChannelText = null;
    private Button testConnectionButton;
    /**
     * Read-only box that receives every message the connection test produces, success or failure.
     */
    private Text statusText;
        
    public String getSectionHeaderLabel() 
    {
		return "Queue Manager Connection Configuration";
	}

    /**
     * Each text box or spinner is wrapped in a binding field typed to match its model feature
     * (string, integer or password), and these fields are what initBindings binds.
     * createTestControls runs last, so the button and status box sit below the compression
     * choices.
     */
    protected void createChildControl(FormToolkit toolkit, Composite composite)
    {
        BWFieldFactory fieldFactory = BWFieldFactory.getInstance();

        toolkit.createLabel(composite, Messages.pluginBwmqBinding);
        bindingViewer = fieldFactory.createRadioGroupViewer(composite); 
        bindingViewer.setContentProvider(new EnumeratorContentProvider());
        bindingViewer.setLabelProvider(new BindingsLabelProvider());
        bindingViewer.getControl().setToolTipText(Messages.pluginBwmqBindingTooltip);
        // The enum class itself is the viewer input handed to EnumeratorContentProvider; the
        // compression viewers below follow the same pattern.
        bindingViewer.setInput(Binding.class);
        
        toolkit.createLabel(composite, Messages.pluginBwmqCctUrl);
        cctUrlText = fieldFactory.createTextBox(composite);
        cctUrlText.setToolTipText(Messages.pluginBwmqCctUrlTooltip);
        cctUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, cctUrlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        toolkit.createLabel(composite, Messages.pluginBwmqHost);
        hostText = fieldFactory.createTextBox(composite);
        hostText.setToolTipText(Messages.pluginBwmqHostTooltip);
        hostField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, hostText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        toolkit.createLabel(composite, Messages.pluginBwmqPort);
        portSpinner = fieldFactory.createSpinner(composite, 1, 2048);
        // These limits replace whatever range the factory call set, so the spinner ends up
        // accepting 0 to 65535, the span of a TCP port number.
        portSpinner.setMinimum(0);
        portSpinner.setMaximum(65535);
        portSpinner.setToolTipText(Messages.pluginBwmqPortTooltip);
        portField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, portSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        
        toolkit.createLabel(composite, Messages.pluginBwmqUserid);
        userIdText = fieldFactory.createTextBox(composite);
        userIdText.setToolTipText(Messages.pluginBwmqUseridTooltip);
        userIdField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, userIdText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        toolkit.createLabel(composite, Messages.pluginBwmqPassword);
        passwordText = fieldFactory.createPasswordField(composite);
        passwordText.setToolTipText(Messages.pluginBwmqPasswordTooltip);
        passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, passwordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
                
        toolkit.createLabel(composite, Messages.pluginBwmqQueueManagerName);
        queueManagerNameText = fieldFactory.createTextBox(composite);
        queueManagerNameText.setToolTipText(Messages.pluginBwmqQueueManagerNameTooltip);
        queueManagerNameField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, queueManagerNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
    
        toolkit.createLabel(composite, Messages.pluginBwmqServerChannelName);
        serverChannelText = fieldFactory.createTextBox(composite);
        serverChannelText.setToolTipText(Messages.pluginBwmqServerChannelNameTooltip);
        serverChannelField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite, serverChannelText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

        toolkit.createLabel(composite, Messages.pluginBwmqHdrComp);
        hdrCompViewer = fieldFactory.createRadioGroupViewer(composite); 
        hdrCompViewer.setContentProvider(new EnumeratorContentProvider());
        hdrCompViewer.setLabelProvider(new HdrCompLabelProvider());
        hdrCompViewer.getControl().setToolTipText(Messages.pluginBwmqHdrCompTooltip);
        hdrCompViewer.setInput(HeaderCompression.class);

        toolkit.createLabel(composite, Messages.pluginBwmqMsgComp);
        msgCompViewer = fieldFactory.createRadioGroupViewer(composite); 
        msgCompViewer.setContentProvider(new EnumeratorContentProvider());
        msgCompViewer.setLabelProvider(new MsgCompLabelProvider());
        msgCompViewer.getControl().setToolTipText(Messages.pluginBwmqMsgCompTooltip);
        msgCompViewer.setInput(MessageCompression.class);
        
        createTestControls(composite, fieldFactory);
    }
    
    protected void initBindings() 
    {
        // The same strategy object is passed for both directions of the binding viewer, so doSet
        // runs both when the model's binding is loaded into the radio group and when the user
        // picks a radio button. Either way, the enabled fields follow the binding before the value
        // is stored.
        UpdateValueStrategy updater = new UpdateValueStrategy() 
        {
            protected IStatus doSet(IObservableValue observableValue, Object value) 
            { 
                
                // The bound value is expected to be a Binding; the switch reads its integer value.
                Binding b = (Binding)value;
                
                // enable only the fields that apply to the selected binding
                switch (b.getValue())
                {
                    case 0:
                        setFieldEnabled(cctUrlField, false);
                        setFieldEnabled(userIdField, false); 
                        setFieldEnabled(passwordField, false);
                        setFieldEnabled(hostField, false); 
                        setFieldEnabled(portField, false);
                        setFieldEnabled(queueManagerNameField, true);   
                        setFieldEnabled(serverChannelField, false);
                        hdrCompViewer.getControl().setEnabled(false);
                        msgCompViewer.getControl().setEnabled(false);
                        break;
                    case 2:
                        setFieldEnabled(cctUrlField, true);
                        setFieldEnabled(userIdField, true); 
                        setFieldEnabled(passwordField, true);
                        setFieldEnabled(hostField, false); 
                        setFieldEnabled(portField, false);
                        setFieldEnabled(queueManagerNameField, true);   
                        setFieldEnabled(serverChannelField, false);
                        hdrCompViewer.getControl().setEnabled(false);
                        msgCompViewer.getControl().setEnabled(false);
                        break;
                    case 1:
                        setFieldEnabled(cctUrlField, false);
                        setFieldEnabled(userIdField, true); 
                        setFieldEnabled(passwordField, true);
                        setFieldEnabled(hostField, true); 
                        setFieldEnabled(portField, true);
                        setFieldEnabled(queueManagerNameField, false);  
                        setFieldEnabled(serverChannelField, true);
                        hdrCompViewer.getControl().setEnabled(true);
                        msgCompViewer.getControl().setEnabled(true);
                        break;
                    default:
                        // OK -- nothing else to do
                }
               // The default strategy still performs the actual value transfer; the override only
               // adds the enabling side effects.
               return super.doSet(observableValue, value);
            }
        };   

        // All features below bind against this one connection object.
        MqConnection mqc = (MqConnection)getInput();
        
        // Only the binding viewer gets the custom updater; the two compression viewers are bound
        // with the default strategy.
        getBindingManager().bindCustomViewer(bindingViewer, mqc, MqconPackage.Literals.MQ_CONNECTION__BINDING, updater, updater);
        getBindingManager().bind(hostField, mqc, MqconPackage.Literals.MQ_CONNECTION__HOST);
        getBindingManager().bind(portField, mqc, MqconPackage.Literals.MQ_CONNECTION__PORT);
        getBindingManager().bind(userIdField, mqc, MqconPackage.Literals.MQ_CONNECTION__USERID);
        getBindingManager().bind(passwordField, mqc, MqconPackage.Literals.MQ_CONNECTION__PASSWORD);
        getBindingManager().bind(cctUrlField, mqc, MqconPackage.Literals.MQ_CONNECTION__CCT_URL);
        getBindingManager().bind(queueManagerNameField, mqc, MqconPackage.Literals.MQ_CONNECTION__QUEUE_MANAGER_NAME);
        getBindingManager().bind(serverChannelField, mqc, MqconPackage.Literals.MQ_CONNECTION__SERVER_CHANNEL);
        getBindingManager().bindCustomViewer(hdrCompViewer, mqc, MqconPackage.Literals.MQ_CONNECTION__HDR_COMP);
        getBindingManager().bindCustomViewer(msgCompViewer, mqc, MqconPackage.Literals.MQ_CONNECTION__MSG_COMP);
    }

    /**
     * Switches the wrapper and the widget it holds together, so the two never disagree about
     * whether the field is usable.
     */
    private void setFieldEnabled(SRAttributeBindingField field, boolean flag)
    {
        field.setEnabled(flag);
        field.getControl().setEnabled(flag);
    }
    
    /**
     * The listener refers to statusText, which is assigned just after the listener is added; that
     * still happens before any click can fire.
     */
    private void createTestControls(Composite composite, BWFieldFactory fieldFactory)
    {
        testConnectionButton = BWFieldFactory.getInstance().createButton(composite, Messages.pluginBwmqTestConnectionButton, Messages.pluginBwmqTestConnectionButtonTooltip, null);
        testConnectionButton.addSelectionListener(new SelectionAdapter() 
        {
            public void widgetSelected(SelectionEvent e) 
            {
                // The model is read at click time, so the test uses the user's current edits
                // rather than values captured when the section was built.
                MqConnection conn = (MqConnection)getInput();
                SSLSocketFactory sslSocketFactory = null;
                IdentityTrust identity = null;
                try
                {
                    // The TLS identity comes from the first identity set, its first intent map,
                    // that map's first qualifier and that qualifier's first identity reference;
                    // the reference URI names the TLS configuration.
                    if (isTlsEnabled(conn) && getNamedResource().getIdentitySet().size() > 0)
                    {
                        IdentitySet set = getNamedResource().getIdentitySet().get(0);
                        IntentMap map = (IntentMap)set.getGroup().get(0).getValue();
                        Qualifier q = map.getQualifier().get(0);
                        IdentityReferenceType ident = (IdentityReferenceType)q.getGroup().get(0).getValue();
                        String configurationName = ident.getURI();
                        // With no URI, the test goes ahead with a null socket factory and
                        // identity, as if TLS were off.
                        if (configurationName != null)
                        {
                            identity = SSLUtils.createIdentityTrust(getNamedResource(), configurationName);
                            if (identity == null)
                            {
                                statusText.setText("TLS Configuration " + configurationName + " not found");
                                return;
                            }
                            SSLContext sslContext = identity.getSSLContext();
                            if (sslContext == null)
                            {
                                statusText.setText("Failed to acquire a security context for " + configurationName);
                                return;
                            }
                            sslSocketFactory = sslContext.getSocketFactory();
                            if (sslSocketFactory == null)
                            {
                                statusText.setText("Failed to acquire an SSLContextFactory context for " + configurationName);
                                return;
                            }
                        }
                    }
                    // Any failure inside testConnection comes back as a status string, so this
                    // line shows success and failure messages alike.
                    statusText.setText(testConnection(conn, sslSocketFactory, identity));
                }
                catch (Exception e2)
                {
                    // Exceptions that escape testConnection, such as one thrown while
                    // disconnecting in its finally block, are shown here as their localized
                    // message.
                    statusText.setText(e2.getLocalizedMessage());
                }
            }
        });
        statusText = fieldFactory.createDescriptionTextBox(composite, false);
        statusText.setToolTipText("");
        statusText.setEditable(false);                
    }

    /**
     * The default is the model flag, boxed as a Boolean, so a matching substitution is converted
     * with the Boolean(String) constructor: "true" in any letter case gives true, and anything
     * else gives false.
     */
    private boolean isTlsEnabled(MqConnection conn)
    {
    	return (Boolean)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__TLS_ENABLED.getName(), conn.isTLSEnabled());
    }
    
    /**
     * Picks the connection form by binding. LOCAL connects by name with no connect options, CCT
     * connects with the property table plus a channel table URL, and every other binding connects
     * with the property table and a null name. Most failures are returned as text rather than
     * thrown.
     */
    private String testConnection(MqConnection conn, SSLSocketFactory sslSocketFactory, IdentityTrust trust) throws Exception
    {
        Hashtable<String, Object> props = null;
        MQQueueManager queueMgr = null;
        
        try
        {
            String queueManagerName = (String)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__QUEUE_MANAGER_NAME.getName(), conn.getQueueManagerName());
            
            if (Binding.LOCAL.equals(conn.getBinding()))
            {
                queueMgr = new MQQueueManager(queueManagerName, MQConstants.MQCNO_NONE);
                return "Connection succeeded to MQQueueManager " + getQueueManagerVersion(queueMgr);
            }
            else if (Binding.CCT.equals(conn.getBinding()))
            {
                props = createQmanagerProperties(conn, sslSocketFactory, trust);
                URL cctUrl = new URL((String)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__CCT_URL.getName(), conn.getCctUrl()));
                queueMgr = new MQQueueManager(queueManagerName, props, cctUrl);                
                // The password entry is removed before the table is printed, so it never appears
                // in the status text.
                if (props.containsKey("password")) props.remove("password");
                return "Connection succeeded to MQQueueManager " + getQueueManagerVersion(queueMgr) + " with parms:" + props.toString(); 
            }
            else
            {
                props = createQmanagerProperties(conn, sslSocketFactory, trust);
                // A null name leaves the host, port and channel entries in the table to select the
                // target.
                queueMgr = new MQQueueManager(null, props);                
                if (props.containsKey("password")) props.remove("password");
                return "Connection succeeded to MQQueueManager " + getQueueManagerVersion(queueMgr) + " with parms:" + props.toString(); 
            }
        }
        catch (MQException mqexception)
        {
            // TLS failures: try each supported cipher suite in turn
            if (sslSocketFactory != null && (mqexception.getReason() == 2397 || mqexception.getReason() == 2400))
            {
                return probeCipherSuites(conn, props, sslSocketFactory, trust);
            }
            return MQConstants.lookupReasonCode(mqexception.reasonCode) + "\n" + mqexception.getLocalizedMessage();
        }
        catch (Exception exception)
        {
            return exception.getLocalizedMessage();
        }
        finally
        {
            // The manager is released whichever branch returned or threw; a null manager means
            // construction failed, so there is nothing to release.
            if (queueMgr != null)
            {
                queueMgr.disconnect();
                queueMgr.close();
            }
        }
    }

    /**
     * Despite its name, this returns the queue manager's name. Above command level 8 it calls
     * getName directly. Otherwise it finds the public inquire(int[], int[], char[]) method by
     * reflection and reads the name into a character buffer. Any exception, or no matching method,
     * yields "<unknown>".
     */
    private String getQueueManagerVersion(MQQueueManager qmgr)
    {
        try
        {
            if (qmgr.getCommandLevel() > 8)
            {
                return qmgr.getName();
            }
            // older command levels: look the name up through the reflective inquire method
            Class<?> clazz = Class.forName("com.ibm.mq.MQQueueManager");
            Method[] methods = clazz.getMethods();
            for (Method method : methods)
            {
                if (method.getName().equals("inquire"))
                {
                    Type[] types = method.getGenericParameterTypes();
                    // Class.toString gives "class [I" for int[] and "class [C" for char[], so this
                    // matches exactly the overload taking two int arrays and a char array.
                    if (types.length == 3 && types[0].toString().equals("class [I") && types[1].toString().equals("class [I") && types[2].toString().equals("class [C"))
                    {
                        char[] charData = new char[48];

                        // set it to be accessible
                        method.setAccessible(true);
                        // invoke inquire(intSelectors, intCharAttrs, charData)
                        method.invoke(qmgr, new int[] { 2015 }, new int[2], charData);
                        // String.trim strips every character up to and including a space, so both
                        // trailing blanks and unused zero characters of the 48-character buffer
                        // are removed.
                        return new String(charData).trim();
                    }
                }
            }
            return "<unknown>";            
        }
        catch (Exception ee)
        {
        }
        return "<unknown>";
    }
    
    /**
     * Reuses the table built for the first attempt, so user, password, host, port, channel and
     * socket factory stay fixed while only the cipher suite entry changes between tries. Suites
     * are tried in the order the factory lists them. Each connection that succeeds is closed at
     * once. Successes and failures are gathered separately and returned with successes first.
     */
    private String probeCipherSuites(MqConnection conn, Hashtable<String, Object> props, SSLSocketFactory sslSocketFactory, IdentityTrust trust)
    {
        String[] cipherSuiteList = sslSocketFactory.getSupportedCipherSuites();
        String failed = "";
        String succeed = "";
        MQQueueManager qmgr = null;
        for (int i = 0; i < cipherSuiteList.length; i++)
        {
            try
            {
                if (props.containsKey("SSL Cipher Suite"))
                {
                    props.remove("SSL Cipher Suite");
                }
                props.put("SSL Cipher Suite", cipherSuiteList[i]);
                // For bindings other than CCT the name stays null, so the target is chosen by the
                // table entries alone.
                String queueManagerName = null;
                if (Binding.CCT.equals(conn.getBinding()))
                {
                     queueManagerName = (String)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__QUEUE_MANAGER_NAME.getName(), conn.getQueueManagerName());
                     qmgr = new MQQueueManager(queueManagerName, props, new URL((String)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__CCT_URL.getName(), conn.getCctUrl())));
                }
                else
                {
                     qmgr = new MQQueueManager(queueManagerName, props);
                }
                succeed += cipherSuiteList[i] + " connection successful\n";
                qmgr.close();
            }
            catch (MQException e2)
            {
                // Each failure adds a line such as "<suite> failed with <reason name>", followed
                // by the cause on its own tab-indented line when there is one.
                failed += cipherSuiteList[i] + " failed with " + MQConstants.lookupReasonCode(e2.reasonCode) + "\n";
                if (e2.getCause() != null)
                {
                    failed += "\t" + e2.getCause() + "\n"; 
                }
            }
            catch (MalformedURLException e3)
            {
                // A bad CCT URL fails every suite in the same way, so each suite gets its own copy
                // of that message.
                failed += cipherSuiteList[i] + " failed with " + e3.getLocalizedMessage() + "\n";
            }
        }
        return "Initial connection attempt failed; probing for a valid cipher:\n" + succeed + "\n" + failed;
    }
    
     /**
      * Builds the property table handed to MQQueueManager, keyed by literal property-name strings.
      * User and password are always considered. Host, port and channel are added only for REMOTE.
      * Cipher suite and socket factory are added only when TLS is on and a factory exists. A value
      * that is missing or empty leaves its key absent instead of storing an empty entry.
      */
     public Hashtable<String, Object> createQmanagerProperties(MqConnection conn, SSLSocketFactory sslSocketFactory, IdentityTrust trust) throws Exception
     {
         Hashtable<String, Object> props = new Hashtable<String, Object>(); 
         putProperty(props,"userID", (String)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__USERID.getName(), conn.getUserid()), false);
         putProperty(props,"password", getPassword((String)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__PASSWORD.getName(), conn.getPassword())), false);
         
         // Example: a 13-character password sets the MQCSP flag, while a 12-character one does
         // not.
         if (props.containsKey("password") && props.get("password").toString().length() > 12)
         {
             // passwords longer than 12 characters use MQCSP authentication
             props.put("Use MQCSP authentication", true);
         }
         
         if (Binding.REMOTE.equals(conn.getBinding()))
         {
             putProperty(props, "hostname", (String)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__HOST.getName(), conn.getHost()), false);
             // The port goes through the integer path, so a substituted "1414" is stored as
             // Integer 1414, and a value that does not parse is left out.
             putProperty(props, "port", (Integer)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__PORT.getName(), conn.getPort()), true);
             putProperty(props, "channel", (String)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__SERVER_CHANNEL.getName(), conn.getServerChannel()), false);
         }
         if (this.isTlsEnabled(conn) && sslSocketFactory != null)
         {
             String cipher = (String)getSubstitutedValue(conn, MqconPackage.Literals.MQ_CONNECTION__CIPHER.getName(), conn.getCipher());
             // A null cipher is stored as an empty string; otherwise surrounding whitespace is
             // trimmed away.
             props.put("SSL Cipher Suite", cipher == null ? "" : cipher.trim());
             props.put("SSL Socket Factory", sslSocketFactory);
         }
         return props;
     }

     /**
      * Stores either the value's string form or, when isInteger is set, its parsed int. The
      * null-or-empty check also keeps Hashtable.put from throwing on a null value.
      */
     private void putProperty(Hashtable<String, Object> props, String key, Object value, boolean isInteger)
     {
         if (value != null && value.toString().length() > 0)
         {
             if (isInteger)
             {
                 try
                 {
                     props.put(key, Integer.parseInt(value.toString()));
                 }
                 catch (NumberFormatException nfe)
                 {
                     // don't put this property
                 }
             }
             else
             {
                 props.put(key, value.toString());
             }
         }
     }
     
     /**
      * Null input returns null. A value carrying the encryption prefix is decrypted, and a
      * decryption failure returns null, so the password key is then left out of the table.
      */
     public String getPassword(String password)
     {
         String clearPassword = null;
         try 
         {
             if (password == null) { return null; }
             
             if (ObfuscationEngine.hasEncryptionPrefix(password)) 
             {
                 clearPassword = String.valueOf(ObfuscationEngine.decrypt(password));
             }
         } 
         catch (AXSecurityException se) 
         {
             clearPassword = null;
         }
         return clearPassword;
     }
     
     /**
      * Looks for a substitution binding whose template equals the feature name. If one is found,
      * it reads the module property that binding names and converts it to the type of the default:
      * a String is kept as is, an Integer is parsed (a non-numeric value throws
      * NumberFormatException to the caller), and a Boolean is built with the Boolean(String)
      * constructor. The default is returned when nothing matches or the property value is null.
      */
     private Object getSubstitutedValue(MqConnection conn, String literal, Object objDef)
     {
         Object result = null;
         for (Iterator<SubstitutionBinding> i = conn.getSubstitutionBindings().iterator(); i.hasNext();) 
         {
             SubstitutionBinding sb = i.next();
             String name = sb.getPropName();
             String template = sb.getTemplate();
             if (template.equals(literal))
             {
                 result = ModelHelper.INSTANCE.getModulePropertyValue(conn, name);
                 
                 // A match ends the loop once its value is converted. When objDef is null or of
                 // another type nothing breaks, so a later matching binding overwrites the result.
                 if (objDef instanceof String)
                 {
                     break;
                 }
                 else if (objDef instanceof Integer)
                 {
                     // Example: an Integer default with module property value "1415" gives Integer
                     // 1415; a null property value stays null, so the default is used.
                     result = result == null ? null : new Integer(Integer.parseInt((String)result));
                     break;
                 }
                 else if (objDef instanceof Boolean)
                 {
                     result = new Boolean((String)result);
                     break;
                 }
             }
         }
         // A null here means either no binding matched or the property was unset, and in both
         // cases the model's own value stands.
         if (result != null)
         {
             return result;
         }
         return objDef;
     }
}
