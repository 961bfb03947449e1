/*
 * Adds nothing to InteractionConfig and is distinguished only by class ID 1.
 */
package com.tibco.bw.palette.cics.cicsmodel;

public interface Interaction extends InteractionConfig {
}
