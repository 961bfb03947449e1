package com.tibco.bw.core.validation.module;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.validation.BWResourceValidationContextImpl;
import com.tibco.bw.validation.module.ModuleConfigValidationContext;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;

import java.util.Map;

/**
 * Module validation context. Composite, properties model and metadata headers are all final and
 * any of them may be null.
 */
public class BWModuleConfigValidationContextImpl extends
		BWResourceValidationContextImpl implements
		ModuleConfigValidationContext {

	private final Composite composite;
	private final SubstitutionVariables sVars;
	private final Map<String, String> metadataHeaderMap;
	
	public BWModuleConfigValidationContextImpl() {
		this(null, null, null);
	}

	/**
	 * Constructor.
	 * @param metadataHeaderMap Map of Module Metadata Headers.
	 */
	public BWModuleConfigValidationContextImpl(Map<String, String> metadataHeaderMap) {
		this(null, null, metadataHeaderMap);
	}

	/**
	 * Constructor.
	 * @param sVars Module Configuration Properties Model.
	 */
	public BWModuleConfigValidationContextImpl(SubstitutionVariables sVars) {
		this(null, sVars, null);
	}

	/**
	 * Constructor.
	 * @param composite Module Model.
	 * @param sVars Module Configuration Properties Model.
	 */
	public BWModuleConfigValidationContextImpl(Composite composite, SubstitutionVariables sVars) {
		this(composite, sVars, null);
	}
	
	/**
	 * Constructor.
	 * @param composite Module Model.
	 * @param sVars Module Configuration Properties Model.
	 * @param metadataHeaderMap Map of Module Metadata Headers.
	 */
	public BWModuleConfigValidationContextImpl(Composite composite, SubstitutionVariables sVars, Map<String, String> metadataHeaderMap) {
		super(composite);
		
		this.composite = composite;
		this.sVars = sVars;
		this.metadataHeaderMap = metadataHeaderMap;		
	}
	

	public Object getComposite() {
		return composite;
	}

	public Object getModulePropertiesModel() {
		return sVars;
	}

	/**
	 * Needs a composite; a context built without one throws NullPointerException here.
	 */
	public String getModuleName() {
		return composite.getName();
	}

	/**
	 * @see com.tibco.bw.validation.module.ModuleConfigValidationContext#getModuleMetadataHeaders()
	 */
	public Map<String, String> getModuleMetadataHeaders() {
		// Returned as passed in, so it may be null.
		return metadataHeaderMap;
	}
}
