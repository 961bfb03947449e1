/*
 * Lets a user choose LDAP object classes for a schema by moving names between an available list
 * and a chosen list. The constructor loads any earlier choice from the model's dot-separated
 * schema-classes string into the shared static list. It then resolves the LDAP connection named by
 * the model's parameter, builds and checks a server URL, and opens a connection through the proxy.
 * When the dialog opens, createDialogArea uses that connection to fetch every class and removes
 * the ones already chosen. OK or Cancel first disconnects the proxy; OK then rewrites the static
 * list and builds the dot-joined string that getObjectclass returns.
 */
package com.tibco.bw.palette.ldap.design.dialog;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ldap.design.util.DTAProxy;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The class ObjectClassDialog implements the dialog to select the Object Classes.
 * 
 *
 */
public class ObjectClassDialog extends Dialog {

	/**
	 * Id of the OK button and the return code for a save.
	 */
	private final static int SAVE_BUTTON = 0;

	private final static int CANCEL_BUTTON = 1;

	private final static String SAVE_LABEL = "OK";

	private final static String CANCEL_LABEL = "Cancel";

	/**
	 * Left viewer over source, the classes still available to add.
	 */
	private ListViewer lv;

	/**
	 * Right viewer over target, the chosen classes; performSave reads its input.
	 */
	private ListViewer selectedlv;

	/**
	 * Filled in createDialogArea from the server's class list; the add and remove buttons change
	 * it in place.
	 */
	private List<String> source;

	/**
	 * Created in the constructor so that createDialogArea can append the saved selection to it.
	 */
	private List<String> target;

	private Button buttonadd;

	private Button buttonremove;

	/**
	 * Dot-joined result built by performSave; it stays null until a save with at least one chosen
	 * class, and a second save appends to the existing value.
	 */
	private String objectclass;

	private String values;
	private String type;
	/**
	 * Static, so every dialog instance shares it and the selection lasts from one dialog to the
	 * next; getTemp exposes it.
	 */
	private static List<String> temp = new ArrayList<String>();

	private static final String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";

	/**
	 * Opened in the constructor, queried when the list is built, and disconnected on any button
	 * press.
	 */
	DTAProxy i_dta = new DTAProxy();

	/**
	 * Gets the temp list which contains the selected Object Classes.
	 * 
	 * @return List of Object classes.
	 */
	public static List getTemp() {
		// Returns the shared list itself, so callers see later changes made by dialogs.
		return temp;
	}
	
	/**
	 * This function returns the value of the variable.
	 * 
	 * @param connectonResource
	 * 				Input Connection.
	 * @param parameterName
	 *				Name of the parameter.
	 * @param isEncrptyed
	 *				Whether the value is encrypted.
	 * 
	 * @return value of the variable.
	 */

