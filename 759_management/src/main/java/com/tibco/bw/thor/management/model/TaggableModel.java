package com.tibco.bw.thor.management.model;

/**
 * Changes the inherited tag set in place; a null tag is ignored, and adding a tag that is already
 * there changes nothing.
 */
public abstract class TaggableModel extends TaggedModel implements Taggable {

	protected TaggableModel() {
	}

	public void addTag(String tag) {
		if (tag != null) {
			tags.add(tag);
		}
	}

	public void removeTag(String tag) {
		if (tag != null) {
			tags.remove(tag);
		}
	}

}
