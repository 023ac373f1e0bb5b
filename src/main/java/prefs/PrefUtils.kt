/*
 * Keeps the app's state as Gson JSON strings in SharedPreferences. Servers and subscriptions each
 * live twice: an ordered id list under one key and one JSON entry per id under a prefix (server_,
 * sub_), with a server's test delay kept apart under aff_. The encode and remove pairs keep lists
 * and entries in step. Every write uses apply, so it is queued, not finished, when the call
 * returns.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.belvetec.ang.AngApplication
import com.belvetec.ang.dto.ProfileItem
import com.belvetec.ang.dto.RulesetItem
import com.belvetec.ang.dto.ServerAffiliationInfo
import com.belvetec.ang.dto.SubscriptionItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's stored state: servers, the selection, routing rules, subscriptions and test delays in the
 * app's own preferences; the user's settings (pref_*) in the default preferences.
 */
object PrefUtils {
    private const val KEY_SELECTED_SERVER = "selected_server"
    private const val KEY_SERVER_LIST = "server_list"
    private const val KEY_RULESETS = "rulesets"
    private const val KEY_SUBS_LIST = "subs_list"
    private const val KEY_DATA_COLLECTION = "data_collection_accepted"

    private val gson = Gson()

    @JvmStatic
    fun store(): SharedPreferences = AngApplication.application.getSharedPreferences("ang", Context.MODE_PRIVATE)

    /**
     * Fetched through store on every use instead of being held.
     */
    private val prefs get() = store()

    @JvmStatic
    fun getSettingsStorage(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(AngApplication.application)

    @JvmStatic
    fun getString(key: String): String? = getSettingsStorage().getString(key, null)

    class DataCollectionPrefs {
        fun isAccepted() = store().getBoolean(KEY_DATA_COLLECTION, false)

        fun accept() = store().edit().putBoolean(KEY_DATA_COLLECTION, true).apply()
    }

    @JvmStatic
    fun getDataCollectionPrefs() = DataCollectionPrefs()

    @JvmStatic
    fun getSelectedServer(): String? = prefs.getString(KEY_SELECTED_SERVER, null)

    @JvmStatic
    fun setSelectedServer(guid: String?) = prefs.edit().putString(KEY_SELECTED_SERVER, guid).apply()

    /**
     * An absent key gives a fresh empty list, mutable so encodeServerConfig can insert into it.
     */
    @JvmStatic
    fun decodeServerList(): MutableList<String> = decode(KEY_SERVER_LIST) ?: ArrayList()

    @JvmStatic
    fun decodeServerConfig(guid: String): ProfileItem? =
        prefs.getString("server_$guid", null)?.let { gson.fromJson(it, ProfileItem::class.java) }

    /**
     * Stores the server under guid, a new guid when none is given, and returns the guid.
     */
    @JvmStatic
    fun encodeServerConfig(guid: String, profile: ProfileItem): String {
        // An empty guid becomes a random UUID's 32 hex digits with the dashes removed; a non-empty
        // guid is used as given.
        val key = guid.ifEmpty { java.util.UUID.randomUUID().toString().replace("-", "") }
        val list = decodeServerList()
        // A new server goes to the front, so the newest comes first; a known guid keeps its place
        // and the list is not rewritten.
        if (!list.contains(key)) {
            list.add(0, key)
            encode(KEY_SERVER_LIST, list)
        }
        prefs.edit().putString("server_$key", gson.toJson(profile)).apply()
        return key
    }

    @JvmStatic
    fun removeServer(guid: String) {
        // The selection is cleared first so it cannot point at a removed server.
        if (getSelectedServer() == guid) setSelectedServer(null)
        encode(KEY_SERVER_LIST, decodeServerList().filter { it != guid })
        // The aff_ delay entry goes with the config, leaving no orphan entry behind.
        prefs.edit().remove("server_$guid").remove("aff_$guid").apply()
    }

    @JvmStatic
    fun getServerAffiliationInfo(guid: String): ServerAffiliationInfo? =
        prefs.getString("aff_$guid", null)?.let { gson.fromJson(it, ServerAffiliationInfo::class.java) }

    @JvmStatic
    fun encodeServerTestDelayMillis(guid: String, delay: Long) =
        prefs.edit().putString("aff_$guid", gson.toJson(ServerAffiliationInfo(delay))).apply()

    /**
     * Null, not an empty list, when nothing was ever saved, so callers must handle both.
     */
    @JvmStatic
    fun getRulesets(): ArrayList<RulesetItem>? = decode(KEY_RULESETS)

    @JvmStatic
    fun saveRulesets(rulesets: List<RulesetItem>?) = encode(KEY_RULESETS, rulesets)

    @JvmStatic
    fun decodeSubsList(): ArrayList<String> = decode(KEY_SUBS_LIST) ?: ArrayList()

    @JvmStatic
    fun encodeSubsList(list: List<String>) = encode(KEY_SUBS_LIST, list)

    /**
     * Ids whose sub_ entry is gone are skipped, so the result can be shorter than the list.
     */
    @JvmStatic
    fun decodeSubscriptions(): List<Pair<String, SubscriptionItem>> = decodeSubsList().mapNotNull { id ->
        prefs.getString("sub_$id", null)?.let { Pair(id, gson.fromJson(it, SubscriptionItem::class.java)) }
    }

    @JvmStatic
    fun decodeSubscription(subId: String): SubscriptionItem? =
        prefs.getString("sub_$subId", null)?.let { gson.fromJson(it, SubscriptionItem::class.java) }

    /**
     * Stores the subscription under subId, a new id when it is empty, and returns the id.
     */
    @JvmStatic
    fun encodeSubscription(subId: String, item: SubscriptionItem): String {
        val key = subId.ifEmpty { java.util.UUID.randomUUID().toString().replace("-", "") }
        val list = decodeSubsList()
        if (!list.contains(key)) {
            // Unlike servers, a new subscription is appended, keeping insertion order.
            list.add(key)
            encodeSubsList(list)
        }
        prefs.edit().putString("sub_$key", gson.toJson(item)).apply()
        return key
    }

    @JvmStatic
    fun removeSubscription(subId: String) {
        encodeSubsList(decodeSubsList().filter { it != subId })
        prefs.edit().remove("sub_$subId").apply()
    }

    /**
     * reified T lets the TypeToken keep the full generic type, such as ArrayList<String>, which
     * erasure would otherwise lose.
     */
    private inline fun <reified T> decode(key: String): T? =
        prefs.getString(key, null)?.let { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    /**
     * A null value goes to putString as null, which removes the key.
     */
    private fun encode(key: String, value: Any?) =
        prefs.edit().putString(key, value?.let { gson.toJson(it) }).apply()
}
