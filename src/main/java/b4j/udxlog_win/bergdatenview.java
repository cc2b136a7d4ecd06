/*
 * Shows the rows of the Berge table from the SQLite file BergePos.db in a multi-select TableView
 * page, where the user can filter, sort, autosize, edit, delete and export records.
 * _b4xpage_created loads the layout and puts the table into multiple-selection mode. _generate_tbl
 * fills _alias, builds the SELECT from _alias, _varfilterbd and _varsort, and loads the rows.
 * SetFilter and _sort_go_bd rebuild those two strings and call _generate_tbl again. Mouse clicks
 * run _chk_multiselect, which fills _selectedrows; Multi_Work, the edit dialog and the delete
 * dialog act on those rows and reload the table afterwards. _sql_bd is opened on demand by
 * _sql_open and closed again by _generate_tbl.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bergdatenview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances: the first instance fills it by reflection over
     * this class, and every later instance reuses that same map.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Runs once per instance from _initialize. It creates the FxBA only while ba is still null,
     * then runs _class_globals. That must happen before any other member is used, because
     * _class_globals creates every wrapper and array the rest of the class touches.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.bergdatenview", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // Assigned on every first-time setup, even right after loading, so that each
            // instance's ba points at the one static map.
            ba.htSubs = htSubs;
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // "class_globals" event. Either path runs the same method.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", b4j.udxlog_win.bergdatenview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4j.objects.Form _form = null;
public b4j.example.cssutils _cssutils = null;
public b4j.example.dateutils _dateutils = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
/**
 * Column list for ORDER BY, without the keyword, built by _sort_go_bd. When it is empty,
 * _generate_tbl falls back to the setup sort option.
 */
public String _varsort = "";
/**
 * Last SQL text built. It is overwritten by the table load, the multi delete and the single-row
 * update, so it only holds the statement of the latest action.
 */
public String _query = "";
public anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
public b4j.udxlog_win.main _main = null;
public b4j.udxlog_win.servicemodul _servicemodul = null;
public b4j.udxlog_win.dbutils _dbutils = null;
public b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
public b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
public b4j.udxlog_win.hamlib _hamlib = null;
public b4j.udxlog_win.comaputilities _comaputilities = null;
public b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
public b4j.udxlog_win.gpx_modul _gpx_modul = null;
public b4j.udxlog_win.gpx_service _gpx_service = null;
public b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
public b4j.udxlog_win.karte _karte = null;
public b4j.udxlog_win.loc_service _loc_service = null;
public b4j.udxlog_win.logcheck _logcheck = null;
public b4j.udxlog_win.setup _setup = null;
public b4j.udxlog_win.starter _starter = null;
public b4j.udxlog_win.b4xpages _b4xpages = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_switch_filter = null;
public anywheresoftware.b4j.objects.TableViewWrapper _tbl_log_bd = null;
public b4j.udxlog_win.b4xswitch _switch_filter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_cancel = null;
/**
 * True while _chk_multiselect sees more than one selected row. The double-click dialog is blocked
 * while it is set.
 */
public boolean _varmultiselect = false;
public anywheresoftware.b4j.objects.SQL _sql_bd = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_tbl_count = null;
public anywheresoftware.b4j.object.JavaObject _tvselmodel = null;
/**
 * Row arrays (String[] from the table items) that are currently selected, rebuilt from scratch by
 * each _chk_multiselect call.
 */
public anywheresoftware.b4a.objects.collections.List _selectedrows = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_workmulti = null;
/**
 * "WHERE ID IN (...)" clause built by Multi_Work from the selected rows; cleared by
 * _multiselect_disable.
 */
public String _varmultiselect_ids = "";
public anywheresoftware.b4j.objects.ButtonWrapper _btn_autosize = null;
public b4j.udxlog_win.b4xswitch _switch_autosize = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_sort_1 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_sort_2 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_sort_3 = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spn_sort_4 = null;
/**
 * Five slots: index 0 is not used, 1 to 3 hold the chosen column aliases of the three sort combos,
 * and 4 holds the chosen direction text.
 */
public String[] _sort_array = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_sort = null;
/**
 * Six column headers, set in _generate_tbl. Index 0 to 5 stand for the database columns Berg, Lat,
 * Lon, Cmt, Loc and Ele in that order, and _sort_go_bd relies on that order.
 */
public String[] _alias = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_gpx_a_1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_gpx_a_2 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_gpx_a_3 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_gpx_a_4 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_gpx_a_5 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_gpx_a_6 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_gpx_1 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_gpx_2 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_gpx_3 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_gpx_4 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_gpx_5 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_gpx_6 = null;
/**
 * Either empty or " WHERE ..." built by SetFilter, and appended right after "FROM Berge" in the
 * table query.
 */
public String _varfilterbd = "";
/**
 * Seven slots, of which 0 to 5 hold the last text of the six filter boxes, so reopening the filter
 * dialog shows the previous entries.
 */
public String[] _varfiltervalues = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_change_filter = null;

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Sets one column's width to the widest of three measures. The first is the header text at default
 * font size 16. The other two are taken for every row at size 17: a run of "E" one longer than the
 * cell text, and the cell text itself. Example: a cell "Ab" is measured as "EEE" and as "Ab", and
 * the larger width competes with the header width.
 */
