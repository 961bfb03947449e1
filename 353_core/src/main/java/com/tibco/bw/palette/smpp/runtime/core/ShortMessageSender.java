/*
 * Encodes a text message and submits it over a jsmpp ClientSession as SMPP PDUs, splitting it into
 * numbered segments when the encoded bytes exceed the chosen size limit. Callers set the fields
 * through the chained with-methods and then call send(). send() encodes the text, decides between
 * the short_message body and the message_payload TLV, and routes to a single submit or to UDH or
 * TLV segmentation. Every path ends in sendSegment, which uses submit_sm for one destination and
 * submit_multi for several. The returned list holds one message id per PDU sent.
 */
package com.tibco.bw.palette.smpp.runtime.core;

import com.tibco.bw.palette.smpp.runtime.fault.MessageTooLongException;
import com.tibco.bw.palette.smpp.runtime.fault.MessageTooManySegementsException;
import com.tibco.bw.palette.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.tools.smpp.common.bean.MessageContentTransmissionType;
import com.tibco.bw.tools.smpp.common.bean.MessageSegmentReferenceType;
import com.tibco.bw.tools.smpp.common.util.DataCodingHelper;
import com.tibco.bw.tools.smpp.common.util.SmppHelper;
import com.tibco.bw.tools.smpp.common.util.Util;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.jsmpp.InvalidResponseException;
import org.jsmpp.PDUException;
import org.jsmpp.bean.Address;
import org.jsmpp.bean.Alphabet;
import org.jsmpp.bean.DataCoding;
import org.jsmpp.bean.ESMClass;
import org.jsmpp.bean.GSMSpecificFeature;
import org.jsmpp.bean.GeneralDataCoding;
import org.jsmpp.bean.MessageClass;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.OptionalParameter;
import org.jsmpp.bean.OptionalParameter.OctetString;
import org.jsmpp.bean.OptionalParameter.Tag;
import org.jsmpp.bean.OptionalParameters;
import org.jsmpp.bean.RegisteredDelivery;
import org.jsmpp.bean.ReplaceIfPresentFlag;
import org.jsmpp.bean.SMSCDeliveryReceipt;
import org.jsmpp.bean.TypeOfNumber;
import org.jsmpp.extra.NegativeResponseException;
import org.jsmpp.extra.ResponseTimeoutException;
import org.jsmpp.session.ClientSession;
import org.jsmpp.util.AbsoluteTimeFormatter;
import org.jsmpp.util.TimeFormatter;

/**
 * This is implementation class for SMS messages sending.
 * 
 * The supported phases are:
 * <ul>
 * <li>submit_sm</li>
 * <li>submit_multi</li>
 * </ul>
 *
 */
public class ShortMessageSender {

    /**
     * Shared by all instances; it turns the scheduled and validity dates into SMPP absolute time
     * strings for every PDU.
     */
    private static final TimeFormatter TIME_FORMATTER = new AbsoluteTimeFormatter();

    /**
     * Used for every submit; the response of each call supplies the message ids that send()
     * returns.
     */
    private final ClientSession session;
    /**
     * Decides how an oversized message is split: UDH header bytes inside each segment, SAR TLVs
     * beside it, or, when DISABLED, no split and a MessageTooLongException.
     */
    private final MessageSegmentReferenceType segmentReferenceType;
    /**
     * Requested placement of the content; send() may downgrade AUTOMATIC to BODY when the payload
     * limit is no larger than the body limit.
     */
    private final MessageContentTransmissionType contentTransmissionType;

    // service type defaults to CMT
    private String serviceType = "CMT";
    private TypeOfNumber sourceTypeOfNumber;
    private NumberingPlanIndicator sourceNumberingPlanIndicator;
    /**
     * Destination TON and NPI are shared: send() applies this one pair to every number in
     * destinationNumbers.
     */
    private TypeOfNumber destTypeOfNumber;
    private NumberingPlanIndicator destNumberingPlanIndicator;

    private String sourceNumber = null;
    /**
     * Only grows, because both destination setters append. Its size decides the submit: exactly
     * one entry gives submit_sm, and any other count, including zero, takes the submit_multi
     * branch.
     */
    private List<String> destinationNumbers = new LinkedList<>();
    private byte priority = 1;
    private Date scheduledDate = null;
    private Date validityPeriod = null;

