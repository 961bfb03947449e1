/*
 * Adds nothing to InteractionConfig and is distinguished only by class ID 3.
 */
package com.tibco.bw.palette.cics.cicsmodel;

public interface ContainerInteraction extends InteractionConfig {
}
