/*
 * Turns a shared resource configuration map into a DBAuthenticationResource and a
 * ResourceDependencyHandler, then drives that resource through its lifecycle. create reads the
 * name, realm and policy expiration interval into a new resource and builds a descriptor that
 * names start and stop as the activate and deactivate methods; it adds a teneo dependency only
 * when one is configured. start, stop and delete fetch the resource instance from the context and
 * call its start or stop, while update simply runs create again. Failures inside these calls are
 * rethrown as a DBAuthenticationResourceLifeCycleFault tagged with the operation name and the
 * resource name.
 */
package com.tibco.bw.sharedresource.trinity.authn.db.runtime;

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
import com.tibco.trinity.authn.db.DBAuthenticationPackage;

import java.util.Map;

/**
 * SharedResourceFactory interface implementation class for Database
 * Authentication Resource Type. This class defines methods to handle various
 * lifecycle events for Shared resource
 * 
 */
public class DBAuthenticationResourceFactory implements SharedResourceFactory {

    /** Resource Type */
    private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/db}DBConfiguration";

    /**
     * this method attempt to retrieve a meaningful name.
     * 
     * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#getName()
     */
    @Override
    public String getName() {
        final String resourceFactoryName = "Managed Service Factory for DB Resource Manager";
        return resourceFactoryName;
    }

    /**
     * 
     * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#create(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
     */
    @Override
    public ResourceDependencyHandler create(final SharedResourceContext sharedResourceContext)
            throws SharedResourceLifeCycleFault {
        // The same map feeds both builders and is also handed unchanged to the descriptor, so
        // every key read here and in buildHandler must live in it.
        final Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();

        try {
            final DBAuthenticationResource dbAuthenticationResource = buildDBAuthenticationResource(config);
            final ResourceDependencyHandler handler = buildHandler(config, dbAuthenticationResource);
            return handler;
        } catch (Exception e) {
            // Any exception from either builder ends up here, including a ClassCastException from
            // a wrongly typed configuration value; the first message argument names the operation
            // and the second names the resource.
            final LocalizedMessage message = new LocalizedMessage(
                    DBAuthenticationResourceMessages.DB_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "create",
                            sharedResourceContext.getSharedResourceName() });
            throw new DBAuthenticationResourceLifeCycleFault(message, e);

        }
    }

    /**
     * 
     * Creates instance of {@link DBAuthenticationResource} using configuration
     * property. This class provides methods to manage the lifecycle of a
     * Database Authentication service.
     * 
     * @param dictionary
     *            the shared resource configuration
     * @return the configured resource
     */
    private DBAuthenticationResource buildDBAuthenticationResource(final Map<String, ?> dictionary) {

        final DBAuthenticationResource dbAuthenticationResource = new DBAuthenticationResource();
        // ".name" is read as a String; buildHandler reads the same key to name the descriptor and
        // the teneo dependency.
        dbAuthenticationResource.setName((String) dictionary.get(".name"));
        // The key is the feature name from the generated DB authentication package. A missing
        // value leaves the field null, and start then omits the policy expiration entry from its
        // configuration; a value that is not an Integer throws ClassCastException, which create
        // wraps.
        dbAuthenticationResource.setPolicyExpirationInterval((Integer) dictionary.get(DBAuthenticationPackage.eINSTANCE
                .getDBConfiguration_PolicyExpirationInterval().getName()));
        // Same rules as the interval: null makes start skip the realm entry, and a non-String
        // value fails the cast.
        dbAuthenticationResource.setRealmName((String) dictionary.get(DBAuthenticationPackage.eINSTANCE
                .getDBConfiguration_RealmName().getName()));
        return dbAuthenticationResource;
    }

    /**
     * Builds the dependency handler for the resource, with a dependency on the
     * teneo shared resource when one is configured.
     * 
     * @param dictionary
     *            the shared resource configuration
     * @param dbAuthnResource
     *            the resource instance
     * @return the dependency handler
     * @throws ResourceException
     */
    private ResourceDependencyHandler buildHandler(final Map<String, ?> dictionary,
            final DBAuthenticationResource dbAuthnResource) throws ResourceException {

        String teneoSharedResourceType = (String) dictionary.get(".resourceref.teneoSharedResource.type");

        String teneoSharedResource = (String) dictionary.get(".resourceref.teneoSharedResource.value");

        ResourceDependencyDescriptor teneoResDesc = null;

        // Null and the empty string both mean no teneo dependency, so teneoResDesc stays null.
        if ((teneoSharedResource != null) && !teneoSharedResource.isEmpty()) {

            // The filter matches the dependency's .name against the configured value; for a value
            // of MyTeneo it becomes (.name=MyTeneo). The bind and unbind names must match the
            // public methods on DBAuthenticationResource that store and clear its teneo reference.
            // The dependency is declared mandatory, singular and dynamically updated.
            teneoResDesc = ResourceDependencyBuilder.builder()
                    .withName((String) dictionary.get(".name"))
                    .withBindMethod("bindTeneoSharedResource")
                    .withUnbindMethod("unbindTeneoSharedResource")
                    .withTargetFilter(new StringBuilder("(.name=").append(teneoSharedResource).append(")").toString())
                    .withInterface(ResourceReference.class)
                    .withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
                    .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
        }
        ResourceReferenceDescriptor ref;
        // The two descriptors differ: with a dependency, the references array is attached and no
        // business interface is set; without one, the business interface is set to the
        // DBAuthenticationResource class name.
        if (teneoResDesc != null) {
            ResourceDependencyDescriptor[] references = new ResourceDependencyDescriptor[] { teneoResDesc };
            ref = ResourceReferenceDescriptorBuilder.builder().withName((String) dictionary.get(".name"))
                    .withConfiguration(dictionary).withType(this.RESOURCE_QNAME).withResource(dbAuthnResource)
                    .withReferences(references)
                    .withActivateMethod("start").withDeactivateMethod("stop").build();
            return new ResourceDependencyHandler(ref);
        }

        else {
            ref = ResourceReferenceDescriptorBuilder.builder().withName((String) dictionary.get(".name"))
                    .withConfiguration(dictionary).withType(this.RESOURCE_QNAME)
                    .withBusinessInterface(DBAuthenticationResource.class.getName())
                    .withActivateMethod("start").withDeactivateMethod("stop").withResource(dbAuthnResource).build();
            return new ResourceDependencyHandler(ref);
        }

    }

    /**
     * This method invokes start method of Database authentication resource
     * runtime implementation class.
     * 
     * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#start(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
     */
    @Override
    public void start(final SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        // The cast sits outside the try block, so an instance of another type throws
        // ClassCastException directly rather than a lifecycle fault; a null instance instead fails
        // at the call below and is wrapped.
        final DBAuthenticationResource dbAuthRes = (DBAuthenticationResource) sharedResourceContext
                .getSharedResourceInstance();
        try {
            // Resource start fills its configuration map, then looks up and registers two OSGi
            // services; any failure there, such as a null bundle context, is wrapped with the
            // label start.
            dbAuthRes.start(sharedResourceContext);
        } catch (Exception e) {
            final LocalizedMessage message = new LocalizedMessage(
                    DBAuthenticationResourceMessages.DB_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "start",
                            sharedResourceContext.getSharedResourceName() });
            throw new DBAuthenticationResourceLifeCycleFault(message, e);
        }
    }

    /**
     * This method invokes stop method of Database authentication resource
     * runtime implementation class.
     * 
     * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#stop(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
     */
    @Override
    public void stop(final SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        final DBAuthenticationResource dbAuthRes = (DBAuthenticationResource) sharedResourceContext
                .getSharedResourceInstance();
        try {
            // Resource stop clears its configuration, logs out of any login context (logging
            // logout failures instead of throwing them) and unregisters every service it
            // registered.
            dbAuthRes.stop();
        } catch (Exception e) {
            final LocalizedMessage message = new LocalizedMessage(
                    DBAuthenticationResourceMessages.DB_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "stop",
                            sharedResourceContext.getSharedResourceName() });
            throw new DBAuthenticationResourceLifeCycleFault(message, e);
        }
    }

    /**
     * This method recreates the resource by invoking create.
     * 
     * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#update(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
     */
    @Override
    public ResourceDependencyHandler update(final SharedResourceContext sharedResourceContext)
            throws SharedResourceLifeCycleFault {
        // Builds a new resource and handler from the current configuration; nothing here stops the
        // old instance or unregisters its services.
        return create(sharedResourceContext);
    }

    /**
     * This method invokes stop method of Database authentication resource
     * runtime implementation class.
     * 
     * @see com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory#delete(com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext)
     */
    @Override
    public void delete(final SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        final DBAuthenticationResource dbAuthRes = (DBAuthenticationResource) sharedResourceContext
                .getSharedResourceInstance();
        try {
            // Delete runs the same teardown as stop; only the operation label in the fault message
            // differs.
            dbAuthRes.stop();
        } catch (Exception e) {
            final LocalizedMessage message = new LocalizedMessage(
                    DBAuthenticationResourceMessages.DB_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "delete",
                            sharedResourceContext.getSharedResourceName() });
            throw new DBAuthenticationResourceLifeCycleFault(message, e);
        }
    }

}
