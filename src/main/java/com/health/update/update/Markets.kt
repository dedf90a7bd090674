/*
 * Opens this app's store page by building one view intent per store and launching the first the
 * device can resolve. Store apps are tried before web store URLs.
 */
package com.health.update.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.JvmStatic

object Markets {
    /**
     * Order sets priority, because firstOrNull launches the earliest entry that resolves.
     */
    val markets by lazy {
        arrayOf("com.android.vending", "com.huawei.appmarket", "com.tencent.android.qqdownloader")
    }

    val webMarkets by lazy {
        arrayOf("https://play.google.com/store/apps/details?id=", "https://sj.qq.com/myapp/detail.htm?apkName=")
    }

    /**
     * Opens the app's page in the first installed market app, falling back to a web store page.
     * Returns false if nothing can handle either.
     */
    @JvmStatic
    fun openMarket(context: Context): Boolean {
        val intents = markets.map { name ->
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=" + context.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setPackage(name)

            }
        }.toList()

        // A null resolveActivity means no installed app handles that intent, so it is skipped. The
        // return inside apply exits openMarket.
        intents.firstOrNull { it.resolveActivity(context.packageManager) != null }?.apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
            return true
        }

        // Web intents set no package, so any browser may handle them. Each URL is the prefix plus
        // the package, e.g. "...details?id=" + "com.example".
        val webIntents = webMarkets.map { url -> Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url + context.packageName) } }

        webIntents.firstOrNull { it.resolveActivity(context.packageManager) != null }?.apply {
            // NEW_TASK lets this start from a non-Activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
            return true
        }

        return false
    }
}
