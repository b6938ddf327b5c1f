package com.belnebex.score.App;

/**
 * One row of any list: a match, an innings row, a comment, a ball, a video, an album or picture,
 * a schedule entry or a stats record. Each screen fills only the fields it shows.
 */
public class Constants {
    /**
     * Every field is a String copied as-is from a feed value. Fields the building screen does not
     * read stay null.
     */
    public String TW, T_avg, T_innings, T_matches, T_name, T_runs, T_sr, album_url, ball_ing1, ballno, base, batsmanId, batsman_fName, batteamid, batteamscore, bowler_fName, bowlerId, bowler_over, bowler_wicket, bowlteamid, bowlteamscore, c_date, c_username, comments, comments_id, commtxt, datapath, decisn, dislikes, event, four_ing1, gallery_dt, image_caption, image_url, img_gallery, likes, location, maiden, matchId, match_desc, mchDesc, mchState, mnth_yr, mnum, mtch_detail_name, noball, outdescription_ing1, overnbr, overs, player_fName, run, run_ing1, series_name, shortName_team1, shortName_team2, six_ing1, sr, sr_ing1, srs, stTme, start_date, start_time, status, team1_fName, team1_id, team1_sName, team2_fName, team2_id, team2_sName, type, url_img_gallery, vcity, vcountry, video_id, video_img, video_title, wicketnbr, wideball;
}
