/*
 * Close-connection activity that skips the inherited connect-run-release flow. Its eval rebuilds
 * the same connection key as SFTPActivityCommon, removes the matching SFTPResource from the
 * process's held resources and closes its transport. It opens no connection, and when nothing is
 * held under the key it does nothing and returns null.
 */
package com.tibco.plugin.sp;

import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.IOException;

public class SFTPCloseConnectionActivity extends SFTPActivityCommon {
    
    static SmElement inputClass = null;
    static SmElement outputClass = null;
    /**
     * Input is limited to Host, Port and UserName, and there is no output.
     */
    static
    {
        MutableSchema ioSchema =
            SmFactory.newInstance().createMutableSchema();
        MutableType input = MutableSupport.createType(ioSchema, "Input");
        MutableSupport.addOptionalLocalElement(input,
                "Host",
                XSDL.STRING
        );
        MutableSupport.addOptionalLocalElement(input,
                "Port",
                XSDL.INT
        );
        MutableSupport.addOptionalLocalElement(input,
                "UserName",
                XSDL.STRING);
        inputClass =
                MutableSupport.createElement(ioSchema, "Input", input);
            
        outputClass = null;
        
        ioSchema.lock();
    }

    public SFTPCloseConnectionActivity()
    {
    }
    
    public SmElement getInputClass()
    {
        return inputClass;
    }

    public SmElement getOutputClass()
    {
        return outputClass;
    }
    
    /**
     * Overrides eval, so initSFTPTransport, processSFTPCommand and releaseOrCloseConnection are
     * never called, and the inherited logout and transport fields are left untouched.
     */
    @Override
    public XiNode eval(ProcessContext pc, XiNode inputData)
    throws ActivityException
    {
        SFTPTransport plugin = null;
        if (XiChild.getFirstChild(inputData)!= null)
            inputData = XiChild.getFirstChild(inputData);

        XiNode configParms = getConfigParms();
        XiNode sharedConfig = SFTPTransport.getSharedConnection(configParms,
                                                              repoAgent);
        // Resolving the configuration before makeConnectionKey keeps the key identical to the one
        // initSFTPTransport computed from its own resolved configuration.
        sharedConfig = SFTPTransport.resolveSharedConnectionGV(sharedConfig, repoAgent);
        
        String connectionKey = SFTPTransport.makeConnectionKey(inputData,
                                                                 sharedConfig);
        // The resource is removed before closing, so even if closeConnection throws, the held
        // entry is already gone. A later activity with the same key will then open a new transport
        // instead of reusing this one.
        SFTPResource fresource =
            (SFTPResource) pc.removeFromHeldResource(connectionKey);

        try
        {
            if (fresource != null)
            {
                plugin = fresource.getTransport();
                
                if (plugin != null)
                   plugin.closeConnection();
            }
        }
        catch (SFTPException fe)
        {
            // Both catch branches use the fixed label "quit" rather than getActivityCommandCode.
            Object[] params =
                new Object[] { "quit", fe.getMessage() };
            throw new CommandExecutionException(fe,
                    MessageCode.SFTP_COMMAND_EXECUTION_ERROR, params);
        }
        catch (Exception ie)
        {
            Object[] params =
                new Object[] { "quit", ie.getMessage() };
            throw new CommandExecutionException(ie,
                    MessageCode.SFTP_COMMAND_EXECUTION_ERROR, params);
        }
        finally
        {
            fresource = null;
            plugin = null;
        }
        return null; //no output
    }

    public SmElement getConfigClass()
    {
        return SFTPEventData.getSingleton().getCommandCfgClass();
    }

    @Override
    protected String getActivityCommandCode()
    {
        return "Close Connection";
    }

    protected XiNode processSFTPCommand(XiNode input, ProcessContext context)
    throws
        SFTPException,
        IOException
    {
        // This class's eval never calls this method; it exists to satisfy the abstract
        // declaration.
        return null;
    }
    
}
