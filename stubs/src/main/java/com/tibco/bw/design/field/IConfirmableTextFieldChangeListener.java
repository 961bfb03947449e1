// Stand-in for the designer's listener of a confirmable text field: told when the user starts changing
// the text, when they confirm it and when they cancel it (Escape).
package com.tibco.bw.design.field;

public interface IConfirmableTextFieldChangeListener {

	void changeStarted();

	void changeConfirmed();

	void changeCancelled();
}
