/*
 * Provides the designer-side configuration for a shared SFTP connection resource. It builds the
 * form, switches dependent fields between password and private-key login and between plain and
 * strict host-key checking, validates the values, and runs a test connection or host-key setup
 * through SFTPTransport. When the editor closes, it writes the values into the resource's
 * repository XML node. All methods share the resource property values read with getValue and
 * written with setValue, plus the form fields looked up by name in the "Configuration" form.
 * createConfigViews registers this object as listener, so fieldChanged and button clicks only
 * reach it after that call.
 */
package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.AEResourceUtils;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerError;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.ae.designerapi.PaletteHelper;
import com.tibco.ae.designerapi.forms.ButtonFormField;
import com.tibco.ae.designerapi.forms.CheckBoxFormField;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ConfigFormField;
import com.tibco.ae.designerapi.forms.FieldChangeEvent;
import com.tibco.ae.designerapi.forms.FieldChangeListener;
import com.tibco.ae.designerapi.forms.NumberFormField;
import com.tibco.ae.designerapi.forms.PasswordFormField;
import com.tibco.ae.designerapi.forms.ReferenceURIFormField;
import com.tibco.ae.designerapi.forms.TextFormField;
import com.tibco.ae.designerapi.ui.NamedView;
import com.tibco.ae.processapi.BWSharedResource;
import com.tibco.ae.processapi.BWUtilities;
import com.tibco.ae.processapi.DesignerErrorsHelperBW;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.pe.errors.CommonCode;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.pe.plugin.ConfigErrorsHelperBW;
import com.tibco.plugin.sp.SFTPException;
import com.tibco.plugin.sp.SFTPTransport;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 Designer UI for the shared SFTP resource.
 */
public class SFTPUserChannelSharedUI extends BWSharedResource implements FieldChangeListener,ActionListener{

    /**
     * Resource type id returned by getResourceType, and also the prefix of every display-name key
     * below, such as TYPE + ".Host".
     */
    public static final String TYPE                     = "ae.shared.SFTPuserChannel";

    /**
     * Message prefix and bundle package for the BW-SFTP codes raised by getGlobalVariable and
     * shown by buttonPressed; the static block registers them with the "COMMON" bundle that
     * supplies the BW-COMMON codes used in validateForDeployment.
     */
    static String FILE_PLUGIN_MSG = "BW-SFTP";
    static String FILE_PACKAGE = "com.tibco.plugin.sp.MessageCode";

    static{
        // Runs once when the class loads, so the bundles are registered before any error or
        // message is built from these codes.
        ConfigErrorsHelperBW.addResourceBundle(FILE_PLUGIN_MSG, FILE_PACKAGE);
        ConfigErrorsHelperBW.addResourceBundle("COMMON", CommonCode.COMMON_MESSAGE_PACKAGE);
    }

    /**
     * Localized labels looked up by key; they serve as field captions in buildConfigurationForm
     * and as the field name passed into validation errors.
     */
    final static String HOST                       = AEResourceUtils.getDisplayNameForProperty(TYPE + ".Host");
    final static String PORT                       = AEResourceUtils.getDisplayNameForProperty(TYPE + ".Port");
    final static String USERNAME                   = AEResourceUtils.getDisplayNameForProperty(TYPE + ".User");
    final static String PASSWORD                   = AEResourceUtils.getDisplayNameForProperty(TYPE + ".Password");
    final static String PASSWORD_ERROR             = AEResourceUtils.getDisplayNameForProperty(TYPE + ".PasswordError");
    final static String PANELTITLE                 = AEResourceUtils.getDisplayNameForProperty(TYPE + ".Title");
    final static String TIMEOUT                    = AEResourceUtils.getDisplayNameForProperty(TYPE + ".Timeout");
    final static String PRIVKEYVERIFICATION   	   = AEResourceUtils.getDisplayNameForProperty(TYPE + ".PrivKeyVerification");
    final static String STRICTHOSTKEYCHECK   	   = AEResourceUtils.getDisplayNameForProperty(TYPE + ".StrictHostkeyCheck");
    final static String PRIVKEY                   	= AEResourceUtils.getDisplayNameForProperty(TYPE + ".privKey");
    final static String PRIVKEYPASS                 = AEResourceUtils.getDisplayNameForProperty(TYPE + ".privKeyPass");
    final static String HOSTPUBKEY                  = AEResourceUtils.getDisplayNameForProperty(TYPE + ".hostPubKey");
    final static String SETUPHOSTPUBKEY            = AEResourceUtils.getDisplayNameForProperty(TYPE + ".SetupHostPubKey");

