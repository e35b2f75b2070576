/*
 * Provides the access-info request for a given code by delegating to RedIptvRepository and moving
 * the repository's work onto the IO dispatcher; a LiveData field is available to hold a result.
 */
package com.welvania.iptv.ui.view.splash

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.welvania.iptv.api.models.access.AccessInfo
import com.welvania.iptv.base.BaseVM
import app.result.ApiResult
import com.welvania.iptv.repository.RedIptvRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

@HiltViewModel
class LoginVM @Inject constructor(
    @ApplicationContext context: Context,
    private val redIptvRepository: RedIptvRepository) :
    BaseVM() {

    val accessInfo = MutableLiveData<ApiResult<AccessInfo>>()
    /**
     * flowOn shifts only the upstream repository work to IO; collectors still receive results in
     * their own context, and nothing runs until the flow is collected.
     */
    fun requestAccessInfo(code : String): Flow<ApiResult<AccessInfo>> =
        redIptvRepository.getAccessInfo(code).flowOn(Dispatchers.IO)
}
