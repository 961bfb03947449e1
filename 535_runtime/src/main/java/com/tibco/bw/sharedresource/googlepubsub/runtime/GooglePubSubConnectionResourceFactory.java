/*
 * Drives a Google Pub/Sub connection shared resource through its lifecycle hooks, each of which
 * writes a debug message only when the context's logger has debug enabled. Create wraps a new
 * GooglePubSubConnectionResource, built from the context's configuration map, in a reference
 * descriptor and returns it inside a ResourceDependencyHandler. Update just runs create again with
 * its context. Stop takes the context's shared instance and shuts down the publishers and
 * subscriber stub cached by its connection factory, turning any failure into a lifecycle fault.
 * Delete and start only log.
 */
package com.tibco.bw.sharedresource.googlepubsub.runtime;

import com.google.cloud.pubsub.v1.Publisher;
import com.google.cloud.pubsub.v1.stub.SubscriberStub;
import com.google.pubsub.v1.ProjectTopicName;
import com.tibco.bw.sharedresource.googlepubsub.model.helper.GooglePubSubConstants;
import com.tibco.bw.sharedresource.googlepubsub.runtime.utils.GooglePubSubSRLogUtil;
import com.tibco.bw.sharedresource.googlepubsub.runtime.utils.SharedResourceExceptionUtil;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GooglePubSubConnectionResourceFactory extends BaseSharedResourceFactory {

    /**
     * Overwritten with the current context's logger each time a reference is built.
     */
    private SharedResourceLogger srLogger;

    @Override
    protected String getCustomizeName() {
        return "ManagedServiceFactory for Google PubSub ResourceManager";

    }

    @Override
    protected ResourceDependencyHandler customizeCreate(SharedResourceContext context) throws SharedResourceLifeCycleFault, ResourceException {
        ResourceReferenceDescriptor reference = null;
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            GooglePubSubSRLogUtil.attemptToDebugLog(context.getSharedResourceLogger(), RuntimeMessageBundle.DEBUG_CREATE_SHAREDRESOURCE, GooglePubSubConstants.GOOGLEPUBSUBCONNECTION_QNAME.toString());
        }
        try {
            // A ResourceException from building the descriptor reaches the caller unchanged,
            // because the catch below only rethrows it.
            reference = buildResourceReference(context);
            final ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
            return handler;
        } catch (ResourceException e) {
            throw e;
        }
    }

    /**
     *
     * This method is used to build ResourceReferenceDescriptor.
     */
    private ResourceReferenceDescriptor buildResourceReference(SharedResourceContext context) throws ResourceException {
        srLogger = context.getSharedResourceLogger();

        if (srLogger.isDebugEnabled()) {
            GooglePubSubSRLogUtil.attemptToDebugLog(srLogger, RuntimeMessageBundle.DEBUG_DESC_REF_SHAREDRESOURCE, GooglePubSubConstants.GOOGLEPUBSUBCONNECTION_QNAME.toString());
        }
        // The same map feeds the resource's constructor and is attached to the descriptor as its
        // configuration.
        final Map<String, ?> properties = context.getSharedResourceConfiguration();

        //Instantiation of GooglePubSubConnectionResource
        GooglePubSubConnectionResource resource = new GooglePubSubConnectionResource(properties,context);

        // The descriptor's name is the ".name" entry cast to String, its type is the connection
        // QName as a string, and its business interface is the resource class name.
        ResourceReferenceDescriptorBuilder builder = ResourceReferenceDescriptorBuilder.builder().withName((String) properties.get(".name")).withType(GooglePubSubConstants.GOOGLEPUBSUBCONNECTION_QNAME.toString()).withResource(resource).withConfiguration(properties).withBusinessInterface(
                GooglePubSubConnectionResource.class.getName());

        ResourceReferenceDescriptor reference = builder.build();
        return reference;
    }

    @Override
    protected void customizeDelete(SharedResourceContext context) {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            GooglePubSubSRLogUtil.attemptToDebugLog(context.getSharedResourceLogger(), RuntimeMessageBundle.DEBUG_DELETE_SHAREDRESOURCE, GooglePubSubConstants.GOOGLEPUBSUBCONNECTION_QNAME.toString());
        }

    }

    @Override
    protected void customizeStart(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            GooglePubSubSRLogUtil.attemptToDebugLog(context.getSharedResourceLogger(), RuntimeMessageBundle.DEBUG_START_SHAREDRESOURCE, GooglePubSubConstants.GOOGLEPUBSUBCONNECTION_QNAME.toString());
        }
    }

    @Override
    protected void customizeStop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            GooglePubSubSRLogUtil.attemptToDebugLog(context.getSharedResourceLogger(), RuntimeMessageBundle.DEBUG_STOP_SHAREDRESOURCE, GooglePubSubConstants.GOOGLEPUBSUBCONNECTION_QNAME.toString());
        }

        // A shared instance of another type fails this cast outside the try, so it is not turned
        // into a lifecycle fault. A null one passes the cast, fails on the first call inside the
        // try, and becomes a fault.
        GooglePubSubConnectionResource googlePubSubSR = (GooglePubSubConnectionResource) context.getSharedResourceInstance();

        try {

            // The factory returns its own cached map, so this loop reaches each publisher created
            // for a topic. Entries are shut down but not removed.
            HashMap<ProjectTopicName, Publisher> publisherMap = googlePubSubSR.getGooglePubSubConnectionFactory().getPublisherMap();
            if (publisherMap != null) {
                Set<ProjectTopicName> publisherset = publisherMap.keySet();
                for (ProjectTopicName topic : publisherset) {
                    // Entries whose value is null are skipped. An exception from one publisher
                    // skips the remaining publishers and the subscriber.
                    if(publisherMap.get(topic)!=null)
                    publisherMap.get(topic).shutdown();
                }
            }
            
            // The stub exists only if a subscriber was requested earlier. shutdownNow is used
            // here, while publishers get shutdown.
            SubscriberStub subscriber = googlePubSubSR.getGooglePubSubConnectionFactory().getSubscriber();
            if(subscriber != null)
                subscriber.shutdownNow();
        }
        catch (Exception e) {
            // Every exception from either shutdown step is reported under the single stop-error
            // message.
            SharedResourceExceptionUtil.throwGooglePubSubSharedResourceLifeCycleFault(RuntimeMessageBundle.ERROR_STOP_SHAREDRESOURCE, e);
        }
    }

    @Override
    protected ResourceDependencyHandler customizeUpdate(SharedResourceContext context) throws SharedResourceLifeCycleFault {
        if (context.getSharedResourceLogger().isDebugEnabled()) {
            GooglePubSubSRLogUtil.attemptToDebugLog(context.getSharedResourceLogger(), RuntimeMessageBundle.DEBUG_UPDATE_SHAREDRESOURCE, GooglePubSubConstants.GOOGLEPUBSUBCONNECTION_QNAME.toString());
        }
        // Builds a fresh resource and handler from the updated context. Nothing here stops the
        // previous instance.
        return create(context);

    }
}
