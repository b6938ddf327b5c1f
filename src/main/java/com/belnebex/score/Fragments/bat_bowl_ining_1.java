/*
 * Downloads the scorecard of the match named by full_scoreboard.datapath and fills the
 * first-innings screen. onCreateView clears the three row lists, binds an adapter to each
 * NonScrollableList and then calls score_board. Its response callback parses innings "1": a header
 * line, then batsmen and bowlers matched to names through the top-level "players" array, then
 * optional next-batsmen and extras lines, then fall-of-wicket rows. Sections missing from the JSON
 * leave their layout's visibility untouched. The adapters are notified only after the whole parse
 * succeeds.
 */
package com.belnebex.score.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belnebex.score.App.AppController;
import com.belnebex.score.App.Constants;
import com.belnebex.score.R;
import com.belnebex.score.activity.NonScrollableList;
import com.belnebex.score.activity.full_scoreboard;
import com.belnebex.score.adapter.bat_inig1_Adapter;
import com.belnebex.score.adapter.bowl_ining1_Adapter;
import com.belnebex.score.adapter.fow1_Adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the first innings of the scorecard. It reads the "1" entry under "Innings" and fills the
 * batting, bowling and fall-of-wicket lists.
 */
public class bat_bowl_ining_1 extends Fragment {

