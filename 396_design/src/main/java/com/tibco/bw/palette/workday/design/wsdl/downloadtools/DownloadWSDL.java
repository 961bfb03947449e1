/*
 * Fetches a WSDL over HTTP with commons-httpclient in two passes: checkLoadCommonWSDLFile reads
 * the response to check its first chunk and build a target file name from the module and version
 * found in the text, then downLoadWSDLFile requests the URL again and streams the body to a file.
 * Neither throws; both report through the shared status and errorCode fields, which a caller reads
 * after each call. moduleName and version are instance state filled during the check, and init
 * clears them and the flags between runs.
 */
package com.tibco.bw.palette.workday.design.wsdl.downloadtools;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

/**
 *
 * Download WSDL tool main class
 *
 */
public class DownloadWSDL {
	
	private String moduleName;
	private String version;
	/**
	 * True after the last check or download finished, false after any failure path in either
	 * method.
	 */
	private boolean status = false; 
	/**
	 * Read chunk size; the header check only ever sees the first chunk read.
	 */
	private final int bufferSize = 4096; 
	private String folderPath;  
	/**
	 * Volatile so a value set on one thread is seen on another; no method in this class reads it.
	 */
	private volatile boolean interrupted;
	private boolean replaceCancel; 

	/**
	 * errorCode is not cleared here; it keeps its last value until a later check or download sets
	 * it.
	 */
	public void init(){
		moduleName = null;
		version = null;
		status = false;
		folderPath = null;
		interrupted = false;
		replaceCancel = false;
	}
	
	/**
	 * @return true if user cancel to replace the exists wsdl
	 */
	public boolean isReplaceCancel() {
		return replaceCancel;
	}

