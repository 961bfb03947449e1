package com.tibco.bw.palette.s4hana.runtime.odata;

/**
 * One entry of an S4EntryFeed.
 */
public class S4Entry {
}
