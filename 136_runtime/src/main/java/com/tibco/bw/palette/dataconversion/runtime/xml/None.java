package com.tibco.bw.palette.dataconversion.runtime.xml;

/**
 * The exception type of a visitor that throws none: it is never thrown.
 */
public final class None extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private None() {
    }
}