public String  _autosizecolumn(byte _column) throws Exception{
double _neueweite = 0;
String _columnheader = "";
b4j.udxlog_win.tablogview._textmetric _metric = null;
int _l = 0;
String[] _line = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _teststring = null;
int _o = 0;
double _testwidth = 0;
// Header width starts the running maximum, so an empty table still gets a width that fits its
// header.
_columnheader = _tbl_log_bd.GetColumnHeader(_column);
_metric = _measuretext(_columnheader,_fx.DefaultFont((double) (16)));
_neueweite = _metric.Width;
{
// With no items the limit is -1, the loop body never runs, and the header width is applied.
final int limit = (int) (_tbl_log_bd.getItems().getSize()-1);
_l = (int) (0) ;
for (;_l <= limit ;_l = _l + 1 ) {
// Table items are String arrays indexed by column number, so _column must be below every row's
// length.
_line = (String[])(_tbl_log_bd.getItems().Get(_l));
_teststring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_teststring.Initialize();
// width estimate: one "E" per character (plus one)
final int charlimit = _line[(int) (_column)].length();
for (_o = 0; _o <= charlimit; _o++) {
_teststring.Append("E");
 }
_testwidth = _measuretext(_teststring.ToString(),_fx.DefaultFont((double) (17))).Width;
// The header width was already copied into _neueweite, so overwriting _metric loses nothing.
_metric.Width = anywheresoftware.b4a.keywords.Common.Max(_testwidth,_measuretext(_line[(int) (_column)],_fx.DefaultFont((double) (17))).Width);
if (_metric.Width>_neueweite) {
_neueweite = _metric.Width;};
 }
};
// The running maximum _neueweite is the only value applied; the widths stored in _metric are not
// kept.
_tbl_log_bd.SetColumnWidth(_column,(double) (_neueweite));
return "";
}
public String  _b4xpage_appear() throws Exception{
// Only logs the page id on appear; nothing is reloaded here.
anywheresoftware.b4a.keywords.Common.LogImpl("537158913","Page: "+_b4xpages._getpageid(bergdatenview.this)+" Appear",0);
return "";
}
/**
 * Saves the form geometry through the starter module and then returns True, so the page is allowed
 * to close.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.bergdatenview parent) {
this.parent = parent;
}
b4j.udxlog_win.bergdatenview parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // There is no Wait For in this sub, so state 0 runs the whole body in one pass and ends with
    // the return value.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("537027841","Page: "+parent._b4xpages._getpageid(parent)+" CloseRequest",0);
// Form placement is stored under this page's id so it can be saved per page.
parent._starter._formtomap_save(parent._b4xpages._getnativeparent(parent),parent._b4xpages._getpageid(parent));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
        }
    }
}
}
/**
 * Builds the page once. It loads the "BergDaten_View" layout, sets the title and window icon,
 * switches the TableView selection to multiple rows, adds a mouse-press event filter, and prepares
 * the selection list and a 1x1 canvas panel. The table data is not loaded here.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _refviewroot) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _wrapperroot = null;
anywheresoftware.b4j.object.JavaObject _rasterobject = null;
anywheresoftware.b4j.object.JavaObject _javaenum = null;
anywheresoftware.b4j.agraham.reflection.Reflection _reflector = null;
anywheresoftware.b4a.keywords.Common.LogImpl("535717121","=== Create BergDatenView ===",0);
_root = _refviewroot;
_root.LoadLayout("BergDaten_View",ba);
_b4xpages._settitle(bergdatenview.this,"BergDatenView");
_form = _b4xpages._getnativeparent(bergdatenview.this);
_form.setIcon(_fx.LoadImage(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png").getObject());
// The TableView is wrapped in a JavaObject so its JavaFX selection model can be reached directly.
_rasterobject = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tbl_log_bd.getObject());
_javaenum = new anywheresoftware.b4j.object.JavaObject();
// The SelectionMode enum is loaded statically so its MULTIPLE constant can be passed to
// setSelectionMode.
_javaenum.InitializeStatic("javafx.scene.control.SelectionMode");
// The selection model is kept in _tvselmodel because _tbl_log_bd_filter later calls clearSelection
// and selectIndices on it.
_tvselmodel = _rasterobject.RunMethodJO("getSelectionModel",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_tvselmodel.RunMethod("setSelectionMode",new Object[]{_javaenum.GetField("MULTIPLE")});
_reflector = new anywheresoftware.b4j.agraham.reflection.Reflection();
_reflector.Target = _tbl_log_bd.getObject();
// An event filter sees each MOUSE_PRESSED event on the table before the table handles it; events
// are raised under the "TableView1" prefix.
_reflector.AddEventFilter(ba,"TableView1","javafx.scene.input.MouseEvent.MOUSE_PRESSED");
// _selectedrows must be initialized before the first _chk_multiselect, whose Clear would otherwise
// act on an uninitialized list.
_selectedrows.Initialize();
// The multi-row action button stays hidden until _chk_multiselect finds more than one selected
// row.
_btn_workmulti.setVisible(anywheresoftware.b4a.keywords.Common.False);
_wrapperroot = _xui.CreatePanel(ba,"");
// The canvas panel is only 1x1 dip and is never added to a layout in the code shown.
_wrapperroot.SetLayoutAnimated((int) (0),(double) (0),(double) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
_cvs.Initialize(ba,_wrapperroot);
anywheresoftware.b4a.keywords.Common.LogImpl("535717153","....finish",0);
return "";
}
public String  _b4xpage_disappear() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("536962305","Page: "+_b4xpages._getpageid(bergdatenview.this)+" Disappear",0);
// Geometry is saved on disappear as well, so the form's size and position are kept even when the
// page is hidden rather than closed.
_starter._formtomap_save(_b4xpages._getnativeparent(bergdatenview.this),_b4xpages._getpageid(bergdatenview.this));
return "";
}
public String  _b4xpage_iconifiedchanged(boolean _iconified) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("537224449","Page: "+_b4xpages._getpageid(bergdatenview.this)+" Iconified",0);
return "";
}
public String  _b4xpage_resize(int _width,int _height) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("537093377","=> Resize BergDatenView: "+BA.NumberToString(_width)+", "+BA.NumberToString(_height),0);
// Every resize event writes the current form geometry through the starter module.
_starter._formtomap_save(_b4xpages._getnativeparent(bergdatenview.this),_b4xpages._getpageid(bergdatenview.this));
return "";
}
/**
 * Autosizes columns 1 to 6 while a progress dialog is shown on the root of _main._page_logview.
 * Column 0 holds the ID at width 0 and is left out.
 */
public String  _btn_autosize_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("535913729","btn_Autosize click",0);
_servicemodul._progdiagalt("Autosize....",_main._page_logview._root);
_autosizecolumn((byte) (1));
_autosizecolumn((byte) (2));
_autosizecolumn((byte) (3));
_autosizecolumn((byte) (4));
_autosizecolumn((byte) (5));
_autosizecolumn((byte) (6));
// The progress dialog is turned off only after all six columns are done; an exception in
// _autosizecolumn leaves it shown.
_servicemodul._progdiagalt_off();
return "";
}
public String  _btn_cancel_click() throws Exception{
_b4xpages._closepage(bergdatenview.this);
return "";
}
/**
 * Reopens the filter dialog while the filter switch is on.
 */
public String  _btn_change_filter_click() throws Exception{
_setfilter();
return "";
}
/**
 * Shows the sort dialog and, on the button that returns Cancel, applies the chosen sort through
 * _sort_go_bd.
 */
public void  _btn_sort_click() throws Exception{
ResumableSub_btn_Sort_Click rsub = new ResumableSub_btn_Sort_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btn_Sort_Click extends BA.ResumableSub {
public ResumableSub_btn_Sort_Click(b4j.udxlog_win.bergdatenview parent) {
this.parent = parent;
}
b4j.udxlog_win.bergdatenview parent;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _w = 0;
int _h = 0;
b4j.udxlog_win.b4xdialog _diags = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// State 0 builds the panel and the combos, then suspends at the Wait For. State 7 picks up the
// dialog result, and states 1, 3 and 6 act on it.
this.state = 1;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
_p.LoadLayout("LogView_Sort",ba);
// The dialog is sized from the loaded layout. Width is the right edge of the first combo plus 200
// dip, and height is the bottom of the fourth combo plus 50 dip. Example: a combo at left 20 with
// width 150 gives a width of 370 dip.
_w = (int) (parent._spn_sort_1.getLeft()+parent._spn_sort_1.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent(200));
_h = (int) (parent._spn_sort_4.getTop()+parent._spn_sort_4.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),_w,_h);
anywheresoftware.b4a.keywords.Common.LogImpl("536634631","----------------",0);
anywheresoftware.b4a.keywords.Common.LogImpl("536634632",BA.NumberToString(_w),0);
anywheresoftware.b4a.keywords.Common.LogImpl("536634633",BA.NumberToString(_h),0);
anywheresoftware.b4a.keywords.Common.LogImpl("536634634","----------------",0);
// Combos 1 to 3 offer the six column aliases, so _alias must already be filled by _generate_tbl.
parent._spn_sort_1.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(parent._alias));
parent._spn_sort_2.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(parent._alias));
parent._spn_sort_3.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(parent._alias));
// The fourth combo offers an empty entry, ascending and descending; _sort_go_bd compares against
// these exact strings.
parent._spn_sort_4.getItems().AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"","A-Z, 1-9","Z-A, 9-1"}));
// The previous choices are restored from _sort_array. A value that is not in the list gives index
// -1, which leaves the combo without a selection.
parent._spn_sort_1.setSelectedIndex(parent._spn_sort_1.getItems().IndexOf(parent._sort_array[(int) (1)]));
parent._spn_sort_2.setSelectedIndex(parent._spn_sort_2.getItems().IndexOf(parent._sort_array[(int) (2)]));
parent._spn_sort_3.setSelectedIndex(parent._spn_sort_3.getItems().IndexOf(parent._sort_array[(int) (3)]));
parent._spn_sort_4.setSelectedIndex(parent._spn_sort_4.getItems().IndexOf(parent._sort_array[(int) (4)]));
_diags = new b4j.udxlog_win.b4xdialog();
_diags._initialize(ba,parent._root);
_diags._title = "Sortierung";
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _diags._showcustom(_p,"","Schlie\u00dfen","Anwenden");
// Suspends until the dialog raises "complete"; resume continues at state 7 with the response in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 7;
return;
case 7:
this.state = 1;
// The dialog response is read as an int and compared with the XUI DialogResponse constants in
// state 1.
_result = (int) result[0];
break;

case 1:
this.state = 6;
// the cancel button of the dialog is labelled "Anwenden"
if (_result==parent._xui.DialogResponse_Cancel) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
// The sort is applied and the table reloaded only on this branch; closing with the other button
// keeps the previous order.
parent._sort_go_bd();
break;

