package com.tibco.bw.sharedresource.fileplugin.design.editor.util;

/**
 * The command that clears a record's transport reference. The record details only read its name:
 * they refresh when a command of this class (or one nested in it) changes the model.
 */
public class ClearTransportRefAction {
}
