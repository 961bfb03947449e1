/*
 * Adds to Drarirex five boolean flags, each read through an is-method and written through a
 * matching setter, covering add, update, update-all, correction and current-record publishing.
 */
package com.tibco.bw.palette.drarirex.model.drarirex;

public interface CIEventReceiver extends Drarirex {
    boolean isPublishOnAdd();

    void setPublishOnAdd(boolean value);

    boolean isPublishOnUpdate();

    void setPublishOnUpdate(boolean value);

    boolean isPublishOnUpdateAll();

    void setPublishOnUpdateAll(boolean value);

    boolean isPublishOnCorrection();

    void setPublishOnCorrection(boolean value);

    boolean isPublishCurrentRecord();

    void setPublishCurrentRecord(boolean value);

}