    /**
     * Wrapped in a new RegisteredDelivery for each PDU sent.
     */
    private SMSCDeliveryReceipt deliveryReceipt = SMSCDeliveryReceipt.DEFAULT;
    /**
     * Sent as byte 1 or 0 in submit_sm and as REPLACE or DONT_REPLACE in submit_multi.
     */
    private boolean replaceIfPresent = false;
    /**
     * Combined with messageClass into the GeneralDataCoding that picks the byte encoding and is
     * sent as data_coding.
     */
    private Alphabet alphabet = Alphabet.ALPHA_DEFAULT;
    private MessageClass messageClass = null;
    private String message = null;
    private String defaultEncoding = null;
    private final byte interfaceVersion = 0;
    private final byte reservedByte = 0x00;

    private final ActivityLogger logger;

    /**
     * Byte limit for the message_payload TLV. It is 0 unless withTlvMaxPayloadSize is called,
     * which makes any non-empty payload-mode message count as oversized.
     */
    private int tlvMaxPayloadSize;

    /**
     * Byte limit for the short_message field, compared against the encoded length, not the
     * character count. It is also 0 until set.
     */
    private int maxBodySize;

    public ShortMessageSender(ClientSession session,
                              MessageContentTransmissionType contentTransmissionType,
                              MessageSegmentReferenceType longMessageSegmentReferenceType, ActivityLogger logger) {
        super();
        this.session = session;
        this.contentTransmissionType = contentTransmissionType;
        this.segmentReferenceType = longMessageSegmentReferenceType;
        this.logger = logger;
    }

    /**
     * Builds the destination addresses and encodes the text once. It then picks the holder and
     * whether to segment, and returns the ids of every PDU submitted, in send order.
     */
    public List<String> send()
                    throws IllegalArgumentException, PDUException, ResponseTimeoutException, InvalidResponseException,
                    NegativeResponseException, IOException, MessageTooLongException {

        // Each number becomes an Address with the same destination TON and NPI, keeping list
        // order.
        Address[] destAddresses = new Address[destinationNumbers.size()];
        for (int i = 0; i < destAddresses.length; i++) {
            destAddresses[i] = new Address(destTypeOfNumber, destNumberingPlanIndicator, destinationNumbers.get(i));
        }

        DataCoding dataCoding = new GeneralDataCoding(alphabet, messageClass, false);
        // The data coding byte and defaultEncoding go to the helper, so the byte length tested
        // below depends on the alphabet chosen.
        byte[] messageInBytes = DataCodingHelper.getMessageInBytes(message, dataCoding.toByte(), defaultEncoding);

        // if the payload can't hold more than the body, automatic mode falls back to the body
        MessageContentTransmissionType transmissionType = contentTransmissionType;
        // Example: with AUTOMATIC, payload limit 140 and body limit 140, the payload offers no
        // extra room. The mode becomes BODY, and a 300-byte message is then segmented in
        // short_message.
        if (transmissionType == MessageContentTransmissionType.AUTOMATIC && tlvMaxPayloadSize <= maxBodySize) {
            transmissionType = MessageContentTransmissionType.BODY;
        }

        // These defaults are always overwritten by the switch, and the default case throws.
        boolean sendMultipart = false;
        boolean sendToBody = true;
        switch (transmissionType) {
            case AUTOMATIC:
                // Example for AUTOMATIC with body 140 and payload 1000: 100 bytes go in the body
                // as one PDU, 500 bytes go in the payload as one PDU, and 1200 bytes go in the
                // payload in segments.
                if (messageInBytes.length <= maxBodySize) {
                    sendToBody = true;
                } else {
                    sendToBody = false;
                    sendMultipart = messageInBytes.length > tlvMaxPayloadSize;
                }
                break;
            case PAYLOAD:
                sendToBody = false;
                sendMultipart = messageInBytes.length > tlvMaxPayloadSize;
                break;
            case BODY:
                sendToBody = true;
                sendMultipart = messageInBytes.length > maxBodySize;
                break;
            default:
                throw new RuntimeException("Unexpected messageContentHolder!");
        }

        // The limit reported with the exception is the one of the holder actually chosen, so a
        // 200-byte BODY message reports the body limit.
        if (sendMultipart && segmentReferenceType == MessageSegmentReferenceType.DISABLED) {
            throw new MessageTooLongException(messageInBytes.length,
                            sendToBody ? maxBodySize : tlvMaxPayloadSize);
        }

        if (sendMultipart) {
            switch (segmentReferenceType) {
                case UDH:
                    return sendUdhSegments(destAddresses, dataCoding, sendToBody, messageInBytes);
                case TLV:
                    return sendTlvSegments(destAddresses, dataCoding, sendToBody, messageInBytes);
                default:
                    throw new RuntimeException("Unexpected longMessageSegmentReference!");
            }
        } else {
            // A message that fits produces exactly one PDU, so the list holds a single id.
            return Collections.singletonList(sendSingle(destAddresses, dataCoding, sendToBody, messageInBytes));
        }
    }

