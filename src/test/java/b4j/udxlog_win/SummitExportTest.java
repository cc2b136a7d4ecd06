/*
 * Exports summit rows as GPX, CSV or a copy of BergePos.db and checks the written files. For all
 * tests servicemodul._dc is replaced by a chooser that returns the folder field without showing
 * anything, so a test redirects the target by assigning folder. The rows come from
 * SummitTableTest.open, which stores the four XT rows and opens BergDatenView. Each export runs in
 * the order the app shows its dialogs: multi or the setup page button, pick for the format, the
 * name dialog, then the confirmation boxes answered through pressWhenShown.
 */
package b4j.udxlog_win;

import static b4j.udxlog_win.AppHarness.await;
import static b4j.udxlog_win.AppHarness.fx;
import static b4j.udxlog_win.AppHarness.pressWhenShown;
import static b4j.udxlog_win.SummitTableTest.multi;
import static b4j.udxlog_win.SummitTableTest.pick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import anywheresoftware.b4j.objects.DirectoryChooserWrapper;
import anywheresoftware.b4j.objects.Form;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Window;

/** Selected summits of "BergDatenView", or from the setup page the whole table, exported by gpx_modul into a chosen folder. */
class SummitExportTest {
	/**
	 * JUnit creates this folder for the class and deletes it afterwards.
	 */
	@TempDir
	static Path out;
	/**
	 * The folder the chooser hands back; a test that points it elsewhere must set it back to out.
	 */
	static Path folder;
	static DirectoryChooserWrapper chooser;

	/** The folder chooser answers with the temp folder, as the user would pick it. */
	@BeforeAll
	static void chooseFolder() throws Exception {
		SummitTableTest.open();
		// Kept so restore() can put the app's chooser back.
		chooser = servicemodul._dc;
		folder = out;
		// folder is read at each call, so assigning it later redirects the next export.
		servicemodul._dc = new DirectoryChooserWrapper() {
			@Override
			public String Show(Form owner) {
				return folder.toString();
			}
		};
	}

	@AfterAll
	static void restore() throws Exception {
		servicemodul._dc = chooser;
		SummitTableTest.close();
	}

	/** Multi-select, Export, format; the file name dialog then shows. */
	static void export(String format, String... refs) throws Exception {
		// Selecting the refs and choosing Export opens the format list that pick answers.
		multi("Export", refs);
		pick(format);
		await("name dialog", () -> nameField() != null, 5000);
	}

	/** The text field of the file name dialog ("Name der Zieldatei"), or null. */
	static TextField nameField() {
		// Looks in every shown window for a label with this text and returns the first text field
		// of that scene; null while no such dialog shows, which is what export waits on.
		for (Window w : Window.getWindows())
			if (w.isShowing())
				for (javafx.scene.Node n : w.getScene().getRoot().lookupAll(".label"))
					if ("Name der Zieldatei".equals(((Label) n).getText()))
						return (TextField) w.getScene().getRoot().lookup(".text-field");
		return null;
	}

	static void name(String name) throws Exception {
		fx(() -> {
			// Runs on the JavaFX thread, finding the dialog again there; OK then closes it.
			nameField().setText(name);
			return null;
		});
		pressWhenShown("OK", 5000);
	}

	@Test
	void threeSelectedSummitsGoToGpxAndCsv() throws Exception {
		export("GPX", "XT/AA-001", "XT/AA-003", "XT/BB-001");
		name("drei");
		// The second OK closes the completion message before the next export starts.
		pressWhenShown("OK", 5000); // "Der Export ist abgeschlossen."
		export("CSV", "XT/AA-001", "XT/AA-003", "XT/BB-001");
		name("drei");
		pressWhenShown("OK", 5000);

		// Lat, lon, ele and name of each waypoint go into a sorted set, so the waypoint order in
		// the file does not matter; the name is the reference, a comma and Cmt.
		NodeList wpts = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out.resolve("drei.gpx").toFile()).getElementsByTagName("wpt");
		Set<String> gpx = new TreeSet<>();
		for (int i = 0; i < wpts.getLength(); i++) {
			Element w = (Element) wpts.item(i);
			gpx.add(w.getAttribute("lat") + " " + w.getAttribute("lon") + " " + w.getElementsByTagName("ele").item(0).getTextContent() + " "
					+ w.getElementsByTagName("name").item(0).getTextContent());
		}
		assertEquals(Set.of("47.1 11.1 1200 XT/AA-001, Alpha", "47.3 11.3 2100 XT/AA-003, Gamma", "47.4 11.4 1500 XT/BB-001, Delta"), gpx);

