/*
 * Prints trace lines to standard output as a timestamp, the code and each parameter followed by a
 * space, and reports debug as on only when the system property
 * com.tibco.bigdata.design.debug.enable equals "true", ignoring case.
 */
package com.tibco.bw.sharedresource.hadoop.design.log;

import com.tibco.plugin.hadoop.logging.CommonLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HadoopDesignLogger implements CommonLogger {
    @Override
    public void trace(String code, String... params) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuffer buffer = new StringBuffer();
        if (params != null && params.length > 0) {
            for(String log : params) {
                buffer.append(log + " ");
            }
        }

        System.out.println(df.format(new Date()) + "-" + code + ": " + buffer.toString());
    }

    @Override
    public boolean isDebugEnabled() {
        return "true".equalsIgnoreCase(System.getProperty("com.tibco.bigdata.design.debug.enable", "false"));
    }
}
