/*
 * Shows the first-run screen in colours inherited from BaseActivity. On the start tap it raises
 * the stored APP_COUNTER, opens ActivityHome and closes itself.
 */
package com.sylalor.dev.alquranperkata;

import android.content.Intent;
import android.os.Bundle;

import com.sylalor.dev.alquranperkata.homescreen.ActivityHome;

import app.ui.binding.NewUserBinding;

/**
 * The first-run screen the splash screen opens while APP_COUNTER is 1. Going on counts the run, so
 * later setups open ActivityHome directly.
 */
public class NewUser extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewUserBinding binding = NewUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // backgroundColor, accentColor, textColor and prefs all come from BaseActivity, so this
        // screen follows the same palette as the rest of the app.
        binding.getRoot().setBackgroundColor(backgroundColor);
        binding.titleText.setTextColor(accentColor);
        binding.messageText.setTextColor(textColor);
        binding.startButton.setTextColor(accentColor);
        binding.startButton.setOnClickListener(v -> {
            // A missing counter reads as 1, so the first tap stores 2.
            prefs.putInt("APP_COUNTER", prefs.getInt("APP_COUNTER", 1) + 1);
            startActivity(new Intent(this, ActivityHome.class));
            // Finishing takes this screen off the back stack, so Back from ActivityHome does not
            // return here.
            finish();
        });
    }
}
