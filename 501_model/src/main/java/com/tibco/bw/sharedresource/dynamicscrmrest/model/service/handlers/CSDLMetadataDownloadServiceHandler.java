/*
 * Fetches the service's OData $metadata document with annotations through a GET and writes the raw
 * bytes to a local file. The outcome comes back as a map whose "download" key holds true or false.
 * downloadAndSaveMetadata builds the headers from the shared connection and OAuth object, sends
 * the request, and hands the response body to readAllBytes, which holds the whole stream in memory
 * before anything is written. Whenever a response was received, it is consumed and closed in the
 * finally block on both the success and the failure path.
 */
package com.tibco.bw.sharedresource.dynamicscrmrest.model.service.handlers;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.oauth.OAuthObject;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.ConnectionConfiguration;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.HeadersUtility;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.service.utils.RestOperationsUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class CSDLMetadataDownloadServiceHandler {

	/**
	 * Connection settings passed to both the header builder and the GET executor.
	 */
	ConnectionConfiguration connection;

	public CSDLMetadataDownloadServiceHandler(ConnectionConfiguration connection) {
		this.connection = connection;
	}

	public Map<String, Object> downloadAndSaveMetadata(String targetPath, CloseableHttpClient _client, OAuthObject oauth) {
		CloseableHttpResponse response = null;
		try {
			Map<String, String> headers = new HashMap<String, String>();
			// setHeaders returns the map to use, so its result replaces the local one before the
			// Accept and Prefer entries are added on top.
			headers = HeadersUtility.setHeaders(connection, headers, oauth);
			headers.put("Accept", "application/xml");
			headers.put("Prefer", "odata.include-annotations=\"*\"");
			String queryString = "/$metadata?annotations=true";
			response = RestOperationsUtility.executeGet(connection, _client, queryString, headers, null);
			if (response != null && response.getStatusLine() != null) {
				// Only a status line whose text contains "200 OK" goes on to the download; any
				// other status yields download=false without touching the file. A null response,
				// or one with no status line, throws instead, and the catch below turns that into
				// download=false as well.
				if (!response.getStatusLine().toString().contains("200 OK")) {
					Boolean b = new Boolean(false);
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("download", b);
					return map;
				}
			} else {
				throw new RuntimeException("Response from the Server is Empty ");
			}
			HttpEntity entityRes = response.getEntity();
			// The body is read in full before the file is opened, so a failed read leaves an
			// existing file as it was.
			byte[] dataBytes = readAllBytes(entityRes.getContent());

			File file = new File(targetPath);
			// A new file gets its missing parent folders first; a bare name like "meta.xml" has a
			// null parent, so no folders are made. An existing file is truncated and overwritten,
			// so a shorter document leaves no trailing bytes from the old one.
			if (!file.exists()) {
				if ((file.getParent() != null) && !"".equals(file.getParent())) {
					new File(file.getParent()).mkdirs();
				}
				file.createNewFile();
				Files.write(Paths.get(targetPath), dataBytes, StandardOpenOption.CREATE);
			} else {
				Files.write(Paths.get(targetPath), dataBytes, StandardOpenOption.TRUNCATE_EXISTING);
			}
		} catch (Exception e) {
			// Any failure in the request, the read or the write is printed and reported as
			// download=false instead of propagating.
			e.printStackTrace();
			Boolean b = new Boolean(false);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("download", b);
			return map;
		}

		finally {
			// Runs after both early returns and the normal path; the entity is consumed before
			// close. An IOException here is rethrown unchecked and replaces the return value.
			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
					response.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}

		Boolean b = new Boolean(true);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("download", b);
		return map;
	}

	/**
	 * Read All Bytes from InputStream
	 * 
	 * @param inputStream Input Stream
	 * @return byte Array (the empty read buffer if the stream is null)
	 * @throws IOException
	 *             Exception
	 */
	public static byte[] readAllBytes(InputStream inputStream) throws IOException {
		// The stream is copied in chunks of up to 4096 bytes into a growing in-memory stream,
		// until read returns -1; a 10000-byte body could arrive as reads of 4096, 4096 and 1808
		// bytes.
		final int bufLen = 4 * 0x400; // 4KB
		byte[] buf = new byte[bufLen];
		byte[] readAllBytes = buf;
		int readLen;

		if (inputStream != null) {

			try {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

				while ((readLen = inputStream.read(buf, 0, bufLen)) != -1)
					outputStream.write(buf, 0, readLen);

				readAllBytes = outputStream.toByteArray();

			} catch (IOException e) {
				throw e;
			} finally {

				// The stream is closed here whether the copy succeeded or failed, so callers need
				// not close it.
				try {
					if (inputStream != null) {
						inputStream.close();
					}

				} catch (Exception e) {
					throw e;
				}
			}

		}

		return readAllBytes;
	}
}