case 6:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Has no body; the "complete" results are read by the resumable subs that wait for them.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * Offers delete or export for the rows in _selectedrows. Choice 0 runs Multi_Work with "Kill",
 * choice 1 with "Export", and any other returned value does nothing.
 */
public String  _btn_workmulti_click() throws Exception{
anywheresoftware.b4a.objects.collections.List _inputlist = null;
int _antwort = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("536175873","btn_WorkMulti_Click",0);
_inputlist = new anywheresoftware.b4a.objects.collections.List();
_inputlist.Initialize();
_inputlist.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"L\u00f6schen","Export"}));
_antwort = _fx.InputList(_b4xpages._getnativeparent(bergdatenview.this),_inputlist,"","Wie weiter verarbeiten?",(int) (-1));
switch (_antwort) {
case 0: {
_multi_work("Kill");
 break; }
case 1: {
_multi_work("Export");
 break; }
}
;
return "";
}
/**
 * Rebuilds _selectedrows from the table's selected cells, using each cell's getRow index to fetch
 * the row array from the items. More than one entry turns multi-select on and shows the action
 * button. Example: three selected rows set the flag to true, and a single row clears it and hides
 * the button.
 */
public String  _chk_multiselect() throws Exception{
anywheresoftware.b4j.object.JavaObject _ctl = null;
anywheresoftware.b4a.objects.collections.List _transferlist = null;
int _i2 = 0;
anywheresoftware.b4j.object.JavaObject _obj = null;
// Cleared first so rows that were deselected since the last click do not stay in the list.
_selectedrows.Clear();
_ctl = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _tbl_log_bd.getObject());
_transferlist = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_ctl.RunMethodJO("getSelectionModel",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getSelectedCells",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("536896772","Selected Cells:",0);
{
final int limit = (int) (_transferlist.getSize()-1);
_i2 = (int) (0) ;
for (;_i2 <= limit ;_i2 = _i2 + 1 ) {
_obj = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _transferlist.Get(_i2));
anywheresoftware.b4a.keywords.Common.LogImpl("536896775","Row: "+BA.ObjectToString(_obj.RunMethod("getRow",(Object[])(anywheresoftware.b4a.keywords.Common.Null))),0);
// getRow is an index into the current item list, so the stored entry is the row's String array and
// not the index.
_selectedrows.Add(_tbl_log_bd.getItems().Get((int) (BA.ObjectToNumber(_obj.RunMethod("getRow",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("536896778","Size: "+BA.NumberToString(_selectedrows.getSize()),0);
if (_selectedrows.getSize()>1) { 
_varmultiselect = anywheresoftware.b4a.keywords.Common.True;
_btn_workmulti.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_varmultiselect = anywheresoftware.b4a.keywords.Common.False;
_btn_workmulti.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Creates every wrapper and fixed-size array before the layout binds views to them. The three
 * arrays are filled with "" so later equals("") tests on them never meet null.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_form = new anywheresoftware.b4j.objects.Form();
_fx = new anywheresoftware.b4j.objects.JFX();
_varsort = "";
_query = "";
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
_lbl_switch_filter = new anywheresoftware.b4j.objects.LabelWrapper();
_tbl_log_bd = new anywheresoftware.b4j.objects.TableViewWrapper();
_switch_filter = new b4j.udxlog_win.b4xswitch();
_btn_cancel = new anywheresoftware.b4j.objects.ButtonWrapper();
_varmultiselect = false;
_sql_bd = new anywheresoftware.b4j.objects.SQL();
_lbl_tbl_count = new anywheresoftware.b4j.objects.LabelWrapper();
_tvselmodel = new anywheresoftware.b4j.object.JavaObject();
_selectedrows = new anywheresoftware.b4a.objects.collections.List();
_btn_workmulti = new anywheresoftware.b4j.objects.ButtonWrapper();
_varmultiselect_ids = "";
_btn_autosize = new anywheresoftware.b4j.objects.ButtonWrapper();
_switch_autosize = new b4j.udxlog_win.b4xswitch();
_spn_sort_1 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spn_sort_2 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spn_sort_3 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_spn_sort_4 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
// Five slots because index 0 of _sort_array is left unused.
_sort_array = new String[(int) (5)];
java.util.Arrays.fill(_sort_array,"");
_btn_sort = new anywheresoftware.b4j.objects.ButtonWrapper();
_alias = new String[(int) (6)];
java.util.Arrays.fill(_alias,"");
_lbl_gpx_a_1 = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_gpx_a_2 = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_gpx_a_3 = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_gpx_a_4 = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_gpx_a_5 = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_gpx_a_6 = new anywheresoftware.b4j.objects.LabelWrapper();
_box_gpx_1 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_gpx_2 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_gpx_3 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_gpx_4 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_gpx_5 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_gpx_6 = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_varfilterbd = "";
// Seven slots, matching the seven table columns, though only 0 to 5 are written by SetFilter.
_varfiltervalues = new String[(int) (7)];
java.util.Arrays.fill(_varfiltervalues,"");
_btn_change_filter = new anywheresoftware.b4j.objects.ButtonWrapper();
return "";
}
/**
 * Starts the table reload and returns at once with a wrapper around the resumable sub. None of the
 * callers in this class wait on it.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _generate_tbl() throws Exception{
ResumableSub_generate_tbl rsub = new ResumableSub_generate_tbl(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_generate_tbl extends BA.ResumableSub {
public ResumableSub_generate_tbl(b4j.udxlog_win.bergdatenview parent) {
this.parent = parent;
}
b4j.udxlog_win.bergdatenview parent;
int _c = 0;
int _colstep;
int _collimit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

// Runs the whole reload: aliases, starter filter handover, query build, a Sleep(0), column setup,
// row load and optional autosize. Any exception from state 6 on is logged in state 31.
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("535782657","gen_Tabelle",0);
parent._alias[(int) (0)] = "Referenz";
parent._alias[(int) (1)] = "Latitude";
parent._alias[(int) (2)] = "Longitude";
// Two headers come from _main._loc localization, so a different language changes the column names.
// Through _alias it also changes the values that the sort combos and _sort_go_bd compare.
parent._alias[(int) (3)] = parent._main._loc._localize("txt_comment");
parent._alias[(int) (4)] = "Locator";
parent._alias[(int) (5)] = parent._main._loc._localize("txt_hoehe");
// The connection is closed first, so the _sql_open call in state 6 opens a fresh one.
parent._sql_bd.Close();
break;

case 1:
this.state = 4;
// When the starter has a saved old filter, it is copied back into _varfilter and the saved copy is
// cleared. Neither field takes part in this class's query.
if ((parent._starter._varfilterold).equals("") == false) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._starter._varfilter = parent._starter._varfilterold;
parent._starter._varfilterold = "";
break;

case 4:
// try block, errors continue at state 31
this.state = 32;
this.catchState = 31;
this.state = 6;
break;

case 6:
this.state = 7;
this.catchState = 31;
anywheresoftware.b4a.keywords.Common.LogImpl("535782675","SetTitel",0);
parent._sql_open();
anywheresoftware.b4a.keywords.Common.LogImpl("535782679","SetFilter??",0);
// Each column is selected under its alias, in the same order as the SetColumns headers. Example
// with no filter and no sort: "SELECT ID as ID, Berg As [Referenz], ... FROM Berge ".
parent._query = "SELECT ID as ID, Berg As ["+parent._alias[(int) (0)]+"], Lat As ["+parent._alias[(int) (1)]+"], Lon  As ["+parent._alias[(int) (2)]+"],Cmt As ["+parent._alias[(int) (3)]+"], Loc As ["+parent._alias[(int) (4)]+"], Ele As ["+parent._alias[(int) (5)]+"] FROM Berge "+parent._varfilterbd;
break;

case 7:
this.state = 16;
// A user sort takes precedence. Without one, only the setup value "CBA" adds a date and time
// descending order; any other setup value leaves the query unordered.
if ((parent._varsort).equals("") == false) { 
this.state = 9;
}else 
{this.state = 12;
}
break;

case 9:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("535782691","Sort: "+parent._varsort,0);
parent._query = parent._query+" ORDER BY "+parent._varsort;
break;

case 12:
this.state = 16;
if ((parent._setup._varsetup3_sortlogview).equals("CBA")) { 
this.state = 14;
}
break;

case 14:
this.state = 16;
parent._query = parent._query+" ORDER BY Datum DESC, Zeit DESC ";
break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("535782699","genTable vor Sleep",0);
// Sleep(0) yields to the UI message loop once before the table is rebuilt; execution resumes at
// state 33.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 33;
return;
case 33:
this.state = 17;
anywheresoftware.b4a.keywords.Common.LogImpl("535782701","genTable nach Sleep",0);
anywheresoftware.b4a.keywords.Common.LogImpl("535782703","Query Load Table: "+parent._query,0);
// Seven headers, ID first, matching the seven SELECT columns so each row array lines up with its
// column.
parent._tbl_log_bd.SetColumns(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"ID",parent._alias[(int) (0)],parent._alias[(int) (1)],parent._alias[(int) (2)],parent._alias[(int) (3)],parent._alias[(int) (4)],parent._alias[(int) (5)]}));
break;

case 17:
// loop over columns 0..6
this.state = 20;
// Loop over columns 0 to 6 inclusive, making each one sortable by clicking its header.
_colstep = 1;
_collimit = (int) (6);
_c = (int) (0) ;
this.state = 34;
break;

case 19:
this.state = 35;
parent._tbl_log_bd.SetColumnSortable(_c,anywheresoftware.b4a.keywords.Common.True);
break;

case 20:
this.state = 21;
// A width of 0 hides the ID column while keeping the ID at index 0 of every row array, where edit,
// delete and multi-select read it.
parent._tbl_log_bd.SetColumnWidth((int) (0),(double) (0));
parent._tbl_log_bd.SetColumnWidth((int) (1),(double) (60));
parent._tbl_log_bd.SetColumnWidth((int) (2),(double) (90));
parent._tbl_log_bd.SetColumnWidth((int) (3),(double) (50));
parent._tbl_log_bd.SetColumnWidth((int) (4),(double) (60));
parent._tbl_log_bd.SetColumnWidth((int) (5),(double) (50));
parent._tbl_log_bd.SetColumnWidth((int) (6),(double) (50));
// Row selection instead of single cells, so a selection covers whole rows.
parent._tbl_log_bd.setSingleCellSelection(anywheresoftware.b4a.keywords.Common.False);
parent._tbl_log_bd.getItems().Clear();
// Items are replaced with the rows returned by dbutils for this query and the _sql_bd connection.
parent._tbl_log_bd.setItems(parent._dbutils._executememorytable_datum(parent._sql_bd,parent._query,(String[])(anywheresoftware.b4a.keywords.Common.Null),(byte) (0),(int) (0)));
// Table width follows the form width minus 10 dip, at a fixed height of 600.
parent._tbl_log_bd.SetSize(parent._form.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(10),(double) (600));
parent._btn_cancel.setLeft(parent._form.getWidth()-parent._btn_cancel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
// The count label shows the number of rows loaded, which is the number of rows left after the
// filter.
parent._lbl_tbl_count.setText(BA.NumberToString(parent._tbl_log_bd.getItems().getSize())+" Datens\u00e4tze");
break;

case 21:
this.state = 24;
// A stored setup flag turns the autosize switch on. The switch value then decides in state 24
// whether autosize runs, so a switch turned on by hand also triggers it.
if (parent._main._setuppage._setup_autosizeswitch_bd==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.LogImpl("535782736","Setze Switch auf on",0);
parent._switch_autosize._setvalue(anywheresoftware.b4a.keywords.Common.True);
break;

case 24:
this.state = 29;
if (parent._switch_autosize._getvalue()) { 
this.state = 26;
}
break;

case 26:
this.state = 29;
parent._btn_autosize_click();
break;

case 29:
this.state = 32;
anywheresoftware.b4a.keywords.Common.LogImpl("535782745","========= Daten geladen, sollen angezeigt werden =========",0);
// On success the sub returns here, so the Close in state 32 runs only after the error path. The
// connection is closed instead at the start of the next reload.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

// Error handler: the exception stored by the catch block is logged, and the flow continues to
// state 32, which closes the database.
case 31:
this.state = 32;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("535782753","--Generate_tbl Error",0);
anywheresoftware.b4a.keywords.Common.LogImpl("535782754",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
anywheresoftware.b4a.keywords.Common.LogImpl("535782755","--------------------",0);
break;

case 32:
this.state = -1;
this.catchState = 0;
parent._sql_bd.Close();
break;

case 34:
this.state = 20;
// Generic loop test: with a positive step the loop runs while _c is at most the limit, and leaving
// the loop goes on to state 20.
if ((_colstep > 0 && _c <= _collimit) || (_colstep < 0 && _c >= _collimit)) this.state = 19;
break;

case 35:
this.state = 34;
_c = ((int)(0 + _c + _colstep)) ;
break;

            }
        } 
       catch (Exception e) {
		if (catchState == 0)
			throw e;
		state = catchState;
		ba.setLastException(e);
		}
    }
}
}
public Object  _initialize(BA _ba) throws Exception{
// innerInitialize must run before the log line, because logging and every later member rely on ba
// and the globals it creates.
innerInitialize(_ba);
anywheresoftware.b4a.keywords.Common.LogImpl("535651585","=== Init BergDatenView ===",0);
return this;
}
/**
 * Measures text by building a JavaFX Text node with the given font. prefWidth(-1) gives the
 * unconstrained width, and prefHeight is then asked for at that width. The result reuses the
 * _textmetric type declared in tablogview.
 */
public b4j.udxlog_win.tablogview._textmetric  _measuretext(String _s,anywheresoftware.b4j.objects.JFX.FontWrapper _font) throws Exception{
anywheresoftware.b4j.object.JavaObject _text = null;
b4j.udxlog_win.tablogview._textmetric _m = null;
_m = new b4j.udxlog_win.tablogview._textmetric();
_m.Initialize();
_text = new anywheresoftware.b4j.object.JavaObject();
_text.InitializeNewInstance("javafx.scene.text.Text",new Object[]{(Object)(_s)});
_text.RunMethod("setFont",new Object[]{(Object)(_font.getObject())});
_m.Width = BA.ObjectToNumber(_text.RunMethod("prefWidth",new Object[]{(Object)(-1.0)}));
_m.Height = BA.ObjectToNumber(_text.RunMethod("prefHeight",new Object[]{(Object)(_m.Width)}));
return _m;
}
/**
 * Runs the delete or export action for all selected rows; _was chooses the action, either "Kill"
 * or "Export".
 */
public void  _multi_work(String _was) throws Exception{
ResumableSub_Multi_Work rsub = new ResumableSub_Multi_Work(this,_was);
rsub.resume(ba, null);
}
public static class ResumableSub_Multi_Work extends BA.ResumableSub {
public ResumableSub_Multi_Work(b4j.udxlog_win.bergdatenview parent,String _was) {
this.parent = parent;
this._was = _was;
}
b4j.udxlog_win.bergdatenview parent;
String _was;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb_tok = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _vartokillstring = null;
int _z = 0;
String[] _str = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _t = 0;
int _r = 0;
anywheresoftware.b4a.objects.collections.List _listeexport = null;
String[] _strexp = null;
int _c = 0;
int _rowstep;
int _rowlimit;
int _fieldstep;
int _fieldlimit;
int _exportstep;
int _exportlimit;
int _colstep;
int _collimit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
// Two builders are prepared: _sb_tok collects the quoted IDs, and _vartokillstring collects a
// readable line per row for the delete confirmation.
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("536241409","Multi_Mode: "+_was,0);
_sb_tok = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_vartokillstring = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb_tok.Initialize();
_vartokillstring.Initialize();
break;

case 1:
// selected rows, last to first
this.state = 20;
// Walks _selectedrows from the last entry down to index 0, so IDs and lines appear in reverse
// selection order.
_rowstep = -1;
_rowlimit = (int) (0);
_z = (int) (parent._selectedrows.getSize()-1) ;
this.state = 45;
break;

case 3:
this.state = 4;
_str = (String[])(parent._selectedrows.Get(_z));
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
break;

case 4:
this.state = 13;
_fieldstep = 1;
// Fields 1 up to 6 are shown, skipping the ID at index 0. The Min caps the index so a shorter
// array is not read past its end.
_fieldlimit = (int) (anywheresoftware.b4a.keywords.Common.Min(_str.length-1,6));
_t = (int) (1) ;
this.state = 47;
break;

case 7:
this.state = 12;
// The "| " separator goes before every field except the first. Example: fields A, B give "A| B".
if (_t>1) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
_sb.Append("| ");
break;

case 12:
this.state = 48;
_sb.Append(_str[_t]);
break;

case 13:
this.state = 14;
// Each row's line is followed by two line breaks in the confirmation text.
_vartokillstring.Append(_sb.ToString()).Append(anywheresoftware.b4a.keywords.Common.CRLF).Append(anywheresoftware.b4a.keywords.Common.CRLF);
break;

case 14:
this.state = 19;
// The check is length > 1 rather than > 0; once the first quoted ID is in, the length is at least
// 2, so every later ID gets a comma. Example: IDs 9 then 5 give "'9','5'".
if (_sb_tok.getLength()>1) { 
this.state = 16;
}
break;

case 16:
this.state = 19;
_sb_tok.Append(",");
break;

case 19:
this.state = 46;
// Each ID is wrapped in single quotes, so the IN list compares with string literals.
_sb_tok.Append("'"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_str[(int) (0)]))+"'");
break;

case 20:
this.state = 21;
// Built before the action is chosen. Example: "WHERE ID IN ('9','5')"; with no selected rows the
// list is empty: "WHERE ID IN ()".
parent._varmultiselect_ids = "WHERE ID IN ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_sb_tok.ToString()))+")";
break;

case 21:
this.state = 44;
// Any _was other than "Kill" or "Export" goes straight to state 44 and ends without an action.
switch (BA.switchObjectToInt(_was,"Kill","Export")) {
case 0: {
this.state = 23;
break;
}
case 1: {
this.state = 35;
break;
}
}
break;

case 23:
this.state = 24;
// The confirmation has a localized yes as the positive button, no cancel text, and a localized no
// as the negative button.
parent._xui.Msgbox2Async(ba,"Folgende Eintr\u00e4ge wirklich l\u00f6schen??"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_vartokillstring.ToString(),parent._main._loc._localize("txt_loeschen")+"??",parent._main._loc._localize("txt_ja"),"",parent._main._loc._localize("txt_nein"),(javafx.scene.image.Image) (anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 24;
_r = (int) result[0];
anywheresoftware.b4a.keywords.Common.LogImpl("536241449",BA.NumberToString(_r),0);
break;

case 24:
this.state = 33;
// Only the positive response deletes; any other response skips to state 33.
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.LogImpl("536241451","soll wirklich gel\u00f6scht werden",0);
// The DELETE reuses the ID list built above, so it removes exactly the rows that were listed in
// the confirmation.
parent._query = "DELETE FROM Berge "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._varmultiselect_ids))+"";
anywheresoftware.b4a.keywords.Common.LogImpl("536241453",parent._query,0);
break;

case 27:
// try block, errors continue at state 31
this.state = 32;
// Errors from opening the database or running the DELETE are logged in state 31, and the flow
// still reaches the reload in state 32.
this.catchState = 31;
this.state = 29;
break;

case 29:
this.state = 32;
this.catchState = 31;
parent._sql_open();
parent._sql_bd.ExecNonQuery(parent._query);
break;

case 31:
this.state = 32;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("536241458",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 32:
this.state = 33;
this.catchState = 0;
// Reloads after the delete attempt, whether it succeeded or failed.
parent._generate_tbl();
break;

case 33:
this.state = 44;
// Runs after a confirmed delete and after a decline alike, so the multi-select flag and ID list
// are reset in both cases.
parent._multiselect_disable();
break;

case 35:
this.state = 36;
// The gpx module is given this page's native form and root before the export call.
parent._gpx_modul._form = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._b4xpages._getnativeparent(parent));
parent._gpx_modul._pageroot = parent._root;
_listeexport = new anywheresoftware.b4a.objects.collections.List();
_listeexport.Initialize();
break;

case 36:
// selected rows, last to first
this.state = 43;
// Walks the selected rows last to first again and builds one six-field array per row for the
// export.
_exportstep = -1;
_exportlimit = (int) (0);
_z = (int) (parent._selectedrows.getSize()-1) ;
this.state = 50;
break;

case 38:
this.state = 39;
_str = (String[])(parent._selectedrows.Get(_z));
_strexp = new String[(int) (6)];
java.util.Arrays.fill(_strexp,"");
break;

case 39:
this.state = 42;
_colstep = 1;
_collimit = (int) (5);
_c = (int) (0) ;
this.state = 52;
break;

case 41:
this.state = 53;
// Fields are shifted by one to skip the ID, and " ;" is replaced with ",". Example: "a ;b" in
// column 2 becomes "a,b" in slot 1.
_strexp[_c] = _str[(int) (_c+1)].replace(" ;",",");
break;

case 42:
this.state = 51;
_listeexport.Add((Object)(_strexp));
break;

case 43:
this.state = 44;
// All rows are handed over in one list after the loop finishes.
parent._gpx_modul._gpx_db_export(_listeexport);
break;

case 44:
this.state = -1;
break;

case 45:
this.state = 20;
// Row loop test with a negative step: the loop continues while _z is at least 0, then moves on to
// state 20.
if ((_rowstep > 0 && _z <= _rowlimit) || (_rowstep < 0 && _z >= _rowlimit)) this.state = 3;
break;

case 46:
this.state = 45;
_z = ((int)(0 + _z + _rowstep)) ;
break;

case 47:
this.state = 13;
if ((_fieldstep > 0 && _t <= _fieldlimit) || (_fieldstep < 0 && _t >= _fieldlimit)) this.state = 7;
break;

case 48:
this.state = 47;
_t = ((int)(0 + _t + _fieldstep)) ;
break;

case 50:
this.state = 43;
if ((_exportstep > 0 && _z <= _exportlimit) || (_exportstep < 0 && _z >= _exportlimit)) this.state = 38;
break;

case 51:
this.state = 50;
_z = ((int)(0 + _z + _exportstep)) ;
break;

case 52:
this.state = 42;
if ((_colstep > 0 && _c <= _collimit) || (_colstep < 0 && _c >= _collimit)) this.state = 41;
break;

case 53:
this.state = 52;
_c = ((int)(0 + _c + _colstep)) ;
break;

            }
        } 
       catch (Exception e) {
		// Same catch dispatch as in _generate_tbl: exceptions without an active handler propagate.
		if (catchState == 0)
			throw e;
		state = catchState;
		ba.setLastException(e);
		}
    }
}
}
/**
 * Has no body; the message-box results are taken through Wait For in the resumable subs.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Resets only the flag and the ID clause; _selectedrows and the visibility of the action button
 * are left unchanged.
 */
