/*
 * Supplies inline content for expanded navigation properties when Olingo OData V2 writes an entry
 * or feed from map data. It reads the nested value from the parent's data: a map for a single
 * entry, or a list of maps for a feed. Each nested value that is itself a map or list is marked as
 * a further expanded link and gets a new callback of this class, so nesting of any depth is
 * written by recursion. The service root given to the constructor is passed on to every nested
 * write.
 */
package com.tibco.bw.palette.s4hana.runtime.odata;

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

	// Store service URI as it is used during serialization.
	private URI serviceRoot = null;

	public ExpandNavPropertyCallback(URI serviceRoot) {
		this.serviceRoot = serviceRoot;
	}

	@Override
	public WriteEntryCallbackResult retrieveEntryResult(WriteEntryCallbackContext context) throws ODataApplicationException {
		WriteEntryCallbackResult entryResult = new WriteEntryCallbackResult();
		try {
			// The target entity set of the navigation property is the root of the expand tree for
			// the nested entry.
			EdmEntitySet navEntitySet = context.getSourceEntitySet().getRelatedEntitySet(context.getNavigationProperty());

			String navigationPropertyName = context.getNavigationProperty().getName();
			@SuppressWarnings("unchecked")
			Map<String, Object> navigationPropertyData = (Map<String, Object>) context.getEntryData().get(navigationPropertyName);
			// No data under the property gives an empty result, so nothing is inlined for that
			// link.
			if (navigationPropertyData == null) {
				return entryResult;
			}

			List<String> expandedNavProperties = new ArrayList<String>();
			// For example, nested data {Name="A", Items=[{...}]} marks only Items as expanded,
			// while Name is written as a plain property.
			for (Map.Entry<String, Object> entry : navigationPropertyData.entrySet()) {
				// Map-valued properties are expanded as nested entries and list-valued properties as
				// nested feeds. All other values are written as plain properties.
				if (entry.getValue() instanceof Map || entry.getValue() instanceof List) {
					expandedNavProperties.add(entry.getKey());
				}
			}

			ExpandSelectTreeNode expandSelectTree = null;

			expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet).expandedLinks(expandedNavProperties).build();

			Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
			for (String expandNavProperty : expandedNavProperties) {
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(serviceRoot));
			}

			// omitJsonWrapper drops the outer JSON wrapper for the inline part, and data-based
			// serialization writes only the properties present in the map.
			EntityProviderWriteProperties inlineProperties = EntityProviderWriteProperties.serviceRoot(serviceRoot).omitJsonWrapper(true).isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree).callbacks(callbacks).build();

			entryResult.setInlineProperties(inlineProperties);
			entryResult.setEntryData(navigationPropertyData);

		} catch (EdmException ex) {
			// Metadata errors are rethrown as the application exception the callback interface
			// allows, keeping the message and using the US locale.
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		}
		return entryResult;
	}

	@Override
	public WriteFeedCallbackResult retrieveFeedResult(WriteFeedCallbackContext context) throws ODataApplicationException {
		WriteFeedCallbackResult result = new WriteFeedCallbackResult();
		try {

			String navPropertyName = context.getNavigationProperty().getName();

			EdmEntitySet navEntitySet = context.getSourceEntitySet().getRelatedEntitySet(context.getNavigationProperty());

			@SuppressWarnings("unchecked")
			List<Map<String, Object>> feed = (List<Map<String, Object>>) context.getEntryData().get(navPropertyName);
			if (feed == null) {
				return result;
			}

			List<String> expandedNavProperties = new ArrayList<String>();

			List<Map<String, Object>> inlinedFeed = new ArrayList<Map<String, Object>>();

			// Links are collected across all entries, so a link found in any one entry is expanded
			// for the whole feed. A name found in several entries is added once per entry, while
			// the callback map keeps one callback per name.
			for (Map<String, Object> entry : feed) {
				for (Map.Entry<String, Object> property : entry.entrySet()) {

					// Nested entry data is expanded as a navigation property.
					if (property.getValue() instanceof Map || property.getValue() instanceof List) {
						expandedNavProperties.add(property.getKey());
					}
				}

				// The list is new, but the entry maps are the same objects as in the parent data.
				inlinedFeed.add(entry);
			}

			ExpandSelectTreeNode expandSelectTree = null;
			expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet).expandedLinks(expandedNavProperties).build();

			Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
			for (String expandNavProperty : expandedNavProperties) {
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(serviceRoot));
			}

			EntityProviderWriteProperties inlineProperties = EntityProviderWriteProperties.serviceRoot(serviceRoot).omitJsonWrapper(true).isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree).callbacks(callbacks).build();

			result.setFeedData(inlinedFeed);
			result.setInlineProperties(inlineProperties);
		} catch (EdmException ex) {
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		}

		return result;

	}
	
}
