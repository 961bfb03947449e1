/*
 * Builds rendered data in one in-memory buffer. The NodeReader traversal calls setScalarNode for
 * each elementary field with its node, or null when the record lacks it, and the field's encoded
 * bytes are appended. Text is encoded and padded or cut; numbers are rounded to the field's scale
 * and written as binary, packed or zoned, while float and double go through BinaryConverter.
 * Subclasses set the three non-final flags and may override textEncoding.
 */
package com.tibco.bw.palette.dataconversion.runtime.marshalling;

import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.MarshallingException;
import com.tibco.bw.palette.dataconversion.runtime.resources.Messages;
import com.tibco.bw.palette.dataconversion.runtime.xml.NodeReader;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.copybook.util.Encoding;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Arrays;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;

/**
 * Writes records of the copybook's element as data, a field at a time, as the schema traverser visits the copybook's
 * elements; a field that the record lacks is written as filler (text) or zero (numbers).
 */
public abstract class BaseSerializer<N, A> extends NodeReader<N, MarshallingException> {

	/** The field being written when an error happened. */
	public String errorname;

	protected final Encoding encoding;
	protected final boolean bigEndian;
	protected final boolean truncate;
	protected final boolean useLowValues;
	protected boolean lowValueNumbers;
	protected boolean modifiedAsciiZoned;
	protected boolean ibmiSignNibbles;
	private final String namespace;
	/**
	 * Never cleared here, so it holds every record written so far; getData returns a copy of all
	 * of it.
	 */
	private final ByteArrayOutputStream data = new ByteArrayOutputStream();

	protected BaseSerializer(ElementDefinition copybookElement, ActivityContext<N> activityContext, Encoding encoding,
			boolean bigEndian, boolean truncate, boolean useLowValues) {
		super(activityContext.getXMLProcessingContext().getModel());
		this.namespace = copybookElement.getTargetNamespace();
		this.encoding = encoding;
		this.bigEndian = bigEndian;
		this.truncate = truncate;
		this.useLowValues = useLowValues;
	}

	/** The character set of a text field. */
	protected Encoding textEncoding(Field field) {
		return encoding;
	}

	public void writeBytes(byte[] bytes) {
		data.write(bytes, 0, bytes.length);
	}

	public byte[] getData() {
		return data.toByteArray();
	}

	public int getDataLength() {
		return data.size();
	}

	@Override
	protected void setScalarNode(N node, ElementDefinition element) throws MarshallingException {
		Field field = new Field(element, namespace);
		errorname = field.name;
		// A missing node gives null text. That becomes filler for a text field and the
		// missing-number form for a numeric one, and blank text for a number gets the same form.
		String text = node == null ? null : model.getStringValue(node);
		try {
			writeBytes(field.isText() ? text(field, text) : text == null || text.trim().isEmpty() ? missingNumber(field) : number(field, text.trim()));
		} catch (NumberFormatException | ArithmeticException e) {
			throw new MarshallingException(Messages.INVALID_NUMBER, field.name, text);
		}
	}

	private byte[] text(Field field, String text) throws MarshallingException {
		Encoding enc = textEncoding(field);
		byte[] bytes = text == null ? new byte[0] : enc.getBytes(text);
		// Too long fails with VALUE_TOO_LONG unless truncate is set; truncate keeps the first
		// field.length bytes.
		if (bytes.length > field.length) {
			if (!truncate) {
				throw new MarshallingException(Messages.VALUE_TOO_LONG, field.name, field.length, text);
			}
			return Arrays.copyOf(bytes, field.length);
		}
		// The space may encode to several bytes, so the pad repeats the filler's bytes in turn.
		// Example: "AB" in a 5-byte field gets three spaces.
		byte[] filler = useLowValues ? new byte[] { 0 } : enc.getBytes(" ");
		byte[] result = Arrays.copyOf(bytes, field.length);
		for (int i = bytes.length; i < result.length; i++) {
			result[i] = filler[(i - bytes.length) % filler.length];
		}
		return result;
	}

	private byte[] missingNumber(Field field) throws MarshallingException {
		// With lowValueNumbers a missing number is all zero bytes; otherwise it is written as 0 in
		// the field's own format.
		return lowValueNumbers ? new byte[field.length] : number(field, "0");
	}

