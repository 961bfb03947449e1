package com.tibco.bw.thor.runtime.model;

/** A shared library of the node's runtime model. */
public class Library extends Constituent {
}
