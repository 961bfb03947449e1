/*
 * Answers BWModuleContext queries for one module constituent by adapting its model to other
 * runtime views: ProcessMap for processes, ApplicationProperties for properties, and the bundle
 * wiring for class loading and cross-module process lookup. The constructor fixes the deployment
 * unit as the Application or Library the model adapts to and records its name, version and type.
 * After destroy() nulls the model, methods that check it throw IllegalStateException,
 * hasPublicProcess returns false, and the deployment unit name, version and type are still
 * returned. getReferenceEndpoint builds and starts a reference endpoint, registering a
 * ChangeRecord so that a failed start is rolled back.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWModuleContext;
import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;
import com.tibco.bw.core.runtime.api.BWProcessTemplateInfo;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.frwk.util.NonExModulePropertyUtil;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.runtime.api.ResourceProperty;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bw.thor.runtime.model.Library;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.ChangeRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleRevision;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class NonExeBxModuleContextImpl implements BWModuleContext
{
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Set to null by destroy(); most public methods test it first.
     */
    private Constituent model;
    private Constituent deploymentUnit;
    private BWEngine.BWDeploymentUnitType deploymentUnitType;
    /**
     * Copied in the constructor so they outlive destroy().
     */
    private final String duName;
    private final String duVersion;

    NonExeBxModuleContextImpl(Constituent model)
    {
    	this.model = model;
        Application app = this.model.adapt(Application.class);
        // Application is tried first, so a constituent that adapts to both is treated as an
        // application; one that adapts to neither fails with a RuntimeException.
        if (app != null) 
        {
            this.deploymentUnit = app;
            this.deploymentUnitType = BWEngine.BWDeploymentUnitType.application;
        }
        else
        {
            Library lib = this.model.adapt(Library.class);
            if (lib == null)
            {
                throw new RuntimeException("Unsupported DeploymentUnit");
            }
            this.deploymentUnit = lib;
            deploymentUnitType = BWEngine.BWDeploymentUnitType.library;
        }

        this.duName = this.deploymentUnit.getName();
        this.duVersion =  this.deploymentUnit.getVersion();
    }

    boolean hasPublicProcess(String processTemplateName)
    {
        // Returns false rather than throwing once destroyed, and also when the process is not in
        // this module's ProcessMap; getProcessInfo in other modules relies on it to pick a
        // provider.
        if (this.model == null) return false;
        BWProcessImpl impl = model.adapt(ProcessMap.class).get(processTemplateName);
        return  impl != null? impl.isPublic(): false;

    }

    public ClassLoader getClassLoader() {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
        // The class loader comes from the current BundleWiring of the model's bundle.
        BundleWiring wiring = model.getBundle().adapt(BundleWiring.class);
        return wiring.getClassLoader();
    }

    public Bundle getBundle()
    {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
        return this.model.getBundle();
    }

    /**
     * bClass only fixes the return type; the cast is unchecked, so a mismatched type surfaces as
     * ClassCastException where the caller uses the value. Properties are keyed by module name
     * within the Application or, failing that, the Library, and null is returned when absent.
     */
    @SuppressWarnings("unchecked")
    public <B> B getProperty(Class<B> bClass, String propertyName)
    {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
        Application app = model.adapt(Application.class);
        if (app != null)
        {
            if (app.adapt(ApplicationProperties.class).hasProperty(model.getName(), propertyName))
            {
                return (B)app.adapt(ApplicationProperties.class).getProperty(model.getName(), propertyName).getValue();
            }

        }
        else
        {
            Library lib = model.adapt(Library.class);
            if (lib != null)
            {
                if (lib.adapt(ApplicationProperties.class).hasProperty(model.getName(), propertyName))
                {
                    return (B)lib.adapt(ApplicationProperties.class).getProperty(model.getName(), propertyName).getValue();
                }
            }
        }
        return null;
    }

    public BWEngine.BWDeploymentUnitType getDeploymentUnitType()
    {
        return this.deploymentUnitType;
    }

    public String getDeploymentUnitName()
    {
        return this.duName;
    }

    public String getDeploymentUnitVersion()
    {
        return this.duVersion;
    }

    public String getModuleName()
    {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
        return model.getName();
    }

    public String getModuleVersion()
    {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
        return model.getVersion();
    }

	public BWProcessTemplateInfo getProcessInfo(final String processTemplateName) {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
		// A process in this module is found directly, whether or not it is public; its info is a
		// snapshot of values taken now, so it stays valid after destroy().
		if (this.model.adapt(ProcessMap.class).containsKey(processTemplateName)) {
			final String name = processTemplateName;
			final String version = getModuleVersion();
			final String moduleName = getModuleName();
			final String duName = getDeploymentUnitName();
			final String duVersion = getDeploymentUnitVersion();
			final BWEngine.BWDeploymentUnitType duType = getDeploymentUnitType();

			return new BWProcessTemplateInfo() {

				@Override
				public String getProcessTemplateName() {
					return name;
				}

				@Override
				public String getModuleVersion() {
					return version;
				}
				
				@Override
				public String getModuleName() {
					return moduleName;
				}

				@Override
				public String getDeploymentUnitName() {
					return duName;
				}

				@Override
				public String getDeploymentUnitVersion() {
					return duVersion;
				}

				@Override
				public BWEngine.BWDeploymentUnitType getDeploymentUnitType() {
					return duType;
				}
				
			};
		} else {
			// Otherwise the search follows this bundle's required wires in the com.tibco.bw.module
			// namespace to the modules it depends on, and returns the info from the first provider
			// whose context has a public process of that name.
			BundleRevision rev = model.getBundle().adapt(BundleRevision.class);
			for (BundleWire wire : rev.getWiring().getRequiredWires("com.tibco.bw.module")) {
				Bundle bundle = wire.getProviderWiring().getBundle();
				Application app = this.model.adapt(Application.class);
				// Providers are resolved only through the Application; for a library model app is
				// null, every wire is skipped and the method ends with null.
				Constituent c = app != null ? app.getConstituentForBundle(bundle) : null;
				
				if (c!=null && c.adapt(BWModuleImpl.class)!=null) {
					// Because hasPublicProcess found the process in the provider's own ProcessMap,
					// the provider answers locally and the delegation goes one level deep.
					if (c.adapt(BWModuleImpl.class).getNonExeBxModuleContext().hasPublicProcess(processTemplateName)) {
						return c.adapt(BWModuleImpl.class).getNonExeBxModuleContext().getProcessInfo(processTemplateName);
					}
				} else {
					continue;
				}
			}

		}
		
		return null;
	}
	
    /**
     * Reads a process-level property: the process must be in this module's ProcessMap, otherwise
     * IllegalArgumentException names it; a missing property gives null, and the value is cast
     * unchecked as in the two-argument form.
     */
    @SuppressWarnings("unchecked")
    public <B> B getProperty(Class<B> bClass, String propertyName, String processName, Integer propertyVersion)
    {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
        BWProcessImpl processImpl;
        processImpl = this.model.adapt(ProcessMap.class).get(processName);
        if (processImpl == null)
        {
            throw new IllegalArgumentException(new StringBuilder()
                .append("unknown process ")
                .append(processName).toString());
        }
        Property prop = processImpl.getProperty(propertyName, propertyVersion);
        if (prop != null)
        {
            return (B)prop.getValue();
        }
        return null;
    }
    
    /**
     * SYSTEM_PROPERTY reads JVM system properties; MODULE_PROPERTY answers BW.MODULE.NAME and
     * BW.MODULE.VERSION from the model before consulting properties, so those two names cannot be
     * overridden; ENVIRONMENT_PROPERTY throws UnsupportedOperationException; JOB_PROPERTY is
     * delegated to NonExModulePropertyUtil with the engine name and deployment unit identity; any
     * other type returns null.
     */
    @Override
    public String getProperty(PropertyType propertyType, String propertyName) {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
        
        if (propertyType.equals(PropertyType.SYSTEM_PROPERTY)) {
            return System.getProperty(propertyName);
        } else if (propertyType.equals(PropertyType.MODULE_PROPERTY)) {
            if ("BW.MODULE.NAME".equals(propertyName)) {
                return model.getName();
            }
            
            if ("BW.MODULE.VERSION".equals(propertyName)) {
                return model.getVersion();
            }
            
            // Properties come from the deployment unit fixed in the constructor, keyed by module
            // name; if it has no ApplicationProperties view the method falls through to null,
            // whereas a missing property throws IllegalArgumentException with its name.
            ApplicationProperties applicationProperties = deploymentUnit.adapt(ApplicationProperties.class);
            if (applicationProperties != null) {
                Property p = applicationProperties.getProperty(model.getName(), propertyName);
                if (p == null) {
                    throw new IllegalArgumentException(propertyName);
                }
                
                // A resource property yields its target rather than its value; other values are
                // converted with toString, and a null value gives null.
                if (p instanceof ResourceProperty) {
                    return ((ResourceProperty)p).getTarget();
                } else {
                    Object v = p.getValue();
                    return v!=null ? v.toString() : null;
                }
            }
        } else if (propertyType.equals(PropertyType.ENVIRONMENT_PROPERTY)) {
        	throw new UnsupportedOperationException("Deprecated. Use lookup of module property instead!");
        } else if (propertyType.equals(PropertyType.JOB_PROPERTY)) {
            // The engine name is found by adapting the model to its Application and that to
            // BWEngine.
            String bwEngineName = this.model.adapt(Application.class).adapt(BWEngine.class).getName();
            return NonExModulePropertyUtil.getJobPropertyValue(bwEngineName, 
                    this.getDeploymentUnitName(), 
                    this.getDeploymentUnitVersion(), 
                    this.getBundle().getBundleContext(), 
                    propertyName);
        }
        
        return null;
    }

    /**
     * Same lookup as the two-argument form, but the module property is fetched at the given
     * version; the reserved module name and version keys ignore the version.
     */
    @Override
    public String getProperty(PropertyType propertyType, String propertyName, int version)
    {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");

        if (propertyType.equals(PropertyType.SYSTEM_PROPERTY)) {
            return System.getProperty(propertyName);
        } else if (propertyType.equals(PropertyType.MODULE_PROPERTY)) {
            if ("BW.MODULE.NAME".equals(propertyName)) {
                return model.getName();
            }

            if ("BW.MODULE.VERSION".equals(propertyName)) {
                return model.getVersion();
            }

            ApplicationProperties applicationProperties = deploymentUnit.adapt(ApplicationProperties.class);
            if (applicationProperties != null) {
                Property p = applicationProperties.getProperty(model.getName(), propertyName, version);
                if (p == null) {
                    throw new IllegalArgumentException(propertyName);
                }

                if (p instanceof ResourceProperty) {
                    return ((ResourceProperty)p).getTarget();
                } else {
                    Object v = p.getValue();
                    return (v != null) ? v.toString() : null;
                }
            }
        } else if (propertyType.equals(PropertyType.ENVIRONMENT_PROPERTY)) {
            throw new UnsupportedOperationException("Deprecated. Use lookup of module property instead!");
        } else if (propertyType.equals(PropertyType.JOB_PROPERTY)) {
            String bwEngineName = this.model.adapt(Application.class).adapt(BWEngine.class).getName();
            return NonExModulePropertyUtil.getJobPropertyValue(bwEngineName,
                    this.getDeploymentUnitName(),
                    this.getDeploymentUnitVersion(),
                    this.getBundle().getBundleContext(),
                    propertyName);
        }

        return null;
    }

    /**
     * Builds a fresh map on each call and returns it unmodifiable. SYSTEM_PROPERTY copies every
     * system property, MODULE_PROPERTY collects the module's properties, ENVIRONMENT_PROPERTY
     * throws, and any other type, including JOB_PROPERTY, gives an empty map.
     */
    @Override
    public Map<String, String> getProperties(BWModuleContext.PropertyType propertyType) {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
        Map<String,String> properties = new HashMap<String,String>();

        if (propertyType.equals(BWModuleContext.PropertyType.SYSTEM_PROPERTY)) {
            for (Object key : System.getProperties().keySet()) {
                properties.put((String)key, System.getProperty((String)key));
            }
        } else if (propertyType.equals(BWModuleContext.PropertyType.MODULE_PROPERTY)) {
            // include module properties
            ApplicationProperties applicationProperties = this.deploymentUnit.adapt(ApplicationProperties.class);
            if (applicationProperties != null) {
                for (Property p : applicationProperties.getProperties(this.model.getName()).values()) {
                    if (p instanceof ResourceProperty) {
                        properties.put(p.getName(), ((ResourceProperty)p).getTarget());
                    } else {
                        Object v = p.getValue();
                        // Unlike getProperty, a null value becomes the empty string here.
                        properties.put(p.getName(), v!=null ? v.toString():"");
                    }
                }
            }

            // include BW.MODULE.NAME, etc.
            properties.put("BW.MODULE.NAME", this.model.getName());
            // Both reserved entries are written after the loop, so they replace any module
            // properties with the same names.
            properties.put("BW.MODULE.VERSION", this.model.getVersion());
        } else if (propertyType.equals(BWModuleContext.PropertyType.ENVIRONMENT_PROPERTY)) {
        	throw new UnsupportedOperationException("Deprecated. Use lookup of module property instead!");
        }

        return Collections.unmodifiableMap(properties);
    }

    public boolean hasProperty(String propertyName)
    {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
        // Unlike getProperty(PropertyType, String), this checks the ApplicationProperties view of
        // the model itself rather than that of the deployment unit.
        return this.model.adapt(ApplicationProperties.class).hasProperty(this.model.getName(), propertyName);
    }

	public LocCacheService getGenXdmWSDLModuleCache() {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
		return this.model.adapt(LocCacheService.class);
	}

	public BWModuleSchemaWsdlResolver getBwModuleSchemaWsdlResolver() {
        if (model == null) throw new IllegalStateException("Context implementation has already been destroyed");
		return this.model.adapt(BWModuleSchemaWsdlResolver.class);
	}
	
    /**
     * Calling it more than once has no further effect, since it only assigns null.
     */
    void destroy()
    {
    	this.model = null;
    	this.deploymentUnit = null;
    }

	/**
	 * Returns null, not an empty map, both for an unknown process and for one without references;
	 * otherwise it maps each reference name to its interface QName.
	 */
	public Map<String, QName> getReferencesWithDefaultBinding(String bwProcessName) {
        ProcessMap map= this.model.adapt(ProcessMap.class);
        BWProcessImpl impl;
        if (map.containsKey(bwProcessName)) {
            impl = map.get(bwProcessName);
        } else {
        	return null;
        }
        
        if (impl.getReferences().isEmpty()) {
        	return null;
        } else {
        	Map<String, QName> refs = new HashMap<String, QName>();
        	for (ReferenceModel rm : impl.getReferences().values()) {
        		refs.put(rm.getName(), rm.getReferenceInterface());
        	}
        	return refs;
        }
	}

	/**
	 * Looks up the process and its reference, and throws BaseException directly if either is
	 * missing. It then creates an endpoint from the reference's binding, wraps it with the
	 * deployment unit name, version and bundle, stores the wrapper on the reference model and
	 * starts it. An exception in any of these later steps is rethrown as a BaseException carrying
	 * the binding name and process name.
	 */
	public ReferenceEndpoint getReferenceEndpoint(String bwProcessName, String bwProcessReferenceName) throws Exception {
		ProcessMap map= this.model.adapt(ProcessMap.class);
        final BWProcessImpl impl = map.get(bwProcessName);
        if (impl == null) {
            throw new BaseException(
                    "No such process "+bwProcessName);
        }

		final ReferenceModel referenceModel = impl.getReferences().get(bwProcessReferenceName);
		if (referenceModel == null) {
			throw new BaseException(
                    "No binding found for "+bwProcessReferenceName);
		}

		// Stays empty if createReferenceEndpoint, the wrapper or setReferenceEndpoint fails, so no
		// rollback record is passed along for those failures.
		List<ChangeRecord> changes = new ArrayList<ChangeRecord>();
		try {
			ReferenceEndpoint referenceEndpoint = referenceModel.getBinding().getBinding().createReferenceEndpoint();
			ReferenceEndpointWrapper endpoint = new ReferenceEndpointWrapper(
					null,
					referenceModel.getName(),
					this.duName,
					this.duVersion,
					referenceEndpoint,
					this.model.getBundle());
			referenceModel.setReferenceEndpoint(endpoint);

			// this will destroy the reference endpoint, if the
			// current transaction fails
			ChangeRecord change = new ChangeRecord() {

				@Override
				public void onSuccess() throws BaseException {

				}

				@Override
				public void onFailure() {
					// destroys the reference bindings
					impl.destroyReferenceBindings(referenceModel);
				}

			};
			// Added before start, so a failure in start passes this record to
			// handleFailureWithThrow.
			changes.add(change);

			// Start the endpoint
			referenceModel.getReferenceEndpoint().start();

			// The endpoint started above is the wrapper just stored on the reference model, and
			// that same wrapper is returned.
			return endpoint;

		} catch (Exception ex) {
			throw ChangeRecord.handleFailureWithThrow(changes, new BaseException(RuntimeMessageBundle.BW_EXCP_BNDG_REF_INIT,
							new Object[] {referenceModel.getBinding().getName(),bwProcessName}, ex));
		}
	}
}
