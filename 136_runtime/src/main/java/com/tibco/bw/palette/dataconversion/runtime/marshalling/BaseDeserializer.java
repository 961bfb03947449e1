/*
 * Turns a byte stream into text values for the copybook's elementary fields. The NodeBuilder
 * traversal calls getValue once per field, which reads the field's bytes at the running position,
 * decodes them by usage and advances position. After a record's fields, readRecordDelimiter
 * consumes the delimiter, then endRecord moves the reader's mark past the record, zeroes position
 * and resets the builder, so these calls must come in that order.
 */
package com.tibco.bw.palette.dataconversion.runtime.marshalling;

import com.tibco.bw.palette.dataconversion.runtime.bytereaders.BytesReaderBase;
import com.tibco.bw.palette.dataconversion.runtime.exceptions.internal.MarshallingException;
import com.tibco.bw.palette.dataconversion.runtime.resources.Messages;
import com.tibco.bw.palette.dataconversion.runtime.xml.NodeBuilder;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.copybook.model.copybook.CopybookModelUtils;
import com.tibco.copybook.parser.ParserUtils;
import com.tibco.copybook.util.Encoding;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;

/**
 * Reads one record of data into the copybook's element, a field at a time, as the schema traverser visits the
 * copybook's elements. Positions count from the start of the current record.
 */
public abstract class BaseDeserializer<N, A> extends NodeBuilder<N, MarshallingException> {

	/** The field being read when an error happened, and the bytes it held. */
	public String errorname;
	/**
	 * Null when a field starts, the field's bytes once read, or the bytes found where a delimiter
	 * was expected.
	 */
	public byte[] error;

	protected final BytesReaderBase reader;
	protected final Encoding encoding;
	protected final boolean bigEndian;
	protected final boolean trimStrings;
	protected final boolean validateXmlChars;
	protected boolean allowIncompleteRead;
	protected boolean allowIncompleteText;
	protected boolean ignoreInvalid;
	private final String namespace;
	/**
	 * One instance is reused by every getValue call, so the caller must use the returned value
	 * before the next call.
	 */
	private final ValueInfo<N> value = new ValueInfo<N>();
	/**
	 * Bytes consumed so far in the current record. It is the offset of each read and the distance
	 * the mark moves at endRecord.
	 */
	private int position;

	protected BaseDeserializer(ElementDefinition copybookElement, ActivityContext<N> activityContext, BytesReaderBase reader,
			Encoding encoding, boolean bigEndian, boolean trimStrings, boolean validateXmlChars, boolean emptyNodes) {
		super(activityContext.getXMLProcessingContext(), emptyNodes);
		this.namespace = copybookElement.getTargetNamespace();
		this.reader = reader;
		this.encoding = encoding;
		this.bigEndian = bigEndian;
		this.trimStrings = trimStrings;
		this.validateXmlChars = validateXmlChars;
	}

	/** The character set of a text field. */
	protected Encoding textEncoding(Field field) {
		return encoding;
	}

	public boolean more() throws MarshallingException {
		try {
			return reader.more();
		} catch (IOException e) {
			throw new MarshallingException(e, Messages.IO_READ_ERROR, e.getMessage());
		}
	}

	public int getCurrentPosition() {
		return position;
	}

	/** Reads the delimiter after the record; the last record of the data may go without one. */
	public void readRecordDelimiter(byte[] delimiter) throws MarshallingException {
		if (delimiter.length == 0) {
			return;
		}
		byte[] bytes;
		try {
			// readPartial returns a shorter tail at the end of data. With a two-byte delimiter and
			// one byte left, the comparison below fails with INVALID_DELIMITER; with nothing left,
			// the record ends quietly.
			bytes = reader.readPartial(position, delimiter.length);
		} catch (EOFException e) {
			return;
		} catch (IOException e) {
			throw new MarshallingException(e, Messages.IO_READ_ERROR, e.getMessage());
		}
		if (!Arrays.equals(bytes, delimiter)) {
			errorname = null;
			error = bytes;
			throw new MarshallingException(Messages.INVALID_DELIMITER);
		}
		position += bytes.length;
	}

	/** The next record starts where this one ended. */
	public void endRecord() throws MarshallingException {
		try {
			reader.markPosition(position);
		} catch (IOException e) {
			throw new MarshallingException(e, Messages.IO_READ_ERROR, e.getMessage());
		}
		// Zeroed after the mark moves, so the next record's first field is read at offset 0.
		position = 0;
		reset();
	}

