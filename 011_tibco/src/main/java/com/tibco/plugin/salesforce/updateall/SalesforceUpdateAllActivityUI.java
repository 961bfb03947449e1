/*
 * Design-time side of the activity: it names the resource type and adds an optional connection
 * field limited to Salesforce shared resources. It also keeps designer references in step.
 * getHiddenReferences reports each .wsdl resource under the root folder "SalesforceResources" plus
 * the chosen connection. referenceChanged rewrites the stored connection when a renamed resource
 * matches it. Both resolve a %%name%% global variable through getGVRealValue before comparing or
 * adding.
 */
package com.tibco.plugin.salesforce.updateall;

import com.tibco.ae.designerapi.AEResource;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceReference;
import com.tibco.ae.designerapi.RootFolder;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.FieldChangeEvent;
import com.tibco.ae.designerapi.forms.FieldChangeListener;
import com.tibco.ae.designerapi.forms.ReferenceURIFormField;
import com.tibco.ae.designerapi.forms.SelectFromListFormField;
import com.tibco.ae.designerapi.forms.TextFormField;
import com.tibco.ae.designerapi.models.ResourceTypeTreeFilter;
import com.tibco.ae.processapi.BWActivityResource;
import com.tibco.plugin.salesforce.util.SalesforcePluginConstants;
import com.tibco.util.DataSource;
import com.tibco.util.ResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

public class SalesforceUpdateAllActivityUI extends BWActivityResource implements FieldChangeListener, ActionListener, SalesforcePluginConstants {
	public static final String prefix = "ae.shared.SalesforceSharedResource";
	private static final String TYPE = "ae.activities.SalesforceUpdateAllActivity";
	public String getResourceType() {
		return TYPE; // returns a unique string that identifies the activity when the type is not native
	}
	public  SalesforceUpdateAllActivityUI(){
	}
	public SalesforceUpdateAllActivityUI(boolean createModel) {
		super(createModel);
	}
	protected void initModel() throws Exception {
		super.initModel();
	}
	public void fieldChanged(FieldChangeEvent e){

	}
	public void actionPerformed(ActionEvent e) {

	}
	
	/**
	 * The field name "salesforceSharedConfig" is the key that getHiddenReferences and
	 * referenceChanged read back.
	 */
	public void buildConfigurationForm(ConfigForm form, DesignerDocument doc) { 
		super.buildConfigurationForm(form, doc);
		ReferenceURIFormField referField = new ReferenceURIFormField("salesforceSharedConfig", ResourceManager.manager.getString("ae.salesforce.metadata.connection"));
		referField.addFilter(new ResourceTypeTreeFilter("ae.shared.SalesforceSharedResource"));

		referField.setRequired(false);
		form.addField(referField);
	}
	
	@Deprecated
	public void _buildConfigurationForm(ConfigForm form, DesignerDocument doc) {
		// add the base class fields
		super.buildConfigurationForm(form, doc);

		TextFormField fieldList = new TextFormField("fieldList", "Field List");
		fieldList.setRequired(true);

		SelectFromListFormField sObjectType = new SelectFromListFormField(
				"sObjectType", "Salesforce Object Type", new DataSource() {
					public Object[] getValues(Object[] args) {
						return new Object[] { "a", "b", "c" };
					}
				}, 
				"String buttonLabel", 
				"String dialogTitle", 
				"String dialogMessage", 
				"String noItemsFound");

		// add the fields to the form as required
		form.addField(fieldList);
		form.addField(sObjectType);
	}
	
	public boolean wantsInputBindingsInitialized() {
		return true;
	}

	/**
	 * Any exception is swallowed, so the references from the superclass are still returned.
	 */
	@SuppressWarnings("unchecked")
	public List getHiddenReferences() {
		List refs = super.getHiddenReferences();
		try {
			DesignerDocument document = this.getDesignerDocument();
			RootFolder rootFolder = document.getRootFolder();
			AEResource res = rootFolder.getChild("SalesforceResources");
			AEResource [] resourcesArray = res == null ? null : res.getChildren();
			// A missing folder or a null child array gives an empty loop instead of an exception.
			for(AEResource wsdlFile : resourcesArray == null ? new AEResource[0] : resourcesArray){
				String uri = wsdlFile.getURI();
				if(uri.endsWith(".wsdl")){
					DesignerResourceReference resourceUriRef = new DesignerResourceReference(this, uri);
					refs.add(resourceUriRef);
				}
			}
			
			// A blank or unresolved value adds no reference.
			String entityUri = getGVRealValue(this.getValue("salesforceSharedConfig"));
			if(entityUri != null && !entityUri.trim().equals("")){
				DesignerResourceReference resRef = new DesignerResourceReference(this, entityUri);
				refs.add(resRef);
			}
			
		} catch(Exception e) {
			// ignore
		}
		return refs;
	}

	/**
	 * The comparison uses the resolved value but the literal `to` is stored, so a field that held
	 * a global variable now holds the new URI directly.
	 */
	public boolean referenceChanged(String from, String to) {
		boolean superHandle = super.referenceChanged(from, to);
		boolean handle = false;
		try {
			String oldValue = getGVRealValue(this.getValue("salesforceSharedConfig"));
			if(oldValue != null && oldValue.equals(from)){
				this.setValue("salesforceSharedConfig", to);
				handle = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// True when either this class or the superclass handled the change.
		return handle || superHandle;
		
	}
	
	/**
	 * Null gives ""; "%%SF/Conn%%" looks up the global variable "SF/Conn"; any other value is
	 * returned trimmed, and a missing variable also gives "".
	 */
	private String getGVRealValue(String src) throws Exception{
		String value = null;
		if(src == null){
			return "";
		}
		src = src.trim();
		// a value wrapped in %% names a global variable
		boolean globalFlag = src.startsWith("%%", 0) && src.endsWith("%%") ;
		if(globalFlag){
				value = this.getResourceStore().getGlobalVar(src.substring(2, src.length()-2));
		}else{
				value = src;
		}
		value = (value == null? "" : value.trim());
		return value;
	}
}
