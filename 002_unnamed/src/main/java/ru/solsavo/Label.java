/*
 * Holds one text string that callers may read or replace.
 */
package ru.solsavo;

public final class Label {

	public String text;

	public Label(String text) {
		this.text = text;
	}
}
