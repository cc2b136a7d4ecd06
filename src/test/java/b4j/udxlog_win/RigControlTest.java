/*
 * Drives the main window's Hamlib check box against a rig server on the loopback address and
 * checks what the labels, the status line and the web bridge then show. Each test writes
 * Config.json with the rig's port and a rigctld path, then ticks the box through hamlib(true).
 * off() runs after every test: it unticks the box, waits for hamlib._mconnected to fall and
 * deletes the config, so each test begins disconnected and without a config file. The three cases
 * are rigctld with the dummy model, a rigctld path that does not exist, and an in-process server
 * (serve) that scripts one failed answer and one dropped connection.
 */
package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.scene.control.DialogPane;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The main window's Hamlib switch, rigctld (dummy rig), the GMA web bridge, and the answers that go wrong. */
class RigControlTest {
	/**
	 * Only checked with canExecute; when the binary is absent the rigctld test is skipped, not
	 * failed.
	 */
	static final String RIGCTLD = "/usr/bin/rigctld";

	/** Writes Config.json in the data folder: the rig on 127.0.0.1:port, rigctld at the given path. */
	static void config(int port, String rigctld) throws Exception {
		// Overwrites any earlier config. The port goes in as a JSON string, not a number, and
		// rigmodel 1 is the dummy model whose start values the first test expects; the third test
		// passes an empty rigctld path and supplies its own listening server.
		Files.writeString(Path.of(hamlibconfig._getpreferredpath()), "{\"connection\": {\"host\": \"127.0.0.1\", \"port\": \"" + port
				+ "\", \"rigctld\": \"" + rigctld + "\"}, \"radio\": {\"name\": \"Dummy\", \"rigmodel\": \"1\"}}");
	}

