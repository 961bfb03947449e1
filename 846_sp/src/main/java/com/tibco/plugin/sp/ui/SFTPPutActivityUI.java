/*
 * Designer-side configuration for an SFTP put activity. initModel seeds defaults, and
 * buildConfigurationForm lays out the fields. Edits reach fieldChanged, which writes the value to
 * the model and then applies cross-field rules: Overwrite and Append exclude each other, and
 * FireWall shows the proxy fields. afterInspect reapplies the same rules from stored values
 * whenever the resource is opened. The listener added in createConfigViews is removed in
 * afterClose, so the two calls must stay paired.
 */
package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.AEResourceUtils;
import com.tibco.ae.designerapi.ContentException;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceReference;
import com.tibco.ae.designerapi.PaletteHelper;
import com.tibco.ae.designerapi.forms.CheckBoxFormField;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ConfigFormField;
import com.tibco.ae.designerapi.forms.FieldChangeEvent;
import com.tibco.ae.designerapi.forms.FieldChangeListener;
import com.tibco.ae.designerapi.forms.NumberFormField;
import com.tibco.ae.designerapi.forms.ReferenceURIFormField;
import com.tibco.ae.designerapi.forms.SeparatorFormField;
import com.tibco.ae.designerapi.forms.TextFormField;
import com.tibco.ae.designerapi.models.ResourceTypeTreeFilter;
import com.tibco.ae.designerapi.models.TreeFilter;
import com.tibco.ae.designerapi.ui.NamedView;
import com.tibco.ae.processapi.BWActivityResource;
import com.tibco.ae.processapi.BWUtilities;
import com.tibco.plugin.sp.SFTPPluginConstants;

import java.util.ArrayList;
import java.util.List;

public class SFTPPutActivityUI extends BWActivityResource implements FieldChangeListener, SFTPPluginConstants {
	
	public static final String TYPE = "ae.activities.SFTPPutActivityUI";

	public SFTPPutActivityUI() {
		super(true);
	}
	
	public SFTPPutActivityUI(boolean tf) {
		super(tf);
	}

	public String getResourceType() {
		return TYPE;
	}

	public void initModel() throws Exception {
		super.initModel();
		// Defaults are stored as strings. Overwrite starts true and Append starts false, which
		// already satisfies the rule that both are never checked at once.
		setValue("Timeout", "120000");
		setValue("FireWall", "false");
		setValue("isBinary", "false");
		setValue("Append", "false");
		setValue("useProcessData", "false");
		setValue("Overwrite", "true");
	}
	
	public List getHiddenReferences() {
		List list = super.getHiddenReferences();
		// Reports the selected shared connection as a hidden dependency, so the designer tracks it
		// even though it is not a visible reference.
		list.add(new DesignerResourceReference(getValue("SharedUserData"))); 
		return list;
	}		

	/**
	 * When a resource is renamed and SharedUserData pointed at the old path, this repoints it,
	 * marks the resource dirty and returns true without consulting the superclass. A
	 * ContentException while reading is swallowed, and control falls through to the superclass.
	 */
	public boolean referenceChanged(String from, String to) {
		try {
			String val = getValue("SharedUserData");
			if (from.equals(val)) {
				setValue("SharedUserData", to);
				setDirty(true);
				return true;
			}						
		} catch (ContentException e) {}
		return super.referenceChanged(from, to);
	}

	protected void addProperties(ArrayList list) {
		super.addProperties(list);
		list.add("Timeout");
	}


	@Override
	public void buildConfigurationForm(ConfigForm form, DesignerDocument doc) {
		String SHAREDCONNECTION = AEResourceUtils.getDisplayNameForProperty("ae.activities.SFTPPutActivityUI.sharedConnection");
		String TIMEOUT = AEResourceUtils.getDisplayNameForProperty("ae.activities.SFTPPutActivityUI.timeOut");
		String GETFROMDISK =  AEResourceUtils.getDisplayNameForProperty("ae.activities.SFTPPutActivityUI.useProcessData");
		String ISBINARY = AEResourceUtils.getDisplayNameForProperty("ae.activities.SFTPPutActivityUI.isBinary");
		String APPEND = AEResourceUtils.getDisplayNameForProperty("ae.activities.SFTPPutActivityUI.append");
		String OVERWRITE = AEResourceUtils.getDisplayNameForProperty("ae.activities.SFTPPutActivityUI.overwrite");
		String COMPAT20 = AEResourceUtils.getDisplayNameForProperty("ae.activities.SFTPPutActivityUI.compat20");
		super.buildConfigurationForm(form, doc);
		// The picker lists only resources of type ae.shared.SFTPuserChannel. Because the field is
		// required, the form cannot be completed without a connection.
		ReferenceURIFormField rns = new ReferenceURIFormField("SharedUserData", SHAREDCONNECTION);
		TreeFilter[] tfs = new TreeFilter[] {new ResourceTypeTreeFilter("ae.shared.SFTPuserChannel")};
		rns.setFilters(tfs);
		// Despite its variable name, this checkbox is bound to the isBinary property. It is
		// created here but added only after the separator.
		CheckBoxFormField cbFireWall = new CheckBoxFormField("isBinary", ISBINARY);
		rns.setRequired(true);
		form.addField(rns);
		
		CheckBoxFormField logout = new CheckBoxFormField("logout",
                getPropertyDisplayName("logout"));
		form.addField(logout);
		
		
		
		SeparatorFormField separator = new SeparatorFormField("");
		form.addField(separator); 	
		
		
		form.addField(cbFireWall);		
		// The timeout is bounded from 0 to 3600000. The toggle button lets a global variable
		// replace the literal number.
		NumberFormField timeout = new NumberFormField("Timeout", TIMEOUT,  0, 3600000, 10, false);		
		timeout.setGVarModeToggleButtonVisible(true);
		form.addField(timeout);
		form.addField(new CheckBoxFormField("Overwrite", OVERWRITE));
		form.addField(new CheckBoxFormField("Append", APPEND));
		form.addField(new CheckBoxFormField("useProcessData", GETFROMDISK));
		form.addField(new CheckBoxFormField("compat20", COMPAT20));
	}

