/*
 * Shows a 30-step countdown while a BLE scan runs for the scales whose addresses are stored in the
 * device database, and opens SoofacyeStartActivity once one connects. onResume starts both the
 * Timer-driven countdown and the scan. Each timer tick posts message 6002 (steps left) or 6001
 * (timeout) to a static TimeoutHandler, which calls back into the activity on the Looper of the
 * thread that ran initData. The count and flagSearchSuccess fields are shared between the timer
 * thread and the connect callback. On timeout a dialog offers a retry or an exit, and onDestroy
 * stops the scan and timer and drops pending handler messages.
 */
package com.dornenex.healthu.business.soofacye;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.dornenex.healthu.entity.DeviceInfo;
import com.norveto.ppscale.business.ble.BleOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BleConnectCallbacks;
import unnamed.BleConnectListener;
import unnamed.DbManager;
import unnamed.DebugLog;
import unnamed.ActivityNavigator;
import unnamed.BodyFatDataHelper;
import unnamed.DialogUtil;
import com.bumptech.glide.Glide;
import unnamed.Logger;
import unnamed.OnFirstButtonListener;
import unnamed.OnNeutralListener;
import unnamed.OnSecondButtonListener;
import unnamed.PpScaleController;
import com.bumptech.glide.DrawableTypeRequest;

public class SoofacyeSearchBleActivity extends BaseActivity {
	@BindView(R.id.iv_Left)
    public ImageView iv_Left;
	@BindView(R.id.tv_title)
    public TextView tvTitle;
	@BindView(R.id.tvTimeLeft)
    public TextView tvTimeLeft;
	@BindView(R.id.ivStepOnScale)
    public ImageView ivStepOnScale;
	@BindView(R.id.gifvPoints)
	public ImageView gifvPoints;

    public Context context;
    public PpScaleController ppScale;

	/**
	 * Steps left in the current countdown; reset to TIME_COUNT_DOWN_DURATION on each start and
	 * decremented on the Timer thread.
	 */
	public int count;
	/**
	 * Set only by a successful connection; it makes the timer task cancel itself without a timeout
	 * and makes stopSearchBle leave the controller running.
	 */
	public boolean flagSearchSuccess = false;
	public Timer timer;
    public TimerTask timerTask;
    public static final int TIME_COUNT_DOWN_DURATION = 30;

    
    /**
     * Static, so it is shared by every instance; initData replaces it, clearMessage nulls it, and
     * sendMessage dereferences it with no null check.
     */
    public static TimeoutHandler handler;
	/**
	 * Holds the activity weakly so a queued message does not keep a finished activity reachable;
	 * messages that arrive after the activity is collected are ignored.
	 */
	public static class TimeoutHandler extends Handler {
		public final WeakReference<SoofacyeSearchBleActivity> activityRef;

