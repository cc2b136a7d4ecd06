/*
 * Exports the position database BergePos.db (table Berge, in the starter's service folder) as a
 * GPX file, a CSV file or a plain copy, or writes a list of rows supplied by the caller as GPX or
 * CSV. _gpx_db_export drives the flow: it asks for a format, then a target folder, then a file
 * name through the resumable getDateiName dialog loop, and finally calls the writer for that
 * format. The folder is kept in the shared static _my_fd_phath, which the _go writers and the
 * database copy read, so they rely on _gpx_db_export having set it first. Each ResumableSub class
 * runs as a state machine: every case sets the next state, break re-enters the loop, and a WaitFor
 * followed by return suspends the sub until resume is called with the event's result.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

import javafx.scene.image.Image;

public class gpx_modul {

	public static gpx_modul mostCurrent = new gpx_modul();
	/**
	 * Module-level BA used by every static method here for events, message boxes and resumable
	 * subs.
	 */
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_modul", null);
	
	static {
		// Registers the module's subs with ba; under a BA whose class name ends in ShellBA it also
		// raises the SHELL and CREATE events.
		ba.loadHtSubs(gpx_modul.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_modul", ba);
		}
	}
	
	public static Common __c = null;
	public static JFX _fx = null;
	/**
	 * Target folder chosen in _gpx_db_export, shared with _gpx_db_export_csv_go,
	 * _gpx_db_export_gpx_go and the database copy, which all write into it; an empty string means
	 * no folder was chosen.
	 */
	public static String _my_fd_phath = "";
	public static B4XViewWrapper.XUI _xui = null;
    /**
     * Its object is cast to a Form when the format list is shown, and it is passed as the owner of
     * the folder browser.
     */
    public static B4XViewWrapper _form = null;
    public static B4XViewWrapper _pageroot = null;
	public static cssutils _cssutils = null;
	public static dateutils _dateutils = null;
	public static b4j.udxlog_win.main _main = null;
	public static b4j.udxlog_win.servicemodul _servicemodul = null;
	public static b4j.udxlog_win.dbutils _dbutils = null;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info = null;
	public static b4j.udxlog_win.gmawebbridge _gmawebbridge = null;
	public static b4j.udxlog_win.hamlib _hamlib = null;
	public static b4j.udxlog_win.comaputilities _comaputilities = null;
	public static b4j.udxlog_win.get_gma_refs _get_gma_refs = null;
	public static b4j.udxlog_win.gpx_service _gpx_service = null;
	public static b4j.udxlog_win.hamlibconfig _hamlibconfig = null;
	public static b4j.udxlog_win.karte _karte = null;
	public static b4j.udxlog_win.loc_service _loc_service = null;
	public static b4j.udxlog_win.logcheck _logcheck = null;
	public static b4j.udxlog_win.setup _setup = null;
	public static b4j.udxlog_win.starter _starter = null;
	public static b4xpages _b4xpages = null;

	public static Class<?> getObject() {
		return gpx_modul.class;
	}

/**
 * Runs the dialog loop until its first WaitFor and then returns the wrapper; the caller gets the
 * accepted name, or "" on cancel, by waiting for "complete" on it.
 */
