/*
 * Shows the third innings of a match scorecard. When the view is created, the fragment clears its
 * three row lists and binds them to new batting, bowling and fall-of-wicket adapters, each built
 * with this fragment. It then calls score_board, which downloads the scorecard JSON with Volley.
 * The response listener fills the lists with Constants rows, taking player names from the
 * top-level players array by id, sets the summary, extras and next-batsman text, and then notifies
 * the adapters. A progress dialog is shown before the request and hidden by both the success and
 * the error listener.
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
import com.belnebex.score.adapter.bat_inig3_Adapter;
import com.belnebex.score.adapter.bowl_ining3_Adapter;
import com.belnebex.score.adapter.fow3_Adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must have set the static full_scoreboard.datapath before this view is created, because
 * score_board builds its URL from that field at that moment.
 */
public class bat_bowl_ining_3 extends Fragment {

    /**
     * The adapters are built with this fragment; the lists are emptied on every view creation,
     * before score_board adds the rows of its response.
     */
    public ArrayList<Constants> batsmen_data_list = new ArrayList<Constants>();
    public ArrayList<Constants> bowling_data_list = new ArrayList<Constants>();

    public ArrayList<Constants> fow_data_list = new ArrayList<Constants>();
    private NonScrollableList listView;


    private NonScrollableList list_fow;
    public fow3_Adapter fow_adapter;
    private LinearLayout fow_layout;


    private NonScrollableList list_bowlings;
    public bat_inig3_Adapter bat_inig3_adapter;
    public bowl_ining3_Adapter bowl_ining3_adapter;
    full_scoreboard full_scoreboard_2;
    /**
     * The row being filled while parsing. Each loop assigns a fresh Constants before setting
     * fields, so rows already added to a list are never changed by later iterations.
     */
    Constants constants;
    /**
     * Holds the batsman entry being parsed and is left pointing at the last batsman of the array
     * after parsing ends.
     */
    public JSONObject batsmen_object;

    TextView bat_description, extras_txt, nxt_bat;

    LinearLayout tablayout_bating, tablayout_bowling;

    private LinearLayout nxt_bat_layout, extras_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Every id looked up below must exist in this layout, since findViewById returns null for
        // a missing id and the later setAdapter and setText calls would then have nothing to act
        // on.
        View v = inflater.inflate(R.layout.bat_bowl_ining_1, container, false);
        // A recreated view downloads the scorecard again, so the rows start empty.
        batsmen_data_list.clear();
        bowling_data_list.clear();
        fow_data_list.clear();

        listView = (NonScrollableList) v.findViewById(R.id.list);
        list_bowlings = (NonScrollableList) v.findViewById(R.id.list_bowlings);


        bat_description = (TextView) v.findViewById(R.id.Batteam_description);

        tablayout_bating = (LinearLayout) v.findViewById(R.id.tabllayout);
        tablayout_bowling = (LinearLayout) v.findViewById(R.id.tabllayout_bowl);
        nxt_bat_layout = (LinearLayout) v.findViewById(R.id.nxt_bat_layout);
        extras_layout = (LinearLayout) v.findViewById(R.id.extras_layout);
        extras_txt = (TextView) v.findViewById(R.id.extras);
        nxt_bat = (TextView) v.findViewById(R.id.nxt_bat);

        // Fresh adapters are made on each view creation and bound before score_board runs, so the
        // refresh at the end of parsing reaches the lists now on screen.
        bat_inig3_adapter = new bat_inig3_Adapter(this);
        bowl_ining3_adapter = new bowl_ining3_Adapter(this);
        listView.setAdapter(bat_inig3_adapter);
        list_bowlings.setAdapter(bowl_ining3_adapter);


        fow_layout = (LinearLayout) v.findViewById(R.id.fow_layout);
        list_fow = (NonScrollableList) v.findViewById(R.id.list_fow);

        fow_adapter = new fow3_Adapter(this);
        list_fow.setAdapter(fow_adapter);


