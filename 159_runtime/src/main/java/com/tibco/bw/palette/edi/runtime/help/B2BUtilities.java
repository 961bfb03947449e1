/*
 * Builds output file paths as directory, separator, optional name plus "_", a UUID or given uid,
 * then an optional extension, and also supplies random UUID strings and hex formatting.
 */
package com.tibco.bw.palette.edi.runtime.help;

import java.util.Formatter;
import java.util.UUID;

public class B2BUtilities {

	  /**
	   * A '/' is added only when the directory does not already end in '\' or '/'; for example
	   * ("out", "edi", ".txt") gives "out/edi_<uuid>.txt". The extension is appended as given, so
	   * it carries its own dot.
	   */
	  public String createFilename (String output_directory, String fname, String ext) {
	    StringBuilder s = new StringBuilder();
	    UUID u = UUID.randomUUID();
	    
	    s.append(output_directory);
	    char ch = output_directory.charAt(output_directory.length()-1);
	    if ( ch != '\\' && ch != '/' ) s.append("/");
	    if ( fname != null ) s.append(fname).append("_");
	    s.append(u.toString());
	    if ( ext != null ) s.append(ext);
	    return s.toString();
	  }

	  public String getUid( ) {
	    UUID u = UUID.randomUUID();
	    return u.toString();
	  }

	  public String createFileNameWithUID (
	       String output_directory,
	       String uid,
	       String fname, String ext) {
	    
	    // A null or empty directory returns fname alone, with no uid or extension added.
	    if ( output_directory == null || output_directory.length() == 0 ) return fname; 
	    StringBuilder s = new StringBuilder();
	    s.append(output_directory);
	    char ch = output_directory.charAt(output_directory.length()-1);
	    if ( ch != '\\' && ch != '/' ) s.append("/");
	    if ( fname != null ) s.append(fname).append("_");
	    s.append(uid);
	    if ( ext != null ) s.append(ext);
	    return s.toString();
	  }
	  /**
	   * Same layout, with fpix placed directly before fname and no separator between them. An
	   * empty directory gives a name with no directory part.
	   */
	  public String createFileNameWithUID (
	       String output_directory,
	       String uid,
	       String fpix,
	       String fname, String ext) {
	    StringBuilder s = new StringBuilder();
	    s.append(output_directory);
	    // An empty directory counts as ending in a separator, so no leading '/' is added.
	    char ch = output_directory.isEmpty() ? '/' : output_directory.charAt(output_directory.length()-1);
	    if ( ch != '\\' && ch != '/' ) s.append("/");
	    if ( fpix != null ) s.append(fpix);
	    if ( fname != null ) s.append(fname).append("_");
	    s.append(uid);
	    if ( ext != null ) s.append(ext);
	    return s.toString();
	  }

	  /**
	   * Prints the value in uppercase hex with a "0x" prefix; for example, 255 gives "0xFF".
	   */
	  public static String toHex(int v) {
	  java.util.Formatter fmt = new java.util.Formatter();
	  return fmt.format("0x%X", v).toString();
	  }

}
