package com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload;

/**
 * Format settings for a load. Escape, quote, compression, skipHeader and emptyFieldAsNull apply to
 * CSV, while jsonPathFile and ignoreColumnCase apply to JSON. FormatTypeOptionsFactory fills only
 * the fields of the chosen format.
 */
public class FormatTypeOptions {

    /**
     * FormatTypeOptionsFactory does not set this, so it stays null unless setFileFormats is
     * called.
     */
    private FileFormats fileFormats;
    private String compression;
    /**
     * Integer rather than int: it is null when never set, as with the JSON defaults. Unboxing it
     * without a null check throws NullPointerException.
     */
    private Integer skipHeader;
    /**
     * Unset booleans read false, so the JSON defaults leave escape and emptyFieldAsNull false.
     */
    private boolean escape;
    /**
     * The CSV defaults set this to an empty string. Under the JSON defaults it stays null, as
     * compression does.
     */
    private String quote;
    private boolean emptyFieldAsNull;
    private boolean ignoreColumnCase;
    private String jsonPathFile;
    
    /**
     * @return the fileFormats
     */
    public FileFormats getFileFormats() {
        return fileFormats;
    }

    /**
     * @param fileFormats
     *            the fileFormats to set
     */
    public void setFileFormats(FileFormats fileFormats) {
        this.fileFormats = fileFormats;
    }

    /**
     * Returns the number of lines to be skipped in the header
     * 
     * @return the skipHeader
     */
    public Integer getSkipHeader() {
        return skipHeader;
    }

    /**
     * Sets the number of lines to be skipped in the header
     * 
     * @param skipHeader
     *            the skipHeader to set
     */
    public void setSkipHeader(Integer skipHeader) {
        this.skipHeader = skipHeader;
    }

    /**
     * @return the escape
     */
    public boolean isEscape() {
        return escape;
    }

    /**
     * @param escape
     *            the escape to set
     */
    public void setEscape(boolean escape) {
        this.escape = escape;
    }

    /**
     * @return the quote
     */
    public String getQuote() {
        return quote;
    }

    /**
     * @param pQuote
     *            the quote to set
     */
    public void setQuote(String pQuote) {
        this.quote = pQuote;
    }


    /**
     * @return the compression
     */
    public String getCompression() {
        return compression;
    }

    /**
     * @param pCompress
     *            the compression to set
     */
    public void setCompression(String pCompress) {
        this.compression = pCompress;
    }


    /**
     * @return the emptyFieldAsNull
     */
    public boolean isEmptyFieldAsNull() {
        return emptyFieldAsNull;
    }

    /**
     * @param emptyFieldAsNull
     *            the emptyFieldAsNull to set
     */
    public void setEmptyFieldAsNull(boolean emptyFieldAsNull) {
        this.emptyFieldAsNull = emptyFieldAsNull;
    }

    /**
     * @return the ignoreColumnCase
     */
    public boolean isIgnoreColumnCase() {
        return ignoreColumnCase;
    }

    /**
     * @param ignoreColCase
     *            the ignoreColumnCase to set
     */
    public void setIgnoreColumnCase(boolean ignoreColCase) {
        this.ignoreColumnCase = ignoreColCase;
    }

    /**
     * @return the jsonPathFile
     */
    public String getJsonPathFile() {
        return jsonPathFile;
    }

    /**
     * @param pathFile
     *            the jsonPathFile to set
     */
    public void setJsonPathFile(String pathFile) {
        this.jsonPathFile = pathFile;
    }

}
