/*
 * Process-wide singleton that holds the logged-in user and the payment channel list in memory,
 * restoring the user from the JSON stored under the user_info preference key when first used.
 * saveUser updates memory and the stored JSON together. loginOut clears only memory and session
 * values and leaves the stored JSON in place. Channels are kept only in memory, so setChannels
 * must run before the channel lookups return anything. Role codes map to the MANAGER, FINANCE and
 * CASHIER levels.
 */
package com.torlerio.ehuitongpos.mvp.model.api.data

import android.content.Intent
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.torlerio.ehuitongpos.app.utils.SPHelper
import com.torlerio.ehuitongpos.mvp.model.entity.AppChannel
import com.torlerio.ehuitongpos.mvp.model.entity.User
import com.torlerio.ehuitongpos.mvp.model.entity.UserApp
import com.torlerio.ehuitongpos.mvp.model.entity.UserCust
import com.torlerio.ehuitongpos.mvp.model.entity.UserRole

/**
 * 管理员
 */
const val MANAGER = 2

/***
 * 财务
 */
const val FINANCE = 1

/***
 * 收银员
 */
const val CASHIER = 0

private const val KEY_USER_INFO = "user_info"

object UserHelper {

    private var user: User? = null

    private var channels: List<AppChannel>? = null


    init {
        val currentStr = SPHelper.get(KEY_USER_INFO, "")
        if (currentStr != null) user = JSON.parseObject(currentStr, User::class.java)
    }

    fun clearUser() {
        user = null
        saveUser(null)
        SPHelper.setSessionId("")
        SPHelper.setUserName("")
    }

    fun getChannels(): List<AppChannel>? {
        return channels
    }

    /**
     * Returns null only for a null app, an empty list when channels are unset, and otherwise the
     * cached channels whose appId equals the app's.
     */
    fun getChannels(app: UserApp?): List<AppChannel>? {
        if (app == null) return null
        val appChannels = ArrayList<AppChannel>()
        if (channels != null) {
            val size = channels!!.size
            for (index in 0 until size) {
                if (channels!![index].appId == app.appId) appChannels.add(channels!![index])
            }
        }
        return appChannels
    }

    fun getCurrentApp(): UserApp? {
        return user?.currentApp
    }


    fun getCurrentChannels(): List<AppChannel>? {
        return getChannels(user?.currentApp)
    }

    fun getCurrentShope(): String {
        return "${user?.currentCust?.name}(${user?.currentApp?.appName})"
    }

    fun getRole(): UserRole? {
        return user?.role
    }

    fun getRoleCode(): String {
        return if (user?.role?.code != null) user!!.role.code else ""
    }

    fun getRoleRight(): Int {
        // A missing role and any unknown code both fall back to MANAGER; for example, "cw" gives
        // FINANCE (1) and "sy" gives CASHIER (0).
        return if (TextUtils.isEmpty(getRoleCode())) MANAGER else if (getRoleCode() == "sy") CASHIER
        else if (getRoleCode() == "cw") FINANCE else if (getRoleCode() == "gly") MANAGER else MANAGER
    }

    fun getUser(): User? {
        return user
    }

    fun getUserApps(): MutableList<UserApp> {
        val uapps = ArrayList<UserApp>()
        if (user?.custs != null) {
            user!!.custs.forEach { item ->
                run {
                    if (item != null) {
                        // Flattens the apps of every non-null cust into one new list, so changing
                        // the result leaves the user untouched.
                        item.apps.forEach { uapps.add(it) }
                    }
                }
            }
        }
        return uapps
    }

    fun getUserCurrentCustApps(): MutableList<UserApp> {
        val apps = ArrayList<UserApp>()
        if (user != null)
            if (user!!.applications != null) apps.addAll(user!!.applications)
        return apps
    }

    fun hasChannel(channels: List<AppChannel>?, channelId: String): Boolean {
        if (channels == null) return false
        channels.forEach {
            if (it != null && it.channelId == channelId) return true
        }
        return false
    }

    fun isLogin(): Boolean {
        return user?.userId != null
    }

    fun loginOut() {
        user = null
        SPHelper.setSessionId("")
        SPHelper.setUserName("")
        Intent().action = "ACTION_LOGIN_OUT"
    }

    fun saveCurrentApp(currentApp: UserApp) {
        // Throws if no user is loaded, because user is force-unwrapped; the change is then
        // persisted through saveUser.
        user!!.currentApp = currentApp
        saveUser(user)
    }

    fun saveUser(user: User?) {
        UserHelper.user = user
        SPHelper.put(KEY_USER_INFO, if (user == null) "" else JSON.toJSONString(user))
    }

    fun setChannels(channels: List<AppChannel>?) {
        // A null argument is stored as an empty list, so getChannels() returns null only before
        // the first call.
        UserHelper.channels = channels ?: ArrayList()
    }
}
