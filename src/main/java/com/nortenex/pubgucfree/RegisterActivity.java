/*
 * Registers a user by checking three form fields against a live copy of the "Users" node in
 * Firebase Realtime Database, then writing Email and Name under the entered id. onCreate binds the
 * views, starts loading a rewarded video ad and attaches a value listener that keeps the newest
 * snapshot in a field. The button handler reads that field, so a click before any data has arrived
 * gets the same "No internet connection" message as being offline. onDestroy detaches the
 * listener.
 */
package com.nortenex.pubgucfree;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.regex.Pattern;

public class RegisterActivity extends AppCompatActivity {

    Button bt_register;
    EditText et_id,et_email,et_name;
    /**
     * Latest copy of the whole Users node, null until the first onDataChange; every duplicate
     * check reads this copy.
     */
    DataSnapshot snapshot;
    /**
     * Kept so onDestroy can detach this same listener.
     */
    ValueEventListener listener;
    Intent intent;

    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        bt_register = findViewById(R.id.register_bt_register);
        et_id = findViewById(R.id.register_et_id);
        et_email = findViewById(R.id.register_et_email);
        et_name = findViewById(R.id.register_et_name);

        MobileAds.initialize(this.getBaseContext(),"ca-app-pub-0000000000000000~0000000000");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedVideoAd();
        intent = new Intent(this.getBaseContext(),HomeActivity.class);

        final FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The listener fires once with the current value and again on each change, so snapshot
        // follows the database while the screen is open; onCancelled leaves the old snapshot in
        // place.
        listener = database.getReference("Users").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                snapshot = dataSnapshot;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isInternetConnected() && snapshot != null){

                    String email = et_email.getText().toString();
                    String id = et_id.getText().toString();
                    String name = et_name.getText().toString();
                    // Counts users whose email differed so far, which tells the loop when it has
                    // reached the last child.
                    long checkedUsers = 0;

                    // The email must pass isEmailValid, the id must be exactly 10 characters and
                    // the name at least 8, so "0123456789" and "Ali Hasan" pass but "Ali" fails.
                    if( isEmailValid(email) && id.length() == 10 && name.length() >= 8){
                        // Check if User Register Before
                        boolean isAlreadyRegistered = snapshot.hasChild(id);
                        if(!isAlreadyRegistered){
                            for(DataSnapshot ds : snapshot.getChildren()){
                                String emailCheck = ds.child("Email").getValue().toString();
                                if(emailCheck.equals(email)){
                                    Toast.makeText(RegisterActivity.this.getBaseContext(),"This Email is already registered in anther account",Toast.LENGTH_SHORT).show();
                                    break;
                                }else{
                                    // Register only once the last existing user has been checked
                                    if(checkedUsers + 1 < snapshot.getChildrenCount()){
                                        checkedUsers++;
                                        continue;
                                    }
                                    setResult(RESULT_FIRST_USER,intent);
                                    Toast.makeText(RegisterActivity.this.getBaseContext(),"Done , You Are Registered ",Toast.LENGTH_SHORT).show();

                                    // Add User Data In DataBase
                                     database.getReference("Users").child(id).child("Email").setValue(email);
                                     database.getReference("Users").child(id).child("Name").setValue(name);
                                }
                            }
                            // with no users yet the loop never runs: register the first one
                            if(snapshot.getChildrenCount() == 0){
                                setResult(RESULT_FIRST_USER,intent);
                                Toast.makeText(RegisterActivity.this.getBaseContext(),"Done , You Are Registered ",Toast.LENGTH_SHORT).show();
                                database.getReference("Users").child(id).child("Email").setValue(email);
                                database.getReference("Users").child(id).child("Name").setValue(name);
                            }
                        }else{
                            Toast.makeText(RegisterActivity.this.getBaseContext(),"You Are Already Registered >> Go To Login",Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        // Any failed field rule cancels the result.
                        setResult(RESULT_CANCELED,intent);
                        Toast.makeText(RegisterActivity.this.getBaseContext(),"Your Email or Id or Name is incorrect or short",Toast.LENGTH_LONG).show();
                    }
                    // This runs after the registered, duplicate and invalid branches alike, so the
                    // screen closes and the ad is shown in each case.
                    finish();
                    mRewardedVideoAd.show();
                    mRewardedVideoAd.resume(RegisterActivity.this.getBaseContext());
                }else{
                    Toast.makeText(RegisterActivity.this.getBaseContext(),"No internet connection",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same "Users" path as onCreate so the stored listener is found and removed.
        FirebaseDatabase.getInstance().getReference("Users").removeEventListener(listener);
    }

    static public boolean isEmailValid( String email ) {
        String emailRegEx = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        return Pattern.compile(emailRegEx,Pattern.CASE_INSENSITIVE).matcher(email).matches();

    }

    // start Ads
    private void loadRewardedVideoAd() {
        // Loading starts in onCreate so the ad may be ready by the time the button's show call
        // runs.
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    /**
     * Only the mobile and Wi-Fi types are checked, and either one being CONNECTED is enough; the
     * null checks cover a type that getNetworkInfo does not report.
     */
    public boolean isInternetConnected (){

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED);
    }
}
