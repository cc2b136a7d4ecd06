// Stand-in for the B4XPages library's code module: static access to the pages of the program. main
// starts it with _initialize_main(mainForm, mainPage) (see b4xpagesmanager). Page ids are kept and
// returned in lower case.
package b4j.udxlog_win;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;

public class b4xpages {
	private static b4xpagesmanager manager;

	/** Starts the pages: mainPage (already initialized) becomes "MainPage", created and shown in mainForm. */
	public static String _initialize_main(Form mainForm, Object mainPage) {
		manager = new b4xpagesmanager();
		manager._initialize(mainForm, mainPage);
		return "";
	}

	/** The page of this id (a String) or page object; null before the start or when unknown. */
	private static b4xpagesmanager.PageInfo info(Object idOrPage) {
		return manager == null ? null : idOrPage instanceof String ? manager.byId((String) idOrPage) : manager.byPage(idOrPage);
	}

	public static b4xpagesmanager _getmanager() {
		return manager;
	}

	public static b4xmainpage _mainpage() {
		return (b4xmainpage) _getpage(b4xpagesmanager.MAIN_ID);
	}

	/** Adds a page that is created when it is first asked for or shown. */
	public static String _addpage(String id, Object page) {
		return manager._addpage(id, page);
	}

	public static String _addpageandcreate(String id, Object page) {
		return manager._addpageandcreate(id, page);
	}

	/** The page object of id (created if it was not yet), or null for an unknown id. */
	public static Object _getpage(String id) {
		b4xpagesmanager.PageInfo p = info(id);
		if (p == null)
			return null;
		manager.create(p);
		return p.page;
	}

	public static String _getpageid(Object page) {
		b4xpagesmanager.PageInfo p = info(page);
		return p == null ? "" : p.id;
	}

	/** The Form (window) of the page; a page gets its Form when it is created. */
	public static Form _getnativeparent(Object page) {
		b4xpagesmanager.PageInfo p = info(page);
		if (p == null)
			return null;
		manager.create(p);
		return p.form;
	}

	public static String _showpage(String id) {
		b4xpagesmanager.PageInfo p = info(id);
		if (p == null)
			Common.Log("B4XPages: unknown page id: " + id);
		else
			manager.show(p);
		return "";
	}

	/** Hides the page's window (B4XPage_Disappear); for the main page every window closes. */
	public static String _closepage(Object page) {
		b4xpagesmanager.PageInfo p = info(page);
		if (p != null)
			manager.close(p);
		return "";
	}

	public static String _settitle(Object page, Object title) {
		Form f = _getnativeparent(page);
		if (f != null)
			f.setTitle(anywheresoftware.b4a.BA.ObjectToString(title));
		return "";
	}
}
