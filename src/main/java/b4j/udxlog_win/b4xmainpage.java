/*
 * Builds the main window and connects it to the rest of the program. b4xpage_created loads the
 * layout, adds the menus, fills the band list, starts a one-second Hamlib poll timer, and creates
 * and registers the other pages. Menu items raise "<id>_click" events through addmenu, and the
 * mnu_* handlers turn them into page switches or jobs. Leaving the call field starts a two-step
 * lookup tracked in zinfo_pending: the name is asked first, then the locator, and each answer
 * arrives in get_z_info_fin. The Hamlib callbacks fill the QRG, mode and status labels and hide
 * the band list while a connection is live.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.Form;

/**
 * The main window ("MainPage"): the menu that starts the jobs, the fields of the current QSO that
 * loc_service and the other pages read (from/to summit, locator, QRG or band, date, call), distance,
 * the map and profile switches, and the Hamlib switch with the callbacks of hamlib.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection once per class and then shared by the BA of
     * every instance.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only on the first call, but class_globals runs on every call, which
     * replaces all view fields with new, empty wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.b4xmainpage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public javafx.scene.control.MenuBar _menubar1 = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_vomberg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_zumberg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_locator_in = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_qrg = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_datum = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_call = null;
public anywheresoftware.b4j.objects.ComboBoxWrapper _spinner1 = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_dist = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_name = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_mode = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_status = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_karte = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _view_profil = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_hamlib = null;
public anywheresoftware.b4a.objects.Timer _hamtimer = null;
public boolean _gma_jn_select = false;
public String _setup_smalllayout = "";
/**
 * Which answer get_z_info_fin expects next: "Name", "Locator", or "" when no lookup is running. An
 * answer that arrives while it is "" changes nothing.
 */
public String _zinfo_pending = "";

