/*
 * Builds the 'Connection' section of the SAP HANA JDBC shared resource editor. It has labelled
 * fields for database URL, username, password and connection timeout, each wrapped in an attribute
 * binding field that initBindings ties to the model attribute of the same meaning. It also has a
 * test-connection button and a read-only catalog picker. The button and the picker both read the
 * current values through Utils, check them in the same order, open a connection through JdbcDriver
 * and close it in a finally block. Test results go to the label beside the button, while catalog
 * errors open modal dialogs. Choosing or clearing a catalog also empties the model's entity list
 * through the editor's command stack.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.JdbcDriver;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.composite.ObjectSelectTextField;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.editor.JdbcConnectionEditor;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.util.Utils;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.helper.Messages;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * Shared Resource Configuration Dialog 'Connection' section.
 */
public class JdbcConnectionSection extends AbstractBWSharedResourceSection {
	private ScrolledForm form = null;
	
	/**
	 * Supplies the working copy's editing domain and the model whose entity list clearEntityList
	 * empties.
	 */
	private JdbcConnectionEditor jdbcConnectionEditor = null;
	
	private Text databaseURLText;
	private SRAttributeBindingField databaseURLABF;
	private Text userNameText;
	private SRAttributeBindingField userNameABF;
	private PasswordField passwordText;
	private SRAttributeBindingField passwordABF;
	private Spinner connTimeoutSpinner;
	private SRAttributeBindingField connTimeoutABF;
	private Button testConnection;
	private Label testConnectionLabel;
	private ObjectSelectTextField catalogPicker;
	/**
	 * Created lazily on the first successful test and disposed together with the result label, so
	 * it is allocated at most once per label.
	 */
	private Color successColor;
	
	public JdbcConnectionSection(ScrolledForm form, JdbcConnectionEditor jdbcConnectionEditor) {
		this.form = form;
		this.jdbcConnectionEditor = jdbcConnectionEditor;
	}

	/*
	 * 'Connection' section UI layout.
	 */
	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		//field factory
		final BWFieldFactory bwFieldFactory = BWFieldFactory.getInstance();
		
