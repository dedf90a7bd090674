package com.dornenex.healthu.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TEMP: only what the home screen needs (the class it opens from the avatar), until the family
 * screen lands.
 */
public class FamilyActivity extends AppCompatActivity {
}
