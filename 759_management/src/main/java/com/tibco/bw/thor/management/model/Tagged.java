/*
 * Declares read access to a set of string tags and a test for whether one is present.
 */
package com.tibco.bw.thor.management.model;

import java.util.Set;

public interface Tagged {

    Set<String> getTags();

    boolean hasTag(String tag);

}