	/**
	 * Port 0 lets the system pick an unused port; the socket is closed on return, so the port is
	 * free again for rigctld or the test server to bind.
	 */
	static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * One connection per command: the command goes out with a trailing newline and the first
	 * answer line comes back, e.g. RPRT 0 for a set command that succeeded; readLine gives null if
	 * the server closes without answering.
	 */
	static String send(int port, String cmd) throws IOException {
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.getOutputStream().write((cmd + "\n").getBytes(StandardCharsets.US_ASCII));
			return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
		}
	}

	/**
	 * The tests connect and disconnect only through this change of the box, set on the JavaFX
	 * thread.
	 */
	static void hamlib(boolean on) throws Exception {
		AppHarness.fx(() -> {
			b4xpages._mainpage()._chk_hamlib.setChecked(on);
			return null;
		});
	}

	/**
	 * Reads the label on the calling thread; the assertions wrap it in fx, the await conditions
	 * call it directly.
	 */
	static String status() {
		return b4xpages._mainpage()._lbl_status.getText();
	}

	@AfterEach
	void off() throws Exception {
		hamlib(false);
		// Waiting for the flag keeps the next test from starting while the old connection still
		// runs; deleting the config afterwards means no test can pick up an earlier test's port.
		AppHarness.await("disconnected", () -> !hamlib._mconnected, 5000);
		Files.deleteIfExists(Path.of(hamlibconfig._getpreferredpath()));
	}

	@Test
	void switchOnStartsRigctldShowsRigAndBridgeSwitchOffStopsBoth() throws Exception {
		Assumptions.assumeTrue(new File(RIGCTLD).canExecute(), "Debian's rigctld (libhamlib-utils) is not installed");
		AppHarness.start();
		int port = freePort();
		config(port, RIGCTLD);
		hamlib(true);
		b4xmainpage mp = b4xpages._mainpage();
		// The dummy rig starts at 145 MHz in FM with a 15000 Hz passband, shown as 145.000 and "FM
		// (15000 Hz)"; the 20000 ms limit leaves time for rigctld to start.
		AppHarness.await("dummy rig shown", () -> mp._lbl_qrg.getText().equals("145.000") && mp._lbl_mode.getText().equals("FM (15000 Hz)"), 20000);
		assertEquals("Hamlib: CONNECTED", AppHarness.fx(() -> status()));
		// These commands go straight to rigctld, bypassing the app, so the label change awaited
		// next shows the app reads the rig again: 14074000 Hz is shown in MHz with three decimals
		// as 14.074.
		assertEquals("RPRT 0", send(port, "F 14074000"));
		assertEquals("RPRT 0", send(port, "M USB 2400"));
		AppHarness.await("new QRG and mode", () -> mp._lbl_qrg.getText().equals("14.074") && mp._lbl_mode.getText().equals("USB (2400 Hz)"), 5000);
		// The bridge on port 8088 answers with JSON that carries the frequency in Hz as a string
		// and the mode name.
		String bridge = new String(new URL("http://127.0.0.1:8088/").openStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(bridge.contains("\"frequency\":\"14074000\"") && bridge.contains("\"mode\":\"USB\""), bridge);
		hamlib(false);
		// Polls every 100 ms for up to 5000 ms, because rigctld need not stop at once after the
		// switch goes off.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end && portOpen(port))
			Thread.sleep(100);
		assertFalse(portOpen(port), "rigctld still runs");
		// With the switch off the bridge must be gone as well, so opening its port throws.
		assertThrows(IOException.class, () -> new URL("http://127.0.0.1:8088/").openStream().close());
	}

	/**
	 * A connection that succeeds means something still listens on the port; any IOException counts
	 * as closed.
	 */
	static boolean portOpen(int port) {
		try (Socket s = new Socket("127.0.0.1", port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Test
	void startCheckFailsWhenRigctldIsMissing() throws Exception {
		AppHarness.start();
		config(freePort(), "/nonexistent/rigctld");
		hamlib(true);
		// The message names the configured path, and the box must be unticked again because the
		// start check failed.
		AppHarness.await("message", () -> dialogText().contains("rigctld nicht gefunden: /nonexistent/rigctld"), 5000);
		assertFalse(AppHarness.fx(() -> b4xpages._mainpage()._chk_hamlib.getChecked()));
		// Closes the message box so it does not stay open into later tests.
		AppHarness.pressWhenShown("OK", 5000);
	}

	/** The texts of all open message boxes. */
	static String dialogText() {
		String t = "";
		// Only shown windows whose root is a DialogPane count; each text ends with a newline, so
		// contains finds a message in any one open box.
		for (Window w : Window.getWindows())
			if (w.isShowing() && w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
				t += ((DialogPane) w.getScene().getRoot()).getContentText() + "\n";
		return t;
	}

	/** A rig server that answers the first "f" with RPRT -11 and drops the connection on the first "m". */
	@Test
	void rprtAnswerShownAndBrokenConnectionTakenUpAgain() throws Exception {
		AppHarness.start();
		// The counters are shared by every connection, so the failed answer and the drop happen
		// once each, even after the app reconnects.
		AtomicInteger freqs = new AtomicInteger(), modes = new AtomicInteger();
		// Binds to loopback only with a backlog of 50; closing the server at the end of the try
		// makes accept throw, which ends the accept thread.
		try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
			Thread t = new Thread(() -> {
				while (!server.isClosed()) {
					try {
						Socket s = server.accept();
						new Thread(() -> serve(s, freqs, modes)).start();
					} catch (IOException e) {
						return;
					}
				}
			});
			// A daemon thread, so a blocked accept cannot keep the JVM alive.
			t.setDaemon(true);
			t.start();
			// Empty rigctld path; the server already listens on the configured port.
			config(server.getLocalPort(), "");
			hamlib(true);
			// The first "f" gets RPRT -11, and the status line shows that code.
			AppHarness.await("RPRT shown", () -> status().equals("Hamlib: keine Daten (RPRT -11)"), 10000);
			b4xmainpage mp = b4xpages._mainpage();
			// After the first mode request drops the connection the app has to connect again; from
			// then on "f" answers 7100000, shown as 7.100, and the mode answer "CW" with 500 gives
			// "CW (500 Hz)".
			AppHarness.await("taken up again", () -> mp._lbl_qrg.getText().equals("7.100") && mp._lbl_mode.getText().equals("CW (500 Hz)"), 15000);
			assertEquals("Hamlib: CONNECTED", AppHarness.fx(() -> status()));
		}
	}

	/**
	 * Answers line by line. "f" is a frequency request: the first gets RPRT -11, later ones
	 * 7000000 while no mode request has come and 7100000 after one. Any other line counts as a
	 * mode request: the first one returns without a reply, and the try closes the socket, later
	 * ones get mode and passband on two lines.
	 */
	static void serve(Socket s, AtomicInteger freqs, AtomicInteger modes) {
		try (s) {
			BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream()));
			OutputStream out = s.getOutputStream();
			for (String line; (line = r.readLine()) != null;) {
				String reply;
				if (line.equals("f"))
					reply = freqs.incrementAndGet() == 1 ? "RPRT -11" : modes.get() == 0 ? "7000000" : "7100000";
				else if (modes.incrementAndGet() == 1)
					return;
				else
					reply = "CW\n500";
				// Flushed after each reply, so the client's readLine does not wait on buffered
				// output.
				out.write((reply + "\n").getBytes(StandardCharsets.US_ASCII));
				out.flush();
			}
		} catch (IOException e) {
		}
	}
}
