/*
 * Picks the staging converter for a file format: CSV gets CsvData, JSON gets JsonData, and any
 * other value, including null, returns null.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload.stage;

import com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload.FileFormats;

public class StageDataFactory {

    public static StageData getStageData(FileFormats stageFileFormat) {
        StageData stageData = null;
        if (FileFormats.CSV.equals(stageFileFormat)) {
            stageData = new CsvData();
        } else if (FileFormats.JSON.equals(stageFileFormat)) {
            stageData = new JsonData();
        }

        return stageData;
    }

}
