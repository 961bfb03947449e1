/*
 * Builds a form section for editing a JDBC service's connection settings, binds each field to the
 * matching model attribute, and runs a connection test or an ER model schema sync. createDBInfo
 * must run first, because it creates the widgets that initalBinding binds and the shell that the
 * dialogs use. Both the test and the sync go through connectWithProgress. It reads the parameters
 * from the model, polls a background connection thread under a progress dialog, and leaves the
 * outcome in the shared passData holder. testConnectionUI and synchSchema then read and clear that
 * holder, and they show an error dialog for any failure that is not a user cancel.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.smartmapper.design.block.ApplicationsDetailBlock;
import com.tibco.bw.sharedresource.smartmapper.model.helper.Messages;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.JdbcService;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.xpd.resources.WorkingCopy;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Every widget field stays null until createDBInfo runs, and the ER model fields stay null when
 * showERModel is false.
 */
public class JDBCService_DatabaseInfoPanel {

	private Text								erModelText;
	/**
	 * Wraps the read-only ER model text box. It is bound only when showERModel was true at
	 * creation time.
	 */
	private SRAttributeBindingField				erModelAttribute;
	private Button								selectERModelBtn;

	/**
	 * Lists an empty entry and three database names. Choosing one rewrites the driver class, URL,
	 * user and password fields.
	 */
	protected CustomComboViewer					database;

	protected Text								driverClassText;
	protected SRAttributeBindingField			driverClassAttribute;

	protected Text								urlText;
	protected SRAttributeBindingField			urlAttribute;

	protected Text								userText;								
	protected SRAttributeBindingField			userAttribute;

	protected PasswordField						passwordField;
	protected SRAttributeBindingField			passwordAttribute;

	protected Spinner							poolSizeText;
	protected SRAttributeBindingField			poolSizeAttribute;

	protected Spinner							timeoutText;
	protected SRAttributeBindingField			timeoutAttribute;

	private Composite							parentComposite;
	private Composite							clientComposite;

	private FormToolkit							formToolkit;

	private WorkingCopy							workingCopy;

	/**
	 * When true, the grid has three columns so that the ER model picker button fits. Each later
	 * row then adds an invisible filler label to keep labels in the first column.
	 */
	private boolean								showERModel;

	private ApplicationsDetailBlock				detailBlock;

	private Button								testConnBtn;
	private Button								syncBtn;

	public JDBCService_DatabaseInfoPanel(Composite parent, FormToolkit formToolkit, WorkingCopy workingCopy,
			ApplicationsDetailBlock detailBlock) {
		this.parentComposite = parent;
		this.formToolkit = formToolkit;
		this.workingCopy = workingCopy;
		this.detailBlock = detailBlock;
	}

	/**
	 * Returns this so calls can be chained. It must be called before createDBInfo, which reads the
	 * flag to choose the column count and whether to add filler labels.
	 */
	public JDBCService_DatabaseInfoPanel setShowERModel(boolean showERModel) {
		this.showERModel = showERModel;
		return this;
	}

