/*
 * Three operations whose name() strings are Create, Update and Query, with ordinals zero to two.
 */
package com.tibco.bw.palette.drarirex.model.helper;

public enum DrarirexCIRequestResponseOperations {
    Create, Update, Query;
}