	/**
	 * @param replaceCancel true if user cancel to replace the exists wsdl
	 */
	public void setReplaceCancel(boolean replaceCancel) {
		this.replaceCancel = replaceCancel;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
	
	/**
	 * NONE on success; USERNAMEORPASSWORD for a 401 with credentials and AUTHENTICATION for a 401
	 * without (check only); VERSION and MODULENAME come from the response's first line; OTHER
	 * covers other status codes and I/O errors.
	 */
	public enum DownloadErrors {
		NONE,     
		VERSION,  
		USERNAMEORPASSWORD, 
		OTHER,  
		MODULENAME, 
		AUTHENTICATION
	};
	
	private DownloadErrors errorCode = DownloadErrors.NONE;

	public DownloadErrors getErrorCode() {
		return errorCode;
	}
	
	/**
	 * @param str
	 * @return Base64-encoded String
	 */
	public static String base64Encode(String str) {
		// getBytes uses the platform default charset, so non-ASCII credentials encode differently
		// on different hosts.
		return DatatypeConverter.printBase64Binary(str.getBytes());
	}
	@SuppressWarnings("deprecation")
	public DownloadCheckResult checkLoadCommonWSDLFile(String wsdlURL,String wsdlFilePath,boolean isAuth,String userName, String password) {

		// Sentinel module name; checkWsdlHeader replaces it with a supported module, and if it
		// stays "temp" the check fails with MODULENAME.
		moduleName = "temp";
		
		DownloadCheckResult result = new DownloadCheckResult();
	
		InputStream is = null;
		GetMethod getMethod = null;
		try {
			// With credentials a Basic header is sent and the connection timeout is 3 seconds;
			// without, it is 10 seconds.
			if(isAuth){
				HttpClient client = new HttpClient();
				//timeout in 3 seconds
				client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);
				getMethod = new GetMethod(wsdlURL);
				String auth = base64Encode(userName + ":" + password);
				getMethod.setRequestHeader("Authorization",	"Basic " + auth);
				client.executeMethod(getMethod);
				
				if (getMethod.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
					errorCode = DownloadErrors.USERNAMEORPASSWORD;
					status = false;
					result.setResult(false);
					return result;
				} else if (getMethod.getStatusCode() != HttpStatus.SC_OK) {
					errorCode = DownloadErrors.OTHER;
					status = false;
					result.setResult(false);
					return result;
				}
			}else{
				HttpClient client = new HttpClient();
				client.getHttpConnectionManager().getParams().setConnectionTimeout(10000);
				getMethod = new GetMethod(wsdlURL);
				client.executeMethod(getMethod);
				// Without credentials, a 401 means the URL itself requires authentication.
				if (getMethod.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
					errorCode = DownloadErrors.AUTHENTICATION;
					status = false;
					result.setResult(false);
					return result;
				} else if (getMethod.getStatusCode() != HttpStatus.SC_OK) {
					errorCode = DownloadErrors.OTHER;
					status = false;
					result.setResult(false);
					return result;
				}
			}
			
			

			is = getMethod.getResponseBodyAsStream();
			byte[] bytes = new byte[bufferSize];
			int c = -1;
			int count = 0;
			String tail = "";
			// The whole body is read even after a version is found; every chunk holding the marker
			// sets version and filePath again.
			while ((c = is.read(bytes)) != -1) {
				count += 1;
				if (count == 1) {
					if(!checkWsdlHeader(bytes)){
						status = false;
						result.setResult(false);
						return result;
					}
				}
				// The previous chunk's last characters lead, so a marker split between two chunks is
				// read whole from the second.
				String curString = tail + new String(bytes, 0, c);
				// Keeps the last 15 characters, the length of "wd:fixed=" plus one quote plus the
				// 5-character version, so a marker starting near a chunk end is found whole in the
				// next pass.
				tail = curString.substring(Math.max(0, curString.length() - 15));
				// Version is the 5 characters after the marker and one more character: for
				// wd:fixed="v26.0" the substring from index+10 to index+15 is v26.0, giving
				// folder/Human_Resources_v26.0.wsdl.
				int interval = 5;
				if (curString.contains("wd:fixed=")
						&& curString.indexOf("wd:fixed=") + 9 + 1 + interval <= curString.length()) {
					version = curString.substring(
							curString.indexOf("wd:fixed=") + 9 + 1,
							curString.indexOf("wd:fixed=") + 9 + 1 + interval);
					String fileName = wsdlFilePath + File.separator + moduleName
							+ "_" + version
							+ DownloadWSDLToolProperties.EXT_WSDL;
					result.setFilePath(fileName);
					//check if the file already exists
					if(isFileExsist(fileName)){
						result.setRepeated(true);
					}
					
				}
			}
		} catch (IOException e) {
			errorCode = DownloadErrors.OTHER;
			e.printStackTrace();
			status = false;
			result.setResult(false);
			return result;
		}finally{
			try {
				if (is != null) {
					is.close();
				}
				if(getMethod!= null){
					getMethod.releaseConnection();
				}
				
			} catch (IOException e) {
				errorCode = DownloadErrors.OTHER;
				e.printStackTrace();
				status = false;
			}
		}
	
		// Reached only when no early return happened; filePath stays null if the marker never
		// appeared.
		errorCode = DownloadErrors.NONE;
		status = true;
		result.setResult(true);
		return result;
		
	}

