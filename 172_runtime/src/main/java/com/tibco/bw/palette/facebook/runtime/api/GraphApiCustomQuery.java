/*
 * Sends one HTTP request to a Graph-style endpoint and returns the response body decoded as UTF-8.
 * Callers set the id, query and access token, then call executeMethod_UTF. It joins them into a
 * URL, opens the connection through ProxyWebRequestor and reads the body. Non-200 replies, network
 * failures and unreadable bodies become FBPaletteException with code 500018. An IOException whose
 * message mentions "time" gets one retry after a delay.
 */
package com.tibco.bw.palette.facebook.runtime.api;

import com.tibco.bw.palette.facebook.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.facebook.runtime.fault.FBPaletteException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

public class GraphApiCustomQuery implements GraphApiQuery {

	/**
	 * Defaults to "me"; executeMethod_UTF restores that default if id was set to null.
	 */
	private String id = "me";
	private String access_token;
	private String method;
	private String query;

	private Map<String, String> parameterList = null;

	public GraphApiCustomQuery() {

	}

	public Map<String, String> getParamterList() {
		return parameterList;
	}

	public void setParamterList(Map<String, String> paramterList) {
		this.parameterList = paramterList;
	}

	public void setID(String id) {
		this.id = id;
	}

	public void setAccessToken(String token) {
		access_token = token;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setType(String type) {

	}

	public void setMethod(String m) {
		this.method = m;
	}

	public String executeMethod_UTF(ActivityContext<?> activityContext,
			String sEndPoint, ActivityLogger activityLogger)
			throws FBPaletteException {
		String url = "";

		// A null endpoint selects the default versioned Graph URL; any other value is used as
		// given and must end with "/".
		if (sEndPoint == null) {
			url = "https://graph.facebook.com/v13.0/";
		} else {
			url = new String(sEndPoint);
		}

		if (id == null) {
			id = "me";
		}
		// Example: endpoint E, id "me", query "feed?limit=5" and token T give E +
		// "me/feed?limit=5&access_token=T". The query must already contain "?" for the token to be
		// read as a parameter.
		url = url + id + "/" + query + "&access_token=" + access_token;
		// Only spaces are escaped; all other characters in the id, query or token go into the URL
		// unchanged.
		String encodeUrl = url.replaceAll(" ", "%20");
		HttpURLConnection httpConnection = null;
		String resultString = "";

		ProxyWebRequestor proxyWebRequest = new ProxyWebRequestor(activityLogger);

		try {
			httpConnection = proxyWebRequest.openConnection(new URL(encodeUrl));
			
			// A null connection makes the method return null instead of throwing.
			if (httpConnection == null) {
				return null;
			}

			// Reading the status sends the request, so connection and timeout failures surface
			// here as IOException and reach the catch blocks below.
			int status = httpConnection.getResponseCode();
			String contentType = httpConnection.getHeaderField("Content-Type");
			String charset = null;

			// Example: "application/json; charset=UTF-8" loses its spaces and splits on ";",
			// giving charset "UTF-8". A missing header is treated as empty and leaves charset
			// null.
			for (String param : (contentType == null ? "" : contentType).replace(" ", "").split(";")) {
				if (param.startsWith("charset=")) {
					charset = param.split("=", 2)[1];
					break;
				}
			}

			// Without a charset parameter the body is read only for a 200 reply.
			if (charset != null || status == 200) {
				BufferedReader reader = null;
				try {
					InputStream instrm = httpConnection.getInputStream();
					int r = 0;
					byte[] buf = new byte[1024];
					StringBuilder sbdr = new StringBuilder();
					// The body is read in 1024-byte chunks and always decoded as UTF-8, whatever
					// charset the header named.
					while ((r = instrm.read(buf)) > 0) {
						sbdr.append(new String(buf, 0, r, "utf-8"));
					}
					resultString = sbdr.toString();

				} catch (Exception ex) {
					ex.printStackTrace();
					// Read failures, such as a non-200 reply whose input stream cannot be opened,
					// are reported together with the server's WWW-Authenticate header.
					String sError = "Auth Status:"
							+ httpConnection.getHeaderField("WWW-Authenticate")
							+ "; \n";
					throw new FBPaletteException(activityContext,
							"500018",
							RuntimeMessageBundle.FB_EX_FQL.format("Plugin exception in executing method."
											+ sError
											+ " Message = "
											+ ex.getMessage() + "."));
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException ioExp) {
							String sError = "Auth Status:"
									+ httpConnection
											.getHeaderField("WWW-Authenticate")
									+ "; \n";
							throw new FBPaletteException(activityContext,
									"500018",
									RuntimeMessageBundle.FB_EX_FQL.format("Plugin exception in executing. "
													+ sError + "Message = "
													+ ioExp.getMessage() + "."));
						}
					}
				}

			}

			// Any non-200 status that gets this far becomes an exception carrying the
			// authentication header and the response message; a body read before this point is
			// discarded.
			if (status != 200) {
				String sError = "Error running method:";
				sError = sError + "Auth Status:"
						+ httpConnection.getHeaderField("WWW-Authenticate")
						+ ";\n";
				sError += httpConnection.getResponseMessage();
				throw new FBPaletteException(activityContext,
						"500018",
						RuntimeMessageBundle.FB_EX_FQL.format("Plugin exception in executing method. "
										+ sError));
			}

		} catch (UnknownHostException e) {

			// These catches must come before the IOException catch, because UnknownHostException
			// and MalformedURLException are both IOException subclasses.
			throw new FBPaletteException(
					activityContext,
					"500018",
					RuntimeMessageBundle.FB_EX_FQL.format("A network error occurred while trying to communicate with Facebook:"
									+ e.getMessage()));
		} catch (MalformedURLException e) {
			throw new FBPaletteException(
					activityContext,
					"500018",
					RuntimeMessageBundle.FB_EX_FQL.format("Plugin Malformed URL Exception in executing method. "
									+ e.getMessage()));

		} catch (IOException e) {

			// IOExceptions whose message contains "time" get one retry after the delay, on a
			// new connection. All other IOExceptions become a generic error.
			if (e.getMessage().contains("time")) {

				// The retry waits getUrlConnectionRetryDelay seconds, 60 × 1000 = 60000 ms by
				// default, blocking the calling thread before it opens a new connection.
				HttpURLConnection retryConnection = null;
				try {

					// let the process sleep for some seconds and then
					// re-initiate the connection
					Thread.sleep(getUrlConnectionRetryDelay() * 1000);

					retryConnection = proxyWebRequest.openConnection(new URL(encodeUrl));

					// Unlike the first attempt, the status is not checked; the body is returned
					// whenever its input stream opens.
					retryConnection.getResponseCode();
					resultString = null;
					BufferedReader reader = null;
					try {
						InputStream instrm = retryConnection.getInputStream();
						int r = 0;
						byte[] buf = new byte[1024];
						StringBuilder sbdr = new StringBuilder();
						while ((r = instrm.read(buf)) > 0) {
							sbdr.append(new String(buf, 0, r, "utf-8"));
						}
						resultString = sbdr.toString();

					} catch (Exception ex) {
						ex.printStackTrace();
						// The header is read from the first connection, not from the retry
						// connection.
						String sError = "Auth Status:"
								+ httpConnection
										.getHeaderField("WWW-Authenticate")
								+ "; \n";
						throw new FBPaletteException(activityContext,
								"500018",
								RuntimeMessageBundle.FB_EX_FQL.format("Plugin exception in executing method."
												+ sError
												+ " Message = "
												+ ex.getMessage() + "."));
					} finally {
						if (reader != null) {
							try {
								reader.close();
							} catch (IOException ioExp) {
								String sError = "Auth Status:"
										+ httpConnection
												.getHeaderField("WWW-Authenticate")
										+ "; \n";
								throw new FBPaletteException(activityContext,
										"500018",
										RuntimeMessageBundle.FB_EX_FQL.format("Plugin exception in executing. "
														+ sError
														+ "Message = "
														+ ioExp.getMessage()
														+ "."));
							}
						}
					}

				} catch (Exception e1) {

					// Any exception during the retry, including interruption of the sleep, is
					// reported with the first IOException's message.
					throw new FBPaletteException(
							activityContext,
							"500018",
							RuntimeMessageBundle.FB_EX_FQL.format("Plugin exception in executing FQL query. Message = \n"
											+ e.getMessage()));

				} finally {
					// Only the retry connection is closed here; the first one is closed in the
					// outer finally.
					if (retryConnection != null) {
						retryConnection.disconnect();
					}
				}

			} else {

				String sError = "Facebook return null. Please check permission/connection.";
				throw new FBPaletteException(activityContext,
						"500018",
						RuntimeMessageBundle.FB_EX_FQL.format(sError));
			}

		} finally {

			// Runs on every exit path, returns and throws included, so the first connection is
			// closed whenever one was opened.
			if (httpConnection != null) {
				httpConnection.disconnect();
			}

		}

		return resultString;
	}

	/**
	 * Zero means unset; the getter replaces it with the 60-second default on first use.
	 */
	private int httpConnectionRetryDelay = 0;// seconds

	private int getUrlConnectionRetryDelay() {
		if (httpConnectionRetryDelay > 0) {
			return httpConnectionRetryDelay;
		}

		httpConnectionRetryDelay = 60; // default retry delay, 60 seconds
		return httpConnectionRetryDelay;
	}
}
