package com.tibco.bw.core.validation.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Holds validation messages. Every field is left unassigned and non-final, because a blank static
 * final would have to be assigned in this class's own code. Filling them is left to
 * initializeMessages at the end. Each *_RESOLUTION field pairs with the message of the same name
 * without that suffix. The pairing is by name, not by position.
 */
public class ResourcesMessageBundle extends MessageBundle {
	/**
	 * Compile-time constant, so callers copy it at build time, and reading it does not trigger the
	 * static block below. A changed value needs those callers rebuilt. It differs from
	 * ResourceMessageBundle's bundle name only in package.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.core.validation.resources.Resources";

	/**
	 * Invalid NCName configuration.
	 */
	public static BundleMessage BW_VALIDATION_NCNAME_CONFIG_ERROR;

	/**
	 * Invalid activity configuration.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_CONFIG_ERROR;

	/**
	 * Invalid component property configuration.
	 */
	public static BundleMessage BW_VALIDATION_COMPONENT_PROPERTY_CONFIG_ERROR;

	/**
	 * Missing process-starter configuration for a process.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_NO_PROCESS_STARTERS_CONFIG_ERROR;

	/**
	 * Invalid private property configuration.
	 */
	public static BundleMessage BW_VALIDATION_PRIVATE_PROPERTY_CONFIG_ERROR;

	/**
	 * Missing process-starter configuration in the direct mode.
	 */
	public static BundleMessage BW_VALIDATION_DIRECT_PROCESS_NO_PROCESS_STARTERS_CONFIG_ERROR;

	/**
	 * Duplicate process variable definition.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_VARIABLE_DUPLICATION_ERROR;

	/**
	 * Duplicate scope variable definition.
	 */
	public static BundleMessage BW_VALIDATION_SCOPE_VARIABLE_DUPLICATION_ERROR;

	/**
	 * More than one process-starter configured for a process.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_MULTIPLE_PROCESS_STARTERS_CONFIG_ERROR;

	/**
	 * Invalid private reference configuration.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_PRIVATE_REFERENCE_CONFIG_ERROR;

	/**
	 * Invalid public reference configuration for a subprocess.
	 */
	public static BundleMessage BW_VALIDATION_SUBPROCESS_PUBLIC_REFERENCE_CONFIG_ERROR;

	/**
	 * Missing type for a property variable.
	 */
	public static BundleMessage BW_VALIDATION_PROPERTY_VARIABLE_NO_TYPE_ERROR;

	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_PROPERTY_VARIABLE_NO_TYPE_ERROR_RESOLUTION;
	
	/**
	 * Type of a property variable cannot be resolved.
	 */
	public static BundleMessage BW_VALIDATION_PROPERTY_VARIABLE_UNRESOLVED_TYPE_ERROR;

	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_PROPERTY_VARIABLE_UNRESOLVED_TYPE_ERROR_RESOLUTION;

	/**
	 * Port type mismatch for a private reference.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_PRIVATE_REFERENCE_PORTTYPE_MISMATCH_ERROR;

	/**
	 * Invalid private process configuration for a private reference.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_PRIVATE_REFERENCE_PRIVATE_PROCESS_CONFIG_ERROR;

	/**
	 * Invalid service context configuration.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_SERVICE_CONTEXT_CONFIG_ERROR;

	/**
	 * Unable to register service. There is an existing service-registry
	 * with the same name.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_SERVICE_REGISTRY_UNIQUE_NAME_VIOLATION_ERROR;

	/**
	 * Invalid reference context configuration.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_REFERENCE_CONTEXT_CONFIG_ERROR;

	/**
	 * Invalid inlined external binding configuration of a reference.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_REFERENCE_INLINED_EXTERNAL_BINDING_CONFIG_ERROR;

	/**
	 * Incomplete inlined external binding configuration of a reference.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_REFERENCE_INLINED_EXTERNAL_BINDING_REQUIRED_CONFIG_MISSING_ERROR;

	/**
	 * Invalid WSDL configuration of a reference.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_REFERENCE_WSDL_CONFIG_ERROR;

	/**
	 * Missing or invalid reference port type configuration.
	 */
	public static BundleMessage BW_VALIDATION_REFERENCE_PORTTYPE_CONFIG_ERROR;