    /**
     * Splits the bytes into chunks and prefixes each with a six-byte concatenation header. The
     * UDHI flag is set on each PDU, and each chunk goes either in short_message or wrapped whole,
     * header included, in message_payload.
     */
    private List<String> sendUdhSegments(
                    Address[] destAddresses,
                    DataCoding dataCoding,
                    boolean sendToBody, byte[] messageInBytes)
                                    throws PDUException, ResponseTimeoutException, InvalidResponseException,
                                    NegativeResponseException, IOException {

        int maxSize = sendToBody ? maxBodySize : tlvMaxPayloadSize;
        final int UDH_TOTAL_LENGTH = 6;
        // The header takes six bytes of the limit. Example: a body limit of 140 leaves 134 data
        // bytes, so 300 bytes give ceil(300/134) = 3 segments of 134, 134 and 32 bytes.
        int maxSegLength = maxSize - UDH_TOTAL_LENGTH;
        // Limits of 6 or less would make the chunk size zero or negative. Clamping to 1 keeps the
        // division and the loop bounds valid, at one data byte per segment.
        if (maxSegLength < 1) {
            maxSegLength = 1;
        }
        int segCount = (int) Math.ceil((double) messageInBytes.length / maxSegLength);
        // The total and sequence number are each stored in a single header byte, so 255 segments
        // is the highest count they can hold.
        if (segCount > 0xFF) {
            throw new MessageTooManySegementsException(segCount, 0xFF);
        }
        // random reference number
        byte refNum = SmppHelper.generateByteMessageReference();

        List<String> messageIds = new LinkedList<>();
        for (int i = 0; i < segCount; i++) {
            // The last chunk ends at the message length rather than at a full chunk, which gives
            // the shorter final segment.
            int off = i * maxSegLength;
            int endindex = Math.min((i + 1) * maxSegLength, messageInBytes.length);

            // The array is sized for header plus chunk, so the copy below fills it exactly.
            byte[] segment = new byte[endindex - off + UDH_TOTAL_LENGTH];

            // UDH in the first six positions
            // UDH total length (excluding this byte)
            segment[0] = 5;
            // IEI information element used for segmentation, 8-bit reference
            segment[1] = 0;
            // IEI data length: length of rest of IEI
            segment[2] = 3;
            // Datagram reference number (used to ensure all segments arrive at
            // the recipient)
            segment[3] = refNum;
            // Total number of segments
            segment[4] = (byte) segCount;
            // Segment Sequence number (count from segment 1)
            segment[5] = (byte) (i + 1);

            // Data starts right after the header at index 6, so header bytes are never
            // overwritten.
            System.arraycopy(messageInBytes, off, segment, UDH_TOTAL_LENGTH, segment.length - UDH_TOTAL_LENGTH);

            logSegmentBeforeSending(sendToBody, refNum, segCount, i, segment, "UDH");

            // UDHI tells the receiver that the first bytes of the user data are a header rather
            // than text. A new ESMClass is built per segment.
            ESMClass esmClass = new ESMClass();
            esmClass.setSpecificFeature(GSMSpecificFeature.UDHI);

            if (sendToBody) {
                messageIds.add(sendSegment(destAddresses, dataCoding, esmClass, segment));
            } else {

                Tag tag = Tag.MESSAGE_PAYLOAD;
                OctetString messagePayload = new OctetString(tag.code(), segment);
                messageIds.add(sendSegment(destAddresses, dataCoding, esmClass, null, messagePayload));
            }
        }
        return messageIds;

    }

