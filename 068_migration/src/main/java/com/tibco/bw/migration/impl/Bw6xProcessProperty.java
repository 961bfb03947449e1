/*
 * Immutable pair of a BW6 process property name and the EMF attribute that backs it, both fixed at
 * construction.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IBw6xProcessProperty;

import org.eclipse.emf.ecore.EAttribute;

public class Bw6xProcessProperty implements IBw6xProcessProperty {
	
	private String name;
	private EAttribute eAttribute;
	
	public Bw6xProcessProperty(String name, EAttribute eAttribute) {
		super();
		this.name = name;
		this.eAttribute = eAttribute;
	}
	
	public String getName() {
		return this.name;
	}
	
	public EAttribute getEAttribute() {
		return this.eAttribute;
	}
	

	
}
