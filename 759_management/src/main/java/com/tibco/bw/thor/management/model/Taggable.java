package com.tibco.bw.thor.management.model;

/**
 * Extends read-only tag access with operations that add and remove a tag.
 */
public interface Taggable extends Tagged {

    void addTag(String tag);

    void removeTag(String tag);

}