	/**
	 * Checks the first line of the response for a Workday WSDL header and
	 * picks up the supported module name from it.
	 * @param bytes first chunk of the response
	 * @return true if the header is a WSDL of a supported module
	 */
	private boolean checkWsdlHeader(byte[] bytes) {
		String header = null;
		String temp = null;
		// The first chunk is decoded with the default charset and only its first line is examined.
		InputStream swapStream = new ByteArrayInputStream(bytes);
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				swapStream));
		try {
			
			temp = reader.readLine();
			header = temp;
			// The body always returns, so this runs at most once; moduleName ends as the last
			// SUPPORT_MODULES entry, in list order, contained in that line.
			while(header.contains("<wsdl:definitions") || header.contains("targetNamespace=\"urn:com.workday")){
				String[] splitStr = DownloadWSDLToolProperties.SUPPORT_MODULES.split("\\|"); 
				for(int i=0 ;i<splitStr.length;i++){
					if(header.contains(splitStr[i])){
						moduleName = splitStr[i];
					}
				}
				
				if(moduleName != "temp" && !"temp".equals(moduleName)){
					return true;
				}else{
					errorCode = DownloadErrors.MODULENAME;
					return false;
				}
				
			}
			// Anything other than a WSDL line is treated as an error page and mapped by its text.
			if (header.contains("Invalid request service version")) {
				errorCode = DownloadErrors.VERSION;
				return false;
			} else if (header.contains("Verify that the service name in URL is spelled correctly")) {
				errorCode = DownloadErrors.MODULENAME;
				return false;
			} else {
				errorCode = DownloadErrors.OTHER;
				return false;
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			errorCode = DownloadErrors.OTHER;
			return false;
		}finally{
			try {
				swapStream.close();
				reader.close();
			} catch (IOException e) {
				errorCode = DownloadErrors.OTHER;
				e.printStackTrace();
				status = false;
			}
		}
		
		
	}

	/**
	 * Deletes wsdlFilePath/name.wsdl if present; a failed delete is not reported.
	 */
	public void deleteTempFile(String name,String wsdlFilePath) {
		// Builds the same folder/name.wsdl path as the two-argument isFileExsist.
		String tmpFileName = wsdlFilePath + File.separator + name + DownloadWSDLToolProperties.EXT_WSDL;
		File tmpFile = new File(tmpFileName);
		if (tmpFile.exists()) {
			tmpFile.delete();
		}
	}

	/**
	 * Takes a full path, whereas the overload below builds wsdlFilePath/name.wsdl.
	 */
	public boolean isFileExsist(String name) {
		
		File wsdlFile = new File(name);
		
		if(wsdlFile.exists()){
			return true;
		} else {
			return false;
		}
	}
	public boolean isFileExsist(String name,String wsdlFilePath) {
		String tmpFileName = wsdlFilePath + File.separator + name + DownloadWSDLToolProperties.EXT_WSDL;
		File tmpFile = new File(tmpFileName);
		if(tmpFile.exists()){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @return true if the user has already cancelled download
	 */
	public boolean isInterrupted() {
		return interrupted;
	}
	/**
	 * @param interrupted true if the user has already cancelled download
	 */
	public void setInterrupted(boolean interrupted) {
		this.interrupted = interrupted;
	}
	/**
	 * fileDir is the full target file path; any existing file there is overwritten. Unlike the
	 * check, both branches use a 3-second timeout and a 401 without credentials yields OTHER.
	 * interrupted is not consulted.
	 */
	@SuppressWarnings("deprecation")
	public void downLoadWSDLFile(String URL, String fileDir, boolean isAuth,
			String userName, String password) {

		InputStream is = null;
		OutputStream os = null;
		GetMethod getMethod = null;
		File file = new File(fileDir); 
		try {
			if (isAuth == true) {
				
				HttpClient client = new HttpClient();
				//timeout in 3 seconds
				client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);
				getMethod = new GetMethod(URL);
				String auth = base64Encode(userName + ":" + password);
				getMethod.setRequestHeader("Authorization", "Basic " + auth);
				client.executeMethod(getMethod);
				if (getMethod.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
					errorCode = DownloadErrors.USERNAMEORPASSWORD;
					status = false;
					return ;
				} else if (getMethod.getStatusCode() != HttpStatus.SC_OK) {
					errorCode = DownloadErrors.OTHER;
					status = false;
					return ;
				}
				
			}else{
				HttpClient client = new HttpClient();
				//timeout in 3 seconds
				client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);
				getMethod = new GetMethod(URL);
				client.executeMethod(getMethod);
				if (getMethod.getStatusCode() != HttpStatus.SC_OK) {
					errorCode = DownloadErrors.OTHER;
					status = false;
					return ;
				}
			}
			
			is = getMethod.getResponseBodyAsStream();

			// The output file is opened only after a 200 response, so a rejected request leaves
			// any existing file untouched.
			os = new FileOutputStream(file);

			byte[] bytes = new byte[bufferSize];
			int len2 = -1;
			while ((len2 = is.read(bytes)) != -1) {
				os.write(bytes, 0, len2);
			}
			// Success is recorded only after the body has been fully copied; the finally block
			// below still runs and may set OTHER if closing fails.
			errorCode = DownloadErrors.NONE;
			status = true;
		} catch (IOException e) {
			errorCode = DownloadErrors.OTHER;
			e.printStackTrace();
			status = false;
		}finally{
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
				if (getMethod != null) {
					getMethod.releaseConnection();
				}
				
			} catch (IOException e) {
				errorCode = DownloadErrors.OTHER;
				e.printStackTrace();
				status =false;
			}
		}
		
	}
}