	/**
	 * Missing or invalid service port type configuration.
	 */
	public static BundleMessage BW_VALIDATION_SERVICE_PORTTYPE_CONFIG_ERROR;

	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_SERVICE_PORTTYPE_CONFIG_ERROR_RESOLUTION;

	/**
	 * Invalid process configuration of a module component.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPONENT_PROCESS_CONFIG_ERROR;

	/**
	 * Process of a module component not found in the project.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPONENT_PROCESS_NOT_FOUND_ERROR;
	
	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPONENT_PROCESS_CONFIG_ERROR_RESOLUTION;

	/**
	 * Invalid process component configuration.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_CONFIG_ERROR;

	/**
	 * Warning counterpart of
	 * BW_VALIDATION_SINGLETON_PROCESS_PRIVATE_REFERENCE_CALL_PROCESS_CONFIG_ERROR declared below.
	 * Severity is chosen by picking one field or the other, so keep the two in step.
	 */
	public static BundleMessage BW_VALIDATION_SINGLETON_PROCESS_PRIVATE_REFERENCE_CALL_PROCESS_MODEL_CONFIG_WARNING;

	/**
	 * Invalid public property configuration.
	 */
	public static BundleMessage BW_VALIDATION_PUBLIC_PROPERTY_CONFIG_WARNING;

	/**
	 * Invalid call process configuration of a private reference in a
	 * singleton process.
	 */
	public static BundleMessage BW_VALIDATION_SINGLETON_PROCESS_PRIVATE_REFERENCE_CALL_PROCESS_CONFIG_ERROR;
	
	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_SINGLETON_PROCESS_PRIVATE_REFERENCE_CALL_PROCESS_CONFIG_ERROR_RESOLUTION;

	/**
	 * Invalid public property configuration in a singleton process.
	 */
	public static BundleMessage BW_VALIDATION_SINGLETON_PROCESS_PUBLIC_PROPERTY_CONFIG_ERROR;
	
	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_SINGLETON_PROCESS_PUBLIC_PROPERTY_CONFIG_ERROR_RESOLUTION;

	/**
	 * Invalid public reference configuration in a singleton process.
	 */
	public static BundleMessage BW_VALIDATION_SINGLETON_PROCESS_PUBLIC_REFERENCE_CONFIG_ERROR;
	
	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_SINGLETON_PROCESS_PUBLIC_REFERENCE_CONFIG_ERROR_RESOLUTION;

	/**
	 * Missing or invalid value of a module property.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_PROPERTY_CONFIG_ERROR;

	/**
	 * Duplicate module property definition.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_PROPERTY_DUPLICATION_ERROR;

	/**
	 * Missing required configuration of an activity.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_REQUIRED_CONFIG_MISSING_ERROR;

	/**
	 * Missing required configuration of a shared resource.
	 */
	public static BundleMessage BW_VALIDATION_BW_SHAREDRESOURCE_REQUIRED_CONFIG_MISSING_ERROR;
	
	/**
	 * No configuration validator found for an activity model.
	 */
	public static BundleMessage BW_VALIDATION_BW_NO_ACTIVITY_MODEL_CONFIG_VALIDATOR_WARNING;

	/**
	 * No configuration validator found for a shared resource model.
	 */
	public static BundleMessage BW_VALIDATION_BW_NO_SHAREDRESOURCE_MODEL_CONFIG_VALIDATOR_WARNING;

