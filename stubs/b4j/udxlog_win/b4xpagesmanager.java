// Stand-in for the B4XPages library's manager: keeps the pages by id (lower case), creates each page once
// (B4XPage_Created with a new root panel) and shows every page in its own window: the main page in the
// main form, every other page in a Form of its own. It raises the page events B4XPage_Appear,
// _Disappear, _Resize(Width, Height), _IconifiedChanged(Iconified), _Foreground, _Background and, when
// the window's close button is pressed, B4XPage_CloseRequest: the window closes when that sub is missing
// or returns (or completes with) True.
package b4j.udxlog_win;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4j.objects.Form;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class b4xpagesmanager {
	/** One page: its id, the page object, its window and root panel. */
	static class PageInfo {
		String id;
		Object page;
		Form form;
		Pane root;
		boolean created;
	}

	public static final String MAIN_ID = "mainpage";
	/** The ids of the pages whose windows are open, the last shown last. */
	public b4xset _mstackofpageids = new b4xset();
	public Form _mainform;
	final LinkedHashMap<String, PageInfo> pages = new LinkedHashMap<String, PageInfo>();
	private final BA waitBA = new BA("b4j.udxlog_win", "b4j.udxlog_win.b4xpagesmanager", this);

	/** Registers mainPage (an initialized page object) as "MainPage", creates it in mainForm and shows the form. */
	public String _initialize(Form mainForm, Object mainPage) {
		_mainform = mainForm;
		PageInfo p = new PageInfo();
		p.id = MAIN_ID;
		p.page = mainPage;
		p.form = mainForm;
		pages.put(MAIN_ID, p);
		create(p);
		show(p);
		return "";
	}

	public String _addpage(String id, Object page) {
		PageInfo p = new PageInfo();
		p.id = id.toLowerCase();
		p.page = page;
		pages.put(p.id, p);
		return "";
	}

	public String _addpageandcreate(String id, Object page) {
		_addpage(id, page);
		create(pages.get(id.toLowerCase()));
		return "";
	}

	PageInfo byId(String id) {
		return id == null ? null : pages.get(id.toLowerCase());
	}

	PageInfo byPage(Object page) {
		for (PageInfo p : pages.values())
			if (p.page == page)
				return p;
		return null;
	}

	/** Creates the page if it was not yet: its window, its root panel and then B4XPage_Created(root). */
	void create(PageInfo p) {
		if (p.created)
			return;
		p.created = true;
		if (p.form == null) {
			p.form = new Form();
			p.form.Initialize(null, "", 800, 600);
			p.form.setTitle(p.id);
		}
		final Pane parent = p.form.getRootPane().getObject();
		p.root = new Pane();
		p.root.setPrefSize(p.form.stage.getScene().getWidth(), p.form.stage.getScene().getHeight());
		parent.getChildren().add(p.root);
		parent.widthProperty().addListener((o, a, b) -> p.root.setPrefWidth(b.doubleValue()));
		parent.heightProperty().addListener((o, a, b) -> p.root.setPrefHeight(b.doubleValue()));
		Stage stage = p.form.stage;
		stage.addEventFilter(WindowEvent.WINDOW_CLOSE_REQUEST, e -> {
			e.consume();
			closeRequest(p);
		});
		stage.iconifiedProperty().addListener((o, a, b) -> raise(p, "b4xpage_iconifiedchanged", b));
		stage.focusedProperty().addListener((o, a, b) -> raise(p, b ? "b4xpage_foreground" : "b4xpage_background"));
		p.root.widthProperty().addListener((o, a, b) -> resized(p));
		p.root.heightProperty().addListener((o, a, b) -> resized(p));
		raise(p, "b4xpage_created", AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.root));
	}

	/** Raised later with the size of the window's inner area, when it has both its new width and its new height. */
	private void resized(PageInfo p) {
		javafx.application.Platform.runLater(() -> {
			if (p.form.stage.isShowing() && p.form.getWidth() > 0 && p.form.getHeight() > 0)
				raise(p, "b4xpage_resize", (int) p.form.getWidth(), (int) p.form.getHeight());
		});
	}

	static Object raise(PageInfo p, String event, Object... args) {
		BA ba = p.page instanceof B4AClass ? ((B4AClass) p.page).getBA() : null;
		return ba == null ? null : ba.raiseEvent(null, event, args);
	}

	/** Opens the page's window (creating the page first) and raises B4XPage_Appear; an open one comes to the front. */
	void show(PageInfo p) {
		create(p);
		_mstackofpageids._remove(p.id);
		_mstackofpageids._add(p.id);
		Stage stage = p.form.stage;
		if (stage.isShowing()) {
			stage.toFront();
			return;
		}
		stage.show();
		raise(p, "b4xpage_appear");
	}

	/** Hides the page's window and raises B4XPage_Disappear; closing the main page closes every window. */
	void close(PageInfo p) {
		if (p.id.equals(MAIN_ID))
			for (PageInfo other : pages.values())
				if (other != p)
					close(other);
		_mstackofpageids._remove(p.id);
		if (p.form == null || !p.form.stage.isShowing())
			return;
		// set the place and size explicitly, so that JavaFX doesn't centre the window when it is shown again
		Stage s = p.form.stage;
		s.setX(s.getX());
		s.setY(s.getY());
		s.setWidth(s.getWidth());
		s.setHeight(s.getHeight());
		s.hide();
		raise(p, "b4xpage_disappear");
	}

	private void closeRequest(final PageInfo p) {
		Object r = raise(p, "b4xpage_closerequest");
		if (r instanceof Common.ResumableSubWrapper) {
			BA.ResumableSub then = new BA.ResumableSub() {
				public void resume(BA ba, Object[] result) {
					if (result != null && result.length > 0 && result[0] != null && BA.ObjectToBoolean(result[0]))
						close(p);
				}
			};
			Common.WaitFor("complete", waitBA, then, r);
		} else if (r == null || BA.ObjectToBoolean(r))
			close(p);
	}
}
