/*
 * Public abstract subclass of FileUtilsKt that adds no members and only inherits its static
 * helper.
 */
package app.util.io;

public abstract class FileLinesBase extends FileUtilsKt {

}