	@Override
	protected ValueInfo<N> getValue(ElementDefinition element) throws MarshallingException {
		Field field = new Field(element, namespace);
		// Set before reading so any failure below names this field; error stays null until bytes
		// are read.
		errorname = field.name;
		error = null;
		value.reset();
		byte[] bytes;
		try {
			// Only text fields may come back short: with allowIncompleteText, a 10-byte text field
			// with 4 bytes left decodes those 4. Numeric fields always need their full length.
			bytes = field.isText() && allowIncompleteText ? reader.readPartial(position, field.length) : reader.read(position, field.length);
		} catch (EOFException e) {
			// position is not advanced on STOP, so the record's length counts only the fields
			// read.
			if (allowIncompleteRead) {
				// the record ends here: what was read stands
				value.setAction(ValueAction.STOP);
				return value;
			}
			throw new MarshallingException(Messages.UNEXPECTED_END_OF_DATA, field.name);
		} catch (IOException e) {
			throw new MarshallingException(e, Messages.IO_READ_ERROR, e.getMessage());
		}
		error = bytes;
		String text;
		try {
			text = decode(field, bytes);
		} catch (NumberFormatException e) {
			if (!ignoreInvalid) {
				throw new MarshallingException(Messages.INVALID_NUMBER, field.name, ParserUtils.getHexFromBytes(bytes));
			}
			// Skipping the field's bytes keeps the following fields aligned.
			position += bytes.length;
			value.setAction(ValueAction.IGNORE);
			return value;
		}
		if (validateXmlChars) {
			// The index reported is the character's place in the decoded text, not a byte offset,
			// and position is not advanced when this throws.
			for (int i = 0; i < text.length(); i++) {
				if (!CopybookModelUtils.isValidXmlChar(text.charAt(i))) {
					throw new MarshallingException(Messages.INVALID_XML_CHAR, "0x" + Integer.toHexString(text.charAt(i)), i);
				}
			}
		}
		position += bytes.length;
		value.setValue(factory.createText(text));
		return value;
	}

	private String decode(Field field, byte[] bytes) {
		switch (field.usage) {
		case "zoned":
			return zoned(bytes, field.scale);
		case "packed":
			return packed(bytes, field.scale);
		case "binary":
			return BinaryConverter.readBinaryString(bytes, field.signed, bigEndian, field.scale);
		case "float":
			return String.valueOf(BinaryConverter.unpackFloat(bytes, field.ibmFloat, bigEndian));
		case "double":
			return String.valueOf(BinaryConverter.unpackDouble(bytes, field.ibmFloat, bigEndian));
		default:
			String text = textEncoding(field).getString(bytes);
			// stripTrailing drops only trailing whitespace: "AB  " becomes "AB", while "  AB"
			// keeps its leading spaces.
			return trimStrings ? text.stripTrailing() : text;
		}
	}

	/**
	 * A digit a byte; the last byte's sign: EBCDIC's zone nibble (C or F positive, D negative), or in ASCII an
	 * overpunched letter ({ and A-I positive, } and J-R negative) or the modified form (70-79 negative).
	 */
	private String zoned(byte[] bytes, int scale) {
		StringBuilder digits = new StringBuilder();
		boolean negative = false;
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xFF;
			boolean last = i == bytes.length - 1;
			int digit;
			if (encoding.isEbcdic()) {
				digit = b & 0x0F;
				int zone = b & 0xF0;
				// Every byte but the last needs zone F; the last may also carry C or D. Example:
				// F1 F2 D3 with scale 1 gives -12.3.
				if (zone != 0xF0 && !(last && (zone == 0xC0 || zone == 0xD0))) {
					throw new NumberFormatException();
				}
				negative = last && zone == 0xD0;
			} else if (b >= '0' && b <= '9') {
				digit = b - '0';
			} else if (last && (b == '{' || b == '}')) {
				digit = 0;
				negative = b == '}';
			} else if (last && b >= 'A' && b <= 'I') {
				digit = b - 'A' + 1;
			} else if (last && b >= 'J' && b <= 'R') {
				// Example: "12L" gives digit 3 on the last byte and a negative sign, so -123 at
				// scale 0.
				digit = b - 'J' + 1;
				negative = true;
			} else if (last && b >= 0x70 && b <= 0x79) {
				digit = b - 0x70;
				negative = true;
			} else {
				throw new NumberFormatException();
			}
			if (digit > 9) {
				throw new NumberFormatException();
			}
			digits.append((char) ('0' + digit));
		}
		// An empty field gives an empty digit string, which BigInteger rejects with
		// NumberFormatException, so it is handled like any invalid number.
		BigDecimal number = new BigDecimal(new BigInteger(digits.toString()), scale);
		return (negative ? number.negate() : number).toPlainString();
	}

	/** Two digits a byte; the last half byte is the sign (D or B negative, C, F, A or E positive). */
	private static String packed(byte[] bytes, int scale) {
		StringBuilder digits = new StringBuilder();
		// A field of n bytes holds 2n-1 digit nibbles, high nibble first, with the sign in the
		// last low nibble. Example: 12 3D with scale 2 gives -1.23.
		for (int i = 0; i < bytes.length * 2 - 1; i++) {
			int nibble = (bytes[i / 2] >> (i % 2 == 0 ? 4 : 0)) & 0x0F;
			if (nibble > 9) {
				throw new NumberFormatException();
			}
			digits.append((char) ('0' + nibble));
		}
		int sign = bytes[bytes.length - 1] & 0x0F;
		// A sign nibble of 0 to 9 makes the field invalid.
		if (sign < 0x0A) {
			throw new NumberFormatException();
		}
		BigDecimal number = new BigDecimal(new BigInteger(digits.toString()), scale);
		return (sign == 0x0D || sign == 0x0B ? number.negate() : number).toPlainString();
	}

	@Override
	public int getOccurrences(SchemaParticle particle) {
		return Field.occurrences(particle);
	}

	/** A choice (a redefinition) is read as its first alternative. */
	@Override
	public int choose(ModelGroup modelGroup, int level) {
		// The bytes are always decoded with the first redefinition's layout.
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
