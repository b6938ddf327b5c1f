/*
 * Shows the fourth innings of a match scorecard: onCreateView inflates the layout, binds three
 * adapters to the batting, bowling and fall-of-wickets lists, then calls score_board. score_board
 * queues a GET request on AppController's queue for a scorecard whose path comes from
 * full_scoreboard.datapath. Its listener parses the reply into Constants rows held in the three
 * public lists, then tells the adapters to refresh. A progress dialog covers the download and is
 * hidden after parsing, after a JSON error and after a Volley error. The next-batsman, extras and
 * fall-of-wickets sections are made visible only when the reply carries those keys.
 */
package com.belnebex.score.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belnebex.score.App.AppController;
import com.belnebex.score.App.Constants;
import com.belnebex.score.R;
import com.belnebex.score.activity.NonScrollableList;
import com.belnebex.score.activity.full_scoreboard;
import com.belnebex.score.adapter.bat_inig4_Adapter;
import com.belnebex.score.adapter.bowl_ining4_Adapter;
import com.belnebex.score.adapter.fow4_Adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class bat_bowl_ining_4 extends Fragment {
    /**
     * Row views for batsmen, bowlers and fall of wickets; each is bound to its adapter in
     * onCreateView before any data arrives.
     */
    private NonScrollableList listView, list_bowlings,list_fow;

    /**
     * score_board runs on every onCreateView, which first empties these lists, so a recreated
     * view on the same instance does not add the same rows again.
     */
    public ArrayList<Constants> batsmen_data_list = new ArrayList<Constants>();
    /**
     * One Constants per bowler, in reply order; name and id are set only when a player entry
     * matches bowlerId.
     */
    public ArrayList<Constants> bowling_data_list = new ArrayList<Constants>();
    /**
     * One Constants per fall of wicket; only player_fName, run, wicketnbr and overnbr are set on
     * these rows.
     */
    public ArrayList<Constants> fow_data_list = new ArrayList<Constants>();

    /**
     * Each adapter is built with this fragment and replaced on every onCreateView;
     * notifyDataSetChanged on them after parsing is what shows the new rows.
     */
    public bat_inig4_Adapter bat_inig4_adapter;
    public bowl_ining4_Adapter bowl_ining4_adapter;
    public fow4_Adapter fow_adapter;
    /**
     * Shared scratch field: every loop iteration assigns a fresh Constants before filling and
     * adding it, so the rows in the lists are distinct objects.
     */
    Constants constants;
    TextView bat_description;
    TextView nxt_bat,extras_txt;
    full_scoreboard full_scoreboard_2;
    LinearLayout tablayout_bating;
    LinearLayout tablayout_bowling;
    private LinearLayout fow_layout,nxt_bat_layout;
    private LinearLayout extras_layout;
    /**
     * Holds the batsman object of the current loop pass, so after parsing it refers to the last
     * entry of the batsmen array.
     */
    public JSONObject batsmen_object;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuses the bat_bowl_ining_1 layout, so every id looked up below must exist in that
        // layout.
        View rootView = inflater.inflate(R.layout.bat_bowl_ining_1, container, false);
        // A recreated view downloads the scorecard again, so the rows start empty.
        batsmen_data_list.clear();
        bowling_data_list.clear();
        fow_data_list.clear();
        listView = (NonScrollableList) rootView.findViewById(R.id.list);
        list_bowlings = (NonScrollableList)rootView. findViewById(R.id.list_bowlings);
        bat_description=rootView.findViewById(R.id.Batteam_description);
        tablayout_bating=rootView.findViewById(R.id.tabllayout);
        tablayout_bowling=rootView.findViewById(R.id.tabllayout_bowl);
        nxt_bat_layout=rootView.findViewById(R.id.nxt_bat_layout);
        extras_layout=rootView.findViewById(R.id.extras_layout);
        extras_txt=rootView.findViewById(R.id.extras);
        nxt_bat= rootView.findViewById(R.id.nxt_bat);
        bat_inig4_adapter = new bat_inig4_Adapter(bat_bowl_ining_4.this);
        bowl_ining4_adapter = new bowl_ining4_Adapter(bat_bowl_ining_4.this);
        listView.setAdapter(bat_inig4_adapter);
        list_bowlings.setAdapter(bowl_ining4_adapter);
        fow_layout=rootView.findViewById(R.id.fow_layout);
        list_fow=rootView.findViewById(R.id.list_fow);
        fow_adapter= new fow4_Adapter(bat_bowl_ining_4.this);
        list_fow.setAdapter(fow_adapter);
        // Called last, once every view and adapter field is assigned, because the response
        // listener writes to all of them.
        score_board();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * datapath is joined to the URL with no separator, so a value of 123/ gives a path ending in
     * match/123/scorecard.json.
     */
    public void score_board() {
        final String url = "https://mapps.cricbuzz.com/cbzandroid/3.0/match/"+full_scoreboard.datapath+"scorecard.json";
        // The dialog is built from getContext at call time, so score_board has to run while the
        // fragment is attached.
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Loading...");
        pDialog.show();


        // Only builds the request; the listeners below run later, when the queued request
        // completes.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The fragment has left its activity: no context for the toast below.
                if (getContext() == null) {
                    return;
                }
                // Default to empty so these strings have values even when the reply has no header
                // object.
                String headerStartdt = "",headerStTme = "",headerStTmeGMT= "",headerEnddt = "";
                String  headerMnum= "", headerMatchType = "",
                        headerDescription = "",headerState = "",headerTW = "",headerDecisn = "",
                        headerGrnd = "",headerVcity = "",headerVcountry = "",headerStatus = "",
                        headerAddnStatus = "";
                try {
                    // Both table sections are shown before parsing, so they stay visible even when
                    // a JSONException stops parsing part way.
                    tablayout_bating.setVisibility(View.VISIBLE);
                    tablayout_bowling.setVisibility(View.VISIBLE);
                    // A body that is not a JSON object throws here and goes straight to the toast
                    // in the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when any of these keys is missing, which ends all parsing
                    // below, including the adapter refresh.
                    if(jsonObject.has("matchId")){
                        // matchId
                        String matchId = jsonObject.getString("matchId");
                        // SRS Series ID
                        String srsid = jsonObject.getString("srsid");
                        // srs Series Name
                        String series = jsonObject.getString("srs");
                        // path
                        String datapath = jsonObject.getString("datapath");
                    }
                    // Every header key is read with getString, so a header lacking any one of them
                    // throws and skips the innings parsing and the adapter refresh.
                    if(jsonObject.has("header")){
                        JSONObject header = jsonObject.getJSONObject("header");
                        // Match start date
                        headerStartdt = header.getString("startdt");
                        // Match start time
                        headerStTme = header.getString("stTme");
                        // Match start time in GMT
                        headerStTmeGMT = header.getString("stTmeGMT");
                        // Match end date
                        headerEnddt = header.getString("enddt");
                        // Match number
                        headerMnum = header.getString("mnum");
                        // Match type
                        headerMatchType = header.getString("type");
                        // Match description
                        headerDescription = header.getString("mchDesc");
                        // Match state
                        headerState = header.getString("mchState");
                        // Toss winning message
                        headerTW = header.getString("TW");
                        // Toss decision
                        headerDecisn = header.getString("decisn");
                        // Ground Name.
                        headerGrnd = header.getString("grnd");
                        // Ventue City.
                        headerVcity = header.getString("vcity");
                        // Ventue Country.
                        headerVcountry = header.getString("vcountry");
                        // Match status
                        headerStatus = header.getString("status");
                        // Match status, short form
                        headerAddnStatus = header.getString("addnStatus");
                        String mom = header.getString("MOM");
                        String noOfInnings = header.getString("NoOfIngs");
                    }
                    // Innings data
                    if(jsonObject.has("Innings")){
                        JSONObject innings = jsonObject.getJSONObject("Innings");
                          // Only innings key 4 is read; a reply without it leaves all three lists
                          // empty, and the adapters are still notified.
                          if (innings.has("4")){
                              JSONObject innings_4 = innings.getJSONObject("4");
                            // Batting team ID
                            String battingteamid = innings_4.getString("battingteamid");
                            // Batting team name
                            String battingteam = innings_4.getString("battingteam");
                            // Bowling team name
                            String bowlingteam = innings_4.getString("bowlingteam");
                            // Bowling team ID
                            String bowlingteamid = innings_4.getString("bowlingteamid");
                            // Runs
                            String runs = innings_4.getString("runs");
                            // Wickets
                            String wickets = innings_4.getString("wickets");
                            // Overs
                            String overs = innings_4.getString("overs");
                            // Innings description
                            String innDesc = innings_4.getString("innDesc");
                            // Run rate
                            String RR = innings_4.getString("RR");
                            // Name and runs are joined with no separator: battingteam X, runs 250
                            // and overs 60.2 give X250(60.2 /Ovs).
                            bat_description.setText(battingteam + runs + "("+overs+" /Ovs)");

                            // Batting and bowling rows are built only when both batsmen and the
                            // top-level players array exist; bowlers are nested inside, so a reply
                            // without batsmen also shows no bowlers.
                            if (innings_4.has("batsmen")){
                                if (jsonObject.has("players")){
                                    JSONArray players = jsonObject.getJSONArray("players");
                                    JSONArray batsmen_array = innings_4.getJSONArray("batsmen");

                                    // Rows keep the order of the batsmen array.
                                    for (int j = 0;j<batsmen_array.length();j++){
                                        constants = new Constants();
                                        batsmen_object = batsmen_array.getJSONObject(j);

                                        // Scans every player for each batsman: name and id stay at
                                        // their defaults when no id matches, and with duplicate
                                        // ids the last match wins.
                                        for(int k = 0;k<players.length();k++){
                                            JSONObject player = players.getJSONObject(k);
                                            if (player.getString("id").equals(batsmen_object.getString("batsmanId"))){
                                                constants.batsman_fName = player.getString("fName");
                                                constants.batsmanId = player.getString("id");
                                            }
                                        }
                                        // The _ing1 fields are the ones filled here, even for
                                        // these innings 4 rows.
                                        constants.outdescription_ing1 = batsmen_object.getString("outdescription");
                                        constants.run_ing1 = batsmen_object.getString("run");
                                        constants.ball_ing1 = batsmen_object.getString("ball");
                                        constants.four_ing1 = batsmen_object.getString("four");
                                        constants.six_ing1 = batsmen_object.getString("six");
                                        constants.sr_ing1 = batsmen_object.getString("sr");
                                        batsmen_data_list.add(constants);
                                    }
                                    if (innings_4.has("bowlers")){
                                        JSONArray bowlers_array = innings_4.getJSONArray("bowlers");
                                        for (int l = 0;l<bowlers_array.length();l++){
                                            constants = new Constants();
                                            JSONObject bowlers = bowlers_array.getJSONObject(l);

                                            // Same lookup as for batsmen, matched on bowlerId; an
                                            // unmatched bowler keeps a default name and id.
                                            for(int m = 0;m<players.length();m++){
                                                JSONObject player = players.getJSONObject(m);
                                                if (player.getString("id").equals(bowlers.getString("bowlerId"))){
                                                    constants.bowler_fName = player.getString("fName");
                                                    constants.bowlerId = player.getString("id");
                                                }
                                            }
                                            constants.bowler_over = bowlers.getString("over");
                                            constants.maiden = bowlers.getString("maiden");
                                            constants.run = bowlers.getString("run");
                                            constants.bowler_wicket = bowlers.getString("wicket");
                                            constants.noball = bowlers.getString("noball");
                                            constants.wideball = bowlers.getString("wideball");
                                            constants.sr = bowlers.getString("sr");
                                            bowling_data_list.add(constants);
                                        }
                                    }
                                }
                            }
                            // The layout is shown only when nextbatsman exists; otherwise it keeps
                            // the visibility it was inflated with.
                            if (innings_4.has("nextbatsman")){
                                nxt_bat_layout.setVisibility(View.VISIBLE);
                                String nxtbat = innings_4.getString("nextbatsman");
                                nxt_bat.setText("yet to Bat: "+nxtbat);
                            }
                            if (innings_4.has("extras")){
                                extras_layout.setVisibility(View.VISIBLE);
                                JSONObject extras = innings_4.getJSONObject("extras");
                                String total = extras.getString("total");
                                String byes = extras.getString("byes");
                                String legByes = extras.getString("legByes");
                                String wideBalls = extras.getString("wideBalls");
                                String noBalls = extras.getString("noBalls");
                                String penalty = extras.getString("penalty");
                                // Example: total 12, byes 4, legByes 3, wideBalls 2 and noBalls 3
                                // show as Extras(12)b - 4,lb - 3,wb - 2,nb - 3.
                                extras_txt.setText("Extras("+total+")b - "+byes+",lb - "+legByes+",wb - "+wideBalls+",nb - "+noBalls);

                            }
                            // The section is shown as soon as fow exists, even when players is
                            // absent and no rows are added.
                            if (innings_4.has("fow")) {
                                fow_layout.setVisibility(View.VISIBLE);
                                if (jsonObject.has("players")) {
                                    JSONArray players = jsonObject.getJSONArray("players");
                                    JSONArray fow_array = innings_4.getJSONArray("fow");
                                    for (int f = 0; f < fow_array.length(); f++) {
                                        constants = new Constants();
                                        JSONObject fow_object = fow_array.getJSONObject(f);
                                        for (int k = 0; k < players.length(); k++) {
                                            JSONObject player = players.getJSONObject(k);
                                            // Matched on outBatsmanId; only the name is copied
                                            // from the player entry.
                                            if (player.getString("id").equals(fow_object.getString("outBatsmanId"))) {
                                                constants.player_fName = player.getString("fName");
                                            }
                                        }
                                        constants.run = fow_object.getString("run");
                                        constants.wicketnbr = fow_object.getString("wicketnbr");
                                        constants.overnbr = fow_object.getString("overnbr");
                                        fow_data_list.add(constants);
                                    }
                                }
                            }
                        }
                    }
                    // A missing key inside these blocks still throws, which skips the adapter
                    // refresh below even though the innings rows are already in the lists.
                    if (jsonObject.has("official")){
                        JSONObject official = jsonObject.getJSONObject("official");
                        if (official.has("umpire1")){
                            JSONObject umpire = official.getJSONObject("umpire1");
                            String umpirename = umpire.getString("umpirename");
                            String country = umpire.getString("country");
                        }
                        if (official.has("umpire2")){
                            JSONObject umpire = official.getJSONObject("umpire2");
                            String umpirename = umpire.getString("umpirename");
                            String country = umpire.getString("country");
                        }
                        if (official.has("umpire3")){
                            JSONObject umpire = official.getJSONObject("umpire3");
                            String umpirename = umpire.getString("umpirename");
                            String country = umpire.getString("country");
                        }
                        if (official.has("referee")) {
                            JSONObject referee = official.getJSONObject("referee");
                            String refereename = referee.getString("refereename");
                            String country = referee.getString("country");
                        }
                    }
                    if (jsonObject.has("team1")){
                        JSONObject team1_object = jsonObject.getJSONObject("team1");
                        String team1_id = team1_object.getString("id");
                        String team1_name = team1_object.getString("name");
                        String team1_fname = team1_object.getString("fName");
                        String team1_sName = team1_object.getString("sName");
                        String team1_flag = team1_object.getString("flag");
                        JSONArray team1_squads = team1_object.getJSONArray("squad");
                        for (int s=0;s<team1_squads.length();s++){
                            String team1_name_squad = team1_squads.getString(s);
                        }
                    }
                    if (jsonObject.has("team2")){
                        JSONObject team2_object = jsonObject.getJSONObject("team2");
                        String team2_id = team2_object.getString("id");
                        String team2_name = team2_object.getString("name");
                        String team2_fname = team2_object.getString("fName");
                        String team2_sName = team2_object.getString("sName");
                        String team2_flag = team2_object.getString("flag");
                        JSONArray team2_squads = team2_object.getJSONArray("squad");
                        for (int sh=0;sh<team2_squads.length();sh++){
                            String team2_name_squad = team2_squads.getString(sh);
                        }
                    }
                    if (jsonObject.has("valueAdd")){
                        JSONObject valueadd = jsonObject.getJSONObject("valueAdd");
                        // valueAdd must hold both alerts and pointsTable; getJSONObject throws
                        // when either is missing.
                        JSONObject alerts = valueadd.getJSONObject("alerts");
                        String enabled = alerts.getString("enabled");
                        String type = alerts.getString("type");
                        JSONObject pointTable = valueadd.getJSONObject("pointsTable");
                    }

                    // Reached only when every parse step above succeeded; these calls make the
                    // rows added above appear.
                    bat_inig4_adapter.notifyDataSetChanged();
                    bowl_ining4_adapter.notifyDataSetChanged();
                    fow_adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                        e.printStackTrace();
                    // Shows the parser message in a long toast; a reply that comes after the
                    // fragment is detached has returned above.
                    Toast.makeText(getContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                // Runs after a full parse and after a JSONException alike.
                pDialog.hide();

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Every branch is empty, so for any Volley failure the only effect is hiding the
                // dialog; the lists and views stay as they were.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                pDialog.hide();
            }
        }) {

        };
        // Hands the request to the application's queue under the tag string_req; the call returns
        // at once.
        AppController.getInstance().addToRequestQueue(strReq, "string_req");



    }

}
