/*
 * Apache Olingo OData V2 write callback that inlines navigation-property data while a parent entry
 * is serialised, either as one related entry or as a feed. It takes the nested map out of the
 * parent's data, runs SFEdmHelper.postParseInputData on it against the related entity set, and
 * returns it with write properties for that set. Any nested value that is itself a Map is treated
 * as a further expanded link. A new callback with the same service root is registered for that
 * link, so the writer keeps recursing as deep as the data nests. EDM and plugin errors surface as
 * ODataApplicationException.
 */
package com.tibco.bw.palette.successfactors.runtime.odata;

import com.tibco.bw.palette.successfactors.runtime.fault.SFPluginException;
import com.tibco.bw.palette.successfactors.runtime.util.SFEdmHelper;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.olingo.odata2.api.ODataCallback;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.ep.EntityProviderWriteProperties;
import org.apache.olingo.odata2.api.ep.callback.OnWriteEntryContent;
import org.apache.olingo.odata2.api.ep.callback.OnWriteFeedContent;
import org.apache.olingo.odata2.api.ep.callback.WriteEntryCallbackContext;
import org.apache.olingo.odata2.api.ep.callback.WriteEntryCallbackResult;
import org.apache.olingo.odata2.api.ep.callback.WriteFeedCallbackContext;
import org.apache.olingo.odata2.api.ep.callback.WriteFeedCallbackResult;
import org.apache.olingo.odata2.api.exception.ODataApplicationException;
import org.apache.olingo.odata2.api.uri.ExpandSelectTreeNode;

public class ExpandNavPropertyCallback implements OnWriteEntryContent, OnWriteFeedContent {

	/**
	 * Base URI handed to every nested write and to each child callback, so inline content at every
	 * level uses the same service root.
	 */
	private URI serviceRoot = null;

	public ExpandNavPropertyCallback(URI serviceRoot) {
		this.serviceRoot = serviceRoot;		
	}

	@SuppressWarnings("unchecked")
	@Override
	public WriteEntryCallbackResult retrieveEntryResult(WriteEntryCallbackContext context) throws ODataApplicationException {
		WriteEntryCallbackResult entryResult = new WriteEntryCallbackResult();		
		try {
			// Target entity set of the navigation property being expanded; its metadata drives
			// both the normalisation and the expand tree below.
			EdmEntitySet navEntitySet = context.getSourceEntitySet().getRelatedEntitySet(context.getNavigationProperty());

			String navigationPropertyName = context.getNavigationProperty().getName();			

			// The parent entry's data holds the related entry as a map under the navigation
			// property's own name.
			Map<String, Object> navigationPropertyData = (Map<String, Object>) context.getEntryData().get(navigationPropertyName);
			// Runs before the map is scanned and handed to the writer, so both steps see whatever
			// this call does to its contents.
			SFEdmHelper.postParseInputData(navEntitySet, navigationPropertyData);

			List<String> expandedNavProperties = new ArrayList<String>();

			// Map-valued properties mark deeper inline data; for example {Name=..., manager={...}}
			// yields expandedNavProperties [manager].
			for(Map.Entry<String, Object> entry : navigationPropertyData.entrySet()) {
				if (entry.getValue() instanceof Map) {
					expandedNavProperties.add(entry.getKey());
				}
			}

			ExpandSelectTreeNode expandSelectTree = null;
			// Only the keys found above are listed as expanded links, so the writer inlines
			// exactly those.
			expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet).expandedLinks(expandedNavProperties).build();

			Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();

			for (String expandNavProperty : expandedNavProperties) {
				// Each expanded link gets its own callback instance, which is how the writer
				// descends to the next level.
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(this.serviceRoot));
			}