		public TimeoutHandler(SoofacyeSearchBleActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SoofacyeSearchBleActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
	                // Carries the remaining count as a boxed Integer; a message without obj is
	                // only logged.
	                case 6002: {
	                	Object obj = msg.obj;
	                	if(obj != null) {
	                    	int leftCount = (int)obj;
	                		activity.searchTimeLeftHandler(leftCount);
	                	}
	                	else {
	                    	Logger.log("###msg.obj == null");
	                	}
	                    break;
	                }
	                    
	                case 6001: {
	                	activity.searchTimeoutHandler();
	                    break;
	                }
				}
			}
		}
	}
    
	
    @Override
    public int getLayoutId() {
        return R.layout.activity_soofacye_search_ble;
    }

    @Override
	public void initData() {
    	// A no-argument Handler binds to the Looper of the calling thread; this must exist before
    	// onResume starts the timer, because every tick posts through it.
    	handler = new TimeoutHandler(SoofacyeSearchBleActivity.this);
	}

    @Override
	@RequiresApi(api = Build.VERSION_CODES.N)
	public void initView() {
		Logger.log("###initView()");
        context = this;
        iv_Left.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.soofacye_search_ble_titile));
        // Titles in languages other than "zh" are drawn at 16sp.
        if(!BodyFatDataHelper.getCurrentLanguage(context).equals("zh")) {
        	tvTitle.setTextSize(16);
        }

        
        // Both drawables are loaded through Glide with source data cached on disk, rather than set
        // directly on the views.
        DrawableTypeRequest<Integer> builder = Glide.with(context).load(R.drawable.soofacyestart);
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        builder.into(ivStepOnScale);
        
        builder = Glide.with(context).load(R.drawable.points);
        builder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        builder.into(gifvPoints);
	}

    @Override
	public void initEvent() {
	}

	@OnClick({R.id.iv_Left})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.iv_Left) {
			// The scan is stopped before leaving so the controller does not keep running after
			// this screen is closed.
			stopSearchBle();
            ActivityNavigator.finishWithTransition(this);
        }
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		stopSearchBle();
        finish();
	}
    
    private void initProgressPoint() {
		String text = String.valueOf(count);
    	tvTimeLeft.setText(text);
    }

    
    /*********************************************
     * send a message to handler
     *********************************************/
	private void sendMessage(Object obj, int msgType) {
		Message msg = new Message();
		msg.what = msgType;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	
    /*********************************************
     * start and stop timer count down
     *********************************************/
	private void startTimerCountDown() {
    	// Cancels any earlier timer first, so a repeated onResume or a retry from the dialog never
    	// leaves two tasks decrementing the same count.
    	stopTimerCountDown();
    	
    	//init count and others
    	count = TIME_COUNT_DOWN_DURATION;
    	flagSearchSuccess = false;
    	initProgressPoint();
    	
    	timer = new Timer();
		// With count 30, the tick at 0 ms posts 29, the tick at 29 s posts 0, and the tick at 30 s
		// sees 0, posts 6001 and cancels. After a success, the next tick cancels without posting.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Logger.log("###startTimerCountDown(): count=" + count);
				if (!flagSearchSuccess && count > 0) {
					count--;
					sendMessage(count, 6002);
				}
				else {
					if (count <= 0) {
						sendMessage(null, 6001);
					}
					stopTimerCountDown();
				}
			}
		};
		// The first tick runs immediately, then one runs every 1000 ms.
		timer.schedule(timerTask, 0,1000);
    }
    
	/**
	 * Does nothing when no timer exists, so lifecycle callbacks and the timer task itself can all
	 * call it.
	 */
	private void stopTimerCountDown() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			if(timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
		}
	}
	
	private void searchTimeLeftHandler(int leftCount) {
		Logger.log("###leftcount="+leftCount);
    	String text = String.valueOf(leftCount);
    	tvTimeLeft.setText(text);
	}
	
	/**
	 * Stops both the countdown and the scan before asking. The listener passed with the cancel
	 * label and the neutral listener close the screen; the one passed with the confirm label
	 * restarts the search.
	 */
	public void searchTimeoutHandler() {
    	stopTimerCountDown();
    	stopSearchBle();
    	
    	String msg = getString(R.string.soofacye_search_ble_failed);
    	String buttonText1 = getString(R.string.confirm);
    	String buttonText2 = getString(R.string.family_cancel);
		DialogUtil.showConfirmDialog(context, msg, buttonText2,
                new OnFirstButtonListener() {
                    @Override
                    public void onClick(String text) {
                    	finish();
                    }
                }, buttonText1,
                new OnSecondButtonListener() {
                    @Override
                    public void onClick(String text) {
                		// Restarts in the same order as onResume: countdown first, then a fresh
                		// controller.
                		startTimerCountDown();
                    	startSearchBle();
                    }
                }, new OnNeutralListener() {
					@Override
					public void onClick() {
						finish();
					}
				});
	}

    @Override
    public void onResume() {
	    super.onResume();
		// Every resume restarts the full countdown and builds a new scan controller.
		startTimerCountDown();
        startSearchBle();
    }
    
    @Override
    public void onPause() {
		stopTimerCountDown();
	    super.onPause();
    }

    @Override
    public void onStop() {
		stopTimerCountDown();
	    super.onStop();
    }


	/***************************************************
	 *
	 * BLE search device
	 *
	 ****************************************************/
    private void startSearchBle() {
    	Logger.log("###startSearchBle(): go");
		//scale mac list
		ArrayList<String> macList = new ArrayList<>();
		// Only addresses of devices already saved in the database are handed to the controller as
		// its device list.
		List<DeviceInfo> deviceInfoList = DbManager.loadAllDeviceInfo();
		for (DeviceInfo deviceInfo : deviceInfoList) {
			macList.add(deviceInfo.getAddress());
		}
		
		//connect BMDJ scale
    	Logger.log("###startSearchBle(): BleManager->connectBMDJ()");
		BleConnectCallbacks bleConnectCallbacks = new BleConnectCallbacks();
		bleConnectCallbacks.setConnectListener(new BleConnectListener() {
				@Override
				public void onConnectFailed() {
			    	DebugLog.log("###startSearchBle(): connectFailed()");
				}
			    					                    
				@Override
				public void onConnectSuccess() {
			    	Logger.log("###startSearchBle(): connectSuccess()");
					Intent intent = new Intent(context,SoofacyeStartActivity.class);
					// The flag is set before finish so that stopSearchBle, called from onDestroy,
					// leaves the connected controller running and the timer's next tick cancels
					// itself.
					flagSearchSuccess = true;
					startActivity(intent);
					finish();
				}
		});

		BleOptions options = new BleOptions.Builder().setFeatures(BleOptions.ScaleFeatures.FEATURES_BMDJ).setStatus(19).build();
		// Releases any controller from an earlier call before the field is replaced.
		stopSearchBle();
		PpScaleController.Builder builder = new PpScaleController.Builder(getApplicationContext());
		builder.setDeviceList(macList).setBleOptions(options).setBleConnectCallbacks(bleConnectCallbacks);
		ppScale = builder.build();
		// Starting is deferred by 100 ms, so it re-checks that the controller was not stopped and
		// the activity not destroyed in the meantime.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (ppScale != null && !isDestroyed()) {
					ppScale.start();
				}
		}}, 100);
    }

	/**
	 * The controller is stopped and released only while no connection has succeeded; after success
	 * it stays running and ppScale keeps its reference.
	 */
	private void stopSearchBle() {
		if (ppScale != null) {
			if(!flagSearchSuccess) {
				ppScale.stop();
				ppScale = null;
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// The timer is stopped before the queue is cleared, so no tick can post a new message
		// after clearMessage runs.
		stopSearchBle();
		stopTimerCountDown();
		clearMessage();
		super.onDestroy();
	}
	
	/**
	 * Removes both message kinds and every pending callback, then nulls the static handler until
	 * initData creates a new one.
	 */
	private void clearMessage() {
        if(handler!=null) {
			handler.removeMessages(6002);
			handler.removeMessages(6001);
			
        	handler.removeCallbacks(null);
			handler.removeCallbacksAndMessages(null);
        	handler = null;
        }
    }
}
