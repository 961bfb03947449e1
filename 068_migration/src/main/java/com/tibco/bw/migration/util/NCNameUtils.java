/*
 * Rewrites names and file paths into forms that avoid characters such as colons, spaces,
 * parentheses and ampersands. The path methods parse the input as an EMF file URI, rebuild the
 * leading "/" or device prefix, then walk the segments: segments starting with a dot pass through,
 * ".xsd" file names are kept whole, and every other segment is rewritten by a digit-prefixing
 * helper plus a library name mangler. All methods are static and share no state.
 */
package com.tibco.bw.migration.util;

import com.tibco.xml.xdata.XMLNameUtilities;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import org.eclipse.emf.common.util.URI;

public class NCNameUtils {

	public static boolean isValidNcName (String name) {
		// Only these four characters are checked, and a null name counts as valid; "a b" gives
		// false, "a_b" gives true.
		if (name != null && (name.indexOf(":") != -1 || name.indexOf(" ") != -1 || name.indexOf("(") != -1 || name.indexOf(")") != -1))
			return false;
		
		return true;
	}
	
	/**
	 * The name must be non-null. For example, "a (b):c" becomes "a--b--c" after the replacements,
	 * and normalizing collapses that to "a-b-c".
	 */
	public static String makeNCName (String name) {
	
		String ncName = name.replace(":", "-");
		ncName = ncName.replace(" ", "-");
		ncName = ncName.replace("(", "-");
		ncName = ncName.replace(")", "-");
		ncName = ncName.replace("&", "");
		ncName = normalizeNCName(ncName);
		
		return ncName;
	}
	
	private static String normalizeNCName (String ncName) {
		// Every trailing dash is removed before runs are collapsed, so "a--" comes out as "a".
		while (ncName.endsWith("-"))
			ncName = ncName.substring(0, ncName.length()-1);
		
		// The possessive run "[-]++" squeezes each run of dashes to one; leading dashes are left
		// in place.
		ncName = ncName.replaceAll("[-]++", "-");
		
		return ncName;
	}
	
	public static String makeNCNameCompliant (String nameOrPath) {
		
		return makeNCNameCompliant (nameOrPath, false);
	}
	
	public static String makeFilePathNCNameCompliant (String filePath) {
		
		return makeNCNameCompliant (filePath, true);
	}
	