			EntityProviderWriteProperties inlineProperties;
			// The two branches differ only in contentOnly(true), which is added when the nested
			// entry held no map values at all.
			if(expandedNavProperties.size() > 0) {
				inlineProperties = EntityProviderWriteProperties
						.serviceRoot(serviceRoot)							
						.omitJsonWrapper(true)
						.isDataBasedPropertySerialization(true)
						.expandSelectTree(expandSelectTree)
						.callbacks(callbacks) // We need to set the callbacks
						.build();	
			} else {
				inlineProperties = EntityProviderWriteProperties
						.serviceRoot(serviceRoot)							
						.omitJsonWrapper(true)
						.isDataBasedPropertySerialization(true)
						.expandSelectTree(expandSelectTree)
						.callbacks(callbacks) // We need to set the callbacks
						.contentOnly(true)
						.build();
			}

			// The writer inlines this data under the navigation property using these settings.
			entryResult.setInlineProperties(inlineProperties);
			entryResult.setEntryData(navigationPropertyData);

			return entryResult;		   
		} catch (EdmException ex) {
		    // The callback signature allows only ODataApplicationException, so both failure types
		    // are rethrown as it, keeping the message, with Locale.US.
		    throw new ODataApplicationException(ex.getMessage(), Locale.US);
		} catch (SFPluginException ex) {
		    throw new ODataApplicationException(ex.getMessage(), Locale.US);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public WriteFeedCallbackResult retrieveFeedResult(WriteFeedCallbackContext context) throws ODataApplicationException {
		WriteFeedCallbackResult result = new WriteFeedCallbackResult();

		try {
			String navPropertyName = context.getNavigationProperty().getName();
			
			EdmEntitySet navEntitySet = context.getSourceEntitySet().getRelatedEntitySet(context.getNavigationProperty());
			// Feed data sits two levels down: the property's map holds a "results" map whose
			// "items" list is the feed, e.g. {orders={results={items=[{...},{...}]}}}.
			Map<String, Object> resultsProperty = (Map<String, Object>) context.getEntryData().get(navPropertyName);
			Map<String, Object> resultsData = (Map<String,Object>) resultsProperty.get("results");
			

			List<Map<String, Object>> feed = (List<Map<String,Object>>) resultsData.get("items");
	
			List<String> expandedNavProperties = new ArrayList<String>();
	
			List<Map<String, Object>> inlinedFeed = new ArrayList<Map<String,Object>>();
			// Each item is normalised and scanned; map-valued keys from all items go into one
			// list, so a key present in three items is listed three times.
			for (Map<String, Object> entry : feed) {
				SFEdmHelper.postParseInputData(navEntitySet, entry);
	
				for(Map.Entry<String, Object> property : entry.entrySet()) {
					if (property.getValue() instanceof Map) {
						expandedNavProperties.add(property.getKey());
					}
				}
	
				// inlinedFeed holds the same item maps, in the same order, as the source list.
				inlinedFeed.add(entry);
			}
	
			ExpandSelectTreeNode expandSelectTree = null;
			expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet).expandedLinks(expandedNavProperties).build();
	
			Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
	
			// A repeated key replaces the earlier callback, leaving one callback per link name.
			for (String expandNavProperty : expandedNavProperties) {
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(this.serviceRoot));
			}
	
			EntityProviderWriteProperties inlineProperties;
			// As for single entries, contentOnly(true) is added only when no item had a map-valued
			// property.
			if(expandedNavProperties.size() > 0) {
				inlineProperties = EntityProviderWriteProperties
						.serviceRoot(serviceRoot)							
						.omitJsonWrapper(true)
						.isDataBasedPropertySerialization(true)
						.expandSelectTree(expandSelectTree)
						.callbacks(callbacks) // We need to set the callbacks
						.build();	
			} else {
				inlineProperties = EntityProviderWriteProperties
						.serviceRoot(serviceRoot)							
						.omitJsonWrapper(true)
						.isDataBasedPropertySerialization(true)
						.expandSelectTree(expandSelectTree)
						.callbacks(callbacks) // We need to set the callbacks
						.contentOnly(true)
						.build();
			}
	
			result.setFeedData(inlinedFeed);
			result.setInlineProperties(inlineProperties);
	
			return result;
		} catch (EdmException ex) {
			// Errors are translated the same way as in the single-entry callback.
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		} catch (SFPluginException ex) {
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		}
	}
}
