package com.tibco.bw.migration;

/**
 * The key of an HTTP client shared resource that the migration made, in the context's map of them.
 */
public class HttpClientResourceKey {
}
