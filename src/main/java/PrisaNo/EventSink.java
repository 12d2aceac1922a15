/*
 * Callback interface for parsed events, with one method per kind of item: coded text, labels,
 * pairs, triples, flag arrays, headers, byte blocks, names, indexes and records. Only signatures
 * are fixed here; the meaning and order of calls belong to implementers and callers.
 */
package PrisaNo;

public interface EventSink
{
	void onCodeText(int code, String value);
	
	void onNamedCode(String text, int code, String value);

	void onCodeTextAlt(int code, String value);

	void onCode(int code);

	void onCodeLabel(int code, String value);

	void onPair(String value1, String value2);

	void onTriple(int code, String value1, String value2);

	void onFlags(String name, boolean[] numbers);

    void onHeader(String name, String description, String instanceName, String instanceDescription, String value, boolean begin);

    void onBlock(byte[] bytes, String uri, String type, String targetVector, boolean[] ints);

    void onName(String value);

    void onIndex(int value);

    void onNamedIndex(String text, int index, String value);

    void onRecord(int code, long delta, int len, byte[] rowData);
}