	/**
	 * Invalid module version configuration.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_VERSION_CONFIG_ERROR;

	public static BundleMessage BW_SCHEMA_VALIDATION_ERROR;
	/**
	 * Unresolved import in a process.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_UNRESOLVED_IMPORT_ERROR;

	/**
	 * Missing or invalid imported resource in the process.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_INVALID_IMPORT_CONFIG_ERROR;

	public static BundleMessage BW_VALIDATION_BW_SHAREDRESOURCE_PACKAGE_MISMATCH_ERROR;

	/**
	 * Invalid target namespace configuration.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_TNS_INVALID_ERROR;

	/**
	 * Invalid policy reference configuration in the process component.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_REFRENCE_POLICY_CONFIG_ERROR;

	/**
	 * Referenced policy resource is not found for the process component.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_REFRENCE_POLICY_NOT_FOUND_ERROR;

	/**
	 * Referenced policy resource is not found for the activity.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_POLICY_REFERENCE_NOT_FOUND_ERROR;

	/**
	 * Invalid policy reference configured in the activity.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_POLICY_REFERENCE_CONFIG_ERROR;

	/**
	 * Group counter value is less than one.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_ACTIVITY_COUNTER_VALUE_LESS_THAN_ONE_ERROR;

	/**
	 * Group counter is configured with a negative value.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_ACTIVITY_NEGATIVE_COUNTER_CONFIG_ERROR;

	/**
	 * Missing input transition for a group activity.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR;

	/**
	 * End activity is missing in a callable process.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_END_ACTIVITY_MISSED_IN_CALLABLE_PROCESS;

	/**
	 * Scope has multiple end activities.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_END_ACTIVITY_MULTIPLE_IN_SCOPE;

	/**
	 * Activity configuration containing an invalid input transition.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_INVALID_INPUT_TRANSITION_CONFIG_ERROR;

	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_INVALID_INPUT_TRANSITION_CONFIG_ERROR_RESOLUTION;
	
	/**
	 * Activity configuration containing an invalid output transition.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_INVALID_OUTPUT_TRANSITION_CONFIG_ERROR;

	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_INVALID_OUTPUT_TRANSITION_CONFIG_ERROR_RESOLUTION;
	
	/**
	 * Missing input transition for an activity.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_NO_INPUT_TRANSITION_CONFIG_ERROR;

	/**
	 * Incompatible timeout configured for an invoke activity.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_INVOKE_TIMEOUT_INCOMPATIBLE_ERROR;

	/**
	 * Process name is not set on a call process activity.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_PROCESS_NAME_ON_CALLPROCESS_NOT_SET_ERROR;

	/**
	 * Process referenced by a call process activity is not callable.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_PROCESS_NAME_ON_CALLPROCESS_IT_IS_NOT_CALLABLE;

	/**
	 * Invalid sequence key configuration of a process starter.
	 */
	public static BundleMessage BW_VALIDATION_PROCESSSTARTER_SEQUENCEKEY_CONFIG_ERROR;

	/**
	 * Call process activity invokes a process in the same container.
	 */
	public static BundleMessage BW_VALIDATION_BW_ACTIVITY_PROCESS_NAME_ON_CALLPROCESS_ITS_THE_SAME_CONTAINER;

	/**
	 * Accumulate group is missing output.
	 */
	public static BundleMessage BW_VALIDATION_ACCUMULATION_OUTPUT_ERROR;

	/**
	 * Group start counter is greater than the final counter.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_ACTIVITY_START_COUNTER_GREATER_THAN_FINAL_COUNTER_CONFIG_ERROR;

	/**
	 * Invalid XPath expression in a group activity.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_ACTIVITY_XPATH_EXPRESSION_ERROR;

	/**
	 * Critical section variable is missing.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_CRITICAL_SECTION_VARIABLE_NOT_CONFIGURED_ERROR ;

	/**
	 * Index variable name of a group is not configured.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_ACTIVITY_INDEX_NAME_NOT_CONFIGURED_ERROR;

	/**
	 * Index variable name of a group is not unique.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_ACTIVITY_INDEX_NAME_DUPLICATE_ERROR;

	/**
	 * Process starter configured in a group.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_PROCESSSTARTER_CONFIG_ERROR;

	/**
	 * Number of module project profile configuration properties does not
	 * match the module properties.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_PROFILE_CONFIGURATION_PROPERTY_NUMBER_MISMATCH_CONFIG_ERROR;

	/**
	 * Module project profile configuration property type does not match
	 * with module properties.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_PROFILE_CONFIGURATION_PROPERTY_TYPE_MISMATCH_CONFIG_ERROR;

	/**
	 * Module project profile substitution value is empty.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_PROFILE_SUBSTITUTION_EMPTY_ERROR;

	/**
	 * Module project profile substitution looping.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_PROFILE_SUBSTITUTION_LOOP_ERROR;

	/**
	 * Module project profile substitution resource is not found in the
	 * project.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_PROFILE_SUBSTITUTION_NOT_FOUND_ERROR;

	/**
	 * Module project profile substitution resource type does not match with
	 * profile property.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_PROFILE_SUBSTITUTION_TYPE_ERROR;

	/**
	 * Invalid/Unsupported BW schema is used.
	 */
	public static BundleMessage BW_VALIDATION_BW_SCHEMA_NOT_SUPPORTED_ERROR;
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_BW_SCHEMA_NOT_SUPPORTED_ERROR_RESOLUTION;

