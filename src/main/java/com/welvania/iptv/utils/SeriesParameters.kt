package com.welvania.iptv.utils

import com.welvania.iptv.di.module.AppDependency

/** The parameters of a series request: what it asks for ([action]) and in which category. */
@Suppress("UNUSED_PARAMETER")
fun getSeriesParameters(dependency: AppDependency, action: Int, categoryId: String): HashMap<String, String> =
    hashMapOf("action" to action.toString(), "category_id" to categoryId)
