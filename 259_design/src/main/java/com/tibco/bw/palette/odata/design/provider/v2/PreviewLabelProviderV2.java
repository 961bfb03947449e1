/*
 * Declares an empty public class with no fields or methods.
 */
package com.tibco.bw.palette.odata.design.provider.v2;

public class PreviewLabelProviderV2 {

}
