/*
 * Imports GPX waypoints into a local SQLite table and keeps a name-to-locator map beside it, while
 * a once-a-second timer copies progress text into a dialog. _service_start picks a path from
 * _dowhat: "Parse" runs ParseGPXFile on a given file, and "Download" hands gpx_target_neu to
 * Get_GMA_Refs.GetDatenDB. StartDownload fetches gpx_target over HTTP with one retry, saves it to
 * the temp folder and then parses it. Both long tasks are resumable state machines that return at
 * each wait and continue in resume when the awaited event arrives. They share static state with
 * the timer: gpx_prog_txt carries the progress text, and gpx_count and gpx_count_tmp count queued
 * waypoints.
 */
package b4j.udxlog_win;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.objects.FxBA;
import anywheresoftware.b4j.objects.SQL;

import b4j.example.cssutils;
import b4j.example.dateutils;

public class gpx_service {
	/**
	 * Runs the parse-and-store job as a state machine: state picks the next block, each block sets
	 * the following state and breaks back into the loop, and resume returns at a Wait For or
	 * Sleep, to be called again with the event's values in result. catchState names the block that
	 * handles an exception, and 0 means rethrow.
	 */
	public static class ResumableSub_ParseGPXFile extends BA.ResumableSub {
		public ResumableSub_ParseGPXFile(b4j.udxlog_win.gpx_service parent,
			String _gpx_pfad, String _gpx_file) {
			// parent may be null, as _parsegpxfile passes it; every member read through it is
			// static, so Java resolves those reads without dereferencing the reference.
			this.parent = parent;
			this._gpx_pfad = _gpx_pfad;
			this._gpx_file = _gpx_file;
		}
		b4j.udxlog_win.gpx_service parent;
		String _gpx_pfad;
		String _gpx_file;
        /**
         * Holds the parse exception text; it stays empty on success and is sent to the Setup Page
         * on failure.
         */
        String _tmperr = "";
        /**
         * Start time in milliseconds, used to log elapsed time once after queuing and again after
         * the database is closed.
         */
        long _varmesstime = 0L;
        xml2map _xm = null;
        boolean _fehler = false;
        Map _parseddata = null;
        String _lon = "";
        String _lat = "";
        String _name = "";
        String _cmt = "";
        String _ele = "";
        Map _gpx = null;
        List _wpt = null;
        Map _colwpt = null;
        Map _attributes = null;
        Regex.MatcherWrapper _matcher = null;
        String _loc = "";
        Map _loc_m = null;
        long _varmesstimediff = 0L;
        long _varmessende = 0L;
        Object _senderfilter = null;
        boolean _success = false;
        /**
         * Loop cursor kept in fields so it survives between state blocks and across suspensions;
         * states 62 and 63 test and advance it.
         */
        BA.IterableList wptGroup;
        int wptIndex;
        int wptCount;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// Runs until a block returns, either at state -1 or at a wait that suspends the sub.
			while (true) {
				try {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						Common.LogImpl("5118423553","GPX Service ParseGPXFile", 0);
						 //BA.debugLine="ServiceModul.ProgDiagAlt_Change(loc.Localize(\"txt_G";
						parent._servicemodul._progdiagalt_change(parent._main._loc._localize("txt_GPX_Verarbeite"),parent._main._setuppage._root);
						 //BA.debugLine="tmperr = \"\"";
						_tmperr = "";
						 //BA.debugLine="If Not(File.Exists(starter.Pfad_Service , \"BergePo";
						if (true) break;

					case 1:
						//if
						this.state = 12;
						// A missing BergePos.db is created with the Berge table in state 3; an
						// existing file is opened in state 8 only if sql_g_in is not initialized
						// yet, otherwise the open handle is reused.
						if (Common.Not(Common.File.Exists(parent._starter._pfad_service,"BergePos.db"))) { 
						this.state = 3;
						}else {
						this.state = 5;
						}if (true) break;

					case 3:
						// The id column is an INTEGER PRIMARY KEY, so a NULL id in the later
						// insert makes SQLite assign a new row id.
						this.state = 12;
						 //BA.debugLineNum = 118;BA.debugLine="Log(\"Datei wird angelegt (BergePos.db)\")"[gpx_service/General script]
						Common.LogImpl("5118423561","Datei wird angelegt (BergePos.db)", 0);
						 //BA.debugLine="sql_G_in.InitializeSQLite(starter.Pfad_Service, \"B"[gpx_service/General script]
						parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",Common.True);
						 //BA.debugLine="query_gpx = \"CREATE TABLE Berge (id INTEGER PRIMA"[gpx_service/General script]
						parent._query_gpx = "CREATE TABLE Berge (id INTEGER PRIMARY KEY, Berg TEXT, Lat TEXT, Lon TEXT, Cmt TEXT, Loc Text, Ele Text)";
						 //BA.debugLine="sql_G_in.ExecNonQuery(query_gpx)"[gpx_service/General script]
						parent._sql_g_in.ExecNonQuery(parent._query_gpx);
						if (true) break;

					case 5:
						this.state = 6;
						 //BA.debugLine="Log(\"Datei wird geöffnet\")"[gpx_service/General script]
						Common.LogImpl("5118423566","Datei wird geöffnet", 0);
						if (true) break;

					case 6:
						//if
						this.state = 11;
						if (parent._sql_g_in.IsInitialized()==Common.False) { 
						this.state = 8;
						}if (true) break;

					case 8:
						this.state = 11;
						 //BA.debugLine="sql_G_in.InitializeSQLite(starter.Pfad_Service, \"B"[gpx_service/General script]
						parent._sql_g_in.InitializeSQLite(parent._starter._pfad_service,"BergePos.db",Common.True);
						if (true) break;

					case 11:
						this.state = 12;
						if (true) break;

					case 12:
						// Counters are reset here so the progress text and the final count start
						// from zero for each file.
						this.state = 13;
						 //BA.debugLine="gpx_count = 0"[gpx_service/General script]
						parent._gpx_count = 0;
						 //BA.debugLine="gpx_count_tmp = 0"[gpx_service/General script]
						parent._gpx_count_tmp = 0;
						 //BA.debugLine="varmesstime = DateTime.Now"[gpx_service/General script]
						_varmesstime = Common.DateTime.getNow();
						 //BA.debugLine="Log(\"StartTime: \"&varmesstime)"[gpx_service/General script]
						Common.LogImpl("5118423574","StartTime: "+BA.NumberToString(_varmesstime), 0);
						 //BA.debugLine="Dim xm As xml2map : xm.Initialize"[gpx_service/General script]
						_xm = new xml2map();
						_xm._initialize(ba);
						 //BA.debugLine="Dim fehler As Boolean = False"[gpx_service/General script]
						_fehler = false;
						if (true) break;

					case 13:
						this.state = 18;
						// catchState 17 sends any exception from the parse in state 15 to state
						// 17, which records it instead of ending the sub.
						this.catchState = 17;
						this.state = 15;
						if (true) break;

					case 15:
						this.state = 18;
						this.catchState = 17;
						 //BA.debugLine="Dim parseddata As Map"[gpx_service/General script]
						_parseddata = new Map();
						 //BA.debugLine="parseddata = xm.Parse2(File.OpenInput(gpx_pfad, g"[gpx_service/General script]
						_parseddata = _xm._parse2(Common.File.OpenInput(_gpx_pfad,_gpx_file));
						 //BA.debugLine="fehler=False"[gpx_service/General script]
						_fehler = Common.False;
						if (true) break;

					// Reached through the catch in resume, which has already stored the exception
					// so LastException returns it; resetting catchState to 0 lets later exceptions
					// propagate.
					case 17:
						this.state = 18;
						this.catchState = 0;
						 //BA.debugLine="fehler = True"[gpx_service/General script]
						_fehler = Common.True;
						 //BA.debugLine="Log(\"Fehler bei Parsing\")"[gpx_service/General script]
						Common.LogImpl("5118423586","Fehler bei Parsing", 0);
						 //BA.debugLine="tmperr = LastException"[gpx_service/General script]
						_tmperr = BA.ObjectToString(Common.LastException(ba));
						 //BA.debugLine="Log(tmperr)"[gpx_service/General script]
						Common.LogImpl("5118423588",_tmperr, 0);
						if (true) break;

					case 18:
						//if
						this.state = 61;
						// fehler selects storing the waypoints (20) or reporting the parse error
						// to the Setup Page (60).
						this.catchState = 0;
						 //BA.debugLine="If fehler = False Then 'Parsen Erfolgreich"[gpx_service/General script]
						if (_fehler==Common.False) { 
						this.state = 20;
						}else {
						this.state = 60;
						}if (true) break;

					case 20:
						this.state = 21;
						 //BA.debugLine="Log(\"Parsen Finish\")"[gpx_service/General script]
						Common.LogImpl("5118423592","Parsen Finish", 0);
						 //BA.debugLine="Dim lon,lat,name,cmt,Ele As String"[gpx_service/General script]
						_lon = "";
						_lat = "";
						_name = "";
						_cmt = "";
						_ele = "";
						// The root element must be "gpx". The loop below reads the waypoints by index,
						// so a single waypoint (Xml2Map gives a Map, not a List) is put in a list first.
						_gpx = new Map();
						 //BA.debugLine="gpx = parseddata.Get(\"gpx\")"[gpx_service/General script]
						_gpx = (Map)(Map.ConvertToWrapper(new Map(), (Map.MyMap)(_parseddata.Get((Object)("gpx")))));
						if (_gpx.Get((Object)("wpt")) instanceof java.util.Map) _gpx.Put((Object)("wpt"),(Object)(java.util.Arrays.asList(_gpx.Get((Object)("wpt")))));
						_wpt = new List();
						 //BA.debugLine="wpt = gpx.Get(\"wpt\")"[gpx_service/General script]
						_wpt = (List)(List.ConvertToWrapper(new List(), (java.util.List)(_gpx.Get((Object)("wpt")))));
						if (true) break;

					case 21:
						//for
						this.state = 52;
						// An empty waypoint list gives wptCount 0, so state 62 goes straight to 52
						// and an empty batch runs.
						_colwpt = new Map();
						// iterate over the waypoints
						wptGroup = _wpt;
						wptIndex = 0;
						wptCount = wptGroup.getSize();
						this.state = 62;
						if (true) break;

					// Reads one waypoint: lon and lat from its "Attributes" map, and name, cmt and
					// ele from its child elements.
					case 23:
						this.state = 24;
						 //BA.debugLine="Dim attributes As Map"[gpx_service/General script]
						_attributes = new Map();
						 //BA.debugLine="attributes = colwpt.Get(\"Attributes\")"[gpx_service/General script]
						_attributes = (Map)(Map.ConvertToWrapper(new Map(), (Map.MyMap)(_colwpt.Get((Object)("Attributes")))));
						 //BA.debugLine="lon = attributes.Get(\"lon\")"[gpx_service/General script]
						_lon = BA.ObjectToString(_attributes.Get((Object)("lon")));
						 //BA.debugLine="lat = attributes.Get(\"lat\")"[gpx_service/General script]
						_lat = BA.ObjectToString(_attributes.Get((Object)("lat")));
						 //BA.debugLine="name = colwpt.Get(\"name\")"[gpx_service/General script]
						_name = BA.ObjectToString(_colwpt.Get((Object)("name")));
						 //BA.debugLine="cmt = colwpt.Get(\"cmt\")"[gpx_service/General script]
						_cmt = BA.ObjectToString(_colwpt.Get((Object)("cmt")));
						 //BA.debugLine="Ele = colwpt.Get(\"ele\")"[gpx_service/General script]
						_ele = BA.ObjectToString(_colwpt.Get((Object)("ele")));
						 //BA.debugLine="Dim matcher As Matcher"[gpx_service/General script]
						_matcher = new Regex.MatcherWrapper();
						 //BA.debugLine="Dim loc As String = \"\""[gpx_service/General script]
						_loc = "";
						 //BA.debugLine="matcher = Regex.Matcher(\"[A-Z]{2}\\d{2}[A-Z]{2}\","[gpx_service/General script]
						_matcher = Common.Regex.Matcher("[A-Z]{2}\\d{2}[A-Z]{2}",_cmt);
						if (true) break;

					// Each Find sends control to 26 to store the match and then back here, so the
					// last match of two capitals, two digits and two capitals wins: cmt "AB12CD
					// near XY34ZW" leaves loc as "XY34ZW". The inner break leaves only the Java
					// while.
					case 24:
						//do while
						this.state = 27;
						while (_matcher.Find()) {
							this.state = 26;
							if (true) break;
						}
						if (true) break;

					case 26:
						this.state = 24;
						 //BA.debugLine="loc=matcher.Match"[gpx_service/General script]
						_loc = _matcher.getMatch();
						if (true) break;

					case 27:
						//if
						this.state = 30;
						 //BA.debugLine="If loc = \"\" Then"[gpx_service/General script]
						if (_loc.equals("")) { 
						this.state = 29;
						}if (true) break;

					// With no match in cmt, the value comes from loc_service.LatLon2Loc under key
					// "norm". lat and lon are parsed here while catchState is 0, so non-numeric
					// text throws out of resume.
					case 29:
						this.state = 30;
						 //BA.debugLine="Dim loc_m As Map : loc_m.Initialize"[gpx_service/General script]
						_loc_m = new Map();
						_loc_m.Initialize();
						 //BA.debugLine="loc_m = loc_service.LatLon2Loc(lat, lon)"[gpx_service/General script]
						_loc_m = parent._loc_service._latlon2loc(Double.parseDouble(_lat),Double.parseDouble(_lon));
						 //BA.debugLine="loc = loc_m.Get(\"norm\")"[gpx_service/General script]
						_loc = BA.ObjectToString(_loc_m.Get((Object)("norm")));
						if (true) break;

					case 30:
						//if
						this.state = 35;
						 //BA.debugLine="If loc <> \"\" Then"[gpx_service/General script]
						if (_loc.equals("") == false) { 
						this.state = 32;
						}if (true) break;

					// Put overwrites an earlier entry, so a duplicate name keeps the locator of
					// its last waypoint.
					case 32:
						this.state = 35;
						 //BA.debugLine="starter.liste_gma.Put(name, loc) 'GMA Refs sammel"[gpx_service/General script]
						parent._starter._liste_gma.Put((Object)(_name),(Object)(_loc));
						if (true) break;

					case 35:
						this.state = 36;
						if (true) break;

					case 36:
						//Try
						this.state = 47;
						// Elevation parsing runs under catchState 46, so a non-numeric or empty
						// ele is logged and blanked instead of ending the import.
						this.catchState = 46;
						this.state = 38;
						if (true) break;

					case 38:
						this.state = 39;
						this.catchState = 46;
						if (true) break;

					case 39:
						//if
						this.state = 44;
						 //BA.debugLine="If Ele <= 1.0 Then Ele = \"\""[gpx_service/General script]
						if (Double.parseDouble(_ele)<=1.0) { 
						this.state = 41;
						}if (true) break;

					// Values at or below 1.0 are stored as empty text: "0.5" becomes "", while
					// "812" stays.
					case 41:
						this.state = 44;
						_ele = "";
						if (true) break;

					case 44:
						this.state = 47;
						if (true) break;

					// gpx_count has not been increased for this waypoint yet, so the logged number
					// is its zero-based position.
					case 46:
						this.state = 47;
						this.catchState = 0;
						 //BA.debugLine="Log(\"Fehler Höhe bei Datensatz #\"&gpx_count)"[gpx_service/General script]
						Common.LogImpl("5118423632","Fehler Höhe bei Datensatz #"+BA.NumberToString(parent._gpx_count), 0);
						 //BA.debugLine="Log(name&\", \"&lat&\", \"&lon&\", \"&cmt.Replace(loc"[gpx_service/General script]
						Common.LogImpl("5118423633",_name+", "+_lat+", "+_lon+", "+_cmt.replace(_loc,"")+", "+_loc, 0);
						 //BA.debugLine="Ele=\"\""[gpx_service/General script]
						_ele = "";
						if (true) break;

					case 47:
						this.state = 48;
						// The sub-select finds the id of a row whose upper-cased Berg equals the
						// upper-cased name, so re-importing "Brocken" replaces a row stored as
						// "BROCKEN"; with no match the id is NULL and a new row is added. cmt is
						// stored with every occurrence of loc removed, and loc goes in its own
						// column. Statements are only queued here; nothing is written until
						// ExecNonQueryBatch in state 52.
						this.catchState = 0;
						 //BA.debugLine="query_gpx = \"INSERT OR REPLACE INTO Berge (id, "[gpx_service/General script]
						parent._query_gpx = "INSERT OR REPLACE INTO Berge (id, Berg, Lat, Lon, Cmt, Loc, Ele) VALUES ((SELECT id FROM Berge WHERE UPPER(Berg)=?),?,?,?,?,?,?)";
						 //BA.debugLine="sql_G_in.AddNonQueryToBatch(query_gpx, Array As Ob"[gpx_service/General script]
						parent._sql_g_in.AddNonQueryToBatch(parent._query_gpx,Common.ArrayToList(new Object[]{(Object)(_name.toUpperCase()),(Object)(_name),(Object)(_lat),(Object)(_lon),(Object)(_cmt.replace(_loc,"")),(Object)(_loc),(Object)(_ele)}));
						 //BA.debugLine="gpx_count = gpx_count + 1"[gpx_service/General script]
						parent._gpx_count = (long) (parent._gpx_count+1);
						 //BA.debugLine="gpx_count_tmp = gpx_count_tmp + 1"[gpx_service/Genera"[gpx_service/General script]
						parent._gpx_count_tmp = (long) (parent._gpx_count_tmp+1);
						if (true) break;

					// gpx_count_tmp counts since the last update, so the progress text changes
					// every 10 waypoints: after the 10th it reads "Lade Summit # 10", after the
					// 20th "Lade Summit # 20", and the timer shows it.
					case 48:
						//if
						this.state = 51;
						 //BA.debugLine="If gpx_count_tmp >= 10 Then"[gpx_service/General script]
						if (parent._gpx_count_tmp>=10) { 
						this.state = 50;
						}if (true) break;

					case 50:
						this.state = 51;
						 //BA.debugLine="gpx_prog_txt = \"Lade Summit # \"&gpx_count"[gpx_service/General script]
						parent._gpx_prog_txt = "Lade Summit # "+BA.NumberToString(parent._gpx_count);
						 //BA.debugLine="gpx_count_tmp=0"[gpx_service/General script]
						parent._gpx_count_tmp = (long) (0);
						 //BA.debugLine="Log(gpx_prog_txt)"[gpx_service/General script]
						Common.LogImpl("5118423646",parent._gpx_prog_txt, 0);
						if (true) break;

					// State 63 advances the index, and 62 tests it against wptCount before loading
					// the next waypoint into colwpt.
					case 51:
						this.state = 63;
						 //BA.debugLine="Next"[gpx_service/General script]
						if (true) break;

					case 52:
						// This first timing covers only reading and queuing; the batch itself runs
						// after this point.
						this.state = 53;
						 //BA.debugLine="varmesstimediff = DateTime.Now - varmesstime"[gpx_service/General script]
						_varmesstimediff = (long) (Common.DateTime.getNow()-_varmesstime);
						 //BA.debugLine="varmessende = DateTime.Now"[gpx_service/General script]
						_varmessende = Common.DateTime.getNow();
						 //BA.debugLine="Log(\"EndTime: \"&varmessende)"[gpx_service/General script]
						Common.LogImpl("5118423657","EndTime: "+BA.NumberToString(_varmessende), 0);
						 //BA.debugLine="Log(\"DiffTime: \"&varmesstimediff)"[gpx_service/Gen"[gpx_service/General script]
						Common.LogImpl("5118423658","DiffTime: "+BA.NumberToString(_varmesstimediff), 0);
						 //BA.debugLine="gpx_prog_txt = loc.Localizeparams(\"txt_GPX_Save"[gpx_service/General script]
						parent._gpx_prog_txt = parent._main._loc._localizeparams("txt_GPX_Save",Common.ArrayToList(new String[]{BA.NumberToString(parent._gpx_count),parent._main._loc._localize("txt_GPX_Save_Summits")}));
						 //BA.debugLine="Wait For (sql_G_in.ExecNonQueryBatch(\"SQL\")) SQL"[gpx_service/General script]
						_senderfilter = parent._sql_g_in.ExecNonQueryBatch(ba,"SQL");
						// ExecNonQueryBatch runs the queued inserts in the background. The sub
						// returns here, and resume is called again in state 64 when the
						// sql_nonquerycomplete event from this sender arrives, with its success
						// flag in result[0].
						Common.WaitFor("sql_nonquerycomplete", ba, this, _senderfilter);
						this.state = 64;
						return;
					case 64:
						this.state = 53;
						// success is only logged; the flow goes on to the locator file either way.
						_success = (Boolean) result[0];
						 //BA.debugLine="Log(\"NonQuery: \"&success)"[gpx_service/General script]
						Common.LogImpl("5118423665","NonQuery: "+BA.ObjectToString(_success), 0);
						if (true) break;

					case 53:
						//try
						this.state = 58;
						// A failed write of gma_locator.txt is logged in 57 and does not stop the
						// sub.
						this.catchState = 57;
						this.state = 55;
						if (true) break;

					// The file gets every entry in starter.liste_gma, including any still in the
					// map from earlier runs, since nothing here clears it.
					case 55:
						this.state = 58;
						this.catchState = 57;
						 //BA.debugLine="File.WriteMap(starter.liste_gma_pos, \"gma_locator"[gpx_service/General script]
						Common.File.WriteMap(parent._starter._liste_gma_pos,"gma_locator.txt",parent._starter._liste_gma);
						if (true) break;

					case 57:
						this.state = 58;
						this.catchState = 0;
						 //BA.debugLine="Log(\"Save GMA_Locator.txt fehlgeschlagen\")"[gpx_service/General script]
						Common.LogImpl("5118423671","Save GMA_Locator.txt fehlgeschlagen", 0);
						 //BA.debugLine="Log(ServiceModul.http_err_check(LastException.Me"[gpx_service/General script]
						Common.LogImpl("5118423672",parent._servicemodul._http_err_check(Common.LastException(ba).getMessage(),"GPX_Save_GMA_Locator"), 0);
						if (true) break;

					// Sleep(100) suspends the sub; resume continues in state 65 about 100 ms
					// later, and the database is closed there.
					case 58:
						this.state = 61;
						this.catchState = 0;
						 //BA.debugLine="Sleep(100)"[gpx_service/General script]
						Common.Sleep(ba,this,(int) (100));
						this.state = 65;
						return;
					// "-" is the text the timer shows after finishing; this second timing includes
					// the batch and the file write.
					case 65:
						this.state = 61;
						 //BA.debugLine="sql_G_in.Close"[gpx_service/General script]
						parent._sql_g_in.Close();
						 //BA.debugLine="gpx_prog_txt = \"-\""[gpx_service/General script]
						parent._gpx_prog_txt = "-";
						 //BA.debugLine="varmesstimediff = DateTime.Now - varmesstime"[gpx_service/General script]
						_varmesstimediff = (long) (Common.DateTime.getNow()-_varmesstime);
						 //BA.debugLine="varmessende = DateTime.Now"[gpx_service/General script]
						_varmessende = Common.DateTime.getNow();
						 //BA.debugLine="Log(\"EndTime_2: \"&varmessende) : Log(\"DiffTime_"[gpx_service/General script]
						Common.LogImpl("5118423683","EndTime_2: "+BA.NumberToString(_varmessende), 0);
						Common.LogImpl("5118423684","DiffTime_2: "+BA.NumberToString(_varmesstimediff), 0);
						// Tells the Setup Page the import succeeded, with an empty error text.
						Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(Common.True),(Object)(""));
						if (true) break;

					case 60:
						this.state = 61;
						// On parse failure the Setup Page gets False and the exception text, and
						// no rows are queued.
						Common.CallSubNew3(ba,parent._b4xpages._getpage("Setup Page"),"GPX_Service_Fin",(Object)(Common.False),(Object)(_tmperr));
						 //BA.debugLine="End Sub"[gpx_service/General script]
						if (true) break;

                    case 61:
                        this.state = -1;
                        break;
                    case 62:
                        this.state = 52;
                        if (wptIndex < wptCount) {
                            this.state = 23;
                            // Each list element is wrapped as a Map of the waypoint's child
                            // elements.
                            _colwpt = (Map)(Map.ConvertToWrapper(new Map(),(Map.MyMap)(wptGroup.Get(wptIndex))));
                        }
                        break;
                    case 63:
                        this.state = 62;
                        wptIndex++;
                        break;
                    default:
                        break;
                    }
				} catch (Exception e) {
					// With no handler active, the exception leaves resume; otherwise control moves
					// to the handler block, and LastException will return this exception.
					if (this.catchState == 0)
						throw e;
					this.state = this.catchState;
					ba.setLastException(e);
				}
            }
        }
    }
	/**
	 * Handler named by the Wait For in state 52; the waiting sub gets the event's success flag in
	 * result[0].
	 */
	public static void _sql_nonquerycomplete(boolean _success) throws Exception{
	}
	/**
	 * Downloads gpx_target, retrying once after a failure, then saves the body as
	 * DownloadGPXFile.gpx in the temp folder and passes it to ParseGPXFile. It has no catch
	 * states, so any exception ends the sub.
	 */
	public static class ResumableSub_StartDownload extends BA.ResumableSub {
		public ResumableSub_StartDownload(b4j.udxlog_win.gpx_service parent) {
			this.parent = parent;
		}
		b4j.udxlog_win.gpx_service parent;
        httpjob _h_dl_gpx = null;
        File.InputStreamWrapper _instr = null;
        File.OutputStreamWrapper _out = null;
        String _sreturn = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
                        this.state = 1;
                        Common.LogImpl("5118292481","GPX Service StartDL", 0);
                        Common.LogImpl("5118292482",parent._gpx_target, 0);
                        parent._gpx_prog_txt = "Download File";
                        // CallSubDelayed queues StartTimer on the message loop, so the timer
                        // starts after this block returns.
                        Common.CallSubDelayed(ba, parent.getObject(),"StartTimer");
                        parent._servicemodul._progdiagalt_change("Download File",parent._main._setuppage._root);
                        _h_dl_gpx = new httpjob();
                        _h_dl_gpx._initialize(ba,"",parent.getObject());
                        _h_dl_gpx._download(parent._gpx_target);
                        // Suspends until the jobdone event for this job; resume restarts at state
                        // 10 with the finished job in result[0].
                        Common.WaitFor("jobdone", ba, this, _h_dl_gpx);
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 1;
                        _h_dl_gpx = (httpjob) result[0];
                        break;
                    case 1:
                        this.state = 4;
                        if (_h_dl_gpx._success== Common.False) {
                            this.state = 3;
                        }
                        if (true) break;
                    case 3:
                        // One retry: the job is released and re-initialized for the same URL, and
                        // the outcome of this second attempt is final.
                        this.state = 4;
                        _h_dl_gpx._release();
                        _h_dl_gpx._initialize(ba,"",parent.getObject());
                        _h_dl_gpx._download(parent._gpx_target);
                        Common.WaitFor("jobdone", ba, this, _h_dl_gpx);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 4;
                        _h_dl_gpx = (httpjob) result[0];
                        if (true) break;
                    case 4:
                        this.state = 9;
                        if (_h_dl_gpx._success) {
                            this.state = 6;
                        }else {
                            this.state = 8;
                        }
                        if (true) break;
                    case 6:
                        this.state = 9;
                        Common.LogImpl("5118292509","DL Success!", 0);
                        _instr = _h_dl_gpx._getinputstream();
                        // Append False overwrites any earlier download of the same name.
                        _out = Common.File.OpenOutput(Common.File.getDirTemp(),"DownloadGPXFile.gpx",Common.False);
                        Common.File.Copy2((java.io.InputStream)(_instr.getObject()),(java.io.OutputStream)(_out.getObject()));
                        _out.Close();
                        _h_dl_gpx._release();
                        // Sleep(0) returns to the message loop once before parsing, letting queued
                        // events such as timer ticks run.
                        Common.Sleep(ba,this,(int) (0));
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 9;
                        Common.LogImpl("5118292515","Stream/Copy Fin", 0);
                        // ParseGPXFile starts a new resumable sub and returns at its first wait,
                        // so this sub ends while the import continues.
                        parent._parsegpxfile(Common.File.getDirTemp(),"DownloadGPXFile.gpx");
                        break;
                    case 8:
                        this.state = 9;
                        // main receives GPX_Service_Fin with False and the job's error message
                        // after the timer is stopped.
                        _sreturn = _h_dl_gpx._errormessage;
                        Common.LogImpl("5118292520","GPX Service Error: "+_sreturn, 0);
                        _h_dl_gpx._release();
                        _endtimer();
                        Common.CallSubNew3(ba,parent._main.getObject(),"GPX_Service_Fin",(Object)(false),(Object)(_sreturn));
                        break;
                    case 9:
                        this.state = -1;
                        break;
                    default:
                        break;
			}
		}
	}
	}
	/**
	 * Handler named by the Wait For calls in StartDownload; the finished job reaches the sub as
	 * result[0].
	 */
	public static void _jobdone(b4j.udxlog_win.httpjob _j) throws Exception{
	}
	public static gpx_service mostCurrent = new gpx_service();
	public static BA ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.gpx_service", null);
	public static Common __c;
	public static Timer _timer_dl;
	/**
	 * Folder and file name read by the "Parse" branch of _service_start.
	 */
	public static String _parsfile_pfad;
	public static String _parsfile_datei;
	/**
	 * Set by callers before _service_start: "Download" or "Parse"; any other value does nothing.
	 */
	public static String _dowhat;
	/**
	 * Total waypoints queued in the current import; _gpx_count_tmp counts only since the last
	 * progress update.
	 */
	public static long _gpx_count;
	public static long _gpx_count_tmp;
	/**
	 * One handle shared by every import; ParseGPXFile opens it when needed and closes it at the
	 * end.
	 */
	public static SQL _sql_g_in;
	public static String _query_gpx;
	/**
	 * gpx_target is the URL StartDownload fetches; gpx_target_neu is passed to
	 * Get_GMA_Refs.GetDatenDB.
	 */
	public static String _gpx_target;
	public static String _gpx_target_neu;
	/**
	 * Progress text written by the imports and read by _timer_dl_tick, which shows an empty value
	 * as "Download File".
	 */
	public static String _gpx_prog_txt;
	/**
	 * Last text pushed to the dialog, so the timer updates the dialog only when the text changes.
	 */
	public static String _msg_txt_old;
	public static cssutils _cssutils;
	public static dateutils _dateutils;
	public static b4j.udxlog_win.main _main;
	public static b4j.udxlog_win.servicemodul _servicemodul;
	public static b4j.udxlog_win.dbutils _dbutils;
	public static b4j.udxlog_win.service_zusatz_info _service_zusatz_info;
	public static b4j.udxlog_win.gmawebbridge _gmawebbridge;
	public static b4j.udxlog_win.hamlib _hamlib;
	public static b4j.udxlog_win.comaputilities _comaputilities;
	public static b4j.udxlog_win.get_gma_refs _get_gma_refs;
	public static b4j.udxlog_win.gpx_modul _gpx_modul;
	public static b4j.udxlog_win.hamlibconfig _hamlibconfig;
	public static b4j.udxlog_win.karte _karte;
	public static b4j.udxlog_win.loc_service _loc_service;
	public static b4j.udxlog_win.logcheck _logcheck;
	public static b4j.udxlog_win.setup _setup;
	public static b4j.udxlog_win.starter _starter;
	public static b4j.udxlog_win.b4xpages _b4xpages;

	static {
		// Registers this class's subs so events and CallSub can find them by name; the SHELL and
		// CREATE events are raised only when the runtime's class name ends in ShellBA.
		ba.loadHtSubs(gpx_service.class);
		if (ba.getClass().getName().endsWith("ShellBA")) {
			ba.raiseEvent2(null, true, "SHELL", false);
			ba.raiseEvent2(null, true, "CREATE", true, "b4j.udxlog_win.gpx_service", ba);
		}
		// All fields start null or empty. _process_globals later allocates the Timer and SQL
		// objects, so _service_create, _starttimer, _endtimer and ParseGPXFile need it to have run
		// first.
		__c = null;
		_timer_dl = null;
		_parsfile_pfad = "";
		_parsfile_datei = "";
		_dowhat = "";
		_gpx_count = 0L;
		_gpx_count_tmp = 0L;
		_sql_g_in = null;
		_query_gpx = "";
		_gpx_target = "";
		_gpx_target_neu = "";
		_gpx_prog_txt = "";
		_msg_txt_old = "";
		_cssutils = null;
		_dateutils = null;
		_main = null;
		_servicemodul = null;
		_dbutils = null;
		_service_zusatz_info = null;
		_gmawebbridge = null;
		_hamlib = null;
		_comaputilities = null;
		_get_gma_refs = null;
		_gpx_modul = null;
		_hamlibconfig = null;
		_karte = null;
		_loc_service = null;
		_logcheck = null;
		_setup = null;
		_starter = null;
		_b4xpages = null;
	}

	public static java.lang.Class<?> getObject(){
		return gpx_service.class;
	}
	/**
	 * Stops the progress ticks; the dialog keeps the last text shown.
	 */
	public static String _endtimer() throws Exception{
        _timer_dl.setEnabled(false);
        return "";
	}
	/**
	 * Shows the connecting text in the dialog, then hands gpx_target_neu to
	 * Get_GMA_Refs.GetDatenDB; nothing is downloaded or parsed here.
	 */
	public static String _get_data_from_db() throws Exception{
 //BA.debugLine="Log(\"Get Data from DB\")";
Common.LogImpl("5118358017","Get Data from DB", 0);
 //BA.debugLine="ServiceModul.ProgDiagAlt_Change(loc.Localize(\"txt_";
_servicemodul._progdiagalt_change(_main._loc._localize("txt_connect_DB"),_main._setuppage._root);
 //BA.debugLine="Get_GMA_Refs.GetDatenDB(gpx_target_neu)";
_get_gma_refs._getdatendb(_gpx_target_neu);
return "";
	}
	/**
	 * Starts a parse sub with a null parent and runs it until its first wait, so it returns before
	 * the import finishes.
	 */
	public static void _parsegpxfile(String _gpx_pfad,String _gpx_file) throws Exception{
        new ResumableSub_ParseGPXFile(null,_gpx_pfad,_gpx_file).resume(ba, null);
	}
	public static String _process_globals() throws Exception{
		_timer_dl = new Timer();
		_parsfile_pfad = "";
		_parsfile_datei = "";
		_dowhat = "";
		_gpx_count = 0L;
		_gpx_count_tmp = 0L;
		_sql_g_in = new SQL();
		_query_gpx = "";
		_gpx_target = "";
		_gpx_target_neu = "";
		_gpx_prog_txt = "";
		_msg_txt_old = "";
		return "";
	}
	public static String _service_create() throws Exception{
 //BA.debugLine="timer_dl.Initialize (\"timer_dl\", 1000)";
_timer_dl.Initialize(ba,"timer_dl",1000L);
return "";
	}
	public static String _service_start() throws Exception{
 //BA.debugLine="Log(\"GPX Service Start\")";
Common.LogImpl("5118030337","GPX Service Start", 0);
// switchObjectToInt gives the index of the matching value, 0 for "Download" and 1 for "Parse", so
// any other _dowhat falls to default and nothing runs.
switch (BA.switchObjectToInt(_dowhat,"Download","Parse")) {
case 0: {
 //BA.debugLine="Get_Data_from_DB";
_get_data_from_db();
 break; }
case 1: {
 //BA.debugLine="ServiceModul.ProgDiagAlt(\"Parse File\", Setup_Pag";
_servicemodul._progdiagalt("Parse File",_main._setuppage._root);
 //BA.debugLine="ParseGPXFile(parsfile_pfad, parsfile_datei)";
_parsegpxfile(_parsfile_pfad,_parsfile_datei);
 break; }
default:
 break;
}
return "";
	}
	/**
	 * Begins the download sub; like _parsegpxfile, it returns at the first wait.
	 */
	public static void _startdownload() throws Exception{
        new ResumableSub_StartDownload(null).resume(ba, null);
	}
	public static String _starttimer() throws Exception{
 //BA.debugLine="timer_dl.Enabled = True";
_timer_dl.setEnabled(true);
return "";
	}
	/**
	 * Runs once a second while enabled. An empty gpx_prog_txt shows "Download File", and "Lade
	 * Summit # 30" is shown as it stands. A null gpx_prog_txt throws in length, which is logged,
	 * leaving msgTxt empty for the comparison.
	 */
	public static String _timer_dl_tick() throws Exception{
 //BA.debugLine="Dim msgTxt As String=\"\"";
String msgTxt = "";
try { //BA.debugLine="If gpx_prog_txt.Length < 1 Then";
if (_gpx_prog_txt.length() < 1) { 
 //BA.debugLine="msgTxt = \"Download File\"";
msgTxt = "Download File";
 }else {
 //BA.debugLine="msgTxt = gpx_prog_txt";
msgTxt = _gpx_prog_txt;
 }
 } 
       catch (Exception e8) {
			ba.setLastException(e8); //BA.debugLine="Log(LastException)";
Common.LogImpl("5118095885",BA.ObjectToString(Common.LastException(ba)), 0);
 }
 //BA.debugLine="If msgTxt <> msg_txt_old Then";
if (!msgTxt.equals(_msg_txt_old)) { 
 //BA.debugLine="ServiceModul.ProgDiagAlt_Change(msgTxt,  Setup_P";
_servicemodul._progdiagalt_change(msgTxt,_main._setuppage._root);
 //BA.debugLine="msg_txt_old = msgTxt";
_msg_txt_old = msgTxt;
 }
return "";
	}
}
