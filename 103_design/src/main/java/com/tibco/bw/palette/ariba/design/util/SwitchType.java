package com.tibco.bw.palette.ariba.design.util;

/** How the system type changes when the activity is moved to another connection: from and to a private or public tenant. */
public enum SwitchType {
	PRIVATE_TO_PUBLIC, PUBLIC_TO_PRIVATE, PRIVATE_TO_PRIVATE
}
