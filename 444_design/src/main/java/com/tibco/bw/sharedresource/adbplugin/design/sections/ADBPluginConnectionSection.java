/*
 * Builds the "Configuration" section of the shared-resource editor that ties an ADB plugin
 * connection to a JDBC shared resource, and checks that configuration against a live database.
 * createChildControl creates every widget on one panel, and initBindings then binds the JDBC
 * reference, DB2 type, default schema and client-info controls to the ADBPluginConnection model,
 * so it relies on those widget fields already being set. When the reference text changes, the JDBC
 * driver is mapped to a vendor, the vendor is stored on the model, and the DB2, default-schema and
 * Oracle client-info controls are enabled or disabled to match. The "Validate Schema" button reads
 * that stored vendor back, connects through a connectivity profile, and checks that the tables,
 * columns, types and procedures named by the event pollers, mergers and requesters exist, writing
 * the result into a label.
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

@SuppressWarnings ({ "restriction", "deprecation" })
public class ADBPluginConnectionSection extends AbstractBWSharedResourceSection {
	// Picks the JDBC shared resource; its control is cast to ResourceReferenceComposite to reach
	// the text field and the browse and clear buttons.
	private BWResourceReferenceViewer jdbcconnection;
	// Wraps the defaultSchema text box so its value is bound to the DEFAULT_SCHEMA attribute; it
	// is enabled and disabled together with the text box and its label.
	private SRAttributeBindingField defaultSchemaSBF;
	private Text defaultSchema;
	private Label defaultSchemaLbl;
	private Label clientInfoLbl;
	// Parent of every control in the section, created with 3 as its column argument, so the order
	// in which widgets are created decides where each one is placed.
	private Composite configurationPanel;
	// Error marker on the JDBC reference control; validateJDBCRefence shows it while no reference
	// text is present and hides it once there is some.
	private ControlDecoration connControlDecoration;
	// Lists the supported vendors in red while no vendor is resolved, and shows "Selected Vendor
	// is ..." in green once one is.
	private Label vendorLbl;
	private Label db2Type;
	private Label validateBtnLbl;
	private Button validateBtn;
	// Combo over ADBPluginConstants.DB2TYPE_OPTIONS bound to DB2_TYPE; updateDb2Operations enables
	// it only for the vendor "DB2".
	private CustomComboViewer db2TypeOptions;
	private Button clientInfoCheckBox;
	// Binding wrapper for the client-info check box, tied to the CLIENT_INFO attribute;
	// updateOracleOperations enables it only for the vendor "Oracle".
	private AttributeBindingField clientInfoCheckBoxField;
	// Created lazily by getVendorGreen and disposed together with vendorLbl.
	private Color vendorGreen;

	// Outcome of checkIfColumnExists: the column exists with the configured type, the column is
	// missing, or the column exists with another type.
	public static enum ColumnValidationStatus {
		VALID_COLUMN, INVALID_COLUMN, INVALID_COLUMN_DATATYPE;
	}

	@Override
	protected void initBindings() {
		// Uses the same property name, "jdbcconncetion", that was passed when the reference viewer
		// was created in createChildControl.
		bindBWNamedResourceReference(jdbcconnection, "jdbcconncetion");
		getBindingManager().bindCustomViewer(db2TypeOptions, getInput(), AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DB2_TYPE);
		getBindingManager().bind(defaultSchemaSBF, getInput(), AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA);
		getBindingManager().bind(this.clientInfoCheckBoxField, this.getInput(), AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__CLIENT_INFO);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite root) {
		// Every later control is created on this panel, so the panel must exist before any of
		// them.
		this.configurationPanel = BWFieldFactory.getInstance().createComposite(root, 3);
		this.jdbcconnection = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, this.configurationPanel, "JDBC Connection:", "JDBC Connection", "jdbcconncetion", ADBPluginConstants.JDBCCONNECTION_TYPE_QNAME, "jdbcResource");
		// Puts the decoration at the top left of the reference control and uses the registry's
		// standard "DEC_ERROR" image.
		this.connControlDecoration = new ControlDecoration(this.jdbcconnection.getControl(), SWT.LEFT | SWT.TOP);
		this.connControlDecoration.setDescriptionText("Please provide JDBC connection");
		FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration("DEC_ERROR");
		this.connControlDecoration.setImage(fieldDecoration.getImage());

		validateJDBCRefence(true);
		// Empty label fills one cell, so the vendor label sits in the next cell of the row.
		toolkit.createLabel(configurationPanel, "");
		vendorLbl = toolkit.createLabel(configurationPanel, Messages.SUPPORTED_VENDORS);
		// Starts in red because no vendor has been resolved yet when the section is built.
		vendorLbl.setForeground((new Color(vendorLbl.getShell().getDisplay(),255,0,0)));
		if (this.jdbcconnection.getControl() != null) {
			ResourceReferenceComposite co = (ResourceReferenceComposite) this.jdbcconnection.getControl();
			if (co.getBtnBrowse() != null) {
				co.getBtnBrowse().setToolTipText(Messages.SELECT_JDBC_CONNECTION);
			}
			if (co.getBtnClear() != null) {
				co.getBtnClear().setToolTipText(Messages.CLEAR_VALUE);
				// Clearing the reference puts the vendor label back to red and gives the controls
				// the state they have for a vendor other than DB2, Oracle or MySQL: DB2 type and
				// client info off, default schema on.
				co.getBtnClear().addSelectionListener(new SelectionAdapter() {

					public void widgetSelected(SelectionEvent event) {
						vendorLbl.setText(Messages.SUPPORTED_VENDORS);
						vendorLbl.setForeground((new Color(vendorLbl.getShell().getDisplay(),255,0,0)));
						db2Type.setEnabled(false);
						db2TypeOptions.getControl().setEnabled(false);
						defaultSchemaLbl.setEnabled(true);
						defaultSchema.setEnabled(true);
						defaultSchemaSBF.setEnabled(true);
						clientInfoCheckBoxField.setEnabled(false);
						clientInfoCheckBox.setEnabled(false);
						clientInfoLbl.setEnabled(false);
					}
				});
			}
			// Runs on every change of the reference text. If the text resolves to a named
			// resource, the driver is mapped to a vendor that drives the label, the control states
			// and the model. If it does not resolve, the decoration state is refreshed.
			co.getTxtValue().addModifyListener(new ModifyListener() {
				public void modifyText(final ModifyEvent arg0) {
					ADBPluginConnection adbpluginConnection = (ADBPluginConnection) getInput();
					NamedResource jdbcResource;
					// Resolves the shared resource by the name currently shown in the reference
					// field.
					jdbcResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(),(co.getTxtValue().getText()));
					if(null!=jdbcResource){
					JdbcDataSource jdbcModel = (JdbcDataSource) jdbcResource.getConfiguration();
					if (null != jdbcModel) {
						// Reads the configuration as a non-XA connection to get at its driver
						// settings.
						NonXaConnection nonxaconn = (NonXaConnection) jdbcModel.getConnectionConfig();
						final String jdbcDriver = nonxaconn.getJdbcDriver();
						String driver = jdbcDriver;
						// Passes the driver attribute name, with the literal driver as the
						// fallback value, to Utils.getSRPropertyValue, and uses its result from
						// here on.
						driver = Utils.getSRPropertyValue(nonxaconn, JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER.getName(), jdbcDriver);

						// For the "custom.jdbc.driver" choice, the real driver class is held in
						// the generic driver field, so the vendor lookup uses that value instead.
						if (driver.equals("custom.jdbc.driver")) {
							driver = nonxaconn.getGenericJDBCDriver();
						}
						// A null vendor means ConfigurationUtil does not recognise the driver,
						// which leads to the error dialog below.
						final String vendorValue = ConfigurationUtil.getVendor(driver);
						if (vendorValue != null) {
							final Label label = vendorLbl;
							StringBuilder textBuilder = (new StringBuilder("Selected Vendor is \"")).append(vendorValue).append("\"");
							label.setText(textBuilder.toString());
							label.setForeground(getVendorGreen());
							// Updates the three vendor-dependent control groups before hiding the
							// decoration; the false argument stops validateJDBCRefence from
							// re-reading the vendor held on the model.
							updateDb2Operations(vendorValue);
							updateDefaultSchema(vendorValue);
							updateOracleOperations(vendorValue);
							validateJDBCRefence(false);
							// Saves the vendor on the model; Validate Schema later compares this
							// stored vendor with the vendor of the current driver.
							adbpluginConnection.setVendor(vendorValue);
						} else {
							// Rejects the resource with an error dialog that lists the supported
							// vendors.
							MessageDialog.openError(Display.getCurrent().getActiveShell(), "Failed to validate JDBC Resource",
									(new StringBuilder("Selected JDBC Resource is not supported.\n")).append(Messages.SUPPORTED_VENDORS).toString());
							// Looks up a declared "click" method on the clear button's class and
							// calls it on the clear button and then on the browse button, which
							// resets the reference and prompts for a new one. Any reflection error
							// is caught and nothing further happens.
							Class<?> buttonClass = co.getBtnClear().getClass();
							Method method;
							try {
								method = buttonClass.getDeclaredMethod("click");
								method.setAccessible(true);
								method.invoke(co.getBtnClear());
								method.invoke(co.getBtnBrowse());
							} catch (NoSuchMethodException | SecurityException | IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
							}
						}
					}
				}else
				{
					// When no resource matches the text, validateJDBCRefence(true) decides: empty
					// text shows the error decoration, while non-empty text hides it and reapplies
					// the vendor already stored on the model.
					validateJDBCRefence(true);
					return;
				}
				}
			});
		}
		// The default-schema row is created enabled; updateDefaultSchema turns it off only for
		// MySQL.
		this.defaultSchemaLbl = BWFieldFactory.getInstance().createLabel(this.configurationPanel, "Default Schema", false);
		this.defaultSchema = BWFieldFactory.getInstance().createTextBox(this.configurationPanel);
		defaultSchemaSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(this.configurationPanel, this.defaultSchema,PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// The Oracle client-info row is created disabled and stays that way until a vendor of
		// "Oracle" is resolved.
		this.clientInfoLbl = BWFieldFactory.getInstance().createLabel((Composite) this.configurationPanel, "Set Client Info(Oracle)", false);
		this.clientInfoCheckBox = BWFieldFactory.getInstance().createCheckBox((Composite) this.configurationPanel);
		clientInfoCheckBoxField = BWFieldFactory.getInstance().createAttributeBindingField((Composite) this.configurationPanel, this.clientInfoCheckBox,PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE, true);
		clientInfoLbl.setEnabled(false);
		clientInfoCheckBox.setEnabled(false);
		clientInfoCheckBoxField.setEnabled(false);
		this.db2Type = BWFieldFactory.getInstance().createLabel(this.configurationPanel, "DB2 Type", false);
		this.db2TypeOptions =BWFieldFactory.getInstance().createComboViewer(this.configurationPanel);
		this.db2TypeOptions.setContentProvider(new ArrayContentProvider());
		this.db2TypeOptions.setInput(ADBPluginConstants.DB2TYPE_OPTIONS);
		// Preselects the entry at index 1 of DB2TYPE_OPTIONS as the combo's initial selection.
		this.db2TypeOptions.setSelection(new StructuredSelection(ADBPluginConstants.DB2TYPE_OPTIONS[1]));
		this.db2TypeOptions.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent arg0) {
				if (db2TypeOptions.getControl().getText().equals(ADBPluginConstants.DB2TYPE_OPTIONS[0])) {
				}
			}

		});
		// The DB2 controls start disabled; only updateDb2Operations with the vendor "DB2" turns
		// them on.
		db2Type.setEnabled(false);
		db2TypeOptions.getControl().setEnabled(false);

		// The label next to the button reports the result: the success text in green, or a
		// specific failure message in red.
		this.validateBtn = BWFieldFactory.getInstance().createButton((Composite) this.configurationPanel,"Validate Schema","Validate Schema",null);
		validateBtnLbl = toolkit.createLabel(configurationPanel, "Click to validate schema");
		// Lets the result label take the spare horizontal space, so long failure messages have
		// room to show.
		validateBtnLbl.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false, 1, 1));
		this.validateBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				// Failure messages are written inside validateResource, so only the success text
				// is set here.
				if (validateResource()) {
					validateBtnLbl.setText(String.valueOf(AdbConnectionConstants.VALIDATION_SUCCESS));
					validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 0, 200, 0));
				}

			}

			// Checks run in a fixed order: the resource is resolved, the vendor stored on the
			// model is compared with the driver's vendor, the profile is connected, and then event
			// pollers, mergers and requesters are checked. A failure writes its message and stops
			// that check. Any exception is reported as JDBC_CONN_ERROR.
			private boolean validateResource() {
				boolean isValid = true;
				ADBPluginConnection adbpluginConnection = (ADBPluginConnection) getInput();
				if (jdbcconnection.getControl() != null) {
					ResourceReferenceComposite co = (ResourceReferenceComposite) jdbcconnection.getControl();
					NamedResource jdbcResource;
					jdbcResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(), (co.getTxtValue().getText()));
					if (jdbcResource == null) {
						validateBtnLbl.setText(String.valueOf(AdbConnectionConstants.JDBC_CONN_ERROR));
						validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
						return false;
					}
					final JdbcDataSource jdbcDataSource = (JdbcDataSource) jdbcResource.getConfiguration();

					String jdbcResourceName = jdbcResource.getName();
					NonXaConnection conn = (NonXaConnection) jdbcDataSource.getConnectionConfig();
					// Reads the vendor saved by the reference-text listener, not one derived from
					// the current driver.
					final String schemaVendor = adbpluginConnection.getVendor();
					String driver = conn.getJdbcDriver();
					driver = Utils.getSRPropertyValue(conn, JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER.getName(), driver);

					if ("custom.jdbc.driver".equals(driver)) {
						driver = conn.getGenericJDBCDriver();
					}
					final String jdbcVendor = ConfigurationUtil.getVendor(driver);
					// Example: if the model holds "Oracle" but the resource's driver now maps to
					// "MySQL", the vendors differ and VENDOR_MISMATCH is shown before any
					// connection is attempted.
					if (!(schemaVendor.equals(jdbcVendor))) {
						validateBtnLbl.setText(String.valueOf(AdbConnectionConstants.VENDOR_MISMATCH));
						validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
						isValid = false;
						return isValid;
					}

					else {
						try {
							// Builds or finds the connectivity profile for this data source, keyed
							// by the resource name.
							IConnectionProfile connectionProfile = ConnectionUtils.getConnectionProfileforProperty(jdbcDataSource, jdbcResourceName);

							// Connect the profile if it is not connected yet.
							if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {
								// Connects synchronously on the calling thread, so the state can
								// be checked again right away; if it is still not connected, the
								// details are reported as invalid.
								connectionProfile.connectWithoutJob();
								if (connectionProfile.getConnectionState() != IConnectionProfile.CONNECTED_STATE) {
									isValid = false;
									validateBtnLbl.setText(String.valueOf(AdbConnectionConstants.INVALID_CONN_DETAILS));
									validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
									return isValid;
								}
							}
							if (connectionProfile.getConnectionState() == IConnectionProfile.CONNECTED_STATE) {

								// Takes the raw java.sql.Connection behind the profile's managed
								// connection, for the metadata and catalog queries below.
								Connection dbConn = (Connection) connectionProfile.getManagedConnection("java.sql.Connection").getConnection().getRawConnection();


								// Called on the raw connection before any metadata is read.
								UnlockMerant.unlockDriver(dbConn, connectionProfile);
								// The product name picks the MySQL branches: for MySQL, table
								// lookups pass a null schema pattern.
								String dbType = dbConn.getMetaData().getDatabaseProductName();
								if (adbpluginConnection.getEventPoller().size() > 1) {
									DatabaseMetaData dbm = dbConn.getMetaData();
									for (EventPoller eventPoller : adbpluginConnection.getEventPoller()) {
										// Skips dummy nodes, and pollers with no table or no
										// publishing table, because there is nothing to look up
										// for them.
										if (eventPoller.isDummyNode() || eventPoller.getTable()==null || eventPoller.getPublishingTable()==null || eventPoller.getPublishingTable().isEmpty()) {
											continue;
										}

										// Checking source table existence
										String srcTableName = eventPoller.getTable().getName();
										// A qualified name is split at its first dot, for example
										// "HR.EMP" gives schema "HR" and table "EMP", and "A.B.C"
										// gives schema "A" and table "B.C". Without a dot, the
										// schema comes from getDefaultUser.
										String srcSchema = getDefaultUser(adbpluginConnection, dbConn, jdbcDataSource);
										if (srcTableName.contains(".")) {
											int index = srcTableName.indexOf(".");
											srcSchema = srcTableName.substring(0, srcTableName.indexOf("."));
											srcTableName = srcTableName.substring(index + 1, srcTableName.length());

										}
										ResultSet sourceTable;
										if (dbType.equals("MySQL")) {
											// Passing a null schema pattern to getTables does not
											// restrict the schema, so for MySQL the table is
											// matched by name alone.
											sourceTable = dbm.getTables(null, null, srcTableName, new String[] { "TABLE", "VIEW", "SYNONYM" });
										} else {
											sourceTable = dbm.getTables(null, srcSchema, srcTableName, new String[] { "TABLE", "VIEW", "SYNONYM" });
										}
										// An empty result means no table, view or synonym by that
										// name exists. The break ends only the poller loop, so the
										// merger and requester checks below still run and the
										// method returns the false isValid at the end.
										if (!(sourceTable.next())) {
											validateBtnLbl.setText(AdbConnectionConstants.SRC_TBL_MISSING.format(eventPoller.getName(), eventPoller.getTable().getName()));
											validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
											isValid = false;
											break;
										}

										// Checking if column/columns exists in
										// source table of selected schema
										else if (eventPoller.getTable().getTableConfiguration().getRows().size() > 0) {
											// Columns are checked against "schema.table", and
											// checkIfColumnExists splits that string again at the
											// first dot.
											if (!ColumnValidation(dbConn, eventPoller.getTable().getTableConfiguration(), srcSchema + "." + srcTableName, eventPoller.getName())) {
												return false;
											}
										}

										// Checking if columns of Child Tables
										// exist in source table of selected
										// schema
										if (eventPoller.getTable().getTableConfiguration().getChild().size() > 0) {
											// Walks the nested child table configurations
											// recursively and returns at the first missing table
											// or column.
											if (!ChildTableValidation(dbConn, dbm, eventPoller.getTable().getTableConfiguration(), eventPoller.getName(), adbpluginConnection, jdbcDataSource)) {
												return false;
											}
										}

										// Checking if column/columns exists in
										// referred table of selected schema
										if (!StringUtils.isEmpty(eventPoller.getReferredObject())) {
											String refObjName = eventPoller.getReferredObject();
											String schema = getDefaultUser(adbpluginConnection, dbConn, jdbcDataSource) ;
											if (refObjName.contains(".")) {
												int index = refObjName.indexOf(".");
												schema = refObjName.substring(0, refObjName.indexOf("."));
												refObjName = refObjName.substring(index + 1, refObjName.length());
											}
											ResultSet refObjTable;
											if (dbType.equals("MySQL")) {
												refObjTable = dbm.getTables(null, null, refObjName, new String[] { "TABLE", "VIEW", "SYSTEM TABLE", "SYNONYM" });

											} else {

												refObjTable = dbm.getTables(null, schema, refObjName, new String[] { "TABLE", "VIEW", "SYSTEM TABLE", "SYNONYM" });
											}
											if (!(refObjTable.next())) {
												validateBtnLbl.setText(AdbConnectionConstants.SRC_TBL_MISSING.format(eventPoller.getName(), eventPoller.getReferredObject()));
												validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
												isValid = false;
												break;
											}

											else if (eventPoller.getReferredObjectTable().getTableConfiguration().getRows().size() > 0) {
												if (!ColumnValidation(dbConn, eventPoller.getReferredObjectTable().getTableConfiguration(), schema + "." + refObjName, eventPoller.getName())) {
													return false;
												}
											}

											// To Check Primary Key
											EList<TableColumnRow> srcTableColumns = eventPoller.getTable().getTableConfiguration().getRows();
											EList<TableColumnRow> refrenceTableColumns = eventPoller.getReferredObjectTable().getTableConfiguration().getRows();
											for (TableColumnRow srcRows : srcTableColumns) {
												if (srcRows.isPrimaryKey()) {
													isValid = compareSrcTableWithRefTable(eventPoller, refObjName, refrenceTableColumns, srcRows);
													if (!isValid) {
														return false;
													}
												}
											}
										}
									}
								}
								// Mergers get the same table, column and child-table checks as
								// pollers, but they need only a table and have no referred-object
								// or primary-key checks.
								if (adbpluginConnection.getDbMerger().size() > 1) {
									DatabaseMetaData dbm = dbConn.getMetaData();
									for (DBMerger dbMerger : adbpluginConnection.getDbMerger()) {
										if (dbMerger.isDummyNode() || dbMerger.getTable()==null) {
											continue;
										}

										// Checking source table existence
										String srcTableName = dbMerger.getTable().getName();
										String srcSchema = getDefaultUser(adbpluginConnection, dbConn, jdbcDataSource);
										if (srcTableName.contains(".")) {
											int index = srcTableName.indexOf(".");
											srcSchema = srcTableName.substring(0, srcTableName.indexOf("."));
											srcTableName = srcTableName.substring(index + 1, srcTableName.length());

										}
										ResultSet sourceTable;
										if (dbType.equals("MySQL")) {
											sourceTable = dbm.getTables(null, null, srcTableName, new String[] { "TABLE", "VIEW", "SYNONYM" });
										} else {
											sourceTable = dbm.getTables(null, srcSchema, srcTableName, new String[] { "TABLE", "VIEW", "SYNONYM" });
										}
										if (!(sourceTable.next())) {
											validateBtnLbl.setText(AdbConnectionConstants.SRC_TBL_MISSING.format(dbMerger.getName(), dbMerger.getTable().getName()));
											validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
											isValid = false;
											break;
										}

										// Checking if column/columns exists in
										// source table of selected schema
										else if (dbMerger.getTable().getTableConfiguration().getRows().size() > 0) {
											if (!ColumnValidationForMerger(dbConn, dbMerger.getTable().getTableConfiguration(), srcSchema + "." + srcTableName, dbMerger.getName())) {
												return false;
											}
										}

										// Checking if columns of Child Tables
										// exist in source table of selected
										// schema
										if (dbMerger.getTable().getTableConfiguration().getChild().size() > 0) {
											if (!ChildTableValidationForMerger(dbConn, dbm, dbMerger.getTable().getTableConfiguration(), dbMerger.getName(), adbpluginConnection, jdbcDataSource)) {
												return false;
											}
										}
									}
								}
								// Each procedure of every requester that is not a dummy node is
								// looked up with a catalog query specific to the vendor.
								if (adbpluginConnection.getDbRequester().size() > 1) {
									ResultSet rsProcedures;

									for (DBRequester dbRequester : adbpluginConnection.getDbRequester()) {
										if (dbRequester.isDummyNode()) {
											continue;
										}
										if (dbRequester.getProcedures() == null) {
											continue;
										}
										for (Procedure procedure : dbRequester.getProcedures()) {
											// Procedure names are split at the first dot into
											// schema and name, in the same way as table names.
											String srcTableName = procedure.getProcedureName();
											String srcSchema = getDefaultUser(adbpluginConnection, dbConn, jdbcDataSource);
											if (srcTableName.contains(".")) {
												int index = srcTableName.indexOf(".");
												srcSchema = srcTableName.substring(0, srcTableName.indexOf("."));
												srcTableName = srcTableName.substring(index + 1, srcTableName.length());
											}

											// A fresh statement for each procedure, closed in the
											// finally block once the first row has been read.
											Statement statement = dbConn.createStatement();
											String sql = null;
											DatabaseMetaData metadata = dbConn.getMetaData();
											String dbmsType = metadata.getDatabaseProductName();
											switch (dbmsType) {

											case "Oracle":
												// USER_PROCEDURES lists only objects owned by the
												// connected user, so this query matches on the name
												// alone.
												sql = "SELECT * FROM USER_PROCEDURES WHERE object_name = '" + escapeLiteral(srcTableName) + "'";
												break;
											case "DB2/AS400":
												// On DB2/AS400 the schema is matched as well, so
												// qualified and unqualified names can give different
												// results.
												sql = "SELECT * FROM SYSIBM.ROUTINES WHERE SPECIFIC_SCHEMA = '" + escapeLiteral(srcSchema) + "' and ROUTINE_NAME = '" + escapeLiteral(srcTableName) + "'";
												break;
											case "MySQL":
												sql = "show procedure STATUS where Name = '" + escapeLiteral(srcTableName) + "'";
												break;
											case "Teradata":
												sql = "SELECT * FROM DBC.Tables WHERE TableKind = 'P' and TableName = '" + escapeLiteral(srcTableName) + "'";
												break;
											case "Microsoft SQL Server": {

												String srcTableName1 = srcTableName.substring(0, srcTableName.indexOf(";"));
												String dbUrl = conn.getDbURL();
												String dbName = dbUrl.substring(dbUrl.indexOf("=") + 1);
												sql = "select * from " + dbName + ".information_schema.routines where routine_type = 'PROCEDURE' and SPECIFIC_NAME = '" + escapeLiteral(srcTableName1) + "'";
												break;
											}
											case "SQL Server":
												// On "SQL Server", sysobjects rows of type 'P' are
												// procedures, matched here by bare name.
												sql = "SELECT * FROM sysobjects where type = 'P' and name = '" + escapeLiteral(srcTableName) + "'";
												break;
											}

											boolean procedureFound;
											try {
												rsProcedures = statement.executeQuery(sql);
												// Only the existence of one row matters; the
												// contents are not read.
												procedureFound = rsProcedures.next();
											} finally {
												statement.close();
											}

											// A missing procedure writes PROCEDURE_MISSING and
											// ends the procedure loop; the isValid test after it
											// then ends the requester loop as well.
											if (procedureFound)
												continue;
											validateBtnLbl.setText(AdbConnectionConstants.PROCEDURE_MISSING.format(dbRequester.getName(), srcTableName));
											validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
											isValid = false;

											break;
										}
										if (!isValid) {
											break;
										}
									}
								}

							}

						}

						catch (Exception e) {
							// Failures to connect, metadata errors and runtime errors from the
							// checks above all end up here with the same message.
							isValid = false;
							validateBtnLbl.setText(String.valueOf(AdbConnectionConstants.JDBC_CONN_ERROR));
							validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
							return isValid;

						}

					}
				}
				return isValid;
			}

			// Doubles single quotes so a name cannot end the SQL string literal.
			private String escapeLiteral(String value) {
				// Example: "O'Brien" becomes "O''Brien"; a null value is returned as null.
				return value == null ? null : value.replace("'", "''");
			}

			// Only the first referred column with the same name counts: a type mismatch on it
			// fails at once, even if another row of that name would match. Names and types are
			// compared case-sensitively here, unlike in checkIfColumnExists.
			private boolean compareSrcTableWithRefTable(EventPoller eventPoller, String refObjName, EList<TableColumnRow> refrenceTableColumns, TableColumnRow srcRows) {
				boolean columnNameFound = false;
				boolean dbTypeFound = false;
				for (TableColumnRow refColRow : refrenceTableColumns) {
					if (srcRows.getName().equals(refColRow.getName())) {
						columnNameFound = true;
						if (srcRows.getDbType().equals(refColRow.getDbType())) {
							dbTypeFound = true;
							break;
						}
						break;
					}
				}

				if (!columnNameFound) {
					validateBtnLbl.setText("Column name " + srcRows.getName() + " of Source Table " + srcRows.getTableName() + "  does not match column name of Referred table/view of schema " + eventPoller.getName());
					validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
					return false;
				}

				else if (!dbTypeFound) {
					validateBtnLbl.setText("Datatype " + srcRows.getDbType() + " of column name " + srcRows.getName() + " of source table " + srcRows.getTableName() + " does not match datatype of Referred table/view of schema "
							+ eventPoller.getName());
					validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
					return false;
				}
				return true;

			}

			// Resolves the schema used for unqualified names: first the configured default schema,
			// then the data source user name when that is empty, and for MySQL the connection's
			// catalog overrides both. If reading the product name throws, the value found so far
			// is kept.
			private String getDefaultUser(final ADBPluginConnection configuration, Connection dbConn, final JdbcDataSource connConfig) {
				String defaultUser = configuration.getDefaultSchema();
				defaultUser = ADBUtil.obtRealObjName(defaultUser, dbConn);
				// Runs the schema through Utils.getSRPropertyValue, with the raw value as
				// fallback, and then through obtRealObjName, replacing the value from the previous
				// line.
				defaultUser = ADBUtil.obtRealObjName(Utils.getSRPropertyValue(configuration, AdbpluginPackage.Literals.ADB_PLUGIN_CONNECTION__DEFAULT_SCHEMA.getName(), defaultUser), dbConn);

				if (StringUtils.isEmpty(defaultUser)) {
					defaultUser = connConfig.getUsername();
					defaultUser = ADBUtil.obtRealObjName(defaultUser, dbConn);
					// The same two steps as for the default schema, applied to the data source
					// user name.
					defaultUser = ADBUtil.obtRealObjName(Utils.getSRPropertyValue(connConfig, JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName(), defaultUser), dbConn);
				}

				try {
					String dbType = dbConn.getMetaData().getDatabaseProductName();
					if (dbType.equals("MySQL")) {
						defaultUser = dbConn.getCatalog();
					}
				} catch (SQLException e) {

				}
				return defaultUser;
			}

			// Depth-first walk of the child configurations: each child table must exist, its
			// columns must pass ColumnValidation, and then its own children are checked. The first
			// failure writes a message and returns false.
			private boolean ChildTableValidation(Connection dbConn, DatabaseMetaData dbm, TableConfiguration tableConfiguration, String eventPollerName, final ADBPluginConnection adbpluginConnection,
					final JdbcDataSource jdbcDataSource) throws SQLException {
				for (TableConfiguration childTblConf : tableConfiguration.getChild()) {
					// Checking Child Table
					String dbType = dbConn.getMetaData().getDatabaseProductName();
					String childTblName = childTblConf.getName();
					String childSchema = getDefaultUser(adbpluginConnection, dbConn, jdbcDataSource);
					if (childTblName.contains(".")) {
						int index = childTblName.indexOf(".");
						childSchema = childTblName.substring(0, childTblName.indexOf("."));
						childTblName = childTblName.substring(index + 1, childTblName.length());
					}
					ResultSet childTable;
					if (dbType.equals("MySQL")) {
						childTable = dbm.getTables(null, null, childTblName, new String[] { "TABLE", "VIEW", "SYNONYM" });
					} else {
						childTable = dbm.getTables(null, childSchema, childTblName, new String[] { "TABLE", "VIEW", "SYNONYM" });
					}
					if (!(childTable.next())) {
						validateBtnLbl.setText(AdbConnectionConstants.SRC_TBL_MISSING.format(eventPollerName, childTblConf.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
						return false;
					}

					// Checking if column/columns exists in source table of
					// selected schema
					else {
						if (!ColumnValidation(dbConn, childTblConf, childSchema + "." + childTblName, eventPollerName)) {
							return false;
						}
					}
					// Checking if columns of Child Tables exist in source
					// table of selected schema
					if (childTblConf.getChild().size() > 0) {
						if (ChildTableValidation(dbConn, dbm, childTblConf, eventPollerName, adbpluginConnection, jdbcDataSource)) {
							continue;
						} else {
							return false;
						}
					}
				}
				return true;
			}

			// Same walk as ChildTableValidation, labelled with the merger name; deeper levels are
			// handed on to ChildTableValidation with that same name, so messages still name the
			// merger.
			private boolean ChildTableValidationForMerger(Connection dbConn, DatabaseMetaData dbm, TableConfiguration tableConfiguration, String dbMergerName, final ADBPluginConnection adbpluginConnection,
					final JdbcDataSource jdbcDataSource) throws SQLException {
				for (TableConfiguration childTblConf : tableConfiguration.getChild()) {
					// Checking Child Table
					String dbType = dbConn.getMetaData().getDatabaseProductName();
					String childTblName = childTblConf.getName();
					String childSchema = getDefaultUser(adbpluginConnection, dbConn, jdbcDataSource);
					if (childTblName.contains(".")) {
						int index = childTblName.indexOf(".");
						childSchema = childTblName.substring(0, childTblName.indexOf("."));
						childTblName = childTblName.substring(index + 1, childTblName.length());
					}
					ResultSet childTable;
					if (dbType.equals("MySQL")) {
						childTable = dbm.getTables(null, null, childTblName, new String[] { "TABLE", "VIEW", "SYNONYM" });
					} else {
						childTable = dbm.getTables(null, childSchema, childTblName, new String[] { "TABLE", "VIEW", "SYNONYM" });
					}
					if (!(childTable.next())) {
						validateBtnLbl.setText(AdbConnectionConstants.SRC_TBL_MISSING.format(dbMergerName, childTblConf.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
						return false;
					}

					// Checking if column/columns exists in source table of
					// selected schema
					else {
						if (!ColumnValidation(dbConn, childTblConf, childSchema + "." + childTblName, dbMergerName)) {
							return false;
						}
					}
					// Checking if columns of Child Tables exist in source
					// table of selected schema
					if (childTblConf.getChild().size() > 0) {
						if (ChildTableValidation(dbConn, dbm, childTblConf, dbMergerName, adbpluginConnection, jdbcDataSource)) {
							continue;
						} else {
							return false;
						}
					}
				}
				return true;
			}

			// Stops at the first column that is missing or has another type, writing a message
			// that names the poller, the column and the table configuration.
			private boolean ColumnValidation(Connection dbConn, TableConfiguration tableConfiguration, String srcTableName, String eventPollerName) {
				for (TableColumnRow tableColumnRow : tableConfiguration.getRows()) {
					ColumnValidationStatus status = checkIfColumnExists(dbConn, srcTableName, tableColumnRow.getName(), tableColumnRow.getDbType());
					if (ColumnValidationStatus.INVALID_COLUMN == status) {
						validateBtnLbl.setText(AdbConnectionConstants.COL_MISMATCH.format(eventPollerName, tableColumnRow.getName(), tableConfiguration.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
						return false;
					} else if (ColumnValidationStatus.INVALID_COLUMN_DATATYPE == status) {
						validateBtnLbl.setText(AdbConnectionConstants.COL_TYPE_MISMATCH.format(eventPollerName, tableColumnRow.getDbType(), tableColumnRow.getName(), tableConfiguration.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
						return false;
					}

				}
				return true;
			}

			// Same as ColumnValidation, with the merger name in the messages.
			private boolean ColumnValidationForMerger(Connection dbConn, TableConfiguration tableConfiguration, String srcTableName, String dbMergerName) {
				for (TableColumnRow tableColumnRow : tableConfiguration.getRows()) {
					ColumnValidationStatus status = checkIfColumnExists(dbConn, srcTableName, tableColumnRow.getName(), tableColumnRow.getDbType());
					if (ColumnValidationStatus.INVALID_COLUMN == status) {
						validateBtnLbl.setText(AdbConnectionConstants.COL_MISMATCH.format(dbMergerName, tableColumnRow.getName(), tableConfiguration.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
						return false;
					} else if (ColumnValidationStatus.INVALID_COLUMN_DATATYPE == status) {
						validateBtnLbl.setText(AdbConnectionConstants.COL_TYPE_MISMATCH.format(dbMergerName, tableColumnRow.getDbType(), tableColumnRow.getName(), tableConfiguration.getName()));
						validateBtnLbl.setForeground(new Color(validateBtnLbl.getShell().getDisplay(), 255, 0, 0));
						return false;
					}

				}
				return true;
			}

			// Lists the table's columns, and the first row whose name matches the configured name
			// case-insensitively decides the result by comparing TYPE_NAME, also
			// case-insensitively. Example: a row "SALARY"/"NUMBER" against configured
			// "salary"/"number" gives VALID_COLUMN. No match, or any SQLException, gives
			// INVALID_COLUMN.
			private ColumnValidationStatus checkIfColumnExists(Connection dbConn, String srcTableName, String colName, String colType) {
				try {
					ResultSet rsColumns = null;
					DatabaseMetaData meta = dbConn.getMetaData();
					String srcScheam = null;
					// An unqualified name leaves the schema null, so getColumns searches every
					// schema.
					if (srcTableName.contains(".")) {
						int index = srcTableName.indexOf(".");
						srcScheam = srcTableName.substring(0, srcTableName.indexOf("."));
						srcTableName = srcTableName.substring(index + 1, srcTableName.length());
					}
					if (meta.getDatabaseProductName().equals("MySQL")) {
						rsColumns = meta.getColumns(null, null, srcTableName, null);
					} else {
						rsColumns = meta.getColumns(null, srcScheam, srcTableName, null);
					}
					while (rsColumns.next()) {
						if (rsColumns.getString("COLUMN_NAME").equalsIgnoreCase(colName)) {
							if (rsColumns.getString("TYPE_NAME").equalsIgnoreCase(colType)) {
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

	// Shows the error decoration when the reference field is absent or empty, and hides it
	// otherwise. With needtoCheck set and a vendor already stored on the model, it also restores
	// the vendor label and the vendor-dependent controls.
	private void validateJDBCRefence(boolean needtoCheck) {
		ResourceReferenceComposite co = (ResourceReferenceComposite) this.jdbcconnection.getControl();
		if (co.getTxtValue() != null) {
			if (!StringUtils.isEmpty(co.getTxtValue().getText())) {
				if (needtoCheck) {

					final String vendorValue = ((ADBPluginConnection) this.getInput()).getVendor();
					if (!StringUtils.isEmpty(vendorValue)) {
						vendorLbl.setText((new StringBuilder("Selected Vendor is \"")).append(vendorValue).append("\"").toString());
						vendorLbl.setForeground(new Color(vendorLbl.getShell().getDisplay(), 0, 200, 0));
						updateDb2Operations(vendorValue);
						updateDefaultSchema(vendorValue);
						updateOracleOperations(vendorValue);
					}
				}
				this.connControlDecoration.hide();
			} else {
				this.connControlDecoration.show();
			}
		} else {
			this.connControlDecoration.show();
		}

	}

	// The client-info label, check box and binding field are switched together, on only for
	// "Oracle"; vendorValue must not be null.
	private void updateOracleOperations(String vendorValue) {
		if (vendorValue.equals("Oracle")) {
			this.clientInfoCheckBoxField.setEnabled(true);
			this.clientInfoCheckBox.setEnabled(true);
			this.clientInfoLbl.setEnabled(true);
		} else {
			this.clientInfoCheckBoxField.setEnabled(false);
			this.clientInfoCheckBox.setEnabled(false);
			this.clientInfoLbl.setEnabled(false);
		}
	}

	// Turns the default-schema row off for "MySQL", where getDefaultUser uses the connection
	// catalog instead; any other vendor turns it on.
	private void updateDefaultSchema(String vendorValue) {
		if (vendorValue.equals("MySQL")) {
			this.defaultSchema.setEnabled(false);
			this.defaultSchemaLbl.setEnabled(false);
			defaultSchemaSBF.setEnabled(false);
		} else {
			this.defaultSchema.setEnabled(true);
			this.defaultSchemaLbl.setEnabled(true);
			defaultSchemaSBF.setEnabled(true);
		}
	}

	// The DB2 type label and combo are enabled only when the vendor equals "DB2".
	private void updateDb2Operations(String vendorValue) {
		if (vendorValue.equals("DB2")) {
			this.db2Type.setEnabled(true);
			this.db2TypeOptions.getControl().setEnabled(true);
		} else {
			this.db2Type.setEnabled(false);
			this.db2TypeOptions.getControl().setEnabled(false);
		}
	}

	// Creates the green color once per section and registers disposal on vendorLbl, so repeated
	// vendor changes reuse the same instance.
	private Color getVendorGreen() {
		if (vendorGreen == null) {
			vendorGreen = new Color(vendorLbl.getShell().getDisplay(), 0, 200, 0);
			vendorLbl.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					vendorGreen.dispose();
				}
			});
		}
		return vendorGreen;
	}

	@Override
	protected String getSectionHeaderLabel() {
		// Heading shown for this section of the editor.
		return "Configuration";
	}
}