    /**
     * Element names used in afterClose: XCONFIG is the child of the repository node that receives
     * the values, and the presence of a SharedUserData string under it decides between updating
     * existing children and appending new ones.
     */
    final static ExpandedName XCONFIG               = ExpandedName.makeName("config");
    final static ExpandedName XSHAREDUSERDATA       = ExpandedName.makeName("SharedUserData");
    final static ExpandedName XHOST                 = ExpandedName.makeName("Host");
    final static ExpandedName XPORT                 = ExpandedName.makeName("Port");
    final static ExpandedName XUSERNAME             = ExpandedName.makeName("UserName");
    final static ExpandedName XPASSWORD             = ExpandedName.makeName("Password");
    final static ExpandedName XTIMEOUT              = ExpandedName.makeName("Timeout");
    final static ExpandedName XSTRICTHOSTKEYCHECK  = ExpandedName.makeName("StrictHostkeyCheck");
    final static ExpandedName XSETUPHOSTPUBKEY	    = ExpandedName.makeName("SetupHostPubKey");
    final static ExpandedName XPRIVKEYVERIFICATION = ExpandedName.makeName("PrivKeyVerification");
    final static ExpandedName XPRIVKEY             = ExpandedName.makeName("privKey");
    final static ExpandedName XPRIVKEYPASS         = ExpandedName.makeName("privKeyPass");
    final static ExpandedName XHOSTPUBKEY          = ExpandedName.makeName("hostPubKey");
    final static String DEFAULT_MODE               = "Passive";
    
    public SFTPUserChannelSharedUI(int noOfPanels){super(true);}

    public SFTPUserChannelSharedUI(){ super(true); }


    /**
     * Returns TYPE, which ties this UI to resources of that type.
     */
    public String getResourceType(){
        return SFTPUserChannelSharedUI.TYPE;
    }


	/**
	 * Seeds new resources with timeout "60000", port "22" and both checkboxes "false". The
	 * checkbox values are stored as the strings "true" and "false", which every other method
	 * compares against. validateForDeployment and buttonPressed call equals on the
	 * PrivKeyVerification value without a null check, so that default must be present.
	 */
	protected void initModel() throws Exception{

		super.initModel();
		setValue("Timeout", new String("60000"));
		//setting the default port to 22
		setValue("Port", new String("22"));
		byte[] byteArray = new byte[1];
		InputStream inputStream = new ByteArrayInputStream(byteArray);
		InputStreamReader inputStreamReader =
		    new InputStreamReader(inputStream);
		inputStreamReader.close();
				
		setValue("PrivKeyVerification", "false");
		setValue("StrictHostkeyCheck", "false");
			
	}
	
	/**
	 * Adds to the base class's property list the names the form fields and getValue calls use; a
	 * name here must match the field's property name exactly, including case such as "PrivKey".
	 */
	protected void addProperties(ArrayList props) {

        super.addProperties(props);
        props.add("Host");
        props.add("Port");
        props.add("UserName");
        props.add("Password");
        props.add("Timeout");
        
        props.add("PrivKey");
        props.add("PrivKeyPass");
        props.add("HostPubKey");
        props.add("SetupHostPubKey");

    }


    /**
     * Removes the base "test" button before the base views are built and adds it back as a left
     * button, so it appears once. It then fetches the reusable configuration form and registers
     * this object on it for field changes and button clicks.
     */
    protected NamedView[] createConfigViews(DesignerDocument doc){
        
        getConfigFormGroup().removeButton("test");
        NamedView superForms[] = super.createConfigViews(doc);
        getConfigFormGroup().addLeftButton(
                this.getPropertyDisplayName("test"), "test");
        final String sfName       = BWUtilities.getConfigurationViewName (this);
        final ConfigForm sf =   (ConfigForm) (doc != null ? doc
                .getReusableView(sfName) : null);
        
        // Without these two registrations, fieldChanged would never sync values or toggle fields,
        // and the test and setup buttons would not reach buttonPressed.
        sf.addFieldChangeListener(this);
        sf.addFormButtonListener(this);
        return superForms;
    }
    
    
    /**
     * Builds the fields in display order: host, port, user, key checkbox, password, key, key
     * passphrase, strict checkbox, host key, setup button, timeout. Key and host-key fields start
     * as required; fieldChanged and afterInspect hide them and clear required while their checkbox
     * is off.
     */
    public void buildConfigurationForm (ConfigForm configForm, DesignerDocument doc){

        super.buildConfigurationForm(configForm,doc);

        CheckBoxFormField privKeyVerificationCheck = new CheckBoxFormField("PrivKeyVerification", PRIVKEYVERIFICATION);
        privKeyVerificationCheck.setEnabled(true);
        
        var hostfield= new TextFormField("Host", HOST);
        var portfield= new TextFormField("Port", PORT);
        var userfield= new TextFormField("UserName", USERNAME);
        var passwdfield= new PasswordFormField("Password", PASSWORD, true);
        passwdfield.setGVarModeToggleButtonVisible(true);
        passwdfield.setIgnoreWhenHidden(true);
        // Timeout is numeric, limited to the range 0 through Integer.MAX_VALUE.
        var timeoutfield= new NumberFormField("Timeout", TIMEOUT, 0, Integer.MAX_VALUE, 12, false);

        hostfield.setRequired(true);
        portfield.setRequired(true);
        userfield.setRequired(true);
        passwdfield.setRequired(true);
        configForm.addField(hostfield);
        configForm.addField(portfield);
        configForm.addField(userfield);
        configForm.addField(privKeyVerificationCheck);
        configForm.addField(passwdfield);
        
        CheckBoxFormField strictHostKeyCheck = new CheckBoxFormField("StrictHostkeyCheck", STRICTHOSTKEYCHECK);
        strictHostKeyCheck.setEnabled(true);
        
        ReferenceURIFormField privKey = new ReferenceURIFormField("PrivKey", PRIVKEY);
        privKey.setGVarModeToggleButtonVisible(true);
        privKey.setIgnoreWhenHidden(true);
        privKey.setRequired(true);

        PasswordFormField privKeyPass = new PasswordFormField("PrivKeyPass", PRIVKEYPASS, true);
        privKeyPass.setGVarModeToggleButtonVisible(true);
        privKeyPass.setIgnoreWhenHidden(true);
        
        ReferenceURIFormField hostPubKey = new ReferenceURIFormField("HostPubKey", HOSTPUBKEY);
        hostPubKey.setGVarModeToggleButtonVisible(true);
        hostPubKey.setIgnoreWhenHidden(true);
        hostPubKey.setRequired(true);

        // The last argument, "SetupHostPubKey", is the command that buttonPressed matches to run
        // host-key setup instead of a plain test.
        ButtonFormField setupHostPubKey = new ButtonFormField("Setup Host Public Key", false, SETUPHOSTPUBKEY, "SetupHostPubKey");
        setupHostPubKey.setEnabled(true);

        configForm.addField(privKey);
        configForm.addField(privKeyPass);
        configForm.addField(strictHostKeyCheck);
        configForm.addField(hostPubKey);
        configForm.addField(setupHostPubKey);

        configForm.addField(timeoutfield);
        

    }
    