public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_lbl_vomberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_zumberg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_locator_in = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_qrg = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_datum = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_lbl_call = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_spinner1 = new anywheresoftware.b4j.objects.ComboBoxWrapper();
_lbl_dist = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_name = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_mode = new anywheresoftware.b4j.objects.LabelWrapper();
_lbl_status = new anywheresoftware.b4j.objects.LabelWrapper();
_view_karte = new anywheresoftware.b4j.objects.CheckboxWrapper();
_view_profil = new anywheresoftware.b4j.objects.CheckboxWrapper();
_chk_hamlib = new anywheresoftware.b4j.objects.CheckboxWrapper();
_hamtimer = new anywheresoftware.b4a.objects.Timer();
_gma_jn_select = true;
_setup_smalllayout = "0";
_zinfo_pending = "";
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The layout binds the view fields (menubar1, spinner1, the text fields and labels) that the
// following steps use. Before it runs they are only the empty wrappers from class_globals.
_root.LoadLayout("MainPage",ba);
b4xpages._settitle(this,(Object)("MainPage"));
javafx.scene.control.Menu _m1 = new javafx.scene.control.Menu("Datei");
_addmenu(_m1,"Log öffnen ...","mnu_openlog");
_addmenu(_m1,"Log prüfen ...","mnu_logcheck");
_addmenu(_m1,"Karten exportieren ...","mnu_export");
_addmenu(_m1,"Beenden","mnu_exit");
javafx.scene.control.Menu _m2 = new javafx.scene.control.Menu("Daten");
_addmenu(_m2,"Gipfeldaten","mnu_bergdaten");
_addmenu(_m2,"OSM Karte","mnu_osm");
_addmenu(_m2,"Höhenprofil","mnu_profil");
javafx.scene.control.Menu _m3 = new javafx.scene.control.Menu("Einstellungen");
_addmenu(_m3,"Setup","mnu_setup");
_menubar1.getMenus().addAll(_m1,_m2,_m3);
_spinner1.getItems().AddAll(Common.ArrayToList(new String[]{"160m","80m","40m","30m","20m","17m","15m","12m","10m","6m","4m","2m","70cm","23cm","13cm"}));
// Index 11 of the list above is "2m", so 2m is the default band.
_spinner1.setSelectedIndex(11);
_lbl_datum.setText(Common.DateTime.Date(Common.DateTime.getNow()));
// The timer raises hamtimer_tick every 1000 ms. In this class it is switched on only by
// hamlibstatuschanged when the status is CONNECTED.
_hamtimer.Initialize(ba,"hamtimer",1000L);
// The saved window position is applied only when the position map already has an entry for this
// window; otherwise the layout's default placement stays.
if (starter._windowposm.ContainsKey("mainpage_left")) starter._setformfrommap(starter._windowposm,_form(),"mainpage");
// the setup page is created first: the lists and the other pages read its settings
main._setuppage = new setuppage();
main._setuppage._initialize(ba);
main._addpage("Setup Page",main._setuppage);
starter._start_genlisten();
main._page_logview = new tablogview();
main._page_logview._initialize(ba);
main._addpage("Logview Page",main._page_logview);
main._page_logfilter = new tablogfilter();
main._page_logfilter._initialize(ba);
// created when it is first shown: it reads its window position itself
b4xpages._addpage("LogFilter",main._page_logfilter);
main._page_logedit = new tablogedit();
main._page_logedit._initialize(ba);
main._addpage("Log Edit",main._page_logedit);
main._page_bergdatenview = new bergdatenview();
main._page_bergdatenview._initialize(ba);
main._addpage("BergDatenView",main._page_bergdatenview);
main._page_export = new exportpage();
main._page_export._initialize(ba);
main._addpage("Export Page",main._page_export);
main._page_osm_karte = new osm_karte();
main._page_osm_karte._initialize(ba);
main._addpage("OSM Karte",main._page_osm_karte);
main._page_streckenprofil = new streckenprofil();
main._page_streckenprofil._initialize(ba);
main._addpage("StreckenProfil",main._page_streckenprofil);
return "";
}
/** A menu item that raises sub_click on this page. */
public String  _addmenu(javafx.scene.control.Menu _menu,String _text,final String _sub) throws Exception{
final javafx.scene.control.MenuItem _mi = new javafx.scene.control.MenuItem(_text);
_mi.setId(_sub);
// The menu item itself is passed as the event sender.
_mi.setOnAction(e -> ba.raiseEvent(_mi,_sub+"_click"));
_menu.getItems().add(_mi);
return "";
}
public Form  _form() throws Exception{
// The page's native window is used as the owner of the file chooser and as the source of the saved
// position.
return b4xpages._getnativeparent(this);
}
/** A log file chosen in the log folder, shown in the "Logview Page". */
public String  _mnu_openlog_click() throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
// The chooser starts in the log folder only when that folder exists; otherwise the chooser's own
// default folder is used.
if (Common.File.Exists(main._setuppage._varlogpfad,"")) _fc.setInitialDirectory(main._setuppage._varlogpfad);
_fc.SetExtensionFilter("Log (*.db)",Common.ArrayToList(new String[]{"*.db"}));
String _f = _fc.ShowOpen(_form());
// The result is null or empty when the dialog is cancelled, and then nothing is opened.
if (_f == null || _f.length() == 0) return "";
// openlogfile takes the folder and the file name separately, so the chosen path is split here.
main._page_logview._openlogfile(Common.File.GetFileParent(_f),Common.File.GetName(_f));
return "";
}
/** The check of one or more log files. */
public String  _mnu_logcheck_click() throws Exception{
logcheck._logcheck_start();
return "";
}
/** The export of summit maps from log files. */
public String  _mnu_export_click() throws Exception{
b4xpages._showpage("Export Page");
return "";
}
public String  _mnu_exit_click() throws Exception{
// The close request runs first, so the window position is saved and Hamlib is disconnected before
// the program ends.
_b4xpage_closerequest();
Common.ExitApplication();
return "";
}
/** The summit table of BergePos.db. */
public String  _mnu_bergdaten_click() throws Exception{
b4xpages._showpage("BergDatenView");
main._page_bergdatenview._generate_tbl();
return "";
}
/** The OSM map page. */
public String  _mnu_osm_click() throws Exception{
b4xpages._showpage("OSM Karte");
return "";
}
/** The elevation profile page. */
public String  _mnu_profil_click() throws Exception{
b4xpages._showpage("StreckenProfil");
return "";
}
public String  _mnu_setup_click() throws Exception{
b4xpages._showpage("Setup Page");
return "";
}
/** From/to summit or locator changed: distance, map line and profile. */
public String  _loc_feld_textchanged(String _old,String _new) throws Exception{
loc_service._setlocstatus();
return "";
}
public String  _view_karte_checkedchange(boolean _checked) throws Exception{
// Only ticking the box shows the map page and refreshes it; unticking does nothing here.
if (_checked) {
b4xpages._showpage("OSM Karte");
loc_service._setlocstatus();
}
return "";
}
public String  _view_profil_checkedchange(boolean _checked) throws Exception{
if (_checked) loc_service._setlocstatus();
return "";
}
/** Name and locator of the call, asked when the call field is left. */
public String  _lbl_call_focuschanged(boolean _hasfocus) throws Exception{
// The lookup runs only when the field loses focus (hasfocus false) and the call is not blank.
// Entering the field or leaving it empty starts nothing.
if (_hasfocus || _lbl_call.getText().trim().length() == 0) return "";
// The old name is cleared so it is not shown next to the new call while the answer is pending.
_lbl_name.setText((Object)(""));
// The state is set before the request so that an answer coming back at once is already matched to
// the name.
_zinfo_pending = "Name";
service_zusatz_info._get_z_info("Name",_lbl_call.getText().trim());
return "";
}
/** The answer of service_zusatz_info (through main.get_Z_Info_Fin): first the name, then the locator. */
public String  _get_z_info_fin(String _value) throws Exception{
// Both null and "-" mean no value and give "" in the fields.
String _v = (_value == null || _value.equals("-")) ? "" : _value;
if (_zinfo_pending.equals("Name")) {
_lbl_name.setText((Object)(_v));
// The locator is asked only after the name has come back, so at most one lookup is outstanding at
// a time.
_zinfo_pending = "Locator";
service_zusatz_info._get_z_info("Locator",_lbl_call.getText().trim());
} else if (_zinfo_pending.equals("Locator")) {
_zinfo_pending = "";
if (_v.length() > 0) {
// The locator is appended after two spaces: name "ABC" and locator "JN58" give "ABC  JN58". With
// no name, trim leaves just "JN58".
_lbl_name.setText((Object)((_lbl_name.getText() + "  " + _v).trim()));
// The locator field is filled only when it is empty, so a locator the user typed is kept.
if (_lbl_locator_in.getText().length() == 0) _lbl_locator_in.setText(_v);
}
}
return "";
}
/** Log Edit sends each changed QSO here; there is no peer to pass it on to, so it is only logged. */
public String  _senddata(byte[] _data) throws Exception{
Common.LogImpl("5main1","SendData: "+(_data == null ? 0 : _data.length)+" Bytes",0);
return "";
}
/** Hamlib on/off. */
public String  _chk_hamlib_checkedchange(boolean _checked) throws Exception{
if (_checked) {
_lbl_status.setText((Object)("Hamlib wird gestartet ..."));
// The status text is set before connect. The box stays ticked unless hamlibstartcheckfailed
// unticks it.
hamlib._connect();
} else {
// The timer is stopped before disconnecting so no further requests are sent, and the band list is
// shown again in place of the live QRG.
_hamtimer.setEnabled(false);
hamlib._disconnect();
_spinner1.setVisible(true);
_lbl_status.setText((Object)("Hamlib aus"));
}
return "";
}
public String  _hamtimer_tick() throws Exception{
// While no connection is open, each tick does nothing.
if (hamlib._isconnected() == false) return "";
// one request at a time: the mode is asked when the frequency has come
hamlib._requestfrequency();
return "";
}
public String  _hamlibstatuschanged(String _status) throws Exception{
_lbl_status.setText((Object)("Hamlib: "+_status));
// Only the exact, case-sensitive string "CONNECTED" starts polling and hides the band list; any
// other status only updates the label.
if (_status.equals("CONNECTED")) {
_spinner1.setVisible(false);
_hamtimer.setEnabled(true);
}
return "";
}
public String  _hamlibfrequencyreceived(long _hz) throws Exception{
// The frequency is converted from Hz to MHz with at least one integer digit, exactly three
// decimals and no grouping. For example, 144300000 Hz becomes 144.3, shown as "144.300".
_lbl_qrg.setText(Common.NumberFormat2(_hz/1000000.0,1,3,3,false));
// The mode is requested only after a frequency has arrived, which chains the two requests on each
// tick.
hamlib._requestmode();
return "";
}
public String  _hamlibmodereceived(String _mode,long _passband) throws Exception{
// For example, mode "USB" with a passband of 2400 is shown as "USB (2400 Hz)".
_lbl_mode.setText((Object)(_mode+" ("+_passband+" Hz)"));
return "";
}
public String  _hamliberror(String _message) throws Exception{
// An error stops polling and shows the band list again, but leaves the Hamlib box ticked.
_hamtimer.setEnabled(false);
_spinner1.setVisible(true);
_lbl_status.setText((Object)("Hamlib Fehler: "+_message));
return "";
}
public String  _hamlibnodata(String _text) throws Exception{
_lbl_status.setText((Object)("Hamlib: keine Daten ("+_text+")"));
return "";
}
public String  _hamlibmodeerror(String _line) throws Exception{
_lbl_status.setText((Object)("Hamlib Mode-Fehler: "+_line));
return "";
}
public String  _hamlibstartcheckfailed(String _message) throws Exception{
_hamtimer.setEnabled(false);
_lbl_status.setText((Object)("Hamlib nicht gestartet"));
// The box is unticked so the switch matches the failed start. The reason is shown in a
// non-blocking message box.
_chk_hamlib.setChecked(false);
_xui.MsgboxAsync(ba,_message,"Hamlib");
return "";
}
/** Closing the main window ends the program: its position is kept and Hamlib is switched off. */
public boolean  _b4xpage_closerequest() throws Exception{
// The position is saved before Hamlib is disconnected; returning true lets the window close.
starter._formtomap_save(_form(),"mainpage");
if (hamlib._isconnected()) hamlib._disconnect();
return true;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only B4XPAGE_CREATED is dispatched directly. Every other event returns SubNotFound, so BA falls
// back to the reflected sub table.
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