	private byte[] number(Field field, String text) throws MarshallingException {
		switch (field.usage) {
		case "float":
			return BinaryConverter.packFloat(Float.parseFloat(text), field.ibmFloat, bigEndian);
		case "double":
			return BinaryConverter.packDouble(Double.parseDouble(text), field.ibmFloat, bigEndian);
		default:
		}
		// HALF_UP rounds half away from zero: "12.345" at scale 2 becomes 12.35, unscaled 1235,
		// and "-7.5" at scale 0 becomes -8.
		BigInteger unscaled = new BigDecimal(text).setScale(field.scale, RoundingMode.HALF_UP).unscaledValue();
		if (unscaled.signum() < 0 && !field.signed) {
			throw new NumberFormatException();
		}
		if (field.usage.equals("binary")) {
			return binary(field, unscaled);
		}
		// A packed field of n bytes holds 2n-1 digits beside its sign nibble, so 3 bytes take 5
		// digits; zoned takes one digit per byte.
		int digitCount = field.usage.equals("packed") ? field.length * 2 - 1 : field.length;
		String digits = unscaled.abs().toString();
		if (digits.length() > digitCount) {
			if (!truncate) {
				throw new MarshallingException(Messages.VALUE_TOO_LONG, field.name, field.length, text);
			}
			digits = digits.substring(digits.length() - digitCount);
		}
		digits = "0".repeat(digitCount - digits.length()) + digits;
		return field.usage.equals("packed") ? packed(field, digits, unscaled.signum() < 0) : zoned(field, digits, unscaled.signum() < 0);
	}

	private byte[] binary(Field field, BigInteger value) throws MarshallingException {
		// bitLength leaves out the sign bit, so a signed field loses one bit. A 2-byte field takes
		// -32768 to 32767 when signed and up to 65535 when unsigned. This check ignores truncate.
		if (value.bitLength() > field.length * 8 - (field.signed ? 1 : 0)) {
			throw new MarshallingException(Messages.VALUE_TOO_LONG, field.name, field.length, value);
		}
		byte[] twos = value.toByteArray();
		byte[] result = new byte[field.length];
		Arrays.fill(result, value.signum() < 0 ? (byte) 0xFF : 0);
		// toByteArray may give one byte more than the field, such as 00 FF FF for 65535 in 2
		// bytes; copying only the low-order bytes drops it, and the 0xFF fill sign-extends
		// negatives.
		int n = Math.min(twos.length, result.length);
		System.arraycopy(twos, twos.length - n, result, result.length - n, n);
		return bigEndian ? result : BinaryConverter.swapBytes(result);
	}

	/** Two digits a byte, the sign in the last half byte: D negative, C positive (F on IBM i), F unsigned. */
	private byte[] packed(Field field, String digits, boolean negative) {
		int sign = !field.signed ? 0x0F : negative ? 0x0D : ibmiSignNibbles ? 0x0F : 0x0C;
		byte[] result = new byte[field.length];
		// The extra pass writes the sign into the last low nibble. number pads digits to 2n-1
		// characters, so 01234 negative in 3 bytes gives 01 23 4D.
		for (int i = 0; i <= digits.length(); i++) {
			int nibble = i < digits.length() ? digits.charAt(i) - '0' : sign;
			result[i / 2] |= (byte) (i % 2 == 0 ? nibble << 4 : nibble);
		}
		return result;
	}

	/**
	 * A digit a byte, the sign in the last: EBCDIC's zone nibble (C positive, D negative, F unsigned); in ASCII an
	 * overpunched letter ({ and A-I positive, } and J-R negative), or in the modified form the digit when positive
	 * and 70-79 when negative.
	 */
	private byte[] zoned(Field field, String digits, boolean negative) {
		// Only the last byte is rewritten. A negative last digit 3 becomes D3 in EBCDIC, L in
		// ASCII overpunch and 0x73 in the modified form; unsigned ASCII fields keep plain digits.
		byte[] result = encoding.getBytes(digits);
		int last = digits.charAt(digits.length() - 1) - '0';
		if (encoding.isEbcdic()) {
			result[result.length - 1] = (byte) ((!field.signed ? 0xF0 : negative ? 0xD0 : 0xC0) | last);
		} else if (field.signed && modifiedAsciiZoned) {
			result[result.length - 1] = (byte) (negative ? 0x70 | last : '0' + last);
		} else if (field.signed) {
			result[result.length - 1] = (byte) (negative ? "}JKLMNOPQR" : "{ABCDEFGHI").charAt(last);
		}
		return result;
	}

	@Override
	public int getOccurrences(SchemaParticle particle) {
		return Field.occurrences(particle);
	}

	/** A choice (a redefinition) is written as the alternative that the record holds, else as its first. */
	@Override
	protected int choose(ModelGroup modelGroup, N node) {
		// Compares each element alternative's name with the node's name; with no node or no match,
		// the first alternative is written.
		for (int i = 0; node != null && i < modelGroup.getParticles().size(); i++) {
			Object term = modelGroup.getParticles().get(i).getTerm();
			if (term instanceof ElementDefinition
					&& ((ElementDefinition) term).getName().equals(new QName(model.getNamespaceURI(node), model.getLocalName(node)))) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public boolean startParticle(SchemaParticle particle, ModelGroup modelGroup) {
		return true;
	}

	@Override
	public boolean endParticle(SchemaParticle particle, ModelGroup modelGroup) {
		return true;
	}

	@Override
	public boolean startModel(ModelGroup modelGroup, int level) {
		return true;
	}

	@Override
	public boolean endModel(ModelGroup modelGroup, int level) {
		return true;
	}
}
