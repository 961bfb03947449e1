/*
 * Lets a user browse an LDAP directory tree and pick a base DN for an LDAP palette activity. The
 * model constructor finds the activity's LDAP connection shared resource, builds and checks a
 * server URL, decrypts credentials and connects through DTAProxy before any widget exists.
 * createDialogArea fills the tree only if that connection was established. Items load their
 * children when expanded, and each item's data holds its bracketed path from the "top" root, which
 * is turned back into a DN. OK stores the selected DN and its object classes for getBaseDN and
 * getObjectclass.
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

public class BaseDNDialog extends Dialog {

	private Tree dnTree = null;
	
	/**
	 * Set only by performSave, so it stays null unless OK is pressed with an item selected.
	 */
	private String baseDN = null;

/**
 * Comma-joined object classes of the saved base DN, filled together with baseDN.
 */
private String objectclass = null;

	
	public String getObjectclass() {
	return objectclass;
}

	
	/**
	 * Entry-limit spinner; each tree expansion reads its text, not its selection.
	 */
	private Spinner		text = null;
	
	private static String Root_String = "top";
	/**
	 * buildString reads this, so every path that builds a DN first sets it to "top".length(),
	 * which is 3.
	 */
	private static int length_Of_Root_String;
	
	private static final int SAVE_BUTTON 		= 0;
	private static final int CANCEL_BUTTON 		= 1;
	private static final String SAVE_LABEL 		= "OK";
	private static final String CANCEL_LABEL 	= "Cancel";
	private static final String TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";

	private DTAProxy i_lbp = new DTAProxy();

	/**
	 * Static, so the last limit chosen carries over to later dialogs; it starts at 500.
	 */
	private static int maxrangeInt = 500; 
	public BaseDNDialog(Shell parentShell) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
	}
	/**
	 * Returns the trimmed module property bound to parameterName, "" when the binding resolves to
	 * null, or null when no binding's template matches. Only a found value is decrypted, and only
	 * when isEncrptyed is true.
	 */
	public String getModulePropertyValue(final LDAPConnection connectonResource, String parameterName,boolean isEncrptyed) {
		String paramterValue = null;
		EList<SubstitutionBinding> allSubstVars = connectonResource.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : allSubstVars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			// Only the first binding whose template names the attribute is used; the loop breaks
			// after it.
			if (!templateName.equals(parameterName))
				continue;
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource, propName);
			if (paramterValue == null) {
				paramterValue = "";
			} else {
				paramterValue = paramterValue.trim();
			}
			break;
		}
		if(paramterValue !=null && isEncrptyed){
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}
		return paramterValue;
	}
	/**
	 * Reads the activity's connection parameter, connects to the configured server and marks the
	 * dialog cancelled when the parameter is empty or unknown.
	 */
	public BaseDNDialog(Shell parentShell, EObject model) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MAX);
		//loading values
		String par = "";
		if(model instanceof Search)
			par = ((Search) model).getParameter();
		else if(model instanceof Update)
			par = ((Update) model).getParameter();
		else if(model instanceof ModifyDN)
			par = ((ModifyDN) model).getParameter();
		else if(model instanceof Lookup)
			par = ((Lookup) model).getParameter();
		else if(model instanceof Insert)
			par = ((Insert) model).getParameter();
		else if(model instanceof Delete)
			par = ((Delete) model).getParameter();
		else if(model instanceof Authenticate)
			par = ((Authenticate) model).getParameter();
		else if(model instanceof Monitor)
			par = ((Monitor) model).getParameter();
		else if(model instanceof Ldif)
			par = ((Ldif) model).getParameter();

		// An empty or missing parameter name cancels the dialog before any connection is tried.
		if(par != null && model != null && !par.equals("")){
			ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, par);
			// The default value of the process property is the shared resource name that is looked
			// up next.
			String sharedResName = pProperty != null ? pProperty.getDefaultValue() : null; 
			if(par.length()>0 && model.eResource()!=null){
				EObject eo = ModelHelper.INSTANCE.getNamedResource(model, sharedResName);
				String serverURL = null;
				if(eo!=null && eo instanceof NamedResource){
					NamedResource nr = (NamedResource)eo;
					nr.getReferences();
					EObject objectRef = nr.getConfiguration();
					LDAPConnection ldapConnect = (LDAPConnection) objectRef; 
					// A module property bound by substitution wins. A missing or blank one falls
					// back to the attribute stored on the connection; the port is handled the same
					// way.
					String serverName = getModulePropertyValue(ldapConnect,LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(), false);
					if (serverName == null || serverName.trim().isEmpty()) {
						serverName = ldapConnect.getServerName();
					}
					String ldapPort = getModulePropertyValue(ldapConnect,LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(), false);
					if (ldapPort == null || ldapPort.trim().isEmpty()) {
						ldapPort = ldapConnect.getLdapPort();
					}
					boolean useSSL = ldapConnect.isConfidentialEnabled();
					serverURL = null;
					if(useSSL){
						serverURL = new StringBuilder("ldaps").append("://").append(serverName).append(":").append(ldapPort).toString();
						
					}else{
						serverURL = new StringBuilder("ldap").append("://").append(serverName).append(":").append(ldapPort).toString();
						
					}

					if((serverURL==null) || (("").equals(serverURL))) {
						setReturnCode(CANCEL);
						this.close();
					}
					serverURL = serverURL.trim();
					if(!(serverURL.startsWith("ldap://")||serverURL.startsWith("ldaps://"))) {
						setReturnCode(CANCEL);
						this.close();
					}
					int index = serverURL.lastIndexOf(':');
					String portNo = serverURL.substring(index + 1);
					if(!isValidPort(portNo)) {
						setReturnCode(CANCEL);
						this.close();
					}
					String serverAddress = null;
					index = serverURL.indexOf("ldap://");
					if (index != -1) {
						serverAddress = serverURL.substring(index + "ldap://".length(),serverURL.lastIndexOf(':'));
						if(!isValidAddress(serverAddress)) {
							setReturnCode(CANCEL);
						
						}
						this.close();
					} else {
						index = serverURL.indexOf("ldaps://");
						if(index != -1){
							serverAddress = serverURL.substring(index+"ldaps://".length(),serverURL.lastIndexOf(':'));
							if(!isValidAddress(serverAddress)) {
								setReturnCode(CANCEL);
								
							}
							this.close();
						}
					}
					
					String trustedCA = null;
					String trustedCAPassword = null;
					Boolean isSSL = ldapConnect.isConfidentialEnabled(); 
					if(isSSL) {
						trustedCA = ldapConnect.getTrustStore();
						try {
							// A decrypt failure is only printed and leaves the password null.
							trustedCAPassword = new String(ObfuscationEngine.decrypt(ldapConnect.getTrustStorePassword()));
						} catch (AXSecurityException e) {
							e.printStackTrace();
						}
					}
					
					String username = null;
					String userpassword = null;
					if(ldapConnect.isAuthenticationEnabled()) {
						username = ldapConnect.getUsername();
						try {
							userpassword = new String(ObfuscationEngine.decrypt(ldapConnect.getUserPassword()));
						} catch (AXSecurityException e1) {
							e1.printStackTrace();
						}
					}
					String KeyStore = null;
					String KeyStorePassword = null;
					String KeyPassword = null;
					// Key store values are read only when the authentication mode is "External",
					// ignoring case.
					if("External".equalsIgnoreCase(ldapConnect.getAuthenticationMode())){
						KeyStore = ldapConnect.getKeyStore();
						try {KeyStorePassword = new String(ObfuscationEngine.decrypt(ldapConnect.getKeyStorePassword()));
							KeyPassword = new String(ObfuscationEngine.decrypt(ldapConnect.getKeyPassword()));
						} catch (AXSecurityException e) {
							e.printStackTrace();
						}
					}
					try {
						// A port that does not parse is caught and printed, so no connection is
						// made and the tree later shows only its root.
						i_lbp.makeLDAPConnection(ldapConnect.getServerType(), serverAddress, Integer.parseInt(portNo),
								ldapConnect.getAuthenticationMode(), username, userpassword, false, isSSL, trustedCA, trustedCAPassword,KeyStore,KeyStorePassword,KeyPassword);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				
			}
		}else{ 
			setReturnCode(CANCEL);
			this.close();
		}
	}
