/*
 * Turns the human-readable option labels of the SMPP configuration into jSMPP enum values, SMPP
 * service-type codes and plugin event types. Each method except toAlphabet compares its input
 * against fixed labels with equalsIgnoreCase and returns the first match. Unmatched input is
 * handled per method: toBindType throws, toMessageClass returns null, and the rest fall back to a
 * default value. The methods share no state and can be called in any order.
 */
package com.tibco.bw.tools.smpp.common.util;

import com.tibco.bw.tools.smpp.common.bean.SubscribeEventType;

import org.jsmpp.bean.Alphabet;
import org.jsmpp.bean.BindType;
import org.jsmpp.bean.MessageClass;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.SMSCDeliveryReceipt;
import org.jsmpp.bean.TypeOfNumber;

public abstract class ConfigurationHelper {

    /**
     * Case-insensitive, so "send AND receive" gives BIND_TRX; a null or unlisted label matches
     * nothing and reaches the throw.
     */
    public static BindType toBindType(final String type) {
        if ("Send".equalsIgnoreCase(type)) {
            return BindType.BIND_TX;
        } else if ("Receive".equalsIgnoreCase(type)) {
            return BindType.BIND_RX;
        } else if ("Send and receive".equalsIgnoreCase(type)) {
            return BindType.BIND_TRX;
        }
        // Only method here that fails on unknown input; the message embeds the raw value, shown as
        // "null" for null.
        throw new RuntimeException("SMPP Bind type \"" + type + "\" is invalid.");
    }

    /**
     * Returns the short service_type code; a null, empty or unlisted label, such as "Cellular
     * messaging", falls through to "CMT".
     */
    public static String toServiceType(final String type) {
        if ("Cellular paging".equalsIgnoreCase(type)) {
            return "CPT";
        } else if ("Voice mail notification".equalsIgnoreCase(type)) {
            return "VMN";
        } else if ("Voice mail alerting".equalsIgnoreCase(type)) {
            return "VMA";
        } else if ("Wireless application protocol".equalsIgnoreCase(type)) {
            return "WAP";
        } else if ("Unstructured supplementary services data".equalsIgnoreCase(type)) {
            return "USSD";
        }
        return "CMT";
    }

    /**
     * "National" here means a type of number and is independent of the same label in
     * toNumberingPlanIndicator, which yields a numbering plan.
     */
    public static TypeOfNumber toTypeOfNumber(final String type) {
        if ("International".equalsIgnoreCase(type)) {
            return TypeOfNumber.INTERNATIONAL;
        } else if ("National".equalsIgnoreCase(type)) {
            return TypeOfNumber.NATIONAL;
        } else if ("Network specific".equalsIgnoreCase(type)) {
            return TypeOfNumber.NETWORK_SPECIFIC;
        } else if ("Subscriber number".equalsIgnoreCase(type)) {
            return TypeOfNumber.SUBSCRIBER_NUMBER;
        } else if ("Alphanumeric".equalsIgnoreCase(type)) {
        	return TypeOfNumber.ALPHANUMERIC;
        } else if ("Abbreviated".equalsIgnoreCase(type)) {
            return TypeOfNumber.ABBREVIATED;
        }
        return TypeOfNumber.UNKNOWN;
    }

    public static NumberingPlanIndicator toNumberingPlanIndicator(final String type) {
        // Labels include their parenthesised standard, so "ISDN" alone matches nothing and returns
        // UNKNOWN; only case may differ.
        if ("ISDN (E163/E164)".equalsIgnoreCase(type)) {
            return NumberingPlanIndicator.ISDN;
        } else if ("Data (X.121)".equalsIgnoreCase(type)) {
            return NumberingPlanIndicator.DATA;
        } else if ("Telex (F.69)".equalsIgnoreCase(type)) {
            return NumberingPlanIndicator.TELEX;
        } else if ("Land Mobile (E.212)".equalsIgnoreCase(type)) {
            return NumberingPlanIndicator.LAND_MOBILE;
        } else if ("National".equalsIgnoreCase(type)) {
            return NumberingPlanIndicator.NATIONAL;
        } else if ("Private".equalsIgnoreCase(type)) {
            return NumberingPlanIndicator.PRIVATE;
        } else if ("ERMES".equalsIgnoreCase(type)) {
            return NumberingPlanIndicator.ERMES;
        } else if ("Internet (IP)".equalsIgnoreCase(type)) {
            return NumberingPlanIndicator.INTERNET;
        } else if ("WAP client ID".equalsIgnoreCase(type)) {
        	return NumberingPlanIndicator.WAP;
        }
        return NumberingPlanIndicator.UNKNOWN;
    }

    /**
     * Only the full labels match: "success" returns DEFAULT, as does null.
     */
    public static SMSCDeliveryReceipt toDeliveryReceipt(final String type) {
        if ("Failure".equalsIgnoreCase(type)) {
            return SMSCDeliveryReceipt.FAILURE;
        } else if ("Success or failure".equalsIgnoreCase(type)) {
            return SMSCDeliveryReceipt.SUCCESS_FAILURE;
        }
        return SMSCDeliveryReceipt.DEFAULT;
    }

    public static Alphabet toAlphabet(final String type) {
    	// Matches through the map lookup rather than equalsIgnoreCase, so the key rules of
    	// SUPPORTED_SEND_ALPHABETS decide which labels are accepted.
    	return DataCodingHelper.SUPPORTED_SEND_ALPHABETS.get(type);
    }

    /**
     * Unlike the other converters there is no default value: any label other than the four classes
     * gives null.
     */
    public static MessageClass toMessageClass(final String type) {
        if ("Class 0".equalsIgnoreCase(type)) {
            return MessageClass.CLASS0;
        } else if ("Class 1".equalsIgnoreCase(type)) {
            return MessageClass.CLASS1;
        } else if ("Class 2".equalsIgnoreCase(type)) {
            return MessageClass.CLASS2;
        } else if ("Class 3".equalsIgnoreCase(type)) {
            return MessageClass.CLASS3;
        }
        return null;
    }

    /**
     * Only the delivery-receipt label is recognised; every other value, null included, selects
     * DEFAULT_MESSAGE.
     */
    public static SubscribeEventType toSubscribeEventType(final String type) {
        if ("SMSC delivery receipt".equalsIgnoreCase(type)) {
            return SubscribeEventType.SMSC_DELIVERY_RECEIPT;
        }
        return SubscribeEventType.DEFAULT_MESSAGE;
    }
}
