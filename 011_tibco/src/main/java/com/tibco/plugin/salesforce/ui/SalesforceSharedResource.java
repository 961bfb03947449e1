/*
 * Designer-side shared resource for a Salesforce connection that seeds default model values,
 * builds a form with ServerURL, UserName, Password and sessionTimeout fields, and adds a
 * test-connection button. When added to a document it fills ServerURL from the project's WSDL
 * service, offering to import a default WSDL if the lookup is refused. It then registers with
 * ShareResourceWSDLChangeObserver so later WSDL changes refresh that URL. While the form is
 * inspected it listens for renames, and pressing OK after a rename repoints schema properties that
 * named the old connection path to the new one.
 */
package com.tibco.plugin.salesforce.ui;

import com.tibco.ae.designerapi.AEResourceUtils;
import com.tibco.ae.designerapi.ContentException;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerError;
import com.tibco.ae.designerapi.PaletteHelper;
import com.tibco.ae.designerapi.RootFolder;
import com.tibco.ae.designerapi.collections.DesignerPropertiesResource;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ConfigFormField;
import com.tibco.ae.designerapi.forms.FieldChangeEvent;
import com.tibco.ae.designerapi.forms.FieldChangeListener;
import com.tibco.ae.designerapi.forms.NumberFormField;
import com.tibco.ae.designerapi.forms.PasswordFormField;
import com.tibco.ae.designerapi.forms.TextFormField;
import com.tibco.ae.designerapi.ui.DialogUtils;
import com.tibco.ae.designerapi.ui.NamedView;
import com.tibco.ae.designerapi.util.ObfuscationUtils;
import com.tibco.ae.processapi.BWSharedResource;
import com.tibco.ae.tools.palettes.salesforce.MetadataToolImpl;
import com.tibco.ae.tools.palettes.salesforce.SalesforceWSDL;
import com.tibco.ae.tools.palettes.salesforce.SelectWsdlAction;
import com.tibco.pe.errors.CommonCode;
import com.tibco.plugin.salesforce.axis.Login;
import com.tibco.plugin.salesforce.axis.SalesforceSession;
import com.tibco.plugin.salesforce.axis.ServiceFacade;
import com.tibco.plugin.salesforce.util.AbstractDebugSupport;
import com.tibco.plugin.salesforce.util.KeyTools;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.sdk.MMessageBundle;
import com.tibco.ui.BusyWait;
import com.tibco.ui.busywait.Abortable;
import com.tibco.util.ResourceManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;

