// Stand-in for the designer's index entry, also used as the criteria of a query (the fields set must match).
package com.tibco.xpd.resources.indexer;

public class IndexerItemImpl implements IndexerItem {

	private String name;
	private String type;
	private String uri;

	public IndexerItemImpl() {
	}

	IndexerItemImpl(String name, String type, String uri) {
		this.name = name;
		this.type = type;
		this.uri = uri;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getURI() {
		return uri;
	}

	/** The criteria of a query: the fields given (not null) must match. */
	public IndexerItemImpl(String name, String type, String uri, java.util.Map<String, String> additionalAttributes) {
		this(name, type, uri);
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setName(String name) {
		this.name = name;
	}

	private final java.util.Map<String, String> attributes = new java.util.HashMap<>();

	/** An additional attribute of the item. */
	public void set(String name, String value) {
		attributes.put(name, value);
	}

	public String get(String name) {
		return attributes.get(name);
	}
}
