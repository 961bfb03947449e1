/*
 * Shows the generated install and undo SQL for a PL/SQL API in a two-tab dialog and can run the
 * selected script against the database. The constructor builds the script generator.
 * createTabFolder fills both read-only tabs using the database and application versions read over
 * an APPS connection. buttonPressed sends Generate to generateScriptToFile and Execute to
 * executeScript. Execution asks for credentials once per distinct owner schema, runs that owner's
 * statements, then runs the plugin user's part; failures are gathered in errorMessage and shown
 * after the progress dialog ends.
 */
package com.tibco.bw.palette.oebs.design.dialog;

import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.conn.OracleEBSConnectionFactory;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.dao.OracleIREPDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.design.util.OracleEBSPLSQLAPIScriptGenerator;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.PLSQLAPI;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.security.AXSecurityException;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class ScriptDialog extends Dialog {
	/**
	 * Equals the JFace cancel id, so the base buttonPressed treats Close as cancel and closes the
	 * dialog; Generate and Execute use negative ids, which the base class ignores, so the dialog
	 * stays open after them.
	 */
	public final static int CLOSE_ID = 1;

	public final static int GENERATE_ID = -1;

	public final static int EXECUTE_ID = -2;

	/**
	 * Tab indices that match the order in which createTabFolder adds the tabs: the script tab
	 * first, the undo tab second.
	 */
	public static final int SCRIPT_SLECTED_ID = 0;

	public static final int UNDO_SELECTED_ID = 1;

	private TabFolder tabFolder;
	
	private PLSQLAPI apiInstance;

	private OracleEBSSharedResource sharedResource;

	private Connection appsConnection = null;

	private Connection pluginConnection = null;

	private OracleEBSPLSQLAPIScriptGenerator generator;

	private OEBSConnection oebsConnection;

	private ACTIVITY_TYPE activityType;

	/**
	 * Shared with the runnable in executeScript: holds one entry per failed statement and is
	 * replaced with an empty buffer at the start of each run.
	 */
	private StringBuffer errorMessage;
	
	/**
	 * Result of the last run, written inside the runnable and read after busyWait.run returns.
	 */
	private boolean executeFlag;

	public ScriptDialog(OEBSConnection oebsConnection, PLSQLAPI apiInstance,OracleEBSSharedResource sharedResource,
			ACTIVITY_TYPE activityType) {
		super(Display.getCurrent().getActiveShell());
		this.oebsConnection = oebsConnection;
		this.apiInstance = apiInstance;
		this.sharedResource = sharedResource;
		this.activityType = activityType;
		initGenerator();
	}

	private void initGenerator() {
		generator = new OracleEBSPLSQLAPIScriptGenerator(apiInstance,sharedResource);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.
	 * widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText(Messages.GENERATE_EXECUTE_SQL);
		// An AXSecurityException or a SQLException is shown in a message box.
		// The dialog still opens with whatever tabs were built before the failure.
		try {
			createTabFolder(composite);
		}
		catch (AXSecurityException e) {
			e.printStackTrace();
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
		}
		catch (SQLException e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
		}
		composite.pack();

		return composite;
	}

	private void createTabFolder(Composite composite) throws AXSecurityException,
			SQLException {
		composite.setLayout(new FillLayout());
		tabFolder = new TabFolder(composite, SWT.NONE);
		TabItem scriptItem = new TabItem(tabFolder, SWT.NONE);
		scriptItem.setText("SQL Script");
		Composite scriptComposite = new Composite(tabFolder, SWT.NULL);
		scriptComposite.setLayout(new FillLayout());
		Text scriptArea = new Text(scriptComposite, SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.BORDER);
		// The APPS connection is only needed to read the two version strings passed to the
		// generator, and it is released in the finally block even when generation throws.
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		try {
			OracleDAO daoForAPPS = daoHelper.getDaoForAPPS(activityType);
			String doScript = generator.getGeneratingDoScripts(daoForAPPS.getDatabaseProductVersion(), daoForAPPS.getAppVersion()).toString();
			scriptArea.setText(doScript);
			scriptArea.setEditable(false);
			scriptItem.setControl(scriptComposite);
			TabItem undoItem = new TabItem(tabFolder, SWT.NONE);
			undoItem.setText("Undo SQL Script");
			Composite undoComposite = new Composite(tabFolder, SWT.NULL);
			undoComposite.setLayout(new FillLayout());
			Text undoArea = new Text(undoComposite, SWT.H_SCROLL | SWT.V_SCROLL
					| SWT.BORDER);
			String undoScript = generator.getGeneratingUndoScripts(daoForAPPS.getDatabaseProductVersion(), daoForAPPS.getAppVersion()).toString();
			undoArea.setText(undoScript);
			undoArea.setEditable(false);
			undoItem.setControl(undoComposite);
		}
		finally {
			daoHelper.releaseConnection();
		}
	}

	@Override
	protected void initializeBounds() {
		// Buttons are added here with super.createButton, which bypasses the override below that
		// returns null; the default button bar therefore gets no OK or Cancel.
		super.createButton((Composite) getButtonBar(), CLOSE_ID, "Close",
				false);
		super.createButton((Composite) getButtonBar(), GENERATE_ID, "Generate",
				false);

		super.initializeBounds();
	}

	@Override
	protected void buttonPressed(int buttonId) {
		if (buttonId == GENERATE_ID) {
			try {
				generateScriptToFile();
			}
			catch (AXSecurityException e) {
				e.printStackTrace();
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			}
			catch (SQLException e) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			}
		}
		if (buttonId == EXECUTE_ID) {
			// Passes the current tab index, so the script that runs is the one the user is
			// viewing.
			boolean result = executeScript(getSelectedTabIndex());
			if(result){
				MessageDialog.openInformation(Display.getCurrent().getActiveShell(),
						Messages.INFORMATION_MESSAGE_TITLE, Messages.EXECUTE_SUCCESSFUL);
			}
		}
		super.buttonPressed(buttonId);
	}
	
	/**
	 * The runnable runs in the UI thread, because it opens credential prompts, and is cancelable.
	 * Its outcome is stored in executeFlag because the anonymous class cannot assign a local
	 * variable. A tab index other than 0 or 1 runs nothing.
	 */
	public boolean executeScript(final int selectedIndex) {
		ProgressMonitorDialog busyWait = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
		executeFlag = false;
		errorMessage = new StringBuffer();
		try {
			busyWait.run(false, true,
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor) {
							if (selectedIndex == SCRIPT_SLECTED_ID) {
								executeFlag = doScritpt();
							}
							else if (selectedIndex == UNDO_SELECTED_ID) {
								executeFlag = undoScript();
							}
						}
					});
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			errorMessage.append(String.valueOf(e.getCause()));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
				
		// The error box appears only when the run failed and something was recorded; if a
		// credential prompt is cancelled before any statement fails, the run returns false with an
		// empty buffer and no box appears.
		if (!executeFlag && errorMessage != null 
				&& !"".equals(errorMessage.toString())) {
			MessageDialog.openError(Display
					.getCurrent().getActiveShell(), Messages.ERROR_MESSAGE_TITLE,
					errorMessage.toString());
		}
		return executeFlag;
	}

	private boolean doScritpt() {
		// Statements keep running after a failure so that every error for every owner is reported
		// in one message; flag only records that at least one statement failed.
		boolean flag = true;
		errorMessage = new StringBuffer();
		for (String owner : getAllOwners()) {
			Connection conn = getConnectionBySchema(owner);
			// A cancelled prompt or failed login stops the whole run here, skipping the remaining
			// owners and the plugin-user step.
			if (conn == null) {
				return false;
			}
			OracleDAO dao = getDAOByOwner(conn);
			// split drops trailing empty strings, so a script "S1;S2;" yields exactly the two
			// statements S1 and S2.
			String[] expression = generator.getJavaExecutableSQLScript(owner).toString().split(
					";");
			for (String sql : expression) {
				try {
					dao.execute(sql);
				}
				catch (SQLException e) {
					errorMessage.append("Exception: " + '\"' + e.getMessage() +'\"'  + " occurred when executed " + '\"' + sql + '\"' + "\n\n");
					flag = false;
				}
			}
			colseConnection(conn);
		}
		String expression = generator.getJavaExecutableSQLScript(getUser()).toString();
		// The plugin-user call is placed before && flag so it still runs when an owner's
		// statements have already failed.
		flag = executeTheExpressionInDBAsPluginUser(expression) && flag;
		return flag;
	}

	private boolean undoScript() {
		boolean flag = true;
		errorMessage = new StringBuffer();
		// Mirrors doScritpt, but runs each owner's undo script and then the plugin user's undo
		// script.
		for (String owner : getAllOwners()) {
			Connection conn = getConnectionBySchema(owner);
			if (conn == null) {
				return false;
			}
			OracleDAO dao = getDAOByOwner(conn);
			String expression = generator.getJavaExecutableUndoSQLScript(owner).toString();
			String[] args = expression.split(";");
			for (String sql : args) {
				try {
					dao.execute(sql);
				}
				catch (SQLException e) {
					errorMessage.append("Exception: " + '\"' + e.getMessage() +'\"'  + " occurred when execute " + '\"' + sql + '\"' + "\n\n");
					flag = false;
				}
			}
			colseConnection(conn);
		}
		String expression = generator.getJavaExecutableUndoSQLScript(getUser()).toString();
		flag = executeTheExpressionInDBAsPluginUser(expression) && flag;
		return flag;
	}

	/**
	 * Runs each semicolon-separated statement on the connection returned by getPluginConnection(),
	 * which a subclass can override, and appends each failure to errorMessage without stopping.
	 */
	protected boolean executeTheExpressionInDBAsPluginUser(String expression) {
		Connection pluginConnection = getPluginConnection();
		OracleDAO dao = getDAOByOwner(pluginConnection);
		String[] args = expression.split(";");
		boolean flag = true;
		for (String sql : args) {
			try {
				dao.execute(sql);
			}
			catch (SQLException e) {
				errorMessage.append("Exception: " + '\"' + e.getMessage().trim() +'\"'  + " occurred when execute " + '\"' + sql + '\"' + "\n\n");
				flag = false;
			}
		}
		
		return flag;
	}

	private OracleDAO getDAOByOwner(Connection conn) {
		return new OracleIREPDAO(conn);
	}
	

	public Connection getAppsConnection() {
		return null;
	}

	public Connection getPluginConnection() {
		return null;
	}

	/**
	 * Owner name whose generated statements run over the plugin connection after the owner schemas
	 * have been handled.
	 */
	public String getUser() {
		return sharedResource.getPluginUserName();
	}


	/**
	 * Asks for a user name and a password in two prompts labelled with the schema, then connects
	 * with the shared resource's URL and login timeout; cancelling either prompt, or a failed
	 * login (also shown in a message box), returns null.
	 */
	public Connection getConnectionBySchema(String schema) {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
		.getShell();
		String username = null;
		InputDialog usernameInputDialog = new InputDialog(shell,Messages.ENTER_USER_NAME,Messages.ENTER_USER_NAME + schema,null,null);
		if (usernameInputDialog.open() == InputDialog.OK ) {
			 username = usernameInputDialog.getValue();
		}
		String password = null;
		InputDialog passwordInputDialog = new InputDialog(shell,Messages.ENTER_USER_PWD,Messages.ENTER_USER_PWD + schema,null,null);
		if (passwordInputDialog.open() == InputDialog.OK ) {
			password = passwordInputDialog.getValue();
		}
		if ((username != null) && (password != null)) {
			String url = sharedResource.getUrl();
			int timeout = sharedResource.getLoginTimeout();
			try {
				Connection conn = OracleEBSConnectionFactory.getConnection(url,
						username, password, timeout);
				return conn;
			}
			catch (SQLException e) {
				MessageDialog.openError(Display.getCurrent().getActiveShell(),
						Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			}
		}
		return null;
	}

	private void generateScriptToFile() throws AXSecurityException,
			SQLException {
		// Reads the database product version and application version over an APPS connection and
		// passes them to the generator's generateScript; the connection is released in finally
		// whether or not that call throws.
		DaoHelperInDesign daoHelper = new DaoHelperInDesign(oebsConnection);
		try {
			OracleDAO daoForAPPS = daoHelper.getDaoForAPPS(activityType);
			generator.generateScript(daoForAPPS.getDatabaseProductVersion(), daoForAPPS.getAppVersion());
		}
		finally {
			daoHelper.releaseConnection();
		}
	}

	/*
	 * Suppresses the default button creation; the dialog's own buttons are
	 * added in initializeBounds().
	 */
	@Override
	protected Button createButton(Composite parent, int id, String label,
			boolean defaultButton) {
		return null;
	}

	@Override
	protected Point getInitialSize() {
		return new Point(500, 600);
	}

	/**
	 * SWT returns -1 when no tab is selected, and executeScript then runs nothing.
	 */
	public int getSelectedTabIndex() {
		return tabFolder.getSelectionIndex();
	}


	/**
	 * Collects the owner of every prerequisite procedure and then of the main procedure, keeping
	 * first-seen order without duplicates; prerequisite owners A, A and main owner B give [A, B],
	 * so the user is prompted for two logins.
	 */
	private List<String> getAllOwners() {
		List<String> owners = new ArrayList<String>();
		List<Procedure> list = new ArrayList<Procedure>();
		list.addAll(apiInstance.getPrerequisiteAPI());
		list.add(apiInstance.getPlsqlAPI());
		for(Procedure p:list){
			if(!owners.contains(p.getOwner())){
				owners.add(p.getOwner());
			}
		}
		return owners;
	}

	/**
	 * A close failure is swallowed, so closing never interrupts the loop over owners.
	 */
	public void colseConnection(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			}
			catch (SQLException e) {
				conn = null;
			}
		}
	}

}
