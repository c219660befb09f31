/*
 * Kinds of text field the input dialog can show.
 */
package ui.inputdialog;

public enum InputDialogType {
    TEXT,
    PASSWORD,
    NUMBER
}
