/*
 * Supplies Olingo's entity writer with inline content for expanded navigation properties, for both
 * single entries and feeds. Each method reads the nested data stored under the navigation
 * property's name in the parent entry, normalizes it against the related entity set, and treats
 * every key whose value is a map as a further link to expand. Each such link gets a new callback
 * with the same service root, so the writer recurses through nested navigations one level at a
 * time. Edm and plugin errors are rethrown as ODataApplicationException with the original message
 * and the US locale.
 */
package com.tibco.bw.palette.saphanadb.odata.runtime.odata;

import com.tibco.bw.palette.saphanadb.odata.runtime.fault.SapHanaDatabaseODataPluginException;
import com.tibco.bw.palette.saphanadb.odata.runtime.util.Utils;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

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
	 * Base URI passed on to every nested callback and to each set of inline write properties.
	 */
	private URI serviceRoot = null;

	public ExpandNavPropertyCallback(final URI serviceRoot) {
		this.serviceRoot = serviceRoot;
	}

	@Override
	public WriteEntryCallbackResult retrieveEntryResult(final WriteEntryCallbackContext context)
			throws ODataApplicationException {
		WriteEntryCallbackResult entryResult = new WriteEntryCallbackResult();
		try {
			EdmEntitySet navEntitySet = null;
			// The related entity set supplies the schema used both for post-parsing and for the
			// expand tree.
			navEntitySet = context.getSourceEntitySet().getRelatedEntitySet(context.getNavigationProperty());
			String navigationPropertyName = context.getNavigationProperty().getName();
			// Unchecked cast; if the key is absent the value is null, and the NullPointerException
			// that follows is not caught by either catch clause.
			Map<String, Object> navigationPropertyData = (Map<String, Object>) context.getEntryData()
					.get(navigationPropertyName);

			Utils.postParseInputData(navEntitySet, navigationPropertyData);

			List<String> expandedNavProperties = new ArrayList<String>();
			for (Entry<String, Object> entry : navigationPropertyData.entrySet()) {
				// Only nested map values count as links; for example {Name: "A", Orders: {...}}
				// yields [Orders].
				if (entry.getValue() instanceof Map<?, ?>) {
					expandedNavProperties.add(entry.getKey());
				}
			}

			ExpandSelectTreeNode expandSelectTree = null;
			expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet).expandedLinks(expandedNavProperties).build();

			EntityProviderWriteProperties inlineProperties;
			Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
			for (String expandNavProperty : expandedNavProperties) {
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(serviceRoot));
			}

			// Both branches build the same properties; contentOnly(true) is added only when no
			// nested link was found.
			if (expandedNavProperties.size() > 0) {
				inlineProperties = EntityProviderWriteProperties.serviceRoot(serviceRoot).omitJsonWrapper(true)
						.isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree).callbacks(callbacks)
						.build();
			} else {
				inlineProperties = EntityProviderWriteProperties.serviceRoot(serviceRoot).omitJsonWrapper(true)
						.isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree).callbacks(callbacks)
						.contentOnly(true).build();
			}

			entryResult.setInlineProperties(inlineProperties);
			// The returned data is the same map that postParseInputData worked on, so its changes
			// reach the output.
			entryResult.setEntryData(navigationPropertyData);
		} catch (EdmException ex) {
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		} catch (SapHanaDatabaseODataPluginException e) {
			throw new ODataApplicationException(e.getMessage(), Locale.US);
		}

		return entryResult;
	}

	@Override
	public WriteFeedCallbackResult retrieveFeedResult(final WriteFeedCallbackContext context)
			throws ODataApplicationException {
		WriteFeedCallbackResult result = new WriteFeedCallbackResult();
		try {
			String navPropertyName = context.getNavigationProperty().getName();
			EdmEntitySet navEntitySet = context.getSourceEntitySet().getRelatedEntitySet(context.getNavigationProperty());
			// The feed data is expected as a navigation map holding "results", which holds an
			// "items" list, e.g. {Orders: {results: {items: [...]}}}; a missing level causes a
			// NullPointerException.
			Map<String, Object> resultsProperty = (Map<String, Object>) context.getEntryData().get(navPropertyName);
			Map<String, Object> resultsData = (Map<String, Object>) resultsProperty.get("results");
			List<Map<String, Object>> feed = (List<Map<String, Object>>) resultsData.get("items");

			List<String> expandedNavProperties = new ArrayList<String>();
			List<Map<String, Object>> inlinedFeed = new ArrayList<Map<String, Object>>();

			// Link names are collected across all items, so a name found in two items appears
			// twice in the list, while the callbacks map keeps one entry per name.
			for (Map<String, Object> entry : feed) {
				Utils.postParseInputData(navEntitySet, entry);

				for (Entry<String, Object> property : entry.entrySet()) {
					if (property.getValue() instanceof Map<?, ?>) {
						expandedNavProperties.add(property.getKey());
					}
				}

				// The feed keeps the same item maps, in their input order, after post-parsing.
				inlinedFeed.add(entry);
			}

			ExpandSelectTreeNode expandSelectTree = null;
			expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet).expandedLinks(expandedNavProperties).build();

			EntityProviderWriteProperties inlineProperties;
			Map<String, ODataCallback> callbacks = new HashMap<String, ODataCallback>();
			for (String expandNavProperty : expandedNavProperties) {
				callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(serviceRoot));
			}

			if (expandedNavProperties.size() > 0) {
				inlineProperties = EntityProviderWriteProperties.serviceRoot(serviceRoot).omitJsonWrapper(true)
						.isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree).callbacks(callbacks)
						.build();
			} else {
				inlineProperties = EntityProviderWriteProperties.serviceRoot(serviceRoot).omitJsonWrapper(true)
						.isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree).callbacks(callbacks)
						.contentOnly(true).build();
			}

			result.setFeedData(inlinedFeed);
			result.setInlineProperties(inlineProperties);
		} catch (EdmException ex) {
			throw new ODataApplicationException(ex.getMessage(), Locale.US);
		} catch (SapHanaDatabaseODataPluginException e) {
			throw new ODataApplicationException(e.getMessage(), Locale.US);
		}
		return result;
	}
}
