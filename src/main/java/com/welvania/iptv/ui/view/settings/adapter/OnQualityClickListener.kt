package com.welvania.iptv.ui.view.settings.adapter

/** The screen that a [QualityAdapter] offers its qualities to. */
interface OnQualityClickListener