public String  _multiselect_disable() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("536306945","MultiSelect_Disable",0);
_varmultiselect = anywheresoftware.b4a.keywords.Common.False;
_varmultiselect_ids = "";
return "";
}
/**
 * Shows the six-field filter dialog, builds _varfilterbd from the non-empty boxes on OK, and
 * always reloads the table at the end.
 */
public void  _setfilter() throws Exception{
ResumableSub_SetFilter rsub = new ResumableSub_SetFilter(this);
rsub.resume(ba, null);
}
public static class ResumableSub_SetFilter extends BA.ResumableSub {
public ResumableSub_SetFilter(b4j.udxlog_win.bergdatenview parent) {
this.parent = parent;
}
b4j.udxlog_win.bergdatenview parent;
b4j.udxlog_win.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_dialog = new b4j.udxlog_win.b4xdialog();
_dialog._initialize(ba,parent._root);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
break;

case 1:
this.state = 6;
// Both branches apply the same 580x270 dip size and the "GPX_Multi" layout, so the small-layout
// setting does not change this dialog.
if (parent._b4xpages._mainpage()._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(580),anywheresoftware.b4a.keywords.Common.DipToCurrent(270));
_p.LoadLayout("GPX_Multi",ba);
break;

case 5:
this.state = 6;
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(580),anywheresoftware.b4a.keywords.Common.DipToCurrent(270));
_p.LoadLayout("GPX_Multi",ba);
break;

