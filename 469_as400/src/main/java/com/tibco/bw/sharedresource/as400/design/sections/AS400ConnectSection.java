/*
 * Builds and runs the editor form for an IBM i connection resource. createChildControl lays out a
 * two-column grid of labelled fields, and initBindings ties each field to an attribute of the
 * AS400Connect model. The SSL checkbox shows or hides the CA file and CA password rows. The test
 * button resolves the entered values through ResolveGV, checks them in a fixed order, and then
 * calls testConnectionProcess, which checks the CA keystore and opens a connection with its
 * libraries inside a progress dialog. The outcome comes back through the shared errormessage field
 * and is shown in red or blue in a status label at the bottom of the form.
 */
package com.tibco.bw.sharedresource.as400.design.sections;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400SecurityException;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.as400.design.control.AS400ObjectPickerField;
import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;
import com.tibco.bw.sharedresource.as400.model.as400.As400Package;
import com.tibco.bw.sharedresource.as400.model.helper.Messages;
import com.tibco.bw.sharedresource.as400.tools.AS400ConnectionUtil;
import com.tibco.bw.sharedresource.as400.tools.ResolveGV;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

import java.io.File;
import java.io.FileInputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class AS400ConnectSection extends AbstractBWSharedResourceSection{
	/**
	 * Binding wrappers around the plain controls below; for fields that have one, initBindings
	 * binds the wrapper rather than the raw text or password control.
	 */
	private SRAttributeBindingField servernameSBF;
	private SRAttributeBindingField userSBF;
	private SRAttributeBindingField passwordSBF;
	private SRAttributeBindingField passwordforcaSBF;
	private SRAttributeBindingField worklibrarySBF;
	private SRAttributeBindingField librarylistSBF;

	private Text servername;
	private Text user;
	private PasswordField password;
	private Button usessl;
	/**
	 * Has no wrapper and is bound directly in initBindings, like usessl, the CCSID combo, the
	 * spinners and the test button.
	 */
	private FilePickerField cafilename;
	private PasswordField passwordforca;
	private AS400ObjectPickerField worklibrary;
	private AS400ObjectPickerField librarylist;
	private CustomComboViewer ccsidViewer;
	private Spinner maxCons;
	private Spinner maxConAge;
	private Spinner maxConUnused;
	
	private Button testbutton;
	/**
	 * These two labels are hidden and excluded from layout together with the CA fields by
	 * refreshConfigurationTable.
	 */
	private Label fileCALable;
	private Label psaawordCALable;
	/**
	 * Result of the last connection test, where null means success. validateCaFile and the
	 * progress runnable write it, and the test button handler reads it after testConnectionProcess
	 * returns.
	 */
	private String errormessage = null;
	/**
	 * Connection from the latest test run; the runnable's finally block disconnects it, so it is
	 * not kept open between tests.
	 */
	private AS400 conn = null;
	private Label errorLabel;
	/**
	 * Both colours are created in createChildControl and disposed when errorLabel is disposed.
	 */
	private Color red;
	private Color blue;



	/**
	 * Reads the fields assigned in createChildControl, so it relies on those controls already
	 * existing when it is called.
	 */
	protected void initBindings() {
		getBindingManager().bind(servernameSBF, getInput(), As400Package.Literals.AS400_CONNECT__SERVER_NAME);
		getBindingManager().bind(userSBF, getInput(), As400Package.Literals.AS400_CONNECT__USER);
		getBindingManager().bind(passwordSBF, getInput(), As400Package.Literals.AS400_CONNECT__PASSWORD);
		
		// The same strategy serves both directions. A value coming from the model and a click on
		// the checkbox both show or hide the CA rows before the value is passed on. The cast
		// expects a non-null Boolean.
		UpdateValueStrategy usesslUpdateValueStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				AS400ConnectSection.this.updateProxyConfigVisibility(((Boolean) value).booleanValue());
				return super.doSet(observableValue, value);
			};
		};
		getBindingManager().bind(usessl, As400Package.Literals.AS400_CONNECT__USE_SSL, getInput(), 
				usesslUpdateValueStrategy, usesslUpdateValueStrategy);
		getBindingManager().bind(cafilename, getInput(), As400Package.Literals.AS400_CONNECT__CA_FILENAME);
		getBindingManager().bind(passwordforcaSBF, getInput(), As400Package.Literals.AS400_CONNECT__PASSWORD_FOR_CA);
		getBindingManager().bind(worklibrarySBF, getInput(), As400Package.Literals.AS400_CONNECT__WORK_LIBRARY);
		getBindingManager().bind(librarylistSBF, getInput(), As400Package.Literals.AS400_CONNECT__LIBRARY_LIST);
		getBindingManager().bind(ccsidViewer.getControl(), getInput(), As400Package.Literals.AS400_CONNECT__CCSID);
		getBindingManager().bind(maxCons, getInput(), As400Package.Literals.AS400_CONNECT__MAX_CONS);
		getBindingManager().bind(maxConUnused, getInput(), As400Package.Literals.AS400_CONNECT__MAX_CON_UNUSED);
		getBindingManager().bind(maxConAge, getInput(), As400Package.Literals.AS400_CONNECT__MAX_CON_AGE);
		getBindingManager().bind(testbutton, getInput(), As400Package.Literals.AS400_CONNECT__TEST_BUTTON);

		
	}
	
	
	/**
	 * Delegates to refreshConfigurationTable; the flag is the use-SSL value, and true shows the CA
	 * rows.
	 */
	private void updateProxyConfigVisibility(boolean isFirewall){
		refreshConfigurationTable(isFirewall);
	}
	
	/**
	 * Shows or hides the two CA rows. Setting exclude as well as visibility makes GridLayout drop
	 * hidden rows entirely instead of leaving blank space. The casts require GridData layout data
	 * on all four controls; cafilename is given one explicitly in createChildControl.
	 */
	private void refreshConfigurationTable(boolean flag){
		// The width is captured before pack because pack recomputes both dimensions. Restoring it
		// afterwards means only the height follows the rows being shown or hidden.
		Composite parent  = cafilename.getParent();
		int width = parent.getSize().x;
		
		fileCALable.setVisible(flag);
		psaawordCALable.setVisible(flag);
		((GridData)fileCALable.getLayoutData()).exclude = !flag;
		((GridData)psaawordCALable.getLayoutData()).exclude = !flag;
		
		cafilename.setVisible(flag);
		// The CA password row is toggled through the wrapper passwordforcaSBF rather than through
		// passwordforca itself.
		passwordforcaSBF.setVisible(flag);
		((GridData)cafilename.getLayoutData()).exclude = !flag;
		((GridData)passwordforcaSBF.getLayoutData()).exclude = !flag;
		
		
		parent.pack(flag);
		parent.setSize(width, parent.getSize().y);
	}
	
	/**
	 * Splits a library list on spaces, commas and semicolons, trims each token, and keeps both
	 * order and duplicates. For example, "QGPL, MYLIB;;TEMP" gives [QGPL, MYLIB, TEMP], because
	 * runs of delimiters produce no tokens. A null input gives an empty list rather than null, so
	 * callers can iterate without a check.
	 */
	protected List<String> retrieveLIBL(String p_LibList) {
		List<String> l_Libs = new ArrayList<String>();
		if(p_LibList != null)	{
			StringTokenizer l_Tokenizer = new StringTokenizer(p_LibList, " ,;");
			while (l_Tokenizer.hasMoreTokens()) {
				// trim strips characters outside the delimiter set, such as a tab, so "QGPL\t"
				// becomes "QGPL". A token left empty after trimming is skipped.
				String l_Library = l_Tokenizer.nextToken().trim();
				if(!l_Library.equals(""))
					l_Libs.add(l_Library);			
			}
		}
		else
			return l_Libs;
		return l_Libs;
	}

	/**
	 * Controls are created in the order they appear on the form, mostly as a label followed by its
	 * input. Every control assigned to a field here is read later by initBindings or by the
	 * listeners.
	 */
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		Composite sectionComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		GridData sectionGridData = new GridData(GridData.FILL_HORIZONTAL);
		sectionGridData.grabExcessVerticalSpace = false;
		sectionGridData.grabExcessHorizontalSpace = true;
		sectionComposite.setLayoutData(sectionGridData);
		// Two columns of unequal width, with a 60-pixel bottom margin below the last row.
		GridLayout gridlayout = new GridLayout(2, false);
		gridlayout.marginWidth = 0;
		gridlayout.marginHeight = 0;
		gridlayout.marginBottom = 60;
		gridlayout.horizontalSpacing = 10;
		sectionComposite.setLayout(gridlayout);
		
		Label serverNameLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_SERVERNAME, true);
		servername = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		servernameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,servername ,PropertyTypeQnameConstants.STRING_PRIMITIVE);
		servername.setToolTipText(Messages.AS400CONNECT_SERVERNAME_TOOLTIP);
		serverNameLabel.setToolTipText(Messages.AS400CONNECT_SERVERNAME_TOOLTIP);
		
		Label userLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_USER, true);
		user = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		user.setToolTipText(Messages.AS400CONNECT_USER_TOOLTIP);
		userLabel.setToolTipText(Messages.AS400CONNECT_USER_TOOLTIP);
		userSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, user, PropertyTypeQnameConstants.STRING_PRIMITIVE);;

		
		
		Label passwordLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_PASSWORD, true);
		password = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		password.setToolTipText(Messages.AS400CONNECT_PASSWORD_TOOLTIP);
		passwordLabel.setToolTipText(Messages.AS400CONNECT_PASSWORD_TOOLTIP);
		passwordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,password ,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		Label usesslLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_USESSL, false);
		usessl = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
		usessl.setToolTipText(Messages.AS400CONNECT_USESSL_TOOLTIP);
		usesslLabel.setToolTipText(Messages.AS400CONNECT_USESSL_TOOLTIP);
		// Toggles the CA rows as soon as the checkbox is clicked; the binding strategy in
		// initBindings also calls refreshConfigurationTable when the value is set.
		usessl.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				boolean selection = usessl.getSelection();
				refreshConfigurationTable(selection);
			}
		});
		
		
		
		fileCALable = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_CAFILENAME, false);
		// Gets an explicit GridData because refreshConfigurationTable casts this control's layout
		// data in order to set exclude.
		cafilename = BWFieldFactory.getInstance().createFilePickerField(sectionComposite, null, "File Name");
		cafilename.setToolTipText(Messages.AS400CONNECT_CAFILENAME_TOOLTIP);
		fileCALable.setToolTipText(Messages.AS400CONNECT_CAFILENAME_TOOLTIP);
		GridData fileGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		cafilename.setLayoutData(fileGridData);
		
		psaawordCALable = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_PASSWORDFORCA, false);
		passwordforca = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		passwordforca.setToolTipText(Messages.AS400CONNECT_PASSWORDFORCA_TOOLTIP);
		psaawordCALable.setToolTipText(Messages.AS400CONNECT_PASSWORDFORCA_TOOLTIP);
		passwordforcaSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,passwordforca ,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		Label workLibraryLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_WORKLIBRARY, true);
		// The picker receives this section and a string key; how it uses them is defined in
		// AS400ObjectPickerField.
		worklibrary = new AS400ObjectPickerField(sectionComposite, null, "", this, "workLibrary");	
		worklibrary.setToolTipText(Messages.AS400CONNECT_WORKLIBRARY_TOOLTIP);
		workLibraryLabel.setToolTipText(Messages.AS400CONNECT_WORKLIBRARY_TOOLTIP);
		workLibraryLabel.setToolTipText(Messages.AS400CONNECT_WORKLIBRARY_TOOLTIP);
		worklibrarySBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,worklibrary ,PropertyTypeQnameConstants.STRING_PRIMITIVE);
		worklibrarySBF.setToolTipText(Messages.AS400CONNECT_WORKLIBRARY_TOOLTIP);
		worklibrarySBF.getControl().setToolTipText(Messages.AS400CONNECT_WORKLIBRARY_TOOLTIP);
		
		Label libraryListLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_LIBRARYLIST, true);		
		librarylist = new AS400ObjectPickerField(sectionComposite, null, "", this, "libraryList");	
		librarylist.setToolTipText(Messages.AS400CONNECT_LIBRARYLIST_TOOLTIP);
		libraryListLabel.setToolTipText(Messages.AS400CONNECT_LIBRARYLIST_TOOLTIP);
		libraryListLabel.setToolTipText(Messages.AS400CONNECT_LIBRARYLIST_TOOLTIP);
		librarylistSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, librarylist,PropertyTypeQnameConstants.STRING_PRIMITIVE);
		librarylistSBF.getControl().setToolTipText(Messages.AS400CONNECT_LIBRARYLIST_TOOLTIP);
		
		Label ccsidLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_CCSID, true);
		ccsidViewer = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
		ccsidViewer.setContentProvider(new ArrayContentProvider());
		// ccsidArray is the input, so each combo entry is a whole string made of code, tab and
		// description.
		ccsidViewer.setInput(ccsidArray);
		ccsidViewer.getControl().setToolTipText(Messages.AS400CONNECT_CCSID_TOOLTIP);
		ccsidLabel.setToolTipText(Messages.AS400CONNECT_CCSID_TOOLTIP);
		
		Label maxConsLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_CONMAX, false);
		// A minimum of 0 allows zero for each of the three pool spinners; no maximum is set here.
		maxCons = BWFieldFactory.getInstance().createSpinner(sectionComposite, 1, SWT.BORDER);
		maxCons.setMinimum(0);
		maxCons.setToolTipText(Messages.AS400CONNECT_CONMAX_TOOLTIP);
		maxConsLabel.setToolTipText(Messages.AS400CONNECT_CONMAX_TOOLTIP);
		
		Label maxConAgeLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_CONMAXAGE, false);
		maxConAge = BWFieldFactory.getInstance().createSpinner(sectionComposite, 1, SWT.BORDER);
		maxConAge.setMinimum(0);
		maxConAge.setToolTipText(Messages.AS400CONNECT_CONMAXAGE_TOOLTIP);
		maxConAgeLabel.setToolTipText(Messages.AS400CONNECT_CONMAXAGE_TOOLTIP);
		
		Label maxConUnusedLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.AS400CONNECT_CONMAXUNUSED, false);
		maxConUnused = BWFieldFactory.getInstance().createSpinner(sectionComposite, 1, SWT.BORDER);
		maxConUnused.setMinimum(0);
		maxConUnused.setToolTipText(Messages.AS400CONNECT_CONMAXUNUSED_TOOLTIP);
		maxConUnusedLabel.setToolTipText(Messages.AS400CONNECT_CONMAXUNUSED_TOOLTIP);
		
		testbutton = BWFieldFactory.getInstance().createButton(sectionComposite, Messages.AS400CONNECT_TESTBUTTON, Messages.AS400CONNECT_TESTBUTTON, null);
		testbutton.setToolTipText(Messages.AS400CONNECT_TESTBUTTON_TOOLTIP);
		// Checks the resolved values and reports the first one that is missing; only when every
		// check passes does it run the connection test.
		testbutton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				AS400Connect connection = (AS400Connect) getInput();
				// ResolveGV supplies the values for most checks; the SSL flag and CA file are read
				// from the model instead.
				ResolveGV resolve = new ResolveGV(connection);				
				// The checks run in this order: server, user, password, then the CA file and CA
				// password only when SSL is on, then work library and library list. The first null
				// or empty value writes a red message and returns, so the label shows one problem
				// at a time.
				if(resolve.getServerName()==null||resolve.getServerName().equals(""))
				{
					errorLabel.setForeground(red);
					errorLabel.setText("Server Name can't be null");
					return;
				}
				
				if(resolve.getUser()==null||resolve.getUser().equals(""))
				{
					errorLabel.setForeground(red);
					errorLabel.setText("User can't be null");
					return;
				}
				
				if(resolve.getpassword()==null||resolve.getpassword().equals(""))
				{
					errorLabel.setForeground(red);
					errorLabel.setText("Password can't be null");
					return;
				}
				
				if(connection.isUseSSL())
				{
					if(connection.getCaFilename()==null||connection.getCaFilename().equals(""))
					{
						errorLabel.setForeground(red);
						errorLabel.setText("File for CA can't be null");
						return;
					}
					
					if(resolve.getpasswordForCA()==null||resolve.getpasswordForCA().equals(""))
					{
						errorLabel.setForeground(red);
						errorLabel.setText("Password for CA can't be null");
						return;
					}
				}
				
				if(resolve.getWorkLibrary()==null||resolve.getWorkLibrary().equals(""))
				{
					errorLabel.setForeground(red);
					errorLabel.setText("WorkLibrary can't be null");
					return;
				}
				
				if(resolve.getLibraryList()==null||resolve.getLibraryList().equals(""))
				{
					errorLabel.setForeground(red);
					errorLabel.setText("LibraryList can't be null");
					return;
				}
				
				
				        // CA file and SSL flag are read from the model
				        // as stored, not through ResolveGV.
				        final String server = resolve.getServerName();
				        final String username = resolve.getUser();
		                final String passWord = resolve.getpassword();
		                final String CAFile = connection.getCaFilename();
		                final String CAPassword = resolve.getpasswordForCA();
		                final boolean isSSL = connection.isUseSSL();	
		                final String worklibrary = resolve.getWorkLibrary(); 
		                final String libraries = resolve.getLibraryList();
		                // Example: a library list "QGPL MYLIB" with work library MYLIB gives
		                // liblist [QGPL, MYLIB]. The runnable later skips MYLIB in this list
		                // because it has already checked it as the work library.
		                List<String> liblist = retrieveLIBL(libraries);	                		        		     
		                
		                // errormessage is null afterwards only when the runnable completed without
		                // an exception. Every normal return sets it, either in validateCaFile or
		                // at the start of the runnable, so a message left from an earlier test is
		                // not shown.
		                try{
			                testConnectionProcess(server, username, passWord, CAFile, CAPassword, isSSL,liblist,worklibrary);
			                if (errormessage == null){
			                	errorLabel.setForeground(blue);
			                	errorLabel.setText("Successfully Connected");
			                	return;
			                }else{
			                	errorLabel.setForeground(red);
			                	errorLabel.setText("Connection test failed: " + errormessage);
			                	return;
			                }
		                }catch(Exception e1){                  		
		                	errorLabel.setForeground(blue);
		                	errorLabel.setText(e1.getMessage());
		                }
		    	
											
			}
		});
		
		// label for connection test results and validation errors
		GridData errorLabelLayout = new GridData();
		// Filling horizontally gives longer messages the full column width.
		errorLabelLayout.horizontalAlignment = SWT.FILL;
		// Created after the test button's listener, which is fine because that listener reads
		// errorLabel, red and blue only when the button is clicked.
		errorLabel = new Label(sectionComposite, SWT.NONE);
		errorLabel.setLayoutData(errorLabelLayout);
		
		// Colours hold system resources, so the dispose listener below releases them explicitly.
		// Display.getCurrent() returns null when called off a UI thread.
		red = new Color(Display.getCurrent(), 255, 0, 0);
		blue = new Color(Display.getCurrent(), 0, 0, 255);
		// Final copies let the anonymous listener capture the colours.
		final Color redColor = red;
		final Color blueColor = blue;
		errorLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				redColor.dispose();
				blueColor.dispose();
			}
		});
		
	}
	
	
	/**
	 * Runs the connection test and stores its outcome in errormessage instead of returning it.
	 * With SSL on, the CA keystore is checked first, and a failure returns before any dialog is
	 * created. Exceptions raised inside the runnable are caught there, so only those from creating
	 * or running the dialog reach the caller.
	 */
	protected void testConnectionProcess(final String server, final String username, final String passWord, 
			final String CAFile, final String CAPassword, final Boolean isSSL,final List<String> liblist,final String worklibrary) throws Exception{
			// A null parent shell gives a top-level dialog.
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);

			if(isSSL){
				if (!validateCaFile(CAFile, CAPassword) ){
					return;
				}
			}										
			// create() must come before getShell(), which has no shell until the window exists;
			// the title and size are then set on that shell.
			dialog.create();

			Shell shell = dialog.getShell();
			shell.setText("Connecting to IBM i system..");
			shell.setSize(500, 150);
			shell.update();

			// Disposes every button in the dialog's button bar, so the user has no button to stop
			// the running test.
			if (dialog.buttonBar != null) {
				for (Control control : ((Composite) dialog.buttonBar).getChildren()) 
					control.dispose();
			}

			// With fork set to true, the runnable runs on a separate thread while the dialog keeps
			// the UI responsive. run returns only after the runnable finishes, so errormessage and
			// conn are set by the time the caller reads them.
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					// UNKNOWN total work gives an indeterminate progress bar.
					monitor.beginTask("Connecting to IBM i system..", IProgressMonitor.UNKNOWN);

					AS400ConnectionUtil metaData = new AS400ConnectionUtil();
					// Cleared first, so any outcome left from an earlier test is dropped before
					// this one starts.
					errormessage = null;
					try {
			             // The CA file and password are passed along with isSSL. checkLibrary is
			             // then called for the work library first and for each list entry after
			             // it.
			             conn = metaData.createConnection(server, username, passWord, CAFile,
			            		 CAPassword,isSSL);
			    			             
			             metaData.checkLibrary(conn,worklibrary);
			            
			             
			             for(String lib : liblist){
			            	 // The comparison is exact and case-sensitive, so "mylib" in the list
			            	 // is still checked when the work library is "MYLIB". Duplicates
			            	 // within the list are each checked.
			            	 if (!lib.equals(worklibrary))
					        	metaData.checkLibrary(conn,lib);				 
					        }		            		            				

					} catch (Exception e) {
						// Connection, security and unknown-host failures are turned into readable
						// messages; any other exception contributes its localized message.
						if(e instanceof ConnectException){
							errormessage = " Can't connect to the server "+server +
									" as the " + e.getMessage();
						}else if(e instanceof AS400SecurityException){
							errormessage = "The username or password is incorrect, please check it.";
						}else if(e instanceof UnknownHostException){
							errormessage = "The host [" + server +"] is unknown";
						}else{
							errormessage = e.getLocalizedMessage();
						}
					} finally {
						// Runs after both success and failure, so services opened by the test are
						// disconnected before the dialog returns.
						if(conn != null){
							conn.disconnectAllServices();
						}
					}
				}
			});
		}

	
	/**
	 * Returns false and sets errormessage when the path is missing, is a directory or cannot be
	 * read, or when the file does not load as a JKS keystore with the given password. A wrong
	 * password makes the load fail, so the password is checked too. Otherwise it returns true and
	 * leaves errormessage unchanged.
	 */
	private boolean validateCaFile(String caFile, String caFilePassword) {
		File caF = new File(caFile);
		if (!caF.exists() || caF.isDirectory() || !caF.canRead()){
			errormessage = "CA File does not exist or is not readable";
			return false;
		}
		FileInputStream fis = null;
		try {
			KeyStore ks =null;
			ks = KeyStore.getInstance("JKS");
			fis = new FileInputStream(caF);
			// caFilePassword must be non-null here; the button handler only reaches this point
			// with a non-empty CA password.
			ks.load(fis, caFilePassword.toCharArray());
		} catch (Exception e) {
			errormessage =  e.getLocalizedMessage();
			return false;
		} finally {
			// The stream is closed in every case, and an error from close is ignored so it cannot
			// replace the result already chosen.
			if ( fis != null ) {
				try{
					fis.close();
				} catch (Exception e){
				}
			}
		}
		return true;	
	}

	/**
	 * Text shown as the title of this section.
	 */
	protected String getSectionHeaderLabel() {
		return "IBMi Configuration";
	}

	/**
	 * Input for the CCSID combo. Each entry is a code followed by one or two tabs and a
	 * description, and the whole string is what the combo shows.
	 */
	private String[] ccsidArray = {
			"37 \t\tUnited States and others",
			"273 \tAustria, Germany",
			"277 \tDenmark, Norway",
			"278 \tFinland, Sweden",
			"280 \tItaly",
			"284 \tSpain, Latin America",
			"285 \tUnited Kingdom",
			"290 \tJapanese Katakana (single-byte only)",
			"297 \tFrance",
			"300 \tJapanese Graphic (subset of 16684)",
			"367 \tASCII (ANSI X3.4 standard)",
			"420 \tArabic EBCDIC ST4",
			"423 \tGreek (for compatibility; see 875)",
			"424 \tHebrew EBCDIC ST4",
			"437 \tASCII (USA PC Data)",
			"500 \tLatin-1 (MNCS)",
			"720 \tArabic (MS-DOS)",
			"737 \tGreek (MS-DOS)",
			"775 \tBaltic (MS-DOS)",
			"813 \tISO 8859-7 (Greek/Latin)",
			"819 \tISO 8859-1 (Latin-1)",
			"833 \tKorean (single-byte only)",
			"834 \tKorean Graphic (subset of 4930)",
			"835 \tTraditional Chinese Graphic",
			"836 \tSimplified Chinese (single-byte only)",
			"837 \tSimplified Chinese Graphic",
			"838 \tThai",
			"850 \tLatin-1",
			"851 \tGreek",
			"852 \tLatin-2",
			"855 \tCyrillic",
			"857 \tTurkish",
			"860 \tPortuguese",
			"861 \tIceland",
			"862 \tHebrew ASCII ST4",
			"863 \tCanada",
			"864 \tArabic ASCII ST5",
			"865 \tDenmark/Norway",
			"866 \tCyrillic/Russian",
			"869 \tGreek",
			"870 \tLatin-2",
			"871 \tIceland",
			"874 \tThai (subset of 9066)",
			"875 \tGreek",
			"878 \tRussian",
			"880 \tCyrillic Multilingual (for compatibility; see 1025)",
			"912 \tISO 8859-2 (Latin-2)",
			"914 \tISO 8859-4 (Latin-4)",
			"915 \tISO 8859-5 (Cyrillic 8-bit)",
			"916 \tISO 8859-8 (Hebrew) ST5",
			"920 \tISO 8859-9 (Latin-5)",
			"921 \tISO 8859-13 (Baltic 8-bit)",
			"922 \tEstonia ISO-8",
			"923 \tISO 8859-15 (Latin-9)",
			"930 \tJapanese (subset of 5026)",
			"933 \tKorean (subset of 1364)",
			"935 \tSimplified Chinese (subset of 1388)",
			"937 \tTraditional Chinese",
			"939 \tJapanese (subset of 5035)",
			"1025 \tCyrillic",
			"1026 \tTurkish",
			"1027 \tJapanese Latin (single-byte only)",
			"1046 \tWindows Arabic ST5",
			"1089 \tISO 8859-6 (Arabic) ST5",
			"1112 \tBaltic Multilingual",
			"1122 \tEstonian",
			"1123 \tUkraine",
			"1125 \tUkraine",
			"1129 \tVietnamese",
			"1130 \tVietnamese",
			"1131 \tBelarus",
			"1132 \tLao",
			"1140 \tUnited States and others (Euro support)",
			"1141 \tAustria, Germany (Euro support)",
			"1142 \tDenmark, Norway (Euro support)",
			"1143 \tFinland, Sweden (Euro support)",
			"1144 \tItaly (Euro support)",
			"1145 \tSpain, Latin America (Euro support)",
			"1146 \tUnited Kingdom (Euro support)",
			"1147 \tFrance (Euro support)",
			"1148 \tLatin-1 (MNCS) (Euro support)",
			"1149 \tIceland (Euro support)",
			"1200 \tUnicode UCS-2 (little-endian)",
			"1250 \tWindows Latin-2",
			"1251 \tWindows Cyrillic",
			"1252 \tWindows Latin-1",
			"1253 \tWindows Greek",
			"1254 \tWindows Turkey",
			"1255 \tWindows Hebrew ST5",
			"1256 \tWindows Arabic ST5",
			"1257 \tWindows Baltic",
			"1258 \tWindows Vietnam",
			"1364 \tJapanese",
			"1388 \tSimplified Chinese",
			"1399 \tJapanese (in V4R5 and higher)",
			"4396 \tJapanese (subset of 300)",
			"4930 \tKorean",
			"4931 \tTraditional Chinese (subset of 835)",
			"4933 \tSimplified Chinese GBK Graphic",
			"4948 \tLatin-2 (subset of 852)",
			"4951 \tCyrillic (subset of 855)",
			"5026 \tJapanese",
			"5035 \tJapanese",
			"5123 \tJapanese (single-byte only, Euro support)",
			"5351 \tWindows Hebrew (Euro support) ST5",
			"8492 \tJapanese (subset of 300)",
			"8612 \tArabic EBCDIC ST5",
			"9026 \tKorean (subset of 834)",
			"9029 \tSimplified Chinese (subset of 4933)",
			"9066 \tThai (SBCS extended)",
			"12588 \tJapanese (subset of 300)",
			"13122 \tKorean (subset of 834)",
			"16684 \tJapanese (available in V4R5)",
			"17218 \tKorean (subset of 834)",
			
			"12708 \tArabic EBCDIC ST7",
			"13488 \tUnicode UCS-2 (big-endian)",
			"28709 \tTraditional Chinese (single-byte only)",
			"61952 \ti5/OS Unicode (used primarily in the IFS)",
			"62211 \tHebrew EBCDIC ST5",
			"62224 \tArabic EBCDIC ST6",
			"62235 \tHebrew EBCDIC ST6",
			"62245\tHebrew EBCDIC ST10"
			
};

}
