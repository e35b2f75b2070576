/*
 * The app's Application class, set up for Hilt injection; it adds no code.
 */
package com.welvania.iptv

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App()
