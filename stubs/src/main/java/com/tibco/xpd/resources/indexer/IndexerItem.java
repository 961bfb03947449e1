// Stand-in for the designer's index entry: one named, typed object of the workspace and the URI it is found at.
package com.tibco.xpd.resources.indexer;

public interface IndexerItem {

	String getName();

	String getType();

	String getURI();

	/** An additional attribute of the item; null when it has none of that name. */
	String get(String name);
}
