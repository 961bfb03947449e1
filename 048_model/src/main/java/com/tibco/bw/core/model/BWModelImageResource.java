/*
 * Holds string constants that name activity icon images: one plugin id, then a PNG path for each
 * activity kind in three sizes, 16, 32 and 48 pixels, kept under obj16, obj32 and obj48. The class
 * has no methods and no state beyond these constants. Each path is a compile-time constant, so any
 * class reading one has the literal copied in when that class is compiled. After a path is edited,
 * the classes that use it must be recompiled or they keep the old value.
 */
package com.tibco.bw.core.model;

/**
 * Only static constants live here, so an instance would carry nothing; the fields are read through
 * the class name.
 */
public class BWModelImageResource {

    /**
     * Names the plugin that the paths below are resolved against; it is a compile-time constant
     * like the paths and is inlined the same way.
     */
    public final static String PLUGIN_ID = "com.tibco.bw.core.model.eclipse";
     /**
     * Note, the image locations are defined relative to the plugin.
     */
    public static final String ASSIGN_16 = "/icons/obj16/assignActivity_16x16.png";
    /**
     * Every 16-pixel entry follows the same pattern: folder /icons/obj16/ and a file name ending
     * in _16x16.png.
     */
    public static final String CATCH_16 = "/icons/obj16/catchActivity_16x16.png";
    /**
     * Points at the same file as EMPTY_16, so both activities show one image; editing this path
     * splits them, and editing EMPTY_16 alone leaves this one unchanged.
     */
    public static final String CHECKPOINT_16 = "/icons/obj16/emptyActivity_16x16.png";
    public static final String EMPTY_16 = "/icons/obj16/emptyActivity_16x16.png";
    public static final String EXIT_16 = "/icons/obj16/exitActivity_16x16.png";
    public static final String GENERATEERROR_16 = "/icons/obj16/generateErrorActivity_16x16.png";
    /**
     * This file name is snake_case (get_context_activity) while most neighbours are camelCase; the
     * string must match the file name on disk exactly, since resource names inside a jar are
     * case-sensitive.
     */
    public static final String GETCONTEXT_16 = "/icons/obj16/get_context_activity_16x16.png";
    public static final String GETSHAREDVAR_16 = "/icons/obj16/getSharedVariableActivity_16x16.png";
    public static final String INVOKE_PROCESS_16 = "/icons/obj16/invokeProcessActivity_16x16.png";
    public static final String INVOKE_SERVICE_16 = "/icons/obj16/invokeServiceActivity_16x16.png";
    public static final String NULL_16 = "/icons/obj16/nullActivity_16x16.png";
    public static final String ONEVENT_16 = "/icons/obj16/onEventActivity_16x16.png";
    /**
     * These two file names drop the Activity suffix that most other entries carry, so the suffix
     * cannot be assumed when building a path from an activity name.
     */
    public static final String RECEIVESIGNAL_16 = "/icons/obj16/receiveSignal_16x16.png";
    public static final String RECEIVESTARTER_16 = "/icons/obj16/receiveStarter_16x16.png";
    public static final String REPLY_16 = "/icons/obj16/replyActivity_16x16.png";
    public static final String REPLYWITHFAULT_16 = "/icons/obj16/replyWithFaultActivity_16x16.png";
    public static final String RETHROW_16 = "/icons/obj16/rethrowActivity_16x16.png";
    /**
     * Like GETCONTEXT_16, this and SETEPR_16 use underscore file names.
     */
    public static final String SETCONTEXT_16 = "/icons/obj16/set_context_activity_16x16.png";
    public static final String SETEPR_16 = "/icons/obj16/set_epr_activity_16x16.png";
    public static final String SETSHAREDVAR_16 = "/icons/obj16/setSharedVariableActivity_16x16.png";
    public static final String SLEEP_16 = "/icons/obj16/sleepActivity_16x16.png";
    public static final String THROW_16 = "/icons/obj16/throwActivity_16x16.png";
    public static final String WAIT_16 = "/icons/obj16/waitActivity_16x16.png";
    /**
     * The 32-pixel block repeats the 16-pixel list in the same order, with folder obj32 and suffix
     * _32x32. A new activity kind needs one entry in each of the three blocks, or one size will be
     * missing.
     */
    public static final String ASSIGN_32 = "/icons/obj32/assignActivity_32x32.png";
    public static final String CATCH_32 = "/icons/obj32/catchActivity_32x32.png";
    /**
     * Shares the empty-activity image with EMPTY_32, matching the pairing in the 16-pixel block.
     */
    public static final String CHECKPOINT_32 = "/icons/obj32/emptyActivity_32x32.png";
    public static final String EMPTY_32 = "/icons/obj32/emptyActivity_32x32.png";
    public static final String EXIT_32 = "/icons/obj32/exitActivity_32x32.png";
    public static final String GENERATEERROR_32 = "/icons/obj32/generateErrorActivity_32x32.png";
    public static final String GETCONTEXT_32 = "/icons/obj32/get_context_activity_32x32.png";
    public static final String GETSHAREDVAR_32 = "/icons/obj32/getSharedVariableActivity_32x32.png";
    public static final String INVOKE_PROCESS_32 = "/icons/obj32/invokeProcessActivity_32x32.png";
    public static final String INVOKE_SERVICE_32 = "/icons/obj32/invokeServiceActivity_32x32.png";
    public static final String NULL_32 = "/icons/obj32/nullActivity_32x32.png";
    public static final String ONEVENT_32 = "/icons/obj32/onEventActivity_32x32.png";
    public static final String RECEIVESIGNAL_32 = "/icons/obj32/receiveSignal_32x32.png";
    public static final String RECEIVESTARTER_32 = "/icons/obj32/receiveStarter_32x32.png";
    public static final String REPLY_32 = "/icons/obj32/replyActivity_32x32.png";
    public static final String REPLYWITHFAULT_32 = "/icons/obj32/replyWithFaultActivity_32x32.png";
    public static final String RETHROW_32 = "/icons/obj32/rethrowActivity_32x32.png";
    public static final String SETCONTEXT_32 = "/icons/obj32/set_context_activity_32x32.png";
    public static final String SETEPR_32 = "/icons/obj32/set_epr_activity_32x32.png";
    public static final String SETSHAREDVAR_32 = "/icons/obj32/setSharedVariableActivity_32x32.png";
    public static final String SLEEP_32 = "/icons/obj32/sleepActivity_32x32.png";
    public static final String THROW_32 = "/icons/obj32/throwActivity_32x32.png";
    public static final String WAIT_32 = "/icons/obj32/waitActivity_32x32.png";
    /**
     * The 48-pixel block again mirrors the other two, with folder obj48 and suffix _48x48.
     */
    public static final String ASSIGN_48 = "/icons/obj48/assignActivity_48x48.png";
    public static final String CATCH_48 = "/icons/obj48/catchActivity_48x48.png";
    /**
     * Shares its file with EMPTY_48, as in the two smaller sizes.
     */
    public static final String CHECKPOINT_48 = "/icons/obj48/emptyActivity_48x48.png";
    public static final String EMPTY_48 = "/icons/obj48/emptyActivity_48x48.png";
    public static final String EXIT_48 = "/icons/obj48/exitActivity_48x48.png";
    public static final String GENERATEERROR_48 = "/icons/obj48/generateErrorActivity_48x48.png";
    public static final String GETCONTEXT_48 = "/icons/obj48/get_context_activity_48x48.png";
    public static final String GETSHAREDVAR_48 = "/icons/obj48/getSharedVariableActivity_48x48.png";
    public static final String INVOKE_PROCESS_48 = "/icons/obj48/invokeProcessActivity_48x48.png";
    public static final String INVOKE_SERVICE_48 = "/icons/obj48/invokeServiceActivity_48x48.png";
    public static final String NULL_48 = "/icons/obj48/nullActivity_48x48.png";
    public static final String ONEVENT_48 = "/icons/obj48/onEventActivity_48x48.png";
    public static final String RECEIVESIGNAL_48 = "/icons/obj48/receiveSignal_48x48.png";
    public static final String RECEIVESTARTER_48 = "/icons/obj48/receiveStarter_48x48.png";
    public static final String REPLY_48 = "/icons/obj48/replyActivity_48x48.png";
    public static final String REPLYWITHFAULT_48 = "/icons/obj48/replyWithFaultActivity_48x48.png";
    public static final String RETHROW_48 = "/icons/obj48/rethrowActivity_48x48.png";
    public static final String SETCONTEXT_48 = "/icons/obj48/set_context_activity_48x48.png";
    public static final String SETEPR_48 = "/icons/obj48/set_epr_activity_48x48.png";
    public static final String SETSHAREDVAR_48 = "/icons/obj48/setSharedVariableActivity_48x48.png";
    public static final String SLEEP_48 = "/icons/obj48/sleepActivity_48x48.png";
    public static final String THROW_48 = "/icons/obj48/throwActivity_48x48.png";
    public static final String WAIT_48 = "/icons/obj48/waitActivity_48x48.png";
 
}
