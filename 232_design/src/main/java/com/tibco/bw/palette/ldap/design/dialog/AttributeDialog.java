package com.tibco.bw.palette.ldap.design.dialog;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.ldap.design.util.DTAProxy;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnection;
import com.tibco.bw.sharedresource.ldap.model.ldapconnection.LDAPConnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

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
 * Dialog used for adding values of attribute
 */
public class AttributeDialog extends Dialog{

	/**
	 * These IDs double as the dialog return codes: 0 means the selection was saved and 1 means
	 * cancelled.
	 */
	private static final int SAVE_BUTTON = 0;
	private static final int CANCEL_BUTTON = 1;
	private static final String SAVE_LABEL = "OK";
	private static final String CANCEL_LABEL = "Cancel";
	private ListViewer lv;
	private ListViewer selectedlv;
	/**
	 * The two vectors feed the left and right list viewers directly. The button handlers change
	 * them in place, and the viewers are then refreshed.
	 */
	private Vector<String> source;
	private Vector<String> target;
	private Button buttonadd;
	private Button buttonremove;
	private String attributes;
	private String objectClassKey;
	/**
	 * Static, so the attribute selection is shared by every dialog instance. The constructor
	 * refills it from a Monitor model, and performSave refills it from the selected list.
	 */
	private static List<String> temp=new ArrayList<String>();
	
	public static List<String> getTemp() {
		return temp;
	}

	private static final String TRUST_STORE_SERVICE_PROVIDER    = "trustStoreServiceProvider";
	
	/**
	 * Holds the one directory connection that the constructor opens and that createDialogArea,
	 * through AttributesVector, and buttonPressed use.
	 */
	DTAProxy i_dta = new DTAProxy();	// directory tree access layer
	