case 6:
this.state = 7;
_p.setColor(parent._xui.Color_LightGray);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// The dialog is shown before the labels and boxes are filled. Labels take the current aliases, and
// the boxes take the last saved filter texts.
_rs = _dialog._showcustom(_p,"OK","","CANCEL");
parent._lbl_gpx_a_1.setText(parent._alias[(int) (0)]);
parent._lbl_gpx_a_2.setText(parent._alias[(int) (1)]);
parent._lbl_gpx_a_3.setText(parent._alias[(int) (2)]);
parent._lbl_gpx_a_4.setText(parent._alias[(int) (3)]);
parent._lbl_gpx_a_5.setText(parent._alias[(int) (4)]);
parent._lbl_gpx_a_6.setText(parent._alias[(int) (5)]);
parent._box_gpx_1.setText(parent._varfiltervalues[(int) (0)]);
parent._box_gpx_2.setText(parent._varfiltervalues[(int) (1)]);
parent._box_gpx_3.setText(parent._varfiltervalues[(int) (2)]);
parent._box_gpx_4.setText(parent._varfiltervalues[(int) (3)]);
parent._box_gpx_5.setText(parent._varfiltervalues[(int) (4)]);
parent._box_gpx_6.setText(parent._varfiltervalues[(int) (5)]);
// Suspends until "complete"; the response is read at state 67.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 67;
return;
case 67:
this.state = 7;
_result = (int) result[0];
break;

