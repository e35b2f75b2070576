package com.welvania.iptv.di.module

import javax.inject.Inject
import javax.inject.Singleton

/** What the request helpers are handed (getSeriesParameters); the series requests take nothing from it. */
@Singleton
class AppDependency @Inject constructor()
