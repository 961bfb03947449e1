/*
 * Shared constants and enums for the EDI runtime: option labels for operation types, I/O modes and
 * reports, encoding spellings, translator names, and index-aligned name and type tables for
 * envelope segment fields. Because this is an interface, every field is implicitly public, static
 * and final, and implementing classes such as DocumentSplitterAsynchronousActivity read the fields
 * and enums unqualified.
 */
package com.tibco.bw.palette.edi.runtime;

public interface EDIContants {

	final String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType";

	final String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";

	final String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";

	final String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";

	final String START_RUN_SUCCESSFULLY = "Succeed";

	final String START_RUN_STATUS = "Status";

	final String START_RUN_SLEEP_TIME = "SleepTime";

	final String OPERATIONTYPE_INS = "Instream only";

	final String DOCUMENT_TYPE_EDI = "EDI";

	final String DOCUMENT_TYPE_FLAT = "TEXT";

	final String OPERATIONTYPE_INS_RES = "Instream and ResponseGenerator";

	final String OPERATIONTYPE_INS_DOC = "Instream and DocumentSplitter";

	final String OPERATIONTYPE_INS_ALL = "Instream, ResponseGenerator and DocumentSplitter";

	final String OPERATIONTYPE_INS_DATASUBSTITUTE = "Instream and DataSwapper";

	/**
	 * getInputMode and getOutputMode compare against this value only, with a case-sensitive match;
	 * any other value, including INPUTOUTPUT_MODE_MEM, selects memory mode.
	 */
	final String INPUTOUTPUT_MODE_FILE = "File";

	final String INPUTOUTPUT_MODE_MEM = "Memory";

	final String DOC_REPORT_VALID = "Valid only";

	final String DOC_REPORT_INVALID = "Invalid only";

	final String DOC_REPORT_BOTH = "Both";

	final String DOC_REPORT_NO = "No report";

	final String DOC_REPORT_FORMAT_XML = "xml";

	final String DOC_REPORT_FORMAT_CSV = "csv";

	/**
	 * Each encoding is listed in two spellings. The lower-case UTF-16LE and UTF-16BE forms keep
	 * the byte-order suffix in upper case, e.g. "utf-16LE".
	 */
	final String B2B_ENCODING_UTF8_U = "UTF-8";

	final String B2B_ENCODING_UTF8_L = "utf-8";

	final String B2B_ENCODING_UTF16_U = "UTF-16";

	final String B2B_ENCODING_UTF16_L = "utf-16";

	final String B2B_ENCODING_UTF16LE_U = "UTF-16LE";

	final String B2B_ENCODING_UTF16LE_L = "utf-16LE";

	final String B2B_ENCODING_UTF16BE_U = "UTF-16BE";

	final String B2B_ENCODING_UTF16BE_L = "utf-16BE";

	final String B2B_ENCODING_ISO_8859_U = "ISO-8859-1";

	final String B2B_ENCODING_ISO_8859_L = "iso-8859-1";

	final String TRANSLATOR_EDIToXML = "EDIToXML";

	final String TRANSLATOR_XMLToEDI = "XMLToEDI";

	final String TRANSLATOR_EDIToFLAT = "EDIToFLAT";

	final String TRANSLATOR_FLATToEDI = "FLATToEDI";

	final String TRANSLATOR_FLATToXML = "FLATToXML";

	final String TRANSLATOR_XMLToFLAT = "XMLToFLAT";

	final String TRANSLATOR_EDIToEDI = "EDIToEDI";

	final String TRANSLATOR_FLATToFLAT = "FLATToFLAT";

	/**
	 * Holds 100, the same number that DocumentSplitterActivityExecutor.run compares Split's return
	 * code against, although run writes the literal.
	 */
	final int ISERRORREFINER_REFINER_OK = 100;

	final String ComponentDataElementSeparator = "";

	final String DataElementSeparator = "";

	final String DecimalNotification = "";

	final String ReleaseIndicator = "";

	final String RepeatElementSeparator = "";

	final String SegmentTerminator = "";

	/**
	 * Sixteen names in segment field order. "InterchangeIDQualifier" appears at both index 4 and
	 * index 6, so positions, not names, tell the two apart.
	 */
	final String[] PARSE_ISA_DEFINE = { "AuthorizationInformationQualifier", "AuthorizationInformation",
			"SecurityInformationQualifier", "SecurityInformation", "InterchangeIDQualifier", "InterchangeSenderID",
			"InterchangeIDQualifier", "InterchangeReceiverID", "InterchangeDate", "InterchangeTime",
			"RepetitionSeparator", "ControlVersionNumber", "ControlNumber", "AcknowledgmentRequested",
			"InterchangeUsageIndicator", "ComponentElementSeparator" };

	final String[] PARSE_GS_DEFINE = { "IdentifierCode", "ApplicationSenderCode", "ApplicationReceiverCode", "Date",
			"Time", "GroupControlNumber", "ResponsibleAgencyCode", "Version" };

	final String[] PARSE_ST_DEFINE = { "TransactionSetIdentifierCode", "TransactionSetControlNumber",
			"ImplementationConventionReference" };

