package b4j.udxlog_win;

import static b4j.udxlog_win.AppHarness.await;
import static b4j.udxlog_win.AppHarness.fx;
import static b4j.udxlog_win.AppHarness.pressWhenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper;
import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.stage.Window;

/** The summit table Berge of BergePos.db in page "BergDatenView", opened from the main menu. */
class SummitTableTest {
	/** Berg, Lat, Lon, Cmt, Loc, Ele; the refs "XT/..." keep them apart from other tests' rows. */
	static final String[][] ROWS = { { "XT/AA-001", "47.1", "11.1", "Alpha", "JN57AC", "1200" }, { "XT/AA-002", "47.2", "11.2", "Beta", "JN57AD", "950" },
			{ "XT/AA-003", "47.3", "11.3", "Gamma", "JN57AE", "2100" }, { "XT/BB-001", "47.4", "11.4", "Delta", "JN57AF", "1500" } };

	static bergdatenview page() {
		return main._page_bergdatenview;
	}

	/**
	 * Each call opens its own connection to BergePos.db in the service folder. Text that does not
	 * start with SELECT is only executed and gives ""; a SELECT gives the first column of each row
	 * joined with "|", e.g. rows A and B give "A|B", and no row gives "".
	 */
	static String sql(String query) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(starter._pfad_service, "BergePos.db"));
				Statement st = c.createStatement()) {
			if (!query.startsWith("SELECT")) {
				st.execute(query);
				return "";
			}
			StringBuilder sb = new StringBuilder();
			try (ResultSet r = st.executeQuery(query)) {
				while (r.next())
					sb.append(sb.length() > 0 ? "|" : "").append(r.getString(1));
			}
			return sb.toString();
		}
	}

	/** Puts ROWS into BergePos.db in the service folder and opens the page from the menu, filtered to XT/*. */
	static void open() throws Exception {
		AppHarness.start();
		// Creating the table only if it is missing leaves an existing table and its other rows as
		// they are.
		sql("CREATE TABLE IF NOT EXISTS Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)");
		// Removes XT rows left by an earlier call before inserting, so the four rows are never
		// doubled.
		sql("DELETE FROM Berge WHERE Berg LIKE 'XT/%'");
		for (String[] r : ROWS)
			sql("INSERT INTO Berge (Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ('" + String.join("','", r) + "')");
		// Fires the item with id mnu_bergdaten in whichever menu holds it, as a user pick would.
		fx(() -> {
			for (Menu m : b4xpages._mainpage()._menubar1.getMenus())
				for (MenuItem mi : m.getItems())
					if ("mnu_bergdaten".equals(mi.getId()))
						mi.fire();
			return null;
		});
		// The count label ending in "Datensätze" shows the table has been filled.
		await("table loaded", () -> page()._lbl_tbl_count.getText().endsWith("Datensätze"), 5000);
		filter("OK", "XT/*");
		await("XT rows", () -> col(1).size() == 4, 5000);
	}

	@AfterAll
	static void close() throws Exception {
		sql("DELETE FROM Berge WHERE Berg LIKE 'XT/%'");
		fx(() -> {
			page()._btn_cancel.getObject().fire();
			return null;
		});
	}

	/** Waits until the value (read on the JavaFX thread) is expected. */
	static void awaitValue(String expected, java.util.function.Supplier<String> value) throws Exception {
		// The quotes in the message make an empty expected value visible, as when a filter text
		// should be "".
		await("\"" + expected + "\"", () -> expected.equals(value.get()), 5000);
	}

	/** The shown values of one column (1 Berg ... 6 Ele). */
	static List<String> col(int c) {
		// String.valueOf turns an empty cell into the text "null".
		List<String> l = new ArrayList<>();
		for (Object[] r : page()._tbl_log_bd.getObject().getItems())
			l.add(String.valueOf(r[c]));
		return l;
	}

	/** Opens the filter dialog (switch on, or "Filter ändern" when on), fills the six boxes, presses button. */
	static void filter(String button, String... boxes) throws Exception {
		fx(() -> {
			// When the filter switch is off, its click handler is called with null to open the
			// dialog; when on, the change button opens it instead.
			if (page()._switch_filter._getvalue())
				page()._btn_change_filter.getObject().fire();
			else
				((Pane) page()._switch_filter._mbase.getObject()).getOnMouseClicked().handle(null);
			TextFieldWrapper[] b = { page()._box_gpx_1, page()._box_gpx_2, page()._box_gpx_3, page()._box_gpx_4, page()._box_gpx_5, page()._box_gpx_6 };
			// Boxes past those given are cleared, so filter("OK") empties all six.
			for (int i = 0; i < 6; i++)
				b[i].setText(i < boxes.length ? boxes[i] : "");
			return null;
		});
		// button is the dialog button's text, such as OK or CANCEL.
		pressWhenShown(button, 5000);
	}

	/** Sort dialog: keys 1 and 2 (index of the column alias, -1 none), direction (0 none, 1 A-Z, 2 Z-A), "Anwenden". */
	static void sort(int key1, int key2, int dir) throws Exception {
		fx(() -> {
			// Opening the dialog and setting the three spinners happen in one fx call; Anwenden is
			// pressed once the dialog shows.
			page()._btn_sort.getObject().fire();
			page()._spn_sort_1.setSelectedIndex(key1);
			page()._spn_sort_2.setSelectedIndex(key2);
			page()._spn_sort_4.setSelectedIndex(dir);
			return null;
		});
		pressWhenShown("Anwenden", 5000);
	}

	/** Selects the rows with these refs and clicks the table clickCount times. */
	static void click(int clickCount, String... refs) throws Exception {
		fx(() -> {
			TableView<Object[]> t = page()._tbl_log_bd.getObject();
			t.getSelectionModel().clearSelection();
			for (String ref : refs)
				t.getSelectionModel().select(col(1).indexOf(ref));
			// The event carries clickCount: the tests use 1 to select rows for the multi button
			// and 2 for the single-row dialog with Bearbeiten and Löschen.
			t.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 5, 5, 5, 5, MouseButton.PRIMARY, clickCount, false, false, false, false, true, false,
					false, true, false, false, null));
			return null;
		});
	}

	/** Waits for the list dialog (fx.InputList), picks item and presses OK. */
	@SuppressWarnings("unchecked")
	static void pick(String item) throws Exception {
		// Searches shown DialogPanes for one holding a ComboBox, selects item there and fires its
		// OK; the first such dialog found is used, and returning true ends the wait.
		await("list " + item, () -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w.getScene().getRoot() instanceof DialogPane) {
					DialogPane dp = (DialogPane) w.getScene().getRoot();
					if (dp.lookup(".combo-box") instanceof ComboBox) {
						((ComboBox<Object>) dp.lookup(".combo-box")).getSelectionModel().select(item);
						((Button) dp.lookupButton(ButtonType.OK)).fire();
						return true;
					}
				}
			return false;
		}, 5000);
	}

	/** Selects the rows and chooses action ("Löschen" or "Export") from the multi button's list. */
	static void multi(String action, String... refs) throws Exception {
		click(1, refs);
		// The multi button shows only while rows are selected.
		assertTrue(fx(() -> page()._btn_workmulti.getVisible()));
		// Queued rather than run in fx, so this thread stays free for pick to answer the list the
		// button opens.
		Platform.runLater(() -> page()._btn_workmulti.getObject().fire());
		pick(action);
	}

	@Test
	void filterSortAndAutosizeShowTheRowsAsAsked() throws Exception {
		open();
		// "XT/AA*" becomes LIKE 'XT/AA%', which keeps three of the four rows.
		filter("OK", "XT/AA*");
		await("filtered", () -> col(1).equals(List.of("XT/AA-001", "XT/AA-002", "XT/AA-003")), 5000);
		// Key 5 is Ele, no second key, direction 2 is Z-A; Ele is compared as a number, so 950
		// comes last although "950" sorts after "2100" as text.
		sort(5, -1, 2);
		await("sorted by elevation", () -> col(6).equals(List.of("2100", "1200", "950")), 5000);
		assertEquals("3 Datensätze", fx(() -> page()._lbl_tbl_count.getText()));
		AppHarness.press("Spaltenbreite anpassen");
		// Autosize must widen column 1 past 60 pixels.
		assertTrue(fx(() -> page()._tbl_log_bd.GetColumnWidth(1)) > 60);
	}

	@Test
	void doubleClickEditsOrDeletesOneRowAndMultiSelectDeletes() throws Exception {
		open();
		// Bearbeiten fills the boxes with the row's values, Cmt in box 4 and Ele in box 6.
		click(2, "XT/AA-002");
		pressWhenShown("Bearbeiten", 5000);
		fx(() -> {
			assertEquals("Beta", page()._box_gpx_4.getText());
			page()._box_gpx_4.setText("Beta Nord");
			page()._box_gpx_6.setText("960");
			return null;
		});
		pressWhenShown("OK", 5000);
		await("edited", () -> col(4).contains("Beta Nord"), 5000);
		// The edit must reach the database, not only the table.
		assertEquals("Beta Nord;960", sql("SELECT Cmt || ';' || Ele FROM Berge WHERE Berg = 'XT/AA-002'"));

		click(2, "XT/AA-003");
		pressWhenShown("Löschen", 5000);
		pressWhenShown("Ja", 5000);
		await("deleted", () -> !col(1).contains("XT/AA-003"), 5000);

		// Deleting two rows at once must leave only XT/AA-002, in the table and in the database.
		multi("Löschen", "XT/AA-001", "XT/BB-001");
		pressWhenShown("Ja", 5000);
		await("multi deleted", () -> col(1).equals(List.of("XT/AA-002")), 5000);
		assertEquals("XT/AA-002", sql("SELECT Berg FROM Berge WHERE Berg LIKE 'XT/%'"));
	}

	@Test
	void filterTextIsBuiltFromTheBoxes() throws Exception {
		open();
		// Only non-empty boxes add a condition: * becomes %, a single quote is doubled, and the
		// conditions are joined with AND; no XT row has a Cmt starting with O'Neil, so none shows.
		filter("OK", "XT/*", "", "", "O'Neil*", "", "1*");
		awaitValue(" WHERE Berg LIKE 'XT/%' AND Cmt LIKE 'O''Neil%' AND Ele LIKE '1%'", () -> page()._varfilterbd);
		await("no row", () -> col(1).isEmpty(), 5000);
		// all boxes empty: no filter
		filter("OK");
		awaitValue("", () -> page()._varfilterbd);
		// cancel: switch off, no filter
		filter("OK", "XT/BB*");
		// CANCEL clears the filter, switches it off and hides the change button, so all rows show
		// again.
		filter("CANCEL");
		awaitValue("", () -> page()._varfilterbd);
		assertFalse(fx(() -> page()._switch_filter._getvalue()));
		assertFalse(fx(() -> page()._btn_change_filter.getVisible()));
		await("all rows", () -> col(1).containsAll(List.of("XT/AA-001", "XT/BB-001")), 5000);
	}

	@Test
	void sortTextIsBuiltFromTheDialog() throws Exception {
		open();
		// Keys are indexes of the column alias: 0 Berg, 1 Lat, 2 Lon, 5 Ele. Ele is cast to
		// integer, and the direction is written only after the last key.
		sort(0, 5, 2);
		awaitValue("Berg, CAST(Ele as Integer) DESC", () -> page()._varsort);
		sort(1, 2, 1);
		awaitValue("Lat, Lon ASC", () -> page()._varsort);
		// Sorted by Lat the rows come in the order of ROWS, 47.1 up to 47.4.
		await("sorted by lat", () -> col(1).equals(List.of("XT/AA-001", "XT/AA-002", "XT/AA-003", "XT/BB-001")), 5000);
		// a direction without a key: no sort, the rows stay
		sort(-1, -1, 2);
		// A direction with no key gives an empty sort text.
		awaitValue("", () -> page()._varsort);
		await("rows shown", () -> col(1).size() == 4, 5000);
	}
}
