/*
 * Decides whether an unclaimed scale reading still needs an owner, and posts claim requests for
 * such readings to the server. findExisting checks the local store for a body record with the
 * reading's infoId. submitClaim builds a JSON body of type, uid and claimKeys and hands it to
 * ApiService. The two static methods share no state.
 */
package unnamed;

import com.dornenex.healthu.entity.BodyFat;
import com.dornenex.healthu.entity.WifiUnclaimData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Wi-Fi scale readings that matched no single user and wait for one to claim them.
 */
public class WifiUnclaimRepo {

    /**
     * The reading itself while it still waits for an owner, or null when a body record with its
     * infoId is already stored (it was taken before and only came back from the server again).
     */
    public static WifiUnclaimData findExisting(WifiUnclaimData data) {
        // A reading without an infoId can't be matched against stored records, so it is always
        // returned as still waiting.
        if (data.getInfoId() == null) {
            return data;
        }
        // The probe record carries only the reading's infoId.
        BodyFat record = new BodyFat();
        record.setInfoId(data.getInfoId());
        return DbManager.hasBodyFat(record) ? null : data;
    }

    /**
     * Sends the server a claim of the given type for the readings with these claim keys, on behalf
     * of the account uid. Without a callback the reply is only logged.
     */
    public static void submitClaim(int type, String uid, List<String> claimKeys, TextResponseParser callback) {
        String claimJson;
        try {
            JSONObject claim = new JSONObject();
            claim.put("type", type);
            claim.put("uid", uid);
            claim.put("claimKeys", new JSONArray(claimKeys));
            claimJson = claim.toString();
        } catch (JSONException e) {
            // On a JSON failure the method logs and returns before any request is sent, so the
            // callback is never called.
            Logger.warn("submitClaim(): " + e);
            return;
        }
        if (callback == null) {
            callback = new TextResponseParser() {
                @Override
                public void onSuccess(AsyncResult<String> response) {
                    Logger.debug("submitClaim(): " + response.getValue());
                }
            };
        }
        ApiService.getInstance().sendClaimInfo(claimJson, null, callback);
    }
}
