/*
 * Entry screen with two buttons: one opens the log-in screen and the other opens the registration
 * screen for a result with request code 1. It keeps no state and reads no result back, since it
 * does not override onActivityResult.
 */
package com.nortenex.pubgucfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {

    Button bt_login, bt_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        bt_login = findViewById(R.id.home_bt_login);
        bt_register = findViewById(R.id.home_bt_register);

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getBaseContext(), LoginActivity.class));
            }
        });
        bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Android only returns a result for a request code of 0 or more, which
                // RegisterActivityTest checks.
                startActivityForResult(new Intent(getBaseContext(), RegisterActivity.class), 1);
            }
        });
    }
}
