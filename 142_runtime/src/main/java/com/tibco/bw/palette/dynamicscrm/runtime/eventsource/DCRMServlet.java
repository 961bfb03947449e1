/*
 * Receives event notifications over HTTP and passes each request body to an EntityEventProcessor
 * built on the callback given at construction. doGet and doPost both lead into processRequest. It
 * rejects GET, resolves the charset and enforces Basic authentication when the callback's
 * UserIdentity is valid. It then reads and cleans the body and replies through sendAck with a
 * status taken from the processing result. The callback and its logger are the only state; they
 * are set once in the constructor and shared by every request.
 */
package com.tibco.bw.palette.dynamicscrm.runtime.eventsource;

import com.tibco.bw.palette.dynamicscrm.runtime.message.DynamicsCRMPaletteRuntimeMessageBundle;
import com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource.EntityEventProcessor;
import com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource.NewEventCallBack;
import com.tibco.bw.palette.dynamicscrmrest.runtime.eventsource.UserIdentity;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.xrm.utils.StringUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;

public class DCRMServlet extends HttpServlet {
	
	
	/**
	 * Method tags passed to processRequest; they are compared ignoring case, and only the GET tag
	 * changes the flow.
	 */
	public static final String HTTP_METHOD_POST = "Post";
	
	public static final String HTTP_METHOD_GET = "Get";
	
	/**
	 * Fallback charset for a request that declares none or a blank one; it decodes both the body
	 * and the Basic credentials.
	 */
	public static final String DEFAULT_CHARSET_NAME = "utf-8"; //$NON-NLS-1$

	private static final long serialVersionUID = 6367983721327184035L;

	/**
	 * Supplies the user identity, the host name for the auth realm and the logger, and is handed
	 * to each new EntityEventProcessor.
	 */
	private NewEventCallBack<?> m_callBack;
	
	private ActivityLogger logger;
	
