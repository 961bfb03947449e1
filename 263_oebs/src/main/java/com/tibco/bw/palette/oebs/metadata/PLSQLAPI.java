package com.tibco.bw.palette.oebs.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * represents PLSQL API information.
 *
 */
public class PLSQLAPI {

	/**
	 * Starts as an empty list. It becomes null only if setPrerequisiteAPI is given null, and then
	 * add and lookup calls throw.
	 */
	private List<Procedure> prerequisiteAPI = new ArrayList<Procedure>();
	private Procedure plsqlAPI;
	private Procedure wrapperAPI;
	/**
	 * Set separately from wrapperAPI. Nothing here keeps it in step with whether wrapperAPI is
	 * null.
	 */
	private boolean hasWrapper;

	/**
	 * Gets prerequisiteAPI.
	 * 
	 * @return prerequisiteAPI prerequisiteAPI
	 */
	public List<Procedure> getPrerequisiteAPI() {
		return prerequisiteAPI;
	}

	/**
	 * Gets prerequisiteAPI.
	 * 
	 * @param owner
	 *            owner
	 * @param packageName
	 *            packageName
	 * @param procedureName
	 *            procedureName
	 * @param overload
	 *            overload
	 * @return procedure procedure
	 */
	public Procedure getPrerequisiteAPI(String owner, String packageName,
			String procedureName, String overload) {
		// Uses exact, case-sensitive equals on owner, package, name and overload, and returns the
		// first match. A stored procedure with any of these null throws NullPointerException.
		for (Procedure p : prerequisiteAPI) {
			if (p.getOwner().equals(owner)
					&& p.getPackageName().equals(packageName)
					&& p.getName().equals(procedureName)
					&& p.getOverload().equals(overload)) {
				return p;
			}
		}
		// Returns null when no entry matches all four values.
		return null;
	}

	/**
	 * set prerequisiteAPI with List.
	 * 
	 * @param prerequisiteAPI
	 *            prerequisiteAPI
	 */
	public void setPrerequisiteAPI(List<Procedure> prerequisiteAPI) {
		// Keeps the given list itself, not a copy. Later adds and removes change the caller's
		// list, and an unmodifiable list makes them throw.
		this.prerequisiteAPI = prerequisiteAPI;
	}

	/**
	 * add prerequisiteAPI.
	 * 
	 * @param prerequisiteAPI
	 *            prerequisiteAPI
	 */
	public void addPrerequisiteAPI(Procedure prerequisiteAPI) {
		this.prerequisiteAPI.add(prerequisiteAPI);
	}

	/**
	 * add all prerequisiteAPI.
	 * 
	 * @param prerequisiteAPIList
	 *            prerequisiteAPIList
	 */
	public void addAllPrerequisiteAPI(List<Procedure> prerequisiteAPIList) {
		this.prerequisiteAPI.addAll(prerequisiteAPIList);
	}

	/**
	 * remove prerequisiteAPI.
	 * 
	 * @param prerequisiteAPI
	 *            prerequisiteAPI
	 */
	public void removePrerequisiteAPI(Procedure prerequisiteAPI) {
		// Removes only the first matching occurrence.
		this.prerequisiteAPI.remove(prerequisiteAPI);
	}

	/**
	 * remove all prerequisiteAPI.
	 * 
	 * @param prerequisiteAPIList
	 *            prerequisiteAPIList
	 */
	public void removeAllPrerequisiteAPI(List<Procedure> prerequisiteAPIList) {
		// Each entry removes one occurrence, so duplicates in the held list need matching
		// duplicates here.
		for (Procedure p : prerequisiteAPIList) {
			this.removePrerequisiteAPI(p);
		}
	}

	/**
	 * Gets plsqlAPI.
	 * 
	 * @return plsqlAPI plsqlAPI
	 */
	public Procedure getPlsqlAPI() {
		return plsqlAPI;
	}

	/**
	 * Sets plsqlAPI.
	 * 
	 * @param plsqlAPI
	 *            plsqlAPI
	 */
	public void setPlsqlAPI(Procedure plsqlAPI) {
		this.plsqlAPI = plsqlAPI;
	}

	/**
	 * Gets wrapperAPI.
	 * 
	 * @return wrapperAPI wrapperAPI
	 */
	public Procedure getWrapperAPI() {
		return wrapperAPI;
	}

	/**
	 * Sets wrapperAPI.
	 * 
	 * @param wrapperAPI
	 *            wrapperAPI
	 */
	public void setWrapperAPI(Procedure wrapperAPI) {
		this.wrapperAPI = wrapperAPI;
	}

	/**
	 * Gets hasWrapper.
	 * 
	 * @return hasWrapper hasWrapper
	 */
	public boolean isHasWrapper() {
		return hasWrapper;
	}

	/**
	 * Sets hasWrapper.
	 * 
	 * @param hasWrapper
	 *            hasWrapper
	 */
	public void setHasWrapper(boolean hasWrapper) {
		this.hasWrapper = hasWrapper;
	}

}
