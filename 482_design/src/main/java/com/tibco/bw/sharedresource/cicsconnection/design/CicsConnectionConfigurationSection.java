/*
 * Builds the connection settings section of a CICS connection shared-resource editor, binds it to
 * the model, and runs a connection test from it. createChildControl lays out a connection-type
 * radio group, a common group for host, port, user, password and transaction, a group shown only
 * for direct CICS and one shown only for CTG, then a test button and a read-only status box.
 * initBindings ties each widget to a CicsConnection feature, so createChildControl must run first.
 * Changing the type swaps labels and visible groups and tells the owning page whether to show its
 * pooling and TLS groups. The test button reads the model as it stands and writes the outcome or
 * error text to the status box.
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
import java.util.Properties;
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
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Holds the widgets created in createChildControl as fields, because initBindings, the
 * connection-type strategy and the test listener all use them after creation.
 */
public class CicsConnectionConfigurationSection extends
		AbstractBWSharedResourceSection {

	/**
	 * form
	 */
	private ScrolledForm scrolledForm;

	/** host field */
	private SRAttributeBindingField hostField;

	/** port field */
	private SRAttributeBindingField portField;

	/** Alternate host field */
	private SRAttributeBindingField alternateHostsField;

	/** User id field */
	private SRAttributeBindingField useridField;

	/** Password field */
	private SRAttributeBindingField passwordField;

	/** SO Linger field */
	private SRAttributeBindingField soLingerField;

	/** Clear credential checkbox */
	private SRAttributeBindingField clearCredField;

	/** Tran name field */
	private SRAttributeBindingField tranNameField;

	/** CTG selected **/

	/** CTG gateway host field */
	private SRAttributeBindingField ctgServerField;

	/** Socket timeout field */
	private SRAttributeBindingField ctgTimeoutField;

	/** CICS or CTG radio group viewer */
	private RadioGroupViewer conTypeViewer;

	/** Test button */
	private Button testButton;

	/** Test result box */
	private Text statusText;

	/** cics radio selected group */
	private Group cicsGroup;

	/** ctg radio selected group */
	private Group ctgGroup;

	/** connection group */
	private Group connectionGroup;

	/** host label */
	private Label hostLabel;

	/** port label */
	private Label portLabel;

	/** Tran name label */
	private Label tranNameLabel;

	/** host text */
	private Text hostTextBox;

	/** port spinner */
	private Spinner portSpinner;

	/** Tran name */
	private Text tranNameTextBox;

	/** charset combo viewer */
	private CustomComboViewer charSetViewer;
	
	/**
	 * Owning page, used only to switch its pooling and TLS groups when the connection type
	 * changes.
	 */
	private CicsConnectionPage page;

	/**
	 * constructor
	 * 
	 * @param aPage
	 * @param aForm
	 */
	public CicsConnectionConfigurationSection(CicsConnectionPage aPage,
			ScrolledForm aForm) {
		// Kept so that setGroupVisible and createChildControl can reflow the form after the layout
		// changes.
		scrolledForm = aForm;
		this.page = aPage;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection#getSectionHeaderLabel()
	 */
	@Override
	public String getSectionHeaderLabel() {
		return "Connection Configuration";
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection#createChildControl(org.eclipse.ui.forms.widgets.FormToolkit,
	 *      org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createChildControl(FormToolkit toolkit, Composite aComposite) {
		// One factory instance creates every widget and binding field below, so all of them share
		// its styling.
		final BWFieldFactory bwFactory = BWFieldFactory.getInstance();

		toolkit.createLabel(aComposite, Messages.pluginCicspiCicsOrCtg);
		// The radio group's choices come from the ConnectionType enumeration passed as input, and
		// the label provider gives their display text.
		conTypeViewer = bwFactory.createRadioGroupViewer(aComposite);
		conTypeViewer.setContentProvider(new EnumeratorContentProvider());
		conTypeViewer.setLabelProvider(new ConnTypeLabelProvider());
		conTypeViewer.getControl().setToolTipText(Messages.pluginCicspiCicsOrCtgTooltip);
		conTypeViewer.setInput(ConnectionType.class);

		// now create the rest
		connectionGroup = createGroup(null, aComposite);

		// create host row
		hostLabel = toolkit
				.createLabel(connectionGroup,
						Messages.pluginCicspiConnectionHost);
		// Host, port and transaction labels and controls are kept in fields because updateLabels
		// rewrites their text and tooltips when the type changes.
		hostTextBox = bwFactory.createTextBox(connectionGroup);
		hostTextBox.setToolTipText(Messages.pluginCicspiConnectionHostTooltip);
		hostField = BWFieldFactory.getInstance().createSRAttributeBindingField(
				connectionGroup, hostTextBox,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// create port row
		portLabel = toolkit.createLabel(connectionGroup,
				Messages.pluginCicspiConnectionPort);
		// The factory's bounds of 1 and 2048 are replaced at once by 0 and 65535, so any TCP port
		// number can be entered.
		portSpinner = bwFactory.createSpinner(connectionGroup, 1, 2048);
		portSpinner.setMinimum(0);
		portSpinner.setMaximum(65535);
		portSpinner
				.setToolTipText(Messages.pluginCicspiConnectionPortTooltip);
		// Integer binding, so the spinner value is stored as a number rather than as text.
		portField = BWFieldFactory.getInstance().createSRAttributeBindingField(
				connectionGroup, portSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// create row 3
		toolkit.createLabel(connectionGroup,
				Messages.pluginCicspiConnectionUserid);
		// The user id widget is local; only its binding field is kept, because its label never
		// changes with the connection type.
		Text useridTextBox = bwFactory.createTextBox(connectionGroup);
		useridTextBox
				.setToolTipText(Messages.pluginCicspiConnectionUseridTooltip);
		useridField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(connectionGroup, useridTextBox,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// create row 4
		toolkit.createLabel(connectionGroup,
				Messages.pluginCicspiConnectionPassword);
		// Bound with the password type so the value is handled as a password property rather than
		// plain text.
		PasswordField passwdTextBox = bwFactory
				.createPasswordField(connectionGroup);
		passwdTextBox
				.setToolTipText(Messages.pluginCicspiConnectionPasswordTooltip);
		passwordField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(connectionGroup,
						passwdTextBox,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		// create row 5
		tranNameLabel = toolkit.createLabel(connectionGroup,
				Messages.pluginCicspiConnectionTranName);
		tranNameTextBox = bwFactory.createTextBox(connectionGroup);
		tranNameTextBox
				.setToolTipText(Messages.pluginCicspiConnectionTranNameTooltip);
		tranNameField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(connectionGroup,
						tranNameTextBox,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// build the CICS group
		cicsGroup = createGroup(null, aComposite);

		// create row alternate hosts
		toolkit.createLabel(cicsGroup,
				Messages.pluginCicspiConnectionAltHosts);
		Text altHostsTextBox = bwFactory.createTextBox(cicsGroup);
		altHostsTextBox
				.setToolTipText(Messages.pluginCicspiConnectionAltHostsTooltip);
		alternateHostsField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(cicsGroup, altHostsTextBox,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// charset:
		toolkit.createLabel(cicsGroup,
				Messages.pluginCicspiConnectionCharSet);
		// The combo lists only the charsets that getCharsets returns, so a stored charset outside
		// that list cannot be picked here.
		charSetViewer = bwFactory.createComboViewer(cicsGroup);
		charSetViewer
				.setContentProvider(new ArrayContentProvider());
		charSetViewer.setInput(getCharsets());

		// SO_LINGER time
		toolkit
				.createLabel(cicsGroup,
						Messages.pluginCicspiConnectionSoLinger);
		// SO_LINGER is limited to 0 through 255 after the factory's bounds are replaced.
		Spinner soSpinner = bwFactory.createSpinner(cicsGroup, 1, 2048);
		soSpinner.setMinimum(0);
		soSpinner.setMaximum(255);
		soSpinner
				.setToolTipText(Messages.pluginCicspiConnectionSoLingerTooltip);
		soLingerField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(cicsGroup, soSpinner,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// clearCredentials
		toolkit.createLabel(cicsGroup,
				Messages.pluginCicspiConnectionClearTextCredentials);
		Button credentialsButton = bwFactory.createCheckBox(cicsGroup);
		credentialsButton
				.setToolTipText(Messages.pluginCicspiConnectionClearTextCredentialsTooltip);
		// Boolean binding, so the check box state is stored as true or false on the model.
		clearCredField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(cicsGroup, credentialsButton,
						PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);

		// build group
		ctgGroup = createGroup(null, aComposite);

		// CTG server name
		toolkit.createLabel(ctgGroup, Messages.pluginCtgServer);
		Text ctgServerName = bwFactory.createTextBox(ctgGroup);
		ctgServerName.setToolTipText(Messages.pluginCtgServerTooltip);
		ctgServerField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(ctgGroup, ctgServerName,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		// socket timeout
		toolkit.createLabel(ctgGroup,
				Messages.pluginCtgSocketTimeout);
		// Only the minimum is reset here, so the upper bound stays at whatever the factory set.
		Spinner ctgTimeout = bwFactory.createSpinner(ctgGroup, 1, 2048);
		ctgTimeout.setMinimum(0);
		ctgTimeout.setToolTipText(Messages.pluginCtgSocketTimeoutTooltip);
		ctgTimeoutField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(ctgGroup, ctgTimeout,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// now the button
		createTestButton(aComposite, bwFactory);

		// and force a reflow
		scrolledForm.reflow(true);

	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection#initBindings()
	 */
	@Override
	protected void initBindings() {
		// One strategy serves both directions of the type binding, so doSet runs when the model
		// value is first shown and again each time the user picks a radio button. Both paths
		// update the widgets in the same way.
		UpdateValueStrategy conTypeStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue aValue, Object arg1) {
				// Any value other than CICS, including null, is treated as the CTG layout by
				// updateLabels.
				boolean isCics = ConnectionType.CICS.equals(arg1);
				updateLabels(isCics);
				
				// The page's pooling and TLS groups are shown only for CTG. For example, choosing
				// CICS passes false to both calls.
				CicsConnectionConfigurationSection.this.page.setPoolingGroup(ConnectionType.CTG.equals((ConnectionType)arg1));
				
				CicsConnectionConfigurationSection.this.page.setTlsGroup(ConnectionType.CTG.equals((ConnectionType)arg1));
				

				// The value is still stored or shown after the side effects, which depend only on
				// the new value and not on what was there before.
				return super.doSet(aValue, arg1);
			}
		};

		// The section's input is cast to the model type; every binding below writes into this one
		// object.
		CicsConnection namedResource = (CicsConnection) getInput();

		// bind the fields
		getBindingManager().bind(hostField, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__HOST);

		getBindingManager().bind(portField, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__PORT);

		getBindingManager().bind(
				alternateHostsField,
				namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__ALTERNATE_HOSTS);

		getBindingManager().bind(useridField, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__USERID);

		getBindingManager().bind(passwordField, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__PASSWORD);

		// The viewer's control is bound directly, so the selected charset name is stored as the
		// char set feature.
		getBindingManager().bind(charSetViewer.getControl(),
				namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__CHAR_SET);

		getBindingManager().bind(soLingerField, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__SO_LINGER);

		getBindingManager().bind(clearCredField, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__CLEAR_CRED);

		getBindingManager().bind(tranNameField, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__TRAN_NAME);

		// The type viewer needs the custom binding so that conTypeStrategy runs in both
		// directions.
		getBindingManager().bindCustomViewer(
				conTypeViewer, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__CON_TYPE,
				conTypeStrategy, conTypeStrategy);

		getBindingManager().bind(ctgServerField, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_SERVER);

		getBindingManager().bind(ctgTimeoutField, namedResource,
				CicsconnectionPackage.Literals.CICS_CONNECTION__CTG_TIMEOUT);

	}

	/**
	 * create the group
	 * 
	 * @param aName
	 * @param aComposite
	 * @return the group
	 */
	private Group createGroup(String aName, Composite aComposite) {
		// Builds a group that spans two columns of the parent grid and reuses the parent's own
		// Layout object, so its rows are laid out like the parent's.
		Group group = new Group(aComposite, SWT.NONE);
		// Names that are null or empty leave the group untitled, which is how all three groups in
		// this section are created.
		if (aName != null && !aName.equals("")) { //$NON-NLS-1$
			group.setText(aName);
		}

		// setGroupVisible later casts this layout data to GridData to set exclude, so every group
		// made here has GridData.
		GridData gdGroup = new GridData(GridData.FILL_BOTH);
		gdGroup.horizontalSpan = 2;
		group.setLayoutData(gdGroup);

		Layout layout = aComposite.getLayout();
		group.setLayout(layout);

		return group;
	}

	/**
	 * create the test button and it's listener
	 * 
	 * @param aComposite
	 * @param aFactory
	 */
	private void createTestButton(final Composite aComposite,
			BWFieldFactory aFactory) {
		// The listener below reads statusText, which is created at the end of this method; it
		// exists before any click can happen.
		testButton = BWFieldFactory.getInstance().createButton(aComposite,
				Messages.pluginCicspiConnectionTestButton,
				Messages.pluginCicspiConnectionTestButtonTooltip,
				null);
		testButton.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				// The status box is cleared first, so each click shows only the result of the
				// latest test.
				statusText.setText(""); //$NON-NLS-1$

				// Stays null unless the CICS TLS lookup succeeds, and it is passed to Connection
				// in either case.
				SSLSocketFactory socketFactory = null;

				CicsConnection connection = (CicsConnection) getInput();

				// The test reads the connection type from the model at click time, not from the
				// radio widget.
				if (ConnectionType.CICS.equals(connection.getConType())) {
					// setup for the cics connection
					if (connection.isTLS()) {
						// The identity URI is taken from the first entry at every level of the
						// identity set. An empty list or a wrong type throws, and the catch below
						// shows that message.
						try {
							// retrieve the identity reference of the first
							// identity set
							String identityRef = ((IdentityReferenceType) ((FeatureMap.Entry) ((Qualifier) ((IntentMap) ((FeatureMap.Entry) ((IdentitySet) getNamedResource()
									.getIdentitySet().get(0)).getGroup().get(0))
									.getValue()).getQualifier().get(0))
									.getGroup().get(0)).getValue())
									.getURI();
							// If the URI is null, nothing here runs, socketFactory stays null, and
							// the ping below is still made.
							if (identityRef != null) {
								IdentityTrust identityTrustContainer = SSLUtils
										.createIdentityTrust(
												getNamedResource(),
												identityRef);
								// Each failed step writes its own message and returns, so no
								// connection is opened without the socket factory.
								if (null == identityTrustContainer) {
									statusText.setText("TLS Configuration "
											+ identityRef + " not found");
									return;
								}
								SSLContext context = identityTrustContainer
										.getSSLContext();
								if (context == null) {
									statusText.setText("Failed to acquire a security context for " + identityRef);
									return;
								}
								// Obtain SSLContext and SSLSocketFactory
								socketFactory = context
										.getSocketFactory();
								if (socketFactory == null) {
									statusText
											.setText("Failed to acquire an SSLContextFactory context for "
													+ identityRef);
									return;
								}

							}
						} catch (Exception e) {
							statusText.setText(e.getLocalizedMessage());
							return;
						}

					}
					// Declared outside the try so the finally block can close the connection after
					// a ping that succeeds or throws.
					Connection tibConnection = null;
					try {
						tibConnection = new Connection(
								(CicsConnection) getInput(), socketFactory);
						// Shows the text returned by cicsPingTib. Only IOException is caught here,
						// so other exceptions propagate from the listener.
						statusText.setText(tibConnection.cicsPingTib());
					} catch (IOException e) {
						statusText.setText(e.getLocalizedMessage());
					} finally {
						if (tibConnection != null) {
							tibConnection.close();
						}
					}
				} else {
					// setup for the ctg. Basically:
					// init a javaGateway with the host/port
					// over tcp or ssl
					// set up an ECIRequest
					JavaGateway jg = null;
					// Model values are read through a miniclient Connection built with no socket
					// factory. On this path it supplies the host, port, keystore and cipher
					// settings.
					statusText.setText(""); //$NON-NLS-1$
					try {
						String talkingTo = "";
						Connection connection2 = new Connection(
								connection, null);
						if (connection.isTLS()) {
							// Set up SSL properties
							Properties sslProps = new Properties();
							// The SSL property keys are passed as literal strings, and the
							// keystore and its password come from connection2.
							sslProps
									.setProperty(
											"JavaGateway.SSL_PROP_KEYRING_CLASS", connection2.getKeystore()); //$NON-NLS-1$
							sslProps
									.setProperty(
											"JavaGateway.SSL_PROP_KEYRING_PW", connection2.getCtgKeystorePwd()); //$NON-NLS-1$

							// The cipher suites property is set only when connection2 returns a
							// non-null value, leaving the gateway default otherwise.
							if (connection2.getCiphers() != null)
								sslProps
										.setProperty(
												"JavaGateway.SSL_PROP_CIPHER_SUITES", connection2 //$NON-NLS-1$
														.getCiphers());
							// Initialise gateway with connection mode (TCP or
							// SSL) and IP address and port

							jg = new JavaGateway("ssl://"
											+ connection2.getHost() + ":"
											+ connection2.getPort(), connection2
											.getPort(), sslProps);
							// we get the server list for display only
							talkingTo += listSystems(jg, connection2
									.getCtgServer());

							// And finally flow it
							RQINMsg testMessage = Connection
									.getEchoRqpr(connection2.getUserid());
							// A second Connection is built from the current input to supply the
							// server, credentials and transaction for the echo request.
							Connection connection3 = new Connection(
									(CicsConnection) getInput(), null);
							// A synchronous, non-extended request in a new unit of work that calls
							// program SXNCECHO with the echo message as its commarea.
							ECIRequest theValue = new ECIRequest(
									ECIRequest.ECI_SYNC, connection3
											.getCtgServer(), connection3
											.getUserid(), connection3
											.getPassword(), "SXNCECHO", connection3
											.getTran(), testMessage
											.getBytes(), testMessage
											.getLength(),
									ECIRequest.ECI_NO_EXTEND,
									ECIRequest.ECI_LUW_NEW);
							jg.flow(theValue);
							// A zero return code shows the returned commarea decoded with the
							// named charset, after the server list.
							if (theValue.getRc() == 0) {
								statusText.setText(talkingTo
										+ new String(theValue.Commarea,
												"IBM037")); //$NON-NLS-1$
							} else if ("AEI0".equals(theValue.Abend_Code)) { //$NON-NLS-1$
								statusText.setText(talkingTo
										+ "CTG gateway call succeeded but the requested program: " //$NON-NLS-1$
										+ "SXNCECHO" //$NON-NLS-1$
										+ " was not installed.  This is normal if the Tibco host components have not been installed.");
							} else {
								statusText
										.setText(talkingTo
												+ "CTG gateway call failed with RC: " //$NON-NLS-1$
												+ theValue.getRcString()
												+ " and gateway RC: " //$NON-NLS-1$
												+ theValue.getGatewayRcString()
												+ " and CICS RC: " //$NON-NLS-1$
												+ theValue.getCicsRcString()
												+ " with abend code: " //$NON-NLS-1$
												+ theValue.Abend_Code);
							}
						} else {
							// Initialise gateway with connection mode (TCP or
							// SSL) and IP address and port
							jg = new JavaGateway("tcp://"
											+ connection2.getHost() + ":"
											+ connection2.getPort(), connection2
											.getPort());
							// we get the server list for display only
							talkingTo += listSystems(jg, connection2
									.getCtgServer());
							// And finally flow it
							RQINMsg testMessage = Connection
									.getEchoRqpr(connection2.getUserid());
							// The plain TCP path repeats the TLS path with a tcp URL and no SSL
							// properties; the echo request and result handling are the same.
							Connection connection3 = new Connection(
									(CicsConnection) getInput(), null);
							ECIRequest theValue = new ECIRequest(
									ECIRequest.ECI_SYNC,
									connection3.getCtgServer(),
									connection3.getUserid(),
									connection3.getPassword(), "SXNCECHO", connection3
											.getTran(), testMessage
											.getBytes(), testMessage
											.getLength(),
									ECIRequest.ECI_NO_EXTEND,
									ECIRequest.ECI_LUW_NEW);
							jg.flow(theValue);
							if (theValue.getRc() == 0) {
								statusText
										.setText(talkingTo
												+ new String(
														theValue.Commarea,
														"IBM037")); //$NON-NLS-1$
							} else if ("AEI0".equals(theValue.Abend_Code)) { //$NON-NLS-1$
								statusText.setText(talkingTo
										+ "CTG gateway call succeeded but the requested program: " //$NON-NLS-1$
										+ "SXNCECHO" //$NON-NLS-1$
										+ " was not installed.  This is normal if the Tibco host components have not been installed."); //$NON-NLS-1$
							} else {
								statusText
										.setText(talkingTo
												+ "CTG gateway call failed with RC: " //$NON-NLS-1$
												+ theValue.getRcString()
												+ " and gateway RC: " //$NON-NLS-1$
												+ theValue.getGatewayRcString()
												+ " and CICS RC: " //$NON-NLS-1$
												+ theValue.getCicsRcString()
												+ " with abend code: " //$NON-NLS-1$
												+ theValue.Abend_Code);
							}
						}

					} catch (Exception e) {
						statusText.setText("CTG gateway call failed for reason: " + e.getLocalizedMessage()); //$NON-NLS-1$
					} catch (Throwable e) {
						// Throwable is caught as well as Exception, so errors thrown by the
						// gateway classes also end up in the status box instead of leaving the
						// listener.
						statusText.setText("CTG gateway call failed for reason: " + e.getLocalizedMessage()); //$NON-NLS-1$
					} finally {
						// The gateway is closed only if it was created and is still open. Close
						// failures are dropped so they do not replace the result already shown.
						if (jg != null) {
							if (jg.isOpen()) {
								try {
									jg.close();
								} catch (Exception ex) {
									// ignored, the test result is already shown
								}
							}
						}
					}
				}

			}

			/**
			 * 
			 * @param jg
			 * @param ctgServer
			 * @return comma separated list of the gateway's CICS servers,
			 *         the configured server marked with *
			 * @throws Exception
			 */
			private String listSystems(JavaGateway jg, String ctgServer)
					throws Exception {
				// Asks the gateway for its CICS systems, passing 20 as the listSystems argument,
				// over the same JavaGateway used for the echo.
				ECIRequest listSystemsRequest = ECIRequest.listSystems(20);
				jg.flow(listSystemsRequest);
				// A failed listing gives an empty string instead of an error, because the list is
				// only shown for information.
				if (listSystemsRequest.getRc() != ECIRequest.ECI_NO_ERROR) {
					return ""; //$NON-NLS-1$
				}
				if (listSystemsRequest.SystemList.isEmpty()) {
					return "No CICS servers have been defined on this gateway\n"; //$NON-NLS-1$
				}
				Iterator<?> servers = listSystemsRequest.SystemList.iterator();
				String satelliteServers = ""; //$NON-NLS-1$
				// Each name is followed by a comma, and the configured server also gets an
				// asterisk. For example, with servers A and B and B configured, the result is
				// "A,B*," followed by a newline.
				while (servers.hasNext()) {
					String currentServer = servers.next().toString();
					if (ctgServer != null && ctgServer.equals(currentServer)) {
						satelliteServers += currentServer + "*,"; //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						satelliteServers += currentServer + ","; //$NON-NLS-1$
					}
				}
				return satelliteServers + "\n"; //$NON-NLS-1$
			}
		});

		// A read-only description box that receives every test result and error message.
		statusText = aFactory.createDescriptionTextBox(aComposite, false);
		statusText.setToolTipText(""); //$NON-NLS-1$
		statusText.setEditable(false);
	}

	/**
	 * Method updateLabels.
	 * 
	 * @param cicsSelected
	 *            boolean
	 */
	private void updateLabels(boolean cicsSelected) {
		// update the labels
		if (cicsSelected) {
			// The CICS and CTG label sets share the same three widgets, so switching type only
			// changes text and tooltips, never the bound fields.
			hostLabel.setText(Messages.pluginCicspiConnectionHost);
			portLabel.setText(Messages.pluginCicspiConnectionPort);
			tranNameLabel.setText(Messages.pluginCicspiConnectionTranName);
			hostTextBox
					.setToolTipText(Messages.pluginCicspiConnectionHostTooltip);
			portSpinner
					.setToolTipText(Messages.pluginCicspiConnectionPortTooltip);
			tranNameTextBox
					.setToolTipText(Messages.pluginCicspiConnectionTranNameTooltip);

		} else {
			hostLabel.setText(Messages.pluginCtgHost);
			portLabel.setText(Messages.pluginCtgPort);
			tranNameLabel.setText(Messages.pluginCtgTranName);
			hostTextBox.setToolTipText(Messages.pluginCtgHostTooltip);
			portSpinner.setToolTipText(Messages.pluginCtgPortTooltip);
			tranNameTextBox.setToolTipText(Messages.pluginCtgTranNameTooltip);
		}

		// set visible and invisible
		setGroupVisible(cicsGroup, cicsSelected);
		setGroupVisible(ctgGroup, !cicsSelected);
	}

	/**
	 * Method setGroupVisible.
	 * 
	 * @param group
	 *            Group
	 * @param visible
	 *            boolean
	 */
	private void setGroupVisible(Group group, boolean visible) {
		// Hiding alone would still reserve space, so exclude is also set on the GridData from
		// createGroup so the grid skips the hidden group. The form is then reflowed to recompute
		// layout and scrolling.
		group.setVisible(visible);
		((GridData) group.getLayoutData()).exclude = !visible;
		// reflow the group to ensure we cleanly get rid of the group
		scrolledForm.reflow(true);
	}

	/**
	 * Method getCharsets.
	 * 
	 * @return String[]
	 */
	private String[] getCharsets() {
		// Java returns the available charsets in sorted order by canonical name; that order is
		// kept in the combo.
		SortedMap<String, Charset> charSets = Charset.availableCharsets();
		LinkedList<String> listOfCharsets = new LinkedList<String>();
		for (String key : charSets.keySet()) {
			// The prefix test is case-sensitive, so only names starting with exactly these
			// capitals are listed. For example, IBM037 is kept and UTF-8 is dropped.
			if (key.startsWith("IBM")) { //$NON-NLS-1$
				listOfCharsets.add(key);
			}
		}

		Iterator<?> it = listOfCharsets.iterator();
		int counter = 0;
		// The array is sized from the filtered list; if no name matches, an empty array is
		// returned and the combo has no entries.
		String[] chars = new String[listOfCharsets.size()];
		while (it.hasNext()) {
			chars[counter] = (String) it.next();
			counter++;
		}

		return (chars);
	}
}
