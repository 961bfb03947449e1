package com.tibco.bw.core.palette.bpel.design.empty;

import com.tibco.bw.design.api.BWActivitySignature;

/**
 * The signature of an empty activity: it has no input, no output and no fault.
 */
public class EmptySignature extends BWActivitySignature {
}
