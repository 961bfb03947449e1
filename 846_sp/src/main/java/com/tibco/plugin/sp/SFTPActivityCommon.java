/*
 * Shared base for SFTP activities: setConfigParms checks that a shared connection is named, and
 * eval gets a transport, runs the subclass's processSFTPCommand, then hands the transport back to
 * a process-held SFTPResource or closes it. Transports are held per process under a key from
 * SFTPTransport.makeConnectionKey, so a later activity with the same key reuses the connection
 * unless logout is set. The fields plugin, sftpresource, logout and outputData carry state from
 * initSFTPTransport through the command to releaseOrCloseConnection. Subclasses return output only
 * through outputData, since eval ignores processSFTPCommand's return value.
 */
package com.tibco.plugin.sp;

import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.errors.CommonCode;
import com.tibco.pe.plugin.Activity;
import com.tibco.pe.plugin.ActivityContext;
import com.tibco.pe.plugin.ActivityException;
import com.tibco.pe.plugin.ConfigError;
import com.tibco.pe.plugin.ConfigErrorsHelperBW;
import com.tibco.pe.plugin.EngineContext;
import com.tibco.pe.plugin.ProcessContext;
import com.tibco.pe.plugin.ProcessDefinitionContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;

import java.io.IOException;
import java.util.ArrayList;

public abstract class SFTPActivityCommon  extends Activity {
    
    /**
     * A raw list of ConfigError objects; null, not empty, means no problems were found.
     */
    protected ArrayList configError = null;
    protected SFTPTransport plugin;
    protected XiNode sharedConfig;
    protected boolean logout;
    protected XiNode outputData;
    protected SFTPResource sftpresource;
    
    /**
     * Registers message and property bundles once when the class loads, before any instance can
     * build a config error from them.
     */
    static
    {
        ConfigErrorsHelperBW.addResourceBundle(SFTPException.FILE_PLUGIN_MSG,
                SFTPException.FILE_PACKAGE);
        ConfigErrorsHelperBW.addResourceBundle("COMMON", CommonCode.COMMON_MESSAGE_PACKAGE);
        ConfigErrorsHelperBW.addPropertiesBundle("ae.activities.SFTPCommandUI",
                "com.tibco.plugin.sp.Resources");
    }
    
    static final ExpandedName XSHAREDUSERDATA =
        ExpandedName.makeName("SharedUserData");
    static final ExpandedName XCONNECTIONERROREXCEPTION =
        ExpandedName.makeName("ConnectionErrorException");
    static final ExpandedName XCOMMANDEXECUTIONEXCEPTION =
        ExpandedName.makeName("CommandExecutionException");

    public SFTPActivityCommon()
    {
        super();
    }

    /**
     * Resets configError on each call, so an error from an earlier configuration does not linger
     * once SharedUserData is set. A missing or empty SharedUserData adds the single error
     * BW-COMMON-100004.
     */
    public void setConfigParms(XiNode configParms, RepoAgent repoAgent, ProcessDefinitionContext pdc) throws ActivityException
    {
        super.setConfigParms(configParms, repoAgent);
        
        configError = null;
        
        String sharedResource = XiChild.getString(configParms, XSHAREDUSERDATA);
        if (sharedResource==null || sharedResource.length()==0)
        {
            if (configError == null)
            {
                configError = new ArrayList();
            }            
                
            configError.add(ConfigErrorsHelperBW.createConfigError("BW-COMMON-100004",
                    CommonCode.getDisplayName("ae.activities.SFTPCommandUI", "sharedConnection")));
            
        }
        
    }
    
    /**
     * Copies the list into a typed array, and returns null rather than an empty array when no
     * errors were recorded.
     */
    public ConfigError[] getConfigErrors()
    {
        if (configError != null)
        {
           ConfigError[] error = new ConfigError[configError.size()];
           for (int ii=0; ii<configError.size(); ii++)
           {
               error[ii] = (ConfigError)configError.get(ii);
           }
           return error;
        }
        return null;
    }
    
