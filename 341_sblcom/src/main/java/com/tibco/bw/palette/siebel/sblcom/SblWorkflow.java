/*
 * Model type that adds no members to its base type.
 */
package com.tibco.bw.palette.siebel.sblcom;

public interface SblWorkflow extends SblBizBase {
} //SblWorkflow