	/**
	 * Schema namespace is not defined.
	 */
	public static BundleMessage BW_VALIDATION_BW_SCHEMA_NAMESPACE_NOT_DEFINED_ERROR;
	
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_BW_SCHEMA_NAMESPACE_NOT_DEFINED_ERROR_RESOLUTION;

	/**
	 * Variable definition in the shared variable resource has duplicate
	 * variables.
	 */

	public static BundleMessage BW_VALIDATION_SHARED_VARIABLES_DUPLICATE_VARIABLE_ERROR;
	
	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_SHARED_VARIABLES_DUPLICATE_VARIABLE_ERROR_RESOLUTION;

	/**
	 * Initial value of a shared variable is missing.
	 */
	public static BundleMessage BW_VALIDATION_SHARED_VARIABLES_INITIAL_VALUE_NOT_CONFIGURED_ERROR;
	
	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_SHARED_VARIABLES_INITIAL_VALUE_NOT_CONFIGURED_ERROR_RESOLUTION;

	/**
	 * Type of variable from the shared variable definition file is found
	 * missing.
	 */
	public static BundleMessage BW_VALIDATION_SHARED_VARIABLES_TYPE_NOT_CONFIGURED_ERROR;
	
	/**
	 * To provide error resolution information.
	 */
	public static BundleMessage BW_VALIDATION_SHARED_VARIABLES_TYPE_NOT_CONFIGURED_ERROR_RESOLUTION;

	/**
	 * Unresolved property in a shared resource.
	 */
	public static BundleMessage BW_VALIDATION_PROPERTY_UNRESOLVED_SR_ERROR;

	/**
	 * Unresolved module property.
	 */
	public static BundleMessage BW_VALIDATION_PROPERTY_UNRESOLVED_MODULE_PROPERTY_ERROR;

	/**
	 * ProcessStarter is configured in a shared module.
	 */
	public static BundleMessage BW_VALIDATION_SHARED_MODULE_PROCESS_STARTER_CONFIGURATION_ERROR ;

	/**
	 * Invalid REST binding configuration of a process service.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_SERVICE_REST_BINDING_CONFIG_ERROR ;

	/**
	 * composite.xml file in the project contains invalid configuration.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPOSITE_CONFIG_WARNING;

	/**
	 * composite.xml file in the project contains invalid service binding
	 * configuration.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPOSITE_SERVICE_BINDING_CONFIG_ERROR;
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPOSITE_SERVICE_BINDING_CONFIG_ERROR_RESOLUTION;

	/**
	 * composite.xml file contains invalid reference binding configuration.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPOSITE_REFERENCE_BINDING_CONFIG_ERROR;

	/**
	 * composite.xml file contains invalid binding policy configuration.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPOSITE_BINDING_POLICY_CONFIG_ERROR;

	/**
	 * composite.xml file does not contain the specified policy.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPOSITE_BINDING_POLICY_NOT_FOUND_ERROR;

	/**
	 * composite.xml file contains incomplete binding configuration.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPOSITE_BINDING_REQUIRED_CONFIG_MISSING_ERROR;

	/**
	 * Invalid module metadata header configuration.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_MEATADATA_HEADER_CONFIG_ERROR;

	/**
	 * Invalid process starter configuration for a scalable process.
	 */
	public static BundleMessage BW_VALIDATION_SCALABLE_PROCESS_STARTER_CONFIG_ERROR;
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_SCALABLE_PROCESS_STARTER_CONFIG_ERROR_RESOLUTION;

	/**
	 * Invalid SignalIn activity configuration in a scalable process.
	 */
	public static BundleMessage BW_VALIDATION_SCALABLE_PROCESS_SIGNALIN_CONFIG_ERROR;
	
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_SCALABLE_PROCESS_SIGNALIN_CONFIG_ERROR_RESOLUTION;
	