public static Common.ResumableSubWrapper  _getdateiname(String _endung,String _presetname,String _pfad) throws Exception{
ResumableSub_getDateiName rsub = new ResumableSub_getDateiName(null,_endung,_presetname,_pfad);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_getDateiName extends BA.ResumableSub {
public ResumableSub_getDateiName(b4j.udxlog_win.gpx_modul parent,String _endung,String _presetname,String _pfad) {
this.parent = parent;
this._endung = _endung;
this._presetname = _presetname;
this._pfad = _pfad;
}
b4j.udxlog_win.gpx_modul parent;
String _endung;
String _presetname;
String _pfad;
/**
 * Input template reused on every pass of the loop; its _text holds what the user typed.
 */
b4xinputtemplate _mergefilename = null;
/**
 * Loop flag, set true only when the name is new or the user agreed to replace an existing file.
 */
boolean _varfilenameok = false;
String _varmergename = "";
b4xdialog _dialog = null;
Common.ResumableSubWrapper _rs = null;
B4XViewWrapper _v = null;
int _result = 0;
int _r = 0;
BA.IterableList _views;
int _viewindex;
int _viewcount;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
Common.LogImpl("5117833729","GetDateiName",0);
_mergefilename = new b4xinputtemplate();
_varfilenameok = __c.False;
_varmergename = "";
_mergefilename._initialize(ba);
if (true) break;

case 1:
//do while
this.state = 32;
// The do-while ends at state 32 once the flag is true; a cancel jumps there directly from case 10.
if (_varfilenameok==__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
// Every pass resets the field to the preset, so after an empty entry or a refused overwrite the
// dialog shows the preset again, not the name that was typed.
_mergefilename._text = _presetname;
_mergefilename._lbltitle.setText(parent._main._loc._localize("txt_Merge_FileName"));
// A new dialog is built on each pass, placed on _pageroot.
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._pageroot);
_rs = new Common.ResumableSubWrapper();
// Buttons are OK and Cancel, with an empty middle button; the returned wrapper completes when the
// dialog closes.
_rs = _dialog._showtemplate(_mergefilename,parent._main._loc._localize("txt_ok"),"",parent._main._loc._localize("txt_cancel"));
_dialog._base.setWidth(__c.DipToCurrent((int) (350)));
_dialog._putattop = __c.True;
if (true) break;

case 4:
//for
this.state = 7;
_v = new B4XViewWrapper();
_views = _dialog._base.GetAllViewsRecursive();
_viewindex = 0;
_viewcount = _views.getSize();
this.state = 33;
if (true) break;

case 33:
//C
this.state = 7;
if (_viewindex < _viewcount) {
this.state = 6;
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _views.Get(_viewindex));
}if (true) break;

case 34:
//C
this.state = 33;
_viewindex++;
if (true) break;

case 6:
//C
this.state = 34;
// widen every view of the dialog by 20dip
_v.setWidth(_v.getWidth()+__c.DipToCurrent((int) (20)));
if (true) break;

case 7:
//C
this.state = 8;
// Suspends until the dialog closes; result[0] then holds its DialogResponse.
__c.WaitFor("complete", ba, this, _rs);
this.state = 35;
return;
case 35:
//C
this.state = 8;
_result = (Integer) result[0];
// For example, the text "BergePos" with _endung "csv" gives "BergePos.csv"; the name is built even
// on cancel and cleared in case 10.
_varmergename = _mergefilename._text+"."+_endung;
if (true) break;

case 8:
//if
this.state = 31;
// Cancel leaves the loop at once without a name.
if (_result==parent._fx.DialogResponse.CANCEL) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
//C
this.state = 31;
_varmergename = "";
this.state = 32;
if (true) break;

case 12:
//C
this.state = 13;
if (true) break;

case 13:
//if
this.state = 30;
// An empty field is rejected in case 29 with a message, and the loop asks again; the check is on
// the typed text, not on the built name.
if ((_mergefilename._text).equals("") == false) { 
this.state = 15;
}else {
this.state = 29;
}if (true) break;

case 15:
//C
this.state = 16;
if (true) break;

case 16:
//if
this.state = 27;
// An existing file in the target folder needs confirmation; a new name is accepted at once in case
// 26.
if (__c.File.Exists(_pfad,_varmergename)) { 
this.state = 18;
}else {
this.state = 26;
}if (true) break;

case 18:
//C
this.state = 19;
// Positive is empty, Cancel is labelled with txt_nein and Negative with txt_ja, so the txt_ja
// button answers NEGATIVE.
parent._xui.Msgbox2Async(ba,parent._main._loc._localize("txt_ex_ExpDB"),parent._main._loc._localize("txt_Merge_Exist_T"),"",parent._main._loc._localize("txt_nein"),parent._main._loc._localize("txt_ja"),(Image)(__c.Null));
__c.WaitFor("msgbox_result", ba, this, null);
this.state = 36;
return;
case 36:
//C
this.state = 19;
_r = (Integer) result[0];
if (true) break;

case 19:
//if
this.state = 24;
// Only NEGATIVE accepts the existing name; any other answer leaves the flag false and the dialog
// is shown again.
if (_r==parent._fx.DialogResponse.NEGATIVE) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 24;
_varfilenameok = __c.True;
if (true) break;

case 24:
//C
this.state = 27;
if (true) break;

case 26:
//C
this.state = 27;
_varfilenameok = __c.True;
if (true) break;

case 27:
//C
this.state = 30;
if (true) break;

case 29:
//C
this.state = 30;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Merge_NoName"),parent._main._loc._localize("txt_keineEingabe"));
__c.WaitFor("msgbox_result", ba, this, null);
this.state = 37;
return;
case 37:
//C
this.state = 30;
// The answer is not used; waiting only keeps the message open before the dialog reappears.
_r = (Integer) result[0];
if (true) break;

case 30:
//C
this.state = 31;
if (true) break;

case 31:
//C
this.state = 1;
if (true) break;

case 32:
//C
this.state = -1;
// The name goes to whoever awaits the wrapper returned by _getdateiname.
Common.ReturnFromResumableSub(this, _varmergename);
return;

            }
        }
    }
}
/**
 * The bodies are empty; the results of these events are taken inside the resumable subs that wait
 * for them.
 */
