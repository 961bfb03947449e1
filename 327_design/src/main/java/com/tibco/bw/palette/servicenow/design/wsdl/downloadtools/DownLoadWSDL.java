/*
 * Fetches a WSDL document over HTTP with Apache Commons HttpClient, optionally sending Basic
 * authorization, in two steps. checkLoadCommonWSDLFile requests the URL, checks that the start of
 * the body is a WSDL definition and works out the save path. downLoadWSDLFile then streams the
 * body to a chosen file. Both steps report through the shared errorCode and status fields, which
 * callers read after each call. validateWsdlContent also sets moduleName, which the check step
 * uses as the file name. init resets all state between runs.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;

public class DownLoadWSDL {

	private String moduleName;
	/**
	 * True only after a check or download finishes without error; every failure path sets it
	 * false.
	 */
	private boolean status = false;
	private static final int BUFFER_SIZE = 4096;	
	private String downloadDir;

	/**
	 * Volatile, so a value written by one thread is seen by another; here it is only stored and
	 * returned.
	 */
	private volatile boolean interrupted;

	private boolean replaceCancel;
		
	public void init(){
		moduleName = null;
		status = false;
		downloadDir = null;
		interrupted = false;
		replaceCancel = false;
	}
	
	public boolean isReplaceCancel() {
		return replaceCancel;
	}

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
	 * NONE after success; USERNAMEORPASSWORD for a 401 reply when credentials were sent;
	 * AUTHENTICATION for a 401 reply when the check step sent none; MODULENAME when the body
	 * reports a table it cannot describe or the module name is "temp"; OTHER for other statuses,
	 * I/O errors and non-WSDL content.
	 */
	public static enum DownloadErrors {
		NONE,
		USERNAMEORPASSWORD,
		OTHER,
		MODULENAME,
		AUTHENTICATION;		
	}
	
	private DownloadErrors errorCode = DownloadErrors.NONE;
	
	public DownloadErrors getErrorCode() {
		return errorCode;
	}

	/**
	 * Encodes the string in Base64 for the Basic authorization header.
	 */
	public static String base64Encode(String data) {
		// getBytes uses the platform default charset, so non-ASCII credentials are encoded in that
		// charset.
		return DatatypeConverter.printBase64Binary(data.getBytes());
	}
	
	public CheckDownloadResult checkLoadCommonWSDLFile(String wsdlURL, String savePath, boolean needAuthentication, String username, String password) {
	
		int bytesRead = -1;
		InputStream inputStream = null; 
		GetMethod getMethod = null;
		CheckDownloadResult contentValidateResult = new CheckDownloadResult();
		// Placeholder file name kept when the URL yields no module name, giving
		// savePath/temp.wsdl.
		this.moduleName = "temp";
		
		// send HTTP GET request
		try {
			if(needAuthentication) {
				HttpClient  client = new HttpClient();
				// The authenticated request gets a 3-second connection timeout, the anonymous one
				// 10 seconds.
				client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);
				getMethod = new GetMethod(wsdlURL);      
				// add request header. Set authentication info.	
				String encodeUserinfo = base64Encode(username+":"+password);			
					
				getMethod.setRequestHeader("Authorization", "Basic " + encodeUserinfo);					
				client.executeMethod(getMethod);     
				// A 401 reply to a request that carried credentials means the server refused them.
				if (getMethod.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
					// check user name and password
					this.errorCode = DownloadErrors.USERNAMEORPASSWORD;
					this.status = false;
					contentValidateResult.setResult(false);
					return contentValidateResult;
				} else if(getMethod.getStatusCode() != HttpStatus.SC_OK) {
					errorCode = DownloadErrors.OTHER;
					this.status = false;
					contentValidateResult.setResult(false);
					return contentValidateResult;
				}	
			} else {
				
				HttpClient  client = new HttpClient();
				client.getHttpConnectionManager().getParams().setConnectionTimeout(10000);
				getMethod = new GetMethod(wsdlURL);
				client.executeMethod(getMethod);
				if (getMethod.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
					// authentication required
					this.errorCode = DownloadErrors.AUTHENTICATION;
					this.status = false;
					contentValidateResult.setResult(false);
					return contentValidateResult;
				} else if(getMethod.getStatusCode() != HttpStatus.SC_OK) {
					errorCode = DownloadErrors.OTHER;
					this.status = false;
					contentValidateResult.setResult(false);
					return contentValidateResult;
				}
			}
			
			inputStream = getMethod.getResponseBodyAsStream();
			byte[] buffer = new byte[BUFFER_SIZE];
			int initReaded = 0;
			// read returns -1 at end of stream, which bytesRead holds throughout; each pass reads
			// up to 4096 bytes, and the whole body is consumed even though nothing is written.
			while (bytesRead != inputStream.read(buffer)){
				initReaded++;
				if(initReaded == 1) {
					// Validate downloaded content
					if(!validateWsdlContent(buffer, wsdlURL)){
						this.status = false;
						contentValidateResult.setResult(false);
						return contentValidateResult;
					}
				}
				
				StringBuilder sb = new StringBuilder(128);
				// Example: savePath "/ws/Service Descriptors" and module "incident" give
				// "/ws/Service Descriptors/incident.wsdl".
				sb.append(savePath).append(File.separator).append(moduleName)
				.append(DownLoadWSDLToolProperties.EXT_WSDL);
				String filePath = sb.toString();
			
	
				contentValidateResult.setFilePath(filePath);
				// The repeated flag tells the caller the download would overwrite an existing
				// file.
				if(isFileExsist(filePath)){
					contentValidateResult.setRepeated(true);
				}
			}
		} catch (IOException e) {
			this.errorCode = DownloadErrors.OTHER;
			e.printStackTrace();
			this.status = false;
			contentValidateResult.setResult(false);
			return contentValidateResult;
		} finally {
			// Runs on every exit, including the early returns, so the stream is closed and the
			// connection returned to HttpClient.
			try {
				if (inputStream != null) {					
					inputStream.close();
				}
				
				if (getMethod != null) {
					getMethod.releaseConnection();
				}
			} catch (IOException e) {
				this.errorCode = DownloadErrors.OTHER;
				e.printStackTrace();
				this.status = false;
			}
		}
		this.errorCode = DownloadErrors.NONE;
		this.status = true;
		contentValidateResult.setResult(true);
		return contentValidateResult;
		
	}
	
	private boolean validateWsdlContent(byte[] wsdlByte, String wsdlURL) {
	  /*
		Validates the start of the downloaded content:
		1) if it is a WSDL definition, return true and go on downloading.
		2) else return false and stop, nothing is downloaded.
		*/
		String permitModuleName = null;
		// The first buffer is read as text in the platform default charset.
		ByteArrayInputStream bin = new ByteArrayInputStream(wsdlByte);
		BufferedReader bufReader = new BufferedReader(new InputStreamReader(bin));
		String line = null;
		StringBuilder wsdlStrBuffer = new StringBuilder(128);
		
		try {
			// read the first three lines of wsdl content to judge whether wsdl content is valid or not
		for (int index = 0; index <= 2; index++) {
			   line = bufReader.readLine();
	       	   wsdlStrBuffer.append(line);   	   
			}
		String wsdlStrLine = wsdlStrBuffer.toString();
		if(!wsdlStrLine.contains("<wsdl:definitions")){
			// This server text marks a table it cannot describe, so it is reported as a
			// module-name problem rather than a general failure.
			if(wsdlStrLine.contains("Cannot generate WSDL for table")){
				this.errorCode = DownloadErrors.MODULENAME;
			}else{
				this.errorCode = DownloadErrors.OTHER;
			}
						
			return false;
			}
		} catch (IOException e2) {
			e2.printStackTrace();
			this.errorCode = DownloadErrors.OTHER;
			return false;
		} finally{
		
			try {
				bin.close();
				bufReader.close();
			} catch (IOException e1) {
				this.errorCode = DownloadErrors.OTHER;
				e1.printStackTrace();
				this.status = false;
			}

		}
		
		/*
		 * The module name is taken from the URL path, e.g. /problem.do gives problem.
		 * A module name of "temp" is rejected.
		 */
		
			try {
				// Example: path "/incident.do" has its first '.' at index 9, and substring(1, 9)
				// gives "incident"; a path with no dot leaves the module name unset.
				URI uriPath = new URI(wsdlURL);
				String path = "";
				int moduleEndIndex = 0;
				
				path = uriPath.getPath();
				
				moduleEndIndex = path.indexOf('.');
								
				if (path != null && moduleEndIndex >= 1) {
					permitModuleName = path.substring(1, moduleEndIndex);
				}
			} catch (URISyntaxException e) {			
				e.printStackTrace();
				// An unparsable URL still passes, and moduleName keeps its previous value.
				return true;
			}		
        
            // With no module name in the path the content is accepted and the file name stays
            // "temp".
            if (permitModuleName == null || permitModuleName.isEmpty()) {
            	return true;
            }
            moduleName = permitModuleName;
            // "temp" is also the fallback file name set by checkLoadCommonWSDLFile.
            if(moduleName == "temp" || "temp".equals(moduleName)) {
            	this.errorCode = DownloadErrors.MODULENAME;
            	return false;
            }     	       
		return true;
	}
	
	public void deleteTempFile(String moduleName, String wsdlURL) {
		
		StringBuilder sb = new StringBuilder(128);
		// Builds downloadDir/moduleName.wsdl, the same form of path as isFileExsist(String,
		// String).
		sb.append(downloadDir).append(File.separator).append(moduleName)
		.append(DownLoadWSDLToolProperties.EXT_WSDL);
		String filePath = sb.toString();
		
		File file = new File(filePath);		
		// Delete filepath if exists.
		if (file.exists()) {
			file.delete();
		}		
	}
	
	public boolean isFileExsist(String filePath) {		
		File file = new File(filePath);
		
		// True for any existing file or directory at the path.
		if (file.exists()) 
			return true;		
		return false;
		
	}
	
	
	public boolean isFileExsist(String moduleName, String wsdlURL) {
		
		StringBuilder sb = new StringBuilder(128);		
		sb.append(downloadDir).append(File.separator).append(moduleName)
		.append(DownLoadWSDLToolProperties.EXT_WSDL);
		String filePath = sb.toString();
		
		File file = new File(filePath);
			
		if (file.exists()) 
			return true;
		
		return false;
		
	}
	
	public boolean isInterrupted() {
		return interrupted;
	}

	public void setInterrupted(boolean interrupted) {
		this.interrupted = interrupted;
	}
	
	/**
	 * Writes the response body to filePath. Unlike the check step, it neither validates the
	 * content nor treats an anonymous 401 separately: any status other than 200 is OTHER. Both of
	 * its branches use a 3-second timeout.
	 */
	public void downLoadWSDLFile(String wsdlURL,  String filePath, boolean needAuthentication, String username, String password) {
		
		int bytesRead = -1;
		InputStream inputStream = null;
	    OutputStream outputStream = null;
	    GetMethod getMethod = null;
	    
	    File file = new File(filePath);	  	    
	    
		// send HTTP GET request
		try {
			if(needAuthentication) {
				HttpClient  client = new HttpClient();
				client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);
				getMethod = new GetMethod(wsdlURL);      
				// add request header. Set authentication info.	
				String encodeUserinfo = base64Encode(username+":"+password);			
					
				getMethod.setRequestHeader("Authorization", "Basic " + encodeUserinfo);					
				client.executeMethod(getMethod);     
				if (getMethod.getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
					// check user name and password
					this.errorCode = DownloadErrors.USERNAMEORPASSWORD;
					this.status = false;
					return;
				} else if(getMethod.getStatusCode() != HttpStatus.SC_OK) {
					errorCode = DownloadErrors.OTHER;
					this.status = false;
					return;
				}	
			} else {
				
				HttpClient  client = new HttpClient();
				client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);
				getMethod = new GetMethod(wsdlURL);
				client.executeMethod(getMethod);     
				if(getMethod.getStatusCode() != HttpStatus.SC_OK) {
					errorCode = DownloadErrors.OTHER;
					this.status = false;
					return;
				}
			}
			inputStream = getMethod.getResponseBodyAsStream();
			// FileOutputStream creates the file or truncates an existing one, so a replaced WSDL
			// is fully overwritten.
			outputStream = new FileOutputStream(file);
			byte[] buffer = new byte[BUFFER_SIZE];	
			
			int read;
			while (bytesRead != (read = inputStream.read(buffer))){						
				// Only the bytes filled in this pass are written, so a short final read does not
				// copy stale buffer data.
				outputStream.write(buffer, 0, read);
			}
			
		} catch (IOException e) {
			this.errorCode = DownloadErrors.OTHER;
			e.printStackTrace();
			this.status = false;
			return;
		} finally {
			// Closes both streams and releases the connection on every exit; a failure while
			// closing marks the download as failed.
			try {
				if (inputStream != null) {					
					inputStream.close();
				}
				if (outputStream != null) {					
					outputStream.close();
				}
				
				if (getMethod != null) {
					getMethod.releaseConnection();
				}
			} catch (IOException e) {
				this.errorCode = DownloadErrors.OTHER;
				e.printStackTrace();
				this.status = false;
			}
		}
		this.errorCode = DownloadErrors.NONE;
		this.status = true;
		return;
		
	}
	
}
