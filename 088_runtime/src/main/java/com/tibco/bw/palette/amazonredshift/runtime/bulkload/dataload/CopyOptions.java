/*
 * Declares a bulk-load options class with no fields or methods.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload;

public class CopyOptions {
}
