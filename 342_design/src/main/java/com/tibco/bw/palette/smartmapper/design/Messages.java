/*
 * Holds the localized strings for the design-time palette using Eclipse NLS. The static
 * initializer calls NLS.initializeMessages, which fills each public static String field from the
 * entry of the messages bundle whose key equals the field name. getBundle exposes the same bundle
 * through java.util.ResourceBundle, for code that needs to look keys up at run time.
 */
package com.tibco.bw.palette.smartmapper.design;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * NLS initialization and getBundle both resolve this base name, so they read the same
	 * properties bundle in this package.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.smartmapper.design.messages"; //$NON-NLS-1$

	/**
	 * The constructor is private, so the class is used only through its static fields.
	 */
	private Messages() {
	}

	/**
	 * ResourceBundle.getBundle resolves this name for the default locale and throws
	 * MissingResourceException if no bundle of that name is found.
	 */
	protected static ResourceBundle getBundle() {
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}
	/**
	 * Each field name is its key in the bundle, so renaming a field without renaming its key
	 * leaves the field without its text. The prefixes group the keys by activity; for example, the
	 * BULKLOADACTIVITY_ fields all belong to the bulk load entries.
	 */
	public static String ADDENTRIESTOMAPPINGACTIVITY_PARTICIPANT;
	public static String ADDENTRIESTOMAPPINGACTIVITY_SHOWNONKEYS;
	public static String BULKEXTRACTACTIVITY_OUTPUTFORMAT;
	public static String BULKEXTRACTACTIVITY_ERMODEL;
	public static String BULKEXTRACTACTIVITY_PROCESSINSUBSETS;
	public static String BULKEXTRACTACTIVITY_SHOWTIMESTAMP;
	public static String BULKLOADACTIVITY_OUTPUTFORMAT;
	public static String BULKLOADACTIVITY_ERMODEL;
	public static String BULKLOADACTIVITY_CRITERIA;
	public static String BULKLOADACTIVITY_MODE;
	public static String BULKLOADACTIVITY_VERBOSE;
	public static String CREATEMAPPINGACTIVITY_RELATIONSHIP;
	public static String CREATEMAPPINGACTIVITY_SHOWNONKEYS;
	public static String CREATEXREFOBJECTSACTIVITY_ENTITY;
	public static String DELETEMAPPINGACTIVITY_RELATIONSHIP;
	public static String DELETEXREFOBJECTSACTIVITY_ENTITY;	
	public static String DYNAMICDELETEACTIVITY_INPUTFORMAT;
	public static String DYNAMICDELETEACTIVITY_ERMODEL;
	public static String DYNAMICDELETEACTIVITY_CRITERIA;
	public static String DYNAMICLOOKUPACTIVITY_INPUTFORMAT;
	public static String DYNAMICLOOKUPACTIVITY_ERMODEL;
	public static String DYNAMICLOOKUPACTIVITY_CRITERIA;
	public static String DYNAMICLOOKUPACTIVITY_SHOWTIMESTAMP;
	public static String GENERATEIDACTIVITY_ENTITY;
	public static String LOOKUPACTIVITY_INPUTFORMAT;
	public static String LOOKUPACTIVITY_INPUTPARTICIPANT;
	public static String LOOKUPACTIVITY_OUTPUTPARTICIPANT;
	public static String LOOKUPACTIVITY_ENTITY;
	public static String UPDATEXREFOBJECTACTIVITY_ENTITY;
	public static String WIZARDACTIVITY_VERBOSE;
	public static String ActivityERModelError;
	public static String WIZARDACTIVITY_CALL_TYPE_LOOKUP;
	public static String WIZARDACTIVITY_CALL_TYPE_LOOKUP_ENTITY;
	public static String WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING;
	public static String WIZARDACTIVITY_CALL_TYPE_MAINTAIN_MAPPING_ONE_TO_MANY;
	public static String WIZARDACTIVITY_ENTITY;
	public static String WIZARDACTIVITY_ERROR_ON_EMPTY_RESULT;
	public static String WIZARDACTIVITY_INPUT_PARTICIPANT;
	public static String WIZARDACTIVITY_OUTPUT_PARTICIPANT;
	public static String WIZARDACTIVITY_PARTICIPANT;
	public static String WIZARDACTIVITY_PARTICIPANT_ONE;
	public static String WIZARDACTIVITY_PARTICIPANT_MANY;
	public static String WIZARDACTIVITY_OPTION;
	/**
	 * These keys use mixed-case names, and NLS matches them exactly as written, case included.
	 */
	public static String InputEditorLabelProvider_wizardActivity_label;
	public static String InputEditorSelectElementAction_tooltip;
	public static String InputEditorRemoveElementAction_tooltip;
	public static String InputEditorSelectTypeAction_tooltip;
	public static String InputEditorRemoveTypeAction_tooltip;
	public static String WizardActivitySchema_inputEditor_tns_prefix;
	public static String WizardActivitySchema_inputEditor_tns;
	public static String WizardActivitySchema_inputEditor_elementValidationError_label;
	public static String WizardActivitySchema_inputEditor_typeValidationError_label;
	public static String WizardActivitySchema_inputEditor_sourceError_label;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