	/**
	 * callBack must be non-null because its logger is read at once.
	 */
	public DCRMServlet(NewEventCallBack<?> callBack) {
		m_callBack = callBack;
		logger = callBack.getLogger();
	}
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		processRequest(req, resp, HTTP_METHOD_GET);
	}
	
	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		processRequest(req, resp, HTTP_METHOD_POST);
	}

	

	/**
	 * Steps run in a fixed order: method check, charset, authentication, body read, processing;
	 * each failing step writes its own response and returns, so later steps never run.
	 */
	private <N> void processRequest(HttpServletRequest request,
			HttpServletResponse response, String method) 
			throws IOException{
		
		logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_REQUEST, new Object[]{method});

		// GET is answered with 405 before any authentication or body read takes place.
		if(HTTP_METHOD_GET.equalsIgnoreCase(method)){
			sendAck(response, HttpServletResponse.SC_METHOD_NOT_ALLOWED, 
					"Only Accept POST");
			return;
		}
		
		//get request charset name and it is used to parse data and output data from the servlet input stream.
		String charsetName = request.getCharacterEncoding();
		if(charsetName==null || "".equals(charsetName.trim())){
			charsetName = DEFAULT_CHARSET_NAME;
		}
		
		//check user identity 
		UserIdentity identity = m_callBack.getUserIdentity();
		//ask the client for basic credentials when authentication is required but none were sent
		String authorizationInfo = request.getHeader("Authorization");
		// When credentials are required and the header is missing, a bodiless 401 with a Basic
		// realm named after the callback host is sent so the client can retry with credentials; a
		// header that is present but wrong falls through to the 401 with a message below.
		if (identity.isValid() && request.getHeader("Authorization") == null) {
			 response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			 response.setHeader("WWW-authenticate", "Basic realm=\""+m_callBack.getHostName()+"\"");
			 response.flushBuffer();
			 return;
			}
		// Returns true when the identity is not valid, so setups without credentials pass straight
		// through.
		if(!isPassBasicAuthentication(authorizationInfo,identity,charsetName)){
			sendAck(response, HttpServletResponse.SC_UNAUTHORIZED, 
					"Please check whether username or password is correct or not."); //$NON-NLS-1$
			return;
		}
		
		// get http post request data
		String postedDataXml = readPostDataFromRequest(request,charsetName);
		
		//do process if postData is not empty
		if(postedDataXml!=null && postedDataXml.trim().length()!=0){
			
			//post it to event callback method
			try {
				logger.info(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_DATA_RECEIVED);
				
					// A new processor is made for each request; its returned text becomes the
					// response body.
					EntityEventProcessor<?> processor = new EntityEventProcessor<Object>(m_callBack);
					String result = processor.processEvent(postedDataXml);
					int responseCode = HttpServletResponse.SC_OK;
					// Only this exact string maps to 500; any other result goes back with 200.
					if("{'result':'error'}".equals(result)){
						responseCode = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
					}
					sendAck(response, responseCode, result);
				
			} catch (Exception e) {
				// Any exception thrown during processing is logged, and its toString text is
				// returned as the 500 body.
				logger.error(DynamicsCRMPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_SERVLET_DATA_ERROR, new Object[]{e});
				sendAck(response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
			}
		}else{
			// A null, empty or whitespace-only body gets 417 with the message key's text.
			logger.error(DynamicsCRMPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_SERVLET_REQUEST_EMPTY);
			sendAck(response, HttpServletResponse.SC_EXPECTATION_FAILED, 
					DynamicsCRMPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_SERVLET_REQUEST_EMPTY.toString());
		}
	}
    
	/**
	 * authentication check
	 */
	private synchronized boolean isPassBasicAuthentication(String authorizationInfo, 
			UserIdentity identity, String charsetName) 
			throws IOException{
			
			if(!identity.isValid()){
				return true;
			}
			
			String requiredUserName = identity.getUserName();
			String requiredPwd = identity.getPassword();

			/** no authorization key */
			if(authorizationInfo == null || authorizationInfo.trim().length()==0){
				return false;
			}

			
			//resolve basic authorization key
			String user = ""; //$NON-NLS-1$
	        String password = ""; //$NON-NLS-1$
	        // A null required password is treated as empty, so a header with nothing after the
	        // colon matches it.
	        requiredPwd = requiredPwd==null?"":requiredPwd; //$NON-NLS-1$

	        authorizationInfo = authorizationInfo.trim();
	        // The scheme prefix, including its trailing space, is compared ignoring case: "basic
	        // dXNlcjpwYXNz" is accepted, while "Bearer x" or a bare "Basic" (trimmed to five
	        // characters) returns false.
	        if(authorizationInfo.length() >= 6 && "BASIC ".equalsIgnoreCase(authorizationInfo.substring(0, 6))){
	        	String tmp = authorizationInfo.substring(6);
	        	try {
					String decoderString = null;
					byte[] decodedBytes = Base64.decodeBase64(tmp);
					decoderString = new String(decodedBytes, charsetName);

					// The split happens at the first colon, so "bob:a:b" gives user "bob" and
					// password "a:b"; a leading colon or no colon leaves user empty, which then
					// fails the comparison.
					if(decoderString!=null && decoderString.indexOf(":")>0){ //$NON-NLS-1$
						int split = decoderString.indexOf(":"); //$NON-NLS-1$
						user = decoderString.substring(0,split);
						if(split + 1 < decoderString.length()){
							password = decoderString.substring(split+1);
						}
					}
				} catch (Exception e) {
					logger.error(DynamicsCRMPaletteRuntimeMessageBundle.ERROR_EVENT_SOURCE_SERVLET_BASIC_AUTH_EXCEPTION, 
							new String[]{e.toString()});
					return false;
				}

	        }else{
	        	return false;
	        }
	        
	        // The user name match ignores case, but the password must match exactly;
	        // requiredUserName must be non-null here.
	        if(!requiredUserName.equalsIgnoreCase(user) || !(requiredPwd.equals(password))){
	        	return false;
	        }
	        
			return true;
	}
	
	
	/**
	 * Reads the stream to its end in 2048-char chunks, decoding with the given charset.
	 */
	protected synchronized String readPostDataFromRequest(HttpServletRequest request,String charsetName)
			throws IOException {

		String postedDataXml;
		BufferedReader reader = 
			new BufferedReader(
				    new InputStreamReader(request.getInputStream(), charsetName));

		StringBuilder postedDataXmlBuilder = new StringBuilder();
		
		char [] cbuf=new char[2048];
		int len;
		while ((len = reader.read(cbuf)) != -1) {
			// Only len chars are copied, so a short final read doesn't append stale characters
			// left in cbuf by earlier reads.
			char []temp = new char[len];
			System.arraycopy(cbuf, 0, temp, 0, len);
			postedDataXmlBuilder.append(temp);
	    }
	    
	    postedDataXml = postedDataXmlBuilder.toString();
	    //remove special unicode characters from the received data
    	postedDataXml = StringUtility.replaceSpecialUnicodeAsEmpty(postedDataXml);
	    
	    // The data is cleaned before it is logged or returned, so the trace shows what the
	    // processor will receive.
	    logger.trace("The Data sent from CRM server was as below: \n"+postedDataXml); //$NON-NLS-1$

	    return postedDataXml;
	}
	
	
    /**
     * Every reply is sent as text/html UTF-8 with no-cache, whatever the request charset was;
     * flushBuffer commits the status and body.
     */
    private void sendAck(HttpServletResponse response,int status,String responseMessage)
    					throws IOException{
    	logger.debug(DynamicsCRMPaletteRuntimeMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_RESPONSE, new Object[]{status, responseMessage});
    	
    	response.setContentType("text/html; charset=UTF-8"); //$NON-NLS-1$
    	response.setHeader("Cache-Control", "no-cache"); //$NON-NLS-1$ //$NON-NLS-2$
    	response.setStatus(status);
    	response.getWriter().write(responseMessage);
    	response.flushBuffer();
    }
	
}
