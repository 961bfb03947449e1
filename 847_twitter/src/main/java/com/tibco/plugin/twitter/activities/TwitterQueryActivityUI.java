/*
 * Design-time configuration for the query activity. A required query type chooses among three
 * sub-type dropdowns, and only the matching one is shown and required; a required OAuth resource
 * reference sits alongside them. Visibility is applied from two places: afterInspect reapplies it
 * from the saved QueryType when the form is inspected, and fieldChanged reapplies it on edits
 * because the class registers itself as the form's listener. Both paths go through
 * dispOrHideCollection, which looks the fields up by property name in the "Configuration" form, so
 * buildConfigurationForm must have added them first. OAuth references are resolved through
 * %%name%% global variables.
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
import com.tibco.ae.processapi.BWActivityResource;
import com.tibco.plugin.twitter.TwitterPluginException;

import java.util.ArrayList;
import java.util.List;

public class TwitterQueryActivityUI extends BWActivityResource implements FieldChangeListener {
	private static final String RESOURCE_TYPE = "twitter.activity.TwitterQueryActivity";
	/**
	 * Assigned in buildConfigurationForm and null until the form has been built.
	 */
	ReferenceURIFormField oAuth;
	
	@Override
	public String getResourceType() {
		return RESOURCE_TYPE;
	}
	
	@Override
	public void buildConfigurationForm(ConfigForm configForm,
			DesignerDocument designerDoc) {

		super.buildConfigurationForm(configForm, designerDoc);

		String[] nameValues = { "Timeline", "Friends_Followers", "Trends"};
		String[] dispNames = { "Timeline", "Friends_Followers", "Trends" };
		ChoiceFormField queryTypeOptions = new ChoiceFormField("QueryType",
				getPropertyDisplayName("QueryType"), dispNames, nameValues);
		queryTypeOptions.setMaximumRowCount(nameValues.length);
		queryTypeOptions.setRequired(true);
		configForm.addField(queryTypeOptions);
		
		// All three sub-type fields start hidden and optional. dispOrHideCollection turns one of
		// them on once a query type is known.
		String[] timelineOptions = {"User Timeline", "Home Timeline" };
		ChoiceFormField timelineType = new ChoiceFormField("Timeline",
				getPropertyDisplayName("Timeline"), timelineOptions, timelineOptions);
		timelineType.setMaximumRowCount(timelineOptions.length);
		timelineType.setRequired(false);
		timelineType.setVisible(false);
		configForm.addField(timelineType);

		String[] friendFollowersOptions = {"Friends", "Followers" };
		ChoiceFormField friendFollowerType = new ChoiceFormField(
				"Friends_Followers", getPropertyDisplayName("Friends_Followers"),
				friendFollowersOptions, friendFollowersOptions);
		friendFollowerType.setMaximumRowCount(friendFollowersOptions.length);
		friendFollowerType.setRequired(false);
		friendFollowerType.setVisible(false);
		configForm.addField(friendFollowerType);
		
		String[] trendOptions = {"Place", "ClosestLocations", "AvailableLocations" };
		ChoiceFormField trendType = new ChoiceFormField("Trends",
				getPropertyDisplayName("Trends"), trendOptions, trendOptions);
		trendType.setMaximumRowCount(trendOptions.length);
		trendType.setRequired(false);
		trendType.setVisible(false);
		configForm.addField(trendType);

		// Unlike the type choices, the OAuth reference must always be filled.
		oAuth = new ReferenceURIFormField("OAuthResource",
		"OAuth 1.0 Parameters");
		oAuth.setRequired(true);
		configForm.addField(oAuth);
		
		// Registers this instance so that fieldChanged runs on edits to any field in this form.
		configForm.addFieldChangeListener(this);
	}
	
	public List getHiddenReferences(){

		List<DesignerResourceReference> references = new ArrayList<DesignerResourceReference>();

		try {
			// Resolving variables first gives the designer the real path. An unknown variable is
			// caught below, and the list is then returned empty.
			String reference = getGlobalVariable(getDesignerDocument(), 
													getValue("OAuthResource"));
			
			if (reference != null && !reference.equals("")) {
				DesignerResourceReference drr = new DesignerResourceReference(this, reference);
				references.add(drr);
				
			} 
		} catch (TwitterPluginException e) {
			e.printStackTrace();
		}
		return references;
	}

	public boolean referenceChanged(String from,String to) 
	{
		boolean handle = false;
		
		try {
			// The match uses the resolved path, because a renamed resource arrives as its real
			// path. A null from, or any other exception, is swallowed and leaves the result false.
			String oldVal = getGlobalVariable(getDesignerDocument(), getValue("OAuthResource"));
			if (oldVal != null) {
				if (from.equals(oldVal)) 
				{
					try{
						// The new path replaces whatever text the field held, including a %%
						// expression.
						setValue("OAuthResource", to);
						handle = true;
					}
					catch(Exception ex)
					{
						ex.printStackTrace();						
					}
					
				} 
			}
		} 
		catch (Exception e) {
		}
		return handle;
	} 
	
	 /**
		 * Resolves %%name%% global variable references in the value, recursively.
		 * 
		 * @throws TwitterPluginException
		 */
		public String getGlobalVariable(DesignerDocument designerDocument,
				String value) throws TwitterPluginException {

			if (value == null) {
				return null;
			}

			int index = value.indexOf("%%");
			if (index != -1) {
				int end = value.indexOf("%%",
						index + "%%".length());
				// A lone %% with no closing pair is returned unchanged.
				if (end == -1) {
					return value;
				}
				StringBuffer buffer = new StringBuffer(value.substring(0,
						index));
				// Example: "a%%V%%b" with V set to "c" becomes "acb", and the recursive call then
				// handles any further %% pairs in that result.
				String varName = value.substring(index + 2, end);
				String varValue = getVarVal(designerDocument, varName);
				if (varValue != null) {
					buffer.append(varValue);
					buffer.append(value.substring(end + 2));
					return getGlobalVariable(designerDocument,
							buffer.toString());
				}
			}
			return value;

		}

		public String getVarVal(DesignerDocument designerDocument, String name) throws TwitterPluginException
		{
			if (name == null) 
			{
				return null;
			}
			
			String varValue=null;
			
			// A missing variable and any error from the store both end as the same exception
			// naming the variable, so a non-null name never produces null.
			try { 
				DesignerResourceStore resourceStore = designerDocument
				.getResourceStore();
				varValue = resourceStore.getGlobalVar(name);
				if (varValue == null) {
					throw new TwitterPluginException("BW-TW-100016", name);
				} else {
					return varValue;
				}
			} 
			catch (Throwable e) {
					throw new TwitterPluginException("BW-TW-100016", name);
			}
		}
	
		
		@Override
		public void afterInspect(DesignerDocument doc) {
			super.afterInspect(doc);
			ConfigForm form = PaletteHelper.getForm("Configuration", this);

			ConfigFormField configFormfield;
			
			// Reads the stored QueryType. When it has never been set the value is null, and no
			// sub-type field is shown.
			String queryType = (String) form.getFieldForProperty("QueryType").getValue();
			
			String querySubTypes = null;
			
			// Sub-type fields are tried in the order Friends_Followers, Trends, Timeline, and the
			// value of the first one found is kept.
			configFormfield = form.getFieldForProperty("Friends_Followers");
			
			if (configFormfield != null) {

				querySubTypes = (String) configFormfield.getValue();
			} else {
				
				configFormfield = form.getFieldForProperty("Trends");
				
				if (configFormfield != null) {
					querySubTypes = (String) configFormfield.getValue();
				} else {
					configFormfield = form.getFieldForProperty("Timeline");
					if (configFormfield != null) {
						querySubTypes = (String) configFormfield.getValue();
					}
				}
			}
			dispOrHideCollection(queryType, querySubTypes);
		}

		private void dispOrHideCollection(String queryType, String collectionType) {
			
			
			ConfigFormField timelineType = 
				PaletteHelper.getFormField("Configuration",
											"Timeline",
											this);
			ConfigFormField friendFollowerType = 
				PaletteHelper.getFormField("Configuration",
											"Friends_Followers",
											this);
			ConfigFormField trendType = 
				PaletteHelper.getFormField("Configuration",
											"Trends",
											this);
			
			
			// At most one branch applies. A value such as null or a sub-type option matches none
			// and changes nothing, so the fields keep their current state.
			if("Timeline".equals(queryType))
			{
				timelineType.setVisible(true);
				friendFollowerType.setVisible(false);
				trendType.setVisible(false);
				
				timelineType.setRequired(true);
				friendFollowerType.setRequired(false);
				trendType.setRequired(false);
				
			}
			else if("Friends_Followers".equals(queryType))
			{
				timelineType.setVisible(false);
				friendFollowerType.setVisible(true);
				trendType.setVisible(false);
				
				timelineType.setRequired(false);
				friendFollowerType.setRequired(true);
				trendType.setRequired(false);
				
			}
			else if("Trends".equals(queryType))
			{
				timelineType.setVisible(false);
				friendFollowerType.setVisible(false);
				trendType.setVisible(true);
				
				timelineType.setRequired(false);
				friendFollowerType.setRequired(false);
				trendType.setRequired(true);
				
			}

			

		}


		public void fieldChanged(FieldChangeEvent event) {

			
			
			event.getPropertyName();
			// The new value is cast to String, which assumes the changed field holds text.
			String value = (String) event.getNewValue();
			
			ConfigFormField source = (ConfigFormField) event.getSource();
			
			ConfigForm form = source.getForm();
			String oldValue = (String) event.getOldValue();
			// Every change, whatever field it comes from, is treated as a new query type. Picking
			// "Trends" shows the trend choices, while picking a sub-type such as "Friends" matches
			// no type and leaves the form as it is.
			dispOrHideCollection(value, "");
		}
}
