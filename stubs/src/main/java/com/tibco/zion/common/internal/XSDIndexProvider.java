// Stand-in for the designer's index of XSD files: how it indexes (the workspace index here holds each element
// declaration, mode 4), a schema's global elements, and the index item of an element.
package com.tibco.zion.common.internal;

import com.tibco.xpd.resources.indexer.IndexerItem;
import com.tibco.xpd.resources.indexer.IndexerItemImpl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class XSDIndexProvider {

	/** The index holds each element declaration. */
	public static final int INDEXING_MODE_ELEMENTS = 4;

	public static boolean isIndexingMode(int mode) {
		return mode == INDEXING_MODE_ELEMENTS;
	}

	/** The element declarations at the top of the schema. */
	public static List<XSDElementDeclaration> getGlobalXSDElements(XSDSchema schema) {
		return new ArrayList<>(schema.getElementDeclarations());
	}

	public static IndexerItem createIndexerItem(XSDElementDeclaration element) {
		IndexerItemImpl item = new IndexerItemImpl();
		item.setName(element.getName());
		item.setType(XSDElementDeclaration.class.getName());
		item.setUri(EcoreUtil.getURI(element).toString());
		return item;
	}
}
