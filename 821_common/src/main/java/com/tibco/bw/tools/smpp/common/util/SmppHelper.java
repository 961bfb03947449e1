package com.tibco.bw.tools.smpp.common.util;

import com.tibco.bw.tools.smpp.common.bean.MessageSegmentReferenceType;
import com.tibco.bw.tools.smpp.common.bean.SegmentDescriptor;
import com.tibco.bw.tools.smpp.common.bean.SmppConstants;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.jsmpp.bean.BindType;
import org.jsmpp.bean.DeliverSm;
import org.jsmpp.bean.NumberingPlanIndicator;
import org.jsmpp.bean.OptionalParameter;
import org.jsmpp.bean.TypeOfNumber;
import org.jsmpp.session.BindParameter;
import org.jsmpp.session.SMPPSession;
import org.jsmpp.session.connection.socket.SSLSocketConnectionFactory;

/**
 * Opens SMPP sessions and reads what a deliver_sm carries: its message, concatenation header and
 * times.
 */
public abstract class SmppHelper
{
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Connects to the SMSC (over TLS when ssl is set) and binds; a refused bind throws.
	 */
	public static SMPPSession connectAndBind(final String host, final Integer port, final BindType bindType, final String systemId,
			final String password, final String systemType, final String addressRange, final Integer connectionTimeout, final Boolean ssl,
			final Integer enquireLinkTimer, final int transactionTimer) throws IOException
	{
		final SMPPSession session = Boolean.TRUE.equals(ssl) ? new SMPPSession(new SSLSocketConnectionFactory()) : new SMPPSession();
		session.setEnquireLinkTimer(enquireLinkTimer);
		session.setTransactionTimer(transactionTimer);
		session.connectAndBind(host, port, new BindParameter(bindType, systemId, password, systemType, TypeOfNumber.UNKNOWN,
				NumberingPlanIndicator.UNKNOWN, addressRange), connectionTimeout);
		return session;
	}

	/**
	 * Tries the connection's settings: connects, binds, and unbinds again; a refused bind throws.
	 */
	public static void ping(final String host, final int port, final BindType bindType, final String systemId, final String password,
			final String systemType, final String addressRange, final int connectionTimeout, final boolean ssl, final int enquireLinkTimer,
			final int transactionTimer) throws IOException
	{
		connectAndBind(host, port, bindType, systemId, password, systemType, addressRange, connectionTimeout, ssl, enquireLinkTimer,
				transactionTimer).unbindAndClose();
	}

	public static byte generateByteMessageReference()
	{
		return (byte) RANDOM.nextInt();
	}

	public static short generateShortMessageReference()
	{
		return (short) RANDOM.nextInt();
	}

	/**
	 * An SMPP time (YYMMDDhhmmsstnnp): absolute, with its offset from UTC in quarter hours, or
	 * relative ('R') to now. Null or empty gives null.
	 */
	public static Calendar toDateTime(final String smppTime)
	{
		if (StringHelper.isEmpty(smppTime))
		{
			return null;
		}
		final int[] field = new int[6];
		for (int i = 0; i < 6; i++)
		{
			field[i] = Integer.parseInt(smppTime.substring(2 * i, 2 * i + 2));
		}
		final char sign = smppTime.charAt(15);
		final Calendar time = Calendar.getInstance();
		if (sign == 'R')
		{
			time.add(Calendar.YEAR, field[0]);
			time.add(Calendar.MONTH, field[1]);
			time.add(Calendar.DAY_OF_MONTH, field[2]);
			time.add(Calendar.HOUR_OF_DAY, field[3]);
			time.add(Calendar.MINUTE, field[4]);
			time.add(Calendar.SECOND, field[5]);
			return time;
		}
		final int offsetMinutes = Integer.parseInt(smppTime.substring(13, 15)) * 15 * (sign == '-' ? -1 : 1);
		time.setTimeZone(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offsetMinutes < 0 ? "-" : "+", Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60)));
		time.clear();
		time.set(2000 + field[0], field[1] - 1, field[2], field[3], field[4], field[5]);
		time.set(Calendar.MILLISECOND, (smppTime.charAt(12) - '0') * 100);
		return time;
	}

	/**
	 * The message_payload parameter's bytes; null when the PDU has none.
	 */
	public static byte[] extractPayload(final DeliverSm deliverSm)
	{
		final OptionalParameter payload = deliverSm.getOptionalParameter(OptionalParameter.Tag.MESSAGE_PAYLOAD);
		return payload == null ? null : ((OptionalParameter.OctetString) payload).getValue();
	}

	/**
	 * The message as it came: the payload when there is one, else short_message, header included.
	 */
	public static byte[] extractRawMessage(final DeliverSm deliverSm)
	{
		final byte[] payload = extractPayload(deliverSm);
		return payload != null ? payload : deliverSm.getShortMessage() == null ? Util.EMPTY_BYTES : deliverSm.getShortMessage();
	}

	/**
	 * The message's text bytes [0] and its user data header [1] (null when the UDHI flag is off).
	 */
	public static byte[][] extractMessage(final DeliverSm deliverSm)
	{
		final byte[] raw = extractRawMessage(deliverSm);
		if (!deliverSm.isUdhi() || raw.length == 0)
		{
			return new byte[][] { raw, null };
		}
		final int headerLength = Math.min(raw.length, (raw[0] & 0xFF) + 1);
		return new byte[][] { Arrays.copyOfRange(raw, headerLength, raw.length), Arrays.copyOf(raw, headerLength) };
	}

	/**
	 * The segment that the PDU carries: from the header's concatenation element (8-bit reference),
	 * else from the sar_ parameters; null for a message of its own.
	 */
	public static SegmentDescriptor extractConcatenatedMessageReference(final DeliverSm deliverSm, final byte[] header)
	{
		if (header != null && header.length >= SmppConstants.UDHIE_HEADER_LENGTH + 1 && header[1] == SmppConstants.UDHIE_IDENTIFIER_SAR
				&& header[2] == SmppConstants.UDHIE_SAR_LENGTH)
		{
			return new SegmentDescriptor(header[3] & 0xFF, header[5] & 0xFF, header[4] & 0xFF, MessageSegmentReferenceType.UDH);
		}
		final OptionalParameter reference = deliverSm.getOptionalParameter(OptionalParameter.Tag.SAR_MSG_REF_NUM);
		final OptionalParameter sequence = deliverSm.getOptionalParameter(OptionalParameter.Tag.SAR_SEGMENT_SEQNUM);
		final OptionalParameter total = deliverSm.getOptionalParameter(OptionalParameter.Tag.SAR_TOTAL_SEGMENTS);
		if (reference == null || sequence == null)
		{
			return null;
		}
		return new SegmentDescriptor(((OptionalParameter.Short) reference).getValue() & 0xFFFF,
				((OptionalParameter.Byte) sequence).getValue() & 0xFF, total == null ? -1 : ((OptionalParameter.Byte) total).getValue() & 0xFF,
				MessageSegmentReferenceType.TLV);
	}
}
