/*
 * Offers pause and destroy hooks whose bodies are empty, so calling them has no effect.
 */
package net.ralnetor.ad;

public class ADUtils {

	public static void onPause() {
	}

	public static void destroy() {
	}
}
