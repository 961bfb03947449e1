package com.tibco.bw.plugin.config.sp;

public interface SFTPGetConfigProps extends SFTPActivitiesCommonConfigProps {
	
    // Indicated whether the process variable is used 
    public static final byte USE_PROCESS_DATA               = 15;

    // Transfer Type
    public static final byte BINARY                         = 16;

    // Overwrite existing file
    public static final byte OVERWRITE_EXISITING_FILE       = 17;

    // Time out
    public static final byte CONNECTION_TIMEOUT             = 18;
    
    // Persist timestamp
    public static final byte PERSIST_TIMESTAMP              = 19;

}