    private LinearLayout nxt_bat_layout;
    private LinearLayout fow_layout;
    private NonScrollableList listView;
    private NonScrollableList list_bowlings,list_fow;
    TextView bat_description,extras_txt;
    LinearLayout tablayout_bating,tablayout_bowling;
    TextView  nxt_bat;
    /**
     * Scratch row: each loop below assigns a new Constants before filling it, so rows already
     * added are not changed afterwards.
     */
    Constants constants;
    public bowl_ining1_Adapter bowl_ining1_adapter;
    public bat_inig1_Adapter  bat_inig1_adapter;
    public fow1_Adapter  fow_adapter;
    /**
     * Set on each pass of the batting loop to the current batsman entry; after a response it holds
     * the last one read.
     */
    public JSONObject batsmen_object;
    private LinearLayout extras_layout;
    public ArrayList<Constants> batsmen_data_list = new ArrayList<>();
    public ArrayList<Constants> bowling_data_list = new ArrayList<>();
    public ArrayList<Constants> fow_data_list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bat_bowl_ining_1, container, false);
        // Clearing happens here and not in score_board, which only appends, so each extra
        // score_board call adds another copy of the rows.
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
        bat_inig1_adapter = new bat_inig1_Adapter(this);
        bowl_ining1_adapter = new bowl_ining1_Adapter(this);
        listView.setAdapter(bat_inig1_adapter);
        list_bowlings.setAdapter(bowl_ining1_adapter);

        fow_layout = (LinearLayout)view.findViewById(R.id.fow_layout);
        list_fow = (NonScrollableList)view.findViewById(R.id.list_fow);
        fow_adapter = new fow1_Adapter(this);
        list_fow.setAdapter(fow_adapter);

        // Runs after all three adapters are attached, because the callback notifies each of them.
        score_board();

        return view;
    }

    /**
     * Downloads the scorecard and fills the three lists from innings "1".
     */
    public void score_board(){
        // The static full_scoreboard.datapath must already hold the selected match's value when
        // this runs; it is joined as is, and "scorecard.json" follows it directly.
        String url = "https://mapps.cricbuzz.com/cbzandroid/3.0/match/"+full_scoreboard.datapath+"scorecard.json";
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The fragment has left its activity: no context for the toast below.
                if (getContext() == null) {
                    return;
                }

                try {
                    // The two table headers are shown before parsing starts, so they appear even
                    // when "Innings" or innings "1" is missing and the lists stay empty.
                    tablayout_bating.setVisibility(View.VISIBLE);
                    tablayout_bowling.setVisibility(View.VISIBLE);
                    JSONObject object = new JSONObject(response);
                    // Each optional section is guarded by has(); keys inside a present section are
                    // read with getString, which throws JSONException if a key is absent and jumps
                    // to the catch.
                    if(object.has("Innings"))
                    {
                        JSONObject Innings = object.getJSONObject("Innings");
                        if(Innings.has("1"))
                        {
                            JSONObject innings_1 = Innings.getJSONObject("1");
                            String battingteam = innings_1.getString("battingteam");
                            String runs = innings_1.getString("runs");
                            String overs = innings_1.getString("overs");
                            // The header joins the batting team, runs and overs exactly as the
                            // feed sends them as strings; no arithmetic is done on them.
                            bat_description.setText(battingteam+runs + "("+overs+" /Ovs)");

                            // Batting and bowling names both come from the top-level "players"
                            // array, and the bowler block sits inside this check, so bowlers are
                            // skipped when "batsmen" is absent even if "bowlers" is present.
                            if (innings_1.has("batsmen")&&object.has("players")) {
                                JSONArray player_list = object.getJSONArray("players");
                                JSONArray batsmen = innings_1.getJSONArray("batsmen");
                                for (int i = 0; i < batsmen.length(); i++) {
                                    constants = new Constants();
                                    batsmen_object = batsmen.getJSONObject(i);
                                    // Searches the whole players array for each batsman without
                                    // stopping at a match, so with duplicate ids the last match
                                    // wins; with no match, batsman_fName and batsmanId stay null
                                    // but the row is still added.
                                    for (int k = 0; k < player_list.length(); k++) {
                                        JSONObject players_object = player_list.getJSONObject(k);
                                        if (players_object.getString("id").equals(batsmen_object.getString("batsmanId"))) {
                                            constants.batsman_fName = players_object.getString("fName");
                                            constants.batsmanId = players_object.getString("id");
                                        }
                                    }
                                    // These six values come from the innings entry itself, not
                                    // from the players array, and are stored as the strings the
                                    // feed sent.
                                    constants.outdescription_ing1 = batsmen_object.getString("outdescription");
                                    constants.run_ing1 = batsmen_object.getString("run");
                                    constants.ball_ing1 = batsmen_object.getString("ball");
                                    constants.four_ing1 = batsmen_object.getString("four");
                                    constants.six_ing1 = batsmen_object.getString("six");
                                    constants.sr_ing1 = batsmen_object.getString("sr");
                                    batsmen_data_list.add(constants);
                                }

                                //////BOwler list///////
                                if(innings_1.has("bowlers")) {
                                    JSONArray bowlers = innings_1.getJSONArray("bowlers");
                                    for (int l = 0; l < bowlers.length(); l++) {
                                        constants = new Constants();
                                        JSONObject bowlers_object = bowlers.getJSONObject(l);
                                        // The same lookup as for batsmen, keyed on "bowlerId": no
                                        // match leaves bowler_fName and bowlerId null.
                                        for (int m = 0; m < player_list.length(); m++) {
                                            JSONObject players_object_bowling = player_list.getJSONObject(m);
                                            if (players_object_bowling.getString("id").equals(bowlers_object.getString("bowlerId"))) {
                                                constants.bowler_fName = players_object_bowling.getString("fName");
                                                constants.bowlerId = players_object_bowling.getString("id");
                                            }
                                        }
                                        // run and sr also serve other kinds of row, such as the
                                        // fall-of-wicket rows below; each row is its own Constants
                                        // object, so the values do not collide.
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

                            if(innings_1.has("nextbatsman")) {
                                nxt_bat_layout.setVisibility(View.VISIBLE);
                                String nextbatsman = innings_1.getString("nextbatsman");
                                // The next batsmen arrive as one string and are shown with the
                                // "yet to Bat: " prefix.
                                nxt_bat.setText("yet to Bat: " + nextbatsman);
                            }
                            if(innings_1.has("extras")) {
                                extras_layout.setVisibility(View.VISIBLE);
                                JSONObject extraobj = innings_1.getJSONObject("extras");
                                String total = extraobj.getString("total");
                                String byes = extraobj.getString("byes");
                                String legByes = extraobj.getString("legByes");
                                String wideBalls = extraobj.getString("wideBalls");
                                String noBalls = extraobj.getString("noBalls");
                                // Example: total "12", byes "1", legByes "2", wideBalls "6" and
                                // noBalls "3" give "Extras(12)b - 1,lb - 2,wb - 6,nb - 3".
                                extras_txt.setText("Extras(" + total + ")" + "b - "+byes+",lb - "+legByes+",wb - "+wideBalls+",nb - "+noBalls);
                            }
                            if(innings_1.has("fow")) {
                                // The layout becomes visible as soon as "fow" exists, but rows are
                                // built only when "players" is also present.
                                fow_layout.setVisibility(View.VISIBLE);
                                if (object.has("players")) {
                                    JSONArray players_fow = object.getJSONArray("players");
                                    JSONArray fow_array = innings_1.getJSONArray("fow");
                                    for (int i = 0; i < fow_array.length(); i++) {
                                        constants = new Constants();
                                        JSONObject fow_object = fow_array.getJSONObject(i);
                                        for (int j = 0; j < players_fow.length(); j++) {
                                            JSONObject players_object = players_fow.getJSONObject(j);
                                            // Matched on "outBatsmanId"; a wicket with no matching
                                            // player keeps player_fName null but still gets a row
                                            // with its run, wicket number and over.
                                            if (players_object.getString("id").equals(fow_object.getString("outBatsmanId"))) {
                                                constants.player_fName = players_object.getString("fName");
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

                    // Reached only when no JSONException was thrown; a failure partway through
                    // leaves some rows in the lists, but the adapters are not told about them.
                    bat_inig1_adapter.notifyDataSetChanged();
                    bowl_ining1_adapter.notifyDataSetChanged();
                    fow_adapter.notifyDataSetChanged();
                }catch (JSONException e) {
                    e.printStackTrace();
                    // Uses the context checked at the top of the callback; the message is the JSON
                    // library's text for the key or value that failed.
                    Toast.makeText(getContext(),
                            "Error: " + e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
                // Hidden on both the success path and the JSON-error path.
                pDialog.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only hides the dialog; nothing is shown, and the lists
                // keep whatever they held.
                pDialog.hide();
            }
        });
        // Uses the same "string_req" tag as the other screens' requests, so the tag cannot tell
        // them apart.
        AppController.getInstance().addToRequestQueue(stringRequest, "string_req");
    }

}
