/*
 * Builds and submits an outgoing short message over an SMPP client session. The with-methods store
 * submission parameters in mutable fields and return the same instance, so calls chain, and
 * destination numbers accumulate. send() turns every destination number into an Address that
 * shares one TON and NPI. It then encodes the text with a GeneralDataCoding built from the
 * alphabet and message class and hands it to submit(). submit() uses submit_sm for exactly one
 * address and submit_multi otherwise, and puts the bytes either in short_message or in the
 * message_payload optional parameter, depending on the content transmission type. Fields are read
 * at submit time, so every with-call must come before send().
 */
package com.tibco.bw.palette.smpp.runtime.core;

import com.tibco.bw.palette.smpp.runtime.fault.MessageTooLongException;
import com.tibco.bw.tools.smpp.common.bean.MessageContentTransmissionType;
import com.tibco.bw.tools.smpp.common.bean.MessageSegmentReferenceType;
import com.tibco.bw.tools.smpp.common.util.DataCodingHelper;
import com.tibco.bw.tools.smpp.common.util.SmppHelper;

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
import org.jsmpp.bean.GeneralDataCoding;
import org.jsmpp.bean.MessageClass;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.OptionalParameter;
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
 * Sends a short message through an SMPP client session to one or several destinations.
 * <p/>
 * 
 * <strong>Note</strong>: {@link #send()} submits the whole message in a single PDU; the helpers for
 * concatenated messages based on UDH and on SAR parameters are not used by it.
 */
public class ShortMessageSender {

    /**
     * Static and shared by all instances; it converts the scheduled and validity Dates into SMPP
     * absolute time strings at submit time.
     */
    private static final TimeFormatter timeFormatter = new AbsoluteTimeFormatter();

    private final ClientSession session;
    private final MessageSegmentReferenceType segmentReferenceType;
    private final MessageContentTransmissionType contentType;
    
    private String serviceType = "CMT";
    private TypeOfNumber sourceTypeOfNumber;
    private NumberingPlanIndicator sourceNumericPlanIndicator;
    private TypeOfNumber destTypeOfNumber;
    private NumberingPlanIndicator destNumericPlanIndicator;
    private String sourceNumber = null;
    /**
     * Grows with each withDestinationNumber or withDestinationNumbers call and is never cleared,
     * so duplicates are kept and each becomes its own address.
     */
    private List<String> destinationNumbers = new LinkedList<>();
    private byte priority = 1;
    private Date scheduledDate = null;
    private Date validityPeriod = null;
    private SMSCDeliveryReceipt deliveryReceipt = SMSCDeliveryReceipt.DEFAULT;
    private boolean replaceIfPresent = false;
    private Alphabet alphabet = Alphabet.ALPHA_DEFAULT;
    private MessageClass messageClass = null;
    private String message = null;
    private String defaultEncoding = null;
    private final ESMClass esmClass = new ESMClass();
    /**
     * These two zero bytes fill the protocol_id and sm_default_msg_id positions of every submit
     * call.
     */
    private final byte reservedByte1 = 0x00;
    private final byte reservedByte2 = 0x00;

    public ShortMessageSender(final ClientSession session, MessageContentTransmissionType contentType, MessageSegmentReferenceType segmentReferenceType) {
        this.session = session;
        this.contentType = contentType;
        this.segmentReferenceType = segmentReferenceType;
    }

    public List<String> send() throws IllegalArgumentException, PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException, MessageTooLongException {
        // Each destination gets the same destination TON and NPI; an empty list yields a
        // zero-length array, which submit() routes to the submit_multi branch because its length
        // is not 1.
        final Address[] addresses = new Address[destinationNumbers.size()];
        for (int i = 0; i < addresses.length; i++) {
            addresses[i] = new Address(destTypeOfNumber, destNumericPlanIndicator, destinationNumbers.get(i));
        }

        // The false argument leaves the compressed flag unset; the resulting data coding byte also
        // decides how DataCodingHelper encodes the text and, in the segment helpers, the per-part
        // size.
        final DataCoding dataCoding = new GeneralDataCoding(alphabet, messageClass, false);
        final byte[] bytesMessage = DataCodingHelper.getMessageInBytes(message, dataCoding.toByte(), defaultEncoding);

        // The whole encoded message goes out in one submission, so the list always holds exactly
        // one message id.
        return Collections.singletonList(submit(addresses, dataCoding, bytesMessage));
    }

    private List<String> sendConcatenated(Address[] addresses, DataCoding dataCoding, byte[] bytesMessage) throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
        // Six bytes of each part are reserved for the user data header written below. Example: if
        // getMaxCharacters returned 140, maxCharacters is 134, and a 300-byte message gives
        // ceil(300/134) = 3 parts carrying 134, 134 and 32 bytes, so the segments are 140, 140 and
        // 38 bytes long.
        final int maxCharacters = DataCodingHelper.getMaxCharacters(dataCoding.toByte()) - 6;
        final int numberOfMessages = (int) Math.ceil(bytesMessage.length / (double) maxCharacters);
        // One reference number, obtained once per call and shared by every part, is what lets the
        // receiving handset group the parts for reassembly.
        final byte messageReferenceNumber = SmppHelper.generateByteMessageReference();
        final List<String> messageIDs = new LinkedList<>();

        for (int messagePartNumber = 0; messagePartNumber < numberOfMessages; messagePartNumber++) {
            // The length is the payload slice plus the 6 header bytes; Math.min trims the last
            // slice to the bytes that remain.
            byte[] segment = new byte[Math.min((messagePartNumber + 1) * maxCharacters, bytesMessage.length) - (messagePartNumber * maxCharacters) + 6];
            segment[0] = 0x05; // UDH length
            segment[1] = 0x00; // IE1
            segment[2] = 0x03; // IE1 Len len
            segment[3] = messageReferenceNumber; // IE1 Data [Ref. num]
            // The casts keep only the low 8 bits, so part counts and sequence numbers are
            // meaningful only up to 255.
            segment[4] = (byte) numberOfMessages; // IE1 Data [total num]
            segment[5] = (byte) (messagePartNumber + 1); // IE1 Data [seq num]
            System.arraycopy(bytesMessage, messagePartNumber * maxCharacters, segment, 6, segment.length - 6);

            // Parts are submitted in order and each submission's message id is collected, so the
            // list holds one id per part.
            messageIDs.add(submit(addresses, dataCoding, segment));
        }

        return messageIDs;
    }

    private List<String> sendWithSarParameters(Address[] addresses, DataCoding dataCoding, byte[] bytesMessage) throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
        // Unlike the UDH variant, nothing is subtracted here, because the segmentation data
        // travels in SAR optional parameters rather than in the message bytes; with a limit of
        // 140, a 300-byte message splits into 140, 140 and 20 bytes.
        final int maxCharacters = DataCodingHelper.getMaxCharacters(dataCoding.toByte());
        final int numberOfMessages = (int) Math.ceil(bytesMessage.length / (double) maxCharacters);
        // The reference and total-segment parameters are created once and attached to every part;
        // only the sequence number changes per part, starting at 1.
        final OptionalParameter.Short messageRefNumber = OptionalParameters.newSarMsgRefNum(SmppHelper.generateShortMessageReference());
        final OptionalParameter.Byte totalSegments = OptionalParameters.newSarTotalSegments(numberOfMessages);
        final List<String> messageIDs = new LinkedList<>();
        for (int messagePartNumber = 0; messagePartNumber < numberOfMessages; messagePartNumber++) {
            byte[] segment = Arrays.copyOfRange(bytesMessage, messagePartNumber * maxCharacters, Math.min((messagePartNumber + 1) * maxCharacters, bytesMessage.length));

            final OptionalParameter.Byte segmentSeqNum = OptionalParameters.newSarSegmentSeqnum(messagePartNumber + 1);

            messageIDs.add(submit(addresses, dataCoding, segment, messageRefNumber, segmentSeqNum, totalSegments));
        }

        return messageIDs;
    }

    /**
     * Returns the message id the SMSC assigns to this single submission; protocol errors,
     * timeouts, negative responses and I/O failures propagate to the caller as the declared
     * exceptions.
     */
    private String submit(Address[] addresses, DataCoding dataCoding, byte[] segment, OptionalParameter... optionalParameters) throws PDUException, ResponseTimeoutException, InvalidResponseException, NegativeResponseException, IOException {
        // the message body is only sent when the content is transmitted in the body
        byte[] submittedShortMessage = (MessageContentTransmissionType.BODY.equals(contentType)?segment:new byte[0]);
        // otherwise it travels in the message_payload optional parameter
        if (!MessageContentTransmissionType.BODY.equals(contentType)) {
            // The varargs array is copied one slot larger before the payload parameter is
            // appended, so the array passed by the caller is left untouched.
            optionalParameters = Arrays.copyOf(optionalParameters, optionalParameters.length + 1);
            optionalParameters[optionalParameters.length - 1] = new OptionalParameter.OctetString(OptionalParameter.Tag.MESSAGE_PAYLOAD.code(), segment);
        }
        // Exactly one destination uses submit_sm with that address's TON, NPI and number; zero or
        // several destinations use submit_multi with the whole array.
        if (addresses.length == 1) {
            // Here the replace-if-present flag is passed as a raw byte, 1 or 0, while submit_multi
            // takes it as an enum.
            return session.submitShortMessage(
                    serviceType,
                    sourceTypeOfNumber,
                    sourceNumericPlanIndicator,
                    sourceNumber,
                    addresses[0].getTypeOfNumber(),
                    addresses[0].getNumberingPlanIndicator(),
                    addresses[0].getAddress(),
                    esmClass,
                    reservedByte1,
                    priority,
                    timeFormatter.format(scheduledDate),
                    timeFormatter.format(validityPeriod),
                    new RegisteredDelivery(deliveryReceipt),
                    replaceIfPresent ? (byte) 0x01 : (byte) 0x00,
                    dataCoding,
                    reservedByte2,
                    submittedShortMessage,
                    optionalParameters);
        } else {
            // Only the message id is taken from the submit_multi result; the result's other
            // contents are not returned.
            return session.submitMultiple(
                    serviceType,
                    sourceTypeOfNumber,
                    sourceNumericPlanIndicator,
                    sourceNumber,
                    addresses,
                    esmClass,
                    reservedByte1,
                    priority,
                    timeFormatter.format(scheduledDate),
                    timeFormatter.format(validityPeriod),
                    new RegisteredDelivery(deliveryReceipt),
                    replaceIfPresent ? ReplaceIfPresentFlag.REPLACE : ReplaceIfPresentFlag.DONT_REPLACE,
                    dataCoding,
                    reservedByte2,
                    submittedShortMessage,
                    optionalParameters).getMessageId();
        }
    }

    /**
     * True only when the encoded length is strictly greater than the single-message limit; a
     * message exactly at the limit fits in one part.
     */
    private boolean needsSegmentation(DataCoding dataCoding, byte[] bytesMessage) {
        return DataCodingHelper.getMaxCharacters(dataCoding.toByte()) < bytesMessage.length;
    }

    public ShortMessageSender withServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public ShortMessageSender withSourceTypeOfNumber(TypeOfNumber sourceTypeOfNumber) {
        this.sourceTypeOfNumber = sourceTypeOfNumber;
        return this;
    }

    public ShortMessageSender withSourceNumberingPlanIndicator(NumberingPlanIndicator sourceNumericPlanIndicator) {
        this.sourceNumericPlanIndicator = sourceNumericPlanIndicator;
        return this;
    }

    public ShortMessageSender withSourceNumber(String sourceNumber) {
        this.sourceNumber = sourceNumber;
        return this;
    }

    /**
     * Appends rather than replaces, so repeated calls add more recipients.
     */
    public ShortMessageSender withDestinationNumber(String destAddress) {
        destinationNumbers.add(destAddress);
        return this;
    }

    public ShortMessageSender withDestTypeOfNumber(TypeOfNumber destTypeOfNumber) {
        this.destTypeOfNumber = destTypeOfNumber;
        return this;
    }

    public ShortMessageSender withDestNumberingPlanIndicator(NumberingPlanIndicator destNumericPlanIndicator) {
        this.destNumericPlanIndicator = destNumericPlanIndicator;
        return this;
    }

    /**
     * Adds all given numbers after any already set, keeping their order.
     */
    public ShortMessageSender withDestinationNumbers(List<String> destAddresses) {
        this.destinationNumbers.addAll(destAddresses);
        return this;
    }

    public ShortMessageSender withPriority(byte priority) {
        this.priority = priority;
        return this;
    }

    /**
     * A null date stays null and is passed to the time formatter as it is at submit time.
     */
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

    public ShortMessageSender withReplaceIfPresent(boolean isReplaceIfPresentFlag) {
        this.replaceIfPresent = isReplaceIfPresentFlag;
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

    /**
     * Passed to DataCodingHelper together with the data coding byte when send() converts the
     * message text to bytes.
     */
    public ShortMessageSender withDefaultEncoding(String defaultEncoding) {
        this.defaultEncoding = defaultEncoding;
        return this;
    }
}
