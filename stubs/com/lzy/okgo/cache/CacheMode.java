// Stand-in for OkGo 3.x com.lzy.okgo.cache.CacheMode. DEFAULT (the one mode the app uses) keeps no cache of its own.
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo's other cache modes are left out.
     */
    DEFAULT
}