public static void  _complete(int Result) throws Exception{
	}
public static void  _msgbox_result(int Result) throws Exception{
	}
/**
 * Starts the export and returns as soon as the sub first suspends; nothing is returned to the
 * caller.
 */
public static void  _gpx_db_export(anywheresoftware.b4a.objects.collections.List _liste) throws Exception{
ResumableSub_GPX_DB_Export rsub = new ResumableSub_GPX_DB_Export(null,_liste);
rsub.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export(b4j.udxlog_win.gpx_modul parent,anywheresoftware.b4a.objects.collections.List _liste) {
this.parent = parent;
this._liste = _liste;
}
b4j.udxlog_win.gpx_modul parent;
anywheresoftware.b4a.objects.collections.List _liste;
anywheresoftware.b4a.objects.collections.List _items = null;
int _formatindex = 0;
String _varzieldateiendung = "";
String _varzieldatei = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
Common.LogImpl("5117440513","GPX_DB_Export",0);
if (true) break;

case 1:
//if
this.state = 56;
// Without the database file nothing is asked and only the message in case 55 is shown.
if (__c.File.Exists(parent._starter._pfad_service,"BergePos.db")) { 
this.state = 3;
}else {
this.state = 55;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
// an empty list offers the export of the whole database as well
if (_liste.getSize()<=0) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
_items = new anywheresoftware.b4a.objects.collections.List();
_items = __c.ArrayToList(new Object[]{(Object)("GPX"),(Object)("CSV"),(Object)("SQLite DB")});
 if (true) break;

case 8:
//C
this.state = 9;
_items = new anywheresoftware.b4a.objects.collections.List();
_items = __c.ArrayToList(new Object[]{(Object)("GPX"),(Object)("CSV")});
 if (true) break;

case 9:
//C
this.state = 10;
// InputList is modal and returns the chosen index (0 GPX, 1 CSV, 2 SQLite DB) or
// DialogResponse.CANCEL; -1 preselects no item.
_formatindex = parent._fx.InputList((Form) parent._form.getObject(),_items,"Format","",(int) (-1));
 if (true) break;

case 10:
//if
this.state = 53;
// A cancelled format choice ends the sub without any message.
if (_formatindex!=parent._fx.DialogResponse.CANCEL) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
// The chosen folder is stored in the shared field that the writers read; the service folder is
// offered as the start.
parent._my_fd_phath = parent._servicemodul._browse_dir(parent._main._loc._localize("txt_Export_to"),parent._starter._pfad_service,parent._form.getObject());
Common.LogImpl("5117440529","Ret_1: "+BA.NumberToString(_formatindex)+"",0);
Common.LogImpl("5117440530",parent._my_fd_phath,0);
 if (true) break;

case 13:
//if
this.state = 52;
if (parent._my_fd_phath.equals("") == false) { 
this.state = 15;
}else {
this.state = 51;
}if (true) break;

case 15:
//C
this.state = 16;
_varzieldateiendung = "";
 if (true) break;

case 16:
//select
this.state = 23;
// Maps the index to the extension, e.g. index 1 gives "csv"; index 2 can only occur when the list
// was empty.
switch (_formatindex) {
case 0: {
this.state = 18;
break; }
case 1: {
this.state = 20;
break; }
case 2: {
this.state = 22;
break; }
}
;
 if (true) break;

case 18:
//C
this.state = 23;
_varzieldateiendung = "gpx";
 if (true) break;

case 20:
//C
this.state = 23;
_varzieldateiendung = "csv";
 if (true) break;

case 22:
//C
this.state = 23;
_varzieldateiendung = "db";
 if (true) break;

case 23:
//C
this.state = 24;
_varzieldatei = "";
// The name dialog starts with "BergePos", so an unchanged entry with GPX gives "BergePos.gpx"; the
// result is "" if the user cancelled there.
__c.WaitFor("complete", ba, this, _getdateiname(_varzieldateiendung,"BergePos",parent._my_fd_phath));
this.state = 57;
return;
case 57:
//C
this.state = 24;
_varzieldatei = (String) result[0];
Common.LogImpl("5117440542","Endung: "+BA.ObjectToString(_varzieldateiendung)+"\n"+"Datei: "+BA.ObjectToString(_varzieldatei)+"\n"+"Liste Size: "+BA.NumberToString(_liste.getSize())+" ",0);
 if (true) break;

case 24:
//if
this.state = 49;
// An empty name, which includes a cancel in the name dialog, ends with the no-name message in case
// 48.
if (_varzieldatei.equals("") == false) { 
this.state = 26;
}else {
this.state = 48;
}if (true) break;

case 26:
//C
this.state = 27;
if (true) break;

case 27:
//if
this.state = 46;
// The list size again decides: empty reads the whole database, otherwise the given rows are
// written directly.
if (_liste.getSize()<=0) { 
this.state = 29;
}else {
this.state = 39;
}if (true) break;

case 29:
//C
this.state = 30;
 if (true) break;

case 30:
//select
this.state = 37;
switch (_formatindex) {
case 0: {
this.state = 32;
break; }
case 1: {
this.state = 34;
break; }
case 2: {
this.state = 36;
break; }
}
;
 if (true) break;

case 32:
//C
this.state = 37;
_gpx_db_export_gpx(_varzieldatei);
 if (true) break;

case 34:
//C
this.state = 37;
_gpx_db_export_csv(_varzieldatei);
 if (true) break;

case 36:
//C
this.state = 37;
_gpx_db_export_db(_varzieldatei);
 if (true) break;

case 37:
//C
this.state = 46;
 if (true) break;

case 39:
//C
this.state = 40;
if (true) break;

case 40:
//select
this.state = 45;
// Only GPX and CSV are handled here, as the list offered for a non-empty input had just these two
// entries.
switch (_formatindex) {
case 0: {
this.state = 42;
break; }
case 1: {
this.state = 44;
break; }
}
;
 if (true) break;

case 42:
//C
this.state = 45;
_gpx_db_export_gpx_go(_liste,_varzieldatei);
 if (true) break;

case 44:
//C
this.state = 45;
_gpx_db_export_csv_go(_liste,_varzieldatei);
 if (true) break;

case 45:
//C
this.state = 46;
 if (true) break;

case 46:
//C
this.state = 49;
 if (true) break;

case 48:
//C
this.state = 49;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Merge_NoName"),parent._main._loc._localize("txt_keineEingabe"));
 if (true) break;

case 49:
//C
this.state = 52;
 if (true) break;

case 51:
//C
this.state = 52;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_Pfad_Fehlt"),parent._main._loc._localize("txt_Fehlt_T"));
 if (true) break;

case 52:
//C
this.state = 53;
 if (true) break;

case 53:
//C
this.state = 56;
 if (true) break;

case 55:
//C
this.state = 56;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_PosDatei_F"),parent._main._loc._localize("txt_Fehlt_T"));
 if (true) break;

case 56:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the CSV export of the whole table; it runs until its Sleep and then returns.
 */
public static void  _gpx_db_export_csv(String _dateiname) throws Exception{
ResumableSub_GPX_DB_Export_CSV rsub = new ResumableSub_GPX_DB_Export_CSV(null,_dateiname);
rsub.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export_CSV extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export_CSV(b4j.udxlog_win.gpx_modul parent,String _dateiname) {
this.parent = parent;
this._dateiname = _dateiname;
}
b4j.udxlog_win.gpx_modul parent;
String _dateiname;
anywheresoftware.b4j.objects.SQL _sql_db_exp = null;
anywheresoftware.b4a.objects.collections.List _l_exp = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
Common.LogImpl("5117506049","GPX_DB_Export_CSV",0);
_sql_db_exp = new anywheresoftware.b4j.objects.SQL();
_l_exp = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 6;
this.catchState = 5;
_l_exp.Initialize();
// Opened with CreateIfNecessary False, so a missing file throws and leads to the catch state 5.
_sql_db_exp.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",__c.False);
// Column order Berg, Lat, Lon, Cmt, Loc, Ele matches the CSV header written by
// _gpx_db_export_csv_go.
_l_exp = parent._dbutils._executememorytable(_sql_db_exp,"SELECT Berg, Lat, Lon, Cmt, Loc, Ele FROM Berge",(String[])(__c.Null),(int) (0));
// The writer runs synchronously and catches its own errors, so only opening or querying the
// database reaches case 5 from here.
parent._gpx_db_export_csv_go(_l_exp,_dateiname);
// Pauses 100 ms and resumes in case 7, where the database is closed.
__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
//C
this.state = 6;
_sql_db_exp.Close();
 if (true) break;

case 5:
//C
this.state = 6;
this.catchState = 0;
Common.LogImpl("5117506065",BA.ObjectToString(Common.LastException(ba)),0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_GPX_Exp_Err"),parent._main._loc._localize("txt_err_t"));
 if (true) break;

case 6:
//C
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } 
       catch (Exception e21) {
			// With catchState 0 the exception is thrown to the caller of resume; otherwise it is
			// recorded as the last exception and the catch case runs on the next loop pass.
			if (catchState == 0) 
				throw e21;
			state = catchState;
			ba.setLastException(e21);}
    }
}
}
/**
 * Writes each row of _liste, a String array per entry, as one semicolon-separated line under a
 * fixed header into _my_fd_phath.
 */