		List<String> csv = Files.readAllLines(out.resolve("drei.csv"));
		// A header line, then one line per summit with the six columns separated by semicolons.
		assertEquals("Referenze(s);Lat;Lon;Name;Loc;Elev", csv.get(0));
		assertEquals(Set.of("XT/AA-001;47.1;11.1;Alpha;JN57AC;1200", "XT/AA-003;47.3;11.3;Gamma;JN57AE;2100", "XT/BB-001;47.4;11.4;Delta;JN57AF;1500"),
				new TreeSet<>(csv.subList(1, csv.size())));
	}

	@Test
	void cancelledNameWritesNothingAndAnExistingFileIsReplacedOnlyOnYes() throws Exception {
		export("CSV", "XT/AA-001", "XT/AA-002");
		// Cancelling the name dialog brings a message asking for a name, and no file is written.
		pressWhenShown("Abbrechen", 5000);
		pressWhenShown("OK", 5000); // "Bitte einen Dateinamen eingeben."
		assertFalse(Files.exists(out.resolve("BergePos.csv")));

		// A one-line file already exists: Nein keeps it and shows the name dialog again, Ja
		// replaces it with the header and two rows, three lines in all.
		Files.writeString(out.resolve("zwei.csv"), "alt\n");
		export("CSV", "XT/AA-001", "XT/AA-002");
		name("zwei");
		pressWhenShown("Nein", 5000); // asked again for a name
		await("name dialog again", () -> nameField() != null, 5000);
		assertEquals("alt\n", Files.readString(out.resolve("zwei.csv")));
		name("zwei");
		pressWhenShown("Ja", 5000);
		pressWhenShown("OK", 5000);
		assertEquals(3, Files.readAllLines(out.resolve("zwei.csv")).size());
	}

	@Test
	void wholeTableFromTheSetupPageAsGpxAndDatabaseCopy() throws Exception {
		Button b = fx(() -> {
			b4xpages._showpage("Setup Page");
			return (Button) ((Node) main._setuppage._root.getObject()).lookup("#btn_GPX_DB_Export");
		});
		// fire is queued rather than run in fx, so this thread stays free to answer the list with
		// pick.
		Platform.runLater(b::fire); // the format list waits for the user
		pick("GPX");
		await("name dialog", () -> nameField() != null, 5000);
		name("alle");
		pressWhenShown("OK", 5000);
		// The waypoint count must equal all rows of Berge, not only the XT rows.
		assertEquals(SummitTableTest.sql("SELECT COUNT(*) FROM Berge").trim(),
				"" + DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(out.resolve("alle.gpx").toFile()).getElementsByTagName("wpt").getLength());

		Platform.runLater(b::fire);
		pick("SQLite DB");
		await("name dialog", () -> nameField() != null, 5000);
		name("kopie");
		pressWhenShown("OK", 5000);
		// Files.mismatch gives -1 when both files are byte for byte equal.
		assertEquals(-1, Files.mismatch(out.resolve("kopie.db"), Path.of(starter._pfad_service, "BergePos.db")));

		// the service folder and the suggested name, replacing confirmed: the database stays as it is
		folder = Path.of(starter._pfad_service);
		Platform.runLater(b::fire);
		pick("SQLite DB");
		await("name dialog", () -> nameField() != null, 5000);
		// OK takes the suggested name in the service folder, so the copy would go onto the
		// database itself; Ja confirms replacing it.
		pressWhenShown("OK", 5000);
		pressWhenShown("Ja", 5000);
		pressWhenShown("OK", 5000);
		// Set back before the check, so a failure still leaves later exports going to the temp
		// folder.
		folder = out;
		assertEquals(-1, Files.mismatch(out.resolve("kopie.db"), Path.of(starter._pfad_service, "BergePos.db")));
		// Closes the setup page opened at the start of this test.
		fx(() -> b4xpages._closepage(main._setuppage));
	}
}
