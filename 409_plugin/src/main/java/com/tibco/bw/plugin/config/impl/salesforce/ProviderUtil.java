/*
 * Static helpers built on a repository agent's object provider. One returns a global variable's
 * default value. The other takes that value as a repository path and reads the file there as text.
 */
package com.tibco.bw.plugin.config.impl.salesforce;

import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.object.ObjectProvider;
import com.tibco.objectrepo.vfile.VFileStream;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProviderUtil {
    public static String getGvValue(RepoAgent repoAgent, String GvName)
    {
        ObjectProvider objectProvider = repoAgent.getObjectProvider();
        String value = objectProvider.getDefaultVar(GvName).getValue();
        return value;
    }
    // Reads the repository file whose path is held in the given global variable.
    public static String getWsdlContent(RepoAgent repoAgent,String GvName)
    {
        	String wsdlContent = null;
        	String wsdlPath = getGvValue(repoAgent,GvName);

        	try
        	{
        		// The virtual file factory's result is cast to VFileStream. A missing file yields
        		// null, which ends the method early.
        		VFileStream stream = ((VFileStream)repoAgent.getVFileFactory().get(wsdlPath));
        		if (stream == null)
        		    return wsdlContent;
        		InputStream ip = stream.getInputStream();

        		// InputStreamReader without a charset decodes with the platform default encoding.
        		BufferedReader reader = new BufferedReader(new InputStreamReader(ip));

        		StringBuilder sb = new StringBuilder();
        		char[] buf = new char[2048]; 
        		int len = 0;
        		// The file is read in chunks of up to 2048 chars until read returns -1. A
        		// 5000-char file, for example, takes three reads of 2048, 2048 and 904.
        		while ((len = reader.read(buf)) > 0) 
        		{
        		  sb.append(buf,0,len);
        		}
        		wsdlContent = sb.toString();
        		// Closing the reader also closes the wrapped input stream.
        		reader.close();
     		      
        	}
        	catch(Exception ex)
        	{
        		// Every failure, including a failed cast or read, is rethrown unchecked with the
        		// path in the message.
        		throw new RuntimeException("Failed to read repository file at " + wsdlPath, ex);
        	}
        
        // Null when the file is absent.
        return wsdlContent;
    }
}
