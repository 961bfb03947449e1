/*
 * Holds the runtime state of one ER model: its configured name, description and ID generator
 * class, plus the storages, relationships and applications resources bound to it as children.
 * getRepoUri derives an identifier from the model name and the active service found in the first
 * storages entry, and caches it. sortKeyParts reorders key parts for every entity of every
 * application, at most once per model until resetSorted clears the static set that records which
 * models were sorted.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.xref.util.ERModelResourceSchemaUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Runtime representation of an ER model shared resource.
 * 
 */
public class ERModelResource {

	private String Name;
	private String Description;
	private String ID_Generator_Class;

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public void setID_Generator_Class(String ID_Generator_Class) {
		this.ID_Generator_Class = ID_Generator_Class;
	}

	public String getName() {
		return this.Name;
	}

	public String getDescription() {
		return this.Description;
	}

	public String getID_Generator_Class() {
		return this.ID_Generator_Class;
	}

	/**
	 * These string constants are handed to the factory as bind and unbind method names, so they
	 * must match the method names below exactly.
	 */
	public static final String ADD_STORAGESRESOURCE = "addStoragesResource";
	public static final String REMOVE_STORAGESRESOURCE = "removeStoragesResource";
	private List<StoragesResource> storages = new ArrayList<StoragesResource>();

	public void addStoragesResource(StoragesResource storages) {
		this.storages.add(storages);
	}

	public void removeStoragesResource(StoragesResource storages) {
		this.storages.remove(storages);
	}

	public List<StoragesResource> getStoragesResource() {
		return this.storages;
	}
	public static final String ADD_RELATIONSHIPSRESOURCE = "addRelationshipsResource";
	public static final String REMOVE_RELATIONSHIPSRESOURCE = "removeRelationshipsResource";
	private List<RelationshipsResource> relationshipss = new ArrayList<RelationshipsResource>();
	
	public void addRelationshipsResource( RelationshipsResource storages) {
		this.relationshipss.add(storages);
	}

	public void removeRelationshipsResource( RelationshipsResource storages) {
		this.relationshipss.remove(storages);
	}

	public List<RelationshipsResource> getRelationshipsResource() {
		return this.relationshipss;
	}
	
	public static final String ADD_APPLICATIONSRESOURCE = "addApplicationsResource";
	public static final String REMOVE_APPLICATIONSRESOURCE = "removeApplicationsResource";
	private List<ApplicationsResource> applications = new ArrayList<ApplicationsResource>();
	
	public void addApplicationsResource( ApplicationsResource storages) {
		this.applications.add(storages);
	}

	public void removeApplicationsResource( ApplicationsResource storages) {
		this.applications.remove(storages);
	}

	public List<ApplicationsResource> getApplicationsResource() {
		return this.applications;
	}

	private String repoUri;

	/**
	 * A null or empty cached value triggers a rebuild. The result has the form name + "#" +
	 * service name: model "M" with active JDBC service "J" gives "M#J". With no active service the
	 * result is "M#", which is also cached.
	 */
	public String getRepoUri() {
		if (this.repoUri != null && !"".equals(repoUri)) {
			return this.repoUri;
		}
		Object obj = getActiveServiceResource();
		String _repouri = getName() + "#";
		if (obj instanceof JdbcServiceResource) {
			_repouri += ((JdbcServiceResource) obj).getName();
		} else if (obj instanceof XmlFileServiceResource) {
			_repouri += ((XmlFileServiceResource) obj).getName();
		} else if (obj instanceof AdapterServiceResource) {
			_repouri += ((AdapterServiceResource) obj).getName();
		}

		setrepoUri(_repouri);
		return this.repoUri;
	}

	protected void setrepoUri(String generated) {
		this.repoUri = generated;
	}

	/**
	 * Only the first storages entry is searched, so an empty storages list makes get(0) throw
	 * IndexOutOfBoundsException. JDBC services are checked before XML file services, and the first
	 * active one wins.
	 */
	public Object getActiveServiceResource(){
		List<JdbcServiceResource> jdbcs = storages.get(0).getJdbcs();
		for (JdbcServiceResource jdbc : jdbcs) {
			
			if(jdbc.getActive())
				return jdbc;
			
		}
		List<XmlFileServiceResource> xmls = storages.get(0).getXmls();
		for (XmlFileServiceResource xml : xmls) {
			if(xml.getActive())
				return xml;
		}
		return null;
	}

	/**
	 * Static, so the set is shared by every ER model instance. Each model is sorted once until
	 * resetSorted is called, which the factory's stop does.
	 */
	private static final Set<ERModelResource> sortedModels = Collections
			.newSetFromMap(new WeakHashMap<ERModelResource, Boolean>());
	
	public static void resetSorted() {
		synchronized (sortedModels) {
			sortedModels.clear();
		}
	}

	/**
	 * Sorts the key parts of every entity of every application once per model.
	 */
	public void sortKeyParts() {
		// Holding the lock across the whole sort means concurrent callers sort a model only once.
		synchronized (sortedModels) {
			if (!sortedModels.contains(this)) {
				List<ApplicationResource> apps = ERModelResourceSchemaUtil.getAppAll(this);
				for (ApplicationResource ar : apps) {
					List<EntityResource> entities = ar.getEntityResources();
					for (EntityResource er : entities) {
						er.sortKeyParts();
					}
				}
				// The model is marked only after every entity has sorted, so if an entity throws
				// on a count mismatch, the next call tries again.
				sortedModels.add(this);
			}
		}
		
	}
}
