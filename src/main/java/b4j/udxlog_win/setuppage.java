/*
 * Shows and saves the settings of section "Setup" and starts the imports, downloads and exports
 * that other modules carry out. _initialize creates the settings store, which reads its files;
 * B4XPage_Created loads the layout and calls _showsettings, which fills the views with _loading
 * set so that their change events don't write back. Every change handler calls _save, which passes
 * all fourteen values to _kvs._savesetupmap; the store writes Setup.map and calls _fromkvs so the
 * fields follow. The button handlers set the inputs of gpx_service, get_gma_refs or
 * service_zusatz_info, and the *_fin callbacks close the progress dialogs and report through
 * _show.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.Form;

/**
 * "Setup Page": the settings that the other modules read (log folder, list sources, log file naming,
 * own position, the Setup3 flags), kept in section "Setup" of the settings store _kvs; and the starts of
 * the GPX import, the reference downloads and the call info import/export/delete.
 */
public class setuppage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once and shared by every instance of the page.
     */
    public static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.setuppage", this);
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            ba.htSubs = htSubs;
        }
        // Raising class_globals runs _class_globals, which replaces every view wrapper and creates
        // a new _kvs, so _kvs must only be initialized after this call.
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Its _setupkey map is read directly by _fromkvs and _showsettings rather than copied.
 */
public b4j.udxlog_win.kvs_setup _kvs = null;
public String _varlogpfad = "";
public anywheresoftware.b4j.objects.LabelWrapper _lbl_logpfad = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_intern = null;
public anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper _rb_listen_extern = null;
public b4j.udxlog_win.b4xcombobox _spinnersavemode = null;
public b4j.udxlog_win.b4xcombobox _spn_dateiformat = null;
public b4j.udxlog_win.b4xcombobox _spn_pos_callliste = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _lbl_dateinamein = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_setup_lat = null;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_setup_lon = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_callup = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_jumpp = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_save_namen = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_save_locator = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_save_qsl = null;
public anywheresoftware.b4j.objects.CheckboxWrapper _chk_autosize_bd = null;
/**
 * The Setup3 flags mirror section "Setup"; _fromkvs overwrites them from the store.
 */
public boolean _varsetup3_callup = false;
public boolean _varsetup3_jumpp = false;
public boolean _varsetup3_save_namen = false;
public boolean _varsetup3_save_locator = false;
public boolean _varsetup3_save_qsl = false;
public boolean _setup_autosizeswitch_bd = false;
public anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper _box_ref = null;
public b4j.udxlog_win.b4xcombobox _spn_zinfo = null;
public anywheresoftware.b4j.objects.LabelWrapper _lbl_status = null;
/**
 * True while _showsettings fills the views; _save returns early then, so events raised by setText,
 * setChecked or setSelected don't save half-filled values.
 */
public boolean _loading = false;

