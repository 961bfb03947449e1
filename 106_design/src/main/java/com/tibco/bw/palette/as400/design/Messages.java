/*
 * Holds the design-time texts of this palette as static String fields that Eclipse's NLS class
 * fills from a properties bundle. When the class is first initialized, its static block passes the
 * bundle's base name and this class to NLS.initializeMessages. That call loads the bundle for the
 * current locale and assigns each value to the public static field whose name equals its key.
 * Callers then read the fields directly, such as Messages.ERROR, so every text is in place before
 * its first use and no instance is ever needed.
 */
package com.tibco.bw.palette.as400.design;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS is what lets initializeMessages treat this class's public static fields as message
 * slots. A field added here needs a key of the same name in the bundle, and a bundle key with no
 * matching field cannot be reached through this class.
 */
public class Messages extends NLS {

	/**
	 * Base name of the bundle, resolved on the class path as messages.properties in this package,
	 * with locale-suffixed variants such as messages_fr.properties picked by the current locale.
	 * Changing this name without moving the files leaves the fields without their texts.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.as400.design.messages";

	/**
	 * Private so the class serves only as a holder of static strings; NLS assigns the fields by
	 * reflection on the class, never through an instance.
	 */
	private Messages() {
		// Do not instantiate
	}

	/**
	 * Every field below stays public, static and non-final, because initializeMessages passes over
	 * final fields and sets the others by reflection. The field name is the lookup key, matched
	 * letter for letter with case included, so renaming a field means renaming its key in every
	 * messages file as well.
	 */
	public static String SHARERESOURCE_NAMESPACEURI;
	public static String SHARERESOURCE_LOCALPART;
	public static String SUCESS;
	public static String ERROR;
	public static String INFORMATIONAL;
	public static String ABSTRACTOBJECT_PARAMETER;
	public static String PROGRAMCALL_PARAMETER;
	public static String PROGRAMCALL_PROGRAMOBJECT;
	public static String PROGRAMCALL_SOURCEFILE;
	public static String PROGRAMCALL_SOURCEMEMBER;
	public static String PROGRAMCALL_PCMLFILE;
	public static String PROGRAMCALL_PCMLPROGRAMNAME;
	/**
	 * Each field ending in _TOOLTIP is a key of its own and needs its own bundle entry, separate
	 * from the field whose name it extends.
	 */
	public static String PROGRAMCALL_PCMLFILE_TOOLTIP;
	public static String PROGRAMCALL_PCMLPROGRAMNAME_TOOLTIP;
	public static String PROGRAMCALL_PROGRAMOBJECT_ERROR;
	public static String PROGRAMCALL_SOURCEFILE_ERROR;
	public static String PROGRAMCALL_WAITTIME;
	public static String AS400CONNECTIONTOOL_ERROR;
	public static String READMESSAGEQUEUE_PARAMETER;
	public static String READMESSAGEQUEUE_PARAMETER_TOOLTIP;
	public static String READMESSAGEQUEUE_MESSAGEQUEUE;
	public static String READMESSAGEQUEUE_MESSAGEQUEUE_TOOLTIP;
	public static String READMESSAGEQUEUE_TIMEOUT;
	public static String READMESSAGEQUEUE_OFFSET;
	public static String READMESSAGEQUEUE_OFFSET_TOOLTIP;
	public static String READMESSAGEQUEUE_NUMMESSAGES;
	public static String READMESSAGEQUEUE_NUMMESSAGES_TOOLTIP;
	public static String READMESSAGEQUEUE_SELECTMESSAGESNEEDREPLY;
	public static String READMESSAGEQUEUE_SELECTMESSAGESNEEDREPLY_TOOLTIP;
	public static String READMESSAGEQUEUE_SELECTMESSAGESNONEEDREPLY;
	public static String READMESSAGEQUEUE_SELECTMESSAGESNONEEDREPLY_TOOLTIP;
	public static String READMESSAGEQUEUE_SENDERSCOPYMESSAGESNEEDREPLY;
	public static String READMESSAGEQUEUE_SENDERSCOPYMESSAGESNEEDREPLY_TOOLTIP;
	public static String READMESSAGEQUEUE_ANDDELETE;
	public static String READMESSAGEQUEUE_ANDDELETE_TOOLTIP;
	/**
	 * Fields are grouped by prefix for reading only; NLS matches purely by name, so the order and
	 * grouping of declarations have no effect on which text a field receives.
	 */
	public static String MONITOR_PARAMETER;
	public static String MONITOR_DATAQUEUE;
	public static String MONITOR_DATAQUEUE_TOOLTIP;
	public static String MONITOR_ISPEEK;
	public static String MONITOR_ISKEY;
	public static String MONITOR_ISKEY_TOOLTIP;
	public static String MONITOR_KEYVALUE;
	public static String MONITOR_KEYVALUE_TOOLTIP;
	public static String MONITOR_INTERVAL;
	public static String MONITOR_INTERVAL_TOOLTIP;
	public static String MONITOR_TIMEOUT;
	public static String MONITOR_TIMEOUT_TOOLTIP;
	public static String MONITOR_RECON_INTERVAL;
	public static String MONITOR_RECON_INTERVAL_TOOLTIP;
	public static String MONITOR_SOURCETYPE;
	public static String MONITOR_SOURCEFILE;
	public static String MONITOR_SOURCEMEMBER;
	public static String MONITOR_ISSHARED;
	public static String MONITOR_ISSHARED_TOOLTIP;
	public static String MONITOR_SHAREDMESSAGE;
	public static String MONITOR_SHAREDMESSAGE_TOOLTIP;
	public static String MONITOR_KEY_NULL;
	public static String MONITOR_SHARE_NULL;
	public static String MONITOR_DATAQUEUE_NULL;
	public static String MONITOR_VALID_BUTTON;
	public static String MONITOR_VALID_PASS;
	public static String MONITOR_INTEVAL_NEGATIVE;
	public static String SERVICEPROGRAMCALL_PARAMETER;
	public static String SERVICEPROGRAMCALL_PROGRAMOBJECT;
	public static String SERVICEPROGRAMCALL_PROGRAMOBJECT_TOOLTIP;
	public static String SERVICEPROGRAMCALL_PCMLENABLED;
	public static String SERVICEPROGRAMCALL_PCMLENABLED_TOOLTIP;
	public static String SERVICEPROGRAMCALL_PROCEDURENAME;
	public static String SERVICEPROGRAMCALL_PROCEDURENAME_TOOLTIP;
	public static String SERVICEPROGRAMCALL_RETURNTYPE;
	public static String SERVICEPROGRAMCALL_RETURNTYPE_TOOLTIP;
	public static String SERVICEPROGRAMCALL_SOURCEFILE;
	public static String SERVICEPROGRAMCALL_SOURCEFILE_TOOLTIP;
	public static String SERVICEPROGRAMCALL_SOURCEMEMBER;
	public static String SERVICEPROGRAMCALL_SOURCEMEMBER_TOOLTIP;
	public static String SERVICEPROGRAMCALL_WAITTIME;
	public static String SERVICEPROGRAMCALL_WAITTIME_TOOLTIP;
	/**
	 * When the bundle has no entry for a field's name, NLS does not leave the field null but gives
	 * it a placeholder text naming the missing key. A label showing such text in the editor
	 * therefore points to an absent or differently spelled key rather than to a loading failure.
	 */
	public static String TABLE_SCHEMA;
	public static String TABLE_USEATRR;
	public static String TABLE_DES;
	public static String TABLE_AS400_TYPE;
	public static String TABLE_ACTIVITY_TYPE;
	public static String TABLE_SEQUENCE;
	public static String TABLE_LENGTH;
	public static String TABLE_PRECISIONE;
	public static String TABLE_DIRECTIONALITY;
	public static String WRITEQUEUE_DATAQUEUE;
	public static String WRITEQUEUE_DATAQUEUE_TOOLTIP;
	public static String WRITEQUEUE_SOURCETYPE;
	public static String WRITEQUEUE_SOURCEFILE;
	public static String WRITEQUEUE_SOURCEMEMBER;
	public static String WRITEQUEUE_DATAQUEUE_ERROR;
	public static String READQUEUE_DATAQUEUE;
	public static String READQUEUE_DATAQUEUE_TOOLTIP;
	public static String READQUEUE_SOURCETYPE;
	public static String READQUEUE_SOURCEFILE;
	public static String READQUEUE_SOURCEMEMBER;
	public static String READQUEUE_INTERVAL;
	public static String READQUEUE_INTERVAL_TOOLTIP;
	public static String READQUEUE_KEYVALUE;
	public static String READQUEUE_KEYVALUE_TOOLTIP;
	public static String READQUEUE_ISSHARED;
	public static String READQUEUE_ISSHARED_TOOLTIP;
	public static String READQUEUE_SHAREDMESSAGE;
	public static String READQUEUE_SHAREDMESSAGE_TOOLTIP;
	public static String READQUEUE_KEY_NULL;
	public static String READQUEUE_SHARE_NULL;
	public static String READQUEUE_DATAQUEUE_NULL;
	public static String READQUEUE_VALID_BUTTON;
	public static String READQUEUE_VALID_PASS;
	public static String READQUEUE_INTEVAL_NEGATIVE;
	public static String READQUEUE_ISBROWSE;
	public static String READQUEUE_ISBROWSE_TOOLTIP;
	/**
	 * These MONITOR_ fields sit apart from the earlier MONITOR_ group, which is harmless because
	 * lookup ignores position; each still maps to exactly one key.
	 */
	public static String MONITOR_KEY_DTATQUEUE;
	public static String MONITOR_KEY_LENGTH;
	public static String MONITOR_KEY_LENGTH_ZERO;
	public static String MONITOR_KEYEDDATAQUEUE_ATTRS;
	public static String MONITOR_DATAQUEUE_ATTRS;
	public static String MONITOR_QUEUE_ERROR;
	public static String ADD_SCHEMANODE;
	public static String READQUEUE_KEY_LENGTH;
	public static String INFO;
	public static String ERROR_MESSAGE;
	public static String LIBRARY_NULL;
	public static String CONNECTION_REFUSE;
	public static String CONNECTION_REFUSE_MESSAGE;
	public static String SHELL_NAME;
	public static String PROCESS_WAIT_MESSAGE;
	public static String FETCH_OBJECCT;
	public static String LOAD_OBJECCT_ERROR;
	public static String ROOT;
	public static String SELECT_MESSAGE;
	public static String OBJECT;
	public static String INIT_SCHEMA_ERROR;
	public static String SHARED_RESOURCE_NULL;
	public static String INIT_SCHEMA_WAIT_MESSAGE;
	public static String REFRESHSCHEMA;
	public static String CREATE_SCHEMA;
	public static String ADD_ITEM;
	public static String DELETE_SCHEMA;
	public static String SCHEMA_PASTE_TITLE;
	public static String SCHEMA_PASTE_NODATA;
	public static String SCHEMA_PASTE_CONFIRM;
	public static String DELETE_SCHEMA_MESSAGE;
	public static String DELETE_ITEM;
	public static String INVALID_DATA_TYPE;
	public static String REFRESH;
	public static String CONNECT_SERVER_ERROR;
	public static String REQUEST_DATA_QUEUE;
	public static String REQUEST_DATA_QUEUE_MESSAGE;
	public static String CREATE_NEW_DATAQUEUE_ERRORMESSAGE;
	public static String DATA_TYPE;
	public static String LENGTH;
	public static String PRECISION;
	public static String VARIABLE_LENGTH;
	/**
	 * Values arrive exactly as stored in the bundle. Any {0}-style placeholders inside them are
	 * filled only if the caller passes the value to NLS.bind or a similar formatter, so reading a
	 * field directly shows such placeholders unchanged.
	 */
	public static String NUMBERFORMATEXCEPTION_MESSAGE_HEAD;
	public static String NUMBERFORMATEXCEPTION_MESSAGE_BODY;
	public static String NUMBERFORMATEXCEPTION_MESSAGE_FOOT;
	public static String ERROR_MESSAGE_FOR_DTATQUEUE_HEAD;
	public static String ERROR_MESSAGE_FOR_DTATQUEUE_BODY;
	public static String PROGRAMOBJECCT_MESSAGE;
	public static String SOURCEFILE_MESSAGE;
	public static String SSL_ERROR_MESSAGE;
	public static String SOURCEMEMBER_NULL;
	public static String CHECK_CONFIGURATION;
	public static String SVCPGM_NO_TYPE;
	public static String INIT_SCHEMA;

