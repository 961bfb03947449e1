/*
 * Adapts the engine's ExtActivityContext into the ProcessContext that activities use. Identity,
 * variable, event and tracking calls mostly pass straight through to mBxExtActivityContext.
 * Resources live at four scopes: group, loop, process and job. A SerializableActivityResource is
 * stored directly under the caller's key. Any other ActivityResource goes into one
 * BWActivityResourceStore per scope, which sits under a fixed store key and is created on the
 * first put. Lookups and removals try the direct key first and the store second, and job keys are
 * prefixed and kept on the top-level process.
 */
package com.tibco.bw.runtime.impl;

import com.tibco.bw.core.runtime.BWActivityResourceStore;
import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.bx.BWBxEventContextImpl;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ActivityResourceFault;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.LoopNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bx.plugin.ExtActivityContext;
import com.tibco.bx.plugin.ExtActivityContext.ResourceScope;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.Serializable;
import java.util.Map;

import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;

/**
 * N is the node type of the GenXDM typed context; it flows unchanged into the XML contexts and
 * event contexts this class returns.
 */
public class ProcessContextImpl<N> implements ProcessContext<N> {

	/**
	 * The engine-side context behind every call here; it is protected, so subclasses reach the
	 * same instance.
	 */
	protected ExtActivityContext mBxExtActivityContext;

	/**
	 * Used only to look up the activity type id and to tell whether an event source name belongs
	 * to another BW extension activity.
	 */
	private ActivityContextImpl mBWActivityContextImpl;

	/**
	 * Kept as given and handed back, unchecked, by getXMLTypedContext, so the XML processing
	 * context follows the same node model.
	 */
	private TypedContext<N, ?> mGenXDMTypedContext;

	/**
	 * OpenTracing span that only the two span accessors set and read; it stays null until
	 * setActivitySpan is called.
	 */
	private Span activitySpan;

	public ProcessContextImpl(ExtActivityContext bxExtActivityContext, TypedContext<N, ?> typedContext,
			ActivityContextImpl bwActivityContextImpl) {

		mBxExtActivityContext = bxExtActivityContext;

		mBWActivityContextImpl = bwActivityContextImpl;

		mGenXDMTypedContext = typedContext;

		// All fields are assigned before this call because setProcessResource uses
		// mBxExtActivityContext. SerializableResource is a SerializableActivityResource, so
		// overload resolution picks the serializable setProcessResource: the subject is stored
		// directly under "securityContext" in PROCESS scope, not in the store.
		if (mBxExtActivityContext.getSubject() != null) {
			setProcessResource("securityContext", new SerializableResource(mBxExtActivityContext.getSubject()));
		}

	}

	private String getActivityName() {
		return mBxExtActivityContext.getActivityName();
	}

	private String getActivityTypeId() {
		return mBWActivityContextImpl.getActivityTypeId();
	}

	private String getModuleName() {
		return mBxExtActivityContext.getModuleName();
	}

	private String getModuleVersion() {
		return mBxExtActivityContext.getModuleVersion();
	}

	public void setVariable(String variableName, Object value) {
		mBxExtActivityContext.setVariable(variableName, value);
	}

	public Object getVariable(String variableName) {
		return mBxExtActivityContext.getVariable(variableName);
	}

	// BW Process Context Does Not need a Variable Type
	// TODO: this should likely return a Map of Model Objects.
	public Map<String, Object> getVariables() {
		return mBxExtActivityContext.getAllVariables();
	}

	public void setEndpointReference(String epr, String bwProcessReferenceName) {
		mBxExtActivityContext.setEndpointReference(epr, bwProcessReferenceName);
	}

	@Override
	public String getProcessName() {
		return mBxExtActivityContext.getProcessName();
	}

	@Override
	public String getApplicationName() {
		return mBxExtActivityContext.getApplicationModuleContext().getAppContext().getName();
	}

	@Override
	public String getApplicationVersion() {
		return mBxExtActivityContext.getApplicationModuleContext().getAppContext().getVersion();
	}