	/**
	 * A scalable process contains invocation of a subprocess through private reference.
	 */
	public static BundleMessage BW_VALIDATION_SCALABLE_PROCESS_PRIVATE_REFERENCE_SUBPROCESS_CONFIG_ERROR;
	/**
	 * A checkpoint activity is configured in a critical section.
	 */
	public static BundleMessage BW_VALIDATION_CHECKPOINT_ACTIVITY_IN_CRITICAL_SECTION_CONFIG_ERROR;
	
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_CHECKPOINT_ACTIVITY_IN_CRITICAL_SECTION_CONFIG_ERROR_RESOLUTION;
	/**
	 * A subprocess with a checkpoint is invoked from a critical section.
	 */
	public static BundleMessage BW_VALIDATION_SUBPROCESS_INVOCATION_FROM_CRITICAL_SECTION_WITH_CHECKPOINT_CONFIG_ERROR;

	/**
	 * Process starter configured in a subprocess.
	 */
	public static BundleMessage BW_VALIDATION_SUBPROCESS_BW_PROCESS_STARTERS_CONFIG_ERROR;

	/**
	 * Conversation activity configuration with no starter activity in a
	 * group.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_CONVERSATION_NO_INITIATOR_CONFIG_ERROR;
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_CONVERSATION_NO_INITIATOR_CONFIG_ERROR_RESOULUTION;

	/**
	 * Conversation activity configuration has multiple starter activities
	 * in a group.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_CONVERSATION_MULTIPLE_INITIATOR_CONFIG_ERROR;
	
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_CONVERSATION_MULTIPLE_INITIATOR_CONFIG_ERROR_RESOULUTION;

	/**
	 * Conversation configuration in a stateless process.
	 */
	public static BundleMessage BW_VALIDATION_STATELESS_PROCESS_CONVERSATIONS_CONFIG_ERROR;
	
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_STATELESS_PROCESS_CONVERSATIONS_CONFIG_ERROR_RESOLUTION;

	/**
	 * OnEvent configuration in a stateless process.
	 */
	public static BundleMessage BW_VALIDATION_STATELESS_PROCESS_ONEVENT_CONFIG_ERROR;

	/**
	 * SignalIn activity configuration in a stateless process.
	 */
	public static BundleMessage BW_VALIDATION_STATELESS_PROCESS_SIGNALIN_CONFIG_ERROR;
	
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_STATELESS_PROCESS_SIGNALIN_CONFIG_ERROR_RESOLUTION;

	/**
	 * Invalid BPEL configuration.
	 */
	public static BundleMessage BW_CODINGERR_BPEL_CONFIG_ERROR;

	public static BundleMessage BW_CODINGERR_FORMAT1;

	/**
	 * Invalid shared context configuration in an activity.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_SHARED_CONTEXT_CONFIG_ERROR;

	/**
	 * Invalid port type configuration in an activity.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_PORTTYPE_CONFIG_ERROR;

	/**
	 * Unable to find the input-variable used in activity configuration in
	 * the process model.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_INPUT_VARIABLE_CONFIG_ERROR;

	/**
	 * Unable to find the output-variable used in activity configuration in
	 * the process model.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_OUTPUT_VARIABLE_CONFIG_ERROR;

	/**
	 * Unable to find the operation used in activity configuration in the
	 * process model.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_OPERATION_CONFIG_ERROR;

	/**
	 * Unable to find the Reference used in activity configuration in the
	 * process model.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_REFERENCE_CONFIG_ERROR;

	public static BundleMessage BW_VALIDATION_ENGYNE_TYPES_INTEGRITY_PROCESS_INLINE_ERROR;

	/**
	 * Unable to find the conversation configuration in the process model.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_CONVERSATION_CONFIG_ERROR;
	
	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_ACTIVITY_CONVERSATION_CONFIG_ERROR_RESOULUTION;
	

	public static BundleMessage BW_CODINGERR_VALIDATION_MODEL_ERROR;

	public static BundleMessage BW_VALIDATION_ERROR_FORMAT1;

	/**
	 * Resolution for BW_VALIDATION_PRIVATE_PROPERTY_CONFIG_ERROR, declared far above. It is
	 * matched by name, so a rename must cover both fields.
	 */
	public static BundleMessage BW_VALIDATION_PRIVATE_PROPERTY_CONFIG_ERROR_RESOLUTION;

