/*
 * Represents one BW process at runtime: it builds the process's properties, its dependencies and
 * its reference bindings, and publishes the process as an OSGi service. It reads from an EMF BPEL
 * model when one is given, otherwise from a ProcessContents collected earlier. init turns process
 * variables into local properties or links to shared module properties, adds resource and
 * process-state dependencies to a DependencyDescriptor, and creates a runtime binding for each
 * reference partner link. The descriptor then calls back onResolved and onUnresolved, which init
 * or tear down those bindings and move the state between Unresolved and Resolved. start registers
 * the service with a ".state" property that setState keeps current; stop and destroy undo this.
 */
package com.tibco.bw.frwk;

import com.tibco.amf.sca.model.componenttype.BaseReference;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Wsdl11Interface;
import com.tibco.bw.binding.runtime.BindingFactory;
import com.tibco.bw.binding.runtime.IllegalBindingConfigurationException;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.core.model.bwbinding.BWBaseBinding;
import com.tibco.bw.core.runtime.api.BWModuleHandle;
import com.tibco.bw.core.runtime.api.policy.ResourcePolicyContext;
import com.tibco.bw.frwk.util.DependencyUtil;
import com.tibco.bw.frwk.util.PolicyUtil;
import com.tibco.bw.frwk.util.ResourceModelUtil;
import com.tibco.bw.thor.runtime.util.StringUtil;
import com.tibco.bw.frwk.util.VariablesUtil;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.bw.thor.runtime.api.BWProcess;
import com.tibco.bw.thor.runtime.api.Dependency;
import com.tibco.bw.thor.runtime.api.DependencyDescriptor;
import com.tibco.bw.thor.runtime.api.EventAdmin;
import com.tibco.bw.thor.runtime.api.EventRecorder;
import com.tibco.bw.thor.runtime.api.FormatException;
import com.tibco.bw.thor.runtime.api.ResourceProperty;
import com.tibco.bw.thor.runtime.api.ScalarProperty;
import com.tibco.bw.thor.runtime.model.Application;
import com.tibco.bw.thor.runtime.model.Constituent;
import com.tibco.bx.bpelExtension.extensions.ReferenceBinding;
import com.tibco.bx.bpelExtension.extensions.ReferenceWire;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;

import java.util.Collection;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Variable;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as the callback of its own DependencyDescriptor, because each constructor passes this to
 * the descriptor, so dependency changes arrive through onResolved and onUnresolved.
 */
