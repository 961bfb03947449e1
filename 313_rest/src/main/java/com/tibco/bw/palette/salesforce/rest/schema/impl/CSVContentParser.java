/*
 * Splits a CSV file into header-led batches, builds CSV batches from mapped message elements, and
 * parses bulk result CSVs into result record objects. The file path runs through setFileReader,
 * which reads and tokenizes the header. Each getNextBatch call then drops and renames header
 * columns through nameReplaceMap and emits up to batchSize data rows, returning null once the rows
 * run out, after which closeFileReader releases the reader. The separator and line ending are
 * shared state, so setCsvSeparator and setLineEnding must come before setFileReader and every
 * other parse or build call. Several interface methods return null, and error and query-id lookups
 * are handed to the XML parser first and then the JSON parser.
 */
package com.tibco.bw.palette.salesforce.rest.schema.impl;

import com.tibco.bw.palette.salesforce.rest.exception.ErrorCode;
import com.tibco.bw.palette.salesforce.rest.exception.JsonParseException;
import com.tibco.bw.palette.salesforce.rest.exception.SalesforceParseException;
import com.tibco.bw.palette.salesforce.rest.schema.BatchInfo;
import com.tibco.bw.palette.salesforce.rest.schema.CompositeTreeObject;
import com.tibco.bw.palette.salesforce.rest.schema.ContentParser;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultErrorSchema;
import com.tibco.bw.palette.salesforce.rest.schema.GetResultRecordSchema;
import com.tibco.bw.palette.salesforce.rest.schema.JerseyError;
import com.tibco.bw.palette.salesforce.rest.schema.MessageElement;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceBatchResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceDependentResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceGraphResult;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceResponse;
import com.tibco.bw.palette.salesforce.rest.schema.SalesforceTreeResult;
import com.tibco.bw.palette.salesforce.rest.util.StringUtils;
import com.univocity.parsers.common.record.Record;
import com.univocity.parsers.csv.CsvFormat;
import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;
import com.univocity.parsers.csv.CsvWriter;
import com.univocity.parsers.csv.CsvWriterSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;

public class CSVContentParser implements ContentParser {

	/**
	 * Opened by setFileReader and left open across getNextBatch calls, so each batch continues
	 * where the last one stopped reading.
	 */
	private BufferedReader fileReader;
	/**
	 * Always one character after mapping, which the code relies on whenever it trims a trailing
	 * separator with a length-minus-one cut.
	 */
	private String csvSeparator = ",";
	private String lineEnding = "\n";
	/**
	 * Header line written in front of each batch; getNextBatch rebuilds it from backupCoverLine on
	 * every call because renaming changes it.
	 */
	private String coverLine;
	private String backupCoverLine;
	/**
	 * Header fields split outside quotes, with one surrounding quote character removed from each
	 * end.
	 */
	private String[] coverTokens;
	/**
	 * Keys are substrings of the header names to keep and values are their replacements; when null
	 * or empty, every column is kept unchanged.
	 */
	public Map<String, String> nameReplaceMap;

	/**
	 * Maps a symbolic name such as "PIPE" to its character; unknown names fall back to a comma,
	 * and a null name throws NullPointerException from the string switch.
	 */
	public void setCsvSeparator(String csvSeparator) {
		this.csvSeparator = getCSVSeparator(csvSeparator);
	}
	
	public void setLineEnding(String lineEnding) {
		this.lineEnding = getLineEnding(lineEnding);
	}
	
	public String getLineEnding() {
		return lineEnding;
	}
	
	@Override
	public void setNameReplaceMap(Map<String, String> nameReplaceMap) {
		this.nameReplaceMap = nameReplaceMap;
	}
	
	/**
	 * Only "CRLF" yields "\r\n"; any other name, including "LF", yields "\n".
	 */
	public String getLineEnding(String ending) {
		switch (ending) {
		case "CRLF":
			return "\r\n";
		case "LF":
			return "\n";
		default:
			return "\n";
		}
	}

