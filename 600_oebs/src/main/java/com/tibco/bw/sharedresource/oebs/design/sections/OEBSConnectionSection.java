/*
 * Builds the design-time form section for an OEBS connection shared resource: text, password and
 * spinner widgets, each wrapped in a binding field that initBindings links to an attribute of the
 * OEBSConnection model. initBindings relies on the binding fields that createChildControl assigns.
 * The test-connection button opens a cancellable progress dialog that starts a background thread.
 * That thread gathers connection values through getinfo, resolving substitution bindings to module
 * property values and decrypting prefixed passwords, then calls ConnectionTest.testAll. The dialog
 * loop polls the shared ConnectionTest, and the isCanceled flag tells the listener whether to show
 * the result dialog.
 */
package com.tibco.bw.sharedresource.oebs.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.oebs.helper.ConnectionTest;
import com.tibco.bw.sharedresource.oebs.helper.MessageDialogHelper;
import com.tibco.bw.sharedresource.oebs.helper.Messages;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class OEBSConnectionSection extends AbstractBWSharedResourceSection {



	/**
	 * Each widget is paired with an SRAttributeBindingField that wraps it; the binding manager
	 * binds the wrapper, not the raw widget, to the model attribute.
	 */
	private SRAttributeBindingField database_urlSBF;
	private Text database_url;

	private SRAttributeBindingField appsusernameSBF;
	private Text appsusername;

	private SRAttributeBindingField appsuserpasswordSBF;
	private PasswordField appsuserpassword;

	private SRAttributeBindingField pluginusernameSBF;
	private Text pluginusername;

	private SRAttributeBindingField pluginuserpasswordSBF;
	private PasswordField pluginuserpassword;

	private SRAttributeBindingField retrycountSBF;
	private Spinner retrycount;

	private SRAttributeBindingField timeintervalSBF;
	private Spinner timeinterval;

	private SRAttributeBindingField maxconnectionSBF;
	private Spinner maxconnection;

	private SRAttributeBindingField logintimeoutSBF;
	
	private Spinner logintimeout;
	
	private Button testConnection;
	
	/**
	 * Set by the progress runnable when the user cancels and read by the listener once the dialog
	 * returns, then reset to false so the next test starts from a clear state.
	 */
	boolean isCanceled = false;

	MessageDialogHelper messageDialogHelper= new MessageDialogHelper();


	/**
	 * Binds each wrapper field to the OebsPackage attribute of the same meaning on the section
	 * input; every field used here is assigned in createChildControl, so these binds need the
	 * controls created first.
	 */
	protected void initBindings() {


		this.getBindingManager().bind(database_urlSBF, this.getInput(), OebsPackage.Literals.OEBS_CONNECTION__DATABASE_URL);


		this.getBindingManager().bind(appsusernameSBF, this.getInput(), OebsPackage.Literals.OEBS_CONNECTION__APPSUSERNAME);


		this.getBindingManager().bind(appsuserpasswordSBF, this.getInput(), OebsPackage.Literals.OEBS_CONNECTION__APPS_USER_PASSWORD);


		this.getBindingManager().bind(pluginusernameSBF, this.getInput(), OebsPackage.Literals.OEBS_CONNECTION__PLUGIN_USER_NAME);


		this.getBindingManager().bind(pluginuserpasswordSBF, this.getInput(), OebsPackage.Literals.OEBS_CONNECTION__PLUGIN_USER_PASSWORD);


		this.getBindingManager().bind(retrycountSBF, this.getInput(), OebsPackage.Literals.OEBS_CONNECTION__RE_TRY_COUNT);


		this.getBindingManager().bind(timeintervalSBF, this.getInput(), OebsPackage.Literals.OEBS_CONNECTION__TIME_INTERVAL);


		this.getBindingManager().bind(maxconnectionSBF, this.getInput(), OebsPackage.Literals.OEBS_CONNECTION__MAX_CONNECTION);


		this.getBindingManager().bind(logintimeoutSBF, this.getInput(), OebsPackage.Literals.OEBS_CONNECTION__LOGIN_TIMEOUT);


	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {



		// Every row follows the same order: widget, then label, then the binding field wrapping
		// that widget.
		database_url = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.OEBSCONNECTION_DATABASE_URL, true);
		database_urlSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, database_url, PropertyTypeQnameConstants.STRING_PRIMITIVE);


		appsusername = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.OEBSCONNECTION_APPSUSERNAME, true);
		appsusernameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, appsusername, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		appsuserpassword = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.OEBSCONNECTION_APPSUSERPASSWORD, true);
		// Password rows use the PASSWORD_PRIMITIVE property type, while the plain text rows use
		// STRING_PRIMITIVE.
		appsuserpasswordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, appsuserpassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);


		pluginusername = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.OEBSCONNECTION_PLUGINUSERNAME, true);
		pluginusernameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, pluginusername, PropertyTypeQnameConstants.STRING_PRIMITIVE);



		pluginuserpassword = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.OEBSCONNECTION_PLUGINUSERPASSWORD, true);
		pluginuserpasswordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, pluginuserpassword, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);



		retrycount = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		// Retry count accepts any int, including negatives, while time interval and login timeout
		// are floored at 0 and max connection at 1.
		retrycount.setMinimum(Integer.MIN_VALUE);
		formToolkit.createLabel(sectionComposite, Messages.OEBSCONNECTION_RETRYCOUNT);
		retrycountSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, retrycount, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);


		timeinterval = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		timeinterval.setMinimum(0);
		formToolkit.createLabel(sectionComposite, Messages.OEBSCONNECTION_TIMEINTERVAL);
		timeintervalSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, timeinterval, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);


		maxconnection = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		maxconnection.setMinimum(1);
		formToolkit.createLabel(sectionComposite, Messages.OEBSCONNECTION_MAXCONNECTION);
		maxconnectionSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, maxconnection, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);


		logintimeout = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		logintimeout.setMinimum(0);
		formToolkit.createLabel(sectionComposite, Messages.OEBSCONNECTION_LOGINTIMEOUT);
		logintimeoutSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, logintimeout, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);


		//testconnection
		testConnection = BWFieldFactory.getInstance().createButton(sectionComposite, Messages.TESTCONNECTION, Messages.TESTCONNECTION, null);
		testConnection.addSelectionListener(new SelectionAdapter() {
			
		      // Captured from the section composite when the listener is built and later used as
		      // the parent of the result dialog.
		      private final Shell shell;

			{
				this.shell = sectionComposite.getShell();

			}
			
			@Override
			public void widgetSelected(final SelectionEvent e) {
				ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(testConnection.getShell());
				try {
					final ConnectionTest connectionTest = new ConnectionTest();
					// The first true forks the runnable off the UI thread and the second makes it
					// cancellable; run returns only after the runnable finishes.
					connectDialog.run(true, true, new IRunnableWithProgress(){  
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException   
						{  
							// Twenty total units against 100 reported per pass means the bar fills
							// on the first pass.
							monitor.beginTask(Messages.CONNECTING_TO_DATABASE, 20);
							// Starts at 1000 and grows by one per pass, so it only serves to pick
							// out the first pass.
							int count = 1000;
							Thread thread = null;
							while (true) { 
								// Cancellation is checked before anything else on each pass and
								// interrupts the test thread if it was started.
								if(monitor.isCanceled()){
									isCanceled = true;
									if(thread!=null){
										thread.interrupt();
									}
									break;
								}
								// the test thread is started on the first pass only
								if(count == 1000){
									thread = new Thread(new TestConnectionThread(connectionTest));
									thread.start();
								}

								// The loop stops when isPastTest returns false, or when isSuccess
								// returns true (after renaming the task); otherwise it sleeps 1 ms
								// and polls again until one of these holds or the user cancels.
								monitor.worked(100);
								if(!connectionTest.isPastTest())
									break;
								if (connectionTest.isSuccess()) {
									monitor.setTaskName(Messages.CONNECTED_TO_DATABASE);
									break;
								}

								Thread.sleep(1);
								count++;
							}
							monitor.done();  
						}  
					});
					// The result dialog appears only for a run that was not cancelled.
					if(!isCanceled)
						messageDialogHelper.showResultInfomation(shell, connectionTest);
					isCanceled = false;
				} catch (InvocationTargetException e1) {
					e1.printStackTrace();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
	}	

	/**
	 * Runnable for the background thread; it fills the ConnectionTest from the model before
	 * testing, so both the model read and the test run off the UI thread.
	 */
	class TestConnectionThread implements Runnable {

		private ConnectionTest connectionTest;

		public TestConnectionThread(ConnectionTest connectionTest){
			this.connectionTest = connectionTest;
		}

		public void run() {
			getinfo(connectionTest);
			connectionTest.testAll();
		}

	}
	/**
	 * Starts from the attribute values stored on the input, then replaces any attribute whose
	 * substitution binding names it as template with the module property value named by that
	 * binding. For example, a binding whose template equals the database URL feature name and
	 * whose propName is P makes databaseUrl the value of module property P.
	 */
	protected void getinfo(ConnectionTest connectionTest) {
		OEBSConnection share = (OEBSConnection)getInput();

		String databaseUrl = share.getDatabase_URL();
		String user = share.getAPPSUSERNAME();
		String password = share.getAPPSUserPassword();
		String pluginuser = share.getPluginUserName();
		String pluginpassword = share.getPluginUserPassword();

		EList<SubstitutionBinding> allSubstVars =  ((OEBSConnection)this.getInput()).getSubstitutionBindings();
		for(SubstitutionBinding substitutionBinding : allSubstVars){
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			// Templates matching none of the five attributes are ignored, and a later binding for
			// the same attribute overwrites an earlier one.
			if(templateName.equals(OebsPackage.Literals.OEBS_CONNECTION__DATABASE_URL.getName())){
				databaseUrl = ModelHelper.INSTANCE.getModulePropertyValue(share, propName);
			}
			else if(templateName.equals(OebsPackage.Literals.OEBS_CONNECTION__APPSUSERNAME.getName())){
				user = ModelHelper.INSTANCE.getModulePropertyValue(share, propName);
			}
			else if(templateName.equals(OebsPackage.Literals.OEBS_CONNECTION__APPS_USER_PASSWORD.getName())){
				password = ModelHelper.INSTANCE.getModulePropertyValue(share, propName);
			}
			else if(templateName.equals(OebsPackage.Literals.OEBS_CONNECTION__PLUGIN_USER_NAME.getName())){
				pluginuser = ModelHelper.INSTANCE.getModulePropertyValue(share, propName);
			}
			else if(templateName.equals(OebsPackage.Literals.OEBS_CONNECTION__PLUGIN_USER_PASSWORD.getName())){
				pluginpassword = ModelHelper.INSTANCE.getModulePropertyValue(share, propName);
			}
		}
		// initialData is reached only if both passwords decrypt; an AXSecurityException is printed
		// and the ConnectionTest is left without data.
		try {
			pluginpassword = unobfuscate(pluginpassword);
			password = unobfuscate(password);
			connectionTest.initialData(databaseUrl, user, password, pluginuser, pluginpassword);
		} catch (AXSecurityException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected String getSectionHeaderLabel() {

		// Fixed header text shown above this section.
		return "OEBS Connection Configuration";
	}


	/**
	 * Returns the input unchanged when it is null or lacks the encryption prefix; otherwise
	 * returns the decrypted characters as a String.
	 */
	private String unobfuscate(String password) throws AXSecurityException
	{
		if (password != null && ObfuscationEngine.hasEncryptionPrefix(password))
		{
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}	
}