case 7:
this.state = 66;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 9;
}else {
this.state = 65;
}
break;

case 9:
this.state = 10;
// Each non-empty box adds one "column LIKE 'text'" condition, joined with " AND ".
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
break;

case 10:
this.state = 13;
if ((parent._box_gpx_1.getText()).equals("") == false) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
// "*" becomes the SQL wildcard "%", and single quotes are doubled so the text stays inside the
// literal. Example: "Zug*" gives "Berg LIKE 'Zug%'".
_sb.Append("Berg LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._box_gpx_1.getText().replace("*","%").replace("'","''")))+"'");
break;

case 13:
this.state = 22;
if ((parent._box_gpx_2.getText()).equals("") == false) { 
this.state = 16;
}
break;

case 16:
this.state = 21;
// A condition already present means " AND " must go first. Example: boxes 1 and 2 filled give
// "Berg LIKE '...' AND Lat LIKE '...'".
if (_sb.getLength()>0) { 
this.state = 18;
}
break;

case 18:
this.state = 21;
_sb.Append(" AND ");
break;

case 21:
this.state = 22;
_sb.Append("Lat LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._box_gpx_2.getText().replace("*","%").replace("'","''")))+"'");
break;

case 22:
this.state = 31;
if ((parent._box_gpx_3.getText()).equals("") == false) { 
this.state = 25;
}
break;

case 25:
this.state = 30;
if (_sb.getLength()>0) { 
this.state = 27;
}
break;

case 27:
this.state = 30;
_sb.Append(" AND ");
break;

case 30:
this.state = 31;
_sb.Append("Lon LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._box_gpx_3.getText().replace("*","%").replace("'","''")))+"'");
break;

case 31:
this.state = 40;
if ((parent._box_gpx_4.getText()).equals("") == false) { 
this.state = 34;
}
break;

case 34:
this.state = 39;
if (_sb.getLength()>0) { 
this.state = 36;
}
break;

case 36:
this.state = 39;
_sb.Append(" AND ");
break;

case 39:
this.state = 40;
_sb.Append("Cmt LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._box_gpx_4.getText().replace("*","%").replace("'","''")))+"'");
break;

case 40:
this.state = 49;
if ((parent._box_gpx_5.getText()).equals("") == false) { 
this.state = 43;
}
break;

case 43:
this.state = 48;
if (_sb.getLength()>0) { 
this.state = 45;
}
break;

case 45:
this.state = 48;
_sb.Append(" AND ");
break;

case 48:
this.state = 49;
_sb.Append("Loc LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._box_gpx_5.getText().replace("*","%").replace("'","''")))+"'");
break;

case 49:
this.state = 58;
if ((parent._box_gpx_6.getText()).equals("") == false) { 
this.state = 52;
}
break;

case 52:
this.state = 57;
if (_sb.getLength()>0) { 
this.state = 54;
}
break;

case 54:
this.state = 57;
_sb.Append(" AND ");
break;

case 57:
this.state = 58;
_sb.Append("Ele LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._box_gpx_6.getText().replace("*","%").replace("'","''")))+"'");
break;

case 58:
this.state = 63;
// If every box is empty, the filter is cleared.
if (_sb.getLength()>0) { 
this.state = 60;
}else {parent._varfilterbd = "";}
break;

case 60:
this.state = 63;
// The leading space keeps the clause apart from "FROM Berge" in the query.
parent._varfilterbd = " WHERE "+_sb.ToString();
break;

case 63:
this.state = 66;
// Box texts are saved only on OK, so after a cancel the next dialog shows the values from the last
// OK.
parent._varfiltervalues[(int) (0)] = parent._box_gpx_1.getText();
parent._varfiltervalues[(int) (1)] = parent._box_gpx_2.getText();
parent._varfiltervalues[(int) (2)] = parent._box_gpx_3.getText();
parent._varfiltervalues[(int) (3)] = parent._box_gpx_4.getText();
parent._varfiltervalues[(int) (4)] = parent._box_gpx_5.getText();
parent._varfiltervalues[(int) (5)] = parent._box_gpx_6.getText();
break;

case 65:
this.state = 66;
// On cancel the filter switch is turned off, the filter cleared and the change button hidden. The
// table is still reloaded in state 66.
parent._switch_filter._setvalue(anywheresoftware.b4a.keywords.Common.False);
parent._varfilterbd = "";
parent._btn_change_filter.setVisible(anywheresoftware.b4a.keywords.Common.False);
break;

case 66:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("536503624","-----------------------------"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._varfilterbd))+"\n-----------------------------",0);
// Runs after OK and after cancel alike, so the table always reflects the new or cleared filter.
parent._generate_tbl();
break;

            }
        }
    }
}
/**
 * Reads the four sort combos into _sort_array, maps each chosen alias to its database column,
 * joins the keys with commas, appends the direction, stores the result in _varsort and reloads the
 * table.
 */
