/*
 * Holds one SAP HANA DB OData connection's settings together with a fixed-size worker pool. The
 * map constructor reads every setting from a configuration map keyed by the EMF model's attribute
 * names, and the traverse methods turn the nested entity and property maps into Entity and
 * Property objects. start() creates the pool and stop() shuts it down, so start() has to run
 * first; ODataResourceFactory drives that order and may replace threadNum just before start(). The
 * getters and setters expose the same fields, including the pool, to other code.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.runtime;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EReference;

public class ODataResource {
	
	private String url;
	private String username;
	private String password;
	/**
	 * Size of the fixed pool that start() creates; the factory replaces any value below 1 with 8
	 * before calling start().
	 */
	private Integer threadNum;
	
	/**
	 * Null until start() runs; stop() shuts down whatever pool this field holds.
	 */
	private ExecutorService threadPool;
	
	private String uuid;
	private List<Entity> entityList;
	/**
	 * Plain list of entity names, kept separate from the structured entityList.
	 */
	private List<String> downloadedEntityNames;
	
	/**
	 * Leaves every field unset, so the setters have to fill at least threadNum before start() can
	 * size the pool.
	 */
	public ODataResource() {
		
	}
	
	/**
	 * Each lookup uses the model literal's getName() as the map key, so the keys follow the EMF
	 * model rather than fixed strings. The casts expect the map to hold the matching types. The
	 * entity list and the names list must both be present, because the traverse methods iterate
	 * over them.
	 */
	@SuppressWarnings("unchecked")
	public ODataResource(Map<String, ?> props) {
		EAttribute eAttribute = SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__URL;
		url = (String) props.get(eAttribute.getName());

		eAttribute = SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__USERNAME;
		username = (String) props.get(eAttribute.getName());

		eAttribute = SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__PASSWORD;
		password = (String) props.get(eAttribute.getName());
		
		eAttribute = SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__THREAD_NUM;
		threadNum = (Integer) props.get(eAttribute.getName());
		
		eAttribute = SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__UUID;
		uuid = (String) props.get(eAttribute.getName());
		
		final EReference eReference = SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__ENTITY_LIST;
		List<Map<String, ?>> entityList = (List<Map<String, ?>>)props.get(eReference.getName());
		// Replaces the raw list of per-entity maps with Entity objects.
		this.entityList = this.traverseEntityList(entityList);
		
		eAttribute = SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA__DOWNLOADED_ENTITY_NAMES;
		List<String> downloadedEntityNames = (List<String>) props.get(eAttribute.getName());
		this.downloadedEntityNames = this.traverseDownloadedEntityNames(downloadedEntityNames);
	}
	
	/**
	 * Makes a new ODataThreadFactory on each call, so thread numbering restarts at 1 for every
	 * pool it builds.
	 */
	public void start() throws Exception {
		ODataThreadFactory threadFactory = new ODataThreadFactory();
		threadPool = Executors.newFixedThreadPool(threadNum, threadFactory);
	}
	
	/**
	 * Shuts down in two phases. New tasks are refused first, then running ones get up to 60 s;
	 * after that they are interrupted and get another 60 s, so the call can block for about 120 s
	 * in all. start() must have created the pool before this is called.
	 */
	public void stop() {
		threadPool.shutdown();
		
		try {
			if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
			     threadPool.shutdownNow();
			    // The second wait gives interrupted tasks time to exit; if they still run, the
			    // only record is the line on standard error.
			    if (!threadPool.awaitTermination(60, TimeUnit.SECONDS))
			        System.err.println("Pool did not terminate");
			}
		} catch(InterruptedException ie) {
			// If the calling thread is interrupted while waiting, the pool is forced down and the
			// interrupt flag is set again, so callers up the stack still see it.
			threadPool.shutdownNow();
			Thread.currentThread().interrupt();
		}
	}
	
	/**
	 * Builds one Entity per element, in source order, and an empty source gives an empty list.
	 * Each element must be a map holding a Boolean under the dummy-node key, because that value is
	 * unboxed to boolean, and a list under the properties key, which traverseProperties iterates.
	 */
	public List<Entity> traverseEntityList(List<?> sourceEntityList) {
		List<Entity> entityList = new ArrayList();
		
		for (Object m : sourceEntityList) {
			@SuppressWarnings("unchecked")
			Map<String, ?> entityMap = (Map<String, ?>) m;
			Entity entity = new Entity();
			
			EAttribute eAttribute = SapHanaDbODataPackage.Literals.ENTITY__ENTITY_NAME;
			String entityName = (String) entityMap.get(eAttribute.getName());
			entity.setEntityName(entityName);
			
			eAttribute = SapHanaDbODataPackage.Literals.ENTITY__DUMMY_NODE;
			boolean dummyNode = (Boolean) entityMap.get(eAttribute.getName());
			entity.setDummyNode(dummyNode);
			
			eAttribute = SapHanaDbODataPackage.Literals.ENTITY__DUMMY_NODE_NAME;
			String dummyNodeName = (String) entityMap.get(eAttribute.getName());
			entity.setDummyNodeName(dummyNodeName);
			
			final EReference eReference = SapHanaDbODataPackage.Literals.ENTITY__PROPERTIES;
			List<?> properties = (List<?>)entityMap.get(eReference.getName());
			entity.setProperties(this.traverseProperties(properties));
			
			entityList.add(entity);
		}		
		
		return entityList;
		
	}
	
	/**
	 * Follows the same pattern as traverseEntityList, making one Property per map. Nullable and
	 * key must be present as Booleans because both are unboxed, while the name and the data type
	 * may be null.
	 */
	public List<Property> traverseProperties(List<?> sourceProperties) {
		List<Property> properties = new ArrayList();
		
		for (Object m : sourceProperties) {
			@SuppressWarnings("unchecked")
			Map<String, ?> propertyMap = (Map<String, ?>) m;
			Property property = new Property();
			
			EAttribute eAttribute = SapHanaDbODataPackage.Literals.PROPERTY__PROPERTY_NAME;
			String propertyName = (String) propertyMap.get(eAttribute.getName());
			property.setPropertyName(propertyName);
			
			eAttribute = SapHanaDbODataPackage.Literals.PROPERTY__DATA_TYPE;
			String dataType = (String) propertyMap.get(eAttribute.getName());
			property.setDataType(dataType);
			
			eAttribute = SapHanaDbODataPackage.Literals.PROPERTY__NULLABLE;
			boolean nullable = (Boolean) propertyMap.get(eAttribute.getName());
			property.setNullable(nullable);
			
			eAttribute = SapHanaDbODataPackage.Literals.PROPERTY__KEY;
			boolean key = (Boolean) propertyMap.get(eAttribute.getName());
			property.setKey(key);
			
			properties.add(property);
		}		
		
		return properties;
	}
	
	/**
	 * Copies the names into a new ArrayList. Each element is cast, so a non-String element fails
	 * here with ClassCastException, while null elements are copied as they are.
	 */
	public List<String> traverseDownloadedEntityNames(List<?> sourceEntityNames) {
		List<String> downloadedEntityNames = new ArrayList();
		
		for (Object o : sourceEntityNames) {
			String entityName = (String) o; 
			downloadedEntityNames.add(entityName);
		}		
		
		return downloadedEntityNames;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the threadNum
	 */
	public Integer getThreadNum() {
		return threadNum;
	}

	/**
	 * @param threadNum the threadNum to set
	 */
	public void setThreadNum(Integer threadNum) {
		this.threadNum = threadNum;
	}

	/**
	 * @return the threadPool
	 */
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	/**
	 * @param threadPool the threadPool to set
	 */
	public void setThreadPool(ExecutorService threadPool) {
		this.threadPool = threadPool;
	}

	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * @return the entityList
	 */
	public List<Entity> getEntityList() {
		return entityList;
	}

	/**
	 * @param entityList the entityList to set
	 */
	public void setEntityList(List<Entity> entityList) {
		this.entityList = entityList;
	}

	/**
	 * @return the downloadedEntityNames
	 */
	public List<String> getDownloadedEntityNames() {
		return downloadedEntityNames;
	}

	/**
	 * @param downloadedEntityNames the downloadedEntityNames to set
	 */
	public void setDownloadedEntityNames(List<String> downloadedEntityNames) {
		this.downloadedEntityNames = downloadedEntityNames;
	}	
}