public class BWProcessImpl implements BWProcess,
                                      DependencyDescriptor.DependencyCallback {

    /**
     * Event topic used by raiseEvent when reference bindings fail to init or to enable policy.
     */
    private static final String       PROCESSFAILEDEVENT_TOPIC  = "com/tibco/bw/runtime/BWProcessFailedEvent"; //$NON-NLS-1$

    private final Logger                                                  logger                    = LoggerFactory.getLogger(getClass());

    /**
     * The module constituent, adapted on demand to Application, BWModuleImpl, BWModuleHandle,
     * BindingsMap and others to reach module and application services.
     */
    private final Constituent                           model;

    private final String              name;

    /**
     * Set by start and cleared by stop or destroy; while it is null, setState only changes the
     * field and publishes nothing.
     */
    private ServiceRegistration<BWProcess> registration;

    /**
     * When non-null, init reads variables and partner links from this model and returns a new
     * ProcessContents; clearBPELProcess and destroy set it to null.
     */
    private org.eclipse.bpel.model.Process                                emfModel;

    private final boolean                                                 isPublic;

    /**
     * Starts as Unresolved and changes only through setState, called from onResolved and
     * onUnresolved.
     */
    private ProcessState                                                  state;

    /**
     * Passed to every BindingFactory when a reference binding is created; it shares this process's
     * dependency descriptor.
     */
    private final BindingContextImpl                                      bindingContextImpl;

    /**
     * Holds every dependency added by init and addBindingDependency; destroy stops it and sets it
     * to null, which toString and toDTO check for.
     */
    private DependencyDescriptor                                          dependencyDescriptor;

    /**
     * Local properties keyed by variable name, plus BW.MODULE.NAME and BW.MODULE.VERSION;
     * variables sourced from module properties are not stored here.
     */
    private final Map<String, Property>                                   properties;

    // mapping of property name in the process to the shared property name
    // module properties are cached values, this is used to obtain the
    // values during getProperty operations, ensuring we get up to the latest
    // property values.
    private final Map<String, String>                                     moduleProperties;

    /**
     * Non-private properties as they were at init; for module-sourced ones this holds the value
     * looked up then, not a later one.
     */
    private final Map<String, Property>                                   publicProperties;

    /**
     * Reference models keyed by partner link name, filled by init and torn down by destroy.
     */
    private final Map<String, ReferenceModel>                             references;

    /**
     * Source of variables and partner links for init when no EMF model was given.
     */
    private ProcessContents processContents;

    /**
     * Builds the process from an EMF model; init will read from bpelModel and return the
     * ProcessContents it collects.
     */
    public BWProcessImpl(Constituent mod,
                         String procName,
                         org.eclipse.bpel.model.Process bpelModel,
                         boolean publicProc) {
        model = mod;
        name = procName;
        emfModel = bpelModel;

        isPublic = publicProc;
        state = ProcessState.Unresolved;
        dependencyDescriptor = new DependencyDescriptor(this);
        properties = new HashMap<String, Property>();
        publicProperties = new HashMap<String, Property>();
        moduleProperties = new HashMap<String, String>();
        references = new HashMap<String, ReferenceModel>();
        // The binding context gets the module implementation and this process's descriptor, so
        // binding factories see the same dependencies.
        bindingContextImpl = new BindingContextImpl(model.adapt(BWModuleImpl.class),
                                                    dependencyDescriptor);
        // No contents yet; init fills and returns a new ProcessContents from the EMF model.
        this.processContents = null;
    }
    
    /**
     * Builds the process from contents collected earlier, with no EMF model, so init reads
     * variables and partner links from contents and returns null.
     */
    public BWProcessImpl(Constituent mod, ProcessContents contents) {
        this.model = mod;		
        this.name = contents.getName();
        this.emfModel = null;
        this.isPublic = contents.isPublicProcess();
        this.state = ProcessState.Unresolved;
        this.dependencyDescriptor = new DependencyDescriptor(this);
        this.properties = new HashMap<String, Property>();
        this.publicProperties = new HashMap<String, Property>();
        this.moduleProperties = new HashMap<String, String>();
        this.references = new HashMap<String, ReferenceModel>();
        this.bindingContextImpl = new BindingContextImpl(model.adapt(BWModuleImpl.class),
                                                    dependencyDescriptor);
        this.processContents = contents;
    }

    public String getName() {
        return name;
    }

    public String getAppName() {
        return model.adapt(Application.class).getName();
    }

    public String getAppVersion() {
        return model.adapt(Application.class).getVersion();
    }

    public BWModuleHandle getBWModuleHandle() {
        return model.adapt(BWModuleHandle.class);
    }

    public ProcessState getState() {
        return state;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public Collection<Dependency<?>> getDependencies() {
        return dependencyDescriptor.getDependencies();
    }

    public Map<String, ReferenceModel> getReferences() {
        return references;
    }

    public <T> Collection<Dependency<T>> getDependencies(Class<T> interfaceType) {
        return dependencyDescriptor.getDependencies(interfaceType);
    }

    @Override
    public Map<String, Property> getProperties() {
        // Module properties are added after the local ones, so on a key present in both the module
        // value wins; this is the opposite of getProperty, where the local value wins.
        Map<String, Property> allProperties = new HashMap<String, Property>();
        allProperties.putAll(properties);
        // Index 0 is passed to the shared property lookup; the overload below takes it from the
        // caller.
        allProperties.putAll(getModuleProperties(0));
        return allProperties;
    }

    public Map<String, Property> getProperties(Integer i) {
        Map<String, Property> allProperties = new HashMap<String, Property>();
        allProperties.putAll(properties);
        allProperties.putAll(getModuleProperties(i));
        return allProperties;
    }

    /**
     * Each call looks every mapped shared name up again in ApplicationProperties, so changed
     * shared values show up. Example: moduleProperties {"timeout" -> "shared.timeout"} yields
     * {"timeout" -> the application's current "shared.timeout" property}.
     */
    public Map<String, Property> getModuleProperties(Integer i) {
        Map<String, Property> allProperties = new HashMap<String, Property>();
        for (String prop : moduleProperties.keySet()) {
            String scalar = moduleProperties.get(prop);
            Property property = model.adapt(Application.class).adapt(ApplicationProperties.class).getProperty(model.getName(),
                                                                                                                                                       scalar,
                                                                                                                                                       i);
            allProperties.put(prop, property);
        }
        return allProperties;
    }

    /**
     * Returns null when name is not sourced from a module property; the index is handed to the
     * shared lookup unchanged.
     */
    public Property getModuleProperty(String name, Integer i) {
        Property property = null;
        if (moduleProperties.get(name) != null) {
            String scalar = moduleProperties.get(name);
            property = model.adapt(Application.class).adapt(ApplicationProperties.class).getProperty(model.getName(),
                                                                                                                                                 scalar,
                                                                                                                                                 i);
        }
        return property;
    }

    /**
     * Local properties are checked first and module-sourced ones second; names found in neither
     * give null.
     */
    public Property getProperty(String name, Integer i) {
        if (properties.get(name) != null) {
            return properties.get(name);
        } else if (moduleProperties.get(name) != null) {
            return getModuleProperty(name, i);
        } else {
            return null;
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Property> getPublicProperties() {
        return publicProperties;
    }

    public org.eclipse.bpel.model.Process getProcess() {
        return emfModel;
    }

    /*
     * get triggered when all process dependencies are resolved.
     */
    public synchronized void onResolved(DependencyDescriptor descriptor) {

        // Dependency resolution can come before start or again after onUnresolved, so the log
        // shows the state the callback arrived in.
        if (logger.isDebugEnabled())
            logger.debug(RuntimeMessageBundle.BW_PROC_RSLVD.format(name,
                                                                   state));

        // Acts only from Unresolved, so repeat callbacks while Resolved do nothing.
        if (getState() == ProcessState.Unresolved) {
            // Failures are gathered per reference so that one failing binding does not stop the
            // others from being tried.
            ContainingException ce = new ContainingException(RuntimeMessageBundle.BW_EXCP_REF_BINDINGS_INIT_FAILED);
            for (ReferenceModel rmodel : references.values()) {
                try {
                    // bindings released by onUnresolved are created again from their kept model
                    if(rmodel.getBinding() != null && rmodel.getBinding().getBinding() == null)
                        initializeReferenceBindings(rmodel.getName(), rmodel);
                	//only bindings that have been created are initialized
                    if(rmodel.getBinding() != null && rmodel.getBinding().getBinding() != null) {
                    	// Bindings are created in init but only initialized here, once all
                    	// dependencies are available; the flag records that init succeeded.
                    	rmodel.getBinding().getBinding().init();
                    	rmodel.getBinding().setInitialized(true);
                    }
                } catch (Throwable t) {
                    // Any Throwable, including errors from recreating the binding, becomes a child
                    // naming the binding model.
                    ce.addChild(new BaseException(RuntimeMessageBundle.BW_EXCP_REF_BINDING_INIT_FAILED,
                                                            new Object[] {rmodel.getBinding()},
                                                            t));
                }
            }
            // If any binding failed, the error is logged and posted as an event and the state
            // stays Unresolved; bindings that did init are left initialized.
            if (ce.getChildCount() > 0) {
                logger.error(ce.getMessage(), ce);
                raiseEvent(ce);
                return;
            }
            // setState also pushes the new state into the service registration, if there is one.
            setState(ProcessState.Resolved);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1.format("ignore onResolved callback in state " + //$NON-NLS-1$
                                                                               getState()));
            }
        }
        
    }

    /*
     * enable policies on the reference bindings
     */
    public void enablePolicy() {
        // Enables policies only for references whose runtime binding exists; a failure is posted
        // as an event and the loop goes on to the next reference instead of throwing.
        for (ReferenceModel rmodel : references.values()) {
            try {
            	if(rmodel.getBinding() != null && rmodel.getBinding().getBinding() != null)
            		PolicyUtil.enablePolicy(rmodel.getBinding().getBindingConfiguration(),
            		                        rmodel.getPromotedReferenceName(),
            		                        model,
            		                        ResourcePolicyContext.ResourceType.ReferenceBinding);
            } catch (Throwable t) {
                BaseException be = new BaseException(RuntimeMessageBundle.BW_EXCP_REF_BINDING_INIT_FAILED,
                                                             new Object[] {rmodel.getBinding()},
                                                             t);
                raiseEvent(be);
            }
        }
        
    }
    /*
     * get called when any of the process dependencies become unresolved.
     */
    public synchronized void onUnresolved(DependencyDescriptor descriptor) {
    	// The unresolved list is logged only once the descriptor has been started.
    	if(descriptor.isStarted()) {
    		if (logger.isDebugEnabled()) {
                String deps = "";
                for (Dependency<?> d : descriptor.getUnresolvedDependencies()) {
       	     		// Builds a comma-joined list with a trailing comma, for example "a,b,".
       	     		deps = deps + d + ",";
                }
                logger.debug(RuntimeMessageBundle.BW_PROC_UNRSLVD.format(name, deps));
            }
    	}
        // Acts only from Resolved; other states just log and ignore the callback.
        if (getState() == ProcessState.Resolved) {
            for (ReferenceModel rmodel : references.values()) {
                // destroyReferenceBindings sets the reference's binding model to null, so it is
                // saved first and put back; onResolved then finds a model without a runtime
                // binding and recreates it.
                ReferenceBindingModel bmodel = rmodel.getBinding();
                destroyReferenceBindings(rmodel);
                rmodel.setBinding(bmodel);
            }
            // Back to Unresolved, so the next onResolved initializes the bindings again.
            setState(ProcessState.Unresolved);
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1.format("ignore onUnresolved callback in state "
                                                                               + getState()));
            }
        }
    }

    /*
     * initialize properties and references and create dependencies
     */
    public ProcessContents init() throws BaseException {
        // Must run before start and before any resolution callback, since it fills the maps and
        // dependencies those rely on.
        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1.format("initializing " //$NON-NLS-1$
                                                                           + this));
        }
        
        // Handed to each resource dependency created below.
        EventRecorder eventRecorder = model.adapt(Application.class).adapt(EventRecorder.class);

        List<Variable> variables;
        ProcessContents pc = null;
        
        // Only the EMF path creates pc, so the method returns null when built from
        // ProcessContents.
        if(this.emfModel != null) {
        	variables = ResourceModelUtil.getProcessProperties( emfModel);
        	//collect the process contents to return to the caller
        	pc = new ProcessContents(emfModel.getName());
        	pc.setVariables(variables);
        } else {
        	variables = processContents.getVariables();
        }
        
        // Each variable becomes either a link to a module property or a local property; a
        // duplicate name overwrites the earlier entry.
        for (Variable variable : variables) {
            String propertyName = variable.getName();
            boolean privateProperty = ResourceModelUtil.isPrivateProperty(variable);

            String sourceProperty = ResourceModelUtil.getSourcedModulePropertyName(variable);

            // A sourced variable must find a matching shared module property, or init fails.
            if (sourceProperty != null) {
                Object property = model.adapt(Application.class).adapt(ApplicationProperties.class).getProperty(model.getName(),
                                                                                                                                                           sourceProperty);

                // there is a mcp for this property
                if (property != null) {

                    // The two built-in module properties are rebuilt from the constituent's own
                    // name and version while keeping the shared type; this value only reaches
                    // publicProperties, since getModuleProperty looks the shared name up again.
                    if ("BW.MODULE.NAME".equals(((Property) property).getName())) { //$NON-NLS-1$
                        property = new ScalarProperty("BW.MODULE.NAME", model.getName(), model.getName(), ((Property) property).getType()); //$NON-NLS-1$
                    } else if ("BW.MODULE.VERSION".equals(((Property) property).getName())) { //$NON-NLS-1$
                        property = new ScalarProperty("BW.MODULE.VERSION", model.getVersion(), model.getVersion(), ((Property) property).getType()); //$NON-NLS-1$
                    }
                    
                    // The expected type is the declared shared resource type if present, parsed as
                    // "{namespace}local" by QName.valueOf, otherwise the variable's XML schema
                    // type.
                    String propertyType = ResourceModelUtil.getSharedResourceTypeFromProperty(variable);
                    QName qname;
            		if(propertyType!=null){
            			qname = QName.valueOf(propertyType);
            		}
            		else{
            			qname = new QName(variable.getType().getTargetNamespace(),variable.getType().getName());
            		}
                    
                    // QName equality needs both namespace and local part to match; for example
                    // "{ns}A" against "{ns}B" throws BW_EXCP_PROP_MISMATCH and stops init.
                    if (((Property) property).getType().equals(qname)) {
                    	// Only the name mapping is kept; the value is fetched on each read through
                    	// getModuleProperty.
                    	moduleProperties.put(propertyName, sourceProperty);

                        if (!privateProperty) {
                            publicProperties.put(propertyName, (Property) property);
                        }
                        
                        // A shared resource becomes a dependency, so the descriptor tracks its
                        // availability and drives onResolved and onUnresolved.
                        if (property instanceof ResourceProperty) {
                            String appName = model.adapt(Application.class).getName();
                            String appVersion = model.adapt(Application.class).getVersion();
                            Dependency<?> dependency = DependencyUtil.createResourceDependency(model.getBundle().getBundleContext(),
                                                                                               (ResourceProperty) property,
                                                                                               eventRecorder,
                                                                                               appName,
                                                                                               appVersion);
                            dependencyDescriptor.addDependency(dependency);
                        }
                        // Skips local property creation, so sourced variables never enter
                        // properties.
                        continue;
                    } else {
                        throw new BaseException(RuntimeMessageBundle.BW_EXCP_PROP_MISMATCH,
                                                     new Object[] {
                                                                   variable.getName(),
                                                                   getName(),
                                                                   model.getName(),
                                                                   ((Property) property).getType().toString(),
                                                                   qname });
                    }
                } else {
                    // No shared property exists under the sourced name, so init fails.
                    throw new BaseException(RuntimeMessageBundle.BW_EXCP_PROP_NO_MCP,
                                                 new Object[] { sourceProperty });
                }
            }

            // create a property for variables that are not sourced from a
            // module property
            Property property = VariablesUtil.createProperty(variable);

            // A private property cannot be set from outside, so it needs its value now: a resource
            // needs a target and a scalar needs a value. Public ones are exposed and may stay
            // empty.
            if (privateProperty) {
                if (property instanceof ResourceProperty) {
                    if (((ResourceProperty) property).getTarget() == null) {
                        throw new BaseException(RuntimeMessageBundle.BW_EXCP_PROP_MISSING_DEF_VALUE,
                                                     new Object[] { property.getName(),
                                                                   property.getType(),
                                                                   getName(),
                                                                   model.getName() });

                    }
                } else {
                    if (property.getValue() == null) {
                        throw new BaseException(RuntimeMessageBundle.BW_EXCP_PROP_MISSING_VALUE,
                                                     new Object[] { property.getName(),
                                                                   getName(),
                                                                   model.getName() });
                    }
                }
            } else {
                publicProperties.put(propertyName, property);
            }

            // A resource property becomes a dependency only when it has a target; a public
            // resource without one adds nothing.
            if (property instanceof ResourceProperty && ((ResourceProperty) property).getTarget() != null) {
                String appName = model.adapt(Application.class).getName();
                String appVersion = model.adapt(Application.class).getVersion();
                Dependency<?> dependency = DependencyUtil.createResourceDependency(model.getBundle().getBundleContext(),
                                                                                   (ResourceProperty) property,
                                                                                   eventRecorder,
                                                                                   appName,
                                                                                   appVersion);
                dependencyDescriptor.addDependency(dependency);
            }

            // Sourced variables never get here because of the continue above.
            properties.put(propertyName, property);
        }

        // Stored after the loop, so these overwrite any variable with the same two names.
        final QName stringType = new QName("http://www.w3.org/2001/XMLSchema", "string"); //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("BW.MODULE.NAME", new ScalarProperty("BW.MODULE.NAME", model.getName(), "Unknown", stringType)); //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        properties.put("BW.MODULE.VERSION", new ScalarProperty("BW.MODULE.VERSION", model.getVersion(), "Unknown", stringType)); //$NON-NLS-1$ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // create references

        List<PartnerLink> partnerLinks;
        // Names the partner link being processed in the error below; stays "<unknown>" if the
        // failure comes before any "use" link.
        String linkName = "<unknown>";

        // Failures while reading partner links or creating bindings, including the
        // IllegalArgumentExceptions below, are rethrown as BW_EXCP_PROC_PL_INVALID.
        try {
        	if(this.emfModel != null) {
    	        partnerLinks = ResourceModelUtil.getReferencePartnerLinks(emfModel);
    	        // The partner links are saved in pc only on the EMF path, as the variables were.
    	        pc.setPartnerLinks(partnerLinks);
            } else {
            	partnerLinks = processContents.getPartnerLinks();
            }
            for (PartnerLink link : partnerLinks) {

                // Only links whose partner role is named "use", compared ignoring case, are
                // treated as references.
                if ("use".equalsIgnoreCase(link.getPartnerRole().getName())) { //$NON-NLS-1$
                    linkName = link.getName();
                    for (Object element : link.getExtensibilityElements()) {
                        // A static wire to a named process adds a dependency on that process's
                        // state; a dynamic wire or an empty process name adds none.
                        if (element instanceof ReferenceWire) {
                            ReferenceWire referenceWire = (ReferenceWire) element;
                            final String processName = referenceWire.getProcessName();

                            if (!referenceWire.isDynamic() && !"".equals(processName)) { //$NON-NLS-1$
                                final String appName = model.adapt(Application.class).getName();
                                final String appVersion = model.adapt(Application.class).getVersion();
                                ProcessStateDependency psd = new ProcessStateDependency(model.getBundle().getBundleContext(),
                                                                                        processName,
                                                                                        appName,
                                                                                        appVersion);
                                dependencyDescriptor.addDependency(psd);
                                if (logger.isDebugEnabled()) {
                                    logger.debug("added {} to process {}", psd, this);
                                }
                            }
                        }else if (element instanceof ReferenceBinding) {
                        	ReferenceBinding rbinding = (ReferenceBinding) element;
                    		// Only the first binding of the partner link and the first binding of
                    		// its reference are used.
                    		if(rbinding.getBinding().isEmpty())
                    			throw new IllegalArgumentException("No Binding found for partnerLink " + linkName);//$NON-NLS-1$
                    		
                    		BWBaseBinding baseBinding = (BWBaseBinding) rbinding.getBinding().get(0);
                    		BaseReference reference = baseBinding.getReferenceBinding();
                    		if(reference == null)
                    			throw new IllegalArgumentException("No BaseReference found for partnerLink " + linkName); //$NON-NLS-1$
                    	
                    		Wsdl11Interface wsdlInterface = (Wsdl11Interface) reference.getInterface();
                    		if(wsdlInterface == null)
                    			throw new IllegalArgumentException("No WSDL interface found for partnerLink " + linkName); //$NON-NLS-1$
                    		
                    		Binding binding = reference.getBindings().get(0);
                    		if(binding == null)
                    			throw new IllegalArgumentException("No binding information found for partnerLink " + linkName); //$NON-NLS-1$
                    		
                    		// The model keeps the binding configuration and adjunct so that the
                    		// runtime binding can be recreated after onUnresolved.
                    		ReferenceBindingModel referenceBindingModel = new ReferenceBindingModel();
                    		referenceBindingModel.setName(binding.getName());
                    		referenceBindingModel.setBindingConfiguration(binding);
                    		referenceBindingModel.setAdjunct(reference.getBindingAdjunctFor(binding));
                    		
                    		ReferenceModel rmodel = new ReferenceModel();
                    		rmodel.setName(link.getName());
                    		rmodel.setBinding(referenceBindingModel);
                    		rmodel.setReferenceInterface(StringUtil.toQName(wsdlInterface.getPortTypeName()));
                    		// For process "Main" and link "Ref" this gives "process:Main/Ref",
                    		// used when policies are enabled.
                    		rmodel.setPromotedReferenceName("process:" + name + "/" + link.getName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    		
                    		// A second ReferenceBinding on the same link replaces the earlier
                    		// model in the map.
                    		references.put(rmodel.getName(), rmodel);
                    		// Creates the runtime binding now; its init waits for onResolved.
                    		initializeReferenceBindings(rmodel.getName(), rmodel);
                        }
                    }

                }
            }

        } catch (Exception ex) {
            // Uses the EMF model name when present, else the process name.
            throw new BaseException(RuntimeMessageBundle.BW_EXCP_PROC_PL_INVALID,
                                         new Object[] { emfModel != null ? emfModel.getName() : name,
                                                       linkName,
                                                       ex.toString() });
        }

        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.BW_PROC_INITIALIZED.format(this));
        }
        
        return pc;
    }

    /*
     * clean up all resources.
     */
    void destroy() {
        // Unregisters first, then stops dependency tracking, then destroys bindings, so the
        // service is withdrawn before its resources go.
        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1.format("destroying " //$NON-NLS-1$
                                                                           + this));
        }
        
        if (registration != null) {
            try {
                // Any exception from unregister is ignored; finally clears the registration either
                // way.
                registration.unregister();
            } catch (Exception e) {
            } finally {
                registration = null;
            }
        }

        if (dependencyDescriptor != null) {
            dependencyDescriptor.stop();
            dependencyDescriptor.clearDependencies();
            // Set to null after being stopped and cleared.
            dependencyDescriptor = null;
        }

        // Each reference's endpoint and runtime binding are destroyed before the map is emptied.
        if (!references.isEmpty()) {
            for (ReferenceModel rm : references.values()) {
                destroyReferenceBindings(rm);
            }
            references.clear();
        }
        properties.clear();
        publicProperties.clear();

        if (emfModel != null) {
            emfModel = null;
        }
        if(this.processContents != null) {
        	processContents = null;
        }
        
    }

    public void clearBPELProcess(){
    	// Drops only the EMF model; getProcess then returns null.
    	if (emfModel != null) {
            emfModel = null;
        }
    }
    
    /*
     * Register process as OSGI service
     */
    void start() throws BaseException {

        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1.format(String.format("registering BW Process [%s] of BW Module [%s]",
                                                                                          name,
                                                                                          model.getName())));
        }

        try {
            // Dependency tracking starts before the service is registered; a runtime failure
            // becomes BW_EXCP_PROC_START_FAILED and nothing is registered.
            dependencyDescriptor.start();
        } catch (RuntimeException re) {
            throw new BaseException(RuntimeMessageBundle.BW_EXCP_PROC_START_FAILED,
                                         new Object[] { name,
                                                       model.getName() },
                                         re);
        }

        // This local table shadows the properties field and holds only the service registration
        // properties.
        final Hashtable<String, Object> properties = new Hashtable<String, Object>();
        properties.put(".name", name); //$NON-NLS-1$
        // The state at registration time; setState keeps it current afterwards.
        properties.put(".state", state); //$NON-NLS-1$
        properties.put(".module.name", model.getName()); //$NON-NLS-1$
        properties.put(".module.version", model.getVersion()); //$NON-NLS-1$
        properties.put(".isPublic", isPublic); //$NON-NLS-1$
        properties.put(".deployment.name", model.adapt(Application.class).getName()); //$NON-NLS-1$
        properties.put(".deployment.version", model.adapt(Application.class).getVersion()); //$NON-NLS-1$

        try {
            // If registration throws IllegalStateException, the exception is ignored and
            // registration keeps its previous value.
            registration = model.getBundle().getBundleContext().registerService(BWProcess.class,
                                                                                 this,
                                                                                 properties);
        } catch (IllegalStateException e) {
            // TODO service already registered, handle ?

        }
    }

    /*
     * Unregister process from OSGI registry
     */
    void stop() {

        // Unregisters only when registered; the descriptor is stopped either way.
        if (registration != null) {
            if (logger.isDebugEnabled()) {
                logger.debug(RuntimeMessageBundle.BW_FRWK_DEBUG_FORMAT1.format(String.format("unregistering BW Process [%s] of BWModuleImpl [%s]",
                                                                                              name,
                                                                                              model.getName())));
            }
            try {
                // An IllegalStateException here is ignored and registration is still cleared.
                registration.unregister();
            } catch (IllegalStateException e) {
                // TODO service already unregistered, handle ?
            }
            registration = null;
        }
        dependencyDescriptor.stop();
    }

    /**
     * Updates the field and, when registered, republishes the state as a service property.
     */
    private void setState(ProcessState newState) {
        state = newState;
        if (registration != null) {
            final Dictionary<String, Object> serviceProps = new Hashtable<String, Object>();
            // setProperties replaces the whole property set, so the current keys are copied first
            // and only ".state" is changed.
            for (String key : registration.getReference().getPropertyKeys()) {
                serviceProps.put(key,
                                 registration.getReference().getProperty(key));
            }

            serviceProps.put(".state", state); //$NON-NLS-1$

            registration.setProperties(serviceProps);
        }
    }

    /**
     * Tries each BindingFactory in the module's BindingsMap in iteration order and keeps the first
     * one that returns a binding; it creates the binding but does not init it.
     */
    void initializeReferenceBindings(String referenceName, ReferenceModel referenceModel) throws BaseException {
        // A reference without a binding model needs no runtime binding.
        if (referenceModel.getBinding() == null)
            return;
        try {
            ReferenceBindingModel bmodel = referenceModel.getBinding();
            com.tibco.bw.binding.runtime.ReferenceBinding referenceBinding = null;
            ReferenceEndpointConfigurationImpl referenceEndpointConfiguration = new ReferenceEndpointConfigurationImpl(referenceModel, bmodel);

            // TODO: is there a case where the same reference can be used by 2 different processes?
            // TODO: if so, we need a unique id per process?
            referenceEndpointConfiguration.getParameters().put(".bundle", model.getBundle()); //$NON-NLS-1$
            // Combines the endpoint configuration, which carries the reference model and the
            // bundle, with the binding's own configuration.
            BindingConfiguration endpointBindingConfiguration = new BindingConfigurationImpl(referenceEndpointConfiguration, bmodel.getBindingConfiguration());
            for (BindingFactory bcf : model.adapt(BindingsMap.class).values()) {
                try {
                    com.tibco.bw.binding.runtime.ReferenceBinding rBinding = bcf.createReferenceBinding(endpointBindingConfiguration, bindingContextImpl);
                    // A null result is treated like invalid configuration, logged as an error, and
                    // the next factory is tried.
                    if (rBinding == null)
                        throw new IllegalArgumentException("ReferenceBinding is null"); //$NON-NLS-1$

                    // Configure Application dependencies based on application dependencies provided by binding factory
                    addBindingDependencies(rBinding.getDependencies());

                    // Stops at the first factory that succeeded, after its dependencies were
                    // added.
                    referenceBinding = rBinding;
                    break;
                } catch (IllegalBindingConfigurationException e) {
                    // binding not supported, try next one.
                    if (logger.isDebugEnabled()) {
                        logger.debug(RuntimeMessageBundle.BW_BF_CFG_NOTSUPP.format(bcf));
                    }
                } catch (Exception ex) {
                    // invalid config, try next one.
                    logger.error(RuntimeMessageBundle.BW_BF_CFG_ERROR.format(bcf), ex);
                }
            }

            // Fails when no factory produced a binding, naming the binding model.
            if (referenceBinding == null)
                throw new BaseException(RuntimeMessageBundle.BW_EXCP_BINDING_UNSUPP,
                                             new Object[] { bmodel.getName() });
            bmodel.setBinding(referenceBinding);
        } catch (BaseException be) {
            // Rethrown as is, so the message from above is not wrapped again.
            throw be;
        } catch (Exception e) {
            // Other failures are wrapped with the reference name.
            throw new BaseException(RuntimeMessageBundle.BW_EXCP_BINDING_INIT,
                                         new Object[] { referenceName },
                                         e);
        }
    }

    /**
     * Stops the endpoint, destroys the runtime binding and sets both binding fields to null;
     * callers that want to rebuild later must restore the binding model, as onUnresolved does.
     */
    void destroyReferenceBindings(ReferenceModel referenceModel) {
        if (referenceModel.getBinding() == null)
            return;
        if (referenceModel.getReferenceEndpoint() != null)
            referenceModel.getReferenceEndpoint().stop();

        ReferenceBindingModel bmodel = referenceModel.getBinding();
        try {
            if (bmodel.getBinding() != null) {
                // A failed destroy is only logged as a warning, and the fields below are cleared
                // anyway.
                bmodel.getBinding().destroy();
                bmodel.setInitialized(false);
            }
        } catch (Exception e) {
            logger.warn(RuntimeMessageBundle.BW_WARN_BF_DESTRY.format(bmodel.getName(),
                                                                      FormatException.getFormatedMessage(e)),
                            e);
        }

        // Clears the runtime binding inside the model so that onResolved sees it must be
        // recreated.
        bmodel.setBinding(null);
        referenceModel.setReferenceEndpoint(null);
        referenceModel.setBinding(null);
    }

    /**
     * Posts a process failure event with the deployment name and version, the process name and the
     * error message; without an EventAdmin it only logs a warning.
     */
    private void raiseEvent(BaseException ce) {
        Application application = model.adapt(Application.class);
        EventAdmin eventAdmin = application.adapt(EventAdmin.class);
        if (eventAdmin != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(".deployment.name", application.getName()); //$NON-NLS-1$
            map.put(".deployment.version", application.getVersion()); //$NON-NLS-1$
            map.put(".deployment.type", "application"); //$NON-NLS-1$ //$NON-NLS-2$
            map.put(".name", name); //$NON-NLS-1$
            map.put("error", ce.getMessage()); //$NON-NLS-1$
            eventAdmin.postEvent(PROCESSFAILEDEVENT_TOPIC,
                                 map);
        } else {
            logger.warn("EventAdmin not set"); //$NON-NLS-1$
        }
    }

    /**
     * Each entry must have "name" and "type" keys; a missing one throws IllegalArgumentException,
     * which makes initializeReferenceBindings try the next factory.
     */
    private void addBindingDependencies(List<Map<String, String>> dependencies) {
        for (Map<String, String> dependency : dependencies) {
            String name = dependency.get("name"); //$NON-NLS-1$
            String type = dependency.get("type"); //$NON-NLS-1$
            if (name == null || type == null)
                throw new IllegalArgumentException("name and type are mandatory arguments for the dependencies"); //$NON-NLS-1$
            addBindingDependency(name, type);
        }
    }

    /**
     * Adds a resource dependency unless one with the same name and type QName is already present.
     */
    private void addBindingDependency(String name, String type) {

        ResourceDependency dep = null;
        for (Dependency<?> d : dependencyDescriptor.getDependencies()) {
            if (!(d instanceof ResourceDependency)) {
                continue;
            }
            ResourceDependency rd = (ResourceDependency) d;
            // Parses type in the "{namespace}local" form on each pass.
            QName rtype = QName.valueOf(type);
            if (rd.getName().equals(name) && rd.getType().equals(rtype)) {
                dep = rd;
                break;
            }
        }

        // An existing match means the dependency is already tracked, so a binding never adds a
        // duplicate.
        if (dep != null)
            return;

        // we need to add a dependency
        EventRecorder eventRecorder = model.adapt(Application.class).adapt(EventRecorder.class);

        // The resource property is built from name and type alone, for tracking by the new
        // dependency.
        ResourceProperty property = new ResourceProperty(name, name, null, QName.valueOf(type));
        String appName = model.adapt(Application.class).getName();
        String appVersion = model.adapt(Application.class).getVersion();
        ResourceDependency rd = new ResourceDependency(model.getBundle().getBundleContext(), property, eventRecorder, appName, appVersion);
        dependencyDescriptor.addDependency(rd);
    }

    /**
     * Yields, for example, "BWProcess
     * [name=P,module=M,state=Resolved,public=true,properties={...,}]", with ",unresolvedDep={...}"
     * before the last bracket only when unresolved dependencies exist.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BWProcess [name="); //$NON-NLS-1$
        sb.append(name);
        sb.append(",module="); //$NON-NLS-1$
        sb.append(model.getName());
        sb.append(",state="); //$NON-NLS-1$
        sb.append(state).append(",public=").append(isPublic); //$NON-NLS-1$
        sb.append(",properties="); //$NON-NLS-1$
        sb.append("{"); //$NON-NLS-1$
        for (Property prop : properties.values()) {
            sb.append(prop).append(","); //$NON-NLS-1$
        }
        sb.append("}"); //$NON-NLS-1$
        // The check for null covers a destroyed process.
        if (dependencyDescriptor != null && !dependencyDescriptor.getUnresolvedDependencies().isEmpty()) {
            sb.append(",unresolvedDep="); //$NON-NLS-1$
            sb.append("{"); //$NON-NLS-1$
            for (Dependency<?> dep : dependencyDescriptor.getUnresolvedDependencies()) {
                sb.append(dep).append(","); //$NON-NLS-1$
            }
            sb.append("}"); //$NON-NLS-1$
        }
        sb.append("]"); //$NON-NLS-1$
        return sb.toString();
    }

    /**
     * Dependencies are reported by their string form in sets, so equal strings collapse; after
     * destroy both sets are empty.
     */
    @Override
    public com.tibco.bw.thor.management.model.node.Process toDTO() {
        Collection<String> deps = new HashSet<String>();
        if (dependencyDescriptor != null && !dependencyDescriptor.getDependencies().isEmpty()) {
            for (Dependency<?> dep : dependencyDescriptor.getDependencies()) {
                deps.add(dep.toString());
            }
        }

        Collection<String> unresolveddeps = new HashSet<String>();
        if (dependencyDescriptor != null && !dependencyDescriptor.getUnresolvedDependencies().isEmpty()) {
            for (Dependency<?> dep : dependencyDescriptor.getUnresolvedDependencies()) {
                unresolveddeps.add(dep.toString());
            }
        }

        return new com.tibco.bw.thor.management.model.node.Process(
                                                                   this.name,
                                                                   this.model.getName(),
                                                                   this.model.getVersion(),
                                                                   this.state.toString(),
                                                                   this.isPublic,
                                                                   deps,
                                                                   unresolveddeps);
    }
}
