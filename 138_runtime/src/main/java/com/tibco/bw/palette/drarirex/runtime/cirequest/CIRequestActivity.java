/*
 * Runs one component-interface request per activity execution. Each run opens a connection, builds
 * get-key, create-key and property maps from the input, and obtains the named CI object. It then
 * tries a get, falls back to a create, writes the properties, saves, and hands an empty output
 * document to the async controller. The fields isCreate, retValue and the three key lists are
 * instance state: execute resets isCreate, and the recursive setProperties calls read and
 * overwrite all of them. postExecute takes the value passed to setReady and either rethrows it as
 * a fault or unwraps it as the output.
 */
package com.tibco.bw.palette.drarirex.runtime.cirequest;

import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexOperationExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.helper.ComponentInterfaceAgent;
import com.tibco.bw.palette.drarirex.runtime.helper.ConnectionManager;
import com.tibco.bw.palette.drarirex.runtime.util.PropertiesAttribute;
import com.tibco.bw.palette.drarirex.runtime.helper.XMLUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.drarirex.runtime.CIPropertiesRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.ComponentInterfaceRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;
import com.tibco.bw.sharedresource.drarirex.runtime.PsFieldsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.PsRecordsRuntime;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The main activity class for CIRequest activity.
 *
 *
 */
public class CIRequestActivity<N> extends CIRequestActivityHelper<N> {

	/**
	 * Activity model configuration injected by the runtime. It is passed with sharedResource to
	 * setConnectionProperties in init and again after a hot update.
	 */
	@Property
	public Drarirex activityConfig;

	/**
	 * Shared resource bound under the property name "Connection". It supplies the hot-update flag,
	 * the server URL, port and login name used in the connect-failure message, and the schema
	 * resource searched for the CI.
	 */
	@Property(name = "Connection")
	public DrariRexConfigurationResource sharedResource;

	/**
	 * Set to "Correction" when the get succeeds and to "Add" on the create paths. It is left
	 * unchanged when neither key map has data.
	 */
	private String mode;
	/**
	 * Reset to false at the start of each execute and set true once create keys are applied.
	 * setProperties uses it to choose between reusing and inserting collection rows for "I" and
	 * "U" codes.
	 */
	private boolean isCreate = false;
	/**
	 * Row index returned by keyExists for the "U" and "D" operation codes. Because it is a field,
	 * a value from an earlier record or execution persists until it is overwritten.
	 */
	private int retValue;
	/**
	 * Reset to 0 on the insert and delete paths of setProperties.
	 */
	private int upflag;
	/**
	 * Key values of the current record, taken from the input map by getKeyValues. listOfNames and
	 * listOfTypes hold the matching names and types read from the agent afterwards.
	 */
	private ArrayList listOfKeys = null;
	private ArrayList listOfNames = null;
	private ArrayList listOfTypes = null;
	/**
	 * Tasks keyed by execution id concatenated with the activity name; cancel looks entries up
	 * with the same key.
	 */
	private ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	private ExecutorService threadPool = null;
	/**
	 * Schema entry of the CI whose name equals getCIName(), chosen in execute. Its CI properties
	 * give the top-level fields and the record list used for every nested-record lookup.
	 */
	private ComponentInterfaceRuntime sharedResourceSchema;

