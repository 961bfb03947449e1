// Stand-in for the engine's monitoring framework (montr): only what the project calls.
package com.tibco.bw.montr.misc;

import java.io.File;

/** The folder of the monitoring reports: reports/ under the BW_LOG_DIR setting, or the temporary folder. */
public class ReportHelper {

    public static final ReportHelper INSTANCE = new ReportHelper();

    public File getReportLogsFolder() {
        return new File(System.getProperty("BW_LOG_DIR", System.getProperty("java.io.tmpdir")), "reports");
    }
}
