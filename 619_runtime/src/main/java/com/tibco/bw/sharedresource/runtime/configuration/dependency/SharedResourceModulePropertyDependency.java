/*
 * Builds the configuration map that is injected into a shared resource and works out whether that
 * map is ready to use. The raw configuration dictionary comes from the constructor or
 * updateRawConfig. If it names module property references under MP_REFS_LIST_KEY, either at the
 * top level or in maps held in top-level lists, the class opens an OSGi ServiceTracker. That
 * tracker follows the ApplicationProperties service matching this module and deployment. The
 * tracker callbacks flatten the delivered properties into mpConfiguration, and getObject
 * substitutes those values into a map built from the raw configuration. The dependency is
 * satisfied when a raw configuration exists and either it has no references or property values
 * have arrived.
 */
package com.tibco.bw.sharedresource.runtime.configuration.dependency;

import com.tibco.bw.dependencyframework.AbstractDependency;
import com.tibco.bw.dependencyframework.DependencyState;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.Utils;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationException;
import com.tibco.bw.sharedresource.runtime.configuration.ConfigurationMessageBundle;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceModulePropertyTracker;
import com.tibco.bw.sharedresource.runtime.exception.ModulePropertyNotFoundException;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;

import java.util.Collection;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Filter;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as its own ServiceTrackerCustomizer, so every tracker callback lands on this instance and
 * updates its state.
 */
