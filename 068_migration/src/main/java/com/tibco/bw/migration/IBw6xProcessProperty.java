/*
 * Names a process property and gives the model attribute behind it.
 */
package com.tibco.bw.migration;

import org.eclipse.emf.ecore.EAttribute;

public interface IBw6xProcessProperty {

	String getName();

	EAttribute getEAttribute();

}
