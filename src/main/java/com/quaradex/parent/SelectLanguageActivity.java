/*
 * Shows a language picker. Its two buttons save English or Arabic through
 * LanguageHelper.applyLocale and relaunch from SplashActivity in a new task. Back is ignored
 * unless the launching intent sets isBackPressAllowed to true.
 */
package com.quaradex.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.utils.LanguageHelper;

public class SelectLanguageActivity extends BaseActivity {

    AppCompatButton englishButton, arabicButton;
    boolean isBackPressAllowed = false;

    private void onEnglishClicked(View view) {
        setLanguageAndRestart("en");
    }
    private void onArabicClicked(View view) {
        setLanguageAndRestart("ar");
    }
    /**
     * Clearing the task discards every activity already created under the old locale, so screens
     * are built again from SplashActivity. finish then closes this screen.
     */
    private void setLanguageAndRestart(String language) {
        LanguageHelper.applyLocale(this, language);
        // Restart from the splash screen in a fresh task
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // isBackPressAllowed stays false unless the extra is present and true, so by default back
        // does nothing here.
        if (isBackPressAllowed)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        englishButton = findViewById(R.id.btnEng);
        arabicButton = findViewById(R.id.btnArabic);

        if(getIntent()!=null && getIntent().hasExtra("isBackPressAllowed"))
            isBackPressAllowed = getIntent().getBooleanExtra("isBackPressAllowed", false);

        englishButton.setOnClickListener(view -> onEnglishClicked(view));
        arabicButton.setOnClickListener(view -> onArabicClicked(view));
    }
}