    /**
     * Clicks arrive here with only an action command, so the form argument passed on is null;
     * buttonPressed itself never reads it.
     */
    public void actionPerformed(ActionEvent e) {
    	String cmd= e.getActionCommand();
    	buttonPressed(null, cmd);
    }


    /**
     * Copies each field edit into the resource value, then, for the two checkboxes, shows or hides
     * the fields that depend on them.
     */
    public void fieldChanged(FieldChangeEvent e){
        String propName=e.getPropertyName();
        // Renames are left to the base class and are not stored here.
        if (propName.equals("name")) return;
        
        ConfigForm config = null;
        ConfigFormField cff = null;
        // Detaches this listener from the form and the field's property listener while the value
        // is written, so the write does not re-enter this method or feed back into the field. The
        // finally block reattaches both even when the write throws.
        try {
        	config = PaletteHelper.getForm("Configuration",this);
    		if (config != null) {
    			config.removeFieldChangeListener(this);
    		}
	        cff=PaletteHelper.getFormField("Configuration",propName,this);
	        removePropertyChangeListener(cff);
	        // The new value is cast to String; checkbox values arrive as "true" or "false".
	        setValue(propName, (String)e.getNewValue());
	       } catch (Exception ex) {
	        ex.printStackTrace();
	       } finally {
	        if (cff != null) {
	        	addPropertyChangeListener(cff);
	        }
	        if (config != null) {
	        	config.addFieldChangeListener(this);
	        }
	       }
        
        // Checking the key box ("true") hides the password and clears its required flag, then
        // shows a required PrivKey and the passphrase. Unchecking it reverses this and also clears
        // the passphrase's required flag.
        if ("PrivKeyVerification".equals(e.getPropertyName())) {
        	ReferenceURIFormField privKeyField = (ReferenceURIFormField)PaletteHelper.getFormField("Configuration","PrivKey",this);
        	PasswordFormField privKeyPassfield = (PasswordFormField)PaletteHelper.getFormField("Configuration","PrivKeyPass",this);
        	@SuppressWarnings("unused")
			CheckBoxFormField strictHostKeyCheckfield = (CheckBoxFormField)PaletteHelper.getFormField("Configuration","StrictHostkeyCheck",this);
        	@SuppressWarnings("unused")
			ReferenceURIFormField pHostPubKey = (ReferenceURIFormField)PaletteHelper.getFormField("Configuration","HostPubKey",this);
	       	PasswordFormField passwdfield = (PasswordFormField)PaletteHelper.getFormField("Configuration","Password",this);
	    	String val = (String)e.getNewValue();
			if ("true".equals(val)) {
				passwdfield.setRequired(false);
				passwdfield.setVisible(false);
				privKeyField.setVisible(true);
				privKeyField.setRequired(true);
				privKeyPassfield.setVisible(true);
	    	}
			else{
				passwdfield.setRequired(true);
				passwdfield.setVisible(true);
				privKeyField.setVisible(false);
				privKeyField.setRequired(false);
				privKeyPassfield.setVisible(false);
				privKeyPassfield.setRequired(false);
			}
			    
        }
        // A "true" value shows the host public key field and setup button and makes both required;
        // any other value hides them and clears required.
        if ("StrictHostkeyCheck".equals(e.getPropertyName())) {
			ReferenceURIFormField pHostPubKey = (ReferenceURIFormField)PaletteHelper.getFormField("Configuration","HostPubKey",this);
						ButtonFormField pSetupHostPubKey = (ButtonFormField)PaletteHelper.getFormField("Configuration","SetupHostPubKey",this);
			
			String val = (String)e.getNewValue();
			if ("true".equals(val)) {
	    		pHostPubKey.setVisible(true);
	    		pHostPubKey.setRequired(true);
	    		pSetupHostPubKey.setVisible(true);
	    		pSetupHostPubKey.setRequired(true);	    		
			}
			else{
				pHostPubKey.setRequired(false);
				pHostPubKey.setVisible(false);
				pSetupHostPubKey.setVisible(false);
				pSetupHostPubKey.setRequired(false);
			}
        }
    }

    
    /**
     * store all the properties of this resourcetype into repository to support
     * look and feel
     */
    public void afterClose(DesignerDocument doc)  {
		// Gets the repository's object provider. The factory registration below is needed before
		// the resource's node can be read as an XiNode.
		ObjectProvider op= doc.getApplication().getObjectProvider();
		XiNode appProp = null;
		try {

			// NotAllowedException means the factory is already registered, so it is ignored and
			// later closes still reach the write.
			try {
				op.registerFactory("sharedsftp", XiNode.class.getName(),
						   new SharedResourceObjectFactory(), false);
			} catch (NotAllowedException e) {
				// ignore already registered.
			}
			// Loads this resource's repository node by its URI, then steps into its config child,
			// where the values are written.
			appProp =
			(XiNode)op.getObject(BWUtilities.getRepoAgent(doc).getRepoURI(getURI()), XiNode.class, false);
			appProp = XiChild.getChild(appProp, XCONFIG);
			// When SharedUserData is present, each element is overwritten if it already exists and
			// appended only if the current value is non-null; a null value leaves a missing
			// element absent.
			if (XiChild.getString(appProp, XSHAREDUSERDATA) != null) {
			    if (XiChild.getString(appProp, XHOST) != null)
				XiChild.setString(appProp, XHOST, getValue("Host"));
			    else if (getValue("Host") != null)
				XiChild.appendString(appProp, XHOST, getValue("Host"));

			    if (XiChild.getString(appProp, XPORT) != null)
				XiChild.setString(appProp, XPORT, getValue("Port"));
			    else if (getValue("Port") != null)
				XiChild.appendString(appProp, XPORT, getValue("Port"));

			    if (XiChild.getString(appProp, XUSERNAME) != null)
				XiChild.setString(appProp, XUSERNAME,
						  getValue("UserName"));
			    else if (getValue("UserName") != null)
				XiChild.appendString(appProp, XUSERNAME,
						     getValue("UserName"));

			    // Password text is passed through the engine's decrypt call before being written;
			    // an AXSecurityException means the text is taken as not encrypted, and it is
			    // written as given.
			    if (XiChild.getString(appProp, XPASSWORD) != null) {
				if (getValue("Password") != null) {
					String passwd = getValue("Password");
					try {
						char[] newPasswd = ObfuscationEngine.decrypt(passwd);
						passwd = new String(newPasswd);
					}  catch (AXSecurityException ex) {
							// ignore it is not encrypted
					};
				    XiChild.setString(appProp, XPASSWORD,passwd);
				}
			    } else if (getValue("Password") != null) {
				String passwd = getValue("Password");
				try {
					char[] newPasswd = ObfuscationEngine.decrypt(passwd);
					passwd = new String(newPasswd);
				}  catch (AXSecurityException ex) {
						// ignore it is not encrypted
				};
				XiChild.appendString(appProp, XPASSWORD,passwd);
			    }

			    if (XiChild.getString(appProp, XTIMEOUT) != null)
				XiChild.setString(appProp, XTIMEOUT,
						  getValue("Timeout"));
			    else if (getValue("Timeout") != null)
				XiChild.appendString(appProp, XTIMEOUT,
						     getValue("Timeout"));
			    
			    // Key login elements are written only while the key box is "true"; when it is off,
			    // any key elements already in the node are left untouched.
			    if (getValue("PrivKeyVerification") != null && "true".equals(getValue("PrivKeyVerification"))){
			    	if (XiChild.getString(appProp, XPRIVKEYVERIFICATION) != null)
					XiChild.setString(appProp, XPRIVKEYVERIFICATION,
							  getValue("PrivKeyVerification"));
				    else if (getValue("PrivKeyVerification") != null)
					XiChild.appendString(appProp, XPRIVKEYVERIFICATION,
							     getValue("PrivKeyVerification"));
			    	if (XiChild.getString(appProp, XPRIVKEY) != null)
					XiChild.setString(appProp, XPRIVKEY,
							  getValue("PrivKey"));
				    else if (getValue("PrivKey") != null)
					XiChild.appendString(appProp, XPRIVKEY,
							     getValue("PrivKey"));
			    	
				    // The passphrase gets the same decrypt-or-keep-as-is step as the password
				    // before it is set or appended.
				    if (XiChild.getString(appProp, XPRIVKEYPASS) != null && getValue("PrivKeyPass") != null) {
							String privkeypass = getValue("PrivKeyPass");
							try {
								char[] newprivkeypass = ObfuscationEngine.decrypt(privkeypass);
								privkeypass = new String(newprivkeypass);
							}
							catch (AXSecurityException ex) {
									// ignore it is not encrypted
							};
							XiChild.setString(appProp, XPRIVKEYPASS,privkeypass);
					    }
					    else if (getValue("PrivKeyPass") != null) {
							String privkeypass = getValue("PrivKeyPass");
							try {
								char[] newprivkeypass = ObfuscationEngine.decrypt(privkeypass);
								privkeypass = new String(newprivkeypass);
							}
							catch (AXSecurityException ex) {
									// ignore it is not encrypted
							};
							XiChild.appendString(appProp, XPRIVKEYPASS, privkeypass);
					    }
			    }
			    
			    // Strict check and host key elements are written only while the strict box is
			    // "true", following the same update-or-append rule.
			    if (getValue("StrictHostkeyCheck") != null && "true".equals(getValue("StrictHostkeyCheck"))){
			    	if (XiChild.getString(appProp, XSTRICTHOSTKEYCHECK) != null)
					XiChild.setString(appProp, XSTRICTHOSTKEYCHECK,
							  getValue("StrictHostkeyCheck"));
				    else if (getValue("StrictHostkeyCheck") != null)
					XiChild.appendString(appProp, XSTRICTHOSTKEYCHECK,
							     getValue("StrictHostkeyCheck"));
					if (XiChild.getString(appProp, XHOSTPUBKEY) != null)
						XiChild.setString(appProp, XHOSTPUBKEY,
								  getValue("HostPubKey"));
					    else if (getValue("HostPubKey") != null)
						XiChild.appendString(appProp, XHOSTPUBKEY,
								     getValue("HostPubKey"));
			    	}
			    
			} else {
			    // With no SharedUserData, every non-null value is appended, with no check for
			    // elements already present.
			    if (getValue("Host") != null)
				XiChild.appendString(appProp, XHOST, getValue("Host"));
			    if (getValue("Port") != null)
				XiChild.appendString(appProp, XPORT, getValue("Port"));
			    if (getValue("UserName") != null)
				XiChild.appendString(appProp, XUSERNAME,
						     getValue("UserName"));
			    if (getValue("Password") != null) {
					String passwd = getValue("Password");
					try {
						char[] newPasswd = ObfuscationEngine.decrypt(passwd);
						passwd = new String(newPasswd);
					}  catch (AXSecurityException ex) {
							// ignore it is not encrypted
					};
				XiChild.appendString(appProp, XPASSWORD, passwd);
			    }
			    
			    // In this branch, key elements are appended only when the key box value is "true".
			    if (getValue("PrivKeyVerification").equals("true")){
				    if (getValue("PrivKey") != null)
						XiChild.appendString(appProp, XPRIVKEY,
												 getValue("PrivKey"));
				    String privkeypass = getValue("PrivKeyPass");
					if (privkeypass != null) {
						try {
							char[] newprivkeypass = ObfuscationEngine.decrypt(privkeypass);
							privkeypass = new String(newprivkeypass);
						}
						catch (AXSecurityException ex) {
								// ignore it is not encrypted
						};
						XiChild.appendString(appProp, XPRIVKEYPASS, privkeypass);
					}
			    	}
					
			    // The strict flag and host key are appended only when strict checking is on.
			    if (getValue("StrictHostkeyCheck") != null && "true".equals(getValue("StrictHostkeyCheck"))){
				    if (getValue("StrictHostkeyCheck") != null)
						XiChild.appendString(appProp, XSTRICTHOSTKEYCHECK,
								     getValue("StrictHostkeyCheck"));
					if (getValue("HostPubKey") != null)
						XiChild.appendString(appProp, XHOSTPUBKEY,
								     getValue("HostPubKey"));
			    	}
			    
			    if (getValue("Timeout") != null)
					XiChild.appendString(appProp, XTIMEOUT, getValue("Timeout"));
			}
		} catch (ObjectRepoException ex) {}

		super.afterClose(doc);
		
		// Detaches this listener so the closed resource stops receiving edits from the reusable
		// form.
		ConfigForm config = (ConfigForm)doc.getReusableView(BWUtilities.getConfigurationViewName(this));
		if (config != null) {
			config.removeFieldChangeListener(this);
		}
    }
    
