/*
 * Olingo OData V2 write callbacks that serialize navigation properties expanded inline. For a
 * navigation property, each method takes the nested data from the parent's entry data and
 * normalizes it with S4EdmHelper.postParseInputData. It then treats every nested value that is
 * itself a Map as a further expanded link. It builds an expand tree and a new callback for each
 * such link, so the writer recurses to any depth. EdmException and S4PluginException are rethrown
 * as ODataApplicationException with Locale.US.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.bw.palette.s4hana.runtime.util.S4EdmHelper;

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
	 * Passed on to every nested callback and to each set of inline write properties.
	 */
	private URI serviceRoot = null;
	
	public ExpandNavPropertyCallback(URI serviceRoot) {
		this.serviceRoot = serviceRoot;
	}
	
	@Override
	public WriteEntryCallbackResult retrieveEntryResult(WriteEntryCallbackContext context) throws ODataApplicationException {
		
		WriteEntryCallbackResult entryResult = new WriteEntryCallbackResult();
		ExpandSelectTreeNode expandSelectTree = null;

		try {
			// ENTITY-SET (the entity set of the expanded Entity1)
			EdmEntitySet navEntitySet = context.getSourceEntitySet().getRelatedEntitySet(context.getNavigationProperty());
			String navigationPropertyName = context.getNavigationProperty().getName();
			
			// ENTRY-DATA : Returns data of an entry which will be serialized.
			// It contains
			// 1. keys for preparing self and edit link.
			// 2. properties and their values which are selected and not null.
			@SuppressWarnings("unchecked")
			Map<String, Object> navigationPropertyData = (Map<String, Object>) context.getEntryData().get(navigationPropertyName);
			// No data for this navigation property means an empty result, so nothing is inlined.
			if (navigationPropertyData == null) {
				return entryResult;
			}
			
			// Refactor/clean up the input
			S4EdmHelper.postParseInputData(navEntitySet, navigationPropertyData);
			List<String> expandedNavProperties = new ArrayList<String>();
			
			// Runs after normalization: for example {"Id":1,"ToItem":{...}} yields ["ToItem"],
			// which becomes both an expanded link and a callback key.
			for (Map.Entry<String, Object> entry : navigationPropertyData.entrySet()) {
				if (entry.getValue() instanceof Map) {
					expandedNavProperties.add(entry.getKey());
				}
			}
			
			expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet)
					.expandedLinks(expandedNavProperties).build();

			
			Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
			for (String expandNavProperty : expandedNavProperties) {
				// Each nested link gets its own callback with the same service root; this is how
				// deeper levels are written.
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(this.serviceRoot))	;
			}
			
			EntityProviderWriteProperties inlineProperties = EntityProviderWriteProperties.serviceRoot(this.serviceRoot)
					.omitJsonWrapper(true)
					.isDataBasedPropertySerialization(true)
					.expandSelectTree(expandSelectTree)	
					.callbacks(callbacks).build();
			
			entryResult.setInlineProperties(inlineProperties);
			// Hands over the normalized map, which postParseInputData changed in place.
			entryResult.setEntryData(navigationPropertyData);
			
			return entryResult;

		} catch (EdmException ex) {
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		}
		catch (S4PluginException ex) {
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		}
	}

	@Override
	public WriteFeedCallbackResult retrieveFeedResult(WriteFeedCallbackContext context) throws ODataApplicationException {
		
		WriteFeedCallbackResult result = new WriteFeedCallbackResult();
		
		try {
			String navPropertyName = context.getNavigationProperty().getName();
			
			EdmEntitySet navEntitySet = context.getSourceEntitySet().getRelatedEntitySet(context.getNavigationProperty());

			// The ENTRY-DATA in the context contains
			// 1. keys for preparing self and edit link.
			// 2. properties and their values which are selected and not null.
			@SuppressWarnings("unchecked")
			Map<String, Object> resultsProperty = (Map<String, Object>) context.getEntryData().get(navPropertyName);
			// Expects {nav: {"results": {"items": [entry, ...]}}}; if any level is absent, a
			// NullPointerException is thrown here or below, and it is not converted.
			@SuppressWarnings("unchecked")
			Map<String, Object> resultsData = (Map<String, Object>) resultsProperty.get("results");
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> feed = (List<Map<String, Object>>) resultsData.get("items");
			
			List<String> expandedNavProperties = new ArrayList<String>();
			List<Map<String, Object>> inlinedFeed = new ArrayList<Map<String,Object>>();

			// The link names are collected across all entries, so two entries that both hold
			// "ToItem" add it twice; the callbacks map keeps only one key.
			for (Map<String, Object> entry : feed) {
				S4EdmHelper.postParseInputData(navEntitySet, entry);
				
				for (Map.Entry<String,Object> property : entry.entrySet()) {
					if (property.getValue() instanceof Map) {
						expandedNavProperties.add(property.getKey());
					}
				}
				
				// The same entry maps, already normalized in place, are kept in feed order.
				inlinedFeed.add(entry);
			}
			
			ExpandSelectTreeNode expandSelectTree = null;
			expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet)
					.expandedLinks(expandedNavProperties).build();
			
			Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
			for (String expandNavProperty : expandedNavProperties) {
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(this.serviceRoot))	;
			}
			
			EntityProviderWriteProperties inlineProperties = EntityProviderWriteProperties.serviceRoot(this.serviceRoot)
					.omitJsonWrapper(true)
					.isDataBasedPropertySerialization(true)
					.expandSelectTree(expandSelectTree)	
					.callbacks(callbacks).build();
			
			result.setFeedData(inlinedFeed);
			result.setInlineProperties(inlineProperties);
			
			return result;
			
		} catch (EdmException ex) {
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		}
		catch (S4PluginException ex) {
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		}
	}

}
