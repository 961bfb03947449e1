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
 * Helper class for sending SMPP short messages.
 */
public class ShortMessageSender {

    private static final TimeFormatter timeFormatter = new AbsoluteTimeFormatter();

    private final ClientSession session;
    private final MessageSegmentReferenceType segmentReferenceType;
    private final MessageContentTransmissionType contentTransmissionType;

    private String serviceType = "";
    private TypeOfNumber sourceTypeOfNumber;
    private NumberingPlanIndicator sourceNumberingPlanIndicator;
    private TypeOfNumber destTypeOfNumber;
    private NumberingPlanIndicator destNumberingPlanIndicator;
    private String sourceNumber = null;
    /**
     * Destinations accumulate across calls to withDestinationNumber and withDestinationNumbers and
     * are never cleared, so reusing a sender keeps earlier numbers.
     */
    private List<String> destinationNumbers = new LinkedList<String>();
    private byte priority = 1;
    private Date scheduledDate = null;
    private Date validityPeriod = null;
    private SMSCDeliveryReceipt deliveryReceipt = SMSCDeliveryReceipt.DEFAULT;
    private boolean replaceIfPresent = false;
    private Alphabet alphabet = Alphabet.ALPHA_DEFAULT;
    private MessageClass messageClass = null;

    private String message = null;
    private String defaultEncoding = null;

    /**
     * Used for the replace_if_present flag when off and for sm_default_msg_id.
     */
    private final byte zeroByte = (byte)0;
    /**
     * Passed as protocol_id.
     */
    private final byte otherZeroByte = (byte)0;

    private final ActivityLogger logger;

    /**
     * Both limits start at 0 and must be set before send. With both at 0, AUTOMATIC becomes BODY
     * and any non-empty message counts as too long.
     */
    private int tlvMaxPayloadSize;
    private int maxBodySize;

    /**
     * Class constructor. Specify the transmit SMPP session used to send messages,
     * the message content transmission type, and the message segment reference type.
     * @param session the SMPP client session.
     * @param contentTransmissionType the message content transmission type.
     * @param segmentReferenceType the message segment reference type.
     * @param logger the plugin logger.
     */
    public ShortMessageSender(ClientSession session, MessageContentTransmissionType contentTransmissionType, MessageSegmentReferenceType segmentReferenceType, ActivityLogger logger) {
        super();
        this.session = session;
        this.contentTransmissionType = contentTransmissionType;
        this.segmentReferenceType = segmentReferenceType;

        this.logger = logger;
    }

