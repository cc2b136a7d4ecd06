package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page "Logview Page": the QSOs of one log file (table log) in a table. The filter switch opens page
 * "LogFilter"; a double-click on a row opens "Log Edit" with that row. In dups mode (log check) it
 * shows the hits of the checked file with the buttons continue and abort.
 */
public class tablogview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public static HashMap<String, Method> htSubs;

private void innerInitialize(BA _ba) throws Exception {
	if (ba == null) {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.tablogview", this);
		if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
		ba.htSubs = htSubs;
	}
	if (BA.isShellModeRuntimeCheck(ba))
		this.getClass().getMethod("_class_globals", b4j.udxlog_win.tablogview.class).invoke(this, new Object[] {null});
	else
		ba.raiseEvent2(null, true, "class_globals", false);
}

/** Size of a text, measured by bergdatenview._measuretext. */
public static class _textmetric {
public boolean IsInitialized;
public double Width;
public double Height;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
}
@Override
public String toString() {
return "[Width=" + Width + ", Height=" + Height + "]";
}
}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4j.objects.JFX _fx = null;
public anywheresoftware.b4j.objects.TableViewWrapper _tbl_log = null;
public b4j.udxlog_win.b4xswitch _switch_filter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_weiter = null;
public anywheresoftware.b4j.objects.ButtonWrapper _btn_abbruch = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_tbl_count = null;
public anywheresoftware.b4j.objects.SQL _sql_lv = null;
public String _vartoopenphat = "";
public String _vartoopenfile = "";
public String _varsort = "";
public boolean _varfilteron = false;
// The file that the log check shows while _alterlogfile is True.
public boolean _alterlogfile = false;
public String _alterphat = "";
public String _alterfile = "";
// "<folder>|<file>" of the open connection _sql_lv.
public String _offendatei = "";
// Dups mode: the state before it began, restored when the check ends.
public boolean _dupsmode = false;
public String _dupsfilter = "";
public String _dupssort = "";
public boolean _dupsfilteron = false;
// generate_tbl was called before the layout was loaded.
public boolean _tblwartet = false;
// column name (lower case) -> index in a table row
public anywheresoftware.b4a.objects.collections.Map _colpos = null;

public String _class_globals() throws Exception {
_root = new B4XViewWrapper();
_fx = new anywheresoftware.b4j.objects.JFX();
_tbl_log = new anywheresoftware.b4j.objects.TableViewWrapper();
_switch_filter = new b4j.udxlog_win.b4xswitch();
_btn_weiter = new anywheresoftware.b4j.objects.ButtonWrapper();
_btn_abbruch = new anywheresoftware.b4j.objects.ButtonWrapper();
_lbl_tbl_count = new anywheresoftware.b4j.objects.LabelWrapper();
_sql_lv = new SQL();
_vartoopenphat = "";
_vartoopenfile = "";
_varsort = "";
_varfilteron = false;
_alterlogfile = false;
_alterphat = "";
_alterfile = "";
_offendatei = "";
_dupsmode = false;
_dupsfilter = "";
_dupssort = "";
_dupsfilteron = false;
_tblwartet = false;
_colpos = new Map();
_colpos.Initialize();
return "";
}
public Object _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
return this;
}
public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
Form _form = null;
Common.LogImpl("5150000001", "=== TabLogView Created ===", 0);
_root = _root1;
_root.LoadLayout("LogView", ba);
b4xpages._settitle(this, "Log");
_form = b4xpages._getnativeparent(this);
_form.setIcon(_fx.LoadImage(File.getDirAssets(), "logo.png").getObject());
_btn_weiter.setVisible(Common.False);
_btn_abbruch.setVisible(Common.False);
_switch_filter._setvalue(_varfilteron);
if (_tblwartet) {
_generate_tbl();
}
return "";
}
public String _b4xpage_disappear() throws Exception {
starter._formtomap_save(b4xpages._getnativeparent(this), b4xpages._getpageid(this));
// The log check closes this page when it ends: back to the log that was open before.
if (_dupsmode && logcheck._varchecklogrun == Common.False) {
_dupsende();
}
return "";
}
public String _b4xpage_resize(int _width, int _height) throws Exception {
starter._formtomap_save(b4xpages._getnativeparent(this), b4xpages._getpageid(this));
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4j.udxlog_win.tablogview parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogview parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {
starter._formtomap_save(b4xpages._getnativeparent(parent), b4xpages._getpageid(parent));
// While the log check waits, closing the window counts as abort; the check closes the page.
if (parent._dupsmode && logcheck._varchecklogrun) {
Common.CallSubDelayed2(ba, logcheck.getObject(), "Dups_weiter", (Object) (Common.False));
Common.ReturnFromResumableSub(this, (Object) (Common.False));
return;
}
Common.ReturnFromResumableSub(this, (Object) (Common.True));
}
}
/**
 * The start from the main window's menu: opens the log file folder/file and shows it on this page.
 */
