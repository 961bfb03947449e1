package com.tibco.bw.palette.hl7.model.functions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;
import java.util.ResourceBundle;

public class HL7FunctionsUtils {
	public final static int FILENAMELENGTH = 10 ;
	
	/**
	 * Default extension of the file if the specified file does not have any extension
	 */
	public final static String		DEFAULT_EXT		= "txt";

	private static final String		DOT						= ".";
	private static final String		UNDERSCORE		= "_";
	private static final String		ERROR_PREFIX_ROLE	= "errorRole.BW_Plugin.";
	
	public static String HL7_MESSAGE_PROPERTIES_PATH = "com.tibco.plugin.hl7.bwactivities.MessageCode";
	
	public static Properties per = new Properties();
	
	static {
		loadMessageProperties();
	}
	
	public static void convertFromDisplayableToHL7(StringBuffer stringBuffer) {
		// make sure that every newline (as displayed) is replaced with segment separator character (\r)
		int length = stringBuffer.length();
		char currentChar = 0;
		for(int i=0; i < length; i++) {
			currentChar = stringBuffer.charAt(i);
			if(currentChar=='\n') {
				if(i!=0 && stringBuffer.charAt(i-1)!='\r') {
					stringBuffer.setCharAt(i,'\r');
				} else {
					stringBuffer.deleteCharAt(i--);
					--length;
				}
			}
		}
		
		// make sure there is only one segment separator character (\r) at the end
		int end = stringBuffer.length();
		while(end > 0 && stringBuffer.charAt(end-1)=='\r') {
			stringBuffer.deleteCharAt(end-1);
			--end;
		}
		stringBuffer.append('\r');
	}
	
	public static void convertFromHL7ToDisplayable(StringBuffer stringBuffer) {
		String lineSeparator = System.getProperty("line.separator");
		for(int i=0; i<stringBuffer.length();i++){
			if(stringBuffer.charAt(i)=='\r') {
				stringBuffer.replace(i,i+1,lineSeparator);
			}
		}
	}
	
	public static String readMsgFromFile(String fileName) throws IOException {
		File file = new File(fileName);
		return readMsgFromFile(file);
	}
	
	public static void writeMsgToFile(String fileLocation, String message) throws IOException {
		FileWriter fw = new FileWriter(fileLocation);
		try {
			fw.write(message);
		} finally {
			fw.close();
		}
	}
	
	public static void writeMsgToTempFile(String message) throws IOException {
		File file = File.createTempFile("hl7message",".txt");
		System.out.println("Writing message to temporary file: " + file);
		FileWriter fw = new FileWriter(file);
		try {
			fw.write(message);
		} finally {
			fw.close();
		}
	}
	
