package com.tibco.bw.palette.generalactivities.design.timer;

import com.tibco.bw.design.api.BWEventSourceSignature;

/**
 * The signature of the timer process starter: a starter, which has no input.
 */
public class TimerSignature extends BWEventSourceSignature {
}
