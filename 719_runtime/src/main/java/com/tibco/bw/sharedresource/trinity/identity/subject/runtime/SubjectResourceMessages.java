/*
 * Declares the localized message keys for the subject resource runtime as static BundleMessage
 * fields, left unassigned here and handed together with this class to initializeMessages in the
 * static initializer. The factory formats SUBJECT_SR_LIFECYCLE_ERROR_FORMAT with an operation name
 * and a resource name.
 */
package com.tibco.bw.sharedresource.trinity.identity.subject.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class SubjectResourceMessages extends MessageBundle
{
    public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResourceMessages";

    public static BundleMessage SUBJECT_SR_WARN_FORMAT1;

    public static BundleMessage SUBJECT_SR_INFO_FORMAT1;

    public static BundleMessage SUBJECT_SR_DEBUG_FORMAT1;

    public static BundleMessage SUBJECT_SR_TRACE_FORMAT1;

    public static BundleMessage SUBJECT_SR_LIFECYCLE_ERROR_FORMAT;

    
    static
    {
        initializeMessages(SubjectResourceMessages.class);
    }
}
