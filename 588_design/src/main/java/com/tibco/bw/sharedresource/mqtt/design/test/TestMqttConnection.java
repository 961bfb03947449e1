/*
 * Checks whether an MQTT broker connection can be opened with the settings of a shared resource.
 * testConnection first builds the options in getMqttConnectOptions: SSL socket factory from the
 * identity trust, user name and password, clean session, keep alive, timeout, high-availability
 * server URIs and last will. It then resolves and validates broker URL and client ID, picks a
 * persistence store, connects with the Paho client, then disconnects and closes. Failures are
 * reported by appending text to the caller's StringBuilder and returning false. The named resource
 * and editing domain given to the constructor are shared by every helper.
 */
package com.tibco.bw.sharedresource.mqtt.design.test;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.sharedresource.mqtt.design.utils.EMFNameResourcesUtils;
import com.tibco.bw.sharedresource.mqtt.design.utils.ModulePropertyUtil;
import com.tibco.bw.sharedresource.mqtt.model.custom.util.MQTTStringUtils;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

public class TestMqttConnection {

	private NamedResource namedResource;
	private EditingDomain ed;
	
	/**
	 * Both arguments are required; null for either throws at once, so later methods never check
	 * these fields for null.
	 */
	public TestMqttConnection(NamedResource namedResource,EditingDomain ed) throws IllegalArgumentException{
		if(namedResource == null){
			throw new IllegalArgumentException("The NamedResource object can't be empty!");
		}else{
			this.namedResource = namedResource;
		}
		if(ed == null){
			throw new IllegalArgumentException("The EditingDomain object can't be empty!");
		}else{
			this.ed = ed;
		}
	}
	
	/**
	 * With a null errorMsg a local builder is used, so the messages are not visible to the caller.
	 * getMqttConnectOptions runs before the try, so an IllegalArgumentException from SSL setup
	 * reaches the caller instead of errorMsg.
	 */
	public boolean testConnection(StringBuilder errorMsg){
		errorMsg = (errorMsg == null ? new StringBuilder() : errorMsg);
		boolean isConnect = false;
		
		MqttConnectOptions  connOpts = getMqttConnectOptions();
		
		MqttClientPersistence persistence = null;
		MqttClient sampleClient = null;
		try{
			MQTTSharedResource mqttSharedResource = getMQTTSharedResource();
			// Broker URL and client ID may be module property references; resolveModuleProperty
			// yields the effective values.
			String serverUrl= ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getBrokerUrl(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__BROKER_URL.getName(), false);
	        String clientId = ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getClientID(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__CLIENT_ID.getName(), false);
	        
	        if((serverUrl == null) || (serverUrl.trim().length() < 1)){
	        	errorMsg.append("No Server URL found");
	        	return false;
	        }
	        if((clientId == null) || (clientId.trim().length() < 1)){
	        	errorMsg.append("No Client ID found");
	        	return false;
	        }
	        // Length is checked after trimming: a 24-character ID returns false with this message
	        // before any network call.
	        if(clientId.trim().length() > 23){
	        	errorMsg.append("The Client ID 's length can not exceed 23 characters");
	        	return false;
	        }
	        
	        // Persistence enabled with a resolved directory uses file persistence there, enabled
	        // without one uses file persistence's default location, and disabled keeps state in
	        // memory.
	        if(mqttSharedResource.isIsPersistence()){
	           if(MQTTStringUtils.IsNotNullOrEmpty(ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getPersistenceDirectory(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__PERSISTENCE_DIRECTORY.getName(), false))){
	              persistence = new MqttDefaultFilePersistence(ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getPersistenceDirectory(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__PERSISTENCE_DIRECTORY.getName(), false));
	           }else{
	              persistence = new MqttDefaultFilePersistence();   
	           }
	        }else{
	          persistence = new MemoryPersistence();
	        }
	        
	        // create an Mqtt client
	        sampleClient = new MqttClient(serverUrl, clientId,persistence);
	        // Forces a clean session for this test, replacing the value getMqttConnectOptions read
	        // from the resource.
	        connOpts.setCleanSession(true);
	        
	        System.out.println("Connecting to broker: "+serverUrl);
	        sampleClient.connect(connOpts);
	        
		}catch(MqttException mqe){
			errorMsg.append(mqe.getLocalizedMessage());
			return false;
		}catch(Exception e){
			errorMsg.append(e.getLocalizedMessage());
			return false;
		}finally{
			// Success is decided here by whether the client ended up connected, not by the try
			// block. A failed disconnect returns false from finally and still closes the client.
			if((null != sampleClient) && (sampleClient.isConnected())){
				isConnect = true;
				try {
					sampleClient.disconnect();
				} catch (MqttException e) {
					errorMsg.append(e.getLocalizedMessage());
					closeClient(sampleClient);
					return false;
				}
			}
			closeClient(sampleClient);
		}
		return isConnect;
	}
	
