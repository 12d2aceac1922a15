/*
 * Something that reports a text description of itself.
 */
package PrisaNo;

interface DescribedResource {
    String getDescription();
}
