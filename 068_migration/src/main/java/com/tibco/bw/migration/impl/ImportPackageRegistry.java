/*
 * Lazily created singleton collecting the package imports gathered during migration into one
 * shared set.
 */
package com.tibco.bw.migration.impl;

import com.tibco.bw.migration.IImportPackage;
import com.tibco.bw.migration.IImportPackageRegistry;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.EList;

public class ImportPackageRegistry implements IImportPackageRegistry {

	/**
	 * A HashSet, so duplicates are dropped according to the elements' equals and hashCode.
	 * ImportPackage as shown does not override them, so two equal-looking instances are both kept.
	 */
	private Set<IImportPackage> importPackages = new HashSet<IImportPackage>();

	/**
	 * Volatile so the double-checked locking in getInstance publishes the instance safely.
	 */
	private static volatile ImportPackageRegistry importPackageRegistry;

	public static ImportPackageRegistry getInstance() {
		
		if (importPackageRegistry == null) {
			synchronized (ImportPackageRegistry.class) {
				if (importPackageRegistry == null) {
					importPackageRegistry =  new ImportPackageRegistry();
				}
			}
			
		} 
		return importPackageRegistry;
	}

	private ImportPackageRegistry(){
		
	}
	
	public Set<IImportPackage> getImportPackages() {
		// Returns the live set, so callers can also change the registry's contents through it.
		return this.importPackages;
	}

	public void addImportPackage(IImportPackage importPackage ) {
		importPackages.add(importPackage);
	}
	
	/**
	 * Adds every element of the list, and the set ignores any it already holds.
	 */
	public void addImportPackage(EList<IImportPackage> importPackages) {
		this.importPackages.addAll(importPackages);
	}

}
