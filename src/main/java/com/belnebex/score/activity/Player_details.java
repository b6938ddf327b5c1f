/*
 * Shows one player's profile and career statistics. onCreate reads the player id and name from the
 * launching intent, starts a banner ad, binds the layout's TextViews and ImageView, and then calls
 * player_board. player_board shows a ProgressDialog and queues one Volley GET on the shared
 * AppController queue. Its success listener parses the JSON body and fills the views section by
 * section; both listeners hide the dialog when they finish. The toolbar's Up button and the back
 * key share one path through onBackPressed.
 */
package com.belnebex.score.activity;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.belnebex.score.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the launching intent to carry String extras "id" and "name". If the intent has no extras
 * at all, getExtras() returns null and onCreate fails at the first lookup.
 */
public class Player_details extends AppCompatActivity {

    private Toolbar mToolbar;

    private Boolean isFabOpen = false;
    /**
     * Batting cells are grouped by a prefix that matches the JSON format key they are filled from:
     * t_ from "test", o_ from "odi" and t20_ from "t20". bo_runs and bo_B, declared here, are ODI
     * bowling cells. The six debut and last-played fields each receive a one-line match summary.
     */
    TextView name,nationality,role,t_m,t_inn,t_runs,t_hs,t_avg,t_hund,t_5ty,t_6s,t_4s,o_m,o_inn,o_runs,o_hs,o_avg,o_hund,o_5ty,o_6s,o_4s,t20_m,t20_inn,t20_runs,t20_hs,t20_avg,t20_hund,t20_5ty,t20_6s,t20_4s,bo_runs,bo_B,t_debute,last_test,odi_debute,last_odi,t20_debute,last_t20;//defined objects for all the textViews in score board page.
    ImageView img_player;
    /**
     * Bowling cells use bt_ for the "test" block, bo_ for "odi" and bt20_ for "t20". The fields
     * batting and bowling hold the style lines; inside the parser, local JSONObjects with the same
     * names shadow them within their blocks.
     */
    TextView batting,bowling,bt_m,bt_inn,bt_runs,bt_B,bt_BBI,bt_BBM,bt_avg,bt_wkts,bo_inn,bo_m,bo_BBM,bo_BBI,bo_avg,bo_wkts,bt20_m,bt20_inn,bt20_runs,bt20_B,bt20_BBM,bt20_BBI,bt20_wkts,bio;
    private TextView bt20_avg;
    /**
     * Both values come from the intent extras. player_id becomes the last path segment of both the
     * stats request and the photo request, and player_name becomes the toolbar title.
     */
    private String player_id,player_name;
    private LinearLayout tab_layout,main_layout,contain_body,flag_layout,descion_layout;
    /**
     * Made visible only when a successful response arrives, before any parsing, so it stays hidden
     * after a network error.
     */
    private RelativeLayout main_rel;
    private AdView adView;

