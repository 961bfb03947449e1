package com.excel.custom.functions;

/**
 * The base of the Excel palette's custom XPath functions: each public method of a subclass is a
 * function that a process's mappings call.
 */
public class CustomFunctions {
}
