/*
 * Lists the two staging file formats, each holding its format text, and maps a string back to a
 * constant.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload;

public enum FileFormats {
    CSV("CSV"),
    JSON("JSON");

    private String fileFormat;

    FileFormats(String fileFormat) {
        this.fileFormat = fileFormat;
    }


    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }
    
    /**
     * Matching is exact and case-sensitive, so "csv" or any other text falls back to CSV; a null
     * argument makes the string switch throw NullPointerException.
     */
    public static FileFormats getFileFormat(String fileFormat){
    	 switch (fileFormat){
         	case "CSV": return FileFormats.CSV;
         	case "JSON": return FileFormats.JSON;
         }
         return FileFormats.CSV;
    }
}
