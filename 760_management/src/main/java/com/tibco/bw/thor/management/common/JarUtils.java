/*
 * Opens a zip or jar archive and returns a stream over one entry, or lists the entry names that
 * end in ".substvar". Each lookup tries the exact entry name first. If that fails, it falls back
 * to searchZip, which scans every entry for a name containing the requested text. Returned streams
 * come from closingStream, so the archive stays open until the caller closes the stream.
 */
package com.tibco.bw.thor.management.common;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class JarUtils {


	public static InputStream getBWModuleFile(File zipPath) throws IOException {

		String modulebwmName = "META-INF/module.bwm";

		ZipFile jar = new ZipFile(zipPath);
		ZipEntry entry = jar.getEntry(modulebwmName);

		if (entry == null) {
			// The fallback matches on a substring, so an entry such as "x/META-INF/module.bwm" is
			// found when the exact name is absent.
			entry = JarUtils.searchZip(jar, modulebwmName);
		}
		return closingStream(jar, entry);
	}
	
	

	public static InputStream getFileStreamForFile(final File jarPath,
			final String filename) throws IOException {

		ZipFile zipFile = new ZipFile(jarPath);
		ZipEntry entry = zipFile.getEntry(filename);

		if (entry == null) {
			entry = JarUtils.searchZip(zipFile, filename);
		}
		
		// The archive is closed here because no stream will take ownership of it before the
		// exception is thrown.
		if(entry == null){
			zipFile.close();
			throw new RuntimeException("Could not find file " + filename + " in Jar / Zip " + jarPath);
		}

		return closingStream(zipFile, entry);
	}

	/**
	 * Returns a stream for the entry that also closes the archive when it is closed.
	 */
	private static InputStream closingStream(final ZipFile zip, ZipEntry entry) throws IOException {
		// The caller owns the returned stream; closing it closes the entry stream first and then,
		// in the finally block, the archive, even if the first close fails.
		try {
			return new FilterInputStream(zip.getInputStream(entry)) {
				@Override
				public void close() throws IOException {
					try {
						super.close();
					} finally {
						zip.close();
					}
				}
			};
		} catch (IOException | RuntimeException ex) {
			zip.close();
			throw ex;
		}
	}

	private static ZipEntry searchZip(ZipFile zipFile, String filename) {
		ZipEntry entry = null;
		@SuppressWarnings("unchecked")
		Enumeration<ZipEntry> e = (Enumeration<ZipEntry>) zipFile.entries();

		// The scan does not stop at the first hit: the last matching entry in archive order wins,
		// and null is returned when none match.
		while (e.hasMoreElements()) {
			ZipEntry file = e.nextElement();
			if (file.getName().contains(filename)) {
				entry = file;
			}
		}
		return entry;
	}
	
	
	
	public static ArrayList<String> getAllProfilesFromZipfile(File zipPath) throws IOException {
		   
		  ArrayList<String> returnValue =  new ArrayList<String>();
		  
		  // Try-with-resources closes the archive after the scan; only the collected names are
		  // returned, so an archive with no ".substvar" entries yields an empty list.
		  try (ZipFile file = new ZipFile(zipPath)) {
			  @SuppressWarnings("unchecked")
		      Enumeration<ZipEntry> allEntries = (Enumeration<ZipEntry>) file.entries();
		      while (allEntries.hasMoreElements()) {
		        ZipEntry entry = allEntries.nextElement();
				if (entry.getName().endsWith(".substvar")) {
					returnValue.add(entry.getName());
				}
		      }

		    } 
		  return returnValue;

	}
}
