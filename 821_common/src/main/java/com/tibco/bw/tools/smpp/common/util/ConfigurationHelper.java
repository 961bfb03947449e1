/*
 * Converts the display strings chosen in the plugin configuration into jsmpp enums and SMPP field
 * values, and for numbering plan and type of number back again. Matching ignores case, but unknown
 * input is handled differently per method: some return null, toBindType throws, others fall back
 * to a default, and the reverse mappings yield "???". Every string in the two public arrays, once
 * lowercased, matches a case in the corresponding parse method, so each listed choice parses.
 */
package com.tibco.bw.tools.smpp.common.util;

import com.tibco.bw.tools.smpp.common.bean.SubscribeEventType;

import org.jsmpp.bean.Alphabet;
import org.jsmpp.bean.BindType;
import org.jsmpp.bean.MessageClass;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.SMSCDeliveryReceipt;
import org.jsmpp.bean.TypeOfNumber;

public abstract class ConfigurationHelper
{
	private static final String ABBREVIATED_STR = "Abbreviated";

	private static final String ALPHANUMERIC_STR = "Alphanumeric";

	private static final String SUBSCRIBER_NUMBER_STR = "Subscriber Number";

	private static final String NETWORK_SPECIFIC_STR = "Network Specific";

	private static final String INTERNATIONAL_STR = "International";

	private static final String WAP_STR = "WAP";

	private static final String INTERNET_STR = "Internet";

	private static final String ERMES_STR = "ERMES";

	private static final String PRIVATE_STR = "Private";

	private static final String NATIONAL_STR = "National";

	private static final String LAND_MOBILE_STR = "Land Mobile";

	private static final String TELEX_STR = "Telex";

	private static final String DATA_STR = "Data";

	private static final String ISDN_STR = "ISDN";

	private static final String UNKNOWN_STR = "Unknown";

	public static String[] NumericPlanIndicatorValues = { UNKNOWN_STR, ISDN_STR, DATA_STR, TELEX_STR, LAND_MOBILE_STR, NATIONAL_STR, PRIVATE_STR, ERMES_STR, INTERNET_STR, WAP_STR };

	public static String[] TypeOfNumberValues = { UNKNOWN_STR, INTERNATIONAL_STR, NATIONAL_STR, NETWORK_SPECIFIC_STR, SUBSCRIBER_NUMBER_STR, ALPHANUMERIC_STR, ABBREVIATED_STR };

	public static NumberingPlanIndicator toNumericPLanIndicator(final String type)
	{
		// A null type throws NullPointerException at toLowerCase; an unlisted string returns null.
		// Example: "Land Mobile" lowercases to "land mobile" and yields LAND_MOBILE.
		switch (type.toLowerCase())
		{
		case "unknown":
			return NumberingPlanIndicator.UNKNOWN;
		case "isdn":
			return NumberingPlanIndicator.ISDN;
		case "data":
			return NumberingPlanIndicator.DATA;
		case "telex":
			return NumberingPlanIndicator.TELEX;
		case "land mobile":
			return NumberingPlanIndicator.LAND_MOBILE;
		case "national":
			return NumberingPlanIndicator.NATIONAL;
		case "private":
			return NumberingPlanIndicator.PRIVATE;
		case "ermes":
			return NumberingPlanIndicator.ERMES;
		case "internet":
			return NumberingPlanIndicator.INTERNET;
		case "wap":
			return NumberingPlanIndicator.WAP;
		default:
			return null;
		}
	}

	public static String fromNumericPlanIndicator(final NumberingPlanIndicator npi)
	{
		// A null npi throws NullPointerException at the switch; any constant not listed here gives
		// "???".
		switch (npi)
		{
		case UNKNOWN:
			return UNKNOWN_STR;
		case ISDN:
			return ISDN_STR;
		case DATA:
			return DATA_STR;
		case TELEX:
			return TELEX_STR;
		case LAND_MOBILE:
			return LAND_MOBILE_STR;
		case NATIONAL:
			return NATIONAL_STR;
		case PRIVATE:
			return PRIVATE_STR;
		case ERMES:
			return ERMES_STR;
		case INTERNET:
			return INTERNET_STR;
		case WAP:
			return WAP_STR;
		default:
			return "???";
		}
	}

	public static TypeOfNumber toTypeOfNumber(final String Type)
	{
		// Same rules as toNumericPLanIndicator: a null Type throws, unlisted text returns null;
		// "Subscriber Number" yields SUBSCRIBER_NUMBER.
		switch (Type.toLowerCase())
		{
		case "unknown":
			return TypeOfNumber.UNKNOWN;
		case "international":
			return TypeOfNumber.INTERNATIONAL;
		case "national":
			return TypeOfNumber.NATIONAL;
		case "network specific":
			return TypeOfNumber.NETWORK_SPECIFIC;
		case "subscriber number":
			return TypeOfNumber.SUBSCRIBER_NUMBER;
		case "alphanumeric":
			return TypeOfNumber.ALPHANUMERIC;
		case "abbreviated":
			return TypeOfNumber.ABBREVIATED;
		default:
			return null;
		}
	}