        // Runs last because the response listener writes to every view field assigned above. The
        // request is asynchronous, so onCreateView returns before any rows arrive.
        score_board();
        return v;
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
     * Starts one GET per call and only appends to the lists. A second call without clearing them
     * first adds a second copy of every row.
     */
    public void score_board() {
        // datapath is joined directly to "scorecard.json", so it must end with its own separator.
        // For example, a datapath of "x/" gives ".../match/x/scorecard.json".
        String url = "https://mapps.cricbuzz.com/cbzandroid/3.0/match/"+full_scoreboard.datapath +"scorecard.json";
        // Made with the fragment context, which is non-null while onCreateView runs. It is final
        // so both anonymous listeners can hide the same dialog.
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();


        // Both listeners are anonymous inner classes holding this fragment, which is why the
        // response can ask getContext whether the fragment is still attached.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The fragment has left its activity: no context for the toast below.
                if (getContext() == null) {
                    return;
                }

                // Parsing json
                try {

                    // The tab layouts become visible before the reply is parsed, so they show even
                    // when parsing throws a moment later.
                    tablayout_bating.setVisibility(View.VISIBLE);
                    tablayout_bowling.setVisibility(View.VISIBLE);


                    // Throws JSONException when the reply is not a JSON object, which sends
                    // control straight to the catch with all three lists still empty.
                    JSONObject obj = new JSONObject(response);
                    // has() guards only the outer key. Each getString inside throws JSONException
                    // when its key is missing, which jumps to the catch and skips every later
                    // block, including the adapter refresh.
                    if (obj.has("matchId")) {
                        String matchId = obj.getString("matchId");
                        String srsid = obj.getString("srsid");
                        String srs = obj.getString("srs");
                        String datapath = obj.getString("datapath");

                    }


                    if (obj.has("header")) {
                        JSONObject obj_header = obj.getJSONObject("header");

                        String startdt = obj_header.getString("startdt");
                        String stTme = obj_header.getString("stTme");
                        String stTmeGMT = obj_header.getString("stTmeGMT");
                        String enddt = obj_header.getString("enddt");
                        String mnum = obj_header.getString("mnum");
                        String type = obj_header.getString("type");
                        String mchDesc = obj_header.getString("mchDesc");
                        String mchState = obj_header.getString("mchState");
                        String TW = obj_header.getString("TW");
                        String decisn = obj_header.getString("decisn");
                        String grnd = obj_header.getString("grnd");
                        String vcity = obj_header.getString("vcity");
                        String vcountry = obj_header.getString("vcountry");
                        String status = obj_header.getString("status");
                        String addnStatus = obj_header.getString("addnStatus");
                        String MOM = obj_header.getString("MOM");
                        String NoOfIngs = obj_header.getString("NoOfIngs");

                    }


                    // Only the innings keyed "3" is read. If Innings or that key is absent, the
                    // lists stay empty and the description is left as inflated, yet the adapters
                    // are still notified at the end.
                    if (obj.has("Innings")) {
                        JSONObject obj_Innings = obj.getJSONObject("Innings");

                        if (obj_Innings.has("3")) {
                            JSONObject innings_3 = obj_Innings.getJSONObject("3");

                            String battingteamid = innings_3.getString("battingteamid");
                            String battingteam = innings_3.getString("battingteam");
                            String bowlingteam = innings_3.getString("bowlingteam");
                            String bowlingteamid = innings_3.getString("bowlingteamid");
                            String runs = innings_3.getString("runs");
                            String wickets = innings_3.getString("wickets");
                            String overs = innings_3.getString("overs");
                            String innDesc = innings_3.getString("innDesc");
                            String RR = innings_3.getString("RR");

                            // Parts are joined with no separator. For example, battingteam "AB",
                            // runs "120" and overs "35.2" give "AB120(35.2 /Ovs)"; wickets is read
                            // but not shown.
                            bat_description.setText(battingteam + runs + "(" + overs + " /Ovs)");

                            JSONArray object_array = null;
                            JSONArray bat_object_array = null;

                            // Batsman rows need both the batsmen array and the players array. The
                            // bowler block is nested here because it reuses object_array, so
                            // bowlers are parsed only when batsmen and players are both present.
                            if (innings_3.has("batsmen") && obj.has("players")) {
                                object_array = obj.getJSONArray("players");
                                bat_object_array = innings_3.getJSONArray("batsmen");

                                // For each batsman, the whole players array is scanned, so the
                                // work grows as batsmen times players.
                                for (int j = 0; j < bat_object_array.length(); j++) {
                                    constants = new Constants();
                                    batsmen_object = bat_object_array.getJSONObject(j);

                                    for (int i = 0; i < object_array.length(); i++) {

                                        JSONObject obj1 = object_array.getJSONObject(i);

                                        // Ids are compared as strings, so "7" and "07" do not
                                        // match. If several players share an id, the last match
                                        // wins. With no match, the name and id fields stay unset
                                        // by this loop, but the row is still added below.
                                        if (obj1.getString("id").equals(batsmen_object.getString("batsmanId"))) {
                                            constants.batsman_fName = obj1.getString("fName");
                                            constants.batsmanId = obj1.getString("id");
                                        }


                                    }
                                    constants.outdescription_ing1 = batsmen_object.getString("outdescription");
                                    constants.run_ing1 = batsmen_object.getString("run");
                                    constants.ball_ing1 = batsmen_object.getString("ball");
                                    constants.four_ing1 = batsmen_object.getString("four");
                                    constants.six_ing1 = batsmen_object.getString("six");
                                    constants.sr_ing1 = batsmen_object.getString("sr");

                                    batsmen_data_list.add(constants);

                                }

                                if (innings_3.has("bowlers")) {
                                    JSONArray bowling_1_objects_array = null;

                                    JSONObject bowling_object;

                                    bowling_1_objects_array = innings_3.getJSONArray("bowlers");

                                    // Bowlers are matched against the same players array through
                                    // bowlerId, following the same rules as batsmen: string
                                    // equality, last match wins, and a row is added even with no
                                    // match.
                                    for (int c = 0; c < bowling_1_objects_array.length(); c++) {
                                        constants = new Constants();


                                        bowling_object = bowling_1_objects_array.getJSONObject(c);

                                        for (int k = 0; k < object_array.length(); k++) {

                                            JSONObject obj1 = object_array.getJSONObject(k);


                                            if (obj1.getString("id").equals(bowling_object.getString("bowlerId"))) {


                                                constants.bowler_fName = obj1.getString("fName");
                                                constants.bowlerId = obj1.getString("id");


                                            }


                                        }
                                        // The same run field also holds the score in
                                        // fall-of-wicket rows. Each kind of row lives in its own
                                        // list, so the two meanings never meet in one adapter.
                                        constants.bowler_over = bowling_object.getString("over");
                                        constants.maiden = bowling_object.getString("maiden");
                                        constants.run = bowling_object.getString("run");
                                        constants.bowler_wicket = bowling_object.getString("wicket");
                                        constants.noball = bowling_object.getString("noball");
                                        constants.wideball = bowling_object.getString("wideball");
                                        constants.sr = bowling_object.getString("sr");

                                        bowling_data_list.add(constants);
                                    }
                                }

                            }

                            // The layout stays in its inflated state when the key is absent. Since
                            // this fragment is inflated fresh each time, an earlier reply's text
                            // does not carry over.
                            if (innings_3.has("nextbatsman")) {

                                nxt_bat_layout.setVisibility(View.VISIBLE);


                                String nextbatsman = innings_3.getString("nextbatsman");
                                nxt_bat.setText("yet to Bat: " + nextbatsman);


                            }


                            // Once extras is present, all six keys must exist, or getString
                            // throws. This includes penalty, even though penalty is not part of
                            // the text.
                            if (innings_3.has("extras")) {

                                extras_layout.setVisibility(View.VISIBLE);


                                JSONObject extras_object = innings_3.getJSONObject("extras");


                                String total = extras_object.getString("total");
                                String byes = extras_object.getString("byes");
                                String legByes = extras_object.getString("legByes");
                                String wideBalls = extras_object.getString("wideBalls");
                                String noBalls = extras_object.getString("noBalls");
                                String penalty = extras_object.getString("penalty");


                                // For example, total 12, byes 1, legByes 2, wideBalls 6 and
                                // noBalls 3 give "Extras(12)b - 1,lb - 2,wb - 6,nb - 3".
                                extras_txt.setText("Extras(" + total + ")b - " + byes + ",lb - " + legByes + ",wb - " + wideBalls + ",nb - " + noBalls);


                            }

                            // The fall-of-wicket section is made visible as soon as the key
                            // exists, even if the players array is missing and no rows are then
                            // added.
                            if (innings_3.has("fow")) {

                                fow_layout.setVisibility(View.VISIBLE);


                                JSONArray fow_array = null;
                                JSONObject fow_object_array;
                                JSONArray player_array = null;


                                // Unlike the bowler block, this does not depend on the batsmen
                                // branch. It fetches the players array again on its own.
                                if (obj.has("players")) {
                                    player_array = obj.getJSONArray("players");


                                    fow_array = innings_3.getJSONArray("fow");

                                    for (int j = 0; j < fow_array.length(); j++) {

                                        constants = new Constants();

                                        fow_object_array = fow_array.getJSONObject(j);


                                        for (int f = 0; f < player_array.length(); f++) {
                                            JSONObject obj_play = player_array.getJSONObject(f);

                                            // The dismissed batsman is found by outBatsmanId with
                                            // string equality. If no player matches, player_fName
                                            // is left unset, and the row still carries run,
                                            // wicketnbr and overnbr.
                                            if (obj_play.getString("id").equals(fow_object_array.getString("outBatsmanId"))) {
                                                constants.player_fName = obj_play.getString("fName");


                                            }


                                        }


                                        constants.run = fow_object_array.getString("run");
                                        constants.wicketnbr = fow_object_array.getString("wicketnbr");
                                        constants.overnbr = fow_object_array.getString("overnbr");

                                        // Rows keep the order of the fow array in the reply.
                                        fow_data_list.add(constants);

                                    }
                                }


                            }


                        }


                    }


                    // Each umpire and referee entry is optional. Once present, it must carry both
                    // its name key and country, or the JSONException ends parsing before the
                    // adapters are notified.
                    if (obj.has("official")) {

                        JSONObject official_object = obj.getJSONObject("official");

                        if (official_object.has("umpire1")) {


                            JSONObject obj_umpire1 = official_object.getJSONObject("umpire1");


                            String umpirename = obj_umpire1.getString("umpirename");
                            String country = obj_umpire1.getString("country");


                        }

                        if (official_object.has("umpire2")) {


                            JSONObject obj_umpire2 = official_object.getJSONObject("umpire2");


                            String umpirename = obj_umpire2.getString("umpirename");
                            String country = obj_umpire2.getString("country");


                        }


                        if (official_object.has("umpire3")) {


                            JSONObject obj_umpire3 = official_object.getJSONObject("umpire3");


                            String umpirename = obj_umpire3.getString("umpirename");
                            String country = obj_umpire3.getString("country");


                        }


                        if (official_object.has("referee")) {


                            JSONObject obj_refree = official_object.getJSONObject("referee");


                            String refereename = obj_refree.getString("refereename");
                            String country = obj_refree.getString("country");


                        }


                    }


                    // When team1 exists, id, name, fName, sName, flag and a squad array are all
                    // required. getJSONArray throws if squad is missing or is not an array.
                    if (obj.has("team1")) {

                        JSONObject team1_object = obj.getJSONObject("team1");

                        String id = team1_object.getString("id");
                        String name = team1_object.getString("name");
                        String fName = team1_object.getString("fName");
                        String sName = team1_object.getString("sName");
                        String flag = team1_object.getString("flag");

                        JSONArray team1_object_array = null;

                        team1_object_array = team1_object.getJSONArray("squad");

                        for (int i = 0; i < team1_object_array.length(); i++) {

                            String squad_object = team1_object_array.getString(i);
                        }

                    }


                    // Follows the same rules as team1: every listed key and the squad array must
                    // be present once team2 exists.
                    if (obj.has("team2")) {

                        JSONObject team2_object = obj.getJSONObject("team2");

                        String id = team2_object.getString("id");
                        String name = team2_object.getString("name");
                        String fName = team2_object.getString("fName");
                        String sName = team2_object.getString("sName");
                        String flag = team2_object.getString("flag");

                        JSONArray team2_object_array = null;

                        team2_object_array = team2_object.getJSONArray("squad");

                        for (int i = 0; i < team2_object_array.length(); i++) {

                            String squad_object = team2_object_array.getString(i);
                        }

                    }


                    // When valueAdd exists, both the alerts object, with enabled and type, and the
                    // pointsTable object are required. Without them, getJSONObject or getString
                    // throws.
                    if (obj.has("valueAdd")) {

                        JSONObject valueAdd_object = obj.getJSONObject("valueAdd");


                        JSONObject alerts_object = valueAdd_object.getJSONObject("alerts");

                        String enabled = alerts_object.getString("enabled");
                        String type = alerts_object.getString("type");

                        JSONObject pointsTable_object = valueAdd_object.getJSONObject("pointsTable");

                    }


                    // Reached only when every block above parsed without error. The lists were
                    // filled in place, so one refresh per adapter shows all the new rows.
                    bat_inig3_adapter.notifyDataSetChanged();
                    bowl_ining3_adapter.notifyDataSetChanged();
                    fow_adapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    // Parse failures are reported by toast; rows added before the failure remain
                    // in the lists. A reply after the fragment is detached has returned above.
                    e.printStackTrace();
                    Toast.makeText(getContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }

                // Reached after both the success path and the catch, so the dialog closes whether
                // or not parsing failed.
                pDialog.hide();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // None of these branches acts. On any request failure, the user sees only the
                // dialog close, and the lists stay as onCreateView cleared them.
                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // hide the progress dialog
                pDialog.hide();

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "string_req");
    }
}
