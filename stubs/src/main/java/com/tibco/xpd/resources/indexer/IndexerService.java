// Stand-in for the designer's workspace index: built on demand from the models loaded in the shared
// editing domain, one item for each XSD element declaration of a loaded schema.
package com.tibco.xpd.resources.indexer;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import com.tibco.xpd.resources.XpdResourcesPlugin;

public class IndexerService {

	/** The items of the index that match the criteria's name and type, where those are set. */
	public Collection<IndexerItem> query(String indexerId, IndexerItem criteria) {
		Collection<IndexerItem> items = new ArrayList<>();
		for (Resource resource : new ArrayList<>(XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet().getResources())) {
			for (Object root : resource.getContents()) {
				if (!(root instanceof XSDSchema)) {
					continue;
				}
				for (XSDElementDeclaration element : ((XSDSchema) root).getElementDeclarations()) {
					IndexerItem item = new IndexerItemImpl(element.getName(), XSDElementDeclaration.class.getName(),
							EcoreUtil.getURI(element).toString());
					if ((criteria.getName() == null || criteria.getName().equals(item.getName()))
							&& (criteria.getType() == null || criteria.getType().equals(item.getType()))) {
						items.add(item);
					}
				}
			}
		}
		return items;
	}
}
