package lantador;

/**
 * Stand-in for the hidden-string decoder: it hands back the text it is given and decodes nothing.
 */
final class EncodedStrings {

	/**
	 * The key is ignored, and the text comes back unchanged.
	 */
	static String decode(final String text, final int key) {
		return text;
	}
}