public class SalesforceSharedResource extends BWSharedResource
        implements FieldChangeListener, Abortable, SalesforcePluginConstants {

	/**
	 * Holds the name replaced by the first rename since the last OK. It stays set, together with nameChanged, until
	 * OK is pressed.
	 */
	private String oldName = null;
	private boolean nameChanged = false;
	
    static {
        // Registers the message bundles at class load, so this plugin's codes and the common codes
        // resolve before any instance logs an error.
        MMessageBundle.addResourceBundle("SalesforcePLUGIN", "com.tibco.plugin.salesforce.MessageCode");
        MMessageBundle.addResourceBundle("COMMON", CommonCode.COMMON_MESSAGE_PACKAGE);
    }

    public static final String TYPE = "ae.shared.SalesforceSharedResource";

	/**
	 * Must equal the action string given to addButton in initFormGroup, because buttonPressed
	 * compares props against this constant.
	 */
	protected static final String TEST_BUTTON = "testButton";

	public SalesforceSharedResource() {
	}
	
	public SalesforceSharedResource(boolean ignored) {
		super(ignored);
	}
	
	public String getResourceType() {
		return TYPE;
	}
	
	public void fieldChanged(FieldChangeEvent e) {
		String prop = e.getPropertyName();
		if ("name".equals(prop)) {
			// Only the first rename captures the old value. Renaming A to B and then to C before
			// OK still leaves oldName as A, which is the name the schemas were linked to.
			if (!this.nameChanged) {
				this.oldName = (String)e.getOldValue();
			}
			this.nameChanged = true;
		}
	}

	/**
	 * Required by Abortable; abort requests from the busy wait are ignored here.
	 */
	public void abort(String methodName, Object[] params) {}

    @Override
    protected void initModel() throws Exception {
        super.initModel();
        // Defaults are stored as strings: sessionTimeout starts at 120, sessionMaxNum at 5, and
        // the credentials start empty.
        this.setValue("UserName", "");
        this.setValue("Password", "");
        this.setValue("sessionTimeout", "120");
        this.setValue("sessionMaxNum", "5");
    }
    
    @Override
    protected NamedView[] createConfigViews(DesignerDocument doc) {
        return super.createConfigViews(doc);
    }
    
    @Override
    public void initFormGroup() {
        super.initFormGroup();
        this.addButton(AEResourceUtils.getDisplayNameForProperty("ae.shared.SalesforceSharedResource.TestConnection"), "testButton");
    }
    
	@Override
	public void didAddToDocument(DesignerDocument doc) {
		super.didAddToDocument(doc);
		// A service-initialisation failure is printed only in debug mode, so the lookup below
		// still runs and raises its own exception.
		try {
			ServiceFacade.initService(doc);
		} catch (Exception e) {
			if(AbstractDebugSupport.isDebug()) {
				e.printStackTrace();
			}
		}
		
		try {
			String serverURLinCurrentWSDL =
				ServiceFacade.getService(KeyTools.getProjectName(doc)).getServiceEntryUrl();
			String currentServerURL = this.getValue("ServerURL");
			// ServerURL is overwritten only when it is null, blank or still holds the localized
			// no-WSDL message, so a URL the user typed is kept.
			if(currentServerURL == null || "".equals(currentServerURL.trim())
				|| currentServerURL.equals(
						ResourceManager.manager.getString(
						"ae.shared.SalesforceSharedResource.ConfigFail.noSetWSDL"))) {
				this.setValue("ServerURL", serverURLinCurrentWSDL);
			}
		} catch (ContentException ce) {
			AbstractDebugSupport.debug(ce.getMessage());
		} catch (IllegalAccessException iae) {
			// On IllegalAccessException the user may import the default WSDL. If the import
			// happens, the URL is read from the service again; otherwise the no-WSDL message is
			// stored, which the check above treats as unset on the next add.
			try {
				if(importDefaultWsdl()) {
					this.setValue("ServerURL",
						ServiceFacade.getService(KeyTools.getProjectName(doc)).getServiceEntryUrl());
				} else {
					this.setValue("ServerURL",
						ResourceManager.manager.getString(
						"ae.shared.SalesforceSharedResource.ConfigFail.noSetWSDL"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				DesignerError.logError(e);
				DesignerError.logError("ae.shared.SalesforceSharedResource.importFail");
			}
		}
		// Runs after every branch so error markers reflect the ServerURL just set; registration is
		// keyed by project name.
		getDesignerDocument().checkForErrors();
		ShareResourceWSDLChangeObserver.regist(this, KeyTools.getProjectName(doc));
	}

	private boolean importDefaultWsdl() throws Exception {
		// Returns false without prompting when the default selection is the other-WSDL label.
		if(MetadataToolImpl.OTHER_WSDL_LABEL.equals(SelectWsdlAction.getDefaultWsdl())) return false;
		List<SalesforceWSDL> wsdls = SelectWsdlAction.getWsdls();
		
		// Takes the first listed WSDL and builds its path under the getTibcoHome directory before
		// the user is asked to confirm.
		String wsdlFile = wsdls.get(0).getFile();
		String wsdlPath = SelectWsdlAction.getTibcoHome()
						+ "/bw/plugins/salesforce/wsdls/" + wsdlFile;
		
		boolean ok = DialogUtils.showMultilineConfirmDialog(getDesignerDocument().getFrame(),
				"ae.shared.SalesforceSharedResource.importDefaultWsdl.summary",
				"ae.shared.SalesforceSharedResource.importDefaultWsdl.message");
		
		if(!ok) return false;
		
		SelectWsdlAction.importWsdlFile(getDesignerDocument(), wsdlPath);
		
		return true;
	}
    
	@Override
	public void buildConfigurationForm(ConfigForm form, DesignerDocument doc) {
		super.buildConfigurationForm(form, doc);
		
        String labelText =
            AEResourceUtils.getDisplayNameForProperty("ae.shared.SalesforceSharedResource.ServerURL");
        ConfigFormField field_URL =
        	new TextFormField("ServerURL", labelText);
        // ServerURL is editable and required; sessionMaxNum gets no form field, so it keeps its
        // model value.
        field_URL.setReadOnly(false);
		field_URL.setRequired(true);
		form.addField(field_URL);

		ConfigFormField field =
            new TextFormField("UserName",
                              AEResourceUtils.getDisplayNameForProperty("ae.shared.SalesforceSharedResource.UserName"));
        form.addField(field);

		field =
            new PasswordFormField("Password",
            				  AEResourceUtils.getDisplayNameForProperty("ae.shared.SalesforceSharedResource.Password"),
                              true);
		// A password written as %%name%% is resolved through getRealValue when the connection is
		// tested.
		field.setWantsGVarMode(true);
		form.addField(field);
		
		field =
            new NumberFormField("sessionTimeout",
            				  AEResourceUtils.getDisplayNameForProperty("ae.shared.SalesforceSharedResource.sessionTimeout"),
            				  (long)0, (long)Integer.MAX_VALUE, 10);
		field.setWantsGVarMode(true);
		form.addField(field);
	}
	
	@Override
	public void afterClose(DesignerDocument doc) {
		super.afterClose(doc);
		ConfigForm configForm =
			PaletteHelper.getForm("Configuration", this);
		// Pairs with afterInspect, which adds this listener, so renames are tracked only between
		// inspecting and closing the form.
		configForm.removeFieldChangeListener(this);
	}

	@Override
	public void afterInspect(DesignerDocument doc) {
		super.afterInspect(doc);
		ConfigForm configForm =
			PaletteHelper.getForm("Configuration", this);
		configForm.addFieldChangeListener(this);
	}

	@Override
	public void buttonPressed(ConfigForm form, String props) {
		try {
			if (TEST_BUTTON.equals(props)) {
				  // Test
				  String user = getValue("UserName");
				  // The stored password is decrypted first; then both values go through
				  // getRealValue so that global-variable references are replaced by their values.
				  String password = ObfuscationUtils.decrypt(getValue("Password"));
				  user = getRealValue(user);
				  password = getRealValue(password);
				  
				  Class[] types = { String.class, String.class};
				  Object[] args = {user, password};
				  
				  String title = ResourceManager.manager.getString("ae.shared.SalesforceSharedResource.busyWait.testConn.title");
				  String message = ResourceManager.manager.getString("ae.shared.SalesforceSharedResource.busyWait.testConn.message");
				  
				  ServiceFacade.checkAndRepairKeyMap(getDesignerDocument());
				  
				  BusyWait busyWait = new BusyWait(getDesignerDocument().getFrame(),
						  title,
						  message);
				  // BusyWait invokes busyLogin on this object by name with two String parameter
				  // types, so renaming busyLogin or changing its signature breaks the test.
				  SalesforceSession session = (SalesforceSession) busyWait.executeAllowException(
						  this, "busyLogin", types, args);
				  
				  JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),
						  ResourceManager.manager.getString("ae.shared.SalesforceSharedResource.ConnSuc.message"),
						  ResourceManager.manager.getString("ae.shared.SalesforceSharedResource.ConnSuc.title"),
						  JOptionPane.INFORMATION_MESSAGE);
				  // Returning here skips checkForErrors and super.buttonPressed after a successful
				  // test; a test that throws falls through to both.
				  return;
			} else if ("ok".equals(props)) {
				if(this.nameChanged) {
					this.nameChanged = false;
					this.getValue("name");
					// oldName is a bare name; getRefSchema expands it into a full path in this
					// resource's current folder before matching.
					List<String> refSchemas = this.getRefSchema(this.oldName);
					String message =
						ResourceManager.manager.getString(
						"ae.shared.SalesforceSharedResource.linkModified.message");
					String title =
						ResourceManager.manager.getString("ae.shared.SalesforceSharedResource.linkModified.title");
					JOptionPane.showMessageDialog(getDesignerDocument().getFrame(),
						message, title,JOptionPane.INFORMATION_MESSAGE);
					// The notice appears on every rename, but properties are rewritten only when
					// some schema referenced the old path; they receive this resource's new path
					// from getPath.
					if(refSchemas != null) {
						this.updateRefSchema(refSchemas, this.getPath());
					}
				}
			}
		} catch (Throwable exp) {
			// Errors from the test or OK branches are logged with the ConnFail key instead of
			// leaving the form callback.
			exp.printStackTrace();
			DesignerError.logError(exp);
			DesignerError.logError("ae.shared.SalesforceSharedResource.ConnFail");
		}
		getDesignerDocument().checkForErrors();
		super.buttonPressed(form, props);
	}

  public SalesforceSession busyLogin(String user, String password) throws Exception {
	  // The URL may be a global-variable reference. The session call receives the literal values
	  // 120, 5, false and true, not the sessionTimeout and sessionMaxNum fields.
	  String serverURL = this.getRealValue(this.getValue("ServerURL"));
	  return Login.getInstance(KeyTools.getProjectName(this.getDesignerDocument()),
			  				   serverURL).getSession(user, password,
					  									serverURL,
					  									120,
					  									5,
					  									false, true);
  
  }
    
  public String getRealValue(String src) throws Exception {

    String value = null;
    // Null gives an empty string. A value that starts and ends with %% is looked up as a global
    // variable named by the text between, so %%SF_URL%% reads SF_URL, and a missing variable also
    // gives an empty string.
    if (src == null) return "";
    src = src.trim();

    boolean globalFlag = src.startsWith("%%", 0) && src.endsWith("%%");

    if(globalFlag) {
        value = this.getResourceStore().getGlobalVar(src.substring(2,
                        src.length() - 2));
    } else {
        value = src;
    }

    return value == null ? "" : value.trim();
  }
  
  /**
   * get the reference of schema's connection property by schemas which
   * link to this connection.
   * @param 	connectionName	: the connection you want to modified
   * @return 	a list of schemas
   */
  public List<String> getRefSchema(String connectionName) {
	  // Returns null, not an empty list, for an empty name or when no property matches, so callers
	  // must check for null.
	  if(connectionName == null || "".equals(connectionName)) return null;
	  List<String> refSchemas = null;
	  DesignerDocument document = this.getDesignerDocument();
	  RootFolder rootFolder = document.getRootFolder();
	  DesignerPropertiesResource projectProperties =
		  							rootFolder.getProjectProperties();
	  Properties properties = projectProperties.getProperties();
	  Enumeration propertyNames = properties.propertyNames();
	 
	  String fullConnName = this.makeFullName(connectionName);
	  
	  while(propertyNames.hasMoreElements()) {
		  String proptertyName = (String)propertyNames.nextElement();
		  // Only keys with the ae.salesforce.schema. prefix and the .connecton suffix are schema
		  // links, and their trimmed value must equal the full .sharedsalesforce path.
		  if(proptertyName.startsWith("ae.salesforce.schema.")
				  && 
				  proptertyName.endsWith(".connecton")) {
			  String conn = rootFolder.getProjectProperty(proptertyName);
			  conn = (conn == null) ? "" : conn.trim();
			  if(fullConnName.equals(conn)){
				  if(refSchemas == null) {
					  refSchemas = new ArrayList<String>();
				  }
				  refSchemas.add(proptertyName);
			  }
		  }
	  }
	  return refSchemas;
  }

private String makeFullName(String connectionName) {
	//full_path + /connectionName + .sharedsalesforce
	String path = this.getPath();
	// For path /Proj/conns/New.sharedsalesforce and name Old, the directory is /Proj/conns and the
	// result is /Proj/conns/Old.sharedsalesforce.
	int index = path.lastIndexOf('/');
	String directory = path.substring(0, index);
	String fullConnName =
		directory + "/" + connectionName + ".sharedsalesforce";
	return fullConnName;
}

  /**
   * Modify the connection property of schemas.
   * @param 	refSchemas : a list of schemas to modified.
   * @param 	connection : the target connection.
   */
  public void updateRefSchema(List<String> refSchemas, String connection) {
	  // Does nothing for an empty target; refSchemas must be non-null, since it is iterated
	  // directly.
	  if(connection == null || "".equals(connection)) return;
	  DesignerDocument document = this.getDesignerDocument();
	  RootFolder rootFolder = document.getRootFolder();
	  
	  Iterator iterator = refSchemas.iterator();
	  while(iterator.hasNext()) {
		  String name = (String)iterator.next();
		  rootFolder.setProjectProperty(name, connection);
	  }
  }
}