private boolean isValidAddress(String serverAddress) {
		
		if(serverAddress.equals("localhost")) return true;
		
		if(serverAddress.contains(".")) {
			StringTokenizer tokenizer = null;
			String token = null;
			tokenizer = new StringTokenizer(serverAddress, ".");
			int i = 0;
			while(tokenizer.hasMoreTokens()) {
				// The count is checked before the next token is read, so a fifth part fails.
				if(i > 3)
					return false;
				token = tokenizer.nextToken();
				if(!isValidInteger(token))
					return false;
				i++;
			}
		} else
			return true;
		return true;
	}
	private boolean isValidInteger(String no) {
		
		try {
			Integer.parseInt(no);
		}catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	/**
	 * True only for a string that parses to an integer above zero, so "0" and "abc" both fail.
	 */
	private boolean isValidPort(String portNo) {

		if(isValidInteger(portNo)) {
			int port = Integer.parseInt(portNo);
			if(port > 0)
				return true;
		}
		return false;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.getShell().setText("Select Base DN...");
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 6;
		composite.setLayout(gridLayout);
		Label label = new Label(composite, SWT.NONE);
		label.setText("Directory Information Tree");
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 6;
		label.setLayoutData(gridData);
		
		dnTree = new Tree(composite, SWT.SINGLE);
		
		// The root's data "[top]" is the starting point for every child path.
		TreeItem root = new TreeItem(dnTree, SWT.NULL);
		root.setText(Root_String);
		root.setData("[top]");
		
		if(i_lbp.i_isConnectionEstablished) {
			// An empty DN asks for the top-level entries of the directory.
			Vector topLevel = i_lbp.getDescendants("");
			if(topLevel != null) {
				for(int k=0; k<topLevel.size(); k++) {
					TreeItem toplevel = new TreeItem(root, SWT.NULL);
					toplevel.setText(topLevel.elementAt(k).toString());
					// Data holds the path as a bracketed list, for example "[top, dc=com]".
					toplevel.setData("[top, "+topLevel.elementAt(k).toString()+"]");
		
					// An empty child makes the item expandable; expansion replaces it with real
					// entries.
					new TreeItem(toplevel, SWT.NULL);
				}
			}
		}
		dnTree.addTreeListener(new TreeListener() {
			public void treeCollapsed(TreeEvent event) {
				
			}
			
			// Builds the DN of the expanded item from its data path, fetches its children with the
			// current limit and replaces the placeholder child with them.
			public void treeExpanded(TreeEvent event) {
				String temp = text.getText();
				TreeItem node = (TreeItem) event.item;
				int maxrange = 0;
				try {
					// Text that does not parse leaves 0, which skips setting the limit below.
					maxrange = Integer.parseInt(temp);
				} catch(NumberFormatException n) {
					
				}
				Integer maxNoOfDescendants = new Integer(maxrange);
				// Typed text can exceed the spinner maximum, so values above 10000 are rejected
				// before any lookup.
				if(maxrange > 10000)
				{
					MessageDialog.openError(parent.getShell(), "LDAP Error", "The specified value of Maximum Number of Entries overs the limit " +
							"10000, please reset the number.");
					return;
				}
				maxrangeInt = maxrange;
				String path_to_string = (String)node.getData();
				StringBuffer value = new StringBuffer(path_to_string);
				boolean bool1 = false;
				StringBuffer sb1 = null;
				String first = null;
				length_Of_Root_String = Root_String.length(); 
				// The root's children were already loaded by createDialogArea.
				if(path_to_string.equals("[top]"))
					return;

				Vector first_level_1 = null;
				// Top-level entries are fetched again with a limit of 25 so a naming context that
				// contains commas can be recognised in the path.
				if(i_lbp.setMaxNoOfDescendants(25) != null) {
					first_level_1 = i_lbp.getDescendants("");
				}

				if(maxNoOfDescendants.intValue() > 0) {
					if(i_lbp.setMaxNoOfDescendants(maxNoOfDescendants) == null)
						throw new RuntimeException("Can not set the max. no of descendants");

					// A top-level name with commas must stay whole rather than be split. For
					// "[top, dc=x,dc=com, ou=a]" and first "dc=x,dc=com", j is 6 and delete(4, 17)
					// leaves "[top, ou=a]".
					for(int i=0; i<first_level_1.size(); i++) {
						first = first_level_1.elementAt(i).toString();
						if(first.indexOf(",") != -1) {
							int j = value.toString().indexOf(first);
							int k = "top".length() + 3;
							if(j == k) {
								sb1 = value.delete(4, first.length()+6);
								value = sb1;
								bool1 = true;
								break;
							}
						}
					}
				}
				StringBuffer DN_EXPANDED1 = null;
				// There are three cases: the path held only the naming context, so the DN is
				// first; a child path is reversed and the naming context is appended; or an
				// ordinary path is just reversed.
				if(value.toString().equals("[top]") && bool1 ) {
					String built_dn1 = first;
					DN_EXPANDED1 = new StringBuffer(built_dn1);
				} else if(bool1) {
					String built_dn2 = buildString(value.toString()) +","+first;
					DN_EXPANDED1 = new StringBuffer(built_dn2);
				} else {
					String built_dn3 = buildString(value.toString());
					DN_EXPANDED1 = new StringBuffer(built_dn3);
				}

				String DN_EXPANDED = DN_EXPANDED1.toString();
				if(node.getExpanded()) return;
				
				Vector subnode = expand(i_lbp, DN_EXPANDED);
				if (subnode == null) 
					return;
				
				// Removes the placeholder before adding the fetched children.
				node.removeAll();
				for(int k=0; k<subnode.size(); k++) {
		    		TreeItem top = new TreeItem(node, SWT.NULL);
		    		top.setText(subnode.elementAt(k).toString());
					int len = node.getData().toString().length()-1;
		    		// The child's path is the parent path without its closing bracket, plus ", "
		    		// and the child name: "[top, dc=com]" gives "[top, dc=com, ou=a]".
		    		top.setData(node.getData().toString().substring(0,len)+ ", " + subnode.elementAt(k).toString()+"]");
		    		top.setExpanded(true);
					// Another placeholder child, so the new item can be expanded in turn.
					new TreeItem(top, 23);
		        }
			}	
		});

		GridData treeField = new GridData();
		treeField.horizontalSpan = 6;
		treeField.grabExcessHorizontalSpace = true;
		treeField.grabExcessVerticalSpace	= true;
		treeField.horizontalAlignment = SWT.FILL ;
		treeField.verticalAlignment = SWT.FILL;
		dnTree.setLayoutData(treeField);	
		
		Label label2 = new Label(composite, SWT.NONE);
		label2.setText("Maximum Number of Entries");
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.horizontalSpan = 6;
		label2.setLayoutData(gridData2);
		text = new Spinner(composite, SWT.BORDER); 
		// Spinner and scale share the upper bound 10000; the scale starts at 1.
		text.setMaximum(10000);
		text.setSelection(maxrangeInt);

		final Scale scale = new Scale(composite, SWT.HORIZONTAL);
		scale.setMinimum(1);
		scale.setMaximum(10000);
		scale.setPageIncrement(500);
		scale.setIncrement(50);

		scale.setSelection(maxrangeInt);
		GridData grid2 = new GridData(); grid2.horizontalSpan = 2; grid2.widthHint = 200; grid2.grabExcessHorizontalSpace = true;
		GridData grid3 = new GridData(); grid3.horizontalSpan = 4; grid3.horizontalAlignment = SWT.FILL; grid3.grabExcessHorizontalSpace = true;
		text.setLayoutData(grid2);
		scale.setLayoutData(grid3);

		// keep the spinner and the scale in sync
		scale.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) {
				text.setSelection(scale.getSelection());
				// Each listener copies the value to the other widget and to maxrangeInt.
				maxrangeInt = scale.getSelection();
			} 
		});

		text.addSelectionListener(new SelectionAdapter() { 
			public void widgetSelected(SelectionEvent e) {
				scale.setSelection(text.getSelection());
				maxrangeInt = text.getSelection();
			} 
		});

		createLine(composite, 6);
		
		return composite;
	}
	
	private void createLine(Composite parent, int ncol) {
		Label line = new Label(parent, SWT.SEPARATOR| SWT.HORIZONTAL);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = ncol;
		line.setLayoutData(gridData);
	}
	
	public Tree getTree() {
		return dnTree;
	}
	
	public String getBaseDN() {
		return baseDN;
	}
	
	/**
	 * Drops the "[top, " prefix and closing bracket, splits on unescaped commas and reverses the
	 * parts. For "[top, dc=com, ou=a]" it returns " ou=a, dc=com", and the spaces are kept.
	 */
	public static String buildString(String tree_path)
	{
	    String sub_tree_path = tree_path.substring(length_Of_Root_String+2, tree_path.length()-1);
	     // The negative lookbehind skips commas escaped with a backslash inside an RDN value.
	     Pattern pattern = Pattern.compile("(?<!\\\\),");
	     String[] strs = pattern.split(sub_tree_path);
	     
	     StringBuffer dn = new StringBuffer();
	     for(int i=strs.length-1; i>=0; i--)
	     {
	            dn.append(strs[i]);
	            if (i>0)
	            {
	                   dn.append(",");
	            }
	     }
	     
	     return dn.toString();
    }
	

	/**
	 * Removes every space: "ou=a, dc=x" becomes "ou=a,dc=x".
	 */
	public static String buildString1(String basedn_old)
	{
		
		Pattern pattern = Pattern.compile(" ");
		String[] strs = pattern.split(basedn_old);
		
		StringBuffer dn = new StringBuffer();
		for(int i=0; i<strs.length; i++) {
			dn.append(strs[i]);
		}
		
		return dn.toString();
	}
	


	/**
	 * Returns the entries under dn from the proxy, or null when the proxy returns null.
	 */
	public Vector expand(DTAProxy dta, String dn) {
		Vector temp = null;
		temp = dta.getDescendants(dn);
		if(temp == null)
			return null;
		
		return temp;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, SAVE_BUTTON, SAVE_LABEL, true);
		createButton(parent, CANCEL_BUTTON, CANCEL_LABEL, false);
	}

	/**
	 * The button ids come from createButtonsForButtonBar: 0 saves and 1 cancels.
	 */
	protected void buttonPressed(int buttonId) {

		if (buttonId == SAVE_BUTTON) 
			savePressed();
		else if (CANCEL_BUTTON == buttonId)
			cancelPressed();
	}
	
	/**
	 * The dialog stays open when nothing is selected, because performSave then returns false.
	 */
	protected void savePressed() {
		if(performSave()) {
			setReturnCode(OK);
			close();
		}		
	}
	
	protected void cancelPressed() {
		setReturnCode(CANCEL);
		close();
	}
	
	public  boolean performSave() {
		
		TreeItem[] basedns = dnTree.getSelection();
		// Requires a selected tree item. With an empty selection nothing is saved.
		if(basedns.length == 0)
			return false;
		TreeItem item = basedns[0];
		// The DN is rebuilt with a limit of 10, which also becomes the proxy's descendant limit.
		baseDN = getBaseDn_outer(item, 10);
		objectclass = getClassObjectWithBasedn(baseDN);
		return true;
	}

	/**
	 * Joins the entry's object classes with commas, for example "top,person"; it returns "" when
	 * the proxy gives null or an empty list.
	 */
	private String getClassObjectWithBasedn(String DN_EXPANDED) {
		String retstr = "";
		Vector<String> vec = i_lbp.getObjectClasses(DN_EXPANDED);
		if(vec != null && vec.size() > 0)
		for(int i =0 ;i<vec.size();i++){
			retstr = retstr+vec.get(i);
			if(i< vec.size()-1){
				retstr = retstr+",";
			}
		}
		else return retstr;
		
		return retstr;
	}
	/**
	 * Uses the same path-to-DN steps as tree expansion, but it trims the result and returns "" for
	 * the root item.
	 */
	private String getBaseDn_outer(TreeItem node, Integer maxNoOfDescendants) {
		String path_to_string = (String)node.getData();
		StringBuffer value = new StringBuffer(path_to_string);
		boolean bool1 = false;
		StringBuffer sb1 = null;
		String first = null;
		String retstr = ""; 
		length_Of_Root_String = Root_String.length(); 
		if(path_to_string.equals("[top]"))
			return "";

		Vector first_level_1 = null;
		if(i_lbp.setMaxNoOfDescendants(25) != null) {
			first_level_1 = i_lbp.getDescendants("");
		}

		if(maxNoOfDescendants.intValue() > 0) {
			if(i_lbp.setMaxNoOfDescendants(maxNoOfDescendants) == null)
				throw new RuntimeException("Can not set the max. no of descendants");

			for(int i=0; i<first_level_1.size(); i++) {
				first = first_level_1.elementAt(i).toString();
				if(first.indexOf(",") != -1) {
					int j = value.toString().indexOf(first);
					int k = "top".length() + 3;
					if(j == k) {
						sb1 = value.delete(4, first.length()+6);
						value = sb1;
						bool1 = true;
						break;
					}
				}
			}
		}
		StringBuffer DN_EXPANDED1 = null;
		if(value.toString().equals("[top]") && bool1 ) {
			String built_dn1 = first;
			DN_EXPANDED1 = new StringBuffer(built_dn1);
		} else if(bool1) {
			String built_dn2 = buildString(value.toString()) +","+first;
			built_dn2 = built_dn2.trim();
			DN_EXPANDED1 = new StringBuffer(built_dn2);
		} else {
			String built_dn3 = buildString(value.toString());
			built_dn3 = built_dn3.trim();
			DN_EXPANDED1 = new StringBuffer(built_dn3);
		}

		String DN_EXPANDED = DN_EXPANDED1.toString();
		retstr = DN_EXPANDED!=null?DN_EXPANDED:"";
		return retstr;
	}
	/**
	 * @see org.eclipse.jface.window.Window#getInitialSize()
	 */
	@Override
	protected Point getInitialSize() {
		// Any size computed by the superclass is replaced by a fixed 500 by 500.
		Point result = super.getInitialSize();
		result.x = 500;
		result.y = 500;
		return result;
	}
}
