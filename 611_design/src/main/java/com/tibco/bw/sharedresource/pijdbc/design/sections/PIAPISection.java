/*
 * Builds the configuration form for a PIAPI shared resource, with host, server, user name and
 * password inputs, a test button, a status line and an error line. Each input is wrapped in a
 * binding field that initBindings ties to the matching model attribute. A click on the button
 * resolves the model values through ResolveGV and stops at the first missing one. Otherwise it
 * locks the inputs and calls testConnection, then shows either the exception message or a green
 * success status.
 */
package com.tibco.bw.sharedresource.pijdbc.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.pijdbc.design.sections.action.ResolveGV;
import com.tibco.bw.sharedresource.pijdbc.model.helper.Messages;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PIAPI;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PijdbcPackage;
import com.tibco.xpd.resources.WorkingCopy;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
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

public class PIAPISection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField hostSBF;

	private Text host;
	
	private SRAttributeBindingField serverSBF;

	private Text server;

	private SRAttributeBindingField userSBF;

	private Text user;

	private Text dbName;

	private SRAttributeBindingField passwordSBF;

	private PasswordField password;

	private Button testConnection;

	private Label errorLabel;

	private Label messageLabel ;

	/**
	 * Created in createChildControl and disposed by the status label's dispose listener, so they
	 * are valid only while the form exists.
	 */
	private Color red;

	private Color green;

	private Label hostLabel;

	private Label serverLabel;

	private Label userNameLabel;

	private Label passwordLabel;

	private WorkingCopy workingCopy;

	/**
	 * The binding fields are assigned in createChildControl, so that method must have run first or
	 * bind receives null fields.
	 */
	protected void initBindings() {
		getBindingManager().bind(hostSBF, getInput(),
				PijdbcPackage.Literals.PIAPI__HOST);
		getBindingManager().bind(serverSBF, getInput(),
				PijdbcPackage.Literals.PIAPI__SERVER);
		getBindingManager().bind(userSBF, getInput(),
				PijdbcPackage.Literals.PIAPI__USER);
		getBindingManager().bind(passwordSBF, getInput(),
				PijdbcPackage.Literals.PIAPI__PASSWORD);
	}

	@Override
	protected void createChildControl(final FormToolkit toolkit,
			Composite sectionComposite) {
		// host
		host = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		hostLabel = BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.PIAPI_HOST, true);
		hostLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		hostSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, host, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		hostSBF
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// server
		server = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		serverLabel = BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.PIAPI_SERVER, true);
		serverLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		serverSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, server, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		serverSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// user name
		user = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		userNameLabel = BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.PIAPI_USER, true);
		userNameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		userSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(
				sectionComposite, user, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		userSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// password
		password = BWFieldFactory.getInstance().createPasswordField(
				sectionComposite);
		passwordLabel = BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.PIAPI_PASSWORD, true);
		passwordLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
		// The password row uses the password property type instead of the string type of the other
		// three rows.
		passwordSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, password,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		passwordSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// test connection
		testConnection = new Button(sectionComposite, SWT.NONE);
		testConnection.setText("Test Connection");
		testConnection.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Values are resolved on each click, so module property substitutions and the
				// decrypted password reflect the model at that moment.
				PIAPI model = (PIAPI) getInput();
				ResolveGV gv = new ResolveGV(model);
				// ResolveGV already turns empty values into null. The checks run host, server,
				// user, password, and only the first gap is reported: with both host and password
				// empty, only the host is named.
				if (gv.getHost() == null	|| gv.getHost().equals("")) {
					messageLabel.setForeground(red);
					messageLabel.setText("Host is required         ");
					return;
				}
				if (gv.getServer() == null	|| gv.getServer().equals("")) {
					messageLabel.setForeground(red);
					messageLabel.setText("Server is required         ");
					return;
				}	
				if (gv.getUser() == null	|| gv.getUser().equals("")) {
					messageLabel.setForeground(red);
					messageLabel.setText("User Name is required         ");
					return;
				}
				if (gv.getPassword() == null || gv.getPassword().equals("")) {
					messageLabel.setForeground(red);
					messageLabel
							.setText("Password is required         ");
					return;
				}
				
				// The inputs and the button are locked before the call, and testConnection runs on
				// the UI thread, so the form cannot be edited while the attempt runs.
				try {
					messageLabel.setForeground(Display
							.getCurrent().getSystemColor(SWT.COLOR_BLACK));
					host.setEditable(false);	
					server.setEditable(false);
					user.setEditable(false);
					password.setEnabled(false);
					messageLabel.setText("in progress...");
					errorLabel.setText("");
					testConnection.setEnabled(false);
					testConnection();
				} catch (Exception e1) {
					host.setEditable(true);					
					server.setEditable(true);
					user.setEditable(true);
					password.setEnabled(true);	
					testConnection.setEnabled(true);
					errorLabel.setForeground(red);
					errorLabel.setText("Connection failed: " + e1.getMessage());
					messageLabel.setText("Click test connection");
					return;
				}
				host.setEditable(true);	
				server.setEditable(true);
				user.setEditable(true);
				password.setEnabled(true);	
				messageLabel.setForeground(green);
				messageLabel.setText("Connection successful");
				errorLabel.setText("");
				testConnection.setEnabled(true);
			}
		});
		// The status label is created after the listener that writes to it, which works because
		// the listener reads the field only on a click.
		messageLabel = new Label(sectionComposite, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
		messageLabel.setLayoutData(griddata);
		messageLabel.setText("Click test connection");
		
		this.red = new org.eclipse.swt.graphics.Color(Display.getCurrent(), 255,
				0, 0);
		this.green = new org.eclipse.swt.graphics.Color(Display.getCurrent(), 0,
				200, 0);
		// SWT colors hold native resources, so both are released once the status label goes away.
		messageLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				red.dispose();
				green.dispose();
			}
		});
		// Error Label
		errorLabel = new Label(sectionComposite, SWT.WRAP);
		// Spans two grid columns with a 60-pixel height hint so a long, wrapped failure message
		// has room.
		GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.FILL;
		gd1.horizontalSpan = 2;
		gd1.heightHint = 60;
		errorLabel.setLayoutData(gd1);
	}

	/**
	 * Only opens and at once closes a connection. Any exception propagates to the click listener,
	 * which displays it.
	 */
	protected void testConnection() throws Exception {
		
		PIAPI model = (PIAPI) getInput();
		ResolveGV gv = new ResolveGV(model);
		
		Connection con = null;
		String url ="";
		url = "jdbc:pisql://" + gv.getHost()
		+ "/Data Source=" + gv.getServer() + "; Integrated Security=SSPI";
		String driver = "com.ralvaria.jdbc.Driver";
		Properties plist = new java.util.Properties();


		// Properties rejects null values, so user and password must resolve to non-empty strings,
		// which the click listener checks before calling.
		plist.setProperty("user", gv.getUser());
		plist.setProperty("password", gv.getPassword());
		try {
			// Loading and instantiating the named class lets the driver register with
			// DriverManager before the connection is requested.
			Class.forName(driver).newInstance();
			con = DriverManager.getConnection(url, plist);
		}
		finally{
			// A failure to close is only printed, not reported to the caller.
			if (con != null){
				try {
					con.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	

	/**
	 * Stores the working copy, which getWorkingCopy hands back unchanged.
	 */
	public PIAPISection(WorkingCopy workingCopy) {
		this.workingCopy = workingCopy;
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Configuration";
	}

	public WorkingCopy getWorkingCopy() {
		return workingCopy;
	}

}