	public static String fromTypeOfNumber(final TypeOfNumber ton)
	{
		// A null ton throws; any TypeOfNumber constant not listed gives "???".
		switch (ton)
		{
		case UNKNOWN:
			return UNKNOWN_STR;
		case INTERNATIONAL:
			return INTERNATIONAL_STR;
		case NATIONAL:
			return NATIONAL_STR;
		case NETWORK_SPECIFIC:
			return NETWORK_SPECIFIC_STR;
		case SUBSCRIBER_NUMBER:
			return SUBSCRIBER_NUMBER_STR;
		case ALPHANUMERIC:
			return ALPHANUMERIC_STR;
		case ABBREVIATED:
			return ABBREVIATED_STR;
		default:
			return "???";
		}
	}

	public static BindType toBindType(final String BindType)
	{
		// equalsIgnoreCase accepts a null BindType, which then falls through to the exception with
		// the text null. Unlike the other parsers, an unknown value is not defaulted: the
		// RuntimeException propagates to the caller.
		if ("Send".equalsIgnoreCase(BindType))
		{
			return org.jsmpp.bean.BindType.BIND_TX;
		}
		else if ("Receive".equalsIgnoreCase(BindType))
		{
			return org.jsmpp.bean.BindType.BIND_RX;
		}
		else if ("Send and receive".equalsIgnoreCase(BindType))
		{
			return org.jsmpp.bean.BindType.BIND_TRX;
		}
		else
		{
			throw new RuntimeException("SMPP Bind type \"" + BindType + "\" is invalid.");
		}
	}

	public static String toServiceType(final String ServiceType)
	{
		// Maps a descriptive label to the short SMPP service_type code; any other value, null
		// included, becomes "CMT". Example: "voice mail alerting" matches case-insensitively and
		// returns "VMA".
		if ("Cellular paging".equalsIgnoreCase(ServiceType))
		{
			return "CPT";
		}
		else if ("Voice mail notification".equalsIgnoreCase(ServiceType))
		{
			return "VMN";
		}
		else if ("Voice mail alerting".equalsIgnoreCase(ServiceType))
		{
			return "VMA";
		}
		else if ("Wireless application protocol".equalsIgnoreCase(ServiceType))
		{
			return "WAP";
		}
		else if ("Unstructured supplementary services data".equalsIgnoreCase(ServiceType))
		{
			return "USSD";
		}
		else
		{
			return "CMT";
		}
	}

	public static SMSCDeliveryReceipt toDeliveryReceipt(final String DeliveryReceipt)
	{
		// Any text other than the two listed labels, null included, returns DEFAULT, so no receipt
		// setting is rejected.
		if ("Failure".equalsIgnoreCase(DeliveryReceipt))
		{
			return SMSCDeliveryReceipt.FAILURE;
		}
		else if ("Success or failure".equalsIgnoreCase(DeliveryReceipt))
		{
			return SMSCDeliveryReceipt.SUCCESS_FAILURE;
		}
		else
		{
			return SMSCDeliveryReceipt.DEFAULT;
		}
	}

	public static Alphabet toAlphabet(final String Alphabet)
	{
		// Delegates to DataCodingHelper.SUPPORTED_SEND_ALPHABETS, so which labels are accepted,
		// and what an unknown label gives, depend on that map and not on this class.
		return DataCodingHelper.SUPPORTED_SEND_ALPHABETS.get(Alphabet);
	}

	public static MessageClass toMessageClass(final String MessageType)
	{
		if ("Class 0".equalsIgnoreCase(MessageType))
		{
			return MessageClass.CLASS0;
		}
		else if ("Class 1".equalsIgnoreCase(MessageType))
		{
			return MessageClass.CLASS1;
		}
		else if ("Class 2".equalsIgnoreCase(MessageType))
		{
			return MessageClass.CLASS2;
		}
		else if ("Class 3".equalsIgnoreCase(MessageType))
		{
			return MessageClass.CLASS3;
		}
		// Unmatched or null MessageType returns null rather than a default class.
		return null;
	}

	public static SubscribeEventType toSubscribeEventType(final String subscribeEventType)
	{
		if ("SMSC delivery receipt".equalsIgnoreCase(subscribeEventType))
		{
			return SubscribeEventType.SMSC_DELIVERY_RECEIPT;
		}
		// Only the delivery receipt label is recognised; every other value, null included, selects
		// DEFAULT_MESSAGE.
		return SubscribeEventType.DEFAULT_MESSAGE;
	}
}
