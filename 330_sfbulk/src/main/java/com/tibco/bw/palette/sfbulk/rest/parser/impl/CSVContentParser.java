/*
 * Splits a delimited text file into upload batches. Each batch is the file's header line followed
 * by up to a given number of data rows. setFileReader opens the file, reads and tokenizes the
 * header, and leaves the reader on the first data row. Each getNextBatch call then keeps only the
 * columns whose header contains a key of the inherited nameReplaceMap and renames those keys in
 * the header. The separator setter must run before setFileReader, because the header is split with
 * the separator set at that time. getFieldsFromFile opens its own reader and closes it.
 */
package com.tibco.bw.palette.sfbulk.rest.parser.impl;

import com.tibco.bw.palette.sfbulk.rest.exception.ErrorCode;
import com.tibco.bw.palette.sfbulk.rest.exception.SalesforceBulkParseException;
import com.tibco.bw.palette.sfbulk.rest.parser.ContentParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CSVContentParser extends ContentParser
{
	/**
	 * Shared between setFileReader, getNextBatch and closeFileReader; after setFileReader it is
	 * positioned just past the header, so successive getNextBatch calls continue where the
	 * previous one stopped.
	 */
	private BufferedReader fileReader;
	
	private String csvSeparator = ",";
	private String lineEnding = "\n";
	/**
	 * coverLine is rewritten by every getNextBatch call, so backupCoverLine keeps the header as
	 * read and coverTokens keeps its quote-stripped columns, both fixed until setFileReader runs
	 * again.
	 */
	private String coverLine;
	private String backupCoverLine;
	private String[] coverTokens;
	
	/**
	 * @param csvSeparator
	 *            the csvSeparator to set
	 */
	public void setCsvSeparator(String csvSeparator)
	{
		// Affects only splits made after this call; a header already split by setFileReader keeps
		// the old separator.
		String csv = getCSVSeparator(csvSeparator);
		this.csvSeparator = csv;
	}

	/**
	 * @param lineEnding
	 *            the lineEnding to set
	 */
	public void setLineEnding(String lineEnding)
	{
		String csv = getLineEnding(lineEnding);
		this.lineEnding =  csv;
	}

	
	
	/**
	 * Maps the configured line ending name to its characters.
	 */
	public String getLineEnding(String ending)
	{
		// Any name other than CRLF or LF falls back to LF; a null name makes the string switch
		// throw NullPointerException.
		switch(ending)
		{
		case "CRLF":
			return "\r\n";
		case "LF":
			return "\n";
		}
		return "\n";
	}
	
	/**
	 * Maps the configured separator name to its character.
	 */
	private String getCSVSeparator(String separator)
	{
		// Unrecognised names fall back to a comma; a null name throws NullPointerException from
		// the string switch.
		switch(separator)
		{
		case "COMMA":
			return ",";

		case "CARET":
			return "^";

		case "PIPE":
			return "|";

		case "SEMICOLON":
			return ";";
			
		case "BACKQUOTE":
			return "`";

		case "TAB":
			return "\t";

		}
		return ",";
	}

	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#setFileReader(java.lang.String)
	 */
	public void setFileReader(String filePath) throws SalesforceBulkParseException
	{
		try
		{
			this.fileReader = new BufferedReader(new FileReader(new File(filePath)));
			// Consuming the header here means getNextBatch reads only data rows and adds its own
			// rewritten header.
			this.coverLine = fileReader.readLine();
			if (this.coverLine == null)
			{
				// The reader is closed before throwing because the caller gets no usable reader
				// from a failed call.
				fileReader.close();
				throw new SalesforceBulkParseException(
						ErrorCode.CSV_WITHOUT_HEADER, new Exception(),
						"malformedCSV",
						"The CSV file provided does not contain the header line");
			}
			this.backupCoverLine = coverLine;
			// Splits only at separators followed by an even number of quotes up to the end of the
			// line, so separators inside quoted fields are kept: a,"b,c",d gives a, "b,c" and d;
			// limit -1 keeps trailing empty fields, so a,b, gives three tokens.
			coverTokens = this.coverLine.split("[\\" + csvSeparator + "](?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)",-1);
			for (int i =0; i < coverTokens.length ; i++ )
			{
   				// Only one leading and one trailing quote are removed, so "b,c" becomes b,c;
   				// escaped quotes inside the value stay as they are.
   				if (coverTokens[i].startsWith("\""))
   				{
   					coverTokens[i] = coverTokens[i].substring(1);
   				}
   				
   				if (coverTokens[i].endsWith("\""))
   				{
   					coverTokens[i] = coverTokens[i].substring(0, coverTokens[i].length() - 1);
   				}
			}
		}
		catch (IOException e)
		{
			throw new SalesforceBulkParseException(ErrorCode.CSV_FILE_NOT_FOUND,
					e, "csvFileError", e.getMessage());
		}

		
	}

	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#closeFileReader()
	 */
	public void closeFileReader() throws SalesforceBulkParseException
	{
		if (this.fileReader != null)
		{
			try
			{
				this.fileReader.close();
			}
			catch (IOException e)
			{
				throw new SalesforceBulkParseException(
						ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docAccessError",e.getMessage());
			}
		}
	}

	
	/**
	 * Checks whether the passed header token contains one of the mapped field names.
	 * 
	 * @param coverToken
	 * @return
	 */
	private boolean checkRecursiveParse(String coverToken)
	{
		// Matching is by substring, so with a key Name the header token AccountName also counts as
		// mapped.
		for (Map.Entry<String, String> e : nameReplaceMap.entrySet())
		{
			if(coverToken.contains(e.getKey()))
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#getNextBatch(long)
	 */

	public String getNextBatch(long batchSize) throws SalesforceBulkParseException
	{
		//Need to update coverline
		coverLine = backupCoverLine;
		
		//Removes tokens from file
		List<Integer> indices = new ArrayList<>();
		// The filtered header is rebuilt from coverTokens on every call, so the result does not
		// depend on what earlier calls did to coverLine.
		List<String> cover = Arrays.asList(coverTokens);
	    List<String> coverList = new ArrayList<String>(cover);
	    
		// With a null or empty map, no column is removed and indices stays empty, so every column
		// passes through unchanged.
		for (String coverToken : coverTokens)
		{
			if((nameReplaceMap != null) && (!nameReplaceMap.isEmpty()))
			{
				//Tokens not matching any mapped name are removed
				if (!checkRecursiveParse(coverToken))
				{
					// The index is taken from the list as it shrinks, and rows are later cut in
					// the same order. For header A,B,C,D with only B mapped, indices is 0,1,1, and
					// row 1,2,3,4 becomes 2.
					indices.add(coverList.indexOf(coverToken));
					coverList.remove(coverToken);
				}
			}
		}
		
		
		//Rebuild cover LIne
		this.coverLine = "";
	      for(String coverWord : coverList){
	      this.coverLine += coverWord + this.csvSeparator;
	      }
	      // The header is empty only when every column was dropped, because any kept token adds at
	      // least one separator.
	      if (coverLine.isEmpty())
	      {
	    	  throw new SalesforceBulkParseException(ErrorCode.UNABLE_TO_PARSE_DOCUMENT, new Exception(),
	    			  "docParseError", "No column of the CSV header is mapped");
	      }
	      // Drops the separator appended after the last kept column.
	      this.coverLine = coverLine.substring(0, coverLine.length()-1);
	      
	      if((nameReplaceMap != null) && (!nameReplaceMap.isEmpty()))
	      {
	    	  //Name replace for cover line
			  for (Map.Entry<String, String>e : nameReplaceMap.entrySet())
			  {
				  // String.replace changes every occurrence in the whole header line, including
				  // occurrences inside other column names.
				  this.changeTagName(e.getKey(), e.getValue());
			  }
	      }
	
	      String batch = "";
	
	
	      /**
	     * Need to delete at the indexes specified here.
	     */
	    StringBuffer batchBuffer = new StringBuffer("");

		String line;
		try
		{
			// At most batchSize lines are read, and an empty line counts toward the limit like any
			// other row.
			for (int i = 0; i < batchSize; i++)
			{
				line = this.fileReader.readLine();

				if (line == null)
				{
					break;
				}
				else
				{

					//Non-naive delimiter parsing
					String lines[] = line.split("[\\" + csvSeparator + "](?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)",-1);
					
					List<String> verbList = Arrays.asList(lines);
				    List<String> verbArray = new ArrayList<String>(verbList);
					//Remove data at indexes
				    for(Integer integer : indices)
				    {
				    	// Rows with fewer fields than an index skip that removal instead of
				    	// failing.
				    	if(verbArray.size() > integer)
				    	{
				    		verbArray.remove(integer.intValue());
				    	}
				    }
				    
					for (String s: verbArray)
					{
						batchBuffer.append(s).append(csvSeparator);
					}
					// Removing one character is enough because every mapped separator is a single
					// character, and split with limit -1 always yields at least one field.
					batchBuffer.setLength(batchBuffer.length() - 1); // deleting
																		// last
																		// separator
                    // add line ending.
                    batchBuffer.append(lineEnding);
				}

			}

		}
		catch (IOException e)
		{
			throw new SalesforceBulkParseException(
					ErrorCode.UNABLE_TO_PARSE_DOCUMENT, e, "docParseError",e.getMessage());

		}
		batch = batchBuffer.toString();
		// trim removes the final line ending along with any surrounding whitespace, so a batch
		// made only of empty rows becomes empty.
		batch = batch.trim();
		
		if(!batch.isEmpty())
		{
			// Every non-empty batch carries the filtered and renamed header, so each batch can be
			// uploaded on its own.
			batch = this.coverLine + lineEnding + batch;
		}
		
		
		// Null tells the caller the file has no more rows.
		return batch.isEmpty() ? null : batch;
	}

	/**
	 * @param fromTag
	 * @param toTag
	 */
	private void changeTagName(String fromTag, String toTag)
	{
		// Plain substring replacement over the current coverLine.
		coverLine = coverLine.replace(fromTag, toTag);
	}

	/**
	 * Used to parse the header of the csv and get the field names from it
	 * 
	 * @see com.tibco.bw.palette.sfbulk.rest.parser.ContentParser#getFieldsFromFile(java.lang.String)
	 */
	public String[] getFieldsFromFile(String filepath) throws SalesforceBulkParseException
	{
		// this is the full line with coulmn headings
		String line = null;

		String[] verbArray = null;
		BufferedReader br = null;
		try
		{
			File file = new File(filepath);
			br = new BufferedReader(new FileReader(file));
			line = br.readLine();

			// the file must contain a header line
			if (line == null)
			{
				throw new SalesforceBulkParseException(
						ErrorCode.CSV_WITHOUT_HEADER, new Exception(),
						"malformedCSV",
						"The CSV file provided does not contain the header line");
			}
			else
			{

				// Uses the same quote-aware split as setFileReader, with the separator set at the
				// time of the call.
				verbArray = line.split("[\\" + csvSeparator + "](?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)",-1);
			}
		}
		catch (IOException e)
		{
			// Any IOException, whether from opening or reading, is reported as CSV_FILE_NOT_FOUND.
			throw new SalesforceBulkParseException(ErrorCode.CSV_FILE_NOT_FOUND,
					new Exception(), "docAccessError", e.getMessage());

		}
		finally
		{
			if (br != null)
			{
				try
				{
					br.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		
		
		// Strips one surrounding quote per token, matching how setFileReader treats the header.
		for (int i =0; i < verbArray.length ; i++ )
		{
				if (verbArray[i].startsWith("\""))
				{
					verbArray[i] = verbArray[i].substring(1);
				}
				if (verbArray[i].endsWith("\""))
				{
					verbArray[i] = verbArray[i].substring(0, verbArray[i].length() - 1);
				}
		}

		return verbArray;
	}

	
}