    /**
     * Send the message.
     * @return the list of message ID's (of length 1 unless segmentation is used).
     * @throws IllegalArgumentException
     * @throws PDUException
     * @throws ResponseTimeoutException
     * @throws InvalidResponseException
     * @throws NegativeResponseException
     * @throws IOException
     * @throws MessageTooLongException if it exceeds the maximum message size.
     */
    public List<String> send() throws IllegalArgumentException, PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException, MessageTooLongException {
        // Every destination shares the same destination type of number and numbering plan.
        Address[] destinationAddresses = new Address[destinationNumbers.size()];
        for (int i = 0; i < destinationAddresses.length; i++) {
            destinationAddresses[i] = new Address(destTypeOfNumber, destNumberingPlanIndicator, destinationNumbers.get(i));
        }

        // The data coding is uncompressed. Its byte value decides how the message text is
        // converted to bytes.
        final DataCoding dataCoding = new GeneralDataCoding(alphabet, messageClass, false);  // uncompressed
        final byte[] messageBytes = DataCodingHelper.getMessageInBytes(message, dataCoding.toByte(), defaultEncoding);

        final boolean isBody;
        final boolean error;
        // AUTOMATIC is turned into BODY when the payload limit is no larger than the body limit,
        // because the payload TLV would give no extra room. For example, with tlvMaxPayloadSize
        // 140 and maxBodySize 160, a 200-byte message is judged against 160 and segmented in the
        // body.
        switch (contentTransmissionType == MessageContentTransmissionType.AUTOMATIC && tlvMaxPayloadSize <= maxBodySize ? MessageContentTransmissionType.BODY : contentTransmissionType) {
        case BODY:
            isBody = true;
            error = messageBytes.length > maxBodySize;
            break;
        case PAYLOAD:
            isBody = false;
            error = messageBytes.length > tlvMaxPayloadSize;
            break;
        case AUTOMATIC:
            // This branch is reached only when the payload limit exceeds the body limit. The
            // message falls back to the payload TLV only if it does not fit the body, and it
            // counts as too long only if it fits neither.
            if (messageBytes.length > maxBodySize) {
                isBody = false;
                error = messageBytes.length > tlvMaxPayloadSize;
            }
            else {
                isBody = true;
                error = false;
            }
            break;
        default:
            throw new RuntimeException("Unexpected messageContentHolder!");
        }

        // When segmentation is disabled, an oversized message is rejected. The limit reported is
        // the one for the carrier that was chosen, body or payload.
        if (error && segmentReferenceType == MessageSegmentReferenceType.DISABLED) {
            throw new MessageTooLongException(messageBytes.length, isBody ? maxBodySize : tlvMaxPayloadSize);
        }

        if (!error) {
            // An unsegmented message yields exactly one message ID.
            return Collections.singletonList(sendSingle(destinationAddresses, dataCoding, isBody, messageBytes));
        } else {
            switch (segmentReferenceType) {
            case UDH:
                return sendUdhSegments(destinationAddresses, dataCoding, isBody, messageBytes);
            case TLV:
                return sendTlvSegments(destinationAddresses, dataCoding, isBody, messageBytes);
            default:
                throw new RuntimeException("Unexpected longMessageSegmentReference!");
            }
        }
    }

    /**
     * Send message as multiple segments with UDH.
     * @param destinationAddresses
     * @param dataCoding
     * @param isBody
     * @param messageBytes
     * @return the list of message ID's of each segment.
     * @throws PDUException
     * @throws ResponseTimeoutException
     * @throws InvalidResponseException
     * @throws NegativeResponseException
     * @throws IOException
     */
    private List<String> sendUdhSegments(Address[] destinationAddresses, DataCoding dataCoding, boolean isBody, byte[] messageBytes) throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
        final int udhLen = 6;
        // Each segment loses 6 bytes to the UDH. The floor of 1 keeps the divisor positive when
        // the limit is 6 or less. For example, with maxBodySize 140 each segment holds 134 bytes,
        // so a 300-byte message gives ceil(300/134) = 3 segments of 134, 134 and 32 bytes.
        final int fullSegmentSize = Math.max(1, (isBody ? maxBodySize : tlvMaxPayloadSize) - udhLen);
        final int segments = (int)Math.ceil((double)messageBytes.length / fullSegmentSize);
        // The total and the sequence number are each written into one UDH byte, so 255 is the most
        // that can be expressed.
        if (segments > 255) {
            throw new MessageTooManySegementsException(segments, 255);
        }

        // One reference is shared by every segment of this message so the receiver can group them.
        // A new reference is drawn on each send.
        final byte reference = SmppHelper.generateByteMessageReference();
        final List<String> messageIds = new LinkedList<String>();
        for (int i = 0; i < segments; i++) {
            final int startPos = i * fullSegmentSize;
            final int endPos = Math.min((i + 1) * fullSegmentSize, messageBytes.length);

            final byte[] messageSegmentBytes = new byte[endPos - startPos + udhLen];
            messageSegmentBytes[0] = 5;  // UDH header length
            messageSegmentBytes[1] = 0;  // information element identifier, CSMS 8-bit reference number
            messageSegmentBytes[2] = 3;  // information element data length
            messageSegmentBytes[3] = reference;
            // Values up to 255 wrap to a negative Java byte, but the octet sent is still the
            // unsigned count.
            messageSegmentBytes[4] = (byte)segments;
            // Sequence numbers start at 1, not 0.
            messageSegmentBytes[5] = (byte)(i + 1);

            // Only this segment's slice is copied after the header, so the last segment may be
            // shorter than fullSegmentSize.
            System.arraycopy(messageBytes, startPos, messageSegmentBytes, udhLen, messageSegmentBytes.length - udhLen);

            // The guard avoids building the hex dump when debug logging is off.
            if (logger.isDebugEnabled()) {
                logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_SENDSHORTMESSAGE_SEGMENT,
                    "UDH " + ((isBody) ? "\"short_message\"" : "payload"), Util.formatRefNum(reference), i + 1, segments, messageSegmentBytes.length, Util.hexDump(messageSegmentBytes));
            }

