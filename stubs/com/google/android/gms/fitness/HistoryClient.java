// Stand-in for Play services fitness' com.google.android.gms.fitness.HistoryClient (not served by any registry here):
// writes data sets to the account's Google Fit history. The stand-in's history is kept in the app's process, by
// account. Only the member the app calls.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryClient {
    private static final Map<String, List<DataSet>> HISTORY = new HashMap<>();

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (dataSet.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Cannot use an empty data set"));
        }
        // The data set is kept in this process's memory under the account's id, not sent to Google
        // Fit as the real client does.
        synchronized (HISTORY) {
            String key = String.valueOf(account.getId());
            List<DataSet> list = HISTORY.get(key);
            if (list == null) {
                list = new ArrayList<>();
                HISTORY.put(key, list);
            }
            list.add(dataSet);
        }
        return Tasks.forResult(null);
    }
}
