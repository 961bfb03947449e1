package com.tibco.plugin.sp.ui;

import com.tibco.ae.designerapi.AEResourceUtils;
import com.tibco.ae.designerapi.ContentException;
import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceReference;
import com.tibco.ae.designerapi.PaletteHelper;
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

import java.util.List;

/**
 * This class implements the ccf for the close connection activity
 *
 *
 */
public class SFTPCloseConnectionActivityUI extends BWActivityResource
		implements FieldChangeListener {

	static public final String TYPE = "ae.activities.SFTPCloseConnectionActivityUI";

	public SFTPCloseConnectionActivityUI() {
		super(true);
	}

	public SFTPCloseConnectionActivityUI(boolean newObj) {
		super(newObj);
	}

	/**
	 * Returns the resource type constant of this activity.
	 */
	public String getResourceType() {
		return TYPE;
	}

	/**
	 * There are no output views for this activity.
	 */
	public boolean wantsOutputView() {
		return false;
	}

	public boolean wantsInputBindingsInitialized() {
		return true;
	}

	/**
	 * Builds the parent's fields plus one required shared connection picker; unlike the command
	 * activities there is no logout checkbox.
	 */
	public void buildConfigurationForm(ConfigForm form, DesignerDocument doc) {
		// first we need to get the display name for the property

		String SHAREDCONNECTION = AEResourceUtils
				.getDisplayNameForProperty("ae.activities."
						+ "SFTPCloseConnectionActivityUI" + ".sharedConnection");
		super.buildConfigurationForm(form, doc);
		
	    // The label key is the same as TYPE followed by ".sharedConnection".
	    ReferenceURIFormField channel = new ReferenceURIFormField("SharedUserData", SHAREDCONNECTION);
	    // Only shared resources of type ae.shared.SFTPuserChannel can be picked.
	    TreeFilter[] tfs = { new com.tibco.ae.designerapi.models.ResourceTypeTreeFilter("ae.shared.SFTPuserChannel") };
	    channel.setFilters(tfs);
	    channel.setRequired(true);
	    form.addField(channel);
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

		// Registered here and removed in afterClose; both find the form by the same configuration
		// view name, so they reach the same reusable form.
		form.addFieldChangeListener(this);
		return views;
	}

	public List getHiddenReferences() {
        List list = super.getHiddenReferences();
        // The shared connection is added as a dependency on every call, whether or not a value has
        // been chosen.
        list.add(new DesignerResourceReference(getValue("SharedUserData")));
        return list;
    }

	/**
	 * Follows a rename of the referenced shared connection. A match marks the resource dirty and
	 * returns true without asking the parent; no match or a ContentException falls back to the
	 * parent.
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

	/**
	 * Deregisters this resource as a listener on the configuration form.
	 */
	public void afterClose(DesignerDocument doc) {

		String formName = com.tibco.ae.processapi.BWUtilities
				.getConfigurationViewName(this);
		ConfigForm form = (ConfigForm) (doc != null ? doc
				.getReusableView(formName) : null);
		form.removeFieldChangeListener(this);
		super.afterClose(doc);
	}

	/** Called after we have loaded the resource into designer. */
	public void afterInspect(DesignerDocument doc) {
		super.afterInspect(doc);

	}

	/**
	 * Copies a changed form value into the properties of this resource.
	 */
	public void fieldChanged(FieldChangeEvent e) {

		String propName = e.getPropertyName();
		// A change of the activity name is never copied into the properties.
		if (propName.equals("name")) {
			return;
		}
		ConfigForm config = null;
		ConfigFormField cff = null;
		try {
			// Both the form listener and the field's property listener are detached while setValue
			// runs, so the update does not echo back into this method. They are attached again
			// afterwards.
			config = PaletteHelper.getForm(
					"Configuration", this);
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
	}

}
