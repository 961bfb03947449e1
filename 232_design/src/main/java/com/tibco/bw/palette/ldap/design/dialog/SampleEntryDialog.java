/*
 * A JFace dialog that connects to the LDAP server named by an activity's connection resource,
 * shows the directory as a lazily expanded tree, and returns the chosen entry's DN and object
 * classes. The model-taking constructor resolves the shared LDAP connection, builds and checks a
 * server URL, decrypts credentials and opens the connection through the DTAProxy field.
 * createDialogArea then fills the tree's first level from that proxy and loads children on each
 * expansion. On OK, performSave turns the selected tree item back into a DN and asks the proxy for
 * its object classes. The tree paths, the spinner and the scale share the static fields
 * Root_String, length_Of_Root_String and maxrangeInt.
 */
package com.tibco.bw.palette.ldap.design.dialog;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ldap.design.util.DTAProxy;
import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.model.ldap.Delete;
import com.tibco.bw.palette.ldap.model.ldap.Insert;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;
import com.tibco.bw.palette.ldap.model.ldap.Lookup;
import com.tibco.bw.palette.ldap.model.ldap.ModifyDN;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.palette.ldap.model.ldap.Search;
import com.tibco.bw.palette.ldap.model.ldap.Update;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class SampleEntryDialog extends Dialog
{
	/**
	 * Single-selection tree whose items carry their path from the root as item data, in the form
	 * "[top, a, b]".
	 */
	private Tree dnTree    = null;
	/**
	 * Set only by performSave; stays null until OK succeeds with a selection.
	 */
	private String baseDN = null;
	private String objectclass = null;
	
	/**
	 * Comma-joined object classes of the saved entry, or null if performSave has not yet
	 * succeeded.
	 */
	public String getObjectclass() {
		return objectclass;
	}

	/**
	 * Spinner giving the maximum number of entries to fetch per expansion; the tree listener reads
	 * its text on every expansion.
	 */
	private Spinner text = null;
	/**
	 * Label and data prefix of the synthetic root item; buildString strips "[" plus this text plus
	 * ", " from item data.
	 */
	private static String Root_String = "top";
	/**
	 * Must hold Root_String's length before buildString runs; treeExpanded and getBaseDn_outer
	 * both set it first, and while it is 0 buildString would cut at the wrong offset.
	 */
	private static int length_Of_Root_String;
	/**
	 * These values equal JFace's Window.OK (0) and Window.CANCEL (1), so callers can compare the
	 * result of open() against them.
	 */
	private final static int SAVE_BUTTON = 0;
	private final static int CANCEL_BUTTON = 1;
	private static final String SAVE_LABEL = "OK";
	private static final String CANCEL_LABEL = "Cancel";
	private static final String TRUST_STORE_SERVICE_PROVIDER="trustStoreServiceProvider";
	/**
	 * Holds the LDAP connection opened in the constructor; the tree listener, performSave and
	 * getClassObjectWithBasedn all query it.
	 */
	private DTAProxy i_lbp = new DTAProxy();
	/**
	 * Static, so the last chosen maximum carries over to the next dialog opened; it starts at 500.
	 */
	private static int maxrangeInt = 500;

	/**
	 * Opens no connection, so createDialogArea shows only the root item.
	 */
	public SampleEntryDialog(Shell parentShell)
	{
		super(parentShell);
		setShellStyle(getShellStyle()| SWT.MAX | SWT.RESIZE);
	}

	/**
	 * Returns the module property bound to parameterName through the resource's substitution
	 * bindings, trimmed, or "" if the bound property has no value. With no matching binding it
	 * returns null, and callers then use the model attribute. Decryption runs only on a non-null
	 * value.
	 */
	public String getModulePropertyValue(LDAPConnection connectonResource, String parameterName, boolean isEncrptyed) 
	{
		String paramterValue = null;
		// check if it is substitution variable
		EList<SubstitutionBinding> allSubstVars = connectonResource.getSubstitutionBindings();
		for(SubstitutionBinding substitutionBinding: allSubstVars) 
		{
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			// Only the binding whose template equals the requested attribute name applies.
			if (!templateName.equals(parameterName))
				continue;
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource, propName);
			// A bound but empty property becomes "" so callers can tell "bound but empty" from
			// "not bound" (null).
			if(paramterValue==null)
				paramterValue="";
			else
				paramterValue=paramterValue.trim();
			
			// The first matching binding wins; later duplicates are ignored.
			break;
		}

		// decrypt the value if it is a password parameter
		if (paramterValue != null && isEncrptyed)
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();

		return paramterValue;
	}


	/**
	 * Resolves the activity's LDAP connection, validates its host and port, and connects the proxy
	 * so the tree can be filled later. A null model, or an activity without a parameter, cancels
	 * and closes the dialog.
	 */
	public SampleEntryDialog(Shell parentShell, EObject model)
	{
		super(parentShell);
		setShellStyle(getShellStyle()| SWT.MAX | SWT.RESIZE); 
		String par = "";
		// Each supported activity type stores the name of the process property that points at its
		// connection resource; any other model leaves par as "".
		if (model instanceof Search)
		{
			par = ((Search) model).getParameter();
		}
		else if (model instanceof Update)
		{
			par = ((Update) model).getParameter();
		}
		else if (model instanceof ModifyDN)
		{
			par = ((ModifyDN) model).getParameter();
		}
		else if (model instanceof Lookup)
		{
			par = ((Lookup) model).getParameter();
		}
		else if (model instanceof Insert)
		{
			par = ((Insert) model).getParameter();
		}
		else if (model instanceof Delete)
		{
			par = ((Delete) model).getParameter();
		}
		else if (model instanceof Authenticate)
		{
			par = ((Authenticate) model).getParameter();
		}
		else if (model instanceof Monitor)
		{
			par = ((Monitor) model).getParameter();
		}
		else if (model instanceof Ldif)
		{
			par = ((Ldif) model).getParameter();
		}  
		
		// The palette property value which repersents a shared resource path
		if(par!=null && model!=null && !par.equals("")){
		 
		// The process property's default value is the path of the shared connection resource.
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, par );
		String sharedResName = pProperty != null ?pProperty.getDefaultValue():null;
		
		if (par.length()>0 && model.eResource()!=null)
		{
				EObject eo = ModelHelper.INSTANCE.getNamedResource(model, sharedResName);
				// Only a NamedResource is followed; its configuration is treated as an
				// LDAPConnection.
				if(eo!= null && eo instanceof NamedResource){ // create object reference if object is of type namedResource.
				NamedResource nr = (NamedResource)eo;                // create the object reference
				EObject objectRef = nr.getConfiguration(); //Represents the object configuration
			
					LDAPConnection ldapConnect = (LDAPConnection)objectRef;
					// get the overridden "Server Name"(host) from component properties
					String serverName = getModulePropertyValue(ldapConnect, LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(), false);
					// A blank override falls back to the value stored on the connection model; the
					// port is handled the same way below.
					if (serverName == null || serverName.trim().isEmpty()) // if it is null then get directly the NE attribute value 
							serverName = ldapConnect.getServerName();

					// get the overridden "Port"(port) from component properties
					String ldapPort = getModulePropertyValue(ldapConnect, LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(), false);
					if (ldapPort == null || ldapPort.trim().isEmpty()) // if it is null then get directly the NE attribute value
						ldapPort = ldapConnect.getLdapPort();
				
					// get the 'use ssl' attribute value directly from NE model then.
					boolean useSSL = ldapConnect.isConfidentialEnabled();

					String serverURL = null;
					if (useSSL)
						serverURL = "ldaps://" + serverName + ":" + ldapPort;
					else		
						serverURL = "ldap://" + serverName + ":" + ldapPort;
				
				// cancel if the serverURL is not valid
				if (serverURL == null || "".equals(serverURL))
				{
					setReturnCode(CANCEL_BUTTON);
					close();
				}

				// cancel if the serverURL is not valid
				serverURL = serverURL.trim();
				if (!(serverURL.startsWith("ldap://") 	|| serverURL.startsWith("ldaps://")))
				{
						setReturnCode(CANCEL_BUTTON);
						close();
				}

				// cancel if the port is not valid
				int index = serverURL.lastIndexOf(':');
				String portNo = serverURL.substring(index + 1);

				if (!isValidPort (portNo))
				{
					setReturnCode(CANCEL_BUTTON);
					close();
				}

				String serverAddress = null;
				index = serverURL.indexOf("ldap://");
				if (index != -1)
				{
					serverAddress = serverURL.substring(index + "ldap://".length(), serverURL.lastIndexOf(':'));

					if (!isValidAddress (serverAddress))
					{
						setReturnCode(CANCEL_BUTTON);
					}

					close();
				}
				else
				{
					index = serverURL.indexOf("ldaps://");
					if (index != -1)
					{
						serverAddress = serverURL.substring(index + "ldaps://".length(), serverURL.lastIndexOf(':'));

						if (!isValidAddress (serverAddress))
						{
							setReturnCode(CANCEL_BUTTON);
						}

						close();
					}
				}
				// now make the connection
				// trust store for SSL
				String trustedCA = null;
				String trustedCAPassword = null;
				// The trust store and its password are read only for SSL connections; otherwise
				// both stay null.
				Boolean isSSL = ldapConnect.isConfidentialEnabled();
				if (isSSL)
				{
					trustedCA 	   = ldapConnect.getTrustStore();
					try {
						// If decryption throws, the stack trace is printed and the password stays
						// null, so the connection attempt still proceeds.
						trustedCAPassword = new String (ObfuscationEngine.decrypt(ldapConnect.getTrustStorePassword()));
					} catch (AXSecurityException e) {
						e.printStackTrace();
					}
				}
				
				String username         = null;
				String userpassword 	= null;
				// A user name and password are passed only when authentication is enabled;
				// otherwise both are null.
				if (ldapConnect.isAuthenticationEnabled())	
				{
					username 	   = ldapConnect.getUsername ();
					try {
						userpassword   = new String (ObfuscationEngine.decrypt(ldapConnect.getUserPassword ()));
					} catch (AXSecurityException e1) {
						e1.printStackTrace();
					}
				}
					
				
				
				
				String KeyStore = null;						
				String KeyStorePassword = null;
				String KeyPassword = null;
				
				// Key store material is needed only for the "External" authentication mode,
				// matched case-insensitively.
				if("External".equalsIgnoreCase(ldapConnect.getAuthenticationMode()))
				{
						KeyStore 	   = ldapConnect.getKeyStore ();
						try {
							KeyStorePassword   = new String (ObfuscationEngine.decrypt(ldapConnect.getKeyStorePassword ()));
							KeyPassword   = new String (ObfuscationEngine.decrypt(ldapConnect.getKeyPassword ()));
						} catch (AXSecurityException e) {
							e.printStackTrace();
						}
				}		
					
				try {
					// portNo already passed isValidPort, so parseInt normally succeeds; the proxy
					// records the outcome in i_isConnectionEstablished, which createDialogArea
					// checks.
					i_lbp.makeLDAPConnection (ldapConnect.getServerType (), serverAddress, Integer.parseInt(portNo),ldapConnect.getAuthenticationMode(),username,userpassword,false,isSSL,trustedCA,trustedCAPassword,KeyStore,KeyStorePassword,KeyPassword);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		}
	else{
			
			// Reached when the model is null or it names no parameter.
			setReturnCode(CANCEL_BUTTON);
			close();
		}
	}
	private boolean isValidAddress (String serverAddress)
	{
		if (serverAddress.equals("localhost"))
			return true;

		if (serverAddress.contains("."))
		{
			StringTokenizer tokenizer = null;
			String token = null;

			tokenizer = new StringTokenizer(serverAddress, ".");
			int i=0;
			while (tokenizer.hasMoreTokens())
			{
				// i counts the parts already checked, so a fifth part returns false.
				if (i > 3) return false; // at most four numeric parts

				token = tokenizer.nextToken();
				if (!isValidInteger(token))
					return false;
				
				i++;
			}

			return true;
		}

		return true;
	}
	
	/**
	 * True when Integer.parseInt accepts the text, including signed values such as "-1".
	 */
	private boolean isValidInteger (String no)
	{
		try
		{
			Integer.parseInt(no);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
	
	/**
	 * Requires an integer above zero; "0", "-5" and "abc" all fail.
	 */
	private boolean isValidPort (String portNo)
	{
		if (isValidInteger(portNo))
		{
			int port = Integer.parseInt(portNo);

			if (port > 0) // if port is 0 then it is invalid
			return true;
		}
		return false;
	}
	
	@Override
	protected Control createDialogArea(Composite parent)
	{
		
		// Builds a six-column grid: a label, the directory tree, then a spinner (two columns) next
		// to a scale (four columns), and a separator.
		Composite composite = (Composite) super.createDialogArea(parent);

		composite.getShell().setText("Select Sample Entry for Schema...");

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 6;
		composite.setLayout(gridLayout);

		Label label = new Label(composite, SWT.NONE);
		label.setText("Directory Information Tree");

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 6;

		label.setLayoutData(gridData);
		dnTree = new Tree (composite, SWT.SINGLE);		
		TreeItem root = new TreeItem(dnTree, SWT.NULL);
		root.setText(Root_String);
		// The root's data "[top]" is the base from which every child's data path is extended.
		root.setData("[" + Root_String + "]");

		// Without an established connection, the tree holds only the root.
		if (i_lbp.i_isConnectionEstablished)
		{

		// An empty DN asks the proxy for the top-level entries.
		Vector topLevel = i_lbp.getDescendants("");
		if (topLevel != null) {

			for (int k=0; k< topLevel.size(); k++){
				TreeItem toplevel= new TreeItem(root, SWT.NULL);
				toplevel.setText(topLevel.elementAt(k).toString());
				toplevel.setData("[" + Root_String + ", " + topLevel.elementAt(k).toString() + "]");
				// placeholder child so the node can be expanded
				new TreeItem(toplevel, SWT.NULL);
			}
		}

		}
		// Expanding a node turns its data path back into a DN, fetches that DN's children up to
		// the chosen maximum, and replaces the placeholder child with them.
		dnTree.addTreeListener(new TreeListener() {
			public void treeExpanded(TreeEvent event)
			{
				
					String temp = text.getText();
					
					TreeItem node = (TreeItem) event.item;
					
					int maxrange = 0;
						try {
							// Text that is not a number leaves maxrange at 0, and the user limit
							// is then skipped below.
							maxrange = Integer.parseInt(temp);
						} catch (NumberFormatException e) {}
					Integer maxNoOfDescendants = new Integer(maxrange);
					
					
				
					// 10000 matches the spinner and scale maximum; a larger typed value shows an
					// error instead of expanding.
					if (maxrange <= 10000) {
					
					maxrangeInt = maxrange;
					
				
					String path_to_string = (String) node.getData();
					StringBuffer value = new StringBuffer(path_to_string);
					boolean bool1 = false;
					StringBuffer sb1 = null;
					String first = null;
					length_Of_Root_String = Root_String.length();
					// Expanding the root fetches nothing; its children were added when the area
					// was built.
					if (path_to_string.equals("[" + Root_String + "]"))
						return;

					Vector first_level_1 = null;
					// The top-level entries are fetched again under a limit of 25, and afterwards
					// the user's limit is applied; a null return from setMaxNoOfDescendants counts
					// as failure.
					if (i_lbp.setMaxNoOfDescendants(25) != null){
								first_level_1 = i_lbp.getDescendants("");
					}
					
					// A top-level entry whose name contains commas would be broken apart by
					// buildString, so it is cut out of the path here and appended whole later.
					// This happens only when the user limit is positive.
					if (maxNoOfDescendants.intValue() > 0)
					{
						if(i_lbp.setMaxNoOfDescendants(maxNoOfDescendants) == null)
							throw new RuntimeException("Can not set the max. no of descendants");
			
					for (int i=0; i < first_level_1.size(); i++) {

						first = (first_level_1.elementAt(i)).toString();

						if (first.indexOf(",") != -1) {

							// Index 6 is just after "[top, ". Example: for "[top, dc=a,dc=b,
							// ou=P]" and first "dc=a,dc=b" (9 chars), delete(4, 15) removes ",
							// dc=a,dc=b" and leaves "[top, ou=P]".
							int j =  value.toString().indexOf(first);

							int k = "top".length() + 3;


							if (j == k) {
								sb1 = value.delete(4, first.length() + 6);
								value = sb1;
								bool1 = true;

								break;
							}

						}

					}
					}
					StringBuffer DN_EXPANDED1 = null;
					// The DN is either the multi-comma top-level entry alone, the reversed
					// remaining path followed by that entry (for example " ou=P,dc=a,dc=b"), or
					// just the reversed path.
					if((value.toString().equals("[" + Root_String + "]")) && bool1 )
					{
						String built_dn1 = first;
						DN_EXPANDED1 = new StringBuffer(built_dn1);
					}
					else
					{
						if(bool1)
						{
							String built_dn2 = buildString(value.toString()) + "," + first;
							DN_EXPANDED1 = new StringBuffer(built_dn2);
						}
						else {
							String built_dn3 = buildString(value.toString());
							DN_EXPANDED1 = new StringBuffer(built_dn3);
						}
					}
					String DN_EXPANDED = new String(DN_EXPANDED1.toString());

					// A node that is already expanded is not fetched again.
					if(node.getExpanded())
						return;
					Vector subnode	 = expand(i_lbp, DN_EXPANDED);

					if (subnode == null ) 
						return;
					

					// Removes the placeholder child, or any earlier children, before new ones are
					// added.
					node.removeAll();
					for(int k=0; k< subnode.size(); k++)
					{
						TreeItem top = new TreeItem(node, SWT.NONE);
						top.setText(subnode.elementAt(k).toString());
						int len = node.getData().toString().length()-1;
						// The child's path is the parent's data without its closing "]" plus ",
						// name]"; for example "[top, o=x]" becomes "[top, o=x, ou=y]".
						top.setData(node.getData().toString().substring(0, len)  + ", " + subnode.elementAt(k).toString() + "]");
						top.setExpanded(true);
						// The empty placeholder child makes the new node expandable, so its own
						// children load only when it is opened.
						new TreeItem(top, 23);
					}
				}
				else{
						MessageDialog.openError(parent.getShell(), "LDAP Error", "The specified value of Maximum Number of Entries overs the limit 10000, please reset the number.");
						return;
					}
				
			}
			public void treeCollapsed(TreeEvent event) {
				// do nothing
			}
		});
		GridData treeField = new GridData();
		treeField.horizontalSpan = 6;
		treeField.grabExcessHorizontalSpace = true;
		treeField.grabExcessVerticalSpace = true;
		treeField.horizontalAlignment = GridData.FILL;
		treeField.verticalAlignment = GridData.FILL;
		dnTree.setLayoutData(treeField);


		// Add a spinner for sample entry
		Label label2 = new Label(composite, SWT.NONE);
		label2.setText("Maximum Number of Entries");
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 6;
		label2.setLayoutData(gridData2);

			
		// The spinner and the scale both start from the shared maxrangeInt.
		text = new Spinner(composite, SWT.BORDER);
		text.setMaximum(10000);
			
		text.setSelection(maxrangeInt);

		// The scale moves in steps of 50, or 500 per page, between 1 and 10000.
		final Scale scale = new Scale (composite, SWT.HORIZONTAL);
		scale.setMinimum(1);
		scale.setMaximum(10000);
		scale.setPageIncrement(500);
		scale.setIncrement(50);
		scale.setSelection(maxrangeInt);
		
		GridData grid2 = new GridData();
		grid2.horizontalSpan = 2;
		grid2.widthHint = 200;
		grid2.grabExcessHorizontalSpace = true;

		GridData grid3 = new GridData();
		grid3.horizontalSpan = 4;
		grid3.horizontalAlignment = GridData.FILL;
		grid3.grabExcessHorizontalSpace = true;

		text.setLayoutData(grid2);

		scale.setLayoutData(grid3);

		// keep the scale and the spinner in sync
		scale.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				text.setSelection(scale.getSelection());
				// The scale and the spinner mirror each other, and both also update maxrangeInt so
				// the next dialog starts from the same value.
				maxrangeInt = scale.getSelection();
			}
		});

		text.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				scale.setSelection(text.getSelection());
				maxrangeInt = text.getSelection();
			}
		});

		// The separator spans all six columns.
		createLine(composite, 6);

		return composite;
	}

	/**
	 * Adds a horizontal separator spanning ncol grid columns.
	 */
	private void createLine(Composite parent, int ncol)
	{
		Label line = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = ncol;
		line.setLayoutData(gridData);
	}

	public Tree getTree()
	{
		return dnTree;
	}

	/**
	 * Null until performSave succeeds; "" when the root was selected.
	 */
	public String getBaseDN()
	{
		return baseDN;
	}

	/**
	 * Turns an item data path into a DN by dropping the root prefix and brackets and reversing the
	 * parts. Example: "[top, o=x, ou=y]" becomes " ou=y, o=x". The leading spaces stay, and
	 * getBaseDn_outer trims only the ends.
	 */
	public static String buildString(String tree_path)
	{
		String sub_tree_path = tree_path.substring(length_Of_Root_String+2, tree_path.length()-1); // +2, -1
		// Splits on commas that are not escaped with a backslash, so an escaped "\," stays inside
		// one part.
		Pattern pattern = Pattern.compile("(?<!\\\\),");
		String[] strs = pattern.split(sub_tree_path);
		StringBuffer dn = new StringBuffer();
		for(int i=strs.length-1; i>=0; i--)
		{
			dn.append(strs[i]);
	        	if(i>0)
				dn.append(",");
    		}
    		return dn.toString();
    	}

	/**
	 * Removes every space by splitting on " " and concatenating; for example "ou=a, dc=b" becomes
	 * "ou=a,dc=b".
	 */
	public static String buildString1 (String basedn_old)
	{
		Pattern pattern = Pattern.compile(" ");
		String[] strs = pattern.split(basedn_old);
		StringBuffer dn = new StringBuffer();
		for(int i=0; i!= strs.length; i++)
		{
			dn.append(strs[i]);
		}
		return dn.toString();
	}

	/**
	 * Returns the proxy's descendants of dn as they are; a null result passes through, and the
	 * caller then leaves the node unchanged.
	 */
	public Vector expand(DTAProxy dta, String dn)
	{
		Vector temp = null;
		{
			temp = dta.getDescendants(dn);

			if (temp == null) return null;
		}
		return temp;
	}

	/**
	 * OK is the default button.
	 */
	@Override
    protected void createButtonsForButtonBar(Composite parent)
	{
		createButton(parent, SAVE_BUTTON, SAVE_LABEL, true);
		createButton(parent, CANCEL_BUTTON, CANCEL_LABEL, false);
	}

	/**
	 * Routes the two button ids to savePressed or cancelPressed; any other id is ignored.
	 */
	@Override
    protected void buttonPressed(int buttonId)
	{
		if (buttonId == SAVE_BUTTON)
			savePressed();
		else if (CANCEL_BUTTON == buttonId)
			cancelPressed();
	}

	protected void savePressed()
	{
		// The dialog closes with OK only when performSave succeeds, that is when an item is
		// selected.
		if (performSave())
		{
			setReturnCode(SAVE_BUTTON);
			close();
		}
	}

	/**
	 * The dialog closes with the cancel code whether or not a selection exists.
	 */
	protected void cancelPressed()
	{
		setReturnCode(CANCEL_BUTTON);
		close();
	}
	
	public boolean performSave()
	{
		// Expects one selected item. With no selection nothing is saved. Selecting the root
		// yields an empty base DN.
		TreeItem [] basedns = dnTree.getSelection();
		if (basedns.length == 0)
			return false;
		TreeItem item = basedns[0];
		// This also leaves the proxy's descendant limit at 10, because getBaseDn_outer applies it
		// after rereading the top level.
		baseDN=getBaseDn_outer(item,10);
		objectclass =	getClassObjectWithBasedn(baseDN);
	
		return true;
	}

