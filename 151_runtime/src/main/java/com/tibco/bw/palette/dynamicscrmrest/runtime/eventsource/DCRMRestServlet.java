package com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource;

import com.tibco.bw.palette.dynamicscrmrest.runtime.message.DynamicsCRMRestPaletteRuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Base64;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Takes the entity events that the CRM server posts: checks the Basic sign-in that the event
 * source asks, and hands the posted XML to EntityEventProcessor, whose reply it answers.
 */
public class DCRMRestServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static final String DEFAULT_CHARSET_NAME = "utf-8"; //$NON-NLS-1$

	private final NewEventCallBack<?> callBack;

	private final ActivityLogger logger;

	public DCRMRestServlet(NewEventCallBack<?> callBack) {
		this.callBack = callBack;
		this.logger = callBack.getLogger();
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_REQUEST, new Object[] { "Get" });
		sendAck(response, HttpServletResponse.SC_METHOD_NOT_ALLOWED, "Only Accept POST");
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_REQUEST, new Object[] { "Post" });
		String charsetName = request.getCharacterEncoding();
		if (charsetName == null || charsetName.trim().isEmpty()) {
			charsetName = DEFAULT_CHARSET_NAME;
		}
		UserIdentity identity = callBack.getUserIdentity();
		String authorization = request.getHeader("Authorization");
		if (identity.isValid() && authorization == null) {
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			response.setHeader("WWW-authenticate", "Basic realm=\"" + callBack.getHostName() + "\"");
			response.flushBuffer();
			return;
		}
		if (identity.isValid() && !isSignedIn(authorization, identity, charsetName)) {
			sendAck(response, HttpServletResponse.SC_UNAUTHORIZED, "Please check whether username or password is correct or not.");
			return;
		}
		String postedXml;
		try (InputStream in = request.getInputStream()) {
			postedXml = new String(in.readAllBytes(), Charset.forName(charsetName));
		}
		if (postedXml.trim().isEmpty()) {
			logger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_SERVLET_REQUEST_EMPTY);
			sendAck(response, HttpServletResponse.SC_EXPECTATION_FAILED, "The request holds no event");
			return;
		}
		try {
			logger.info(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_DATA_RECEIVED);
			String result = new EntityEventProcessor<Object>(callBack).processEvent(postedXml);
			sendAck(response, "{'result':'error'}".equals(result) ? HttpServletResponse.SC_INTERNAL_SERVER_ERROR
					: HttpServletResponse.SC_OK, result);
		} catch (Exception e) {
			logger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_SERVLET_DATA_ERROR, new Object[] { e });
			sendAck(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
		}
	}

	/** The Basic credentials sent: the user name matched ignoring case, the password exactly. */
	private boolean isSignedIn(String authorization, UserIdentity identity, String charsetName) {
		authorization = authorization.trim();
		if (authorization.length() < 6 || !"BASIC ".equalsIgnoreCase(authorization.substring(0, 6))) {
			return false;
		}
		String decoded;
		try {
			decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), Charset.forName(charsetName));
		} catch (IllegalArgumentException e) {
			logger.error(DynamicsCRMRestPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_SERVLET_BASIC_AUTH_EXCEPTION, new Object[] { e.toString() });
			return false;
		}
		int split = decoded.indexOf(':');
		if (split <= 0) {
			return false;
		}
		String password = identity.getPassword() == null ? "" : identity.getPassword();
		return identity.getUserName().equalsIgnoreCase(decoded.substring(0, split)) && password.equals(decoded.substring(split + 1));
	}

	private void sendAck(HttpServletResponse response, int status, String message) throws IOException {
		logger.debug(DynamicsCRMRestPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_RESPONSE, new Object[] { status, message });
		response.setContentType("text/html; charset=UTF-8"); //$NON-NLS-1$
		response.setHeader("Cache-Control", "no-cache"); //$NON-NLS-1$ //$NON-NLS-2$
		response.setStatus(status);
		response.getWriter().write(message);
		response.flushBuffer();
	}
}
