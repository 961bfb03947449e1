/*
 * Declares a class with no members, so it adds nothing beyond Object.
 */
package com.tibco.bw.tools.migrator.v6.wizard.data;

public class AbstractProjectResource {
	

}