	/**
	 * Resolution for BW_VALIDATION_REFERENCE_PORTTYPE_CONFIG_ERROR, declared far above. It is
	 * matched by name, so a rename must cover both fields.
	 */
	public static BundleMessage BW_VALIDATION_REFERENCE_PORTTYPE_CONFIG_ERROR_RESOLUTION;

	/**
	 * Resolution for BW_VALIDATION_PROCESS_SERVICE_REGISTRY_UNIQUE_NAME_VIOLATION_ERROR, declared
	 * far above. It is matched by name, so a rename must cover both fields.
	 */
	public static BundleMessage BW_VALIDATION_PROCESS_SERVICE_REGISTRY_UNIQUE_NAME_VIOLATION_ERROR_RESOLUTION;

	public static BundleMessage BW_VALIDATION_GROUP_ITERATION_VARIABLE_SCHEMA_IMPORT_ERROR;

	public static BundleMessage BW_VALIDATION_SCOPE_VARIABLE_SIMPLETYPE_VALUE_CONFIGURATION_ERROR;

	/**
	 * Error variant of the loop group condition; the warning variant follows. Severity is chosen
	 * by picking the field.
	 */
	public static BundleMessage BW_VALIDATION_LOOP_GROUP_OUT_OF_DATE_ERROR;

	/**
	 * Warning variant of the condition just above, with the same name apart from the suffix.
	 */
	public static BundleMessage BW_VALIDATION_LOOP_GROUP_OUT_OF_DATE_WARNING;

	/**
	 * Resolution for BW_VALIDATION_GROUP_CRITICAL_SECTION_VARIABLE_NOT_CONFIGURED_ERROR, declared
	 * far above. It is matched by name, so a rename must cover both fields.
	 */
	public static BundleMessage BW_VALIDATION_GROUP_CRITICAL_SECTION_VARIABLE_NOT_CONFIGURED_ERROR_RESOLUTION;

	public static BundleMessage BW_VALIDATION_SR_REFERENCED_RESOURCE_NOT_FOUND_ERROR;

	public static BundleMessage BW_VALIDATION_RESOURCE_EXPLICIT_VALIDATION_EXCEPTION;

	public static BundleMessage SETEPR_ACTIVITY_REFERENCE_NOT_CONFIGURED_ERROR;

	public static BundleMessage ENGINECOMMAND_ACTIVITY_CMD_NOT_CONFIGURED_ERROR;
	
	public static BundleMessage BW_VALIDATION_PROPERTY_UNRESOLVED_EXTERNAL_MODULE_PROPERTY_ERROR;

	/**
	 * Warning counterpart of BW_VALIDATION_MODULE_VERSION_CONFIG_ERROR. Both exist, so severity is
	 * chosen by picking the field.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_VERSION_CONFIG_WARNING;
	
	/**
	 * Same condition as the external module property message two fields up. Its name marks the
	 * case without a project.
	 */
	public static BundleMessage BW_VALIDATION_PROPERTY_UNRESOLVED_EXTERNAL_MODULE_PROPERTY_NO_PROJECT_ERROR;

    /**
     * Its resolution follows directly below. The two are matched by name, so rename them together.
     */
    public static BundleMessage BW_VALIDATION_MODULE_COMPOSITE_SERVICE_CONFIG_ERROR;

	/**
	 * To provide resolution information.
	 */
	public static BundleMessage BW_VALIDATION_MODULE_COMPOSITE_SERVICE_CONFIG_ERROR_RESOLUTION;

	public static BundleMessage BW_VALIDATION_XPATH_CONFIG_WARNING;

	public static BundleMessage ACCUMULATEEND_ACTIVITY_ACTIVITY_NOT_CONFIGURED_ERROR;

	static {
		// Runs once, on the first read of any BundleMessage field, but not on a read of
		// BUNDLE_NAME. Keep it last: a field declared after it with an initializer would overwrite
		// what this call assigned.
		initializeMessages(ResourcesMessageBundle.class);
	}

}