	// TODO: Do we need processId or ProcessInstance ID?
	public String getProcessId() {
		return getProcessInstanceId();
	}

	@Override
	public String getProcessInstanceId() {
		return mBxExtActivityContext.getProcessId();
	}
	
	@Override
    public String getJobId() {
        return mBxExtActivityContext.getJobId();
    }

	/**
	 * The per-execution id comes from the engine's activity id, not from the activity name.
	 */
	public String getActivityExecutionId() {
		return mBxExtActivityContext.getActivityId();
	}

	/**
	 * Resolution order: a null name gives null; an event context the engine already holds is
	 * unwrapped; otherwise a BW extension activity source gives null and any other source is
	 * rebuilt as a BPEL receive event context.
	 */
	public EventContext<N> getEventContext(String eventSourceName) {

		if (eventSourceName == null) {
			return null;
		}

		// The cast assumes every event context the engine holds is a BWBxEventContextImpl; any
		// other type would throw ClassCastException here.
		BWBxEventContextImpl bwBxEventContextImpl = (BWBxEventContextImpl) mBxExtActivityContext
				.getEventContext(eventSourceName);

		if (bwBxEventContextImpl == null) {
			try {

				// ActivityNotFoundException from this check falls to the catch below, so an
				// unknown source name also yields null.
				if (mBWActivityContextImpl.isBWExtensionActivity(eventSourceName) == true) {

					// The EventContext belongs to another BW activity
					// and could not be found from the BX API.

					// So Return NULL

					return null;
				} else {

					// The EventContext is from a BPEL Invoke
					// in that case we need to peel from the EventSource, the
					// ActivityName and then recreated the Event Context.

					// TODO: Determine if the Invoke is a ResourceType Hub..?

					BpelReceiveActivityEventContextImpl<N> receiveActivityEventContext = new BpelReceiveActivityEventContextImpl<N>(
							eventSourceName, mBxExtActivityContext);

					// A new wrapper is built on each call for non-BW sources, so callers do not
					// get the same instance twice.
					return receiveActivityEventContext;
				}

			} catch (ActivityNotFoundException e) {

				// empty return null
				return null;
			}
		} else {
			// Returns the BW-facing context wrapped inside the engine's event context.
			return bwBxEventContextImpl.getBWEventContext();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public ProcessingContext<N> getXMLProcessingContext() {

		TypedContext<N, ?> typedContext = getXMLTypedContext();

		// The processing context is derived from the typed context, so both share one node model.
		return typedContext.getProcessingContext();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <A> TypedContext<N, A> getXMLTypedContext() {
		// The atom type A is not checked at run time; a wrong choice only fails later where atoms
		// are used.
		return (TypedContext<N, A>) mGenXDMTypedContext;
	}

	public String getGroupType() {
		// A null group type means the activity is not inside a transaction group; both
		// setGroupResource overloads rely on this.
		return mBxExtActivityContext.getTxGroupType();
	}

	public void setGroupResource(String activityResourceKey, ActivityResource resource) throws GroupNotFoundException {

		// Make Sure this Activity is Within a Group.
		if (mBxExtActivityContext.getTxGroupType() == null) {

			// Message arguments go in this order: activity name, process name, then the fault
			// context built from activity, process and module names.
			String faultCtx = BWUtil.getFaultContextMsg(getActivityName(), getProcessName(), getModuleName());

			Object[] largs = { getActivityName(), getProcessName(), faultCtx };

			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ENG_ACTIVITY_NOT_IN_GROUP_ERROR, largs);
			throw new GroupNotFoundException(locMsg.getLocalizedMessage());
		}

		// Directly get our Store.
		BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
				.getTxResource("com.tibco.bw.core.runtime.BWActivityResourceStore.GROUPKEY");

		// The store is registered in GROUP scope only when it is created. Later puts change the
		// existing store in place, which depends on getTxResource returning that same object.
		if (resourceStore == null) {
			// need to create
			resourceStore = new BWActivityResourceStore();

			// Add the Resource to the New Store.
			resourceStore.put(activityResourceKey, resource);

			// Set the Store..
			mBxExtActivityContext.setResource("com.tibco.bw.core.runtime.BWActivityResourceStore.GROUPKEY", resourceStore,
					ResourceScope.GROUP);
		} else {
			// Add the Resource to the Existing Store.
			resourceStore.put(activityResourceKey, resource);
		}
	}

	/**
	 * Here the resource is stored directly under the caller's key, beside the store rather than in
	 * it, after the same group check.
	 */
	public void setGroupResource(String activityResourceKey, SerializableActivityResource resource)
			throws GroupNotFoundException {

		if (mBxExtActivityContext.getTxGroupType() == null) {

			String faultCtx = BWUtil.getFaultContextMsg(getActivityName(), getProcessName(), getModuleName());

			Object[] largs = { getActivityName(), getProcessName(), faultCtx };

			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ENG_ACTIVITY_NOT_IN_GROUP_ERROR, largs);
			throw new GroupNotFoundException(locMsg.getLocalizedMessage());

		}

		mBxExtActivityContext.setResource(activityResourceKey, resource, ResourceScope.GROUP);

	}

	/**
	 * Lookup example: a key "conn" set through the ActivityResource overload has no direct entry,
	 * so the read gives null and the value comes from the group store. The direct read is cast to
	 * SerializableActivityResource, so a non-serializable object under that key would throw
	 * ClassCastException.
	 */
	public ActivityResource getGroupResource(String activityResourceKey) {

		// Check Here FIRST.
		ActivityResource activityResource = (SerializableActivityResource) mBxExtActivityContext
				.getTxResource(activityResourceKey);

		if (activityResource == null) {

			BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
					.getTxResource("com.tibco.bw.core.runtime.BWActivityResourceStore.GROUPKEY");

			if (resourceStore != null) {
				activityResource = resourceStore.get(activityResourceKey);
			}
		}

		return activityResource;
	}

	/**
	 * Sees only directly stored entries; resources kept in the group store are not returned.
	 */
	public SerializableActivityResource getGroupSerializableResource(String activityResourceKey) {

		return (SerializableActivityResource) mBxExtActivityContext.getTxResource(activityResourceKey);
	}

	/**
	 * A direct entry is cleared by setting null in GROUP scope and returned at once. The store is
	 * only tried when no direct entry exists, so if both hold the same key, one call removes just
	 * the direct one.
	 */
	public ActivityResource removeGroupResource(String activityResourceKey) {

		ActivityResource activityResource = (ActivityResource) mBxExtActivityContext
				.getTxResource(activityResourceKey);

		if (activityResource != null) {

			mBxExtActivityContext.setResource(activityResourceKey, null, ResourceScope.GROUP);

			// Remove from Tx Level.
			return activityResource;

		}

		// Directly get our Store.
		BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
				.getTxResource("com.tibco.bw.core.runtime.BWActivityResourceStore.GROUPKEY");

		if (resourceStore != null) {

			activityResource = resourceStore.remove(activityResourceKey);

		}

		return activityResource;

	}

	/**
	 * The loop version checks isWithinLoop instead of the group type. It reads and writes through
	 * getResource and setResource with LOOP scope rather than the transaction accessors.
	 */
	public void setLoopResource(String activityResourceKey, ActivityResource resource) throws LoopNotFoundException {

		// Make Sure this Activity is within a Loop.

		if (mBxExtActivityContext.isWithinLoop() == false) {

			String faultCtx = BWUtil.getFaultContextMsg(getActivityName(), getProcessName(), getModuleName());

			Object[] largs = { getActivityName(), getProcessName(), faultCtx };

			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ENG_ACTIVITY_NOT_IN_LOOP_ERROR, largs);
			throw new LoopNotFoundException(locMsg.getLocalizedMessage());
		}

		// Directly get our Store.
		BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
				.getResource("com.tibco.bw.core.runtime.BWActivityResourceStore.LOOPKEY");

		// Same lazy creation as the group store; the new store is registered once with LOOP scope.
		if (resourceStore == null) {
			// need to create
			resourceStore = new BWActivityResourceStore();

			// Add the Resource to the New Store.
			resourceStore.put(activityResourceKey, resource);

			// Set the Store..
			mBxExtActivityContext.setResource("com.tibco.bw.core.runtime.BWActivityResourceStore.LOOPKEY", resourceStore, ResourceScope.LOOP);
		} else {
			// Add the Resource to the Existing Store.
			resourceStore.put(activityResourceKey, resource);
		}

	}