	/**
	 * Blank lines between groups only aid reading; a new field can go anywhere in the class body
	 * as long as it keeps the public static non-final form.
	 */
	public static String DIRECTION;
	public static String CCSID;
	public static String INPUTSOURCE;
	public static String INPUTSOURCETOOLTIP;

	public static String LOOPSEMANTICS;
	public static String LOOPSEMANTICSTOOLTIP;
	public static String FIRSTPASSSEMANTICS;
	public static String FIRSTPASSSEMANTICSTOOLTIP;
	public static String SUBSEQUENTPASSSEMANTICS;
	public static String SUBSEQUENTPASSSEMANTICSTOOLTIP;

	public static String F2PDFUOM;
	public static String F2PDFORIENTATION;
	public static String F2PDFMEDIASIZE;
	public static String F2PDFMARGINT;
	public static String F2PDFMARGINB;
	public static String F2PDFMARGINL;
	public static String F2PDFMARGINR;
	public static String F2PDFUOMTOOLTIP;
	public static String F2PDFORIENTATIONTOOLTIP;
	public static String F2PDFMEDIASIZETOOLTIP;
	public static String F2PDFMARGINTTOOLTIP;
	public static String F2PDFMARGINBTOOLTIP;
	public static String F2PDFMARGINLTOOLTIP;
	public static String F2PDFMARGINRTOOLTIP;