    /**
     * Index 0 is the connection error type and index 1 the command execution type.
     */
    public SmElement[] getErrorClasses()
    {
        SmElement[] elemArr = new SmElement[2];
        elemArr[0] = SFTPEventData.getSingleton().getConnectionErrorType();
        elemArr[1] = SFTPEventData.getSingleton().getCommandExecutionErrorType();
        
        return elemArr;
    }

    /**
     * This is for Activity initialization
     * @param context   activity context
     * @param engine    process engine appliance context
     */
    public void init(ActivityContext context, EngineContext engine)
    throws
            com.tibco.pe.plugin.ActivityException,
            Exception
    {
        this.context = context;
        this.engine = engine;


    }

    /**
     * This is for Activity destroy
     */
    public void destroy() throws Exception
    {
    }
    
    public SFTPTransport initSFTPTransport(ProcessContext pc, XiNode inputData)
    throws
        ActivityException,
        IOException
    {
        XiNode configParms = getConfigParms();
        this.sharedConfig = SFTPTransport.getSharedConnection(configParms,
                                                              repoAgent);
        
        // These %% checks run on the raw shared configuration, before resolveSharedConnectionGV
        // reassigns sharedConfig. For example, a private key of "%%KeyVar%%" sets isprivKeyFromGV
        // while a literal key leaves it false, and both flags go to initConnection.
        String privKey = XiChild.getString(sharedConfig, SFTPTransport.XPRIVKEY);
        boolean isprivKeyFromGV = false;
        if (privKey != null && privKey.startsWith("%%") && privKey.endsWith("%%")) {
        	isprivKeyFromGV = true;
        }
        String pubHostKey = XiChild.getString(sharedConfig, SFTPTransport.XHOSTPUBKEY);
        boolean isHostPubKeyFromGV = false;
        if (pubHostKey != null && pubHostKey.startsWith("%%") && pubHostKey.endsWith("%%")) {
        	isHostPubKeyFromGV = true;
        }
        sharedConfig = SFTPTransport.resolveSharedConnectionGV(sharedConfig, repoAgent);
        
        // The key is built from the resolved configuration plus the input. The close-connection
        // activity makes the same call, so both find the same held SFTPResource.
        String connectionKey = SFTPTransport.makeConnectionKey(inputData,
                                                                 sharedConfig);
        sftpresource =
            (SFTPResource) pc.getHeldResource(connectionKey);
        // With logout true, a new transport gets no SFTPResource and nothing is added to the held
        // resources, so the connection ends with this activity.
        logout = XiChild.getBoolean(configParms, SFTPTransport.XLOGOUT, false);
        if (sftpresource != null)
        {
            plugin = sftpresource.getTransport();
        }
        else
        {
            plugin = new SFTPTransport();
            
            if ( !logout )
            {
                sftpresource = new SFTPResource(plugin);
            }
        }
        
        // Called for reused transports too, so each eval passes the current input and
        // configuration to the transport.
        this.plugin.initConnection(inputData, sharedConfig, configParms, repoAgent, context, isprivKeyFromGV, isHostPubKeyFromGV);
        
        if ( !logout )
        {
            pc.addToHeldResource(connectionKey, sftpresource);
        }
        
        return plugin;
    }
    
