/*
 * Builds the connection section of the Snowflake JDBC shared resource editor and tests connections
 * from it. createChildControl lays out labelled widgets for account, username, password, login
 * timeout, warehouse, database, schema and other properties, and wraps each in an attribute
 * binding field. initBindings ties those fields to the matching attributes of the input model, so
 * it relies on createChildControl having created them first. The Test Connection button reads the
 * current values from the model through Utils, validates them and opens a connection through
 * JdbcDriver. It shows the outcome in a label, and on success it opens a second connection to load
 * warehouse names into the warehouse combo.
 */
package com.tibco.bw.sharedresource.snowflake.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.snowflake.design.JdbcDriver;
import com.tibco.bw.sharedresource.snowflake.design.composite.ObjectSelectTextField;
import com.tibco.bw.sharedresource.snowflake.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.snowflake.design.util.Utils;
import com.tibco.bw.sharedresource.snowflake.model.helper.Messages;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class JdbcConnectionSection extends AbstractBWSharedResourceSection {

	private ScrolledForm form = null;
	private JdbcConnectionEditor jdbcConnectionEditor;
	private Text accountText;
	private SRAttributeBindingField accountABF;
	private Text usernameText;
	private SRAttributeBindingField usernameABF;
	private Text warehouseText;
	private SRAttributeBindingField warehouseABF;
	private PasswordField passwordText;
	private SRAttributeBindingField passwordABF;

	/**
	 * Shared by success and error reports: errors paint it red, successes paint it with
	 * successColor, and each report replaces the previous text.
	 */
	private Label testConnectionLabel;

	/**
	 * Created lazily on the first successful test and disposed together with testConnectionLabel,
	 * so repeated tests reuse one Color instance.
	 */
	private Color successColor;

	private ObjectSelectTextField warehousePicker;

	private Text roleText;

	private SRAttributeBindingField roleABF;
	private Spinner loginTimeoutSpinner;
	private SRAttributeBindingField loginTimeoutABF;
	private Text databaseText;
	private SRAttributeBindingField databaseABF;
	private Text schemaText;
	private SRAttributeBindingField schemaABF;
	private Text otherPropertiesText;
	private SRAttributeBindingField otherPropertiesABF;

	/**
	 * Only stores the hosting form and editor; all widgets are created later in
	 * createChildControl.
	 */
	public JdbcConnectionSection(ScrolledForm form,
			JdbcConnectionEditor jdbcConnectionEditor) {
		this.form = form;
		this.jdbcConnectionEditor = jdbcConnectionEditor;
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite composite) {

		// Create factory instance
		BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();

		// AUTHENTICATION_TYPE
		bwFieldFactory.createLabel(composite, Messages.AUTHENTICATION_TYPE, false);
		// This combo offers a single choice and initBindings does not bind it, so its selection is
		// never written to the model.
		Combo authenticationTypeGroup = new Combo(composite,SWT.DROP_DOWN);
		authenticationTypeGroup.add("Username/Password");
		authenticationTypeGroup.setText("Username/Password");

		// ACCOUNT
		Label accountLabel = bwFieldFactory.createLabel(composite, Messages.ACCOUNT, true);
		accountText = bwFieldFactory.createTextBox(composite);
		// Placeholder hint for the expected account format; the value itself is not checked
		// against this pattern.
		accountText.setMessage("<account>.<region_id>.<platform>");
		accountABF = bwFieldFactory.createSRAttributeBindingField(composite,
				accountText, PropertyTypeQnameConstants.STRING_PRIMITIVE, accountLabel);
		// Filler
		new Label(composite, 1);
		formToolkit.createLabel(composite, Messages.ACCOUNT_FORMAT_NOTE);

		// USERNAME (required)
		Label usernameLabel = bwFieldFactory.createLabel(composite,
				Messages.USERNAME, true);
		usernameText = bwFieldFactory.createTextBox(composite);
		usernameABF = bwFieldFactory.createSRAttributeBindingField(composite,
		usernameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, usernameLabel);

		// PASSWORD (required)
		Label passwordLabel = bwFieldFactory.createLabel(composite,
				Messages.PASSWORD, true);
		passwordText = bwFieldFactory.createPasswordField(composite);
		passwordABF = bwFieldFactory.createSRAttributeBindingField(composite,
		passwordText, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, passwordLabel);


		// Login Timeout
		Label loginTimeoutLabel = bwFieldFactory.createLabel(composite,
				Messages.LOGIN_TIMEOUT, false);
		loginTimeoutSpinner = bwFieldFactory.createSpinner(composite,
				2, SWT.BORDER);
		// The widget range starts at 0. The negative check in testConnection, however, works on
		// the model string returned by Utils, not on this spinner.
		loginTimeoutSpinner.setMinimum(0);
		loginTimeoutSpinner.setMaximum(Integer.MAX_VALUE);
		loginTimeoutABF = bwFieldFactory.createSRAttributeBindingField(composite, loginTimeoutSpinner,
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE,loginTimeoutLabel);


		// Test connection
		final Button testConnection = formToolkit.createButton(composite,
				Messages.TEST_CONNECTION, SWT.PUSH);
		testConnectionLabel = formToolkit.createLabel(composite,
				Messages.TEST_CONNECTION_NOTE);
		testConnectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Warehouse
		Label warehouseLabel = bwFieldFactory.createLabel(composite,
				Messages.WAREHOUSE, true);
		// ArrayContentProvider lets setInput take a List<String> and show one entry per element;
		// the label provider casts each element to String, so the input must hold only strings.
		final CustomComboViewer warehouseCombo = BWFieldFactory.getInstance()
				.createComboViewer(composite, warehouseLabel);
		warehouseCombo.setContentProvider(new ArrayContentProvider());
		warehouseCombo.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return (String) element;
			}
		});
		warehouseABF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite,
						warehouseCombo.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// On click the connection is tested first, and warehouses are fetched only if the test
		// succeeds. For example, with an empty account, testConnection writes the error to the
		// label and returns false, so no warehouse lookup or dialog follows.
		testConnection.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The section input is cast to SnowflakeJdbc, so it must be that model type.
				SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc) getInput();
				boolean valid = testConnection(snowflakeJdbc);
				if (valid) {
					// Update the warehouse combo
					List<String> warehouseList = getWarehouseList(composite);
					// A null list means getWarehouseList has already shown an error dialog; the
					// combo then keeps whatever items it had before.
					if (warehouseList != null){
						warehouseCombo.setInput(warehouseList);
					}
				}
			}
		});

		// DATABASE
		Label databaseLabel = bwFieldFactory.createLabel(composite,
				Messages.DATABASE, false);
		databaseText = bwFieldFactory.createTextBox(composite);
		databaseABF = bwFieldFactory.createSRAttributeBindingField(composite,
				databaseText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				databaseLabel);

		// Schema
		Label schemaLabel = bwFieldFactory.createLabel(composite,
				Messages.SCHEMA, false);
		schemaText = bwFieldFactory.createTextBox(composite);
		schemaABF = bwFieldFactory.createSRAttributeBindingField(composite,
				schemaText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				schemaLabel);
		
		// Other Properties
		Label otherPropertiesLabel = bwFieldFactory.createLabel(composite,
				Messages.OTHER_PROPERTIES, false);
		otherPropertiesText = bwFieldFactory.createTextBox(composite);
		// The placeholder shows semicolon-separated name=value pairs; the whole text is stored as
		// one string attribute.
		otherPropertiesText.setMessage("propertyName=propertyValue;");
		otherPropertiesABF = bwFieldFactory.createSRAttributeBindingField(composite,
				otherPropertiesText, PropertyTypeQnameConstants.STRING_PRIMITIVE,
				otherPropertiesLabel);
	}

	/**
	 * Test the connection.
	 * @param snowflakeJdbc
	 */
	private boolean testConnection(SnowflakeJdbc snowflakeJdbc){

		// Values come from the model through Utils, not from the widgets. Warehouse is read but
		// not validated, so it may be empty.
		String account = Utils.getAccountValue(snowflakeJdbc);
		String username = Utils.getUsernameValue(snowflakeJdbc);
		String password = Utils.getPasswordValue(snowflakeJdbc);
		String loginTimeout = Utils.getLoginTimeoutValue(snowflakeJdbc);
		String warehouse = Utils.getWareHouseValue(snowflakeJdbc);

		// Checks run in the order account, username, password, timeout; the first failure writes
		// its message and returns, so only one error shows at a time.
		if (account == null || account.equals("")){
			setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.ACCOUNT}));
			return false;
		}
		if (username == null || username.equals("")){
			setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.USERNAME}));
			return false;
		}
		if (password == null || password.equals("")){
			setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.PASSWORD}));
			return false;
		}
		// An empty timeout is rejected before parsing. parseInt sits outside the try block, so a
		// non-numeric value throws NumberFormatException out of this method instead of reaching
		// the label.
		if (loginTimeout.equals("")){
			setErrorMessage(NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.LOGIN_TIMEOUT}));
			return false;
		}
		// For example, "-5" parses to -5 and gets the negative-timeout message, while "0" passes.
		if (Integer.parseInt(loginTimeout) < 0){
			setErrorMessage(Messages.LOGIN_TIMEOUT_NEGATIVE);
			return false;
		}
		Connection connection = null;
		try {
			// A null connection returns false without setting any message, so the label keeps its
			// previous text.
			connection = JdbcDriver.getConnection(account, username, password, loginTimeout,warehouse);

			if (connection != null){
				// Metadata is read while the connection is still open, before the finally block
				// closes it. An SQLException from setSuccessMessage is caught below and shown as
				// an error.
				DatabaseMetaData metadata = connection.getMetaData();
				setSuccessMessage(metadata);
				return true;
			}
			else
			{
				return false;
			}
		} catch (Exception connectionExe) {
			// Any exception's localized message is shown in the label; when the exception has
			// none, a generic message is used.
			String msg = connectionExe.getLocalizedMessage();
			if (msg == null) {
				msg = Messages.UNKNOWN_CONNECTION_ERR;
			}
			setErrorMessage(msg);
			return false;
		}
		finally {
			// closeConnection takes no argument, so it closes the connection JdbcDriver holds
			// itself. A close failure overwrites the label text, but the return value already
			// chosen (possibly true) still stands, because finally has no return.
			if (connection != null) {
				try {
					JdbcDriver.closeConnection();
				} catch (SQLException e) {
					String msg = e.getLocalizedMessage();
					if (msg == null) {
						msg = Messages.UNKNOWN_CONNECTION_ERR2;
					}
					setErrorMessage(msg);
				}
			}
		}
	}

	private void setErrorMessage(String errorMessage) {
		// System colors belong to the display, so unlike successColor this one is not disposed
		// here.
		testConnectionLabel.setForeground(testConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		testConnectionLabel
		.setText(errorMessage);
	}

	/**
	 * Fills TEST_CONNECTION_MSG with product name, product version, driver name and driver
	 * version, in that argument order. Any metadata SQLException propagates to the caller.
	 */
	private void setSuccessMessage(DatabaseMetaData metadata) throws SQLException {
		String message = null;
		String databaseProduct = metadata.getDatabaseProductName();
		String databaseVersion = metadata.getDatabaseProductVersion();
		String driverName = metadata.getDriverName();
		String driverVersion = metadata.getDriverVersion();

		message = NLS.bind(Messages.TEST_CONNECTION_MSG,
				new String[] { databaseProduct, databaseVersion, driverName,
				driverVersion });

		if (successColor == null) {
			// The green value is fixed here; the dispose listener below frees the Color when the
			// label goes away.
			successColor = new Color(testConnectionLabel.getShell().getDisplay(), 0, 200, 0);
			testConnectionLabel.addDisposeListener(new DisposeListener() {
				@Override
				public void widgetDisposed(DisposeEvent e) {
					successColor.dispose();
				}
			});
		}
		testConnectionLabel.setForeground(successColor);
		testConnectionLabel.setText(message);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return Messages.CONNECTION_SECTION;
	}

	@Override
	protected void initBindings() {
		// Each binding field is tied to its attribute on the current input; a field not yet
		// created in createChildControl would be bound as null.
		getBindingManager().bind(accountABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ACCOUNT);
		getBindingManager().bind(usernameABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__USERNAME);
		getBindingManager().bind(passwordABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PASSWORD);
		getBindingManager().bind(warehouseABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__WAREHOUSE);
		getBindingManager().bind(loginTimeoutABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__LOGIN_TIMEOUT);
		getBindingManager().bind(databaseABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__DATABASE);
		getBindingManager().bind(schemaABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__SCHEMA);
		getBindingManager().bind(otherPropertiesABF, getInput(), SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__OTHER_PROPERTIES);
	}

	private List<String> getWarehouseList(Composite composite) {
		// Repeats the validation of testConnection against fresh model values, but reports
		// problems in modal error dialogs and returns null instead of false.
		SnowflakeJdbc snowflakeJdbc = (SnowflakeJdbc) getInput();
		String loginTimeout = Utils.getLoginTimeoutValue(snowflakeJdbc);
		String account = Utils.getAccountValue(snowflakeJdbc);
		String username = Utils.getUsernameValue(snowflakeJdbc);
		String password = Utils.getPasswordValue(snowflakeJdbc);
		if (account == null || account.equals("")){
			MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE,
					NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.ACCOUNT}));
			return null;
		}
		if (username == null || username.equals("")){
			MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE,
					NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.USERNAME}));
			return null;
		}
		if (password == null || password.equals("")){
			MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE,
					NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.PASSWORD}));
			return null;
		}
		if (loginTimeout.equals("")){
			MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE,
					NLS.bind(Messages.EMPTY_VALUE2, new String[] { Messages.LOGIN_TIMEOUT}));
			return null;
		}
		if (Integer.parseInt(loginTimeout) < 0){
			MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE,
					Messages.LOGIN_TIMEOUT_NEGATIVE);
			return null;
		}
		Connection conn = null;
		List<String> warehouseList = null;
		try {
			// Opened with a null warehouse. JdbcDriver.getWarehouseList takes no connection, so it
			// works on the connection JdbcDriver has just opened.
			conn = JdbcDriver.getConnection(account, username, password, loginTimeout,null);

			if (conn != null){
				warehouseList = JdbcDriver.getWarehouseList();
			}
		} catch (Exception e) {
			// On any failure a dialog shows the message, or a generic one when it is missing, and
			// null is returned; the finally block still closes an opened connection.
			String msg = e.getLocalizedMessage();
			if (msg == null) {
				msg = Messages.UNKNOWN_CONNECTION_ERR3;
			}
			MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE,
					msg);
			return null;
		} finally {
			// A close failure shows its own dialog but does not discard a list that was already
			// fetched.
			if (conn != null) {
				try {
					JdbcDriver.closeConnection();
				} catch (SQLException e) {
					String msg = e.getLocalizedMessage();
					if (msg == null) {
						msg = Messages.UNKNOWN_CONNECTION_ERR2;
					}
					MessageDialog.openError(composite.getShell(), Messages.CONNECTION_ERR_TITLE,
							msg);
				}
			}
		}
		// This is null if no connection was obtained; otherwise it holds whatever JdbcDriver
		// returned.
		return warehouseList;
	}
}