public class SharedResourceModulePropertyDependency extends AbstractDependency<Map<String, ?>> implements
        ServiceTrackerCustomizer<ApplicationProperties, ApplicationProperties> {

    /**
     * Config key whose value is a String[] of config keys; the value stored at each of those keys
     * is the name of a module property to substitute.
     */
    public static final String MP_REFS_LIST_KEY = ".mprefs";
    /**
     * Prepended to a referencing config key to form the key that holds the expected type name,
     * which coerceValue uses.
     */
    private static final String TYPE_KEY_PREFIX = ".type.";

    protected final Logger logger = LoggerFactory.getLogger(getClass());
    private final SharedResourceModulePropertyTracker tracker;

    /**
     * Replaced by updateRawConfig; when null, isSatisfied reports false.
     */
    private Dictionary<String, ?> rawConfig;
    /**
     * Null until the first properties event and again after the service goes away; whether it is
     * null is how applyConfiguration tells a first event from a later one.
     */
    private Map<String, Object> mpConfiguration;
    /**
     * Non-null only while a tracker is open; startTracker and stopTracker use this to avoid
     * opening twice.
     */
    private ServiceTracker<ApplicationProperties, ApplicationProperties> propertiesTracker;

    public SharedResourceModulePropertyDependency(SharedResourceModulePropertyTracker tracker,
            Dictionary<String, ?> rawProperties) {
        // The shared resource name under ".name" becomes the dependency name, and the tracker
        // class name is passed alongside it.
        super((String) rawProperties.get(".name"), SharedResourceModulePropertyTracker.class
                .getName(), null);
        this.tracker = tracker;
        this.rawConfig = rawProperties;
    }

    /**
     * With references present the tracker is opened; otherwise stopTracker closes any open tracker
     * and just logs when none is open.
     */
    public void start() {
        boolean hasMPs = configurationHasMPs();
        if (hasMPs) {
            startTracker();
        } else {
            stopTracker();
        }
    }

    // =========================
    // Tracking callback methods
    // =========================

    @Override
    public ApplicationProperties addingService(ServiceReference<ApplicationProperties> reference) {
        // The service obtained here is released by the matching ungetService in removedService.
        ApplicationProperties service = Activator.getBundleContext().getService(reference);
        // Returning the non-null service tells the ServiceTracker to keep tracking it.
        applyConfiguration(collectProperties(service));
        return service;
    }

    @Override
    public void modifiedService(ServiceReference<ApplicationProperties> reference, ApplicationProperties service) {
        // Each change re-flattens the whole property set rather than applying a delta.
        applyConfiguration(collectProperties(service));
    }

    /**
     * Flattens the hierarchical properties (common, module specific) into a single map. Properties of other modules
     * that are not common properties get keys in the following format:
     * <code>&#47;&#47;&lt;moduleName&gt;&#47;&#47;&lt;propertyName&gt;</code>
     * <p>
     * The Properties for the current module are in scope without configuration lookup qualification
     * 
     * @param appProperties
     *        the properties bean to extract the common and module values from
     * @return a map of module property names to their values, with module-qualified keys for other modules
     */
    private Map<String, Property> collectProperties(ApplicationProperties appProperties) {

        // Precedence follows the order of putAll calls: common properties go in first, and the
        // current module's properties overwrite any common entry with the same name. For example,
        // common port=80 and current module port=81 gives "port"=81.
        Map<String, Property> properties = new HashMap<String, Property>();
        Map<String, Property> commonProperties = appProperties.getCommonProperties();
        properties.putAll(commonProperties);
        Collection<String> mpModules = appProperties.getModuleNames();
        String moduleName = getModuleName();
        for (String mpModuleName : mpModules) {
            if (moduleName.equals(mpModuleName)) {
                // Module specific properties are in scope
                properties.putAll(appProperties.getProperties(getModuleName()));
            } else {
                // For module properties belonging to other modules use the full module-qualified property name lookup
                Map<String, Property> moduleSpecificProperties = appProperties.getProperties(mpModuleName);
                // Another module's property is added only when no common property has the same
                // name. For module "m2", "port" becomes "//m2//port" unless "port" is common.
                // Common properties are added to the map unqualified.
                for (String propertyName : moduleSpecificProperties.keySet()) {
                    if (!commonProperties.containsKey(propertyName)) {
                        properties.put("//" + mpModuleName + "//" + propertyName, moduleSpecificProperties.get(propertyName));
                    }
                }
            }
        }
        return properties;
    }

    @Override
    public void removedService(ServiceReference<ApplicationProperties> reference, ApplicationProperties service) {
        // Releases the reference taken in addingService before clearing the cached values.
        Activator.getBundleContext().ungetService(reference);
        onConfigurationDeleted();
    }

    // =============
    // Change hooks
    // =============

    private void onConfigurationDeleted() {

        if (logger.isDebugEnabled()) {
            logger.debug("Configuration delete event received for module {}_{}", getModuleName(), getModuleVersion());
        }
        // While the configuration has references, clearing this makes isSatisfied false, and the
        // next properties event is treated as a first event again.
        mpConfiguration = null;
        reevaluateDependencyState();
    }

    private void applyConfiguration(Map<String, Property> moduleProperties) {

        if (logger.isDebugEnabled()) {
            logger.debug("Configuration update event received for module {}_{}", getModuleName(), getModuleVersion());
            logger.debug("Received following configuration {}", moduleProperties);
        }
        try {

            // Must be read before the assignment below, or every event would look like a later
            // one.
            boolean firstEvent = (mpConfiguration == null);
            mpConfiguration = Utils.toMap(moduleProperties);
            if (firstEvent) {
                // Only a first event can turn the dependency from unsatisfied to satisfied, so it
                // reevaluates the state; later events keep the state and just ask the tracker to
                // re-inject the new values.
                reevaluateDependencyState();
            } else {
                tracker.updated();
            }
        } catch (Throwable e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Callback function used to notify us of updates to our configurations
     * 
     * @param properties
     *        the new configuration properties
     */
    public void updateRawConfig(Dictionary<String, ?> properties) throws ConfigurationException {

        // Satisfaction is sampled before and after the swap because the new dictionary can add or
        // remove references.
        boolean initiallySatisfied = isSatisfied();
        this.rawConfig = properties;
        boolean finallySatisfied = isSatisfied();

        // A dependency that stays satisfied only needs re-injection; any other transition,
        // including staying unsatisfied, goes through a state reevaluation.
        if (initiallySatisfied && finallySatisfied) {
            tracker.updated();
        } else {
            reevaluateDependencyState();
        }

        // This runs after the state check, so newly added references first make the dependency
        // unsatisfied. ServiceTracker.open then delivers any existing matching service
        // synchronously through addingService. An already open tracker is kept as is.
        if (configurationHasMPs()) {
            startTracker();
        } else {
            stopTracker();
        }
    }

    // ====================
    // Dependency Interface
    // ====================

    public Map<String, Object> getMpConfiguration() {
        // Flattened property values before substitution, or null before the first event.
        return mpConfiguration;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, ?> getObject() {

        // With property values present, the references are resolved on each call and
        // ModulePropertyNotFoundException may escape; otherwise the raw configuration is returned
        // as a map.
        final Map<String, ?> configToInject;
        if (mpConfiguration != null) {
            configToInject = resolveConfiguration(mpConfiguration);
        } else {
            configToInject = Utils.toMap(rawConfig);
        }
        return configToInject;
    }

    /**
     * Recomputes reference presence on every call by walking the raw configuration.
     */
    public boolean isSatisfied() {

        if (rawConfig == null) {
            return false;
        }
        if (configurationHasMPs()) {
            return mpConfiguration != null;
        } else {
            return true;
        }
    }

    public DependencyState getDependencyState() {

        if (isSatisfied()) {
            return DependencyState.SATISFIED;
        } else {
            return DependencyState.UNSATISFIED;
        }
    }

    // ==============================
    // Properties Service Tracker
    // ==============================

    private void startTracker() {

        // Keeps at most one tracker open at a time.
        if (propertiesTracker != null) {
            return;
        }

        String filterString = buildFilter(getModuleName(), getModuleVersion());
        Filter filter = null;
        try {
            filter = Activator.getBundleContext().createFilter(filterString);
        } catch (InvalidSyntaxException e) {
            if (logger.isWarnEnabled()) {
                logger.warn(ConfigurationMessageBundle.WARNING_PROPERTIES_FILTER_INVALID_SYNTAX.format(filterString), e);
            }
            // With an invalid filter no tracker is opened and propertiesTracker stays null, so a
            // later start or updateRawConfig tries again.
            return;
        }
        propertiesTracker = new ServiceTracker<ApplicationProperties, ApplicationProperties>(
                Activator.getBundleContext(), filter, this);
        if (logger.isDebugEnabled()) {
            logger.debug(ConfigurationMessageBundle.STARTING_PROPERTIES_TRACKER.format(getModuleName(), getModuleVersion()));
        }
        // Opening calls addingService for services that already match, so mpConfiguration may be
        // set before this method returns.
        propertiesTracker.open();
    }

    private void stopTracker() {

        if (propertiesTracker != null) {
            // ServiceTracker.close calls removedService for each tracked service, which clears
            // mpConfiguration through onConfigurationDeleted.
            propertiesTracker.close();
            propertiesTracker = null;
        }
        if (logger.isDebugEnabled()) {
            logger.debug(ConfigurationMessageBundle.STOPPED_PROPERTIES_TRACKER.format(getModuleName(), getModuleVersion()));
        }
    }

    // ===================
    // Property Resolution
    // ===================

    /**
     * Substitute the configuration's module property field references with the values from the application properties
     * 
     * @param config
     *        the configuration whose module property field references are replaced in place
     * @param mpRefs
     *        map of module property names to values used to resolve the references
     */
    @SuppressWarnings("unchecked")
    private void resolveMpReferences(Map<String, Object> config, Map<String, Object> mpRefs) {

        // For example, .mprefs=["port"], port="HttpPort", .type.port="long" and mpRefs containing
        // HttpPort=Integer 8080 leave port=Long 8080 in the config.
        String[] mps = (String[]) config.get(MP_REFS_LIST_KEY);
        if ((mps != null)) {
            // Fill in the MP refs:
            for (String propertyPath : mps) {
                String propertyName = (String) config.get(propertyPath);
                String type = (String) config.get(TYPE_KEY_PREFIX + propertyPath);
                // A referenced name with no entry in the flattened properties stops resolution
                // with an exception whose message carries the resource, module and deployment
                // details.
                if (!mpRefs.keySet().contains(propertyName)) {
                    String sharedResourceName = (String) config.get(".name");
                    String moduleName = (String) config.get(".bundle.name");
                    String moduleVersion = (String) config.get(".bundle.version");
                    String deployUnitName = (String) config.get(".deployment.name");
                    String deployUnitVersion = (String) config.get(".deployment.version");
                    String deployedThorType = (String) config.get(".deployment.type");
                    // Capitalize the deployment type for the message
                    String engineType = String.valueOf(deployedThorType.substring(0, 1).toUpperCase())
                            .concat(deployedThorType.substring(1));

                    String errorMessage = ConfigurationMessageBundle.SR_UNRESOLVED_MP_ERROR.format(sharedResourceName,
                            moduleName, moduleVersion, engineType, deployUnitName, deployUnitVersion, propertyName);

                    throw new ModulePropertyNotFoundException(errorMessage);
                }
                Object mpValue = coerceValue(mpRefs.get(propertyName), type);
                // A null value leaves the property name string in place instead of storing null.
                if (mpValue != null) {
                    config.put(propertyPath, mpValue);
                }
            }
        }
    }

    /**
     * Resolves each map element of the list and then recurses into that map's list values, so
     * references at any nesting depth are replaced; non-map elements are skipped.
     */
    private void resolveNestedReferences(List<Map<String, Object>> items, Map<String, Object> mpRefs) {

        for (int i = 0; i < items.size(); i++) {
            Object configItem = items.get(i);
            if (configItem instanceof Map<?, ?>) {
                Map<String, Object> refsMap = (Map<String, Object>) configItem;
                resolveMpReferences(refsMap, mpRefs);

                // Process nested arrays (may contain nested MP refs)
                for (String itemKey : refsMap.keySet()) {
                    Object itemValue = refsMap.get(itemKey);
                    if (itemValue instanceof List<?>) {
                        resolveNestedReferences((List<Map<String, Object>>) itemValue, mpRefs);
                    }
                }
            }
        }
    }

    /**
     * For the raw configuration and the given map of module property values, replace the MP references with the
     * corresponding MP values
     * 
     * @param mpRefs
     *        the module property values to inject in the configuration
     * @return the shared resource configuration in which all module property field references defined by mpRefs
     *         have been substituted with the corresponding values from mpRefs
     */
    private Map<String, ?> resolveConfiguration(Map<String, Object> mpRefs) {

        // Substitution works on the map returned by Utils.toMap, and the result is rebuilt from
        // rawConfig on every getObject call.
        Map<String, Object> configMap = Utils.toMap(rawConfig);
        resolveMpReferences(configMap, mpRefs);

        // Process nested arrays (may contain nested MP refs)
        for (String key : configMap.keySet()) {
            Object value = configMap.get(key);
            if (value instanceof List<?>) {
                resolveNestedReferences((List<Map<String, Object>>) value, mpRefs);
            }
        }

        return configMap;
    }

    /**
     * Only widens an Integer to a Long when the type names long or java.lang.Long. Integer 5 with
     * "long" becomes Long 5, while with "int" it stays Integer 5, and any other value passes
     * through unchanged.
     */
    private Object coerceValue(Object value, String type) {
        if (value == null) {
            return null;
        }
        if (long.class.getName().equals(type) || Long.class.getName().equals(type)) {
            if (Integer.class.isAssignableFrom(value.getClass())) {
                return Long.valueOf(((Integer) value).intValue());
            }
        }
        return value;
    }

    @SuppressWarnings("unused")
    private Object parseValue(String value, String type) {
        if (value == null) {
            return null;
        }
        Object parsedValue = null;
        if (int.class.getName().equals(type) || Integer.class.getName().equals(type)) {
            parsedValue = Integer.parseInt(value);
        } else if (long.class.getName().equals(type) || Long.class.getName().equals(type)) {
            parsedValue = Long.parseLong(value);
        } else if (float.class.getName().equals(type) || Float.class.getName().equals(type)) {
            parsedValue = Float.parseFloat(value);
        } else if (double.class.getName().equals(type) || Double.class.getName().equals(type)) {
            parsedValue = Double.parseDouble(value);
        } else if (byte.class.getName().equals(type) || Byte.class.getName().equals(type)) {
            parsedValue = Byte.parseByte(value);
        } else if (short.class.getName().equals(type) || Short.class.getName().equals(type)) {
            parsedValue = Short.parseShort(value);
        } else if (char.class.getName().equals(type) || Character.class.getName().equals(type)) {
            parsedValue = value.charAt(0);
        } else if (boolean.class.getName().equals(type) || Boolean.class.getName().equals(type)) {
            parsedValue = Boolean.parseBoolean(value);
        } else {
            parsedValue = value;
        }
        return parsedValue;
    }
    
    // --------
    // Utility methods / Overridden methods
    // --------
    
    @Override
    public String toString() {
        return "Module Property Dependency for module [" + getModuleName() + "_" + getModuleVersion() + "]";
    }

    /**
     * Checks the top-level map, then maps sitting directly in top-level lists; it returns as soon
     * as one list yields a reference.
     */
    public boolean configurationHasMPs() {

        boolean mpReferencesFound = false;
        Map<String, Object> configMap = Utils.toMap(rawConfig);
        mpReferencesFound = configurationHasMPs(configMap);

        if (!mpReferencesFound) {
            // Continue checking for nested MP refs in the array lists
            for (String key : configMap.keySet()) {
                Object value = configMap.get(key);
                if (value instanceof List<?>) {
                    mpReferencesFound = hasNestedMPs((List<Map<String, Object>>) value);
                    if (mpReferencesFound) {
                        return mpReferencesFound;
                    }
                }
            }
        }
        return mpReferencesFound;
    }

    @SuppressWarnings("unchecked")
    public boolean configurationHasMPs(Map<String, Object> configMap) {

        // An empty reference array counts the same as no array.
        String[] mpRefs = (String[]) configMap.get(MP_REFS_LIST_KEY);
        if ((mpRefs != null) && (mpRefs.length != 0)) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private boolean hasNestedMPs(List<Map<String, Object>> items) {

        for (int i = 0; i < items.size(); i++) {
            Object configItem = items.get(i);
            if (configItem instanceof Map<?, ?>) {
                Map<String, Object> refsMap = (Map<String, Object>) configItem;
                if (configurationHasMPs(refsMap)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For module "m1" version "1.0.0" in deployment "app" version "1.0" this yields
     * "(&(objectClass=...ApplicationProperties)(m1=1.0.0)(.application.name=app)(.application.version=1.0))";
     * values are appended as they are.
     */
    private String buildFilter(String moduleName, String moduleVersion) {
        StringBuilder filter = new StringBuilder();
        filter.append("(&");
        filter.append("(objectClass=").append(ApplicationProperties.class.getName()).append(")");
        filter.append("(").append(moduleName).append("=").append(moduleVersion).append(")");
        filter.append("(").append(".application.name").append("=")
                .append(rawConfig.get(".deployment.name")).append(")");
        filter.append("(").append(".application.version").append("=")
                .append(rawConfig.get(".deployment.version")).append(")");
        filter.append(")");
        return filter.toString();
    }

    /**
     * Module identity is read from the raw configuration each time, so it follows the latest
     * updateRawConfig.
     */
    private String getModuleName() {
        return (String) rawConfig.get(".bundle.name");
    }

    private String getModuleVersion() {
        return (String) rawConfig.get(".bundle.version");
    }
}
