/*
 * Adds a test-connection button and one status label to a given composite, reading the model from
 * the PIAPISection given to the constructor. A click runs testConnection on the UI thread. It
 * resolves the settings through ResolveGV, opens a JDBC connection, prints driver and database
 * details to standard output, then runs one fixed query and steps through its rows. The status
 * label then shows success or the exception message, and it owns the two status colors.
 */
package com.tibco.bw.sharedresource.pijdbc.design.sections.action;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.pijdbc.design.sections.PIAPISection;
import com.tibco.bw.sharedresource.pijdbc.model.pijdbc.PIAPI;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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

public class TestConnectionButtonHelper {
	
    private PIAPISection piapiSection;
    
    private Label errorLabel;
    
    private Color red;
    private Color green;

	
	public TestConnectionButtonHelper(PIAPISection piapisection){
		this.piapiSection = piapisection;
	}
	
	public void createButton(Composite composite ){

		// The listener refers to errorLabel, assigned further down, which works because it runs
		// only on a click after createButton has finished.
		final Button testConnection = BWFieldFactory.getInstance().createButton(composite, "Test Connection", "Test JDBC Connection", null);
		testConnection.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				try {
					errorLabel.setText("in progress...");
					testConnection.setEnabled(false);
				    testConnection();
				} catch (Exception e1) {
					testConnection.setEnabled(true);
					errorLabel.setForeground(red);
					errorLabel.setText("Connection failed: " + e1.getMessage());
					return;
				}
				errorLabel.setForeground(green);
				errorLabel.setText("Connection successful");
				testConnection.setEnabled(true);

			}
		});
		errorLabel = new Label(composite, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
		errorLabel.setLayoutData(griddata);
		errorLabel.setText("Click test connection");
		
		this.red = new org.eclipse.swt.graphics.Color(Display.getCurrent(), 255,
				0, 0);
		this.green = new org.eclipse.swt.graphics.Color(Display.getCurrent(), 0,
				200, 0);
		// The dispose listener captures these local copies, so it releases exactly the two colors
		// made here even if the fields are reassigned.
		final Color redColor = this.red;
		final Color greenColor = this.green;
		errorLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				redColor.dispose();
				greenColor.dispose();
			}
		});
	}
	
	/**
	 * No values are checked first, so an unset user or password resolves to null and setProperty
	 * throws a NullPointerException, which the click listener shows as a failed connection.
	 */
	protected void testConnection() throws Exception {
		
		PIAPI model = (PIAPI) piapiSection.getInput();
		ResolveGV gv = new ResolveGV(model);
		
		Connection con = null;
		String url =	
		"jdbc:pisql://" + gv.getHost()
		+ "/Data Source=" + gv.getServer() + "; Integrated Security=SSPI";
		String driver = "com.ralvaria.jdbc.Driver";
		Properties plist = new java.util.Properties();


		plist.setProperty("user", gv.getUser());
		plist.setProperty("password", gv.getPassword());
		try {
			Class.forName(driver).newInstance();
			con = DriverManager.getConnection(url, plist);
			// The query selects tag and value from pisnapshot for the tag sinusoid. The loop below
			// only steps past each row, so the test passes once the query executes.
			PreparedStatement stmt = con.prepareStatement("select tag,value from pisnapshot where tag = 'sinusoid'");
		    DatabaseMetaData md = con.getMetaData();
			System.out.println(md.getDriverName() + " " + md.getDriverVersion());
	        System.out.println(md.getDatabaseProductName());
	        System.out.println(md.getDatabaseProductVersion() + "\n");
			ResultSet rs = stmt.executeQuery();
	        while (rs.next());
	        // The result set and statement are closed only when the query succeeds, while the
	        // finally block closes the connection whenever it was opened.
	        rs.close();
	        stmt.close();
		}
		finally{
			if (con != null){
				try {
					con.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
