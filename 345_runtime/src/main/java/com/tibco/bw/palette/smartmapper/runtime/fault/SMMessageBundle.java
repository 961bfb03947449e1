/*
 * Holds the smart mapper's localized messages as public static BundleMessage fields and builds an
 * index from numeric error code to message. The static initializer first lets MessageBundle fill
 * the fields, then scans them by reflection into bundleMessageMap. getBundleMessage reads that map
 * to turn an error code string back into its BundleMessage. getLocalMessage formats a message with
 * arguments, and getRole reads a raw entry from the MessageCode resource bundle in this class's
 * package.
 */
package com.tibco.bw.palette.smartmapper.runtime.fault;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.neo.localized.MessageBundle;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * The Class SMMessageBundle.
 */
public class SMMessageBundle extends MessageBundle {

	/** The Constant BUNDLE_NAME. */
	public static final String BUNDLE_NAME = new StringBuilder(String.valueOf(SMMessageBundle.class.getPackage().getName())).append(
			".MessageCode").toString();

	/**
	 * Keyed by each message's numeric error code and filled during class initialization; it is
	 * declared above the static block so it already exists when that block fills it.
	 */
	private static final Map<Integer, BundleMessage> bundleMessageMap = new HashMap();
	
	/** The start. */
	public static BundleMessage START;

	/** The end. */
	public static BundleMessage END;   
	
	public static BundleMessage INPUT_DATA;
	
	public static BundleMessage OUTPUT_DATA;
	
	public static BundleMessage SMARTMAPPER_PARTICIPANT_NOT_SPECIFIED;
	
	public static BundleMessage SMARTMAPPER_ENTITY_NOT_SPECIFIED;  
	
	public static BundleMessage SMARTMAPPER_RELATIONSHIP_NOT_SPECIFIED;
	
	public static BundleMessage SMARTMAPPER_INPUT_PART_NOT_SPECIFIED;
	
	public static BundleMessage SMARTMAPPER_OUTPUT_PART_NOT_SPECIFIED;  	
	
	public static BundleMessage SMARTMAPPER_FAILED_CREATE_SERVICE;
	
	public static BundleMessage SMARTMAPPER_FAILED_FIND_PART;
	
	public static BundleMessage SMARTMAPPER_FAILED_FIND_REL;
	
	public static BundleMessage SMARTMAPPER_WIZ_OP_NOT_CONFIGURED;
	
	public static BundleMessage SMARTMAPPER_WIZ_OP_EXCEPTION;
	
	public static BundleMessage SMARTMAPPER_WIZ_EXEC_EXCEPTION;  
	
	public static BundleMessage SMARTMAPPER_OP_EXCEPTION;
	
	public static BundleMessage SMARTMAPPER_ENTITY_MISMATCH;
	
	public static BundleMessage SMARTMAPPER_INVALID_INPUT;
	
	public static BundleMessage SMARTMAPPER_UNSUPPORTED_OPERATION;
	
	public static BundleMessage SMARTMAPPER_NO_ACTIVE_STORAGE_FOUND;
	
	
	public static BundleMessage SMARTMAPPER_INVALID_PART;
	
	public static BundleMessage SMARTMAPPER_INVALID_ENTITY;
	
	public static BundleMessage SMARTMAPPER_INVALID_FIELD;
	
	public static BundleMessage SMARTMAPPER_INVALID_REL;
	
	public static BundleMessage SMARTMAPPER_INCORRECT_SUBSETSIZE;
	
	public static BundleMessage SMARTMAPPER_AUDITING_NOT_ENABLED;
	
	public static BundleMessage SMARTMAPPER_INVALID_OUTPUT_FORMAT;
	
	public static BundleMessage SMARTMAPPER_NOSUCH_PART;
	
	public static BundleMessage SMARTMAPPER_ERMODEL_EMPTY;
	
	public static BundleMessage SMARTMAPPER_FILESERVICE_NOTSUPPORTED;
	
	public static BundleMessage SMARTMAPPER_SCHEMA_NOT_DEFINED;
	
	public static BundleMessage SMARTMAPPER_SCHEMA_KEY_NOT_DEFINED;
	
	public static BundleMessage SMARTMAPPER_INVALID_ATTRIBUTE_INDEX;
	
	public static BundleMessage SMARTMAPPER_LESS_THAN_TWO_PARTS;
	
	public static BundleMessage SMARTMAPPER_ONE_CARDINALITY_PART_REQUIRED;
	
	public static BundleMessage SMARTMAPPER_REQUIRED_FIELDS_MISSING;
	
