/*
 * Design-time configuration for the publish activity. It builds a form with a required choice of
 * publish type and a field referencing an OAuth resource, and reports that resource to the
 * designer as a reference. The stored OAuthResource value may contain %%name%% global variables.
 * getHiddenReferences and referenceChanged both resolve it through getGlobalVariable, which looks
 * each name up in the document's resource store via getVarVal.
 */
package com.tibco.plugin.twitter.activities;

import com.tibco.ae.designerapi.DesignerDocument;
import com.tibco.ae.designerapi.DesignerResourceReference;
import com.tibco.ae.designerapi.DesignerResourceStore;
import com.tibco.ae.designerapi.forms.ChoiceFormField;
import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ReferenceURIFormField;
import com.tibco.ae.processapi.BWActivityResource;
import com.tibco.plugin.twitter.TwitterPluginException;

import java.util.ArrayList;
import java.util.List;

public class TwitterPublishActivityUI extends BWActivityResource {
	private static final String RESOURCE_TYPE = "twitter.activity.TwitterPublishActivity";
	final static String TWEET = "Tweet";
	final static String RETWEET = "Retweet";
	final static String DIRECT_MESSAGE = "DirectMessage";
	final static String FOLLOW = "Follow";
	final static String FAVORITES = "Favorites";
	
	@Override
	public String getResourceType() {
		return RESOURCE_TYPE;
	}
	
	@Override
	public void buildConfigurationForm(ConfigForm configForm,
			DesignerDocument designerDoc) {

		super.buildConfigurationForm(configForm, designerDoc);

		// Display names and stored values are the same arrays, so the saved PublishType is exactly
		// the label chosen, for example "DirectMessage".
		String[] nameValues = { TWEET, RETWEET, DIRECT_MESSAGE, FOLLOW,
				FAVORITES };
		String[] dispNames = { TWEET, RETWEET, DIRECT_MESSAGE, FOLLOW,
				FAVORITES };
		ChoiceFormField idTypeFormField = new ChoiceFormField("PublishType",
				getPropertyDisplayName("PublishType"), dispNames, nameValues);
		// The dropdown is sized to the number of options, so all five are listed at once.
		idTypeFormField.setMaximumRowCount(nameValues.length);
		idTypeFormField.setRequired(true);
		configForm.addField(idTypeFormField);
		
		ReferenceURIFormField uri = new ReferenceURIFormField("OAuthResource",
				"OAuth 1.0 Parameters");

		configForm.addField(uri);
	}
	
	
	public List getHiddenReferences(){

		List<DesignerResourceReference> references = new ArrayList<DesignerResourceReference>();

		try {
			// Variables are resolved first so the designer gets the concrete resource path. An
			// unknown variable throws, which is caught below and leaves the list empty.
			String reference = getGlobalVariable(getDesignerDocument(), 
													getValue("OAuthResource"));
			
			// A null or empty value, meaning no resource has been picked, yields no reference.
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
		// Stays false when the path does not match or when anything throws. This includes a null
		// from, whose NullPointerException is swallowed by the outer catch.
		boolean handle = false;
		
		try {
			// The comparison uses the resolved path, because a renamed resource is reported by its
			// real path and not by the variable text.
			String oldVal = getGlobalVariable(getDesignerDocument(), getValue("OAuthResource"));
			if (oldVal != null) {
				if (from.equals(oldVal)) 
				{
					try{
						// The new path is stored literally and replaces any %% expression the
						// field held.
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
			// An opening %% with no closing one is returned unchanged, for example "a%%b".
			if (end == -1) {
				return value;
			}
			StringBuffer buffer = new StringBuffer(value.substring(0,
					index));
			// Example: "x%%V%%y" with V set to "z" builds "x" + "z" + "y" = "xzy", then recurses
			// so any later or nested references are resolved too.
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
		
		// Any failure here becomes the same TwitterPluginException carrying the name, whether the
		// variable is missing or the store call fails. A null name is the only case that returns
		// null.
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
}
