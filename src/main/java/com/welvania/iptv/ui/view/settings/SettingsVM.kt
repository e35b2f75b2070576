/*
 * Holds the settings screen's LiveData for the picked stream quality and the child lock state,
 * surviving configuration changes.
 */
package com.welvania.iptv.ui.view.settings

import androidx.lifecycle.MutableLiveData
import com.welvania.iptv.base.BaseVM
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsVM @Inject constructor() : BaseVM() {
    /** The stream quality last picked. */
    val quality = MutableLiveData<String>()

    val childLock = MutableLiveData<Boolean>()
}
