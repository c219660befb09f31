/*
 * Four fixed attribute identifiers, as int constants usable in switch labels.
 */
package app.resources;

public abstract class AttributeIds {

    public static final int widthAttr = 2130772001;

    public static final int heightAttr = 2130772002;

    public static final int colorAttr = 2130772003;

    public static final int styleAttr = 2130772004;
}