	/**
	 * Shared worker for both public path methods. The flag only changes how the last segment is
	 * treated: with it, the extension after the last dot is split off and kept. Null input is
	 * returned as null.
	 */
	private static String makeNCNameCompliant (String filePath, boolean isFilePath) {
		
		if (filePath != null) {
			String ncName = "";
			
			URI uri = URI.createFileURI(filePath);
			
			// A relative path keeps a leading "/" only if the raw string had one. An absolute path
			// starts with its device plus "/" (for example "C:/"), or with "/" when there is no
			// device.
			if (uri.isRelative ()) {
				if (filePath.startsWith("/"))
					ncName = "/";
			} else {
				String device = uri.device ();
				if (device != null)
					ncName = device + "/";
				else
					ncName = "/";
			}
			
			String[] segments = uri.segments();
						
			for (int i = 0; i < segments.length; i++) {
				String segment = URI.decode(segments[i]);
				
				// Empty segments, as from "//" or a trailing slash, are skipped, so doubled
				// slashes collapse.
				if (segment.equals(""))
					continue;
				
				// Dot-leading segments such as ".." or ".settings" bypass mangling, so
				// ".settings/a.xsd" comes back unchanged.
				if (segment.startsWith(".")) {
					if (i == segments.length - 1)
						ncName += segment;
					else
						ncName += segment + "/";
				} else if (i == segments.length - 1) {
					if (isFilePath) { 
						int dotIndex = segment.lastIndexOf(".");
						// lastIndexOf splits "a.b.xml" into "a.b" and ".xml"; the base is mangled,
						// and its inner dot becomes "_" in specialProcess.
						if (dotIndex != -1) {
							String file = segment.substring(0, dotIndex);
							String ext = segment.substring(dotIndex);
							if (ext.equals(".xsd"))
								ncName += file + ext;
							else
								ncName += OutputBindingRunner.mangleActivityName(specialProcess(file)) + ext;
						} else
							ncName += OutputBindingRunner.mangleActivityName(specialProcess(segment));	
					} else if (!segment.equals(""))
						ncName += OutputBindingRunner.mangleActivityName(specialProcess(segment));
				} else {
					ncName += OutputBindingRunner.mangleActivityName(specialProcess(segment)) + "/";
				}
			}
			
			filePath = ncName;
		}
			
		return filePath;
	}
	
	
	/**
	 * Same walk as the private worker, but it uses the XML name validator and the schema helper,
	 * and empty segments are not skipped. Spaces are swapped for a placeholder before each segment
	 * is rewritten, and the placeholder is turned back into spaces at the end.
	 */
	public static String makeNCNameCompliantXSD(String filePath) {
		boolean isFilePath = true;
		if (filePath != null) {
			String ncName = "";
			
			URI uri = URI.createFileURI(filePath);
			
			if (uri.isRelative ()) {
				if (filePath.startsWith("/"))
					ncName = "/";
			} else {
				String device = uri.device ();
				if (device != null)
					ncName = device + "/";
				else
					ncName = "/";
			}
			
			String[] segments = uri.segments();
						
			for (int i = 0; i < segments.length; i++) {
				String segment = URI.decode(segments[i]);
				segment=segment.replaceAll(" ", "zzzzz");
				
				
				if (segment.startsWith(".")) {
					if (i == segments.length - 1)
						ncName += segment;
					else
						ncName += segment + "/";
				} else if (i == segments.length - 1) {
					if (isFilePath) { 
						int dotIndex = segment.lastIndexOf(".");
						if (dotIndex != -1) {
							String file = segment.substring(0, dotIndex);
							String ext = segment.substring(dotIndex);
							if (ext.equals(".xsd"))
								ncName += file + ext;
							else
								ncName += XMLNameUtilities.makeValidName(specialSchema(file)) + ext;
						} else
							ncName += XMLNameUtilities.makeValidName(specialSchema(segment));	
					} else if (!segment.equals("")) {
						if(segment.contains(" "))
							ncName += XMLNameUtilities.makeValidName(specialSchema(segment));
						ncName += XMLNameUtilities.makeValidName(specialSchema(segment));
					}
				} else {
					ncName += XMLNameUtilities.makeValidName(specialSchema(segment)) + "/";
				}
			}
			
			filePath = ncName;
			filePath=filePath.replaceAll("zzzzz", " ");
			
		}
			
		return filePath;
	}
	
	/**
	 * Needs a non-empty name, because charAt(0) is read. A leading digit gets a "T" prefix, so
	 * "1abc" becomes "T1abc" before mangling; dots then become "_" and ampersands are dropped.
	 */
	private static String specialProcess (String name) {
		
		String ncName = name;
		if (Character.isDigit(ncName.charAt(0)))
			ncName = "T" + ncName;
		
		return OutputBindingRunner.mangleActivityName(ncName).replace(".", "_").replace("&", "");
	}
	
	private static String specialSchema(String name){
		String ncName = name;
		if (Character.isDigit(ncName.charAt(0)))
			ncName = "T" + ncName;
		
		// The trim happens after the digit check, so " 1a" is not prefixed, because its first
		// character is a space.
		return XMLNameUtilities.makeValidName(ncName.trim()).replace(".", "_").replace("&", "");
	}
	
	public static String makeNCNameFromFileName(String fileName) {
		// Because the test is pos > 0, ".project" keeps its whole name. "a/b/c.txt" becomes
		// "a-b-c", and "a.b.c" loses only ".c".
		int pos = fileName.lastIndexOf(".");
		String justName = fileName;
		
		if (pos > 0)
			justName = fileName.substring(0, pos);
		
		justName = justName.replace("/", "-");
		
		return justName;
	}
	
}
