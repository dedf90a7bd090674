/*
 * A single-choice list of the app's languages on the shared settings list layout. initData ticks
 * the stored language when it is one of the listed names. A tap stores the new name, applies it,
 * posts the refresh event and closes the screen.
 */
package com.dornenex.healthu.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityNavigator;
import unnamed.BodyFatDataHelper;

/**
 * Lists the app's languages by the names BodyFatDataHelper.setAppLanguage knows, with the stored
 * one checked. A tap stores the name, applies it to the app and posts EVENT_REFRESH_LANGUAGE so
 * the open screens rebuild their texts.
 */
public class LanguageListActivity extends BaseActivity {

    /**
     * These strings are the values stored and passed to setAppLanguage, not only labels. Changing
     * a spelling would stop a language stored earlier from matching, and setAppLanguage would no
     * longer recognise it.
     */
    private static final List<String> LANGUAGES = Arrays.asList("中文(简体)", "中文(繁體)", "English", "Deutsch",
            "Italiano", "Français", "日本語", "한국어", "Português", "Русский", "Español", "عربى", "Polskie", "Magyar",
            "čeština");

    public ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_list;
    }

    @Override
    public void initView() {
        View back = findViewById(R.id.iv_Left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> ActivityNavigator.finishWithTransition(this));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.Language);
        listView = findViewById(R.id.listView);
        // Single-choice mode makes setItemChecked keep one tick at a time on the single-choice row
        // layout.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, LANGUAGES));
    }

    @Override
    public void initData() {
        // indexOf gives -1 when the stored value is not one of the names, for example when it is
        // null, and then no row is ticked.
        int current = LANGUAGES.indexOf(settingManager.getLanguage());
        if (current >= 0) {
            listView.setItemChecked(current, true);
        }
    }

    @Override
    public void initEvent() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String language = LANGUAGES.get(position);
            // Store, apply, then post: listeners that rebuild their texts on the event already
            // find the new language in effect.
            settingManager.setLanguage(language);
            BodyFatDataHelper.setAppLanguage(getApplicationContext(), language);
            EventBus.getDefault().post("EVENT_REFRESH_LANGUAGE");
            ActivityNavigator.finishWithTransition(this);
        });
    }
}