    /**
     * Cuts the bytes into chunks that use the full limit, with no header. Reassembly data is sent
     * as sar_msg_ref_num, sar_total_segments and sar_segment_seqnum TLVs on each PDU.
     */
    private List<String> sendTlvSegments(Address[] destAddresses,
                                         DataCoding dataCoding,
                                         boolean sendToBody,
                                         byte[] messageInBytes)
                                                         throws PDUException, ResponseTimeoutException,
                                                         InvalidResponseException, NegativeResponseException,
                                                         IOException {
        // Example: a payload limit of 1000 with 2500 bytes gives ceil(2500/1000) = 3 segments of
        // 1000, 1000 and 500 bytes.
        int maxSegLength = sendToBody ? maxBodySize : tlvMaxPayloadSize;
        int segCount = (int) Math.ceil((double) messageInBytes.length / maxSegLength);
        if (segCount > 0xFF) {
            throw new MessageTooManySegementsException(segCount, 0xFF);
        }

        // random reference number
        short refNum = SmppHelper.generateShortMessageReference();

        // The reference and total TLVs are built once and attached to every segment, so all parts
        // share them. Only the sequence TLV changes per iteration.
        OptionalParameter refNumParam = OptionalParameters.newSarMsgRefNum(refNum);
        OptionalParameter csmsParam = OptionalParameters.newSarTotalSegments(segCount);

        List<String> messageIds = new LinkedList<>();
        for (int i = 0; i < segCount; i++) {
            byte[] segment = Arrays.copyOfRange(messageInBytes, i * maxSegLength,
                            Math.min((i + 1) * maxSegLength, messageInBytes.length));
            // Sequence number (used to assess order of segments), one based
            OptionalParameter seqNumParam = OptionalParameters.newSarSegmentSeqnum(i + 1);

            logSegmentBeforeSending(sendToBody, refNum, segCount, i, segment, "TLV");

            // No UDHI flag here, since the segment bytes carry no header.
            ESMClass esmClass = new ESMClass();
            if (sendToBody) {
                messageIds.add(sendSegment(destAddresses, dataCoding, esmClass, segment,
                                refNumParam, seqNumParam, csmsParam));
            } else {
                Tag tag = Tag.MESSAGE_PAYLOAD;
                OctetString messagePayload = new OctetString(tag.code(), segment);
                // short_message is passed as null, which sendSegment turns into an empty array.
                // The content then travels only in the message_payload TLV, sent after the SAR
                // TLVs.
                messageIds.add(sendSegment(destAddresses, dataCoding, esmClass, null,
                                refNumParam, seqNumParam, csmsParam, messagePayload));
            }
        }
        return messageIds;
    }

