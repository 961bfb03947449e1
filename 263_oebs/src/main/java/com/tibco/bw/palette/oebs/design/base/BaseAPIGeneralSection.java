/*
 * Builds the common general property section for activities that call a stored procedure API. It
 * lays out fields for the shared connection, the API package and procedure, an optional wrapper
 * package and procedure, a timeout and a parameter-details checkbox, and keeps these widgets in
 * step with the BaseAPI model. A pick follows one path: test the shared connection, ask for a name
 * in an input dialog, check it against the database through PackageDialog or ProcedureDialog, let
 * the user choose, write the choice into baseAPIModel inside a RecordingCommand, then refresh the
 * text boxes with updateUIFromModel. The validators run DAO lookups inside progress dialogs and
 * hand their answer back through the shared flag field. Subclasses name their ACTIVITY_TYPE, set
 * baseAPIModel and create the wrapper widgets before any refresh runs.
 */
package com.tibco.bw.palette.oebs.design.base;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.dao.OracleIREPDAO;
import com.tibco.bw.palette.oebs.design.Messages;
import com.tibco.bw.palette.oebs.design.Utils;
import com.tibco.bw.palette.oebs.design.dialog.OEBSInputDIalog;
import com.tibco.bw.palette.oebs.design.dialog.PackageDialog;
import com.tibco.bw.palette.oebs.design.dialog.ProcedureDialog;
import com.tibco.bw.palette.oebs.design.dialog.ScriptDialog;
import com.tibco.bw.palette.oebs.design.helper.SharedResourceConnection;
import com.tibco.bw.palette.oebs.design.util.DaoHelperInDesign;
import com.tibco.bw.palette.oebs.design.util.OEBSConnectionResolveUtil;
import com.tibco.bw.palette.oebs.design.util.OracleEBSPLSQLAPIUtilInDesign;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.bw.palette.oebs.metadata.PLSQLAPI;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.BaseAPI;
import com.tibco.bw.palette.oebs.model.oebs.BasePrerequisiteProcedure;
import com.tibco.bw.palette.oebs.utils.MetadataSwitcher;
import com.tibco.bw.sharedresource.oebs.helper.ConnectionTest;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

/**
 * Abstract base for the section. Subclasses call the create* builders to lay out their form and
 * supply getActivityType; the listeners and validators here then read those widgets and
 * baseAPIModel.
 */
