package com.tibco.bw.thor.runtime.model;

/** An application of the node's runtime model. */
public class Application extends Constituent {
}
