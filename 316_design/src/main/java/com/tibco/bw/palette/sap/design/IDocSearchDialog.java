/*
 * Lets a user search the IDoc types of an SAP system, pick from the list, build a schema for the
 * pick and write that schema's path into the activity model. The constructor restores the last
 * saved search from a per-project cache file: its pattern, its basic or extended choice and its
 * results. initialize must succeed with the shared connection before any fetch. It resolves module
 * properties, checks the fields the connection type needs and pings a JCo destination, which it
 * then keeps in a field. Fetch runs the IDoc type listing function, keeps rows whose type matches
 * a regular expression and fills the list. OK maps the selected names back to IDoc objects, runs
 * the schema builder, records the path through a command and saves the current result set to the
 * cache.
 */
package com.tibco.bw.palette.sap.design;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.sharedresource.sapconnection.design.sections.SAPDestinationDataProvider;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.AbstractElementListSelectionDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class IDocSearchDialog extends AbstractElementListSelectionDialog implements
		SAPConstants {

	/**
	 * Toolkit for the widgets of the IDoc area; close disposes it only when the dialog really
	 * closed.
	 */
	private final FormToolkit formToolkit = new FormToolkit(Display
			.getDefault());

	/**
	 * IDoc objects behind the names in the list, in the same order; computeResult searches it to
	 * turn a selected name back into an object.
	 */
	protected List<IDocObj> objectList;
	private Text idocFilterText;
	private Group idocTypeGroup;
	/**
	 * The fetch handler compares radio text with these two labels to tell which type is chosen, so
	 * a label change also changes the match.
	 */
	private final String basicTypeName = "Basic Type";
	private final String extendedTypeName = "Extended Type";

	private EObject model = null;
	/**
	 * Used in the cache file name and passed on to the schema builder.
	 */
	private String cacheKey = null;
	private String schemaPath;
	/**
	 * Names given to the list when the dialog area is built; populateElements replaces them with
	 * cached results when there are any.
	 */
	protected Object[] fElements;
	/**
	 * Set only by a successful initialize; fetchIdocs and computeResult use it directly, so
	 * initialize must succeed before either runs.
	 */
	private JCoDestination destination;
	/**
	 * Compared case-insensitively with the connection's type in initialize; indexes 0 to 3 choose
	 * which properties are checked and set.
	 */
	String[] CLIENT_CONN_TYPE = { "Dedicated Application Server",
			"Load Balancing", "SNC", "SNC w/Load Balancing" };
	String[] SERVER_CONN_TYPE = { "Default", "SNC" };
	private String idocSchemaName=null;
	private String idocSchemaExtType=null;

	
	/**
	 * Filled from the schema builder in computeResult; null before that.
	 */
	public String getIdocSchemaExtType() {
		return idocSchemaExtType;
	}

	public void setIdocSchemaExtType(String idocSchemaExtType) {
		this.idocSchemaExtType = idocSchemaExtType;
	}


	/**
	 * When set, the schema path is taken from the builder's location instead
	 * of its schema path.
	 */
	private boolean locationMode = false;
	/**
	 * Restored from the cache in the constructor: criteria seeds the filter box, basicType picks
	 * the radio and results fill the list.
	 */
	private String criteria;
	private boolean basicType;
	private List<IDocObj> results;
	/**
	 * Loaded from the cache, replaced after each fetch that finds something, and written back only
	 * when computeResult succeeds.
	 */
	private IDocResultSet resultSet;
	private IFile cacheFile;
	private IDocCacheManager cacheManager;
	private Button basicTypeButton;
	private Button extendedTypeButton;
	/**
	 * Mirrors the release checkbox, which starts checked; when false, fetchIdocs sends PI_RELEASE
	 * as a single space.
	 */
	private boolean releaseSpecific;
	private Shell shell = null;
	private Text filterText;

	/**
	 * If the model URI is not a platform resource URI, no cache manager is created and nothing is
	 * restored.
	 */
	public IDocSearchDialog(Shell shell, ILabelProvider labelProvider,
			String cacheKey, boolean locationMode, EObject model) {
		super(shell, labelProvider);
		this.shell = shell;
		this.setTitle("Search IDoc");
		this.cacheKey = cacheKey;
		this.setHelpAvailable(false);
		this.locationMode = locationMode;
		this.model = model;
		this.releaseSpecific = true;

		// For a URI such as platform:/resource/MyProj/x.bwp, segment 0 is "resource" and segment 1
		// is the project name "MyProj".
		URI modelURI = EcoreUtil.getURI(model);
		if (modelURI.isPlatformResource()) {
			if (modelURI.segmentCount() > 0) {
				String projectName = modelURI.segment(1);
				// Project MyProj with cache key K gives the workspace file .idoc___MyProj___K.dat
				// at the root of that project.
				cacheFile = ResourcesPlugin.getWorkspace().getRoot()
						.getProject(projectName).getFile(
								new StringBuilder(".idoc___").append(projectName).append("___")
										.append(cacheKey).append(".dat").toString());
				cacheManager = new IDocCacheManager(cacheFile);
				resultSet = cacheManager.get();
				// With no saved set, criteria and results stay null and basicType stays false, so
				// the filter box starts empty and Extended Type is selected.
				if(resultSet != null){
					criteria = resultSet.getCriteria();
					basicType = resultSet.isBasicType();
					results = resultSet.getResults();
				}
			}
		}
	}

	public void setElements(Object[] elements) {
		this.fElements = elements;
	}

	public void setModel(EObject model) {
		this.model = model;
	}

	/**
	 * @param str
	 * @return true if no characters are found when string is trimmed
	 */
	private boolean isBlank(String str) {
		if (str == null || str.trim().equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns false after showing an error if a required field is blank, the password decrypts to
	 * empty, or the ping fails; on true the pinged destination is kept. A type matching none of
	 * the four labels sets only the language property.
	 */
	public boolean initialize(SAPConnection connection) {
		Properties connectProps = new Properties();
		String connType = connection.getConnType();
		String appserver = connection.getAppServer();
		String sysNumber = connection.getSystemNumber();
		String sapClient = connection.getClient();
		String userName = connection.getUserName();
		String passWord = connection.getPassword();
		String sysName = connection.getSystemName();
		String msgServer = connection.getMsgServer();
		String logOnGroup = connection.getGroupName();

		String SNC_Partnername;
		String SNC_LibraryPath;
		String SNC_QOP;
		String SNC_Flag;

		SNC_Flag = connection.getSnc_mode();
		SNC_Partnername = connection.getSnc_partnername();
		SNC_QOP = connection.getSnc_qop();
		SNC_LibraryPath = connection.getSnc_lib();

		// Each binding whose template names a connection attribute replaces that literal value
		// with the module property the binding points to; later bindings for the same attribute
		// win, and other templates are ignored.
		java.util.List<SubstitutionBinding> sbList = connection
				.getSubstitutionBindings();
		Iterator<SubstitutionBinding> iter = sbList.iterator();
		while (iter.hasNext()) {
			SubstitutionBinding sb = iter.next();
			String propName = sb.getPropName();
			String myproperty = sb.getTemplate();
			if (myproperty.equals(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER
					.getName())) {
				appserver = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER
							.getName())) {
				sysNumber = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT
							.getName())) {
				sapClient = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME
							.getName())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD
							.getName())) {
				passWord = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME
							.getName())) {
				sysName = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER
							.getName())) {
				msgServer = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME
							.getName())) {
				logOnGroup = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE
							.getName())) {
				SNC_Flag = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME
							.getName())) {
				SNC_Partnername = ModelHelper.INSTANCE
						.getModulePropertyValue(connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP
							.getName())) {
				SNC_QOP = ModelHelper.INSTANCE.getModulePropertyValue(
						connection, propName);
			} else if (myproperty
					.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB
							.getName())) {
				SNC_LibraryPath = ModelHelper.INSTANCE
						.getModulePropertyValue(connection, propName);
			}
		}

		// Dedicated server needs host, system number, client, user and password.
		if (connType.equalsIgnoreCase(CLIENT_CONN_TYPE[0])) {
			if (isBlank(appserver) || isBlank(sysNumber)
					|| isBlank(sapClient) || isBlank(userName)
					|| isBlank(passWord)) {
				MessageDialog
						.openError(
								shell,
								"Search IDoc",
								"The connection parameters of shared resource are incomplete, please double check!");
				return false;

			}
			// Decryption runs only after the blank check; if it throws, the trace is printed and
			// the stored text is used as the password.
			try {
				passWord = String
						.valueOf(ObfuscationEngine.decrypt(passWord));
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			// A password that decrypts to empty is treated like a missing field.
			if (passWord.isEmpty()) {
				MessageDialog
						.openError(
								shell,
								"Search IDoc",
								"The connection parameters of shared resource are incomplete, please double check!");
				return false;

			}

			connectProps.setProperty("jco.client.ashost", appserver);
			connectProps.setProperty("jco.client.sysnr", sysNumber);
			connectProps.setProperty("jco.client.client", sapClient);
			connectProps.setProperty("jco.client.user", userName);
			connectProps.setProperty("jco.client.passwd", passWord);
		} else if (connType.equalsIgnoreCase(CLIENT_CONN_TYPE[1])) {
			
			// Load balancing uses system name, message server and logon group instead of host and
			// system number.
			if (isBlank(sysName) || isBlank(msgServer)
					|| isBlank(logOnGroup) || isBlank(sapClient)
					|| isBlank(userName) || isBlank(passWord)) {
				MessageDialog
						.openError(
								shell,
								"Search IDoc",
								"The connection parameters of shared resource are incomplete, please double check!");
				return false;

			}
			try {
				passWord = String
						.valueOf(ObfuscationEngine.decrypt(passWord));
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			if (passWord.isEmpty()) {
				MessageDialog
						.openError(
								shell,
								"Search IDoc",
								"The connection parameters of shared resource are incomplete, please double check!");
				return false;

			}

			connectProps.setProperty("jco.client.group", logOnGroup);
			connectProps.setProperty("jco.client.r3name", sysName);
			connectProps.setProperty("jco.client.mshost", msgServer);

			connectProps.setProperty("jco.client.client", sapClient);
			connectProps.setProperty("jco.client.user", userName);
			connectProps.setProperty("jco.client.passwd", passWord);

		} else if (connType.equalsIgnoreCase(CLIENT_CONN_TYPE[2])) {
			// SNC adds mode, partner name, protection level and library path to the dedicated
			// server fields.
			if (isBlank(appserver) || isBlank(sysNumber)
					|| isBlank(SNC_Flag) || isBlank(SNC_Partnername)
					|| isBlank(SNC_QOP) || isBlank(SNC_LibraryPath)
					|| isBlank(sapClient) || isBlank(userName)
					|| isBlank(passWord)) {
				MessageDialog
						.openError(
								shell,
								"Search IDoc",
								"The connection parameters of shared resource are incomplete, please double check!");
				return false;

			}
			try {
				passWord = String
						.valueOf(ObfuscationEngine.decrypt(passWord));
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			if (passWord.isEmpty()) {
				MessageDialog
						.openError(
								shell,
								"Search IDoc",
								"The connection parameters of shared resource are incomplete, please double check!");
				return false;

			}

			connectProps.setProperty("jco.client.ashost", appserver);
			connectProps.setProperty("jco.client.sysnr", sysNumber);
			connectProps.setProperty("jco.client.snc_mode", SNC_Flag);
			connectProps.setProperty("jco.client.snc_partnername",
					SNC_Partnername);
			connectProps.setProperty("jco.client.snc_qop", SNC_QOP);
			connectProps.setProperty("jco.client.snc_lib",
					SNC_LibraryPath);
			connectProps.setProperty("jco.client.client", sapClient);
			connectProps.setProperty("jco.client.user", userName);
			connectProps.setProperty("jco.client.passwd", passWord);
		} else if (connType.equalsIgnoreCase(CLIENT_CONN_TYPE[3])) {
			// SNC with load balancing needs the load-balancing fields plus the four SNC values.
			if (isBlank(msgServer) || isBlank(logOnGroup)
					|| isBlank(sysName) || isBlank(SNC_Flag)
					|| isBlank(SNC_Partnername) || isBlank(SNC_QOP)
					|| isBlank(SNC_LibraryPath) || isBlank(sapClient)
					|| isBlank(userName) || isBlank(passWord)) {
				MessageDialog
						.openError(
								shell,
								"Search IDoc",
								"The connection parameters of shared resource are incomplete, please double check!");
				return false;

			}
			try {
				passWord = String
						.valueOf(ObfuscationEngine.decrypt(passWord));
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			if (passWord.isEmpty()) {
				MessageDialog
						.openError(
								shell,
								"Search IDoc",
								"The connection parameters of shared resource are incomplete, please double check!");
				return false;

			}

			connectProps.setProperty("jco.client.mshost", msgServer);
			connectProps.setProperty("jco.client.group", logOnGroup);
			connectProps.setProperty("jco.client.r3name", sysName);
			connectProps.setProperty("jco.client.snc_mode", SNC_Flag);
			connectProps.setProperty("jco.client.snc_partnername",
					SNC_Partnername);
			connectProps.setProperty("jco.client.snc_qop", SNC_QOP);
			connectProps.setProperty("jco.client.snc_lib",
					SNC_LibraryPath);
			connectProps.setProperty("jco.client.client", sapClient);
			connectProps.setProperty("jco.client.user", userName);
			connectProps.setProperty("jco.client.passwd", passWord);
		}

		// Logon language is English for every connection type.
		connectProps.setProperty("jco.client.lang", "EN");

		// Every call uses this one destination name, so the properties set here replace those of
		// any earlier call before the lookup by the same name.
		String destName = "SAPTest";
		JCoDestination myDestination = null;

		try {
			SAPDestinationDataProvider destinationProvider = SAPDestinationDataProvider
					.getDestinationDataProvider();
			destinationProvider.changeProperties(destName, connectProps);
			JCoDestination destination = JCoDestinationManager
					.getDestination(destName);
			// The ping makes a bad host or login fail here with a message instead of at the first
			// fetch.
			destination.ping();
			myDestination = destination;
		} catch (JCoException jce) {
			jce.printStackTrace();
			MessageDialog.openError(getShell(), "Search IDoc", jce.getMessage());
			return false;
		}

		// Assigned only after the ping passed, so a failed call keeps any earlier destination.
		this.destination = myDestination;

		return true;
	}

	public void setIDocCacheList(List objectList) {
		this.objectList = objectList;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.AbstractElementListSelectionDialog#getInitialSize()
	 */
	@Override
	protected Point getInitialSize() {
		// Width 500 and height 750 pixels.
		return new Point(500, 750);
	}

	@Override
	public boolean close() {
		// Close can be refused, and the toolkit's widgets are still in use then, so dispose only
		// on a real close.
		boolean closed = super.close();
		if (closed) {
			formToolkit.dispose();
		}
		return closed;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.AbstractElementListSelectionDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite container) {
		// The IDoc area goes first because it ends with populateElements, which must set fElements
		// before setListElements below reads it.
		createIdocArea(container);
		createMessageArea(container);
		filterText = createFilterText(container);
		filterText.setMessage("[Type filter text]");
		// Several names can be chosen; computeResult passes one object to the builder, while all
		// chosen names become the result.
		setMultipleSelection(true);

		createFilteredList(container);
		setListElements(fElements);
		setSelection(getInitialElementSelections().toArray());
		return container;
	}

	private void createIdocArea(Composite parent) {
		Composite idocArea = formToolkit.createComposite(parent, SWT.NONE);
		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.verticalAlignment = SWT.FILL;
		data.horizontalAlignment = SWT.FILL;
		idocArea.setLayoutData(data);
		// Five columns: label, filter text over two, fetch and refresh fill the first row; the
		// type group spans two columns and two rows, and the checkbox spans four.
		idocArea.setLayout(new GridLayout(5, false));

		Label label = formToolkit.createLabel(idocArea, "IDoc Filter:",
				SWT.NONE);
		label.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1));

		idocFilterText = formToolkit.createText(idocArea, "New Text",
				SWT.BORDER);
		// Shows the pattern of the restored search, or nothing.
		idocFilterText.setText(criteria == null ? "" : criteria);
		idocFilterText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER,
				true, false, 2, 1));

		final Button fetchButton = formToolkit.createButton(idocArea,
				"Fetch IDocs", SWT.PUSH);
		fetchButton.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1));
		fetchButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// The fetch runs on the UI thread under a busy cursor, so the dialog waits for the
				// SAP call.
				BusyIndicator.showWhile(fetchButton.getShell().getDisplay(),
						new Runnable() {
							public void run() {
								String pattern = null;
								boolean idocType = true;
								// Get the string typed in IDoc filter box
								for (Control control : idocTypeGroup
										.getChildren()) {
									// The group holds only the two radio buttons created below, so
									// the cast holds for each child.
									Button button = (Button) control;
									if (button.getSelection()) {
										if (button.getText().equals(
												basicTypeName)) {
											pattern = idocFilterText.getText();
											idocType = true;
											break;
										} else if (button.getText().equals(
												extendedTypeName)) {
											pattern = idocFilterText.getText();
											idocType = false;
											break;
										}
									}
								}
								
								
								showSearchResults(fetchButton.getShell(), pattern, idocType);
							}
						});
			}
		});

		final Button refreshButton = formToolkit.createButton(idocArea,
				"Refresh", SWT.PUSH);
		refreshButton.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1));
		refreshButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Resets the inputs to the match-everything pattern .* with Basic Type, empties
				// the list and its filter, and disables the filter box until a fetch enables it
				// again.
				cacheManager.refresh();
				idocFilterText.setText(".*");
				basicTypeButton.setSelection(true);
				extendedTypeButton.setSelection(false);
				setListElements(new Object[]{});
				setFilter("");
				if (filterText.getEnabled()) {
					filterText.setEnabled(false);
				}

			}
		});

		idocTypeGroup = new Group(idocArea, SWT.NONE);
		idocTypeGroup.setText(" IDoc Type ");
		idocTypeGroup.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true,
				true, 2, 2));
		idocTypeGroup.setLayout(new GridLayout(1, false));
		// Gives the plain SWT group the toolkit's colours and borders so it matches the widgets
		// around it.
		formToolkit.adapt(idocTypeGroup, true, true);

		basicTypeButton = formToolkit.createButton(idocTypeGroup,
				basicTypeName, SWT.RADIO);
		// The two radios take opposite states from the restored flag, so exactly one of them
		// starts selected.
		basicTypeButton.setSelection(basicType);
		basicTypeButton.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1));

		extendedTypeButton = formToolkit.createButton(idocTypeGroup,
				extendedTypeName, SWT.RADIO);
		extendedTypeButton.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 1, 1));
		extendedTypeButton.setSelection(!basicType);

		final Button downloadForRelease = formToolkit
				.createButton(idocArea,
						"Download IDoc specific to SAP Release", SWT.CHECK);
		downloadForRelease.setLayoutData(new GridData(SWT.LEFT,
				SWT.CENTER, false, false, 4, 1));
		// Starts checked to agree with releaseSpecific, which starts true.
		downloadForRelease.setSelection(true);
		downloadForRelease.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button source = (Button) e.getSource();
				releaseSpecific = source.getSelection();
			}
		});

		// Runs last so fElements holds cached names before createDialogArea hands them to the
		// list.
		populateElements();
	}

	/**
	 * Copies cached results into objectList and their display names into fElements, index for
	 * index; with no cached results fElements keeps what setElements gave.
	 */
	private void populateElements() {
		List<IDocObj> idocList = results;
		if(idocList != null && !idocList.isEmpty()){
			setObjectList(idocList);
			String[] idocs = new String[idocList.size()];
			for (int i = 0; i < idocList.size(); i++) {
				// Add to names
				idocs[i] = idocList.get(i).getDisplayName();
			}
			fElements = idocs;
		}
	}

	private void setObjectList(List<IDocObj> idocList) {
		objectList = idocList;
	}

	/**
	 * Any exception from the fetch, such as an invalid regular expression, ends in an error dialog
	 * with the list unchanged. No match puts one empty-string entry in the list and shows a
	 * message, and objectList and resultSet keep their earlier values.
	 */
	private void showSearchResults(Shell shell, String pattern,
			boolean idocType) {
		List<IDocObj> objs = null;
		try {
			objs = fetchIdocs(pattern, idocType);
			if(objs.isEmpty()){
				setListElements(new Object[] { "" });
				MessageDialog.openInformation(shell, "Search IDoc",
						new StringBuilder("The IDoc(s) matching the pattern \"")
								.append(pattern).append("\" could not be found, please use another pattern and try again.")
								.toString());
				return;
			}
		} catch (Exception e) {
			MessageDialog
					.openError(shell, "Search IDoc",
							new StringBuilder("The error \"")
									.append(e.toString())
									.append("\" occurred when trying to find IDoc(s) from SAP Server!")
									.toString());
			return;
		}

		String[] idocs = null;
		// The list names and objectList come from the same objs in the same order, which the name
		// lookup in computeResult relies on.
		setIDocCacheList(objs);

		if (objs != null && objs.size() > 0) {
			idocs = new String[objs.size()];

			for (int i = 0; i < objs.size(); i++) {
				// Add to names
				idocs[i] = objs.get(i).getDisplayName();

			}

		}

		setListElements(idocs);
		if (idocs != null && idocs.length > 0) {
			fFilteredList.setEnabled(true);
		}
		// Re-enables the filter box that Refresh disables.
		if (!filterText.getEnabled()) {
			filterText.setEnabled(true);
		}
		
		// Held for saving; computeResult writes it to the cache only after the schema is built.
		resultSet = new IDocResultSet(pattern, idocType, objs);
		
	}

	/**
	 * Returns rows whose IDOCTYP matches the whole pattern, since matches() is used: "ORDERS.*"
	 * keeps ORDERS05, but "ORDERS" keeps only an exact ORDERS. Basic types come from PT_IDOCTYPES,
	 * extended ones from PT_EXTTYPES; JCo errors come back wrapped in a RuntimeException.
	 */
	private List<IDocObj> fetchIdocs(String pattern, boolean idocType) {
		JCoFunction function = null;
		try {
			function = destination.getRepository().getFunction(
					"IDOCTYPES_LIST_WITH_MESSAGES");

			if (function == null) {
				throw new RuntimeException(
						"RFC_FUNCTION_SEARCH function not found in SAP.");
			}

			if (!releaseSpecific) {
				// The release parameter is touched only when the box is unchecked; otherwise the
				// function's own default is used.
				function.getImportParameterList().setValue("PI_RELEASE", " ");
			}
			// The application release is always sent as an empty string.
			function.getImportParameterList().setValue("PI_APPLREL", "");

			function.execute(destination);

		} catch (JCoException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		JCoParameterList params = function.getTableParameterList();
		JCoTable table = null;
		JCoTable table1 = null;
		List<IDocObj> objectList = new ArrayList<IDocObj>();

		if (params != null) {
			table = params.getTable("PT_IDOCTYPES");
			table1 = params.getTable("PT_EXTTYPES");
			Pattern pat = Pattern.compile(pattern);
			if (idocType) {
				// The do-while reads the current row before nextRow advances it, so the first row
				// is included.
				do {
					String basicType = table.getString("IDOCTYP");
					if (pat.matcher(basicType).matches()) {

						String desc = table.getString("DESCRP");
						// For a basic type the display name and basic type are the same value and
						// the extended type is empty.
						IDocObj myObj = new IDocObj(basicType, basicType, "",desc);
						objectList.add(myObj);
					}
				} while (table.nextRow());
			} else if (table1.getNumRows() > 0) {
				do {
					String basicType = table1.getString("IDOCTYP");
					if (pat.matcher(basicType).matches()) {
						String extType = table1.getString("CIMTYP");
						String desc = table1.getString("DESCRP");
						// Basic type ORDERS05 with extension ZORD gives the display name
						// ORDERS05-ZORD, which computeResult splits again at the hyphen.
						String fullname = basicType + "-" + extType;
						IDocObj tempobj = new IDocObj(fullname, basicType,
								extType, desc);
						objectList.add(tempobj);
					}
				} while (table1.nextRow());
			}

		}

		return objectList;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.AbstractElementListSelectionDialog#computeResult()
	 */
	@Override
	protected void computeResult() {
		// A name without a hyphen is matched on basic type only; one with a hyphen is split, e.g.
		// ORDERS05-ZORD into ORDERS05 and ZORD, and both parts must match. myobj ends as the match
		// for the last selected name. On a caught error it returns without setting a result, which
		// keeps the dialog open.
		Object[] results = getSelectedElements();
		IDocObj myobj = null;
		for (int a = 0; a < results.length; a++) {
			String name = (String) results[a];

			if (name.indexOf("-") == -1) {

				for (int i = 0; i < objectList.size(); i++) {
					IDocObj tempobj = objectList.get(i);
					String tempname = tempobj.getBasicType();
					if (name.equals(tempname)) {
						myobj = tempobj;
						break;
					}
				}

			} else {

				String name1 = name.split("-")[0];// basic type
				String name2 = name.split("-")[1];// extended type
				for (int i = 0; i < objectList.size(); i++) {
					IDocObj tempobj = objectList.get(i);
					String tempname1 = tempobj.getBasicType();
					String tempname2 = tempobj.getExtType();
					if (name1.equals(tempname1) && name2.equals(tempname2)) {
						myobj = tempobj;
						break;
					}
				}

			}

		}

		try {
			IDocXSDBuilder builder = new IDocXSDBuilder(destination, myobj,
					model, cacheKey, shell);
			builder.parseSchema();
			// locationMode decides whether the builder's location or its schema path is stored.
			if (this.locationMode) {
				setSchemaPath(builder.getLocation());
			} else {
				setSchemaPath(builder.getSchemaPath());
			}
			setIdocSchemaName(builder.getIdocSchemaName());
			setIdocSchemaExtType(builder.getIdocSchemaExtType());
			// Falls back to the shared editing domain when the model has no working copy domain.
			TransactionalEditingDomain ted = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(model);
			if (ted == null) {
				ted = XpdResourcesPlugin.getDefault().getEditingDomain();
			}
			// The model is changed inside a recording command on the command stack, so the write
			// happens in the domain's transaction and can be undone.
			RecordingCommand command = new RecordingCommand(ted) {
				protected void doExecute() {
					EAttribute attribute = SapPackage.eINSTANCE
							.getSAPActivity_SchemaPath();
					// Reads the path set a few lines above, at the time the command runs.
					model.eSet(attribute, getSchemaPath());
				}
			};
			ted.getCommandStack().execute(command);

		} catch (JCoException jce) {
			jce.printStackTrace();
			MessageDialog.openError(shell, "Search IDoc", jce.getMessage());
			return;
		} catch (NullIDocException | IllegalStateException e) {
			MessageDialog.openError(shell, "Search IDoc", e.getMessage());
			return;
		}

		// The result is the selected display names, not the IDoc objects.
		setResult(Arrays.asList(results));
		// The search is cached only after the schema was built, so a failed OK leaves the earlier
		// cache file in place.
		cacheManager.save(resultSet);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.SelectionStatusDialog#okPressed()
	 */
	@Override
	protected void okPressed() {
		computeResult();
		// Without a result (the schema could not be built) the dialog stays open, so the
		// section does not store an IDoc without its schema.
		if (getResult() != null) {
			setReturnCode(OK);
			close();
		}
	}

	/**
	 * Null until computeResult succeeds; then holds the builder's location or schema path,
	 * depending on locationMode.
	 */
	public String getSchemaPath() {
		return schemaPath;
	}

	public void setSchemaPath(String schemaPath) {
		this.schemaPath = schemaPath;
	}

	
	/**
	 * Filled from the schema builder in computeResult; null before that.
	 */
	public String getIdocSchemaName() {
		return idocSchemaName;
	}

	public void setIdocSchemaName(String idocSchemaName) {
		this.idocSchemaName = idocSchemaName;
	}

}
