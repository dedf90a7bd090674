/*
 * Starts a BackendServer and points BaseApi at it, saves two unclaimed Wi-Fi readings for uid u1,
 * and opens WifiDataClaimActivity. Claiming the top row must remove that reading from the
 * unclaimed table and from the list. It must also store the reading as a BodyFat record of the
 * current user with its infoId, weight and timestamp.
 */
package com.dornenex.healthu.business.wifi;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dornenex.healthu.R;
import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.WifiUnclaimData;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.BaseApi;
import unnamed.DbManager;
import unnamed.DbManagerTest;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class WifiDataClaimActivityTest {
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The server is started with port 0 and its URL is read back from it, so nothing here
        // depends on a fixed port.
        backend = new BackendServer().start(0);
        BaseApi.baseUrl = backend.getHttpUrl();
        DbManagerTest.openDatabase();
        PrefsManager.self = null;
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        // The profile uid u1 is the same uid the saved readings carry.
        prefs.setUid("u1");
        prefs.setHeight(175);
        prefs.setAge(30);
        prefs.setSexValue(1);
        prefs.setWeightUnit(0);
        DbManager.saveWifiUnclaimData(reading("w1", "k1", 70.4, "1700000000000"));
        DbManager.saveWifiUnclaimData(reading("w2", "k2", 58.2, "1700000600000"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Every reading gets impedance 500 and the same SN; its timestamp is a string of milliseconds.
     */
    static WifiUnclaimData reading(String infoId, String claimKey, double kg, String time) {
        WifiUnclaimData d = new WifiUnclaimData();
        d.setInfoId(infoId);
        d.setClaimKey(claimKey);
        d.setWeight(kg);
        d.setImpedance(500);
        d.setSn("1234567890ABCDEF");
        d.setTimestamp(time);
        d.setUid("u1");
        return d;
    }

    @Test
    public void claimingAReadingMakesItARecordOfTheCurrentUser() {
        WifiDataClaimActivity screen = Robolectric.buildActivity(WifiDataClaimActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_claim);
        // A RecyclerView creates view holders only during layout. Measuring it and laying it out
        // at 1080×1920 makes row 0 reachable through findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        // newest first: the 58.2 kg reading is on top
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_claim).performClick();

        // w2 has the later timestamp, so it was on top and was claimed, leaving w1.
        List<WifiUnclaimData> left = DbManager.queryWifiUnclaimDataAll();
        assertEquals(1, left.size());
        assertEquals("w1", left.get(0).getInfoId());
        assertEquals(1, list.getAdapter().getItemCount());
        List<BodyFat> records = DbManager.queryBodyFatByUid("u1");
        assertEquals(1, records.size());
        BodyFat record = records.get(0);
        assertEquals("w2", record.getInfoId());
        assertEquals(58.2, record.getWeightKg(), 0.001);
        // The string timestamp of the claimed reading becomes the record's long time stamp.
        assertEquals(1700000600000L, record.getTimeStamp());
    }
}
