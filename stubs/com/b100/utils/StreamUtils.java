/*
 * Stand-in for the com.b100 stream utilities, with the one member this project calls.
 */
package com.b100.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class StreamUtils {
	public static void transferDataAndClose(InputStream in, OutputStream out) {
		try (InputStream i = in; OutputStream o = out) {
			i.transferTo(o);
		}
		catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
