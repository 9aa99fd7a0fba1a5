/*
 * Lets a user who forgot the lock password get back in by typing the recovery email stored under
 * EMAIL_PASS in the "ocean.voicescreenlock" preferences. On an exact match it sets
 * IS_FORGOT_PASSWORD to true and opens FirstVoiceActivity. A mismatch or an empty field shows a
 * toast and keeps the user here, and the back icon just finishes the activity.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnoto.voice.lock.screen.applock.phonelock.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Recovery_Password_Activity extends AppCompatActivity implements View.OnClickListener {
    Button doneButton;
    ImageView backButton;
    EditText emailInput;
    private RelativeLayout recoveryLayout;
    /**
     * Set only on a done tap with non-empty input.
     */
    String recoveryEmail;

    private void init_Views() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        emailInput = (EditText) findViewById(R.id.recoveremail);
        doneButton = (Button) findViewById(R.id.recoveremail_done);
        doneButton.setOnClickListener(this);
    }

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressLint({"WrongConstant"})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.recoveremail_done:
                // Empty input is rejected with a toast before any preference is read.
                if (emailInput.getText().length() != 0) {
                    recoveryEmail = emailInput.getText().toString();
                    SharedPreferences lockPrefs = getSharedPreferences("ocean.voicescreenlock", Context.MODE_PRIVATE);

                    if (lockPrefs.getString("EMAIL_PASS", "").equals(recoveryEmail)) {
                        SharedPreferences.Editor editor = lockPrefs.edit();
                        editor.putBoolean("IS_FORGOT_PASSWORD", true);
                        editor.apply();
                        editor.commit();
                        // This activity is not finished here, so pressing back from
                        // FirstVoiceActivity returns to this screen.
                        startActivity(new Intent(this, FirstVoiceActivity.class));
                        return;
                    }
                    Toast.makeText(this, "Email Not Matched...", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(this, "Please Write Your Recover Email", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery__password_);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        recoveryLayout = (RelativeLayout) findViewById(R.id.recovery_layout);
        // Sets the gradient from code before init_Views wires the click listeners.
        recoveryLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_home));
        init_Views();
    }
}