public static String  _gpx_db_export_csv_go(anywheresoftware.b4a.objects.collections.List _liste,String _dateiname) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _ausgabe = null;
StringBuilderWrapper _zeile = null;
String[] _y = null;
int _z = 0;
Common.LogImpl("5117702657","GPX_DB_Export_CSV_go",0);
Common.LogImpl("5117702658",_my_fd_phath,0);
Common.LogImpl("5117702659",_dateiname,0);
_ausgabe = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
try { 
// Append is False, so an existing file is replaced; its replacement was confirmed in getDateiName.
_ausgabe.Initialize(__c.File.OpenOutput(_my_fd_phath,_dateiname,__c.False).getObject());
_ausgabe.WriteLine("Referenze(s);Lat;Lon;Name;Loc;Elev");
{
final int step20 = 1;
// An empty list gives a limit of -1, so only the header is written.
final int limit20 = (int) (_liste.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
_y = (String[])(_liste.Get(_i));
_zeile = new StringBuilderWrapper();
_zeile.Initialize();
{
final int step23 = 1;
// A row {"A","1","2"} becomes the line "A;1;2"; a zero-length row gives an empty line.
final int limit23 = (int) (_y.length-1);
_z = (int) (0) ;
for (;_z <= limit23 ;_z = _z + step23 ) {
// fields are separated by ';'
if (_z>0) { 
_zeile.Append(";");};
_zeile.Append(_y[_z]);
 }
};
_ausgabe.WriteLine(_zeile.ToString());
 }
};
_ausgabe.Close();
// The completion message is shown only after the file was closed without error.
_xui.MsgboxAsync(ba,_main._loc._localize("txt_exp_fin"),_main._loc._localize("txt_beendet_T"));
 } 
       catch (Exception e36) {
			ba.setLastException(e36);
Common.LogImpl("5117702683",BA.ObjectToString(Common.LastException(ba)),0);
// The error message adds the text returned by _http_err_check for the exception message and the
// tag "gpx_exp".
_xui.MsgboxAsync(ba,_main._loc._localize("txt_GPX_Exp_Err")+"\n"+_servicemodul._http_err_check(Common.LastException(ba).getMessage(),"gpx_exp"),_main._loc._localize("txt_err_T"));
 };
