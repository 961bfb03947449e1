// Stand-in for the texts of the designer's shared-resource editors (their bundle beside it in
// stubs' resources).
package com.tibco.bw.sharedresource.common.design.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.common.design.internal.messages"; //$NON-NLS-1$

	public static String AbstractSREditor_0;
	public static String AbstractSREditor_1;
	public static String AbstractSREditor_2;
	public static String AbstractSREditor_3;
	public static String AbstractSREditor_4;
	public static String AbstractSREditor_5;
	public static String AbstractSREditor_Is2xFormat;
	public static String No_Tibco_Nature_Error;
	public static String No_Tibco_Nature_Message;
	public static String No_Tibco_Nature_Title;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
