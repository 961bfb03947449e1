/*
 * Renders an exception's stack trace into a string for error dialogs. If printing fails, it falls
 * back to the exception's toString form, and the writers are closed on every path.
 */
package com.tibco.bw.sharedresource.smpp.design.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class ExceptionUtils
{
    /**
     * Converts the stack trace to String.
     * 
     * @param e - the exception whose stack trace is rendered
     * @return String
     */
    public static String toStackTrace(Exception e)
    {
        final StringWriter stringWriter = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(stringWriter);
        
        try
        {
            // If printing throws partway, the partial trace is discarded and the catch returns
            // only e.toString().
            e.printStackTrace(printWriter);
            printWriter.flush();
            return stringWriter.toString();
        }
        catch (Exception ex)
        {
            return e.toString();
        }
        finally
        {
            printWriter.close();
            
            try
            {
                // StringWriter.close has no effect but declares IOException, hence the empty
                // catch.
                stringWriter.close();
            }
            catch (IOException ioe)
            {
                // ignore
            }
        }
    }
    
}