@SuppressWarnings("restriction")
public abstract class BaseAPIGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Passed to createPropertyField as the property type of the shared connection field.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/oebs", "OEBSConnection");

	/**
	 * Shared connection property picker; properties created from it get the default prefix oebs.
	 */
	protected PropertyField sharedconnection;

	/**
	 * Read-only; only updateUIFromModel fills it from the model. A left click on it starts the
	 * same package search as packageSelect.
	 */
	protected Text apipackagename;

	protected Button packageSelect;

	protected Text apiprocedurename;

	protected Button procedureSelect;

	/**
	 * Binding field that wraps callproceduretimeout as an integer-typed value.
	 */
	protected AttributeBindingField callproceduretimeoutABF;

	protected Spinner callproceduretimeout;

	protected Button showparameterdetails;

	protected Text wrapperpackagename;

	protected Button wrapperPackageSelect;

	protected Text wrapperprocedurename;

	protected Button wrapperProcedureSelect;

	protected Button generateAndExecuteSQLScript;

	/**
	 * Activity model being edited. It is the source for every refresh, and every write to it in
	 * this class runs inside a RecordingCommand on its editing domain.
	 */
	protected BaseAPI baseAPIModel;

	protected String ErorrMessage;

	/**
	 * Result of the last connection test. It is a field because the anonymous progress runnable
	 * sets it and testOEBSConnection reads it after run returns.
	 */
	protected boolean pastTestConnection;
	/**
	 * Holds the wrapper need of the last procedure picked, as computed by
	 * OracleEBSPLSQLAPIUtilInDesign.needWrap. updateAPIArgumentsInModel copies it into the model,
	 * and a package search clears it.
	 */
	boolean hasWrapper = false;

	/**
	 * Filled by loadSharedResorece just before a ScriptDialog is opened.
	 */
	protected OracleEBSSharedResource sharedResource;
	
	/**
	 * Rebuilt from the model by loadAPIInstance each time the script button passes its checks;
	 * until then it is an empty PLSQLAPI.
	 */
	protected PLSQLAPI apiInstance = new PLSQLAPI();

	/**
	 * Kept so that setVisibleForWrapper can hide and exclude the wrapper package row.
	 */
	private Label wrapperPackageLabel;

	/**
	 * Kept so that setVisibleForWrapper can hide and exclude the wrapper procedure row.
	 */
	private Label wrapperProcedureLabel;

	/**
	 * Active shell captured when the section is constructed. Display.getCurrent() returns null off
	 * the UI thread, so construction must happen on that thread. The wrapper flows use this shell
	 * as the parent of their dialogs.
	 */
	public Shell shell = Display.getCurrent().getActiveShell();
	/**
	 * Turns a chosen Procedure into the APIArguments that are stored in the model.
	 */
	private MetadataSwitcher switcher = new MetadataSwitcher();

	/**
	 * Maps null to the empty string so that text boxes and the equals checks below never receive
	 * null.
	 */
	private String getContent(String content) {
		if (content == null) {
			return "";
		}
		return content;
	}

	/**
	 * Adds the required connection label and a property field typed by SHAREDRESOURCE_QNAME.
	 */
	protected void createSharedResourceField(Composite parent) {
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.ORACLEAPI_SHAREDCONNECTION, true);

		sharedconnection = BWFieldFactory.getInstance()
				.createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
		sharedconnection.setDefaultPropertyPrefix("oebs");
	}

	protected void createShowParameterdetailsCheckBox(Composite parent) {
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.ORACLEAPI_SHOWPARAMETERDETAILS, false);
		
		showparameterdetails = BWFieldFactory.getInstance()
				.createCheckBox(parent);
	}

	/**
	 * Creates the spinner before its label, then wraps it in an integer attribute binding field so
	 * that the timeout can be bound rather than only typed in.
	 */
	protected void createProcedureTimeoutText(Composite parent) {
		callproceduretimeout = BWFieldFactory.getInstance().createSpinner(
				parent, 2, SWT.BORDER);
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.ORACLEAPI_CALLPROCEDURETIMEOUT, false);

		callproceduretimeoutABF = BWFieldFactory.getInstance()
				.createAttributeBindingField(parent, callproceduretimeout,
						PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

	}

	/**
	 * Adds the script button. A click runs every check in beforeGenerateScript; only if all of
	 * them pass does it refresh apiInstance from the model and sharedResource from the connection,
	 * then open ScriptDialog. The refresh must come first because the dialog is built from those
	 * two fields.
	 */
	protected void createGenerateScriptButton(Composite parent) {
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.GENERATE_EXECUTE_SQL, false);
		generateAndExecuteSQLScript = BWFieldFactory.getInstance()
				.createButton(parent, Messages.GENERATE_EXECUTE_SQL_BTN,
						Messages.GENERATE_EXECUTE_SQL_BTN, null);
		generateAndExecuteSQLScript.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						if (!beforeGenerateScript()) {
							return;
						}
						loadAPIInstance();
						loadSharedResorece();
						ScriptDialog dialog = new ScriptDialog(
								getOEBSConnection(), apiInstance, sharedResource, getActivityType());
						dialog.open();
					}
				});
	}

	/**
	 * Runs the checks in order: the API, then the wrapper only when the model has hasWrapper set,
	 * then the prerequisites. The first failure stops the chain, and each check shows its own
	 * error. Example: with hasWrapper false and an empty prerequisite list, validateAPIInfo alone
	 * decides the result.
	 */
	protected boolean beforeGenerateScript() {
		if (!validateAPIInfo()) {
			return false;
		}
		if (baseAPIModel.isHasWrapper() && !validateWrapperInfo()) {
			return false;
		}
		if (!validatePrerequisiteInfo()) {
			return false;
		}
		return true;
	}

	/**
	 * Adds four empty buttons to parent and hides them. setVisible leaves their layout data
	 * untouched, so under a GridLayout they still take up four cells in the parent's grid.
	 */
	protected void createUnvissibelField(Composite parent) {

		Button button1 = BWFieldFactory.getInstance().createButton(parent, "",
				"", null);
		Button button2 = BWFieldFactory.getInstance().createButton(parent, "",
				"", null);
		Button button3 = BWFieldFactory.getInstance().createButton(parent, "",
				"", null);
		Button button4 = BWFieldFactory.getInstance().createButton(parent, "",
				"", null);

		button1.setVisible(false);
		button2.setVisible(false);
		button3.setVisible(false);
		button4.setVisible(false);
	}

	/**
	 * Activity type reported by each subclass. It selects the DAO for the API checks and is passed
	 * to the package, procedure and script dialogs. The wrapper and prerequisite lookups use
	 * getBackType instead.
	 */
	protected abstract ACTIVITY_TYPE getActivityType();

	/**
	 * Adds a label and a two-column composite holding the read-only text box and the search
	 * button. A left click on the text and a click on the button start the same flow; each
	 * registration gets its own PackageListener, and so its own selectedPackage.
	 */
	protected void createAPIPackageTextWithButton(Composite parent) {
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.ORACLEAPI_APIPACKAGENAME, true);
		Composite packageComp = BWFieldFactory.getInstance().createComposite(
				parent, 2);

		apipackagename = BWFieldFactory.getInstance()
				.createTextBox(packageComp);
		apipackagename.setEditable(false);
		apipackagename.addMouseListener(new PackageListener());

		packageSelect = BWFieldFactory.getInstance().createButton(packageComp,
				Messages.SEARCH_PACKAGE, Messages.SEARCH_PACKAGE, null);
		packageSelect.addSelectionListener(new PackageListener());
	}

	/**
	 * Stores the label, and the text box's parent composite is what setVisibleForWrapper hides.
	 * This builder must therefore run before the first updateUIFromModel, which touches both.
	 */
	protected void createWrapperAPIProcedureTextWithButton(Composite parent) {
		wrapperProcedureLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.ORACLEAPI_WRAPPERPROCEDURENAME, true);
		Composite comp = BWFieldFactory.getInstance().createComposite(
				parent, 2);

		wrapperprocedurename = BWFieldFactory.getInstance().createTextBox(comp);
		wrapperprocedurename.setEditable(false);
		wrapperprocedurename.addMouseListener(new WrapperProcedureListener());

		wrapperProcedureSelect = BWFieldFactory.getInstance().createButton(comp,
				Messages.SEARCH_PROCEDURE, Messages.SEARCH_PROCEDURE, null);
		wrapperProcedureSelect.addSelectionListener(new WrapperProcedureListener());
	}

	/**
	 * Same layout as the wrapper procedure row. The label and the text's parent composite are
	 * later hidden or shown together by setVisibleForWrapper.
	 */
	protected void createWrapperAPIPackageTextWithButton(Composite parent) {
		wrapperPackageLabel = BWFieldFactory.getInstance().createLabel(parent,
				Messages.ORACLEAPI_WRAPPERPACKAGENAME, true);
		Composite comp = BWFieldFactory.getInstance().createComposite(
				parent, 2);

		wrapperpackagename = BWFieldFactory.getInstance().createTextBox(comp);
		wrapperpackagename.setEditable(false);
		wrapperpackagename.addMouseListener(new WrapperPackageListener());

		wrapperPackageSelect = BWFieldFactory.getInstance().createButton(comp,
				Messages.SEARCH_PACKAGE, Messages.SEARCH_PACKAGE, null);
		wrapperPackageSelect.addSelectionListener(new WrapperPackageListener());
	}

	/**
	 * Procedure row for the API. Both the text click and the button go through ProcedureListener,
	 * which requires a valid API package first.
	 */
	protected void createAPIProcedureTextWithButton(Composite parent) {
		BWFieldFactory.getInstance().createLabel(parent,
				Messages.ORACLEAPI_APIPROCEDURENAME, true);
		Composite comp = BWFieldFactory.getInstance().createComposite(parent,
				2);

		apiprocedurename = BWFieldFactory.getInstance().createTextBox(comp);
		apiprocedurename.setEditable(false);
		apiprocedurename.addMouseListener(new ProcedureListener());

		procedureSelect = BWFieldFactory.getInstance().createButton(comp,
				Messages.SEARCH_PROCEDURE, Messages.SEARCH_PROCEDURE, null);
		procedureSelect.addSelectionListener(new ProcedureListener());
	}
	
	/**
	 * Resolves the model's shared connection to a connection, then to its shared resource bean. It
	 * is resolved afresh on each call, so the owner and the script always follow the connection
	 * currently chosen.
	 */
	private OracleEBSSharedResource getSharedResource() {
		OEBSConnection connection = new SharedResourceConnection()
		.getCurrentConnectionFromSharedResource(baseAPIModel.getSharedConnection(), baseAPIModel);
		return Utils.getOracleEBSSharedResourceByConnection(connection);
	}
	
	/**
	 * Resolved anew on each call from the model's shared connection. validateSharedResourceInfo
	 * treats a null result as a missing resource.
	 */
	protected OEBSConnection getOEBSConnection() {
		OEBSConnection oebsConnection = new SharedResourceConnection()
				.getCurrentConnectionFromSharedResource(
						baseAPIModel.getSharedConnection(), baseAPIModel);
		return oebsConnection;
	}
	

	/**
	 * Handles both a mouse-down on the API package text box and a click on its search button.
	 */
	private class PackageListener extends MouseAdapter implements
			SelectionListener {
		/**
		 * Package chosen in the last PackageDialog; updateAPIModel reads it inside its command.
		 */
		private String selectedPackage;

		public void mouseDown(MouseEvent e) {
			// Only mouse button 1, the primary button, starts the search.
			if (1 == e.button) {
				packageNameOnEvent(e);
			}
		}

		public void widgetSelected(SelectionEvent e) {
			packageNameOnEvent(e);
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}

		/**
		 * Steps in order: connection test, an input dialog seeded with the current name, a
		 * validity check through PackageDialog, then the pick list. The finally block refreshes
		 * from the model on every exit, including cancels and errors, so the box never keeps
		 * partial text.
		 */
		private void packageNameOnEvent(TypedEvent e) {
			try {
				if (!validateSharedResourceInfo()) {
					return;
				}
				String packageName = getContent(apipackagename.getText());
				String packageInput = showInputDialog(Display.getCurrent()
						.getActiveShell(), Messages.INPUT_MESSAGE_TITLE,
						Messages.PLS_INPUT_PACKAGE_NAME,packageName);
				// Null means the input dialog was cancelled. An empty entry comes back as the
				// empty string and goes on to the check.
				if (packageInput == null) {
					return;
				}
				PackageDialog packageDialog = new PackageDialog(
						getOEBSConnection(), packageInput, getOwnerName(),
						getActivityType());
				// Cleared as soon as a package search gets past the input dialog, even if the user
				// later cancels the pick list.
				hasWrapper = false;
				try {
					// An invalid result ends quietly when the dialog reports that it was
					// cancelled; otherwise the package-name information message is shown.
					if (!packageDialog.isValidPackageName()) {
						if(packageDialog.isCanceled())
						{
							return;
						}
						MessageDialog
								.openInformation(Display.getCurrent()
										.getActiveShell(),
										Messages.INFORMATION_MESSAGE_TITLE,
										Messages.PACKAGENAME_ERRORMESSAGE);
						return;
					}
				} catch (SQLException ex) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							Messages.ERROR_MESSAGE_TITLE, ex.getMessage());
					return;
				}
				selectedPackage = packageDialog.showpackageDialog();
				// A null or empty pick leaves the model as it was.
				if (selectedPackage != null && !"".equals(selectedPackage)) {
					updateAPIModel();
				}
			} finally {
				updateUIFromModel();
			}
		}

		/**
		 * Update remote API information;
		 */
		public void updateAPIModel() {
			// A new package makes everything that depends on it stale. The command therefore sets
			// the owner and package and clears the procedure, the arguments, the wrapper flag and
			// every wrapper field, all in one RecordingCommand so that a single undo restores
			// them.
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(baseAPIModel);
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					baseAPIModel.setApiOwnerName(getOwnerName());
					baseAPIModel.setApiPackageName(selectedPackage);
					baseAPIModel.setApiProcedureName(null);
					baseAPIModel.setApiArgumentsRef(null);
					baseAPIModel.setHasWrapper(false);
					baseAPIModel.setWrapperPackageName(null);
					baseAPIModel.setWrapperProcedureName(null);
					baseAPIModel.setWrapperAPIArgumentsRef(null);
				}
			};
			// Executing through the domain's command stack is what records the change for undo and
			// permits the write under the transactional editing domain.
			ed.getCommandStack().execute(cmd);
		}
	}

	/**
	 * Handles a mouse-down on the wrapper package text and a click on its search button.
	 */
	public class WrapperPackageListener extends MouseAdapter implements
			SelectionListener {
		private String selectedWrapperPackage;

		public void mouseDown(MouseEvent e) {
			if (1 == e.button) {
				wrapperPackageNameOnEvent(e);
			}
		}

		public void widgetSelected(SelectionEvent e) {
			wrapperPackageNameOnEvent(e);
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}

		/**
		 * A wrapper package can only be searched once the API package text names a package that
		 * exists for the owner under the subclass activity type. PackageDialog then receives both
		 * the API package and the wrapper name that was entered.
		 */
		private void wrapperPackageNameOnEvent(TypedEvent e) {
			try {
				if (!validateSharedResourceInfo()) {
					return;
				}
				// Reads the API package, not the wrapper package, because that is the precondition
				// checked next.
				String packageName = getContent(apipackagename.getText());
				if (!validateAPIPackageName(packageName, getOwnerName(),getActivityType())) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							Messages.ERROR_MESSAGE_TITLE,
							Messages.PACKAGE_NAME_ERORR_MSG);
					return;
				}
				String wrapperPackageName = getContent(wrapperpackagename.getText());
				String wrapperPackageInput = showInputDialog(Display
						.getCurrent().getActiveShell(),
						Messages.INPUT_MESSAGE_TITLE,
						Messages.PLS_INPUT_WRAPPER_PACKAGE_NAME,wrapperPackageName);
				if (wrapperPackageInput == null) {
					return;
				}
				PackageDialog wrapperPackageDialog = new PackageDialog(
						getOEBSConnection(), packageName,
						wrapperPackageInput, getOwnerName(),getActivityType());
				try {

					if (!wrapperPackageDialog.isValidPackageName()) {
						// As in the API flow, a cancelled check ends quietly and an invalid name
						// shows the wrapper information message.
						if(wrapperPackageDialog.isCanceled())
						{
							return;
						}
						MessageDialog
								.openInformation(shell,
										Messages.INFORMATION_MESSAGE_TITLE,
										Messages.EXECUTE_WRAPPER_INFO);
						return;
					}
				} catch (SQLException ex) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							Messages.ERROR_MESSAGE_TITLE, ex.getMessage());
					return;
				}
				selectedWrapperPackage = wrapperPackageDialog
						.showpackageDialog();
				// Only a non-empty pick changes the model; the finally block refreshes the boxes
				// either way.
				if (selectedWrapperPackage != null
						&& !"".equals(selectedWrapperPackage)) {
					updateAPIModel();

				}
			} finally {
				updateUIFromModel();
			}
		}

		/**
		 * Update remote API information;
		 */
		public void updateAPIModel() {
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(baseAPIModel);
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					// Sets the new wrapper package and clears the wrapper procedure chosen under
					// the old one. Wrapper arguments and the API fields are left unchanged.
					baseAPIModel.setWrapperPackageName(selectedWrapperPackage);
					baseAPIModel.setWrapperProcedureName(null);
				}
			};
			ed.getCommandStack().execute(cmd);
		}
	}

	/**
	 * Handles a mouse-down on the wrapper procedure text and a click on its search button.
	 */
	private class WrapperProcedureListener extends MouseAdapter implements
			SelectionListener {
		public void mouseDown(MouseEvent e) {
			if (1 == e.button) {
				wrapperProcedureOnEvent(e);
			}
		}

		public void widgetSelected(SelectionEvent e) {
			wrapperProcedureOnEvent(e);
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}

		/**
		 * Checks the wrapper package with getBackType rather than the subclass type, and blanks
		 * the wrapper procedure box on failure. ProcedureDialog is then built with the subclass
		 * type and is passed 2, where the API procedure flow passes 1.
		 */
		private void wrapperProcedureOnEvent(TypedEvent e) {
			try {
				if (!validateSharedResourceInfo()) {
					return;
				}
				String wrapperapiPackageName = getContent(wrapperpackagename.getText());
				String wrapperapiProcedureName = getContent(wrapperprocedurename.getText());

				if (!validateAPIPackageName(wrapperapiPackageName, getOwnerName(), getBackType())) {
					MessageDialog.openError(shell, Messages.ERROR_MESSAGE_TITLE,
							Messages.WRAPPER_PACKAGE_NAME_ERORR_MSG);
					wrapperprocedurename.setText("");
					return;
				}
				String wrapperProcedureInput = showInputDialog(Display
						.getCurrent().getActiveShell(),
						Messages.INPUT_MESSAGE_TITLE,
						Messages.PLS_INPUT_WRAPPER_PROCEDURE_NAME,wrapperapiProcedureName);
				if (wrapperProcedureInput == null) {
					return;
				}
				ProcedureDialog procedureDialog = new ProcedureDialog(
						getOEBSConnection(), wrapperapiPackageName,
						wrapperProcedureInput, getOwnerName(),
						2, getActivityType());
				try {
					if (!procedureDialog.isValidProcedureName()) {
						MessageDialog
								.openInformation(shell,
										Messages.INFORMATION_MESSAGE_TITLE,
										Messages.EXECUTE_WRAPPER_INFO);
						return;
					}
				} catch (SQLException ex) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							Messages.ERROR_MESSAGE_TITLE, ex.getMessage());
					return;
				}

				// On a pick, the box is set directly, the model is written, and the view is
				// refreshed; the finally block refreshes again on every exit.
				Procedure procedure = procedureDialog.showProcedureDialog();

				if (procedure != null) {
					String procedureName = procedure.getName();
					updateTextBox(procedureName, wrapperprocedurename);
					updateWrapperAPIArgumentsInModel(procedure);
					updateUIFromModel();
				}
			} finally {
				updateUIFromModel();
			}
		}

		/**
		 * Update wrapper API information:
		 */
		@SuppressWarnings({ "nls" })
		private void updateWrapperAPIArgumentsInModel(final Procedure procedure) {
			// Arguments are named package.displayName; for example, package PKG with display name
			// PROC gives PKG.PROC. They are built outside the command, which then only assigns the
			// name and arguments.
			String apiArgumentName = procedure.getPackageName() + "."
					+ procedure.getDisplayName();
			final APIArguments wrapperApiArguments = switcher
					.getAPIArgumentsListFromProcedure(apiArgumentName,
							procedure);
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(baseAPIModel);
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					baseAPIModel.setWrapperProcedureName(procedure.getName());
					baseAPIModel
							.setWrapperAPIArgumentsRef(wrapperApiArguments);
				}
			};
			ed.getCommandStack().execute(cmd);
		}
	}

	/**
	 * Handles a mouse-down on the API procedure text and a click on its search button.
	 */
	private class ProcedureListener extends MouseAdapter implements
			SelectionListener {
		public void mouseDown(MouseEvent e) {
			if (1 == e.button) {
				procedureOnEvent(e);
			}
		}

		public void widgetSelected(SelectionEvent e) {
			procedureOnEvent(e);
		}

		public void widgetDefaultSelected(SelectionEvent e) {
		}

		@SuppressWarnings("nls")
		private void procedureOnEvent(TypedEvent e) {
			try {
				String packageName = getContent(
				apipackagename.getText());
				String sourceProcedureName = getContent(apiprocedurename.getText());
				if (!validateSharedResourceInfo()) {
					return;
				}

				if (!validateAPIPackageName(packageName, getOwnerName(),getActivityType())) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							Messages.ERROR_MESSAGE_TITLE,
							Messages.PACKAGE_NAME_ERORR_MSG);
					return;
				}
				String procedureInput = showInputDialog(Display.getCurrent()
						.getActiveShell(), Messages.INPUT_MESSAGE_TITLE,
						Messages.PLS_INPUT_PROCEDURE_NAME,sourceProcedureName);
				if (procedureInput == null) {
					return;
				}

				ProcedureDialog procedureDialog = new ProcedureDialog(
						getOEBSConnection(), packageName, procedureInput,
						getOwnerName(), 1, getActivityType());
				try {
					if (!procedureDialog.isValidProcedureName()) {
						MessageDialog
								.openInformation(Display.getCurrent()
										.getActiveShell(),
										Messages.INFORMATION_MESSAGE_TITLE,
										Messages.PROCEDURENAME_ERRORMESSAGE);
						return;
					}
				} catch (SQLException ex) {
					MessageDialog.openError(Display.getCurrent().getActiveShell(),
							Messages.ERROR_MESSAGE_TITLE, ex.getMessage());
					return;
				}

				Procedure procedure = procedureDialog.showProcedureDialog();

				if (procedure != null) {
					// Must be set before updateAPIArgumentsInModel, whose command copies this
					// field into the model.
					hasWrapper = OracleEBSPLSQLAPIUtilInDesign.needWrap(procedure);
					updateAPIArgumentsInModel(procedure);
				}
			} finally {
				updateUIFromModel();
			}
		}

		/**
		 * Update API Information;
		 */
		@SuppressWarnings({ "nls" })
		private void updateAPIArgumentsInModel(final Procedure procedure) {

			// Values come from the chosen procedure, not the text boxes. The owner stored is the
			// procedure's own, and validateAPIInfo later requires it to equal the shared
			// resource's apps user name.
			final String packageName = procedure.getPackageName();
			final String procedureName = procedure.getName();
			final String owner = procedure.getOwner();
			// Shows the name at once; the refresh in the finally block reads the same name back
			// from the model.
			updateTextBox(procedureName, apiprocedurename);

			String apiArgumentName = procedure.getPackageName() + "."
					+ procedure.getDisplayName();

			final APIArguments apiArguments = switcher
					.getAPIArgumentsListFromProcedure(apiArgumentName,
							procedure);
			TransactionalEditingDomain ed = (TransactionalEditingDomain) WorkingCopyUtil
					.getEditingDomain(baseAPIModel);
			// Every API pick also clears the wrapper package, procedure and arguments, so a
			// wrapper chosen for an earlier procedure does not carry over.
			RecordingCommand cmd = new RecordingCommand(ed) {
				protected void doExecute() {
					baseAPIModel.setApiPackageName(packageName);
					baseAPIModel.setApiProcedureName(procedureName);
					baseAPIModel.setApiOwnerName(owner);
					baseAPIModel.setApiArgumentsRef(apiArguments);
					baseAPIModel.setHasWrapper(hasWrapper);
					baseAPIModel.setWrapperPackageName(null);
					baseAPIModel.setWrapperProcedureName(null);
					baseAPIModel.setWrapperAPIArgumentsRef(null);
				}
			};
			ed.getCommandStack().execute(cmd);
		}
	}

	/**
	 * Writes a non-blank name and returns true; null or whitespace-only input blanks the box and
	 * returns false. Example: "  " trims to length 0, so the box becomes empty.
	 */
	private boolean updateTextBox(String selectedPackage, Text textBox) {
		if ((selectedPackage != null)
				&& (selectedPackage.trim().length() > 0)) {
			textBox.setText(selectedPackage);
			textBox.redraw();
			return true;
		} else {
			textBox.setText("");
			return false;
		}
	}

	/**
	 * Factory hook that subclasses can override; the base version returns an OracleIREPDAO over
	 * the given connection.
	 */
	protected OracleDAO getDAO(Connection conn) {
		return new OracleIREPDAO(conn);
	}
	
	/**
	 * Rebuilds apiInstance from the current model so that ScriptDialog sees the latest edits.
	 */
	private void loadAPIInstance() {
		MetadataSwitcher swithcher = new MetadataSwitcher();
		apiInstance = swithcher.convertModelToPLSQL(baseAPIModel);
	}
	
	/**
	 * Refreshes sharedResource from the connection the model names now.
	 */
	private void loadSharedResorece() {
		sharedResource = getSharedResource();
	}
	
	/**
	 * The owner passed to every lookup and compared in validation is the apps user name of the
	 * current shared resource.
	 */
	protected String getOwnerName() {
		return getSharedResource().getAppsUserName();
	}
	
	/**
	 * update UI for model
	 */
	protected void updateUIFromModel() {
		// Copies the model into the four boxes, with nulls shown as empty, then shows or hides the
		// wrapper rows according to the model's hasWrapper flag.
		apipackagename.setText(getContent(baseAPIModel.getApiPackageName()));
		apiprocedurename.setText(getContent(baseAPIModel.getApiProcedureName()));
		wrapperpackagename.setText(getContent(baseAPIModel.getWrapperPackageName()));
		wrapperprocedurename.setText(getContent(baseAPIModel.getWrapperProcedureName()));
		this.setVisibleForWrapper(baseAPIModel.isHasWrapper());
	}

	/**
	 * For each wrapper label and text composite, sets visibility and GridData.exclude together.
	 * Under GridLayout an excluded control takes no cell, so hidden rows collapse instead of
	 * leaving gaps.
	 */
	public void setVisibleForWrapper(boolean visible) {
		wrapperPackageLabel.setVisible(visible);
		GridData gd1 = ((GridData) wrapperPackageLabel.getLayoutData());
		if (gd1 == null) {
			gd1 = new GridData();
			gd1.grabExcessHorizontalSpace = false;
			gd1.grabExcessVerticalSpace = true;
		}
		gd1.exclude = !visible;
		wrapperpackagename.getParent().setVisible(visible);

		GridData gd2 = ((GridData) wrapperpackagename.getParent().getLayoutData());
		if (gd2 == null) {
			gd2 = new GridData();
			gd2.grabExcessHorizontalSpace = false;
			gd2.grabExcessVerticalSpace = true;
		}
		gd2.exclude = !visible;
		// Lays out the grandparent so that the excluded package composite's cell is actually
		// removed.
		wrapperpackagename.getParent().getParent().layout();

		wrapperProcedureLabel.setVisible(visible);
		GridData gd3 = ((GridData) wrapperProcedureLabel.getLayoutData());
		if (gd3 == null) {
			gd3 = new GridData();
			gd3.grabExcessHorizontalSpace = false;
			gd3.grabExcessVerticalSpace = true;
		}
		gd3.exclude = !visible;
		wrapperprocedurename.getParent().setVisible(visible);

		GridData gd4 = ((GridData) wrapperprocedurename.getParent().getLayoutData());
		if (gd4 == null) {
			gd4 = new GridData();
			gd4.grabExcessHorizontalSpace = false;
			gd4.grabExcessVerticalSpace = true;
		}
		gd4.exclude = !visible;

		// Packs the section composite to fit the rows that remain, then restores the old width so
		// that only the height changes. Example: at width 500 with the wrapper rows hidden, pack
		// may shrink it to 300 wide, and setSize puts it back to 500 at the new height.
		Composite comp = wrapperProcedureLabel.getParent();

		int width = comp.getSize().x;
		comp.redraw();
		comp.layout();
		comp.pack();
		comp.setSize(width, comp.getSize().y);
	}

	/**
	 * Result slot shared by the validators. Their progress runnables are anonymous classes and
	 * cannot assign locals, so they write here and the caller returns it once run ends. Each
	 * validator resets it before starting its runnable.
	 */
	private boolean flag = false;

	/**
	 * A null or empty name fails without any query. Otherwise the DAO check runs in a cancellable
	 * progress dialog; run does not return until the runnable finishes, and the connection is
	 * released in finally whether or not the query threw. An exception shows an error and leaves
	 * flag false.
	 */
	public boolean validateAPIPackageName(final String packageName,final String owner,final ACTIVITY_TYPE activityType) {
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		flag = false;
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(
					Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("Validating Configuration...", 20);
					DaoHelperInDesign daoHelper = new DaoHelperInDesign(
							getOEBSConnection());
					try {
						OracleDAO dao = daoHelper
								.getDaoForAPPS(activityType);
						flag = dao.validateAPIPackageName(packageName, owner);
					} catch (Exception e) {
						MessageDialog.openError(Display.getCurrent()
								.getActiveShell(),
								Messages.ERROR_MESSAGE_TITLE, e.getMessage());

					} finally {
						daoHelper.releaseConnection();
					}

					monitor.beginTask("Validating Configuration...", 100);
					monitor.done();
				}
			});
		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			return false;
		}

		return flag;
	}

	/**
	 * Same pattern as validateAPIPackageName, except that both the package and the procedure names
	 * must be non-empty before the DAO is asked.
	 */
	public boolean validateAPIProcedureName(final String packageName,final String procedureName,final String owner,final ACTIVITY_TYPE activityType) {
		if (packageName == null || "".equals(packageName)
				|| procedureName == null || "".equals(procedureName)) {
			return false;
		}
		flag = false;
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(
					Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("Validating Configuration...", 20);
					DaoHelperInDesign daoHelper = new DaoHelperInDesign(getOEBSConnection());
					try {
						OracleDAO dao = daoHelper.getDaoForAPPS(activityType);
						flag = dao.validateAPIProceduceName(packageName, procedureName, owner);
					} catch (Exception e) {
						MessageDialog.openError(Display.getCurrent().getActiveShell(),
								Messages.ERROR_MESSAGE_TITLE, e.getMessage());

					} finally {
						daoHelper.releaseConnection();
					}

					monitor.beginTask("Validating Configuration...", 100);
					monitor.done();
				}
			});
		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			return false;
		}

		return flag;
	}

	/**
	 * Resolves the connection up front, on the calling thread. An owner that is null, empty or
	 * whitespace fails without a query.
	 */
	public boolean validateAPIOwner(final String owner,final ACTIVITY_TYPE activityType) {
		final OEBSConnection oebsConn = getOEBSConnection();
		if (owner == null || owner.trim().equals("")) {
			return false;
		}
		flag = false;
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(
					Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("Validating Configuration...", 20);
					DaoHelperInDesign daoHelper = new DaoHelperInDesign(
							oebsConn);
					try {
						OracleDAO dao = daoHelper
								.getDaoForAPPS(activityType);
						flag = dao.validateAPIOwnerName(owner);
					} catch (Exception e) {
						MessageDialog.openError(Display.getCurrent()
								.getActiveShell(),
								Messages.ERROR_MESSAGE_TITLE, e.getMessage());

					} finally {
						daoHelper.releaseConnection();
					}
					monitor.beginTask("Validating Configuration...", 100);
					monitor.done();
				}
			});
		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			return false;
		}
		return flag;
	}
	
	/**
	 * Passes only if the shown names exist in the database and the model still holds a matching
	 * owner, package and procedure plus arguments. Example: if the shared connection changed after
	 * the search so that getOwnerName returns A while the model stores B, the last check fails
	 * with SEARCH_API_DETAILS.
	 */
	private boolean validateAPIInfo() {
		String packageName = getContent(apipackagename.getText());
		String procedureName = getContent(apiprocedurename.getText());
		String owner = getOwnerName();
		if (!validateSharedResourceInfo()) {
			return false;
		}
		if (!validateAPIPackageName(packageName, owner,getActivityType())) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.PACKAGE_NAME_ERORR_MSG);
			return false;
		}
		if (!validateAPIProcedureName(packageName, procedureName, owner,getActivityType())) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.PROCEDURE_NAME_ERORR_MSG);
			return false;
		}
		// The null checks come first, so the equals calls below never receive null from the model.
		if (baseAPIModel.getApiArgumentsRef() == null
				|| baseAPIModel.getApiOwnerName() == null
				|| baseAPIModel.getApiPackageName() == null
				|| baseAPIModel.getApiProcedureName() == null
				|| !owner.equals(baseAPIModel.getApiOwnerName())
				|| !packageName.equals(baseAPIModel.getApiPackageName())
				|| !procedureName
						.equals(baseAPIModel.getApiProcedureName())) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.SEARCH_API_DETAILS);
			return false;
		}
		return true;
	}

	/**
	 * Wrapper counterpart of validateAPIInfo, with lookups made under getBackType. The owner is
	 * compared with the API owner held in the model.
	 */
	public boolean validateWrapperInfo() {
		String wrapperPackageName = getContent(wrapperpackagename.getText());
		String wrapperProcedureName = getContent(wrapperprocedurename.getText());
		String owner = getOwnerName();
		if (!validateAPIPackageName(wrapperPackageName, owner,
				getBackType())) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.WRAPPER_PACKAGE_NAME_ERORR_MSG);
			return false;
		}
		if (!validateAPIProcedureName(wrapperPackageName,
				wrapperProcedureName, owner, getBackType())) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.WRAPPER_PROCEDURE_NAME_ERORR_MSG);
			return false;
		}

		if (baseAPIModel.getWrapperAPIArgumentsRef() == null
				|| baseAPIModel.getApiOwnerName() == null
				|| baseAPIModel.getWrapperPackageName() == null
				|| baseAPIModel.getWrapperProcedureName() == null
				|| !owner.equals(baseAPIModel.getApiOwnerName())
				|| !wrapperPackageName.equals(baseAPIModel
						.getWrapperPackageName())
				|| !wrapperProcedureName.equals(baseAPIModel
						.getWrapperProcedureName())) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
					Messages.SEARCH_API_DETAILS);
			return false;
		}

		return true;
	}

	/**
	 * A null or empty prerequisite list passes without touching the database. Otherwise flag
	 * starts true, and each entry must have a non-empty owner, package and procedure and must
	 * resolve through getAPIProcedure; the first failure stops the loop. A false result shows
	 * PRE_PROCEDURE_ERORR_MSG once, after the dialog has closed.
	 */
	public boolean validatePrerequisiteInfo() {
		final OEBSConnection oebsConn = getOEBSConnection();
		final EList<BasePrerequisiteProcedure> list = baseAPIModel.getPrerequisiteRef();
		if (list == null || list.size() == 0) {
			return true;
			}
		flag = true;
		try {
			ProgressMonitorDialog warningDialog = new ProgressMonitorDialog(Display.getCurrent().getActiveShell());
			warningDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("Validating Configuration...", 20);
					DaoHelperInDesign daoHelper = new DaoHelperInDesign(
							oebsConn);
					try {

						OracleDAO dao = daoHelper.getDaoForAPPS(getBackType());

						// The return inside the loop exits the runnable, but the finally block
						// still releases the connection.
						for (BasePrerequisiteProcedure preProcedure : list) {

							if (preProcedure == null
									|| preProcedure.getOwner() == null
									|| preProcedure.getPackage() == null
									|| preProcedure.getProcedure() == null
									|| "".equals(preProcedure.getOwner())
									|| "".equals(preProcedure.getPackage())
									|| "".equals(preProcedure.getProcedure())) {
								flag = false;
								return;
							}
							// The overload is an int in the model and is passed as text; for
							// example, 1 is sent as "1".
							Procedure procedure = dao.getAPIProcedure(
									preProcedure.getPackage(),
									preProcedure.getProcedure(),
									Integer.toString(preProcedure.getOverload()),
									preProcedure.getOwner());
							if (procedure == null) {
								flag = false;
								return;
							}
						}

					} catch (Exception e) {
						MessageDialog.openError(Display.getCurrent()
								.getActiveShell(),
								Messages.ERROR_MESSAGE_TITLE, e.getMessage());

					} finally {
						daoHelper.releaseConnection();
					}

					monitor.beginTask("Validating Configuration...", 100);
					monitor.done();
				}
			});

		} catch (Exception e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());

		}

		if (!flag) {
			MessageDialog
					.openError(Display.getCurrent().getActiveShell(),
							Messages.ERROR_MESSAGE_TITLE,
							Messages.PRE_PROCEDURE_ERORR_MSG);
		}
		return flag;
	}
	
	/**
	 * Three gates, each of which shows its own error: a shared connection set in the model, a
	 * connection that resolves, and a live test in which any non-empty message from
	 * testOEBSConnection counts as failure.
	 */
	protected boolean validateSharedResourceInfo() {
		if (baseAPIModel.getSharedConnection() == null ) {
			MessageDialog
			.openError(
					Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE,
							Messages.LOAD_RESOURCE_EXCEPTION
									+ " "
									+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);

			
			return false;

		}
		OEBSConnection oebsConn = getOEBSConnection();
		if (oebsConn == null) {
			MessageDialog
					.openError(
							Display.getCurrent().getActiveShell(),
							Messages.ERROR_MESSAGE_TITLE,
									Messages.LOAD_RESOURCE_EXCEPTION
											+ " "
											+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_NO_RESOURCE);
			
			return false;
		}
		
		String testResult = testOEBSConnection(oebsConn);
		if(!"".equals(testResult))
		{
			MessageDialog
			.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, testResult);
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the empty string on success, or a message for the caller to show. Any blank URL,
	 * user or password, a negative interval or login timeout, or a max connection count below 1
	 * fails before connecting. Example: max_conn 0 returns the configuration message with no
	 * database call.
	 */
	private String testOEBSConnection(OEBSConnection oebsConn) {
		final ConnectionTest testConnection = new ConnectionTest();
		ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(
				Display.getCurrent().getActiveShell());
		String databaseUrl = OEBSConnectionResolveUtil.getDataURL(oebsConn);
		String apps_user = OEBSConnectionResolveUtil.getAppsUser(oebsConn);
		String apps_pwd = OEBSConnectionResolveUtil.getAppsPassword(oebsConn);
		String plugin_user = OEBSConnectionResolveUtil
				.getPluginUerName(oebsConn);
		String plugin_pwd = OEBSConnectionResolveUtil
				.getPluginPassword(oebsConn);
		OEBSConnectionResolveUtil.getRetryCount(oebsConn);
		int time_interval = OEBSConnectionResolveUtil.getTimeInterval(oebsConn);
		int max_conn = OEBSConnectionResolveUtil.getMaxconnection(oebsConn);
		int login_timeout = OEBSConnectionResolveUtil
				.getLoginTimeout(oebsConn);
		if (databaseUrl == null || apps_user == null || apps_pwd == null
				|| plugin_user == null || plugin_pwd == null
				|| "".equals(databaseUrl) || "".equals(apps_user)
				|| "".equals(apps_pwd) || "".equals(plugin_user)
				|| "".equals(plugin_pwd) || time_interval < 0 || max_conn < 1
				|| login_timeout < 0) {
			return Messages.LOAD_RESOURCE_EXCEPTION
				+ " "
				+ Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		// Stored passwords that carry the encryption prefix are decrypted before the test. A
		// decryption failure shows its own error and also returns the configuration message, which
		// the caller shows as well.
		try {
			plugin_pwd = unobfuscate(plugin_pwd);
			apps_pwd = unobfuscate(apps_pwd);
			testConnection.initialData(databaseUrl, apps_user,
					apps_pwd, plugin_user, plugin_pwd);
		} catch (AXSecurityException e) {
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
			return Messages.LOAD_RESOURCE_EXCEPTION
				+ " " + Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		// Reset first so that a cancelled or failed run reads as not passed.
		pastTestConnection = false;
		try {
			connectDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException,
						InterruptedException {
					monitor.beginTask(Messages.CONNECTING_TO_DATABASE, 20);
					// Runs on the progress dialog's worker thread; the result reaches the caller
					// only through this field.
					pastTestConnection = testConnection.testAll();
					monitor.beginTask(Messages.CONNECTED_TO_DATABASE, 100);
					monitor.worked(100);
					monitor.done();
				}
			});
		} catch (Exception e) {
			// An exception from run is shown but does not return early. pastTestConnection then
			// stays false, so the configuration message follows.
			MessageDialog.openError(Display.getCurrent().getActiveShell(),
					Messages.ERROR_MESSAGE_TITLE, e.getMessage());
		}
		if (!pastTestConnection) {
			return Messages.LOAD_RESOURCE_EXCEPTION
				+ " " + Messages.LOAD_RESOURCE_EXCEPTION_MSG_CONFIG;
		}
		return "";
	}
	
	/**
	 * Only values with the library's encryption prefix are decrypted; null and plain passwords
	 * pass through unchanged.
	 */
	private String unobfuscate(String password) throws AXSecurityException {
		if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}
	
	/**
	 * Activity type used for the wrapper and prerequisite lookups, whatever type the subclass
	 * reports.
	 */
	public ACTIVITY_TYPE getBackType() {
		return ACTIVITY_TYPE.BACK;
	}
	
	/**
	 * Returns the entered text, with null mapped to empty, when the dialog closes with code 0,
	 * which is JFace's OK. Any other close returns null, which every caller treats as a cancel.
	 */
	protected String showInputDialog(Shell parentShell, String dialogTitle,
			String dialogMessage, String initialValue) {
		OEBSInputDIalog dialog = new OEBSInputDIalog(parentShell,
				dialogTitle, dialogMessage, initialValue, null);
		if (dialog.open() == 0) {
			return getContent(dialog.getValue());
		}
		return null;
	}
}
