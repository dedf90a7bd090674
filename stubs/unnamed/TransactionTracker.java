// Stand-in for the MobTech SDK (not served by any registry): records the life of one HTTP request
// in its transaction: the address and method, when it started and ended, and the message it ended
// with (an error text or error body). A transaction ends once. It reads nothing that would make
// the connection connect.
package unnamed;

import com.mob.mobapm.core.Transaction;

import java.net.HttpURLConnection;

public class TransactionTracker {

    public static void init(Transaction transaction, HttpURLConnection con) {
        transaction.url = String.valueOf(con.getURL());
        transaction.method = con.getRequestMethod();
    }

    public static void start(Transaction transaction, HttpURLConnection con) {
        if (transaction.startTime == 0) {
            transaction.method = con.getRequestMethod();
            transaction.startTime = System.currentTimeMillis();
        }
    }

    public static void end(Transaction transaction, HttpURLConnection con) {
        endWithMessage(transaction, con, null);
    }

    public static void endWithMessage(Transaction transaction, HttpURLConnection con, String message) {
        if (transaction.endTime != 0) {
            return;
        }
        transaction.endTime = System.currentTimeMillis();
        transaction.message = message;
    }
}