	public String getCsvSeparator() {
		return csvSeparator;
	}

	private String getCSVSeparator(String separator) {
		switch (separator) {
		case "COMMA":
			return ",";
		case "SEMICOLON":
			return ";";
		case "TAB":
			return "\t";
		case "PIPE":
			return "|";
		case "CARET":
			return "^";
		case "BACKQUOTE":
			return "`";
		default:
			return ",";
		}

	}

	@Override
	public Object getRootElement(String body) {
		return null;
	}

	@Override
	public String getCompositeTreeBody(List<CompositeTreeObject> treeObject) {
		return null;
	}

	@Override
	public String generateBasicRequest(String rootElementName, Map<String, String> bodyParameters, String filepath) {
		return null;
	}

	@Override
	public SalesforceTreeResult getCompositeResponse(SalesforceResponse response) {
		return null;
	}

	@Override
	public JerseyError[] getJerseyError(String responseBody) throws Exception {

		// An XML result is tried first, and the JSON parser is used only when that yields null or
		// an empty array.
		JerseyError[] errors = (new XMLContentParser()).getJerseyError(responseBody);
		if (errors == null || errors.length < 1) {
			errors = (new JsonContentParser()).getJerseyError(responseBody);
		}
		return errors;
	}

	@Override
	public Map<String, String> getJobInfoOutput(String outputString) {
		return null;
	}

	@Override
	public SalesforceDependentResult getCompositeDependentResponse(SalesforceResponse response) {
		return null;
	}

	@Override
	public SalesforceBatchResult getCompositeBatchResponse(SalesforceResponse response) {
		return null;
	}

	@Override
	public String getResponseParameter(String responseString, String paramter) {
		return null;
	}

	@Override
	public List<BatchInfo> getBatchIds(String batchesOutput) throws FileNotFoundException {
		return null;
	}
	
