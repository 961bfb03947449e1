/*
 * Read-only view of a process template, with its module and deployment unit, their versions and
 * the unit type.
 */
package com.tibco.bw.core.runtime.api;

public interface BWProcessTemplateInfo {

    String getProcessTemplateName();

    String getModuleName();

    String getModuleVersion();

    String getDeploymentUnitName();

    String getDeploymentUnitVersion();

    BWEngine.BWDeploymentUnitType getDeploymentUnitType();

}
