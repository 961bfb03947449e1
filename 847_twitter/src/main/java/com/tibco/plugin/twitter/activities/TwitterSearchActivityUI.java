/*
 * Builds the design-time configuration form for a search activity and keeps it consistent as the
 * user edits it. The form has a required search-type choice, a hidden optional place sub-type
 * choice, and a required reference to an OAuth shared resource. The class registers itself as the
 * form's change listener, so each field change, and also afterInspect, runs dispOrHideCollection
 * to show and require the sub-type only for "Places". The OAuth value may hold %%name%%
 * global-variable tokens, which getGlobalVariable resolves through getVarVal before
 * getHiddenReferences and referenceChanged use it.
 */
package com.tibco.plugin.twitter.activities;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceReference;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.ae.designerapi.PaletteHelper;
import com.tibco.ae.designerapi.forms.ChoiceFormField;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ConfigFormField;
import com.tibco.ae.designerapi.forms.FieldChangeEvent;
import com.tibco.ae.designerapi.forms.FieldChangeListener;
import com.tibco.ae.designerapi.forms.ReferenceURIFormField;
import com.tibco.ae.designerapi.models.ResourceTypeTreeFilter;
import com.tibco.ae.processapi.BWActivityResource;
import com.tibco.plugin.twitter.TwitterPluginException;

import java.util.ArrayList;
import java.util.List;