    /**
     * Re-applies the field visibility rules from the stored checkbox values when the resource is
     * inspected, since opening the form does not go through fieldChanged.
     */
    public void afterInspect(DesignerDocument doc)  {
    	super.afterInspect(doc);
		CheckBoxFormField strictHostKeyCheckfield = (CheckBoxFormField)PaletteHelper.getFormField("Configuration","StrictHostkeyCheck",this);
		CheckBoxFormField privKeyVerificationfield = (CheckBoxFormField)PaletteHelper.getFormField("Configuration","PrivKeyVerification",this);
        ButtonFormField pSetupHostPubKey = (ButtonFormField)PaletteHelper.getFormField("Configuration","SetupHostPubKey",this);
		// The null checks skip the toggling when the form or its checkbox is not available.
		if(strictHostKeyCheckfield != null){
			String val = (String)strictHostKeyCheckfield.getValue();
			TextFormField pHostPubKey = (TextFormField)PaletteHelper.getFormField("Configuration","HostPubKey",this);
				if("true".equals(val)){
		    		pHostPubKey.setVisible(true);
		    		pHostPubKey.setRequired(true);
		    		pSetupHostPubKey.setVisible(true);
		    		pSetupHostPubKey.setRequired(true);	    		
				}
				else{
					pHostPubKey.setVisible(false);
					pHostPubKey.setRequired(false);
					pSetupHostPubKey.setVisible(false);
					pSetupHostPubKey.setRequired(false);
				}
		}
		if(privKeyVerificationfield != null){
			String val = (String)privKeyVerificationfield.getValue();
			ReferenceURIFormField pHostPubKey = (ReferenceURIFormField)PaletteHelper.getFormField("Configuration","HostPubKey",this);
			ReferenceURIFormField privKeyField = (ReferenceURIFormField)PaletteHelper.getFormField("Configuration","PrivKey",this);
			PasswordFormField privKeyPassfield = (PasswordFormField)PaletteHelper.getFormField("Configuration","PrivKeyPass",this);
			PasswordFormField passwdfield = (PasswordFormField)PaletteHelper.getFormField("Configuration","Password",this);
	    	// Same mapping as fieldChanged: "true" shows a required PrivKey and the passphrase and
	    	// hides the password; otherwise the password is shown and required, and the key fields
	    	// are hidden.
	    	if("true".equals(val)){
	    		privKeyField.setVisible(true);
	    		privKeyField.setRequired(true);
	    		privKeyPassfield.setVisible(true);
				passwdfield.setRequired(false);
				passwdfield.setVisible(false);
	    	}
			else{
				passwdfield.setRequired(true);
				passwdfield.setVisible(true);
				privKeyField.setVisible(false);
				privKeyField.setRequired(false);
				privKeyPassfield.setVisible(false);
			}
		}
    }
    