// Always returns "", on success and on error alike.
return "";
}
/**
 * Copies BergePos.db into _my_fd_phath under the given name.
 */
public static void  _gpx_db_export_db(String _name) throws Exception{
ResumableSub_GPX_DB_Export_DB rsub = new ResumableSub_GPX_DB_Export_DB(null,_name);
rsub.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export_DB extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export_DB(b4j.udxlog_win.gpx_modul parent,String _name) {
this.parent = parent;
this._name = _name;
}
b4j.udxlog_win.gpx_modul parent;
String _name;
boolean _success = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
Common.LogImpl("5117768193","GPX_DB_Export_DB",0);
if (true) break;

case 1:
//try
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 11;
// The database itself (service folder, name BergePos.db) is not copied onto itself, which would
// empty it: the file asked for is already there.
_success = new java.io.File(parent._my_fd_phath,_name).getCanonicalFile().equals(new java.io.File(parent._starter._pfad_service,"BergePos.db").getCanonicalFile());
// Same file: break leaves the switch with the state already 4, so the success message is shown
// without copying.
if (_success) break;
// CopyAsync raises "complete" with a Boolean that reports whether the copy succeeded.
__c.WaitFor("complete", ba, this, __c.File.CopyAsync(ba,parent._starter._pfad_service,"BergePos.db",parent._my_fd_phath,_name));
this.state = 13;
return;
case 13:
//C
this.state = 4;
_success = (Boolean) result[0];
Common.LogImpl("5117768197","Success: "+BA.ObjectToString(_success),0);
if (true) break;

case 4:
//if
this.state = 9;
if (_success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
//C
this.state = 9;
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_exp_fin"),parent._main._loc._localize("txt_beendet_T"));
 if (true) break;

case 8:
//C
this.state = 9;
// A failed copy reports the message of the last exception recorded on ba.
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_GPX_Exp_Err")+"\n"+parent._servicemodul._http_err_check(Common.LastException(ba).getMessage(),"gpx_exp"),parent._main._loc._localize("txt_err_T"));
 if (true) break;

case 9:
//C
this.state = 12;
 if (true) break;

// Reached when comparing the paths or starting the copy throws, for example from getCanonicalFile.
case 11:
//C
this.state = 12;
this.catchState = 0;
Common.LogImpl("5117768207",BA.ObjectToString(Common.LastException(ba)),0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_GPX_Exp_Err")+"\n"+parent._servicemodul._http_err_check(Common.LastException(ba).getMessage(),"gpx_exp"),parent._main._loc._localize("txt_err_T"));
 if (true) break;

case 12:
//C
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } 
       catch (Exception e16) {
			if (catchState == 0) 
				throw e16;
			state = catchState;
			ba.setLastException(e16);}
    }
}
}
/**
 * Starts the GPX export of the whole table, built like the CSV variant but with
 * _gpx_db_export_gpx_go as the writer.
 */
