package com.welvania.iptv.api.models.oblerel

/** The position of a screen in a paged content list. */
class Index
