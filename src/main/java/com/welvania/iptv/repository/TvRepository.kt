package com.welvania.iptv.repository

import com.welvania.iptv.database.dao.TvDao
import com.welvania.iptv.network.ApiClient
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TvRepository @Inject constructor(val dao: TvDao, private val client: ApiClient)