public static void  _gpx_db_export_gpx(String _dateiname) throws Exception{
ResumableSub_GPX_DB_Export_GPX rsub = new ResumableSub_GPX_DB_Export_GPX(null,_dateiname);
rsub.resume(ba, null);
}
public static class ResumableSub_GPX_DB_Export_GPX extends BA.ResumableSub {
public ResumableSub_GPX_DB_Export_GPX(b4j.udxlog_win.gpx_modul parent,String _dateiname) {
this.parent = parent;
this._dateiname = _dateiname;
}
b4j.udxlog_win.gpx_modul parent;
String _dateiname;
anywheresoftware.b4j.objects.SQL _sql_db_exp = null;
anywheresoftware.b4a.objects.collections.List _l_exp = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
Common.LogImpl("5117571585","GPX_DB_Export_GPX",0);
_sql_db_exp = new anywheresoftware.b4j.objects.SQL();
_l_exp = new anywheresoftware.b4a.objects.collections.List();
if (true) break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 6;
this.catchState = 5;
_l_exp.Initialize();
_sql_db_exp.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",__c.False);
// Rows come in the order Berg, Lat, Lon, Cmt, Loc, Ele, which are the indices 0 to 5 used by the
// GPX writer.
_l_exp = parent._dbutils._executememorytable(_sql_db_exp,"SELECT Berg, Lat, Lon, Cmt, Loc, Ele FROM Berge",(String[])(__c.Null),(int) (0));
parent._gpx_db_export_gpx_go(_l_exp,_dateiname);
__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
//C
this.state = 6;
_sql_db_exp.Close();
 if (true) break;

case 5:
//C
this.state = 6;
this.catchState = 0;
Common.LogImpl("5117571600",BA.ObjectToString(Common.LastException(ba)),0);
parent._xui.MsgboxAsync(ba,parent._main._loc._localize("txt_GPX_Exp_Err"),parent._main._loc._localize("txt_err_t"));
 if (true) break;

case 6:
//C
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        } 
       catch (Exception e21) {
			if (catchState == 0) 
				throw e21;
			state = catchState;
			ba.setLastException(e21);}
    }
}
}
/**
 * Writes a GPX 1.0 file with one waypoint per row of _liste into _my_fd_phath, each row being a
 * String array.
 */
