package com.tibco.bw.palette.drarirex.runtime.helper;

/**
 * Empty interface with no constants or methods to inherit.
 */
public interface AdapterCoreConstants {
}
