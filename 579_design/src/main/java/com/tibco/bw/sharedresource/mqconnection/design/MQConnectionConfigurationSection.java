/*
 * Builds the form section for editing an MQ connection shared resource and for testing that
 * connection from the designer. createChildControl creates a label and a widget for each setting,
 * and initBindings then ties each widget to an attribute of the MqConnection input. Update
 * strategies on the binding radio group and the CCT URL authentication check box switch the other
 * fields on or off as values flow in either direction. The test button resolves an optional TLS
 * identity and builds a property table, substituting module property values for bound attributes,
 * then opens an MQQueueManager and writes a summary into a read-only text box. createChildControl
 * must run before initBindings, because the strategies and bindings use the fields it assigns.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.util.BWResourceUtil;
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

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.regex.Matcher;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * The section keeps widget and binding-field references as fields, so the strategies in
 * initBindings and the test button handler can reach them after the controls are built.
 */
public class MQConnectionConfigurationSection extends
		AbstractBWSharedResourceSection {

	/**
	 * Plain widgets for user id and password; each is wrapped by the matching
	 * SRAttributeBindingField below, which is what gets bound and enabled.
	 */
	private Text useridText = null;
	private PasswordField passwordText = null;

  
	private Text hostText = null;
	private Spinner portSpinner = null;
	private Text queueManagerNameText = null;
	private Text serverChannelText = null;
	private Text cctUrlUsernameText = null;
	private PasswordField cctUrlPasswordText = null;

	/**
	 * Each binding field wraps one widget together with a primitive type qname (string, integer or
	 * password) and is the object passed to the binding manager.
	 */
	private SRAttributeBindingField useridField;
	private SRAttributeBindingField passwordField;
	private SRAttributeBindingField hostField;
	private SRAttributeBindingField portField;
	private SRAttributeBindingField cctUrlField;
	private SRAttributeBindingField queueManagerNameField;
	private SRAttributeBindingField serverChannelField;
	private SRAttributeBindingField cctUrlUsernameField;
	private SRAttributeBindingField cctUrlPasswordField;

	/**
	 * Radio groups whose input is an enum class; they are bound with bindCustomViewer rather than
	 * bind.
	 */
	private RadioGroupViewer bindingViewer;
	private RadioGroupViewer hdrCompViewer;
	private RadioGroupViewer msgCompViewer;
	/**
	 * Bound to the CCT URL authentication attribute; its update strategy switches the CCT username
	 * and password fields on or off.
	 */
	private Button cctUrlAuthenticationCheckBox;
	/**
	 * Read-only text below the test button that shows the connection result or an error message.
	 */
	private Text resultText;
		
	/** Additional controls */
	private ExtendedResourcePickerField cctUrlPicker;
	
	/**
	 * Runs the connection test against the current model values when pressed.
	 */
	private Button testConnectionButton;

	/**
	 * Fixed title string, unlike the field labels, which come from Messages.
	 */
	public String getSectionHeaderLabel() {
		return "Queue Manager Connection Configuration";
	}

	/**
	 * Widgets are added in pairs of label then control, so the call order here sets the order of
	 * rows in the container. Every field that initBindings binds or toggles is assigned here.
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite container) {

		BWFieldFactory fieldFactory = BWFieldFactory.getInstance();
		
		toolkit.createLabel(container, Messages.pluginBwmqBinding);
		bindingViewer = fieldFactory.createRadioGroupViewer(container);
		bindingViewer.setContentProvider(new EnumeratorContentProvider());
		bindingViewer.setLabelProvider(new BindingsLabelProvider());
		bindingViewer.getControl().setToolTipText(Messages.pluginBwmqBindingTooltip);
		// The label provider turns each enum literal of Binding into the text of a radio choice.
		bindingViewer.setInput(Binding.class);

		// Both cases are listed so the chooser matches channel table files whatever the case of
		// their extension.
		String[] ccdtExtensions = {"*.TAB", "*.tab"};

		toolkit.createLabel(container, Messages.pluginBwmqCctUrl);
		// The picker offers a text field plus a file chooser limited to the extensions above; it
		// is wrapped as cctUrlField and is toggled through setCctUrlEnabled.
		cctUrlPicker = new ExtendedResourcePickerField(container,ccdtExtensions,"Select cct url");
		cctUrlPicker.ignoreURISchema(true);
		cctUrlPicker.getTextField().setToolTipText(Messages.pluginBwmqCctUrlTooltip);
		cctUrlField = BWFieldFactory.getInstance().createSRAttributeBindingField(container, cctUrlPicker, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		toolkit.createLabel(container,Messages.pluginBwmqCctUrlAuthentication);
		cctUrlAuthenticationCheckBox  = fieldFactory.createCheckBox(container);
		cctUrlAuthenticationCheckBox.setToolTipText(Messages.pluginBwmqCctUrlAuthenticationToolTip);
		
		toolkit.createLabel(container, Messages.pluginBwmqCctUrlUsername);
		cctUrlUsernameText = fieldFactory.createTextBox(container);
		cctUrlUsernameText.setToolTipText(Messages.pluginBwmqCctUrlUsernameToolTip);
		cctUrlUsernameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, cctUrlUsernameText,PropertyTypeQnameConstants.STRING_PRIMITIVE);	
		
		toolkit.createLabel(container, Messages.pluginBwmqCctUrlPassword);
		cctUrlPasswordText = fieldFactory.createPasswordField(container);
		cctUrlPasswordText.setToolTipText(Messages.pluginBwmqCctUrlPasswordToolTip);
		cctUrlPasswordField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, cctUrlPasswordText,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);	
		
		
		toolkit.createLabel(container, Messages.pluginBwmqHost);
		hostText = fieldFactory.createTextBox(container);
		hostText.setToolTipText(Messages.pluginBwmqHostTooltip);
		hostField = BWFieldFactory.getInstance().createSRAttributeBindingField( container,
						hostText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		toolkit.createLabel(container, Messages.pluginBwmqPort);
		// The spinner range is 0 to 65535, the full TCP port range, so out-of-range ports cannot
		// be typed in.
		portSpinner = fieldFactory.createSpinner(container,
				1, SWT.BORDER);
		portSpinner.setMinimum(0);
		portSpinner.setMaximum(65535);
		portSpinner.setToolTipText(Messages.pluginBwmqPortTooltip);
		portField = BWFieldFactory.getInstance().createSRAttributeBindingField( container,
				portSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		toolkit.createLabel(container, Messages.pluginBwmqUserid);
		useridText = fieldFactory.createTextBox(container);
		useridText.setToolTipText(Messages.pluginBwmqUseridTooltip);
		useridField = BWFieldFactory.getInstance().createSRAttributeBindingField( container,
				useridText ,PropertyTypeQnameConstants.STRING_PRIMITIVE);		
		
		toolkit.createLabel(container, Messages.pluginBwmqPassword);
		passwordText = fieldFactory.createPasswordField(container);
		passwordText.setToolTipText(Messages.pluginBwmqPasswordTooltip); 
		passwordField = BWFieldFactory.getInstance().createSRAttributeBindingField( container,
				passwordText , PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);	

        toolkit.createLabel(container, Messages.pluginBwmqQueueManagerName);
		queueManagerNameText = fieldFactory.createTextBox(container);
		queueManagerNameText.setToolTipText(Messages.pluginBwmqQueueManagerNameTooltip);
		queueManagerNameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, queueManagerNameText,PropertyTypeQnameConstants.STRING_PRIMITIVE);		

		toolkit.createLabel(container, Messages.pluginBwmqServerChannelName);
		serverChannelText = fieldFactory.createTextBox(container);
		serverChannelText.setToolTipText(Messages.pluginBwmqServerChannelNameTooltip);
		serverChannelField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(container, serverChannelText,PropertyTypeQnameConstants.STRING_PRIMITIVE);		

		toolkit.createLabel(container, Messages.pluginBwmqHdrComp);
		hdrCompViewer = fieldFactory.createRadioGroupViewer(container);
		hdrCompViewer.setContentProvider(new EnumeratorContentProvider());
		hdrCompViewer.setLabelProvider(new HdrCompLabelProvider());
		hdrCompViewer.getControl().setToolTipText(Messages.pluginBwmqHdrCompTooltip);
		hdrCompViewer.setInput(HeaderCompression.class);

		toolkit.createLabel(container, Messages.pluginBwmqMsgComp);
		msgCompViewer = fieldFactory.createRadioGroupViewer(container);
		msgCompViewer.setContentProvider(new EnumeratorContentProvider());
		msgCompViewer.setLabelProvider(new MsgCompLabelProvider());
		msgCompViewer.getControl().setToolTipText(Messages.pluginBwmqMsgCompTooltip);
		msgCompViewer.setInput(MessageCompression.class);
	
		this.createTestConnectionControls(container, fieldFactory);
	}
	

	/**
	 * Each strategy is passed for both directions of its binding, so its doSet runs both when the
	 * model value is loaded into the widget and when the user changes the widget. The enabled
	 * state therefore follows the stored value when the editor opens.
	 */
	protected void initBindings() {

		// Enables only the fields that matter for the selected binding value, then stores the
		// value through super.doSet.
		UpdateValueStrategy bindingsUpdateStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				Binding enumValue = (Binding) value;

     			// Picks the field set by the literal's integer value; a value other than 0, 1 or 2
     			// changes no enabled state but is still stored.
     			switch (enumValue.getValue()) {
				case 0:  {
					setCctUrlEnabled(false);
					MQConnectionConfigurationSection.this.setFieldEnabled(useridField,false);
					MQConnectionConfigurationSection.this.setFieldEnabled(passwordField,false);
					MQConnectionConfigurationSection.this.setFieldEnabled(hostField, false);
					MQConnectionConfigurationSection.this.setFieldEnabled(portField, false);
					MQConnectionConfigurationSection.this.setFieldEnabled(queueManagerNameField, true);
                    MQConnectionConfigurationSection.this.setFieldEnabled(serverChannelField, false);
					hdrCompViewer.getControl().setEnabled(false);
					msgCompViewer.getControl().setEnabled(false );
					cctUrlAuthenticationCheckBox.setEnabled(false);
					MQConnectionConfigurationSection.this.setFieldEnabled(cctUrlUsernameField,false);
     			    MQConnectionConfigurationSection.this.setFieldEnabled(cctUrlPasswordField,false);
					break;
				}
				case 1 : {
					setCctUrlEnabled(false);
					MQConnectionConfigurationSection.this.setFieldEnabled(useridField,true);
					MQConnectionConfigurationSection.this.setFieldEnabled(passwordField,true);
					MQConnectionConfigurationSection.this.setFieldEnabled(hostField, true);
					MQConnectionConfigurationSection.this.setFieldEnabled(portField, true);
					MQConnectionConfigurationSection.this.setFieldEnabled(queueManagerNameField, false);
                    MQConnectionConfigurationSection.this.setFieldEnabled(serverChannelField, true);
					hdrCompViewer.getControl().setEnabled(true);
					msgCompViewer.getControl().setEnabled(true );
					cctUrlAuthenticationCheckBox.setEnabled(false);
					MQConnectionConfigurationSection.this.setFieldEnabled(cctUrlUsernameField,false);
     			    MQConnectionConfigurationSection.this.setFieldEnabled(cctUrlPasswordField,false);
					break;
				}
				case 2 : {
					setCctUrlEnabled(true);
					MQConnectionConfigurationSection.this.setFieldEnabled(useridField,true);
				    MQConnectionConfigurationSection.this.setFieldEnabled(passwordField,true);
					MQConnectionConfigurationSection.this.setFieldEnabled(hostField, false);
					MQConnectionConfigurationSection.this.setFieldEnabled(portField, false);
					MQConnectionConfigurationSection.this.setFieldEnabled(queueManagerNameField, true);
                    MQConnectionConfigurationSection.this.setFieldEnabled(serverChannelField, false);
					hdrCompViewer.getControl().setEnabled(false);
					msgCompViewer.getControl().setEnabled(false);
					cctUrlAuthenticationCheckBox.setEnabled(true);
					// In this case the CCT username and password fields are switched on only when
					// the box is already checked; otherwise their state is left to the check box
					// strategy below.
					if(cctUrlAuthenticationCheckBox.getSelection()){
						MQConnectionConfigurationSection.this.setFieldEnabled(cctUrlUsernameField,true);
					 	MQConnectionConfigurationSection.this.setFieldEnabled(cctUrlPasswordField,true);
					}
					
					break;
				}
				} // end of switch
				// The value is set only after the enabled states are adjusted, so the widgets are
				// in their final state when the change lands.
				return super.doSet(observableValue, value);
			}
		};
		
		// Refreshes the CCT username and password controls, then enables both when the box value
		// is true and disables both when it is false.
		UpdateValueStrategy tlsUpdateStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				Boolean isChecked = (Boolean) value;
				cctUrlUsernameField.refreshControl();
		  		cctUrlPasswordField.refreshControl();
				MQConnectionConfigurationSection.this.setFieldEnabled(cctUrlUsernameField,isChecked);
				MQConnectionConfigurationSection.this.setFieldEnabled(cctUrlPasswordField,isChecked);
 			    return super.doSet(observableValue, value);
			}
		};
	
		// The section input must be an MqConnection; any other type fails on this cast.
		MqConnection mqConnection = (MqConnection) getInput();
		// The binding attribute is bound first, so its strategy sets the enabled states before the
		// other fields are bound.
		getBindingManager().bindCustomViewer(bindingViewer,mqConnection,MqconPackage.Literals.MQ_CONNECTION__BINDING,bindingsUpdateStrategy,bindingsUpdateStrategy);
		getBindingManager().bind(hostField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__HOST);
		getBindingManager().bind(portField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__PORT);
		getBindingManager().bind(useridField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__USERID);
		getBindingManager().bind(passwordField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__PASSWORD);
		getBindingManager().bind(cctUrlField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__CCT_URL);
		getBindingManager().bind(queueManagerNameField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__QUEUE_MANAGER_NAME);
		getBindingManager().bind(serverChannelField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__SERVER_CHANNEL);
		getBindingManager().bindCustomViewer(hdrCompViewer, mqConnection, MqconPackage.Literals.MQ_CONNECTION__HDR_COMP);
		getBindingManager().bindCustomViewer(msgCompViewer, mqConnection, MqconPackage.Literals.MQ_CONNECTION__MSG_COMP);
		// This overload takes the control, the feature and the model in a different order from the
		// field bindings, and carries the check box strategy both ways.
		getBindingManager().bind(cctUrlAuthenticationCheckBox,MqconPackage.Literals.MQ_CONNECTION__CCT_URL_AUTHENTICATION,mqConnection,tlsUpdateStrategy,tlsUpdateStrategy);
		getBindingManager().bind(cctUrlUsernameField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__CCT_URL_USERNAME);
		getBindingManager().bind(cctUrlPasswordField, mqConnection, MqconPackage.Literals.MQ_CONNECTION__CCT_URL_PASSWORD);
	}

	/**
	 * Sets both the binding field's own state and that of its underlying widget, so the two never
	 * disagree.
	 */
	private void setFieldEnabled(SRAttributeBindingField field, boolean enabled){
		field.setEnabled(enabled);
		field.getControl().setEnabled(enabled);
	}

	
	/**
	 * Create the test connection controls.
	 */
	private void createTestConnectionControls(final Composite container,
			BWFieldFactory bwFieldFactory) {
		// The button is created before resultText, so it appears above the text box; the listener
		// reads resultText only on a click, after both exist.
		testConnectionButton = BWFieldFactory.getInstance().createButton(container, Messages.pluginBwmqTestConnectionButton, Messages.pluginBwmqTestConnectionButtonTooltip, null);
		testConnectionButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// Starts without TLS (null trust and null factory); both are filled only when TLS
				// is on and an identity reference can be read.
				MqConnection conn = (MqConnection)getInput();
				IdentityTrust identityTrust = null;
				SSLSocketFactory socketfactory = null;
				try {
					// TLS settings are used only when the TLS flag, after substitution, is true
					// and the resource has at least one identity set entry.
					if (isTlsEnabled(conn) && getNamedResource().getIdentitySet().size() > 0) {
						// Walks the first identity set entry, its first group value as an
						// IntentMap, that map's first qualifier and its first group value to reach
						// the reference URI. An empty list at any step throws, and the catch below
						// shows the message.
						String identityTrustName = ((IdentityReferenceType) ((((IntentMap)getNamedResource().getIdentitySet()
																																					.get(0).getGroup().get(0).getValue())
																																						.getQualifier().get(0)).getGroup().get(0)).getValue()).getURI();
						// A null URI skips TLS entirely, so the test goes ahead with a null socket
						// factory.
						if (identityTrustName != null) {
							identityTrust = SSLUtils.createIdentityTrust(getNamedResource(),
																		 identityTrustName);
							if (identityTrust == null) {
								resultText.setText("TLS Configuration " + identityTrustName + " not found");
								return;
							} else {
								SSLContext sslContext = identityTrust.getSSLContext();
								if (sslContext == null) {
									resultText.setText("Failed to acquire a security context for " + identityTrustName);
									return;
								}
								socketfactory = sslContext.getSocketFactory();
								if (socketfactory == null) {
									resultText.setText("Failed to acquire an SSLContextFactory context for " + identityTrustName);
									return;
								}
							}
						}
					}
					// Any exception from the TLS lookup or the test itself ends up as its
					// localized message in resultText.
					resultText.setText(testConnection(conn, socketfactory, identityTrust));
				} catch (Exception ex) {
					resultText.setText (ex.getLocalizedMessage());
				}
			}
		});

		// The result box is not editable, so users can read and copy the outcome but cannot change
		// it.
		resultText = bwFieldFactory.createDescriptionTextBox(container, false);
		resultText.setToolTipText("");
		resultText.setEditable(false);	
	}
	
	/**
	 * Reads the TLS flag, letting a module property override it; for a Boolean default,
	 * substituteValue maps "true" in any case to true and any other text to false.
	 */
	private boolean isTlsEnabled(MqConnection conn) {
		return (Boolean)substituteValue(conn, MqconPackage.Literals.MQ_CONNECTION__TLS_ENABLED.getName(), conn.isTLSEnabled());
	}
	
	/**
	 * Tries to connect to the configured queue manager.
	 * @param conn the connection parameters
	 * @param socketFactory the SSL socket factory
	 * @param identityTrust the configured identity trust
	 * @return a description of the connection result
	 */
	private String testConnection(MqConnection conn, SSLSocketFactory socketFactory, IdentityTrust identityTrust)
			throws Exception {

		// qManager and props are declared outside the try so that finally can close the connection
		// and the MQException handler can hand props to cipher probing.
		MQQueueManager qManager = null;
		Hashtable<String, Object> props = null;
		try {
			
			// The queue manager name is resolved once and is used by the local and CCT branches;
			// the remaining branch passes a null name.
			String queueManagerName = (String)substituteValue(conn, MqconPackage.Literals.MQ_CONNECTION__QUEUE_MANAGER_NAME.getName(), conn.getQueueManagerName());
		
			// Local binding connects by name with MQCNO_NONE and uses no properties, so props
			// stays null on this path.
			if (Binding.LOCAL.equals(conn.getBinding())) {
				qManager = new MQQueueManager(queueManagerName, MQConstants.MQCNO_NONE);
				return "Connection succeeded to MQQueueManager " + describeQueueManager(qManager);
			} else {
				// CCT binding passes the name, the property table and the channel table URL from
				// getUrl.
				if (Binding.CCT.equals(conn.getBinding())) {
					props  = createQmanagerProperties(conn, socketFactory, identityTrust);
					URL u = getUrl(conn);
					// The "password" and "SSL Socket Factory" entries are removed after
					// connecting, so the table printed in the result message does not expose them.
					qManager = new MQQueueManager(queueManagerName, props, u);
					// remove sensitive stuff
					if (props.containsKey("password"))
						props.remove("password");
					if (props.containsKey("SSL Socket Factory"))
						props.remove("SSL Socket Factory");
					// For a non-file URL, the printed table gets the configured CCT URL after
					// substitution, not u, so user info that getUrl may have put into an ftp URL
					// is not echoed.
					if (!u.toString().startsWith("file:"))
						props.put("CCDT URL", new URL((String)substituteValue(conn, MqconPackage.Literals.MQ_CONNECTION__CCT_URL.getName(), conn.getCctUrl())));
					return "Connection succeeded to MQQueueManager " + describeQueueManager(qManager) + " with parms:" + 
								props.toString();
				} else {
					// Remaining case: a null name, with host, port and channel carried in the
					// property table.
					props = createQmanagerProperties(conn, socketFactory, identityTrust);
					qManager = new MQQueueManager(null, props);
					// remove sensitive stuff
					if (props.containsKey("password"))
						props.remove("password");
					if (props.containsKey("SSL Socket Factory"))
						props.remove("SSL Socket Factory");
					return "Connection succeeded to MQQueueManager " + describeQueueManager(qManager) + " with parms:" + 
							props.toString();
				}
			}
		} catch (MQException e) {
			// Only when a TLS socket factory was supplied and the reason code is 2397 or 2400 does
			// the test switch to trying each supported cipher suite.
			if (socketFactory != null && (e.getReason() == 2397 ||e.getReason() == 2400)) {
				return probeCipherSuites(conn, props, socketFactory, identityTrust);	
			}
			// Other MQ failures report the symbolic name of the reason code on one line and the
			// exception message on the next.
			return MQConstants.lookupReasonCode(e.reasonCode) + "\n" + e.getLocalizedMessage();
		} catch (Exception e) {
			return e.getLocalizedMessage();
		}
		finally {
			// finally runs after the success message is built, so describeQueueManager queries a
			// live connection before it is disconnected and closed.
			if (qManager != null) {
				qManager.disconnect();
				qManager.close();
			}
		}
	}
	
	/**
	 * Returns the queue manager name, or "<unknown>" when neither route yields one, because every
	 * exception is swallowed.
	 */
	private String describeQueueManager(MQQueueManager qManager) {
		Class qManagerClass;
		Method[] methods;
		char[][] retChars;
		int[] retInts, selectors;
		String vrmf = "<unknown>";

		try {
			// Command levels above 8 use getName directly; lower levels go through the reflective
			// inquire call below.
			if (qManager.getCommandLevel() > 8) { // prefer getName
				vrmf = qManager.getName();
			} else { // otherwise inquire the name via reflection
				// Finds a public method named inquire whose generic parameter types print as
				// int[], int[] and char[]; Type.toString gives "class [I" for int[] and "class [C"
				// for char[].
				qManagerClass = Class.forName("com.ibm.mq.MQQueueManager");
				methods = qManagerClass.getMethods();
				for (int i = 0; i < methods.length; i++) {
					if (methods[i].getName().equals("inquire")) {
						Type[] params = methods[i].getGenericParameterTypes();
						if (params.length == 3 && params[0].toString().equals("class [I")
								&& params[1].toString().equals("class [I")
								&& params[2].toString().equals("class [C")) {
							Method inquireApi = methods[i];
							retChars = new char[1][];
							// A single selector asks for MQCA_Q_MGR_NAME, to be written into a
							// 48-character buffer.
							retChars[0] = new char[48];
							selectors = new int[1];
							retInts = new int[2];
							selectors[0] = MQConstants.MQCA_Q_MGR_NAME;
							inquireApi.setAccessible(true);
							inquireApi.invoke(qManager, selectors, retInts, retChars[0]);
							// Trailing blanks in the fixed-length buffer are trimmed before the
							// name is returned.
							vrmf = new String(retChars[0]).trim();
							break;
						}
					}
				}
			}
		} catch (Exception noop) {
			// If something in the reflection code fails, just use the default vrmf string
		}
		return vrmf;
	}
	
	/**
	 * Retries the connection once for every cipher suite the socket factory supports and reports
	 * which succeed and which fail. It changes the caller's parms table, so the last suite tried
	 * stays in it.
	 */
	private String probeCipherSuites(MqConnection conn, Hashtable<String, Object> parms, 
			SSLSocketFactory socketfactory, IdentityTrust identityTrust) {
		String[] cipherSuites = socketfactory.getSupportedCipherSuites();
		String msg1 = "Initial connection attempt failed; probing for a valid cipher:\n";
		String msg2 = "";
		String msg3 = "";
		MQQueueManager qManager = null;
		URL cctUrl = null;
		// The CCT URL is resolved once before the loop; if that fails, the message is returned
		// without any probing.
		if (Binding.CCT.equals(conn.getBinding())) {
			try {
				cctUrl = getUrl(conn);
			} catch (Exception e) {
				return msg1 + e.getLocalizedMessage();
			}
		}
		// Example: for suites A and B where only A connects, the result is msg1, then "A
		// connection successful", an empty line, then "B failed with" and B's reason code name.
		for (int i = 0; i < cipherSuites.length; i++) {
			try {
				if (parms.containsKey("SSL Cipher Suite"))
					parms.remove("SSL Cipher Suite");
				// The previous suite is removed and the current one stored under the same key, so
				// each attempt carries exactly one suite.
				parms.put("SSL Cipher Suite", cipherSuites[i]);
				// Only the CCT binding passes the queue manager name and the channel table URL.
				// Otherwise the name is null and the entries in parms select the target.
				String qMgrName = null;
				if (Binding.CCT.equals(conn.getBinding())) {
					qMgrName = (String)substituteValue(conn, MqconPackage.Literals.MQ_CONNECTION__QUEUE_MANAGER_NAME.getName(), conn.getQueueManagerName());
				}
				// A resolved URL selects the three-argument constructor; otherwise the table alone
				// is used.
				qManager = cctUrl != null ? new MQQueueManager(qMgrName, parms, cctUrl) : new MQQueueManager(qMgrName, parms);
				msg2 += cipherSuites[i] + " connection successful\n";
				qManager.close();
			} catch (MQException e1) {
				// Failures collect in msg3 and successes in msg2, so all successes print before
				// all failures whatever their order in the suite list.
				msg3 += cipherSuites[i] + " failed with " + MQConstants.lookupReasonCode(e1.reasonCode) + "\n";
				if (e1.getCause() != null) {
					msg3 += "\t" + e1.getCause() + "\n";
				}
			}
		}
		// The empty line separates the success list from the failure list.
		return msg1 + msg2 + "\n" + msg3;
	}
	
	/**
	 * Create the properties required for the queue manager from the
	 * MQConnection object
	 * @param mqConnection the MQ connection
	 * @param socketFactory the configured socket factory
	 * @param identityTrust the configured identity trust
	 * @return the properties required to connect to the queue manager
	 */
	public Hashtable<String, Object> createQmanagerProperties(MqConnection mqConnection, SSLSocketFactory socketFactory, IdentityTrust identityTrust) throws Exception{
		
		// Only entries with non-empty values are added, because putProperty skips null and empty
		// values.
		Hashtable<String, Object> props = new Hashtable<String,Object>();

		// User id and password take any matching module property value; the password is decrypted
		// by getPassword and left out when that returns null.
		putProperty(props, MQConstants.USER_ID_PROPERTY, (String)substituteValue(mqConnection, MqconPackage.Literals.MQ_CONNECTION__USERID.getName(), mqConnection.getUserid()),false);	
		putProperty(props, MQConstants.PASSWORD_PROPERTY, getPassword((String)substituteValue(mqConnection, MqconPackage.Literals.MQ_CONNECTION__PASSWORD.getName(), mqConnection.getPassword())),false);
		// A decrypted password longer than 12 characters turns on MQCSP authentication; for
		// example, a 13-character password sets the flag and a 12-character one does not.
		if (props.containsKey(MQConstants.PASSWORD_PROPERTY)){
			if (props.get(MQConstants.PASSWORD_PROPERTY).toString().length() > 12){
				props.put(MQConstants.USE_MQCSP_AUTHENTICATION_PROPERTY, true);
			}
		}
		// Host, port and channel are added only for the REMOTE binding; CCT takes its endpoint
		// from the channel table URL instead.
		if (Binding.REMOTE.equals(mqConnection.getBinding())) {
			putProperty(props, MQConstants.HOST_NAME_PROPERTY, (String)substituteValue(mqConnection, MqconPackage.Literals.MQ_CONNECTION__HOST.getName(), mqConnection.getHost()),false );
			putProperty(props, MQConstants.PORT_PROPERTY, (Integer)substituteValue(mqConnection, MqconPackage.Literals.MQ_CONNECTION__PORT.getName(), mqConnection.getPort()), true);
			putProperty(props, MQConstants.CHANNEL_PROPERTY, (String)substituteValue(mqConnection, MqconPackage.Literals.MQ_CONNECTION__SERVER_CHANNEL.getName(), mqConnection.getServerChannel()), false);
		}						
		// TLS entries are added only when the flag is on and a factory exists; a null cipher
		// becomes an empty string and any other is trimmed.
		if (isTlsEnabled(mqConnection) && socketFactory != null) {
			String cipherSuite = (String)substituteValue(mqConnection, MqconPackage.Literals.MQ_CONNECTION__CIPHER.getName(), mqConnection.getCipher());
			props.put(MQConstants.SSL_SOCKET_FACTORY_PROPERTY, socketFactory);
			props.put(MQConstants.SSL_CIPHER_SUITE_PROPERTY, cipherSuite == null ? "" : cipherSuite.trim());
			
		}
		return props;
	}
	
	/**
	 * Stores value under property as a string, or as an Integer when isInteger is set. Null or
	 * empty values add nothing, and a non-numeric integer value is dropped silently; "1415"
	 * becomes Integer 1415 while "abc" adds no entry.
	 */
	@SuppressWarnings("unchecked")
	private void putProperty(Hashtable props, String property, Object value, boolean isInteger) {
		if (value != null) {
			if (value.toString().length() > 0) {
				if (isInteger)
					try {
						props.put(property, Integer.parseInt(value.toString()));
					} catch (NumberFormatException e) {
						// ignore non-numeric property values
					}
				else
					props.put(property, value.toString());
			}
		}
	}
	
	/**
	 * Decrypts an obfuscated password. Values without the encryption prefix
	 * are not accepted.
	 * @param password The obfuscated password.
	 * @return the decrypted password, or null if it is missing, not obfuscated or cannot be decrypted
	 */
	public String getPassword(String password) {
		// Stays null unless the input carries the encryption prefix and decrypts without error.
		String clearpwd = null;
		try {
			if (password != null) {
				// A plain-text value without the prefix yields null, so createQmanagerProperties
				// omits the password and getUrl rejects CCT authentication as having an empty
				// password.
				if (ObfuscationEngine.hasEncryptionPrefix(password))
					clearpwd = new String(ObfuscationEngine.decrypt(password));
			}
			return clearpwd;
		} catch (AXSecurityException e) {
			return null;
		}
		
	}
	
	
	/**
	 * Looks for the substitution binding in this bindable
	 * @param bindable the connection we're looking for the substitution binding in
	 * @param parmName the parameter name we're looking for a substitution binding for
	 * @param value the value to use when no substitution applies
	 * @return the result of the substitution expression
	 */
	@SuppressWarnings("unchecked")
	private Object substituteValue(MqConnection bindable, String parmName, Object value) {
		// result stays null unless a substitution binding's template equals parmName.
		SubstitutionBinding substitutionBinding = null;
		Object result = null;
		// The first matching binding stops the loop when the default value is a String, Integer or
		// Boolean. With a null default no type check matches, so the loop continues and the last
		// matching binding wins.
		for (Iterator<SubstitutionBinding> iterator = bindable.getSubstitutionBindings().iterator(); iterator.hasNext();) {
			substitutionBinding = iterator.next();
			String moduleProperty = substitutionBinding.getPropName();
			String template = substitutionBinding.getTemplate();
			// Match is by exact, case-sensitive template text against the attribute name.
			if (template.equals(parmName)) {
				result = ModelHelper.INSTANCE.getModulePropertyValue(bindable, moduleProperty);
				// String defaults take the module property value as it is.
				if (value instanceof String) {
					break;
				} else {
					if (value instanceof Integer) {
						// The module property must hold a decimal string. A non-numeric value throws
						// NumberFormatException to the caller; a null one falls back to value.
						result = result == null ? null : new Integer(Integer.parseInt((String)result));
						break;
					} else {
						// new Boolean gives true only for "true" in any case; "yes" or a null
						// property value both give false, which is not null and so replaces the
						// default.
						if (value instanceof Boolean) {
							result = new Boolean((String)result);
							break;
						}
					}
				}
			}
		}
		// A null result, from no match or a null property value, falls back to value.
		return result != null ? result : value;
	}
	
	
	/**
	 * Builds the channel table URL from getCctUrlPath and, when CCT URL authentication is on, adds
	 * credentials for ftp or http URLs. Other failures are rethrown wrapped in a new Exception,
	 * whose message is the cause's toString, such as the class name followed by the text.
	 */
	public URL getUrl(MqConnection conn) throws Exception {
		URL url = null;
		// The raw URL, user and password are resolved separately from newCctUrl, since the
		// authentication checks and the ftp rewrite work on the configured text.
		String cctUrl=(String)substituteValue(conn, MqconPackage.Literals.MQ_CONNECTION__CCT_URL.getName(), conn.getCctUrl());
		String user = (String)substituteValue(conn, MqconPackage.Literals.MQ_CONNECTION__CCT_URL_USERNAME.getName(), conn.getCctUrlUsername());
		String password=getPassword((String)substituteValue(conn, MqconPackage.Literals.MQ_CONNECTION__CCT_URL_PASSWORD.getName(), conn.getCctUrlPassword()));
		// newCctUrl may be a "file:/" path, the configured text itself, or an empty string when
		// nothing is configured.
		String newCctUrl = getCctUrlPath(conn);
		try{
			// Create URL from ccturl property
			url= new  URL(newCctUrl);
			
			// The checks below run only when the model's authentication flag is true; that flag is
			// read directly, not through substituteValue.
			if (conn.isCctUrlAuthentication()) {
				// CCT URL Authentication should be checked only for FTP and HTTP urls
				if (cctUrl.toLowerCase().startsWith("file:"))
					throw new Exception("CCT URL Authentication should be checked only for FTP and HTTP urls, not when CCT URL selected from file systems");
				// Url authentication is enabled. Look for ftp include user name and password within URL.
				if(password == null || password.isEmpty() || user == null || user.isEmpty()) {
					// Both the user and the decrypted password must be non-empty, so a password
					// stored without the encryption prefix fails here.
					throw new IllegalArgumentException( "CCT Username or Password can't be null or empty");
				}
				// The ftp branch rebuilds the URL from the configured text, not from newCctUrl.
				if (cctUrl.toLowerCase().startsWith("ftp:")) {
					// URLEncoder writes a space as "+", so replacing "+" with "%20" keeps spaces
					// encoded; for example, user "a b" and password "p+q" become "a%20b:p%2Bq@".
					String userInfo = URLEncoder.encode(user, "UTF-8").replace("+", "%20") + ":" + URLEncoder.encode(password, "UTF-8").replace("+", "%20") + "@";
					String urlWithUserInfo = new String(cctUrl.replaceAll("(?i)ftp://", Matcher.quoteReplacement("ftp://" + userInfo)));
					url = new URL(urlWithUserInfo);
				} else if (cctUrl.toLowerCase().startsWith("http:")) {
					// For http: a default Authenticator is installed that answers only server
					// credential requests for the host and port of the CCT URL. Any
					// other scheme, including https:, gets no credentials here and keeps the URL
					// unchanged.
					final String authUser = user;
					// The values are copied to final locals so the anonymous Authenticator can
					// capture them.
					final char[] authPassword = password.toCharArray();
					final String authHost = url.getHost();
					final int authPort = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
					Authenticator.setDefault(new Authenticator() {
						protected PasswordAuthentication getPasswordAuthentication() {
							if (getRequestorType() == Authenticator.RequestorType.SERVER
									&& authHost.equalsIgnoreCase(getRequestingHost())
									&& authPort == getRequestingPort()) {
								return new PasswordAuthentication(authUser, authPassword);
							}
							return null;
						}
					});
				}
			}
			
		}catch (NullPointerException npe){
			// A NullPointerException on a "file:/" URL with authentication on is rethrown with an
			// explanatory message; any other one is dropped, and the URL built so far is returned.
			if (url.toString().toLowerCase().startsWith("file:/") && conn.isCctUrlAuthentication())
				throw new NullPointerException("CCT URL Authentication should be checked only for FTP and HTTP urls, not when CCT URL selected from file systems");
		}catch (Exception e){
			// Wrapping means callers get a plain Exception whose cause is the original.
			throw new Exception(e);
		}
		// Returns the URL, rewritten with user info for ftp; for http only the default
		// Authenticator changes.
		return url;
	}
	
	/* Enables or disables the CCT URL field */
	private void setCctUrlEnabled(boolean enable){
		// The binding field, its text widget and a control refresh are updated together so the
		// picker shows the new state at once.
		cctUrlField.setEnabled(enable);
   		cctUrlPicker.getTextField().setEnabled(enable);
		cctUrlField.refreshControl();
 	}
	
	/**
	 * Turns the configured CCT URL into a URL string. An existing file becomes a "file:/" URL, a
	 * project-relative path is resolved to its location on disk, and any other text, such as an
	 * http address, is returned unchanged.
	 */
	public String getCctUrlPath(MqConnection conn) {
		String path = (String)substituteValue(conn, MqconPackage.Literals.MQ_CONNECTION__CCT_URL.getName(), conn.getCctUrl());
		IProject project = BWResourceUtil.getIFile(conn.eResource()).getProject();
		String location = "";
		
		
		// A null or blank path returns an empty string, which makes new URL in getUrl throw for
		// lack of a protocol.
		if(path == null ||  path.trim().isEmpty()  ) {
			return location;
		}
		
		// The path is first tried as a file in the local file system.
		File f = new File(path);
		if (!f.exists()){
			// Not on disk: it is looked up as a member of the project that holds this resource's
			// file.
			IResource resource = project.findMember(path);
			if(resource != null && resource.exists()) {
				// Leading slashes are stripped before the prefix so the result has exactly one; a
				// member located at /ws/p/res/ch.tab gives "file:/ws/p/res/ch.tab".
				location = "file:/" + resource.getLocation().toOSString().replaceFirst("^/+", "");
			} else {
				location = path;
			}
		} else {
			// An existing file path gets the prefix added the same way, so "/data/ch.tab" becomes
			// "file:/data/ch.tab".
			if (!path.toLowerCase().startsWith("file:/")) {
				location = "file:/" + path.replaceFirst("^/+", "");
			}
		}
  		return location;
 	}
	
}
