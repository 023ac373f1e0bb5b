/*
 * Builds the per-app proxy screen. onCreate reads the on/off flag and the stored package set from
 * the settings storage. It turns the installed packages into AppInfo rows, marks and orders them
 * with markAndSort, and hands them to AppListAdapter. The adapter reads the activity's apps list
 * by position. A tap on a row calls toggle, which flips that row's selected flag, updates
 * selectedPackages and writes the whole set back; then only that row is rebound.
 */
package com.belvetec.ang.ui

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.dto.AppInfo
import prefs.PrefUtils

/**
 * The per-app proxy list: the installed apps, the stored selection first, each toggled by a tap.
 */
class PerAppProxyActivity : BaseActivity() {
    /**
     * Resolved on first use in onCreate, and shared by the switch listener and toggle.
     */
    private val settings by lazy { PrefUtils.getSettingsStorage() }
    /**
     * Holds the selection that toggle edits and saves. It starts as the stored set, so saving
     * never drops packages already chosen, even if they are not installed.
     */
    val selectedPackages = HashSet<String>()
    /**
     * The rows in display order, read by index in the adapter. The list is filled once and is not
     * re-sorted after a toggle, so a row does not jump while the user taps it.
     */
    val apps = ArrayList<AppInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bypass_list)
        title = getString(R.string.title_pref_per_app_proxy)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val switchPerAppProxy = findViewById<SwitchCompat>(R.id.switch_per_app_proxy)
        // Shows the stored flag, which defaults to off when it was never saved.
        switchPerAppProxy.isChecked = settings.getBoolean("pref_per_app_proxy", false)
        // Each flip is written at once, with no save step.
        switchPerAppProxy.setOnCheckedChangeListener { _, isChecked ->
            settings.edit().putBoolean("pref_per_app_proxy", isChecked).apply()
        }

        // This is null when the set was never saved; markAndSort then sorts by name only.
        val stored = settings.getStringSet("pref_per_app_proxy_set", null)
        stored?.let { selectedPackages.addAll(it) }
        val installed = ArrayList<AppInfo>()
        for (pkg in packageManager.getInstalledPackages(0)) {
            // Packages without application info are left out of the list.
            val info = pkg.applicationInfo ?: continue
            installed.add(
                AppInfo(
                    info.loadLabel(packageManager).toString(), pkg.packageName, info.loadIcon(packageManager),
                    (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                )
            )
        }
        apps.addAll(markAndSort(installed, stored))

        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = AppListAdapter(this)
    }

    /**
     * Sets each AppInfo's selected flag to 1 if its package is in the stored set and 0 otherwise,
     * then sorts the selected apps first, each part by name. A null set skips the marking and
     * sorts by name only.
     */
    fun markAndSort(list: ArrayList<AppInfo>, selectedPackages: Set<String>?): List<AppInfo> {
        val sorted: List<AppInfo>
        if (selectedPackages != null) {
            for (info in list) {
                if (selectedPackages.contains(info.packageName)) {
                    info.selected = 1
                    continue
                }
                info.selected = 0
            }
            // Descending on selected puts 1 before 0, and names compare lowercased. Example:
            // selected "b" with unselected "A" and "c" gives b, A, c.
            sorted = list.sortedWith(compareByDescending<AppInfo> { it.selected }.thenBy { it.appName.lowercase() })
        } else {
            sorted = list.sortedWith(compareBy<AppInfo> { it.appName.lowercase() })
        }
        return sorted
    }

    /**
     * Adds or removes the app from the selection and stores the whole set.
     */
    fun toggle(app: AppInfo) {
        if (app.selected == 1) {
            app.selected = 0
            selectedPackages.remove(app.packageName)
        } else {
            app.selected = 1
            selectedPackages.add(app.packageName)
        }
        // The set is stored as a new HashSet, so later edits to selectedPackages do not touch the
        // value handed to the preferences.
        settings.edit().putStringSet("pref_per_app_proxy_set", HashSet(selectedPackages)).apply()
    }

    class AppListAdapter(val activity: PerAppProxyActivity) : RecyclerView.Adapter<AppListAdapter.AppViewHolder>() {

        class AppViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: ImageView = view.findViewById(R.id.icon)
            val name: TextView = view.findViewById(R.id.name)
            val packageName: TextView = view.findViewById(R.id.package_name)
            val checkBox: CheckBox = view.findViewById(R.id.check_box)
        }

        override fun getItemCount() = activity.apps.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AppViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_bypass_list, parent, false)
        )

        override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
            val app = activity.apps[position]
            holder.icon.setImageDrawable(app.appIcon)
            holder.name.text = app.appName
            holder.packageName.text = app.packageName
            holder.checkBox.isChecked = app.selected == 1
            holder.itemView.setOnClickListener {
                activity.toggle(app)
                // Rebinds only the tapped row, so its checkbox shows the new selected flag. The
                // holder's current position is used rather than the position captured at bind
                // time.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }
}