	public static String readMsgFromFile(File file) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
		StringBuffer stringBuffer = new StringBuffer();
		int charactersRead = 0;
		final int READ_BUFFER_SIZE = 1024;
		char[] readBuffer = new char[READ_BUFFER_SIZE];
		try {
			while((charactersRead = bufferedReader.read(readBuffer)) != -1) {
				stringBuffer.append(readBuffer,0,charactersRead);
			}
		} finally {
			bufferedReader.close();
		}
		return stringBuffer.toString();
	}
	
	public static char getFieldSeparator(String message) {
		return message.charAt(3);
	}
	public static char getSubFieldSeparator(String message) {
		return message.charAt(4);
	}
	
	public static String wrapMsgForLLP(String hl7Msg) {
		StringBuffer stringBuffer = new StringBuffer(hl7Msg.length() + 3);
		// Ensure hl7 message starts with the start block character
		stringBuffer.append('\u000b');
		stringBuffer.append(hl7Msg);
		// Ensure hl7 message ends with the end block character and a carriage return
		stringBuffer.append('\u001c');
		stringBuffer.append('\r');
		
		return stringBuffer.toString();
	}
	
	public static String unwrapMsgFromLLP(String hl7Msg) {
		if(hl7Msg==null || hl7Msg.length()==0) return hl7Msg;

		StringBuffer stringBuffer = new StringBuffer(hl7Msg);
		
		if (stringBuffer.charAt(0) == '\u000b') {
			stringBuffer.deleteCharAt(0);
		}
		int endIndex = stringBuffer.length() - 1;
		if (endIndex < 0)
			return "";
		if (stringBuffer.charAt(endIndex) == '\r') { // Checking if the last character is \r and deleting if so.
			stringBuffer.deleteCharAt(endIndex);
		}
		endIndex = stringBuffer.length() - 1;
		if (stringBuffer.charAt(endIndex) == '\u001c') {
			stringBuffer.deleteCharAt(endIndex);
		}
		
		return stringBuffer.toString();
	}
	
	public static void printStackTrace(String msg) {
		try {
			throw new Exception(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String extractFieldFromMsg(String hl7Msg, String segmentName, int fieldIndex) {
		char fieldSeparator = getFieldSeparator(hl7Msg);
		char segmentSeparator = '\r';  // carriage return
		String segmentPrefix = "" + segmentName + fieldSeparator;
		int index = 0;
		
		if(!segmentName.equals("MSH")) {
			segmentPrefix = segmentSeparator + segmentPrefix;
			index = 1;
		} else {
			if(fieldIndex == 1) {
				// MSH 1 is field separator
				return "" + fieldSeparator;
			}
		}
		String fieldValue = null;

		int indexSegment = hl7Msg.indexOf(segmentPrefix);
		if(indexSegment == -1) {
			return null;
		}
		String segmentStr = null;
		int segmentSeparatorIndex = -1;
		String remainingStr = null;
		int indexField = 2 - index;
		int indexFieldSeparator = -1;
		indexSegment += index; // skip the leading segment separator, if any
		 
		segmentSeparatorIndex = hl7Msg.indexOf(segmentSeparator,indexSegment);
		
		segmentStr = (segmentSeparatorIndex==-1)?hl7Msg.substring(indexSegment):hl7Msg.substring(indexSegment,segmentSeparatorIndex);
		
		remainingStr = segmentStr.substring(segmentStr.indexOf(fieldSeparator)+1);
		
		// Ensure the last field is treated correctly
		remainingStr = remainingStr + fieldSeparator;
		
		while(indexField <= fieldIndex) {
			indexFieldSeparator = remainingStr.indexOf(fieldSeparator);
			if(indexFieldSeparator == -1) {
				break;
			}
			
			String curField = remainingStr.substring(0,indexFieldSeparator);
			remainingStr = remainingStr.substring(indexFieldSeparator+1);
			if(indexField == fieldIndex) {
				fieldValue = curField;
				break;
			}
			indexField++;
		}

		return fieldValue;
	}
	
	public static String getDisplayResourcePath(String repoResPath) {
		String displayResPath = repoResPath;
		
		if (repoResPath.startsWith("/tibco/public/designer/")) {
			displayResPath = repoResPath.substring("/tibco/public/designer".length());
			int slashUndersorePos = displayResPath.lastIndexOf("/_");
			if (slashUndersorePos < 0) {
				if (displayResPath.startsWith("_")) {
					displayResPath = displayResPath.substring(1);
				}
			}
			else {
				displayResPath = displayResPath
						.substring(0, slashUndersorePos + 1)
						+ displayResPath.substring(slashUndersorePos + 2);
			}
		}
		
		return displayResPath;
	}

	public static String getRepoResourcePath(String displayResPath) {
		String repoResPath = null;
		String prefix = "/tibco/public/designer";
		int slashPos = displayResPath.lastIndexOf("/");
		if (slashPos < 0) {
			repoResPath = prefix + "/_" + displayResPath;
		}
		else {
			String folderName = displayResPath.substring(0, slashPos);
			String fileName = displayResPath.substring(slashPos + 1);
			
			repoResPath = prefix + folderName + "/_" + fileName;
		}
		
		return repoResPath;
	}
	
	public static String generateExceptionKey(int exceptionCode, String validateMethod) {
		return validateMethod + exceptionCode;
	}
	public static String getErrorMessage(int exceptionCode, String validateMethod) {
		String key = ERROR_PREFIX_ROLE + HL7FunctionsUtils.generateExceptionKey(exceptionCode, validateMethod);
		String msg = per.getProperty(key);
		return msg;
	}
	
	
	public static boolean isTrimEmpty(String str){
        if(str == null || str.trim().equals("")){
            return true;
        }
        else{
            return false;
        }
    }
	
	public static boolean isNotEmpty(String str) {
		 if(str != null && str.trim().length( ) > 0 ){
	            return true;
	        }
	        else{
	            return false;
	        }
	}
	
	public static boolean isValidFile(String fileLocation) {
		if(null != fileLocation && !"".equals(fileLocation.trim())){
			File file = new File(fileLocation);
			if(file.isFile()){
				return true;
			}
		}
		return false;
	}
    
	public static String getRandomString(int length){
        Random randGen = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            switch (randGen.nextInt(3)) {
            case 0: sb.append((char)Math.round((Math.random()*25)+65)); break;//A~Z
            case 1: sb.append((char)Math.round((Math.random()*25)+97)); break;
            case 2: sb.append(new Random().nextInt(10));
            }
        }
        return sb.toString(); 
    }

	public static boolean isEmpty(String str) {
		 if(str == null || str.trim().length( ) == 0 ){
	            return true;
	        }
	        else{
	            return false;
	        }
	}
	
    /**
     * Gets the base name, minus the full path and extension, from a full filename.
     * 
     * @param filePath  the filename to query, null returns null
     * @return the name of the file without the path and extension
     */
    public static String getBaseFileName(String filePath) {
    	String simpleFileName = getFileName(filePath);
    	if(simpleFileName==null)
    		return null;

    	int index = -1;
        if (simpleFileName != null) {
             int extensionPos = simpleFileName.lastIndexOf(DOT); 
             int lastSeparator = indexOfLastSeparator(simpleFileName); 
             index= lastSeparator > extensionPos ? -1 : extensionPos;
        }
        
        if(index==-1)
        	return simpleFileName;
        else
        	return simpleFileName.substring(0, index);
    }
    
    public static String genUniqueFileName( String filePath,  String suffix, String targetFileExt, String defaultName) {

    	StringBuilder uniqueName = new StringBuilder();
    	if(filePath ==null)
    		filePath=defaultName;//If there is no file name for the given source file, we generate a random name for the temporary file.

    	String subName = getBaseFileName(filePath);
    	uniqueName.append(subName).append(UNDERSCORE).append(suffix);
    	uniqueName.append(DOT).append(targetFileExt);
    	return uniqueName.toString();

    }
    
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return null;
        }
        int index = indexOfLastSeparator(filePath);
        return filePath.substring(index + 1);
    }
    public static int indexOfLastSeparator(String filePath) {
        if (filePath == null) {
            return -1;
        }
        int lastUnixPos = filePath.lastIndexOf('/'); 
        int lastWindowsPos = filePath.lastIndexOf('\\'); 
        return Math.max(lastUnixPos, lastWindowsPos);
    }

    /**
     * Gets the extension from a file path
     * @param filePath  the file path, or null
     * @return the extension suffix, or the default extension if there is none
     */
    public static String getFileExtension(String filePath) {
    	if(filePath==null)
    		return DEFAULT_EXT;

    	int index = -1;
        if (filePath != null) { 
        	int extPos = filePath.lastIndexOf(DOT);
            int lastSeparator = indexOfLastSeparator(filePath); 
            index = lastSeparator > extPos ? -1 : extPos;
        }
        
        if(index==-1)
        	return DEFAULT_EXT;
        else
        	return filePath.substring(index+1);
    }
    
    public static String genUniqueFileName(String filePath,  String suffix, String targetFileExt ) {
    	return genUniqueFileName(filePath, suffix, targetFileExt, getRandomString(FILENAMELENGTH));
    }

    public static String createGuideLineName(String path) {
    	
    	String guideLineName = "";
    	guideLineName = path;
    	return guideLineName;
   
	}
  
    public static String mergePropertiesLabel(String label) {
    		return  "hl7.activities.validate." + label;	
    }
    
    
    public static int separateNumFromSTR(String str) throws NumberFormatException {
    	
        StringBuffer strBuffer = new StringBuffer();
        for(int i=0; i<str.length(); i++){
            Character temp = str.charAt(i);
            if (temp.toString().matches("[0-9]{1,}")){
                strBuffer.append(temp);
            }
        }
        if(HL7FunctionsUtils.isEmpty(strBuffer.toString())){
            throw new NumberFormatException();
        }
        return Integer.parseInt(strBuffer.toString());
    }
    
    public static boolean isEmptyFile(String fileLocation) {
    	boolean flag = false;
		if(isValidFile(fileLocation)){
			File file = new File(fileLocation);
			if((int) file.length()==0){
				flag = true;
			}
		}
		return flag;
    	
    }
    
    public static String readfile(String path) throws IOException{
    	 return readMsgFromFile(path);
    }
    
    private static void loadMessageProperties() {	
		ResourceBundle bundle = ResourceBundle.getBundle(HL7_MESSAGE_PROPERTIES_PATH);
		for (Enumeration<String> e = bundle.getKeys(); e.hasMoreElements();) {
			String k = e.nextElement();
			String value = bundle.getString(k);
			per.setProperty(k, value);
		}
	}

}