public String _openlogfile(String _phat, String _file) throws Exception {
if (_dupsmode) {
_dupsende();
}
_vartoopenphat = _phat;
_vartoopenfile = _file;
_sql_open();
b4xpages._showpage("Logview Page");
_generate_tbl();
return "";
}
/**
 * Opens the log file into _sql_lv: in dups mode the checked file (_alterphat/_alterfile), else
 * _vartoopenphat/_vartoopenfile. An open connection to another file is closed first.
 */
public String _sql_open() throws Exception {
String _phat = _alterlogfile ? _alterphat : _vartoopenphat;
String _file = _alterlogfile ? _alterfile : _vartoopenfile;
if (_sql_lv.IsInitialized() && (_phat + "|" + _file).equals(_offendatei)) {
return "";
}
if (_sql_lv.IsInitialized()) {
_sql_lv.Close();
_sql_lv = new SQL();
}
_offendatei = "";
if (_file.equals("")) {
return "";
}
Common.LogImpl("5150000002", "Öffne Log: " + _phat + "; " + _file, 0);
_sql_lv.InitializeSQLite(_phat, _file, Common.False);
_offendatei = _phat + "|" + _file;
starter._sql_t_datei = _file;
return "";
}
/**
 * Switches the filter (starter._varfilter) on or off and reloads the table.
 */
public String _filter_on_off(boolean _on) throws Exception {
_varfilteron = _on;
if (_switch_filter._getvalue() != _on) {
_switch_filter._setvalue(_on);
}
_generate_tbl();
return "";
}
/** The user's switch: on opens page "LogFilter" with the lists of this log, off shows all QSOs. */
public String _switch_filter_valuechanged(boolean _value) throws Exception {
if (_dupsmode) {
_switch_filter._setvalue(Common.True);
return "";
}
if (_value) {
_filter_on_off(Common.True);
b4xpages._showpage("LogFilter");
((tablogfilter) b4xpages._getpage("LogFilter"))._logfiltereinstellen();
} else {
_filter_on_off(Common.False);
}
return "";
}
/** The existing columns of table log, in the order of starter._colname (without the unused slot 10). */
public List _logspalten() throws Exception {
List _vorhanden = new List();
List _l = new List();
SQL.ResultSetWrapper _rs = null;
_vorhanden.Initialize();
_l.Initialize();
_rs = _sql_lv.ExecQuery("SELECT name FROM pragma_table_info('log')");
while (_rs.NextRow()) {
_vorhanden.Add((Object) (_rs.GetString2(0).toLowerCase()));
}
_rs.Close();
for (int _i = 0; _i < starter._colname.length; _i++) {
if (starter._colname[_i].equals("") == false && _vorhanden.IndexOf((Object) (starter._colname[_i].toLowerCase())) >= 0) {
_l.Add((Object) (starter._colname[_i]));
}
}
return _l;
}
/** The column title: the alias of txt_LogHead (aliases 0-9 for Datum..Kommentar, 10 for GMA_Upload). */
public String _spaltentitel(String _col) throws Exception {
int _i = -1;
for (int _c = 0; _c < 10; _c++) {
if (starter._colname[_c].equalsIgnoreCase(_col)) {
_i = _c;
}
}
if (_col.equalsIgnoreCase("GMA_Upload")) {
_i = 10;
}
if (_i >= 0 && starter._colnamealias != null && _i < starter._colnamealias.length && starter._colnamealias[_i] != null && starter._colnamealias[_i].equals("") == false) {
return starter._colnamealias[_i];
}
return _col;
}
/**
 * Fills the table from table log: starter._varfilter as WHERE when the filter is on (always in dups
 * mode), _varsort as ORDER BY. Completes with True when the table was filled.
 */