            final ESMClass esmClass = new ESMClass();  // default ESM Class
            // UDHI tells the receiver that the content starts with a user data header. Without it,
            // the six header bytes would be treated as message text.
            esmClass.setSpecificFeature(GSMSpecificFeature.UDHI);

            if (isBody) {
                messageIds.add(submit(destinationAddresses, dataCoding, esmClass, messageSegmentBytes));
            }
            else {
                final OctetString messagePayload =
                    new OctetString(Tag.MESSAGE_PAYLOAD.code(), messageSegmentBytes);
                // In payload mode, short_message is passed as null and the segment travels in the
                // message_payload TLV.
                messageIds.add(submit(destinationAddresses, dataCoding, esmClass, null, messagePayload));
            }
        }
        return messageIds;
    }

    /**
     * Send message as multiple segments with TLV.
     * @param destinationAddresses
     * @param dataCoding
     * @param isBody
     * @param messageBytes
     * @return the list of message ID's of each segment.
     * @throws PDUException
     * @throws ResponseTimeoutException
     * @throws InvalidResponseException
     * @throws NegativeResponseException
     * @throws IOException
     */
    private List<String> sendTlvSegments(Address[] destinationAddresses, DataCoding dataCoding, boolean isBody, byte[] messageBytes) throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
        final int fullSegmentSize = isBody ? maxBodySize : tlvMaxPayloadSize;
        // No header space is reserved here, because the segment fields travel as TLVs. For
        // example, with a limit of 140, a 300-byte message gives 3 segments of 140, 140 and 20
        // bytes.
        final int segments = (int)Math.ceil((double)messageBytes.length / fullSegmentSize);
        if (segments > 255) {
            throw new MessageTooManySegementsException(segments, 255);
        }

        // The TLV reference is 16 bits, unlike the 8-bit UDH reference. It is the same for every
        // segment.
        final short reference = SmppHelper.generateShortMessageReference();
        final OptionalParameter referenceTlv = OptionalParameters.newSarMsgRefNum(reference);
        final OptionalParameter segmentsTlv = OptionalParameters.newSarTotalSegments(segments);

        final List<String> messageIds = new LinkedList<String>();
        for (int i = 0; i < segments; i++) {
            final byte[] messageSegmentBytes =
                Arrays.copyOfRange(messageBytes, i * fullSegmentSize, Math.min((i + 1) * fullSegmentSize, messageBytes.length));
            final OptionalParameter segmentSeqNumTlv = OptionalParameters.newSarSegmentSeqnum(i + 1);

            if (logger.isDebugEnabled()) {
                logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_SENDSHORTMESSAGE_SEGMENT,
                    "TLV " + ((isBody) ? "\"short_message\"" : "payload"), Util.formatRefNum(reference), i + 1, segments, messageSegmentBytes.length, Util.hexDump(messageSegmentBytes));
            }

            // The esm_class is left at its default because these segments carry no UDH.
            final ESMClass esmClass = new ESMClass();  // default ESM Class
            if (isBody) {
                // Every segment carries the same reference and total TLVs, plus its own 1-based
                // sequence number.
                messageIds.add(submit(destinationAddresses, dataCoding, esmClass, messageSegmentBytes, referenceTlv, segmentSeqNumTlv, segmentsTlv));
            }
            else {
                final OctetString messagePayload =
                    new OctetString(Tag.MESSAGE_PAYLOAD.code(), messageSegmentBytes);
                messageIds.add(submit(destinationAddresses, dataCoding, esmClass, null, referenceTlv, segmentSeqNumTlv, segmentsTlv, messagePayload));
            }
        }
        return messageIds;
    }

    /**
     * Send message as a single segment.
     * @param destinationAddresses
     * @param dataCoding
     * @param isBody
     * @param messageBytes
     * @return the message ID.
     * @throws PDUException
     * @throws ResponseTimeoutException
     * @throws InvalidResponseException
     * @throws NegativeResponseException
     * @throws IOException
     */
    private String sendSingle(Address[] destinationAddresses, DataCoding dataCoding, boolean isBody, byte[] messageBytes) throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
        if (logger.isDebugEnabled()) {
            logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_SENDSHORTMESSAGE_MSG,
                (isBody) ? "\"short_message\"" : "payload", messageBytes.length, Util.hexDump(messageBytes));
        }

        final ESMClass esmClass = new ESMClass();  // default ESM Class
        if (isBody) {
            return submit(destinationAddresses, dataCoding, esmClass, messageBytes);
        }
        else {
            final OctetString messagePayload =
                new OctetString(Tag.MESSAGE_PAYLOAD.code(), messageBytes);
            return submit(destinationAddresses, dataCoding, esmClass, null, messagePayload);
        }
    }

    /**
     * Send requests to the SMSC.
     * @param destinationAddresses
     * @param dataCoding
     * @param esmClass
     * @param messageBytes
     * @param optionalParametersArray
     * @return the message ID.
     * @throws PDUException
     * @throws ResponseTimeoutException
     * @throws InvalidResponseException
     * @throws NegativeResponseException
     * @throws IOException
     */
    private String submit(Address[] destinationAddresses, DataCoding dataCoding, ESMClass esmClass, byte[] messageBytes, OptionalParameter... optionalParametersArray) throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
        // A null body means the content is in message_payload. The PDU then carries a zero-length
        // short_message instead of a null array.
        if (messageBytes == null) {
            messageBytes = Util.EMPTY_BYTES;
        }

        final String validityPeriod = timeFormatter.format(this.validityPeriod);

        // A single destination goes out as submit_sm and several go out as submit_multi. An empty
        // destination list also takes the submit_multi branch, with an empty array.
        if (destinationAddresses.length == 1) {
            return session.submitShortMessage(
                serviceType,
                sourceTypeOfNumber, sourceNumberingPlanIndicator, sourceNumber,
                destinationAddresses[0].getTypeOfNumber(), destinationAddresses[0].getNumberingPlanIndicator(),
                destinationAddresses[0].getAddress(),
                esmClass, otherZeroByte, priority, timeFormatter.format(scheduledDate),
                validityPeriod, new RegisteredDelivery(deliveryReceipt),
                replaceIfPresent ? (byte)1 : zeroByte, dataCoding, zeroByte, messageBytes, optionalParametersArray);
        }
        else {
            // Only the message ID of the submit_multi response is returned.
            return session.submitMultiple(serviceType, sourceTypeOfNumber, sourceNumberingPlanIndicator, sourceNumber, destinationAddresses,
                esmClass, otherZeroByte, priority, timeFormatter.format(scheduledDate),
                validityPeriod, new RegisteredDelivery(deliveryReceipt),
                replaceIfPresent ? ReplaceIfPresentFlag.REPLACE : ReplaceIfPresentFlag.DONT_REPLACE, dataCoding, zeroByte, messageBytes, optionalParametersArray).getMessageId();
        }
    }

    /**
     * Set/override the service type for the message.
     * @param serviceType the service type.
     * @return this
     */
    public ShortMessageSender withServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    /**
     * Set/override the source type of a number for the message.
     * @param sourceTypeOfNumber the source type of number.
     * @return this
     */
    public ShortMessageSender withSourceTypeOfNumber(TypeOfNumber sourceTypeOfNumber) {
        this.sourceTypeOfNumber = sourceTypeOfNumber;
        return this;
    }

    /**
     * Set/override the source numbering plan identifier for the message.
     * @param sourceNPI the source numbering plan identifier.
     * @return this
     */
    public ShortMessageSender withSourceNumberingPlanIndicator(NumberingPlanIndicator sourceNPI) {
        this.sourceNumberingPlanIndicator = sourceNPI;
        return this;
    }

    /**
     * Set/override the source number for the message.
     * @param sourceNumber the source number.
     * @return this
     */
    public ShortMessageSender withSourceNumber(String sourceNumber) {
        this.sourceNumber = sourceNumber;
        return this;
    }

    /**
     * Append a destination number to the message.
     * @param number the destination number.
     * @return this
     */
    public ShortMessageSender withDestinationNumber(String number) {
        this.destinationNumbers.add(number);
        return this;
    }

    /**
     * Set/override the default destination type of number for the message.
     * @param typeOfNumber the destination type of number.
     * @return this
     */
    public ShortMessageSender withDestTypeOfNumber(TypeOfNumber typeOfNumber) {
        this.destTypeOfNumber = typeOfNumber;
        return this;
    }

    /**
     * Set/override the default destination numbering plan indicator for the message.
     * @param npi the destination numbering plan indicator.
     * @return this
     */
    public ShortMessageSender withDestNumberingPlanIndicator(NumberingPlanIndicator npi) {
        this.destNumberingPlanIndicator = npi;
        return this;
    }

    /**
     * Append a list of destination numbers to the message.
     * @param numbers the list of destination numbers.
     * @return this
     */
    public ShortMessageSender withDestinationNumbers(List<String> numbers) {
        this.destinationNumbers.addAll(numbers);
        return this;
    }

    /**
     * Set/override the priority.
     * @param priority the priority.
     * @return this
     */
    public ShortMessageSender withPriority(byte priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Set/override the scheduled date.
     * @param scheduledDate the scheduled date.
     * @return this
     */
    public ShortMessageSender withScheduledDate(Date scheduledDate) {
        this.scheduledDate = scheduledDate;
        return this;
    }

    /**
     * Set/override the validity period.
     * @param validityPeriod the validity period.
     * @return this
     */
    public ShortMessageSender withValidityPeriod(Date validityPeriod) {
        this.validityPeriod = validityPeriod;
        return this;
    }

    /**
     * Set/override the delivery receipt.
     * @param deliveryReceipt the delivery receipt.
     * @return this
     */
    public ShortMessageSender withDeliveryReceipt(SMSCDeliveryReceipt deliveryReceipt) {
        this.deliveryReceipt = deliveryReceipt;
        return this;
    }

    /**
     * Set/override the replace if present flag.
     * @param replaceIfPresent the replace if present flag.
     * @return this
     */
    public ShortMessageSender withReplaceIfPresent(boolean replaceIfPresent) {
        this.replaceIfPresent = replaceIfPresent;
        return this;
    }

    /**
     * Set/override the alphabet.
     * @param alphabet the alphabet.
     * @return this
     */
    public ShortMessageSender withAlphabet(Alphabet alphabet) {
        this.alphabet = alphabet;
        return this;
    }

    /**
     * Set/override the message class.
     * @param messageClass the message class.
     * @return this
     */
    public ShortMessageSender withMessageClass(MessageClass messageClass) {
        this.messageClass = messageClass;
        return this;
    }

    /**
     * Set/override the message content.
     * @param message the message content.
     * @return this
     */
    public ShortMessageSender withMessage(String message) {
        this.message = message;
        return this;
    }


    /**
     * Set/override the default encoding.
     * @param defaultEncoding the default encoding.
     * @return this
     */
    public ShortMessageSender withDefaultEncoding(String defaultEncoding) {
        this.defaultEncoding = defaultEncoding;
        return this;
    }

    /**
     * Set/override the maximum TLV payload size.
     * @param tlvMaxPayloadSize the maximum TLV payload size.
     * @return this
     */
    public ShortMessageSender withTlvMaxPayloadSize(int tlvMaxPayloadSize) {
        this.tlvMaxPayloadSize = tlvMaxPayloadSize;
        return this;
    }

    /**
     * Set/override the maximum body size.
     * @param maxBodySize the maximum body size.
     * @return this
     */
    public ShortMessageSender withMaxBodySize(int maxBodySize) {
        this.maxBodySize = maxBodySize;
        return this;
    }

}
