package com.tibco.bw.palette.bwlx.runtime.util;

import com.tibco.bw.palette.bwlx.runtime.primitive.StreamProcessResource;
import com.tibco.bw.palette.tcp.runtime.primitive.SocketResource;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.ProcessContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URL;

import org.genxdm.Model;

public class BWLXUtils {

	/**
	 * This method releases the stream resource referenced by the activity input when the input source is an input stream
	 * @param inputSource
	 * @param activityInput
	 * @param pc
	 * @param model
	 * @param activityContext
	 */
	public static <N> void closeInputStream(String inputSource,
			N activityInput,ProcessContext pc,Model<N> model,ActivityContext<N> activityContext) {
			/**
			 * Logic to derive inputStream claim check from input xml and then Release streamResource
			 */
			if(inputSource.equals("input stream")){
				// The inputStream child is looked up with the empty namespace. Its string value is
				// the claim check key into the job resources.
				N instream = model.getFirstChildElementByName(activityInput, "", "inputStream");
				String inStreamClaimCheck = model.getStringValue(instream);
				StreamProcessResource streamResource  = (StreamProcessResource)pc.getJobResource(inStreamClaimCheck);
				streamResource.setEof(true);
				// A failing release is printed and swallowed, so the caller carries on.
				try {
					streamResource.release(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	}
	
	/**
	 * @param connectionKey
	 * @return
	 * @throws Exception
	 * This utility method returns Socket object corresponding to connection key
	 */
	public static Socket getSocket(byte[] connectionKey) throws Exception {
		try
		{
			// Picks the first declared method returning SocketResource. getDeclaredMethods has no
			// defined order, so TCPConnectionUtils must declare exactly one such method. It is
			// invoked as static with the key as its only argument.
			Class tcpConUtilClazz = BWLXUtils.class.getClassLoader().loadClass("com.tibco.bw.palette.tcp.runtime.primitive.TCPConnectionUtils");
			Method methods[] = null;
			Method lookupSocketMethod = null;
			methods = tcpConUtilClazz.getDeclaredMethods();
			for (Method method : methods) {
				if(method.getReturnType().getName().equals("com.tibco.bw.palette.tcp.runtime.primitive.SocketResource")){
					lookupSocketMethod = method;
					break;
				}
			}
			lookupSocketMethod.setAccessible(true);
			SocketResource sr = (SocketResource) lookupSocketMethod.invoke(null, new Object[]{connectionKey});
			Class clazz = BWLXUtils.class.getClassLoader().loadClass("com.tibco.bw.palette.tcp.runtime.primitive.SocketResource");
			Field sockField =null;
			// Takes the first declared field of type java.net.Socket and reads it through
			// setAccessible.
			Field sockFieldList[] = clazz.getDeclaredFields();
			for (Field field : sockFieldList) {
				if(field.getType().getName().equals("java.net.Socket"))
				{
					sockField = field;
					break;
				}
			}
			sockField.setAccessible(true);
			return (Socket) sockField.get(sr);
		}
		catch(Exception e)
		{
			// The exception is printed and rethrown unchanged.
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * This method returns the absolute file path.
	 * 
	 * @param lxFilePath
	 * @param activityContext
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static synchronized <N>  String getAbsoluteFilePath(String lxFilePath,ActivityContext<N> activityContext) throws Exception {
		// A null or blank path returns null. The method is static synchronized, so it and
		// getTempFilePath run one call at a time.
		if ((lxFilePath != null) && !lxFilePath.trim().isEmpty()) {
			String filePath = null;
			ModuleResource<N> mr = activityContext.getModuleResource();
			URL paramURL = mr.getResourceURL(lxFilePath);
			// A path that is not a module resource is returned unchanged.
			if(paramURL==null)
				return lxFilePath;
			InputStream returnedInputStream = null;
			try {
				returnedInputStream = paramURL.openStream();
				// A FileInputStream means the resource is already on disk, so its private path
				// field gives the location without copying.
				if (returnedInputStream instanceof FileInputStream) {
					Field pathField = returnedInputStream.getClass()
							.getDeclaredField("path");
					pathField.setAccessible(true);
					filePath = (String) pathField.get(returnedInputStream);
				} else {
					// Any other stream is copied into a temporary file, and that file's path is
					// returned.
					filePath = getTempFilePath(returnedInputStream, lxFilePath);
				}
			}
			catch(Exception e)
			{
				throw e;
			}
			finally {
				if ((returnedInputStream != null)) {
					try {
						returnedInputStream.close();
					} catch (IOException e) {
						// close failures are ignored
					}
				}
			}
			return filePath;
		}
		return null;
	}
	
	private static synchronized String getTempFilePath(InputStream is,
			String fileName) throws Exception {
		FileOutputStream fos = null;
		File tmpFile = null;
		String tempFilePath = null;
		try {
			String prefix = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
			if (fileName.endsWith(".xml")) {
				// The last segment of the file name is used as the prefix, and createTempFile rejects prefixes
				// shorter than three characters. An empty suffix adds none, whereas null would add
				// ".tmp".
				tmpFile = File.createTempFile(prefix, ".xml");
			} else {
				tmpFile = File.createTempFile(prefix, "");
			}
			// The file lives until the JVM exits.
			tmpFile.deleteOnExit();
			fos = new FileOutputStream(tmpFile);
			int read = 0;
			byte[] bytes = new byte[1024];
			// Only read bytes are written, because the last chunk of 1024 may be short.
			while ((read = is.read(bytes)) != -1) {
				fos.write(bytes, 0, read);
			}
			tempFilePath = tmpFile.getPath();
		} 
		catch(Exception e)
		{
			throw e;
		}
		finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}
		return tempFilePath;
	}
	
	
}
