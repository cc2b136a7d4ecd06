package b4j.udxlog_win;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Starts the program once per test run, as the README's start command does (main.App on a new
 * stage), with user.home in a temporary folder, and runs test steps on the JavaFX thread.
 */
public final class AppHarness {
	public static Path home;

	public static synchronized void start() throws Exception {
		if (home != null)
			return;
		home = Files.createTempDirectory("udxhome");
		System.setProperty("user.home", home.toString());
		CompletableFuture<Void> started = new CompletableFuture<>();
		Platform.startup(() -> {
			try {
				Platform.setImplicitExit(false);
				new main.App().start(new Stage());
				started.complete(null);
			} catch (Throwable t) {
				started.completeExceptionally(t);
			}
		});
		started.get(60, TimeUnit.SECONDS);
	}

	private static com.sun.net.httpserver.HttpServer gma;
	private static Object oldGmaServer;

	/** Starts the reference service stand-in on a free port and points setting GMA_Server at it. */
	public static void startGmaStandin() throws Exception {
		gma = standin.GmaRefServer.start(0);
		oldGmaServer = fx(() -> main._setuppage._kvs._setupkey.Put("GMA_Server", standin.Servers.base(gma)));
	}

	/** Stops the stand-in and puts the setting back. */
	public static void stopGmaStandin() throws Exception {
		fx(() -> oldGmaServer == null ? main._setuppage._kvs._setupkey.Remove("GMA_Server")
				: main._setuppage._kvs._setupkey.Put("GMA_Server", oldGmaServer));
		gma.stop(0);
	}

	/** Runs c on the JavaFX thread and returns its result. */
	public static <T> T fx(Callable<T> c) throws Exception {
		CompletableFuture<T> f = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				f.complete(c.call());
			} catch (Throwable t) {
				f.completeExceptionally(t);
			}
		});
		return f.get(60, TimeUnit.SECONDS);
	}

	/** Waits until the condition, checked on the JavaFX thread, holds. */
	public static void await(String what, BooleanSupplier condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (fx(() -> condition.getAsBoolean()))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** Fires the first visible button with this text in any open window; false when none is there. */
	public static boolean press(String text) throws Exception {
		return fx(() -> {
			for (Window w : Window.getWindows()) {
				if (!w.isShowing() || w.getScene() == null)
					continue;
				for (Node n : w.getScene().getRoot().lookupAll(".button")) {
					if (n instanceof Button && text.equals(((Button) n).getText()) && n.isVisible()) {
						((Button) n).fire();
						return true;
					}
				}
			}
			return false;
		});
	}

	/** Waits for a button with this text and fires it. */
	public static void pressWhenShown(String text, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (press(text))
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("no button " + text);
	}
}