	/**
	 * Creates every widget in grid order, row by row: label, field and, in ER model mode, a third
	 * cell. Adding or moving a row means keeping each row's cell count equal to the column count,
	 * or later rows shift sideways.
	 */
	public void createDBInfo() {
		Section section = this.formToolkit.createSection(this.parentComposite,
				ExpandableComposite.TITLE_BAR | ExpandableComposite.EXPANDED);

		section.marginHeight = 5;
		GridData sectionData = new GridData(GridData.FILL_HORIZONTAL);
		sectionData.horizontalSpan = 2;
		section.setLayoutData(sectionData);
		section.setText("JDBC Settings");
		section.setDescription("JDBC Settings");

		this.clientComposite = this.formToolkit.createComposite(section, 0);
		section.setClient(this.clientComposite);

		// Uses three columns for label, field and the picker button. Otherwise it uses two columns
		// for label and field.
		if (showERModel) {
			this.clientComposite.setLayout(new GridLayout(3, false));

			Label erModelLabel = this.formToolkit.createLabel(this.clientComposite, Messages.JDBCSERVICE_ERMODEL);

			this.erModelText = BWFieldFactory.getInstance().createTextBox(this.clientComposite);
			this.erModelText.setEnabled(false);
			this.erModelText.setEditable(false);

			this.erModelAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(
					this.clientComposite, this.erModelText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
			this.selectERModelBtn = BWFieldFactory.getInstance().createButton(this.clientComposite, "...",
					"Select ER Model", null);
		} else {
			this.clientComposite.setLayout(new GridLayout(2, false));
		}

		Label databaseLabel = this.formToolkit.createLabel(this.clientComposite, Messages.JDBCSERVICE_DATABASE);
		this.database = BWFieldFactory.getInstance().createComboViewer(this.clientComposite);
		database.setContentProvider(new ArrayContentProvider());
		database.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				// Shows a prompt instead of a blank line for the empty entry or a missing
				// selection.
				if ("".equals(element) || element == null) {
					return "Select a database";
				}
				return element.toString();
			}
		});

		// The leading empty string lets the user go back to "no database", which clears the driver
		// class and URL.
		database.setInput(new String[] { "", "MySQL", "Oracle", "SQLServer" });
		if (showERModel) {
			// An invisible label fills the third column so that the next label starts a new row.
			this.formToolkit.createLabel(this.clientComposite, "").setVisible(false);
		}
		// On every change, the user and password are cleared first. Then the driver class and URL
		// are set to a template whose angle-bracket placeholders the user must replace. A value
		// that matches no branch leaves the driver class and URL unchanged.
		database.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object newDB = ((IStructuredSelection) event.getSelection()).getFirstElement();
				try {
					userText.setText("");
					((Text) passwordField.getChildren()[0]).setText("");
					if ("".equals(newDB)) {
						driverClassText.setText("");
						urlText.setText("");
					} else if ("MySQL".equals(newDB)) {
						driverClassText.setText("com.mysql.jdbc.Driver");
						urlText.setText("jdbc:mysql://<host>:<port#>/<db_instancename>");
					} else if ("Oracle".equals(newDB)) {
						driverClassText.setText("oracle.jdbc.OracleDriver");
						urlText.setText("jdbc:oracle:thin:@//<host>:<port#>/<db_instancename>");
					} else if ("SQLServer".equals(newDB)) {
						driverClassText.setText("com.microsoft.sqlserver.jdbc.SQLServerDriver");
						urlText.setText("jdbc:sqlserver://<host>:<port#>;databaseName=<db_instancename>");
					}
				} catch (Exception e) {

				}
			}
		});

		Label driverClassLabel = this.formToolkit.createLabel(this.clientComposite,
				Messages.JDBCSERVICE_JDBC_DRIVER_CLASS);
		this.driverClassText = BWFieldFactory.getInstance().createTextBox(this.clientComposite);
		this.driverClassAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(
				this.clientComposite, this.driverClassText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		if (showERModel) {
			this.formToolkit.createLabel(this.clientComposite, "").setVisible(false);
		}

		Label urlLabel = this.formToolkit.createLabel(this.clientComposite, Messages.JDBCSERVICE_JDBC_URL_STRING);
		this.urlText = BWFieldFactory.getInstance().createTextBox(this.clientComposite);
		this.urlAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(this.clientComposite,
				this.urlText, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		if (showERModel) {
			this.formToolkit.createLabel(this.clientComposite, "").setVisible(false);
		}

		Label userLabel = this.formToolkit.createLabel(this.clientComposite, Messages.JDBCSERVICE_USER);
		this.userText = BWFieldFactory.getInstance().createTextBox(this.clientComposite);
		this.userAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(this.clientComposite,
				this.userText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		if (showERModel) {
			this.formToolkit.createLabel(this.clientComposite, "").setVisible(false);
		}

		Label passwordLabel = this.formToolkit.createLabel(this.clientComposite, Messages.JDBCSERVICE_PASSWORD);
		this.passwordField = BWFieldFactory.getInstance().createPasswordField(this.clientComposite);
		this.passwordAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(this.clientComposite,
				this.passwordField, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

		if (showERModel) {
			this.formToolkit.createLabel(this.clientComposite, "").setVisible(false);
		}
		Label connPoolSizeLabel = this.formToolkit.createLabel(this.clientComposite,
				Messages.JDBCSERVICE_CONNECTION_POOL_SIZE);
		this.poolSizeText = BWFieldFactory.getInstance().createSpinner(this.clientComposite, 0, SWT.BORDER);

		this.poolSizeAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(this.clientComposite,
				this.poolSizeText, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		if (showERModel) {
			this.formToolkit.createLabel(this.clientComposite, "").setVisible(false);
		}

		Label logintimeoutLabel = this.formToolkit.createLabel(this.clientComposite, Messages.JDBCSERVICE_LOGIN_TIMEOUT);
		this.timeoutText = BWFieldFactory.getInstance().createSpinner(this.clientComposite, 0, SWT.BORDER);
		// Caps the login timeout spinner at 300. connectWithProgress later reads this value as
		// seconds.
		this.timeoutText.setMaximum(300);
		this.timeoutAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(this.clientComposite,
				this.timeoutText, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
		if (showERModel) {
			this.formToolkit.createLabel(this.clientComposite, "").setVisible(false);
		}
		// The two buttons are created without listeners. Callers reach them through getTestconBtn
		// and getSyncBtn and attach their own actions.
		this.testConnBtn = BWFieldFactory.getInstance().createButton(this.clientComposite, "Test Connection",
				"Test Connection", null);
		this.syncBtn = BWFieldFactory.getInstance().createButton(this.clientComposite, "Sync ER Model w/DB",
				"Sync ER Model w/DB", null);
		if (showERModel) {
			this.formToolkit.createLabel(this.clientComposite, "").setVisible(false);
		}

		// A one-column composite spanning two cells holds the preferences link, so in ER model
		// mode it leaves the third cell of its row empty.
		Composite gridComposite = this.formToolkit.createComposite(this.clientComposite);
		gridComposite.setLayout(new GridLayout(1, false));
		GridData data = new GridData();
		data.horizontalSpan = 2;
		gridComposite.setLayoutData(data);

		Hyperlink jdbcPrefLink = this.formToolkit.createHyperlink(gridComposite, "Click Here to Set Preferences",
				1);

		jdbcPrefLink.addHyperlinkListener(new IHyperlinkListener() {

			public void linkExited(HyperlinkEvent e) {

			}

			public void linkEntered(HyperlinkEvent e) {

			}

			public void linkActivated(HyperlinkEvent e) {
				// Opens the workbench preferences dialog on the page with the given id, using this
				// panel's shell as parent.
				PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
						JDBCService_DatabaseInfoPanel.this.clientComposite.getShell(),
						"tibco.preference.bw.palettes.jdbc.preferencepage", null, null);
				dialog.open();

			}
		});

		// An invisible label and text box take the cells that follow the link composite. They hold
		// no data.
		Label gridLabel = new Label(this.clientComposite, SWT.NONE);
		gridLabel.setVisible(false);
		BWFieldFactory.getInstance().createTextBox(this.clientComposite).setVisible(false);
	}

	public Button getSelectERModelBtn() {
		return selectERModelBtn;
	}

	public Text getErmodel() {
		return erModelText;
	}

	public Button getTestconBtn() {
		return testConnBtn;
	}

	public Button getSyncBtn() {
		return syncBtn;
	}

	/**
	 * Each bind is guarded by a null check, so calling this before createDBInfo binds nothing. The
	 * ER model attribute is bound only in ER model mode. The database combo is bound as a custom
	 * viewer, and every other field through its attribute binding field.
	 */
	protected void initalBinding(BWBindingManager bindingManager, EObject input) {
		if (showERModel && erModelAttribute != null) {
			bindingManager.bind(this.erModelAttribute, input, SmartmapperPackage.Literals.JDBC_SERVICE__ER_MODEL);
		}

		if (database != null) {
			bindingManager.bindCustomViewer(this.database, input, SmartmapperPackage.Literals.JDBC_SERVICE__DATABASE);
		}

		if (this.driverClassAttribute != null) {
			bindingManager.bind(this.driverClassAttribute, input,
					SmartmapperPackage.Literals.JDBC_SERVICE__JDBC_DRIVER_CLASS);
		}

		if (this.urlAttribute != null) {
			bindingManager.bind(this.urlAttribute, input, SmartmapperPackage.Literals.JDBC_SERVICE__JDBC_URL_STRING);
		}

		if (this.userAttribute != null) {
			bindingManager.bind(this.userAttribute, input, SmartmapperPackage.Literals.JDBC_SERVICE__USER);
		}

		if (this.passwordAttribute != null) {
			bindingManager.bind(this.passwordAttribute, input, SmartmapperPackage.Literals.JDBC_SERVICE__PASSWORD);
		}

		if (this.poolSizeAttribute != null) {
			bindingManager.bind(this.poolSizeAttribute, input,
					SmartmapperPackage.Literals.JDBC_SERVICE__CONNECTION_POOL_SIZE);
		}

		if (this.timeoutAttribute != null) {
			bindingManager.bind(this.timeoutAttribute, input,
					SmartmapperPackage.Literals.JDBC_SERVICE__LOGIN_TIMEOUT);
		}
	}

	/**
	 * Carries the connection outcome between the UI thread, the progress runnable and the worker
	 * thread. The volatile fields let the polling loop see writes made by the worker. data holds a
	 * Boolean result and exception holds the failure.
	 */
	public static class PassData {
		protected volatile Object data;
		protected volatile Throwable exception;
		protected volatile boolean canceled;

		/**
		 * Resets all three fields so the next test or sync starts with no leftover result.
		 */
		public synchronized void clear() {
			data = null;
			exception = null;
			canceled = false;
		}
	}

	/**
	 * Marks a user cancel. Both callers of connectWithProgress recognise it and skip the error
	 * dialog.
	 */
	class UserCancelException extends RuntimeException {

		private static final long serialVersionUID = 9138399367907427526L;

		public UserCancelException() {
		}

	}

	/**
	 * connectWithProgress may replace this instance on cancel or timeout. Callers must therefore
	 * read it again after that method returns instead of keeping an earlier reference.
	 */
	volatile PassData passData = new PassData();

	/**
	 * The results come from passData after the progress dialog returns. A cancel shows nothing,
	 * and a successful result shows the success dialog.
	 */
	public void testConnectionUI(final JdbcService jdbcService) throws Exception {
		// When this returns, passData holds either an exception or data equal to Boolean.TRUE,
		// because of the check at the end of connectWithProgress.
		connectWithProgress(jdbcService);
		Throwable t = passData.exception;
		if (t != null) {
			if (!(t instanceof UserCancelException)) {

				ErrorDialog
						.openError(
								this.clientComposite.getShell(),
								"Occur error",
								null,
								new Status(4, "com.tibco.bw.sharedresource.smartmapper.design", "fail to connect to database", t));
			}
			// Clearing the exception here is followed by a full clear below, so the next run
			// starts empty either way.
			passData.exception = null;
		} else if (passData.data != null) {
			new MessageDialog(this.clientComposite.getShell(), "Connect to Database", null,
					"Connect to database successfully", MessageDialog.NONE, new String[] { "Ok" }, 0).open();
		}
		passData.clear();
	}

	/**
	 * Validates and trims the URL, then the driver class, and asks the connection tester for a
	 * result. The Boolean result goes into result.data, and any exception goes into
	 * result.exception with flag false. Example: a URL of three spaces throws "url is null."
	 * inside the try. That exception is stored, and the method returns false without creating a
	 * tester.
	 */
	private boolean connect(String driverClass, String url, final String user, String password, String timeout, PassData result) {
		boolean flag;
		try {
			if (url == null || "".equals(url.trim())) {
				throw new RuntimeException("url is null.");
			}
			url = url.trim();
			if (driverClass == null || "".equals(driverClass.trim())) {
				throw new RuntimeException("driver is null.");
			}
			driverClass = driverClass.trim();
			final JDBCService_ConnectionTester connectionTester = new JDBCService_ConnectionTester(driverClass, user, password, url,
					timeout);
			if (connectionTester.testConnection()) {
				flag = true;
				result.data = flag;
			} else {
				flag = false;
				result.data = flag;
				return flag;
			}
		} catch (Exception e) {
			// Rewraps a missing driver class so its message ends with " not found.", followed by
			// the original message text.
			if (e instanceof ClassNotFoundException) {
				result.exception = new ClassNotFoundException(e.getMessage() + " not found.");
			} else {
				result.exception = e;
			}
			flag = false;
		}
		return flag;
	}

	/**
	 * Returns exactly five strings in a fixed order: driver class, URL, user, password and login
	 * timeout. The callers read them by index 0 to 4, so this order must not change. Literal model
	 * values come first, and any substitution binding whose template names an attribute replaces
	 * that value with the module property value. If two bindings name the same attribute, the
	 * later one wins.
	 */
	private List<String> readConnectionParams(JdbcService jdbcService) {
		List<String> connectionParameters = new ArrayList<String>();
		String driverClass = jdbcService.getJDBC_Driver_Class();
		String url = jdbcService.getJDBC_URL_String();
		String user = jdbcService.getUser();
		String password = jdbcService.getPassword();
		// A stored non-empty password is encrypted in the model and is decrypted here. An empty or
		// null password passes through unchanged.
		if (password != null && !"".equals(password)) {
			password = EncryptionService.INSTANCE.getEncryptor().decrypt(password);
		}
		// Turns the numeric timeout into text, for example 30 becomes "30". The polling loop
		// parses it back into a number.
		String loginTimeout = jdbcService.getLogin_Timeout() + "";
		EList<SubstitutionBinding> bindings = jdbcService.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : bindings) {
			String propName = substitutionBinding.getPropName();
			String temp = substitutionBinding.getTemplate();
			if (SmartmapperPackage.Literals.JDBC_SERVICE__JDBC_DRIVER_CLASS.getName().equals(temp)) {
				driverClass = ModelHelper.INSTANCE.getModulePropertyValue(jdbcService, propName);
			}
			if (SmartmapperPackage.Literals.JDBC_SERVICE__JDBC_URL_STRING.getName().equals(temp)) {
				url = ModelHelper.INSTANCE.getModulePropertyValue(jdbcService, propName);
			}
			if (SmartmapperPackage.Literals.JDBC_SERVICE__USER.getName().equals(temp)) {
				user = ModelHelper.INSTANCE.getModulePropertyValue(jdbcService, propName);
			}
			if (SmartmapperPackage.Literals.JDBC_SERVICE__PASSWORD.getName().equals(temp)) {
				password = ModelHelper.INSTANCE.getModulePropertyValue(jdbcService, propName);
				// A password taken from a module property is decrypted as well, unless the
				// property value is null.
				if (password != null) {
					password = EncryptionService.INSTANCE.getEncryptor().decrypt(password);
				}
			}
			if (SmartmapperPackage.Literals.JDBC_SERVICE__LOGIN_TIMEOUT.getName().equals(temp)) {
				loginTimeout = ModelHelper.INSTANCE.getModulePropertyValue(jdbcService, propName);
			}
		}
		connectionParameters.add(driverClass);
		connectionParameters.add(url);
		connectionParameters.add(user);
		connectionParameters.add(password);
		connectionParameters.add(loginTimeout);
		return connectionParameters;
	}

	/**
	 * Runs the connection attempt under a cancelable progress dialog and blocks until the loop
	 * ends. Afterwards passData holds either Boolean.TRUE or an exception, which can be a cancel,
	 * a timeout, a connect failure or a plain "fail to connect".
	 */
	private void connectWithProgress(JdbcService jdbcService) throws InvocationTargetException, InterruptedException {

		List<String> connectionParameters = readConnectionParams(jdbcService);
		final String driverClass = connectionParameters.get(0);
		final String url = connectionParameters.get(1);
		final String user = connectionParameters.get(2);
		final String password = connectionParameters.get(3);
		final String timeout = connectionParameters.get(4);

		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				monitor.beginTask("Begin...", IProgressMonitor.UNKNOWN);
				monitor.setTaskName("Connecting to database...");
				// The worker writes to the instance that was current when the task started. If the
				// loop later replaces passData because of a cancel or a timeout, a late result
				// lands in the abandoned instance and cannot overwrite the new outcome.
				final PassData current = passData;
				Thread thread = new Thread() {
					public void run() {
						// Checks for a cancel once before connecting, because the thread starts
						// only after a one-second delay.
						if (monitor.isCanceled()) {
							current.exception = new UserCancelException();
						} else {
							connect(driverClass, url, user, password, timeout, current);
						}
					}
				};

				// elapsed milliseconds; the connection thread starts after one second
				int t = 0;
				while (true) {

					if (monitor.isCanceled()) {
						// A fresh holder with a cancel marker replaces the shared one, so a worker
						// that finishes late cannot turn the cancel into a success.
						passData = new PassData();
						passData.exception = new UserCancelException();
						// Waits at most 5 ms for the worker and then interrupts it. If the worker
						// has not started yet, the join returns at once.
						thread.join(5L);
						thread.interrupt();
						break;
					}
					if (passData.data != null) {
						break;
					}
					if (passData.exception != null) {
						break;
					}
					// t grows by 10 on each pass, so it equals 1000 after 100 passes and the
					// thread starts exactly once. A cancel during the first second ends the loop
					// before the thread ever starts.
					if (t == 1000) {
						thread.start();
					}
					try {
						// Only a positive whole-number timeout in seconds sets a limit; 0 means no
						// limit. For example, "30" ends the wait once t passes 30000 ms, about 3000
						// ticks of 10 ms. A value that does not parse skips the limit, and the loop
						// then waits for a result, an error or a cancel.
						if (Integer.parseInt(timeout) > 0 && t > Integer.parseInt(timeout) * 1000) {
							thread.join(5L);
							thread.interrupt();
							passData = new PassData();
							passData.exception = new RuntimeException("timeout exception");
							break;
						}
					} catch (NumberFormatException e) {
					}
					// Checks again after the timeout test so that a result arriving during that
					// test ends the loop before the next sleep.
					if (passData.data != null) {
						break;
					}
					if (passData.exception != null) {
						break;
					}
					monitor.setTaskName("Connecting to database...");
					// Shows whole elapsed seconds, for example t = 2530 displays 2.
					monitor.subTask(NLS.bind("Elapsed times {0} secs.", t / 1000));
					monitor.worked(1);
					Thread.sleep(10L);

					t += 10;
				}
				monitor.done();
			}
		};
		// Runs the task outside the UI thread with a cancel button and blocks here until the task
		// finishes.
		new ProgressMonitorDialog(this.clientComposite.getShell()).run(true, true, op);
		// A run that ends with no exception and no true result, such as one where data is false,
		// becomes a generic failure. Callers then only need to check the exception.
		if (passData.exception == null && !Boolean.TRUE.equals(passData.data)) {
			passData.exception = new RuntimeException("fail to connect to database");
		}

	}

	/**
	 * Tests the connection first. On any failure it shows the error dialog, unless the user
	 * canceled, and stops. On success it reads the parameters again, takes the database type from
	 * the combo's current selection, and passes the schema sync to the connection tester.
	 */
	protected void synchSchema(final ERModel erModel, JdbcService jdbcService) throws Exception {
		connectWithProgress(jdbcService);
		Throwable t = passData.exception;
		// Cleared right away because t already holds any exception, so the sync below starts with
		// an empty holder.
		passData.clear();
		if (t != null) {
			if (!(t instanceof UserCancelException)) {
				ErrorDialog
						.openError(
								this.clientComposite.getShell(),
								"Occur error",
								null,
								new Status(4, "com.tibco.bw.sharedresource.smartmapper.design", "fail to connect to database", t));
			}
			return;
		}
		// Reads the parameters again because connectWithProgress kept its copies local. This
		// includes decrypting the password and substituting module property values.
		List<String> list = readConnectionParams(jdbcService);
		String driverClass = list.get(0);
		final String jdbc_URL_String = list.get(1);
		final String user = list.get(2);
		final String password = list.get(3);
		String timeout = list.get(4);

		// Gives null when nothing is selected in the combo. That value is passed on to the sync as
		// it is.
		Object databaseType = ((IStructuredSelection) database.getSelection()).getFirstElement();

		final JDBCService_ConnectionTester connectionTester = new JDBCService_ConnectionTester(driverClass, user, password,
				jdbc_URL_String, timeout);
		connectionTester.synchSchema(erModel, databaseType, this.clientComposite.getShell(), workingCopy, detailBlock);
	}

}
