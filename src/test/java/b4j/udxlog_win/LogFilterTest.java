package b4j.udxlog_win;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

/** The filter switch of the log view opens page LogFilter; Apply filters the view, clear shows all. */
class LogFilterTest {
	static final tablogfilter filterPage() {
		return (tablogfilter) b4xpages._getpage("LogFilter");
	}

	static boolean shown(Object page) {
		return b4xpages._getnativeparent(page).stage.isShowing();
	}

	/** A user's click on the filter switch of the log view. */
	static void clickSwitch() throws Exception {
		AppHarness.fx(() -> {
			Node n = (Node) main._page_logview._switch_filter._getbase().getObject();
			Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_CLICKED, 5, 5, 5, 5, MouseButton.PRIMARY, 1, false, false, false, false, true, false,
					false, false, false, false, null));
			return null;
		});
	}

	static void fire(anywheresoftware.b4j.objects.ButtonWrapper b) throws Exception {
		AppHarness.fx(() -> { b.getObject().fire(); return null; });
	}

	/** Waits for a visible button with this text on the filter page or its dialogs and fires it. */
	static void pressOnPage(String text) throws Exception {
		AppHarness.await(text, () -> onPage(".button").anyMatch(n -> n.isVisible() && text.equals(((Button) n).getText())), 5000);
		AppHarness.fx(() -> {
			onPage(".button").filter(n -> n.isVisible() && text.equals(((Button) n).getText())).findFirst().ifPresent(n -> ((Button) n).fire());
			return null;
		});
	}

	/** The nodes of the filter page's window and of the dialogs that it owns. */
	static java.util.stream.Stream<Node> onPage(String selector) {
		Stage page = b4xpages._getnativeparent(filterPage()).stage;
		return Window.getWindows().stream().filter(w -> w.isShowing() && (w == page || w instanceof Stage && ((Stage) w).getOwner() == page))
				.flatMap(w -> w.getScene().getRoot().lookupAll(selector).stream());
	}

	@Test
	void switchApplyClearBandDialogAndHelp() throws Exception {
		LogViewTest.openNewLog();
		AppHarness.fx(() -> filterPage()._spn_call._setitems(null));
		clickSwitch();
		AppHarness.await("filter page with the calls of the log", () -> shown(filterPage()) && filterPage()._spn_call._indexof("OE5ABC") > 0, 10000);
		assertEquals(7, AppHarness.fx(() -> filterPage()._spn_flt_qsl_send._getsize()));
		AppHarness.fx(() -> {
			filterPage()._spn_call._setselectedindex(filterPage()._spn_call._indexof("DK9TST"));
			filterPage()._spn_gma_upload._setselectedindex(3);
			return null;
		});
		fire(filterPage()._btn_anwenden);
		LogViewTest.awaitRows(1);
		assertEquals("20240605_E", LogViewTest.row(0)[11]);
		fire(filterPage()._btn_clearfilter);
		fire(filterPage()._btn_anwenden);
		LogViewTest.awaitRows(5);
		// the band dialog lists the bands of the log; OK keeps them all
		fire(filterPage()._btn_band);
		pressOnPage("OK");
		AppHarness.await("band filter", () -> starter._varfilter.startsWith("Band IN ("), 5000);
		assertTrue(starter._varfilter.contains("'2m'") && starter._varfilter.contains("'40m'"), starter._varfilter);
		// the help of Berg zu Berg
		fire(filterPage()._btn_bzb_filter_hlp);
		AppHarness.await("help", () -> onPage("WebView").anyMatch(Node::isVisible), 5000);
		pressOnPage("o.K.");
		fire(filterPage()._btn_cancel);
		clickSwitch();
		LogViewTest.awaitRows(5);
		assertEquals(false, main._page_logview._varfilteron);
		filter(() -> {});
	}

	/** The help dialog's text keeps the allowed tags and escapes the rest, a lone "<" too. */
	@Test
	void helpTextEscapesALoneLessThanSign() throws Exception {
		assertEquals("QSOs &lt; 5 W", servicemodul._processtextwithattributes("QSOs < 5 W"));
		assertEquals("&lt; 5 W <b>fett</b>", servicemodul._processtextwithattributes("< 5 W <b>fett</b>"));
	}

	/** The filter text that _gen_filter builds from the choices (the view puts it after WHERE). */
	@Test
	void genFilterBuildsTheConditions() throws Exception {
		LogViewTest.openNewLog();
		AppHarness.fx(() -> filterPage()._logfiltereinstellen());
		String d1 = servicemodul._datumformatieren("20240501"), d2 = servicemodul._datumformatieren("20240602");
		assertEquals("vomBerg LIKE '%'  AND zumBerg ='' ", filter(() -> { sel(filterPage()._spn_vomberg, "*"); sel(filterPage()._spn_zumberg, filterPage()._vartxtleer); }));
		assertEquals("Mode='CW'  AND Datum>='20240501'  AND Datum<='20240602' ",
				filter(() -> { sel(filterPage()._spn_mode, "CW"); sel(filterPage()._spn_flt_von, ">="); sel(filterPage()._spn_datum, d1);
					sel(filterPage()._spn_flt_bis, "<="); sel(filterPage()._spn_bisdatum, d2); }));
		// Berg zu Berg drops the summit choices; grouped adds GROUP BY
		assertEquals("vomberg <>'' AND zumBerg <>''  AND Call LIKE 'DK9TST%'  GROUP by vomBerg,zumBerg ",
				filter(() -> { sel(filterPage()._spn_vomberg, "DL/AM-001"); sel(filterPage()._spn_call, "DK9TST"); filterPage()._spn_bzb_filter._setselectedindex(2); }));
		assertEquals(" GMA_Upload = ''", filter(() -> filterPage()._spn_gma_upload._setselectedindex(1)));
		assertEquals(" GMA_Upload <> ''", filter(() -> filterPage()._spn_gma_upload._setselectedindex(2)));
		assertEquals("Call LIKE 'G4XYZ%'  AND  QSL_SND LIKE '%Y_C%' AND QSL_RCV <>''",
				filter(() -> { sel(filterPage()._spn_call, "G4XYZ"); filterPage()._spn_flt_qsl_send._setselectedindex(6); filterPage()._chk_flt_qsl_rcvd.setChecked(true); }));
		assertEquals("QSL_RCV <>''", filter(() -> filterPage()._chk_flt_qsl_rcvd.setChecked(true)));
		assertEquals("Band IN ('20m', '40m')", filter(() -> {
			filterPage()._band_map_select.Put("20m", true);
			filterPage()._band_map_select.Put("2m", false);
			filterPage()._band_map_select.Put("40m", true);
		}));
		filter(() -> {});
	}

	interface Choice {
		void set() throws Exception;
	}

	static void sel(b4xcombobox c, String item) {
		int i = c._indexof(item);
		assertTrue(i >= 0, item);
		c._setselectedindex(i);
	}

	/** The filter text after the choices, starting from a cleared filter. */
	static String filter(Choice choice) throws Exception {
		return AppHarness.fx(() -> {
			filterPage()._killspinner();
			filterPage()._band_map_select.Clear();
			for (b4xcombobox c : new b4xcombobox[] { filterPage()._spn_datum, filterPage()._spn_bisdatum, filterPage()._spn_flt_von, filterPage()._spn_flt_bis })
				c._setselectedindex(-1);
			filterPage()._chk_flt_qsl_rcvd.setChecked(false);
			choice.set();
			filterPage()._gen_filter((byte) 0);
			return starter._varfilter;
		});
	}
}