	/**
	 * Must follow setCsvSeparator, because the header is split with the separator current at this
	 * moment.
	 */
	@Override
	public void setFileReader(String filePath) throws SalesforceParseException {
		try {
			this.fileReader = new BufferedReader(new FileReader(new File(filePath)));
			// Reading the header here consumes it, so getNextBatch starts at the first data row.
			coverLine = fileReader.readLine();
			if(StringUtils.isEmpty(coverLine)) {
				throw new SalesforceParseException(ErrorCode.EMPTY_DOCUMENT, new Exception(), "emptyDocument", "No data found in the csv file");
			}
			backupCoverLine = coverLine;
			// The lookahead matches a separator only if an even number of quotes follows it to the
			// end of the line, that is, only outside quoted text; limit -1 keeps trailing empty
			// fields. For example, a,"b,c",d gives a, "b,c" and d.
			coverTokens = coverLine.split("[\\" + csvSeparator + "](?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
			// Quote stripping is needed so header names compare cleanly with nameReplaceMap keys;
			// for example, "b,c" becomes b,c.
			for(int i = 0; i < coverTokens.length; i++) {
				if(coverTokens[i].startsWith("\"")) {
					coverTokens[i] = coverTokens[i].substring(1);
				}
				if(coverTokens[i].endsWith("\"")) {
					coverTokens[i] = coverTokens[i].substring(0, coverTokens[i].length() - 1);
				}
			}
		} catch (IOException e) {
			// FileNotFoundException is an IOException, so a missing file and a read failure both
			// end up here.
			throw new SalesforceParseException(ErrorCode.CSV_FILE_NOT_FOUND, e, "csvFileError", e.getMessage());
		}
		
	}
	
	@Override
	public void closeFileReader() throws SalesforceParseException {
		if(fileReader != null) {
			try {
				fileReader.close();
			} catch (IOException e) {
				throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docAccessError", e.getMessage());
			}
		}
	}
	

	/**
	 * Call repeatedly after setFileReader; a null result means no data rows remain, and a
	 * batchSize of zero also yields null.
	 */
	@Override
	public String getNextBatch(long batchSize) throws SalesforceParseException {
		
		List<Integer> indices = new ArrayList<>();
		
		try {
			// Restores the unrenamed header, since changeTagName rewrote coverLine during the
			// previous call.
			coverLine= backupCoverLine;
			List<String> cover = Arrays.asList(coverTokens);
			List<String> coverList = new ArrayList<String>(cover);
			
			// A header field is dropped only when a map exists and the field contains none of its
			// keys. Each index is taken in the already shrunk list, so removing them in the same
			// order from a data row stays aligned. For header A,B,C,D with keys B and D, the
			// recorded indices are 0 and then 1, which leaves B,D.
			for(String s: coverTokens) {
				if(nameReplaceMap != null && !nameReplaceMap.isEmpty() && !checkRecursiveParse(s)) {
					indices.add(coverList.indexOf(s));
					coverList.remove(s);
				}
			}
			
			coverLine = "";
			for(String coverWord: coverList) {
				coverLine += coverWord + csvSeparator;
				
			}
			
			// Removes the trailing separator; if every column was dropped, the empty string makes
			// this throw, and the exception is reported as docParseError.
			coverLine = coverLine.substring(0, coverLine.length() - 1);
			// Renaming runs after column removal, so columns are selected by their original names.
			if(nameReplaceMap != null && !nameReplaceMap.isEmpty()) {
				for(Map.Entry<String, String> entry: nameReplaceMap.entrySet()) {
					changeTagName(entry.getKey(), entry.getValue());
				}
			}
			
		}catch(Exception e){
			throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError", e.getMessage());
		}
		
		String batch = "";
		StringBuffer batchBuffer = new StringBuffer("");
		try {
			for(int i = 0; i < batchSize; i++) {
				String nextLine = fileReader.readLine();
				if(nextLine == null) {
					break;
				}
				// Data rows use the same quote-aware split, but their quotes are kept in the
				// output.
				String[] tokens = nextLine.split("[\\" + csvSeparator + "](?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
				List<String> tokenLists = Arrays.asList(tokens);
				List<String> tokenList = new ArrayList<String>(tokenLists);
				for(Integer integer: indices) {
					// Rows with fewer fields than an index skip that removal instead of failing.
					if(tokenList.size() > integer) {
						tokenList.remove((int)integer);
					}
				}
				for(String s: tokenList) {
					batchBuffer.append(s).append(csvSeparator);
				}
				// Removes the separator after the last field before the line ending is added.
				batchBuffer.setLength((batchBuffer.length()) - 1);
				batchBuffer.append(lineEnding);
			}
			batch = batchBuffer.toString();
			// Trimming drops the final line ending, so a batch with no rows becomes empty and no
			// header is added to it.
			batch = batch.trim();
			if(!batch.isEmpty()) {
				batch = coverLine + lineEnding + batch;
			}
		} catch (IOException e) {
			throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError", e.getMessage());
		} catch (Exception e) {
			throw new SalesforceParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError", e.getMessage());
		}
		return batch.isEmpty()? null: batch;
	
	}
	
	/**
	 * Matches keys as case-sensitive substrings, while changeTagName replaces them
	 * case-insensitively.
	 */
	private boolean checkRecursiveParse(String coverToken) {
		for(Map.Entry<String, String> entry: nameReplaceMap.entrySet()) {
			if(coverToken.contains(entry.getKey())) {
				return true;
			}
		}
		return false;
	}

	private void changeTagName(String fromTag, String toTag) {
		// The key is quoted so it matches literally, but the replacement follows replaceAll rules,
		// so '$' or '\' in toTag is read as a group reference or an escape.
		coverLine = coverLine.replaceAll("(?i)" + Pattern.quote(fromTag), toTag);
	}

	/**
	 * The header comes from the first element list, so an empty input list throws
	 * IndexOutOfBoundsException. Each batch holds at most batchSize rows and starts with its own
	 * header; for example, five rows with batchSize 2 give batches of 2, 2 and 1 rows.
	 */
	@Override
	public List<String> getBatchFromInput(List<ArrayList<MessageElement>> messageElementList, long batchSize) throws SalesforceParseException {
		List<String> batches = new ArrayList<String>();
		int counter = 0;
		StringBuilder batch = new StringBuilder();
		String header = createCSVHeader(messageElementList.get(0));
		batch.append(header);
		batch.append(this.lineEnding);
		for (List<MessageElement> el : messageElementList) {
			// The check runs before a row is appended, so a new batch starts only when another row
			// exists, and the final partial batch is added after the loop.
			if (counter == batchSize) {
				counter = 0;
				batches.add(batch.toString());
				batch = new StringBuilder();
				batch.append(header);
				batch.append(this.lineEnding);
			}
			batch.append(createBatches(el));
			batch.append(this.lineEnding);
			++counter;
		}
		batches.add(batch.toString());
		return batches;
	}

	private String createBatches(List<MessageElement> messageElement) {
		return createBatches(messageElement, false);
	}

	/**
	 * Joins values in element order and flattens each nested list inline, so the column order
	 * matches what createCSVHeader produces for the same elements. Values are written as they are,
	 * without quoting.
	 */
	private String createBatches(List<MessageElement> messageElement, boolean nested) {
		StringBuilder builder = new StringBuilder();
		for (MessageElement el : messageElement) {
			if (el.getValueObject() != null) {
				String batchInner = createBatches((List<MessageElement>) el.getValueObject(), true);
				builder.append(batchInner);
				builder.append(this.csvSeparator);
			} else if(!nested || !el.getName().equals("Type")){
				builder.append(el.getValue());
				builder.append(this.csvSeparator);
			}
		}
		// Removes the trailing separator; an empty element list leaves nothing to delete, and this
		// throws.
		builder.deleteCharAt(builder.length() - 1);
		return builder.toString();
	}

	/**
	 * Fails with NO_FIELDS_MAPPED_INPUT when the first row has no elements, since no header can be
	 * built.
	 */
	private String createCSVHeader(ArrayList<MessageElement> element) throws SalesforceParseException {
		if(element == null || element.isEmpty()) {
			throw new SalesforceParseException(ErrorCode.NO_FIELDS_MAPPED_INPUT, new Exception(), "emptyMapping", "No fields are mapped in the input sobject");
		}
		StringBuilder header = new StringBuilder();
		for (MessageElement el : element) {
			if (el.getValueObject() != null) {
				// A non-null value object that is not a List adds no header column.
				if(el.getValueObject() instanceof List) {
					String innerH = createInnerHeader(el, (List<MessageElement>) el.getValueObject());
					header.append(innerH);
					header.append(this.csvSeparator);
				}
			} else {
				header.append(el.getName());
				header.append(this.csvSeparator);
			}
		}
		header.deleteCharAt(header.length() - 1);
		return header.toString();
	}

	/**
	 * Names each leaf as parent.child and prefixes nested headers with the parent name. A
	 * non-blank Type value is put once at the very front as "Type:", so it attaches only to the
	 * first column. For example, parent Owner with Type User, Email and Id gives
	 * User:Owner.Email,Owner.Id.
	 */
	private String createInnerHeader(MessageElement parentEl, List<MessageElement> elementList) {
		
		
		String typeEl = null;
		StringBuilder headerString = new StringBuilder();
		for (MessageElement el : elementList) {
			if (el.getValueObject() != null) {
				String innerH = createInnerHeader(el, (List<MessageElement>) el.getValueObject());
				// Splits the child header on the literal separator so that each of its columns
				// gets this parent's prefix; for example, X.a becomes Owner.X.a.
				String[] tokens = innerH.split(Pattern.quote(csvSeparator));
				for(String token: tokens) {
					headerString.append(parentEl.getName());
					headerString.append(".");
					headerString.append(token);
					headerString.append(this.csvSeparator); 
				}
				continue;
			} else {
				if(el.getName().equals("Type")) {
					typeEl = el.getValue();
				} else {
					headerString.append(parentEl.getName());
					headerString.append(".");
					headerString.append(el.getName());
					headerString.append(this.csvSeparator); 
				}
			}
		}
		if(typeEl != null && !typeEl.trim().isEmpty()) {
			headerString.insert(0, typeEl.concat(":"));
		}
		// Removes the trailing separator; a list holding only a Type element leaves just the
		// prefix, whose colon is then cut instead.
		headerString.deleteCharAt(headerString.length() - 1);
		return headerString.toString();
	}

	@Override
	public String getQueryResultId(String batchResponse, String string) {
		String resultId = (new XMLContentParser()).getQueryResultId(batchResponse, string);
		// A "<result-list" response whose XML lookup finds nothing returns null without trying
		// JSON.
		if (resultId == null && batchResponse.startsWith("<result-list")) {
			return null;
		}
		if(resultId == null || resultId.trim().isEmpty()) {
			resultId = (new JsonContentParser()).getQueryResultId(batchResponse, string);
		}
		return resultId;
	}
	
	@Override
	public String getQueryResultObjects(String consolidateBatches, String response) {
		return getResultObjects(consolidateBatches, response);
	}

	/**
	 * Appends one batch to the accumulated output without its header line; for example, "h\nr1"
	 * plus "h\nr2" gives "h\nr1\nr2". Lines are joined with "\n" whatever lineEnding is.
	 */
	@Override
	public String getResultObjects(String consolidatedOutput, String batchOutput) {
		if(batchOutput != null) {
			batchOutput = batchOutput.trim();
		}
		// The first batch is returned whole, header included, so later batches can drop theirs.
		if(consolidatedOutput == null || consolidatedOutput.trim().isEmpty()) {
			return batchOutput;
		}
		consolidatedOutput = consolidatedOutput.trim();
		Scanner scanner = new Scanner(new StringReader(batchOutput));
		// Skips the batch's header line.
		scanner.nextLine();
		StringBuffer returnString = new StringBuffer(consolidatedOutput + "\n");
		while(scanner.hasNextLine()) {
			returnString = returnString.append(scanner.nextLine() + "\n");
		}
		scanner.close();
		return returnString.toString().trim();
	}

	@Override
	public String indentFormatResult(String result) {
		return result;
	}

	/**
	 * Maps each row to a successful record whose field map covers every column. Id is set only if
	 * the header has a column named exactly "Id".
	 */
	@Override
	public List<GetResultRecordSchema> getQueryRecords(String consolidateBatches) throws SalesforceParseException {
		List<GetResultRecordSchema> records = new ArrayList<GetResultRecordSchema>();
		CSVParser parser = null;
		try {
			// Only the first character of the separator is used as the delimiter, and the first
			// row supplies the header names.
			parser = CSVParser.parse(new StringReader(consolidateBatches), CSVFormat.DEFAULT
					.withDelimiter(csvSeparator.charAt(0)).withRecordSeparator(lineEnding).withFirstRecordAsHeader());
			
			String[] coverTokens = parser.getHeaderNames().toArray(new String[parser.getHeaderNames().size()]);
			parser.forEach((current) -> {
				GetResultRecordSchema record = new GetResultRecordSchema();
				record.setSuccess(true);
				record.setCreated(false);
				Map<String, String> fieldMap = new HashMap<String, String>();
				for (int i = 0; i < coverTokens.length; i++) {
					fieldMap.put(coverTokens[i], current.get(coverTokens[i]));
				}
				if (fieldMap.containsKey("Id")) {
					record.setId(fieldMap.get("Id"));
				}
				record.setQueryRecords(fieldMap);
				records.add(record);
			});
		}
		catch (IOException e) {
			throw new SalesforceParseException(ErrorCode.CSV_PARSE_ERROR, new Exception(), "incorrectDelimiter" ,"The CSV Delimter mapped in input is different from the one given in Bulk Operation/Query");
		}
		return records;
	}

	/**
	 * Expects a header line followed by rows of quoted id, success, created and error fields. Each
	 * field that fails to parse is printed and skipped, so the record keeps its default for that
	 * field.
	 */
	@Override
	public List<GetResultRecordSchema> getResultRecords(String getResultOutput) {
		List<GetResultRecordSchema> records = new ArrayList<GetResultRecordSchema>();
		try {
			// Skips the header; with no "\n", indexOf gives -1, so the whole text is kept.
			String resultString = getResultOutput.substring(getResultOutput.indexOf("\n")+1).trim();
			BufferedReader reader = new BufferedReader(new StringReader(resultString));
			String nextLine = null;
			while((nextLine = reader.readLine()) != null) {
				// Always splits on commas outside quotes, whatever csvSeparator is set to.
				String[] tokens = nextLine.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
				
				GetResultRecordSchema record = new GetResultRecordSchema();
				try {
					// Removes one character from each end, which is the surrounding quotes; a
					// blank id becomes null.
					String id = tokens[0].substring(1, tokens[0].length() - 1);
					id = id.trim().isEmpty()? null: id;
					record.setId(id);
				} catch(Exception e) {
					System.out.println(e.getMessage());
				}
				try {
					boolean success = Boolean.valueOf(tokens[1].substring(1, tokens[1].length() - 1));
					record.setSuccess(success);
				} catch(Exception e) {
					System.out.println(e.getMessage());
				}
				try {
					boolean created = Boolean.valueOf(tokens[2].substring(1, tokens[2].length() - 1));
					record.setCreated(created);
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
				String errorString = null;
				try {
					errorString = tokens[3].substring(1, tokens[3].length() - 1);
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}
				List<GetResultErrorSchema> errors = new ArrayList<GetResultErrorSchema>();
				// Every record gets an error list, and it stays empty when the error field is
				// blank.
				if (errorString != null && !errorString.trim().isEmpty()) {
					GetResultErrorSchema error = new GetResultErrorSchema();
					String statusCode = null;
					try {
						// The error text is read as CODE:message:field--. The status code is the
						// text before the first colon, the message is the text between the first
						// and last colon, and the field is the text from the last colon up to the
						// last "--".
						statusCode = errorString.substring(0, errorString.indexOf(":"));
						error.setStatusCode(statusCode);
					}catch (Exception e) {
						System.out.println(e.getMessage());
					}
					String message = null;
					try {
						message = errorString.substring(errorString.indexOf(":") + 1, errorString.lastIndexOf(":"));
						error.setMessage(message);
					}catch (Exception e) {
						System.out.println(e.getMessage());
					}
					String field = null;
					try {
						field = errorString.substring(errorString.lastIndexOf(":") + 1, errorString.lastIndexOf("--"));
						if(field != null && !field.trim().isEmpty()) {
							List<String> fields = new ArrayList<String>();
							fields.add(field);
							error.setFields(fields);
						}
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
					// When no part could be taken, as with "Some error" that has no colon, the
					// whole text becomes the message.
					if((statusCode == null || statusCode.trim().isEmpty()) &&
							(message == null || message.trim().isEmpty()) &&
							(field == null || field.trim().isEmpty())) {
						error.setMessage(errorString);
					}
					error.setExtendedErrorDetails(null);
					errors.add(error);
				}
				record.setError(errors);
				records.add(record);
			}
		}catch(IOException e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Drops everything before the first "\n" but keeps that newline; for example, "h\nr1" gives
	 * "\nr1". Text without a newline makes substring(-1) throw.
	 */
	@Override
	public String removeStartEndTag(String output) {
		output = output.substring(output.indexOf("\n"));
		return output;
	}

	@Override
	public String removeStartTag(String consolidateBatches) {
		return this.removeStartEndTag(consolidateBatches);
	}

	/**
	 * Output is returned unchanged.
	 */
	@Override
	public String removeEndTag(String consolidateBatches) {
		return consolidateBatches;
	}
	
	/**
	 * Reads a CSV file from disk and prints each failure record parsed from it.
	 */
	public static void main(String[] args) throws IOException, SalesforceParseException{
		CSVContentParser p = new CSVContentParser();
		String content = new String(Files.readAllBytes(Paths.get("/home/user/Downloads/D/CSVFiles/sample.csv")), StandardCharsets.UTF_8);
		List<GetResultRecordSchema> records = p.getFailureRecords(content);
		records.forEach((record) -> {
			System.out.println(record);
		});
	}

	/**
	 * Expects sf__Id and sf__Created as the first two columns; the field map starts at column 2 so
	 * that it holds only the record's own fields.
	 */
	@Override
	public List<GetResultRecordSchema> getSuccessRecords(String consolidateBatches)
			throws IOException, SalesforceParseException {
		List<GetResultRecordSchema> records = new ArrayList<GetResultRecordSchema>();
		CSVParser p = null;
		try {
			p = CSVParser.parse(new StringReader(consolidateBatches), CSVFormat.DEFAULT
					.withDelimiter(csvSeparator.charAt(0)).withRecordSeparator(lineEnding).withFirstRecordAsHeader());
			List<String> headerNames = p.getHeaderNames();
			p.forEach((record) -> {
				GetResultRecordSchema current = new GetResultRecordSchema();
				current.setSuccess(true);
				current.setProcessed(true);
				current.setCreated(Boolean.valueOf(record.get("sf__Created")));
				current.setId(record.get("sf__Id"));
				current.setError(null);
				Map<String, String> fieldMap = new HashMap<String, String>();
				for (int i = 2; i < headerNames.size(); i++) {
					fieldMap.put(headerNames.get(i), record.get(headerNames.get(i)));
				}
				current.setQueryRecords(fieldMap);
				records.add(current);
			});
		}
		catch (IOException e) {
			throw new SalesforceParseException(ErrorCode.CSV_PARSE_ERROR, new Exception(), "incorrectDelimiter" ,"The CSV Delimter mapped in input is different from the one given in Bulk Operation");
		}
		return records;
	}

	/**
	 * Each sf__Error value must contain ':' and "--"; otherwise substring throws, and that
	 * exception is not caught here. For header sf__Id,sf__Error,Name, the field map holds only
	 * Name.
	 */
	@Override
	public List<GetResultRecordSchema> getFailureRecords(String consolidateBatches)
			throws IOException, SalesforceParseException {
		List<GetResultRecordSchema> records = new ArrayList<GetResultRecordSchema>();
		CSVParser p = null;
		try {
			p = CSVParser.parse(new StringReader(consolidateBatches), CSVFormat.DEFAULT
					.withDelimiter(csvSeparator.charAt(0)).withRecordSeparator(lineEnding).withFirstRecordAsHeader());
			List<String> headerNames = p.getHeaderNames();
			
			p.forEach((record) -> {
				GetResultRecordSchema current = new GetResultRecordSchema();
				current.setSuccess(false);
				current.setCreated(false);
				current.setProcessed(true);
				current.setId(record.get("sf__Id"));
				String errorString = record.get("sf__Error");
				GetResultErrorSchema error = new GetResultErrorSchema();
				error.setStatusCode(errorString.substring(0, errorString.indexOf(":")));
				
				error.setMessage(errorString.substring(errorString.indexOf(":") + 1, errorString.lastIndexOf(":")));
				String field = errorString.substring(errorString.lastIndexOf(":") + 1, errorString.lastIndexOf("--"));
				List<String> fields = new ArrayList<String>();
				// A blank field part leaves the field list empty, and a non-blank one is trimmed.
				if(!StringUtils.isEmpty(field)) {
					fields.add(field.trim());
				}
				error.setFields(fields);
				List<GetResultErrorSchema> errors = new ArrayList<GetResultErrorSchema>();
				errors.add(error);
				current.setError(errors);
				Map<String, String> fieldMap = new HashMap<String, String>();
				for (int i = 2; i < headerNames.size(); i++) {
					fieldMap.put(headerNames.get(i), record.get(headerNames.get(i)));
				}
				current.setQueryRecords(fieldMap);
				
                records.add(current);
			});
		}
		catch (IOException e) {
			throw new SalesforceParseException(ErrorCode.CSV_PARSE_ERROR, new Exception(), "incorrectDelimiter" ,"The CSV Delimter mapped in input is different from the one given in Bulk Operation");
		}
		return records;
	}
	
	/**
	 * Detects the delimiter and line separator from the text, then rewrites every parsed row with
	 * all fields quoted in that same format, one string per row.
	 */
	public List<String> getRecordsForFileWrite(String response) throws IOException {
		// parses the response and separates each record and returns them as separate records in the list
		CsvParserSettings settings = new CsvParserSettings();
		settings.detectFormatAutomatically();
		CsvParser parser = new CsvParser(settings);
		
		parser.beginParsing(new StringReader(response));
		CsvWriterSettings wsetting = new CsvWriterSettings();
		wsetting.setQuoteAllFields(true);
		CsvFormat format = new CsvFormat();
		format.setDelimiter(parser.getDetectedFormat().getDelimiter());
		format.setLineSeparator(parser.getDetectedFormat().getLineSeparator());
		wsetting.setFormat(format);
		CsvWriter writer = new CsvWriter(wsetting);
		
				List<String[]> lines = parser.parseAll();
				List<String> ls = writer.writeStringRowsToString(lines);
			
		return ls;
	}

	/**
	 * Rows were not processed, so every column, starting at index 0, goes into the field map, and
	 * no id is set.
	 */
	@Override
	public List<GetResultRecordSchema> getUnprocessedRecords(String consolidateBatches)
			throws IOException, SalesforceParseException {
		List<GetResultRecordSchema> records = new ArrayList<GetResultRecordSchema>();
		CSVParser p = null;
		try {
			p = CSVParser.parse(new StringReader(consolidateBatches), CSVFormat.DEFAULT
					.withDelimiter(csvSeparator.charAt(0)).withRecordSeparator(lineEnding).withFirstRecordAsHeader());
			List<String> headerNames = p.getHeaderNames();
			p.forEach((record) -> {
				GetResultRecordSchema current = new GetResultRecordSchema();
				current.setSuccess(false);
				current.setCreated(false);
				current.setProcessed(false);
				Map<String, String> fieldMap = new HashMap<String, String>();
				for (int i = 0; i < headerNames.size(); i++) {
					fieldMap.put(headerNames.get(i), record.get(headerNames.get(i)));
				}
				current.setQueryRecords(fieldMap);
				records.add(current);
			});
		}
		catch (IOException e) {
			throw new SalesforceParseException(ErrorCode.CSV_PARSE_ERROR, new Exception(), "incorrectDelimiter" ,"The CSV Delimter mapped in input is different from the one given in Bulk Operation");
		}
		return records;
	}

	/**
	 * Only the row at index 1 is read, and its sf__Created flag fills a single record; with fewer
	 * than two parsed rows the list is empty.
	 */
	@Override
	public List<GetResultRecordSchema> getSuccessRecords(String consolidateBatches, int number) throws IOException, SalesforceParseException {
		List<GetResultRecordSchema> records = new ArrayList<GetResultRecordSchema>();
		CsvParserSettings settings = new CsvParserSettings();
		settings.detectFormatAutomatically();
		CsvParser parser = new CsvParser(settings);
		parser.beginParsing(new StringReader(consolidateBatches));
		List<Record> parsedRecords = parser.parseAllRecords();
		if(parsedRecords.size() > 1) {
			Record firstRecord = parsedRecords.get(1);
			GetResultRecordSchema recordSchema = new GetResultRecordSchema();
			recordSchema.setCreated(Boolean.valueOf(firstRecord.getString("sf__Created")));
			records.add(recordSchema);
		}
			
		return records;

	}

	@Override
	public SalesforceGraphResult getCompositeGraphResponse(SalesforceResponse response) throws JsonParseException {
		return null;
	}
}