	public void setLoopResource(String activityResourceKey, SerializableActivityResource resource)
			throws LoopNotFoundException {

		if (mBxExtActivityContext.isWithinLoop() == false) {

			String faultCtx = BWUtil.getFaultContextMsg(getActivityName(), getProcessName(), getModuleName());

			Object[] largs = { getActivityName(), getProcessName(), faultCtx };

			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ENG_ACTIVITY_NOT_IN_LOOP_ERROR, largs);
			throw new LoopNotFoundException(locMsg.getLocalizedMessage());
		}

		mBxExtActivityContext.setResource(activityResourceKey, resource, ResourceScope.LOOP);

	}

	/**
	 * Direct loop-scoped entry first, then the loop store; null when neither holds the key.
	 */
	public ActivityResource getLoopResource(String activityResourceKey) {

		// Check Here FIRST.
		ActivityResource activityResource = (SerializableActivityResource) mBxExtActivityContext
				.getResource(activityResourceKey);

		if (activityResource == null) {

			BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
					.getResource("com.tibco.bw.core.runtime.BWActivityResourceStore.LOOPKEY");

			if (resourceStore != null) {
				activityResource = resourceStore.get(activityResourceKey);
			}
		}

		return activityResource;
	}

	/**
	 * Only directly stored loop entries; store entries are not seen.
	 */
	public SerializableActivityResource getLoopSerializableResource(String activityResourceKey) {

		return (SerializableActivityResource) mBxExtActivityContext.getResource(activityResourceKey);
	}

	/**
	 * Same two-step removal as the group version, with the direct entry cleared in LOOP scope.
	 */
	public ActivityResource removeLoopResource(String activityResourceKey) {

		ActivityResource activityResource = (ActivityResource) mBxExtActivityContext.getResource(activityResourceKey);

		if (activityResource != null) {

			mBxExtActivityContext.setResource(activityResourceKey, null, ResourceScope.LOOP);

			// Remove from Loop Level.
			return activityResource;

		}

		// Directly get our Store.
		BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
				.getResource("com.tibco.bw.core.runtime.BWActivityResourceStore.LOOPKEY");

		if (resourceStore != null) {

			activityResource = resourceStore.remove(activityResourceKey);

		}

		return activityResource;
	}

	/**
	 * There is no scope check because the process scope is always present; the store is created on
	 * the first put and registered in PROCESS scope.
	 */
	public void setProcessResource(String activityResourceKey, ActivityResource resource) {

		// Directly get our Store.
		BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
				.getResource("com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY");

		if (resourceStore == null) {
			// need to create
			resourceStore = new BWActivityResourceStore();

			// Add the Resource to the New Store.
			resourceStore.put(activityResourceKey, resource);

			// Set the Store..
			mBxExtActivityContext.setResource("com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY", resourceStore,
					ResourceScope.PROCESS);
		} else {
			// Add the Resource to the Existing Store.
			resourceStore.put(activityResourceKey, resource);
		}
	}

	/**
	 * The constructor's security subject is stored through this overload.
	 */
	public void setProcessResource(String activityResourceKey, SerializableActivityResource resource) {

		mBxExtActivityContext.setResource(activityResourceKey, resource, ResourceScope.PROCESS);

	}

	/**
	 * The flag is passed to the engine unchanged; which process receives the entry is decided
	 * there.
	 */
	public void setProcessResource(String activityResourceKey, SerializableActivityResource resource,
			boolean toDirectCallingProcess) {

		mBxExtActivityContext.setResource(activityResourceKey, resource, ResourceScope.PROCESS,
				toDirectCallingProcess);

	}

	/**
	 * Direct process-scoped entry first, then the process store.
	 */
	public ActivityResource getProcessResource(String activityResourceKey) {

		// Check Here FIRST.
		ActivityResource activityResource = (SerializableActivityResource) mBxExtActivityContext
				.getResource(activityResourceKey);

		if (activityResource == null) {

			BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
					.getResource("com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY");

			if (resourceStore != null) {
				activityResource = resourceStore.get(activityResourceKey);
			}
		}

		return activityResource;
	}
	
	/**
	 * The flag only affects the direct lookup; the store fallback still reads PROCESSKEY through
	 * the one-argument getResource.
	 */
	public ActivityResource getProcessResource(String activityResourceKey,
            boolean fromDirectCallingProcess){

		// Check Here FIRST.
		ActivityResource activityResource = (SerializableActivityResource) mBxExtActivityContext
				.getResource(activityResourceKey, fromDirectCallingProcess);

		if (activityResource == null) {

			BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
					.getResource("com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY");

			if (resourceStore != null) {
				activityResource = resourceStore.get(activityResourceKey);
			}
		}

		return activityResource;
	}
	

	/**
	 * Only directly stored process entries; store entries are not seen.
	 */
	public SerializableActivityResource getProcessSerializableResource(String activityResourceKey) {

		return (SerializableActivityResource) mBxExtActivityContext.getResource(activityResourceKey);
	}

	/**
	 * A direct entry is cleared with null in PROCESS scope; otherwise the key is removed from the
	 * process store, and the result is null if neither held it.
	 */
	public ActivityResource removeProcessResource(String activityResourceKey) {

		ActivityResource activityResource = (ActivityResource) mBxExtActivityContext
				.getResource(activityResourceKey);

		if (activityResource != null) {

			mBxExtActivityContext.setResource(activityResourceKey, null, ResourceScope.PROCESS);

			// Remove from Process Level.
			return activityResource;

		}

		// Directly get our Store.
		BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
				.getResource("com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY");

		if (resourceStore != null) {

			activityResource = resourceStore.remove(activityResourceKey);

		}

		return activityResource;
	}

	/**
	 * Job keys get a fixed prefix, so "conn" becomes "com.tibco.bw.runtime.BWJOBKEY_conn". That
	 * prefixed key is used both directly and inside the store, and callers always pass the bare
	 * key.
	 */
	public void setJobResource(String activityResourceKey, ActivityResource resource) {

		String key = "com.tibco.bw.runtime.BWJOBKEY_" + activityResourceKey;

		// Directly get our Store.
		// ===
		// NOTE: We Store the JOB Level Resources on the Top Level Process.
		// ===

		BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
				.getTopLevelProcessResource("com.tibco.bw.core.runtime.BWActivityResourceStore.JOBKEY");

		// The job store is placed on the top-level process, so processes lower in the same call
		// chain find it there.
		if (resourceStore == null) {
			// need to create
			resourceStore = new BWActivityResourceStore();

			// Add the Resource to the New Store.
			resourceStore.put(key, resource);

			// Set the Store..
			mBxExtActivityContext.setTopLevelProcessResource("com.tibco.bw.core.runtime.BWActivityResourceStore.JOBKEY", resourceStore);
		} else {
			// Add the Resource to the Existing Store.
			resourceStore.put(key, resource);
		}
	}

	/**
	 * Stored directly on the top-level process under the prefixed key, with no scope argument.
	 */
	public void setJobResource(String activityResourceKey, SerializableActivityResource resource) {
		String key = "com.tibco.bw.runtime.BWJOBKEY_" + activityResourceKey;

		// ===
		// NOTE: We Store the JOB Level Resources on the Top Level Process.
		// ===

		mBxExtActivityContext.setTopLevelProcessResource(key, resource);

	}

	/**
	 * Example: getJobResource("conn") first reads the prefixed key from the top-level process,
	 * then looks up the same prefixed key in the job store.
	 */
	public ActivityResource getJobResource(String activityResourceKey) {

		String key = "com.tibco.bw.runtime.BWJOBKEY_" + activityResourceKey;

		// Check Here FIRST.
		// ===
		// NOTE: We Fetch the JOB Level Resources from the Top Level Process.
		// ===
		ActivityResource activityResource = (SerializableActivityResource) mBxExtActivityContext
				.getTopLevelProcessResource(key);

		if (activityResource == null) {
			// Check the Store 2nd
			BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
					.getTopLevelProcessResource("com.tibco.bw.core.runtime.BWActivityResourceStore.JOBKEY");

			if (resourceStore != null) {
				activityResource = resourceStore.get(key);
			}
		}

		return activityResource;

	}

	/**
	 * Only the direct top-level entry under the prefixed key; store entries are not returned.
	 */
	public SerializableActivityResource getJobSerializableResource(String activityResourceKey) {
		String key = "com.tibco.bw.runtime.BWJOBKEY_" + activityResourceKey;

		// ===
		// NOTE: We Fetch the JOB Level Resources from the Top Level Process.
		// ===
		return (SerializableActivityResource) mBxExtActivityContext.getTopLevelProcessResource(key);
	}

	/**
	 * Clears a direct top-level entry by writing null; only if there is none is the prefixed key
	 * removed from the job store.
	 */
	public ActivityResource removeJobResource(String activityResourceKey) {

		String key = "com.tibco.bw.runtime.BWJOBKEY_" + activityResourceKey;

		// ===
		// NOTE: We Fetch the JOB Level Resources from the Top Level Process.
		// ===
		ActivityResource activityResource = (ActivityResource) mBxExtActivityContext
				.getTopLevelProcessResource(key);

		if (activityResource != null) {

			// NOTE: We Store the JOB Level Resources on the Top Level Process.
			mBxExtActivityContext.setTopLevelProcessResource(key, null);

			// Remove from Top Level Process.
			return activityResource;

		}

		// Directly get our Store.
		BWActivityResourceStore resourceStore = (BWActivityResourceStore) mBxExtActivityContext
				.getTopLevelProcessResource("com.tibco.bw.core.runtime.BWActivityResourceStore.JOBKEY");

		if (resourceStore != null) {

			activityResource = resourceStore.remove(key);

		}

		return activityResource;

	}

	/**
	 * Tracking info is read from and written to the engine context unchanged; this class keeps no
	 * copy.
	 */
	public String[] getTrackingInfo() {
		return mBxExtActivityContext.getTrackingInfo();
	}

	public void updateTrackingInfo(String[] trackingInfo) {
		mBxExtActivityContext.updateTrackingInfo(trackingInfo);
	}

	/**
	 * Wraps the security subject so it can be stored as a serializable resource. Releasing drops
	 * the held reference by nulling the inherited field, whatever the force flag.
	 */
	class SerializableResource extends SerializableActivityResource {

		public SerializableResource(Serializable resource) {
			super(resource);
		}

		@Override
		public void release(boolean force) throws ActivityResourceFault {
			this.serializableResource = null;
		}

	}

	/**
	 * Returns whatever setActivitySpan last stored, or null.
	 */
	public Span getActivitySpan() {
		return activitySpan;
	}

	/** The OpenTelemetry span of the running activity: the current span, when tracing is on. */
	@Override
	public io.opentelemetry.api.trace.Span getOtlpActivitySpan() {
		return io.opentelemetry.api.trace.Span.current();
	}

	/**
	 * This stores the OpenTracing span only; getOtlpActivitySpan does not read it and uses
	 * OpenTelemetry's current span instead.
	 */
	@Override
	public void setActivitySpan(Span activitySpan) {
		this.activitySpan = activitySpan;
	}
}