    /**
     * Resolves a "%%name%%" reference to the value of the global variable of that name. For
     * example, "%%SftpHost%%" becomes a lookup of "SftpHost", using substring(2, length-2). Other
     * strings, including "%%%%" (length 4), are returned unchanged, and null returns null.
     */
    public String getGlobalVariable(AEResource aeResource, String srcVar) throws SFTPException{
    	if (srcVar == null) return srcVar;
    	if ((srcVar.length() > 4)
    			&& srcVar.startsWith("%%")
    			&& srcVar.endsWith("%%")) {
        		String newSrcVar = srcVar.substring(2, srcVar.length() - 2);
        		String retVal = null;

				try {
					DesignerResourceStore resourceStore = aeResource.getDesignerDocument().getResourceStore();
					retVal = resourceStore.getGlobalVar(newSrcVar);
					// A missing variable raises BW-SFTP-100010. Because the catch below takes any
					// Throwable, this exception and any lookup failure are rethrown wrapped under
					// that same code with the original reference.
					if(retVal == null )
					{
						throw new SFTPException("BW-SFTP-100010",srcVar);	
					}
    				return retVal;
				}
				catch (Throwable exp) {
					throw new SFTPException(exp,"BW-SFTP-100010",srcVar);
				}									
    	}
    	return srcVar;
    }

    
    
