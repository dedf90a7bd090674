/*
 * Plays a looping fullscreen intro video with a countdown ring, then reveals a close image that
 * moves on to the user profile editor. Once the video is prepared, playback starts and run() ticks
 * once per second on a main-looper handler, decrementing duration. At zero, the ring is hidden and
 * the close image is shown. Closing marks the hello page as shown, opens UserInfoEditActivity with
 * three first-launch extras, and stores a random prefix id when MyApplication.taskCount is 1.
 * Lifecycle callbacks pause, resume and suspend the video, and onDestroy drops pending ticks.
 */
package com.dornenex.healthu.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.application.MyApplication;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.view.CircleProgressBar;

import java.util.UUID;

import unnamed.Logger;

public class HelloVideoPageActivity extends BaseActivity implements Runnable {
    /**
     * Seconds remaining in the countdown. It is shown as the ring's centre text and counts down to
     * 0.
     */
    public long duration = 19;
    public VideoView videoView;
    public CircleProgressBar progressBar;
    public ImageView imageView;
    /**
     * Bound to the main looper, so each posted run() can update views directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    @Override
    public int getLayoutId() {
        return R.layout.activity_hello_video;
    }

    @Override
    public void initView() {
        // 隐藏状态栏/标题栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        videoView = findViewById(R.id.hello_id_video);
        progressBar = findViewById(R.id.hello_id_progress);
        imageView = findViewById(R.id.hello_id_close);

        // The close action is wired here, but run() only makes the image visible when the
        // countdown reaches zero.
        imageView.setOnClickListener(v -> {
            enterToNextView();
        });
        progressBar.setCenterText("" + duration);
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        // Removing every queued tick keeps run() from touching views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        videoView.suspend();
        super.onDestroy();
    }

    @Override
    public void initData() {
        // 准备：视频准备完成播放监听
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
                // Starts the countdown. With duration 19, the first call shows 18, the nineteenth
                // shows 0, and the twentieth, about 19 seconds after preparation, swaps the ring
                // for the close image.
                HelloVideoPageActivity.this.run();
            }
        });
        try {
            // If parsing or setVideoURI throws, the trace is printed. onPrepared then never fires,
            // so no countdown starts.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/raw/2131755009");
            videoView.setVideoURI(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enterToNextView() {
        settingManager.setHelloPageShown(true);
        Intent intent = new Intent(getApplication(), UserInfoEditActivity.class);
        intent.putExtra("UPDATE_ADD_DELETE_USER", 1);
        intent.putExtra("FLAG_ADD_NEW_FIRST_LAUNCH", 1);
        intent.putExtra("FLAG_HEELO_PAGER_TO_USER_INFO_EDIT", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        settingManager.setLauncher(false);
        // Only when taskCount equals 1 is a new UUID generated, stored as the app prefix id and
        // logged.
        if (MyApplication.taskCount == 1) {
            String strPrefixId = UUID.randomUUID().toString();

            settingManager.setAppPrefixId(strPrefixId);
            Logger.log("HelloViewPageActivity.java->initEvent(): strPrefixId=" + strPrefixId);
        }
    }

    @Override
    public void initEvent() {

    }

    // 倒计时，每秒更新一次，结束后显示关闭按钮
    @Override
    public void run() {
        if (duration <= 0) {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        // The next tick is posted before decrementing, so the text shown after each tick is the
        // new remaining count.
        handler.postDelayed(this, 1000);
        duration--;
        progressBar.setCenterText("" + duration);
    }
}