	/**
	 * Returns the trimmed module property value bound to the given template name,
	 * decrypted if requested, or null if no binding exists.
	 */
	public String getModulePropertyValue(LDAPConnection connectonResource, String parameterName,boolean isEncrptyed){
		
		// Stays null when no substitution binding matches, which is how callers tell "no binding"
		// apart from an empty value.
		String paramterValue=null;
		
		EList<SubstitutionBinding> allSubstVars = connectonResource.getSubstitutionBindings();  
		      
		for (SubstitutionBinding substitutionBinding : allSubstVars){
			
			String propName=substitutionBinding.getPropName();
			
			String templateName=substitutionBinding.getTemplate();
			
			// Template names are compared exactly. Only the first binding with a matching template
			// is used, because the loop breaks after it.
			if( ! templateName.equals(parameterName) ) continue;
			
			paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(connectonResource, propName);
			
			if(paramterValue==null){
				// A binding whose module property has no value yields "" rather than null. Callers
				// therefore get a non-null result whenever a binding exists.
				paramterValue="";
			}else{
				paramterValue=paramterValue.trim();
			}
			break;
		}
		
		if( paramterValue!=null && isEncrptyed ){
			// Decryption happens only when a binding was found and the caller asked for it. The
			// decrypted text is trimmed again.
			paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
		}
		
		return paramterValue;
	}
	
	
	public AttributeDialog(Shell parentShell, EObject model) {
		super(parentShell);
		// Adds resize and maximize to the default shell style so that long attribute lists can be
		// viewed.
		this.setShellStyle(super.getShellStyle() | SWT.RESIZE | SWT.MAX);
		target=new Vector<String>();
		String par = "";
		
		if(model instanceof AbstractObject){
			// The parameter is the name of the process property that holds the connection shared
			// resource.
			par = ((AbstractObject) model).getParameter();
			
			if(model instanceof Monitor){
				objectClassKey=((Monitor)model).getObjectclasses();
				
				String attributesFromModelTemp =((Monitor)model).getMonitorAttributes();
				 
				if(attributesFromModelTemp!=null && !"".endsWith(attributesFromModelTemp)){
					// Clears the shared list before loading, so values from an earlier dialog do
					// not mix with this model's values. For example, "cn,sn,mail" becomes [cn, sn,
					// mail].
					temp.clear();
					
					String [] attributesFromModel =null;
					 
					if(attributesFromModelTemp.contains(",")){
						 attributesFromModel = attributesFromModelTemp.split(",");
					}else{
						attributesFromModel =new String[]{attributesFromModelTemp};
					}
					
					if(attributesFromModel.length >0){
						for(String attribute: attributesFromModel){
							temp.add(attribute);
						}//rof
					}
				}else{
					temp.clear();
				}
				
			}
		}		

		if(par != null && model != null && !par.equals("")){
			// The property's default value is the name of the shared resource, and it is used to
			// look up the named resource.
			ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model,par);
			String sharedResName = pProperty!=null ? pProperty.getDefaultValue():null;
            if (par != null && par.length() > 0 && model.eResource() != null) {
            	EObject eo = com.tibco.bw.design.util.ModelHelper.INSTANCE.getNamedResource(model, sharedResName);
            	if(eo !=null && eo instanceof NamedResource){
            		NamedResource nr = (NamedResource)eo;
            		 EObject  objectRef = nr.getConfiguration();
            		// Assumes that the named resource's configuration is an LDAPConnection.
            		LDAPConnection  ldapConnect = (LDAPConnection)objectRef;
            		
            		// A module property bound to the server name field takes precedence. The
            		// field's own value is used only when no non-blank bound value exists. The
            		// port is handled the same way below.
            		String serverName=getModulePropertyValue(ldapConnect,LDAPConnectionPackage.Literals.LDAP_CONNECTION__SERVER_NAME.getName(),false);
            		
            		if(serverName ==null || serverName.trim().isEmpty()){
            			serverName=ldapConnect.getServerName();
            		}
            		
            		
            		String ldapPort=getModulePropertyValue(ldapConnect,LDAPConnectionPackage.Literals.LDAP_CONNECTION__LDAP_PORT.getName(),false);
            		
            		
            		if(ldapPort ==null || ldapPort.trim().isEmpty()){
            			ldapPort=ldapConnect.getLdapPort();
            		}
            		
            		boolean useSSL=ldapConnect.isConfidentialEnabled();
            		
            		String serverURL=null;
            		
            		if(useSSL){
            			serverURL= new StringBuilder().append("ldaps://").append(serverName).append(":").append(ldapPort).toString();
            		}else{
            			serverURL= new StringBuilder().append("ldap://").append(serverName).append(":").append(ldapPort).toString();
            		}
            		
                     if (serverURL == null || "".equals(serverURL))
                     {
                     	this.setReturnCode(CANCEL_BUTTON);
                     	close();
                     	return;
                     }

                     serverURL = serverURL.trim();
                     
                     if(!(serverURL.startsWith("ldap://") || serverURL.startsWith("ldaps://"))) {
                         this.setReturnCode(CANCEL_BUTTON);
                         close();
                         return;
                     }

                     int index= serverURL.lastIndexOf(':'); 
                     String portNo=serverURL.substring(index+1); 
                     if(!isValidPort(portNo)){
                    	 this.setReturnCode(CANCEL_BUTTON);
                         close();
                         return;
                     }
                     
                     String serverAddress=null;
                     
                     index = serverURL.indexOf("ldap://");
                 	if(( index ) !=-1 ) {                       		
                 		serverAddress=serverURL.substring((index + "ldap://".length()), serverURL.lastIndexOf(':'));
                 		if(!isValidAddress(serverAddress)){
                 			this.setReturnCode(CANCEL_BUTTON);
                 			close();
                 			return;
                        	 }
                 		
                 	}else {
                 		index = serverURL.indexOf("ldaps://");
                 		if(index !=-1){
                 			serverAddress=serverURL.substring((index + "ldaps://".length()), serverURL.lastIndexOf(':'));
	                 		if(!isValidAddress(serverAddress)){
	                 			this.setReturnCode(CANCEL_BUTTON);
	                 			close();
	                 			return;
	                        	 }
                 		}
                 	}
                        
                	String trustedCA = null;
                  	String trustedCAPassword = null;
                  	
                  	Boolean isSSL = ldapConnect.isConfidentialEnabled();
                  	
                  	// The trust store and its password are read only for SSL connections.
                  	// Otherwise both stay null when passed to DTAProxy.
                  	if(isSSL){
	                  	trustedCA = ldapConnect.getTrustStore();
	                  	try {
	        				trustedCAPassword = new String(ObfuscationEngine.decrypt(ldapConnect.getTrustStorePassword()));
	        			} catch (AXSecurityException axe) {
	        				// A failed decryption is only printed, and the password stays null.
	        				axe.printStackTrace();
	        			}
                  	}
                  	String username = null;
                  	String userpassword =null;
                  	
                  	// The user name and password are supplied only when authentication is enabled.
                  	if(ldapConnect.isAuthenticationEnabled()){
	                  	username = ldapConnect.getUsername();
	                    try {
	    					userpassword = new String(ObfuscationEngine.decrypt(ldapConnect.getUserPassword()));
	    				} catch (AXSecurityException axe) {
	    					axe.printStackTrace();
	    				}
                  	}
                  
                  
                  	String KeyStore = null;
                  	String KeyStorePassword = null;
                  	String KeyPassword=null;
                  	
                  	// The key store settings are read only when the authentication mode is
                  	// "External", compared without regard to case.
                  	if("External".equalsIgnoreCase(ldapConnect.getAuthenticationMode())){
                  		KeyStore = ldapConnect.getKeyStore();
                  		try {
        					KeyStorePassword = new String(ObfuscationEngine.decrypt(ldapConnect.getKeyStorePassword()));
        					KeyPassword = new String(ObfuscationEngine.decrypt(ldapConnect.getKeyPassword()));
        				} catch (AXSecurityException axe) {
        					axe.printStackTrace();
        				}
                  	}

                  try{  // call LDAP DTA
  					// portNo was already checked by isValidPort, so parseInt succeeds here. The
  					// boolean false is passed to DTAProxy together with the SSL flag.
  					i_dta.makeLDAPConnection(ldapConnect.getServerType(), serverAddress, Integer.parseInt(portNo), 
  											ldapConnect.getAuthenticationMode(), username,  userpassword, false, isSSL, trustedCA, trustedCAPassword, KeyStore, KeyStorePassword , KeyPassword);
  					}
                  	catch (NumberFormatException e)
                   	{
                   		e.printStackTrace();
                   	}
            	}
            	
            }
			
		}
			
	}
	
	/**
	 * To check Address is Valid
	 */
	private boolean isValidAddress(String serverAddress){
		
		
		// "localhost", names without dots and dotted host names are accepted. A name made only of
		// integer parts is accepted with at most four of them.
		if(serverAddress.equals("localhost")) return true;
		
		// "1.2.3.4.5" returns false when the fifth token is reached, because i is then 4. "a.b"
		// returns true at its first token, because "a" is not an integer.
		if (serverAddress.contains(".")){
			StringTokenizer tokenizer = null;
			
			String token = null;
			tokenizer = new StringTokenizer(serverAddress, ".");
			int i=0;
			while(tokenizer.hasMoreTokens()){
				if(i>3) return false;
				token = tokenizer.nextToken();
				if(isValidInteger(token)==false) return true;
				i++;
			}
		}else{
		return true;
		}
		return true;
	}
	
	/**
	 * To check Integer is Valid
	 */
	private boolean isValidInteger(String no){
		// Uses Integer.parseInt, so a leading sign is accepted and values beyond the int range
		// count as invalid.
		try
		{
			Integer.parseInt(no);
			return true;
		}
		catch(NumberFormatException e)
		{
			return false;
		}
	}
	
	/**
	 * To check Port is Valid
	 */
	private boolean isValidPort(String portNo) {
		    	//check if portNo is an integer
				if(isValidInteger(portNo)){
					int port=Integer.parseInt(portNo);
					// Any positive int is accepted; there is no upper bound.
					if(port > 0) return true;
				}
		return false;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// Fetches the available attribute names for the model's object class through the
		// connection opened in the constructor.
		AttributesVector avec=new AttributesVector(i_dta, objectClassKey);
		source=avec.getVector();
		
		// Seeds the selected list from the shared temp list.
		target.addAll(temp);
		
		// Removes each already-selected name from the available list, so that no name appears in
		// both lists.
		for(int i=0;i<target.size();i++){
			source.remove(target.get(i));
		}
		
		Composite composite = (Composite)super.createDialogArea(parent);
		 

		 composite.getShell().setText("Select Attributes...");
		 GridLayout gridLayout = new GridLayout();
		 // The 8-column grid gives 3 columns to the available list, 2 to the button column and 3
		 // to the selected list.
		 gridLayout.numColumns = 8;
		 composite.setLayout(gridLayout);
		 
		 lv = new ListViewer (composite,SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.VIRTUAL);
		 lv.setContentProvider(new LdapContentProvider1());
		 lv.setLabelProvider(new LdapLabelProvider());
		 lv.setInput(source);
		 GridData grid = new GridData();
		 grid.horizontalSpan=3;
		 grid.grabExcessHorizontalSpace=true;
		 grid.grabExcessVerticalSpace=true;
		 grid.horizontalAlignment=SWT.FILL;
		 grid.verticalAlignment=SWT.FILL;
		 lv.getControl().setLayoutData(grid);
		 
		 Composite button = new Composite(composite,SWT.NONE);
		 GridData buttongrid = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		 buttongrid.verticalIndent=200;
		 buttongrid.horizontalSpan=2;
		 button.setLayoutData(buttongrid);
		 button.setLayout(new GridLayout(1,true));
		 
		 GridData data = new GridData(GridData.FILL_BOTH);
		 buttonadd=new Button(button, SWT.NONE);
		 buttonadd.setText(">");
		 // Both move buttons start disabled. They are enabled only while their list has a
		 // selection.
		 buttonadd.setEnabled(false);
		 buttonadd.setLayoutData(data);
		 buttonremove=new Button(button,SWT.NONE);
		 buttonremove.setText("<");
		 buttonremove.setEnabled(false);
		 buttonremove.setLayoutData(data);
		 
		 
		 selectedlv = new ListViewer (composite,SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.VIRTUAL);
		 selectedlv.setContentProvider(new LdapContentProvider1());
		 selectedlv.setLabelProvider(new LdapLabelProvider());
		 selectedlv.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 3, 1));
		 selectedlv.setInput(target);
		 
		 buttonadd.addSelectionListener(new SelectionAdapter() {
			 public void widgetSelected(SelectionEvent e) {
				 IStructuredSelection selection = (IStructuredSelection) lv.getSelection();
				 if (selection != null) {
					 int size =selection.size();
					 Object[] str=selection.toArray();
					 for(int i=0;i<size;i++){
						 // Moves each selected name from source to target. The viewers are
						 // refreshed afterwards so that both lists show the new contents.
						 target.add(str[i].toString());
						 source.remove(str[i]);
					 }
				 }
				 lv.refresh(false);
				 selectedlv.refresh(false);
			 }
		 });
		 
		 buttonremove.addSelectionListener(new SelectionAdapter() {
			 public void widgetSelected(SelectionEvent e) {
				 IStructuredSelection selection = (IStructuredSelection) selectedlv.getSelection();
				 if(selection!=null){
					 int size=selection.size();
					 Object[] str=selection.toArray();
					 for (int i =0;i<size;i++) {
						 // Moves names back from target to source, the reverse of the add handler.
						 target.remove(str[i]);
						 source.add(str[i].toString());
					 }
				 }
				 lv.refresh(false);
				 selectedlv.refresh(false);
			 }
		 });
		 
		 lv.addSelectionChangedListener(new ISelectionChangedListener() {
			 public void selectionChanged(SelectionChangedEvent event) {
				 IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				 Object objectclassname = selection.getFirstElement();
				 // An empty selection has no first element, which disables the add button.
				 if(objectclassname != null){ 
					 buttonadd.setEnabled(true);
				 } else {
					 buttonadd.setEnabled(false);
				 }
			 }
		 });
		 
		 selectedlv.addSelectionChangedListener(new ISelectionChangedListener() {
			 public void selectionChanged(SelectionChangedEvent event) {
				 IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				 Object objectclassname = selection.getFirstElement();
				 if(objectclassname != null){ 
					 buttonremove.setEnabled(true);
				 } else {
					 buttonremove.setEnabled(false);
				 }
			 }
		 });
		 
		 parent.pack();
		return composite;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, SAVE_BUTTON, SAVE_LABEL, true);
		createButton(parent, CANCEL_BUTTON, CANCEL_LABEL, false);
	}

	@Override
	protected void buttonPressed(int buttonId) {
		// Disconnects from the directory before handling either button, so both OK and Cancel
		// release the connection.
		i_dta.disconnect(false);

		if (buttonId == SAVE_BUTTON) {
			savePressed();
		} else if (CANCEL_BUTTON == buttonId) {
			cancelPressed();
		}
	}

	/**
	 * Saves the selected attributes and closes the dialog
	 * if saving succeeded.
	 */
	protected void savePressed() {
		if ( performSave()  ) {
			setReturnCode(SAVE_BUTTON);
			close();
		}
	}

	/**
	 * Close the dialog window
	 */
	protected void cancelPressed() {
		setReturnCode(CANCEL_BUTTON);
		close();
	}
	/**
	 * Collects the selected attributes into a comma separated list.
	 * @return true if success, otherwise false
	 */
	public boolean performSave() {
		// The selected list's input is the target vector, so the selection is read in the order it
		// is displayed.
		List<String> list = (List<String>) selectedlv.getInput();
		// Rewrites the shared temp list with the current selection.
		temp.clear();
		for (int i = 0; i < list.size(); i ++) {
			if(attributes == null) {
				attributes = list.get(i).toString();
				temp.add(list.get(i).toString());
			}
			else {
				// Names are joined with commas. For example, [cn, sn] gives "cn,sn".
				attributes = attributes + "," +list.get(i).toString();
				temp.add(list.get(i).toString());
			}
		}
		
		return true;
	}
	
	/**
	 * @return attributes
	 */
	public String getAttributes() {
		// Returns the comma-joined string built by performSave. It is null if nothing has been
		// saved.
		return attributes;
	}
	@Override
	protected Point getInitialSize() {
	    Point result =  super.getInitialSize();
	    // Fixes the initial size at 500 by 500 pixels, whatever size the layout computes.
	    result.x = 500;
	    result.y = 500;
	    return result;
	}
}
