/*
 * A BufferedReader that splits text on line separators supplied by the caller and tracks a running
 * character position. readLine either delegates to BufferedReader.readLine, adding a fixed
 * separator count to the position, or reads one char at a time and feeds each to a SeparatorMatch
 * until a separator completes, then strips that separator. A byte-order mark is removed from the
 * first line for UTF-8 and UTF-16 encodings. getCurSep and getCurSepLen report the separator that
 * ended the last line, and getCurPos reports chars consumed, not bytes.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class FAFileBufferedReader extends BufferedReader{
	
	/**
	 * The matcher states: no candidate, the buffer is a prefix of some separator, or the buffer
	 * equals a separator.
	 */
	enum eMatchStatus {
		match_None,
		match_Contains,
		match_Matched,
		}
	
	private String[] lineSeparators = null;
	/**
	 * The length of the separator that ended the last line, or 0 when the line ended at end of
	 * input.
	 */
	private int seprateLength = 0;
	private long curPos = 0;
	private boolean useParentReadLine = false;
	/**
	 * Used only in parent mode, where it is added per line as the separator length, e.g. 2 for
	 * input ending lines with CRLF.
	 */
	private int numForSeparators = 1;	//Default value 1
	private String encoding;
	/**
	 * Cleared by the first hasBOM call, so the BOM check runs on one line only.
	 */
	private boolean isFirstLine=true;
		
	public FAFileBufferedReader(Reader in , int bufferedSize , String[] lineSeparators,String encoding) {
		super(in, bufferedSize);
		this.lineSeparators = lineSeparators;
		this.encoding = encoding;
	}
	
	
	@Override
	public long skip(long n) throws IOException {
		long realskip = super.skip(n);
		this.setCurPos(realskip);
		return realskip;
	}


	@Override
	public String readLine() throws IOException {
		char c;
		// In parent mode the position grows by the returned length plus numForSeparators. For
		// example, "abc" with the default of 1 adds 4, and a stripped BOM is not counted.
		if(useParentReadLine)
		{
			String line = super.readLine();
			if(isFirstLine && line != null)
			if(hasBOM(encoding,line))
			{
				if(encoding.equalsIgnoreCase("UTF-8"))
				{
					line =line.substring(1);
				}
				else if(encoding.equals("UTF-16BE") || encoding.equals("UTF-16LE"))
				{
					line = line.substring(2);
				}
			}
			if(line != null)
			this.setCurPos(line.length() + this.getCurPos() + this.getNumForSeparators());
			
			return line;
		}
		
		if(this.lineSeparators == null)
		{
			System.out.println("lineSeparators must be set.");
			System.exit(-1);
		}
		// The matcher is created on first use and reused for every line. reSet clears any partial
		// match left from the previous call.
		if(sepmatch == null)
		{
			sepmatch = new SeparatorMatch(this.lineSeparators);
		}
		sepmatch.reSet();
		// tmpStrbuff is shared across calls, so it is emptied before each line.
		tmpStrbuff.setLength(0);
		this.seprateLength = 0;
		int intC;
		
		while(true)
		{
			intC = this.read();
			// At end of input, pending text is returned as the last line with no separator and
			// seprateLength left at 0. null is returned only when nothing was read.
			if(intC == -1)
			{
				if(tmpStrbuff.length() > 0)
				{
					String line = tmpStrbuff.toString();
					if(isFirstLine)
					if(hasBOM(encoding,line))
					{
						if(encoding.equalsIgnoreCase("UTF-8"))
						{
							line =line.substring(1);
						}
						else if(encoding.equals("UTF-16BE") || encoding.equals("UTF-16LE"))
						{
							line = line.substring(2);
						}
					}
					return line;
				}
				return null;
			}
			c= (char)intC;
			tmpStrbuff.append(c);
			// The position advances by one for every char, separator chars included.
			this.setCurPos(this.getCurPos() + 1);
			if(sepmatch.match(c))
			{
				this.seprateLength = sepmatch.getMatchstatus().getMatchStr().length();
				break;
			}
		}
		
		// The separator chars are still in the buffer and are cut off by the matched length. For
		// example, with separator "\r\n", the buffer "ab\r\n" yields "ab" and seprateLength 2.
		String line = tmpStrbuff.substring(0, tmpStrbuff.length() - seprateLength);
		if(isFirstLine)
		if(hasBOM(encoding,line))
		{
			if(encoding.equalsIgnoreCase("UTF-8"))
			{
				line =line.substring(1);
			}
			else if(encoding.equals("UTF-16BE") || encoding.equals("UTF-16LE"))
			{
				line = line.substring(2);
			}
		}
		
		return line;
	}
	
	public int getCurSepLen()
	{
		return this.seprateLength;
	}
	
	/**
	 * Returns null before the first char-mode read. After a line that ended at end of input it
	 * returns the empty string, because reSet clears the matched text on each call.
	 */
	public String getCurSep()
	{
		if(sepmatch == null)
			return null;
		return sepmatch.getMatchstatus().getMatchStr();
	}

	public long getCurPos() {
		return curPos;
	}

	protected void setCurPos(long curPos) {
		this.curPos = curPos;
	}
	
	private SeparatorMatch sepmatch = null;
	private StringBuffer tmpStrbuff = new StringBuffer();

	/**
	 * Keeps the trailing chars that could still begin a separator and decides, char by char,
	 * whether a separator has completed. The number of separators picks the recovery mode: 1 is
	 * "user defined", 2 is "system" and 3 is "system and user". The recovery loops realign on the
	 * last array entry.
	 */
	private class SeparatorMatch
	{
		class MatchStatus
		{
			private eMatchStatus status;
			private int matchIndex;
			private String matchStr;
			
			public MatchStatus()
			{
				reSet();
			}
			public void reSet()
			{
				this.status = eMatchStatus.match_None;
				this.matchIndex = -1;
				this.matchStr = "";
			}
			
			public eMatchStatus getStatus() {
				return status;
			}
			
			public void setStatus(eMatchStatus status) {
				this.status = status;
			}
			
			public int getMatchIndex() {
				return matchIndex;
			}
			
			public void setMatchIndex(int matchIndex) {
				this.matchIndex = matchIndex;
			}
			
			public String getMatchStr() {
				return matchStr;
			}
			
			public void setMatchStr(String matchStr) {
				this.matchStr = matchStr;
			}
		}
		
		private String[] seprators = null;
		StringBuffer sepratorBuff = new StringBuffer();
		MatchStatus status = new MatchStatus();
		String EoLType = "";
		public SeparatorMatch(String[] lineSeparators)
		{
			// Copies the array, so later changes to the caller's array do not affect matching.
			this.seprators = new String[lineSeparators.length];
			System.arraycopy(lineSeparators,0 , this.seprators , 0, lineSeparators.length);
			// A length other than 1, 2 or 3 leaves EoLType empty, so only the basic prefix test
			// runs and there is no recovery.
			if(seprators.length == 1) //User defined line separator
			{
				EoLType = "user defined";
			}
			//System 
			else if(seprators.length == 2)
			{
				EoLType = "system";
			}
			//System and User defined
			else if(seprators.length == 3)
			{
				EoLType = "system and user";
			}
		}
		public MatchStatus getMatchstatus()
		{
			return this.status;
		}
		public void reSet()
		{
			this.sepratorBuff.setLength(0);
			this.status.reSet();
		}
		
		/**
		 * Appends ch, then marks Contains for every separator the buffer prefixes and Matched when
		 * the buffer equals one; a later index overwrites an earlier one. Status is not reset per
		 * char, so "Contains while bmatch_Contains is false" means the previous chars were a
		 * partial match that this char broke.
		 */
		public boolean match(char ch)
		{
			boolean bmatch = false;
			boolean bmatch_Contains = false;
			this.sepratorBuff.append(ch);
			String strTmp = this.sepratorBuff.toString();
			
			for(int i=0;i<seprators.length;i++)
			{
				if(seprators[i].startsWith(strTmp))
				{
					status.setStatus(eMatchStatus.match_Contains);
					status.setMatchIndex(i);
					bmatch_Contains = true;
					if(seprators[i].equals(strTmp))
					{
						status.setStatus(eMatchStatus.match_Matched);
						status.setMatchStr(strTmp);
						bmatch = true;
					}
				}
			}
			
			// No candidate was ever started, so nothing is kept.
			if(status.getStatus() == eMatchStatus.match_None)
			{
				sepratorBuff.setLength(0);
			}
			//System line separators, reset sepratorBuff when input is "\r" "a\r"
			else if(status.getStatus() == eMatchStatus.match_Contains && !bmatch_Contains && sepratorBuff.length() == 2&& "system".equals(EoLType))
			{
				// With two chars in system mode, a second '\r' becomes a fresh one-char candidate.
				// Any other char drops the whole buffer.
				if('\r' == sepratorBuff.charAt(1))
				{
					sepratorBuff.setLength(0);
					sepratorBuff.append('\r');
				}else
				{
					sepratorBuff.setLength(0);
					status.setStatus(eMatchStatus.match_None);
				}
				
			}
			else if (status.getStatus() == eMatchStatus.match_Contains && !bmatch_Contains && sepratorBuff.length() >= 2&&  "user defined".equals(EoLType))
			{
				//reset sepratorBuff when input is "\r"
				if('\r' == sepratorBuff.charAt(sepratorBuff.length() - 1))
				{
					// A trailing '\r' drops the candidate and sets status to None.
					sepratorBuff.setLength(0);
					status.setStatus(eMatchStatus.match_None);
				}
					
				// Slides the buffer to the next occurrence of the separator's first char after
				// index 0 until the buffer is a prefix again. For example, with separator "aab",
				// input "aaa" becomes "aa", so a following "b" still completes the separator. If
				// there is no such char, the buffer is cleared.
				do
				{
					if(sepratorBuff.length() <= 1)
						break;
					int i = sepratorBuff.indexOf(String.valueOf(seprators[seprators.length-1].charAt(0)),1);
					if(i == -1)
					{
						sepratorBuff.setLength(0);
						status.setStatus(eMatchStatus.match_None);
						break;
					}
					sepratorBuff.delete(0, i);

				}while(!seprators[seprators.length-1].startsWith(sepratorBuff.toString()));
			}
			/*System and user defined line separators,
			 * such as \r\n is user defined,\r,\n is system
			 *  reset sepratorBuff 
			 * when input is "\r" "a\r" "\na"*/
			else if (status.getStatus() == eMatchStatus.match_Contains && !bmatch_Contains && sepratorBuff.length() >= 2 && "system and user".equals(EoLType))
			{
				//reset when the first char is "\r"
				if('\r' == sepratorBuff.charAt(0))
				{
					// A leading '\r' followed by another '\r' restarts the candidate at '\r'.
					// Otherwise the '\r' is dropped and the remainder is tested against the last
					// separator, which can complete a match right here.
					if('\r' == sepratorBuff.charAt(1))
					{
						sepratorBuff.setLength(0);
						sepratorBuff.append('\r');
					}else
					{
						sepratorBuff.deleteCharAt(0);
						if(seprators[seprators.length-1].startsWith(sepratorBuff.toString()))
						{
							if(seprators[seprators.length-1].equals(sepratorBuff.toString()))
							{
								status.setStatus(eMatchStatus.match_Matched);
								status.setMatchIndex(seprators.length-1);
								bmatch_Contains = true;
								status.setMatchStr(sepratorBuff.toString());
								bmatch = true;
							}						
						}
						else
						{
							sepratorBuff.setLength(0);
							status.setStatus(eMatchStatus.match_None);
						}
						
					}
				}
				//reset when the last char is "\r", match when it is "\n"
				else{
					// Without a leading '\r', a trailing '\r' restarts the candidate. A trailing
					// '\n' completes a match reported as index 0 with the text "\n".
					if('\r' == sepratorBuff.charAt(sepratorBuff.length() - 1))
					{
						sepratorBuff.setLength(0);
						sepratorBuff.append('\r');
					}
					else if('\n' == sepratorBuff.charAt(sepratorBuff.length() - 1))
					{
						sepratorBuff.setLength(0);
						sepratorBuff.append('\n');
						status.setStatus(eMatchStatus.match_Matched);
						status.setMatchIndex(0);
						bmatch_Contains = true;
						status.setMatchStr(sepratorBuff.toString());
						bmatch = true;
					}
				}
				// The same realignment on the last separator as in the user-defined branch.
				do
				{
					if(sepratorBuff.length() <= 1)
						break;
					int i = sepratorBuff.indexOf(String.valueOf(seprators[seprators.length-1].charAt(0)),1);
					if(i == -1)
					{
						sepratorBuff.setLength(0);
						status.setStatus(eMatchStatus.match_None);
						break;
					}
					sepratorBuff.delete(0, i);

				}while(!seprators[seprators.length-1].startsWith(sepratorBuff.toString()));
			}
			// True only when some separator fully matched on this char.
			return bmatch;
		}
		
	}

	public boolean isUseParentReadLine() {
		return useParentReadLine;
	}

	/**
	 * Chooses between the two readLine modes and should be set before the first read.
	 */
	public void setUseParentReadLine(boolean useParentReadLine) {
		this.useParentReadLine = useParentReadLine;
	}
	public int getNumForSeparators() {
		return numForSeparators;
	}

	public void setNumForSeparators(int numForSeparators) {
		this.numForSeparators = numForSeparators;
	}

	/**
	 * Clears isFirstLine as a side effect, so only the first line it is given is ever examined.
	 * The UTF-8 name is compared ignoring case and the UTF-16 names exactly, and any other
	 * encoding reports no BOM.
	 */
	private boolean hasBOM(String encoding,String line) {
		isFirstLine=false;
		boolean hasBOM=false;
		if(encoding.equalsIgnoreCase("UTF-8"))
		{
			if(line.startsWith("\uFEFF"))
			{
				hasBOM=true;
			}
		}
		else if(encoding.equals("UTF-16BE") || encoding.equals("UTF-16LE"))
		{
			if(line.startsWith("\uFFFD"))
			{
				hasBOM=true;
			}
		}
		
		return hasBOM;
	}

}
