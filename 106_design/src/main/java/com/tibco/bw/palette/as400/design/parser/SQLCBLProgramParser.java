package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

/**
 * parser for COBOL programs with embedded sql
 */
public class SQLCBLProgramParser extends CBLProgramParser { 


    /**
    * creation
    * @param p_AS400Client not null
    */
    public SQLCBLProgramParser(AS400ConnModel p_AS400Client) {
        // Uses the COBOL parsing unchanged; only the default copy file is overridden.
        super(p_AS400Client);
    }

    /**
    * get the default copyfile
    * @return "QLBLSRC"
    */
    @Override
    protected String getDefaultCopyFile() {
        return "QLBLSRC";
    }    
}
