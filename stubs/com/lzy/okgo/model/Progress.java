// Stand-in for OkGo 3.x com.lzy.okgo.model.Progress: named by the app's callback interface only.
package com.lzy.okgo.model;

import java.io.Serializable;

/**
 * Empty, unlike OkGo's Progress, which reports a transfer's sizes and status.
 */
public class Progress implements Serializable {
}
