/*
 * Models one entity of an application: its id, name, description and managed flag, a link to its
 * parent application, and its bound key part resources. addName records key names in the intended
 * order, and sortKeyParts rearranges the bound key parts to follow that order. getERModelResource
 * reaches the model through the parent application.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import java.util.ArrayList;
import java.util.List;

public class EntityResource {

	private String Description;
	private String name;
	private Boolean TIBCO_Managed_Entity;

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		id = value;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTIBCO_Managed_Entity(Boolean TIBCO_Managed_Entity) {
		this.TIBCO_Managed_Entity = TIBCO_Managed_Entity;
	}

	public String getDescription() {
		return this.Description;
	}

	public String getName() {
		return this.name;
	}

	public Boolean getTIBCO_Managed_Entity() {
		return this.TIBCO_Managed_Entity;
	}

	/**
	 * The parent-child relationship: Entity as reference
	 */
	public static final String SET_APPLICATIONRESOURCE = "setApplicationResource";
	public static final String UNSET_APPLICATIONRESOURCE = "unsetApplicationResource";
	private ApplicationResource applicationResource;

	public void setApplicationResource(ApplicationResource applicationResource) {
		this.applicationResource = applicationResource;
	}

	public void unsetApplicationResource() {
		this.applicationResource = null;
	}

	public ApplicationResource getApplicationResource() {
		return this.applicationResource;
	}

	/**
	 * The parent-child relation: Entity aggregated by KeyParts
	 */
	public static final String ADD_KEYPART = "addKeyPart";
	public static final String REMOVE_KEYPART = "removeKeyPart";
	private List<KeyPartResource> keyparts = new ArrayList<KeyPartResource>();

	public void addKeyPart(
			com.tibco.bw.sharedresource.smartmapper.runtime.KeyPartResource keypartResource) {
		this.keyparts.add(keypartResource);
	}

	public void removeKeyPart(
			com.tibco.bw.sharedresource.smartmapper.runtime.KeyPartResource keypartResource) {
		this.keyparts.remove(keypartResource);
	}

	public List<KeyPartResource> getKeyPartResources() {
		return this.keyparts;
	}

	public ERModelResource getERModelResource() {
		// Throws NullPointerException if no application is bound or the application has been
		// unset.
		return this.applicationResource.getERModelResource();
	}

	/**
	 * The order of names added here defines the target order for keyparts; duplicates are kept.
	 */
	private List<String> keynames = new ArrayList<String>();

	public void addName(String name) {
		keynames.add(name);
	}

	// Reorders the key parts to follow the order of the registered key names
	protected void sortKeyParts() {
		// The two lists must have the same length, otherwise sorting fails with a
		// RuntimeException.
		if (keynames.size() != keyparts.size()) {
			throw new RuntimeException("Internal Error: EntityResource resolve KeyPart occur error because of dismatch number.");
		}
		
		// Each pass finds the part named keynames[i] and swaps it into slot i. With names [b, a]
		// and parts [a, b]: at i=0, b is found at j=1 and the list becomes [b, a]; at i=1, a is
		// already in slot 1. A name with no matching part leaves slot i unchanged.
		for (int i = 0; i < keynames.size(); i++) {
			String name = keynames.get(i);
			for (int j = 0; j < keyparts.size(); j++) {
				KeyPartResource krp = keyparts.get(j);
				if (krp.getName().equals(name)) {
					keyparts.set(j, keyparts.get(i));
					keyparts.set(i, krp);
					break;
				}
				
			}
		}
	}
}