    /**
     * Handles the test and setup buttons. It first runs the base handling; "reset" and "ok" stop
     * there. Otherwise it validates, logs any errors and stops, and only with a valid resource
     * opens a connection.
     */
    public void buttonPressed(ConfigForm form,String buttonProperty) {
    	super.buttonPressed(form, buttonProperty);
    	if (buttonProperty != null)
    		if ("reset".equals(buttonProperty) || "ok".equals(buttonProperty))
    			return;
    	
    	// Validation runs before any connection, so an empty host or a bad port never reaches
    	// SFTPTransport.
    	DesignerError[] errors = validateForDeployment();
    	if ((errors != null) && (errors.length > 0)) {
    		DesignerError.addToErrorLog(errors);
    		getDesignerDocument().checkForErrors();
    		return;
    	}

    	SFTPTransport transportInterface = new SFTPTransport();

    	XiNode config = getConfiguration();
    	config = config.copy();
    	if ("test".equals(buttonProperty) || "SetupHostPubKey".equals(buttonProperty)){
    		
    		String host = "";			
    		String tResult = "";
    		int port = 0;
    		int timeout = 0;
        	// Setup mode changes both the transport call's last argument and the message shown
        	// afterwards.
        	boolean setupHostPubKeyIndicator = "SetupHostPubKey".equals(buttonProperty);

			// Shows a wait cursor during the connection; the finally block restores it on every
			// exit.
			getDesignerDocument().getFrame().setCursor(Frame.WAIT_CURSOR);
			TextFormField Phost = (TextFormField)PaletteHelper.getFormField("Configuration","Host",this);	
			TextFormField Pport = (TextFormField)PaletteHelper.getFormField("Configuration","Port",this);	
			TextFormField Puid = (TextFormField)PaletteHelper.getFormField("Configuration","UserName",this);	
			PasswordFormField Ppwd = (PasswordFormField)PaletteHelper.getFormField("Configuration","Password",this);
    		try{
				// Each connection value goes through getGlobalVariable, so "%%name%%" references
				// are replaced by their global variable values before use.
				host = getGlobalVariable(this, getValue("Host"));
				String portStr = getGlobalVariable(this, getValue("Port"));
				String puid = getGlobalVariable(this, getValue("UserName"));
				String ppwd = getGlobalVariable(this, getValue("Password"));
				
				// Variablize private key
				String privkey = null;
				String privkeypass = null;
				String hostPubKey = null;
				boolean strictHostKeyCheck = false;

				// Password login is used only when the key box is "false" and the resolved
				// password is non-empty. With the box off and an empty password, control falls to
				// the key branch.
				if (getValue("PrivKeyVerification").equals("false") && ppwd != null && ppwd.length()>0){
					try {
						char[] newPasswd = ObfuscationEngine.decrypt(ppwd);
						ppwd = new String(newPasswd);
					}  catch (AXSecurityException ex) {
							// ignore it is not encrypted
					};
				}
				
				else{
					String configuredPrivKey = getValue("PrivKey");
                    // A global-variable key path is used as resolved; a literal path is treated as
                    // project-relative and turned into an absolute URI.
                    boolean isGVUsedInPrivkey = (configuredPrivKey != null && configuredPrivKey
                            .startsWith("%%") && configuredPrivKey.endsWith("%%"));
					privkey = getGlobalVariable(this, getValue("PrivKey"));
					if (!isGVUsedInPrivkey)
            		 privkey = BWUtilities.getRepoAgent(getDesignerDocument()).getAbsoluteURIFromProjectRelativeURI(privkey);
					privkeypass = getGlobalVariable(this, getValue("PrivKeyPass"));
					
					if (privkeypass != null && privkeypass.length()>0){
						try {
							char[] newPrivkeypass = ObfuscationEngine.decrypt(privkeypass);
							privkeypass = new String(newPrivkeypass);
						}  catch (AXSecurityException ex) {
								// ignore it is not encrypted
						};
					}
				}
			// A non-numeric port throws NumberFormatException, which reaches the Throwable handler
			// and is shown as BW-SFTP-100018 unless its message equals the host field value.
			port = new Integer(portStr).intValue();
			String timeoutStr = getGlobalVariable(this, getValue("Timeout"));
			// An empty or null timeout leaves timeout at 0.
			if(timeoutStr != null && !timeoutStr.isEmpty()){
				timeout = new Integer(timeoutStr).intValue();
			}

			
			// The host key path is resolved like the private key: a global-variable value is kept
			// as is, and a literal path becomes an absolute project URI.
			if (getValue("StrictHostkeyCheck") != null && getValue("StrictHostkeyCheck").equals("true")){
				hostPubKey = getGlobalVariable(this, getValue("HostPubKey"));
                String configuredHostPubKey = getValue("HostPubKey");
                boolean isGVUsedInHostPubKey = (configuredHostPubKey != null && configuredHostPubKey
                        .startsWith("%%") && configuredHostPubKey.endsWith("%%"));
				if (!isGVUsedInHostPubKey)
					hostPubKey = BWUtilities.getRepoAgent(getDesignerDocument()).getAbsoluteURIFromProjectRelativeURI(hostPubKey);
				strictHostKeyCheck = true;
			}

			// Repeats the password-login test from above to pick between the two
			// testSimpleConnection overloads: password, or private key with passphrase.
			if (getValue("PrivKeyVerification").equals("false") && ppwd != null && ppwd.length()>0){
				
	        	tResult = transportInterface.testSimpleConnection(host, port, timeout, puid,ppwd, strictHostKeyCheck, hostPubKey, true, setupHostPubKeyIndicator);
				}
			else {
				tResult = transportInterface.testSimpleConnection(host, port, timeout, puid, privkey, privkeypass, strictHostKeyCheck, hostPubKey, true, setupHostPubKeyIndicator);
			}
			getDesignerDocument().getFrame().setCursor(Frame.DEFAULT_CURSOR);
            // In setup mode, the prompt option map's "exist" entry picks the message: 1 means the
            // key was not installed, 0 means it was installed, and a null or empty map means it
            // was already installed.
            if(setupHostPubKeyIndicator){
			if((transportInterface.getPromtOptionMap() != null)&& (transportInterface.getPromtOptionMap().size()>0) && transportInterface.getPromtOptionMap().get("exist").intValue() == 1)
				JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),"Host Key Not being installed into Known Host File.");
			else if((transportInterface.getPromtOptionMap() != null)&& (transportInterface.getPromtOptionMap().size()>0)  && transportInterface.getPromtOptionMap().get("exist").intValue() == 0)
				JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),"Host Key installed successfully.");
			else
				JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),"Host Key Already installed. No any further action needed.");
            	return;
            }
            else
        		JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),tResult);
			return;
    		} catch  ( IOException ie) {

    			// An IOException whose message equals the raw host field text is reported as
    			// BW-SFTP-100017; any other message is reported as BW-SFTP-100018.
    			Object[] obj = new Object[1];
    			obj[0] = ie.getMessage();
    			getDesignerDocument().getFrame().setCursor(Frame.DEFAULT_CURSOR);
    			if(ie.getMessage() != null && ie.getMessage().equals(Phost.getValue().toString()))
                		JOptionPane.showMessageDialog(getDesignerDocument().getFrame(), SFTPException.getMessage("BW-SFTP-100017",obj));
    			else
    				JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),SFTPException.getMessage("BW-SFTP-100018",obj));
			} catch  ( Throwable fe ) {

    			Object[] obj = new Object[1];
    			// Strips one trailing period before the message goes into the dialog text; for
    			// example, "Auth failed." becomes "Auth failed".
    			obj[0] = (fe.getMessage().endsWith("."))?fe.getMessage().substring(0, fe.getMessage().length() - 1):fe.getMessage();
    			getDesignerDocument().getFrame().setCursor(Frame.DEFAULT_CURSOR);
    			if(setupHostPubKeyIndicator){
	    			// In setup mode, an SFTPException with code BW-SFTP-100050 is reported as
	    			// BW-SFTP-100055 with the resolved host name in place of the message.
	    			if((fe instanceof SFTPException) && ((SFTPException)fe).getCode().equals("BW-SFTP-100050")) {
		    			obj[0] = host;
	    				JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),SFTPException.getMessage("BW-SFTP-100055",obj));
	    				return;
	    			}
	    			else {
	    				JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),SFTPException.getMessage("BW-SFTP-100018",obj));
	    				return;
	    			}
    			}
    			else {
	    			if(fe.getMessage().equals(Phost.getValue().toString())) {
	    				JOptionPane.showMessageDialog(getDesignerDocument().getFrame(), SFTPException.getMessage("BW-SFTP-100017",obj));
	    				return;
	    			}
	    			else {
	    				JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),SFTPException.getMessage("BW-SFTP-100018",obj));
	    				return;
	    			}
    			}
    		} finally{
    			getDesignerDocument().getFrame().setCursor(Frame.DEFAULT_CURSOR);
    		}
    	}
    }
    
    /**
     * True when the value is null or of zero length; whitespace counts as not empty.
     */
    private boolean isEmpty(String name) {
        if( getValue(name) ==null || getValue(name).length() == 0)
        	return true;
        
        return false;
        
    }
    
    // This validates this resource for deployment.
    public DesignerError[] validateForDeployment() {

    	// Collects errors in a list and returns them as an array, which is empty when everything
    	// passes; buttonPressed treats any non-empty result as a reason to stop.
    	ArrayList allErrors = new ArrayList();
    	@SuppressWarnings("unused")
		List procs = null;
    	// check if the Host field is empty.
    	if (isEmpty("Host"))
    		allErrors.add(DesignerErrorsHelperBW.createDesignerError(this, "BW-COMMON-100004", HOST));

    	//check if the Port field is empty
    	if( isEmpty("Port"))
    	{
    		allErrors.add(DesignerErrorsHelperBW.createDesignerError(this, "BW-COMMON-100004", PORT));
    	}
    	else{
     		// A port containing at least two "%%" markers, such as "%%Port%%", is treated as a
     		// variable and not parsed. "22" parses, and "2%%2", with one marker, is parsed and
     		// fails with BW-COMMON-100009.
     		String pp = getValue("Port");
    		//Port Field may be a variable whose value can be only be known at runtime. 
    		int pre = pp.indexOf("%%");
    		int lastpre = pp.lastIndexOf("%%");
    		if( pre < 0 || lastpre == pre)
    		{
    			try
    			{
    				Integer.parseInt(pp);
    			}
    			catch(NumberFormatException ex )
    			{
    				allErrors.add(DesignerErrorsHelperBW.createDesignerError(this, "BW-COMMON-100009", PORT));
    			}
    		}
    	}

    	// check if the User Name field is empty
    	if (isEmpty("UserName"))
    		allErrors.add(DesignerErrorsHelperBW.createDesignerError(this, "BW-COMMON-100004", USERNAME));

        // Password is required only while the key box is "false"; otherwise PrivKey is required
        // instead.
        if (getValue("PrivKeyVerification").equals("false")){
            if (isEmpty("Password"))
            	allErrors.add(DesignerErrorsHelperBW.createDesignerError(this, "BW-COMMON-100004", PASSWORD));        	
        }
        else {
            if (isEmpty("PrivKey"))
            	allErrors.add(DesignerErrorsHelperBW.createDesignerError(this, "BW-COMMON-100004", PRIVKEY));        	
        }
        
        // The host public key is required only while strict host-key checking is "true".
        if (getValue("StrictHostkeyCheck") != null && getValue("StrictHostkeyCheck").equals("true")){
            if (isEmpty("HostPubKey"))
            	allErrors.add(DesignerErrorsHelperBW.createDesignerError(this, "BW-COMMON-100004", HOSTPUBKEY));        	
        }
    	

    	return (DesignerError[]) allErrors.toArray(new DesignerError[0]);
    }    
}
