/*
 * Builds the configuration form shared by several SFTP command activities and keeps the resource's
 * stored properties in step with it. Each form holds a required reference to a shared SFTP
 * connection resource and a logout checkbox; subclasses such as the dir activity add their own
 * fields after calling this build. The resource listens to its form from createConfigViews until
 * afterClose, and in between fieldChanged copies each edit into the resource.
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
import com.tibco.ae.designerapi.forms.ReferenceURIFormField;
import com.tibco.ae.designerapi.models.ResourceTypeTreeFilter;
import com.tibco.ae.designerapi.models.TreeFilter;
import com.tibco.ae.designerapi.ui.NamedView;
import com.tibco.ae.processapi.BWActivityResource;
import com.tibco.ae.processapi.BWUtilities;
import com.tibco.plugin.sp.SFTPPluginConstants;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.List;

/**
 * This class implements the ccf shared by the simple command activities:
 * SFTPChangeDefaultDir, SFTPDeleteFile, SFTPDir, SFTPGetDefaultDir and
 * SFTPMakeRemoteDir.
 *
 */
public class SFTPCommandUI extends BWActivityResource
		implements FieldChangeListener,SFTPPluginConstants {

	/**
	 * Instance field, not a constant: subclass constructors overwrite it through setResourceType,
	 * and buildConfigurationForm builds its label key from it.
	 */
	public String TYPE = "ae.activities.SFTPCommandUI";
	static final ExpandedName XLOGOUT = ExpandedName.makeName("logout");

	public SFTPCommandUI() {
		super(true);
	}

	public SFTPCommandUI(boolean newObj) {
		super(newObj);
	}

	/**
	 * Subclasses call this right after super(newObj), passing their own static type string.
	 */
	protected void setResourceType(String type) {
		this.TYPE = type;
	}

	/**
	 * Returns the resource type set for this activity.
	 */
	public String getResourceType() {
		return TYPE;
	}

	public boolean wantsInputBindingsInitialized() {
		return true;
	}
	
	/**
	 * Adds the shared connection path held in SharedUserData to the references the base class
	 * reports.
	 */
	public List getHiddenReferences() {
        List list = super.getHiddenReferences();
        list.add(new DesignerResourceReference(getValue("SharedUserData")));
        return list;
    }

	/**
	 * Only an exact match with the stored path is rewritten; it marks the resource dirty and
	 * returns true. Any other reference, or a ContentException while reading the value, falls
	 * through to the base class.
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
		// With TYPE set to ae.activities.SFTPDirActivityUI, this looks up the key
		// ae.activities.SFTPDirActivityUI.sharedConnection.
		String SHAREDCONNECTION = AEResourceUtils
				.getDisplayNameForProperty(TYPE + "." + "sharedConnection");
		super.buildConfigurationForm(form, doc);
		
	    ReferenceURIFormField channel = new ReferenceURIFormField("SharedUserData", SHAREDCONNECTION);
	    // Only resources of type ae.shared.SFTPuserChannel can be picked.
	    TreeFilter[] tfs = { new com.tibco.ae.designerapi.models.ResourceTypeTreeFilter("ae.shared.SFTPuserChannel") };
	    channel.setFilters(tfs);
	    channel.setRequired(true);
	    form.addField(channel);
		
	    // logout
	    CheckBoxFormField logout = new CheckBoxFormField("logout",
				getPropertyDisplayName("logout"));
	    form.addField(logout);
		
	}

	/**
	 * Copies a changed form value into the properties of this resource.
	 */
	public void fieldChanged(FieldChangeEvent e) {
		String propName = e.getPropertyName();
		// Name edits are never copied here.
		if (propName.equals("name")) {
			return;
		}
		ConfigForm config = null;
		ConfigFormField cff = null;
		// Both listeners are detached while the value is written, so setValue does not push it
		// back into the field and re-enter this method. The finally block reattaches whichever
		// were found, even if the write throws.
		try {
			config = PaletteHelper.getForm(
					"Configuration", this);
			if (config != null) {
				config.removeFieldChangeListener(this);
			}

			cff = PaletteHelper.getFormField("Configuration",
					propName, this);
			removePropertyChangeListener(cff);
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

		// Pairs with afterClose, which removes this same listener.
		form.addFieldChangeListener(this);
		return views;
	}

	/** Called after we have loaded the resource into designer. */
	public void afterInspect(DesignerDocument doc) {
		super.afterInspect(doc);
	}

	public void afterClose(DesignerDocument doc) {

		String formName = com.tibco.ae.processapi.BWUtilities
				.getConfigurationViewName(this);
		ConfigForm form = (ConfigForm) (doc != null ? doc
				.getReusableView(formName) : null);
		form.removeFieldChangeListener(this);
		super.afterClose(doc);
	}
}
