/*
 * Receives HTTP callbacks and passes their body to an event processor. Every GET and POST goes
 * through processRequest, which checks in this order: the optional remote-address filter (403),
 * the GET rejection (405), the request charset, Basic authentication against the callback's
 * UserIdentity (401), and a body that is not blank (417). It then returns the text produced by
 * EntityEventProcessor with status 200. Request handling uses the logger and callback set by the
 * one-argument constructor; the no-argument constructor leaves both null.
 */
package com.tibco.bw.palette.netsuite.runtime.eventsource;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.utils.LogUtils;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


public class NetSuiteServlet extends HttpServlet {
    public static final String HTTP_METHOD_POST = "Post";
    public static final String HTTP_METHOD_GET = "Get";
	public static final String DEFAULT_CHARSET_NAME = "utf-8";
	
	/**
	 * Name of the system property that holds a semicolon-separated list of host names or IP
	 * addresses allowed to call; unset or blank turns the address check off.
	 */
	static String HOST_MATCH = "com.tibco.bw.palette.netsuite.match.hostname";

    private static final long serialVersionUID = 6367983721327184035L;

    /**
     * One callback shared by all requests; it supplies the identity, host name and logger, and is
     * handed to each EntityEventProcessor.
     */
    private NewEventCallBack<?>  m_callBack;

    private LogUtils logger;
    public NetSuiteServlet() {
    }
    