	// field change: stores the new value and keeps dependent fields consistent
	public void fieldChanged(FieldChangeEvent e) {
		ConfigForm config = null;
		ConfigFormField cff = null;
		try {
			String propName = e.getPropertyName();
			// Name changes are ignored before any listeners are touched.
			if (propName.equals("name")) {
				return;
			}
			// Both listeners are detached while the model is written, so the write does not echo
			// back into the form or into this method. The finally block reattaches only the
			// listeners that were actually found, even if setValue throws.
			config = PaletteHelper.getForm("Configuration", this);
			if (config != null) {
				config.removeFieldChangeListener(this);
			}
			cff = PaletteHelper.getFormField("Configuration", propName, this);
			removePropertyChangeListener(cff);
			setValue(propName, (String) e.getNewValue());
		}
		catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cff != null) {
				addPropertyChangeListener(cff);
			}
			if (config != null) {
				config.addFieldChangeListener(this);
			}
		}
		// The dependent-field rules run after listeners are restored and use the event's new
		// value, not the model.
		if ("FireWall".equals(e.getPropertyName())) {
			TextFormField pHost = (TextFormField) PaletteHelper.getFormField("Configuration", "ProxyHost", this);
			NumberFormField pPort = (NumberFormField) PaletteHelper.getFormField("Configuration", "ProxyPort", this);
			String val = (String) e.getNewValue();
			// For example, checking FireWall with an empty ProxyPort shows and requires both proxy
			// fields and fills the port with 8080. Unchecking it hides them and drops the
			// requirement.
			if ("true".equals(val)) {
				pHost.setVisible(true);
				pPort.setVisible(true);
				pHost.setRequired(true);
				pPort.setRequired(true);					
				String port = (String) pPort.getValue();
				if ("".equals(port)) {
					pPort.setValue("8080");
				}
			}	
			else {
				pHost.setRequired(false);
				pPort.setRequired(false);
				pHost.setVisible(false);
				pPort.setVisible(false);	
			}			
		}
		else if ("Overwrite".equals(e.getPropertyName())) {
			String val = (String) e.getNewValue();
			CheckBoxFormField append = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "Append", this);
			// Checking Overwrite disables Append and forces it to false. Unchecking Overwrite only
			// re-enables Append and leaves its value alone. The Append branch below mirrors this
			// for Overwrite.
			if ("true".equals(val)) {
				append.setEnabled(false);
				append.setValue("false");
			}	
			else {
				append.setEnabled(true);
			}			
		}
		else if ("Append".equals(e.getPropertyName())) {
			String val = (String) e.getNewValue();
			CheckBoxFormField overwrite = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "Overwrite", this);
			if ("true".equals(val)) {
				overwrite.setEnabled(false);
				overwrite.setValue("false");
			}	
			else {
				overwrite.setEnabled(true);
			}			
		}
		
	}

	protected NamedView[] createConfigViews(DesignerDocument doc) {
		NamedView[] views = super.createConfigViews(doc);
		String formName = BWUtilities.getConfigurationViewName(this);
		// A null doc gives a null form, so this method expects a document whose reusable
		// configuration view exists.
		ConfigForm form = (ConfigForm) (doc != null ? doc.getReusableView(formName) : null);
		form.addFieldChangeListener(this);
		return views;
	}
	
	// called when the resource is inspected
	public void afterInspect(DesignerDocument doc) {
		super.afterInspect(doc);

		// The form is reusable, so visibility and required flags are rebuilt here from stored
		// values. Any rule whose field lookup returns null is skipped.
		CheckBoxFormField field = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "FireWall", this);	
		if (field != null) {
			String val = (String) field.getValue();      
			TextFormField pHost = (TextFormField) PaletteHelper.getFormField("Configuration", "ProxyHost", this);
			NumberFormField pPort = (NumberFormField) PaletteHelper.getFormField("Configuration", "ProxyPort", this);						
			if ("true".equals(val)) {
				pHost.setVisible(true);
				pPort.setVisible(true);
				pHost.setRequired(true);
				pPort.setRequired(true);
			}	
			else {
				pHost.setVisible(false);
				pPort.setVisible(false);
				pHost.setRequired(false);
				pPort.setRequired(false);	
			}			
		}
		
		// Unlike fieldChanged, this only sets the enabled state and never rewrites Append's value.
		field = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "Overwrite", this);	
		if (field != null) {
			String val = (String) field.getValue();      
			CheckBoxFormField append = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "Append", this);
			if ("true".equals(val)) {
				append.setEnabled(false);
			}	
			else {
				append.setEnabled(true);
			}			
		}
		

		// compat20 is shown only when its stored value is exactly "true". A null or any other
		// value hides the checkbox.
		if (getValue("compat20") != null && getValue("compat20").equals("true")){
			CheckBoxFormField compat = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "compat20", this);
			compat.setVisible(true);
		}else
		{
			CheckBoxFormField compat = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "compat20", this);
			compat.setVisible(false);
		}

	}

	public void afterClose(DesignerDocument doc) {
		String formName = BWUtilities.getConfigurationViewName(this);
		ConfigForm form = (ConfigForm) (doc != null ? doc.getReusableView(formName) : null);
		// Detaches the listener registered in createConfigViews before the superclass finishes
		// closing.
		form.removeFieldChangeListener(this);
		super.afterClose(doc);
	}

	
}