	/**
	 * Accepts null because failures can happen before the client is built; close errors are
	 * ignored since the client is being discarded.
	 */
	private void closeClient(MqttClient client){
		if(client != null){
			try {
				client.close();
			} catch (MqttException e) {
				// nothing more can be released here
			}
		}
	}
	
	
	/**
	 * Any failure getting the SSL context or its factory is rethrown as IllegalArgumentException
	 * carrying the original exception text.
	 */
	public SSLSocketFactory createSecuredSocketFactory(IdentityTrust identityTrust)
            throws IllegalArgumentException
    {
		try {
			SSLSocketFactory factory = identityTrust.getSSLContext().getSocketFactory();
			return factory;
		} catch (Exception e) {
			throw new IllegalArgumentException("Secured Socket Creation failed. " + e.toString());
		}
    }
	
	/**
	 * Walks the first identity set, its first group value as an IntentMap, that map's first
	 * qualifier and its first group value as an IdentityReferenceType, whose URI names the SSL
	 * client resource. An index, cast or null error on that path becomes "SSL Client Configuration
	 * cannot be empty". A failure inside SSLUtils keeps its own message, and a null URI returns
	 * null.
	 */
	private IdentityTrust getIdentityTrust() throws IllegalArgumentException{
		final IdentityTrust[] idTrust = { null };

        try{
            IdentitySet identitySet = namedResource.getIdentitySet().get(0);
            IntentMap intentMap = (IntentMap) identitySet.getGroup().get(0).getValue();
            Qualifier clientQualifier = intentMap.getQualifier().get(0);
            IdentityReferenceType idRef = (IdentityReferenceType) clientQualifier.getGroup().get(0).getValue();
            String sslClientResourceName = idRef.getURI();
            if (sslClientResourceName != null)
            {
            	try {
					idTrust[0] = SSLUtils.createIdentityTrust(namedResource,
							sslClientResourceName);
				} catch (Exception e1) {
					throw new IllegalArgumentException(e1.getLocalizedMessage());
				}
            }
        }catch(IllegalArgumentException e){
        	throw e;
        }catch(Exception e){
        	throw new IllegalArgumentException("SSL Client Configuration cannot be empty");
        }
        return idTrust[0];
	}
	
	/**
	 * The configuration is cast without a type check, so a non-MQTT configuration throws
	 * ClassCastException; null is returned only when there is no configuration.
	 */
	private MQTTSharedResource getMQTTSharedResource(){
		MQTTSharedResource mqttSharedResource = null;
		if(namedResource != null){
			EObject configuration = namedResource.getConfiguration();
			if(configuration != null){
				mqttSharedResource = (MQTTSharedResource)configuration;
			}
		}
		return mqttSharedResource;
	}
	
	
	/**
	 * Offers each reference to EMFNameResourcesUtils in order and stops at the first that reports
	 * success; it runs before user name and password are read in getMqttConnectOptions.
	 */
	private void setAuthenticationInfo(MQTTSharedResource mqttSharedResource) {
		EList<NamedResourceReference> namedResourceReferences = namedResource.getReferences();
		for (NamedResourceReference namedResourceReference : namedResourceReferences) {
			boolean isSucc = EMFNameResourcesUtils.setAuthenticationInfo(namedResource, namedResourceReference, ed,
					mqttSharedResource);
			if (isSucc) {
				break;
			}
		}
	}
	
	private String[] getServerURIs() {
		List<String> serverURIs = new ArrayList<String>();

		// Add the broker url
		MQTTSharedResource mqttSharedResource = getMQTTSharedResource();
		String primaryURI = ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getBrokerUrl(),
				mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__BROKER_URL.getName(), false);
		if (MQTTStringUtils.IsNotNullOrEmpty(primaryURI)) {
			serverURIs.add(primaryURI);
		}