/**
 * Joins the object classes of the DN with commas, for example "top,person"; a null or empty result
 * gives "".
 */
private String getClassObjectWithBasedn(String DN_EXPANDED){
		String retstr="";
		Vector<String> vec = i_lbp.getObjectClasses(DN_EXPANDED);
		if ( vec !=null  && vec.size()>0 ) {
			for(int i=0; i<vec.size(); i++){
				retstr= retstr  + vec.get(i);
				if(i<vec.size()-1){
					retstr= retstr+",";
				}
			}
			return retstr;
		}else{
			return retstr;
		}
	}
	
	/**
	 * Uses the same path-to-DN steps as treeExpanded, but returns "" for the root and trims the
	 * result. maxNoOfDescendants is left set on the proxy as the limit.
	 */
	private String getBaseDn_outer(TreeItem node,Integer maxNoOfDescendants){

		String path_to_string = (String) node.getData();
		StringBuffer value = new StringBuffer(path_to_string);
		boolean bool1 = false;
		StringBuffer sb1 = null;
		String first = null;
		String retstr="";
		length_Of_Root_String = Root_String.length();
		if (path_to_string.equals("[" + Root_String + "]"))
			return "";
	
		Vector first_level_1 = null;
		// As in treeExpanded, the top level is reread under a limit of 25 so that multi-comma
		// top-level names can be found in the path.
		if (i_lbp.setMaxNoOfDescendants(25) != null){
					first_level_1 = i_lbp.getDescendants("");
		}
		if (maxNoOfDescendants.intValue() > 0)
		{
			if(i_lbp.setMaxNoOfDescendants(maxNoOfDescendants) == null)
				throw new RuntimeException("Can not set the max. no of descendants");

		for (int i=0; i < first_level_1.size(); i++) {

			first = (first_level_1.elementAt(i)).toString();
			if (first.indexOf(",") != -1) {
				int j =  value.toString().indexOf(first);
				int k = "top".length() + 3;
				if (j == k) {
					sb1 = value.delete(4, first.length() + 6);
					value = sb1;
					bool1 = true;
					break;
				}

			}

		}
		}

		StringBuffer DN_EXPANDED1 = null;
		if((value.toString().equals("[" + Root_String + "]")) && bool1 ) 
		{
			String built_dn1 = first;
			DN_EXPANDED1 = new StringBuffer(built_dn1);
		}
		else 
		{
	
			if(bool1) 
			{

				String built_dn2 = buildString(value.toString()) + "," + first;
				// Trimming removes the leading space that buildString keeps from the ", "
				// separator.
				built_dn2 = built_dn2.trim();
				DN_EXPANDED1 = new StringBuffer(built_dn2);
			}
				else 
				{
				String built_dn3 = buildString(value.toString());
				built_dn3 = built_dn3.trim();
				DN_EXPANDED1 = new StringBuffer(built_dn3);
			}
		}


			String DN_EXPANDED = DN_EXPANDED1.toString();
			retstr = (DN_EXPANDED ==null )?"":DN_EXPANDED;
		
			return retstr;
	}
	
	/**
	 * A fixed 500 by 500 size replaces the computed one; the shell stays resizable and
	 * maximizable.
	 */
	@Override
	protected Point getInitialSize() {
		Point result = super.getInitialSize();
		result.x = 500;
		result.y = 500;
		return result;
	}


}
