package com.tibco.bw.palette.as400.design.parser;

import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;

/**
 * parser for RPG programs with embedded sql
 */
public class SQLRPGProgramParser extends RPGProgramParser { 


    /**
     * creation
     * @param p_AS400Client not null
     */
    public SQLRPGProgramParser(AS400ConnModel p_AS400Client) {
        // Adds nothing to RPGProgramParser and keeps its default copy file "QRPGSRC".
        super(p_AS400Client);
    }

}
