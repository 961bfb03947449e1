/*
 * Configures the designer form of the SFTP get activity and keeps the resource's stored properties
 * consistent with it. initModel seeds defaults, buildConfigurationForm lays out the connection
 * reference, the logout checkbox and the transfer option checkboxes, and fieldChanged copies each
 * edit into the resource. While useProcessData is true, Overwrite is forced to false and disabled.
 * The rule is applied on each edit and again in afterInspect when a saved resource is opened. The
 * resource listens to its form from createConfigViews until afterClose.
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

import java.util.List;

/**
 * This class handles the ui for the SFTPGet activity. It determines the extra
 * fields we add in the config form.
 *
 *
 */

public class SFTPGetActivityUI extends BWActivityResource
		implements FieldChangeListener,SFTPPluginConstants {

	static public final String TYPE = "ae.activities.SFTPGetActivityUI";
	

	public SFTPGetActivityUI() {
		super(true);
	}

	public SFTPGetActivityUI(boolean newObj) {
		super(newObj);
	}
	
	/**
	 * Defaults are stored as strings, matching the "true" and "false" values the checkbox logic
	 * compares. Because useProcessData starts false, Overwrite starts enabled and true.
	 */
	public void initModel() throws Exception {
		super.initModel();
		setValue("Timeout", "120000");
		setValue("isBinary", "false");
		setValue("Overwrite", "true");
		setValue("useProcessData", "false");
	}

	public String getResourceType() {
		return TYPE;
	}
	
	/**
	 * Adds the shared connection path from SharedUserData to the base class's references.
	 */
	public List getHiddenReferences() {
        List list = super.getHiddenReferences();
        list.add(new DesignerResourceReference(getValue("SharedUserData")));
        return list;
    }

	/**
	 * Only an exact match with the stored path is rewritten and marks the resource dirty. Any
	 * other reference, or a ContentException while reading, goes to the base class.
	 */
	public boolean referenceChanged(String from, String to) {
		try {
			String val = getValue("SharedUserData");
			if (from.equals(val)) {
				setValue("SharedUserData", to);
				setDirty(true);
				return true;
			}
		} catch (ContentException e1) {

		}
		return super.referenceChanged(from, to);
	}
	
	public void buildConfigurationForm(ConfigForm form, DesignerDocument doc) {
		// first we need to get the display name for the property

		AEResourceUtils
				.getDisplayNameForProperty("ae.activities."
						+ "SFTPGetActivityUI" + ".timeOut");
		String ISBINARY = AEResourceUtils
				.getDisplayNameForProperty("ae.activities."
						+ "SFTPGetActivityUI" + ".isBinary");
		String OVERWRITE = AEResourceUtils
				.getDisplayNameForProperty("ae.activities."
						+ "SFTPGetActivityUI" + ".overwrite");
		String WRITE2DISK = AEResourceUtils
				.getDisplayNameForProperty("ae.activities."
						+ "SFTPGetActivityUI" + ".useProcessData");
		String COMPAT20 = AEResourceUtils
				.getDisplayNameForProperty("ae.activities."
						+ "SFTPGetActivityUI" + ".compat20");
		// Labels are looked up before the base form is built; this key resolves to
		// ae.activities.SFTPGetActivityUI.sharedConnection.
		String SHAREDCONNECTION = AEResourceUtils.getDisplayNameForProperty(TYPE + "." + "sharedConnection");
		
		
		super.buildConfigurationForm(form, doc);
		
		ReferenceURIFormField channel = new ReferenceURIFormField("SharedUserData", SHAREDCONNECTION);
	    // Only resources of type ae.shared.SFTPuserChannel can be picked, and a value is required.
	    TreeFilter[] tfs = { new com.tibco.ae.designerapi.models.ResourceTypeTreeFilter("ae.shared.SFTPuserChannel") };
	    channel.setFilters(tfs);
	    channel.setRequired(true);
	    form.addField(channel);
	    
	    // logout
	    CheckBoxFormField logout = new CheckBoxFormField("logout",
				getPropertyDisplayName("logout"));
	    form.addField(logout);

		// put a separator.
		SeparatorFormField separator = new SeparatorFormField("");
		// The fields after the separator appear in this order: useProcessData, isBinary,
		// Overwrite, compat20.
		form.addField(separator);
	
		//then the check box
		form.addField(new CheckBoxFormField("useProcessData", WRITE2DISK)); // to disk from process data

		CheckBoxFormField bf = new CheckBoxFormField("isBinary", ISBINARY);
		form.addField(bf);

		//then overwrite
		CheckBoxFormField overwrite = new CheckBoxFormField("Overwrite", OVERWRITE);
		form.addField(overwrite);
		//compatibility checkbox for version 2.0 
		form.addField(new CheckBoxFormField("compat20", COMPAT20));
	

	}

	/**
	 * Copies a changed form value into the properties of this resource and
	 * disables overwrite while process data is used.
	 */
	public void fieldChanged(FieldChangeEvent e) {
		ConfigForm config = null;
		ConfigFormField cff = null;
		try {		
		    String propName = e.getPropertyName();
			// This return still runs the finally block, which finds both holders null and restores
			// nothing.
			if (propName.equals("name")) {
				return;
			}
			
			config = PaletteHelper.getForm(
					"Configuration", this);
			// Detaching both listeners while writing keeps setValue from echoing the value back
			// into the field and re-entering this method. The finally block reattaches them even
			// if the write throws.
			if (config != null) {
				config.removeFieldChangeListener(this);
			}
			
			cff = PaletteHelper.getFormField("Configuration",
					propName, this);
			removePropertyChangeListener(cff); // Need to remove the listener
			setValue(propName, (String) e.getNewValue());
		    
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
		
		    	
		// Runs after the listeners are restored. Ticking useProcessData gives "true", so Overwrite
		// is set to "false" and greyed out. Unticking only re-enables Overwrite and leaves its
		// value unchanged.
		if ("useProcessData".equals(e.getPropertyName())) {
		    String val = (String)e.getNewValue();
		    CheckBoxFormField overwrite = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "Overwrite", this);
		    if("true".equals(val)) {
		    	overwrite.setValue("false");
			    overwrite.setEnabled(false);
			} else {
			    overwrite.setEnabled(true);
			}
		}	
		
	}

	/**
	 * Creates the configuration views and registers this resource as a
	 * listener on the configuration form.
	 */
	protected NamedView[] createConfigViews(DesignerDocument doc) {
		NamedView[] views = super.createConfigViews(doc);

		String formName = com.tibco.ae.processapi.BWUtilities
				.getConfigurationViewName(this);
		ConfigForm form = (ConfigForm) (doc != null ? doc
				.getReusableView(formName) : null);

		form.addFieldChangeListener(this);
		return views;
	}

	/** Called after we have loaded the resource into designer. */
	public void afterInspect(DesignerDocument doc) {
		super.afterInspect(doc);
		
		// show the proxy fields only when the firewall is set
		CheckBoxFormField  field = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "FireWall",
				this);
		if (field != null) {
			String val = (String)field.getValue();
			TextFormField pHost = (TextFormField) PaletteHelper.getFormField("Configuration", "ProxyHost",
					this);
			NumberFormField pPort = (NumberFormField) PaletteHelper.getFormField("Configuration", "ProxyPort",
					this);
			if("true".equals(val)) {
				pHost.setVisible(true);
				pPort.setVisible(true);
				pHost.setRequired(true);
				pPort.setRequired(true);
			} else {
				pHost.setVisible(false);
				pPort.setVisible(false);
				pHost.setRequired(false);
				pPort.setRequired(false);
			}
		}
		
        // Reapplies the useProcessData rule to the loaded value, so a resource saved with it true
        // reopens with Overwrite false and disabled. A null value leaves Overwrite untouched.
        if (getValue("useProcessData") !=null) {

        	CheckBoxFormField overwrite = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "Overwrite", this);
            if(getValue("useProcessData").equals("true")) {
            	
        	    overwrite.setValue("false");
        	    overwrite.setEnabled(false);
            }  else {
                overwrite.setEnabled(true);
            }
        }
        
        // set compatibility checkbox 
        if (getValue("compat20") !=null && 
        		getValue("compat20").equals("true")) {

        	CheckBoxFormField compat = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "compat20", this);
            compat.setVisible(true);
        } else {
        	// Any compat20 value other than "true" hides the checkbox. This includes null, which
        	// is what a resource seeded only by initModel holds.
        	CheckBoxFormField compat = (CheckBoxFormField) PaletteHelper.getFormField("Configuration", "compat20", this);
            compat.setVisible(false);
        	
        }

	}

	public void afterClose(DesignerDocument doc) {

		String formName = com.tibco.ae.processapi.BWUtilities
				.getConfigurationViewName(this);
		ConfigForm form = (ConfigForm) (doc != null ? doc
				.getReusableView(formName) : null);
		// Removes the listener added in createConfigViews before the base class closes the
		// resource.
		form.removeFieldChangeListener(this);
		super.afterClose(doc);
	}

}
