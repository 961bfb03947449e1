/*
 * A serializable ArrayList of strings that adds no behavior.
 */
package com.tibco.bw.thor.runtime;

import java.util.ArrayList;

/**
 * @exclude
 */
public class EventList extends ArrayList<String> {

    private static final long serialVersionUID = 1L;

}
