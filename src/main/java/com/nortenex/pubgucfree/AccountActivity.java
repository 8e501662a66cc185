/*
 * Runs a ten-day check-in screen for the signed-in user, with progress stored in Firebase Realtime
 * Database under Users/<ID>/Days as Day1 to Day10 keys, each holding the date string from
 * getTime(). onCreate first paints the day labels and picks one of three layouts from flags held
 * in LoginActivity's static fields. The layouts are the check-in button, the "come tomorrow"
 * message, or the win view. Pressing the button reads the Users node once and finds the first
 * missing DayN key. It stops early if an existing key already holds today's date, writes today's
 * date into that key, and repaints the labels. Rewarded video ads are loaded in onCreate and shown
 * on return visits and after each button press.
 */
package com.nortenex.pubgucfree;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Keeps every view reference in fields so the button callback can repaint labels and layouts long
 * after onCreate has returned. All state comes from LoginActivity's static fields and from the
 * database snapshot; nothing is saved across a configuration change.
 */
public class AccountActivity extends AppCompatActivity {
    /**
     * The one rewarded ad object for this screen. It is created and loaded in onCreate, then shown
     * both from onCreate and from the button callback, so it must be set before the click listener
     * is attached.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * tv_done holds the status message, tv_notes the instructions shown before check-in, and
     * tv_logout is the link back to LoginActivity. Every layout branch sets these visibilities
     * together with bt_registered, so a new branch should set all of them to avoid leaving a stale
     * mix on screen.
     */
    TextView tv_done, tv_notes, tv_name, tv_logout;
    Button bt_registered;
    /**
     * One label per day, turned into a green "DayN: ✔" once that day counts as done, plus tv_win,
     * which shows the prize text. The code only ever turns labels green; nothing sets them back,
     * so a label marked once stays marked until the activity is recreated.
     */
    TextView tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7, tv_day8, tv_day9, tv_day10, tv_win;
    /**
     * Holds the last result of the single-value read. It is assigned only inside onDataChange and
     * only read there, so it is effectively a local that outlives the callback.
     */
    DataSnapshot snapshot;