public static String  _gpx_db_export_gpx_go(anywheresoftware.b4a.objects.collections.List _liste,String _dateiname) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _ausgabe = null;
String[] _y = null;
Common.LogImpl("5117637121","GPX_DB_Export_GPX_Go",0);
_ausgabe = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
try { 
_ausgabe.Initialize(__c.File.OpenOutput(_my_fd_phath,_dateiname,__c.False).getObject());
// Chr(34) is the double quote, so this writes <?xml version="1.0" encoding="UTF-8"?>.
_ausgabe.WriteLine("<?xml version="+BA.ObjectToString(__c.Chr((int) (34)))+"1.0"+BA.ObjectToString(__c.Chr((int) (34)))+" encoding="+BA.ObjectToString(__c.Chr((int) (34)))+"UTF-8"+BA.ObjectToString(__c.Chr((int) (34)))+"?>");
// The creator attribute is "UDXLog" followed by _main._varversion and a trailing space, inside the
// quotes.
_ausgabe.WriteLine("<gpx version="+BA.ObjectToString(__c.Chr((int) (34)))+"1.0"+BA.ObjectToString(__c.Chr((int) (34)))+" creator="+BA.ObjectToString(__c.Chr((int) (34)))+"UDXLog"+BA.ObjectToString(_main._varversion)+" "+BA.ObjectToString(__c.Chr((int) (34)))+" xmlns="+BA.ObjectToString(__c.Chr((int) (34)))+"http://www.topografix.com/GPX/1/0"+BA.ObjectToString(__c.Chr((int) (34)))+">");
{
final int step13 = 1;
final int limit13 = (int) (_liste.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit13 ;_i = _i + step13 ) {
_y = (String[])(_liste.Get(_i));
// Rows with fewer than five fields produce no waypoint at all.
if (_y.length>=5) { 
// Latitude comes from field 1 and longitude from field 2, written as they are without escaping.
_ausgabe.WriteLine("  <wpt lat="+BA.ObjectToString(__c.Chr((int) (34)))+_y[(int) (1)]+BA.ObjectToString(__c.Chr((int) (34)))+" lon="+BA.ObjectToString(__c.Chr((int) (34)))+_y[(int) (2)]+BA.ObjectToString(__c.Chr((int) (34)))+">");
// An elevation is written only when the row has a sixth field (index 5, Ele).
if (_y.length>5) { 
_ausgabe.WriteLine("     <ele>"+_y[(int) (5)]+"</ele>");};
// The name joins fields 0 and 3 (Berg and Cmt), e.g. "X, Y"; &, < and > are written as XML entities.
_ausgabe.WriteLine("     <name>"+(_y[(int) (0)]+", "+_y[(int) (3)]).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;")+"</name>");
// The comment joins fields 4 and 5, e.g. "AB12" and "850" give <cmt>AB12, 850</cmt>; with an empty
// field 5 only field 4 is written.
if (_y[(int) (5)].equals("")==__c.False) { 
_ausgabe.WriteLine("     <cmt>"+_y[(int) (4)]+", "+_y[(int) (5)]+"</cmt>");
 }else {
_ausgabe.WriteLine("     <cmt>"+_y[(int) (4)]+"</cmt>");
 };
// Every waypoint gets the same symbol, Summit.
_ausgabe.WriteLine("      <sym>Summit</sym>");
_ausgabe.WriteLine("  </wpt>");
 };
 }
};
// The root element is closed after all rows; an empty list yields a file with only the declaration
// and an empty gpx element.
_ausgabe.WriteLine("</gpx>");
_ausgabe.Close();
_xui.MsgboxAsync(ba,_main._loc._localize("txt_exp_fin"),_main._loc._localize("txt_beendet_T"));
 } 
       catch (Exception e31) {
			ba.setLastException(e31);
Common.LogImpl("5117637156",BA.ObjectToString(Common.LastException(ba)),0);
_xui.MsgboxAsync(ba,_main._loc._localize("txt_GPX_Exp_Err")+"\n"+_servicemodul._http_err_check(Common.LastException(ba).getMessage(),"gpx_exp"),_main._loc._localize("txt_err_T"));
 };
// Always returns ""; errors are reported by the message box only.
return "";
}
/**
 * Creates the module's JFX and XUI objects and empty view wrappers, and resets the target folder
 * to "".
 */
public static String  _process_globals() throws Exception{
_fx = new anywheresoftware.b4j.objects.JFX();
_my_fd_phath = "";
_xui = new B4XViewWrapper.XUI();
_form = new B4XViewWrapper();
_pageroot = new B4XViewWrapper();
return "";
}
}