	/**
	 * Every field must have an entry in the default messages.properties. A locale-specific file
	 * may omit keys, and for those the value from the less specific bundle is used, so a text
	 * missing everywhere ends up as the placeholder described above.
	 */
	public static String CALCULATEVARIABLELENGTH_ERROR;
	public static String CALCULATEDIMVARIABLE_ERROR;
	public static String CREATESUBFIELD_ERROR;
	public static String CREATESUBFIELD_ERROR1;
	public static String HANDLELIKE_ERROR;
	public static String CREATEFIELDDEF_ERROR;
	public static String PROCESSFIXEDFORMATSPEC_ERROR;
	public static String PROCESSDCLPISPEC_ERROR;
	public static String CHECKPARAMETER_ERROR;
	public static String PROCESSSPECIFICATION_ERROR;
	public static String FREEFORMATTRANSTYPE1_ERROR;
	public static String FREEFORMATTRANSTYPE2_ERROR;
	public static String TRANSLATEDATATYPE1_ERROR;
	public static String TRANSLATEDATATYPE2_ERROR;
	public static String ABSTRACTRPGPARSER_COPY_ERROR;
	public static String DATAELEMENT_ELEMENTTYPE_ERROR;
	public static String PROCESSSPEC_ERROR;
	public static String PROCESSISPEC_ERROR;
	public static String PROCESSSPECIFICATION1_ERROR;
	public static String PROCESSSFIXEDPECIFICATION_ERROR;
	public static String PARSER_ERROR_LIBRARYLIST_INCOMPLETE;
	public static String PROCESSCOPYDIRECTIVE_ERROR;
	public static String PROCESSCOPYDIRECTIVE1_ERROR;
	/**
	 * None of these fields has an initializer, and that matters for the static block that follows.
	 * A field with an initializer declared after the block would overwrite what NLS assigned, and
	 * one declared before it would simply be replaced by the bundle text. The block runs once per
	 * class loading, so edits to the properties files are not seen until the class is loaded
	 * again.
	 */
	public static String PROGRAMPARSERFACTORY_ERROR;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
