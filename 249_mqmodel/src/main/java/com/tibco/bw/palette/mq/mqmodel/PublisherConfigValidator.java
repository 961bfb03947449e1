/*
 * Validates publisher configs using only the inherited InteractionConfigValidator checks.
 */
package com.tibco.bw.palette.mq.mqmodel;

public class PublisherConfigValidator extends InteractionConfigValidator {


	
}
