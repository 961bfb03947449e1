/*
 * Turns a shared resource configuration map into a connection resource across a lifecycle: create
 * and update build a descriptor around a new empty resource, start fills the instance held by the
 * context from the configuration, and hotUpdate changes that instance in place. Start copies the
 * string properties, resolves the API key and the JSON key file, and converts the selector and
 * updator rows into beans with their entity and column settings. The hot update touches only
 * scalar settings and records through a flag whether any of them changed. Delete and stop only
 * log.
 */
package com.tibco.bw.sharedresource.bigquery.runtime;

import com.tibco.bw.sharedresource.bigquery.model.helper.BigQuerySRConstants;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BigQueryConnectionResourceFactory implements SharedResourceFactory {

	/**
	 * Keys looked up in the nested selector, updator, entity and column maps; each lookup is an
	 * exact, case-sensitive map get.
	 */
	private static final String COLUMN_LIST = "columnList";

	private static final String COLUMN_ORDER = "columnOrder";

	private static final String MODE = "mode";

	private static final String PRIMARY_KEY = "primaryKey";

	private static final String USE = "use";

	private static final String USER_KEY = "userKey";

	private static final String DATATYPE = "datatype";

	private static final String DUMMY_NODE = "dummyNode";

	private static final String NAME = "name";

	private static final String DESCRIPTION = "description";

	private static final String ALLOW_KEYS = "allowKeys";

	private static final String ENTITY_CONFIGURATION = "entityConfiguration";

	private static final String ENTITY = "entity";

	private static final String ENTITY_NAME = "entityName";

	private static final String UPDATOR = "updator";

	private static final String SELECTOR = "selector";

	/**
	 * Top-level configuration keys; this one is all lower case, unlike the others.
	 */
	private static final String JSON_FILE_PATH = "jsonfilepath";

	private static final String API_KEY = "apiKey";

	private static final String RECONNECT_INTERVAL = "reconnectInterval";

	private static final String MAX_RECONNECT_ATTEMPTS = "maxReconnectAttempts";

	private static final String PROJECT_ID = "projectID";

	private static final String DATASET_NAME = "datasetName";

	private static final String AUTH_TYPE = "authType";

	private static final String UID = "uid";

	private static final String REFRESH_TOKEN = "refreshToken";

	/**
	 * Builds the descriptor without reading any value into the resource. Any exception on the way,
	 * checked or not, is logged with the resource name and its message and rethrown as a
	 * BigQuerySRException carrying the cause.
	 */
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger().info(RuntimeMessageBundle.INFO_CREATE_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}
		try {
			ResourceReferenceDescriptor resourceReferenceDescriptor = buildDescriptor(
					context.getSharedResourceConfiguration());

			return new ResourceDependencyHandler(resourceReferenceDescriptor);

		} catch (Exception e) {

			// The same args array feeds both the log entry and the fault message, so both show the
			// same name and text.
			Object[] args = new Object[] { context.getSharedResourceName(), e.getMessage() };

			if (context.getSharedResourceLogger().isErrorEnabled()) {
				context.getSharedResourceLogger().error(RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, args);
			}
			LocalizedMessage localizedMessage = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_CREATE_SHAREDRESOURCE_FAILED, args);
			throw new BigQuerySRException(localizedMessage, e);
		}
	}

	/**
	 * Only logs; the resource's fields and lists are left as they are.
	 */
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isInfoEnabled()) {
			context.getSharedResourceLogger().info(RuntimeMessageBundle.INFO_DELETE_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}

	}

	public String getName() {
		return "ManagedServiceFactory for BigQuery ResourceManager";
	}

	/**
	 * Fills whatever instance the context holds; the cast throws ClassCastException if that
	 * instance is of another type.
	 */
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isTraceEnabled()) {
			context.getSharedResourceLogger().trace(RuntimeMessageBundle.INFO_START_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}

		populateResource(context, (BigQueryConnectionResource) context.getSharedResourceInstance());

	}

	/**
	 * Only logs, and only at trace level.
	 */
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isTraceEnabled()) {

			context.getSharedResourceLogger().trace(RuntimeMessageBundle.INFO_STOP_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });

		}
	}

	/**
	 * Runs a full create again, so it returns a descriptor around a fresh, empty resource rather
	 * than refreshing the running one.
	 */
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isTraceEnabled()) {

			context.getSharedResourceLogger().trace(RuntimeMessageBundle.INFO_UPDATE_SHAREDRESOURCE,
					new String[] { context.getSharedResourceName() });
		}

		return create(context);

	}

	/**
	 * Only the name under the ".name" key, the type name, the configuration map and a new empty
	 * resource go into the descriptor; no value from the map is copied into the resource here.
	 */
	private ResourceReferenceDescriptor buildDescriptor(Map<String, ?> parameters) throws ResourceException {

		// Create the Shared Resource instance
		BigQueryConnectionResource resourceInstance = new BigQueryConnectionResource();

		ResourceReferenceDescriptor descriptor = ResourceReferenceDescriptorBuilder.builder()
				.withName((String) parameters.get(".name"))
				.withType(BigQuerySRConstants.BIGQUERY_CONFIGURATION_QNAME.toString())
				.withResource(resourceInstance).withConfiguration(parameters)
				.withBusinessInterface(BigQueryConnectionResource.class.getName()).build();

		return descriptor;
	}

	/**
	 * Copies each scalar property only when its key is present, so an absent key leaves the field
	 * as it was rather than clearing it.
	 */
	private void populateResource(SharedResourceContext context, BigQueryConnectionResource brConnResourceInstance)
			throws SharedResourceLifeCycleFault {

		Map<String, ?> sharedResourceConfiguration = context.getSharedResourceConfiguration();

		if (sharedResourceConfiguration.containsKey(UID)) {
			brConnResourceInstance.setUuid((String) sharedResourceConfiguration.get(UID));
		}

		if (sharedResourceConfiguration.containsKey(AUTH_TYPE)) {
			brConnResourceInstance.setAuthenticationType((String) sharedResourceConfiguration.get(AUTH_TYPE));
		}

		if (sharedResourceConfiguration.containsKey(DATASET_NAME)) {
			brConnResourceInstance.setDatasetName((String) sharedResourceConfiguration.get(DATASET_NAME));
		}

		if (sharedResourceConfiguration.containsKey(PROJECT_ID)) {
			brConnResourceInstance.setProjectID((String) sharedResourceConfiguration.get(PROJECT_ID));
		}

		if (sharedResourceConfiguration.containsKey(MAX_RECONNECT_ATTEMPTS)) {
			brConnResourceInstance
					.setMaxReconnectAttempts((String) sharedResourceConfiguration.get(MAX_RECONNECT_ATTEMPTS));
		}

		if (sharedResourceConfiguration.containsKey(RECONNECT_INTERVAL)) {
			brConnResourceInstance.setReconnectInterval((String) sharedResourceConfiguration.get(RECONNECT_INTERVAL));
		}

		if (sharedResourceConfiguration.containsKey(API_KEY)) {
			String apiKeyVal = (String) sharedResourceConfiguration.get(API_KEY);
			// An API key value that names an existing file is stored with no URL; any other value
			// is also looked up as a class path resource, and the URL is null when that lookup
			// finds nothing.
			if (!isValidPath(apiKeyVal)) {
				URL url = context.getModuleClassLoader().getResource(apiKeyVal);
				brConnResourceInstance.setSecretFileUrl(url);
			}
			brConnResourceInstance.setApiKey(apiKeyVal);
		}

		if (sharedResourceConfiguration.containsKey(REFRESH_TOKEN)) {
			brConnResourceInstance.setRefreshToken((String) sharedResourceConfiguration.get(REFRESH_TOKEN));
		}

		if (sharedResourceConfiguration.containsKey(JSON_FILE_PATH)) {
			brConnResourceInstance.setJsonFilePath((String) sharedResourceConfiguration.get(JSON_FILE_PATH));
			// The path is stored even when blank, but only a non-blank path is read; a blank one
			// leaves the byte array as it was.
			if (!((String) sharedResourceConfiguration.get(JSON_FILE_PATH)).trim().isEmpty()) {
				byte[] jsonFileArray = readJsonFile(context);
				brConnResourceInstance.setJsonFileArray(jsonFileArray);
			}
		}
		// A missing selector or updator key gives null, which the builders turn into an empty
		// list. The beans are appended, not swapped in, so starting the same instance twice
		// doubles them: two selector rows would then give four entries.
		List<?> selectorList = (List<?>) sharedResourceConfiguration.get(SELECTOR);
		List<DBSelector> sampleList = buildSelectors(selectorList);
		brConnResourceInstance.getDbSelectorList().addAll(sampleList);

		List<?> updaterList = (List<?>) sharedResourceConfiguration.get(UPDATOR);
		List<DBUpdator> updaterBeanList = buildUpdators(updaterList);
		brConnResourceInstance.getDbUpdatorList().addAll(updaterBeanList);
	}

	/**
	 * True only when a file or directory exists at the path; a null path or any exception during
	 * the check gives false.
	 */
	public static boolean isValidPath(String path) {
		try {
			File f = new File(path);
			f.getAbsolutePath();
			if (!f.exists()) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Logs at info level without first checking whether info is enabled, unlike create.
	 */
	public void hotUpdate(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		context.getSharedResourceLogger().info(RuntimeMessageBundle.INFO_HOTUPDATE_START_SHAREDRESOURCE,
				new String[] { context.getSharedResourceName() });

		updateSR(context);

		context.getSharedResourceLogger().info(RuntimeMessageBundle.INFO_HOTUPDATE_END_SHAREDRESOURCE,
				new String[] { context.getSharedResourceName() });
	}

	/**
	 * Each new value is compared with the current one ignoring case, so a change of letter case
	 * alone is neither applied nor flagged. A field that start left null takes the new value. The
	 * uuid, authentication type and the selector and updator lists stay as start set them.
	 */
	public void updateSR(SharedResourceContext context) {
		// Changes the instance that start filled in place rather than building a new one, so code
		// holding that object sees the new values.
		BigQueryConnectionResource brConnResourceInstance = (BigQueryConnectionResource) context
				.getSharedResourceInstance();

		Map<String, ?> sharedResourceConfiguration = context.getSharedResourceConfiguration();

		// The same step repeats for each field below: on a change the value is stored, traced when
		// trace is on, and hotUpdateInvoked set, which no path here sets back to false.
		if (sharedResourceConfiguration.containsKey(DATASET_NAME)) {
			String datasetNameVal = (String) sharedResourceConfiguration.get(DATASET_NAME);
			if (brConnResourceInstance.getDatasetName() == null
					|| !brConnResourceInstance.getDatasetName().equalsIgnoreCase(datasetNameVal)) {
				brConnResourceInstance.setDatasetName(datasetNameVal);
				if (context.getSharedResourceLogger().isTraceEnabled()) {
					context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_HOTUPDATE_DATASETNAME,
							new String[] { datasetNameVal, context.getSharedResourceName() });
				}
				brConnResourceInstance.setHotUpdateInvoked(true);
			}
		}

		if (sharedResourceConfiguration.containsKey(PROJECT_ID)) {
			String projectIDVal = (String) sharedResourceConfiguration.get(PROJECT_ID);
			if (brConnResourceInstance.getProjectID() == null
					|| !brConnResourceInstance.getProjectID().equalsIgnoreCase(projectIDVal)) {
				brConnResourceInstance.setProjectID(projectIDVal);
				if (context.getSharedResourceLogger().isTraceEnabled()) {
					context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_HOTUPDATE_PROJECTID,
							new String[] { projectIDVal, context.getSharedResourceName() });
				}
				brConnResourceInstance.setHotUpdateInvoked(true);
			}
		}

		if (sharedResourceConfiguration.containsKey(MAX_RECONNECT_ATTEMPTS)) {
			// Values are compared as strings, so "5" and "05" count as different and trigger an
			// update.
			String maxReconnectAttemptsVal = (String) sharedResourceConfiguration.get(MAX_RECONNECT_ATTEMPTS);

			if (brConnResourceInstance.getMaxReconnectAttempts() == null
					|| !brConnResourceInstance.getMaxReconnectAttempts().equalsIgnoreCase(maxReconnectAttemptsVal)) {
				brConnResourceInstance.setMaxReconnectAttempts(maxReconnectAttemptsVal);
				if (context.getSharedResourceLogger().isTraceEnabled()) {
					context.getSharedResourceLogger().trace(
							RuntimeMessageBundle.TRACE_HOTUPDATE_MAXRECONNECTATTEMPTS,
							new String[] { maxReconnectAttemptsVal, context.getSharedResourceName() });
				}
				brConnResourceInstance.setHotUpdateInvoked(true);
			}
		}

		if (sharedResourceConfiguration.containsKey(RECONNECT_INTERVAL)) {
			String reconnectIntervalVal = (String) sharedResourceConfiguration.get(RECONNECT_INTERVAL);

			if (brConnResourceInstance.getReconnectInterval() == null
					|| !brConnResourceInstance.getReconnectInterval().equalsIgnoreCase(reconnectIntervalVal)) {
				brConnResourceInstance.setReconnectInterval(reconnectIntervalVal);
				if (context.getSharedResourceLogger().isTraceEnabled()) {
					context.getSharedResourceLogger().trace(
							RuntimeMessageBundle.TRACE_HOTUPDATE_RECONNECTINTERVAL,
							new String[] { reconnectIntervalVal, context.getSharedResourceName() });
				}
				brConnResourceInstance.setHotUpdateInvoked(true);
			}
		}

		if (sharedResourceConfiguration.containsKey(JSON_FILE_PATH)) {
			String jsonFilePathVal = (String) sharedResourceConfiguration.get(JSON_FILE_PATH);

			if (brConnResourceInstance.getJsonFilePath() == null
					|| !brConnResourceInstance.getJsonFilePath().equalsIgnoreCase(jsonFilePathVal)) {
				brConnResourceInstance.setJsonFilePath(jsonFilePathVal);
				// A new non-blank path re-reads the file, and a read fault clears the array. If
				// the path changed to blank, the array is cleared.
				if (!jsonFilePathVal.trim().isEmpty()) {
					try {
						brConnResourceInstance.setJsonFileArray(readJsonFile(context));
					} catch (SharedResourceLifeCycleFault e) {
						brConnResourceInstance.setJsonFileArray(null);
					}
				} else {
					brConnResourceInstance.setJsonFileArray(null);
				}
				if (context.getSharedResourceLogger().isTraceEnabled()) {
					context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_HOTUPDATE_JSONFILEPATH,
							new String[] { jsonFilePathVal, context.getSharedResourceName() });
				}
				brConnResourceInstance.setHotUpdateInvoked(true);
			}
		}

		if (sharedResourceConfiguration.containsKey(API_KEY)) {
			String apiKeyVal = (String) sharedResourceConfiguration.get(API_KEY);
			if (brConnResourceInstance.getApiKey() == null
					|| !brConnResourceInstance.getApiKey().equalsIgnoreCase(apiKeyVal)) {
				// Unlike start, which leaves the URL alone for an existing file path, a changed
				// key here also resets the URL to null in that case, so an earlier class path URL
				// does not remain.
				URL url = isValidPath(apiKeyVal) ? null : context.getModuleClassLoader().getResource(apiKeyVal);
				brConnResourceInstance.setSecretFileUrl(url);
				brConnResourceInstance.setApiKey(apiKeyVal);
				if (context.getSharedResourceLogger().isTraceEnabled()) {
					context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_HOTUPDATE_APIKEY,
							new String[] { apiKeyVal, context.getSharedResourceName() });
				}
				brConnResourceInstance.setHotUpdateInvoked(true);
			}
		}

		if (sharedResourceConfiguration.containsKey(REFRESH_TOKEN)) {
			String refreshTokenVal = (String) sharedResourceConfiguration.get(REFRESH_TOKEN);

			if (brConnResourceInstance.getRefreshToken() == null
					|| !brConnResourceInstance.getRefreshToken().equalsIgnoreCase(refreshTokenVal)) {
				brConnResourceInstance.setRefreshToken(refreshTokenVal);
				if (context.getSharedResourceLogger().isTraceEnabled()) {
					// the token itself is masked so it never reaches the log
					context.getSharedResourceLogger().trace(RuntimeMessageBundle.TRACE_HOTUPDATE_REFRESH_TOKEN,
							new String[] { "********", context.getSharedResourceName() });
				}
				brConnResourceInstance.setHotUpdateInvoked(true);
			}
		}
	}

	/**
	 * Skips rows whose dummyNode flag is true and keeps the rest in order; for rows flagged false,
	 * true, false the result holds the first and third. Each row must carry Booleans under
	 * dummyNode and allowKeys and an entity map, or the cast or unboxing fails.
	 */
	private List<DBSelector> buildSelectors(List<?> selectorList) {
		List<DBSelector> sampleBeanList = new ArrayList<DBSelector>();

		if (selectorList != null && selectorList.size() > 0) {
			for (Iterator<?> iterator = selectorList.iterator(); iterator.hasNext();) {
				Map<?, ?> row = (Map<?, ?>) iterator.next();
				if (!((Boolean) row.get(DUMMY_NODE))) {
					DBSelector sampleBean = new DBSelector();
					sampleBean.setAllowKeys((Boolean) row.get(ALLOW_KEYS));
					sampleBean.setDescription((String) row.get(DESCRIPTION));
					sampleBean.setName((String) row.get(NAME));

					Map<?, ?> entityMap = (Map<?, ?>) row.get(ENTITY);
					Entity entityBean = new Entity();
					entityBean.setName((String) entityMap.get(ENTITY_NAME));
					entityBean.setEntityConfiguration(
							buildEntityConfiguration((Map<?, ?>) entityMap.get(ENTITY_CONFIGURATION)));
					entityBean.setName((String) entityMap.get(ENTITY_NAME));
					sampleBean.setEntity(entityBean);
					sampleBeanList.add(sampleBean);
				}
			}

		}

		return sampleBeanList;
	}

	/**
	 * The map is required: its name, column order and filtered columns go into a new bean, whose
	 * own column list receives the columns.
	 */
	private EntityConfiguration buildEntityConfiguration(Map<?, ?> entityConfig) {
		EntityConfiguration entityConfigBean = new EntityConfiguration();
		entityConfigBean.setName((String) entityConfig.get(ENTITY_NAME));
		entityConfigBean.setColumnOrder((String) entityConfig.get(COLUMN_ORDER));
		List<?> columnlList = (List<?>) entityConfig.get(COLUMN_LIST);
		entityConfigBean.getColumnList().addAll(buildColumns(columnlList));
		return entityConfigBean;
	}

	/**
	 * Keeps only columns whose use flag is true, so every bean built here has useKey true. For
	 * columns flagged true, false, true the result holds the first and third, in that order; a
	 * null or empty input gives an empty list.
	 */
	private List<EntityColumn> buildColumns(List<?> entityColumnList) {
		List<EntityColumn> columnBeanList = new ArrayList<EntityColumn>();

		if (entityColumnList != null && entityColumnList.size() > 0) {
			for (Iterator<?> iterator = entityColumnList.iterator(); iterator.hasNext();) {
				Map<?, ?> colRow = (Map<?, ?>) iterator.next();
				if (((Boolean) colRow.get(USE))) {
					EntityColumn columnBean = new EntityColumn();
					columnBean.setName((String) colRow.get(NAME));
					columnBean.setEntityName((String) colRow.get(ENTITY_NAME));
					columnBean.setType((String) colRow.get(DATATYPE));
					columnBean.setUseKey((Boolean) colRow.get(USE));
					columnBean.setUserKey((Boolean) colRow.get(USER_KEY));
					columnBean.setPrimaryKey((Boolean) colRow.get(PRIMARY_KEY));
					columnBean.setMode((String) colRow.get(MODE));
					columnBeanList.add(columnBean);
				}
			}

		}

		return columnBeanList;
	}

	/**
	 * Follows buildSelectors for updator rows but reads no allowKeys value, so that flag keeps its
	 * default false.
	 */
	private List<DBUpdator> buildUpdators(List<?> entityConfiguration) {
		List<DBUpdator> updatorList = new ArrayList<DBUpdator>();

		if (entityConfiguration != null && entityConfiguration.size() > 0) {
			for (Iterator<?> iterator = entityConfiguration.iterator(); iterator.hasNext();) {
				Map<?, ?> row = (Map<?, ?>) iterator.next();
				if (!((Boolean) row.get(DUMMY_NODE))) {
					DBUpdator dBUpdator = new DBUpdator();
					dBUpdator.setDescription((String) row.get(DESCRIPTION));
					dBUpdator.setName((String) row.get(NAME));

					Map<?, ?> entityMap = (Map<?, ?>) row.get(ENTITY);
					Entity entityBean = new Entity();
					entityBean.setName((String) entityMap.get(ENTITY_NAME));
					entityBean.setEntityConfiguration(
							buildEntityConfiguration((Map<?, ?>) entityMap.get(ENTITY_CONFIGURATION)));
					entityBean.setName((String) entityMap.get(ENTITY_NAME));
					dBUpdator.setEntity(entityBean);
					updatorList.add(dBUpdator);
				}
			}

		}

		return updatorList;
	}

	/**
	 * Resolves the configured path first as a class path resource through the module class loader
	 * and, only when that finds nothing, as a file system path.
	 */
	private byte[] readJsonFile(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		byte[] jsonFileArray = null;

		ClassLoader moduleClassLoader = context.getModuleClassLoader();

		Map<String, ?> sharedResourceConfig = context.getSharedResourceConfiguration();

		URL privateKeyJSONFileUrl = moduleClassLoader
				.getResource((String) sharedResourceConfig.get(JSON_FILE_PATH));
		// File branch: the array is sized from the file length, which is 0 for a missing file, and
		// filled by a single read call; a read error leaves it as allocated.
		if (privateKeyJSONFileUrl == null) {
			File file = new File((String) sharedResourceConfig.get(JSON_FILE_PATH));
			FileInputStream fileInputStream = null;
			jsonFileArray = new byte[(int) file.length()];

			try {
				fileInputStream = new FileInputStream(file);
				fileInputStream.read(jsonFileArray);
			} catch (Exception e) {
			} finally {
				try {
					if (fileInputStream != null) {
						fileInputStream.close();
					}
				} catch (IOException e2) {
				}
			}
		} else {
			// Resource branch: copies the stream in 16 KiB chunks until read returns -1, so a
			// 40,000-byte file arrives as 16,384, 16,384 and 7,232 bytes. An error before the copy
			// ends leaves the result null.
			int DEFAULT_BUFFER_SIZE = 1024 * 16;
			InputStream inputStream = null;
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			try {
				inputStream = privateKeyJSONFileUrl.openStream();
				byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

				int n = 0;
				// The test is -1 < n, so a read of 0 bytes keeps the loop going instead of ending
				// it.
				while (-1 < (n = inputStream.read(buffer))) {
					outputStream.write(buffer, 0, n);
				}
				outputStream.flush();
				jsonFileArray = outputStream.toByteArray();
			} catch (Exception e) {

			} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
				}
			}
		}
		return jsonFileArray;
	}

}
