/*
 * Supplies inline data to Olingo when an entry or feed being written has an expanded navigation
 * property. Each call resolves the target entity set and takes the property's nested data from the
 * parent entry data. It passes that data to EdmUtil.parseInputData with the target set, then
 * treats every key whose value is a map as a further link to expand. It builds an expand tree for
 * those links and registers a fresh callback per link with the same service root, so nested data
 * is expanded level by level as deep as it goes.
 */
package com.tibco.bw.palette.s4hana.runtime;

import com.tibco.bw.palette.s4hana.runtime.util.EdmUtil;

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
     * Service root given to every write-properties object this callback builds and to each child
     * callback, so all nesting levels share one base URI.
     */
    private URI serviceRoot = null;

    public ExpandNavPropertyCallback(URI serviceRoot) {
        this.serviceRoot = serviceRoot;
    }

    @Override
    public WriteEntryCallbackResult retrieveEntryResult(WriteEntryCallbackContext context)
            throws ODataApplicationException {

        WriteEntryCallbackResult entryResult = new WriteEntryCallbackResult();
        try {
            // Resolved from the navigation property's association on the source set; this set is
            // both the target passed to parseInputData and the root of the expand tree.
            EdmEntitySet navEntitySet = context.getSourceEntitySet()
                    .getRelatedEntitySet(context.getNavigationProperty());

            String navigationPropertyName = context.getNavigationProperty().getName();

            // Get the inline data
            @SuppressWarnings("unchecked")
            Map<String, Object> navigationPropertyData = (Map<String, Object>) context.getEntryData()
                    .get(navigationPropertyName);
            // The data must be a map stored under the navigation property's name. A non-map value
            // fails the cast, and a missing one gives an empty result. It is parsed against the
            // target entity set before the scan.
            if (navigationPropertyData == null) {
                return entryResult;
            }
            EdmUtil.parseInputData(navEntitySet, navigationPropertyData);

            List<String> expandedNavProperties = new ArrayList<String>();
            for (Entry<String, Object> entry : navigationPropertyData.entrySet()) {
                // All values that are maps represent navigation properties that should be expanded.
                if (entry.getValue() instanceof Map<?, ?>) {
                    expandedNavProperties.add(entry.getKey());
                }
            }

            ExpandSelectTreeNode expandSelectTree = null;
            // The tree names only the links found in this map. For example, {"to_Partner": {...},
            // "Name": "x"} yields a single link, to_Partner.
            expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet).expandedLinks(expandedNavProperties)
                    .build();

            // Each link gets its own new instance keyed by its name, so Olingo calls back into
            // this class for the next level down.
            Map<String, ODataCallback> callbacks = new HashMap<>();
            for (String expandNavProperty : expandedNavProperties) {
                callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(this.serviceRoot));
            }

            // Setting the write properties
            EntityProviderWriteProperties inlineProperties = EntityProviderWriteProperties.serviceRoot(this.serviceRoot)
                    .omitJsonWrapper(true).isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree)
                    .callbacks(callbacks).build();
            // These properties govern how Olingo writes the inline entry: no JSON wrapper,
            // properties taken from the data map, and the expand tree and callbacks built above.
            entryResult.setInlineProperties(inlineProperties);

            entryResult.setEntryData(navigationPropertyData);

            return entryResult;
        } catch (EdmException ex) {
            // Metadata and parse failures are both rethrown as the library's application exception
            // with the original message, because the callback signature allows only that checked
            // type.
            throw new ODataApplicationException(ex.getMessage(), Locale.US);
        } catch (S4PluginException ex) {
            throw new ODataApplicationException(ex.getMessage(), Locale.US);
        }
    }

    /**
     * Follows the same steps for a to-many link, whose data must sit at
     * entryData[name].results.items as a list of entry maps, e.g. {"to_Item": {"results":
     * {"items": [{...}]}}}. No level is null-checked, so a missing level throws
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    @Override
    public WriteFeedCallbackResult retrieveFeedResult(WriteFeedCallbackContext context)
            throws ODataApplicationException {

        WriteFeedCallbackResult result = new WriteFeedCallbackResult();
        try {
            String navPropertyName = context.getNavigationProperty().getName();

            EdmEntitySet navEntitySet = context.getSourceEntitySet()
                    .getRelatedEntitySet(context.getNavigationProperty());

            Map<String, Object> resultsProperty = (Map<String, Object>) context.getEntryData().get(navPropertyName);
            Map<String, Object> resultsData = (Map<String, Object>) resultsProperty.get("results");
            List<Map<String, Object>> feed = (List<Map<String, Object>>) resultsData.get("items");
            // Collects link names across all entries, so a key holding a map in two entries is
            // added twice; the callback map below keeps one instance per name.
            List<String> expandedNavProperties = new ArrayList<String>();
            List<Map<String, Object>> inlinedFeed = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> entry : feed) {
                EdmUtil.parseInputData(navEntitySet, entry);

                for (Entry<String, Object> property : entry.entrySet()) {
                    // All values that are maps represent navigation properties that should be expanded.
                    if (property.getValue() instanceof Map<?, ?>) {
                        expandedNavProperties.add(property.getKey());
                    }
                }
                // The same map object that was passed to parseInputData goes into the feed, in
                // input order.
                inlinedFeed.add(entry);
            }

            ExpandSelectTreeNode expandSelectTree = null;
            expandSelectTree = ExpandSelectTreeNode.entitySet(navEntitySet).expandedLinks(expandedNavProperties)
                    .build();

            Map<String, ODataCallback> callbacks = new HashMap<>();
            for (String expandNavProperty : expandedNavProperties) {
                callbacks.put(expandNavProperty, new ExpandNavPropertyCallback(this.serviceRoot));
            }

            // Setting the write properties
            EntityProviderWriteProperties inlineProperties = EntityProviderWriteProperties.serviceRoot(this.serviceRoot)
                    .omitJsonWrapper(true).isDataBasedPropertySerialization(true).expandSelectTree(expandSelectTree)
                    .callbacks(callbacks).build();

            result.setFeedData(inlinedFeed);
            result.setInlineProperties(inlineProperties);

            return result;

        } catch (EdmException ex) {
            throw new ODataApplicationException(ex.getMessage(), Locale.US);
        } catch (S4PluginException ex) {
            throw new ODataApplicationException(ex.getMessage(), Locale.US);
        }
    }

}
