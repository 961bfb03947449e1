/*
 * Applies ProcessStarterConfigValidator's connection and destination checks unchanged to
 * subscriber event sources.
 */
package com.tibco.bw.palette.mq.mqmodel;

public class SubscriberConfigValidator extends ProcessStarterConfigValidator {}
