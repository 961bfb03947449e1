package com.tibco.bw.palette.excel.runtime.validation;

/**
 * The base of the checks of the workbook metadata operations: the file checks that every
 * operation shares.
 */
public abstract class MetaDataOperationsValidators<N> extends OperationsValidator<N> {
}