    /**
     * Main processing method of the Activity class.
     * @param inputData   Activity Input data
     * @return output data
     * @throws ActivityException activity's exception
     */
    public XiNode eval(ProcessContext pc, XiNode inputData)
    throws ActivityException
    {
        try
        {
            // Steps down to the first child when there is one, so subclasses read fields from that
            // element.
            if (XiChild.getFirstChild(inputData)!= null)
                inputData = XiChild.getFirstChild(inputData);
                
            initSFTPTransport(pc, inputData);

            
        }
        catch (SFTPException fe)
        {
            // Setup failures never reach the finally block below, so the connection is closed
            // here. An SFTPException becomes a ConnectionErrorException and an IOException becomes
            // a CommandExecutionException.
            this.plugin.closeConnection();
            throw createConnectionErrorException(getActivityCommandCode(), fe);
        }
        catch (IOException ie)
        {
            this.plugin.closeConnection();
            throw createCommandExecutionException(getActivityCommandCode(), ie);
        }

        try
        {   
            processSFTPCommand(inputData, pc);
        }
        catch (SFTPException fe)
        {
            // PutFilesException and GetFilesException are rethrown unchanged so their per-file
            // lists reach the caller. Other SFTPExceptions are wrapped but keep the configured
            // logout value.
            if (fe instanceof PutFilesException || fe instanceof GetFilesException)
            {
                throw fe;
            }
            else
            throw createCommandExecutionException(getActivityCommandCode(), fe);
        }
        catch(Exception ie)
        {
            this.logout = true ;  // any other exception should lead to a connection close
            throw createCommandExecutionException(getActivityCommandCode(), ie);
        }
        finally
        {
            // Runs after both success and failure, so the transport is returned or closed before
            // any output is built.
            releaseOrCloseConnection(logout);
        }
        
        // When outputData is null the activity returns null; otherwise the node is appended to a
        // fresh document.
        XiNode ret = null;
        if (outputData != null)
        {
            ret = XiFactoryFactory.newInstance().createDocument();
            ret.appendChild(outputData);
        }
        return ret;

    }
    
    /**
     * A true logout closes the transport; false returns it to the held resource for the next
     * activity. Both fields are then nulled, so they hold a transport only between
     * initSFTPTransport and this call.
     */
    protected void releaseOrCloseConnection(boolean logout)
    throws SFTPException
    {
        if (logout)
        {
            this.plugin.closeConnection();
        }
        else
        {
            this.sftpresource.returnTransport(plugin);
        }
        
        this.sftpresource = null;
        this.plugin = null;
    }
    
    /**
     * The cause's stack trace is copied onto the wrapper so that it points where the failure
     * happened. The params carry the command label and the cause message.
     */
    protected ConnectionErrorException createConnectionErrorException(String commandCode, Exception e)
    {
        Object[] params = new Object[] { commandCode, e.getMessage()};
        ConnectionErrorException connExcep = 
            new ConnectionErrorException(e, MessageCode.SFTP_INIT_SIMPLE_CONNECTION_ERROR, params);
        connExcep.setStackTrace(e.getStackTrace());
        return connExcep;
    }
    
    protected CommandExecutionException createCommandExecutionException(String commandCode, Exception e)
    {
        Object[] params = new Object[] { commandCode, e.getMessage()};
        CommandExecutionException commandExcp = 
            new CommandExecutionException(e, MessageCode.SFTP_COMMAND_EXECUTION_ERROR, params);
        commandExcp.setStackTrace(e.getStackTrace());
        return commandExcp;
    }
    
    /**
     * The label placed first in error parameters, for example "CD" for the change-directory
     * activity.
     */
    protected abstract String getActivityCommandCode();
    
    /**
     * Runs with plugin already connected. eval discards the returned node, so output must go into
     * outputData.
     */
    protected abstract XiNode processSFTPCommand(XiNode input, ProcessContext context)
    throws
        SFTPException,
        IOException;
    
    /**
     * Scans left to right and returns true at the first '*' or '?'. For example, "data?.csv"
     * returns true at index 4, "report.txt" returns false after the full scan, and an empty name
     * returns false without looping.
     */
    protected boolean hasWildcard(String fname)
    {
        byte prev = 0;
        for(int ii=0; ii<fname.length(); ii++)
        {
            // a '*' or '?' marks a wildcard
            if((fname.charAt(ii) == '*' || fname.charAt(ii) == '?') && prev < 128)
            {
                return true;
            }
            prev = (byte)fname.charAt(ii);
        }
        return false;
    }

}
