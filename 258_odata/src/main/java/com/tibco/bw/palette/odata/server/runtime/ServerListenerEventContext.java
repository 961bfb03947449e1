/*
 * Carries one OData request from the listener to the reply activity: the parsed URI, service
 * metadata, operation kind and entity type, plus an empty result collection that
 * ServerResponseActivity fills. A one-shot latch lets a thread block in waitForResponse until
 * release is called.
 */
package com.tibco.bw.palette.odata.server.runtime;

import com.tibco.bw.runtime.EventContext;

import java.util.concurrent.CountDownLatch;

import org.apache.olingo.commons.api.data.EntityCollection;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.server.api.ServiceMetadata;
import org.apache.olingo.server.api.uri.UriInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerListenerEventContext<N> extends EventContext<N> {
	
	private static final long serialVersionUID = -9170785346497472827L;

	/**
	 * Count one, so the first release frees every waiter and later calls to waitForResponse return
	 * at once. Being transient, the field is not restored on deserialization and would then be
	 * null.
	 */
	private transient CountDownLatch semaphore = new CountDownLatch(1);
	private final transient Logger logger = LoggerFactory.getLogger(getClass());
	
	private final EntityCollection resultCollection;
	private final UriInfo uriInfo;
	private final  ServiceMetadata serviceMetadata;
	private final ServerOperationRequest operationRequest;
	private final EdmEntityType entityType;

	public UriInfo getUriInfo() {
		return uriInfo;
	}

	public ServerListenerEventContext(UriInfo uriInfo, ServiceMetadata serviceMetadata, ServerOperationRequest operationRequest,
			EdmEntityType entityType) {
		// A new collection is made for each context, so results from different requests never
		// share a list.
		this.resultCollection = new EntityCollection();
		this.uriInfo = uriInfo;
		this.serviceMetadata = serviceMetadata;
		this.operationRequest = operationRequest;
		this.entityType = entityType;
	}

	public EntityCollection getResultCollection() {
		return resultCollection;
	}
	
	public ServiceMetadata getServiceMetadata() {
		return serviceMetadata;
	}
	
	public ServerOperationRequest getOperationRequest() {
		return operationRequest;
	}
	
	public EdmEntityType getEntityType() {
		return entityType;
	}

	/**
	 * Interruption is only logged at debug level. The method then returns as if released, with the
	 * result collection possibly unfilled, and the interrupt flag set again for the caller.
	 */
	public  void waitForResponse() {
		try {
			semaphore.await();
		} catch (InterruptedException e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Error occurred in EventContext wait  ", e);
			}
			Thread.currentThread().interrupt();
		}
	}

	public  void release() {
		// The null check covers a context whose transient latch was not restored after
		// deserialization; extra calls after the first change nothing.
		if(this.semaphore != null){
			this.semaphore.countDown();
		}
	}
	
	
	
}
