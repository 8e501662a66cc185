/*
 * Checks an ID and email against the Users tree and, on a match, copies that user's record into
 * static fields, then opens AccountActivity. A value listener set up in onCreate keeps the latest
 * copy of the whole Users tree in snapshot, and the button only reads that copy. A click before
 * the first answer is therefore reported as no connection. On success every static field is
 * rewritten, so nothing from an earlier log-in carries over, and the screen finishes. onDestroy
 * removes the listener so the finished screen stops receiving updates.
 */
package com.nortenex.pubgucfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DateFormat;
import java.util.Calendar;

public class LoginActivity extends AppCompatActivity {

    // the logged-in user, read by AccountActivity
    public static String ID, NAME, WIN_TEXT;
    /**
     * DAYn is true when Days has a child named Dayn, IS_REGISTERED_TODAY when any Days value
     * equals today's formatted date, and IS_WIN when the user has a Win child.
     */
    public static boolean DAY1, DAY2, DAY3, DAY4, DAY5, DAY6, DAY7, DAY8, DAY9, DAY10, IS_REGISTERED_TODAY, IS_WIN;

    Button bt_login;
    EditText et_id, et_email;
    /**
     * Latest Users tree from listener; it stays null until the first onDataChange.
     */
    DataSnapshot snapshot;
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        bt_login = findViewById(R.id.login_bt_login);
        et_id = findViewById(R.id.login_et_id);
        et_email = findViewById(R.id.login_et_email);

        listener = FirebaseDatabase.getInstance().getReference("Users").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                snapshot = dataSnapshot;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (snapshot == null) {
                    Toast.makeText(getBaseContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                String id = et_id.getText().toString();
                String email = et_email.getText().toString();
                DataSnapshot user = snapshot.child(id);

                // An unknown ID gives a child snapshot whose value is null, so this test fails and
                // the same toast shows as for a wrong email.
                if (email.equals(user.child("Email").getValue())) {
                    DataSnapshot days = user.child("Days");
                    ID = id;
                    NAME = String.valueOf(user.child("Name").getValue());
                    DAY1 = days.hasChild("Day1");
                    DAY2 = days.hasChild("Day2");
                    DAY3 = days.hasChild("Day3");
                    DAY4 = days.hasChild("Day4");
                    DAY5 = days.hasChild("Day5");
                    DAY6 = days.hasChild("Day6");
                    DAY7 = days.hasChild("Day7");
                    DAY8 = days.hasChild("Day8");
                    DAY9 = days.hasChild("Day9");
                    DAY10 = days.hasChild("Day10");
                    // same format as AccountActivity.getTime()
                    String today = DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
                    // Reset first because the loop only ORs matches in; without it a true from the
                    // previous log-in would stick.
                    IS_REGISTERED_TODAY = false;
                    for (DataSnapshot day : days.getChildren()) {
                        IS_REGISTERED_TODAY |= today.equals(day.getValue());
                    }
                    IS_WIN = user.hasChild("Win");
                    // Set to null when there is no Win child, so a former winner's text does not
                    // survive the next log-in.
                    WIN_TEXT = IS_WIN ? user.child("Win").getValue().toString() : null;

                    startActivity(new Intent(getBaseContext(), AccountActivity.class));
                    finish();
                } else {
                    Toast.makeText(getBaseContext(), "Your ID or Email is incorrect", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FirebaseDatabase.getInstance().getReference("Users").removeEventListener(listener);
    }
}
