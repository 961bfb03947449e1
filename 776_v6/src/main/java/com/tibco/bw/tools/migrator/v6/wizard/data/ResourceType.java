/*
 * Kinds of resource that getType reports on AbstractResource subclasses.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

public enum ResourceType {
	PARENT,ROOT,FOLDER,MAINPROCESS,SUBPROCESS,SCHEMA,WSDL,SHAREDRESOURCE,SERVICEAGENT
}
