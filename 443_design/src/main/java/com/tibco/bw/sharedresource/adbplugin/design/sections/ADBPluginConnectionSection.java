/*
 * Builds the "Configuration" section of an editor for a plugin connection model that points at a
 * JDBC shared resource, and checks that the database objects named in the model exist.
 * createChildControl creates the widgets and wires their listeners, and initBindings binds them to
 * features of the input model, so initBindings needs those widgets to exist first. When the JDBC
 * reference text changes, the driver of the chosen resource is mapped to a vendor name. That name
 * is stored on the model and decides which fields are enabled, through the three update helpers.
 * The Validate Schema button opens the resource's connection profile and walks the model's event
 * pollers, mergers and requesters, checking tables, columns and procedures through database
 * metadata and catalog queries, and writes the outcome into a status label.
 */
package com.tibco.bw.sharedresource.adbplugin.design.sections;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ConfigurationUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.Utils;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.adbplugin.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.common.design.viewer.ResourceReferenceComposite;
import com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils;
import com.tibco.bw.sharedresource.jdbc.design.utils.UnlockMerant;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.lang.StringUtils;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Every widget field is assigned in createChildControl and then read by the listeners, the update
 * helpers and initBindings, so all of them are null until that method has run.
 */
public class ADBPluginConnectionSection extends
		AbstractBWSharedResourceSection {

	/**
	 * Viewer for the JDBC shared resource reference; its control is cast to
	 * ResourceReferenceComposite to reach the text box and the browse and clear buttons.
	 */
	private BWResourceReferenceViewer jdbcconnection;
	/**
	 * Binding field that wraps the defaultSchema text box; the label, the text box and this field
	 * are always enabled or disabled together.
	 */
	private SRAttributeBindingField defaultSchemaSBF;
	private Text defaultSchema;
	private Label defaultSchemaLbl;
	private Label clientInfoLbl;
	private Composite configurationPanel;
	/**
	 * Error icon on the reference control, shown while the reference text is empty; its
	 * description text is also reused as the validation message when no resource is found.
	 */
	private ControlDecoration connControlDecoration;
	private Label vendorLbl;
	private Label db2Type;
	private Label validateBtnLbl;
	private Button validateBtn;
	/**
	 * Combo over ADBPluginConstants.DB2TYPE_OPTIONS, enabled only while the detected vendor is
	 * "DB2".
	 */
	private CustomComboViewer db2TypeOptions;
	private Button clientInfoCheckBox;
	/**
	 * Binding field for the Oracle client-info check box; it starts disabled and is enabled only
	 * by updateOracleOperations.
	 */
	private AttributeBindingField clientInfoCheckBoxField;
	/**
	 * Binding field for the thread-count spinner, whose range is limited to 1..99 in
	 * createChildControl.
	 */
	private SRAttributeBindingField noOfThreadsBF;
	private Spinner noOfThreadsSpinner;
	private Label noOfThreadsLbl;
	/**
	 * Created lazily by getStatusColor and disposed with the configuration panel; both stay null
	 * until the first call.
	 */
	private Color successColor;
	private Color errorColor;

	/**
	 * Result of checkIfColumnExists: the column was found with the same type name, no column was
	 * found (also returned after an SQLException), or a column with that name was found but its
	 * type name differs.
	 */
	public enum ColumnValidationStatus {
		VALID_COLUMN, INVALID_COLUMN, INVALID_COLUMN_DATATYPE
	}

	public ADBPluginConnectionSection() {
	}

	/**
	 * Binds each widget to its feature on the input model; the reference viewer is bound under the
	 * same property name, "jdbcconncetion", that was passed when the viewer was created.
	 */
	protected void initBindings() {

		bindBWNamedResourceReference(jdbcconnection,
				"jdbcconncetion");

		// The DB2 type combo is a viewer rather than a binding field, so it goes through
		// bindCustomViewer.
		getBindingManager().bindCustomViewer(db2TypeOptions,
				getInput(), AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DB2_TYPE);

		getBindingManager().bind(defaultSchemaSBF, getInput(),
				AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA);
		
		getBindingManager().bind(clientInfoCheckBoxField, getInput(),
				AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__CLIENT_INFO);
		getBindingManager().bind(noOfThreadsBF, getInput(),
				AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__NO_OF_THREADS);
	}

	/**
	 * Creates every widget of the section and attaches the listeners that keep vendor, enable
	 * state and validation status in step with the selected JDBC resource.
	 */
	protected void createChildControl(FormToolkit toolkit, Composite root) {
		// Configuration Section.
		configurationPanel = BWFieldFactory.getInstance().createComposite(
				root, 3);

		jdbcconnection = BWSRFieldFactory
				.createBWResourceReferenceViewer(
						toolkit,
						configurationPanel,
						"JDBC Connection:",
						"JDBC Connection",
						"jdbcconncetion",
						ADBPluginConstants.JDBCCONNECTION_TYPE_QNAME,
						"jdbcResource");

		// Decorator that needs to be shown on top of element indicating error
		// or any warning .
		connControlDecoration = new ControlDecoration(
				jdbcconnection.getControl(), SWT.TOP | SWT.LEAD);
		// This text doubles as the message validateResource shows when the reference names no
		// resource.
		connControlDecoration.setDescriptionText("Please provide JDBC connection");
		FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault()
				.getFieldDecoration(FieldDecorationRegistry.DEC_ERROR);
		connControlDecoration.setImage(fieldDecoration.getImage());
		// Sets the decoration from the reference text present at creation time.
		validateJDBCRefence(true);

		toolkit.createLabel(configurationPanel, "");
		vendorLbl = toolkit.createLabel(configurationPanel,
				Messages.SUPPORTED_VENDORS);
		// The vendor label starts in red and lists the supported vendors until a supported
		// resource is chosen.
		vendorLbl.setForeground(new Color(vendorLbl.getShell().getDisplay(),
				255, 0, 0));

		// The browse/clear buttons and the modify listener are attached only when the viewer
		// produced a control.
		if (jdbcconnection.getControl() != null) {
			final ResourceReferenceComposite co = (ResourceReferenceComposite) jdbcconnection
					.getControl();

			if (co.getBtnBrowse() != null) {
				co.getBtnBrowse().setToolTipText(Messages.SELECT_JDBC_CONNECTION);
			}
			if (co.getBtnClear() != null) {
				co.getBtnClear().setToolTipText(Messages.CLEAR_VALUE);
				// Clearing the reference puts the fields back in their no-vendor state: error
				// colour on the vendor label, DB2 and client-info controls disabled, default
				// schema and thread count enabled.
				co.getBtnClear().addSelectionListener(new SelectionAdapter() {

					@Override
					public void widgetSelected(SelectionEvent event) {
						vendorLbl.setText(Messages.SUPPORTED_VENDORS);
						vendorLbl.setForeground(getStatusColor(false));
							db2Type.setEnabled(false);
							db2TypeOptions.getControl().setEnabled(false);
							defaultSchemaLbl.setEnabled(true);
							defaultSchema.setEnabled(true);
							defaultSchemaSBF.setEnabled(true);
							clientInfoCheckBoxField.setEnabled(false);
							clientInfoCheckBox.setEnabled(false);
							clientInfoLbl.setEnabled(false);
							noOfThreadsLbl.setEnabled(true);
							noOfThreadsSpinner.setEnabled(true);
							noOfThreadsBF.setEnabled(true);
					}
				});
			}
			// Runs on every change of the reference text, resolves the named resource through
			// ModelHelper, and derives the vendor from that resource's JDBC driver.
			co.getTxtValue().addModifyListener(new ModifyListener() {

				@Override
				public void modifyText(ModifyEvent event) {
					ADBPluginConnection adbpluginConnection = (ADBPluginConnection) getInput();
					final NamedResource jdbcResource = (NamedResource) ModelHelper.INSTANCE
							.getNamedResource(getInput(), co.getTxtValue().getText());
					if (jdbcResource != null) {
						final JdbcDataSource jdbcModel = (JdbcDataSource) jdbcResource
								.getConfiguration();
						if (jdbcModel != null) {

							// The connection configuration is cast to NonXaConnection, so this
							// path expects a non-XA JDBC resource.
							NonXaConnection nonxaconn = (NonXaConnection) jdbcModel
									.getConnectionConfig();
							String driver = nonxaconn.getJdbcDriver();
							// The driver stored on the model is passed as the fallback argument,
							// and the value getSRPropertyValue returns replaces it.
							driver = Utils
									.getSRPropertyValue(
											nonxaconn,
											JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER
													.getName(), driver);
							// The value "custom.jdbc.driver" means the actual driver class is held
							// in the generic JDBC driver field, so that field is read instead.
							if (driver.equals("custom.jdbc.driver")) {
								driver = nonxaconn.getGenericJDBCDriver();
							}
							// getVendor yields null for a driver it does not recognise, and that
							// null chooses the error branch below.
							String vendorValue = ConfigurationUtil
									.getVendor(driver);

							// Supported vendor: show it in green, set the enable state of the DB2,
							// default-schema and client-info controls, hide the decoration, and
							// store the vendor on the model, where validateResource later reads
							// it.
							if (null != vendorValue) {
								vendorLbl.setText("Selected Vendor is \""
										+ vendorValue + "\"");
								vendorLbl.setForeground(getStatusColor(true));
								updateDb2Operations(vendorValue);
								updateDefaultSchema(vendorValue);
								updateOracleOperations(vendorValue);
								// Passing false only hides or shows the decoration, because the
								// vendor label and enable states were already set just above from
								// the local value.
								validateJDBCRefence(false);
								adbpluginConnection.setVendor(vendorValue);
							} else {
								// Unsupported vendor: an error dialog is shown, then the reference
								// is cleared and the browse dialog is reopened.
								MessageDialog.openError(Display.getCurrent()
										.getActiveShell(),
										"Failed to validate JDBC Resource",
										"Selected JDBC Resource is not supported.\n"+ Messages.SUPPORTED_VENDORS);
								// Clear the selection and reopen the browse dialog
								Class<?> buttonClass = co.getBtnClear().getClass();
								// Looks up a declared "click" method on the clear button's runtime
								// class, makes it accessible, and invokes it first on the clear
								// button (which also fires the clear listener) and then on the
								// browse button. The second call works only if the browse button
								// is an instance of that same class. If any of the listed
								// exceptions occurs, the attempt ends without a message.
								Method method;
								try {
									method = buttonClass.getDeclaredMethod("click");
									method.setAccessible(true);
									method.invoke(co.getBtnClear());
									method.invoke(co.getBtnBrowse());
								} catch (NoSuchMethodException 
										| SecurityException | IllegalArgumentException 
										| InvocationTargetException
										| IllegalAccessException e) {
								}
							}
						}
					} else {
						// No resource matches the text. An empty text shows the decoration; a
						// non-empty name that matches nothing hides it and reapplies the vendor
						// already stored on the model.
						validateJDBCRefence(true);
					}
				}
			});
		}

		// Default-schema row: label, text box and binding field. For MySQL these are disabled by
		// updateDefaultSchema.
		defaultSchemaLbl = BWFieldFactory.getInstance().createLabel(
				configurationPanel, "Default Schema",
				false);
		defaultSchema = BWFieldFactory.getInstance().createTextBox(
				configurationPanel);
		defaultSchemaSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(configurationPanel,
						defaultSchema, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		// Client-info row; it starts disabled because no vendor is known yet.
		clientInfoLbl = BWFieldFactory.getInstance().createLabel(
				configurationPanel,"Set Client Info(Oracle)",
				false);
		clientInfoCheckBox = BWFieldFactory.getInstance().createCheckBox(configurationPanel);
		clientInfoCheckBoxField = BWFieldFactory.getInstance()
				.createAttributeBindingField(configurationPanel,
						clientInfoCheckBox, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);
		
		clientInfoLbl.setEnabled(false);
		clientInfoCheckBox.setEnabled(false);
		clientInfoCheckBoxField.setEnabled(false);
		
		// Thread-count row with a spinner and its binding field.
		noOfThreadsLbl = BWFieldFactory.getInstance().createLabel(
				configurationPanel,"Number Of Threads",
				false);
		noOfThreadsSpinner = BWFieldFactory
				.getInstance()
				.createSpinner(
						configurationPanel, 2, SWT.BORDER);
		noOfThreadsBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(configurationPanel,
						noOfThreadsSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// Limits the spinner to 1..99. The tooltip names a default of 8, but no value is set here,
		// so the starting value is whatever the binding supplies.
		noOfThreadsSpinner.setMaximum(99);
		noOfThreadsSpinner.setMinimum(1);

		noOfThreadsSpinner.setToolTipText("Default : 8 [1,99]");
		
		db2Type = BWFieldFactory.getInstance().createLabel(
				configurationPanel, "DB2 Type", false);
		db2TypeOptions = BWFieldFactory.getInstance().createComboViewer(
				configurationPanel);
		// The combo's items come straight from the DB2TYPE_OPTIONS array, and the second entry is
		// selected before the binding is made.
		db2TypeOptions.setContentProvider(new ArrayContentProvider());
		db2TypeOptions.setInput(ADBPluginConstants.DB2TYPE_OPTIONS);
		db2TypeOptions.setSelection(new StructuredSelection(
				ADBPluginConstants.DB2TYPE_OPTIONS[1]));
		db2TypeOptions
				.addSelectionChangedListener(new ISelectionChangedListener() {

					@Override
					public void selectionChanged(SelectionChangedEvent event) {
						if (!db2TypeOptions.getControl().getText()
								.equals(ADBPluginConstants.DB2TYPE_OPTIONS[0])) {

						}
					}
				});

		// The DB2 controls stay disabled until a "DB2" vendor is detected.
		db2Type.setEnabled(false);
		db2TypeOptions.getControl().setEnabled(false);
		// The Validate Schema button, with a label beside it that shows the validation outcome.
		validateBtn = BWFieldFactory.getInstance().createButton(
				configurationPanel, "Validate Schema", "Validate Schema",
				null);

		validateBtnLbl = toolkit.createLabel(configurationPanel,
				"Click to validate schema");
		validateBtnLbl.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				false, 1, 1));

		// Shows the success text only when validateResource returns true; on failure,
		// validateResource has already written its own red message.
		validateBtn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (validateResource()) {
					validateBtnLbl
							.setText(String.valueOf(AdbConnectionConstants.VALIDATION_SUCCESS));
					validateBtnLbl.setForeground(getStatusColor(true));
				}
			}

			// Returns true only if every check passes; on a failure it writes the reason into
			// validateBtnLbl in red. It resolves the JDBC resource, compares its vendor with the
			// one stored on the model, connects the profile, and then checks event pollers,
			// mergers and requesters in that order. Each of these lists is examined only when it
			// holds more than one entry.
			private boolean validateResource() {
				// isValid collects failures that do not return at once; isView and rsType are
				// reset for each referred object, and rsRefType holds the latest object-type query
				// result.
				boolean isValid = true;
				boolean isView = false;
				ResultSet rsRefType = null;
				String rsType = "";
				ADBPluginConnection adbpluginConnection = (ADBPluginConnection) getInput();

				if (jdbcconnection.getControl() != null) {

					final ResourceReferenceComposite co = (ResourceReferenceComposite) jdbcconnection
							.getControl();
					final NamedResource jdbcResource = (NamedResource) ModelHelper.INSTANCE
							.getNamedResource(getInput(), co.getTxtValue().getText());
					// Without a resolvable resource no connection can be made, so the decoration's
					// message is shown and validation stops.
					if (jdbcResource == null) {
						validateBtnLbl.setText(connControlDecoration.getDescriptionText());
						validateBtnLbl.setForeground(getStatusColor(false));
						return false;
					}
					JdbcDataSource jdbcDataSource = (JdbcDataSource) jdbcResource
							.getConfiguration();
					String jdbcResourceName = jdbcResource.getName();
					NonXaConnection conn = (NonXaConnection) jdbcDataSource
							.getConnectionConfig();
					// The vendor stored by the modify listener must match the vendor derived again
					// from the resource's driver; a mismatch fails validation without connecting.
					String schemaVendor = adbpluginConnection.getVendor();
					String driver = conn.getJdbcDriver();
					driver = Utils
							.getSRPropertyValue(
									conn,
									JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER
											.getName(), driver);
					if ("custom.jdbc.driver".equals(driver)) {
						driver = conn.getGenericJDBCDriver();
					}

					String jdbcVendor = ConfigurationUtil.getVendor(driver);
					IConnectionProfile connectionProfile = null;
					if (!schemaVendor.equals(jdbcVendor)) {
						validateBtnLbl.setText(String.valueOf(AdbConnectionConstants.VENDOR_MISMATCH));
						validateBtnLbl.setForeground(new Color(validateBtnLbl
								.getShell().getDisplay(), 255, 0, 0));
						isValid = false;
					} else {
						try {
							// A profile that is not yet connected gets one synchronous connect
							// attempt; if it is still not connected afterwards, validation stops
							// with the invalid-connection message.
							connectionProfile = ConnectionUtils
									.getConnectionProfileforProperty(
											jdbcDataSource, jdbcResourceName);
							if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {
								connectionProfile.connectWithoutJob();
								if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {
									isValid = false;
									validateBtnLbl
											.setText(String.valueOf(AdbConnectionConstants.INVALID_CONN_DETAILS));
									validateBtnLbl.setForeground(new Color(
											validateBtnLbl.getShell()
													.getDisplay(), 255, 0, 0));
									return isValid;
								}
							}

							if (connectionProfile.getConnectionState() == IConnectionProfile.CONNECTED_STATE) {
								// The raw connection is taken from the profile's managed
								// connection and is not closed here. The Statements opened below
								// are closed once their result has been read.
								Connection dbConn = (Connection) connectionProfile
										.getManagedConnection("java.sql.Connection") // $NON-NLS-1$
										.getConnection().getRawConnection();
								// The Merant unlock call is made on the raw connection before any
								// metadata query runs.
								UnlockMerant.unlockDriver(dbConn, connectionProfile);
								// The product name reported by the driver, such as "MySQL" or
								// "DB2/NT", chooses the schema handling and the catalog query used
								// below.
								String dbType = dbConn.getMetaData()
										.getDatabaseProductName();
								// Pollers that are dummy nodes, have no table, or have an empty
								// publishing table are skipped.
								if (adbpluginConnection.getEventPoller().size() > 1) {
									DatabaseMetaData dbm = dbConn.getMetaData();
									for (EventPoller eventPoller : adbpluginConnection
											.getEventPoller()) {
										if (!eventPoller.isDummyNode()
												&& eventPoller.getTable() != null
												&& eventPoller
														.getPublishingTable() != null
												&& !eventPoller
														.getPublishingTable()
														.isEmpty()) {
											// A qualified name is split at its first dot, so
											// "HR.ORDERS" gives schema "HR" and table "ORDERS",
											// and "A.B.C" gives "A" and "B.C". An unqualified name
											// uses the schema from getDefaultUser.
											String srcTableName = eventPoller
													.getTable().getName();
											ResultSet sourceTable;
											String srcSchema = getDefaultUser(
													adbpluginConnection,
													dbConn, jdbcDataSource);
											if (srcTableName.contains(".")) {
												int index = srcTableName
														.indexOf(".");
												srcSchema = srcTableName
														.substring(
																0,
																srcTableName
																		.indexOf("."));
												srcTableName = srcTableName
														.substring(
																index + 1,
																srcTableName
																		.length());
											}
											// For MySQL the schema pattern is null, so the table
											// is matched by name in any schema; other products
											// restrict the search to srcSchema.
											if (dbType.equals("MySQL")) {
												sourceTable = dbm
														.getTables(
																null,
																null,
																srcTableName,
																new String[] { "TABLE", "VIEW", "SYNONYM" });
											} else {
												sourceTable = dbm
														.getTables(
																null,
																srcSchema,
																srcTableName,
																new String[] { "TABLE", "VIEW", "SYNONYM" });
											}

											// No matching table, view or synonym: report the
											// missing source table and leave the poller loop,
											// after which the method returns false.
											if (!sourceTable.next()) {
												validateBtnLbl
														.setText(AdbConnectionConstants.SRC_TBL_MISSING
																.format(eventPoller
																		.getName(),
																		eventPoller
																				.getTable()
																				.getName()));
												validateBtnLbl
														.setForeground(new Color(
																validateBtnLbl
																		.getShell()
																		.getDisplay(),
																255, 0, 0));
												isValid = false;
												break;
											} else {

												// ColumnValidation writes its own message, so a
												// failure here returns at once.
												if (eventPoller.getTable()
														.getTableConfiguration()
														.getRows().size() > 0
														&& !ColumnValidation(
																dbConn,
																eventPoller
																		.getTable()
																		.getTableConfiguration(),
																srcSchema
																		+ "."
																		+ srcTableName,
																eventPoller
																		.getName()))
													return false;
												// Child table configurations are checked recursively
												// through ChildTableValidation, and the first
												// failure ends validation.
												if (eventPoller.getTable()
														.getTableConfiguration()
														.getChild().size() > 0) {
													if (!ChildTableValidation(
															dbConn,
															dbm,
															eventPoller
																	.getTable()
																	.getTableConfiguration(),
															eventPoller
																	.getName(),
															adbpluginConnection,
															jdbcDataSource))
														return false;
												}

												// The referred object may also be "schema.name". The
												// statement is created before the name is known and
												// is closed at once if the name is empty.
												String refObjName = eventPoller
														.getReferredObject();
												Statement statement = dbConn
														.createStatement();
												String refSchema = getDefaultUser(
														adbpluginConnection,
														dbConn, jdbcDataSource);
												if (refObjName != null
														&& refObjName
																.contains(".")) {
													int index = refObjName
															.indexOf(".");
													refSchema = refObjName
															.substring(
																	0,
																	refObjName
																			.indexOf("."));
													refObjName = refObjName
															.substring(
																	index + 1,
																	refObjName
																			.length());
												}
												if (StringUtils.isEmpty(refObjName))
													statement.close();
												if (!StringUtils
														.isEmpty(refObjName)) {
													String refSQL = "";
													isView = false;
													rsType = "";
													// Builds a product-specific catalog query for the
													// referred object's type. The "PostgreSQL" case has
													// no break and runs into default, which only breaks,
													// so its query is kept. A product with no case
													// leaves refSQL empty, so no query runs and rsType
													// stays "".
													switch (dbType) {
													case "Oracle":
														refSQL = String
																.format("select OBJECT_TYPE  from all_objects where object_name like '%s' and owner='%s'",
																		refObjName,
																		refSchema);
														break;
													case "DB2/NT":
														refSQL = "SELECT TABLE_TYPE FROM SYSIBM.TABLES WHERE TABLE_SCHEMA = '"
																+ refSchema
																+ "' AND TABLE_NAME = '"
																+ refObjName
																+ "'";
														break;
													case "DB2/MVS":
														refSQL = "Select TYPE from SYSIBM.SYSTABLES WHERE Creator = '"
																+ refSchema
																+ "' AND NAME = '"
																+ refObjName
																+ "'";
														break;
													case "DB2/AS400":
														refSQL = "SELECT TABLE_TYPE FROM SYSIBM.TABLES WHERE TABLE_SCHEMA = '"
																+ refSchema
																+ "' AND TABLE_NAME = '"
																+ refObjName
																+ "'";
														break;
													case "DB2/NT64":
														refSQL = "SELECT TABLE_TYPE FROM SYSIBM.TABLES WHERE TABLE_SCHEMA = '"
																+ refSchema
																+ "' AND TABLE_NAME = '"
																+ refObjName
																+ "'";
														break;
													case "SQL Server":
														refSQL = "select type from sysobjects where name = '"
																+ refObjName
																+ "' and uid = (SELECT uid FROM sysusers where name = '"
																+ refSchema
																+ "')";
														break;
													case "Teradata":
														// For Teradata the query filters by the data source
														// user name and by the database name read from the
														// URL property "database".
														String userName = jdbcDataSource
																.getUsername();
														String dbUrl = conn
																.getDbURL();
														String dbName = ADBUtil
																.getPropertyValueFromURL(
																		dbUrl,
																		"database",
																		false,
																		",");
														refSQL = String
																.format("SELECT TableKind FROM DBC.TablesV WHERE TableName = '%s' and CreatorName = '%s' and databasename='%s'",
																		refObjName,
																		userName,
																		dbName);
														break;
													case "Microsoft SQL Server":
														// For "Microsoft SQL Server" the database name comes
														// from the URL property "DatabaseName" and is used
														// as the catalog prefix for information_schema.
														dbUrl = conn.getDbURL();
														dbName = ADBUtil
																.getPropertyValueFromURL(
																		dbUrl,
																		"DatabaseName",
																		true,
																		";");
														refSQL = "select TABLE_TYPE from "
																+ dbName
																+ ".information_schema.tables where TABLE_NAME = '"
																+ refObjName
																+ "' AND TABLE_SCHEMA = '"
																+ refSchema
																+ "'";
														break;
													case "MySQL":
														refSQL = String
																.format("SELECT TABLE_TYPE FROM information_schema.tables WHERE TABLE_NAME = '%s' and TABLE_SCHEMA = '%s'",
																		refObjName,
																		refSchema);
														break;
													case "PostgreSQL":
														refSQL = "select table_type from information_schema.tables where table_schema = '"
																+ refSchema
																+ "' AND table_name = '"
																+ refObjName
																+ "'";
													default:
														break;
													}
													// Only the first column of the first row is read as
													// the object type; no row leaves rsType empty.
													if (StringUtils
															.isNotEmpty(refSQL)) {
														rsRefType = statement
																.executeQuery(refSQL);
														if (rsRefType.next()) {
															rsType = rsRefType
																	.getString(1);
														}
													}
													statement.close();

													// rsType and isView are reset for each referred
													// object, so only this poller's type query decides
													// isView here.
													if (rsType.equals("VIEW")
															|| rsType
																	.equals("V")) {
														isView = true;
													}
													// The referred object is looked up the same way as
													// the source table, with "SYSTEM TABLE" added to the
													// accepted types.
													ResultSet refObjTable;
													if (dbType
															.equals("MySQL")) {
														refObjTable = dbm
																.getTables(
																		null,
																		null,
																		refObjName,
																		new String[] { "TABLE", "VIEW", "SYSTEM TABLE", "SYNONYM" });
													} else {
														refObjTable = dbm
																.getTables(
																		null,
																		refSchema,
																		refObjName,
																		new String[] { "TABLE", "VIEW", "SYSTEM TABLE", "SYNONYM" });
													}

													// A missing referred object reuses the missing-table
													// message with the referred object's name and ends
													// the poller loop.
													if (!refObjTable.next()) {
														validateBtnLbl
																.setText(AdbConnectionConstants.SRC_TBL_MISSING
																		.format(eventPoller
																				.getName(),
																				eventPoller
																						.getReferredObject()));
														validateBtnLbl
																.setForeground(new Color(
																		validateBtnLbl
																				.getShell()
																				.getDisplay(),
																		255, 0,
																		0));
														isValid = false;
														break;
													} else {
														// The referred table's configured columns are
														// checked against the database just like the source
														// table's.
														if (eventPoller
																.getReferredObjectTable()
																.getTableConfiguration()
																.getRows()
																.size() > 0
																&& !ColumnValidation(
																		dbConn,
																		eventPoller
																				.getReferredObjectTable()
																				.getTableConfiguration(),
																		refSchema
																				+ "."
																				+ refObjName,
																		eventPoller
																				.getName()))
															return false;
														EList<TableColumnRow> srcTableColumns = eventPoller
																.getTable()
																.getTableConfiguration()
																.getRows();

														EList<TableColumnRow> refrenceTableColumns = eventPoller
																.getReferredObjectTable()
																.getTableConfiguration()
																.getRows();

														// Each primary-key column of the source table must
														// have a counterpart in the referred table; once
														// isValid is false, the && stops further
														// comparisons.
														for (TableColumnRow srcRows : srcTableColumns) {
															if (srcRows
																	.isPrimaryKey()) {
																isValid = isValid && compareSrcTableWithRefTable(
																		eventPoller,
																		refObjName,
																		refrenceTableColumns,
																		srcRows,
																		isView);
																// The break leaves only the column loop. The poller
																// loop goes on, and because isValid is already
																// false, the method returns false at the end.
																if (!isValid)
																	break;
															}
														}
													}
												}
											}
										}
									}
								}

								// Mergers go through the same table and child checks as pollers,
								// but without a publishing-table condition and without a referred
								// object, and they use the merger variants of the validators.
								if (adbpluginConnection.getDbMerger().size() > 1) {
									DatabaseMetaData dbm = dbConn.getMetaData();
									for (DBMerger dbMerger : adbpluginConnection
											.getDbMerger()) {
										if (!dbMerger.isDummyNode()
												&& dbMerger.getTable() != null) {
											String srcTableName = dbMerger
													.getTable().getName();
											ResultSet sourceTable;
											String srcSchema = getDefaultUser(
													adbpluginConnection,
													dbConn, jdbcDataSource);
											if (srcTableName.contains(".")) {
												int index = srcTableName
														.indexOf(".");
												srcSchema = srcTableName
														.substring(
																0,
																srcTableName
																		.indexOf("."));
												srcTableName = srcTableName
														.substring(
																index + 1,
																srcTableName
																		.length());
											}
											if (dbType.equals("MySQL")) {
												sourceTable = dbm
														.getTables(
																null,
																null,
																srcTableName,
																new String[] { "TABLE", "VIEW", "SYNONYM" });
											} else {
												sourceTable = dbm
														.getTables(
																null,
																srcSchema,
																srcTableName,
																new String[] { "TABLE", "VIEW", "SYNONYM" });
											}

											if (!sourceTable.next()) {
												validateBtnLbl
														.setText(AdbConnectionConstants.SRC_TBL_MISSING
																.format(dbMerger
																		.getName(),
																		dbMerger.getTable()
																				.getName()));
												validateBtnLbl
														.setForeground(new Color(
																validateBtnLbl
																		.getShell()
																		.getDisplay(),
																255, 0, 0));
												isValid = false;
												break;
											} else {
												if (dbMerger.getTable()
														.getTableConfiguration()
														.getRows().size() > 0
														&& !ColumnValidationForMerger(
																dbConn,
																dbMerger.getTable()
																		.getTableConfiguration(),
																srcSchema
																		+ "."
																		+ srcTableName,
																dbMerger.getName()))
													return false;
												if (dbMerger.getTable()
														.getTableConfiguration()
														.getChild().size() > 0) {
													if (!ChildTableValidationForMerger(
															dbConn,
															dbm,
															dbMerger.getTable()
																	.getTableConfiguration(),
															dbMerger.getName(),
															adbpluginConnection,
															jdbcDataSource))
														return false;
												}
											}
										}
									}
								}

								// Each procedure of a non-dummy requester must be found through a
								// product-specific catalog query; one or more result rows counts
								// as found.
								if (adbpluginConnection.getDbRequester().size() > 1) {
									for (DBRequester dbRequester : adbpluginConnection
											.getDbRequester()) {
										if (!dbRequester.isDummyNode()) {
											if (dbRequester.getProcedures() != null) {
												for (Procedure procedure : dbRequester
														.getProcedures()) {
													String srcTableName = procedure
															.getProcedureName();
													ResultSet rsProcedures;
													String srcSchema = getDefaultUser(
															adbpluginConnection,
															dbConn,
															jdbcDataSource);
													if (srcTableName
															.contains(".")) {
														int index = srcTableName
																.indexOf(".");
														srcSchema = srcTableName
																.substring(
																		0,
																		srcTableName
																				.indexOf("."));
														srcTableName = srcTableName
																.substring(
																		index + 1,
																		srcTableName
																				.length());
													}
													Statement statement = dbConn
															.createStatement();
													String sql = null;
													DatabaseMetaData metadata = dbConn
															.getMetaData();
													// The product name is read again for each procedure;
													// it is the same value as dbType.
													String dbmsType = metadata
															.getDatabaseProductName();

													switch (dbmsType) {
													case "DB2/NT":
														sql = "SELECT * FROM SYSIBM.ROUTINES WHERE SPECIFIC_SCHEMA = '"
																+ srcSchema
																+ "' and ROUTINE_NAME = '"
																+ srcTableName
																+ "'";
														break;
													case "DB2/MVS":
														sql = "SELECT * FROM SYSIBM.SYSROUTINES where ROUTINETYPE = 'P' AND SCHEMA = '"
																+ srcSchema
																+ "' AND SPECIFICNAME = '"
																+ srcTableName
																+ "'";
														break;
													case "DB2/AS400":
														sql = "SELECT * FROM SYSIBM.ROUTINES WHERE SPECIFIC_SCHEMA = '"
																+ srcSchema
																+ "' and ROUTINE_NAME = '"
																+ srcTableName
																+ "'";
														break;
													case "DB2/NT64":
														sql = "SELECT * FROM SYSIBM.ROUTINES WHERE SPECIFIC_SCHEMA = '"
																+ srcSchema
																+ "' and ROUTINE_NAME = '"
																+ srcTableName
																+ "'";
														break;
													case "SQL Server":
														sql = "SELECT * FROM sysobjects where type = 'P' and name = '"
																+ srcTableName
																+ "'";
														break;
													// The name has its ";" suffix removed, so
													// "GETORDERS;1" becomes "GETORDERS". A name with no
													// ";" makes substring throw, which ends in the
													// connection-error message. The database name is
													// everything after the first "=" in the URL, so
													// "...;DatabaseName=sales" gives "sales".
													case "Microsoft SQL Server":
														// Procedure name without the ";<number>" suffix
														String srcTableName1 = srcTableName
																.substring(
																		0,
																		srcTableName
																				.indexOf(";"));
														String dbUrl = conn
																.getDbURL();
														String dbName = dbUrl
																.substring(dbUrl
																		.indexOf("=") + 1);
														sql = "select * from "
																+ dbName
																+ ".information_schema.routines where routine_type = 'PROCEDURE' and SPECIFIC_NAME = '"
																+ srcTableName1
																+ "'";
														break;
													case "MySQL":
														sql = "show procedure STATUS where Name = '"
																+ srcTableName
																+ "'";
														break;
													case "Oracle":
														sql = "SELECT * FROM USER_PROCEDURES WHERE object_name = '"
																+ srcTableName
																+ "'";
														break;
													// The PostgreSQL query always searches the namespace
													// 'public', whatever schema prefix the procedure
													// name had.
													case "PostgreSQL":
														sql = "SELECT  p.proname FROM pg_catalog.pg_namespace n JOIN pg_catalog.pg_proc p ON p.pronamespace = n.oid WHERE n.nspname = 'public' and proname = '"
																+ srcTableName
																+ "'";
														break;
													case "Teradata":
														sql = "SELECT * FROM DBC.Tables WHERE TableKind = 'P' and TableName = '"
																+ srcTableName
																+ "'";
														break;
													}
													rsProcedures = statement.executeQuery(sql);
													// The row check is made before the statement is
													// closed, because closing a JDBC statement also
													// closes its result set.
													boolean procedureFound = rsProcedures.next();
													statement.close();
													if (!procedureFound) {
														validateBtnLbl
																.setText(AdbConnectionConstants.PROCEDURE_MISSING
																		.format(dbRequester
																				.getName(),
																				srcTableName));
														validateBtnLbl
																.setForeground(new Color(
																		validateBtnLbl
																				.getShell()
																				.getDisplay(),
																		255, 0,
																		0));
														isValid = false;
														// The first missing procedure ends this requester's
														// loop, and the check that follows returns false.
														break;

													}
												}
												if (!isValid)
													return isValid;
											}
										}
									}
								}

							}

						} catch (Exception e) {
							// Any exception in the connection and checking block, whether from
							// SQL, a null value or a bad substring, is reported as a JDBC
							// connection error.
							isValid = false;
							validateBtnLbl
									.setText(String.valueOf(AdbConnectionConstants.JDBC_CONN_ERROR));
							validateBtnLbl.setForeground(new Color(
									validateBtnLbl.getShell().getDisplay(),
									255, 0, 0));

						}
					}
				}
				return isValid;
			}

			// Finds the referred column with exactly the same name (case-sensitive); the first
			// name match decides. Fails if there is no such column or if its type differs. For a
			// table (not a view) it also fails when the referred column is not a primary key. For
			// example, ID INTEGER marked as key against ID INTEGER not marked as key gives a
			// message starting with "Warning" and returns false, but returns true when isView is
			// set.
			private boolean compareSrcTableWithRefTable(
					EventPoller eventPoller,
					String refObjName,
					EList<TableColumnRow> refrenceTableColumns,
					TableColumnRow srcRows, boolean isView) {
				boolean columnNameFound = false;
				boolean dbTypeFound = false;
				boolean primaryKeyFound = false;
				for (TableColumnRow refColRow : refrenceTableColumns) {
					if (srcRows.getName().equals(refColRow.getName())) {
						columnNameFound = true;
						if (srcRows.getDbType().equals(refColRow.getDbType())) {
							dbTypeFound = true;
							if (refColRow.isPrimaryKey() && !isView)
								primaryKeyFound = true;
						}
						break;
					}
				}
				if (!columnNameFound) {
					validateBtnLbl.setText("Column name "+srcRows.getName()+
							" of Source Table "+ srcRows.getTableName()+ 
							"  does not match column name of Referred table/view of schema "
							+ eventPoller.getName()); 
					validateBtnLbl.setForeground(new Color(validateBtnLbl
							.getShell().getDisplay(), 255, 0, 0));
					return false;
				}
				if (!dbTypeFound) {
					validateBtnLbl.setText("Datatype "+srcRows.getDbType()+
							" of column name "+ srcRows.getName()+ 
							" of source table "+ srcRows.getTableName()+ 
							" does not match datatype of Referred table/view of schema "
							+ eventPoller.getName());  
					validateBtnLbl.setForeground(new Color(validateBtnLbl
							.getShell().getDisplay(), 255, 0, 0));

					return false;
				}
				if (!primaryKeyFound) {

					if (!isView) {
						validateBtnLbl.setText("Warning : User key of column name "+srcRows.getName()+
								" of source table "+ srcRows.getTableName()+ 
								" does not match user key of Referred table of schema "
								+ eventPoller.getName());  
						validateBtnLbl.setForeground(new Color(validateBtnLbl
								.getShell().getDisplay(), 255, 0, 0));
						return false;
					}
				}
				return true;
			}

			// Takes the default schema from the model and then from its property value, falling
			// back to the data source user name the same way; each value passes through
			// obtRealObjName with the connection. For MySQL the result is always replaced by the
			// connection's catalog, and if reading the metadata fails the earlier value is kept.
			private String getDefaultUser(
					ADBPluginConnection configuration,
					Connection dbConn,
					JdbcDataSource connConfig) {
				String defaultUser = ADBUtil.obtRealObjName(configuration.getDefaultSchema(), dbConn);
				
				// The first obtRealObjName result is only the fallback handed to
				// getSRPropertyValue; the property-based value replaces it.
				defaultUser = ADBUtil.obtRealObjName(
						Utils.getSRPropertyValue(configuration, AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(),defaultUser),dbConn);
				
				
				if (StringUtils.isEmpty(defaultUser)) {
					defaultUser = ADBUtil.obtRealObjName(connConfig
							.getUsername(), dbConn);
							defaultUser = ADBUtil.obtRealObjName(
							Utils.getSRPropertyValue(connConfig, JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME
									.getName(),defaultUser),dbConn);
					
				}
				try {
					String dbType = dbConn.getMetaData()
							.getDatabaseProductName();
					if (dbType.equals("MySQL")) {
						defaultUser = dbConn.getCatalog();

					}
				} catch (SQLException e) { 
				}

				return defaultUser;
			}

			// Walks child configurations depth-first. Each child is resolved like a source table,
			// all of its configured columns are checked (a child with no rows passes that step),
			// and its own children are checked recursively; the first failure returns false with
			// its message already set.
			private boolean ChildTableValidation(
					Connection dbConn,
					DatabaseMetaData dbm,
					TableConfiguration tableConfiguration,
					String eventPollerName,
					ADBPluginConnection adbpluginConnection,
					JdbcDataSource jdbcDataSource) throws SQLException {
				for (TableConfiguration childTblConf : tableConfiguration
						.getChild()) {
					String dbType = dbConn.getMetaData()
							.getDatabaseProductName();
					String childTblName = childTblConf.getName();
					ResultSet childTable;
					String childSchema = getDefaultUser(adbpluginConnection,
							dbConn, jdbcDataSource);
					if (childTblName.contains(".")) {
						int index = childTblName.indexOf(".");
						childSchema = childTblName.substring(0,
								childTblName.indexOf("."));
						childTblName = childTblName.substring(index + 1,
								childTblName.length());
					}
					if (dbType.equals("MySQL")) {
						childTable = dbm.getTables(null, null, childTblName,
								new String[] { "TABLE", "VIEW", "SYNONYM" });
					} else {
						childTable = dbm.getTables(null, childSchema,
								childTblName, new String[] { "TABLE", "VIEW", "SYNONYM" });
					}

					if (!childTable.next()) {
						validateBtnLbl.setText(AdbConnectionConstants.SRC_TBL_MISSING
								.format(eventPollerName,
										childTblConf.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl
								.getShell().getDisplay(), 255, 0, 0));
						return false;
					} else {
						if (!ColumnValidation(dbConn, childTblConf,
								childSchema + "." + childTblName,
								eventPollerName))
							return false;
						if (childTblConf.getChild().size() > 0)
							if (!ChildTableValidation(dbConn, dbm,
									childTblConf, eventPollerName,
									adbpluginConnection, jdbcDataSource))
								return false;
					}
				}

				return true;
			}
			
			// Same walk as ChildTableValidation, but for a merger. It calls ColumnValidation and,
			// for deeper levels, ChildTableValidation; these produce the same messages as the
			// merger variants, with the merger's name as the first argument.
			private boolean ChildTableValidationForMerger(
					Connection dbConn,
					DatabaseMetaData dbm,
					TableConfiguration tableConfiguration,
					String dbMergerName,
					ADBPluginConnection adbpluginConnection,
					JdbcDataSource jdbcDataSource) throws SQLException {
				for (TableConfiguration childTblConf : tableConfiguration
						.getChild()) {
					String dbType = dbConn.getMetaData()
							.getDatabaseProductName();
					String childTblName = childTblConf.getName();
					ResultSet childTable;
					String childSchema = getDefaultUser(adbpluginConnection,
							dbConn, jdbcDataSource);
					if (childTblName.contains(".")) {
						int index = childTblName.indexOf(".");
						childSchema = childTblName.substring(0,
								childTblName.indexOf("."));
						childTblName = childTblName.substring(index + 1,
								childTblName.length());
					}
					if (dbType.equals("MySQL")) {
						childTable = dbm.getTables(null, null, childTblName,
								new String[] { "TABLE", "VIEW", "SYNONYM" });
					} else {
						childTable = dbm.getTables(null, childSchema,
								childTblName, new String[] { "TABLE", "VIEW", "SYNONYM" });
					}

					if (!childTable.next()) {
						validateBtnLbl.setText(AdbConnectionConstants.SRC_TBL_MISSING
								.format(dbMergerName,
										childTblConf.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl
								.getShell().getDisplay(), 255, 0, 0));
						return false;
					} else {
						if (!ColumnValidation(dbConn, childTblConf,
								childSchema + "." + childTblName,
								dbMergerName))
							return false;
						if (childTblConf.getChild().size() > 0)
							if (!ChildTableValidation(dbConn, dbm,
									childTblConf, dbMergerName,
									adbpluginConnection, jdbcDataSource))
								return false;
					}
				}

				return true;
			}
			

			// Checks every configured column against the database. The first missing column or
			// type mismatch writes COL_MISMATCH or COL_TYPE_MISMATCH and returns false; a
			// configuration with no rows returns true.
			private boolean ColumnValidation(
					Connection dbConn,
					TableConfiguration tableConfiguration,
					String srcTableName,
					String eventPollerName) {
				for (TableColumnRow tableColumnRow : tableConfiguration
						.getRows()) {
					ColumnValidationStatus status = checkIfColumnExists(dbConn,
							srcTableName, tableColumnRow.getName(),
							tableColumnRow.getDbType());
					if (ColumnValidationStatus.INVALID_COLUMN == status) {
						validateBtnLbl.setText(AdbConnectionConstants.COL_MISMATCH
								.format(eventPollerName,
										tableColumnRow.getName(),
										tableConfiguration.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl
								.getShell().getDisplay(), 255, 0, 0));
						return false;

					} else if (ColumnValidationStatus.INVALID_COLUMN_DATATYPE == status) {
						validateBtnLbl
								.setText(AdbConnectionConstants.COL_TYPE_MISMATCH
								.format(eventPollerName,
										tableColumnRow.getDbType(),
										tableColumnRow.getName(),
										tableConfiguration.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl
								.getShell().getDisplay(), 255, 0, 0));
						return false;

					}

				}
				return true;

			}
			// Same body as ColumnValidation; only the name passed into the messages is the
			// merger's.
			private boolean ColumnValidationForMerger(
					Connection dbConn,
					TableConfiguration tableConfiguration,
					String srcTableName,
					String dbMergerName) {
				for (TableColumnRow tableColumnRow : tableConfiguration
						.getRows()) {
					ColumnValidationStatus status = checkIfColumnExists(dbConn,
							srcTableName, tableColumnRow.getName(),
							tableColumnRow.getDbType());
					if (ColumnValidationStatus.INVALID_COLUMN == status) {
						validateBtnLbl.setText(AdbConnectionConstants.COL_MISMATCH
								.format(dbMergerName,
										tableColumnRow.getName(),
										tableConfiguration.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl
								.getShell().getDisplay(), 255, 0, 0));
						return false;

					} else if (ColumnValidationStatus.INVALID_COLUMN_DATATYPE == status) {
						validateBtnLbl
								.setText(AdbConnectionConstants.COL_TYPE_MISMATCH
								.format(dbMergerName,
										tableColumnRow.getDbType(),
										tableColumnRow.getName(),
										tableConfiguration.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl
								.getShell().getDisplay(), 255, 0, 0));
						return false;

					}

				}
				return true;

			}

			// Splits "schema.table" at its first dot (with no dot, the schema pattern stays null
			// and any schema matches) and lists all columns through getColumns. The first column
			// whose name matches, ignoring case, decides the result: for example "id"/"int4"
			// against "ID"/"INT4" is valid, while "id"/"text" gives INVALID_COLUMN_DATATYPE.
			private ColumnValidationStatus checkIfColumnExists(
					Connection dbConn,
					String srcTableName,
					String colName,
					String colType) {
				ResultSet rsColumns;
				try {
					rsColumns = null;
					DatabaseMetaData meta = dbConn.getMetaData();
					String srcScheam = null;
					if (srcTableName.contains(".")) {
						int index = srcTableName.indexOf(".");
						srcScheam = srcTableName.substring(0,
								srcTableName.indexOf("."));
						srcTableName = srcTableName.substring(index + 1,
								srcTableName.length());
					}
					// MySQL ignores the schema here too, matching the table lookups above.
					if (meta.getDatabaseProductName().equals("MySQL")) {
						rsColumns = meta.getColumns(null, null, srcTableName,
								null);
					} else {
						rsColumns = meta.getColumns(null, srcScheam,
								srcTableName, null);
					}

					while (rsColumns.next()) {
						String colFlag = rsColumns.getString("COLUMN_NAME");
						if (colFlag.equalsIgnoreCase(colName)) {
							if (rsColumns.getString("TYPE_NAME")
									.equalsIgnoreCase(colType)) {
								return ColumnValidationStatus.VALID_COLUMN;
							} else {
								return ColumnValidationStatus.INVALID_COLUMN_DATATYPE;
							}
						}
					}
				} catch (SQLException e) {
				}
				return ColumnValidationStatus.INVALID_COLUMN;
			}
		});

	}

	/**
	 * Shows the decoration when the text box is missing or empty, and hides it otherwise. With
	 * needtoCheck set, it also restores the vendor label and the enable states from the vendor
	 * already stored on the model; an empty stored vendor leaves them unchanged.
	 */
	private void validateJDBCRefence(boolean needtoCheck) {
		ResourceReferenceComposite co = (ResourceReferenceComposite) jdbcconnection
				.getControl();
		if (co.getTxtValue() != null
				&& !StringUtils.isEmpty(co.getTxtValue().getText())) {

			if (needtoCheck) {
				String vendorValue = ((ADBPluginConnection) getInput())
						.getVendor();
				if (!StringUtils.isEmpty(vendorValue)) {
					vendorLbl.setText("Selected Vendor is \"" + vendorValue
							+ "\"");
					vendorLbl.setForeground(new Color(
							vendorLbl.getShell().getDisplay(), 0, 200, 0));
					updateDb2Operations(vendorValue);
					updateDefaultSchema(vendorValue);
					updateOracleOperations(vendorValue);
				}
			}
			connControlDecoration.hide();
		} else {
			connControlDecoration.show();

		}
	}
	
	/**
	 * Exact, case-sensitive match: only the vendor "Oracle" enables the client-info controls.
	 */
	private void updateOracleOperations(String vendorValue) {
		if (vendorValue.equals("Oracle")) {
			clientInfoCheckBoxField.setEnabled(true);
			clientInfoCheckBox.setEnabled(true);
			clientInfoLbl.setEnabled(true);
		} else {
			clientInfoCheckBoxField.setEnabled(false);
			clientInfoCheckBox.setEnabled(false);
			clientInfoLbl.setEnabled(false);
		}
	}

	/**
	 * MySQL disables the default-schema controls, in line with getDefaultUser, which uses the
	 * connection catalog in place of the schema for MySQL.
	 */
	private void updateDefaultSchema(String vendorValue) {
		if (vendorValue.equals("MySQL")) {
			defaultSchema.setEnabled(false);
			defaultSchemaLbl.setEnabled(false);
			defaultSchemaSBF.setEnabled(false);
		} else {
			defaultSchema.setEnabled(true);
			defaultSchemaLbl.setEnabled(true);
			defaultSchemaSBF.setEnabled(true);
		}

	}

	/**
	 * The stored vendor is compared with "DB2", while the connection reports product names such as
	 * "DB2/NT"; only the vendor value enables the DB2 type controls.
	 */
	private void updateDb2Operations(String vendorValue) {
		if (vendorValue.equals("DB2")) {
			db2Type.setEnabled(true);
			db2TypeOptions.getControl().setEnabled(true);
		} else {
			db2Type.setEnabled(false);
			db2TypeOptions.getControl().setEnabled(false);
		}
	}

	/**
	 * Creates one green and one red colour on first use. A dispose listener on the configuration
	 * panel disposes them and sets the fields back to null, so a later call would create them
	 * again. The panel must already exist when this is called.
	 */
	private Color getStatusColor(boolean success) {
		if (successColor == null) {
			Display display = configurationPanel.getDisplay();
			successColor = new Color(display, 0, 200, 0);
			errorColor = new Color(display, 255, 0, 0);
			configurationPanel.addDisposeListener(new DisposeListener() {
				@Override
				public void widgetDisposed(DisposeEvent e) {
					successColor.dispose();
					errorColor.dispose();
					successColor = null;
					errorColor = null;
				}
			});
		}
		return success ? successColor : errorColor;
	}

	/**
	 * Title shown in the header of this section.
	 */
	protected String getSectionHeaderLabel() {
		return "Configuration";
	}

}