public String  _sort_go_bd() throws Exception{
String _teststring = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sort = null;
int _s = 0;
_sort = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sort.Initialize();
// Cleared first so that no leftover sort survives when every combo is empty.
_varsort = "";
anywheresoftware.b4a.keywords.Common.LogImpl("536700167","1: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_spn_sort_1.getSelectedIndex()))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("536700168","2: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_spn_sort_2.getSelectedIndex()))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("536700169","3: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_spn_sort_3.getSelectedIndex()))+"",0);
anywheresoftware.b4a.keywords.Common.LogImpl("536700170","4: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_spn_sort_4.getSelectedIndex()))+"",0);
// A combo without a selection (index -1) stores "", which the mapping loop then skips.
if (_spn_sort_1.getSelectedIndex()>=0) { 
_sort_array[(int) (1)] = BA.ObjectToString(_spn_sort_1.getItems().Get(_spn_sort_1.getSelectedIndex()));
 }else {
_sort_array[(int) (1)] = "";
 };
if (_spn_sort_2.getSelectedIndex()>=0) { 
_sort_array[(int) (2)] = BA.ObjectToString(_spn_sort_2.getItems().Get(_spn_sort_2.getSelectedIndex()));
 }else {
_sort_array[(int) (2)] = "";
 };
if (_spn_sort_3.getSelectedIndex()>=0) { 
_sort_array[(int) (3)] = BA.ObjectToString(_spn_sort_3.getItems().Get(_spn_sort_3.getSelectedIndex()));
 }else {
_sort_array[(int) (3)] = "";
 };
if (_spn_sort_4.getSelectedIndex()>=0) { 
_sort_array[(int) (4)] = BA.ObjectToString(_spn_sort_4.getItems().Get(_spn_sort_4.getSelectedIndex()));
 }else {
_sort_array[(int) (4)] = "";
 };
// map the chosen column aliases to database columns
{
final int limit = (int) (3);
_s = (int) (1) ;
for (;_s <= limit ;_s = _s + 1 ) {
_teststring = "";
if ((_sort_array[_s]).equals("")) { 
continue;};
// Matching is by alias text, so it depends on _alias holding the same values that filled the
// combos. Elevation is cast to integer so it sorts by number rather than as text.
switch (BA.switchObjectToInt(_sort_array[_s],_alias[(int) (0)],_alias[(int) (1)],_alias[(int) (2)],_alias[(int) (3)],_alias[(int) (4)],_alias[(int) (5)])) {
case 0: {
_teststring = "Berg";
 break; }
case 1: {
_teststring = "Lat";
 break; }
case 2: {
_teststring = "Lon";
 break; }
case 3: {
_teststring = "Cmt";
 break; }
case 4: {
_teststring = "Loc";
 break; }
case 5: {
_teststring = "CAST(Ele as Integer)";
 break; }
}
;
if ((_teststring).equals("") == false) { 
// The length > 1 check puts ", " before every key after the first, because any key already added
// is longer than one character.
if (_sort.getLength()>1) { 
_sort.Append(", ");};
_sort.Append(_teststring);
 };
 }
};
// The direction is appended once, after all keys, and only when there is a key. In SQL it binds
// only to the last key, and earlier keys stay ascending. Example: keys Referenz and the elevation
// alias with "Z-A, 9-1" give "Berg, CAST(Ele as Integer) DESC".
if (_sort.getLength()>0) switch (BA.switchObjectToInt(_spn_sort_4.getItems().Get(_spn_sort_4.getSelectedIndex()),"A-Z, 1-9","Z-A, 9-1")) {
case 0: {
_sort.Append(" ASC");
 break; }
case 1: {
_sort.Append(" DESC");
 break; }
}
;
// Example: Lat and Lon ascending give "Lat, Lon ASC". No key at all gives "", and the reload then
// falls back to the setup order.
_varsort = _sort.ToString();
// generate_tbl is called by its name through CallSubNew, which picks up the new _varsort.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,this,"generate_tbl");
return "";
}
/**
 * Opens BergePos.db in the starter's _pfad_service folder only when the connection is not already
 * open. The third argument false means the file is not created when it is missing.
 */
public String  _sql_open() throws Exception{
if (_sql_bd.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.LogImpl("536765699","\u00d6ffne SQL File",0);
_sql_bd.InitializeSQLite(_starter._pfad_service,"BergePos.db",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Turning the switch on runs autosize at once. Either way, the new value is saved as
 * "Setup_AutosizeSwitch_BD" in the "Setup" map through the setup page's key-value store.
 */
public String  _switch_autosize_valuechanged(boolean _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
if (_value) { 
_btn_autosize_click();};
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("Setup_AutosizeSwitch_BD"),(Object)(_value));
_main._setuppage._kvs._savesetupmap("Setup",_mp);
return "";
}
/**
 * On shows the change-filter button and opens the dialog, which reloads the table itself. Off
 * clears the filter, hides the button and reloads directly.
 */
public String  _switch_filter_valuechanged(boolean _value) throws Exception{
if (_value) { 
_btn_change_filter.setVisible(anywheresoftware.b4a.keywords.Common.True);
_setfilter();
 }else {
_varfilterbd = "";
_btn_change_filter.setVisible(anywheresoftware.b4a.keywords.Common.False);
_generate_tbl();
 };
return "";
}
/**
 * Handles a mouse press on the table. On a cell it toggles that row in _selectedrows and in the
 * selection model and consumes the event. A press on a row outside any cell is consumed with no
 * change. Consuming stops the TableView's own press handling.
 */
public String  _tbl_log_bd_filter(anywheresoftware.b4j.objects.NodeWrapper.ConcreteEventWrapper _event) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _nodetype = "";
anywheresoftware.b4j.object.JavaObject _jo3 = null;
int _z = 0;
int _rindex = 0;
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _event.getObject());
_nodetype = anywheresoftware.b4a.keywords.Common.GetType(_jo.RunMethod("getTarget",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// The class name of the press target is compared as a string to tell a table cell from a table
// row.
if ((_nodetype).equals("javafx.scene.control.TableColumn$1$1")) { 
_jo3 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.RunMethodJO("getTarget",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("getTableRow",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// _z is the row index in the item list, taken from the cell's table row.
_z = (int) (BA.ObjectToNumber(_jo3.RunMethod("getIndex",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_rindex = _selectedrows.IndexOf((Object)(_z));
// When the index is found in _selectedrows, it is removed there and cleared in the selection
// model.
if (_rindex>-1) { 
_selectedrows.RemoveAt(_rindex);
_tvselmodel.RunMethod("clearSelection",new Object[]{(Object)(_z)});
 }else {
// Otherwise the first entry plus an int array of the remaining entries go to selectIndices.
// Example: [2, 5, 7] gives selectIndices(2, [5, 7]).
final int[] _temp = new int[(int) (_selectedrows.getSize()-1)];
{
final int limit = (int) (_temp.length-1);
int _i = (int) (0) ;
for (;_i <= limit ;_i = _i + 1 ) {
_temp[_i] = (int) (BA.ObjectToNumber(_selectedrows.Get((int) (_i+1))));
 }
};
_tvselmodel.RunMethod("selectIndices",new Object[]{_selectedrows.Get((int) (0)),(Object)(_temp)});
 };
// Consumed so the table does not apply its default single-click selection on top of the toggle.
_event.Consume();
 }else if((_nodetype).equals("javafx.scene.control.TableRow")) { 
_event.Consume();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("536831256","Selected Rows Size:"+BA.NumberToString(_selectedrows.getSize()),0);
return "";
}
/**
 * Every click refreshes the selection list. A double click on a single selected row then shows the
 * row with edit, abort and delete choices.
 */
public void  _tbl_log_bd_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception{
ResumableSub_Tbl_Log_BD_MouseClicked rsub = new ResumableSub_Tbl_Log_BD_MouseClicked(this,_eventdata);
rsub.resume(ba, null);
}
public static class ResumableSub_Tbl_Log_BD_MouseClicked extends BA.ResumableSub {
public ResumableSub_Tbl_Log_BD_MouseClicked(b4j.udxlog_win.bergdatenview parent,anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) {
this.parent = parent;
this._eventdata = _eventdata;
}
b4j.udxlog_win.bergdatenview parent;
anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata;
Object[] _row = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _message = null;
String[] _val = null;
int _z = 0;
int _r = 0;
b4j.udxlog_win.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;
int _r_1 = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _fieldstep;
int _fieldlimit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("536110337","Tbl_Log_BD_MouseClick",0);
// Runs before the click-count check so that _selectedrows and _varmultiselect are current for the
// test in state 9.
parent._chk_multiselect();
break;

case 1:
this.state = 43;
if (_eventdata.getClickCount()==2) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The selected row's values, or null when nothing is selected; the null case is checked in state
// 9.
_row = parent._tbl_log_bd.getSelectedRowValues();
anywheresoftware.b4a.keywords.Common.LogImpl("536110342","TableLog_CellClick",0);
break;

case 4:
// try block, errors continue at state 8
this.state = 9;
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("536110345",BA.ObjectToString(_row!= null),0);
break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("536110347",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
break;

case 9:
this.state = 42;
this.catchState = 0;
// The dialog opens only in single-selection mode, with at most one selected row and an actual row
// value.
if (parent._varmultiselect==anywheresoftware.b4a.keywords.Common.False && parent._selectedrows.getSize()<=1 && _row!= null) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
_message = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_val = new String[(int) (7)];
java.util.Arrays.fill(_val,"");
break;

case 12:
this.state = 21;
_fieldstep = 1;
_fieldlimit = (int) (_row.length-1);
_z = (int) (0) ;
this.state = 44;
break;

case 15:
this.state = 20;
// Both a real null and the text "null" become "", so the message and the edit boxes show blanks.
if (_row[_z]!= null && !(_row[_z]).equals((Object)("null"))) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
_val[_z] = BA.ObjectToString(_row[_z]);
break;

case 19:
this.state = 20;
_val[_z] = "";
break;

case 20:
this.state = 45;
break;

case 21:
this.state = 22;
_message.Initialize();
// Each line pairs an alias with _val shifted by one, because _val[0] is the ID. The tab counts
// differ per line so the values line up.
_message.Append(parent._alias[(int) (0)]).Append(": ").Append("\t"+"\t").Append(_val[(int) (1)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._alias[(int) (1)]).Append(": ").Append("\t"+"\t").Append(_val[(int) (2)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._alias[(int) (2)]).Append(": ").Append("\t").Append(_val[(int) (3)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._alias[(int) (3)]).Append(": ").Append("\t").Append(_val[(int) (4)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._alias[(int) (4)]).Append(": ").Append("\t"+"\t").Append(_val[(int) (5)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
_message.Append(parent._alias[(int) (5)]).Append(": ").Append("\t"+"\t").Append(_val[(int) (6)]).Append(anywheresoftware.b4a.keywords.Common.CRLF);
// Positive is localized edit, cancel is localized abort, and negative is localized delete; state
// 22 handles only positive and negative.
parent._xui.Msgbox2Async(ba,BA.ObjectToString(_message),parent._main._loc._localize("txt_datensatz"),parent._main._loc._localize("txt_edit"),parent._main._loc._localize("txt_abort"),parent._main._loc._localize("txt_loeschen"),(javafx.scene.image.Image) (anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 22;
_r = (int) result[0];
break;

case 22:
this.state = 41;
// positive = edit, negative = delete
switch (BA.switchObjectToInt(_r,parent._xui.DialogResponse_Positive,parent._xui.DialogResponse_Negative)) {
case 0: {
this.state = 24;
break;
}
case 1: {
this.state = 36;
break;
}
}
break;

case 24:
this.state = 25;
anywheresoftware.b4a.keywords.Common.LogImpl("536110377","Positive = Edit",0);
_dialog = new b4j.udxlog_win.b4xdialog();
_dialog._initialize(ba,parent._root);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
break;

case 25:
this.state = 30;
// As in SetFilter, both branches load the same 580x270 dip layout.
if (parent._b4xpages._mainpage()._setup_smalllayout.equals(BA.NumberToString(1))) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(580),anywheresoftware.b4a.keywords.Common.DipToCurrent(270));
_p.LoadLayout("GPX_Multi",ba);
break;

case 29:
this.state = 30;
_p.SetLayoutAnimated((int) (0),(double) (0),(double) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(580),anywheresoftware.b4a.keywords.Common.DipToCurrent(270));
_p.LoadLayout("GPX_Multi",ba);
break;

case 30:
this.state = 31;
_p.setColor(parent._xui.Color_LightGray);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// The same "GPX_Multi" panel is used as for the filter, here prefilled with the clicked row's six
// values.
_rs = _dialog._showcustom(_p,"OK","","CANCEL");
parent._lbl_gpx_a_1.setText(parent._alias[(int) (0)]);
parent._lbl_gpx_a_2.setText(parent._alias[(int) (1)]);
parent._lbl_gpx_a_3.setText(parent._alias[(int) (2)]);
parent._lbl_gpx_a_4.setText(parent._alias[(int) (3)]);
parent._lbl_gpx_a_5.setText(parent._alias[(int) (4)]);
parent._lbl_gpx_a_6.setText(parent._alias[(int) (5)]);
parent._box_gpx_1.setText(_val[(int) (1)]);
parent._box_gpx_2.setText(_val[(int) (2)]);
parent._box_gpx_3.setText(_val[(int) (3)]);
parent._box_gpx_4.setText(_val[(int) (4)]);
parent._box_gpx_5.setText(_val[(int) (5)]);
parent._box_gpx_6.setText(_val[(int) (6)]);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 47;
return;
case 47:
this.state = 31;
_result = (int) result[0];
break;

case 31:
this.state = 34;
// Only OK writes to the database; CANCEL leaves the record unchanged.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
parent._sql_open();
// A parameterized UPDATE: the six box texts fill the SET placeholders in column order, and the ID
// from _val[0] fills the WHERE placeholder last.
parent._query = "UPDATE Berge SET "+anywheresoftware.b4a.keywords.Common.CRLF+"\tBerg = ?,"+anywheresoftware.b4a.keywords.Common.CRLF+"\tLat= ?,"+anywheresoftware.b4a.keywords.Common.CRLF+"\tLon= ?,"+anywheresoftware.b4a.keywords.Common.CRLF+"\tCmt= ?,"+anywheresoftware.b4a.keywords.Common.CRLF+"\tLoc= ?,"+anywheresoftware.b4a.keywords.Common.CRLF+"\tEle= ?"+anywheresoftware.b4a.keywords.Common.CRLF+"WHERE"+anywheresoftware.b4a.keywords.Common.CRLF+"\tID= ?";
anywheresoftware.b4a.keywords.Common.LogImpl("536110421",parent._query,0);
parent._sql_bd.ExecNonQuery2(parent._query,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{parent._box_gpx_1.getText(),parent._box_gpx_2.getText(),parent._box_gpx_3.getText(),parent._box_gpx_4.getText(),parent._box_gpx_5.getText(),parent._box_gpx_6.getText(),_val[(int) (0)]}));
// Reloads so the table shows the edited values.
parent._generate_tbl();
break;

case 34:
this.state = 41;
break;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.LogImpl("536110426","Cancel = L\u00f6schen",0);
// Repeats the row text in a second confirmation with localized yes and no buttons before anything
// is deleted.
parent._xui.Msgbox2Async(ba,"Folgender Datensatz soll gel\u00f6scht werden:"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_message.ToString()+anywheresoftware.b4a.keywords.Common.CRLF+parent._main._loc._localize("txt_SindSieSicher"),parent._main._loc._localize("txt_Sicher"),parent._main._loc._localize("txt_ja"),parent._main._loc._localize("txt_nein"),"",(javafx.scene.image.Image) (anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 37;
_r_1 = (int) result[0];
break;

case 37:
this.state = 40;
// Only the positive answer deletes; any other answer ends without change.
if (_r_1==parent._xui.DialogResponse_Positive) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
// Every column of the row, ID included, is placed in a map that is handed to dbutils._deleterecord
// for the Berge table.
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Put((Object)("Berg"),(Object)(_val[(int) (1)]));
_mp.Put((Object)("Lat"),(Object)(_val[(int) (2)]));
_mp.Put((Object)("Lon"),(Object)(_val[(int) (3)]));
_mp.Put((Object)("Cmt"),(Object)(_val[(int) (4)]));
_mp.Put((Object)("Loc"),(Object)(_val[(int) (5)]));
_mp.Put((Object)("Ele"),(Object)(_val[(int) (6)]));
_mp.Put((Object)("ID"),(Object)(_val[(int) (0)]));
parent._sql_open();
parent._dbutils._deleterecord(parent._sql_bd,"Berge",_mp);
// Reloads so the deleted row disappears and the count label updates.
parent._generate_tbl();
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 43;
break;

case 43:
this.state = -1;
break;

case 44:
this.state = 21;
// Field loop test over every index of _row; when it finishes the flow moves to state 21 to build
// the message.
if ((_fieldstep > 0 && _z <= _fieldlimit) || (_fieldstep < 0 && _z >= _fieldlimit)) this.state = 15;
break;

case 45:
this.state = 44;
_z = ((int)(0 + _z + _fieldstep)) ;
break;

            }
        } 
       catch (Exception e) {
		if (catchState == 0)
			throw e;
		state = catchState;
		ba.setLastException(e);
		}
    }
}
}
}