    /**
     * @param callBack
     */
    public NetSuiteServlet(NewEventCallBack<?> callBack) {
        this.m_callBack = callBack;
        this.logger = callBack.getLogger();
    }

    
   
    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException    {
    	processRequest(req, resp,HTTP_METHOD_GET);
    }
    

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    	processRequest(req, resp,HTTP_METHOD_POST);
    }

    /**
     * Returns true when the request may go on. Each listed entry is resolved with
     * InetAddress.getByName, and its textual address is compared, ignoring case, with
     * request.getRemoteAddr(). Entries that fail to resolve or throw are logged and skipped, and
     * the method returns false only when no entry matched.
     */
    private boolean filtrateAddress(HttpServletRequest request, HttpServletResponse response) {
        String checks = System.getProperty(HOST_MATCH);
        if(checks ==null || (checks.trim().length()==0)) {
        	logger.info("Will do not execute the  security check for host address");
            return true;
        }
        
        String [] addresses = checks.split(";");
        String remoteAddr = request.getRemoteAddr();
        for (String address : addresses) {
            if(address.equals("") || address.equals("0.0.0.0")) {
            	logger.info("Will do not execute the  security check for host address");
                return true;
            }
            try{
                InetAddress ia = InetAddress.getByName(address);
                
                String iaip = ia.getHostAddress(); 
                
                if(iaip.equalsIgnoreCase(remoteAddr)) {
                	logger.info(new StringBuilder( "The trusted host ").
                			append(ia).
                			append(" that expected from remote address ").
                			append(remoteAddr).
                			toString());
                	
                    return true;
                }else{
                	logger.info(new StringBuilder( "The trusted host ").
                			append(ia).
                			append(" that not expected from remote address ").
                			append(remoteAddr).
                			toString());
                	
                }
            }catch(UnknownHostException unknownHost ){
            	logger.warn(new StringBuilder( "The trusted host ").
            			append(address).
            			append(" is a incorrect host so that not expected from remote address ").
            			append(remoteAddr).
            			toString());
            }catch(Throwable e){
            	logger.warn(new StringBuilder( "The trusted host ").
            			append(address).
            			append(" that not expected from remote address ").
            			append(remoteAddr).
            			append(" : ").
            			append(e.getMessage()).
            			toString());
            }
        }
        
        return false;
    }

    /**
     * Writes the same kind of reply as the other sendAck but without the debug log; only the 403
     * reply uses it, and its declared checked exceptions are why that call sits in a try/catch.
     */
    private void sendAck(HttpServletResponse response, String responseMessage, int status) throws IllegalAccessException, NoSuchMethodException,
            IOException {
        response.setContentType("text/html; charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        response.setStatus(status);
        response.getWriter().write(responseMessage);
        response.flushBuffer();
    }
    
    
    private <N> void processRequest(HttpServletRequest request, HttpServletResponse response, String method) throws IOException{
		// do Filtrate IP
        if(!filtrateAddress(request, response)) {
         	// A refused address gets 403 before the method is logged or the body read; a failure
         	// while writing that reply is logged and rethrown as IOException.
         	String info =(new StringBuilder( "The trusted hostname list that not expected from address : ").append(request.getRemoteAddr()))
         			.toString();
         try {
             sendAck(response, info, 403);
             return;
         } catch (Exception ex) {
         	logger.error(ex.getMessage());
         	throw new IOException(ex.getMessage());
         }
         
     }
    	
    	
    	logger.debug(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_REQUEST, new Object[]{method});
    	// GET still passes the address filter but always gets 405, so only POST reaches
    	// authentication and body reading.
    	if (HTTP_METHOD_GET.equalsIgnoreCase(method) ){
    		sendAck(response,405, "Only Accept POST");
    		return;
    	}
    	
    	// The declared request charset decodes both the Basic credentials and the body; utf-8 is
    	// used when it is missing or blank.
    	String  charsetName = request.getCharacterEncoding();
    	if (charsetName == null || "".equals( charsetName.trim()) ){
    		charsetName =  DEFAULT_CHARSET_NAME;
    	}
    	
    	
    	// examine the current state of the configuration with a username.
    	UserIdentity identity =this.m_callBack.getUserIdentity();
    	//User check
		String authorizationInfo = request.getHeader("Authorization");

		// With credentials configured and no header sent, reply 401 with a Basic challenge whose
		// realm is the callback's host name, so the client can retry with credentials; no body is
		// written.
		if (identity.isValid() && (request.getHeader("Authorization") == null)) {
			response.setStatus(401);
			response.setHeader("WWW-authenticate", new StringBuilder("Basic realm=\"").append(m_callBack.getHostName())
					.append("\"").toString());
			response.flushBuffer();
			return;
		}
		
		
		// Reached with a header present, or with no valid identity configured, in which case the
		// check always passes.
		if (!isPassBasicAuthentication(authorizationInfo, identity, charsetName)) {
			sendAck(response, 401, "Please check whether username or password is correct or not.");
			return;
		}
		// Get InputXML from Post body
		String postedDataXml = readPostDataFromRequest(request, charsetName);
		// check
		if (postedDataXml == null || (postedDataXml != null && postedDataXml.trim().length() ==0)) {
			// A missing or whitespace-only body is answered with 417 and the bundle message.
			logger.error(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_REQUEST_EMPTY);
			sendAck(response, 417, NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_REQUEST_EMPTY.toString());
			return;
		}

		// do Process Request
		EntityEventProcessor<?> processor = new EntityEventProcessor<>(this.m_callBack);
		// A new processor is built for each request, and the string it returns becomes the body of
		// the 200 reply.
		String result = processor.processEvent(postedDataXml);
		// send back ack
		sendAck(response, 200, result);
    	
    	
    	
    }
    

    
    /**
     * Checks the HTTP Basic authorization header against the configured identity.
     * @param authorizationInfo
     * @param identity
     * @param charsetName
     * @return true if no identity is required or the credentials match
     * @throws IOException
     */
    public synchronized boolean isPassBasicAuthentication(String authorizationInfo,
    		UserIdentity identity ,String charsetName) throws IOException {

    	// Synchronized on the servlet, so concurrent requests pass this check one at a time; with
    	// no valid identity every request passes, even without a header.
    	if(!identity.isValid()) return true;

    	String requiredUserName = identity.getUserName();
		String requiredPwd = identity.getPassword();

    	if ( authorizationInfo == null || (authorizationInfo != null && authorizationInfo.trim().length() ==0)) return false;



       	// A null configured password counts as empty, so it matches credentials with nothing after
       	// the colon.
       	requiredPwd = (requiredPwd==null?"":requiredPwd);

       	String user = "";
       	String password = "";

       	authorizationInfo = authorizationInfo.trim();
		// The scheme prefix is compared ignoring case and must include the trailing space, e.g.
		// "basic dXNlcjpwYXNz"; any other scheme returns false.
		if (authorizationInfo.length() >= "BASIC ".length()
				&& "BASIC ".equalsIgnoreCase(authorizationInfo.substring(0, "BASIC ".length()))) {
			String tmp = authorizationInfo.substring("BASIC ".length());

			try {
				String decoderString = null;
				// The MIME decoder skips characters outside the Base64 alphabet, such as line
				// breaks; the bytes are then read in the request charset, and any exception is
				// logged and returns false.
				byte[] decodedBytes = java.util.Base64.getMimeDecoder().decode(tmp);
				decoderString = new String(decodedBytes, // this is the
															// Decoded String
						charsetName); // specify the encoding

				// indexOf > 0 needs at least one character before the colon; a string starting
				// with a colon, or without one, leaves user and password empty for the final
				// comparison.
				if (decoderString != null && decoderString.indexOf(":") > 0) {

					// Splitting at the first colon lets the password contain colons: "bob:a:b"
					// gives user bob and password a:b.
					int split = decoderString.indexOf(":");
					user = decoderString.substring(0, split);
					// A trailing colon, as in "bob:", leaves the password empty.
					if (split + 1 < decoderString.length()) {
						password = decoderString.substring(split + 1);
						
						if(password!=null && password.indexOf("#!")!=-1){
							
							logger.debug("Decoding the obfuscationed password");
							try{
								password = String.valueOf(ObfuscationEngine.decrypt(password));
							}catch(AXSecurityException e){
								logger.error((new StringBuilder("Decoding the obfuscationed password failed : ").append(e.getMessage())).toString());
							}
							
							
						}
					}
				}

			} catch (Exception e) {
				logger.error(NetSuiteMessageBundle.ERROR_EVENT_SOURCE_SERVLET_BASIC_AUTH_EXCEPTION, new String[]{e.toString()});
				return false;
			}
		} else {
			// only the "basic" scheme is accepted
			return false;
		}


    	// The user name matches ignoring case and the password exactly; requiredUserName is
    	// dereferenced here, so it must be non-null.
    	if(requiredUserName.equalsIgnoreCase(user) && requiredPwd.equals(password)) {
        	return true;
        }

    	return false;
    }
    
    /**
     * Reads the whole body in the given charset in 2048-char chunks until end of stream, strips
     * characters via NSStringUtils.replaceSpecialUnicodeAsEmpty and logs the result; synchronized
     * on the servlet, so bodies are read one request at a time.
     */
    protected synchronized String readPostDataFromRequest(HttpServletRequest request, String charsetName)
			throws IOException {
    	BufferedReader reader = new BufferedReader(new InputStreamReader(request.getInputStream(),charsetName));
    	StringBuilder postedDataXmlBuilder = new StringBuilder();
    	// 1 string buffer
    	final int bufCapacity = 2 * 1024;
    	char[] cbuf = new char[bufCapacity];
    	while (true) {
    		int len = reader.read(cbuf);
    		if (len == -1) {
    			break;
    		}
    		// 2 move varible
    		char[] temp = new char[len];
    		// Only the len chars just read are copied, since the buffer's tail may still hold
    		// characters from an earlier, longer read.
    		System.arraycopy(cbuf, 0, temp, 0, len);
    		// 3 append buf

    		postedDataXmlBuilder.append(temp);
    	}
    	// 4
    	String postedDataXml = postedDataXmlBuilder.toString();
    	
    	postedDataXml = NSStringUtils.replaceSpecialUnicodeAsEmpty(postedDataXml);
    	// return it
    	logger.debug((new StringBuilder("The Data sent from Netsuite server was as below: \n")).append(postedDataXml).toString());
    	return postedDataXml;
    }

    
    
    
	/**
	 * Logs status and message, then writes the message as a UTF-8 text/html body with caching off
	 * and flushes, which commits the response.
	 */
	private void sendAck(HttpServletResponse response, int status, String responseMessage) throws IOException {
		logger.debug(NetSuiteMessageBundle.MESSAGE_EVENT_SOURCE_SERVLET_RESPONSE, new Object[]{Integer.valueOf(status), responseMessage});
		response.setContentType("text/html; charset=UTF-8");
		response.setHeader("Cache-Control", "no-cache");
		response.setStatus(status);
		response.getWriter().write(responseMessage);
		response.flushBuffer();
	}
}
