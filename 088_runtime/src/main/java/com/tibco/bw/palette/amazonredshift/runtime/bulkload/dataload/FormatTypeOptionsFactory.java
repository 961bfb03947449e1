/*
 * Builds default format options for a staging file format. The CSV and JSON branches each create a
 * new FormatTypeOptions with fixed defaults, and any other format gets the CSV defaults.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload;

import com.tibco.bw.palette.amazonredshift.runtime.bulkload.BulkLoadUIFields;
import com.tibco.bw.palette.amazonredshift.runtime.common.ActivityInput;
import com.tibco.bw.palette.amazonredshift.runtime.common.ReadUI;

public class FormatTypeOptionsFactory {
    public static FormatTypeOptions getFormatTypeOptions(FileFormats stageFileFormat, ReadUI<?> readUI, ActivityInput activityInput) {

        // The cast throws ClassCastException when the UI fields are not BulkLoadUIFields, and a
        // null stageFileFormat makes the enum switch below throw NullPointerException.
        BulkLoadUIFields uiFields = (BulkLoadUIFields) readUI.getUiFields();

        FormatTypeOptions formatTypeOptions;

        switch (stageFileFormat) {
            case CSV:
                formatTypeOptions = getDefaultCsvFormatTypeOptions(readUI);

                break;
            case JSON:
            	formatTypeOptions = getDefaultJsonFormatTypeOptions();
            	break;
            default:
            	formatTypeOptions = getDefaultCsvFormatTypeOptions(readUI);
            }

        return formatTypeOptions;
        
    }
    
    /**
     * The CSV defaults are no escaping, zero header lines skipped, empty quote and compression
     * text, and empty fields not loaded as null; the format field itself is not set here.
     */
    private static FormatTypeOptions getDefaultCsvFormatTypeOptions(ReadUI<?> readUI) {
        FormatTypeOptions formatTypeOptions = new FormatTypeOptions();
        formatTypeOptions.setEscape(false);
        formatTypeOptions.setSkipHeader(0);
        formatTypeOptions.setQuote("");
        formatTypeOptions.setCompression("");
        formatTypeOptions.setEmptyFieldAsNull(false);
        return formatTypeOptions;
    }
    
    /**
     * The JSON defaults set only an empty path file and ignoreColumnCase; escape and
     * emptyFieldAsNull keep false, while skipHeader, quote and compression stay null.
     */
    private static FormatTypeOptions getDefaultJsonFormatTypeOptions() {
        FormatTypeOptions formatTypeOptions = new FormatTypeOptions();
        formatTypeOptions.setJsonPathFile("");
        formatTypeOptions.setIgnoreColumnCase(true);
        return formatTypeOptions;
    }
}
