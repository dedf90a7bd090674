/*
 * Under Robolectric with the test database opened, checks that WifiUnclaimRepo.findExisting gives
 * null for a Wi-Fi reading whose infoId a saved BodyFat record already holds, and returns the
 * others.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.WifiUnclaimData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiUnclaimRepoTest {

    @Test
    public void aReadingAlreadyTakenAsARecordIsNotOfferedAgain() {
        DbManagerTest.openDatabase();
        BodyFat taken = new BodyFat();
        taken.setUid("u1");
        taken.setInfoId("w1");
        taken.setWeightKg(70);
        DbManager.saveBodyFat(taken);

        WifiUnclaimData again = new WifiUnclaimData();
        again.setInfoId("w1");
        WifiUnclaimData fresh = new WifiUnclaimData();
        fresh.setInfoId("w2");
        assertNull(WifiUnclaimRepo.findExisting(again));
        // assertSame: a reading with no stored match comes back as the very object passed in.
        assertSame(fresh, WifiUnclaimRepo.findExisting(fresh));
    }
}
