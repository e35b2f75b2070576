/*
 * An empty abstract ViewModel for other view models to extend.
 */
package com.welvania.iptv.base

import androidx.lifecycle.ViewModel

abstract class BaseVM : ViewModel()
