/*
 * Change-directory activity. It declares an input with optional connection overrides and a
 * required NewDefaultDir, has no output, and uses the inherited eval, so a held transport is
 * reused and then released or closed.
 */
package com.tibco.plugin.sp;

import com.tibco.pe.plugin.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.IOException;

public class SFTPChangeDefaultDirActivity extends SFTPActivityCommon {
    
    static SmElement inputClass = null;
    static SmElement outputClass = null;
    /**
     * Builds the input schema once per class load and then locks it. Every instance returns the
     * same inputClass, and outputClass stays null because the command produces no output.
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
        MutableSupport.addOptionalLocalElement(input,
                "Password",
                XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input,
                "PrivKey",
                XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input,
                "PrivKeyPass",
                XSDL.STRING);
        MutableSupport.addRequiredLocalElement(input,
                "NewDefaultDir",
                XSDL.STRING);
        MutableSupport.addOptionalLocalElement(input,
                "Timeout",
                XSDL.INT);
        inputClass =
                MutableSupport.createElement(ioSchema, "Input", input);
            
        outputClass = null;
        
        ioSchema.lock();
    }
    
    static final ExpandedName XNEWDEFAULTDIRECTORY =
        ExpandedName.makeName("NewDefaultDir");

    public SFTPChangeDefaultDirActivity()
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
    
    public SmElement getConfigClass()
    {
        return SFTPEventData.getSingleton().getCommandCfgClass();
    }

    @Override
    protected String getActivityCommandCode()
    {
        // Appears first in the error parameters of wrapped failures from this activity.
        return "CD";
    }

    protected XiNode processSFTPCommand(XiNode input, ProcessContext context) throws SFTPException, IOException {

        // A missing element gives null and fails with SFTP_CWD_ERROR1, which eval wraps as a
        // command execution error. An empty string is not rejected here and goes to sftpCwd as is.
        String newDefaultDir = XiChild.getString(input, XNEWDEFAULTDIRECTORY);
        if (newDefaultDir == null)
            throw new SFTPException(MessageCode.SFTP_CWD_ERROR1);
            
        this.plugin.sftpCwd(newDefaultDir);
        
        // This class never sets outputData, so eval returns null after the transport is released
        // or closed.
        return null;


    }
}
