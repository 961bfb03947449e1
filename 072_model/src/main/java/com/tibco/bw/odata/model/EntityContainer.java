/*
 * Groups entity sets, singletons, action imports and function imports under a name, and can point
 * to a base container of the same kind.
 */
package com.tibco.bw.odata.model;

import org.eclipse.emf.common.util.EList;

public interface EntityContainer extends ExtensibleElement {

	public String getName();

	public void setName(String value);

	public EntityContainer getBaseEntityContainer();

	public void setBaseEntityContainer(EntityContainer value);

	/**
	 * Each of the four lists has two getters: this one, which takes a resolve flag, and a
	 * no-argument form further down; callers must choose which form fits their need.
	 */
	public EList<EntitySet> getEntitySets(boolean resolve);

	public EList<Singleton> getSingletons(boolean resolve);

	public EList<ActionImport> getActionImports(boolean resolve);

	public EList<FunctionImport> getFunctionImports(boolean resolve);

	public EList<EntitySet> getEntitySets();

	public EList<Singleton> getSingletons();

	public EList<ActionImport> getActionImports();

	public EList<FunctionImport> getFunctionImports();

}
