package com.belvetec.ang.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.AssetSupplier
import app.callbacks.UserAssetAdapter
import app.databinding.UserAssetActivityBinding
import com.belvetec.ang.R
import java.io.File

/**
 * Lists the files of the app's asset folder (name, then size and date), e.g. the routing rules' data files.
 */
class UserAssetActivity : BaseActivity() {
    private val binding by lazy { AssetSupplier(this, 0).invoke() as UserAssetActivityBinding }
    @JvmField val extDirLazy = lazy { AssetSupplier(this, 1).invoke() as File }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        title = getString(R.string.menu_user_asset)

        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = UserAssetAdapter(this)
    }
}