	public String getModulePropertyValue(LDAPConnection connectonResource, String parameterName, boolean isEncrptyed) {
		// Stays null when no binding's template matches, so callers fall back to the attribute
		// stored on the connection.
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = connectonResource.getSubstitutionBindings();

		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			// The binding's template is compared with the attribute name, and only the first match
			// is used.
			if (templateName.equals(parameterName)) {
				paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource, propName);
				// A bound property with no value becomes an empty string, which the caller also
				// treats as "use the stored attribute".
				if (paramterValue == null)
					paramterValue = "";
				else
					paramterValue = paramterValue.trim();
				break;
			}
		}
		// Decryption runs only when a binding matched; the constructor always passes false, so
		// values come back as stored.
		if (paramterValue != null && (isEncrptyed)) {
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}
		return paramterValue;
	}
	/**
	 * Constructor for the Object Class dialog.
	 * 
	 * @param parentShell
	 * 			Parent Shell.
	 * @param model	
	 * 			The model which will decides the type of the shared resource.
	 * */

	public ObjectClassDialog(Shell parentShell, EObject model) {
		super(parentShell);
		// Lets the user resize and maximize the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		target = new ArrayList<String>();
		LDAPConnection connectonResource = null;
		String par="";
		String objectClassesFromModelTemp = null;
		if (model instanceof AbstractObject){
			par = ((AbstractObject) model).getParameter();
			objectClassesFromModelTemp= ((AbstractObject) model).getSchemaClasses();
			// "".endsWith(x) is true only for an empty x, so a null or empty string just clears
			// the shared list.
			if(objectClassesFromModelTemp==null || "".endsWith(objectClassesFromModelTemp)){
				temp.clear();
			}
			else if(objectClassesFromModelTemp!=null){
				temp.clear();
				String[] objectClassesFromModel;
				// For example, "top.person" is split on a literal dot into "top" and "person",
				// while a value with no dot is kept as a single name.
				if(objectClassesFromModelTemp.contains("."))
				{
					objectClassesFromModel=objectClassesFromModelTemp.split("\\.");
				}else{
					objectClassesFromModel=new String[]{objectClassesFromModelTemp};
				}
				if(objectClassesFromModel.length > 0 ){
					for (String objectClass : objectClassesFromModel) {
						temp.add(objectClass);
					}	
				}
			}
		}
		// The connection is set up only when the model names a non-empty parameter.
		if (par != null && model != null && !par.equals("")) {
			// The parameter's default value is the name of the shared resource to load.
			ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, par);
			String sharedResName = null;
			if (pProperty != null) {
				sharedResName = pProperty.getDefaultValue();
			}

			if (par != null && par.length() > 0 && model.eResource() != null) {
				EObject eo = ModelHelper.INSTANCE.getNamedResource(model, sharedResName);
				// The named resource's configuration is used as the LDAP connection.
				if(eo!=null&&eo instanceof NamedResource)
				{
					NamedResource nr = (NamedResource)eo;
				EObject objectRef=nr.getConfiguration();
				connectonResource = (LDAPConnection)objectRef;
				

				// A module property bound to the server-name attribute takes precedence, and an
				// unbound or blank one falls back to the connection's own value; the port on the
				// next lines is resolved the same way.
				String serverName = getModulePropertyValue(connectonResource, LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(), false);
				if(serverName == null || serverName.trim().isEmpty()){
					serverName = connectonResource.getServerName();
				}
				
				String ldapPort = getModulePropertyValue(connectonResource, LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(), false);
				if(ldapPort == null || ldapPort.trim().isEmpty()){
					ldapPort = connectonResource.getLdapPort();
				}
			
				boolean useSSL = connectonResource.isConfidentialEnabled();
				String serverURL = null;
				if (useSSL) {
					serverURL = "ldaps://" + serverName + ":" + ldapPort;
				} else {
					serverURL = "ldap://" + serverName + ":" + ldapPort;
				}
				
					if (serverURL == null || "".equals(serverURL)) {
						setReturnCode(CANCEL_BUTTON);
						close();
					}

					serverURL = serverURL.trim();
					if (serverURL.startsWith("ldap://") || serverURL.startsWith("ldaps://")) {
						// ok
					} else {
						setReturnCode(CANCEL_BUTTON);
						close();
					}

					// The port is the text after the last colon, "389" in that example; a
					// non-numeric or non-positive port cancels and returns before any connection
					// attempt.
					int index = serverURL.lastIndexOf(':');
					String portNo = serverURL.substring((index + 1));
					if (isValidPort(portNo)) {
						// ok
					} else {
						setReturnCode(CANCEL_BUTTON);
						close();
						return;
					}

					String serverAddress = null;
					index = serverURL.indexOf("ldap://");
					if (index != -1) {
						serverAddress = serverURL.substring((index + "ldap://".length()), serverURL.lastIndexOf(':'));
						if (isValidAddress(serverAddress)) {
							// ok
						} else {
							setReturnCode(CANCEL_BUTTON);
							close();
							return;
						}
					} else {
						index = serverURL.indexOf("ldaps://");
						if (index != -1) {
							serverAddress = serverURL.substring((index + "ldaps://".length()), serverURL.lastIndexOf(':'));
							if (isValidAddress(serverAddress)) {
								// ok
							} else {
								setReturnCode(CANCEL_BUTTON);
								close();
								return;
							}
						}
					}

					String trustedCA = null;
					String trustedCAPassword = null;

					Boolean isSSL=connectonResource.isConfidentialEnabled();

					// The trust store and its password are read only with SSL; a decryption
					// failure is printed and leaves the password null.
					if (isSSL) {
						trustedCA = connectonResource.getTrustStore();
					try {
						trustedCAPassword = new String(ObfuscationEngine.decrypt(connectonResource.getTrustStorePassword()));
					} catch (AXSecurityException e) {
						e.printStackTrace();
					}
					}
					String username = null;
					String userpassword = null;
					// A user name and password are passed only when authentication is enabled on
					// the connection.
					if (connectonResource.isAuthenticationEnabled()) {
						username = connectonResource.getUsername();
						try {
							userpassword = new String(ObfuscationEngine.decrypt(connectonResource.getUserPassword()));
						} catch (AXSecurityException e1) {
							e1.printStackTrace();
						}
					}

					String KeyStore = null;
					String KeyStorePassword = null;
					String KeyPassword = null;
					// A key store and its passwords are read only for the "External" mode,
					// compared case-insensitively.
					if("External".equalsIgnoreCase(connectonResource.getAuthenticationMode())){
						KeyStore = connectonResource.getKeyStore();
						try {
							KeyStorePassword = new String(ObfuscationEngine.decrypt(connectonResource.getKeyStorePassword()));
							KeyPassword = new String(ObfuscationEngine.decrypt(connectonResource.getKeyPassword()));
						} catch (AXSecurityException e) {
							e.printStackTrace();
						}
					}
					try {
						// isValidPort has already parsed portNo, so the port here is a positive
						// int.
						i_dta.makeLDAPConnection(connectonResource.getServerType(), serverAddress, Integer.parseInt(portNo),
								connectonResource.getAuthenticationMode(), username, userpassword,
								false, isSSL, trustedCA, trustedCAPassword, 
								KeyStore, KeyStorePassword, KeyPassword);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Returns true for valid Address.
	 * 
	 * @param serverAddress
	 * 			Server Address.
	 */
	private boolean isValidAddress(String serverAddress) {
		// "localhost", names without a dot and dotted host names pass. A name made only of
		// integer parts passes with at most four of them.
		if (serverAddress.equals("localhost")) {
			return true;
		} else if (serverAddress.contains(".")) {
			StringTokenizer tokenizer = null;
			String token = null;
			tokenizer = new StringTokenizer(serverAddress, ".");
			int i = 0;
			while (tokenizer.hasMoreTokens()) {
				// With all-integer tokens, a fifth token fails: "1.2.3.4.5" returns false. The
				// first non-integer token returns true at once, so "host.1.2.3.4" passes.
				if (i > 3) {
					return false;
				}
				token = tokenizer.nextToken();
				if (isValidInteger(token)) {
				} else
					return true;
				i++;
			}
			return true;
		} else {
			return true;
		}

	}

	/**
	 * Returns true for valid Integer.
	 * 
	 * @param no
	 * 			Integer.
	 */
	private boolean isValidInteger(String no) {
		try {
			// Accepts anything parseInt accepts, including signed values such as "-1" or "+5".
			Integer.parseInt(no);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Returns true for Valid Port.
	 * 
	 * @param portNo
	 * 			Port No.
	 */
	private boolean isValidPort(String portNo) {
		if (isValidInteger(portNo)) {
			int port = Integer.parseInt(portNo);
			// Zero and negative ports are rejected, but there is no upper bound, so "70000"
			// passes.
			if (port > 0) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Creates the dialog area.
	 * 
	 * @param parent
	 * 			Parent Composite.
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// Fetches all classes through the connection opened in the constructor; ObjectclassesList
		// disconnects the proxy right after.
		ObjectclassesList oc = new ObjectclassesList(i_dta);
		source = oc.getList();

		// Chosen names are removed from the available list by equality; a saved name that the
		// server did not return still shows on the right.
		target.addAll(temp);
		for (int i = 0; i < target.size(); i++) {
			source.remove(target.get(i));
		}

		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText("Select Object Classes for Schema...");
		GridLayout gridLayout = new GridLayout();
		// Eight columns: three for each list and two for the button column between them.
		gridLayout.numColumns = 8;
		composite.setLayout(gridLayout);

		lv = new ListViewer(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.VIRTUAL);
		lv.setContentProvider(new LdapContentProvider());
		lv.setLabelProvider(new LdapLabelProvider());
		lv.setInput(source);

		GridData grid = new GridData();
		grid.horizontalSpan = 3;
		grid.grabExcessHorizontalSpace = true;
		grid.grabExcessVerticalSpace = true;
		grid.horizontalAlignment = GridData.FILL;
		grid.verticalAlignment = GridData.FILL;

		lv.getControl().setLayoutData(grid);

		Composite button = new Composite(composite, SWT.NONE);
		GridData buttongrid = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		// The indent of 200 pushes the buttons down, toward the middle of the lists.
		buttongrid.verticalIndent = 200;
		buttongrid.horizontalSpan = 2;
		button.setLayoutData(buttongrid);
		button.setLayout(new GridLayout(1, true));

		GridData data = new GridData(GridData.FILL_BOTH);
		buttonadd = new Button(button, SWT.NONE);
		buttonadd.setText(">");
		// Both buttons start disabled and are enabled by the selection listeners below.
		buttonadd.setEnabled(false);
		buttonadd.setLayoutData(data);
		buttonremove = new Button(button, SWT.NONE);
		buttonremove.setText("<");
		buttonremove.setEnabled(false);
		buttonremove.setLayoutData(data);

		selectedlv = new ListViewer(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.VIRTUAL);
		selectedlv.setContentProvider(new LdapContentProvider());
		selectedlv.setLabelProvider(new LdapLabelProvider());
		GridData selectedGrid = new GridData(GridData.FILL, GridData.FILL, true, true);
		selectedGrid.horizontalSpan = 3;
		selectedlv.getControl().setLayoutData(selectedGrid);
		selectedlv.setInput(target);

		buttonadd.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				IStructuredSelection selection = (IStructuredSelection) lv.getSelection();

				if (selection != null) {
					int size = selection.size();
					Object[] selectedElements = selection.toArray();
					for (int i = 0; i < size; i++) {
						// Selected names are appended to the end of the chosen list in selection
						// order, and both viewers are refreshed afterwards.
						target.add(selectedElements[i].toString());
						source.remove(selectedElements[i]);
					}

				}
				lv.refresh(false);
				selectedlv.refresh(false);
			}
		});

		buttonremove.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				IStructuredSelection selection = (IStructuredSelection) selectedlv.getSelection();

				if (selection != null) {
					int size = selection.size();
					Object[] selectedElements = selection.toArray();
					for (int i = 0; i < size; i++) {
						target.remove(selectedElements[i]);
						// Removed names go to the end of the available list, not back to their
						// earlier place.
						source.add(selectedElements[i].toString());
					}

				}

				lv.refresh(false);
				selectedlv.refresh(false);

			}
		});

		lv.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				Object objectclassname = selection.getFirstElement();
				// The add button is enabled only while at least one available class is selected;
				// the right list works the same way for remove.
				if (objectclassname != null) {
					buttonadd.setEnabled(true);
				} else {
					buttonadd.setEnabled(false);
				}
			}
		});

		selectedlv.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {

				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				Object objectclassname = selection.getFirstElement();
				if (objectclassname != null) {
					buttonremove.setEnabled(true);
				} else {
					buttonremove.setEnabled(false);
				}
			}
		});

		// Packs the parent so that it takes the size of the new controls.
		parent.pack();
		return composite;
	}

	/**
	 * Creates the buttons for the button bar.
	 * 
	 * @param parent
	 * 			Parent Composite.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, SAVE_BUTTON, SAVE_LABEL, true);
		createButton(parent, CANCEL_BUTTON, CANCEL_LABEL, false);
	}

	/**
	 * Handles the pressed button.
	 * 
	 * @param buttonId
	 * 			Button ID.
	 */
	protected void buttonPressed(int buttonId) {
		// The proxy is disconnected before either button is handled; any other id does nothing
		// more.
		i_dta.disconnect(false);
		if (buttonId == SAVE_BUTTON) {
			savePressed();
		} else
		if (CANCEL_BUTTON == buttonId) {

			cancelPressed();
		}
}

	/**
	 * Saves the selection and closes the dialog.
	 */
	protected void savePressed() {
		// performSave always returns true, so OK always closes the dialog.
		if (performSave()) {
			setReturnCode(SAVE_BUTTON);
			close();
		}
	}

	/**
	 * Cancels and closes the dialog.
	 */
	protected void cancelPressed() {
		setReturnCode(CANCEL_BUTTON);
		close();
	}

	/**
	 * Stores the selected Object Classes; always returns true.
	 */
	public boolean performSave() {
		// The input is the target list, so this reads the current chosen classes.
		List list = (List) selectedlv.getInput();
		temp.clear();
		for (int i = 0; i < list.size(); i++) {
			// For example, the list "top", "person" gives "top.person", and the shared list is
			// rebuilt as the same two names.
			if (objectclass == null) {
				objectclass = list.get(i).toString();
				temp.add(list.get(i).toString());
			}
			else {
				objectclass += "." + list.get(i).toString();
				temp.add(list.get(i).toString());
			}
		}

		return true;
	}

	/**
	 * Gets the Object Class names.
	 * 
	 * @return Object class names.
	 */
	public String getObjectclass() {
		// Null if no save ran or the chosen list was empty.
		return objectclass;
	}

	/**
	 * Returns the size of the dialog.
	 */
	@Override
	protected Point getInitialSize() {
		Point result = super.getInitialSize();
		// Fixed at 500 by 500, replacing the computed size.
		result.x = 500;
		result.y = 500;
		return result;
	}
}
