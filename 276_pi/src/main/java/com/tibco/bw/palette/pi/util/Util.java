package com.tibco.bw.palette.pi.util;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * This class contains methods for the PI Server connection and to free the structure by reference.
 * </p>
 */
public class Util {
	
	
	/**
	 * This method returns the Pi server parameter by reference
	 */
	public static Structure.ByReference getServerParams(PIServerConnectionResource sharedResource) {
		PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
		serverParams.serverID.setValue(sharedResource.getPiDataServerName());
		serverParams.userName.setValue(sharedResource.getPiDataUserName());
		serverParams.passWord.setValue(sharedResource.getPiDataPassword());
		serverParams.testPoint.setValue(sharedResource.getTestPiPoint());
		return serverParams;
	}
	
	public static void free (Structure struct) {
		if(null != struct) {
			// Frees the native memory behind the structure, so the struct must not be used
			// afterwards. A null struct is ignored.
			Native.free(Pointer.nativeValue(struct.getPointer()));
		}
	}
	
	
	/**
	 * This method is used to check whether the passed in String is null or empty.
	 */
	public static boolean isNotEmpty(String str) {
		boolean result = false;
		// Whitespace-only strings count as not empty.
		if (null != str && !"".equals(str) && str.length() > 0) {
			result = true;
		}
		return result;
	}
	

	/**
	 * This method is used to convert timestamp String to long
	 */
	public static long strTime2Long(String timestamp){
	    // Parses in the JVM default time zone, so "2015-07-29 00:00:00" gives a different epoch
	    // millisecond value on hosts in different zones.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date dt = null;
		try {
			dt = sdf.parse(timestamp);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Unparseable timestamp: " + timestamp, e);
		}
	    return dt.getTime();
	  }

	
	/**
	 * This method is used to convert the timestamp in format of 2015/7/29 00:00:00 to 2015-07-29T00:00:00.000+08:00
	 */
	public static String format(String time){
     SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
     
     Date date = null;
	try {
		// Lenient parsing accepts a single-digit month and day, as in 2015/7/29.
		date = sdf1.parse(time);
	} catch (ParseException e) {
		throw new IllegalArgumentException("Unparseable time: " + time, e);
	}
     // The +08:00 suffix is literal text: the time is formatted in the default zone and labelled
     // +08:00 whatever that zone is.
     SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+08:00'");
     return sdf2.format(date);
	}
	
	/**
	 * This method is used to extract the directory name from the file path
	 */
	public static String fetchDirectoryPath(String absolutePath){
		if(null == absolutePath || absolutePath.trim().length() == 0) {
			return "";
		}
		
		// Splits on the last backslash or slash, so C:\data\a.txt gives C:\data. A bare name gives "".
		int sep = Math.max(absolutePath.lastIndexOf("\\"), absolutePath.lastIndexOf("/"));
		if (sep < 0) {
			return "";
		}
		String dirPath = absolutePath.substring(0, sep);
		return dirPath;
	}
	
	/**
	 * This method returns the passed in string if it ends with "]", else an empty string
	 */
	public static String fetchDirectoryPathOfBracket (String absolutePath){
		if(null == absolutePath || absolutePath.trim().length() == 0) {
			return "";
		}
		
		// True only when "]" is the last character: "[a]" is returned and "[a]b" gives "".
		if(absolutePath.lastIndexOf("]") + 1 == absolutePath.length()){
			return absolutePath;
		}
		return "";
	}
	
	/**
	 * This method is used to validate the directory path
	 */
	public static boolean checkDirExist(String dirPath){
		// Checks the parent, not the path itself: for C:\logs\out the result is whether C:\logs
		// exists. A single-name path has no parent and gives false.
		Path folder = Paths.get(dirPath);
		Path parent = folder.getParent();
		if(null == parent) {
			return false;
		}
		return Files.exists(parent);
	}
	
	/**
	 * This method  is used to check whether the file already exists or not
	 */
	public static boolean checkFileExist (String absolutePath){
		Path folder = Paths.get(absolutePath);
		folder.getFileName();
		// Files.exists is also true when the path is a directory.
		return Files.exists(folder);
	}
	
	/**
	 * This method is used to fetch the file name from the path
	 */
	public static String fetchFileName (String absolutePath){
		// An AF path's backslashes split its names on every platform, as in fetchDirectoryPath.
		Path folder = Paths.get(absolutePath.replace('\\', '/'));
		Path file = folder.getFileName();
		return file.toString();
	}
	
	/**
	 * This method is used to extract the file extension from the path
	 */
	public static String getFileExtension (String absolutePath){
		// A dot at index 0 means no extension, so ".profile" gives "". For "a.tar.gz" the result
		// is "gz".
		if(absolutePath.lastIndexOf(".") == -1 || absolutePath.lastIndexOf(".") == 0) {
			return "";
		}
		return absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
	}
}
