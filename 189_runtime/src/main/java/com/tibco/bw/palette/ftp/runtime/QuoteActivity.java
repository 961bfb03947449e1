/*
 * Sends a raw command to the FTP server and returns the reply lines as activity output.
 * processFTPCommand may first send a SITE command. It then resolves a timeout, splits an optional
 * whitespace-separated list of accepted reply codes into an array, and calls plugin.ftpQuote with
 * the command, codes, the socket-data flag and the timeout. QuoteDataHelper turns the returned
 * list of strings into the output node.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FTPQuote;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.util.FTPDataHelper;
import com.tibco.bw.palette.ftp.runtime.util.QuoteDataHelper;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.runtime.internal.ObfuscationServiceContext;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.genxdm.ProcessingContext;

public class QuoteActivity<N> extends FTPActivityCommon<N> 
{
	@Property
	public FTPQuote activityConfig;
	
	@Property(name="ftpConnection")
	public FTPConnectionResource sharedResourceConfig;

  	@ObfuscationServiceContext
	public ObfuscationService obfuscationService;
  	
	@Override
	public ObfuscationService getObfuscationService(){
		return obfuscationService;
	}
	
	@Override
	protected FTPActivity getActivityConfig() {
		return activityConfig;
	}

	@Override
	protected FTPConnectionResource getFTPConnectionResource() {
		return sharedResourceConfig;
	}

	@Override
	protected String getActivityCommandCode() {
		return "QUOTE";
	}

	@Override
	protected N processFTPCommand(N input, ProcessContext<N> context) throws FTPException, IOException 
	{
		
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		
		String remoteSiteCommand = FTPDataHelper.getRemoteSiteCMD(input, pcx);
		
		if(remoteSiteCommand != null){
			plugin.ftpSite(remoteSiteCommand);
		}
		
		// The connection's timeout is the default, used when the input gives none.
		int timeout = sharedResourceConfig.getTimeout();
		
		String inputTimeout = FTPDataHelper.getTimeout(input, pcx);
		
		// An input timeout replaces the default and must be a decimal integer; a value such as ""
		// or "30s" makes Integer.parseInt throw NumberFormatException.
		if(inputTimeout != null) timeout = Integer.parseInt(inputTimeout);

		
		String validReturnCodes = FTPDataHelper.getValidReturnCodes(input, pcx);

		List<String> result = null;
		
		String remoteCmd = FTPDataHelper.getRemoteCMD(input, pcx);
		
		if(validReturnCodes != null){
			
			// The default StringTokenizer delimiters are space, tab, newline, carriage return and
			// form feed, so "200 250\t331" yields 200, 250 and 331.
			StringTokenizer st = new StringTokenizer(validReturnCodes);
			
			LinkedList<String> rcList = new LinkedList<String>();
			
			while(st.hasMoreTokens()){
				String token = st.nextToken();
				rcList.add(token);
			}
			
			// With a one-element seed array, a single code fills it in place and several codes get
			// a new array. A blank code string leaves the list empty, so toArray returns a
			// one-element array holding null.
			String[] rcArray = new String[]{" "};
			rcArray = rcList.toArray(rcArray);
		
			result = plugin.ftpQuote(remoteCmd, 
									rcArray, 
									activityConfig.isHasSocketData(), 
									timeout);

		}else{

			// When no code list is given, null is passed instead of an array.
			result = plugin.ftpQuote(remoteCmd, 
									null, 
									activityConfig.isHasSocketData(), 
									timeout);

		}
		
		return QuoteDataHelper.getQuoteOutput(result, 
											  pcx, 
											  activityContext.getActivityOutputType().getTargetNamespace());

	}

}
