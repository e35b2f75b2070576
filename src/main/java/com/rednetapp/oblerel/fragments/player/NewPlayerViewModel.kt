package com.rednetapp.oblerel.fragments.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import com.welvania.iptv.api.models.oblerel.ObleRelItems
import com.welvania.iptv.base.BaseVM
import com.welvania.iptv.network.ApiClient
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The film that the player is about to play, loaded from the back end while its details show. */
@HiltViewModel
class NewPlayerViewModel @Inject constructor(private val client: ApiClient) : BaseVM() {

    val movie = MutableLiveData<ApiResult<ObleRelItems>>()

    fun getMovie(id: String) {
        movie.value = ApiResult.loading()
        viewModelScope.launch { movie.value = client.get<ObleRelItems>("films/$id") }
    }
}