    /**
     * Logs the whole encoded message at debug level and submits it as one PDU. The bytes go either
     * as short_message or in a message_payload TLV with an empty body.
     */
    private String sendSingle(Address[] destAddresses, DataCoding dataCoding, boolean sendToBody, byte[] message)
                    throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException,
                    IOException {
        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_SENDSHORTMESSAGE_MSG,
                            new Object[] {sendToBody ? "\"short_message\"" : "payload", message.length,
                                            Util.hexDump(message)});
        }
        ESMClass esmClass = new ESMClass();
        if (sendToBody) {
            return sendSegment(destAddresses, dataCoding, esmClass, message);
        } else {
            Tag tag = Tag.MESSAGE_PAYLOAD;
            OctetString messagePayload = new OctetString(tag.code(), message);
            return sendSegment(destAddresses, dataCoding, esmClass, null, messagePayload);
        }
    }

    /**
     * refNum is a Number because UDH references are bytes and TLV references are shorts. The
     * segment index is logged one-based to match the sequence number on the wire.
     */
    private void logSegmentBeforeSending(boolean sendToBody, Number refNum, int segCount, int i, byte[] segment,
                                         String type) {
        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_SENDSHORTMESSAGE_SEGMENT,
                            new Object[] {type + " " + (sendToBody ? "\"short_message\"" : "payload"),
                                            Util.formatRefNum(refNum), i + 1, segCount, segment.length,
                                            Util.hexDump(segment)});
        }
    }

    /**
     * Submits one PDU with the shared settings and the given ESM class and optional parameters,
     * and returns the id from the response.
     */
    private String sendSegment(Address[] destAddresses, DataCoding dataCoding, ESMClass esmClass, byte[] segment,
                               OptionalParameter... optionalParameters)
                                               throws PDUException, ResponseTimeoutException, InvalidResponseException,
                                               NegativeResponseException, IOException {

        // The payload paths pass null for the body; replacing it gives a zero-length short_message
        // beside the TLV.
        if (segment == null) {
            segment = Util.EMPTY_BYTES;
        }
        // The scheduled date is formatted inline below; both dates go through the same
        // absolute-time formatter.
        String validity = TIME_FORMATTER.format(validityPeriod);

        // chose method based on number of destinations
        if (destAddresses.length == 1) {
            // The zero bytes are the protocol_id and sm_default_msg_id fields, in the argument
            // order jsmpp uses for submit_sm.
            return session.submitShortMessage(
                            serviceType,
                            sourceTypeOfNumber,
                            sourceNumberingPlanIndicator,
                            sourceNumber,
                            destAddresses[0].getTypeOfNumber(),
                            destAddresses[0].getNumberingPlanIndicator(),
                            destAddresses[0].getAddress(),
                            esmClass,
                            (byte) 0,
                            priority,
                            TIME_FORMATTER.format(scheduledDate),
                            validity,
                            new RegisteredDelivery(deliveryReceipt),
                            (byte) (replaceIfPresent ? 1 : 0),
                            dataCoding,
                            (byte) 0,
                            segment,
                            optionalParameters);
        } else {
            // Only the message id is taken from the submit_multi response; the rest of the
            // response is not read here.
            return session.submitMultiple(
                            serviceType,
                            sourceTypeOfNumber,
                            sourceNumberingPlanIndicator,
                            sourceNumber,
                            destAddresses,
                            esmClass,
                            (byte) 0,
                            priority,
                            TIME_FORMATTER.format(scheduledDate),
                            validity,
                            new RegisteredDelivery(deliveryReceipt),
                            (replaceIfPresent ? ReplaceIfPresentFlag.REPLACE : ReplaceIfPresentFlag.DONT_REPLACE),
                            dataCoding,
                            (byte) 0,
                            segment,
                            optionalParameters)
                            .getMessageId();
        }
    }

    public ShortMessageSender withServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public ShortMessageSender withSourceTypeOfNumber(TypeOfNumber sourceTypeOfNumber) {
        this.sourceTypeOfNumber = sourceTypeOfNumber;
        return this;
    }

    public ShortMessageSender withSourceNumberingPlanIndicator(NumberingPlanIndicator sourceNumberingPlanIndicator) {
        this.sourceNumberingPlanIndicator = sourceNumberingPlanIndicator;
        return this;
    }

    public ShortMessageSender withSourceNumber(String sourceNumber) {
        this.sourceNumber = sourceNumber;
        return this;
    }

    /**
     * Appends rather than replaces, so repeated calls build up the recipient list.
     */
    public ShortMessageSender withDestinationNumber(String destinationNumber) {
        this.destinationNumbers.add(destinationNumber);
        return this;
    }
    public ShortMessageSender withDestTypeOfNumber(TypeOfNumber destTypeOfNumber) {
        this.destTypeOfNumber = destTypeOfNumber;
        return this;
    }
    public ShortMessageSender withDestNumberingPlanIndicator(NumberingPlanIndicator destNumberingPlanIndicator) {
        this.destNumberingPlanIndicator = destNumberingPlanIndicator;
        return this;
    }    
    /**
     * Adds all given numbers after any already present; the caller's list object is not kept.
     */
    public ShortMessageSender withDestinationNumbers(List<String> destinationNumbers) {
        this.destinationNumbers.addAll(destinationNumbers);
        return this;
    }

    /**
     * Stored as given and sent unchanged as priority_flag on every PDU.
     */
    public ShortMessageSender withPriority(byte priority) {
        this.priority = priority;
        return this;
    }

    public ShortMessageSender withScheduledDate(Date scheduledDate) {
        this.scheduledDate = scheduledDate;
        return this;
    }

    public ShortMessageSender withValidityPeriod(Date validityPeriod) {
        this.validityPeriod = validityPeriod;
        return this;
    }

    public ShortMessageSender withDeliveryReceipt(SMSCDeliveryReceipt deliveryReceipt) {
        this.deliveryReceipt = deliveryReceipt;
        return this;
    }

    public ShortMessageSender withReplaceIfPresent(boolean replaceIfPresent) {
        this.replaceIfPresent = replaceIfPresent;
        return this;
    }

    public ShortMessageSender withAlphabet(Alphabet alphabet) {
        this.alphabet = alphabet;
        return this;
    }

    public ShortMessageSender withMessageClass(MessageClass messageClass) {
        this.messageClass = messageClass;
        return this;
    }

    public ShortMessageSender withMessage(String message) {
        this.message = message;
        return this;
    }

    public ShortMessageSender withDefaultEncoding(String defaultEncoding) {
        this.defaultEncoding = defaultEncoding;
        return this;
    }
    
    /**
     * Must be set before send() whenever the payload may be used, since the field otherwise stays
     * 0.
     */
    public ShortMessageSender withTlvMaxPayloadSize(int tlvMaxPayloadSize) {
        this.tlvMaxPayloadSize = tlvMaxPayloadSize;
        return this;
    }

    /**
     * Must be set before send(), because the body limit drives the holder choice, the segment size
     * and the AUTOMATIC fallback.
     */
    public ShortMessageSender withMaxBodySize(int maxBodySize) {
        this.maxBodySize = maxBodySize;
        return this;
    }
}
