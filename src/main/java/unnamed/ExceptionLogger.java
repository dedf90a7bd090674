/*
 * Turns a throwable and each of its causes into one string and passes it to the error log method.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionLogger {
	
	public static void logException(Throwable ex) {
		logError(stackTraceToString(ex));
	}
	
	/**
	 * Prints each throwable in the cause chain in turn, outermost first, into a single string.
	 */
	public static String stackTraceToString(Throwable ex) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		Throwable t = ex;
		// The loop ends at a null cause, and getCause reports a throwable that is its own cause as
		// having none.
		while (t != null) {
			t.printStackTrace(printWriter);
			t = t.getCause();
		}
		String stacktrace = stringWriter.toString();
		// The text is read before closing, so nothing written to the StringWriter is lost.
		printWriter.close();
		return stacktrace;
	}
	
	public static void logError(String message) {
	}
	
	public static void logWarning(String message) {
	}
	
	public static void logInfo(String message) {
	}
	
}
