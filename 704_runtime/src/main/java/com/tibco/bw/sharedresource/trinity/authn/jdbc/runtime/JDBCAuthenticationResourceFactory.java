/*
 * Shared-resource factory that turns a configuration map into a JDBCAuthenticationResource plus a
 * dependency handler, then drives that resource's lifecycle. create reads ".name" and the JDBC
 * resource reference, builds the resource and wraps it in a descriptor whose activate and
 * deactivate methods are start and stop. update simply repeats create. start, stop and delete
 * fetch the instance from the context and delegate to it, with delete behaving like stop. Each
 * failure inside those delegations is wrapped in JDBCAuthenticationResourceLifeCycleFault, naming
 * the operation and the shared resource.
 */
package com.tibco.bw.sharedresource.trinity.authn.jdbc.runtime;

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

import java.util.Map;

public class JDBCAuthenticationResourceFactory implements SharedResourceFactory {

    /**
     * Qualified name in {namespace}localName form, used as the descriptor type in both handler
     * variants.
     */
    private String RESOURCE_QNAME = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/auth/jdbc}JDBCConfiguration";

    @Override
    public String getName() {
        return "Managed Service Factory for JDBC Resource Manager";
    }

    @Override
    public ResourceDependencyHandler create(SharedResourceContext sharedResourceContext)
            throws SharedResourceLifeCycleFault {

        // Any exception while building, including a ClassCastException from a non-String value, is
        // reported as a "create" fault.
        Map<String, ?> config = sharedResourceContext.getSharedResourceConfiguration();
        try {
            JDBCAuthenticationResource jdbcAuthenticationResource = buildJDBCAuthenticationResource(config);
            ResourceDependencyHandler handler = buildHandler(config, jdbcAuthenticationResource);
            return handler;
        } catch (Exception e) {
            // The two message arguments, the operation name and the shared resource name, fill
            // JDBC_AUTH_SR_LIFECYCLE_ERROR_FORMAT; start, stop and delete follow the same pattern.
            LocalizedMessage message = new LocalizedMessage(
                    JDBCAuthenticationResourceMessages.JDBC_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "create",
                            sharedResourceContext.getSharedResourceName() });
            throw new JDBCAuthenticationResourceLifeCycleFault(message, e);
        }

    }

    /**
     * Copies ".name" and the name of the JDBC resource that holds the realm's users.
     * policyExpirationInterval stays null here, so start adds no key for it to the provider configuration.
     */
    private JDBCAuthenticationResource buildJDBCAuthenticationResource(Map<String, ?> dictionary) {

        JDBCAuthenticationResource jdbcAuthenticationResource = new JDBCAuthenticationResource();
        jdbcAuthenticationResource.setName((String) dictionary.get(".name"));
        jdbcAuthenticationResource.setJdbcResource((String) dictionary.get(".resourceref.jdbcResource.value"));
        return jdbcAuthenticationResource;

    }

    /**
     * Produces one of two descriptor shapes. With a non-empty JDBC reference, the resource gets a
     * mandatory, dynamically updated dependency; otherwise it has none.
     */
    private ResourceDependencyHandler buildHandler(Map<String, ?> dictionary,
            JDBCAuthenticationResource jdbcAuthnResource) throws ResourceException {

        String s = (String) dictionary.get(".resourceref.jdbcResource.type");
        String jdbcSharedResource = (String) dictionary.get(".resourceref.jdbcResource.value");

        ResourceDependencyDescriptor jdbcResDesc = null;

        // A null or empty reference skips the dependency, so the resource can start with no JDBC
        // shared resource bound. For a reference value "UsersDB", the target filter becomes
        // "(.name=UsersDB)", matching the shared resource registered under that name.
        if (jdbcSharedResource != null && !jdbcSharedResource.isEmpty()) {
            // dependency

            jdbcResDesc = ResourceDependencyBuilder.builder().withName((String) dictionary.get(".name"))
                    .withBindMethod("bindJdbcSharedResource").withUnbindMethod("unbindJdbcSharedResource")
                    .withTargetFilter(new StringBuilder("(.name=").append(jdbcSharedResource).append(")").toString())
                    .withInterface(ResourceReference.class)
                    .withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
                    .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
        }
        ResourceReferenceDescriptor ref = null;
        // This branch lists the business interface as an array and attaches the dependency. The
        // else branch uses the single-interface builder call and attaches no reference.
        if (jdbcResDesc != null) {

            ref = ResourceReferenceDescriptorBuilder.builder().withName((String) dictionary.get(".name"))
                    .withConfiguration(dictionary).withType(RESOURCE_QNAME).withResource(jdbcAuthnResource)
                    .withBusinessInterfaces(new String[] { JDBCAuthenticationResource.class.getName() })
                    .withReference(jdbcResDesc).withActivateMethod("start").withDeactivateMethod("stop").build();
            return new ResourceDependencyHandler(ref);
        } else {

            ref = ResourceReferenceDescriptorBuilder.builder().withName((String) dictionary.get(".name"))
                    .withConfiguration(dictionary).withType(RESOURCE_QNAME)
                    .withBusinessInterface(JDBCAuthenticationResource.class.getName()).withActivateMethod("start")
                    .withDeactivateMethod("stop").withResource(jdbcAuthnResource).build();
            return new ResourceDependencyHandler(ref);
        }

    }

    @Override
    public void start(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        // The cast sits outside the try, so an instance of the wrong type surfaces as an unwrapped
        // ClassCastException rather than a lifecycle fault.
        JDBCAuthenticationResource jdbcAuthRes = (JDBCAuthenticationResource) sharedResourceContext
                .getSharedResourceInstance();
        try {
            jdbcAuthRes.start(sharedResourceContext);
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(
                    JDBCAuthenticationResourceMessages.JDBC_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "start",
                            sharedResourceContext.getSharedResourceName() });
            throw new JDBCAuthenticationResourceLifeCycleFault(message, e);
        }
    }

    @Override
    public void stop(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        JDBCAuthenticationResource jdbcAuthRes = (JDBCAuthenticationResource) sharedResourceContext
                .getSharedResourceInstance();
        try {
            jdbcAuthRes.stop();
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(
                    JDBCAuthenticationResourceMessages.JDBC_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "stop",
                            sharedResourceContext.getSharedResourceName() });
            throw new JDBCAuthenticationResourceLifeCycleFault(message, e);
        }
    }

    /**
     * Returns a fresh resource and handler built from the current configuration; this method does
     * not stop the previous instance.
     */
    @Override
    public ResourceDependencyHandler update(SharedResourceContext sharedResourceContext)
            throws SharedResourceLifeCycleFault {
        return create(sharedResourceContext);
    }

    /**
     * Deleting does the same work as stop: it clears the configuration, logs out and unregisters
     * the OSGi services.
     */
    @Override
    public void delete(SharedResourceContext sharedResourceContext) throws SharedResourceLifeCycleFault {
        JDBCAuthenticationResource ldapAuthRes = (JDBCAuthenticationResource) sharedResourceContext
                .getSharedResourceInstance();
        try {
            ldapAuthRes.stop();
        } catch (Exception e) {
            LocalizedMessage message = new LocalizedMessage(
                    JDBCAuthenticationResourceMessages.JDBC_AUTH_SR_LIFECYCLE_ERROR_FORMAT, new String[] { "delete",
                            sharedResourceContext.getSharedResourceName() });
            throw new JDBCAuthenticationResourceLifeCycleFault(message, e);
        }
    }

}
