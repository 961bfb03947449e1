package com.tibco.bw.palette.bigquery.runtime.bulkdataloader.input;

import com.google.cloud.bigquery.AvroOptions;
import com.google.cloud.bigquery.CsvOptions;
import com.google.cloud.bigquery.FormatOptions;
import com.google.cloud.bigquery.GoogleSheetsOptions;
import com.google.cloud.bigquery.ParquetOptions;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * Reads the bulk loader's input (ActivityInput with its optional bulkloadOptions) into the client's format
 * options for the configured source and file type: CSV and AVRO from Cloud Storage and sheets from Drive take
 * the options that their input offers, the other file types their plain format.
 */
public class BulkLoadInputReader<N> {

	private final N inputData;
	private final Model<N> model;

	public BulkLoadInputReader(N inputData, ProcessingContext<N> processContext) {
		this.inputData = inputData;
		this.model = processContext.getModel();
	}

	/** The format options for the source and file type; null for a file type that no format has. */
	public Object readInputData(String source, String fileType) {
		N options = inputData == null ? null : model.getFirstChildElementByName(inputData, null, "bulkloadOptions");
		if ("DRIVE - Google Drive".equals(source)) {
			GoogleSheetsOptions.Builder sheets = GoogleSheetsOptions.newBuilder();
			String skip = value(options, "headerRowsToSkip");
			if (skip != null) {
				sheets.setSkipLeadingRows(Long.parseLong(skip));
			}
			String range = value(options, "dataRange");
			if (range != null) {
				sheets.setRange(range);
			}
			return sheets.build();
		}
		if ("CSV".equals(fileType)) {
			CsvOptions.Builder csv = CsvOptions.newBuilder();
			String encoding = value(options, "encoding");
			if (encoding != null) {
				csv.setEncoding(encoding);
			}
			String skip = value(options, "headerRowsToSkip");
			if (skip != null) {
				csv.setSkipLeadingRows(Long.parseLong(skip));
			}
			String quote = value(options, "quoteCharacter");
			if (quote != null) {
				csv.setQuote(quote);
			}
			String jagged = value(options, "allowJaggedRows");
			if (jagged != null) {
				csv.setAllowJaggedRows(Boolean.parseBoolean(jagged));
			}
			return csv.build();
		}
		if ("AVRO".equals(fileType)) {
			String logicalTypes = value(options, "useAvroLogicalTypes");
			return AvroOptions.newBuilder().setUseAvroLogicalTypes(Boolean.parseBoolean(logicalTypes)).build();
		}
		if ("PARQUET".equals(fileType)) {
			return ParquetOptions.newBuilder().build();
		}
		if ("ORC".equals(fileType)) {
			return FormatOptions.orc();
		}
		if ("JSON".equals(fileType)) {
			return FormatOptions.json();
		}
		return null;
	}

	/** The text of the options' child of that name; null when it is absent or empty. */
	private String value(N options, String name) {
		N child = options == null ? null : model.getFirstChildElementByName(options, null, name);
		String text = child == null ? null : model.getStringValue(child);
		return text == null || text.isEmpty() ? null : text;
	}
}
