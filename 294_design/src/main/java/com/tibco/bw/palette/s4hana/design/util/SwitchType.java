package com.tibco.bw.palette.s4hana.design.util;

/**
 * How the activity's connection changes system type when another connection is chosen.
 */
public enum SwitchType {
	PRIVATE_TO_PUBLIC, PUBLIC_TO_PRIVATE, PRIVATE_TO_PRIVATE, PUBLIC_TO_PUBLIC
}
