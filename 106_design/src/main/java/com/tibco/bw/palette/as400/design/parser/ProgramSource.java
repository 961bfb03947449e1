package com.tibco.bw.palette.as400.design.parser;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.Record;
import com.ibm.as400.access.RecordFormat;
import com.ibm.as400.access.SequentialFile;

import java.util.Vector;

/**
 * 
 * @category parser
 * @description   source code handler for the parsers
 */
class ProgramSource
{
	private AS400 m_AS400;
	private Vector<String> m_SrcCode;
	/**
	 * Index of the line nextLine returns next; it starts at 0.
	 */
	private int m_Idx;

	/**
	*	Constructor
	* 
	*	@param p_AS400
	*
	*/
	public ProgramSource(AS400 p_AS400)
	{
		m_AS400 = p_AS400;
		m_SrcCode = new Vector<String>();
		m_Idx = 0;
	}

	/**
	*	Method -> loadSource
	* 
	*	@param 	p_Lib	-> String - the library
	*	@param	p_File	-> String - the file
	*	@param	p_Mbr	-> String - the member
	*
	*	@return -> void
	*
	*/
	public void loadSource(String p_Lib, String p_File, String p_Mbr) throws Exception
	{
		SequentialFile l_SeqFile = null;

		// Replaces any lines loaded earlier.
		m_SrcCode.clear();
		m_Idx = 0;

		// getPath gives the QSYS form, e.g. /QSYS.LIB/LIB.LIB/FILE.FILE/MBR.MBR.
		QSYSObjectPathName l_AS400Path = new QSYSObjectPathName(p_Lib, p_File, p_Mbr, "MBR") ;
		l_SeqFile = new SequentialFile(m_AS400, l_AS400Path.getPath());

		AS400FileRecordDescription rcdDes = new AS400FileRecordDescription(m_AS400, l_AS400Path.getPath());
		RecordFormat[] rcdFmt = rcdDes.retrieveRecordFormat();
		// Only the first record format is used, and it must contain the SRCDTA field read below.
		l_SeqFile.setRecordFormat(rcdFmt[0]);

		Record[] l_Recs = l_SeqFile.readAll();
		for (int i = 0; i < l_Recs.length; i++)
		{
			// Lines are uppercased, so parsers have to compare against uppercase keywords.
			m_SrcCode.addElement(((String)l_Recs[i].getField("SRCDTA")).toUpperCase());
		}
	}

	/**
	*	Method -> hasMoreLines
	* 
	*	@return
	*			true	-> if there are more lines to parse
	*			false	-> otherwise
	*
	*/
	public boolean hasMoreLines()
	{
		if (m_Idx < m_SrcCode.size())
		{
			return true;
		}
		return false;
	}

	/**
	*	Method -> nextLine
	* 
	*	@return -> String - the next source line, advancing the position
	*
	*/
	public String nextLine()
	{
		// Vector.elementAt throws once the position passes the last line.
		return m_SrcCode.elementAt(m_Idx++);
	}
}
