/*
 * Shows the second-innings scorecard of a match: a batting table, a bowling table, fall of
 * wickets, extras and the next batsmen. When the view is created, the three row lists are emptied
 * and bound to their adapters. score_board then sends one GET request for the scorecard JSON, with
 * the match path taken from the static full_scoreboard.datapath. The response listener parses the
 * JSON, appends one Constants row per batsman, bowler and wicket, and fills the text views. Only
 * at the very end does it tell the three adapters their data changed. A progress dialog covers the
 * time from sending the request until either listener finishes.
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
import com.belnebex.score.adapter.bat_inig2_Adapter;
import com.belnebex.score.adapter.bowl_ining2_Adapter;
import com.belnebex.score.adapter.fow2_Adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references, the three adapters and the row lists together. Each adapter is built
 * with this same fragment instance, and the row lists are public fields of that instance.
 */
public class bat_bowl_ining_2  extends Fragment {

    private LinearLayout nxt_bat_layout;
    private LinearLayout fow_layout;
    private NonScrollableList listView;
    private NonScrollableList list_bowlings,list_fow;
    TextView bat_description,extras_txt;
    LinearLayout tablayout_bating,tablayout_bowling;
    TextView  nxt_bat;
    full_scoreboard full_scoreboard_2;
    /**
     * Scratch reference to the row being built. Each loop iteration points it at a new Constants
     * before filling it, so rows already added to a list are never overwritten. After a parse it
     * refers to the last row built.
     */
    Constants constants;
    public bowl_ining2_Adapter bowl_ining2_adapter;
    public bat_inig2_Adapter  bat_inig2_adapter;
    public fow2_Adapter  fow_adapter;
    /**
     * Set to each batsman's JSON object in turn during parsing. Afterwards it holds the last
     * batsman of the innings, or stays null if no batsman was read.
     */
    public JSONObject batsmen_object;
    private LinearLayout extras_layout;
    /**
     * One Constants per table row, in the order the JSON arrays list them. Rows are appended only
     * in onResponse and removed only in onCreateView.
     */
    public ArrayList<Constants> batsmen_data_list = new ArrayList<>();
    public ArrayList<Constants> bowling_data_list = new ArrayList<>();
    public ArrayList<Constants> fow_data_list = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.bat_bowl_ining_1, container, false);
        // A recreated view downloads the scorecard again, so the rows start empty.
        batsmen_data_list.clear();
        bowling_data_list.clear();
        fow_data_list.clear();
        listView = (NonScrollableList) view.findViewById(R.id.list);
        list_bowlings = (NonScrollableList) view.findViewById(R.id.list_bowlings);
        bat_description = (TextView) view.findViewById(R.id.Batteam_description);
        tablayout_bating = (LinearLayout)view.findViewById(R.id.tabllayout);
        tablayout_bowling  = (LinearLayout)view.findViewById(R.id.tabllayout_bowl);
        nxt_bat_layout =(LinearLayout)view.findViewById(R.id.nxt_bat_layout);
        extras_layout =(LinearLayout)view.findViewById(R.id.extras_layout);
        extras_txt =(TextView) view.findViewById(R.id.extras);
        nxt_bat = (TextView)view.findViewById(R.id.nxt_bat);
        // The adapters get the fragment, not a list. Since the lists were just emptied, each table
        // starts with zero rows until a response is parsed.
        bat_inig2_adapter = new bat_inig2_Adapter(this);
        bowl_ining2_adapter = new bowl_ining2_Adapter(this);
        listView.setAdapter(bat_inig2_adapter);
        list_bowlings.setAdapter(bowl_ining2_adapter);


        fow_layout = (LinearLayout)view.findViewById(R.id.fow_layout);
        list_fow = (NonScrollableList)view.findViewById(R.id.list_fow);
        fow_adapter = new fow2_Adapter(this);
        list_fow.setAdapter(fow_adapter);

        // The request is sent from onCreateView, so every time the view is recreated a new
        // download starts, into the lists emptied above.
        score_board();

        return view;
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
     * Queues one asynchronous request and returns at once. Volley runs both listeners later on the
     * main thread, after onCreateView has returned, which is why they can touch the views found
     * there.
     */
    public void score_board(){
        // The same literal tag is given to the queue on every call, so all requests from this
        // method share it.
        String tag_json_obj = "string_req";
        // full_scoreboard.datapath is read at call time and inserted as-is between the base and
        // the file name. Any separator must therefore already be part of it, and it must be set
        // before this view is created.
        String url = "https://mapps.cricbuzz.com/cbzandroid/3.0/match/"+full_scoreboard.datapath+"scorecard.json";
        // The dialog needs the fragment's context, so score_board has to run while the fragment is
        // attached.
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Loading...");
        pDialog.show();
        // StringRequest hands the raw body to onResponse as a single String. The JSON is parsed
        // there, not by Volley.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The fragment has left its activity: no context for the toast below.
                if (getContext() == null) {
                    return;
                }

                try {
                    // Both tables become visible before any parsing, so they stay shown even when
                    // a JSONException cuts the rest short.
                    tablayout_bating.setVisibility(View.VISIBLE);
                    tablayout_bowling.setVisibility(View.VISIBLE);
                    // Malformed text makes this constructor throw and jumps straight to the catch.
                    // No rows are added and the adapters are not notified.
                    JSONObject object = new JSONObject(response);
                    if(object.has("matchId")){
                        String matchId = object.getString("matchId");
                        String srsid = object.getString("srsid");
                        String srs = object.getString("srs");
                        String datapath = object.getString("datapath");
                    }
                    // getString throws JSONException for any key missing from header. That ends
                    // the whole parse here, before the innings are read.
                    if(object.has("header")){
                        JSONObject header = object.getJSONObject("header");
                        String startdt = header.getString("startdt");
                        String stTme = header.getString("stTme");
                        String stTmeGMT = header.getString("stTmeGMT");
                        String enddt = header.getString("enddt");
                        String mnum = header.getString("mnum");
                        String type = header.getString("type");
                        String mchDesc = header.getString("mchDesc");
                        String mchState = header.getString("mchState");
                        String TW = header.getString("TW");
                        String decisn = header.getString("decisn");
                        String grnd = header.getString("grnd");
                        String vcity = header.getString("vcity");
                        String vcountry = header.getString("vcountry");
                        String status = header.getString("status");
                        String addnStatus = header.getString("addnStatus");
                        String MOM = header.getString("MOM");
                        String NoOfIngs = header.getString("NoOfIngs");
                    }
                    if(object.has("Innings"))
                    {
                        JSONObject Innings = object.getJSONObject("Innings");
                        // The key "2" selects the second innings. If it is absent, the lists stay
                        // empty and only the later blocks are read.
                        if(Innings.has("2"))
                        {
                            JSONObject innings_2 = Innings.getJSONObject("2");
                            String battingteamid = innings_2.getString("battingteamid");
                            String battingteam = innings_2.getString("battingteam");
                            String bowlingTeam = innings_2.getString("bowlingteam");
                            String bowlingTeamid = innings_2.getString("bowlingteamid");
                            String runs = innings_2.getString("runs");
                            String wickets = innings_2.getString("wickets");
                            String overs = innings_2.getString("overs");
                            String innDesc = innings_2.getString("innDesc");
                            String RR = innings_2.getString("RR");
                            // The team name and runs are joined with no separator: battingteam
                            // "IND", runs "245", overs "48.3" gives "IND245(48.3 /Ovs)".
                            bat_description.setText(battingteam+runs + "("+overs+" /Ovs)");

                            // Both arrays are required because names come from the match-wide
                            // players array. Without players, neither batsmen nor bowlers are
                            // read, even if present.
                            if (innings_2.has("batsmen")&&object.has("players")) {
                                JSONArray player_list = object.getJSONArray("players");
                                JSONArray batsmen = innings_2.getJSONArray("batsmen");
                                for (int i = 0; i < batsmen.length(); i++) {
                                    constants = new Constants();
                                     batsmen_object = batsmen.getJSONObject(i);
                                    // Linear search through all players for each batsman. A
                                    // batsman with no matching id keeps the default batsman_fName.
                                    // If two players share an id, the later one wins, since the
                                    // loop never stops early. getString turns numeric ids into
                                    // text, so 123 and "123" compare equal.
                                    for (int k = 0; k < player_list.length(); k++) {
                                        JSONObject players_object = player_list.getJSONObject(k);

                                        if (players_object.getString("id").equals(batsmen_object.getString("batsmanId"))) {
                                                constants.batsman_fName = players_object.getString("fName");
                                                constants.batsmanId = players_object.getString("id");
                                        }
                                    }
                                    // Stats are copied as JSON strings with no numeric conversion,
                                    // so an sr of "87.50" reaches the adapter unchanged. A missing
                                    // key here throws and leaves earlier batsmen already appended.
                                    constants.outdescription_ing1 = batsmen_object.getString("outdescription");
                                    constants.run_ing1 = batsmen_object.getString("run");
                                    constants.ball_ing1 = batsmen_object.getString("ball");
                                    constants.four_ing1 = batsmen_object.getString("four");
                                    constants.six_ing1 = batsmen_object.getString("six");
                                    constants.sr_ing1 = batsmen_object.getString("sr");
                                    batsmen_data_list.add(constants);
                                }

                                //////BOwler list///////
                                if(innings_2.has("bowlers")) {
                                    JSONArray bowlers = innings_2.getJSONArray("bowlers");
                                    for (int l = 0; l < bowlers.length(); l++) {
                                        constants = new Constants();
                                        JSONObject bowlers_object = bowlers.getJSONObject(l);
                                        // Same lookup as for batsmen, keyed on bowlerId, with the
                                        // same outcomes for unmatched or duplicate ids.
                                        for (int m = 0; m < player_list.length(); m++) {
                                            JSONObject players_object_bowling = player_list.getJSONObject(m);
                                            if (players_object_bowling.getString("id").equals(bowlers_object.getString("bowlerId"))) {
                                                constants.bowler_fName = players_object_bowling.getString("fName");
                                                constants.bowlerId = players_object_bowling.getString("id");
                                            }
                                        }
                                        constants.bowler_over = bowlers_object.getString("over");
                                        constants.maiden = bowlers_object.getString("maiden");
                                        constants.run = bowlers_object.getString("run");
                                        constants.bowler_wicket = bowlers_object.getString("wicket");
                                        constants.noball = bowlers_object.getString("noball");
                                        constants.wideball = bowlers_object.getString("wideball");
                                        constants.sr = bowlers_object.getString("sr");
                                        bowling_data_list.add(constants);
                                    }
                                }
                            }



                            // These layouts are only ever set visible in this fragment. Once a
                            // response contains the key, nothing here hides the section again.
                            if(innings_2.has("nextbatsman")) {
                                nxt_bat_layout.setVisibility(View.VISIBLE);
                                String nextbatsman = innings_2.getString("nextbatsman");
                                nxt_bat.setText("yet to Bat: " + nextbatsman);
                            }
                            // For total "12", byes "1", legByes "4", wideBalls "5", noBalls "2",
                            // the text reads "Extras(12)b - 1,lb - 4,wb - 5,nb - 2". Every key
                            // read here, penalty included, must exist, or the parse stops before
                            // the fall of wickets.
                            if(innings_2.has("extras")) {
                                extras_layout.setVisibility(View.VISIBLE);
                                JSONObject extraobj = innings_2.getJSONObject("extras");
                                String total = extraobj.getString("total");
                                String byes = extraobj.getString("byes");
                                String legByes = extraobj.getString("legByes");
                                String wideBalls = extraobj.getString("wideBalls");
                                String noBalls = extraobj.getString("noBalls");
                                String penalty = extraobj.getString("penalty");

                                extras_txt.setText("Extras(" + total + ")" + "b - "+byes+",lb - "+legByes+",wb - "+wideBalls+",nb - "+noBalls);
                            }
                            // The section is shown as soon as the fow key exists, even when
                            // players is missing and no rows are added.
                            if(innings_2.has("fow")) {
                                fow_layout.setVisibility(View.VISIBLE);
                                if (object.has("players")) {
                                    JSONArray players_fow = object.getJSONArray("players");
                                    JSONArray fow_array = innings_2.getJSONArray("fow");
                                    for (int i = 0; i < fow_array.length(); i++) {
                                        constants = new Constants();
                                        JSONObject fow_object = fow_array.getJSONObject(i);
                                        for (int j = 0; j < players_fow.length(); j++) {
                                            JSONObject players_object = players_fow.getJSONObject(j);
                                            // The dismissed batsman is matched by outBatsmanId,
                                            // and only the name is copied into the row. With no
                                            // match, player_fName keeps its default.
                                            if (players_object.getString("id").equals(fow_object.getString("outBatsmanId"))) {
                                                constants.player_fName = players_object.getString("fName");
                                            }
                                        }
                                        // Copied as strings and appended in the order of the fow
                                        // array.
                                        constants.run = fow_object.getString("run");
                                        constants.wicketnbr = fow_object.getString("wicketnbr");
                                        constants.overnbr = fow_object.getString("overnbr");
                                        fow_data_list.add(constants);
                                    }
                                }
                            }
                        }
                    }
                    // These blocks still run after the innings. A missing key inside any of them,
                    // such as country, throws and skips the adapter notifications below. Rows
                    // already appended stay in the lists.
                    if (object.has("official")) {
                        JSONObject official = object.getJSONObject("official");
                        if(official.has("umpire1")) {
                            JSONObject umpire1 = official.getJSONObject("umpire1");
                            String umpirename = umpire1.getString("umpirename");
                            String country = umpire1.getString("country");
                        }
                        if(official.has("umpire2")) {
                            JSONObject umpire2 = official.getJSONObject("umpire2");
                            String umpirename = umpire2.getString("umpirename");
                            String country = umpire2.getString("country");
                        }
                        if(official.has("umpire3")) {
                            JSONObject umpire3 = official.getJSONObject("umpire3");
                            String umpirename = umpire3.getString("umpirename");
                            String country = umpire3.getString("country");
                        }
                        if(official.has("referee")) {
                            JSONObject referee = official.getJSONObject("referee");
                            String refereename = referee.getString("refereename");
                            String country = referee.getString("country");
                        }
                    }
                    if(object.has("team1"))
                    {
                        JSONObject team1 = object.getJSONObject("team1");
                        String teamId= team1.getString("id");
                        String name = team1.getString("name");
                        String fName = team1.getString("fName");
                        String sName = team1.getString("sName");
                        String flag = team1.getString("flag");
                        JSONArray squad = team1.getJSONArray("squad");
                        for(int p=0;p<squad.length();p++){
                            String squadplayer = squad.getString(p);
                        }
                    }
                    if(object.has("team2"))
                    {
                        JSONObject team2 = object.getJSONObject("team2");
                        String teamId= team2.getString("id");
                        String name = team2.getString("name");
                        String fName = team2.getString("fName");
                        String sName = team2.getString("sName");
                        String flag = team2.getString("flag");
                        JSONArray squad = team2.getJSONArray("squad");
                        for(int p=0;p<squad.length();p++){
                            String squadplayer = squad.getString(p);
                        }
                    }
                    // alerts and pointsTable are read with getJSONObject, which throws if either
                    // is absent under valueAdd.
                    if(object.has("valueAdd")){
                        JSONObject valueAdd = object.getJSONObject("valueAdd");
                        JSONObject alerts = valueAdd.getJSONObject("alerts");
                        String enabled = alerts.getString("enabled");
                        String type = alerts.getString("type");
                        JSONObject pointsTable = valueAdd.getJSONObject("pointsTable");
                    }

                    // The lists were filled without notifying the adapters, so these calls are
                    // what make the new rows appear. They are reached only if nothing above threw.
                    bat_inig2_adapter.notifyDataSetChanged();
                    bowl_ining2_adapter.notifyDataSetChanged();
                    fow_adapter.notifyDataSetChanged();
                }catch (JSONException e) {
                    e.printStackTrace();
                    // The toast shows the parser's message. With Android's org.json, a missing key
                    // produces a message that names it.
                    Toast.makeText(getContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                // hiding the progress dialog
                pDialog.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each error type is recognized, but no branch takes any action beyond hiding the
                // dialog.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // The dialog is hidden for every failure type, which leaves the tables with
                // whatever rows they already had, normally none.
                pDialog.hide();
            }
        }) {
        };
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, tag_json_obj);
    }

}
