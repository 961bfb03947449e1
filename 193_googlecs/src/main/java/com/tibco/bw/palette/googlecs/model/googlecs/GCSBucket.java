/*
 * Adds no members to GCSPlugin, so a bucket carries only the inherited connection and operation
 * attributes.
 */
package com.tibco.bw.palette.googlecs.model.googlecs;

public interface GCSBucket extends GCSPlugin {

}
