/*
 * Receives results either as indexed text or as a long value with a scale.
 */
package PrisaNo;

public interface ResultHandler
{
	void handleText(int index, String value);
	void handleNumber(long value, int scale);
}