		String serverURLs = ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getServerURLs(),
				mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__SERVER_UR_LS.getName(), false);
		if (MQTTStringUtils.IsNotNullOrEmpty(serverURLs)) {
			String[] listOfServerURLs = serverURLs.split(",");
			if (listOfServerURLs.length > 0) {
				for (String tmp : listOfServerURLs) {
					serverURIs.add(tmp.trim());
				}
			}

		}

		return serverURIs.toArray(new String[0]);
	}
	
	/**
	 * SSL is set up first, so an IllegalArgumentException from getIdentityTrust stops the build
	 * before any other option is read. When the identity trust is null, Paho's default socket
	 * factory stays in place.
	 */
	private MqttConnectOptions  getMqttConnectOptions() throws IllegalArgumentException{
		MQTTSharedResource mqttSharedResource = getMQTTSharedResource();
		MqttConnectOptions connOpts = new MqttConnectOptions();
        if(mqttSharedResource.isIsUsedSSL()){
        	try{
        	  IdentityTrust identityTrust = getIdentityTrust();
        	  if(null != identityTrust){
        		connOpts.setSocketFactory(createSecuredSocketFactory(identityTrust)); 
        	  }  	
        	}catch(IllegalArgumentException illegalArgumentException){
        		throw illegalArgumentException;
        	}
        }
        
        if(mqttSharedResource.isIsAuthentication()){
          setAuthenticationInfo(mqttSharedResource);
          // A password is applied only when a non-empty user name was set; an empty user name
          // leaves both unset.
          if(MQTTStringUtils.IsNotNullOrEmpty(ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getUsername(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__USERNAME.getName(), false))){
            connOpts.setUserName(ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getUsername(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__USERNAME.getName(), false));
            if(MQTTStringUtils.IsNotNullOrEmpty(ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getPassword(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__PASSWORD.getName(), true))){
            	connOpts.setPassword(ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getPassword(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__PASSWORD.getName(), true).toCharArray());
            }	
          }
        }
    
        // These overloads resolve boolean and integer properties, so module-property values
        // override the literal model values.
        connOpts.setCleanSession(ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.isIsCleanSession(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__IS_CLEAN_SESSION.getName()));
        connOpts.setKeepAliveInterval(ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getKeepAlive(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__KEEP_ALIVE.getName()));
        connOpts.setConnectionTimeout(ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getConnectionTimeout(), mqttSharedResource, MqttPackage.Literals.MQTT_SHARED_RESOURCE__CONNECTION_TIMEOUT.getName()));
    
        // With high availability on, the URI list is given to the options; in Paho a non-empty
        // list is used instead of the single URI passed to the client.
        if (mqttSharedResource.isEnableHighAvaiability()) {
			String[] serverURIs = getServerURIs();
			connOpts.setServerURIs(serverURIs);
		}

        if (mqttSharedResource.isEnableLWT()) {
			setLWTOptions(connOpts, mqttSharedResource);
		}

		return connOpts;
	}

    
    /**
     * A will is set only when both topic and message resolve to non-empty strings, always with QoS
     * 1 and the configured retain flag. The message bytes use the platform's default charset.
     */
    private void setLWTOptions(MqttConnectOptions  connOpts,  MQTTSharedResource mqttSharedResource) {
		
		String lwtTopic = ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getLwtTopic(), mqttSharedResource,
				MqttPackage.Literals.MQTT_SHARED_RESOURCE__LWT_TOPIC.getName(), false);
		
		
		int lwtQOS = 1; // fixed QoS for the will message
		String message = ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.getLwtMessage(), mqttSharedResource,
				MqttPackage.Literals.MQTT_SHARED_RESOURCE__LWT_MESSAGE.getName(), false);
		Boolean isRetained = ModulePropertyUtil.resolveModuleProperty(mqttSharedResource.isLwtIsRetained(), mqttSharedResource,
				MqttPackage.Literals.MQTT_SHARED_RESOURCE__LWT_IS_RETAINED.getName());
		
		byte[] messageBytes = null;
		
		if (MQTTStringUtils.IsNotNullOrEmpty(message)) {
			messageBytes = message.getBytes();
		}
		

		if (MQTTStringUtils.IsNotNullOrEmpty(lwtTopic) && MQTTStringUtils.IsNotNullOrEmpty(message)) {
			
			connOpts.setWill(lwtTopic, messageBytes, lwtQOS, isRetained);
		
		}
	}
    
}