    /**
     * Setup order matters: ads are initialised and loading starts first so an ad has the most time
     * to be ready. Views are then bound before any branch touches them, and labels and layout are
     * decided from LoginActivity flags before the click listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // The Mobile Ads SDK is initialised before the rewarded ad instance is requested on the
        // next line. The app ID is passed as a string rather than read from the manifest.
        MobileAds.initialize(getBaseContext(), "ca-app-pub-0000000000000000~0000000000");
        // Built with the activity as context, while later resume calls pass getBaseContext().
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Loading starts here, well before any show call, because show is only useful once an ad
        // has finished loading in the background.
        loadRewardedVideoAd();
        tv_done = findViewById(R.id.account_tv_done);
        tv_notes = findViewById(R.id.account_tv_notes);
        bt_registered = findViewById(R.id.account_bt_attendance);
        tv_name = findViewById(R.id.account_tv_name);
        tv_logout = findViewById(R.id.account_tv_logout);
        tv_day1 = findViewById(R.id.account_tv_day1);
        tv_day2 = findViewById(R.id.account_tv_day2);
        tv_day3 = findViewById(R.id.account_tv_day3);
        tv_day4 = findViewById(R.id.account_tv_day4);
        tv_day5 = findViewById(R.id.account_tv_day5);
        tv_day6 = findViewById(R.id.account_tv_day6);
        tv_day7 = findViewById(R.id.account_tv_day7);
        tv_day8 = findViewById(R.id.account_tv_day8);
        tv_day9 = findViewById(R.id.account_tv_day9);
        tv_day10 = findViewById(R.id.account_tv_day10);
        tv_win = findViewById(R.id.account_tv_win);
        // Both references are final so the anonymous click listener below can capture them. myRef
        // points at the parent of all user records, not at the current user.
        final FirebaseDatabase database = FirebaseDatabase.getInstance();
        final DatabaseReference myRef = database.getReference("Users");
        // NAME is read once here. If LoginActivity later changes it, this greeting does not update
        // until the screen is recreated.
        tv_name.setText("Hi " + LoginActivity.NAME);

        //Days ..........................................................
        if (LoginActivity.DAY1) {
            // The ten day flags are checked on their own with no ordering, so any set of true
            // flags is painted as it stands. For example, DAY1 and DAY3 true with DAY2 false gives
            // green labels for day 1 and day 3 only.
            tv_day1.setText("Day1: ✔");
            tv_day1.setTextColor(Color.GREEN);
        }
        if (LoginActivity.DAY2) {
            tv_day2.setText("Day2: ✔");tv_day2.setTextColor(Color.GREEN);
        }
        if (LoginActivity.DAY3) {
            tv_day3.setText("Day3: ✔");tv_day3.setTextColor(Color.GREEN);
        }
        if (LoginActivity.DAY4) {
            tv_day4.setText("Day4: ✔");tv_day4.setTextColor(Color.GREEN);
        }
        if (LoginActivity.DAY5) {
            tv_day5.setText("Day5: ✔");tv_day5.setTextColor(Color.GREEN);
        }
        if (LoginActivity.DAY6) {
            tv_day6.setText("Day6: ✔");tv_day6.setTextColor(Color.GREEN);
        }
        if (LoginActivity.DAY7) {
            tv_day7.setText("Day7: ✔");tv_day7.setTextColor(Color.GREEN);
        }
        if (LoginActivity.DAY8) {
            tv_day8.setText("Day8: ✔");tv_day8.setTextColor(Color.GREEN);
        }
        if (LoginActivity.DAY9) {
            tv_day9.setText("Day9: ✔");tv_day9.setTextColor(Color.GREEN);
        }
        if (LoginActivity.DAY10) {
            // The Day10 label is written as "Day10:✔" with no space, both here and in every branch
            // of the click handler. Keep the same text if it is matched or styled anywhere.
            tv_day10.setText("Day10:✔");tv_day10.setTextColor(Color.GREEN);
        }
        //Days End ..........................................................
        if (LoginActivity.IS_REGISTERED_TODAY) {
            // A user who checked in today gets one of two layouts. If all ten days are done, the
            // win view replaces the button; otherwise the button is hidden and the "come tomorrow"
            // message is shown, so a second check-in on the same day cannot start from this
            // screen.
            if (LoginActivity.DAY10) {
                // This finished layout, with notes, status and button hidden and the win text and
                // logout shown, is repeated by the DAY10 branch below and by both Day10 outcomes
                // in the click handler. Change all four together.
                tv_notes.setVisibility(View.GONE);
                tv_done.setVisibility(View.GONE);
                bt_registered.setVisibility(View.GONE);
                tv_win.setVisibility(View.VISIBLE);
                tv_logout.setVisibility(View.VISIBLE);
                // The win text is only replaced when IS_WIN is set; otherwise tv_win keeps the
                // text from its layout. The check after this if/else block sets the same text
                // again in every branch, so this line never adds anything on its own.
                if (LoginActivity.IS_WIN)
                    tv_win.setText(LoginActivity.WIN_TEXT);
            } else {
                // Reached when a check-in was recorded today but day 10 is not done. The button is
                // hidden so the day cannot be counted twice from the UI, and tv_done gets the
                // explicit message.
                tv_notes.setVisibility(View.GONE);
                tv_done.setVisibility(View.VISIBLE);
                bt_registered.setVisibility(View.GONE);
                tv_done.setText("You Already recorded your presence , come tomorrow");
                tv_logout.setVisibility(View.VISIBLE);
            }
            // The ad is shown only on return visits where today's check-in already exists; a first
            // visit of the day does not reach this call. Whether anything shows depends on the
            // load started in onCreate having finished.
            mRewardedVideoAd.show();
            mRewardedVideoAd.resume(getBaseContext());
        } else {
            // Day 10 is done but no check-in was recorded today, so the same finished layout
            // appears without a same-day check. Every branch here hides the check-in button once
            // all ten days exist.
            if (LoginActivity.DAY10) {
                tv_notes.setVisibility(View.GONE);
                tv_done.setVisibility(View.GONE);
                bt_registered.setVisibility(View.GONE);
                tv_win.setVisibility(View.VISIBLE);
                tv_logout.setVisibility(View.VISIBLE);
            }
        }
        // Runs after whichever layout was chosen. IS_WIN therefore sets the win text even when
        // tv_win is hidden, and the text is already in place if a later branch makes it visible.
        if (LoginActivity.IS_WIN) {
            tv_win.setText(LoginActivity.WIN_TEXT);
        }
        // On each press, when a network is reachable, the listener reads the data and, if allowed,
        // records today as the next day. The nested checks below use the freshly read snapshot,
        // not the LoginActivity flags, so the outcome follows the database even if those flags are
        // stale.
        bt_registered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mobile or Wi-Fi state is checked. With neither connected, a short "No
                // internet connection" toast appears and nothing is read, written or shown.
                if (isInternetConnected()) {
                    // A single-value read fetches the whole Users node once and does not stay
                    // subscribed. The callback runs later on the main thread, after onClick has
                    // returned, so the view updates inside it are allowed.
                    myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // This method is called once with the current value.
                            snapshot = dataSnapshot;
                            // The nesting walks Day1 to Day10 in order and stops at the first key
                            // that is missing or holds today's date. For example, with Day1 and
                            // Day2 holding earlier dates and no Day3, the walk passes Day1 and
                            // Day2, finds Day3 missing, writes today into Day3 and marks days 1 to
                            // 3.
                            if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day1")) {
                                // hasChild on the line above guarantees a value exists, so
                                // getValue() is not null here. The match is exact string equality
                                // against getTime(), so it only holds when the stored text was
                                // made in the same format, meaning the same device locale and
                                // default time zone.
                                if (!snapshot.child(LoginActivity.ID).child("Days").child("Day1").getValue().toString().equals(getTime())) {
                                    // Each level repeats the same pair of checks for the next key:
                                    // the key exists, and its stored date is not today. The keys
                                    // must be contiguous; if Day1 and Day3 exist but Day2 does
                                    // not, the walk stops at Day2 and writes it, ignoring Day3.
                                    if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day2")) {
                                        if (!snapshot.child(LoginActivity.ID).child("Days").child("Day2").getValue().toString().equals(getTime())) {
                                            if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day3")) {
                                                if (!snapshot.child(LoginActivity.ID).child("Days").child("Day3").getValue().toString().equals(getTime())) {
                                                    // Reaching Day4 means Day1 to Day3 all exist and
                                                    // none of them holds today's date.
                                                    if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day4")) {
                                                        if (!snapshot.child(LoginActivity.ID).child("Days").child("Day4").getValue().toString().equals(getTime())) {
                                                            if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day5")) {
                                                                if (!snapshot.child(LoginActivity.ID).child("Days").child("Day5").getValue().toString().equals(getTime())) {
                                                                    // Reaching Day6 means the five earlier keys exist
                                                                    // and none of them holds today's date.
                                                                    if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day6")) {
                                                                        if (!snapshot.child(LoginActivity.ID).child("Days").child("Day6").getValue().toString().equals(getTime())) {
                                                                            if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day7")) {
                                                                                if (!snapshot.child(LoginActivity.ID).child("Days").child("Day7").getValue().toString().equals(getTime())) {
                                                                                    // Reaching Day8 means Day1 to Day7 all exist and
                                                                                    // none of them holds today's date.
                                                                                    if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day8")) {
                                                                                        if (!snapshot.child(LoginActivity.ID).child("Days").child("Day8").getValue().toString().equals(getTime())) {
                                                                                            if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day9")) {
                                                                                                if (!snapshot.child(LoginActivity.ID).child("Days").child("Day9").getValue().toString().equals(getTime())) {
                                                                                                    // Day10 already existing ends the walk in the win
                                                                                                    // state. Its date is never compared with today, so
                                                                                                    // this branch runs on any later press, on any day,
                                                                                                    // once all ten keys are present.
                                                                                                    if (snapshot.child(LoginActivity.ID).child("Days").hasChild("Day10")) {
                                                                                                        //Sure you came 10 times
                                                                                                        //sure you are winner
                                                                                                        tv_notes.setVisibility(View.GONE);
                                                                                                        // This is the same finished layout that onCreate
                                                                                                        // shows. It is applied here too so that reaching ten
                                                                                                        // days shows the win view at once, without leaving
                                                                                                        // and reopening the screen.
                                                                                                        tv_done.setVisibility(View.GONE);
                                                                                                        bt_registered.setVisibility(View.GONE);
                                                                                                        tv_win.setVisibility(View.VISIBLE);
                                                                                                        tv_logout.setVisibility(View.VISIBLE);
                                                                                                        // All ten labels are set because onCreate painted
                                                                                                        // them only from LoginActivity flags, which can lag
                                                                                                        // behind what the snapshot just showed.
                                                                                                        tv_day10.setText("Day10:✔");
                                                                                                        tv_day10.setTextColor(Color.GREEN);
                                                                                                        tv_day9.setText("Day9: ✔");
                                                                                                        tv_day9.setTextColor(Color.GREEN);
                                                                                                        tv_day8.setText("Day8: ✔");
                                                                                                        tv_day8.setTextColor(Color.GREEN);
                                                                                                        tv_day7.setText("Day7: ✔");
                                                                                                        tv_day7.setTextColor(Color.GREEN);
                                                                                                        tv_day6.setText("Day6: ✔");
                                                                                                        tv_day6.setTextColor(Color.GREEN);
                                                                                                        tv_day5.setText("Day5: ✔");
                                                                                                        tv_day5.setTextColor(Color.GREEN);
                                                                                                        tv_day4.setText("Day4: ✔");
                                                                                                        tv_day4.setTextColor(Color.GREEN);
                                                                                                        tv_day3.setText("Day3: ✔");
                                                                                                        tv_day3.setTextColor(Color.GREEN);
                                                                                                        tv_day2.setText("Day2: ✔");
                                                                                                        tv_day2.setTextColor(Color.GREEN);
                                                                                                        tv_day1.setText("Day1: ✔");
                                                                                                        tv_day1.setTextColor(Color.GREEN);
                                                                                                        // A per-user Win child, if present, replaces
                                                                                                        // tv_win's text. Without that child, tv_win keeps
                                                                                                        // whatever text it had, for example WIN_TEXT set in
                                                                                                        // onCreate.
                                                                                                        if (snapshot.child(LoginActivity.ID).hasChild("Win")) {
                                                                                                            // hasChild above ensures getValue() is not null
                                                                                                            // before toString is called.
                                                                                                            tv_win.setText(snapshot.child(LoginActivity.ID).child("Win").getValue().toString());
                                                                                                        }
                                                                                                    } else {
                                                                                                        // Day1 to Day9 exist with none dated today, so today
                                                                                                        // is written as Day10. setValue runs asynchronously
                                                                                                        // and the UI below does not wait for it, so the
                                                                                                        // screen shows the win view even if the write later
                                                                                                        // fails.
                                                                                                        myRef.child(LoginActivity.ID).child("Days").child("Day10").setValue(getTime());
                                                                                                        tv_notes.setVisibility(View.GONE);
                                                                                                        tv_done.setVisibility(View.GONE);
                                                                                                        bt_registered.setVisibility(View.GONE);
                                                                                                        // The Win child is not read on this path, so tv_win
                                                                                                        // shows only the text already set, for example from
                                                                                                        // IS_WIN in onCreate.
                                                                                                        tv_win.setVisibility(View.VISIBLE);
                                                                                                        tv_logout.setVisibility(View.VISIBLE);
                                                                                                        tv_day10.setText("Day10:✔");
                                                                                                        tv_day10.setTextColor(Color.GREEN);
                                                                                                        tv_day9.setText("Day9: ✔");
                                                                                                        tv_day9.setTextColor(Color.GREEN);
                                                                                                        tv_day8.setText("Day8: ✔");
                                                                                                        tv_day8.setTextColor(Color.GREEN);
                                                                                                        tv_day7.setText("Day7: ✔");
                                                                                                        tv_day7.setTextColor(Color.GREEN);
                                                                                                        tv_day6.setText("Day6: ✔");
                                                                                                        tv_day6.setTextColor(Color.GREEN);
                                                                                                        tv_day5.setText("Day5: ✔");
                                                                                                        tv_day5.setTextColor(Color.GREEN);
                                                                                                        tv_day4.setText("Day4: ✔");
                                                                                                        tv_day4.setTextColor(Color.GREEN);
                                                                                                        tv_day3.setText("Day3: ✔");
                                                                                                        tv_day3.setTextColor(Color.GREEN);
                                                                                                        tv_day2.setText("Day2: ✔");
                                                                                                        tv_day2.setTextColor(Color.GREEN);
                                                                                                        tv_day1.setText("Day1: ✔");
                                                                                                        tv_day1.setTextColor(Color.GREEN);
                                                                                                    }
                                                                                                } else {
                                                                                                    // Day9 holds today's date, so today's check-in is
                                                                                                    // already recorded as day nine. Nothing is written,
                                                                                                    // and labels 1 to 9 are repainted from what the
                                                                                                    // snapshot proved to exist.
                                                                                                    tv_notes.setVisibility(View.GONE);
                                                                                                    tv_done.setVisibility(View.VISIBLE);
                                                                                                    bt_registered.setVisibility(View.GONE);
                                                                                                    // This is the only "already recorded" branch that
                                                                                                    // also hides tv_win explicitly; the other same-day
                                                                                                    // branches leave its visibility as it was.
                                                                                                    tv_win.setVisibility(View.GONE);
                                                                                                    tv_done.setText("You Already recorded your presence , come tomorrow");
                                                                                                    tv_logout.setVisibility(View.VISIBLE);
                                                                                                    tv_day9.setText("Day9: ✔");
                                                                                                    tv_day9.setTextColor(Color.GREEN);
                                                                                                    tv_day8.setText("Day8: ✔");
                                                                                                    tv_day8.setTextColor(Color.GREEN);
                                                                                                    tv_day7.setText("Day7: ✔");
                                                                                                    tv_day7.setTextColor(Color.GREEN);
                                                                                                    tv_day6.setText("Day6: ✔");
                                                                                                    tv_day6.setTextColor(Color.GREEN);
                                                                                                    tv_day5.setText("Day5: ✔");
                                                                                                    tv_day5.setTextColor(Color.GREEN);
                                                                                                    tv_day4.setText("Day4: ✔");
                                                                                                    tv_day4.setTextColor(Color.GREEN);
                                                                                                    tv_day3.setText("Day3: ✔");
                                                                                                    tv_day3.setTextColor(Color.GREEN);
                                                                                                    tv_day2.setText("Day2: ✔");
                                                                                                    tv_day2.setTextColor(Color.GREEN);
                                                                                                    tv_day1.setText("Day1: ✔");
                                                                                                    tv_day1.setTextColor(Color.GREEN);
                                                                                                }
                                                                                            } else {
                                                                                                // The ninth key is missing and Day1 to Day8 are from
                                                                                                // earlier days, so today becomes Day9. Pressing
                                                                                                // again the same day will then stop at the Day9
                                                                                                // check above and take the "already recorded"
                                                                                                // branch.
                                                                                                myRef.child(LoginActivity.ID).child("Days").child("Day9").setValue(getTime());
                                                                                                tv_notes.setVisibility(View.GONE);
                                                                                                // tv_done is made visible here without a setText
                                                                                                // call, so it shows whatever text it already holds
                                                                                                // from the layout or an earlier branch. This pattern
                                                                                                // holds for every branch that writes a new day.
                                                                                                tv_done.setVisibility(View.VISIBLE);
                                                                                                bt_registered.setVisibility(View.GONE);
                                                                                                tv_logout.setVisibility(View.VISIBLE);
                                                                                                tv_day9.setText("Day9: ✔");
                                                                                                tv_day9.setTextColor(Color.GREEN);
                                                                                                tv_day8.setText("Day8: ✔");
                                                                                                tv_day8.setTextColor(Color.GREEN);
                                                                                                tv_day7.setText("Day7: ✔");
                                                                                                tv_day7.setTextColor(Color.GREEN);
                                                                                                tv_day6.setText("Day6: ✔");
                                                                                                tv_day6.setTextColor(Color.GREEN);
                                                                                                tv_day5.setText("Day5: ✔");
                                                                                                tv_day5.setTextColor(Color.GREEN);
                                                                                                tv_day4.setText("Day4: ✔");
                                                                                                tv_day4.setTextColor(Color.GREEN);
                                                                                                tv_day3.setText("Day3: ✔");
                                                                                                tv_day3.setTextColor(Color.GREEN);
                                                                                                tv_day2.setText("Day2: ✔");
                                                                                                tv_day2.setTextColor(Color.GREEN);
                                                                                                tv_day1.setText("Day1: ✔");
                                                                                                tv_day1.setTextColor(Color.GREEN);
                                                                                            }
                                                                                        } else {
                                                                                            // Day8 holds today's date, so the press is refused
                                                                                            // with the "come tomorrow" message. Labels 1 to 8
                                                                                            // are shown because all eight keys were present.
                                                                                            tv_notes.setVisibility(View.GONE);
                                                                                            tv_done.setVisibility(View.VISIBLE);
                                                                                            bt_registered.setVisibility(View.GONE);
                                                                                            tv_done.setText("You Already recorded your presence , come tomorrow");
                                                                                            tv_logout.setVisibility(View.VISIBLE);
                                                                                            tv_day8.setText("Day8: ✔");
                                                                                            tv_day8.setTextColor(Color.GREEN);
                                                                                            tv_day7.setText("Day7: ✔");
                                                                                            tv_day7.setTextColor(Color.GREEN);
                                                                                            tv_day6.setText("Day6: ✔");
                                                                                            tv_day6.setTextColor(Color.GREEN);
                                                                                            tv_day5.setText("Day5: ✔");
                                                                                            tv_day5.setTextColor(Color.GREEN);
                                                                                            tv_day4.setText("Day4: ✔");
                                                                                            tv_day4.setTextColor(Color.GREEN);
                                                                                            tv_day3.setText("Day3: ✔");
                                                                                            tv_day3.setTextColor(Color.GREEN);
                                                                                            tv_day2.setText("Day2: ✔");
                                                                                            tv_day2.setTextColor(Color.GREEN);
                                                                                            tv_day1.setText("Day1: ✔");
                                                                                            tv_day1.setTextColor(Color.GREEN);
                                                                                        }
                                                                                    } else {
                                                                                        // Day8 is missing after seven earlier dates, so
                                                                                        // today is stored as Day8 and labels 1 to 8 turn
                                                                                        // green.
                                                                                        myRef.child(LoginActivity.ID).child("Days").child("Day8").setValue(getTime());
                                                                                        tv_notes.setVisibility(View.GONE);
                                                                                        tv_done.setVisibility(View.VISIBLE);
                                                                                        bt_registered.setVisibility(View.GONE);
                                                                                        tv_logout.setVisibility(View.VISIBLE);
                                                                                        tv_day8.setText("Day8: ✔");
                                                                                        tv_day8.setTextColor(Color.GREEN);
                                                                                        tv_day7.setText("Day7: ✔");
                                                                                        tv_day7.setTextColor(Color.GREEN);
                                                                                        tv_day6.setText("Day6: ✔");
                                                                                        tv_day6.setTextColor(Color.GREEN);
                                                                                        tv_day5.setText("Day5: ✔");
                                                                                        tv_day5.setTextColor(Color.GREEN);
                                                                                        tv_day4.setText("Day4: ✔");
                                                                                        tv_day4.setTextColor(Color.GREEN);
                                                                                        tv_day3.setText("Day3: ✔");
                                                                                        tv_day3.setTextColor(Color.GREEN);
                                                                                        tv_day2.setText("Day2: ✔");
                                                                                        tv_day2.setTextColor(Color.GREEN);
                                                                                        tv_day1.setText("Day1: ✔");
                                                                                        tv_day1.setTextColor(Color.GREEN);
                                                                                    }
                                                                                } else {
                                                                                    // Day7 matches today; nothing is written and the
                                                                                    // first seven labels are confirmed from the
                                                                                    // snapshot.
                                                                                    tv_notes.setVisibility(View.GONE);
                                                                                    tv_done.setVisibility(View.VISIBLE);
                                                                                    bt_registered.setVisibility(View.GONE);
                                                                                    tv_done.setText("You Already recorded your presence , come tomorrow");
                                                                                    tv_logout.setVisibility(View.VISIBLE);
                                                                                    tv_day7.setText("Day7: ✔");
                                                                                    tv_day7.setTextColor(Color.GREEN);
                                                                                    tv_day6.setText("Day6: ✔");
                                                                                    tv_day6.setTextColor(Color.GREEN);
                                                                                    tv_day5.setText("Day5: ✔");
                                                                                    tv_day5.setTextColor(Color.GREEN);
                                                                                    tv_day4.setText("Day4: ✔");
                                                                                    tv_day4.setTextColor(Color.GREEN);
                                                                                    tv_day3.setText("Day3: ✔");
                                                                                    tv_day3.setTextColor(Color.GREEN);
                                                                                    tv_day2.setText("Day2: ✔");
                                                                                    tv_day2.setTextColor(Color.GREEN);
                                                                                    tv_day1.setText("Day1: ✔");
                                                                                    tv_day1.setTextColor(Color.GREEN);
                                                                                }
                                                                            } else {
                                                                                // Day7 is written with today's date because it was
                                                                                // the first missing key after six earlier days.
                                                                                myRef.child(LoginActivity.ID).child("Days").child("Day7").setValue(getTime());
                                                                                tv_notes.setVisibility(View.GONE);
                                                                                tv_done.setVisibility(View.VISIBLE);
                                                                                bt_registered.setVisibility(View.GONE);
                                                                                tv_logout.setVisibility(View.VISIBLE);
                                                                                tv_day7.setText("Day7: ✔");
                                                                                tv_day7.setTextColor(Color.GREEN);
                                                                                tv_day6.setText("Day6: ✔");
                                                                                tv_day6.setTextColor(Color.GREEN);
                                                                                tv_day5.setText("Day5: ✔");
                                                                                tv_day5.setTextColor(Color.GREEN);
                                                                                tv_day4.setText("Day4: ✔");
                                                                                tv_day4.setTextColor(Color.GREEN);
                                                                                tv_day3.setText("Day3: ✔");
                                                                                tv_day3.setTextColor(Color.GREEN);
                                                                                tv_day2.setText("Day2: ✔");
                                                                                tv_day2.setTextColor(Color.GREEN);
                                                                                tv_day1.setText("Day1: ✔");
                                                                                tv_day1.setTextColor(Color.GREEN);
                                                                            }
                                                                        } else {
                                                                            // Day6 matches today, so the same-day message is
                                                                            // shown and labels 1 to 6 are set.
                                                                            tv_notes.setVisibility(View.GONE);
                                                                            tv_done.setVisibility(View.VISIBLE);
                                                                            bt_registered.setVisibility(View.GONE);
                                                                            tv_done.setText("You Already recorded your presence , come tomorrow");
                                                                            tv_logout.setVisibility(View.VISIBLE);
                                                                            tv_day6.setText("Day6: ✔");
                                                                            tv_day6.setTextColor(Color.GREEN);
                                                                            tv_day5.setText("Day5: ✔");
                                                                            tv_day5.setTextColor(Color.GREEN);
                                                                            tv_day4.setText("Day4: ✔");
                                                                            tv_day4.setTextColor(Color.GREEN);
                                                                            tv_day3.setText("Day3: ✔");
                                                                            tv_day3.setTextColor(Color.GREEN);
                                                                            tv_day2.setText("Day2: ✔");
                                                                            tv_day2.setTextColor(Color.GREEN);
                                                                            tv_day1.setText("Day1: ✔");
                                                                            tv_day1.setTextColor(Color.GREEN);
                                                                        }
                                                                    } else {
                                                                        // Day6 is the first missing key, so today is written
                                                                        // there. For example, a user who checked in on five
                                                                        // earlier days ends this press with six green
                                                                        // labels.
                                                                        myRef.child(LoginActivity.ID).child("Days").child("Day6").setValue(getTime());
                                                                        tv_notes.setVisibility(View.GONE);
                                                                        tv_done.setVisibility(View.VISIBLE);
                                                                        bt_registered.setVisibility(View.GONE);
                                                                        tv_logout.setVisibility(View.VISIBLE);
                                                                        tv_day6.setText("Day6: ✔");
                                                                        tv_day6.setTextColor(Color.GREEN);
                                                                        tv_day5.setText("Day5: ✔");
                                                                        tv_day5.setTextColor(Color.GREEN);
                                                                        tv_day4.setText("Day4: ✔");
                                                                        tv_day4.setTextColor(Color.GREEN);
                                                                        tv_day3.setText("Day3: ✔");
                                                                        tv_day3.setTextColor(Color.GREEN);
                                                                        tv_day2.setText("Day2: ✔");
                                                                        tv_day2.setTextColor(Color.GREEN);
                                                                        tv_day1.setText("Day1: ✔");
                                                                        tv_day1.setTextColor(Color.GREEN);
                                                                    }
                                                                } else {
                                                                    // Day5 matches today; only labels 1 to 5 are
                                                                    // painted, and later labels keep their current
                                                                    // state.
                                                                    tv_notes.setVisibility(View.GONE);
                                                                    tv_done.setVisibility(View.VISIBLE);
                                                                    bt_registered.setVisibility(View.GONE);
                                                                    tv_done.setText("You Already recorded your presence , come tomorrow");
                                                                    tv_logout.setVisibility(View.VISIBLE);
                                                                    tv_day5.setText("Day5: ✔");
                                                                    tv_day5.setTextColor(Color.GREEN);
                                                                    tv_day4.setText("Day4: ✔");
                                                                    tv_day4.setTextColor(Color.GREEN);
                                                                    tv_day3.setText("Day3: ✔");
                                                                    tv_day3.setTextColor(Color.GREEN);
                                                                    tv_day2.setText("Day2: ✔");
                                                                    tv_day2.setTextColor(Color.GREEN);
                                                                    tv_day1.setText("Day1: ✔");
                                                                    tv_day1.setTextColor(Color.GREEN);
                                                                }
                                                            } else {
                                                                // Writes today as Day5 after four earlier check-ins
                                                                // and marks labels 1 to 5.
                                                                myRef.child(LoginActivity.ID).child("Days").child("Day5").setValue(getTime());
                                                                tv_notes.setVisibility(View.GONE);
                                                                tv_done.setVisibility(View.VISIBLE);
                                                                bt_registered.setVisibility(View.GONE);
                                                                tv_logout.setVisibility(View.VISIBLE);
                                                                tv_day5.setText("Day5: ✔");
                                                                tv_day5.setTextColor(Color.GREEN);
                                                                tv_day4.setText("Day4: ✔");
                                                                tv_day4.setTextColor(Color.GREEN);
                                                                tv_day3.setText("Day3: ✔");
                                                                tv_day3.setTextColor(Color.GREEN);
                                                                tv_day2.setText("Day2: ✔");
                                                                tv_day2.setTextColor(Color.GREEN);
                                                                tv_day1.setText("Day1: ✔");
                                                                tv_day1.setTextColor(Color.GREEN);
                                                            }
                                                        } else {
                                                            // Day4 holds today's date, so the press is treated
                                                            // as a repeat and labels 1 to 4 are set.
                                                            tv_notes.setVisibility(View.GONE);
                                                            tv_done.setVisibility(View.VISIBLE);
                                                            bt_registered.setVisibility(View.GONE);
                                                            tv_done.setText("You Already recorded your presence , come tomorrow");
                                                            tv_logout.setVisibility(View.VISIBLE);
                                                            tv_day4.setText("Day4: ✔");
                                                            tv_day4.setTextColor(Color.GREEN);
                                                            tv_day3.setText("Day3: ✔");
                                                            tv_day3.setTextColor(Color.GREEN);
                                                            tv_day2.setText("Day2: ✔");
                                                            tv_day2.setTextColor(Color.GREEN);
                                                            tv_day1.setText("Day1: ✔");
                                                            tv_day1.setTextColor(Color.GREEN);
                                                        }
                                                    } else {
                                                        // Day4 is missing, so today is recorded as the
                                                        // fourth day.
                                                        myRef.child(LoginActivity.ID).child("Days").child("Day4").setValue(getTime());
                                                        tv_notes.setVisibility(View.GONE);
                                                        tv_done.setVisibility(View.VISIBLE);
                                                        bt_registered.setVisibility(View.GONE);
                                                        tv_logout.setVisibility(View.VISIBLE);
                                                        tv_day4.setText("Day4: ✔");
                                                        tv_day4.setTextColor(Color.GREEN);
                                                        tv_day3.setText("Day3: ✔");
                                                        tv_day3.setTextColor(Color.GREEN);
                                                        tv_day2.setText("Day2: ✔");
                                                        tv_day2.setTextColor(Color.GREEN);
                                                        tv_day1.setText("Day1: ✔");
                                                        tv_day1.setTextColor(Color.GREEN);
                                                    }
                                                } else {
                                                    // Day3 matches today; nothing is written, and the
                                                    // first three labels are marked from the keys that
                                                    // were found.
                                                    tv_notes.setVisibility(View.GONE);
                                                    tv_done.setVisibility(View.VISIBLE);
                                                    bt_registered.setVisibility(View.GONE);
                                                    tv_done.setText("You Already recorded your presence , come tomorrow");
                                                    tv_logout.setVisibility(View.VISIBLE);
                                                    tv_day3.setText("Day3: ✔");
                                                    tv_day3.setTextColor(Color.GREEN);
                                                    tv_day2.setText("Day2: ✔");
                                                    tv_day2.setTextColor(Color.GREEN);
                                                    tv_day1.setText("Day1: ✔");
                                                    tv_day1.setTextColor(Color.GREEN);
                                                }
                                            } else {
                                                // Day3 is the first missing key after two earlier
                                                // days, so today's date is stored there.
                                                myRef.child(LoginActivity.ID).child("Days").child("Day3").setValue(getTime());
                                                tv_notes.setVisibility(View.GONE);
                                                tv_done.setVisibility(View.VISIBLE);
                                                bt_registered.setVisibility(View.GONE);
                                                tv_logout.setVisibility(View.VISIBLE);
                                                tv_day3.setText("Day3: ✔");
                                                tv_day3.setTextColor(Color.GREEN);
                                                tv_day2.setText("Day2: ✔");
                                                tv_day2.setTextColor(Color.GREEN);
                                                tv_day1.setText("Day1: ✔");
                                                tv_day1.setTextColor(Color.GREEN);
                                            }
                                        } else {
                                            // Day2 matches today, so a second press on the user's
                                            // second day lands here instead of writing Day3.
                                            tv_notes.setVisibility(View.GONE);
                                            tv_done.setVisibility(View.VISIBLE);
                                            bt_registered.setVisibility(View.GONE);
                                            tv_done.setText("You Already recorded your presence , come tomorrow");
                                            tv_logout.setVisibility(View.VISIBLE);
                                            tv_day2.setText("Day2: ✔");
                                            tv_day2.setTextColor(Color.GREEN);
                                            tv_day1.setText("Day1: ✔");
                                            tv_day1.setTextColor(Color.GREEN);
                                        }
                                    } else {
                                        // Only Day1 exists and it is from an earlier day, so today
                                        // becomes Day2 and both labels turn green.
                                        myRef.child(LoginActivity.ID).child("Days").child("Day2").setValue(getTime());
                                        tv_notes.setVisibility(View.GONE);
                                        tv_done.setVisibility(View.VISIBLE);
                                        bt_registered.setVisibility(View.GONE);
                                        tv_logout.setVisibility(View.VISIBLE);
                                        tv_day2.setText("Day2: ✔");
                                        tv_day2.setTextColor(Color.GREEN);
                                        tv_day1.setText("Day1: ✔");
                                        tv_day1.setTextColor(Color.GREEN);
                                    }
                                } else {
                                    //you only came one time
                                    tv_notes.setVisibility(View.GONE);
                                    // Day1 equals today, so the check-in from earlier today is
                                    // kept and only the first label is marked. This is the usual
                                    // result of pressing the button twice on the first day.
                                    tv_done.setVisibility(View.VISIBLE);
                                    bt_registered.setVisibility(View.GONE);
                                    tv_done.setText("You Already recorded your presence , come tomorrow");
                                    tv_logout.setVisibility(View.VISIBLE);
                                    tv_day1.setText("Day1: ✔");
                                    tv_day1.setTextColor(Color.GREEN);
                                }
                            } else {
                                //you didn't register before
                                myRef.child(LoginActivity.ID).child("Days").child("Day1").setValue(getTime());
                                // No Day1 key exists, so the user has never checked in. Today's
                                // date is written as Day1, which also creates the Days node on the
                                // first write.
                                tv_notes.setVisibility(View.GONE);
                                tv_done.setVisibility(View.VISIBLE);
                                bt_registered.setVisibility(View.GONE);
                                tv_logout.setVisibility(View.VISIBLE);
                                tv_day1.setText("Day1: ✔");
                                tv_day1.setTextColor(Color.GREEN);
                            }
                        }

                        // A failed or denied read is ignored, so the layout stays as it was with
                        // the button still visible, and the user can press again.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            // Failed to read value
                        }
                    });
                    // These calls run straight after the listener is registered, not inside the
                    // callback. The ad is therefore requested before the read result arrives, and
                    // whether a day was recorded has no effect on it.
                    mRewardedVideoAd.show();
                    mRewardedVideoAd.resume(getBaseContext());
                } else
                    Toast.makeText(getBaseContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });
        // The logout link opens LoginActivity and closes this screen. It clears no stored values
        // or LoginActivity fields, so what the next screen shows depends entirely on
        // LoginActivity.
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), LoginActivity.class);
                Toast.makeText(getBaseContext(), "Good Bay !! ", Toast.LENGTH_SHORT).show();
                // The activity is started before finish so the next screen is already queued when
                // this one closes, and Back does not return here.
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Returns today's date as text in the default date style of the device locale, using the
     * default time zone. The check-in walk compares these strings for exact equality, so two
     * presses on the same calendar day produce equal strings and presses on different days do not.
     */
    public String getTime() {
        // Any change to the format, such as a fixed pattern or locale, changes what is stored.
        // Stored values from the old format would then never equal today's string, so an existing
        // user could record a second check-in on the same day.
        return DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network reports CONNECTED. Any other
     * network type makes this return false even if the device can reach the internet, and the
     * click handler then shows the no-connection toast.
     */
    public boolean isInternetConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // either network type may be absent on a device
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // The lookup is by fixed network type, so a device without Wi-Fi hardware gets null here,
        // which the null check below handles.
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // The two checks are joined with OR, so one connected network is enough. For example, with
        // mobile data off and Wi-Fi connected, the first operand is false and the second is true,
        // so the method returns true.
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Requests one rewarded ad for the instance created in onCreate. It is only called from
     * onCreate, so after an ad is shown nothing here requests a new one.
     */
    private void loadRewardedVideoAd() {
        // Each call builds a fresh AdRequest with default settings: no targeting, keywords or test
        // device configuration are added.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }
}
