package PrisaNo;

/** A node that has a text. */
abstract class TextNode {
    public abstract String getText();
}