public Common.ResumableSubWrapper _generate_tbl() throws Exception {
ResumableSub_generate_tbl rsub = new ResumableSub_generate_tbl(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_generate_tbl extends BA.ResumableSub {
public ResumableSub_generate_tbl(b4j.udxlog_win.tablogview parent) {
this.parent = parent;
}
b4j.udxlog_win.tablogview parent;
String _query = "";
List _cols = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
switch (state) {
case 0:
Common.LogImpl("5150000003", "gen_Tabelle Log", 0);
// Before the layout exists the table is filled by B4XPage_Created.
if (parent._tbl_log.IsInitialized() == false) {
parent._tblwartet = Common.True;
state = -1;
Common.ReturnFromResumableSub(this, (Object) (Common.False));
return;
}
parent._tblwartet = Common.False;
state = 1;
Common.Sleep(ba, this, 0);
return;
case 1:
state = -1;
try {
parent._sql_open();
if (parent._sql_lv.IsInitialized() == false) {
Common.ReturnFromResumableSub(this, (Object) (Common.False));
return;
}
_cols = parent._logspalten();
List _titel = new List();
_titel.Initialize();
_titel.Add((Object) ("ID"));
StringBuilder _sb = new StringBuilder("SELECT id");
parent._colpos.Clear();
parent._colpos.Put((Object) ("id"), (Object) (0));
for (int _i = 0; _i < _cols.getSize(); _i++) {
String _c = BA.ObjectToString(_cols.Get(_i));
_sb.append(", [").append(_c).append("]");
_titel.Add((Object) (parent._spaltentitel(_c)));
parent._colpos.Put((Object) (_c.toLowerCase()), (Object) (_i + 1));
}
_sb.append(" FROM log");
String _flt = starter._varfilter.trim();
if ((parent._varfilteron || parent._alterlogfile) && _flt.equals("") == false) {
if (_flt.toUpperCase().startsWith("GROUP ")) {
_sb.append(" ").append(_flt);
} else {
_sb.append(" WHERE ").append(_flt);
}
}
if (parent._varsort.equals("") == false) {
_sb.append(" ORDER BY ").append(parent._varsort);
} else if (setup._varsetup3_sortlogview.equals("CBA")) {
_sb.append(" ORDER BY Datum DESC, Zeit DESC");
}
_query = _sb.toString();
Common.LogImpl("5150000004", "Query Log: " + _query, 0);
List _rows = new List();
_rows.Initialize();
SQL.ResultSetWrapper _rs = parent._sql_lv.ExecQuery(_query);
int _posdatum = (int) BA.ObjectToNumber(parent._colpos.GetDefault((Object) ("datum"), (Object) (-1)));
while (_rs.NextRow()) {
String[] _row = new String[_cols.getSize() + 1];
for (int _i = 0; _i < _row.length; _i++) {
String _v = _rs.GetString2(_i);
_row[_i] = _v == null ? "" : _v;
}
if (_posdatum > 0) {
_row[_posdatum] = parent._datumanzeige(_row[_posdatum]);
}
_rows.Add((Object) (_row));
}
_rs.Close();
parent._tbl_log.SetColumns(_titel);
parent._tbl_log.SetColumnWidth(0, 0);
for (int _i = 1; _i < _titel.getSize(); _i++) {
parent._tbl_log.SetColumnSortable(_i, Common.True);
}
parent._tbl_log.setItems(_rows);
parent._lbl_tbl_count.setText(BA.NumberToString(_rows.getSize()) + " QSOs");
if (parent._dupsmode) {
parent._btn_weiter.setEnabled(Common.True);
parent._btn_abbruch.setEnabled(Common.True);
}
Common.ReturnFromResumableSub(this, (Object) (Common.True));
} catch (Exception e) {
ba.setLastException(e);
Common.LogImpl("5150000005", "Generate_tbl Log Error: " + e, 0);
Common.ReturnFromResumableSub(this, (Object) (Common.False));
}
return;
default:
return;
}
}
}
/** A stored date yyyyMMdd as the user's date format; anything else unchanged. */
public String _datumanzeige(String _d) throws Exception {
if (_d.length() == 8 && Common.IsNumber(_d) && starter._vardatumtrenn.equals("") == false) {
return servicemodul._datumformatieren(_d);
}
return _d;
}
/** The value of a column in a table row, "" when the log has no such column. */
public String _wert(Object[] _row, String _col) throws Exception {
int _i = (int) BA.ObjectToNumber(_colpos.GetDefault((Object) (_col.toLowerCase()), (Object) (-1)));
if (_i < 0 || _i >= _row.length || _row[_i] == null) {
return "";
}
return BA.ObjectToString(_row[_i]);
}
public void _tbl_log_mouseclicked(anywheresoftware.b4j.objects.NodeWrapper.MouseEventWrapper _eventdata) throws Exception {
if (_eventdata.getClickCount() == 2) {
Object[] _row = _tbl_log.getSelectedRowValues();
if (_row != null) {
_editrow(_row);
}
}
}
/** Opens page "Log Edit" filled with the row: _varid2edit and every field. */
public String _editrow(Object[] _row) throws Exception {
tablogedit _le = null;
String _kom = "";
String _band = "";
String _mode = "";
String _qsl = "";
List _items = null;
b4xpages._showpage("Log Edit");
_le = (tablogedit) b4xpages._getpage("Log Edit");
_le._varsavecalls = Common.False;
_le._varid2edit = BA.ObjectToString(_row[0]);
// The mode first: selecting it resets the reports (Spinner2_ValueChanged).
_mode = _wert(_row, "Mode");
_items = _le._spinner2_e.getItems();
_items.Clear();
for (Object _m : _modeliste().getObject()) {
_items.Add(_m);
}
if (_mode.equals("") == false && _items.IndexOf((Object) (_mode)) < 0) {
_items.Add((Object) (_mode));
}
_le._spinner2_e.setSelectedIndex(Math.max(0, _items.IndexOf((Object) (_mode))));
_le._lbl_datum.setText(_wert(_row, "Datum"));
_le._lbl_zeit.setText(_wert(_row, "Zeit"));
_le._lbl_call_e.setText(_wert(_row, "Call"));
_le._lbl_send.setText(_wert(_row, "Send"));
_le._lbl_recive.setText(_wert(_row, "Recive"));
// Band: a frequency opens QRG mode, a band name is selected (added when missing).
_band = _wert(_row, "Band");
boolean _qrg = _band.equals("") == false && Common.IsNumber(_band.replace(",", "."));
_le._lbl_qrg.setVisible(_qrg);
_le._lbl_khz.setVisible(_qrg);
_le._spinner1_e.setVisible(Common.Not(_qrg));
_le._lbl_band_col.setVisible(Common.Not(_qrg));
_le._label8.setText(_qrg ? "QRG" : "Band");
_le._lbl_qrg.setText(_qrg ? _band : "");
if (_qrg == false) {
_items = _le._spinner1_e.getItems();
if (_band.equals("") == false && _items.IndexOf((Object) (_band)) < 0) {
_items.Add((Object) (_band));
}
_le._spinner1_e.setSelectedIndex(Math.max(0, _items.IndexOf((Object) (_band))));
}
_le._lbl_vomberg.setText(_wert(_row, "vomBerg"));
_le._lbl_zumberg.setText(_wert(_row, "zumBerg"));
_le._listview_vberg.setVisible(Common.False);
_le._listview_zberg.setVisible(Common.False);
// Kommentar holds <comment:n>..<gridsquare:n>..<name:n>..; plain text is the comment.
_kom = _wert(_row, "Kommentar");
Map _adif = new Map();
_adif.Initialize();
try {
_adif = servicemodul._trennadif(_kom);
} catch (Exception e) {
ba.setLastException(e);
}
_le._lbl_bemerkung.setText(_kom.contains("<") ? BA.ObjectToString(_adif.GetDefault((Object) ("comment"), (Object) (""))) : _kom);
_le._lbl_locator_in.setText(BA.ObjectToString(_adif.GetDefault((Object) ("gridsquare"), (Object) (""))));
_le._box_name.setText(BA.ObjectToString(_adif.GetDefault((Object) ("name"), (Object) (""))));
_qsl = _wert(_row, "QSL_SND").trim().toUpperCase();
_le._spn_qsl_s.setSelectedIndex(0);
_items = _le._spn_qsl_s.getItems();
for (int _i = 1; _i < _items.getSize(); _i++) {
if (_qsl.equals("") == false && Common.Regex.Split(";", BA.ObjectToString(_items.Get(_i)))[0].trim().equals(_qsl)) {
_le._spn_qsl_s.setSelectedIndex(_i);
}
}
String _rcv = _wert(_row, "QSL_RCV");
_le._chk_qsl_rcvd.setChecked(_rcv.equals("") == false);
_le._box_qsl_r.setText(_rcv);
return "";
}
/** The modes for the edit page: the usual ones and those of this log. */
public List _modeliste() throws Exception {
List _l = new List();
_l.Initialize();
for (String _m : new String[] {"CW", "SSB", "FM", "AM", "RTTY", "SSTV", "FT8", "FT4", "PSK31", "DIGI"}) {
_l.Add((Object) (_m));
}
try {
SQL.ResultSetWrapper _rs = _sql_lv.ExecQuery("SELECT DISTINCT Mode FROM log WHERE Mode <> '' ORDER BY Mode");
while (_rs.NextRow()) {
String _m = _rs.GetString2(0);
if (_m != null && _l.IndexOf((Object) (_m)) < 0) {
_l.Add((Object) (_m));
}
}
_rs.Close();
} catch (Exception e) {
ba.setLastException(e);
}
return _l;
}
/**
 * Dups mode for the log check: the switch stays on, the table shows each hit, and the buttons
 * continue and abort raise Dups_weiter(True/False) on logcheck.
 */
public String _settodups() throws Exception {
if (_dupsmode == false) {
_dupsmode = Common.True;
_dupsfilter = starter._varfilter;
_dupssort = _varsort;
_dupsfilteron = _varfilteron;
}
b4xpages._settitle(this, "Log Check");
_btn_weiter.setVisible(Common.True);
_btn_abbruch.setVisible(Common.True);
_btn_weiter.setEnabled(Common.False);
_btn_abbruch.setEnabled(Common.False);
return "";
}
public String _btn_weiter_click() throws Exception {
_dupsweiter(Common.True);
return "";
}
public String _btn_abbruch_click() throws Exception {
_dupsweiter(Common.False);
return "";
}
/** One answer per hit: the buttons stay disabled until the next hit is shown. */
public String _dupsweiter(boolean _weiter) throws Exception {
_btn_weiter.setEnabled(Common.False);
_btn_abbruch.setEnabled(Common.False);
Common.CallSubDelayed2(ba, logcheck.getObject(), "Dups_weiter", (Object) (_weiter));
return "";
}
/** Ends dups mode: the log, filter and sort from before the check come back. */
public String _dupsende() throws Exception {
_dupsmode = Common.False;
_alterlogfile = Common.False;
starter._varfilter = _dupsfilter;
_varsort = _dupssort;
_varfilteron = _dupsfilteron;
_switch_filter._setvalue(_varfilteron);
_btn_weiter.setVisible(Common.False);
_btn_abbruch.setVisible(Common.False);
b4xpages._settitle(this, "Log");
_sql_open();
if (_sql_lv.IsInitialized()) {
_generate_tbl();
} else if (_tbl_log.IsInitialized()) {
_tbl_log.getItems().Clear();
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
