/*
 * Turns a shared-resource configuration map into an LDAP authentication resource and drives that
 * resource's lifecycle. create copies each LDAP setting from the map into a new
 * LDAPAuthenticationResource. It then wraps the resource in a ResourceDependencyHandler whose
 * descriptor declares dependencies on an administrator-credential resource and an SSL client
 * resource, each only when its reference name is configured. start, stop and delete fetch the
 * resource instance from the context and call its start or stop, while update rebuilds everything
 * through create. An exception from building, starting or stopping is rewrapped as an
 * LDAPAuthenticationResourceLifeCycleFault that carries the operation name and the shared resource
 * name.
 */
package com.tibco.bw.sharedresource.trinity.authn.ldap.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.bw.sharedresource.trinity.authn.ldap.LDAPAuthenticationPackage;

import java.util.Map;

/**
 * Holds no per-resource state beyond the fixed type name; every call reads what it needs from the
 * SharedResourceContext passed in, so nothing carries over between calls.
 */
public class LDAPAuthenticationResourceFactory implements SharedResourceFactory {

	// Qualified type name of the LDAP configuration model.
	private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/ldap}LDAPConfiguration";

	@Override
	public String getName() {
		return "Managed Service Factory for LDAP Resource Manager";
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The map is keyed by model feature names plus dotted keys such as .name and
		// .resourceref.<reference>.value, and the whole map is also handed to the handler's
		// descriptor.
		Map<String,?> config = sharedResourceContext.getSharedResourceConfiguration();
		try {
			// The resource is built before the handler because every descriptor shape in
			// buildHandler embeds this instance through withResource.
			LDAPAuthenticationResource ldapAuthenticationResource = buildLDAPAuthenticationResource(config);
	        ResourceDependencyHandler handler = buildHandler(config,ldapAuthenticationResource);
	        return handler;
		} catch (Exception e) {
			// Creates a localized error message and throws a fault
            LocalizedMessage message = new LocalizedMessage(LDAPAuthenticationResourceMessages.LDAP_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "create", sharedResourceContext.getSharedResourceName() });
            // Catching Exception also turns a ClassCastException from a mistyped configuration
            // value, or a ResourceException from the descriptor builders, into this fault, with
            // the underlying exception kept as its cause.
            throw new LDAPAuthenticationResourceLifeCycleFault(message, e);
		}
	}

	/**
	 * Looks up each setting under the name of the matching LDAPConfiguration feature from the
	 * package singleton and casts it to the setter's type. An absent key yields null, which goes
	 * straight to the setter, and a value of the wrong type throws ClassCastException here.
	 */
	private LDAPAuthenticationResource buildLDAPAuthenticationResource(Map<String,?> dictionary){
		LDAPAuthenticationResource ldapAuthenticationResource = new LDAPAuthenticationResource();
		ldapAuthenticationResource.setName((String) dictionary.get(".name"));
		ldapAuthenticationResource.setServerURL((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_ServerURL().getName()));
		// The plain Integer cast means a value stored as a Long or a String fails here rather than
		// being converted.
		ldapAuthenticationResource.setSearchTimeOut((Integer) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_SearchTimeOut().getName()));
		ldapAuthenticationResource.setUserAttributeUsersName((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserAttributeUsersName().getName()));

		String groupIndication = (String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserIndicatesGroups().getName());
		// This is the only setting guarded against null, so a missing value leaves the resource's
		// own initial value in place instead of overwriting it with null.
		if(groupIndication != null){
			ldapAuthenticationResource.setUserIndicatesGroups(groupIndication.toString());
		}
		
		ldapAuthenticationResource.setUserAttributeGroupsName((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserAttributeGroupsName().getName()));
		ldapAuthenticationResource.setUserSearchBaseDN((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserSearchBaseDN().getName()));
		ldapAuthenticationResource.setUserSearchScopeSubtree((Boolean) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserSearchScopeSubtree().getName()));
		ldapAuthenticationResource.setUserSearchExpression((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserSearchExpression().getName()));
		ldapAuthenticationResource.setGroupAttributeGroupsName((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupAttributeGroupsName().getName()));
		ldapAuthenticationResource.setGroupAttributeUsersName((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupAttributeUsersName().getName()));
		ldapAuthenticationResource.setGroupAttributeSubGroupsName((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupAttributeSubgroupsName().getName()));
		ldapAuthenticationResource.setGroupSearchBaseDN((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupSearchBaseDN().getName()));
		ldapAuthenticationResource.setGroupSearchExpression((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupSearchExpression().getName()));
		ldapAuthenticationResource.setGroupSearchScopeSubtree((Boolean) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupSearchScopeSubtree().getName()));
		ldapAuthenticationResource.setInitialCtxFactory((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_InitialCtxFactory().getName()));
		ldapAuthenticationResource.setSecurityAuthenication((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_SecurityAuthentication().getName()));
		ldapAuthenticationResource.setFollowReferals((Boolean) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_FollowReferals().getName()));
		ldapAuthenticationResource.setConnectionPools((Integer) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_ConnectionPools().getName()));
		ldapAuthenticationResource.setUserDNTemplate((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserDNTemplate().getName()));
		ldapAuthenticationResource.setKeyAlias((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_KeyAlias().getName()));
		ldapAuthenticationResource.setKeyPassword((String) dictionary.get(LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_KeyPassword().getName()));
		return ldapAuthenticationResource;
	}
	/**
	 * Picks one of four descriptor shapes depending on which reference names are present and
	 * non-empty: both, SSL only, identity only, or neither. All shapes share the name,
	 * configuration, type name, resource instance, business interface and the start/stop activate
	 * and deactivate methods, and they differ only in the references attached.
	 */
	private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary, LDAPAuthenticationResource ldapAuthnResource) throws ResourceException {

		//Get reference name of the administrator credential resource
		String adminCredentialType = (String) dictionary.get(".resourceref.loginAsAdministratorCredential.type");
		// Builds the same key form as .resourceref.loginAsAdministratorCredential.value by
		// concatenation.
		String identityResource = (String) dictionary.get(".resourceref.".concat("loginAsAdministratorCredential").concat(".value"));
		

		//Get reference name of SSL Client Resource model
		String sslConfigurationType = (String) dictionary.get(".resourceref.SSL_Configuration.type");
		String sslClientResource = (String) dictionary.get(".resourceref.".concat("SSL_Configuration").concat(".value"));
		
		
		
		
		//Build dependency on the identity resource
		ResourceDependencyDescriptor identityResDesc = null;
		// An empty string is treated like a missing reference, so no dependency is declared for
		// it.
		if(identityResource!= null && !identityResource.isEmpty()){
		 // The filter selects the target by its .name, so a reference value of AdminCred becomes
		 // (.name=AdminCred). MANDATORY_SINGULAR with DYNAMIC update, together with the bind and
		 // unbind names, describes a dependency on exactly one such target.
		 identityResDesc = ResourceDependencyBuilder.builder()
				.withName((String) dictionary.get(".name"))
				.withBindMethod("bindIdentityResource")
				.withUnbindMethod("unbindIdentityResource")
				.withTargetFilter(new StringBuilder("(.name=").append(identityResource).append(")").toString())
				.withInterface(ResourceReference.class)
				.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
				.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
				.build();
		}
		
		//Build dependency on the SSL client resource
		
		ResourceDependencyDescriptor sslclientResDesc = null;
		// The same empty-string rule applies to the SSL client reference.
		if(sslClientResource!= null && !sslClientResource.isEmpty()){
		 // Built like the identity dependency, but it names the SSL client resource and the
		 // bindSSLClientResource and unbindSSLClientResource callbacks.
		 sslclientResDesc = ResourceDependencyBuilder.builder()
							.withName((String) dictionary.get(".name"))
							.withBindMethod("bindSSLClientResource")
							.withUnbindMethod("unbindSSLClientResource")
							.withTargetFilter(new StringBuilder("(.name=").append(sslClientResource).append(")").toString())
							.withInterface(ResourceReference.class)
							.withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
							.withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
							.build();
		}
		
		// When both are present they go in one array, with the identity dependency listed before
		// the SSL one.
		if(identityResDesc != null && sslclientResDesc != null){
			ResourceDependencyDescriptor[] references = new ResourceDependencyDescriptor[]{identityResDesc,sslclientResDesc};
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
												.withName((String) dictionary.get(".name"))
												.withConfiguration(dictionary)
												.withType(RESOURCE_QNAME)
												.withResource(ldapAuthnResource)
												.withBusinessInterfaces(new String[]{LDAPAuthenticationResource.class.getName()})
												.withReferences(references)
												.withActivateMethod("start")
												.withDeactivateMethod("stop")
												.build();
			
			return new ResourceDependencyHandler(ref);
		}else if(identityResDesc == null && sslclientResDesc != null){
			// With a single dependency the descriptor takes it through withReference rather than
			// through an array.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
												.withName((String) dictionary.get(".name"))
												.withConfiguration(dictionary)
												.withType(RESOURCE_QNAME)
												.withResource(ldapAuthnResource)
												.withBusinessInterfaces(new String[]{LDAPAuthenticationResource.class.getName()})
												.withReference(sslclientResDesc)
												.withActivateMethod("start")
												.withDeactivateMethod("stop")
												.build();
			
			return new ResourceDependencyHandler(ref);
		}else if(identityResDesc != null && sslclientResDesc == null){
			// Every branch declares LDAPAuthenticationResource as a business interface.
			ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
												.withName((String) dictionary.get(".name"))
												.withConfiguration(dictionary)
												.withType(RESOURCE_QNAME)
												.withResource(ldapAuthnResource)
												.withBusinessInterfaces(new String[]{LDAPAuthenticationResource.class.getName()})
												.withReference(identityResDesc)
												.withActivateMethod("start")
												.withDeactivateMethod("stop")
												.build();
			
			return new ResourceDependencyHandler(ref);
		}
		
		//Build descriptor without references
		ResourceReferenceDescriptor ref = ResourceReferenceDescriptorBuilder.builder()
												.withName((String) dictionary.get(".name"))
												.withConfiguration(dictionary)
												.withType(RESOURCE_QNAME)
												.withBusinessInterface(LDAPAuthenticationResource.class.getName())
												.withActivateMethod("start")
												.withDeactivateMethod("stop")
												.withResource(ldapAuthnResource)
												.build();
		// Reached only when neither reference name is set; this descriptor names the business
		// interface through withBusinessInterface and declares no references.
		return new ResourceDependencyHandler(ref);
	}

	@Override
	public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// The cast runs before the try, so only exceptions thrown by start itself are turned into
		// a lifecycle fault.
		LDAPAuthenticationResource ldapAuthRes = (LDAPAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			// Unlike stop, start passes the whole context on to the resource.
			ldapAuthRes.start(sharedResourceContext);
		} catch (Exception e) {
			// Creates a localized error message and throws a fault
			 LocalizedMessage message = new LocalizedMessage(LDAPAuthenticationResourceMessages.LDAP_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "start", sharedResourceContext.getSharedResourceName() });
	         throw new LDAPAuthenticationResourceLifeCycleFault(message, e);
		}
	}

	@Override
	public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		LDAPAuthenticationResource ldapAuthRes = (LDAPAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			ldapAuthRes.stop();
		} catch (Exception e) {
			// Creates a localized error message and throws a fault
			LocalizedMessage message = new LocalizedMessage(LDAPAuthenticationResourceMessages.LDAP_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "stop", sharedResourceContext.getSharedResourceName() });
            throw new LDAPAuthenticationResourceLifeCycleFault(message, e);
			
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		// Re-reads the current configuration and builds a new resource and handler; the instance
		// created earlier is neither stopped nor reused here.
		return create(sharedResourceContext);
	}

	@Override
	public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
		LDAPAuthenticationResource ldapAuthRes = (LDAPAuthenticationResource) sharedResourceContext.getSharedResourceInstance();
		try {
			// Deletion performs the same stop call as stop and differs only in the operation name
			// reported in the fault message.
			ldapAuthRes.stop();
		} catch (Exception e) {
			// Creates a localized error message and throws a fault
			LocalizedMessage message = new LocalizedMessage(LDAPAuthenticationResourceMessages.LDAP_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "delete", sharedResourceContext.getSharedResourceName() });
            throw new LDAPAuthenticationResourceLifeCycleFault(message, e);
		}
	}

}
