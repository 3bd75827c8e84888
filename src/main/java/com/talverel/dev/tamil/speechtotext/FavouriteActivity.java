/*
 * Shows one of two favourite fragments under a pair of tab labels: the voice tab opens a
 * VoiceToText fragment and the translator tab opens a Translator fragment. Each tap builds a new
 * fragment and replaces whatever is in favourite_container, so a tab reloads its list every time
 * it is chosen. The voice tab is shown first.
 */
package com.talverel.dev.tamil.speechtotext;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The favourites: the voice texts or the translations, chosen by two tabs.
 */
public class FavouriteActivity extends AppCompatActivity {

    TextView tab_voice, tab_translator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        tab_voice = findViewById(R.id.tab_voice);
        tab_translator = findViewById(R.id.tab_translator);

        tab_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowTab(tab_voice, tab_translator, new VoiceToText());
            }
        });
        tab_translator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowTab(tab_translator, tab_voice, new Translator());
            }
        });
        ShowTab(tab_voice, tab_translator, new VoiceToText());
    }

    private void ShowTab(TextView selected, TextView other, Fragment fragment) {
        // Highlights the chosen tab and gives the other the border background, so exactly one tab
        // looks selected.
        selected.setBackgroundResource(R.drawable.final_gradent);
        other.setBackgroundResource(R.drawable.blue_border_bg);
        getSupportFragmentManager().beginTransaction().replace(R.id.favourite_container, fragment).commit();
    }
}
