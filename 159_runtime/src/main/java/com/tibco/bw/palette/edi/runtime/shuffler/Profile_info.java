/*
 * Reads an INI-style file into a map of sections, each holding key-to-value pairs, and answers
 * lookups from that map. loadOptIniFile must run before either ReadIniValue overload, since both
 * read the map it builds. Looking up the key BASEROOT stores its value in m_BRRO. Later values
 * that begin with "@" get that stored prefix in place of the "@", so BASEROOT must be read first.
 */
package com.tibco.bw.palette.edi.runtime.shuffler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Profile_info
{

	/**
	 * Builds a new outer map that holds one empty section under the given name; it is used when
	 * the first section header is seen.
	 */
	private Map<String, Map<String, String>> fsoptSectionemap(String section) {
		Map<String, String> sectionMap = new HashMap<String, String>();
		Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
		result.put(section, sectionMap);
		return result;
	}

	/**
	 * Strips only trailing copies of ch, so "abc  " with ' ' gives "abc" and a string made only of
	 * ch gives "".
	 */
	private String trimRight(String value, char ch){
		int pos = value.length();
		while(pos > 0 && value.charAt(pos-1) == ch){
			pos--;
		}
		return value.substring(0,pos);
	}

	/**
	 * Maps a section name to its key-to-value map; it stays null until the first section header is
	 * read.
	 */
	private Map<String, Map<String, String>> m_optfilemap;
	/**
	 * Holds the last BASEROOT value looked up; it is the prefix for values that start with "@".
	 */
	private String m_BRRO;

	public int loadOptIniFile(String fname) throws IOException
	{	
		FileReader	inifile;
		BufferedReader br =null;
		Map<String,String>	dbgMap;
		String linebuffer,key,value,optiontag = null;
		int		Ssizetype,Esizetype;
		int i,equals;
		try {
			inifile = new FileReader(fname);
			br = new BufferedReader(inifile);
			while ((linebuffer = br.readLine()) != null) {
				if (linebuffer.length() == 0)
					continue;
				char first = linebuffer.charAt(0);
				// Lines that start with ';', a space, NUL or ':' are skipped.
				if (first != ';' && first != ' ' && first != '\00' && first != ':')
				{
					if( first == '['){
						Ssizetype = linebuffer.indexOf("[");
						Esizetype = linebuffer.indexOf("]");
						if( Ssizetype>=0 && Esizetype >=0){
							// Takes the text between the first '[' and the first ']'; without a
							// ']' the previous section name stays in use.
							optiontag = linebuffer.substring(Ssizetype+1,Esizetype);
						}
						// A repeated header reuses its existing section, so keys from both blocks
						// merge and later duplicates overwrite earlier ones.
						if (m_optfilemap == null)
							m_optfilemap = fsoptSectionemap( optiontag);
						else if (!m_optfilemap.containsKey(optiontag))
							m_optfilemap.put(optiontag, new HashMap<String, String>());
					}
					else
					{
						// Key lines are stored in the section named by the most recent header.
						dbgMap = m_optfilemap.get(optiontag);
						equals =linebuffer.indexOf("=");
						// A line with no '=', or with '=' in the first column, is stored whole as
						// a key with an empty value.
						if( equals > 0){
							key = linebuffer.substring(0,equals);
							value = linebuffer.substring(equals+1);

							// Example: Name =  "abc" gives key "Name " trimmed to "Name"; the
							// value  "abc" loses its trailing quote, and the loop below skips the
							// leading spaces and quote, leaving abc.
							key = trimRight(trimRight( key,' '),'\t');
							value = trimRight(trimRight(value,' '),'"');
							// Keys in the Database section are stored in lowercase, so lookups
							// there need lowercase key names.
							if(optiontag.equals("Database")){
								key = key.toLowerCase();
							}	
							char[] charr = value.toCharArray();
							// Skips leading whitespace, quotes and control characters; if all are
							// skipped, i equals the length and the stored value is "".
							for(i=0; i < charr.length; i++){
								if(Character.isSpace(charr[i]) || charr[i] == '"' || Character.isISOControl(charr[i]))
									continue;
								break;
							}
							dbgMap.put(key, value.substring(i));
						}
						else
							dbgMap.put(linebuffer,"");
					}
				} 
			}
			br.close();
			inifile.close();
		} catch (IOException e) {
			throw new IOException(e);
		}finally{
			if (br != null)
				br.close();
			br = null;
			inifile=null;
		}
		// Returns 1 on success; a read failure is rethrown as an IOException that wraps the cause.
		return 1;
	};

	public String ReadIniValue (String section, String keyname)
	{
		String returnBuffer=null,vl;
		// Returns null when the section or the key is absent.
		Map<String,String> map = m_optfilemap.get(section);

		if ( map != null) {
			vl = map.get(keyname);
			if ( vl == null )
				return null;
			if ( keyname.equals( "BASEROOT") ) {
				returnBuffer = vl.toString();
				m_BRRO = vl.toString() ;
			} else {
				// Example: BASEROOT read earlier as /opt/x and a value of @/bin give /opt/x/bin.
				if( vl.startsWith( "@" ) ) {
					returnBuffer = m_BRRO; 
					returnBuffer = returnBuffer + vl.substring(1);
				} else {
					returnBuffer = vl.toString();
				}
			}
		}
		return returnBuffer;
	}

	public boolean ReadIniValue (String section, String keyname, String returnBuffer)
	{
		String vl;
		// The boolean tells only whether the section exists; the BASEROOT and "@" handling matches
		// the other overload, including the update of m_BRRO.
		Map<String,String> map = m_optfilemap.get(section);

		if ( map != null) {
			vl = map.get(keyname);
			if ( keyname.equals( "BASEROOT") ) {
				returnBuffer = vl.toString();
				m_BRRO = vl.toString() ;
			} else if( vl.charAt( 0 ) == '@') {
					returnBuffer = m_BRRO; 
					returnBuffer = returnBuffer + vl.substring(1);
				} else {
					returnBuffer = vl.toString();
			}
			return true;
		}
		else
		{
			return false;
		}
	}
};