		Label databaseURLLabel = bwFieldFactory.createLabel(sectionComposite, Messages.DATABASE_URL, true);
		databaseURLText = bwFieldFactory.createTextBox(sectionComposite);
		databaseURLABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, databaseURLText, 
				PropertyTypeQnameConstants.STRING_PRIMITIVE, databaseURLLabel);
		
		Label userNameLabel = bwFieldFactory.createLabel(sectionComposite, Messages.USERNAME, true);
		userNameText = bwFieldFactory.createTextBox(sectionComposite);
		userNameABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, userNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, userNameLabel);
		
		Label passwordLabel = bwFieldFactory.createLabel(sectionComposite, Messages.PASSWORD, true);
		passwordText = bwFieldFactory.createPasswordField(sectionComposite);
		passwordABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, passwordText, 
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE, passwordLabel);
		
		Label conTimeOutLabel = bwFieldFactory.createLabel(sectionComposite, Messages.CONNECTION_TIMEOUT, false);
		// The range 0 to Integer.MAX_VALUE keeps the spinner from offering negative timeouts;
		// testConnection and getCatalogList still check the bound value themselves.
		connTimeoutSpinner = bwFieldFactory.createSpinner(sectionComposite, 2, SWT.BORDER); 
		connTimeoutSpinner.setMinimum(0);
		connTimeoutSpinner.setMaximum(Integer.MAX_VALUE);
		connTimeoutABF = bwFieldFactory.createSRAttributeBindingField(sectionComposite, connTimeoutSpinner, 
				PropertyTypeQnameConstants.INTEGER_PRIMITIVE, conTimeOutLabel);
		
		testConnection = formToolkit.createButton(sectionComposite, Messages.TEST_CONNECTION, SWT.PUSH);
		testConnection.addSelectionListener(
	                new SelectionAdapter() {
	                    @Override
	                    public void widgetSelected(final SelectionEvent e) {
	                    	// Reads the section input at click time, so the test uses whatever the
	                    	// bindings have most recently written into the model.
	                    	SapHanaDbJdbc jdbcConn = (SapHanaDbJdbc)getInput();
	                		testConnection(jdbcConn);
	                    }
	                });
		
		// Placeholder text that setErrorMessage and setSuccessMessage overwrite, together with its
		// colour.
		testConnectionLabel = formToolkit.createLabel(sectionComposite, "Click to test connection");
		testConnectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		bwFieldFactory.createLabel(sectionComposite, Messages.CATALOG, true);
		// The first listener opens the catalog chooser and the second blanks the catalog and the
		// entity list.
		catalogPicker = new ObjectSelectTextField(this, sectionComposite,
					new SelectionAdapter() {
						
						@Override
						public void widgetSelected(final SelectionEvent event) {
							// The previous value is kept because the field is blanked before the
							// dialog opens. Cancel and a failed fetch put it back. OK with a selection sets the
							// new catalog, and every other outcome leaves the field empty.
							String oldValue = catalogPicker.getText();
							catalogPicker.setText("");
							
							ListDialog dialog = new ListDialog(sectionComposite.getShell());
							dialog.setTitle("Catalog Picker");
							dialog.setMessage("Select Catalog");
							dialog.setContentProvider(new ArrayContentProvider());
							dialog.setLabelProvider(new LabelProvider() {

								public String getText(Object element) {
									return (String) element;
								}
								
							});
							
							dialog.setHelpAvailable(false);
							
							// Returns null after getCatalogList has already shown its own error
							// dialog, and returns an empty list when no connection was obtained.
							List<String> catalogList = getCatalogList(sectionComposite);
							
							if(catalogList != null) {
								dialog.setInput(catalogList);
					
								// Blocks until the user closes the dialog and returns OK or
								// CANCEL.
								int code = dialog.open();
								
								if (code==Dialog.OK) {
									if (dialog.getResult().length>0) {
										String result = (String) dialog.getResult()[0];
										catalogPicker.setText(result);
										//Clear Entity List
										clearEntityList();
									}
								}
								else if (code==Dialog.CANCEL) {
									catalogPicker.setText(oldValue);
								}
							} else {
								catalogPicker.setText(oldValue);
							}
						}
					},
					new SelectionAdapter() {						
						@Override
						public void widgetSelected(final SelectionEvent event) {
							catalogPicker.setText("");
							clearEntityList();
						}
					}
				);
		
		// Keeps the catalog from being typed in, so it changes only through the picker, the clear
		// action or the binding.
		catalogPicker.setEditable(false);
		
	}
	
	/**
	 * The model lives in a transactional editing domain, which rejects changes made outside a
	 * write transaction. Wrapping the clear in a RecordingCommand and running it on the command
	 * stack records it as one undoable step.
	 */
	private void clearEntityList() {		
		final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) jdbcConnectionEditor.getWorkingCopy().getEditingDomain();

		RecordingCommand command = new RecordingCommand(editingDomain) {

			protected void doExecute() {
				jdbcConnectionEditor.getSapHanaDbJdbcModel().getEntityList().clear();
			}
		};
		editingDomain.getCommandStack().execute(command);
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Connection";
	}


	@Override
	protected void initBindings() {

		// Each binding links a field to one EMF attribute of the input. The catalog's inner text
		// field is bound directly on the last line, not through an attribute binding field. All
		// the fields must already exist from createChildControl.
		getBindingManager().bind(this.databaseURLABF, this.getInput(), SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__DATABASE_URL);
		getBindingManager().bind(this.userNameABF, this.getInput(), SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__USERNAME);
		getBindingManager().bind(this.passwordABF, this.getInput(), SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__PASSWORD);
		getBindingManager().bind(this.connTimeoutABF, this.getInput(), SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT);
		getBindingManager().bind(catalogPicker.getTextField(), this.getInput(), SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__CATALOG);

	}

	/**
	 * Checks the URL, username, password and timeout in that order and stops at the first failure
	 * with a red message. For example, a filled URL with an empty username shows "Username can't
	 * be null" and never checks the password.
	 */
	private void testConnection(SapHanaDbJdbc jdbcConn) {
		String connectionTimeout = Utils.getConnectionTimeoutValue(jdbcConn);
		String databaseURL = Utils.getDatabaseURLValue(jdbcConn);
		String username = Utils.getUsernameValue(jdbcConn);
		String password = Utils.getPasswordValue(jdbcConn);
		
		if(databaseURL == null || databaseURL.equals("")) {
			setErrorMessage("Database URL can't be null");
			return;
		}
		
		if(username == null || username.equals("")) {
			setErrorMessage("Username can't be null");
			return;
		}
		
		if(password == null || password.equals("")) {
			setErrorMessage("Password can't be null");
			return;
		}
		
		// The timeout arrives as a string. An empty string is rejected, and otherwise it must
		// parse to zero or more: "-5" gives the negative message, while "0" passes.
		if(connectionTimeout.equals("")) {
			setErrorMessage("Connection Timeout can't be null");
			return;
		} else {
			if(Integer.parseInt(connectionTimeout) < 0) {
				setErrorMessage("Connection Timeout can't be negative");
				return;
			}
		}
		
		Connection conn = null;
		try {
			conn = JdbcDriver.getDbConnection(
					databaseURL, username, password, connectionTimeout, true);
			// If the driver returns null without throwing, the label keeps its previous text.
			if(conn != null)
				setSuccessMessage(conn.getMetaData());
		} catch (Exception e) {
			String message = e.getLocalizedMessage();
			if(message == null)
				message = "Unknown Error occurred while trying to Test Connection. Please check the Database URL or Username or Password.";
			setErrorMessage(message);
		} finally {
			// Closing is attempted only when a connection was obtained. A close error overwrites
			// any success text already shown.
			if(conn != null) {
				try {
					JdbcDriver.closeConnection();
				} catch (SQLException e) {
					String message = e.getLocalizedMessage();
					if(message == null)
						message = "Error occurred while trying to Close Connection.";
					setErrorMessage(message);
				}
			}
		}
		
	}
	
	private void setErrorMessage(String errorMessage) {
		// System colours belong to the display, so this one needs no disposal, unlike
		// successColor.
		testConnectionLabel.setForeground(testConnectionLabel.getShell().getDisplay().getSystemColor(SWT.COLOR_RED));
		testConnectionLabel.setText(errorMessage);
	}

	/**
	 * Builds the text "Successfully Connected to : " + product + " (version - " + productVersion +
	 * ") using Driver: " + driverName + " (version - " + driverVersion + ")". Any metadata
	 * SQLException propagates to testConnection's catch and is shown in red.
	 */
	private void setSuccessMessage(DatabaseMetaData metadata) throws SQLException {
		String message = null;
		String databaseProduct = metadata.getDatabaseProductName();
		String databaseVersion = metadata.getDatabaseProductVersion();
		String driverName = metadata.getDriverName();
		String driverVersion = metadata.getDriverVersion();
		message = new StringBuilder("Successfully Connected to : ").append(databaseProduct).append(" (version - ").append(databaseVersion).append(") using Driver: ").append(driverName)
					.append(" (version - ").append(driverVersion).append(")").toString();
		// The null check creates the RGB (0, 200, 0) colour once. The dispose listener frees it
		// when the label goes away, so repeated tests reuse one Color instead of allocating a new
		// one each time.
		if (successColor == null) {
			successColor = new Color(testConnectionLabel.getShell().getDisplay(), 0, 200, 0);
			testConnectionLabel.addDisposeListener(new DisposeListener() {
				@Override
				public void widgetDisposed(DisposeEvent event) {
					successColor.dispose();
				}
			});
		}
		testConnectionLabel.setForeground(successColor);
		testConnectionLabel.setText(message);
	}
	
	/**
	 * Repeats testConnection's validation and connection steps but reports problems in modal error
	 * dialogs. It returns null after any validation or connection failure, which tells the picker
	 * to restore the old catalog.
	 */
	private List<String> getCatalogList(Composite sectionComposite) {
		SapHanaDbJdbc jdbcConn = (SapHanaDbJdbc)getInput();
		String connectionTimeout = Utils.getConnectionTimeoutValue(jdbcConn);
		String databaseURL = Utils.getDatabaseURLValue(jdbcConn);
		String username = Utils.getUsernameValue(jdbcConn);
		String password = Utils.getPasswordValue(jdbcConn);
		
		if(databaseURL == null || databaseURL.equals("")) {
			MessageDialog.openError(sectionComposite.getShell(), "SAP HANA Database JDBC Connection Error", "Database URL can't be null");
			return null;
		}
		
		if(username == null || username.equals("")) {
			MessageDialog.openError(sectionComposite.getShell(), "SAP HANA Database JDBC Connection Error", "Username can't be null");
			return null;
		}
		
		if(password == null || password.equals("")) {
			MessageDialog.openError(sectionComposite.getShell(), "SAP HANA Database JDBC Connection Error", "Password can't be null");
			return null;
		}
		
		if(connectionTimeout.equals("")) {
			MessageDialog.openError(sectionComposite.getShell(), "SAP HANA Database JDBC Connection Error", "Connection Timeout can't be null");
			return null;
		} else {
			if(Integer.parseInt(connectionTimeout) < 0) {
				MessageDialog.openError(sectionComposite.getShell(), "SAP HANA Database JDBC Connection Error", "Connection Timeout can't be negative");
				return null;
			}
		}
		
		Connection conn = null;
		// Starts as an empty list, so a null connection without an exception still opens the
		// dialog, just with no entries.
		List<String> catalogList = new ArrayList<String>();
		try {
			conn = JdbcDriver.getDbConnection(
					databaseURL, username, password, connectionTimeout, true);
			if(conn != null) {
				catalogList = JdbcDriver.getCatalogList();
			}
		} catch (Exception e) {
			String message = e.getLocalizedMessage();
			if(message == null)
				message = "Unknown Error occurred while trying to fetch Catalog List. Please check the Database URL or Username or Password.";
			MessageDialog.openError(sectionComposite.getShell(), "SAP HANA Database JDBC Connection Error", message);
			// The finally block runs before this return, so the connection is still closed on
			// failure.
			return null;
		} finally {
			// A close failure shows its own dialog but does not discard the list already fetched,
			// which is still returned below.
			if(conn != null) {
				try {
					JdbcDriver.closeConnection();
				} catch (SQLException e) {
					String message = e.getLocalizedMessage();
					if(message == null)
						message = "Unknown Error occurred while trying to Close connection.";
					MessageDialog.openError(sectionComposite.getShell(), "SAP HANA Database JDBC Connection Error", message);
				}
			}
		}
		
		return catalogList;
	}
}
