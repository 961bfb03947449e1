/*
 * Turns the control and data tables of an SAP IDoc call into flat IDoc text, with one buffer per
 * control row. Each control row's fields are padded to their declared lengths to form the control
 * line. The whole data table is then scanned for rows whose third column matches that row's
 * DOCNUM, and each match becomes one segment line. Alongside the text it records a RawIDoc and a
 * map of control fields per control row, which getRawIDocs and getControlRecords expose after
 * marshalling.
 */
package com.tibco.bw.palette.sap.runtime.idoclistener;

import com.sap.conn.jco.JCoField;
import com.sap.conn.jco.JCoFieldIterator;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.runtime.ActivityContants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IDocListenerMarshaller implements ActivityContants {

	private boolean escapeEOLChars = false;
	private String segmentDelimiter = "\n";
	/**
	 * These lists are only appended to, so they accumulate across calls to marshallAsString on the
	 * same instance.
	 */
	private List<RawIDoc> rawIDocs = new LinkedList<RawIDoc>();
	private List<LinkedHashMap<String, String>> controlRecords = new LinkedList<LinkedHashMap<String, String>>();

	public IDocListenerMarshaller() {
		String propVal = System.getProperty("com.tibco.bw.palette.sap.escapeEOLCharacters");
		this.escapeEOLChars = Boolean.valueOf(propVal);
		String customDelimiterProp = System.getProperty("com.tibco.bw.palette.sap.IDocCustomDelimiter");

		if (customDelimiterProp != null) {
			String trimmedDelimiter = customDelimiterProp.trim();
			// A delimiter made only of whitespace is kept as given; otherwise surrounding spaces
			// are trimmed, so " | " becomes "|" while a lone tab stays a tab.
			this.segmentDelimiter = trimmedDelimiter.isEmpty() ? customDelimiterProp : trimmedDelimiter;
		}
	}

	public List<StringBuffer> marshallAsString(JCoTable controlTable, JCoTable dataTable) {
		List<StringBuffer> result = new ArrayList<>();
		controlTable.setRow(0);

		do {
			RawIDoc rawIDoc = new RawIDoc();
			Map<String, String> rawControlRecords = new LinkedHashMap<>();
			LinkedHashMap<String, String> controlFieldValueMap = new LinkedHashMap<String, String>();
			StringBuffer buff = new StringBuffer();
			JCoFieldIterator iter = controlTable.getFieldIterator();
			String currentNum = "";
			while (iter.hasNextField()) {
				JCoField field = iter.nextField();
				int length = field.getLength();
				String strValue = "";
				// date (1) and time (3) fields are read as characters
				if (field.getType() == 1 || field.getType() == 3)
				{
					char[] charArray = field.getCharArray();
					String strVal = new String(charArray);
					strValue = strVal;
				}
				else
				{
					strValue = (String) field.getValue();
				}
				if (field.getName().equals("TABNAM") && strValue.isEmpty()) // If TABNAM is empty, replace it with EDI_DC40
				{
					strValue = "EDI_DC40";
				}
				rawControlRecords.put(field.getName(), strValue);
				// Left-justifies the value and pads it to the field length, so "ABC" with length 6
				// becomes "ABC" plus three spaces.
				String fValue = String.format("%1$-" + length + "s", strValue);
				buff.append(fValue);
				controlFieldValueMap.put(field.getName(), strValue);
			}
			controlRecords.add(controlFieldValueMap);
			// Captured before the delimiter is appended, so the raw control text has no trailing
			// separator.
			String rawControlRecordText = buff.toString();
			buff.append(this.segmentDelimiter);
			currentNum = (String) controlTable.getValue("DOCNUM");

			// The data table is rewound and scanned in full for every control row.
			dataTable.setRow(0);
			StringBuffer segmentBuf = new StringBuffer();
			List<RawDataRecord> rawDataRecords = new LinkedList<RawDataRecord>();
			do {
				String segmentNum = (String) dataTable.getValue(2);
				String segmentName = "";
				if (segmentNum.equals(currentNum)) {
					JCoFieldIterator iter2 = dataTable.getFieldIterator();
					while (iter2.hasNextField()) {
						JCoField field = iter2.nextField();
						String strValue = "";

						if (field.getName().equals("SDATA")) {

							String str = (String) field.getValue();
							// Carriage returns and line feeds inside SDATA are escaped only when
							// the delimiter is the default newline and the escape property is
							// true, which turns a CR LF pair into the four characters \r\n.
							if (this.segmentDelimiter.equals("\n")) {
								if (this.escapeEOLChars)
									strValue = str.replace("\r", "\\r").replace("\n", "\\n");
								else
									strValue = str;
							} else {
								strValue = str;
							}

						} else {
							int length = field.getLength();
							// Non-SDATA fields are padded like control fields, while SDATA keeps
							// the length of its value.
							strValue = String.format("%1$-" + length + "s", field.getValue());
						}

						String fieldName = field.getName();
						if (fieldName.equals("SEGNAM")) {
							// The segment name comes from the field value before padding, not from
							// the padded text written to the output.
							segmentName = (String) field.getValue();
						}
						buff.append(strValue);
						segmentBuf.append(strValue);


					}
					buff.append(this.segmentDelimiter);
					RawDataRecord rawDataRecord = new RawDataRecord(segmentName, segmentBuf.toString());
					rawDataRecords.add(rawDataRecord);
					segmentBuf.setLength(0);
				}


			} while (dataTable.nextRow());

			result.add(buff);

			rawIDoc.setRawControlRecords(rawControlRecords);
			rawIDoc.setRawControlRecordText(rawControlRecordText);
			rawIDoc.setRawDataRecords(rawDataRecords);

			rawIDocs.add(rawIDoc);

		} while (controlTable.nextRow());

		return result;

	}

	public List<RawIDoc> getRawIDocs() {
		return this.rawIDocs;
	}

	public List<LinkedHashMap<String, String>> getControlRecords() {
		return this.controlRecords;
	}
}
