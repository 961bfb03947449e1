package com.tibco.bw.palette.mongodb.runtime.util;

/**
 * Constants of the MongoDB runtime.
 */
public interface RuntimeConstants {

	/** The update operators: an update document holding one of them changes fields in place. */
	String[] UPDATE_OPERATORS = { "$set", "$unset", "$inc", "$mul", "$rename", "$min", "$max", "$currentDate",
			"$setOnInsert", "$push", "$pull", "$pullAll", "$addToSet", "$pop", "$bit" };
}
