/*
 * Obtains a connection from the MongoDB shared resource and exposes it to the process as a string
 * key instead of as data. run wraps the connection in an accessor and tags it with a key made of
 * the accessor class name and a random UUID. The key becomes the MongoDBConnectionAccessor output
 * field. The accessor travels beside the output in the resource list of the serializable document
 * passed to the notifier. Driver, network and other errors are turned into faults and delivered
 * through the same notifier.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.tibco.bw.palette.mongodb.model.mongodb.GetMongoDBConnection;
import com.tibco.bw.palette.mongodb.runtime.fault.MongoDBPluginException;
import com.tibco.bw.palette.mongodb.runtime.fault.NetWorkException;
import com.tibco.bw.palette.mongodb.runtime.javaobject.MongoDBConnectionAccessor;
import com.tibco.bw.palette.mongodb.runtime.resources.DBSerializableXMLDocument;
import com.tibco.bw.palette.mongodb.runtime.resources.JavaSerializableActivityResourceImpl;
import com.tibco.bw.palette.mongodb.runtime.resources.MongoDBConnectionAccessorImpl;
import com.tibco.bw.palette.mongodb.runtime.resources.MongoDBDataPojo;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResource;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GetMongoDBConnectionAsynchronousActivity<N> extends MongoDBAbtractActivity<N> {

	/**
	 * Injected connection resource; run also uses it directly to obtain the connection.
	 */
	@Property(name = "MongoDBConnection")
	public MongoDBConnectionResource sharedResource;

	@Override
	protected MongoDBConnectionResource getMongoDBConnectionSharedResource() {
		return sharedResource;
	}

	@Property
	public GetMongoDBConnection activityConfig;
	/**
	 * Each invocation gets its own executor holding that call's input, context and notifier.
	 */
	@Override
	protected Runnable getExecutor(N input,
			ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		GetMongoDBConnectionActivityExecutor<N> executor = new GetMongoDBConnectionActivityExecutor<N>(
				notifier, input, processContext);
		return executor;
	}

	@Override
	protected String getRootElementName() {

		// Root element name the base class uses when building this activity's output.
		return "DalriRelResult";
	}
	class GetMongoDBConnectionActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;

		public GetMongoDBConnectionActivityExecutor(
				AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext) {

			this.notifier = notifier;
			inputData = input;
			this.processContext = processContext;
		}

		@Override
		public void run() {
			try {
				if (activityLogger.isInfoEnabled()) {
					activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE,
							"Starting Get the Connection.....");
				}
		
				// The accessor holds both the live connection and the resource that produced it; a
				// failure inside getConnection lands in the catch blocks below.
				MongoDBConnectionAccessor accessor = new MongoDBConnectionAccessorImpl(
						sharedResource.getConnection(),sharedResource);
				// No separator is added, so the key is
				// "com.tibco.bw.palette.mongodb.runtime.resources.MongoDBConnectionAccessorImpl"
				// followed directly by the 36-character UUID text, different on every call.
				String resourceKey = accessor.getClass().getName()
						+ UUID.randomUUID().toString();
				// Pairs the generated key with the accessor object it names.
				JavaSerializableActivityResourceImpl serializableWrapper = new JavaSerializableActivityResourceImpl();
				serializableWrapper.setResourceKey(resourceKey);
				serializableWrapper.setResource(accessor);
				List<MongoDBDataPojo> list = new ArrayList<MongoDBDataPojo>();
				// The output field holds only the key string; the connection object itself is not
				// put into the XML output.
				MongoDBDataPojo con = new MongoDBDataPojo("MongoDBConnectionAccessor", "string", resourceKey);
				list.add(con);
				N output = evalOutput(inputData, processContext.getXMLProcessingContext(), list);

				if (activityLogger.isInfoEnabled()) {
					activityLogger.info(RuntimeMessageBundle.INFO_MESSAGE,
							"Got the Connection, the output data is -> " + resourceKey);
				}

				List<JavaSerializableActivityResourceImpl> resourceList = new ArrayList<JavaSerializableActivityResourceImpl>();
				resourceList.add(serializableWrapper);

				// Unlike activities that return only data, this passes a one-element resource list
				// so the accessor accompanies the output document.
				DBSerializableXMLDocument<N> wrapper = new DBSerializableXMLDocument<N>(processContext.getXMLProcessingContext(), 
						output, resourceList);
				notifier.setReady(wrapper);

			} catch (MongoSocketException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_NET_WORK);
				}
				notifier.setReady(new NetWorkException(activityContext, 500007,
						RuntimeMessageBundle.ERROR_OCCURED_NET_WORK
								.format()));

			} catch (MongoException e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage());
				}
				notifier.setReady(new com.tibco.bw.palette.mongodb.runtime.fault.MongoException(activityContext, 500003,
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD
								.format(e.getMessage())));

			} catch (Exception e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage());
				}
				notifier.setReady(new MongoDBPluginException(activityContext,
						500003,
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD
								.format(e.getMessage())));

			}
		}
	}

}
