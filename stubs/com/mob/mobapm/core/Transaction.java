// Stand-in for the MobTech SDK (not served by any registry): Transaction, what the performance
// monitor keeps about one HTTP request (filled by unnamed/TransactionTracker and
// TrackedOutputStream).
package com.mob.mobapm.core;

public class Transaction {
    public String url;
    public String method;
    public long startTime;
    public long endTime;
    public long bytesSent;
    public String message;
}
