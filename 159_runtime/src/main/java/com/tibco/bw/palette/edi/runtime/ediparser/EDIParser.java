/*
 * Pre-scans an X12 or EDIFACT interchange, read from a file or from in-memory text, up to its
 * first transaction header while learning its delimiters. The constructor opens the reader, and
 * for EDIFACT it presets the default delimiters. Parse() then reads segments and stores each
 * envelope segment in a map keyed by segment ID, closing the reader when it finishes or fails.
 * Afterwards callers fetch segments by ID, split composites, rebuild segment text and read the
 * delimiters. getSegment() and nextChar() share the reader and delimiter state, so delimiter
 * discovery depends on reading the segments in order.
 */
package com.tibco.bw.palette.edi.runtime.ediparser;

import com.tibco.bw.palette.edi.runtime.EDIContants;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.fault.EDIFACTPrescannerFault;
import com.tibco.bw.palette.edi.runtime.fault.X12PrescannerFault;
import com.tibco.bw.palette.edi.runtime.help.B2BUtilities;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class EDIParser<N>{
	public enum DOCTYPE{
		FS_X12,
		FS_EDIFACT
	}
	
	public static enum ENCODINGTYPE{
		US_ASCII,
		UTF_8,
		UTF_16,
		UTF_16LE,
		UTF_16BE,
		ISO_8859_1
	}
	
	private DOCTYPE doctype = DOCTYPE.FS_X12;
	
	private long file_size = 0;
	private String file_name = "";
	
	private BufferedReader in = null;
	private File file = null;

	/**
	 * These fields hold character codes, or -1 while unknown. For X12, a delimiter_elm of -1 makes
	 * the next getSegment() read the ISA segment to find the delimiters. The decimal, release and
	 * repeat fields are set only for EDIFACT.
	 */
	private int delimiter_elm = -1;
	private int delimiter_com = -1;
	private int delimiter_seg = -1;
	int DecimalNotification = -1;
	int ReleaseIndicator = -1;
	int RepeatElementSeparator = -1;
	
    private ActivityContext<N> activityContext;
    private ActivityLogger activityLogger;

	String encoder = "";
	
	/**
	 * Maps each segment ID to its element list. A later segment with the same ID replaces the
	 * earlier one.
	 */
	HashMap<String, ArrayList<String>> hm = new HashMap<String, ArrayList<String>>();
	
    public EDIParser (ActivityContext<N> runtimeContext, ActivityLogger runtimeLogger, DOCTYPE doctype, String input, EDIContants.IOMODE mode, ENCODINGTYPE encodingtype ) 
    		throws FileNotFoundException, UnsupportedEncodingException, IOException, X12PrescannerFault, EDIFACTPrescannerFault    		
    {
    	this.doctype = doctype;
    	activityContext = runtimeContext;
    	activityLogger = runtimeLogger;
    	openFile( input, mode, encodingtype );
    	// Presetting delimiter_elm sends every getSegment() call into the EDIFACT branch; a UNA
    	// segment, if present, overwrites these defaults.
    	if( this.doctype==DOCTYPE.FS_EDIFACT )
    	{
    		delimiter_elm = '+';
    		delimiter_com = ':';
    		delimiter_seg = '\'';
    		DecimalNotification  = '.';
    		ReleaseIndicator = '?';
    		RepeatElementSeparator = ' ';
    	}
    }
    
    /**
     * I/O errors are turned into the prescanner fault for the document type. The value 100 is
     * returned unconditionally.
     */
    public int Parse() throws X12PrescannerFault, EDIFACTPrescannerFault
    {
    	if( this.doctype==DOCTYPE.FS_EDIFACT )
    	{
    		try
    		{
    			parserEDIFACT();
    		}
    		catch(RuntimeException e)
    		{
    			close();
    			throw e;
    		}
    		catch(IOException e)
    		{
    			close();
    			throw new EDIFACTPrescannerFault( activityContext, 506101,RuntimeMessageBundle.ERROR_EDIFACTPRESCANNER_INVALID_DOCTYPE, new String[]{e.getMessage()} ); 
    		}
    	}
    	else
    	{
    		try
    		{
    			parserX12();
    		}
    		catch(RuntimeException e)
    		{
    			close();
    			throw e;
    		}
    		catch(IOException e)
    		{
    			close();
    			throw new X12PrescannerFault( activityContext, 506001,RuntimeMessageBundle.ERROR_X12PRESCANNER_INVALID_DOCTYPE, new String[]{e.getMessage()} ); 
    		}
    	}
    	close();
    	return 100;
    }
    
    
    /**
     * Each getter passes the stored code to B2BUtilities.toHex, so an unset delimiter is passed
     * through as -1.
     */
    public String getComponentDataElementSeparator()
    {
    	return B2BUtilities.toHex(delimiter_com);
    }
    
    public String getDataElementSeparator()
    {
    	return B2BUtilities.toHex(delimiter_elm);
    }

    public String getDecimalNotification()
    {
    	return B2BUtilities.toHex(DecimalNotification);
    }

    public String getReleaseIndicator()
    {
    	return B2BUtilities.toHex(ReleaseIndicator);
    }
    
    public String getRepeatElementSeparator()
    {
    	return B2BUtilities.toHex(RepeatElementSeparator);
    }
    
    public String getSegmentTerminator()
    {
    	return B2BUtilities.toHex(delimiter_seg);
    }
    
    
	/**
	 * Stores UNB and UNG segments and stops after the first UNH or at any other ID. At end of
	 * input the EDIFACT branch returns a junk ID rather than null, and that also stops the loop.
	 */
	private void parserEDIFACT() throws IOException, EDIFACTPrescannerFault
	{
		ArrayList<String> seg = getSegment();
		boolean hasUNB	= false;
		while( seg!=null )
		{
			if( seg!=null )
			{
				String id = seg.get(0);
				if( id.contains("UNB")==true )
				{
					hasUNB = true;
					hm.put( id, seg );
					String unb02 = seg.get(1);
					if( unb02!=null )
					{
						String [] sub02 = getSubSegment(unb02);
						if( sub02!=null && sub02.length>1 )
						{
							// The second component of UNB element 2 is parsed as a number. For
							// example, "UNOC:4" gives 4, so a repeat separator that is still blank
							// becomes '*'. A non-numeric value throws NumberFormatException, which
							// Parse() rethrows after closing the reader.
							int v = Integer.parseInt(sub02[1]);
							if( v>=4 && this.RepeatElementSeparator==' ' )
								this.RepeatElementSeparator='*';
						}
					}
				}
				else
				if( id.contains("UNG")==true )
					hm.put( id, seg );
				else
				if( id.contains("UNH")==true )
				{
					hm.put( id, seg );
					break;
				}
				else
					break; //Stop
			}
			seg = getSegment();			
		}
		if( hasUNB==false )
		{
			close();
			throw new EDIFACTPrescannerFault( activityContext, 506101,RuntimeMessageBundle.ERROR_EDIFACTPRESCANNER_INVALID_DOCTYPE, new String[]{""} );
		}
	}
    
    
	/**
	 * IDs are matched by substring, in the order ISA, GS, ST, TA1. The loop stops after the first
	 * ST, or at any other ID, including the empty ID returned at end of input.
	 */
	private void parserX12() throws IOException, X12PrescannerFault
	{
		ArrayList<String> seg = getSegment();
		boolean hasISA	= false;
		while( seg!=null )
		{
			String id = seg.get(0);
			if( id.contains("ISA")==true )
			{
				hm.put( id, seg );
				hasISA = true;
			}
			else
			if( id.contains("GS")==true )
				hm.put( id, seg );
			else
			if( id.contains("ST")==true )
			{
				hm.put( id, seg );
				String set = seg.get(1);//st01
				// a 278 transaction also keeps the following BHT segment
				if( "278".equals(set) ) {
					seg = getSegment();
					id = seg.get(0);
					if( id.contains("BHT")==true ) 
						hm.put( id, seg );
				}
				break;
			}
			else
			if( id.contains("TA1")==true )
			{
				hm.put( id, seg );
			}
			else
				break; //Stop
			seg = getSegment();			
		}
		if( hasISA == false )
		{
			close();
			throw new X12PrescannerFault( activityContext, 506001,RuntimeMessageBundle.ERROR_X12PRESCANNER_INVALID_DOCTYPE, new String[]{""} );
		}
	}
    
    public ArrayList<String> getSegment( String id )
    {
    	// The lookup needs the exact stored key.
    	if( hm.containsKey(id)==true )
    		return hm.get(id);
    	else
    		return null;
    }
    
    /**
     * The delimiter is quoted because characters such as '?' or '*' are regex operators. For
     * example, with ':' the text "UNOC:3" gives ["UNOC","3"]. Text without the delimiter comes
     * back as a one-element array, and String.split drops trailing empty parts.
     */
    public String [] getSubSegment( String image )
    {
    	if( image.indexOf(delimiter_com)!=-1 )
    	{
    		String regex = Character.toString((char)delimiter_com);
    		String[] segments = image.split(Pattern.quote(regex));
    		return segments;
    	}
    	else
    		return new String[]{image};
    }
    
    public String getFileName()
    {
    	return file_name;
    }
    public long getFileSize()
    {
    	return file_size;
    }
    
    
    /**
     * In BYFILE mode, input is a path, and the name and size are recorded only if the file exists.
     * Otherwise input is the document text and file_size is its character count. For UTF-8,
     * UTF-16BE and UTF-16LE, the first character is read and discarded; for UTF-16, the decoder
     * itself drops a leading byte order mark.
     */
    private void openFile( String input, EDIContants.IOMODE mode, ENCODINGTYPE encodingtype) throws IOException
	{
		// A missing file leaves the name and size unset, and the FileInputStream below then throws
		// FileNotFoundException.
		if( mode==EDIContants.IOMODE.BYFILE )
		{
			file = new File(input);
			if( file.exists() )
			{
				file_size = file.length(); 
				file_name = file.getName();
			}
			
			// US_ASCII, like any type not matched here, falls through to the last branch, which
			// uses the platform default charset.
			if( encodingtype==ENCODINGTYPE.UTF_8 )
			{
				Charset charset = Charset.forName("UTF-8");				
				in = new BufferedReader( new InputStreamReader(new FileInputStream(input), charset) );
				nextChar();
			}
			else
			if( encodingtype==ENCODINGTYPE.UTF_16 ) 
			{
				Charset charset = Charset.forName("UTF-16");				
				in = new BufferedReader( new InputStreamReader(new FileInputStream(input), charset) );
			}
			else
			if( encodingtype==ENCODINGTYPE.UTF_16BE ) 
			{
				Charset charset = Charset.forName("UTF-16BE");				
				in = new BufferedReader( new InputStreamReader(new FileInputStream(input), charset) );
				nextChar();
			}
			else
			if( encodingtype==ENCODINGTYPE.UTF_16LE ) 
			{
				Charset charset = Charset.forName("UTF-16LE");				
				in = new BufferedReader( new InputStreamReader(new FileInputStream(input), charset) );
				nextChar();
			}
			else
			if( encodingtype==ENCODINGTYPE.ISO_8859_1 ) 
			{
				Charset charset = Charset.forName("ISO-8859-1");				
				in = new BufferedReader( new InputStreamReader(new FileInputStream(input), charset) );
			}
			else
				in = new BufferedReader( new InputStreamReader(new FileInputStream(input)) );
		}
		else
		{
			file_size = input.length();
			in = new BufferedReader( new StringReader(input));
		}
	}
    
	/**
	 * Setting the reader to null after closing makes repeated calls harmless. A failure while
	 * closing is printed rather than thrown.
	 */
	private void close()
	{
		try
		{
			if( in!=null )
			{
				in.close();
				in = null;
			}
		}catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the next segment's elements, ID first, each one trimmed. Later calls read up to
	 * delimiter_seg or the end of input.
	 */
	public ArrayList<String> getSegment( ) throws IOException
	{
		ArrayList<String> ay = new ArrayList<String>();
		
		StringBuilder s = new StringBuilder();
		int count = 0;
		int elm_counter = 0;
		if( this.delimiter_elm==-1 )
		{
			// first segment (ISA): element separator is the 4th character
			int ch = nextChar();
			while( ch!=-1 )
			{
				count++;
				
				// The fourth character becomes the element separator, and the text before it
				// becomes the ID. For example, "ISA*00*..." gives '*' and "ISA".
				if( count==4 )
				{
					delimiter_elm = ch;
					ay.add( s.toString().trim() );
					s.delete( 0 , s.length());
				}
				else
				if( this.delimiter_elm==ch )
				{
					elm_counter++;
					ay.add( s.toString().trim() );
					s.delete( 0 , s.length());
				}
				else
					s.append((char)ch);
				
				// after ISA15 come the component separator and the segment terminator
				if( elm_counter==15 )
				{
					// After the 15th separator, ISA01 to ISA15 sit at indexes 1 to 15. ISA16, the
					// component separator, is stored as hex text at index 16. The terminator is
					// read with in.read() so that a CR or LF terminator is kept rather than
					// skipped; if the input ends before ISA16, the method returns null.
					delimiter_com = nextChar();
					ay.add( Integer.toHexString(delimiter_com) );					
					delimiter_seg = in.read();
					return ay;
				}
				
				ch = nextChar();
			}
			return null;
		}
		else
		{
			if( this.doctype == DOCTYPE.FS_EDIFACT )
			{
				// A UNA supplies six delimiters in this order; the segment after it (UNB) is read
				// from the start, so it is stored under its own ID.
				String sid = getSegID();
				if( sid!=null && sid.compareToIgnoreCase("UNA") ==0 )
				{
					delimiter_com  			= nextChar();
					delimiter_elm 			= nextChar();
					DecimalNotification 	= nextChar();
					ReleaseIndicator 		= nextChar();
					RepeatElementSeparator 	= nextChar();
					delimiter_seg 			= nextChar();
				}
				else
					s.append(sid);
			}
				
			// The segment terminator is consumed but not stored. The last element is added after
			// the loop.
			int ch = nextChar();
			while( ch!=-1 && ch!=delimiter_seg )
			{
				if( this.delimiter_elm==ch )
				{
					ay.add( s.toString().trim() );
					s.delete( 0 , s.length());
				}
				else
					s.append((char)ch);
				
				ch = nextChar();
			}
			ay.add( s.toString().trim() );
			return ay;
		}
	}

	/**
	 * For an ISA list, index 16 holds the hex text stored by getSegment(), so the real component
	 * character is written in its place.
	 */
	public String buildSegment( ArrayList<String> elist )
	{
		String id = elist.get(0);
		StringBuilder s = new StringBuilder();
		int counter = 0;
		
		for( String e : elist )
		{
			if( counter >0 )
				s.append(Character.toString((char)delimiter_elm));
			
			if( id.compareTo("ISA")==0 && counter==16 )
				s.append(Character.toString((char)delimiter_com));
			else
				s.append( e );
			counter++;
		
		}//for
		s.append(Character.toString((char)this.delimiter_seg));
		return s.toString();
	}
	

	
	private String getSegID() throws IOException
	{
		StringBuilder s = new StringBuilder();
		for( int i=0; i<3; i++ )
			s.append( (char)nextChar() );
		return s.toString();
	}
	
	/**
	 * Skips CR and LF unless that character is the segment terminator. Line breaks between
	 * segments are therefore ignored, while a CR or LF terminator still ends a segment. Until
	 * delimiter_seg is known, every CR and LF is skipped.
	 */
	private int nextChar() throws IOException
	{
		int ch = in.read();
		while( ch!=-1 )
		{
			if( this.delimiter_seg==0x0D && ch==0x0D ) //CR
				return ch;
			if( this.delimiter_seg==0x0A && ch==0x0A ) //LF
				return ch;
			
			if( ch==0x0D || ch==0x0A ) //CR or LF
			{
				ch = in.read();
				continue;
			}
			
			return ch;
		}
		return -1;
	}
	
	private EDIParser.ENCODINGTYPE getEncoding( String image )
	{
		byte rawBuffer[] = image.getBytes();

		int len = rawBuffer.length;
		if ((len > 1) && (rawBuffer[0]==(byte )0xFE) && (rawBuffer[1]==(byte )0xFF)) 
		{
			encoder = "UTF-16BE";
			return EDIParser.ENCODINGTYPE.UTF_16BE;
		}

		if ((len > 1) && (rawBuffer[0]==(byte )0xFF) && (rawBuffer[1]==(byte )0xFE)) 
		{
			encoder = "UTF-16LE";
			return EDIParser.ENCODINGTYPE.UTF_16LE;
		}
		
		//UTF-8
		if ((len > 2) && (rawBuffer[0]==(byte )0xEF) && (rawBuffer[1]==(byte )0xBB) && (rawBuffer[2]==(byte )0xBF)) 
		{
			encoder = "UTF-8";
			return EDIParser.ENCODINGTYPE.UTF_8;
		}
		encoder = "US-ASCII";
		return EDIParser.ENCODINGTYPE.US_ASCII;
	}

}
