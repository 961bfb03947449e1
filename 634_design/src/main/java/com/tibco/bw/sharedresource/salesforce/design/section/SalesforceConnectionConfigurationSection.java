/*
 * Builds and drives the design-time property section for a Salesforce connection shared resource.
 * createChildControl lays out the SWT widgets, and initBindings binds each one to an attribute of
 * the SalesforceConnection model and fills the server URL from a WSDL named by a module property.
 * The OAuth checkbox switches between the user/password widgets and the JWT keystore widgets, and
 * a Test Connection button validates the model and runs a background job whose outcome appears in
 * testLabel. The public static getters resolve each attribute by preferring a module property
 * bound through a substitution binding whose template equals the attribute name, falling back to
 * the literal model value. createChildControl must run before initBindings, because the bindings
 * and the visibility toggle dereference the fields it assigns.
 */
package com.tibco.bw.sharedresource.salesforce.design.section;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.xpd.resources.util.WorkingCopyUtil;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Every method reads the model through the inherited getInput and casts it to
 * SalesforceConnection, so the input is expected to be of that type.
 */
public class SalesforceConnectionConfigurationSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField serverUrlField;

	private Label usernameLabel;

	private SRAttributeBindingField userNameField;
	
	/**
	 * Spinner-backed field bound to the session timeout attribute; its label is not stored, so it
	 * stays visible in both authentication modes.
	 */
	private SRAttributeBindingField sesstionTimeout;
	private Label passwordLabel;
	

	private SRAttributeBindingField passwordFeild;
	/**
	 * Combo viewer for the keystore type, bound through bindCustomViewer rather than bind; its
	 * input array offers the single choice "jks".
	 */
	CustomComboViewer keystoreTypeComboBox;
	private Label clientidLabel;
	private SRAttributeBindingField clientidField;
	private Label audienceLabel;
	private SRAttributeBindingField audienceField;
	private Label subjectLabel;
	private SRAttributeBindingField subjectField;
	/**
	 * Checkbox bound to the OAuth-enabled attribute; its selection is what showOAuthFields
	 * receives, both at bind time and on every click.
	 */
	private Button enableOAuth;
	private Label keystoreURLLabel;
	private SRAttributeBindingField keystoreURL;
	private Label keyAliasLabel;
	private SRAttributeBindingField keyAliasName;
	private Label keystorePwdLabel;
	private SRAttributeBindingField keystorePwd;
	private Label keyAliasPwdLabel;
	private SRAttributeBindingField keyAliasPwd;
	private Label keystoreTypeLabel;
	private Label jwtExpiryLabel;
	private SRAttributeBindingField jwtExpiry;
	/**
	 * Raw text widget wrapped by serverUrlField; code writes to it directly when a server URL is
	 * derived from the WSDL.
	 */
	private Text serverUrl;
	/**
	 * Status label created last in createChildControl; the Test Connection listener and the result
	 * job write messages and colours into it.
	 */
	private Label testLabel;
	/**
	 * Project of the current input, assigned in initBindings; the Reload WSDL listener reads it at
	 * click time, so it is null until bindings have been initialised.
	 */
	private IProject bwProject;
	

	@Override
	protected void initBindings() {
		
		BWBindingManager binder = getBindingManager();
		
		// Clears any earlier bindings, then initialises the manager against the working copy of
		// the current input, so re-binding for a new input starts from an empty set.
		binder.dispose();
		binder.initialize(WorkingCopyUtil.getWorkingCopyFor(getInput()));
		SalesforceConnection sfdcConnection = (SalesforceConnection) getInput();
		List<EObject> eobjListTovalidate = new ArrayList<EObject>();
		eobjListTovalidate.add(getInput());
	
		
		// Each binding field is tied to the matching SalesforceConnection attribute, so edits in
		// the widget are written to the model and model values are shown in the widget.
		binder.bind(serverUrlField, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL);
		binder.bind(userNameField, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME);
		binder.bind(passwordFeild, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PASSWORD);
		binder.bind(sesstionTimeout, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SESSION_TIMEOUT);
		
		binder.bind(enableOAuth, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__OAUTH_ENABLED);
		binder.bind(clientidField, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__CLIENT_ID);
		binder.bind(audienceField, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__AUDIENCE);
		binder.bind(subjectField, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SUBJECT);
		binder.bind(keystoreURL, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_URL);
		binder.bind(keyAliasName, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS);
		binder.bind(keystorePwd, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_PWD);
		binder.bind(keyAliasPwd, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS_PWD);
		binder.bind(jwtExpiry, sfdcConnection, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__JWTEXPIRY);
		// The combo uses the factory's target-to-model update strategy and passes null for the
		// last strategy argument.
		binder.bindCustomViewer(keystoreTypeComboBox,
				sfdcConnection,
				SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), 
				null);
	     // Runs after the checkbox is bound so the stored OAuth flag, not the checkbox default,
	     // decides which group of widgets is shown when the section opens.
	     showOAuthFields(enableOAuth.getSelection());
	     bwProject = BWResourceUtil.getProject(getInput());
	     String serverUrlValue=null;
	     // Only a non-empty WSDL path property is resolved to a server URL; any exception from
	     // either step is printed and leaves serverUrlValue null.
	     try {
	         
	         String wsdlPath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(bwProject);
	         if(StringUtil.isNotEmpty(wsdlPath)){
	             serverUrlValue = DtResourcesHelper.getServerURLFromWsdl(bwProject,wsdlPath);
	             
	         }  
	     } catch (Exception e) {
            e.printStackTrace();
        }
	     // When no URL could be derived, the text keeps whatever the binding placed in it from the
	     // model.
	     if(StringUtil.isNotEmpty(serverUrlValue)){
	         serverUrl.setText(serverUrlValue);
	     }

	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Connection Configuration";
	}

	@Override
	protected void createChildControl(final FormToolkit toolkit, final Composite sectionComposite) {
		BWFieldFactory factory = BWFieldFactory.getInstance();
		toolkit.createLabel(sectionComposite, "Server URL:");
		  // The server URL row is a nested two-column composite holding the text box and the
		  // Reload WSDL button, so both share one cell of the section grid.
		  Composite urlComposite =new Composite(sectionComposite, SWT.FILL);
          GridLayout urlCompositeLayout = new GridLayout(2, false);
          // Zero margin keeps the nested text box aligned with the other text boxes in the
          // section.
          urlCompositeLayout.marginWidth = 0;

          urlComposite.setLayout(urlCompositeLayout);
          GridData selectWsdlData = new GridData(SWT.FILL, SWT.CENTER, false, false);
          urlComposite.setLayoutData(selectWsdlData);
          serverUrl = factory.createTextBox(urlComposite);
          serverUrlField = factory.createSRAttributeBindingField(urlComposite, serverUrl,PropertyTypeQnameConstants.STRING_PRIMITIVE);
         

          Button reload = toolkit.createButton(urlComposite, "Reload WSDL", SWT.PUSH );
          // Re-reads the WSDL path property at click time, so a changed property is picked up
          // without reopening the section; the text is written only when the derived URL differs
          // from the current text. Any exception is printed and leaves the text unchanged.
          reload.addSelectionListener(new SelectionAdapter() {
              @Override
              public void widgetSelected(SelectionEvent e) {
                  try {
                      
                      String wsdlReltivePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(bwProject);
                      if(StringUtil.isNotEmpty(wsdlReltivePath)){
                          String urlValue = DtResourcesHelper.getServerURLFromWsdl(bwProject,wsdlReltivePath);
                          if(!urlValue.equals(serverUrl.getText())){
                              serverUrl.setText(urlValue);
                          }
                      }  
                  } catch (Exception ex) {
                      ex.printStackTrace();
                  }
              }
          });
		
		usernameLabel = toolkit.createLabel(sectionComposite, "User Name:");
		Text userName = factory.createTextBox(sectionComposite);
		userNameField = factory.createSRAttributeBindingField(sectionComposite, userName,PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		
		passwordLabel =  toolkit.createLabel(sectionComposite, "Password:");
        PasswordField password  =  factory.createPasswordField(sectionComposite);
        passwordFeild = factory.createSRAttributeBindingField(sectionComposite, password,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        // The listener first toggles visibility, then lays out the whole ancestor chain, because
        // changing GridData.exclude has no visual effect until the layouts are recomputed.
        enableOAuth = BWSRFieldFactory.createCheckButton(sectionComposite , "OAuth JWT Configuration: ", null);
        enableOAuth.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                showOAuthFields(enableOAuth.getSelection());
                reLayout(sectionComposite );
            }
        });
		
		clientidLabel = toolkit.createLabel(sectionComposite, "Client Id:");

        Text clientId = factory.createTextBox(sectionComposite);
        clientidField = factory.createSRAttributeBindingField(sectionComposite, clientId,PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
      
        audienceLabel = toolkit.createLabel(sectionComposite, "Audience:");
        Text audience = factory.createTextBox(sectionComposite);
        audienceField = factory.createSRAttributeBindingField(sectionComposite, audience,PropertyTypeQnameConstants.STRING_PRIMITIVE);

      
        subjectLabel = toolkit.createLabel(sectionComposite, "Subject:");
        Text subject = factory.createTextBox(sectionComposite);
        subjectField = factory.createSRAttributeBindingField(sectionComposite, subject,PropertyTypeQnameConstants.STRING_PRIMITIVE);
       
       
        
        
        // File-name patterns handed to the keystore picker, covering the keystore file extensions
        // it should accept.
        String[] keyStoreTypes = new String[] { "*.jks", "*.p12", "*.bks","*.bcfks" };
        ExtendedResourcePickerField fileLocationPicker = new ExtendedResourcePickerField(sectionComposite, keyStoreTypes,"test");
        fileLocationPicker.ignoreURISchema(false);
        keystoreURLLabel = toolkit.createLabel(sectionComposite, "Keystore URL:");

        keystoreURL = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,  fileLocationPicker,PropertyTypeQnameConstants.STRING_PRIMITIVE);
        // The keystore URL field fills its cell horizontally and occupies a single grid column.
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 1;
        keystoreURL.setLayoutData(gd);
        
        keystoreTypeLabel = toolkit.createLabel(sectionComposite, "Keystore Type:");
        keystoreTypeComboBox = BWFieldFactory.getInstance().createComboViewer(sectionComposite);
        // ArrayContentProvider turns the String array input into combo entries, one per element.
        keystoreTypeComboBox.setContentProvider(new ArrayContentProvider());
        keystoreTypeComboBox.setInput(new String[] {"jks"});
        
        PasswordField keystorePwdText = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
        keystorePwdLabel=toolkit.createLabel(sectionComposite, "Keystore Password:");
        keystorePwd = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,keystorePwdText,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        
        
        Text keyAliasNameText = BWFieldFactory.getInstance().createTextBox(sectionComposite);
        keyAliasLabel=toolkit.createLabel(sectionComposite, "Key Alias Name:");
        keyAliasName = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,keyAliasNameText,PropertyTypeQnameConstants.STRING_PRIMITIVE);
	   

        PasswordField keyAliasPwdText = BWFieldFactory.getInstance().createPasswordField(sectionComposite);
         keyAliasPwdLabel=toolkit.createLabel(sectionComposite, "Key Alias Password:");
         keyAliasPwd= BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite,keyAliasPwdText,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
         
		
	        jwtExpiryLabel=toolkit.createLabel(sectionComposite, "JWT Expiry(Min):");
	        // JWT expiry spinner accepts 0 up to Integer.MAX_VALUE and is bound as an integer
	        // attribute.
	        Spinner jwtspiner = factory.createSpinner(sectionComposite, 1, SWT.BORDER);
	        jwtspiner.setMaximum(Integer.MAX_VALUE);
	        jwtspiner.setMinimum(0);
	        jwtExpiry = factory.createSRAttributeBindingField(sectionComposite, jwtspiner,PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
	        
	        
	    toolkit.createLabel(sectionComposite, "Session Timeout(Min):");
	    
        // Session timeout spinner has the same 0 to Integer.MAX_VALUE range and integer binding as
        // the JWT expiry spinner.
        Spinner spiner = factory.createSpinner(sectionComposite, 1, SWT.BORDER);
        spiner.setMaximum(Integer.MAX_VALUE);
        spiner.setMinimum(0);
        sesstionTimeout= factory.createSRAttributeBindingField(sectionComposite, spiner,PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
       
        GridData btnLayout = new org.eclipse.swt.layout.GridData(SWT.BEGINNING, SWT.CENTER,false, false);
        btnLayout.widthHint = 120;
        btnLayout.heightHint = 32;
        Button testButton = toolkit.createButton(sectionComposite, "Test Connection", SWT.PUSH );
        // System colours are owned by the display: red marks a validation failure, black marks the
        // in-progress message.
        final Color red = sectionComposite.getDisplay().getSystemColor(SWT.COLOR_RED);
        final Color black = sectionComposite.getDisplay().getSystemColor(SWT.COLOR_BLACK);
        testButton.addSelectionListener(new SelectionAdapter() {

        	public void widgetSelected(SelectionEvent e) {
        		
		        // Looks for a substitution binding on the server URL attribute; with no break, the
		        // last matching binding decides, and serverUrl stays null when none matches or its
		        // property has no value.
		        String serverUrl = null;
                SalesforceConnection connection = (SalesforceConnection) getInput();
                EList<SubstitutionBinding> modulePropertyBindings = connection.getSubstitutionBindings();
                for (SubstitutionBinding substitutionBinding : modulePropertyBindings) {
                    String propName = substitutionBinding.getPropName();
                    String templateName = substitutionBinding.getTemplate();

                    if (templateName.equals(SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL.getName())) {
                        serverUrl = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
                    }
                 }
                    
                // The request is refused only when OAuth is off, missRequiredFields reports a gap,
                // and no module-property server URL was found. For example, with OAuth off, an
                // empty user name and no URL binding, the red message is shown and no job runs;
                // with OAuth on, a job is always scheduled.
                if(!connection.isOauthEnabled() && missRequiredFields(connection) == true && serverUrl==null ){
                    testLabel.setForeground(red);
                    testLabel.setText("The field of Server Url, User Name and Password is required");
                    return;
                }else {
                    testLabel.setForeground(black);
                    testLabel.setText("Testing...");
                    // setUser(true) marks the job as user-initiated, so the Eclipse job framework
                    // shows its progress to the user.
                    final TestConnectionJob testConnection = new TestConnectionJob("Test Salesforce Connection", connection);
                    testConnection.setUser(true);
                    testConnection.addJobChangeListener(new JobChangeAdapter() {
                        // Runs when the job finishes; a null or empty error string counts as
                        // success, and the outcome is handed to a TestConnectionResult job
                        // together with testLabel rather than written here.
                        public void done(IJobChangeEvent event) {
                            testConnection.getSessionid();
                            String error = testConnection.getErrorInfo();
                            if (error == null || "".equals(error)) {
                                new TestConnectionResult("Result", true, testLabel, null).schedule();
                            } else {
                                new TestConnectionResult("", false, testLabel, testConnection.getErrorInfo()).schedule();
                            }
                        }
                    });
                    testConnection.schedule();
                }
                
			 
		 }
		});
		
		
		// testLabel is assigned here, after the test listener is registered; this works because
		// the listener only dereferences testLabel when clicked.
		Composite testComposite =new Composite(sectionComposite, SWT.FILL);
		testComposite.setLayout(new GridLayout(2, false));
		GridData testConnectionData = new GridData(GridData.FILL_HORIZONTAL);
		testComposite.setLayoutData(testConnectionData);

		testLabel = toolkit.createLabel(testComposite, "Click test connection",SWT.LEFT);
		testLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		
	}
	
	/**
	 * Returns true when the literal server URL, the resolved user name or the decrypted password
	 * is null or empty. The server URL here is the model value alone, so the caller separately
	 * checks for a URL supplied by a module property.
	 */
	private boolean missRequiredFields(SalesforceConnection connection) {
        String username = getRealUserName(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME.getName());
        String realPassword = getRealPassword(connection,SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PASSWORD.getName());
        boolean result = connection.getServerURL()==null || "".equals(connection.getServerURL()) || username==null || "".equals(username) || realPassword==null || "".equals(realPassword);
        return result;
    }

	 /**
	  * Starts from the literal user name; the first substitution binding whose template equals
	  * fieldName replaces it with that property's module value, even if that value is null.
	  * Callers pass an attribute name, for example the user name attribute's getName().
	  */
	 public static String getRealUserName(SalesforceConnection connection,String fieldName){
	    
       String field = connection.getUserName();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();

       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               field = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
               break;
           }
       }
       return field;
   }
   /**
    * Same first-match resolution as getRealUserName, applied to the server URL attribute.
    */
   public static String getRealServerUrl(SalesforceConnection connection,String fieldName){
	    
       String field = connection.getServerURL();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();

       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               field = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
               break;
           }
       }
       return field;
   }
   /**
    * Falls back to the literal int timeout; a matching binding's property value is parsed with
    * Integer.valueOf and unboxed, so "30" yields 30, while a null or non-numeric value throws
    * NumberFormatException.
    */
   public static int getRealSessionTimeout(SalesforceConnection connection,String fieldName){
       
       int field = connection.getSessionTimeout();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();

       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               field = Integer.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(connection, propName));
               break;
           }
       }
       return field;
   }
   
   /**
    * Unlike the user name, password and key-password getters, this loop has no break, so when
    * several bindings match, the last one wins. The same holds for subject, audience, JWT expiry,
    * key alias, keystore URL and keystore type.
    */
   public static String getClientId(SalesforceConnection connection,String fieldName){
       
       String clientId = connection.getClientId();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();

       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               clientId = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
           }
       }
       
       return clientId;
   }
   /**
    * Resolves the JWT subject from its literal value or the last matching module property.
    */
   public static String getSubject(SalesforceConnection connection,String fieldName){
       
       String subject = connection.getSubject();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();

       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               subject = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
           }
       }
       return subject;
   }
   /**
    * Resolves the JWT audience from its literal value or the last matching module property.
    */
   public static String getAudience(SalesforceConnection connection,String fieldName){
       
       String audience = connection.getAudience();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();

       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               audience = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
           }
       }
       return audience;
   }
   
   /**
    * The literal int expiry is used unless a binding matches; the property value is then parsed
    * like the session timeout and fails the same way on non-numeric text.
    */
   public static int getJwtExpiry(SalesforceConnection connection,String fieldName){
       
       int jwtexp = connection.getJwtexpiry();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               jwtexp = Integer.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(connection, propName));
           }
       }
       return jwtexp;
   }
   /**
    * Resolves the key alias from its literal value or the last matching module property.
    */
   public static String getKeyAlias(SalesforceConnection connection,String fieldName){
       
       String alias = connection.getKeyalias();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               alias = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
           }
       }
       return alias;
   }
   
   /**
    * After resolving the raw URL, turns it into a file-system path. A null or blank URL gives "",
    * a path that exists as given is returned unchanged, and anything else is looked up as a member
    * of the connection's project, giving its absolute OS location or null when absent. For
    * example, "certs/sf.jks" that does not exist as given but is present in the project yields
    * that file's location inside the project.
    */
   public static String getKeystoreUrl(SalesforceConnection connection,String fieldName){
       
       String url = connection.getKeystoreUrl();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();

       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               url = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
           }
       }
       
       // The project comes from the file holding the connection's resource, so the connection must
       // be stored in a workspace file.
       IProject iProject = BWResourceUtil.getIFile(connection.eResource()).getProject();
       IResource  keystoreurlRelative =null;
       String keystoreurlAbsPath ="";
       if(url !=null && !url.trim().isEmpty()  ){
    	  File file= new File(url);
    	  if(!file.exists()){
    		  keystoreurlRelative = iProject.findMember(url);
              keystoreurlAbsPath =((keystoreurlRelative !=null&&keystoreurlRelative.exists())?keystoreurlRelative.getLocation().toOSString(): null );
    	  }else {
    		  keystoreurlAbsPath=url;
    	  }
             
         }
       
       
       
       return keystoreurlAbsPath;
   }
   
   
   
   /**
    * First matching binding wins; whichever value results, literal or module property, is passed
    * through the platform encryptor's decrypt before being returned.
    */
   public static String getKeyaliasPwd(SalesforceConnection connection,String fieldName){
       
       String passwordValue = connection.getKeyaliasPwd();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               passwordValue = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
               break;
           }
       }
       return EncryptionService.INSTANCE.getEncryptor().decrypt(passwordValue);
   }
   /**
    * Same resolution and decryption as getKeyaliasPwd, applied to the keystore password attribute.
    */
   public static String getKeystorePwd(SalesforceConnection connection,String fieldName){
       
       String passwordValue = connection.getKeystorePwd();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               passwordValue = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
               break;
           }
       }
       return EncryptionService.INSTANCE.getEncryptor().decrypt(passwordValue);
   }
   /**
    * Resolves the keystore type from its literal value or the last matching module property; no
    * decryption or path handling is applied.
    */
   public static String getKeystoreType(SalesforceConnection connection,String fieldName){
       
       String keystoreType = connection.getKeystoreType();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               keystoreType = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
           }
       }

       return keystoreType;
   }
   /**
    * Same resolution and decryption as the key-password getters, applied to the user password;
    * missRequiredFields relies on it to test for an empty password.
    */
   public static String getRealPassword(SalesforceConnection connection,String fieldName){
       
       String passwordValue = connection.getPassword();
       EList<SubstitutionBinding> allSubstVars = connection.getSubstitutionBindings();
       for (SubstitutionBinding substitutionBinding : allSubstVars) {
           String propName = substitutionBinding.getPropName();
           String templateName = substitutionBinding.getTemplate();
           if (templateName.equals(fieldName)) {
               passwordValue = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
               break;
           }
       }
       return EncryptionService.INSTANCE.getEncryptor().decrypt(passwordValue);
   }
   
  
	
	/**
	 * With show true, hides the user name and password rows and shows every OAuth label and field;
	 * with false, the reverse. The server URL, session timeout and test controls are in neither
	 * list, so they stay visible. The combo contributes its underlying control because
	 * setVisiableTo only handles Control and TableWithButtons.
	 */
	private void showOAuthFields(boolean show) {
	    
        setVisiableTo(new Object[] { userNameField,usernameLabel,passwordLabel,passwordFeild }, !show);
        setVisiableTo(new Object[] { clientidLabel,audienceLabel, subjectLabel,keystoreURLLabel,keyAliasLabel ,keystorePwdLabel,keyAliasPwdLabel,keystoreTypeLabel,jwtExpiryLabel}, show);
        setVisiableTo(new Object[] { clientidField,audienceField, subjectField,keystoreURL,keyAliasName ,keyAliasPwd,keystorePwd,keystoreTypeComboBox. getControl(),jwtExpiry}, show);
      
    }
	/**
	 * A null or empty array does nothing. Controls are toggled directly, a TableWithButtons has
	 * both its viewer control and the table's parent toggled, and any other object only prints a
	 * warning and keeps its current visibility.
	 */
	public void setVisiableTo(Object[] fields, boolean visible) {
        if (fields != null && fields.length != 0) {
            for (Object uiComponent : fields) {
                if (uiComponent instanceof Control) {
                    setVisiableTo(((Control) uiComponent), visible);
                } else if (uiComponent instanceof TableWithButtons) {
                    setVisiableTo(((TableWithButtons) uiComponent).getViewer().getControl(), visible);
                    setVisiableTo(((TableWithButtons) uiComponent).getViewer().getTable().getParent(), visible);
                } else {
                    System.err.println("Warning: met a unexpected UI type when try to hide it by default. ");
                }
            }
        }
    }
	/**
	 * Sets visibility and GridData.exclude together, so a hidden control also gives up its grid
	 * cell. A control with no layout data gets a default non-grabbing GridData; layout data of any
	 * other type makes the cast throw ClassCastException.
	 */
	public void setVisiableTo(Control field, boolean visible) {
        field.setVisible(visible);
        GridData data = (GridData) field.getLayoutData();

        if (data == null) {
            data = new GridData();
            data.grabExcessVerticalSpace =false;
            data.grabExcessHorizontalSpace=false;
            field.setLayoutData(data);
        }
        data.exclude = (!visible);
    }
	/**
	 * Returns at once for a null or disposed composite, so a click after disposal cannot reach
	 * disposed widgets.
	 */
	public void reLayout(Composite current) {
        if(current == null || current.isDisposed())
            return;
        // Lays out the given composite and every ancestor up to the root.
        Composite rootcom = current;
        while (rootcom != null && !rootcom.isDisposed() ) {
            rootcom.layout();
            rootcom = rootcom.getParent();
        }
    }

}