	final String[] PARSE_BHT_DEFINE = { "HierarchicalStructureCode", "DescriptionTransactionSetPurposeCode" };

	/**
	 * Eleven element names. Index i here lines up with index i in PARSE_UNB_DEFINE_TYPE, unb and
	 * unb_TYPE, so all four must change together.
	 */
	public static final String[] PARSE_UNB_DEFINE = { "SyntaxIdentifier", "InterchangeSender", "InterchangeRecipient",
			"DateAndTime", "InterchangeControlReference", "RecipientsReferencePassword", "ApplicationReference",
			"ProcessingPriorityCode", "AcknowledgementRequest", "CommunicationsAgreementId", "TestIndicators" };

	/**
	 * Marks indexes 8 and 10, AcknowledgementRequest and TestIndicators, with "N"; every other
	 * position is null.
	 */
	public static final String PARSE_UNB_DEFINE_TYPE[] = { null, null, null, null, null, null, null, null, "N", null,
			"N" };

	/**
	 * One row per UNB element listing its sub-component names, with null where none are listed.
	 * Row lengths are 5, 4, 4, 2, none, 2, then none for the last five rows.
	 */
	public static final String unb[][] = {
			{ "SyntaxIdentifier", "SyntaxVersionNumber", "ServiceCodeListDirectoryVersionNumber",
					"CharacterEncodingCoded", "SyntaxReleaseNumber" },
			{ "SenderIdentification", "PartnerIdentificationCodeQualifier", "AddressForReverseRouting",
					"InterchangeSenderInternalSubIdentification" },
			{ "RecipientIdentification", "PartnerIdentificationCodeQualifier", "RoutingAddress",
					"InterchangeRecipientInternalSubIdentification" },
			{ "DateOfPreparation", "TimeOfPreparation" }, null, { "Password", "PasswordQualifier" }, null, null,
			null, null, null };

	/**
	 * Has the same shape as unb. For example, row 3, {"N","N"}, pairs with DateOfPreparation and
	 * TimeOfPreparation, and row 0 marks only SyntaxVersionNumber.
	 */
	public static final String unb_TYPE[][] = { { null, "N", null, null, null }, { null, null, null, null },
			{ null, null, null, null }, { "N", "N" }, null, { null, null }, null, null, null, null, null };

	public static final String[] PARSE_UNG_DEFINE = { "FunctionalGroupIdentification", "SenderIdentification",
			"RecipientsIdentification", "DateAndTime", "FunctionalGroupReferenceNumber", "ControllingAgency",
			"MessageVersion", "ApplicationPassword" };

	/**
	 * Eight nulls, one per PARSE_UNG_DEFINE name, with no element marked.
	 */
	public static final String PARSE_UNG_DEFINE_TYPE[] = new String[8];

	/**
	 * Has the same shape as ung: two entries each in rows 1 to 3, three in row 6, and null
	 * elsewhere. Only row 3 carries "N" marks.
	 */
	public static final String ung_TYPE[][] = { null, { null, null }, { null, null }, { "N", "N" }, null, null,
			{ null, null, null }, null };

	public static final String ung[][] = {
			null,
			{ "SenderIdentification", "PartnerIdentificationCodeQualifier" },
			{ "RecipientsIdentification", "PartnerIdentificationCodeQualifier" },
			{ "DateOfPreparation", "TimeOfPreparation" },
			null,
			null,
			{ "MessageTypeVersionNumber", "MessageTypeReleaseNumber", "AssociationAssignedCode" },
			null };

	public static final String[] PARSE_UNH_DEFINE = { "MessagezReferenceNumber", "MessageIdentifier",
			"CommonAccessReference", "StatusOfTheTransfer" };

	/**
	 * 0x4 is four, so these are four nulls, one per PARSE_UNH_DEFINE name.
	 */
	public static final String[] PARSE_UNH_DEFINE_TYPE = new String[0x4];

	/**
	 * Only rows 1 and 3 list sub-components, with five and two names; unh_TYPE mirrors this shape.
	 */
	public static final String unh[][] = {
			null,
			{ "MessageTypeIdentifier", "MessageTypeVersionNumber", "MessageTypeReleaseNumber", "ControllingAgency",
					"AssociationAssignedCode" }, null,
			{ "SequenceMessageTransferumber", "FirstlastSequenceMessageTransferIndication" } };

	/**
	 * The single "N" mark pairs with SequenceMessageTransferumber in unh row 3.
	 */
	public static final String unh_TYPE[][] = { null, { null, null, null, null, null }, null, { "N", null } };

	enum OPT_TYPE {
		INS_ONLY, INS_REG, INS_DOC, INS_RESP_DOCSP, INS_SUBSTITUTE, ALL_TYPE
	};

	/**
	 * getInputMode and getOutputMode return these values, with BYFILE only for the exact string
	 * "File".
	 */
	enum IOMODE {
		BYFILE, BYMEMORY
	};

	enum DOC_TYPE {
		REPORT_VALID, REPORT_INVALID, REPORT_BOTH, REPORT_NO
	};

	enum DOC_FORMAT {
		REPORT_XML, REPORT_CSV
	};
}