public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_kvs = new b4j.udxlog_win.kvs_setup();
_varlogpfad = "";
_lbl_logpfad = new anywheresoftware.b4j.objects.LabelWrapper();
_rb_listen_intern = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_rb_listen_extern = new anywheresoftware.b4j.objects.ButtonWrapper.RadioButtonWrapper();
_spinnersavemode = new b4j.udxlog_win.b4xcombobox();
_spn_dateiformat = new b4j.udxlog_win.b4xcombobox();
_spn_pos_callliste = new b4j.udxlog_win.b4xcombobox();
_lbl_dateinamein = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_setup_lat = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_setup_lon = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_box_ref = new anywheresoftware.b4j.objects.TextInputControlWrapper.TextFieldWrapper();
_spn_zinfo = new b4j.udxlog_win.b4xcombobox();
_lbl_status = new anywheresoftware.b4j.objects.LabelWrapper();
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// The store reads its files from starter._pfad_service, so that folder must be set before the page
// is initialized.
_kvs._initialize(ba);
return this;
}
/** Loads the layout and the settings of section "Setup". */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("SetupPage",ba);
b4xpages._settitle(this,(Object)("Setup"));
// The item order matters: the selected index is saved as SaveMode and passed to _formate, so 0 is
// Jahr and 4 is Eigener Name.
_spinnersavemode._setitems(Common.ArrayToList(new String[]{"Jahr","Monat","Woche","Tag","Eigener Name"}));
_spn_pos_callliste._setitems(Common.ArrayToList(new String[]{"Intern","Extern","Auto"}));
_spn_zinfo._setitems(Common.ArrayToList(new String[]{"Name","Locator","QSL"}));
// The call info choice is not saved; it starts at Name each time the page is created.
_spn_zinfo._setselectedindex(0);
_showsettings();
return "";
}
public String  _b4xpage_disappear() throws Exception{
// The window position is saved under the page id, the same key that main._addpage looks up.
starter._formtomap_save(b4xpages._getnativeparent(this),b4xpages._getpageid(this));
return "";
}
/** The file name patterns that servicemodul._gendateiname2 knows for a save mode (0 year ... 4 own name). */
public List  _formate(int _mode) throws Exception{
// Modes 1, 2 and 3 give two patterns each; 0, 4 and any other value fall to the single year
// pattern, so "Eigener Name" (4) gives ["UDXLog_yyyy"].
switch (_mode) {
case 1: return Common.ArrayToList(new String[]{"UDXLog_yyyy_mm","UDXLog_mm_yyyy"});
case 2: return Common.ArrayToList(new String[]{"UDXLog_yyyy_ww","UDXLog_ww_yyyy"});
case 3: return Common.ArrayToList(new String[]{"UDXLog_yyyy_mm_dd","UDXLog_dd_mm_yyyy"});
default: return Common.ArrayToList(new String[]{"UDXLog_yyyy"});
}
}
/** Sets the fields from section "Setup" (also after another page saved into it). */
public String  _fromkvs() throws Exception{
Map _k = _kvs._setupkey;
// A missing key yields the default, so a new install uses the UDXLog_Win data folder as log
// folder.
_varlogpfad = BA.ObjectToString(_k.GetDefault("varLogPfad",Common.File.DirData("UDXLog_Win")));
_varsetup3_callup = BA.ObjectToBoolean(_k.GetDefault("varSetup3_CallUp",false));
_varsetup3_jumpp = BA.ObjectToBoolean(_k.GetDefault("varSetup3_JumpP",false));
// The three save flags default to true and the other flags to false when the section has no entry.
_varsetup3_save_namen = BA.ObjectToBoolean(_k.GetDefault("varSetup3_Save_Namen",true));
_varsetup3_save_locator = BA.ObjectToBoolean(_k.GetDefault("varSetup3_Save_Locator",true));
_varsetup3_save_qsl = BA.ObjectToBoolean(_k.GetDefault("varSetup3_Save_QSL",true));
_setup_autosizeswitch_bd = BA.ObjectToBoolean(_k.GetDefault("Setup_AutosizeSwitch_BD",false));
return "";
}
/** Shows the saved settings in the views. */
public String  _showsettings() throws Exception{
Map _k = _kvs._setupkey;
// Reset in finally, so a failing view update cannot leave saving switched off for good.
_loading = true;
try {
// Runs first so the checkboxes below get the freshly read flag values.
_fromkvs();
_lbl_logpfad.setText((Object)(_varlogpfad));
_rb_listen_extern.setSelected(BA.ObjectToBoolean(_k.GetDefault("Listen_Extern",false)));
// Intern is always the opposite of Extern, so exactly one of the two is shown selected.
_rb_listen_intern.setSelected(!_rb_listen_extern.getSelected());
// SaveMode defaults to 3 (Tag); the number is converted because a map read from a file holds text.
int _mode = (int) BA.ObjectToNumber(_k.GetDefault("SaveMode",3));
_spinnersavemode._setselectedindex(_mode);
// The pattern list must match the mode before the stored pattern is looked up; a pattern not in
// the list gives -1, which Math.max turns into 0, e.g. mode 0 with "UDXLog_mm_yyyy" stored selects
// "UDXLog_yyyy".
_spn_dateiformat._setitems(_formate(_mode));
_spn_dateiformat._setselectedindex(Math.max(0,_spn_dateiformat._indexof(BA.ObjectToString(_k.GetDefault("Dateiformat","")))));
_lbl_dateinamein.setText(BA.ObjectToString(_k.GetDefault("DateinameIn","")));
_box_setup_lat.setText(BA.ObjectToString(_k.GetDefault("Setup_Lat","")));
_box_setup_lon.setText(BA.ObjectToString(_k.GetDefault("Setup_Lon","")));
// Same lookup for the call list position, with "Intern" when no value was saved.
_spn_pos_callliste._setselectedindex(Math.max(0,_spn_pos_callliste._indexof(BA.ObjectToString(_k.GetDefault("Setup_Pos_CallListe","Intern")))));
_chk_callup.setChecked(_varsetup3_callup);
_chk_jumpp.setChecked(_varsetup3_jumpp);
_chk_save_namen.setChecked(_varsetup3_save_namen);
_chk_save_locator.setChecked(_varsetup3_save_locator);
_chk_save_qsl.setChecked(_varsetup3_save_qsl);
_chk_autosize_bd.setChecked(_setup_autosizeswitch_bd);
} finally {
_loading = false;
}
return "";
}
public String  _b4xpage_appear() throws Exception{
// Reloading on each appear shows values that another page saved into section "Setup" meanwhile.
return _showsettings();
}
/** Reads the views into section "Setup" and saves it (the store calls _fromkvs, which sets the fields). */
public String  _save() throws Exception{
// Before the layout is loaded the label wrapper is not initialized, so events raised then are
// ignored rather than saving empty views.
if (_loading || _lbl_logpfad.IsInitialized() == false) return "";
// The keys must match those read by _fromkvs and _showsettings; a misspelt key is saved but never
// read back.
Map _m = Common.createMap(new Object[]{"varLogPfad",_varlogpfad,"Listen_Extern",_rb_listen_extern.getSelected(),
"SaveMode",_spinnersavemode._getselectedindex(),"Dateiformat",_spn_dateiformat._getselecteditem(),
"DateinameIn",_lbl_dateinamein.getText(),"Setup_Lat",_box_setup_lat.getText(),"Setup_Lon",_box_setup_lon.getText(),
"Setup_Pos_CallListe",_spn_pos_callliste._getselecteditem(),
"varSetup3_CallUp",_chk_callup.getChecked(),"varSetup3_JumpP",_chk_jumpp.getChecked(),
"varSetup3_Save_Namen",_chk_save_namen.getChecked(),"varSetup3_Save_Locator",_chk_save_locator.getChecked(),
"varSetup3_Save_QSL",_chk_save_qsl.getChecked(),"Setup_AutosizeSwitch_BD",_chk_autosize_bd.getChecked()});
// The store merges these entries into _setupkey, writes Setup.map and, when this page is
// main._setuppage, calls _fromkvs.
_kvs._savesetupmap("Setup",_m);
return "";
}
public String  _btn_logpfad_click() throws Exception{
// A null or empty result counts as cancelled and keeps the old folder.
String _p = servicemodul._browse_dir("Log-Ordner",_varlogpfad,b4xpages._getnativeparent(this));
if (_p != null && _p.length() > 0) {
_varlogpfad = _p;
_lbl_logpfad.setText((Object)(_p));
_save();
}
return "";
}
public String  _chk_setup_checkedchange(boolean _checked) throws Exception{
return _save();
}
public String  _rb_listen_selectedchange(boolean _selected) throws Exception{
// Saves only for the button that became selected.
if (_selected) _save();
return "";
}
public String  _spinnersavemode_selectedindexchanged(int _index) throws Exception{
// A new save mode replaces the pattern list and selects its first pattern before saving.
_spn_dateiformat._setitems(_formate(_index));
_spn_dateiformat._setselectedindex(0);
return _save();
}
public String  _spn_dateiformat_selectedindexchanged(int _index) throws Exception{
return _save();
}
public String  _spn_pos_callliste_selectedindexchanged(int _index) throws Exception{
return _save();
}
public String  _setup_text_textchanged(String _old,String _new) throws Exception{
return _save();
}
/** Closes whichever progress dialog is open. */
public String  _progress_off() throws Exception{
// Each flag is checked on its own, so every open dialog is closed, not just the first one found.
if (starter._progdialogalt_run) servicemodul._progdiagalt_off();
if (starter._progdialogspin_run) servicemodul._progdiagspin_off();
if (starter._progdialogbar_run) servicemodul._progdiagbar_off();
return "";
}
public String  _show(String _text) throws Exception{
_lbl_status.setText(_text);
// The status label keeps the text after the message box is closed.
_xui.MsgboxAsync(ba,_text,"Setup");
return "";
}
/** End of a GPX import or reference download (gpx_service, get_gma_refs). */
public String  _gpx_service_fin(boolean _success,String _err) throws Exception{
_progress_off();
gpx_service._endtimer();
// _err only appears in the failure message.
return _show(_success ? "Fertig: Gipfeldaten gespeichert." : "Fehler: " + _err);
}
/** End of the AR list request: the regions, one per line. */
public String  _getdatendb_ar_list_fin(boolean _success,List _list) throws Exception{
_progress_off();
StringBuilder _sb = new StringBuilder();
// Each region gets its own line; three regions a, b, c give "Regionen (3):" followed by "a", "b"
// and "c" on separate lines.
for (int _i = 0; _i < _list.getSize(); _i++) _sb.append(BA.ObjectToString(_list.Get(_i))).append("\n");
return _show(_success ? "Regionen (" + _list.getSize() + "):\n" + _sb : "Fehler beim Laden der Liste.");
}
/** End of a call info import: how many entries came in and how many were refused. */
public String  _z_info_service_import_fin(int _good,int _bad) throws Exception{
_progress_off();
// For example 10 good and 2 bad entries give "Import: 10 Einträge übernommen, 2 fehlerhaft."
return _show("Import: " + _good + " Einträge übernommen, " + _bad + " fehlerhaft.");
}
/** A GPX file into the summit table. */
public String  _btn_gpx_import_click() throws Exception{
String _f = _choose(false,"gpx");
// The chooser returns "" on cancel, so no import starts.
if (_f.length() == 0) return "";
// gpx_service takes its job and file from these fields, so they are set before _service_start.
gpx_service._dowhat = "Parse";
gpx_service._parsfile_pfad = Common.File.GetFileParent(_f);
gpx_service._parsfile_datei = Common.File.GetName(_f);
gpx_service._service_start();
return "";
}
/** The whole summit table as GPX, CSV or a copy of the database (an empty list). */
public String  _btn_gpx_db_export_click() throws Exception{
// gpx_modul receives the page's window and root before the export runs.
gpx_modul._form = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), b4xpages._getnativeparent(this));
gpx_modul._pageroot = _root;
List _alle = new List();
_alle.Initialize();
gpx_modul._gpx_db_export(_alle);
return "";
}
/** A GPX file from the address in the text box. */
public String  _btn_gpx_download_click() throws Exception{
// Unlike the reference download, an empty box is passed on here unchecked.
gpx_service._gpx_target = _box_ref.getText().trim();
gpx_service._startdownload();
return "";
}
/** The summits of a reference or association. */
public String  _btn_ref_download_click() throws Exception{
// An empty box starts nothing.
if (_box_ref.getText().trim().length() == 0) return "";
gpx_service._dowhat = "Download";
gpx_service._gpx_target_neu = _box_ref.getText().trim();
gpx_service._service_start();
return "";
}
/** Castles, lighthouses and mills of a DXCC (mills: "dxcc;region"), the region list, the clean-up. */
public String  _btn_cota_click() throws Exception{
// The trimmed box text is passed as it stands; these three buttons share the same text box.
get_gma_refs._cota_update(_box_ref.getText().trim());
return "";
}
public String  _btn_lh_click() throws Exception{
get_gma_refs._lh_update(_box_ref.getText().trim());
return "";
}
public String  _btn_mills_click() throws Exception{
get_gma_refs._mills_update(_box_ref.getText().trim());
return "";
}
public String  _btn_ar_list_click() throws Exception{
// The dialog opened here is closed by _getdatendb_ar_list_fin through _progress_off.
servicemodul._progdiagalt("Lade Liste",_root);
get_gma_refs._cota_lh_get_ar("mills");
return "";
}
public String  _btn_cleandb_click() throws Exception{
get_gma_refs._cleandb();
// The message is shown as soon as _cleandb returns.
return _show("Doppelte Referenzen stehen im Log.");
}
/** Import, export and delete of the call info store chosen in spn_ZInfo. */
public String  _btn_zi_import_click() throws Exception{
String _f = _choose(false,"txt");
if (_f.length() == 0) return "";
// The dialog is closed by _z_info_service_import_fin when the import reports back.
servicemodul._progdiagalt("Import " + _spn_zinfo._getselecteditem(),_root);
service_zusatz_info._import(_spn_zinfo._getselecteditem(),Common.File.GetFileParent(_f),Common.File.GetName(_f));
return "";
}
public String  _btn_zi_export_click() throws Exception{
String _f = _choose(true,"txt");
if (_f.length() == 0) return "";
// The export result is known right away, so no progress dialog is needed.
boolean _ok = service_zusatz_info._export(_spn_zinfo._getselecteditem(),Common.File.GetFileParent(_f),Common.File.GetName(_f));
return _show(_ok ? "Exportiert: " + _f : "Export fehlgeschlagen.");
}
public String  _btn_zi_delete_click() throws Exception{
String _was = _spn_zinfo._getselecteditem();
// The same selection is passed to both calls: its store is deleted, then _updatenamen runs for it.
service_zusatz_info._deletedb(_was);
service_zusatz_info._updatenamen(_was);
return _show(_was + " gelöscht.");
}
/** A file chooser in the log folder; "" when cancelled. */
public String  _choose(boolean _save,String _ext) throws Exception{
anywheresoftware.b4j.objects.FileChooserWrapper _fc = new anywheresoftware.b4j.objects.FileChooserWrapper();
_fc.Initialize();
// The chooser starts in the log folder only when that folder exists.
if (Common.File.Exists(_varlogpfad,"")) _fc.setInitialDirectory(_varlogpfad);
_fc.SetExtensionFilter(_ext,Common.ArrayToList(new String[]{"*." + _ext}));
Form _f = b4xpages._getnativeparent(this);
// ShowSave and ShowOpen return null on cancel, which becomes "" for the callers.
String _r = _save ? _fc.ShowSave(_f) : _fc.ShowOpen(_f);
return _r == null ? "" : _r;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only B4XPAGE_CREATED is dispatched directly; any other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
