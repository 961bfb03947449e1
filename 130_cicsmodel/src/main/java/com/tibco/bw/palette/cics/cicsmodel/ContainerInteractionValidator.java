/*
 * Applies only the inherited region and program-name checks.
 */
package com.tibco.bw.palette.cics.cicsmodel;

public class ContainerInteractionValidator extends BaseInteractionValidator {
    
}
