/*
 * Builds the form section for a JDE connection's server, port, environment, user, password and
 * configuration file, plus a button that tests the connection from the designer.
 * createChildControl creates each input with its label and binding field, then the test button, a
 * status label and its two colors. initBindings ties the binding fields to the input model and
 * converts the port between text and integer. The button handler resolves the stored values,
 * checks them and calls testConnectionProcess, which attempts a login inside a progress dialog and
 * reports failure through the shared errormessage field.
 */
package com.tibco.bw.sharedresource.jde.design.sections;

import com.jdedwards.system.connector.dynamic.Connector;
import com.jdedwards.system.connector.dynamic.InvalidConfigurationException;
import com.jdedwards.system.xml.XMLRequest;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.jde.design.tools.ResolveGV;
import com.tibco.bw.sharedresource.jde.model.helper.Messages;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdePackage;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class JDEConnectionSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField servernameSBF;
	private Text servername;
	
	private SRAttributeBindingField portnumberSBF;
	private Text portnumber;
	
	private SRAttributeBindingField environmentSBF;
	private Text environment;
		
	private SRAttributeBindingField userSBF;
	private Text user;
	
	private SRAttributeBindingField passwordSBF;
	private PasswordField password;
	
	private SRAttributeBindingField configfileSBF;
	private FilePickerField configfile;
	
	private Button testbutton;
	private Label errorLabel;
	private Color red;
	private Color blue;
	
	/**
	 * Written by the connection runnable and read by the button handler after the dialog returns;
	 * null means the last test succeeded.
	 */
	private String errormessage = null;
	
	@Override
	protected void initBindings() {

		getBindingManager().bind(servernameSBF, getInput(),
				JdePackage.Literals.JDE_CONNECTION__SERVER_NAME);
		// Converts port text to an integer on its way to the model. For example, "8080" becomes
		// 8080, while null, empty or unparsable text, such as a digit string beyond int range,
		// becomes -1.
		UpdateValueStrategy stringToIntStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value){
				int port = -1;
				if(value != null && value instanceof String){
					try{
						port = Integer.parseInt((String)value);
					}catch(NumberFormatException e){
					}
				}
				return super.doSet(observableValue, port);
			}
		};
		// Converts the model's integer back to text for the box, so 8080 becomes "8080"; any other
		// value, null included, passes through unchanged.
		UpdateValueStrategy intToStringStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value){
				if(value != null && value instanceof Integer){
					String port = String.valueOf(value);
					return super.doSet(observableValue, port);
				}
				return super.doSet(observableValue, value);
			}
		};
		// The port is the only attribute bound with explicit strategies, so that text in the box
		// and an integer in the model stay in step.
		getBindingManager().bind(portnumberSBF, 
				JdePackage.Literals.JDE_CONNECTION__PORT_NUMBER, getInput(), stringToIntStrategy, intToStringStrategy);
		getBindingManager().bind(environmentSBF, getInput(),
				JdePackage.Literals.JDE_CONNECTION__ENVIRONMENT);
		getBindingManager().bind(userSBF, getInput(),
				JdePackage.Literals.JDE_CONNECTION__USER);
		getBindingManager().bind(passwordSBF, getInput(),
				JdePackage.Literals.JDE_CONNECTION__PASSWORD);
		getBindingManager().bind(configfileSBF, getInput(),
				JdePackage.Literals.JDE_CONNECTION__CONFIG_FILE);
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit,
			Composite sectionComposite) {

		servername = BWFieldFactory.getInstance()
				.createTextBox(sectionComposite);
		BWFieldFactory.getInstance()
				.createLabel(sectionComposite,
						Messages.JDECONNECTION_SERVERNAME, true);
		servernameSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, servername,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		portnumber = BWFieldFactory.getInstance()
				.createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.JDECONNECTION_PORTNUMBER, true);
		//Use a verify listener to limit the input to digits
		portnumber.addVerifyListener(new VerifyListener() {
			// e.text holds the text being inserted. Any character outside 0-9 cancels the whole
			// insertion, so pasting "80a" adds nothing, while deletions carry empty text and pass.
			public void verifyText(VerifyEvent e) {

				String string = e.text;
				char[] chars = string.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					if (chars[i] < '0' || chars[i] > '9') {
						e.doit = false;
						return;
					}
				}
			}
		});
		// The binding field is typed as a string because the box holds text; the integer
		// conversion happens in the strategies set up in initBindings.
		portnumberSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, portnumber,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		environment = BWFieldFactory.getInstance()
				.createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.JDECONNECTION_ENVIRONMENT, true);
		environmentSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, environment,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		user = BWFieldFactory.getInstance()
				.createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.JDECONNECTION_USER, true);
		userSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, user,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);

		password = BWFieldFactory.getInstance()
				.createPasswordField(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.JDECONNECTION_PASSWORD, true);
		passwordSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, password,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);				
		
		configfile = BWFieldFactory.getInstance()
				.createFilePickerField(sectionComposite, null, "File Name");
		BWFieldFactory.getInstance().createLabel(sectionComposite,
				Messages.JDECONNECTION_CONFIGFILE, true);
		configfileSBF = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(sectionComposite, configfile,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		testbutton = BWFieldFactory.getInstance().createButton(sectionComposite, "Test Connection", "Test Connection", null);
		testbutton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				JDEConnection connection = (JDEConnection)getInput();
				// Values come from the input model through ResolveGV, not from the widgets' text.
				ResolveGV resolve = new ResolveGV(connection);
				String server = resolve.getServerName();
				String user = resolve.getUser();
				String passWord = resolve.getPassword();
				String port = resolve.getPort();
				String configFile = resolve.getConfigFile();
				String environment = resolve.getEnvironment();
				// The checks run in this order, and the first empty value stops the test. With
				// both server and user empty, only the server message is shown.
				if(server == null || server.equals("")){
					errorLabel.setForeground(red);
					errorLabel.setText("Server Name can't be null");
					return;
				}
				if(user == null || user.equals("")){
					errorLabel.setForeground(red);
					errorLabel.setText("User Name can't be null");
					return;
				}
				if(passWord == null || passWord.equals("")){
					errorLabel.setForeground(red);
					errorLabel.setText("Password can't be null");
					return;
				}
				if(environment == null || environment.equals("")){
					errorLabel.setForeground(red);
					errorLabel.setText("Environment can't be null");
					return;
				}
				// "-1" is also rejected, since it is the value the port strategy stores for text
				// that is not a number.
				if(port == null || port.equals("-1") || port.equals("")){
					errorLabel.setForeground(red);
					errorLabel.setText("Port Number can't be null");
					return;
				}
				if(configFile == null || configFile.equals("")){
					errorLabel.setForeground(red);
					errorLabel.setText("Configuration File can't be null");
					return;
				}
				
				// The file must exist where the designer runs; a relative path resolves against
				// the JVM's working directory.
				File file = new File(configFile);
				if(!file.exists()){
					errorLabel.setForeground(red);
					errorLabel.setText("ConfigFile does't exist");
					return;
				}
				
				try {
					// Cleared before each test so that a failure from an earlier run is not
					// reported again.
					errormessage = null;
					testConnectionProcess(server, user, passWord, configFile,environment,port);
					if(errormessage == null){
						errorLabel.setForeground(blue);
						errorLabel.setText("Successfully Connected");
					}else{
						errorLabel.setForeground(red);
						errorLabel.setText("Connection Failed: "+errormessage.trim());
					}
				} catch (Exception ex) {
					
					// Exceptions thrown by dialog.run land here. It wraps an exception escaping
					// the runnable in InvocationTargetException, and only an
					// InvalidConfigurationException cause replaces the outer message in this local
					// variable.
					errorLabel.setForeground(red);
					String errormessage = ex.getMessage();
					if(ex instanceof InvocationTargetException){
						InvocationTargetException target = (InvocationTargetException)ex;
						Throwable e1 = target.getTargetException();
						if(e1 instanceof InvalidConfigurationException){
							InvalidConfigurationException ie = (InvalidConfigurationException) e1;
							errormessage = ie.getMessage();
						}
					}
					
					if(errormessage == null){
						errormessage = "Error appears when connect server.";
					}
					errorLabel.setText(errormessage);
				}
			}
		});
		
		// The status label is created after the button, so it follows it in the layout.
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		errorLabel = new Label(sectionComposite, SWT.NONE);
		errorLabel.setLayoutData(gridData);
		
		// System colors are owned by the Display and must not be disposed by this section.
		red = Display.getCurrent().getSystemColor(SWT.COLOR_RED);
		blue = Display.getCurrent().getSystemColor(SWT.COLOR_BLUE);
		
	}
	
	/**
	 * Runs the login in a modal progress dialog and blocks until it finishes. Failures inside the
	 * runnable are not thrown but stored in errormessage, which the caller reads afterwards.
	 */
	protected void testConnectionProcess(final String server, final String username, final String passWord, 
			final String configFile,final String environment, final String port) throws Exception{
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
        dialog.create();
        Shell shell = dialog.getShell();
        shell.setText("Connecting to IBM i system..");
        shell.setSize(500, 150);
        shell.update();

        // Remove all buttons from the shell
        if (dialog.buttonBar != null)
        {
            // Disposing every child of the button bar, Cancel included, leaves the user no button
            // to stop the test, even though run is called as cancelable.
            Composite composite = (Composite)dialog.buttonBar;

            for (Control control : composite.getChildren())
            {
                control.dispose();
            }
        }
		// With fork set to true, the runnable runs on a separate thread while the UI keeps
		// processing events; run returns only after the runnable ends.
		dialog.run(true,true, new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				monitor.beginTask("Connecting to JDE system..", IProgressMonitor.UNKNOWN);
				// Sets a JVM-wide system property, visible to the whole process, before the
				// connector singleton is fetched and used.
				System.setProperty("config_file", configFile);
				Connector connector = Connector.getInstance();
				// -1 marks that there is no session. The finally block logs off only when login
				// returned a handle, so a failed request check or a failed login skips logoff.
				int access = -1;
				try {
					// The XML request to server and port runs first; if it throws, no login is
					// attempted.
					validXMLRequest(port, server);
					System.out.print(environment);
					access = connector.login(username,passWord,environment);
				} catch (Exception x) {
					// Falls back to toString when the exception has no message, so any caught
					// failure leaves errormessage non-null and the handler reports a failure.
					errormessage = x.getMessage() != null ? x.getMessage() : x.toString(); 
				} finally {
					if (access != -1) { // logoff the jde server
						connector.logoff(access);
					}
				}
			}
		});
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "JDE Connection Configuration"; //$NON-NLS-1$;
	}
	
	/**
	 * Sends a fixed request document to the server at the given port; the server and port are the
	 * only inputs. Integer.parseInt throws for text outside int range, and any exception from
	 * execute propagates to the runnable, which records it.
	 */
	private int validXMLRequest(String port, String server) throws Exception{
		String xmlDoc = new String();

		xmlDoc += "<?xml version=\ufffd\ufffd1.0\ufffd\ufffd ?> ";
	    xmlDoc += "<jdeRequest type=\ufffd\ufffdcallmethod\ufffd\ufffd user=\ufffd\ufffduser\ufffd\ufffd ";
	    xmlDoc += " pwd=\ufffd\ufffdpwd\ufffd\ufffd environment=\ufffd\ufffdenv\ufffd\ufffd role=\ufffd\ufffdrole\ufffd\ufffd session=\ufffd\ufffd\ufffd\ufffd ";
	    xmlDoc += "sessionidle=\ufffd\ufffd\ufffd\ufffd> ";
	    xmlDoc += "</jdeRequest>";
	    
	    int isSuccessful = 1;
	    int portInt = Integer.parseInt(port);
	    XMLRequest xmlRequest = new XMLRequest(server,portInt, xmlDoc);
	    xmlRequest.execute();
	    return isSuccessful;
	}

}
