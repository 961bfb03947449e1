/*
 * Builds and caches Google Pub/Sub clients for one connection: one Publisher per project and topic
 * pair, plus a single SubscriberStub. Credentials come from a service account JSON file, looked up
 * first as a module class-loader resource and then as a file-system path. They are stored in a
 * static field that every instance shares. When PUBSUB_EMULATOR_HOST is set, clients talk plain
 * text to that host with no credentials, and a failed credential load is tolerated. Both getters
 * are synchronized on the instance, and on failure they print a stack trace and return null
 * instead of throwing.
 */
package com.tibco.bw.sharedresource.googlepubsub.runtime.connection;

import com.google.api.gax.core.CredentialsProvider;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.InstantiatingGrpcChannelProvider;
import com.google.auth.oauth2.ServiceAccountCredentials;
import com.google.cloud.pubsub.v1.Publisher;
import com.google.cloud.pubsub.v1.stub.GrpcSubscriberStub;
import com.google.cloud.pubsub.v1.stub.PublisherStubSettings;
import com.google.cloud.pubsub.v1.stub.SubscriberStub;
import com.google.cloud.pubsub.v1.stub.SubscriberStubSettings;
import com.google.pubsub.v1.ProjectTopicName;
import com.tibco.bw.sharedresource.googlepubsub.runtime.model.GooglePubSubBasicConfiguration;
import com.tibco.bw.sharedresource.googlepubsub.runtime.model.GooglePubSubConfiguration;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public class GooglePubSubConnectionFactory {

	
	private GooglePubSubConfiguration googlePubSubConfig;
	/**
	 * Holds the publisher from the latest call, whether it was newly built or taken from the
	 * cache.
	 */
	private Publisher publisher;
	private SubscriberStub subscriber;
	/**
	 * Static, so a load in any factory instance replaces it for all of them. credentialsProvider
	 * reads whatever value it holds when a client is built.
	 */
	private static ServiceAccountCredentials creds = null;
	private SharedResourceContext context;
	/**
	 * Keyed by project/topic name and read by the resource factory at stop time to shut each
	 * publisher down.
	 */
	private HashMap<ProjectTopicName,Publisher> sharedPublisherMap = new HashMap<ProjectTopicName,Publisher>();	

	public GooglePubSubConnectionFactory(GooglePubSubConfiguration googlePubSubConfig,SharedResourceContext context) {
		this.googlePubSubConfig = googlePubSubConfig;
		this.context = context;
	}
	
	public GooglePubSubBasicConfiguration getGooglePubSubBasicConfiguration() {
    	return googlePubSubConfig.getBasicConfiguration();
    }
	
	public static ServiceAccountCredentials getServiceAccountCredentials() {
    	return creds;
    }
	
	
	public HashMap<ProjectTopicName,Publisher> getPublisherMap() {
		if(sharedPublisherMap != null)
		return this.sharedPublisherMap;
		return null;
	}
	
	public SubscriberStub getSubscriber()
	{
		if(this.subscriber != null)
			return this.subscriber;
		return null;
	}
	/**<b>getGooglePublisher:</b> Returns a GoogleCloudPubSub Publisher object for the given project and topic.<br>
	 * A publisher is created with the configured service account credentials and cached per topic;
	 * later calls for the same topic return the cached publisher.
	 *
	 * return com.google.cloud.pubsub.v1.Publisher, or null if it could not be created
	 */
	public synchronized Publisher getGooglePublisher(String projectID, String topicID) {
		// Stays null when either id is null, and that null is then the key looked up, cached and
		// passed to the builder.
		ProjectTopicName topicName = null;
        String serviceAccountFilePath=null;
		GooglePubSubBasicConfiguration googlePubSubBasicConfig = googlePubSubConfig.getBasicConfiguration();
        if (null != googlePubSubBasicConfig) {
        	if (null != topicID && null != projectID) {        		
        		topicName = ProjectTopicName.of(projectID, topicID);
        	}
        	// Cache miss: load credentials, then build. For example, the first call for ("p","t")
        	// builds and stores a publisher, and a second call for ("p","t") takes the else branch
        	// and returns the stored one.
        	if(sharedPublisherMap == null || !sharedPublisherMap.containsKey(topicName)){
            serviceAccountFilePath = googlePubSubBasicConfig.getServiceAccountJSONFilePath();
            URL resource = context.getModuleClassLoader().getResource(serviceAccountFilePath);
        	// The stream is opened from the class-loader resource if one was found, otherwise from
        	// the raw path. try-with-resources closes it in both cases.
        	try (InputStream input = resource != null ? resource.openStream() : new FileInputStream(serviceAccountFilePath)) {
        		creds = ServiceAccountCredentials.fromStream(input);
			} catch (Exception e) {
				// A failed load is printed and no publisher is built, unless the emulator, which
				// takes no credentials, is in use.
				e.printStackTrace();
				// Without the emulator, a failed load returns null before any publisher is built
				// or cached, so a later call retries.
				if (emulatorHost() == null) {
					return null;
				}
			}
        	try {
    			Publisher.Builder builder = Publisher.newBuilder(topicName).setCredentialsProvider(credentialsProvider());
    			// Only with the emulator is the channel replaced. Otherwise the builder keeps its
    			// default transport.
    			if (emulatorHost() != null) {
    				builder.setChannelProvider(channelProvider(PublisherStubSettings.defaultGrpcTransportProviderBuilder()));
    			}
    			publisher = builder.build();
    			if(publisher != null)
    			{
    				// The method already holds this lock, so this block re-enters the same
    				// monitor.
    				synchronized (this) {
    					sharedPublisherMap.put(topicName, publisher);
					}
    			}
    			else
    			{
    				System.out.println("Publisher is null");
    				return null;
    			}
    			
    		} catch (IOException | RuntimeException e) {
    			e.printStackTrace();
    			return null;
    		}
        	}
        	else {
        		publisher = sharedPublisherMap.get(topicName);
        	}
        }
        
		return publisher;
	}
	
	public synchronized SubscriberStub getGoogleSubscriber() {
		SubscriberStubSettings subscriberStubSettings = null;
		// The stub is built once. A failed attempt leaves it null, so the next call tries again.
		if(subscriber == null)
		{
			try {

				// Reloads the credentials file on every build attempt and replaces the shared
				// static value.
				creds = getServiceAccountCredentialForSubscriber();
				if (creds == null && emulatorHost() == null) {
					return null;
				}
				 subscriberStubSettings = SubscriberStubSettings.newBuilder()
						 .setTransportChannelProvider(channelProvider(
			                        SubscriberStubSettings.defaultGrpcTransportProviderBuilder()
			                            .setMaxInboundMessageSize(20 * 1024 * 1024))) // 20MB
			                    .setCredentialsProvider(credentialsProvider())
			                    .build();
			      subscriber = GrpcSubscriberStub.create(subscriberStubSettings);
					
				
			} catch ( Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}
		return subscriber;
	}
	
	/**
	 * The Pub/Sub emulator's host:port, from the PUBSUB_EMULATOR_HOST system property or environment
	 * variable, as Google's emulator names it; null for the service itself.
	 */
	private static String emulatorHost() {
		// A system property wins over the environment variable, which only serves as the default.
		return System.getProperty("PUBSUB_EMULATOR_HOST", System.getenv("PUBSUB_EMULATOR_HOST"));
	}

	/** The service's channel, or a plain-text one to the emulator. */
	private static InstantiatingGrpcChannelProvider channelProvider(InstantiatingGrpcChannelProvider.Builder builder) {
		if (emulatorHost() != null) {
			// The emulator host replaces the service endpoint, and usePlaintext turns off TLS for
			// the channel.
			builder.setEndpoint(emulatorHost()).setChannelConfigurator(channel -> channel.usePlaintext());
		}
		return builder.build();
	}

	/** The service account's credentials; the emulator takes none. */
	private static CredentialsProvider credentialsProvider() {
		// Checked at call time, so the emulator setting decides per client. The fixed provider
		// wraps the current static creds.
		return emulatorHost() != null ? NoCredentialsProvider.create() : FixedCredentialsProvider.create(creds);
	}

	/**
	 * Reads the same JSON file as the publisher path and overwrites the shared creds. On failure
	 * it returns null.
	 */
	public ServiceAccountCredentials getServiceAccountCredentialForSubscriber() {
		String serviceAccountFilePath=null;
		GooglePubSubBasicConfiguration googlePubSubBasicConfig = googlePubSubConfig.getBasicConfiguration();
        if (null != googlePubSubBasicConfig) {
				serviceAccountFilePath = googlePubSubBasicConfig.getServiceAccountJSONFilePath();
				// Same lookup order as the publisher path: class-loader resource first, then
				// file-system path.
				URL resource = context.getModuleClassLoader().getResource(serviceAccountFilePath);
				try (InputStream input = resource != null ? resource.openStream() : new FileInputStream(serviceAccountFilePath)) {
					creds = ServiceAccountCredentials.fromStream(input);
				} catch (Exception e) {
					e.printStackTrace();
					// On failure the static creds keep their previous value, but null is returned.
					return null;
				}	        		
        	}
		return creds;
	}
}
