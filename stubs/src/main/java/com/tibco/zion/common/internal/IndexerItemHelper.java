// Stand-in for the designer's index item helper: the model object that an index item names (by its URI, in the
// editing domain's resource set), and the criteria of a query for schemas.
package com.tibco.zion.common.internal;

import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.xsd.XSDSchema;

public class IndexerItemHelper {

	public static final IndexerItemHelper INSTANCE = new IndexerItemHelper();

	/** The object at the item's URI, or null when the item has none or it cannot be read. */
	public EObject getEObject(IndexerItem item, EditingDomain editingDomain) {
		if (item.getURI() == null) {
			return null;
		}
		try {
			return editingDomain.getResourceSet().getEObject(URI.createURI(item.getURI()), true);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The object at the item's URI when it is of that type; else null. */
	public <T> T getEObject(EditingDomain editingDomain, IndexerItem item, Class<T> type, boolean resolve) {
		EObject eObject = getEObject(item, editingDomain);
		return type.isInstance(eObject) ? type.cast(eObject) : null;
	}

	/** The criteria of the index's schemas. */
	public IndexerItem getXSDSchemaIndexerCriteria() {
		IndexerItemImpl criteria = new IndexerItemImpl();
		criteria.setType(XSDSchema.class.getName());
		return criteria;
	}
}