    /**
     * setContentView must run before any findViewById, and all view fields are bound before
     * player_board queues the request whose listener writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_details);
        // Ads are initialised before the banner below makes its first load.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        adView=(AdView) findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        // A plain AdRequest with no extra targeting; the banner loads in the background and does
        // not block the rest of onCreate.
        adView.loadAd(adRequest);

    // Initializing Toolbar and setting it as the actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Bundle.getString returns null for a missing key, so a missing "id" makes both request
        // paths end in the text "null".
        player_id=getIntent().getExtras().getString("id");
        player_name=getIntent().getExtras().getString("name");


        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Shows the Up arrow; taps on it arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from the intent extra, not from the response; the name returned by the
        // server only reaches the name TextView.
        toolbar.setTitle(player_name);

        contain_body= (LinearLayout)findViewById(R.id.content_full_scoreboard);
        name=(TextView) findViewById(R.id.name);
        nationality=(TextView) findViewById(R.id.nationality);
        role=(TextView) findViewById(R.id.role);
        batting=(TextView) findViewById(R.id.bat);
        bowling=(TextView) findViewById(R.id.bowl);

        // Test batting row. The layout ids t_fifty, t_six and t_fours are stored in the fields
        // t_5ty, t_6s and t_4s.
        t_m =(TextView) findViewById(R.id.t_m);
        t_inn =(TextView) findViewById(R.id.t_inn);
        t_runs =(TextView) findViewById(R.id.t_runs);
        t_hs =(TextView) findViewById(R.id.t_hs);
        t_avg =(TextView) findViewById(R.id.t_avg);
        t_hund =(TextView) findViewById(R.id.t_hund);
        t_5ty =(TextView) findViewById(R.id.t_fifty);
        t_6s =(TextView) findViewById(R.id.t_six);
        t_4s =(TextView) findViewById(R.id.t_fours);


        o_m =(TextView) findViewById(R.id.o_m);
        o_inn =(TextView) findViewById(R.id.o_inn);
        o_runs =(TextView) findViewById(R.id.o_runs);
        o_hs =(TextView) findViewById(R.id.o_hs);
        o_avg =(TextView) findViewById(R.id.o_avg);
        o_hund =(TextView) findViewById(R.id.o_hund);
        o_5ty =(TextView) findViewById(R.id.o_fifty);
        o_6s =(TextView) findViewById(R.id.o_six);
        o_4s =(TextView) findViewById(R.id.o_fours);

        t20_m =(TextView) findViewById(R.id.t20_m);
        t20_inn =(TextView) findViewById(R.id.t20_inn);
        t20_runs =(TextView) findViewById(R.id.t20_runs);
        t20_hs =(TextView) findViewById(R.id.t20_hs);
        t20_avg =(TextView) findViewById(R.id.t20_avg);
        t20_hund =(TextView) findViewById(R.id.t20_hund);
        t20_5ty =(TextView) findViewById(R.id.t20_fifty);
        t20_6s =(TextView) findViewById(R.id.t20_six);
        t20_4s =(TextView) findViewById(R.id.t20_fours);

        // The ODI and T20 debut fields are bound to ids named odi_test_description and
        // t20_odi_description. The field that a JSON block writes to, not the id name, decides
        // which block fills each one.
        t_debute =(TextView) findViewById(R.id.t_debute_description);
        last_test =(TextView) findViewById(R.id.last_test_description);
        odi_debute =(TextView) findViewById(R.id.odi_test_description);
        last_odi =(TextView) findViewById(R.id.last_odi_description);
        t20_debute =(TextView) findViewById(R.id.t20_odi_description);
        last_t20 =(TextView) findViewById(R.id.last_t20_description);


        // Test bowling row, filled from the "test" entry under bowling.stats.
        bt_m=(TextView) findViewById(R.id.btest_m);
        bt_inn=(TextView) findViewById(R.id.btest_inn);
        bt_runs=(TextView) findViewById(R.id.btest_runs);
        bt_B=(TextView) findViewById(R.id.btest_B);
        bt_avg=(TextView) findViewById(R.id.btest_avg);
        bt_BBI=(TextView) findViewById(R.id.btest_BBI);
        bt_BBM=(TextView) findViewById(R.id.btest_BBM);
        bt_wkts=(TextView) findViewById(R.id.btest_wkts);


        // ODI bowling row; its runs and balls cells, bo_runs and bo_B, were declared with the
        // batting fields.
        bo_m=(TextView) findViewById(R.id.bo_m);
        bo_inn=(TextView) findViewById(R.id.bo_inn);
        bo_runs=(TextView) findViewById(R.id.bo_runs);
        bo_B=(TextView) findViewById(R.id.bo_B);
        bo_avg=(TextView) findViewById(R.id.bo_avg);
        bo_BBI=(TextView) findViewById(R.id.bo_BBI);
        bo_BBM=(TextView) findViewById(R.id.bo_BBM);
        bo_wkts=(TextView) findViewById(R.id.bo_wkts);


        bt20_m =(TextView) findViewById(R.id.bt20_m);
        bt20_inn=(TextView) findViewById(R.id.bt20_inn);
        bt20_runs=(TextView) findViewById(R.id.bt20_runs);
        bt20_B =(TextView) findViewById(R.id.bt20_B);
        bt20_avg=(TextView) findViewById(R.id.bt20_avg);
        bt20_BBI=(TextView) findViewById(R.id.bt20_BBI);
        bt20_BBM=(TextView) findViewById(R.id.bt20_BBM);
        bt20_wkts=(TextView) findViewById(R.id.bt20_wkts);

        bio=(TextView) findViewById(R.id.bio);
        img_player=(ImageView) findViewById(R.id.img);
        main_rel = (RelativeLayout) findViewById(R.id.main_rel);

        // Called last, so the request starts only after every view it fills has been bound.
        player_board();

    }
    /**
     * Shows a dialog, builds a GET for the player's stats and hands it to the shared queue under
     * the tag "string_req". The method returns at once, and the result arrives later in one of the
     * two listeners.
     */
    public void player_board(){
        // The raw player_id is appended with no encoding; an id of "1413", for example, becomes
        // the final path segment.
        String url="https://mapps.cricbuzz.com/cbzandroid/stats/player/"+player_id;
        // Declared final so that both anonymous listeners can capture it and hide it when they
        // finish.
        final ProgressDialog pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        // The body is delivered as a plain String and parsed by hand below, so a non-JSON body
        // ends up in the JSONException handler rather than in the error listener.
        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Done before parsing starts, so a JSONException thrown later still leaves the
                    // layout visible, showing whatever fields were filled before the failure.
                    main_rel.setVisibility(View.VISIBLE);
                    JSONObject jObj = new JSONObject(response);
                    // The photo location is built from the player id alone and does not depend on
                    // the response content. Picasso fetches the image asynchronously into
                    // img_player.
                    String profile="https://i.cricketcb.com/stats/img/faceImages/"+player_id+".jpg";
                    Picasso.with(Player_details.this).load(profile).into(img_player);

                    // "info" is required: getJSONObject throws JSONException when a key is absent,
                    // which skips every later section. The same holds for every getString in this
                    // block, including "style", "bat" and "bowl".
                    JSONObject info=jObj.getJSONObject("info");
                    String cricId=info.getString("id");
                    JSONObject style1 = info.getJSONObject("style");
                    String battingStyle = style1.getString("bat");
                    // batting still refers to the TextView field here, because the local
                    // JSONObject named batting is declared only inside the block further down.
                    batting.setText("Batting : "+battingStyle);
                    String bowlingStyle = style1.getString("bowl");
                    bowling.setText("Bowling : "+bowlingStyle);

                    String nation=info.getString("nationality");
                    nationality.setText("Nationality : "+nation);
                    // This local shadows the field player_name, so the toolbar title set in
                    // onCreate is not changed.
                    String player_name=info.getString("name");

                    name.setText("Player Name : "+player_name);
                    String role_player=info.getString("role");
                    role.setText("Role : "+role_player);
                    String birth_place=info.getString("birth_place");
                    JSONArray teams = info.getJSONArray("teams");
                    for(int i=0;i<teams.length();i++){
                        String team=teams.getString(i);
                    }
                    // "bio" is required at the top level; its value is treated as HTML.
                    String bio_text=jObj.getString("bio");

                    // On API 16 and above the HTML is rendered into styled text. On older versions
                    // the bio view keeps whatever text the layout gave it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        bio.setText(Html.fromHtml(bio_text));
                    }
                    // "debut" itself is required, but each format inside it is optional and
                    // checked with has(). An absent format leaves its TextView untouched. Inside a
                    // present format, "date", "against" and "at" are all required. For example,
                    // against "India" at "Lord's" produces " vs India at Lord's " followed by the
                    // date value.
                    JSONObject debut = jObj.getJSONObject("debut");
                    if(debut.has("test")) {
                        JSONObject test = debut.getJSONObject("test");

                        String test_date = test.getString("date");
                        String test_against = test.getString("against");
                        String test_place = test.getString("at");
                        t_debute.setText(" vs " + test_against + " at " + test_place + " " + test_date);
                    }
                    if(debut.has("odi")) {

                        JSONObject odi = debut.getJSONObject("odi");
                        String odi_date = odi.getString("date");
                        String odi_against = odi.getString("against");
                        String odi_place = odi.getString("at");
                        odi_debute.setText(" vs " + odi_against + " at " + odi_place + " " + odi_date);
                    }
                    if(debut.has("t20")) {
                        JSONObject t20 = debut.getJSONObject("t20");
                        String t20_date = t20.getString("date");
                        String t20_against = t20.getString("against");
                        String t20_place = t20.getString("at");
                        t20_debute.setText(" vs " + t20_against + " at " + t20_place + " " + t20_date);
                    }
                    // Same required-object, optional-format pattern as debut, writing to the
                    // last_test, last_odi and last_t20 views.
                    JSONObject last1 = jObj.getJSONObject("last_played");
                    if(last1.has("test")) {
                        JSONObject test1 = last1.getJSONObject("test");
                        String last1_date = test1.getString("date");
                        String last1_against = test1.getString("against");
                         String last1_place = test1.getString("at");
                        last_test.setText(" vs " + last1_against + " at " + last1_place + " " + last1_date);
                    }
                    if(last1.has("odi")) {
                        JSONObject odi1 = last1.getJSONObject("odi");
                        String last1_date_odi = odi1.getString("date");
                        String last1_against_odi = odi1.getString("against");
                        String last1_place_odi = odi1.getString("at");
                        last_odi.setText(" vs " + last1_against_odi + " at " + last1_place_odi + " " + last1_date_odi);
                    }
                    if(last1.has("t20")) {
                        JSONObject t201 = last1.getJSONObject("t20");
                        String t20_date1 = t201.getString("date");
                        String t20_against1 = t201.getString("against");
                        String t20_place1 = t201.getString("at");
                        last_t20.setText(" vs " + t20_against1 + " at " + t20_place1 + " " + t20_date1);
                    }
                    // The whole batting section is optional, but if it is present its "stats"
                    // object is required.
                    if(jObj.has("batting")) {
                        JSONObject batting = jObj.getJSONObject("batting");

                        JSONObject stats = batting.getJSONObject("stats");
                        if (stats.has("test")) {
                            // Every key read here is required. If "400s" were absent, for example,
                            // the exception would come after t_hund is set: the Test row would be
                            // complete, but the ODI, T20 and bowling sections would all be
                            // skipped. Values are shown exactly as the server sends them, with no
                            // number formatting.
                            JSONObject test_stats = stats.getJSONObject("test");
                            String test_match=test_stats.getString("matches");
                            t_m.setText(test_match);
                            String t_inn1=test_stats.getString("innings");
                            t_inn.setText(t_inn1);
                            String test_runs=test_stats.getString("runs");
                            t_runs.setText(test_runs);
                            String test_avg=test_stats.getString("avg");
                            t_avg.setText(test_avg);
                            String test_sr=test_stats.getString("sr");
                            String test_no=test_stats.getString("no");
                            String test_hs=test_stats.getString("highest");
                            t_hs.setText(test_hs);
                            String test_Bf=test_stats.getString("balls");
                            String test_4s=test_stats.getString("4s");
                            t_4s.setText(test_4s);
                            String test_6s=test_stats.getString("6s");
                            t_6s.setText(test_6s);
                            String test_0s=test_stats.getString("0s");
                            String test_50s=test_stats.getString("50s");
                            t_5ty.setText(test_50s);
                            String test_100s=test_stats.getString("100s");
                            t_hund.setText(test_100s);
                            String test_200s=test_stats.getString("200s");
                            String test_300s=test_stats.getString("300s");
                            String test_400s=test_stats.getString("400s");
                        }
                        // ODI batting is filled into the o_ fields, with the same
                        // all-keys-required rule.
                        if (stats.has("odi")) {
                            JSONObject odi_stats = stats.getJSONObject("odi");
                            String odi_match=odi_stats.getString("matches");
                            o_m.setText(odi_match);
                            String odi_inn=odi_stats.getString("innings");
                            o_inn.setText(odi_inn);
                            String odi_runs=odi_stats.getString("runs");
                            o_runs.setText(odi_runs);
                            String odi_avg=odi_stats.getString("avg");
                            o_avg.setText(odi_avg);
                            String odi_sr=odi_stats.getString("sr");
                            String odi_no=odi_stats.getString("no");
                            String odi_hs=odi_stats.getString("highest");
                            o_hs.setText(odi_hs);
                            String odi_Bf=odi_stats.getString("balls");
                            String odi_4s=odi_stats.getString("4s");
                            o_4s.setText(odi_4s);
                            String odi_6s=odi_stats.getString("6s");
                            o_6s.setText(odi_6s);
                            String odi_0s=odi_stats.getString("0s");
                            String odi_50s=odi_stats.getString("50s");
                            o_5ty.setText(odi_50s);
                            String odi_100s=odi_stats.getString("100s");
                            o_hund.setText(odi_100s);
                            String odi_200s=odi_stats.getString("200s");
                            String odi_300s=odi_stats.getString("300s");
                            String odi_400s=odi_stats.getString("400s");
                        }
                        // Locals here end in 1 wherever a field with the same name exists, so that
                        // each setText call reaches the TextView rather than a String.
                        if (stats.has("t20")) {
                            JSONObject t20_stats = stats.getJSONObject("t20");
                            String t20_match=t20_stats.getString("matches");
                            t20_m.setText(t20_match);
                            String t20_inn1=t20_stats.getString("innings");
                            t20_inn.setText(t20_inn1);
                            String t20_runs1=t20_stats.getString("runs");
                            t20_runs.setText(t20_runs1);
                            String t20_avg1=t20_stats.getString("avg");
                            t20_avg.setText(t20_avg1);
                            String t20_sr=t20_stats.getString("sr");
                            String t20_no=t20_stats.getString("no");
                            String t20_hs1=t20_stats.getString("highest");
                            t20_hs.setText(t20_hs1);
                            String t20_Bf=t20_stats.getString("balls");
                            String t20_4s1=t20_stats.getString("4s");
                            t20_4s.setText(t20_4s1);
                            String t20_6s1=t20_stats.getString("6s");
                            t20_6s.setText(t20_6s1);
                            String t20_0s=t20_stats.getString("0s");
                            String t20_50s=t20_stats.getString("50s");
                            t20_5ty.setText(t20_50s);
                            String t20_100s=t20_stats.getString("100s");
                            t20_hund.setText(t20_100s);

                            String t20_200s=t20_stats.getString("200s");
                            String t20_300s=t20_stats.getString("300s");
                            String t20_400s=t20_stats.getString("400s");
                        }
                    }
                    // Optional, like batting; once present, "stats" is required and each format is
                    // guarded by has().
                    if(jObj.has("bowling")) {
                        JSONObject bowling = jObj.getJSONObject("bowling");

                        JSONObject bowl_stats = bowling.getJSONObject("stats");

                        // Inside this block the String locals bo_match and bo_inn shadow the ODI
                        // TextView fields, so the Test values are written only to the bt_ fields.
                        if (bowl_stats.has("test")) {
                            JSONObject bo_test = bowl_stats.getJSONObject("test");

                            String bo_match = bo_test.getString("matches");
                            bt_m.setText(bo_match);

                            String bo_inn = bo_test.getString("innings");
                            // bo_inn here is the String just read, not the ODI TextView.
                            bt_inn.setText(bo_inn);

                            String b_runs = bo_test.getString("runs");
                            bt_runs.setText(b_runs);

                            String b_avg = bo_test.getString("avg");
                            bt_avg.setText(b_avg);

                            String b_sr = bo_test.getString("sr");

                            String b_balls = bo_test.getString("balls");
                            bt_B.setText(b_balls);

                            String b_4w = bo_test.getString("4w");
                            String b_5w = bo_test.getString("5w");
                            String b_10w = bo_test.getString("10w");
                            String b_m = bo_test.getString("maidens");
                            String b_eco = bo_test.getString("eco");
                            String b_bbm = bo_test.getString("bbm");
                            bt_BBM.setText(b_bbm);

                            String b_bbi = bo_test.getString("bbi");
                            bt_BBI.setText(b_bbi);

                            String b_wkts = bo_test.getString("wickets");
                            bt_wkts.setText(b_wkts);
                        }
                        // The innings local is named b_inn, so bo_inn still means the ODI TextView
                        // field in this block.
                        if (bowl_stats.has("odi")) {
                            JSONObject bo_odi = bowl_stats.getJSONObject("odi");

                            String bo_match = bo_odi.getString("matches");
                            // ODI bowling writes to the bo_ fields, including bo_runs and bo_B
                            // from the batting declaration.
                            bo_m.setText(bo_match);

                            String b_inn = bo_odi.getString("innings");
                            bo_inn.setText(b_inn);

                            String b_runs = bo_odi.getString("runs");
                            bo_runs.setText(b_runs);

                            String b_avg = bo_odi.getString("avg");
                            bo_avg.setText(b_avg);

                            String b_sr = bo_odi.getString("sr");

                            String b_balls = bo_odi.getString("balls");
                            bo_B.setText(b_balls);

                            String b_4w = bo_odi.getString("4w");
                            String b_5w = bo_odi.getString("5w");
                            String b_10w = bo_odi.getString("10w");
                            String b_m = bo_odi.getString("maidens");
                            String b_eco = bo_odi.getString("eco");
                            String b_bbm = bo_odi.getString("bbm");
                            bo_BBM.setText(b_bbm);

                            String b_bbi = bo_odi.getString("bbi");
                            bo_BBI.setText(b_bbi);

                            String b_wkts = bo_odi.getString("wickets");
                            bo_wkts.setText(b_wkts);
                        }
                        // T20 bowling again declares a String bo_inn; the values go to the bt20_
                        // fields.
                        if (bowl_stats.has("t20")) {
                            JSONObject bo_t20 = bowl_stats.getJSONObject("t20");

                            String bo_match = bo_t20.getString("matches");
                            bt20_m.setText(bo_match);

                            String bo_inn = bo_t20.getString("innings");
                            bt20_inn.setText(bo_inn);

                            String b_runs = bo_t20.getString("runs");
                            bt20_runs.setText(b_runs);

                            String b_avg = bo_t20.getString("avg");
                            bt20_avg.setText(b_avg);

                            String b_sr = bo_t20.getString("sr");

                            String b_balls = bo_t20.getString("balls");
                            bt20_B.setText(b_balls);

                            String b_4w = bo_t20.getString("4w");
                            String b_5w = bo_t20.getString("5w");
                            String b_10w = bo_t20.getString("10w");
                            String b_m = bo_t20.getString("maidens");
                            String b_eco = bo_t20.getString("eco");
                            String b_bbm = bo_t20.getString("bbm");
                            bt20_BBM.setText(b_bbm);

                            String b_bbi = bo_t20.getString("bbi");
                            bt20_BBI.setText(b_bbi);

                            String b_wkts = bo_t20.getString("wickets");

                            bt20_wkts.setText(b_wkts);
                        }
                    }

                } catch (JSONException e) {
                    // Only JSONException is caught here. The raw parser message is shown to the
                    // user in a long toast.
                    e.printStackTrace();
                     Toast.makeText(getApplicationContext(),
                             "Error: " + e.getMessage(),
                             Toast.LENGTH_LONG).show();
                }
                // Placed after the try/catch, so the dialog is hidden whether parsing finished or
                // threw a JSONException.
                pDialog.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // message keeps this general text when the error is none of the listed types.
                String message = "Something went wrong! Please try again after some time!!";
                // Branches are tested in order and the first match wins. Authentication failures
                // reuse the connectivity text, and timeouts get their own text.
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }
                // The application context is used, so the toast does not depend on this activity's
                // window.
                Toast.makeText(getApplicationContext(), message,
                        Toast.LENGTH_LONG).show();
                // Hidden after the toast, so a failed request never leaves the dialog on screen.
                pDialog.hide();
            }
        }) {
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(stringRequest, "string_req");
    }
    @Override
    public void onBackPressed() {
        // With an empty fragment back stack the task is sent to the background; as the count is
        // not 1, the default handling below then finishes this activity too.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            this.moveTaskToBack(false);

        }


        // With exactly one back-stack entry, the task goes to the background and this activity
        // stays as it is. Any other count falls through to the default back handling.
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            this.moveTaskToBack(false);
        }
        else {
            super.onBackPressed();
        }
    }
    /**
     * Routes Up through the same back logic as the hardware key, so both behave the same.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Any item other than Up is left to the default handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Returning true marks the Up click as consumed.
        onBackPressed();
        return true;
    }

}