	public static BundleMessage SMARTMAPPER_ERMODEL_NOT_SPECIFIED;	
	
	public static BundleMessage SMARTMAPPER_CMQ_NOTSUPPORTED;
		
	public static BundleMessage SMARTMAPPER_ILLEGAL_VALUE;
	
	public static BundleMessage SMARTMAPPER_DUPLICATE_SKIPPED;
	
	public static BundleMessage SMARTMAPPER_LOOKUPPART_INVALID;
	
	public static BundleMessage SMARTMAPPER_UPDATE_CARDINALITY_MISMATCH;
	
	public static BundleMessage SMARTMAPPER_ERMODEL_NOT_FOUND;
	
	public static BundleMessage SMARTMAPPER_NOTDEFINED_KEY;
	
	public static BundleMessage SMARTMAPPER_NOFIELS_PROVIDED;
	
	public static BundleMessage SMARTMAPPER_FIELD_MISSING;
	
	public static BundleMessage SMARTMAPPER_INVALID_FLAGS;
	
	public static BundleMessage SMARTMAPPER_ENTITY_FIELD_MISSING;
	
	public static BundleMessage SMARTMAPPER_FAILED_FIND_ENTITY;
	
	public static BundleMessage SMARTMAPPER_AS_CONNECTION_CREATE_ERROR;
	
	public static BundleMessage SMARTMAPPER_AS_NOT_FOUND;	
	
	public static BundleMessage SMARTMAPPER_INVALID_INPUT_SCHEMA;
	
	public static BundleMessage SMARTMAPPER_UNEXPECTED_ERROR;
	
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD;
	
	public static BundleMessage ERR_INVALID_ENTITY;

		
	static {
		// Order matters: the map scan reads the field values, so it runs after initializeMessages,
		// and fields still null at that point are skipped.
		MessageBundle.initializeMessages(SMMessageBundle.class);
		initializeBundleMessageMap();
	}

	/**
	 * Gets the local message.
	 *
	 * @param bundleId the bundle id
	 * @param args the args
	 * @return the local message
	 */
	public static String getLocalMessage(BundleMessage bundleId, String... args) {
		// Wraps the message and its arguments in a LocalizedMessage and returns that object's
		// localized text.
		return new LocalizedMessage(bundleId, args).getLocalizedMessage();
	}
	
	/**When throw an exception ,need use the BundleMessage instance,so need this to get the BundleMessage
	 * @param errorCode
	 * @return
	 */
	public static BundleMessage getBundleMessage(String errorCode){
		// errorCode must be a plain decimal number, since Integer.parseInt throws
		// NumberFormatException otherwise, so a hyphenated componentID-errorCode string fails to
		// parse. A code with no registered message yields null; for example "1005" finds the
		// message whose getErrorCode is 1005.
		return bundleMessageMap.get(Integer.parseInt(errorCode));
	}
	
	public static String getRole(String errorCode){
		ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME,
				Locale.getDefault(), SMMessageBundle.class.getClassLoader());
		// Looks the key up in the MessageCode bundle for the default locale, loaded through this
		// class's class loader; ResourceBundle.getString throws MissingResourceException for an
		// absent key.
		return resourceBundle.getString(errorCode);
	}
	
	private static void initializeBundleMessageMap() {
		Class clazz = SMMessageBundle.class;
		Field[] fields = clazz.getDeclaredFields();

		int numFields = fields.length;

		for (int i = 0; i < numFields; ++i) {
			Field field = fields[i];
			// Only fields whose type is BundleMessage or a subtype are considered.
			if (BundleMessage.class.isAssignableFrom(field.getType())) {
				int mod = field.getModifiers();
				// 0x19 masks the public (1), static (8) and final (16) modifier bits; a result of
				// 9 keeps fields that are public and static but not final, as the message fields
				// above are.
				if ((mod & 0x19) == 9) {
					try {
						if (null != field.get(null)) {
							BundleMessage bundleMessage = (BundleMessage) field
									.get(null);
							int errorCode = bundleMessage.getErrorCode();
							// An error code of -1 is reported on standard error and the message is
							// left out of the map. When two fields share a code, whichever is put
							// last wins, and getDeclaredFields returns fields in no set order.
							if (errorCode == -1) {
								System.err.println((new StringBuilder(
										"the BundleMessage "))
										.append(bundleMessage.getMessageKey())
										.append(" does not have a correct errorCode")
										.toString());
							} else {
								bundleMessageMap.put(Integer.valueOf(errorCode),
										bundleMessage);
							}
						}
					} catch (IllegalAccessException e) {
					}
				}
			}
		}
	}
	
}
