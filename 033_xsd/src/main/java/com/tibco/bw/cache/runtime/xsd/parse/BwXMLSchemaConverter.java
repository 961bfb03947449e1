/*
 * Splits the components of one parse into one bag per schema location, in the order the locations
 * were read. The first pass chooses an owning location for each global element name. The second
 * pass rebuilds each location's bag with all of its non-element components but only the elements
 * it owns, and pairs the bag with that location's locator.
 */
package com.tibco.bw.cache.runtime.xsd.parse;

import com.tibco.bw.cache.runtime.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.bridgekit.xs.ComponentBagImpl;
import org.genxdm.processor.w3c.xs.xmlrep.util.XMLBidiComponentLocator;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.exceptions.SchemaExceptionHandler;
import org.genxdm.xs.facets.SchemaRegExCompiler;

/**
 * Turns each location cache of a parse into a location-tagged bag with its locator. An element
 * declared at several locations stays in the bag of the first of them, or of the last with
 * lastInWins.
 */
public final class BwXMLSchemaConverter {
	private BwXMLSchemaConverter() {
	}

	public static List<Pair<BwLocationComponentBag, XMLBidiComponentLocator>> convert(SchemaRegExCompiler regExCompiler, BwXMLSchemaCache cache,
			SchemaExceptionHandler handler, boolean lastInWins) {
		Map<QName, BwLocationXMLSchemaCache> owners = new HashMap<QName, BwLocationXMLSchemaCache>();
		for (BwLocationXMLSchemaCache location : cache.getLocationCaches()) {
			for (ElementDefinition element : location.getComponentBag().getElements()) {
				// For example, if locations A and B both declare element x, x belongs to A. With
				// lastInWins, the later put replaces A with B.
				if (lastInWins || !owners.containsKey(element.getName())) {
					owners.put(element.getName(), location);
				}
			}
		}
		List<Pair<BwLocationComponentBag, XMLBidiComponentLocator>> list = new ArrayList<Pair<BwLocationComponentBag, XMLBidiComponentLocator>>();
		for (BwLocationXMLSchemaCache location : cache.getLocationCaches()) {
			ComponentBagImpl bag = new ComponentBagImpl();
			// Filtering works on fresh bags, so the location cache's own bag is not changed.
			bag.addAll(location.getComponentBag());
			ComponentBagImpl kept = new ComponentBagImpl();
			bag.getAttributes().forEach(kept::add);
			bag.getAttributeGroups().forEach(kept::add);
			bag.getComplexTypes().forEach(kept::add);
			bag.getIdentityConstraints().forEach(kept::add);
			bag.getModelGroups().forEach(kept::add);
			bag.getNotations().forEach(kept::add);
			bag.getSimpleTypes().forEach(kept::add);
			for (ElementDefinition element : bag.getElements()) {
				// The comparison is by identity, so it matches only the exact location cache
				// chosen in the first pass.
				if (owners.get(element.getName()) == location) {
					kept.add(element);
				}
			}
			// Every location gets one entry, even when its kept bag is empty.
			list.add(new Pair<BwLocationComponentBag, XMLBidiComponentLocator>(
					new BwLocationComponentBag(location.getLocation(), location.getTargetNamespace(), kept), location.getLocator()));
		}
		return list;
	}
}
