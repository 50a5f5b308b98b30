package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program in its host here, Robolectric: see Host. Not a test; it asserts nothing.
 */
public class Launcher {
	public static void main(String[] args) {
		try {
			Class.forName(Host.LAUNCHER);
		} catch (ClassNotFoundException e) {
			System.out.println("The launcher activity " + Host.LAUNCHER + " is not in the build yet.");
			return;
		}
		Result result = JUnitCore.runClasses(Host.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
