package com.welvania.iptv.ui.view.tv

import androidx.lifecycle.MutableLiveData
import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.repository.TvRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TvVM @Inject constructor(val repository: TvRepository) : BaseVM() {
    /** The stream quality last picked; the streams cached for another quality are dropped. */
    val qualityChanged = MutableLiveData<String>()
}
