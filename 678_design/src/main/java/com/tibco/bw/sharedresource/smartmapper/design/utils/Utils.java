package com.tibco.bw.sharedresource.smartmapper.design.utils;

/**
 * Shows and hides the fields of the ER model editor's details as the SmartMapper palette's sections do: its
 * Utils does the work.
 */
public class Utils extends com.tibco.bw.palette.smartmapper.design.Utils {
}