public class TwitterSearchActivityUI extends BWActivityResource implements
		FieldChangeListener {
	private static final String RESOURCE_TYPE = "twitter.activity.TwitterSearchActivity";

	public String getResourceType() {
		return RESOURCE_TYPE;
	}

	@Override
	public void buildConfigurationForm(ConfigForm configForm,
			DesignerDocument designerDoc) {
		
		super.buildConfigurationForm(configForm, designerDoc);
		// Stored values equal the display labels, so dispOrHideCollection compares the field value
		// against exactly these strings.
		String[] nameValues={"Tweets","User","Places"};
		String[] dispNames={"Tweets","User","Places"};
		
		ChoiceFormField idTypeFormField = new ChoiceFormField(
				"SearchType", getPropertyDisplayName("SearchType"), dispNames, nameValues);
		
		// The row count matches the option count, so all choices are listed without scrolling.
		idTypeFormField.setMaximumRowCount(nameValues.length);
		idTypeFormField.setRequired(true);
		
		// add idTypeFormField
		configForm.addField(idTypeFormField);
		
		// The same array serves as both labels and values, so the stored sub-type is the label
		// text itself.
		nameValues = new String[]{"Nearby Places","Similar Places"};
		
		ChoiceFormField placeSearchType = new ChoiceFormField(
				"SubType", getPropertyDisplayName("SubType"), nameValues, nameValues);
		
		placeSearchType.setMaximumRowCount(nameValues.length);
		placeSearchType.setRequired(false);
		// Starts hidden; dispOrHideCollection reveals it and makes it required once the search
		// type is "Places".
		placeSearchType.setVisible(false);
		
		// add placeSearchType
		configForm.addField(placeSearchType);		
		
		ReferenceURIFormField uri = new ReferenceURIFormField("OAuthResource", "OAuth 1.0 Parameters");
		// Limits the picker to shared resources of this resource type.
		uri.addFilter(new ResourceTypeTreeFilter("twitter.sharedresource.TwitterOAuthSharedResource"));
		uri.setRequired(true);
		configForm.addField(uri);
		
		// Registered after every field is added, so fieldChanged sees edits to any of them.
		configForm.addFieldChangeListener(this);
		
	}
	
	/**
	 * Returns an empty list when the resolved value is null or empty, or when a variable lookup
	 * fails, since that failure is only printed.
	 */
	public List getHiddenReferences() {
		List references = new ArrayList();
		try {
				String reference = getGlobalVariable(getDesignerDocument(),
						getValue("OAuthResource"));
				if (reference != null && !reference.equals("")) {
					DesignerResourceReference drr = new DesignerResourceReference(
							this, reference);
					references.add(drr);
				}		
			
		} catch (TwitterPluginException e) {
			e.printStackTrace();
		}
		return references;
	}
	
	/**
	 * Returns true only when the resolved current value equals from and the new value is stored; a
	 * failure while resolving leaves it false. The stored value is to itself, replacing any %%
	 * tokens.
	 */
	public boolean referenceChanged(String from, String to) {
		 boolean handle = false;
		 try
		 {
		  String oldVal = getGlobalVariable(getDesignerDocument(),
				getValue("OAuthResource"));
		  if ((oldVal != null) && (from.equals(oldVal)))
		   {
		    try
		    {
		      this.setValue("OAuthResource", to);
		      handle = true;
		    }
		    catch (Exception ex)
		    {
			  ex.printStackTrace();
		    }
		   }
		 }
		 catch(Exception e)
		 {
		  // ignore
		 }
		return handle;
	}
		
	/**
	 * Replaces the first %%name%% token, then recurses on the rebuilt string so later tokens are
	 * expanded too. Example: "a%%X%%b" with X = "v" becomes "avb". A lone opening %% returns the
	 * value unchanged.
	 */
	public String getGlobalVariable(DesignerDocument designerDoc,
			String value) throws TwitterPluginException  {
		if (value == null)
			return null;
		int index = value.indexOf("%%");
		if (index != -1) {
			int end = value.indexOf("%%", index + "%%".length());
			if (end == -1) {
				return value;
			}
			StringBuffer buffer = new StringBuffer(value.substring(0, index));
			String varName = value.substring(index + "%%".length(), end);
			String varVal = getVarVal(designerDoc, varName);
			if (varVal != null) {
				buffer.append(varVal);
				buffer.append(value.substring(end + "%%".length()));
				return getGlobalVariable(designerDoc, buffer.toString());
			}
		}
		return value;
	}
	
	/**
	 * A missing variable, or any error from the store lookup, becomes a TwitterPluginException
	 * with code BW-TW-100016 naming the variable.
	 */
	public String getVarVal(DesignerDocument designerDoc, String varName)
			throws TwitterPluginException {
		if (varName == null)
			return null;
		String varValue = null;
		try {
			DesignerResourceStore resourceStore = designerDoc
					.getResourceStore();
			varValue = resourceStore.getGlobalVar(varName);
			if (varValue == null) {
				throw new TwitterPluginException("BW-TW-100016",
						varName);
			} else {
				return varValue;
			}
		} catch (Throwable throwable) {
			throw new TwitterPluginException("BW-TW-100016",
					varName);
		}

	}
	
	@Override
	public void afterInspect(DesignerDocument doc) {
		super.afterInspect(doc);
		ConfigForm form = PaletteHelper.getForm("Configuration",
				this);
		String queryType = (String) form.getFieldForProperty("SearchType")
				.getValue();	
		
		String querySubTypes = null;
		// A form without a SubType field falls back to an empty sub-type.
		ConfigFormField configFormfield= form.getFieldForProperty("SubType");
		
		if(configFormfield != null){
			querySubTypes=(String) configFormfield.getValue();
		}else{
			querySubTypes="";
		}
		
		dispOrHideCollection(queryType,querySubTypes);
				
	}
	
	/**
	 * Any search type other than the three known ones leaves the sub-type field's visibility and
	 * required flag as they were.
	 */
	private void dispOrHideCollection(String queryType, String querySubTypes) {
		
		// the place sub type is only shown and required for place searches
		ConfigFormField placeSearchType=PaletteHelper.getFormField("Configuration", "SubType",
				TwitterSearchActivityUI.this);
		
	    if ("Places".equals(queryType)) {
	    	placeSearchType.setVisible(true);
	    	placeSearchType.setRequired(true);	    		    	
		}
	    else if ("User".equals(queryType)) {
	    	placeSearchType.setVisible(false);
	    	placeSearchType.setRequired(false);
		}
	    else if ("Tweets".equals(queryType)) {
	    	placeSearchType.setVisible(false);
	    	placeSearchType.setRequired(false);		    	
		}							
	}
	
	public void fieldChanged(FieldChangeEvent event) {		
		String value=(String) event.getNewValue();
		ConfigFormField source = (ConfigFormField)event.getSource();
		ConfigForm form = source.getForm();
		String oldValue=(String) event.getOldValue();		
		// The event's new value is treated as the search type, whatever field raised it.
		dispOrHideCollection(value, "");			   
	}
}
