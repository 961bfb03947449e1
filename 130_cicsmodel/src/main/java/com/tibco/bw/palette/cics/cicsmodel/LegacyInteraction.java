/*
 * Adds no members; it only extends InteractionConfig under another type name.
 */
package com.tibco.bw.palette.cics.cicsmodel;

public interface LegacyInteraction extends InteractionConfig {

}