	/**
	 * Runs once before any execute: it creates a cached thread pool and applies the connection
	 * properties. execute repeats the property step only when the hot-update flag is raised.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		/**
		 * This method will initialize the thread pool and the connection
		 * properties
		 *
		 */
		this.threadPool = Executors.newCachedThreadPool();
		setConnectionProperties(sharedResource, activityConfig);
	}

	/**
	 * The removed task is interrupted if it is still running. customizeCancel runs whether or not
	 * a task was found.
	 */
	@Override
	public void cancel(ProcessContext<N> processContext) {
		/**
		 * This method will cancel the ongoing asynchronous task
		 *
		 */
		Future task = executingTasks.remove(processContext.getActivityExecutionId() + activityContext.getActivityName());
		if (task != null) {
			task.cancel(true);
		}
		customizeCancel(); // Do custom actions during cancel
	}

	/**
	 * Empty hook for subclasses to extend cancel.
	 */
	protected void customizeCancel() {

		// Implement customization code here.

	}

	/**
	 * Runs the whole request on the calling thread and reports the result through the async
	 * controller before returning. Any failure is raised as a plugin or operation fault.
	 */
	@Override
	public void execute(final N input, final ProcessContext<N> processContext, final AsyncActivityController asyncActivityController)
			throws ActivityFault, ActivityRetryableFault {
		
		// After a hot update the connection properties are re-applied, and the flag is cleared so
		// later executions skip the reload.
		if (sharedResource.isHotupdateInvoked("CIRequestActivity")) {
			Object[] dArgs = { "CIRequestActivity", this.activityContext.getActivityName() };
			activityLogger.debug(DrariRexMessageBundle.DRARIREX_HOTUPDATE_INVOKED, dArgs);

			setConnectionProperties(sharedResource, activityConfig);
			sharedResource.updateHotupdateActivityMap("CIRequestActivity", false);
		}

		// Wraps this.conn. An empty connection queue means no server connection is available, so
		// the fault names the server, port and login.
		ConnectionManager connMgr = new ConnectionManager(1, this.conn);
		if (connMgr.getConnQueue().isEmpty()) {
			Object[] connArgs = { sharedResource.getSeverURL(), sharedResource.getPort(), sharedResource.getLoginName() };
			getActivityLogger().error(DrariRexMessageBundle.DRARIREX_FAILED_TO_CONNECT_TO_APPSERVER, connArgs);
			throw new DrariRexPluginExceptionFault(activityContext,
					String.valueOf(DrariRexMessageBundle.DRARIREX_FAILED_TO_CONNECT_TO_APPSERVER.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_FAILED_TO_CONNECT_TO_APPSERVER.format(connArgs));
		}
		// The finally block disconnects the session on every exit, including thrown faults.
		try {
			Object compIntfObject = new ComponentInterfaceAgent(connMgr, activityContext, getActivityLogger());
			ComponentInterfaceAgent CIA = new ComponentInterfaceAgent(connMgr, activityContext, getActivityLogger());
			int collectionIndex = 0;
			Boolean result = null;
			Map<String, Object> createKeys;
			Map<String, Object> getKeys;
			Map<String, Object> property;
			// Sets the agent's index and item counter to their starting values and empties its
			// level vectors and their copies before any keys are applied.
			CIA.useindex = 0;
			CIA.itemvar = 1;
			// Cleared here because the field outlives a single execution.
			isCreate = false;
			CIA.level1vector.clear();
			CIA.level2vector.clear();
			CIA.level3vector.clear();
			CIA.level1vectorCopy.clear();
			CIA.level2vectorCopy.clear();
			CIA.level3vectorCopy.clear();

			// The input is serialized only when debug logging is on.
			if (this.activityLogger.isDebugEnabled()) {
				this.activityLogger.debug(DrariRexMessageBundle.DRARIREX_INPUT, this.activityContext.getActivityName(),
						XMLUtil.serializeNodeWithPrettyFormat(input, processContext.getXMLProcessingContext()));
			}

			// Exact name match. If no entry matches, sharedResourceSchema keeps its previous
			// value, null on the first run, and the getCiProperties call below fails inside the
			// try, surfacing as the set-input-values fault.
			String eventName = getCIName();
			for (ComponentInterfaceRuntime temp : this.sharedResource.getSchemaResource().getDrariRexIntegrationRuntime().getCiList()) {
				if (temp.getCiName().equals(eventName)) {
					sharedResourceSchema = temp;
					break;
				}
			}
			// Any exception while building the three maps, including the property map, is reported
			// as one fault that mentions only the keys.
			try {
				createKeys = setCreateKeysInstance(input, processContext);
				getKeys = setGetKeysInstance(input, processContext);
				property = setPropertyInstance(sharedResourceSchema.getCiProperties(), input, processContext);
			} catch (Exception e) {

				Object[] args = { "GETKEYS or CREATEKEYS or both", eventName };
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_SET_INPUT_VALUES_ERROR, args);
				throw new DrariRexPluginExceptionFault(activityContext,
						String.valueOf(DrariRexMessageBundle.DRARIREX_SET_INPUT_VALUES_ERROR.getErrorCode()),
						DrariRexMessageBundle.DRARIREX_SET_INPUT_VALUES_ERROR.format(args));
			}
			// Get Component Interface Object for name

			compIntfObject = CIA.getCIObject(eventName);
			// A null CI object stops the request before any keys are set.
			if (compIntfObject == null) // means the CI object could not be obtained
			{
				Object[] args = { eventName };
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_GET_CI_OBJECT_ERROR, args);
				throw new DrariRexOperationExceptionFault(activityContext,
						String.valueOf(DrariRexMessageBundle.DRARIREX_GET_CI_OBJECT_ERROR.getErrorCode()),
						DrariRexMessageBundle.DRARIREX_GET_CI_OBJECT_ERROR.format(args));
			}
			// These three CI flags are set before get or create, so both operations run with them.
			CIA.invokeSetCIProperties(compIntfObject, "setGetHistoryItems", true);
			CIA.invokeSetCIProperties(compIntfObject, "setInteractiveMode", false);
			CIA.invokeSetCIProperties(compIntfObject, "setEditHistoryItems", true);
			/* Start of Get/Create logic */
			if (getKeys.isEmpty() == false && createKeys.isEmpty() == false) // both
																				// have
																				// data
			{
				getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_BOTH_KEYS_SPECIFIED);
			}

			// With get keys present, a successful get selects "Correction". A failed get selects
			// "Add" and creates only if create keys exist. For example, getKeys {ID}, get returns
			// false and createKeys is empty: only a debug line is logged and processing continues
			// to the properties without a create.
			if (getKeys.isEmpty() == false) // get keys have data
			{
				// Set the get keys
				getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_SETTING_GET_KEYS);
				processKeys(CIA, getKeys, compIntfObject, eventName);

				result = (Boolean) CIA.invokeMethod(compIntfObject, "get");
				// Unboxes the Boolean returned by invokeMethod.
				if (result == true) {
					mode = "Correction";
				} else {
					mode = "Add";
					if (createKeys.isEmpty()) {
						getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_IS_NULL);
					} else {
						getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_SETTING_CREATE_KEYS);
						processKeys(CIA, createKeys, compIntfObject, eventName);
						isCreate = true;
						result = (Boolean) CIA.invokeMethod(compIntfObject, "create");

						// A failed create is faulted with the agent's message, after the create
						// keys were already set on the object.
						if (result != true) {
							Object[] args = { CIA.getPSMessage() };
							getActivityLogger().error(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED, args);
							throw new DrariRexOperationExceptionFault(activityContext,
									String.valueOf(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.getErrorCode()),
									DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.format(args));
						} else {
							getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_CREATED_KEYS);
						}
					}
				}

			} // End of get
			else // just create keys have data
			{
				// Reached whenever get keys are empty, including when create keys are empty too;
				// in that case create is called with no keys set and mode is not assigned.
				getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_GET_KEYS_IS_NULL);

				if (createKeys.isEmpty()) {
					result = (Boolean) CIA.invokeMethod(compIntfObject, "create");

				} else {
					mode = "Add";
					processKeys(CIA, createKeys, compIntfObject, eventName);
					result =  (Boolean) CIA.invokeMethod(compIntfObject, "create");
					// isCreate is set after the create call here, but before it in the get branch;
					// it is only read later, in setProperties.
					isCreate = true;
				}
				if (result != true) {
					Object[] args = { CIA.getPSMessage() };
					getActivityLogger().error(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED, args);
					throw new DrariRexOperationExceptionFault(activityContext,
							String.valueOf(DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.getErrorCode()),
							DrariRexMessageBundle.DRARIREX_CREATE_KEYS_FAILED.format(args));
				}
				getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_CREATED_KEYS);
			} // End of create
			/* End of Get/Create logic Keys */

			/* Start of Subelements and properties query */
			if (property.isEmpty()) {
				// An empty property map is faulted after the get or create has already run, so
				// save is never reached.
				getActivityLogger().error(DrariRexMessageBundle.DRARIREX_PROPERTIES_IS_NULL);
				throw new DrariRexPluginExceptionFault(activityContext,
						String.valueOf(DrariRexMessageBundle.DRARIREX_PROPERTIES_IS_NULL.getErrorCode()),
						DrariRexMessageBundle.DRARIREX_PROPERTIES_IS_NULL.format());
			} else {
				try {
					getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_CALLING_SET_PROPERTIES);

					// Top-level call: isFirstCall is true and the CI properties object serves as
					// the schema. Any exception from the recursion is reported as one fault naming
					// the CI.
					setProperties(CIA, compIntfObject, eventName, collectionIndex, property,
							sharedResourceSchema.getCiProperties(), input, true);

				} catch (Exception e) {
					Object[] args = { eventName };
					getActivityLogger().error(DrariRexMessageBundle.DRARIREX_PUB_PROCESS_FAILURE_TRACKING, args);
					throw new DrariRexPluginExceptionFault(activityContext,
							String.valueOf(DrariRexMessageBundle.DRARIREX_PUB_PROCESS_FAILURE_TRACKING.getErrorCode()),
							DrariRexMessageBundle.DRARIREX_PUB_PROCESS_FAILURE_TRACKING.format(args));
				}
			}

			{
				// Save runs only after every property was written. A false result is faulted with
				// the agent's message.
				result = (Boolean)CIA.invokeMethod(compIntfObject, "save");
				if (result) {
					Object[] args = { eventName };
					getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_PROCESS_MESSAGE_DONE, args);
				} else {
					Object[] args = { eventName, CIA.getPSMessage() };
					getActivityLogger().error(DrariRexMessageBundle.DRARIREX_SUB_PROPERTY_NULL, args);
					throw new DrariRexPluginExceptionFault(activityContext,
							String.valueOf(DrariRexMessageBundle.DRARIREX_SUB_PROPERTY_NULL.getErrorCode()),
							DrariRexMessageBundle.DRARIREX_SUB_PROPERTY_NULL.format(args));
				}

				// The output carries no node. setPending(0) followed by setReady passes it at
				// once, and postExecute later turns it into the output document.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext.getXMLProcessingContext(), null);

				AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
				notifier.setReady(wrapper);
			}
		} finally {
			if (connMgr != null) {
				connMgr.disconnect(connMgr.getSessionHandle());
			}
		}
	}

	/**
	 * Splits the map into fields (values whose class is exactly PropertiesAttribute) and nested
	 * records (all other values, cast to Map). It sets the fields for this level, then recurses
	 * with isFirstCall false into each nested record, matched by name against the CI's top-level
	 * record list.
	 */
	private void setProperties(ComponentInterfaceAgent CIA, Object compIntfObject, String recordName,
			int collectionIndex, Map map, Object CIR, N input, boolean isFirstCall) throws Exception {
		Map<String, Object> propertyField = new HashMap<String, Object>();
		Map<String, Object> propertyRecord = new HashMap<String, Object>();
		Iterator<Entry<String, Object>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> element = it.next();
			Class elementClass = element.getValue().getClass();

			String elementName = element.getKey();

			// Exact class comparison, so a subclass of PropertiesAttribute would be treated as a
			// record.
			if (elementClass == PropertiesAttribute.class) {
				PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();
				propertyField.put(elementName, fieldAttribute);
			} else {
				propertyRecord.put(elementName, element.getValue());
			}
		}
		// First call: CI-level fields are set directly on the CI object, in schema order, only
		// when no OPRN_CODE is present. Input fields absent from the schema are ignored.
		if (isFirstCall == true) {

			for (PsFieldsRuntime temp : ((CIPropertiesRuntime) CIR).getFields()) {
				String name = temp.getName();
				if (!propertyField.isEmpty() && propertyField.containsKey(temp.getName()) && !hasOprnCode(propertyField)) {
					PropertiesAttribute element = (PropertiesAttribute) propertyField.get(name);
					Object[] args = { name, element.getAttributeValue() };
					getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_SETTING_DATA, args);

					CIA.setProperty(compIntfObject, name, element.getAttributeValue(), element.getAttributeType());

				}
			}
		} else {
			// Nested call: walks the record's schema fields. A schema field named OPRN_CODE enters
			// this block even if the input has no value for it.
			for (PsFieldsRuntime temp : ((PsRecordsRuntime) CIR).getFields()) {

				String name = temp.getName();
				if (propertyField.containsKey(name) || name.equals("OPRN_CODE")) {

					// The operation-code path is taken when the input has OPRN_CODE or no fields
					// at all. Otherwise each matching field is set directly on compIntfObject.
					if (hasOprnCode(propertyField) || propertyField.isEmpty()) {
						// For records containing OPRN CODE
						if (name.equals("OPRN_CODE")) {

							Object collectionObject = null;
							collectionObject = CIA.getCollection(compIntfObject, recordName);
							// Defaults to "U" when the input gives no code. The value is
							// upper-cased, so "r" becomes "R".
							String oprn_code = "U";
							PropertiesAttribute element = (PropertiesAttribute) propertyField.get(name);
							if (element != null) // means OPRN code
							{
								oprn_code = element.getAttributeValue().toString().toUpperCase();
							}

							Object modelObject = null;
							// An empty code skips only this schema field, and the loop continues.
							if (oprn_code.length() == 0) {
								Object[] args = { this.getCIName() };
								getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_OPRN_CODE_EMPTY_ERROR, args);
								continue;
							}
							// A missing collection returns from the whole call, so nested records
							// of this level are also skipped.
							if (collectionObject == null) {
								getActivityLogger().trace(DrariRexMessageBundle.DRARIREX_COLLECTION_OBJECT_NULL);
								return;
							}
							// "R" resizes the collection to the number of input entries and fills
							// every row. Example: fields {OPRN_CODE, A} plus one nested record
							// give seqCount 3. With 5 rows, flag 2 removes at index 3 twice and
							// rows 0..2 are filled. With 2 rows, flag 1 inserts 1 item at index 0,
							// filled with i 2, then rows 0..1 are filled.
							if (oprn_code.equals("R")) {
								int seqCount;
								if (propertyRecord.isEmpty() == false) {
									seqCount = propertyField.size() + propertyRecord.size();
								} else {
									seqCount = propertyField.size();
								}

								int collectionCount = (int) CIA.getCount(collectionObject);
								int flag = 0;
								int rowCount;

								if (seqCount == collectionCount) {
									rowCount = seqCount;
								} else if (seqCount > collectionCount) {
									rowCount = collectionCount;
									flag = 1;
								} else {
									rowCount = seqCount;
									flag = 2;
								}

								if (flag == 1) {
									for (int i = rowCount; i < seqCount; i++) {
										modelObject = CIA.insertItem(collectionObject, 0);
										setPropertiesInCIA(CIA, modelObject, recordName, i, map, (PsRecordsRuntime) CIR, input);
									}
								}

								else if (flag == 2) {
									// Calls deleteItem at the fixed index rowCount,
									// collectionCount - rowCount times.
									for (int i = 0; i < collectionCount - rowCount; i++) {
										CIA.deleteItem(collectionObject, rowCount);
									}
								}

								for (int i = 0; i < rowCount; i++) {
									modelObject = CIA.getElementFromCollectionByIndex(collectionObject, i);
									setPropertiesInCIA(CIA, modelObject, recordName, i, map, (PsRecordsRuntime) CIR, input);
								}
							} else {
								// For other codes, an empty key-value list or key-name list ends
								// the call without touching the collection.
								listOfKeys = CIA.getKeyValues(map, (PsRecordsRuntime) CIR);
								if(listOfKeys.size() == 0)
								{
									getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_NO_KEYS_SPECIFIED);
									return;
								}
								listOfNames = CIA.getKeyNames();
								listOfTypes = CIA.getKeyTypes();
								if(listOfNames.size() == 0)
								{
									getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_NO_KEYS_SPECIFIED);
									return;
								}
								// Without a preceding create, "I" takes an element through
								// getElementFromCollectionByIndex1 at 0, and "U" takes the row
								// whose keys match through keyExists.
								if (isCreate == false && oprn_code.equals("I")) {
									modelObject = CIA.getElementFromCollectionByIndex1(collectionObject, 0);
								} else if (isCreate == false && oprn_code.equals("U")) {
									retValue = CIA.keyExists(collectionObject, recordName, listOfNames, listOfKeys,
											listOfTypes);

									modelObject = CIA.getElementFromCollectionByIndex(collectionObject, retValue);
								} else if (!oprn_code.equals("D")) {
									if (isCreate == false && oprn_code.equals("U") || oprn_code == null
											|| oprn_code.length() == 0) {
										modelObject = CIA.getElementFromCollectionByIndex1(collectionObject, 0);
									} else {
										upflag = 0;
										modelObject = CIA.insertItem(collectionObject, 0);
									}
									if (modelObject == null) {
										getActivityLogger()
												.trace(DrariRexMessageBundle.DRARIREX_COLLECTION_OBJECT_NULL);
										return;
									}

								} else if (retValue != -1 && !oprn_code.equals("D")
										&& !oprn_code.toUpperCase().equals("I")) {
									modelObject = CIA.getElementFromCollectionByIndex(collectionObject, retValue);
									if (modelObject == null) {
										getActivityLogger()
												.trace(DrariRexMessageBundle.DRARIREX_COLLECTION_ELEMENT_NULL);
										return;
									}
								} else {
									// For "D" the matching row from keyExists is deleted. Success
									// or failure is only traced, never faulted.
									upflag = 0;
									if (oprn_code.toUpperCase().equals("D")) {
										retValue = CIA.keyExists(collectionObject, recordName, listOfNames, listOfKeys,
												listOfTypes);
										if (CIA.deleteItem(collectionObject, retValue)) {
											getActivityLogger().trace(DrariRexMessageBundle.DRARIREX_DELETED);
										} else {
											getActivityLogger().trace(DrariRexMessageBundle.DRARIREX_DELETE_FAILED);
										}
									}
								}
							}
							// Only "I", "U" or an empty code populate the chosen row here, always
							// with index 0. "R" rows were filled above, and "D" fills nothing.
							if ((oprn_code == null || oprn_code.length() == 0) || (oprn_code.toUpperCase().equals("I")
									|| oprn_code.equals("U"))) {
								if (modelObject != null) {

									setPropertiesInCIA(CIA, modelObject, recordName, 0, map, (PsRecordsRuntime) CIR,
											input);
								}
							}
						}
					} else {
						// Non-operation fields are written to compIntfObject: the CI object, or
						// the row passed down by setPropertiesInCIA.
						if (propertyField.isEmpty() == false) {
							PropertiesAttribute element = (PropertiesAttribute) propertyField.get(name);
							if (!name.equals("OPRN_CODE")) {
								Object[] args = { name, element.getAttributeValue() };
								getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_SETTING_DATA, args);
								CIA.setProperty(compIntfObject, name, element.getAttributeValue(),
										element.getAttributeType());
							}
						}
					}
				}
			}
		}
		// Each nested map recurses with index 0 and the same parent object.
		if (propertyRecord.isEmpty() == false) {
			for (PsRecordsRuntime temp : this.sharedResourceSchema.getCiProperties().getRecords()) {

				Object tempMap = propertyRecord.get(temp.getRecordName());
				if (tempMap != null) {
					setProperties(CIA, compIntfObject, temp.getRecordName(), 0, (Map) tempMap, temp, input, false);
				}
			}
		}
	}

	/**
	 * Writes one row: every input field present in the record schema except OPRN_CODE is set on
	 * modelObject. Child records listed in this record's schema then go back through setProperties
	 * with the row as parent, so their own operation codes apply.
	 */
	private void setPropertiesInCIA(ComponentInterfaceAgent CIA, Object modelObject, String recordName,
			int collectionIndex, Map map, PsRecordsRuntime record, N input) throws Exception {
		Map<String, Object> propertyField = new HashMap<String, Object>();
		Map<String, Object> propertyRecord = new HashMap<String, Object>();
		Iterator<Entry<String, Object>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> element = it.next();
			Class elementClass = element.getValue().getClass();
			String elementName = element.getKey();

			if (elementClass == PropertiesAttribute.class) {
				PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();
				propertyField.put(elementName, fieldAttribute);
			} else {
				propertyRecord.put(elementName, element.getValue());
			}
		}
		if (propertyField.isEmpty() == false) {
			for (PsFieldsRuntime field : record.getFields()) {

				String fieldName = field.getName();

				PropertiesAttribute fieldAttribute = (PropertiesAttribute) propertyField.get(fieldName);

				if (fieldAttribute != null && !fieldName.equals("OPRN_CODE")) {
					Object[] args = { fieldName, fieldAttribute.getAttributeValue() };
					getActivityLogger().debug(DrariRexMessageBundle.DRARIREX_SETTING_DATA, args);
					CIA.setProperty(modelObject, fieldName, fieldAttribute.getAttributeValue(),
							fieldAttribute.getAttributeType());
				}
			}

		}
		if (propertyRecord.isEmpty() == false) {
			for (PsRecordsRuntime temp : record.getRecords()) {
				Object tempMap = propertyRecord.get(temp.getRecordName());
				if (tempMap != null) {
					setProperties(CIA, modelObject, temp.getRecordName(), 0, (Map) tempMap, temp, input, false);
				}
			}

		}
	}

	/**
	 * True whenever the key OPRN_CODE is present, whatever its value, including null.
	 */
	private boolean hasOprnCode(Map<String, Object> mapField) {
		boolean oprnCodeFlag = false;
		mapField.entrySet().iterator();
		if (mapField.containsKey("OPRN_CODE")) {
			oprnCodeFlag = true;
		}
		return oprnCodeFlag;
	}

	/**
	 * Receives whatever execute passed to setReady. A fault instance is rethrown unchanged;
	 * anything else must be a SerializableXMLDocument.
	 */
	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		/**
		 * This method rethrows a fault raised during the asynchronous
		 * execution, or returns the output document it produced
		 */
		N output = null;
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		}
		try {
			output = ((SerializableXMLDocument<N>) value).getXMLDocument(processContext.getXMLProcessingContext());
		} catch (IOException e) {
			// Read failures become a plugin fault carrying the exception message.
			Object[] args = { e.getMessage() };
			throw new DrariRexPluginExceptionFault(activityContext, String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),
					DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));
		}
		return output;
	}

	/**
	 * Sets each key field on the CI object in map iteration order. Entries that are not exactly
	 * PropertiesAttribute are skipped.
	 */
	@SuppressWarnings("unchecked")
	protected void processKeys(ComponentInterfaceAgent CIA, Map<String, Object> map, Object compIntfObject,
			String eventName) throws DrariRexOperationExceptionFault {
		Iterator<Entry<String, Object>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> element = it.next();
			String fieldName = element.getKey();
			if (element.getValue().getClass() == PropertiesAttribute.class) {
				PropertiesAttribute fieldAttribute = (PropertiesAttribute) element.getValue();
				// A null key value raises a fault, but keys earlier in the iteration have already
				// been set on the object.
				if (fieldAttribute.getAttributeValue() == null) {
					Object[] args = { fieldName };
					getActivityLogger().error(DrariRexMessageBundle.DRARIREX_PRIMARY_KEY_CANNOT_BE_NULL, args);
					throw new DrariRexOperationExceptionFault(activityContext,
							String.valueOf(DrariRexMessageBundle.DRARIREX_PRIMARY_KEY_CANNOT_BE_NULL.getErrorCode()),
							DrariRexMessageBundle.DRARIREX_PRIMARY_KEY_CANNOT_BE_NULL.format(args));
				}

				CIA.setProperty(compIntfObject, fieldName, fieldAttribute.getAttributeValue(),
						fieldAttribute.getAttributeType());

			}
		}
	}

}
