package com.tibco.bw.thor.admin.dto;

/** REST data of the public API. */
public class HRef {
}
